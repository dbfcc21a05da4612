/*
 * Shows connection rows in a RecyclerView, choosing one of three row layouts from each model's
 * list type, and wires taps to chat, profile or server actions. getItemViewType maps the list type
 * to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it
 * and sets its click listeners. Unfollow and withdraw taps post a JSON request through the shared
 * Volley queue. When the reply's error value is "false", the row for that uid is removed from
 * chatList and the list is redrawn. sharedPreference is fetched on every bind and read by both
 * requests, which start only from a tap on a bound row. A message tap on a row not yet messaged
 * calls the listener given to setOnClick, so that listener must be set before such taps.
 */
package com.quaroza.android.sync;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quaroza.android.NewProfile.NewProfileActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.AppController;
import com.quaroza.android.chat.ChatActivity;
import com.quaroza.android.chat.ChatListModel;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MySyncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * getRandomColor picks a new colour on every bind, so the background behind an initial can
     * change when a row is rebound.
     */
    private final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

    private final String logTag = MySyncAdapter.class.getSimpleName();

    /**
     * Set in onBindViewHolder and read by unfollow and withdrawRequest for the current user's uid.
     * It stays null until the first row is bound.
     */
    private MySharedPreference sharedPreference;

    /**
     * Holds the list object passed in, not a copy. Removals by unfollow and withdrawRequest
     * therefore also change the caller's list.
     */
    private List<ChatListModel> chatList;

    private OnMessageButtonClicked messageClickListener;

    /**
     * Lets the host handle a message tap on a row whose isMessaged value is not "1". It receives
     * that row's uid and model.
     */
    public interface OnMessageButtonClicked {
        void onMessageButtonClick(String toUid, ChatListModel model);
    }

    public MySyncAdapter(Context context, List<ChatListModel> chatList) {
        this.context = context;
        this.chatList = chatList;
    }


    /**
     * Swaps in the given list and redraws every row. Positions captured by earlier binds may no
     * longer match, which is why removals look rows up by uid.
     */
    public void filterList(List<ChatListModel> filteredList) {
        chatList = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // List types 1 and 3 give view type 0 (MyViewHolder), 23 gives 2
        // (RequestedListViewHolder), and 2 or any other value gives 1 (FollowersListViewHolder).
        // For example, a model with list type 7 is drawn with the followers layout.
        if (chatList.get(position).getListType() == 1) {
            return 0;
        } else if (chatList.get(position).getListType() == 2) {
            return 1;
        } else if (chatList.get(position).getListType() == 3) {
            return 0;
        } else if (chatList.get(position).getListType() == 23) {
            return 2;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        // Refreshed on each bind, so the request methods always find it set: they run only after a
        // tap on a row bound here.
        sharedPreference = MySharedPreference.getInstance(context);

        if (holder instanceof MyViewHolder) {
            final ChatListModel model = chatList.get(position);
            MyViewHolder personViewHolder = (MyViewHolder) holder;

            // capitalizeWords needs a non-null name.
            personViewHolder.mySyncNameTextView.setText(capitalizeWords(model.getConnectionName()));
            personViewHolder.mySyncProfessionTextView.setText(model.getConnectionPosition());

            // The image is loaded only when the URL is neither empty nor exactly the bare uploads
            // folder address. In the second pattern the slashes are escaped and the dots match any
            // character. Otherwise the row shows a round 60 by 60 badge with the name's first
            // letter, for example "M" for "maria".
            if (!model.getConnectionImageUrl().matches("") && !model.getConnectionImageUrl().matches("https:\\/\\/social-app.example\\/uploads\\/")) {
                MyHelper.glideImage(context, model.getConnectionImageUrl(), personViewHolder.mySyncImageView);
            } else {
                // substring(0, 1) throws on an empty name, so a row without an image needs a name
                // of at least one character.
                String personInitialTemp = model.getConnectionName().substring(0, 1).toUpperCase();

                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .width(60)
                        .height(60)
                        .endConfig()
                        .buildRound(personInitialTemp, colorGenerator.getRandomColor());
                personViewHolder.mySyncImageView.setImageDrawable(drawable);
            }

            // Listeners are set again on every bind because holders are reused, and the old lambda
            // still holds the previous row's model.
            personViewHolder.parentLayout.setOnClickListener(view -> {
                // A type 3 row opens the chat directly when isMessaged is exactly "1". Other rows
                // in this holder open the profile screen.
                if (model.getListType() == 3) {
                    if (model.getIsMessaged().matches("1")) {
                        // listType is always passed as "1" here, whatever the row's own type.
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("roomName", model.getRoomName());
                        intent.putExtra("toUid", model.getToUid());
                        intent.putExtra("personName", model.getConnectionName());
                        intent.putExtra("profilePic", model.getConnectionImageUrl());
                        intent.putExtra("userToken", model.getUserToken());
                        intent.putExtra("role", model.getRole());
                        intent.putExtra("listType", "1");
                        context.startActivity(intent);

                    } else {
                        Toast.makeText(context, "Processing..", Toast.LENGTH_SHORT).show();
                        // messageClickListener is called directly, so setOnClick must have been
                        // called before this tap.
                        messageClickListener.onMessageButtonClick(model.getToUid(), model);
                    }
                } else {
                    Intent intent = new Intent(context, NewProfileActivity.class);
                    intent.putExtra("memberApiKey", model.getToUid());
                    intent.putExtra("memberName", model.getConnectionName());
                    // from is "Requested" for list type 23 and empty otherwise.
                    if (model.getListType() == 23) {
                        intent.putExtra("from", "Requested");
                    } else {
                        intent.putExtra("from", "");
                    }
                    context.startActivity(intent);
                }

            });

            // Visibility is set both ways on each bind, because a recycled holder may still show
            // the buttons of a row bound earlier. Types 23 and 3 hide both buttons. Any other type
            // shows them and gets new listeners.
            if (model.getListType() == 23) {
                personViewHolder.messageButton.setVisibility(View.GONE);
                personViewHolder.unFollowButton.setVisibility(View.GONE);
            } else if (model.getListType() == 3) {
                personViewHolder.messageButton.setVisibility(View.GONE);
                personViewHolder.unFollowButton.setVisibility(View.GONE);
            } else {
                personViewHolder.messageButton.setVisibility(View.VISIBLE);
                personViewHolder.unFollowButton.setVisibility(View.VISIBLE);
                // Makes the same choice as the type 3 row tap: open the chat if isMessaged is "1",
                // otherwise pass the row to messageClickListener.
                personViewHolder.messageButton.setOnClickListener(view -> {
                    if (model.getIsMessaged().matches("1")) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("roomName", model.getRoomName());
                        intent.putExtra("toUid", model.getToUid());
                        intent.putExtra("personName", model.getConnectionName());
                        intent.putExtra("profilePic", model.getConnectionImageUrl());
                        intent.putExtra("userToken", model.getUserToken());
                        intent.putExtra("role", model.getRole());
                        intent.putExtra("listType", "1");
                        context.startActivity(intent);

                    } else {
                        Toast.makeText(context, "Processing..", Toast.LENGTH_SHORT).show();
                        messageClickListener.onMessageButtonClick(model.getToUid(), model);
                    }
                });

                personViewHolder.unFollowButton.setOnClickListener(view -> {
                    // Asks for confirmation first. Only "yes" sends the request, and "Dismiss"
                    // just closes the dialog.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Alert");
                    alertDialogBuilder.setMessage("Are you sure that you have to un follow " + model.getConnectionName());

                    alertDialogBuilder.setPositiveButton("yes", (dialogInterface, i1) -> {
                        // The row is looked up again by uid when the reply arrives, so rows that
                        // shift before then do not matter.
                        MySyncAdapter.this.unfollow(model.getToUid(), model.getConnectionName(), position);
                    });

                    alertDialogBuilder.setNegativeButton("Dismiss", (dialogInterface, i12) -> dialogInterface.cancel());
                    alertDialogBuilder.show();
                });

            }
        } else if (holder instanceof FollowersListViewHolder) {
            // Follower rows only open the profile; they have no buttons.
            final ChatListModel model = chatList.get(position);
            FollowersListViewHolder followersListViewHolder = (FollowersListViewHolder) holder;

            followersListViewHolder.mySyncNameTextView.setText(capitalizeWords(model.getConnectionName()));
            followersListViewHolder.mySyncProfessionTextView.setText(model.getConnectionPosition());

            if (!model.getConnectionImageUrl().matches("") && !model.getConnectionImageUrl().matches("https:\\/\\/social-app.example\\/uploads\\/")) {
                MyHelper.glideImage(context, model.getConnectionImageUrl(), followersListViewHolder.mySyncImageView);
            } else {
                String personInitialTemp = model.getConnectionName().substring(0, 1).toUpperCase();

                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .width(60)
                        .height(60)
                        .endConfig()
                        .buildRound(personInitialTemp, colorGenerator.getRandomColor());
                followersListViewHolder.mySyncImageView.setImageDrawable(drawable);
            }

            followersListViewHolder.parentLayout.setOnClickListener(view -> {
                Intent intent = new Intent(context, NewProfileActivity.class);
                intent.putExtra("memberApiKey", model.getToUid());
                intent.putExtra("memberName", model.getConnectionName());
                intent.putExtra("from", "");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity. The other row kinds start their screens without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            });
        } else if (holder instanceof RequestedListViewHolder) {
            final ChatListModel model = chatList.get(position);
            RequestedListViewHolder requestedListViewHolder = (RequestedListViewHolder) holder;

            requestedListViewHolder.mySyncNameTextView.setText(capitalizeWords(model.getConnectionName()));
            // Unlike in the other holders, the position text is also word-capitalized here.
            requestedListViewHolder.mySyncProfessionTextView.setText(capitalizeWords(model.getConnectionPosition()));

            if (!model.getConnectionImageUrl().matches("") && !model.getConnectionImageUrl().matches("https:\\/\\/social-app.example\\/uploads\\/")) {
                MyHelper.glideImage(context, model.getConnectionImageUrl(), requestedListViewHolder.mySyncImageView);
            } else {
                String personInitialTemp = model.getConnectionName().substring(0, 1).toUpperCase();

                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .width(60)
                        .height(60)
                        .endConfig()
                        .buildRound(personInitialTemp, colorGenerator.getRandomColor());
                requestedListViewHolder.mySyncImageView.setImageDrawable(drawable);
            }

            requestedListViewHolder.parentLayout.setOnClickListener(view -> {
                Intent intent = new Intent(context, NewProfileActivity.class);
                intent.putExtra("memberApiKey", model.getToUid());
                intent.putExtra("memberName", model.getConnectionName());
                intent.putExtra("from", "Requested");
                context.startActivity(intent);

            });

            // Re-enabled on every bind, because a recycled holder may still be disabled by a
            // pending withdraw for another row.
            requestedListViewHolder.withdrawButton.setEnabled(true);
            // The button is disabled on tap, so further taps do nothing while the request is
            // pending. enableWithdrawButton turns it back on when the reply or the error arrives.
            requestedListViewHolder.withdrawButton.setOnClickListener(view -> {
                Toast.makeText(context, "pls wait..", Toast.LENGTH_SHORT).show();
                ((RequestedListViewHolder) holder).withdrawButton.setEnabled(false);
                withdrawRequest(model.getToUid(), position, holder);
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Type 0 inflates item_sync_list, 1 inflates item_chat_list and 2 inflates
        // item_requested_list. getItemViewType returns only these three values, so the null branch
        // is not reached for this adapter's own types.
        if (type == 0) {
            View chatListView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sync_list, parent, false);
            return new MyViewHolder(chatListView);
        } else if (type == 1) {
            View chatListView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_list, parent, false);
            return new FollowersListViewHolder(chatListView);
        } else if (type == 2) {
            View chatListView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_requested_list, parent, false);
            return new RequestedListViewHolder(chatListView);
        } else {
            return null;
        }
    }

    /**
     * Row for list types 1 and 3, with message and unfollow buttons. ButterKnife fills the
     * annotated fields in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friend_chat_list_image)
        ImageView mySyncImageView;
        @BindView(R.id.friend_chat_list_name)
        TextView mySyncNameTextView;
        @BindView(R.id.friend_chat_list_last_message)
        TextView mySyncProfessionTextView;
        @BindView(R.id.chat_list_container)
        ConstraintLayout parentLayout;
        @BindView(R.id.message_button)
        Button messageButton;
        @BindView(R.id.un_follow_button)
        Button unFollowButton;

        MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnClick(OnMessageButtonClicked messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    /**
     * Upper-cases the first letter of each run of ASCII letters and lower-cases the rest, keeping
     * all other characters in place; appendTail adds the text after the last run. For example,
     * "jOHN o'neil" becomes "John O'Neil" from the runs "jOHN", "o" and "neil". Without
     * UNICODE_CASE a letter such as "é" is not matched, so it ends a run and is kept unchanged.
     */
    private String capitalizeWords(String str) {
        StringBuffer s = new StringBuffer();
        Pattern word = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = word.matcher(str);
        while (m.find()) {
            // The replacement holds only letters, so it contains no dollar sign or backslash that
            // could be read as a group reference.
            m.appendReplacement(s, Objects.requireNonNull(m.group(1)).toUpperCase() + Objects.requireNonNull(m.group(2)).toLowerCase());
        }
        return m.appendTail(s).toString();
    }

    /**
     * Posts an unfollow for toUid and, only when the server replies error "false", removes the row
     * for toUid.
     */
    private void unfollow(String toUid, final String name, final int position) {
        // The body carries the current user's uid under api_key and the target uid under
        // unfriend_api_key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api_key", sharedPreference.getUid());
            jsonObject.put("unfriend_api_key", toUid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        String backConnectionUrl = "https://www.social-app.example/apis/index/unfriend";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, backConnectionUrl, jsonObject,
                response -> {

                    Log.d(logTag, "response value un friend api is--->>>" + response);
                    try {
                        JSONObject responseObject = new JSONObject(String.valueOf(response));
                        // getString throws if the key is missing; that goes to the catch below,
                        // which shows the error Toast.
                        String error = responseObject.getString("error");
                        // error is compared as a string, so a JSON boolean false also matches
                        // after getString converts it. Any other value shows an error message.
                        if (error.equals("false")) {
                            // Looks the row up by uid, since the list may have changed since bind.
                            int index = indexOfUid(toUid);
                            if (index != -1) {
                                chatList.remove(index);
                            }
                            Toast.makeText(context, "Unfollowed " + name, Toast.LENGTH_LONG).show();
                            // Redraws all rows, so the listeners on remaining rows are rebound
                            // with their new positions.
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "Some error occured..", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Some error occured..", Toast.LENGTH_LONG).show();
                    }
                }, error -> {
            error.printStackTrace();
            Toast.makeText(context, "Some error occured..", Toast.LENGTH_LONG).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                // Authorization carries the same uid as the body's api_key. Only the header names
                // are logged.
                headers.put("Authorization", sharedPreference.getUid());

                Log.d(logTag, "header value for add user case is--" + headers.keySet());
                return headers;
            }
        };
        // With zero retries, a failure goes straight to the error listener.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);

    }

    // Followers list view holder
    static class FollowersListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row for list type 2 and for any unmapped type: image, name, position text and the
         * tappable container, with no buttons.
         */
        @BindView(R.id.friend_chat_list_image)
        ImageView mySyncImageView;
        @BindView(R.id.friend_chat_list_name)
        TextView mySyncNameTextView;
        @BindView(R.id.friend_chat_list_last_message)
        TextView mySyncProfessionTextView;
        @BindView(R.id.chat_list_container)
        ConstraintLayout parentLayout;

        FollowersListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


    // Requested list view holder
    static class RequestedListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row for list type 23, with a withdraw button.
         */
        @BindView(R.id.friend_chat_list_image)
        ImageView mySyncImageView;
        @BindView(R.id.friend_chat_list_name)
        TextView mySyncNameTextView;
        @BindView(R.id.friend_chat_list_last_message)
        TextView mySyncProfessionTextView;
        @BindView(R.id.withdraw_button)
        Button withdrawButton;
        @BindView(R.id.chat_list_container)
        ConstraintLayout parentLayout;

        RequestedListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Asks the server to withdraw the sent request to toUid. The holder is passed in so the
     * withdraw button can be turned back on whatever the result, if it still shows that row.
     */
    private void withdrawRequest(String toUid, final int position, final RecyclerView.ViewHolder holder) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the target uid goes in the body. The user is identified by the Authorization
            // header.
            jsonObject.put("friend_api_key", toUid);
        } catch (Exception e) {
            ((RequestedListViewHolder) holder).withdrawButton.setEnabled(true);
            e.printStackTrace();
        }

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        String url = "https://www.social-app.example/apis/index/withdraw_friend_request";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                response -> {
                    Log.d(logTag, "response value withdraw friend request api is--->>>" + response);
                    try {
                        JSONObject responseObject = new JSONObject(String.valueOf(response));
                        String error = responseObject.getString("error");
                        // On "false" the button is re-enabled before the row is removed, while
                        // chatList still holds toUid at the holder's current position, so the uid
                        // check in enableWithdrawButton can still pass.
                        if (error.equals("false")) {
                            enableWithdrawButton(holder, toUid);
                            // As in unfollow, the row is looked up by uid, since the list may
                            // have changed since bind.
                            int index = indexOfUid(toUid);
                            if (index != -1) {
                                chatList.remove(index);
                            }
                            Toast.makeText(context, "Request withdrawn..", Toast.LENGTH_LONG).show();
                            notifyDataSetChanged();

                        } else {
                            enableWithdrawButton(holder, toUid);
                            Toast.makeText(context, "Some error occured..", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        // A reply that cannot be parsed re-enables the button but shows no Toast,
                        // unlike in unfollow.
                        enableWithdrawButton(holder, toUid);
                        e.printStackTrace();
                    }
                }, error -> {
            // Network and HTTP errors also just re-enable the button, with no message.
            error.printStackTrace();
            enableWithdrawButton(holder, toUid);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", sharedPreference.getUid());

                Log.d(logTag, "header value for withdraw friend request is--" + headers.keySet());
                return headers;
            }
        };
        // Uses Volley's default timeout with zero retries, so a failed attempt goes straight to
        // the error listener.
        int socketTimeout = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);
    }

    /**
     * Linear search for the first row whose toUid equals the given uid, using Objects.equals so a
     * null uid is compared without throwing. It returns -1 when no row matches, for example when
     * an earlier reply already removed it. With duplicate uids only the first row is found and
     * removed.
     */
    private int indexOfUid(String toUid) {
        for (int i = 0; i < chatList.size(); i++) {
            if (Objects.equals(chatList.get(i).getToUid(), toUid)) {
                return i;
            }
        }
        return -1;
    }

    private void enableWithdrawButton(RecyclerView.ViewHolder holder, String toUid) {
        // getAdapterPosition gives the row the holder shows now, not the row that was tapped, and
        // NO_POSITION when there is none. For example, a holder tapped on row 4 for uid A may be
        // rebound to row 9 for uid B before the reply. current is then 9, its uid B differs from
        // A, and the button is left as the new bind set it. The size check guards against a list
        // that has shrunk since then.
        int current = holder.getAdapterPosition();
        if (current != RecyclerView.NO_POSITION && current < chatList.size()
                && Objects.equals(chatList.get(current).getToUid(), toUid)) {
            ((RequestedListViewHolder) holder).withdrawButton.setEnabled(true);
        }
    }
}
