/*
 * Drives the messenger end to end under Robolectric: each test seeds users, friendships or groups
 * through the base classes, opens the home screen's messenger tab as one user, clicks through the
 * chat, chat-list, group-creation and group-management screens, and then checks both what the
 * screens show and what the stub backend or Firestore received. The private helpers chain the base
 * class's tab, page, list, row and next so that one call reaches an open ChatActivity, after which
 * send and messages drive it. Some tests switch users partway through and reopen the tab as the
 * other member to read what the first one sent.
 */
package com.quaroza.android.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;
import com.himangi.imagepreview.PreviewFile;
import com.quaroza.android.ImagePreviewClasses.ImageViewerActivity;
import com.quaroza.android.R;
import com.quaroza.android.helpers.ImagePickerActivity;
import com.quaroza.android.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import droidninja.filepicker.FilePickerActivity;

import stub.backend.Call;

public class MessengerTest extends ChatAppTest {

    /** Opens a row of the user's chat list, which holds two chats. */
    private ChatActivity openChat(JsonObject user, int position) {
        // page waits until the messenger tab's pager holds a FriendsFragment before casting it, so
        // the view used below already exists.
        FriendsFragment chats = page(tab(user, R.id.button_navigation_messenger), FriendsFragment.class);
        // list waits until the adapter reports exactly two rows and lays the list out at 1080 by
        // 4000, which lets row find a view holder for the position. A chat list of any other size
        // never meets the wait, so callers seed two chats for the user first.
        row(list(chats.getView(), R.id.friend_list_recycler_view, 2), position).performClick();
        // next passes over activities of other types started earlier, such as Dexter's permission
        // screen, and returns the created ChatActivity.
        return next(chats.getActivity(), ChatActivity.class);
    }

    /**
     * Types the text and presses send, then pumps 100 ms so the send's work runs before the caller
     * inspects the messages.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(text);
        chat.findViewById(R.id.send_Button).performClick();
        Host.pump(100);
    }

    /**
     * The window's decor view is the root because the chat's list lives in an activity, not a
     * fragment. The count is the exact number of messages to wait for.
     */
    private static RecyclerView messages(ChatActivity chat, int count) {
        return list(chat.getWindow().getDecorView(), R.id.chat_recycler_view, count);
    }

    /** Text, image and document messages sent by one member show on the other's screen. */
    @Test
    public void textImageAndDocumentMessagesReachTheFriend() throws Exception {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        befriend(alice, bob, true);
        // Alice and Bob each get a second friend, so both chat lists have the two rows openChat
        // requires. Position 0 is then expected to be their shared chat for either user.
        befriend(alice, user("Student", "Carol", "Chand"), true);
        befriend(bob, user("Student", "Dan", "Dey"), true);

        ChatActivity chat = openChat(alice, 0);
        // A message of only spaces is sent first, and the next assertion expects zero messages, so
        // blank input must add nothing.
        send(chat, "   ");
        assertEquals(0, messages(chat, 0).getAdapter().getItemCount());
        send(chat, "See the x-ray");
        chat.findViewById(R.id.chat_attach_image).performClick();
        // Picks the second entry of the attach dialog. The following step then expects
        // ImagePickerActivity to have been started.
        pickItem(1);
        File photo = new File(chat.getCacheDir(), "xray.jpg");
        // These three bytes come back at the end, when Bob downloads the picture from the URL the
        // backend served.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picker's result is faked as RESULT_OK with the file's Uri under the "path" extra.
        answer(chat, next(chat, ImagePickerActivity.class).getIntent(), Activity.RESULT_OK,
                new Intent().putExtra("path", Uri.fromFile(photo)));
        // Two messages: the text and the image.
        messages(chat, 2);
        chat.findViewById(R.id.chat_attach_document).performClick();
        File report = new File(chat.getCacheDir(), "report.pdf");
        Files.write(report.toPath(), new byte[]{4, 5});
        // The document picker's result carries the list of chosen paths under SELECTED_DOCS, here
        // one PDF.
        ArrayList<String> docs = new ArrayList<>(Collections.singletonList(report.getPath()));
        answer(chat, next(chat, FilePickerActivity.class).getIntent(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_DOCS", docs));
        assertEquals(3, messages(chat, 3).getAdapter().getItemCount());
        // For a document, the notification's message is the file name, not a text body.
        assertEquals("report.pdf", backend.lastCall("chatnotification").param("message"));

        // Bob's row 0 is his chat with Alice, so he reads the three messages she sent.
        ChatActivity bobsChat = openChat(bob, 0);
        RecyclerView received = messages(bobsChat, 3);
        assertEquals("See the x-ray", text(row(received, 0), R.id.tv_text_message));
        assertEquals("Alice Arora", text(row(received, 0), R.id.from_tv));
        // The image message's row is expected to have view type 5.
        assertEquals(5, received.getAdapter().getItemViewType(1));
        // The row splits "report.pdf" into the name "report" and the upper-cased extension "PDF".
        assertEquals("report", text(row(received, 2), R.id.tv_doc_name));
        assertEquals("PDF", text(row(received, 2), R.id.tv_doc_extension));
        // The friend loads the picture and the document from the URLs the backend served.
        row(received, 1).performClick();
        // Clicking the image row starts an activity whose IMAGE_LIST extra holds PreviewFile
        // items. The first item's URL is read back and then downloaded.
        String picture = ((ArrayList<PreviewFile>) shadowOf(bobsChat).getNextStartedActivity()
                .getSerializableExtra(ImageViewerActivity.IMAGE_LIST)).get(0).getImageURL();
        assertArrayEquals(new byte[]{1, 2, 3}, served(picture));
        row(received, 2).performClick();
        // Clicking the document row starts an activity whose data string is the document's URL.
        assertArrayEquals(new byte[]{4, 5}, served(shadowOf(bobsChat).getNextStartedActivity().getDataString()));
    }

    /**
     * Asserts the URL lies under the backend's /files/ path, using the URL as the failure message.
     * It then opens the URL and returns every byte read.
     */
    private byte[] served(String url) throws Exception {
        assertTrue(url, url.startsWith(backend.url() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A long press on my message deletes it, here and as the room's last message. */
    @Test
    public void deletingMyLastMessage() {
        JsonObject alice = user("Student", "Alice", "Arora");
        String room = befriend(alice, user("Academician", "Bob", "Bose"), true);
        // The second friendship gives Alice the two chat rows that openChat waits for.
        befriend(alice, user("Student", "Carol", "Chand"), true);
        Map<String, Object> roomDoc = new HashMap<>();
        // Every changed document of the Chat collection has its fields merged into one map, so a
        // later change overwrites an earlier lastMessage.
        FirebaseFirestore.getInstance().collection("Chat").addSnapshotListener((snapshots, e) ->
                snapshots.getDocumentChanges().forEach(c -> roomDoc.putAll(c.getDocument().getData())));

        ChatActivity chat = openChat(alice, 0);
        send(chat, "Hi");
        send(chat, "Sent by mistake");
        // Long-presses the second message, "Sent by mistake".
        row(messages(chat, 2), 1).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with its first item, which the test expects to
        // be the delete action.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Host.waitFor("the deletion", () -> "Message Deleted".equals(roomDoc.get("lastMessage")));
        // The deleted message keeps its row, still two messages, with its text replaced. The
        // earlier message is unchanged.
        assertEquals("Message Deleted", text(row(messages(chat, 2), 1), R.id.tv_text_message));
        assertEquals("Hi", text(row(messages(chat, 2), 0), R.id.tv_text_message));
        assertEquals("Message Deleted", ShadowToast.getTextOfLatestToast());
    }

    /** A message sent in a room reaches the other member's chat list with its time and unread count. */
    @Test
    public void chatListShowsLastMessageAndUnreadCount() {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        String room = befriend(alice, bob, true);
        befriend(alice, user("Student", "Carol", "Chand"), true);

        ChatActivity chat = openChat(alice, 0);
        // The toolbar shows the friend's full name.
        assertEquals("Bob Bose", text(chat.findViewById(R.id.chat_toolbar), R.id.chat_toolbar_text));
        send(chat, "Hello Bob");
        Host.waitFor("the notice", () -> backend.lastCall("chatnotification") != null);
        Call notice = backend.lastCall("chatnotification");
        // The notice is addressed to Bob's uid and carries the typed text.
        assertEquals(str(bob, "uid"), notice.param("toUid"));
        assertEquals("Hello Bob", notice.param("message"));

        // tab logs in as Bob and launches a fresh home screen.
        Fragment messenger = tab(bob, R.id.button_navigation_messenger);
        View chats = page(messenger, FriendsFragment.class).getView();
        // Bob's only friend is Alice, so his chat list has one row.
        RecyclerView rows = list(chats, R.id.friend_list_recycler_view, 1);
        // The row is re-read on every check until the last message arrives from Firestore.
        Host.waitFor("the last message", () -> text(row(rows, 0), R.id.friend_chat_list_last_message).equals("Hello Bob"));
        assertEquals("Alice Arora", text(row(rows, 0), R.id.friend_chat_list_name));
        // The time reads as three two-digit fields joined by slashes, then hh:mm and AM or PM.
        assertTrue(text(row(rows, 0), R.id.message_timing).matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d [AP]M"));
        // The device's push receiver, which counts unread messages per room, is not in the project:
        // the test sends what it broadcasts ("MyData").
        HashMap<String, Integer> counts = new HashMap<>();
        // The unread count is keyed by the room id that befriend returned. It is sent on the
        // "MyData" action under "msgCountHashMap".
        counts.put(room, 1);
        LocalBroadcastManager.getInstance(chats.getContext()).sendBroadcast(new Intent("MyData").putExtra("msgCountHashMap", counts));
        Host.pump(200);
        // The list is fetched again so that the row is checked after the broadcast has been
        // handled.
        View alicesRow = row(list(chats, R.id.friend_list_recycler_view, 1), 0);
        assertEquals("1", text(alicesRow, R.id.message_count_tv));
        assertEquals(View.VISIBLE, alicesRow.findViewById(R.id.message_count_tv).getVisibility());
    }

    /** The new-chat button lists the friends not yet messaged; picking one starts the chat. */
    @Test
    public void newChatStartsMessagingAFriend() {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        // Passing false here leaves Alice's chat list empty, as the awaited empty-list text shows,
        // while both users stay friends for the dialog.
        befriend(alice, bob, false);
        befriend(alice, user("Student", "Carol", "Chand"), false);

        FriendsFragment chats = page(tab(alice, R.id.button_navigation_messenger), FriendsFragment.class);
        Host.waitFor("the empty list", () -> text(chats.getView(), R.id.group_list_text).equals("Please add new chat to message..."));
        chats.getView().findViewById(R.id.creating_group_floating_button).performClick();
        // Waits for a dialog that is actually showing, not just created.
        Host.waitFor("the friends dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Walks up from the dialog's recycler to its root view so that list can search the
        // dialog's own view tree.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.friend_list_recycler_view).getRootView();
        RecyclerView friends = list(dialog, R.id.friend_list_recycler_view, 2);
        // Carol is the second row, so the click on row 0 picks Bob.
        assertEquals("Carol Chand", text(row(friends, 1), R.id.friend_chat_list_name));
        row(friends, 0).performClick();
        ChatActivity chat = next(chats.getActivity(), ChatActivity.class);
        assertEquals("Bob Bose", text(chat.findViewById(R.id.chat_toolbar), R.id.chat_toolbar_text));
        // The start_messaging call carries the chosen friend's uid in its api_key parameter.
        assertEquals(str(bob, "uid"), backend.lastCall("start_messaging").param("api_key"));
        // The link stored for Bob must contain Alice's uid as a quoted JSON value followed by
        // another element or field.
        assertTrue(backend.store.first("links", l -> str(l, "to").equals(str(bob, "uid"))).toString().contains(str(alice, "uid") + "\",\""));
    }

    /** The groups page of the user's messenger tab. */
    private FragmentMessangerNew.GroupsFragment groups(JsonObject user) {
        // tab logs in as the user and opens the messenger tab.
        Fragment messenger = tab(user, R.id.button_navigation_messenger);
        ((TabLayout) messenger.getView().findViewById(R.id.tabsMessenger)).getTabAt(1).select();
        // The second tab of tabsMessenger shows the groups page, which page then waits for.
        return page(messenger, FragmentMessangerNew.GroupsFragment.class);
    }

    /** The groups page lists my groups with their last message; a row opens the group's chat. */
    @Test
    public void groupsListAndGroupChat() {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        // Alice administers Study Circle with Bob as a member; Bob administers Ortho Club with
        // Alice as a member. With an empty store, group names their rooms group1 and group2.
        String study = group("Study Circle", alice, bob);
        group("Ortho Club", bob, alice);
        Map<String, Object> welcome = new HashMap<>();
        welcome.put("lastMessage", "Welcome");
        welcome.put("messageType", "TXT");
        welcome.put("timeReference", System.currentTimeMillis());
        // Study Circle's last message is written straight to the Chat document named after its
        // room.
        FirebaseFirestore.getInstance().collection("Chat").document(study).set(welcome);

        FragmentMessangerNew.GroupsFragment groups = groups(alice);
        RecyclerView rows = list(groups.getView(), R.id.group_list_recycler_view, 2);
        // The list is looked up anew on every check, because rows can be rebound when the
        // Firestore data lands.
        Host.waitFor("the last message", () -> text(row(list(groups.getView(), R.id.group_list_recycler_view, 2), 0),
                R.id.friend_chat_list_last_message).equals("Welcome"));
        assertEquals("Ortho Club", text(row(rows, 1), R.id.friend_chat_list_name));
        // The click goes to the row's chat_list_container view rather than the row itself.
        row(rows, 0).findViewById(R.id.chat_list_container).performClick();
        ChatActivity chat = next(groups.getActivity(), ChatActivity.class);
        assertEquals("Study Circle", text(chat.findViewById(R.id.chat_toolbar), R.id.chat_toolbar_text));
        send(chat, "Hi all");
        Host.waitFor("the notice", () -> !backend.store.all("chat_notifications").isEmpty());
        JsonObject notice = backend.store.all("chat_notifications").get(0);
        assertEquals(str(bob, "uid"), str(notice, "to"));
        assertEquals("Hi all", str(notice, "message"));
        // Exactly one notice is sent, addressed to Bob and not to Alice, the sender.
        assertEquals(1, backend.store.all("chat_notifications").size());
    }

    /** A new group needs a name and members; it is kept with its admin and members. */
    @Test
    public void creatingAGroup() {
        JsonObject alice = user("Student", "Alice", "Arora");
        befriend(alice, user("Academician", "Bob", "Bose"), false);
        JsonObject carol = user("Student", "Carol", "Chand");
        // Two friends give the member picker the two rows awaited below.
        befriend(alice, carol, false);

        FragmentMessangerNew.GroupsFragment groups = groups(alice);
        groups.getView().findViewById(R.id.create_group_button).performClick();
        CreateNewGroup create = next(groups.getActivity(), CreateNewGroup.class);
        RecyclerView friends = list(create.getWindow().getDecorView(), R.id.group_members_recycler, 2);
        EditText name = create.findViewById(R.id.group_name_et);
        create.findViewById(R.id.add_group_button).performClick();
        // Pressing add with no name sets this error on the name field.
        assertEquals("Group Name Required", String.valueOf(name.getError()));
        name.setText("Study Circle");
        // Row 1 is expected to be Carol, since the stored members list below holds only her id.
        row(friends, 1).performClick();
        create.findViewById(R.id.add_group_button).performClick();
        Host.waitFor("the screen to close", create::isFinishing);
        JsonObject group = backend.store.first("groups", g -> str(g, "name").equals("Study Circle"));
        assertEquals(str(alice, "uid"), str(group, "admin"));
        // Only the picked friend's id is stored as a member; Alice is kept as admin, not in
        // members.
        assertEquals("[\"" + str(carol, "id") + "\"]", group.get("members").toString());
    }

    /** The admin renames the group, changes its icon, adds and removes members, searches them, deletes the group. */
    @Test
    public void managingAGroup() throws Exception {
        JsonObject alice = user("Student", "Alice", "Arora");
        JsonObject bob = user("Academician", "Bob", "Bose");
        JsonObject carol = user("Student", "Carol", "Chand");
        JsonObject dan = user("Student", "Dan", "Dey");
        // Bob, Carol, Dan and Erin all become Alice's friends, so Dan and Erin remain as
        // candidates to add.
        for (JsonObject friend : new JsonObject[]{bob, carol, dan, user("Student", "Erin", "Eapen")}) {
            befriend(alice, friend, false);
        }
        // Alice is admin; Bob and Carol are members.
        group("Study Circle", alice, bob, carol);

        FragmentMessangerNew.GroupsFragment groups = groups(alice);
        row(list(groups.getView(), R.id.group_list_recycler_view, 1), 0).performClick();
        ChatActivity chat = next(groups.getActivity(), ChatActivity.class);
        chat.findViewById(R.id.chat_toolbar).performClick();
        GroupMembers members = next(chat, GroupMembers.class);
        View screen = members.getWindow().getDecorView();
        // The list shows three rows while the header counts two participants, one row more than
        // the group's members entries.
        RecyclerView rows = list(screen, R.id.group_member_list_recycler, 3);
        assertEquals("2 Participants", text(screen, R.id.txtViewParticipantList));

        members.findViewById(R.id.imagViewPencil).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_dialog_edit)).setText("Ortho Circle");
        rename.findViewById(R.id.btn_dialog_edit).performClick();
        // The store holds only this group, so the first entry is the one renamed.
        Host.waitFor("the new name", () -> str(backend.store.all("groups").get(0), "name").equals("Ortho Circle"));

        members.findViewById(R.id.img_group_profile_pic).performClick();
        // The first entry of the icon's list dialog leads to ImagePickerActivity here, unlike the
        // second entry used in the chat test.
        pickItem(0);
        File icon = new File(members.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // An 8 by 8 PNG is written instead of raw bytes. The picture bytes returned to the
            // chat later are expected to be non-empty.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(members, next(members, ImagePickerActivity.class).getIntent(), Activity.RESULT_OK,
                new Intent().putExtra("path", Uri.fromFile(icon)));
        // Once uploaded, the group's pic holds a backend /files/ URL.
        Host.waitFor("the icon", () -> str(backend.store.all("groups").get(0), "pic").contains("/files/"));

        members.findViewById(R.id.tvAddParticipant).performClick();
        AddParticipantToGroup add = next(members, AddParticipantToGroup.class);
        // The candidates are the two friends not yet in the group, with Dan listed first.
        RecyclerView candidates = list(add.getWindow().getDecorView(), R.id.participant_list_recycler, 2);
        assertEquals("Dan Dey", text(row(candidates, 0), R.id.adding_group_list_name));
        row(candidates, 0).performClick();
        add.findViewById(R.id.float_add_part).performClick();
        Host.waitFor("the participant", add::isFinishing);
        // The members screen is handed result code 101 for the add screen's intent, after which
        // its list grows to four rows.
        answer(members, add.getIntent(), 101, new Intent());
        rows = list(screen, R.id.group_member_list_recycler, 4);

        // Carol is removed while a search shows only her row: the others stay in the group.
        ((EditText) members.findViewById(R.id.etSearch)).setText("ca");
        // With "ca" in the search box, only Carol's row shows, so this delete targets her.
        row(list(screen, R.id.group_member_list_recycler, 1), 0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Bob and Dan stay, in that order, after Carol's removal.
        Host.waitFor("the removal", () -> backend.store.all("groups").get(0).get("members").toString()
                .equals("[\"" + str(bob, "id") + "\",\"" + str(dan, "id") + "\"]"));
        // The count waits for the lower-case "participants" text, unlike the header checked at the
        // start.
        Host.waitFor("the count", () -> text(screen, R.id.txtViewParticipantList).equals("2 participants"));

        ((EditText) members.findViewById(R.id.etSearch)).setText("da");
        assertEquals("Dan Dey", text(row(list(screen, R.id.group_member_list_recycler, 1), 0), R.id.tv_name));
        // Dan's delete button stays enabled after the earlier removal.
        assertTrue(row(list(screen, R.id.group_member_list_recycler, 1), 0).findViewById(R.id.ivDelete).isEnabled());
        // Back in the chat, the header gets the changed icon's bytes; then the members screen opens again.
        members.onBackPressed();
        // Leaving the members screen sets a result carrying the changed icon's bytes under
        // "picture".
        assertTrue(shadowOf(members).getResultIntent().getByteArrayExtra("picture").length > 0);
        chat.findViewById(R.id.chat_toolbar).performClick();
        members = next(chat, GroupMembers.class);

        members.findViewById(R.id.deleteGroup).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete removes the group from the store, and the members screen then
        // finishes.
        Host.waitFor("the deletion", () -> backend.store.all("groups").isEmpty());
        Host.waitFor("the screen to close", members::isFinishing);
    }
}
