/*
 * Shows group chats in a RecyclerView, one row per GroupModel, with name, last message, unread
 * badge, time and either a loaded group icon or a coloured letter avatar. Tapping a row zeroes
 * that model's unread count and opens ChatActivity with the group's details as extras. A long
 * press on a group whose role is Admin opens a one-option dialog; choosing it posts the group id
 * to a delete endpoint, and when the reply reports no error the model is removed from the list and
 * all rows are refreshed. The holder is an inner class, so its listeners read the adapter's
 * current list and context, and filter swaps in a new list.
 */
package com.quaroza.android.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * getRandomColor is called on every bind, so a letter avatar can change colour each time its
     * row is rebound.
     */
    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    private List<GroupModel> items;
    private MyHelper helper = new MyHelper();
    /**
     * Shared by all holders: deleteGroup stores the preference instance and the progress dialog
     * here, and the request callbacks dismiss whatever dialog this field holds when they run.
     */
    private MySharedPreference preference;
    private ProgressDialog progressDialog;

    GroupListAdapter(Context context, List<GroupModel> items) {
        this.context = context;
        // The list is kept by reference, so removals and unread-count changes made here also show
        // in the caller's list.
        this.items = items;
    }

    // Every position gets its own view type, so views are never recycled across rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType equals the position, but it is ignored here: every row inflates the same
        // item_chat_list layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false);
        return new MyViewHolder(v);
    }

    public void filter(List<GroupModel> list) {
        // Replaces the list the adapter reads from, then redraws every row, because the new list
        // can differ anywhere.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // i is within 0..getItemCount()-1, so get does not go out of range while the list is
        // unchanged between the count and the bind.
        GroupModel item = items.get(i);
        myViewHolder.friendChatListName.setText(helper.capitalize(item.getName()));
        myViewHolder.friendChatListLastMessage.setText("");
        myViewHolder.friendChatListLastMessage.setText(item.getLastMessage());
        // Holds the unread count as text, e.g. 3 becomes "3" for the badge.
        String unreadCountText = String.valueOf(item.getUnreadCount());
        // Without a group icon (empty or bare upload folder), show a round letter avatar instead.
        if (item.getPic().matches("") || item.getPic().matches("https:\\/\\/app.example\\/uploads\\/")) {
            String imageFirstLetter = item.getName().substring(0, 1).toUpperCase();
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .width(60)
                    .height(60)
                    .endConfig()
                    .buildRound(imageFirstLetter, colorGenerator.getRandomColor());
            myViewHolder.friendChatListImage.setImageDrawable(drawable);
        } else {
            MyHelper.glideImageGroupIcon(context, item.getPic(), myViewHolder.friendChatListImage);
        }

        // A count of 0 hides the badge entirely; any other count, for example 5, shows the text
        // "5".
        if (item.getUnreadCount() == 0) {
            myViewHolder.messageCountTv.setVisibility(View.GONE);
        } else {
            myViewHolder.messageCountTv.setText(unreadCountText);
            myViewHolder.messageCountTv.setVisibility(View.VISIBLE);
        }

        myViewHolder.friendChatListLastMessage.setText(item.getLastMessage());
        // matches("") is a whole-string regex match, so the time is hidden only when it is exactly
        // empty; otherwise it is shown and filled in.
        if (item.getTiming().matches("")) {
            myViewHolder.messageTiming.setVisibility(View.GONE);
        } else {
            myViewHolder.messageTiming.setVisibility(View.VISIBLE);
            myViewHolder.messageTiming.setText(item.getTiming());

        }
    }

    /**
     * Inner, not static, so its click handlers can reach the adapter's items, context and shared
     * dialog fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.friend_chat_list_image)
        ImageView friendChatListImage;
        @BindView(R.id.friend_chat_list_name)
        TextView friendChatListName;
        @BindView(R.id.friend_chat_list_last_message)
        TextView friendChatListLastMessage;
        @BindView(R.id.message_count_tv)
        TextView messageCountTv;
        @BindView(R.id.chat_list_container)
        ConstraintLayout chatListContainer;
        @BindView(R.id.message_timing)
        TextView messageTiming;

        MyViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before the listeners below, because it is what fills
            // chatListContainer and the other view fields.
            ButterKnife.bind(this, itemView);
            chatListContainer.setOnClickListener(v -> {
                // A holder whose row was removed, or is waiting on a layout pass, reports
                // NO_POSITION (-1); items.get(-1) would throw, so the tap is ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Only the model changes here; no notify is sent, so the badge disappears the next
                // time the row is bound.
                items.get(getAdapterPosition()).setUnreadCount(0);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("roomName", items.get(getAdapterPosition()).getRoom());
                intent.putExtra("personName", items.get(getAdapterPosition()).getName());
                intent.putExtra("profilePic", items.get(getAdapterPosition()).getPic());

                intent.putExtra("userToken", "");
                intent.putExtra("role", items.get(getAdapterPosition()).getRole());
                // Extras are sent as strings, so the numeric sort level and group id go through
                // String.valueOf, and the two user-specific extras are left empty.
                intent.putExtra("listType", String.valueOf(items.get(getAdapterPosition()).getSortLevel()));
                intent.putExtra("toUid", "");
                intent.putExtra("group_id", String.valueOf(items.get(getAdapterPosition()).getGroupId()));

                context.startActivity(intent);
            });

            chatListContainer.setOnLongClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
                // The role has to match "Admin" exactly. Only then is the long press consumed, by
                // returning true; otherwise false lets it pass on.
                if (items.get(getAdapterPosition()).getRole().matches("Admin")) {
                    showActionDialog(getAdapterPosition());
                    return true;
                }

                return false;
            });
        }

        private void showActionDialog(final int position) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            // The dialog has one action, so index 0 in the click callback is the only choice that
            // does anything.
            CharSequence[] cs = {"Delete this Group"};
            alert.setTitle("Select Action");
            alert.setItems(cs, (dialog, item) -> {
                if (item == 0) {
                    // The request reads the group id at the current adapter position; the row is
                    // removed only once the server confirms the deletion.
                    deleteGroup();
                }
            });
               alert.show();
        }

        /**
         * Sends the delete request for the group at this holder's current position, showing a
         * blocking progress dialog until the server replies or the request fails.
         */
        private void deleteGroup() {
            preference = MySharedPreference.getInstance(context);
            JSONObject jsonObject = new JSONObject();
            // The model object is captured now, so the success callback removes it with
            // remove(Object) even if positions have shifted while the request was running.
            final GroupModel group = items.get(getAdapterPosition());
            try {
                progressDialog = new ProgressDialog(context);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The last argument, cancelable, is false, so the user cannot dismiss this dialog;
                // every callback path below dismisses it.
                progressDialog = ProgressDialog.show(context, "", "Deleting Group", true, false);

                // A failure while building the body is only printed, and the request is still sent
                // with whatever body was built so far.
                jsonObject.put("room_id", String.valueOf(items.get(getAdapterPosition()).getGroupId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The request goes through the app-wide queue from AppController, so it runs
            // asynchronously and its callbacks arrive later on the main thread.
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            Request<JSONObject> request = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://www.app.example/apis/index/delete_group",
                    jsonObject,
                    response -> {
                        try {
                            JSONObject obj = new JSONObject(String.valueOf(response));
                            // An "error" value of false means the group was deleted. A reply
                            // without that key throws JSONException and falls to the catch, which
                            // only dismisses the dialog.
                            if (!obj.getBoolean("error")) {
                                MyHelper.toast(context, "Group Deleted Successfully!", Toast.LENGTH_SHORT);
                                items.remove(group);
                                // After a removal every row is redrawn, because getItemViewType
                                // ties each row's view type to its position.
                                notifyDataSetChanged();
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                            } else if ((progressDialog != null)) {
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    },
                    error -> {
                        // Network or HTTP failures also just close the dialog; the row stays and
                        // nothing is shown to the user.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    preference = MySharedPreference.getInstance(context);
                    headers.put("Authorization", preference.getUid());

                    return headers;
                }
            };
            // Default timeout and zero retries: Volley makes a single attempt and does not retry on
            // failure.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        }
    }
}
