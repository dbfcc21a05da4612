/*
 * Backend stand-in: the home feed's actions. Posts of every kind (Feeds, Page, News,
 * Announcements, Discussions) live in the "feeds" table, with their likes, bookmarks, comments,
 * replies, reports and the notifications they raise in tables of their own; cases are read from
 * the "cases" table that the cases actions fill. Every answer is built from those rows for the
 * asking user (the uid in the Authorization header): what one user posts, likes, bookmarks or
 * comments is what the others read, with counts that follow. Banner ads are read from "ads".
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FeedActions {

    /** Posts per page of the feeds action. */
    static final int PAGE_SIZE = 10;

    private static final Pattern URL = Pattern.compile("https?://\\S+");
    private static final Pattern YOUTUBE = Pattern.compile("https?://(?:www\\.|m\\.)?(?:youtube\\.com/watch\\?\\S*v=|youtu\\.be/)([A-Za-z0-9_-]{6,})");
    private static final Pattern IMAGE_FILE = Pattern.compile("(?i).*\\.(png|jpe?g|gif|webp)$");

    private FeedActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("feeds", call -> {
            JsonObject me = call.me();
            String uid = Store.str(me, "uid");
            String type = call.param("type", "Feeds");
            String unitId = call.param("unitId", "");
            Predicate<JsonObject> shown;
            switch (type) {
                case "Page":
                    String pageId = call.param("page_id", "");
                    shown = f -> "Page".equals(Store.str(f, "type")) && pageId.equals(Store.str(f, "pageId"));
                    break;
                case "News":
                    shown = f -> "News".equals(Store.str(f, "type")) && (unitId.isEmpty() || unitId.equals(Store.str(f, "unitId")));
                    break;
                case "Announcements":
                case "Discussions":
                    shown = f -> type.equals(Store.str(f, "type")) && unitId.equals(Store.str(f, "unitId"));
                    break;
                case "All":
                    shown = f -> !unitId.isEmpty() && unitId.equals(Store.str(f, "unitId"));
                    break;
                default:
                    // The home feed: public posts, the asker's own and their connections' private
                    // ones, and page posts.
                    shown = f -> "Page".equals(Store.str(f, "type")) || "Feeds".equals(Store.str(f, "type"))
                            && ("1".equals(Store.str(f, "is_public")) || uid.equals(Store.str(f, "uid"))
                            || friends(store, uid, Store.str(f, "uid")));
            }
            List<JsonObject> rows = newestFirst(store.where("feeds", shown));
            int totalPages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            int page = 1;
            if (call.param("current_page") != null) {
                page = Math.max(1, Integer.parseInt(call.param("current_page")));
                rows = rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE), Math.min(rows.size(), page * PAGE_SIZE));
            }
            JsonArray feeds = new JsonArray();
            for (JsonObject row : rows) {
                feeds.add(feedJson(store, row, uid));
            }
            JsonObject out = answer(feeds.size() > 0, feeds.size() > 0 ? "Feeds" : "No feeds yet");
            out.addProperty("verification_status", Store.str(me, "verification_status"));
            out.addProperty("total_pages", totalPages);
            out.addProperty("current_page", page);
            out.add("feeds", feeds);
            return out;
        });

        b.on("postfeed", call -> {
            JsonObject me = call.me();
            JsonObject body = call.json == null ? new JsonObject() : call.json;
            JsonArray images = body.has("images") && body.get("images").isJsonArray() ? body.getAsJsonArray("images") : new JsonArray();
            String content = call.param("content", "").trim();
            String document = call.param("document", "");
            if (content.isEmpty() && images.size() == 0 && document.isEmpty()) {
                return answer(false, "Write something or add an image or a document");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", Store.str(me, "uid"));
            row.addProperty("type", call.need("type"));
            row.addProperty("unitId", call.param("unitId", ""));
            row.addProperty("pageId", call.param("pageId", ""));
            row.addProperty("is_public", call.param("is_public", "1"));
            row.addProperty("created", System.currentTimeMillis());
            setContent(row, content);
            JsonArray urls = new JsonArray();
            JsonArray names = new JsonArray();
            for (JsonElement image : images) {
                String name = "image" + (urls.size() + 1) + ".jpg";
                urls.add(store.saveFile(name, decode(image.getAsString())));
                names.add(name);
            }
            row.add("images", urls);
            row.add("image_names", names);
            if (!document.isEmpty()) {
                String name = call.param("document_name", "document");
                row.addProperty("document_url", store.saveFile(name, decode(document)));
                row.addProperty("document_name", name);
                row.addProperty("document_extension", call.param("document_extension", ""));
            }
            store.insert("feeds", row);
            return answer(true, "Feed posted");
        });

        b.on("editfeeds", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject row = store.get("feeds", call.need("feedId"));
            if (row == null || !uid.equals(Store.str(row, "uid"))) {
                return answer(false, "You can edit only your own posts");
            }
            String content = call.need("content").trim();
            if (content.isEmpty()) {
                return answer(false, "Write something");
            }
            setContent(row, content);
            return answer(true, "Feed updated");
        });

        b.on("deletefeed", call -> {
            String uid = Store.str(call.me(), "uid");
            String id = call.need("feedId");
            boolean isCase = "Cases".equals(call.param("feed_type"));
            String table = isCase ? "cases" : "feeds";
            JsonObject row = store.get(table, id);
            if (row == null || !uid.equals(Store.str(row, "uid"))) {
                return answer(false, "You can delete only your own posts");
            }
            store.delete(table, id);
            String kind = isCase ? "case" : "feed";
            store.deleteWhere("likes", l -> kind.equals(Store.str(l, "itemType")) && id.equals(Store.str(l, "itemId")));
            store.deleteWhere("bookmarks", m -> id.equals(Store.str(m, "itemId")));
            store.deleteWhere("comments", c -> kind.equals(Store.str(c, "itemType")) && id.equals(Store.str(c, "itemId")));
            store.deleteWhere("notifications", n -> id.equals(Store.str(n, "feed_id")));
            return answer(true, "Feed deleted");
        });

        b.on("report_feed", call -> report(store, call, "feed", "feeds", call.need("feedId")));
        b.on("report_case", call -> report(store, call, "case", "cases", call.need("caseId")));

        b.on("addlike", call -> like(store, call, "feed", "feeds", call.need("feedId")));
        b.on("addCaseLike", call -> like(store, call, "case", "cases", call.need("caseId")));

        b.on("likedpeople", call -> {
            call.me();
            JsonObject out = answer(true, "Liked people");
            out.add("likedBy", likedBy(store, "feed", call.need("feedId")));
            return out;
        });

        b.on("bookmark", call -> {
            String uid = Store.str(call.me(), "uid");
            String id = call.need("itemId");
            String type = call.need("itemType");
            if (store.first("bookmarks", m -> bookmarkOf(m, uid, id)) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("itemId", id);
                row.addProperty("itemType", type);
                store.insert("bookmarks", row);
            }
            return answer(true, "Bookmarked");
        });

        b.on("unbookmark", call -> {
            String uid = Store.str(call.me(), "uid");
            String id = call.need("itemId");
            store.deleteWhere("bookmarks", m -> bookmarkOf(m, uid, id));
            return answer(true, "Bookmark removed");
        });

        b.on("bookmarks", call -> {
            String uid = Store.str(call.me(), "uid");
            String type = call.need("Type");
            JsonArray items = new JsonArray();
            List<JsonObject> marks = store.where("bookmarks", m -> uid.equals(Store.str(m, "uid")) && type.equals(Store.str(m, "itemType")));
            Collections.reverse(marks);
            for (JsonObject mark : marks) {
                JsonObject row = store.get("Cases".equals(type) ? "cases" : "feeds", Store.str(mark, "itemId"));
                if (row != null) {
                    JsonObject item = "Cases".equals(type) ? caseJson(store, row, uid) : feedJson(store, row, uid);
                    item.addProperty("type", type);
                    items.add(item);
                }
            }
            JsonObject out = answer(true, "Bookmarks");
            out.add("Cases".equals(type) ? "cases" : "feeds", items);
            return out;
        });

        b.on("comments", call -> comments(store, call, "feed", call.need("feedId")));
        b.on("caseComments", call -> comments(store, call, "case", call.need("caseId")));
        b.on("postcomment", call -> postComment(store, call, "feed", "feeds", call.need("feedId")));
        b.on("postCaseComment", call -> postComment(store, call, "case", "cases", call.need("caseId")));
        b.on("replies", call -> replies(store, call));
        b.on("caseReplies", call -> replies(store, call));
        b.on("postreply", call -> postReply(store, call));
        b.on("postCaseCommentReply", call -> postReply(store, call));

        b.on("slider_ads", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject ad : store.all("ads")) {
                data.add(Store.pick(ad, "ad_image", "ad_description", "other_images"));
            }
            JsonObject out = answer(true, "Ads");
            out.add("data", data);
            return out;
        });

        b.on("list_notification", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonArray list = new JsonArray();
            for (JsonObject n : newestFirst(store.where("notifications", n -> uid.equals(Store.str(n, "uid"))))) {
                JsonObject from = user(store, Store.str(n, "fromUid"));
                JsonObject item = new JsonObject();
                item.addProperty("notification_id", Store.str(n, "id"));
                item.addProperty("user_name", name(from));
                item.addProperty("user_image", Store.str(from, "pic"));
                item.addProperty("message", Store.str(n, "message"));
                item.addProperty("feed_id", Store.str(n, "feed_id"));
                item.addProperty("feed_type", Store.str(n, "feed_type"));
                item.addProperty("page_name", Store.str(n, "page_name"));
                item.addProperty("time", time(n));
                list.add(item);
            }
            JsonObject out = answer(true, "Notifications");
            out.add("notification_list", list);
            return out;
        });

        b.on("delete_notification", call -> {
            String uid = Store.str(call.me(), "uid");
            String id = call.need("notification_id");
            JsonObject n = store.get("notifications", id);
            if (n == null || !uid.equals(Store.str(n, "uid"))) {
                return answer(false, "No such notification");
            }
            store.delete("notifications", id);
            return answer(true, "Notification Deleted");
        });

        b.on("notification_details", call -> {
            String uid = Store.str(call.me(), "uid");
            String id = call.need("feed_id");
            JsonArray detail = new JsonArray();
            JsonObject feed = "Cases".equals(call.param("feed_type")) ? null : store.get("feeds", id);
            JsonObject aCase = feed == null ? store.get("cases", id) : null;
            if (feed != null) {
                detail.add(feedJson(store, feed, uid));
            } else if (aCase != null) {
                detail.add(caseJson(store, aCase, uid));
            }
            JsonObject out = new JsonObject();
            out.addProperty("error", detail.size() == 0);
            out.addProperty("message", detail.size() == 0 ? "This post is no longer available" : "Notification detail");
            out.add("notification_detail", detail);
            return out;
        });

        b.on("nav_notification_count", call -> {
            call.me();
            JsonObject out = answer(true, "Counts");
            out.addProperty("case_count", store.all("cases").size());
            out.addProperty("page_count", store.all("pages").size());
            out.addProperty("event_count", store.all("events").size());
            out.addProperty("job_count", store.all("jobs").size());
            return out;
        });
    }

    // ANSWERS

    private static JsonObject answer(boolean ok, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", ok ? "false" : "true");
        out.addProperty("message", message);
        return out;
    }

    /**
     * A post as the feed lists read it, for the asking user.
     */
    static JsonObject feedJson(Store store, JsonObject row, String asker) {
        String id = Store.str(row, "id");
        JsonObject poster = user(store, Store.str(row, "uid"));
        JsonObject out = posterJson(store, poster, asker);
        out.addProperty("feedId", Long.parseLong(id));
        out.addProperty("type", "Feeds");
        out.addProperty("feedType", Store.str(row, "type"));
        out.addProperty("content", Store.str(row, "content"));
        out.addProperty("time", time(row));
        out.addProperty("date", time(row));
        out.addProperty("date_compare", Store.str(row, "created"));
        int comments = store.where("comments", c -> "feed".equals(Store.str(c, "itemType")) && id.equals(Store.str(c, "itemId"))).size();
        out.addProperty("comments", comments == 0 ? "No Comments" : String.valueOf(comments));
        addLikes(store, out, "feed", id, asker);
        out.addProperty("isBookmarked", String.valueOf(store.first("bookmarks", m -> bookmarkOf(m, asker, id)) != null));
        out.addProperty("status", asker.equals(Store.str(row, "uid")) ? "Admin" : "User");
        out.addProperty("is_reported", reported(store, "feed", id, asker) ? 1 : 0);
        out.addProperty("youtube_url", Store.str(row, "youtube_url"));
        out.addProperty("youtube_thumbnail", Store.str(row, "youtube_thumbnail"));
        JsonObject link = row.has("link") ? row.getAsJsonObject("link") : null;
        out.addProperty("link_preview_url", link != null);
        JsonObject preview = new JsonObject();
        for (String f : new String[]{"title", "description", "url", "host", "img_url"}) {
            preview.addProperty(f, Store.str(link, f));
        }
        out.add("link_preview", preview);
        out.addProperty("document_name", Store.str(row, "document_name"));
        out.addProperty("document_url", Store.str(row, "document_url"));
        out.addProperty("document_extension", Store.str(row, "document_extension"));
        JsonArray images = row.has("images") ? row.getAsJsonArray("images") : new JsonArray();
        JsonArray media = new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            String name = row.getAsJsonArray("image_names").get(i).getAsString();
            JsonObject m = new JsonObject();
            m.addProperty("type", "image");
            m.addProperty("url", images.get(i).getAsString());
            m.addProperty("fileName", name);
            m.addProperty("extension", name.substring(name.lastIndexOf('.') + 1));
            media.add(m);
        }
        out.add("media", media);
        if ("Page".equals(Store.str(row, "type"))) {
            out.addProperty("page_id", Store.str(row, "pageId"));
            out.addProperty("page_name", Store.str(store.get("pages", Store.str(row, "pageId")), "page_name"));
        }
        return out;
    }

    /**
     * A case as the case lists read it. A case row (written by the cases actions) holds uid,
     * caseTitle, caseSpeciality, query, images (URLs) and created.
     */
    static JsonObject caseJson(Store store, JsonObject row, String asker) {
        String id = Store.str(row, "id");
        JsonObject out = posterJson(store, user(store, Store.str(row, "uid")), asker);
        out.addProperty("type", "case");
        out.addProperty("caseId", id);
        out.addProperty("feedType", "Cases");
        out.addProperty("caseTitle", Store.str(row, "caseTitle"));
        out.addProperty("caseSpeciality", Store.str(row, "caseSpeciality"));
        out.addProperty("content", Store.str(row, "query"));
        out.addProperty("time", time(row));
        int comments = store.where("comments", c -> "case".equals(Store.str(c, "itemType")) && id.equals(Store.str(c, "itemId"))).size();
        out.addProperty("comment", comments == 0 ? "No Comments" : String.valueOf(comments));
        addLikes(store, out, "case", id, asker);
        out.addProperty("isBookmarked", String.valueOf(store.first("bookmarks", m -> bookmarkOf(m, asker, id)) != null));
        out.addProperty("status", asker.equals(Store.str(row, "uid")) ? "Admin" : "User");
        out.addProperty("is_reported", reported(store, "case", id, asker) ? 1 : 0);
        JsonArray media = new JsonArray();
        if (row.has("images")) {
            for (JsonElement url : row.getAsJsonArray("images")) {
                JsonObject m = new JsonObject();
                m.addProperty("type", "image");
                m.addProperty("url", url.getAsString());
                media.add(m);
            }
        }
        out.add("media", media);
        return out;
    }

    /** The poster's part of a post: who they are and how they stand to the asker. */
    private static JsonObject posterJson(Store store, JsonObject poster, String asker) {
        String uid = Store.str(poster, "uid");
        JsonObject out = new JsonObject();
        out.addProperty("api_key", uid);
        out.addProperty("userName", name(poster));
        out.addProperty("userImage", Store.str(poster, "pic"));
        out.addProperty("role", Store.str(poster, "role"));
        out.addProperty("designation", Store.str(poster, "designation"));
        out.addProperty("position", Store.str(poster, "designation"));
        out.addProperty("student_type", Store.str(poster, "student_type"));
        out.addProperty("user_token", Store.str(poster, "token"));
        out.addProperty("room_name", "");
        out.addProperty("is_friend", friends(store, asker, uid));
        out.addProperty("friends_count", ChatActions.links(store, uid, "friends").size());
        return out;
    }

    private static void addLikes(Store store, JsonObject out, String kind, String id, String asker) {
        JsonArray likedBy = likedBy(store, kind, id);
        out.addProperty("likes", likedBy.size());
        out.addProperty("isLiked", store.first("likes", l -> likeOf(l, kind, id, asker)) != null ? 1 : 0);
        out.add("likedBy", likedBy);
    }

    private static JsonArray likedBy(Store store, String kind, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject like : store.where("likes", l -> kind.equals(Store.str(l, "itemType")) && id.equals(Store.str(l, "itemId")))) {
            JsonObject u = user(store, Store.str(like, "uid"));
            JsonObject person = new JsonObject();
            person.addProperty("userName", name(u));
            person.addProperty("userPic", Store.str(u, "pic"));
            person.addProperty("role", Store.str(u, "role"));
            person.addProperty("api_key", Store.str(u, "uid"));
            out.add(person);
        }
        return out;
    }

    // ACTIONS ON A POST

    private static JsonObject like(Store store, Call call, String kind, String table, String id) {
        JsonObject me = call.me();
        String uid = Store.str(me, "uid");
        JsonObject post = store.get(table, id);
        if (post == null) {
            return answer(false, "This post is no longer available");
        }
        store.deleteWhere("likes", l -> likeOf(l, kind, id, uid));
        if ("1".equals(call.need("status"))) {
            JsonObject like = new JsonObject();
            like.addProperty("itemType", kind);
            like.addProperty("itemId", id);
            like.addProperty("uid", uid);
            store.insert("likes", like);
            notify(store, Store.str(post, "uid"), post, uid, kind, "liked your " + ("case".equals(kind) ? "case" : "post"));
        }
        JsonObject out = answer(true, "1".equals(call.param("status")) ? "Liked" : "Unliked");
        out.addProperty("likes", likedBy(store, kind, id).size());
        return out;
    }

    private static JsonObject report(Store store, Call call, String kind, String table, String id) {
        String uid = Store.str(call.me(), "uid");
        if (store.get(table, id) == null) {
            return answer(false, "This post is no longer available");
        }
        if (!reported(store, kind, id, uid)) {
            JsonObject row = new JsonObject();
            row.addProperty("itemType", kind);
            row.addProperty("itemId", id);
            row.addProperty("uid", uid);
            store.insert("reports", row);
        }
        return answer(true, "Reported");
    }

    private static JsonObject comments(Store store, Call call, String kind, String id) {
        call.me();
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("comments", c -> kind.equals(Store.str(c, "itemType")) && id.equals(Store.str(c, "itemId")))) {
            String commentId = Store.str(c, "id");
            JsonObject by = user(store, Store.str(c, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("commentId", commentId);
            item.addProperty("commentBy", name(by));
            item.addProperty("pic", Store.str(by, "pic"));
            item.addProperty("commentText", Store.str(c, "text"));
            item.addProperty("replies", String.valueOf(store.where("replies", r -> commentId.equals(Store.str(r, "commentId"))).size()));
            item.addProperty("type", kind + "_comment");
            list.add(item);
        }
        JsonObject out = answer(list.size() > 0, list.size() > 0 ? "Comments" : "No comments yet");
        out.add("comments", list);
        return out;
    }

    private static JsonObject postComment(Store store, Call call, String kind, String table, String id) {
        String uid = Store.str(call.me(), "uid");
        String text = call.param("comment", "").trim();
        JsonObject post = store.get(table, id);
        if (post == null) {
            return answer(false, "This post is no longer available");
        }
        if (text.isEmpty()) {
            return answer(false, "Write a comment");
        }
        JsonObject row = new JsonObject();
        row.addProperty("itemType", kind);
        row.addProperty("itemId", id);
        row.addProperty("uid", uid);
        row.addProperty("text", text);
        store.insert("comments", row);
        notify(store, Store.str(post, "uid"), post, uid, kind, "commented on your " + ("case".equals(kind) ? "case" : "post"));
        return answer(true, "Comment posted");
    }

    private static JsonObject replies(Store store, Call call) {
        call.me();
        String commentId = call.need("commentId");
        JsonArray list = new JsonArray();
        for (JsonObject r : store.where("replies", r -> commentId.equals(Store.str(r, "commentId")))) {
            JsonObject by = user(store, Store.str(r, "uid"));
            JsonObject item = new JsonObject();
            item.addProperty("replyId", Store.str(r, "id"));
            item.addProperty("replyBy", name(by));
            item.addProperty("pic", Store.str(by, "pic"));
            item.addProperty("replyText", Store.str(r, "text"));
            list.add(item);
        }
        JsonObject out = answer(true, "Replies");
        out.add("replies", list);
        return out;
    }

    private static JsonObject postReply(Store store, Call call) {
        String uid = Store.str(call.me(), "uid");
        String text = call.param("reply", "").trim();
        JsonObject comment = store.get("comments", call.need("commentId"));
        if (comment == null) {
            return answer(false, "This comment is no longer available");
        }
        if (text.isEmpty()) {
            return answer(false, "Write a reply");
        }
        JsonObject row = new JsonObject();
        row.addProperty("commentId", Store.str(comment, "id"));
        row.addProperty("uid", uid);
        row.addProperty("text", text);
        store.insert("replies", row);
        String kind = Store.str(comment, "itemType");
        JsonObject post = store.get("case".equals(kind) ? "cases" : "feeds", Store.str(comment, "itemId"));
        if (post != null) {
            notify(store, Store.str(comment, "uid"), post, uid, kind, "replied to your comment");
        }
        return answer(true, "Reply posted");
    }

    /** Tells a user (the post's owner, or a comment's writer) what another user did. */
    private static void notify(Store store, String to, JsonObject post, String fromUid, String kind, String message) {
        if (to.isEmpty() || to.equals(fromUid)) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("uid", to);
        n.addProperty("fromUid", fromUid);
        n.addProperty("feed_id", Store.str(post, "id"));
        n.addProperty("feed_type", "case".equals(kind) ? "Cases" : Store.str(post, "type"));
        n.addProperty("page_name", Store.str(store.get("pages", Store.str(post, "pageId")), "page_name"));
        n.addProperty("message", message);
        n.addProperty("created", System.currentTimeMillis());
        store.insert("notifications", n);
    }

    // POST CONTENT

    /**
     * The text, and what the server reads from a link in it: a YouTube video and its thumbnail,
     * or the preview of any other page (its host, and as title the link's last path segment).
     */
    private static void setContent(JsonObject row, String content) {
        row.addProperty("content", content);
        row.remove("link");
        row.addProperty("youtube_url", "");
        row.addProperty("youtube_thumbnail", "");
        Matcher youtube = YOUTUBE.matcher(content);
        Matcher link = URL.matcher(content);
        if (youtube.find()) {
            row.addProperty("youtube_url", youtube.group());
            row.addProperty("youtube_thumbnail", "https://img.youtube.com/vi/" + youtube.group(1) + "/0.jpg");
        } else if (link.find()) {
            String url = link.group();
            URI uri = URI.create(url.replace(" ", "%20"));
            String path = uri.getRawPath() == null ? "" : uri.getRawPath().replaceAll("/+$", "");
            String title = path.isEmpty() ? uri.getHost() : URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
            JsonObject preview = new JsonObject();
            preview.addProperty("url", url);
            preview.addProperty("host", uri.getHost());
            preview.addProperty("title", title);
            preview.addProperty("description", content.replace(url, "").trim());
            preview.addProperty("img_url", IMAGE_FILE.matcher(path).matches() ? url : "");
            row.add("link", preview);
        }
    }

    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    // LOOKUPS

    private static boolean bookmarkOf(JsonObject mark, String uid, String itemId) {
        return uid.equals(Store.str(mark, "uid")) && itemId.equals(Store.str(mark, "itemId"));
    }

    private static boolean likeOf(JsonObject like, String kind, String id, String uid) {
        return kind.equals(Store.str(like, "itemType")) && id.equals(Store.str(like, "itemId")) && uid.equals(Store.str(like, "uid"));
    }

    private static boolean reported(Store store, String kind, String id, String uid) {
        return store.first("reports", r -> likeOf(r, kind, id, uid)) != null;
    }

    /** Connections: the chat actions' "links" row between the two, with status "friends". */
    static boolean friends(Store store, String a, String b) {
        JsonObject link = ChatActions.findLink(store, a, b);
        return !a.equals(b) && link != null && "friends".equals(Store.str(link, "status"));
    }

    private static JsonObject user(Store store, String uid) {
        return store.first("users", u -> uid.equals(Store.str(u, "uid")));
    }

    private static String name(JsonObject user) {
        return (Store.str(user, "firstName") + " " + Store.str(user, "lastName")).trim();
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((x, y) -> Long.compare(Long.parseLong(Store.str(y, "id")), Long.parseLong(Store.str(x, "id"))));
        return out;
    }

    private static String time(JsonObject row) {
        String created = Store.str(row, "created");
        Date date = created.isEmpty() ? new Date() : new Date(Long.parseLong(created));
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(date);
    }
}
