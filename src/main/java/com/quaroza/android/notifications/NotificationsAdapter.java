/*
 * Shows notifications in a RecyclerView, each row with an avatar, the sender name in bold followed
 * by the message, a time stamp and a delete icon. The adapter reads the caller's list by position,
 * both when binding a row and when handling a tap. A tap on the row starts
 * NotificationDetailViewActivity with the feed id, type and notification id. A tap on the inner
 * layout goes to the listener set through setOnNotifItemClickListener. Delete opens a one-item
 * menu and then sends a Volley POST with the stored uid as the Authorization header; on a matching
 * reply the item is removed by id and the whole list is redrawn.
 */
package com.quaroza.android.notifications;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in onBindViewHolder, not in the constructor. getHeaders reads it, which works because a
     * delete can only start from a row that has already been bound.
     */
    private MySharedPreference sharedPreference;

    /**
     * Kept by reference, not copied, so removals in deleteNotification change the caller's list
     * too. Changes the caller makes need a notify call before they show.
     */
    private ArrayList<NotificationsModel> notifications;
    private static final String TAG = NotificationsAdapter.class.getSimpleName();
    private Context context;
    /**
     * Null until setOnNotifItemClickListener runs. A tap on con_lay_notification calls it without
     * a check, so it must be set before rows can be tapped.
     */
    private OnNotifClickListener notifClickListener;


    public NotificationsAdapter(ArrayList<NotificationsModel> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        sharedPreference = MySharedPreference.getInstance(context);
        NotificationsModel ref = notifications.get(position);

        // The id is captured rather than the position because the list may shift before the menu
        // item is chosen; deleteNotification finds the row by this id.
        final String notificationId = ref.getNotificationId();
        final Context ctx = context;
        String img_path = ref.getUrl();
        MyHelper.glideImage(ctx, img_path, ((NotificationViewHolder) holder).userImage);

        // Only the name is wrapped in bold tags, and the message is appended as is, so any markup
        // inside the message is also rendered by Html.fromHtml.
        String textAdd = "<b>" + ref.getUserName() + "</b> " + ref.getNotificationMessage();
        ((NotificationViewHolder) holder).userName.setText(Html.fromHtml(textAdd));
        ((NotificationViewHolder) holder).timeStamp.setText(ref.getTimeStamp());
        ((NotificationViewHolder) holder).deleteOption.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The menu has a single entry, so which is always 0. The position is passed along, but
            // the row to remove is matched by id.
            builder.setItems(new String[]{"Delete Notification"}, (dialog, which) -> deleteNotification(notificationId, position));
            builder.create().show();
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row its layout params and
        // leaves attaching it to RecyclerView. viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);

        return new NotificationViewHolder(view);
    }

    /**
     * A tap on the row opens the detail screen; a tap on con_lay_notification goes to the listener
     * the screen set. The delete icon has its own listener, set in onBindViewHolder.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CircleImageView userImage;
        TextView userName;
        TextView timeStamp;
        ImageView deleteOption;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);

            userImage = itemView.findViewById(R.id.my_image_view);
            userName = itemView.findViewById(R.id.my_name);
            ConstraintLayout layout = itemView.findViewById(R.id.con_lay_notification);
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is pending,
            // and the listener receives that value unchanged.
            layout.setOnClickListener(v -> notifClickListener.onNotifClick(v, getAdapterPosition()));
            deleteOption = itemView.findViewById(R.id.delete_option);
            timeStamp = itemView.findViewById(R.id.time_stamp);
            // Taps that land inside con_lay_notification are consumed by that layout's own
            // listener, so only taps outside it reach onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is looked up at tap time, so after removals it still points at the
            // tapped item. The extras are keyed feedId, type and notificationId.
            Intent singleFeed = new Intent(context, NotificationDetailViewActivity.class);
            singleFeed.putExtra("feedId",  notifications.get(getAdapterPosition()).getFeedId());
            singleFeed.putExtra("type", notifications.get(getAdapterPosition()).getType());
            singleFeed.putExtra("notificationId", notifications.get(getAdapterPosition()).getNotificationId());
            context.startActivity(singleFeed);
        }
    }

    /**
     * Posts notification_id as JSON. The row with that notification_id is removed only when the reply has error
     * "false" and message "Notification Deleted". A network failure shows a toast and leaves the
     * list unchanged.
     */
    private void deleteNotification(String notificationId, final int pos){

        // The body is {"notification_id": id}. With a null id, put removes the key, so the body is
        // sent empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("notification_id", notificationId);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Uses the app-wide queue held by AppController rather than creating one per request.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        String deleteUrl = "https://www.app-backend.example/apis/index/delete_notification";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, deleteUrl,  jsonObject,
                response -> {
                    Log.d(TAG, "response of delete notification is--" + response);
                    try {
                        // The reply is parsed again from its string form. getString throws
                        // JSONException when error or message is missing; that is caught and the
                        // list is left unchanged.
                        JSONObject responseObject = new JSONObject(String.valueOf(response));
                        String error = responseObject.getString("error");
                        // The value is compared as text. getString converts a boolean false to
                        // "false", so a boolean also passes this test.
                        if (error.equals("false")){
                            String message = responseObject.getString("message");
                            Log.d(TAG, "message value--" + message);
                            // matches takes a regular expression, but this pattern has no special
                            // characters, so it succeeds only on exactly this text.
                            if (message.matches("Notification Deleted")){
                                Toast.makeText(context, "Notification deleted", Toast.LENGTH_LONG).show();
                                // Removes the first item whose id equals the one sent;
                                // Objects.equals also lets a null id match a null id. If nothing
                                // matches, nothing is removed, but the list still redraws.
                                for (int i = 0; i < this.notifications.size(); i++) {
                                    if (Objects.equals(notificationId, this.notifications.get(i).getNotificationId())) {
                                        this.notifications.remove(i);
                                        break;
                                    }
                                }
                                // Redraws every row. Rows after the removed one move down by one,
                                // and rebinding gives them fresh positions and delete listeners.
                                this.notifyDataSetChanged();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    error.printStackTrace();
                    Toast.makeText(context, "Some error occured when posting the feed..", Toast.LENGTH_LONG).show();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The stored uid is sent as the value of the Authorization header.
                String apiKey = sharedPreference.getUid();
                params.put("Authorization", apiKey);
                return params;
            }
        };
        // With zero retries, a failed or timed-out delete goes straight to the error listener
        // instead of being sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is reused
        // only for the same position. onCreateViewHolder ignores the value.
        return position;
    }

    public void setOnNotifItemClickListener(final OnNotifClickListener mdListener) {
        this.notifClickListener = mdListener;
    }

    /**
     * Receives taps on a row's con_lay_notification, along with the tapped view and the adapter
     * position.
     */
    public interface OnNotifClickListener {
        void onNotifClick(View v, int position);
    }
}
