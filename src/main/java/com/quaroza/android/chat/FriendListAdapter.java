/*
 * Binds ChatListModel rows in one of two layouts, chosen per item by its viewType. Chat rows show
 * picture, name, last message, unread count and time; a tap clears the count and opens
 * ChatActivity with the row's room and contact, and a long press asks before posting
 * stop_messaging and dropping the row on success. Invitation rows hold a checkbox whose state
 * lives in the model and is reported by uid through the checked and unchecked callbacks. filter
 * swaps the list that binding, clicks and removal all index into.
 */
package com.quaroza.android.chat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.helpers.Config;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of personal chats (FriendsFragment) or, for models whose viewType is "invitation", friends
 * with a checkbox to pick them (ShareCaseActivity). A chat row opens ChatActivity; a long press
 * offers to remove the chat from the list (stop_messaging).
 */
public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called only after a successful removal empties the list, not when filter sets an empty one.
     */
    public interface OnListIsEmpty {
        void onListIsEmpty();
    }

    /**
     * Both checkbox callbacks receive the friend's toUid.
     */
    public interface OnCheckBoxChecked {
        void onItemClick(String toUid);
    }

    public interface OnCheckBoxUnChecked {
        void onItemClick(String toUid);
    }

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int CHAT_ROW = 0;
    private static final int INVITATION_ROW = 1;

    private final Context context;
    /**
     * Replaced by filter(), so clicks always index into the list shown last.
     */
    private List<ChatListModel> items;
    private final MyHelper helper = new MyHelper();
    /**
     * All three listeners are optional; a null one is skipped.
     */
    private OnListIsEmpty onListIsEmpty;
    private OnCheckBoxChecked onCheckBoxChecked;
    private OnCheckBoxUnChecked onCheckBoxUnChecked;

    public FriendListAdapter(Context context, List<ChatListModel> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnListIsEmpty(OnListIsEmpty onListIsEmpty) {
        this.onListIsEmpty = onListIsEmpty;
    }

    public void setOnCheckBoxChecked(OnCheckBoxChecked onCheckBoxChecked) {
        this.onCheckBoxChecked = onCheckBoxChecked;
    }

    public void setOnCheckBoxUnChecked(OnCheckBoxUnChecked onCheckBoxUnChecked) {
        this.onCheckBoxUnChecked = onCheckBoxUnChecked;
    }

    /**
     * The list is kept by reference, so removeChat later removes from whichever list was passed
     * last.
     */
    public void filter(List<ChatListModel> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any other viewType, null included, gives a chat row.
        return "invitation".equals(items.get(position).getViewType()) ? INVITATION_ROW : CHAT_ROW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == INVITATION_ROW) {
            return new InvitationHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_invitation, parent, false));
        }
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each bind makes new listeners that capture this model, so a recycled holder always
        // reports the row it currently shows.
        ChatListModel model = items.get(position);
        if (holder instanceof InvitationHolder) {
            InvitationHolder invitationHolder = (InvitationHolder) holder;
            invitationHolder.name.setText(helper.capitalize(model.getConnectionName()));
            // The listener is cleared first so restoring the stored choice reports nothing.
            invitationHolder.checkBox.setOnCheckedChangeListener(null);
            invitationHolder.checkBox.setChecked(model.isChecked());
            invitationHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The model is updated first so the choice survives recycling and is restored at
                // the next bind.
                model.setChecked(isChecked);
                if (isChecked && onCheckBoxChecked != null) {
                    onCheckBoxChecked.onItemClick(model.getToUid());
                } else if (!isChecked && onCheckBoxUnChecked != null) {
                    onCheckBoxUnChecked.onItemClick(model.getToUid());
                }
            });
            // Tapping anywhere on the row toggles the box, which runs the listener above.
            invitationHolder.itemView.setOnClickListener(v -> invitationHolder.checkBox.toggle());
            return;
        }
        ChatHolder chatHolder = (ChatHolder) holder;
        MyHelper.glideImage(context, model.getConnectionImageUrl(), chatHolder.image);
        chatHolder.name.setText(helper.capitalize(model.getConnectionName()));
        chatHolder.lastMessage.setText(model.getLastMessage());
        // Zero or a negative count hides the badge, so recycled rows never show a stale number.
        if (model.getMessageCount() > 0) {
            chatHolder.messageCount.setText(String.valueOf(model.getMessageCount()));
            chatHolder.messageCount.setVisibility(View.VISIBLE);
        } else {
            chatHolder.messageCount.setVisibility(View.GONE);
        }
        // A null or empty time hides the field rather than leaving an empty gap.
        if (model.getMessageTiming() == null || model.getMessageTiming().isEmpty()) {
            chatHolder.timing.setVisibility(View.GONE);
        } else {
            chatHolder.timing.setText(model.getMessageTiming());
            chatHolder.timing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the model's unread count is cleared; the badge updates the next time this row is bound.
     */
    private void openChat(ChatListModel model) {
        model.setMessageCount(0);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("roomName", model.getRoomName());
        intent.putExtra("toUid", model.getToUid());
        intent.putExtra("personName", model.getConnectionName());
        intent.putExtra("profilePic", model.getConnectionImageUrl());
        intent.putExtra("userToken", model.getUserToken());
        intent.putExtra("role", model.getRole());
        // "1" marks a personal chat, where group chats pass their sortLevel of 0.
        intent.putExtra("listType", "1");
        context.startActivity(intent);
    }

    /**
     * The dialog has one item, so any choice runs removeChat; dismissing it does nothing.
     */
    private void confirmRemoveChat(ChatListModel model) {
        new AlertDialog.Builder(context)
                .setTitle("Select Action")
                .setItems(new CharSequence[]{"Remove this Chat"}, (dialog, which) -> removeChat(model))
                .show();
    }

    /**
     * Tells the server to stop messaging this friend (sent with the friend's uid, as
     * start_messaging is), then drops the row.
     */
    private void removeChat(ChatListModel model) {
        JSONObject body = new JSONObject();
        try {
            body.put("api_key", model.getToUid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.URL_REMOVE_FRIEND_FROM_CHAT, body,
                response -> {
                    // Only an error of "false" removes the row; any other answer leaves it with no
                    // message.
                    if ("false".equals(response.optString("error"))) {
                        // The model is the object taken from items, so remove finds and drops that
                        // row.
                        items.remove(model);
                        notifyDataSetChanged();
                        // The empty-list callback fires only when this removal left no rows.
                        if (items.isEmpty() && onListIsEmpty != null) {
                            onListIsEmpty.onListIsEmpty();
                        }
                    }
                },
                error -> Toast.makeText(context, "Could not remove the chat", Toast.LENGTH_SHORT).show()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The uid is read when the request is sent, not when it is built.
                headers.put("Authorization", MySharedPreference.getInstance(context).getUid());
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request, "jsonObjectRequest");
    }

    /**
     * Not static, so click listeners can reach the current items and openChat.
     */
    class ChatHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, lastMessage, messageCount, timing;

        ChatHolder(View view) {
            super(view);
            image = view.findViewById(R.id.friend_chat_list_image);
            name = view.findViewById(R.id.friend_chat_list_name);
            lastMessage = view.findViewById(R.id.friend_chat_list_last_message);
            messageCount = view.findViewById(R.id.message_count_tv);
            timing = view.findViewById(R.id.message_timing);
            View container = view.findViewById(R.id.chat_list_container);
            container.setOnClickListener(v -> {
                // NO_POSITION occurs while the row is being removed or the data changed before
                // layout; the tap is then ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    openChat(items.get(position));
                }
            });
            container.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    // Returning false leaves the long press unhandled, so no dialog opens for a
                    // row without a position.
                    return false;
                }
                confirmRemoveChat(items.get(position));
                return true;
            });
        }
    }

    /**
     * Holds views only; its listeners are set in onBindViewHolder because they need the bound
     * model.
     */
    static class InvitationHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        InvitationHolder(View view) {
            super(view);
            name = view.findViewById(R.id.friend_invitation_name);
            checkBox = view.findViewById(R.id.friend_invitation_check);
        }
    }
}
