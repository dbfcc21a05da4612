/*
 * Binds the messages of a ChatItemList to a RecyclerView, using one of eight row kinds chosen by
 * whether the sender is the current user and by the message type. getItemViewType turns each
 * position into a code from 0 to 7, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it, with avatar visibility driven by ChatActivity.chatListType.
 * Long-pressing the user's own text, document or image rows opens a popup whose item calls
 * deleteMessage, which rewrites the Firestore message's type to DELETED instead of removing the
 * document. Tapping an image row opens an image viewer, and tapping a document row opens its file
 * URL.
 */
package com.quaroza.android.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.MyHelper;
import com.quaroza.android.helpers.MySharedPreference;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.himangi.imagepreview.PreviewFile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = MessageAdapter.class.getSimpleName();
    private final Context context;
    /**
     * Every count, view type and bound value is read from this list by adapter position, so it
     * must stay in step with what the RecyclerView has been notified about.
     */
    private final ChatItemList messageStore;
    /**
     * Used only by deleteMessage.
     */
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();


    public MessageAdapter(Context context, ChatItemList messageStore) {
        this.context = context;
        this.messageStore = messageStore;
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, so changes to that list need a
        // RecyclerView notify call before the next layout.
        return messageStore.getItems().size();
    }

    /**
     * Mapping runs in two stages: messageType becomes a kind index (TXT 0, DOC 1, IMG 2, DELETED
     * 3, anything else -1), and that kind becomes a view-type code. Own messages get the even
     * codes 0, 2, 4, 6 and others' messages get the odd codes 1, 3, 5, 7. For example, a friend's
     * IMG gives kind 2 and then code 5, which onCreateViewHolder turns into a FriendImageHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int getMsgId;
        int type = 0;

        // The side of a row is decided by comparing the sender with the uid kept in shared
        // preferences.
        MySharedPreference mySharedPreference = MySharedPreference.getInstance(context);
        // equals is called on senderId, so a message with a null senderId throws here.
        String uid = messageStore.getItems().get(position).senderId;

        if (uid.equals(mySharedPreference.getUid())) {
            // A switch on a String throws NullPointerException for a null messageType, and its
            // matching is case-sensitive.
            switch (messageStore.getItems().get(position).messageType) {

                case "TXT":
                    getMsgId = 0;
                    break;

                case "DOC":
                    getMsgId = 1;
                    break;

                case "IMG":
                    getMsgId = 2;
                    break;

                case "DELETED":
                    getMsgId = 3;
                    break;

                default:
                    getMsgId = -1;
            }

            switch (getMsgId) {

                case 0:
                    type = 0;
                    break;

                case 1:
                    type = 2;
                    break;

                case 2:
                    type = 4;
                    break;

                case 3:
                    type = 6;
                    break;

                default:
                    // An unknown message type is drawn as the user's own plain text row.
                    type = 0;
            }

        } else {

            switch (messageStore.getItems().get(position).messageType) {

                case "TXT":
                    getMsgId = 0;
                    break;

                case "DOC":
                    getMsgId = 1;
                    break;

                case "IMG":
                    getMsgId = 2;
                    break;

                case "DELETED":
                    getMsgId = 3;
                    break;

                default:
                    getMsgId = -1;
            }

            // Each of another sender's messages gets the odd code just above the matching
            // own-message code.
            switch (getMsgId) {

                case 0:
                    type = 1;
                    break;

                case 1:
                    type = 3;
                    break;

                case 2:
                    type = 5;
                    break;

                case 3:
                    type = 7;
                    break;

                default:
                    // An unknown message type from another sender is drawn as a friend's text row.
                    type = 1;

            }
        }
        return type;
    }

    /**
     * Picks the branch by the holder's runtime class. The holder classes all extend ViewHolder
     * directly, so at most one instanceof block applies. Views are recycled, so any property that
     * a branch does not set keeps the value from the row this view showed before.
     */
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {

        if (holder != null) {

            // Deleted rows reuse the text layouts but show fixed text in a muted color and hide
            // the timestamp and avatar.
            if (holder instanceof DeletedUserMessageHolder) {
                ((DeletedUserMessageHolder) holder).text.setText("Message Deleted");
                ((DeletedUserMessageHolder) holder).text.setTextColor(context.getResources().getColor(R.color.milderBlack));
                ((DeletedUserMessageHolder) holder).timestamp.setVisibility(View.GONE);
                ((DeletedUserMessageHolder) holder).avatar.setVisibility(View.GONE);
            }

            // Another sender's deleted rows also hide the sender name.
            if (holder instanceof DeletedFriendMessageHolder) {
                ((DeletedFriendMessageHolder) holder).text.setText("Message Deleted");
                ((DeletedFriendMessageHolder) holder).text.setTextColor(context.getResources().getColor(R.color.milderBlack));
                ((DeletedFriendMessageHolder) holder).fromText.setVisibility(View.GONE);
                ((DeletedFriendMessageHolder) holder).timestamp.setVisibility(View.GONE);
                ((DeletedFriendMessageHolder) holder).avatar.setVisibility(View.GONE);
            }


            // String.matches needs a whole-string regex match, so each chatListType check below
            // passes only for exactly "0", "1" and so on. A null chatListType would throw.
            if (holder instanceof FriendTextHolder) {
                ((FriendTextHolder) holder).text.setText(messageStore.getItems().get(position).text);
                ((FriendTextHolder) holder).fromText.setText(messageStore.getItems().get(position).name);
                ((FriendTextHolder) holder).timestamp.setText(messageStore.getItems().get(position).timestamp);

                // Avatar visibility is decided by whichever of these checks on ChatActivity.chatListType
                // matches last. If none of them matches, the recycled view keeps whatever
                // visibility it had before.
                if (ChatActivity.chatListType.matches(String.valueOf(1))) {
                    ((FriendTextHolder) holder).avatar.setVisibility(View.GONE);
                }

                if (ChatActivity.chatListType.matches(String.valueOf(0))) {
                    ((FriendTextHolder) holder).avatar.setVisibility(View.VISIBLE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(2))) {
                    ((FriendTextHolder) holder).avatar.setVisibility(View.VISIBLE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(3))) {
                    ((FriendTextHolder) holder).avatar.setVisibility(View.GONE);
                }
                // Text with a URL gets blue links. Linkify.ALL also links email addresses and
                // phone numbers. The black text color is set only in the else branch, so a link
                // row keeps whatever text color the view already had.
                if (containsLink(messageStore.getItems().get(position).text)) {
                    ((FriendTextHolder) holder).text.setLinkTextColor(Color.BLUE);
                    ((FriendTextHolder) holder).text.setText(messageStore.getItems().get(position).text);
                    // addLinks comes after setText because it turns the text already in the view
                    // into clickable spans.
                    Linkify.addLinks(((FriendTextHolder) holder).text, Linkify.ALL);
                } else {
                    ((FriendTextHolder) holder).text.setText(messageStore.getItems().get(position).text);
                    ((FriendTextHolder) holder).text.setTextColor(Color.BLACK);
                }

            }

            // For the user's own text, chatListType values 0 to 3 all hide the avatar. Any other
            // value leaves the avatar as it was.
            if (holder instanceof UserTextHolder) {
                ((UserTextHolder) holder).text.setText(messageStore.getItems().get(position).text);
                ((UserTextHolder) holder).timestamp.setText(messageStore.getItems().get(position).timestamp);

                if (ChatActivity.chatListType.matches(String.valueOf(1))) {
                    ((UserTextHolder) holder).avatar.setVisibility(View.GONE);

                }

                if (ChatActivity.chatListType.matches(String.valueOf(0))) {
                    ((UserTextHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(2))) {
                    ((UserTextHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(3))) {
                    ((UserTextHolder) holder).avatar.setVisibility(View.GONE);
                }

                if (containsLink(messageStore.getItems().get(position).text)) {
                    ((UserTextHolder) holder).text.setLinkTextColor(Color.BLUE);
                    ((UserTextHolder) holder).text.setText(messageStore.getItems().get(position).text);
                    Linkify.addLinks(((UserTextHolder) holder).text, Linkify.ALL);
                } else {
                    ((UserTextHolder) holder).text.setText(messageStore.getItems().get(position).text);
                    ((UserTextHolder) holder).text.setTextColor(Color.BLACK);
                }

                ((UserTextHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // A new listener replaces the old one on every bind, so a recycled view
                        // always acts for its latest position.
                        Log.d(TAG, "long clicked");
                        // The popup is anchored on the message text and inflates the delete menu.
                        // Any item in that menu triggers the deletion.
                        PopupMenu popup = new PopupMenu(context, ((UserTextHolder) holder).text);
                        popup.getMenuInflater().inflate(R.menu.menu_delete_message, popup.getMenu());


                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Uses the position captured when the row was bound, not the
                                // holder's current adapter position.
                                deleteMessage(messageStore.getItems().get(position).messageId, position);
                                return true;
                            }
                        });

                        popup.setGravity(Gravity.END);
                        popup.show();

                        // Reports the long click as not consumed, unlike the document and image
                        // rows, which return true.
                        return false;
                    }
                });
            }


            // Own document rows show the name, extension and time. Avatars are hidden for
            // chatListType 0 to 3.
            if (holder instanceof UserDocHolder) {
                Log.d(TAG, "user message");

                ((UserDocHolder) holder).docName.setText(messageStore.getItems().get(position).docName);
                ((UserDocHolder) holder).docExtension.setText(messageStore.getItems().get(position).docExtension);
                ((UserDocHolder) holder).timestamp.setText(messageStore.getItems().get(position).timestamp);

                if (ChatActivity.chatListType.matches(String.valueOf(2))) {
                    ((UserDocHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(3))) {
                    ((UserDocHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(1))) {
                    ((UserDocHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(0))) {
                    ((UserDocHolder) holder).avatar.setVisibility(View.GONE);
                }

                ((UserDocHolder) holder).itemView.setOnLongClickListener(view -> {
                    Log.d(TAG, "long clicked");
                    // Same delete popup as for text rows, this time anchored on the document name.
                    PopupMenu popup = new PopupMenu(context, ((UserDocHolder) holder).docName);
                    popup.getMenuInflater().inflate(R.menu.menu_delete_message, popup.getMenu());

                    popup.setOnMenuItemClickListener(item -> {
                        deleteMessage(messageStore.getItems().get(position).messageId, position);
                        return true;
                    });

                    popup.setGravity(Gravity.END);
                    popup.show();
                    // Consumes the long press.
                    return true;
                });
            }

            // Another sender's document rows show the avatar for chatListType 0 and 3 and hide it
            // for 1 and 2. These rows get no delete popup.
            if (holder instanceof FriendDocHolder) {
                Log.d(TAG, "friend message");
                ((FriendDocHolder) holder).fromText.setText(messageStore.getItems().get(position).name);
                ((FriendDocHolder) holder).docName.setText(messageStore.getItems().get(position).docName);
                ((FriendDocHolder) holder).docExtension.setText(messageStore.getItems().get(position).docExtension);
                ((FriendDocHolder) holder).timestamp.setText(messageStore.getItems().get(position).timestamp);

                if (ChatActivity.chatListType.matches(String.valueOf(2))) {
                    ((FriendDocHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(3))) {
                    ((FriendDocHolder) holder).avatar.setVisibility(View.VISIBLE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(1))) {
                    ((FriendDocHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(0))) {
                    ((FriendDocHolder) holder).avatar.setVisibility(View.VISIBLE);
                }

            }


            if (holder instanceof UserImageHolder) {
                Log.d(TAG, "user message");
                ((UserImageHolder) holder).timestamp.setText(messageStore.getItems().get(position).timestamp);
                // The stored imageUrl and the target view are handed to MyHelper.glideImage, and
                // the URL is logged for each bind.
                MyHelper.glideImage(context, messageStore.getItems().get(position).imageUrl, ((UserImageHolder) holder).image, "");
                Log.d(TAG, "onBindViewHolder: img uri: " + messageStore.getItems().get(position).imageUrl);


                // For own images, chatListType values 0 to 5 all hide the avatar.
                if (ChatActivity.chatListType.matches(String.valueOf(4))) {
                    ((UserImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(5))) {
                    ((UserImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(2))) {
                    ((UserImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(3))) {
                    ((UserImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(1))) {
                    ((UserImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(0))) {
                    ((UserImageHolder) holder).avatar.setVisibility(View.GONE);
                }

                ((UserImageHolder) holder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.d(TAG, "long clicked");
                        // The delete popup is anchored on the image itself.
                        PopupMenu popup = new PopupMenu(context, ((UserImageHolder) holder).image);
                        popup.getMenuInflater().inflate(R.menu.menu_delete_message, popup.getMenu());


                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                deleteMessage(messageStore.getItems().get(position).messageId, position);
                                return true;
                            }
                        });

                        popup.setGravity(Gravity.END);
                        popup.show();

                        // Consumes the long press.
                        return true;
                    }
                });
            }


            // Another sender's image rows hide the avatar for chatListType 1, 2 and 4 and show it
            // for 0, 3 and 5. There is no long-press delete here.
            if (holder instanceof FriendImageHolder) {
                Log.d(TAG, "friend message");
                ((FriendImageHolder) holder).fromText.setText(messageStore.getItems().get(position).name);
                ((FriendImageHolder) holder).timestamp.setText(messageStore.getItems().get(position).timestamp);
                MyHelper.glideImage(context, messageStore.getItems().get(position).imageUrl, ((FriendImageHolder) holder).image, "");
                Log.d(TAG, "onBindViewHolder: img uri: " + messageStore.getItems().get(position).imageUrl);

                if (ChatActivity.chatListType.matches(String.valueOf(4))) {
                    ((FriendImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(5))) {
                    ((FriendImageHolder) holder).avatar.setVisibility(View.VISIBLE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(2))) {
                    ((FriendImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(3))) {
                    ((FriendImageHolder) holder).avatar.setVisibility(View.VISIBLE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(1))) {
                    ((FriendImageHolder) holder).avatar.setVisibility(View.GONE);
                }
                if (ChatActivity.chatListType.matches(String.valueOf(0))) {
                    ((FriendImageHolder) holder).avatar.setVisibility(View.VISIBLE);
                }

            }

        }

    }


    /**
     * Works as the inverse of getItemViewType: each code from 0 to 7 gets a layout and holder.
     * Deleted rows reuse the plain text layouts (6 for own, 7 for others) with their own holder
     * classes. A code outside 0 to 7 gets no branch, and null is returned.
     */
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            // attachToRoot is false because the RecyclerView attaches the row itself, and passing
            // parent still gives the row the right layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_message_friend, parent, false);
            viewHolder = new FriendTextHolder(view);
        }

        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_message_user, parent, false);
            viewHolder = new UserTextHolder(view);
        }

        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_doc_message_user, parent, false);
            viewHolder = new UserDocHolder(view);
        }

        if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_doc_message_friend, parent, false);
            viewHolder = new FriendDocHolder(view);
        }

        if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_image_message_user, parent, false);
            viewHolder = new UserImageHolder(view);
        }

        if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_image_message_friend, parent, false);
            viewHolder = new FriendImageHolder(view);
        }

        if (viewType == 7) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_message_friend, parent, false);
            viewHolder = new DeletedFriendMessageHolder(view);
        }

        if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chat_text_message_user, parent, false);
            viewHolder = new DeletedUserMessageHolder(view);
        }

        return viewHolder;
    }


    /**
     * Views of an image row from another sender. A tap anywhere on the row opens the full image.
     */
    class FriendImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView avatar;
        TextView fromText, timestamp;
        ImageView image;

        FriendImageHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.imageView3);
            image = view.findViewById(R.id.img_image_message);
            fromText = view.findViewById(R.id.from_tv);
            timestamp = view.findViewById(R.id.tv_timestamp);
            view.setOnClickListener(this);
        }

        /**
         * Wraps the image URL at the holder's current adapter position in a one-item PreviewFile
         * list and starts ImageViewerActivity at index 0. getAdapterPosition returns -1 while the
         * row has no valid position, and get(-1) would throw.
         */
        @Override
        public void onClick(View v) {
            ArrayList<PreviewFile> previewFiles = new ArrayList<>();
            ArrayList<String> list = new ArrayList<>();
            list.add(messageStore.getItems().get(getAdapterPosition()).imageUrl);

            for (int i = 0; i < list.size(); i++) {
                previewFiles.add(new PreviewFile(list.get(i), ""));
            }

            Intent intent = new Intent(context, ImageViewerActivity.class);
            // IMAGE_LIST and CURRENT_ITEM are extra keys defined by ImageViewerActivity.
            intent.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
            intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
            context.startActivity(intent);
        }
    }

    /**
     * Same tap-to-preview behavior as FriendImageHolder, but for the user's own images, which have
     * no sender name.
     */
    class UserImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView timestamp;
        ImageView image;
        CircleImageView avatar;


        UserImageHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.imageView2);
            image = view.findViewById(R.id.img_image_message);
            timestamp = view.findViewById(R.id.tv_timestamp);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ArrayList<PreviewFile> previewFiles = new ArrayList<>();
            ArrayList<String> list = new ArrayList<>();
            list.add(messageStore.getItems().get(getAdapterPosition()).imageUrl);

            for (int i = 0; i < list.size(); i++) {
                previewFiles.add(new PreviewFile(list.get(i), ""));
            }

            Intent intent = new Intent(context, ImageViewerActivity.class);
            intent.putExtra(ImageViewerActivity.IMAGE_LIST, previewFiles);
            intent.putExtra(ImageViewerActivity.CURRENT_ITEM, 0);
            context.startActivity(intent);
        }
    }


    /**
     * Views of another sender's document row. A tap opens the row's fileUrl.
     */
    class FriendDocHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView fromText, docName, docExtension, timestamp;
        CircleImageView avatar;


        FriendDocHolder(View view) {
            super(view);
            ImageView docPlaceholder = view.findViewById(R.id.img_dummy_doc);
            avatar = view.findViewById(R.id.imageView3);
            fromText = view.findViewById(R.id.from_tv);
            docName = view.findViewById(R.id.tv_doc_name);
            docExtension = view.findViewById(R.id.tv_doc_extension);
            timestamp = view.findViewById(R.id.tv_timestamp);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // ACTION_VIEW leaves the choice of app to the system. If no installed app can handle
            // the URI, startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageStore.getItems().get(getAdapterPosition()).fileUrl));
            context.startActivity(intent);
        }
    }


    /**
     * Views of the user's own document row. A tap opens its fileUrl the same way as
     * FriendDocHolder.
     */
    class UserDocHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView docName, docExtension, timestamp;
        CircleImageView avatar;

        UserDocHolder(View view) {
            super(view);
            ImageView docPlaceholder = view.findViewById(R.id.img_doc_placeholder);
            avatar = view.findViewById(R.id.imageView2);
            docName = view.findViewById(R.id.tv_doc_name);
            docExtension = view.findViewById(R.id.tv_doc_extension);
            timestamp = view.findViewById(R.id.tv_timestamp);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(messageStore.getItems().get(getAdapterPosition()).fileUrl));
            context.startActivity(intent);
        }
    }


    /**
     * Reads the ids of the friend text layout. onBindViewHolder fills it with fixed text, and with
     * no click listener the row does nothing when tapped.
     */
    static class DeletedFriendMessageHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final CircleImageView avatar;

        final TextView timestamp, fromText;

        DeletedFriendMessageHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_text_message);
            avatar = view.findViewById(R.id.imageView3);
            fromText = view.findViewById(R.id.from_tv);
            timestamp = view.findViewById(R.id.tv_timestamp);

        }
    }

    /**
     * Reads the ids of the user text layout. Like the other deleted holder, it has no click
     * handling.
     */
    static class DeletedUserMessageHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final CircleImageView avatar;

        final TextView timestamp;

        DeletedUserMessageHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.tv_timestamp);
            text = view.findViewById(R.id.tv_text_message);
            avatar = view.findViewById(R.id.imageView2);

        }
    }

    /**
     * Static, so it holds views only. All binding happens in onBindViewHolder.
     */
    static class FriendTextHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final CircleImageView avatar;

        final TextView timestamp, fromText;

        FriendTextHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tv_text_message);
            avatar = view.findViewById(R.id.imageView3);
            fromText = view.findViewById(R.id.from_tv);
            timestamp = view.findViewById(R.id.tv_timestamp);

        }
    }

    /**
     * Static, so it holds views only. The long-press delete listener is attached to itemView
     * during binding.
     */
    static class UserTextHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final CircleImageView avatar;

        final TextView timestamp;

        UserTextHolder(View view) {
            super(view);
            timestamp = view.findViewById(R.id.tv_timestamp);
            text = view.findViewById(R.id.tv_text_message);
            avatar = view.findViewById(R.id.imageView2);

        }
    }


    private boolean containsLink(String input) {
        return Pattern.compile("\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", Pattern.CASE_INSENSITIVE)
                .matcher(input).find();
    }

    /**
     * Performs a soft delete: it sets messageType to DELETED on
     * Chat/{chatId}/messages/{messageId}, so the row renders with a deleted holder once the item's
     * type reads DELETED. The local list is left unchanged here, and the toasts only report the
     * async outcome.
     */
    private void deleteMessage(String messageId, int position) {

        // update changes only the fields listed in the map. It fails if the document does not
        // exist, and that path shows the failure toast.
        Map<String, Object> map = new HashMap<>();
        map.put("messageType", "DELETED");


        // The chat id comes from the item at the given position, while the message id comes from
        // the caller.
        firestore.collection("Chat")
                .document(messageStore.getItems().get(position).chatId)
                .collection("messages")
                .document(messageId)
                .update(map)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Toast.makeText(context, "Message Deleted", Toast.LENGTH_SHORT).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(context, "Message Deleting Failed", Toast.LENGTH_SHORT).show();
                    }
                });

        Log.d(TAG, "position-" + position + " size-" + messageStore.getItems().size());

        // Deleting the newest message also updates the chat's preview text
        if (position == messageStore.getItems().size() - 1) {
            // The last-position check uses the list size at the moment the menu item is tapped.
            // The preview update is sent at once, without waiting for the message update and
            // without result listeners.
            Map<String, Object> lastMessageUpdate = new HashMap<>();
            lastMessageUpdate.put("lastMessage", "Message Deleted");
            firestore.collection("Chat").document(messageStore.getItems().get(position).chatId).update(lastMessageUpdate);
        }
    }

}
