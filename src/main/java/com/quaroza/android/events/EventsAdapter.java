/*
 * Binds a list of EventModel rows into a RecyclerView, turning a null entry into a shimmer loading
 * row and any other entry into an event card. Each bind rebuilds the poster slider, formats price
 * and dates, checks expiry and ownership, and wires taps to the detail screen, creator profile,
 * image viewer and a deactivate menu. Toggling the heart writes the flag into the row's model at
 * once and posts it through Volley; if the request fails, the flag is reverted for every row with
 * that feed id and the list redrawn.
 */
package com.quaroza.android.events;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.SliderClasses.SliderItemView;
import com.quaroza.android.SliderClasses.SliderLayout;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.himangi.imagepreview.PreviewFile;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String logTag = EventsAdapter.class.getSimpleName();
    private Context context;
    /**
     * Held by reference from the constructor or setEvents, not copied; may be null, which
     * getItemCount reports as 0 rows, and may contain nulls as loading placeholders.
     */
    private ArrayList<EventModel> events;
    private OnItemClickListener onItemClickListener;
    private MySharedPreference sharedPreference;
    private int interestedFlag;

    /**
     * Takes the preference singleton once for the ownership check; the list argument becomes the
     * adapter's data, so later edits to it appear after a notify call.
     */
    EventsAdapter(ArrayList<EventModel> events, Context context, String callFunction) {
        sharedPreference = MySharedPreference.getInstance(context);
        this.events = new ArrayList<>();
        this.events = events;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an event card and 1 the loading row; appending a null to the list therefore
        // shows a shimmer row at that spot.
        return events.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For a loading row event is null; it is only dereferenced inside the EventViewHolder
        // branch below.
        final EventModel event = events.get(position);
        if (holder instanceof EventViewHolder) {
            final EventViewHolder feedViewHolder = (EventViewHolder) holder;
            Log.d(logTag, "events image list size--" + event.getImageList().size());
            // Holders are recycled, so the previous row's slides are cleared first; without this a
            // reused card would show the old posters followed by the new ones.
            feedViewHolder.posterSlider.removeAllSliders();
            feedViewHolder.posterSlider.setAutoCycle(false);
            if (event.getImageList().size() > 0) {
                for (int i = 0; i < event.getImageList().size(); i++) {
                    SliderItemView sliderItemView = new SliderItemView(context);
                    sliderItemView.setItem(event.getImageList().get(i), 2);
                    feedViewHolder.posterSlider.addSlider(sliderItemView);
                }
                // position is captured at bind time and openImageViewer rereads the list at that
                // index.
                feedViewHolder.posterSlider.setSliderInterface(view -> {
                    Log.d(logTag, "slider clicked");
                    openImageViewer(position);
                });
            } else {
                Log.d(logTag, "events image size is 0");
                // The tap handler is reset to a no-op so a recycled holder does not keep opening
                // the previous row's images; a fixed placeholder image is then the only slide.
                feedViewHolder.posterSlider.setSliderInterface(view -> {
                });
                SliderItemView sliderItemView = new SliderItemView(context);
                sliderItemView.setItem("https://pluspng.com/img-png/event-planning-png-committee-description-event-png-plan-417.png", 2);
                feedViewHolder.posterSlider.addSlider(sliderItemView);
            }
            // Dates pass through MyHelper.convertDateFormat while times are shown as stored.
            feedViewHolder.dateText.setText(MyHelper.convertDateFormat(event.getStrEventStartDate()) + " at " + event.getStrEventStartTime() + " to " + MyHelper.convertDateFormat(event.getStrEventEndDate()) + " at " + event.getStrEventEndTime());
            feedViewHolder.titleText.setText(event.getStrEventName());
            feedViewHolder.categoryText.setText("Categories: " + event.getStrEventCategory());
            feedViewHolder.venueText.setText(event.getStrEventVenue());
            feedViewHolder.collegeText.setText(event.getStrCollegeName());
            // The text "FREE" and a price of 0 show as FREE; for example "5" gives "Rs 5" and
            // "150" gives "Rs 150". Text that is neither "FREE" in any case nor a number throws
            // NumberFormatException.
            if (event.getStrEventPrice().equalsIgnoreCase("FREE") || (Double.parseDouble(event.getStrEventPrice()) == 0)) {
                feedViewHolder.priceText.setText("FREE");
            } else {
                feedViewHolder.priceText.setText("Rs " + event.getStrEventPrice());
            }

            MyHelper.glideImage(context, event.getStrEventCreatorPic(), feedViewHolder.creatorPic);
            feedViewHolder.creatorNameText.setText(event.getStrEventCreatorName());
            // Opens the creator's profile keyed by strAllApiKey, with an empty from value.
            feedViewHolder.creatorNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewProfileActivity.class);
                    intent.putExtra("memberApiKey", event.getStrAllApiKey());
                    intent.putExtra("memberName", event.getStrEventCreatorName());
                    intent.putExtra("from", "");
                    context.startActivity(intent);
                }
            });
            // Splits only at the first space, giving the date part and the time part; the stamp
            // needs that space because get(1) below reads the time.
            String[] createdDateParts = event.getStrEventCreatedDate().split(" ", 2);
            ArrayList<String> createdDate = new ArrayList<>(Arrays.asList(createdDateParts));
            Date date = null;
            try {
                // The date part must match yyyy-MM-dd; it is reformatted below as day, short month
                // name and year.
                date = new SimpleDateFormat("yyyy-MM-dd").parse(createdDate.get(0));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String formattedDate = new SimpleDateFormat("dd MMM yyyy").format(date);
            Date time = null;
            try {
                // The 24-hour time is reformatted to 12-hour with AM/PM in the default locale,
                // e.g. 14:05:00 becomes 02:05 PM and 9:30:00 becomes 09:30 AM.
                time = new SimpleDateFormat("H:mm:ss").parse(createdDate.get(1));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String regTime = new SimpleDateFormat("hh:mm a").format(time);
            feedViewHolder.createdDateText.setText(formattedDate + " at " + regTime);

            // When isThisDateGreater(current date, converted end date) returns true, the expired
            // label shows and the heart is hidden; the same test later picks event_buttons for the
            // detail screen.
            if (MyHelper.isThisDateGreater(MyHelper.getCurrentDate(), MyHelper.convertDateFormat(event.getStrEventEndDate()))) {
                feedViewHolder.expiredText.setVisibility(View.VISIBLE);
                feedViewHolder.likeButton.setVisibility(View.GONE);
            } else {
                feedViewHolder.expiredText.setVisibility(View.GONE);
                feedViewHolder.likeButton.setVisibility(View.VISIBLE);
            }
            // Runs after the expiry check so it overrides the VISIBLE set there, hiding the heart
            // on the viewer's own events. String.matches treats the key as a regular expression,
            // which for a key of letters and digits acts as whole-string equality.
            if (sharedPreference.getUid().matches(event.getStrAllApiKey()))
                feedViewHolder.likeButton.setVisibility(View.GONE);
            // Reattached on every bind so the listener captures this row's model rather than the
            // one a recycled holder last showed.
            feedViewHolder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    // The request is sent before the model changes, and the model is updated
                    // without waiting for the server; sendInterest's error handler restores the
                    // old value.
                    sendInterest("yes", event.getStrEventFeedId());
                    interestedFlag = 1;
                    // Kept in the row's own model, which the detail screen is handed.
                    event.setIsInterested(1);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    sendInterest("no", event.getStrEventFeedId());
                    interestedFlag = 0;
                    event.setIsInterested(0);
                }
            });
            // The heart is set from the model on every bind, so a recycled holder never keeps
            // another row's state.
            if (event.getIsInterested() == 0) {
                feedViewHolder.likeButton.setLiked(false);
            } else {
                feedViewHolder.likeButton.setLiked(true);
            }

            // Extras are read when the card is tapped, not at bind, so the latest isInterested
            // reaches the detail screen; the created date and time reuse the strings formatted
            // above.
            feedViewHolder.cardView.setOnClickListener(view -> {
                Intent intent = new Intent(context, EventDetailActivity.class);
                intent.putExtra("event_images", event.getImageList());
                intent.putExtra("event_name", event.getStrEventName());
                intent.putExtra("event_venue", event.getStrEventVenue());
                intent.putExtra("event_location", event.getStrEventLocation());
                intent.putExtra("event_latitude", event.getStrLatitude());
                intent.putExtra("event_longitude", event.getStrLongitude());
                intent.putExtra("event_category", event.getStrEventCategory());
                intent.putExtra("event_start_date", MyHelper.convertDateFormat(event.getStrEventStartDate()));
                intent.putExtra("event_start_time", event.getStrEventStartTime());
                intent.putExtra("event_end_date", MyHelper.convertDateFormat(event.getStrEventEndDate()));
                intent.putExtra("event_end_time", event.getStrEventEndTime());
                intent.putExtra("event_event_id", event.getStrEventFeedId());
                intent.putExtra("event_is_interested", event.getIsInterested());
                if (MyHelper.isThisDateGreater(MyHelper.getCurrentDate(), MyHelper.convertDateFormat(event.getStrEventEndDate()))) {
                    intent.putExtra("event_buttons", "GONE");
                } else {
                    intent.putExtra("event_buttons", "VISIBLE");
                }
                intent.putExtra("event_price", event.getStrEventPrice());
                intent.putExtra("is_registered", event.getIsRegistered());
                intent.putExtra("event_reg_count", event.getStrEventRegisteredPeopleCount());
                intent.putExtra("event_interested_count", event.getStrEventInterestedPeopleCount());
                intent.putExtra("event_api_key", event.getStrAllApiKey());
                intent.putExtra("event_description", event.getStrEventDescription());
                intent.putExtra("event_creator_name", event.getStrEventCreatorName());
                intent.putExtra("event_created_date", formattedDate + " at " + regTime);
                intent.putExtra("event_creator_image", event.getStrEventCreatorPic());
                intent.putExtra("event_account_type", event.getStrAccountType());
                intent.putExtra("event_api_key", event.getStrAllApiKey());
                intent.putExtra("event_phone", event.getStrPhoneNumber());
                context.startActivity(intent);
            });
            feedViewHolder.showMoreImage.setOnClickListener(view -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // A single menu entry, so index 0 is the only choice.
                final CharSequence[] items = {"Deactivate Event"};
                builder.setItems(items, (dialog, item) -> {
                    if (item == 0) {
                        // After the deactivate call the row is removed by its bind-time position
                        // and every row redrawn.
                        new CreateEventActivity().createEvent("deactivate", event.getStrEventFeedId(), 0, "", context);
                        events.remove(position);
                        notifyDataSetChanged();
                    }
                });
                builder.create().show();
            });
        }
        if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading row carries no data; only its shimmer is made visible.
            loadingViewHolder.shimmerContainer.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 0 inflates the loading layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
            return new EventViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference, not its contents, and redraws all rows; null shows none.
     */
    void setEvents(ArrayList<EventModel> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    /**
     * Builds {status, event_id} with status 1 for "yes" and 0 for "no"; any other value leaves the
     * body empty and skips the undo on failure. It shows MyHelper's progress dialog, then queues a
     * POST on the app-wide request queue.
     */
    void sendInterest(String value, String id) {
        MyHelper.progressDialog(context);
        JSONObject parameters = new JSONObject();
        try {
            if (value.equals("yes")) {
                parameters.put("status", 1);
                parameters.put("event_id", id);
            }
            if (value.equals("no")) {
                parameters.put("status", 0);
                parameters.put("event_id", id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "interested api call object value is--" + parameters);
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.eventhub.example/apis/index/show_interest", parameters, response -> {
            Log.d(logTag, "interested api call response--" + response);
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(response));
                // A response without an error key throws JSONException, which is logged, and no
                // toast appears.
                String error = jsonObject.getString("error");
                // The toast is only shown for the "Interest submitted" message, so unlike
                // responses show nothing. Network errors undo the local interest change.
                if (error.equals("false") && jsonObject.getString("message").equals("Interest submitted")) {
                    Toast.makeText(context, "You are Interested in this event!", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(logTag, "Error" + e);
            }
        }, error -> {
            Log.d(logTag, "interested api call error--" + error);
            if (value.equals("yes") || value.equals("no")) {
                // previous is the value before the tap: a failed "yes" resets to 0 and a failed
                // "no" to 1.
                int previous = value.equals("yes") ? 0 : 1;
                // Every non-null row with the same feed id is reset, not only the tapped one, and
                // the full redraw rebinds each heart from its model.
                for (EventModel item : events) {
                    if (item != null && id.equals(item.getStrEventFeedId())) {
                        item.setIsInterested(previous);
                    }
                }
                interestedFlag = previous;
                notifyDataSetChanged();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                // The stored uid is sent as the Authorization value, read when the request is
                // built for sending.
                params.put("Authorization", MySharedPreference.getInstance(context).getUid());
                Log.d(logTag, "header value for interested call set");
                return params;
            }
        };
        // no retries: each like/unlike is sent at most once
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Each stored URL becomes a PreviewFile with an empty description, and the viewer opens on the
     * first image whichever slide was tapped.
     */
    private void openImageViewer(int position) {
        ArrayList<PreviewFile> files = new ArrayList<>();
        ArrayList<String> imageUrls = events.get(position).getImageList();
        for (int i = 0; i < imageUrls.size(); i++) {
            files.add(new PreviewFile(imageUrls.get(i), ""));
        }
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(ImageViewerActivity.IMAGE_LIST, files);
        intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
        context.startActivity(intent);
    }

    public void getMoreApiData(LoadMoreCallback loadMoreCallback) {

    }

    interface LoadMoreCallback {

    }

    /**
     * Invoked by a tap on a card's root view with the holder's current adapter position; set it
     * before rows can be tapped, since onClick calls it without a null check.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the card's views once per holder; onBindViewHolder fills and rewires them each time
     * the holder is reused.
     */
    private class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView showMoreImage;
        TextView dateText, titleText, categoryText, venueText, priceText, createdDateText, creatorNameText, collegeText, expiredText;
        CircularImageView creatorPic;
        CardView cardView;
        LikeButton likeButton;
        SliderLayout posterSlider;

        public EventViewHolder(View itemView) {
            super(itemView);
            ImageView eventImage = itemView.findViewById(R.id.img_event_image);
            showMoreImage = itemView.findViewById(R.id.img_show_more);
            dateText = itemView.findViewById(R.id.tv_event_date);
            titleText = itemView.findViewById(R.id.tv_event_title);
            categoryText = itemView.findViewById(R.id.tv_event_category);
            venueText = itemView.findViewById(R.id.tv_event_venue);
            priceText = itemView.findViewById(R.id.tv_event_price);
            ImageButton button = itemView.findViewById(R.id.ib_share_button);
            creatorPic = itemView.findViewById(R.id.img_creator_profile_pic);
            creatorNameText = itemView.findViewById(R.id.tv_event_creator_name);
            createdDateText = itemView.findViewById(R.id.tv_event_created_date);
            cardView = itemView.findViewById(R.id.cardlist_item);
            collegeText = itemView.findViewById(R.id.tv_event_college);
            expiredText = itemView.findViewById(R.id.tv_event_expired_text);

            likeButton = itemView.findViewById(R.id.btn_heart);
            CircularImageView goingface1 = itemView.findViewById(R.id.img_event_going_face1);
            CircularImageView goingface2 = itemView.findViewById(R.id.img_event_going_face2);
            CircularImageView goingface3 = itemView.findViewById(R.id.img_event_going_face3);
            posterSlider = itemView.findViewById(R.id.poster_slider);
            // The root view's tap goes to onItemClickListener, apart from the card view's listener
            // set in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the position at click time, unlike the positions captured
            // during bind.
            onItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerContainer;

        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            shimmerContainer = itemView.findViewById(R.id.shimmer_view_container);
        }
    }
}
