/*
 * Backend stand-in: chat and connections actions (friends, requests, recommendations, groups,
 * the files sent in chats).
 * "links" rows join two users by uid: {from, to, status "pending" | "friends", room, chat: uids
 * that list the chat}; a request is a pending link from its sender, accepting it makes it a
 * friendship with its own chat room. "groups" rows: {name, pic, room, admin uid, members: user
 * ids}. "chat_notifications" keeps the message notices the server would push to the recipients.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class ChatActions {

    private static final int PAGE_SIZE = 10;

    private ChatActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("friends", call -> {
            JsonObject me = call.me();
            String uid = Store.str(me, "uid");
            JsonArray friends = new JsonArray();
            for (JsonObject link : links(store, uid, "friends")) {
                JsonObject friend = byUid(store, other(link, uid));
                JsonObject row = person(friend);
                row.addProperty("room", Store.str(link, "room"));
                row.addProperty("toUid", Store.str(friend, "uid"));
                row.addProperty("userId", Store.str(friend, "id"));
                row.addProperty("is_messaged", chatListed(link, uid) ? "1" : "0");
                row.addProperty("token", Store.str(friend, "token"));
                friends.add(row);
            }
            JsonObject out = ok(me);
            out.add("friends", friends);
            return out;
        });

        b.on("start_messaging", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject link = link(store, uid, call.need("api_key"), "friends");
            JsonArray chat = new JsonArray();
            chat.add(uid);
            chat.add(other(link, uid));
            link.add("chat", chat);
            return message("false", "Messaging started");
        });

        b.on("stop_messaging", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject link = link(store, uid, call.need("api_key"), "friends");
            link.getAsJsonArray("chat").remove(new JsonPrimitive(uid));
            return message("false", "Chat removed");
        });

        b.on("chatnotification", call -> {
            String from = Store.str(call.me(), "uid");
            notice(store, from, byUid(store, call.need("toUid")), call.need("room"), call.need("message"));
            return message("false", "Notification sent");
        });

        // A chat's picture or document (test_request): its Base64 "file" is kept and served back.
        b.on("test_request", call -> {
            call.me();
            JsonObject out = message("false", "File uploaded");
            out.addProperty("url", store.saveFile(call.need("name"), Base64.getMimeDecoder().decode(call.need("file"))));
            return out;
        });

        b.on("groupchatnotification", call -> {
            String from = Store.str(call.me(), "uid");
            JsonObject group = groupByRoom(store, call.need("groupId"));
            for (JsonObject member : groupPeople(store, group)) {
                if (!from.equals(Store.str(member, "uid"))) {
                    notice(store, from, member, Store.str(group, "room"), call.need("message"));
                }
            }
            return message("false", "Notification sent");
        });

        b.on("pending", call -> {
            JsonObject me = call.me();
            JsonObject out = ok(me);
            out.add("pending", requestRows(store, store.where("links", l -> "pending".equals(Store.str(l, "status"))
                    && Store.str(me, "uid").equals(Store.str(l, "to"))), "from"));
            return out;
        });

        b.on("requested", call -> {
            JsonObject me = call.me();
            JsonObject out = ok(me);
            out.add("requested", requestRows(store, store.where("links", l -> "pending".equals(Store.str(l, "status"))
                    && Store.str(me, "uid").equals(Store.str(l, "from"))), "to"));
            return out;
        });

        b.on("request", call -> {
            String uid = Store.str(call.me(), "uid");
            String to = call.need("friendApiKey");
            if (byUid(store, to) == null || findLink(store, uid, to) != null) {
                return message("true", "Request not sent");
            }
            JsonObject link = new JsonObject();
            link.addProperty("from", uid);
            link.addProperty("to", to);
            link.addProperty("status", "pending");
            store.insert("links", link);
            return message("false", "Request Sent");
        });

        b.on("accept", call -> {
            JsonObject link = received(store, call);
            link.addProperty("status", "friends");
            link.addProperty("room", UUID.randomUUID().toString().replace("-", ""));
            link.add("chat", new JsonArray());
            return message("false", "Request Accepted");
        });

        b.on("reject", call -> {
            store.delete("links", Store.str(received(store, call), "id"));
            return message("false", "Request Rejected");
        });

        b.on("withdraw_friend_request", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject link = link(store, uid, call.need("friend_api_key"), "pending");
            if (!uid.equals(Store.str(link, "from"))) {
                throw new Backend.Failure(403, "not your request");
            }
            store.delete("links", Store.str(link, "id"));
            return message("false", "Request withdrawn");
        });

        b.on("unfriend", call -> {
            String uid = Store.str(call.me(), "uid");
            store.delete("links", Store.str(link(store, uid, call.need("unfriend_api_key"), "friends"), "id"));
            return message("false", "Unfriended");
        });

        b.on("recommended", call -> {
            JsonObject me = call.me();
            String uid = Store.str(me, "uid");
            JsonArray rows = new JsonArray();
            for (JsonObject user : store.where("users", u -> !uid.equals(Store.str(u, "uid")))) {
                JsonObject row = recommendRow(store, uid, user);
                row.addProperty("userDesignation", Store.str(user, "role"));
                row.addProperty("location", location(user));
                row.addProperty("student_year", Store.str(user, "currentYear"));
                row.addProperty("student_type", Store.str(user, "student_type"));
                row.addProperty("inst_id", Store.str(user, "educationalInstitution"));
                rows.add(row);
            }
            JsonObject out = ok(me);
            out.add("recommended", rows);
            return out;
        });

        b.on("sync_filter", call -> {
            JsonObject me = byUid(store, call.need("apiKey"));
            if (me == null) {
                throw new Backend.Failure(401, "unknown user");
            }
            String uid = Store.str(me, "uid");
            String memberType = call.param("member_type", "");
            String institute = call.param("institute_id", "");
            String studentType = call.param("student_type", "");
            String year = call.param("student_current_year", "");
            String place = call.param("clinic_location", "").toLowerCase();
            List<JsonObject> found = store.where("users", u -> !uid.equals(Store.str(u, "uid"))
                    && (memberType.isEmpty() || memberType.equals(Store.str(u, "role").toLowerCase().replace(" ", "_")))
                    && (institute.isEmpty() || institute.equals(Store.str(u, "educationalInstitution")))
                    && (studentType.isEmpty() || studentType.equals(Store.str(u, "student_type")))
                    && (year.isEmpty() || year.equals(Store.str(u, "currentYear")))
                    && (place.isEmpty() || location(u).toLowerCase().contains(place)));
            int page = Integer.parseInt(call.param("current_page", "1"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                rows.add(recommendRow(store, uid, found.get(i)));
            }
            JsonObject out = message("false", "Filtered");
            out.addProperty("total_pages", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            out.add("recommended", rows);
            return out;
        });

        b.on("groups", call -> {
            JsonObject me = call.me();
            JsonArray groups = new JsonArray();
            for (JsonObject group : store.all("groups")) {
                boolean admin = Store.str(me, "uid").equals(Store.str(group, "admin"));
                if (admin || group.getAsJsonArray("members").contains(me.get("id"))) {
                    JsonObject row = Store.pick(group, "name", "pic", "room");
                    row.addProperty("group_id", Integer.parseInt(Store.str(group, "id")));
                    row.addProperty("role", admin ? "Admin" : "Member");
                    groups.add(row);
                }
            }
            JsonObject out = message("false", "Groups");
            out.add("groups", groups);
            return out;
        });

        b.on("addgroup", call -> {
            JsonObject group = new JsonObject();
            group.addProperty("name", call.need("groupName"));
            group.addProperty("pic", picture(store, call.param("pic", "")));
            group.addProperty("room", UUID.randomUUID().toString().replace("-", ""));
            group.addProperty("admin", Store.str(call.me(), "uid"));
            group.add("members", ids(call.need("members")));
            store.insert("groups", group);
            return message("false", "Group created");
        });

        b.on("delete_group", call -> {
            JsonObject group = store.get("groups", call.need("room_id"));
            adminOnly(call, group);
            store.delete("groups", Store.str(group, "id"));
            return message("false", "Group deleted");
        });

        b.on("groupname", call -> {
            JsonObject group = adminOnly(call, groupByRoom(store, call.need("groupId")));
            group.addProperty("name", call.need("name"));
            return message("false", "Name changed");
        });

        b.on("groupicon", call -> {
            JsonObject group = adminOnly(call, groupByRoom(store, call.need("groupId")));
            group.addProperty("pic", picture(store, call.need("pic")));
            return message("false", "Icon changed");
        });

        b.on("groupmembers", call -> {
            JsonObject group = groupByRoom(store, call.need("groupId"));
            JsonArray members = new JsonArray();
            for (JsonElement id : group.getAsJsonArray("members")) {
                members.add(memberRow(store.get("users", id.getAsString()), ""));
            }
            JsonArray admin = new JsonArray();
            admin.add(memberRow(byUid(store, Store.str(group, "admin")), "admin"));
            JsonObject data = new JsonObject();
            data.add("members", members);
            data.add("group_admin_detail", admin);
            JsonObject out = message("false", "Members");
            out.add("data", data);
            return out;
        });

        b.on("managegroup", call -> {
            JsonObject group = groupByRoom(store, call.need("groupId"));
            JsonObject me = call.me();
            JsonArray members = ids(call.need("members"));
            boolean admin = Store.str(me, "uid").equals(Store.str(group, "admin"));
            // A member who is not the admin may only leave: the list must be theirs less themselves.
            JsonArray leaving = group.getAsJsonArray("members").deepCopy();
            leaving.remove(me.get("id"));
            if (!admin && !leaving.equals(members)) {
                throw new Backend.Failure(403, "only the admin manages the group");
            }
            group.add("members", members);
            return message("false", "Group updated");
        });

        b.on("addparticipants", call -> {
            JsonObject me = call.me();
            String uid = Store.str(me, "uid");
            JsonObject group = groupByRoom(store, call.need("groupId"));
            JsonArray rows = new JsonArray();
            for (JsonObject link : links(store, uid, "friends")) {
                JsonObject friend = byUid(store, other(link, uid));
                JsonObject row = new JsonObject();
                row.addProperty("name", name(friend));
                row.addProperty("pic", Store.str(friend, "pic"));
                row.addProperty("userId", Store.str(friend, "id"));
                row.addProperty("designation", Store.str(friend, "role"));
                row.addProperty("status", group.getAsJsonArray("members").contains(friend.get("id")) ? "Member" : "Not Member");
                rows.add(row);
            }
            JsonObject out = message("false", "Participants");
            out.add("addparticipants", rows);
            return out;
        });
    }

    private static JsonObject ok(JsonObject me) {
        JsonObject out = new JsonObject();
        out.addProperty("error", "false");
        out.addProperty("verification_status", Store.str(me, "verification_status"));
        return out;
    }

    private static JsonObject message(String error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject byUid(Store store, String uid) {
        return store.first("users", u -> uid.equals(Store.str(u, "uid")));
    }

    static String name(JsonObject user) {
        return (Store.str(user, "firstName") + " " + Store.str(user, "lastName")).trim();
    }

    static String location(JsonObject user) {
        String location = Store.str(user, "location");
        return location.isEmpty() ? Store.str(user, "clinicLocation") : location;
    }

    /** What a user does and where: "Student, Govt Dental College". */
    private static String position(JsonObject user) {
        String where = Store.str(user, "educationalInstitution");
        for (String field : new String[]{"clinicName", "company"}) {
            where = where.isEmpty() ? Store.str(user, field) : where;
        }
        String what = Store.str(user, "designation").isEmpty() ? Store.str(user, "role") : Store.str(user, "designation");
        return where.isEmpty() ? what : what + ", " + where;
    }

    /** The fields of a person that the friends list reads. */
    private static JsonObject person(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name(user));
        row.addProperty("position", position(user));
        row.addProperty("pic", Store.str(user, "pic"));
        row.addProperty("designation", Store.str(user, "role"));
        row.addProperty("location", location(user));
        row.addProperty("student_year", Store.str(user, "currentYear"));
        row.addProperty("student_type", Store.str(user, "student_type"));
        return row;
    }

    private static JsonArray requestRows(Store store, List<JsonObject> links, String side) {
        JsonArray rows = new JsonArray();
        for (JsonObject link : links) {
            JsonObject user = byUid(store, Store.str(link, side));
            JsonObject row = new JsonObject();
            row.addProperty("userName", name(user));
            row.addProperty("userPic", Store.str(user, "pic"));
            row.addProperty("userDesignation", Store.str(user, "role"));
            row.addProperty("position", position(user));
            row.addProperty("userApi", Store.str(user, "uid"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject recommendRow(Store store, String uid, JsonObject user) {
        JsonObject link = findLink(store, uid, Store.str(user, "uid"));
        JsonObject row = new JsonObject();
        row.addProperty("userName", name(user));
        row.addProperty("userPic", Store.str(user, "pic"));
        row.addProperty("userApi", Store.str(user, "uid"));
        row.addProperty("position", position(user));
        row.addProperty("type", link == null ? "Not Friend" : "friends".equals(Store.str(link, "status")) ? "Friend"
                : uid.equals(Store.str(link, "from")) ? "Requested" : "Pending");
        return row;
    }

    private static JsonObject memberRow(JsonObject user, String groupAdmin) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.str(user, "id"));
        row.addProperty("name", name(user));
        row.addProperty("profilePic", Store.str(user, "pic"));
        row.addProperty("designation", Store.str(user, "role"));
        row.addProperty("group_admin", groupAdmin);
        row.addProperty("member_api_key", Store.str(user, "uid"));
        return row;
    }

    private static String other(JsonObject link, String uid) {
        return uid.equals(Store.str(link, "from")) ? Store.str(link, "to") : Store.str(link, "from");
    }

    private static boolean chatListed(JsonObject link, String uid) {
        return link.has("chat") && link.getAsJsonArray("chat").contains(new JsonPrimitive(uid));
    }

    static List<JsonObject> links(Store store, String uid, String status) {
        return store.where("links", l -> status.equals(Store.str(l, "status"))
                && (uid.equals(Store.str(l, "from")) || uid.equals(Store.str(l, "to"))));
    }

    static JsonObject findLink(Store store, String a, String b) {
        return store.first("links", l -> a.equals(Store.str(l, "from")) && b.equals(Store.str(l, "to"))
                || b.equals(Store.str(l, "from")) && a.equals(Store.str(l, "to")));
    }

    private static JsonObject link(Store store, String a, String b, String status) {
        JsonObject link = findLink(store, a, b);
        if (link == null || !status.equals(Store.str(link, "status"))) {
            throw new Backend.Failure(404, "no " + status + " link");
        }
        return link;
    }

    /** The pending request the asking user received from friendApiKey. */
    private static JsonObject received(Store store, Call call) {
        String uid = Store.str(call.me(), "uid");
        JsonObject link = link(store, uid, call.need("friendApiKey"), "pending");
        if (!uid.equals(Store.str(link, "to"))) {
            throw new Backend.Failure(403, "not a request to you");
        }
        return link;
    }

    private static JsonObject groupByRoom(Store store, String room) {
        JsonObject group = store.first("groups", g -> room.equals(Store.str(g, "room")));
        if (group == null) {
            throw new Backend.Failure(404, "no group " + room);
        }
        return group;
    }

    private static JsonObject adminOnly(Call call, JsonObject group) {
        if (group == null || !Store.str(call.me(), "uid").equals(Store.str(group, "admin"))) {
            throw new Backend.Failure(403, "only the admin changes the group");
        }
        return group;
    }

    private static List<JsonObject> groupPeople(Store store, JsonObject group) {
        List<JsonObject> people = new ArrayList<>();
        people.add(byUid(store, Store.str(group, "admin")));
        group.getAsJsonArray("members").forEach(id -> people.add(store.get("users", id.getAsString())));
        return people;
    }

    /** "3, 7" or "3,7" as user ids. */
    private static JsonArray ids(String list) {
        JsonArray ids = new JsonArray();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String picture(Store store, String base64) {
        return base64.isEmpty() ? "" : store.saveFile("group.png", Base64.getMimeDecoder().decode(base64));
    }

    private static void notice(Store store, String from, JsonObject to, String room, String message) {
        JsonObject notice = new JsonObject();
        notice.addProperty("from", from);
        notice.addProperty("to", Store.str(to, "uid"));
        notice.addProperty("token", Store.str(to, "token"));
        notice.addProperty("room", room);
        notice.addProperty("message", message);
        store.insert("chat_notifications", notice);
    }
}
