/*
 * Shows recommended members in a RecyclerView, one row each with name, position, an optional extra
 * line, an avatar and an add-friend button. Binding a row wires two clicks: the row opens the
 * member's profile, and the button posts a friend request through Volley. When the response
 * reports success, the member is found again by key and removed from the list. The list can also
 * be swapped wholesale through filterList. The shared preferences are read by the click and header
 * code only after onCreateViewHolder has set them.
 */
package com.quaroza.android.sync;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.MyViewHolder> {

    /**
     * Replaced by filterList and shrunk after each successful request, so indexes captured earlier
     * can drift from it.
     */
    private List<SyncRequestModel> items;
    private final Context context;
    /**
     * Assigned in onCreateViewHolder, which always runs before any bound button can be clicked.
     */
    private MySharedPreference preferences;


    public RecommendAdapter(Context context, List<SyncRequestModel> items) {
        this.context = context;
        this.items = items;
    }

    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        preferences = MySharedPreference.getInstance(context);
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Captured once at bind time; both click listeners read items at this index, not at the
        // row's current position.
        int pos = holder.getAdapterPosition();
        SyncRequestModel item = items.get(position);

        holder.recommendName.setText(capitalizeWords(item.getUserApi()));
        holder.recommendPosition.setText(capitalizeWords(item.getPosition()));

        // An empty picture string hides the extra line; any other value is shown as its text.
        if (("").equals(item.getPicture())) {
            holder.recommendMutualFriends.setVisibility(View.GONE);
        } else {
            holder.recommendMutualFriends.setVisibility(View.VISIBLE);
            holder.recommendMutualFriends.setText(item.getPicture());
        }

        holder.addFriendButton.setOnClickListener(v -> {
            // An account marked not_verified gets a message and no request is sent.
            if (preferences.getKeyVerificationStatus().matches("not_verified")) {
                Toast.makeText(v.getContext(), "Your account is not verified yet!", Toast.LENGTH_LONG).show();
                return;
            }
            // Disabled until the response or error arrives, so repeated taps cannot queue
            // duplicate requests.
            holder.addFriendButton.setEnabled(false);
            // getName() is sent as the member key and getUserApi() serves as the display name in
            // the toast.
            sendFriendRequest(items.get(pos).getName(), pos, items.get(pos).getUserApi(), holder);


        });

        holder.recommendedContainer.setOnClickListener(view -> {
            Intent intent = new Intent(context, NewProfileActivity.class);
            // The profile screen gets getName() as the key and getUserApi() as the name, matching
            // the request call.
            intent.putExtra("memberApiKey", items.get(pos).getName());
            intent.putExtra("memberName", items.get(pos).getUserApi());
            intent.putExtra("from", "");
            context.startActivity(intent);
        });

        // The image loads only if the key is non-empty and is not just the uploads-folder address
        // with no file. Otherwise a letter avatar is drawn.
        if (!item.getApiKey().matches("")
                && !item.getApiKey().matches("https:\\/\\/app.example\\/uploads\\/")
        ) {
            MyHelper.glideImage(context, item.getApiKey(), holder.recommendImageView);
        } else {

            // For example, "maria" gives "M" on a round 60 by 60 px badge. The colour is random on
            // each bind.
            String firstAlphabet = item.getUserApi().substring(0, 1).toUpperCase();

            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .width(60)  // width in px
                    .height(60) // height in px
                    .endConfig()
                    .buildRound(firstAlphabet, colorGenerator.getRandomColor());
            holder.recommendImageView.setImageDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recommend_image_view)
        CircleImageView recommendImageView;
        @BindView(R.id.recommend_name)
        TextView recommendName;
        @BindView(R.id.recommend_position)
        TextView recommendPosition;
        @BindView(R.id.recommend_mutual_friends)
        TextView recommendMutualFriends;
        @BindView(R.id.add_friend_button)
        Button addFriendButton;
        @BindView(R.id.recommended_parent_layout)
        ConstraintLayout recommendedContainer;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs the generated binding, which fills the annotated fields above.
            ButterKnife.bind(this, itemView);
        }
    }

    // filter set of data
    public void filterList(List<SyncRequestModel> filterModel) {
        // Keeps the given list itself, so later removals after a request change the caller's list
        // too.
        items = filterModel;
        notifyDataSetChanged();
    }


    /* method to capitalize every first letter of a word */
    private String capitalizeWords(String str) {
        // Each run of letters becomes upper-first, lower-rest, and other characters stay in place.
        // For example, "jOHN o'neil" gives "John O'Neil".
        StringBuffer s = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        while (m.find())
            m.appendReplacement(s, Objects.requireNonNull(
                    m.group(1)).toUpperCase() + Objects.requireNonNull(m.group(2)).toLowerCase());
        return m.appendTail(s).toString();
    }

    /* Send friend request post method */
    private void sendFriendRequest(String uid, int pos, String name, MyViewHolder holder) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.app.example/apis/index/request",
                response -> {
                    if (response != null) {
                        Log.d("RecommendAdapter", "response value for adding friend is--->>>" + response);
                        // The index is looked up again at response time, because the list may have
                        // been filtered or shortened since the tap.
                        handleFriendResponse(response, indexOfMember(uid), name, holder);
                    }
                }, error -> {
            // On a network error the button is re-enabled so the user can try again.
            holder.addFriendButton.setEnabled(true);
            Log.d("RecommendAdapter", "some error occured..please try again later..");
            Toast.makeText(context, "some error occured..." + error, Toast.LENGTH_LONG).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                // The stored uid is sent as the Authorization header value.
                headers.put("Authorization", preferences.getUid());
                Log.d("RecommendAdapter", "header value add friend" + headers.keySet());

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("friendApiKey", uid);

                Log.d("RecommendAdapter", "params value for fetch friend chat list-->" + params);

                return params;
            }
        };
        // Queued on the shared app request queue under the given tag.
        AppController.getInstance().addToRequestQueue(stringRequest, "jsonObjectRequest");
    }

    /**
     * Linear scan by getName(). It returns the first match, or -1 when the member is no longer
     * listed.
     */
    private int indexOfMember(String uid) {
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).getName(), uid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handle response of add friend request
     */
    private void handleFriendResponse(String response, int pos, String name, MyViewHolder holder) {
        try {
            JSONObject api = new JSONObject(response);
            // Success needs error to be the string "false" and message to be exactly "Request
            // Sent". A missing key throws and lands in the catch block.
            if ((api.getString("error")).equals("false") && api.getString("message").matches("Request Sent")) {
                // pos is the member's index looked up when the response arrived; -1 means the
                // member is no longer in the list.
                if (pos >= 0) items.remove(pos);
                // Refreshes every row, because removing an item shifts the positions of all rows
                // after it.
                notifyDataSetChanged();
                Toast.makeText(context, "Request sent to " + name, Toast.LENGTH_SHORT).show();
            }
            // Re-enabled whatever the outcome, so a reply that is not a success leaves the button
            // usable.
            holder.addFriendButton.setEnabled(true);
        } catch (JSONException e) {
            // Unparseable JSON also re-enables the button, so the row is not left stuck.
            holder.addFriendButton.setEnabled(true);
            e.printStackTrace();
        }
    }
}
