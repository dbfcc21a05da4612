/*
 * Backend stand-in: pages. A page lives in the "pages" table (uid of its admin, page_name,
 * page_type, page_description, page_about, page_image, page_cover_pic, status_privacy "0" public
 * or "1" private, page_verification_status); who follows which page in "page_follows" (page_id,
 * uid). A new page is "not_verified" until verified (an admin step outside the app: tests set
 * page_verification_status to "verified"); the app itself shows only verified pages in explore.
 * Posts to a page are the feed actions' "feeds" rows of type Page with its pageId.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;

final class PageActions {

    private PageActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("list_pages", call -> {
            String me = Store.str(call.me(), "uid");
            boolean mine = "my_pages".equals(call.param("action"));
            return list(store, me, store.where("pages", p -> !mine || me.equals(Store.str(p, "uid"))));
        });

        b.on("user_followed_pages", call -> {
            String me = Store.str(call.me(), "uid");
            return list(store, me, store.where("pages", p -> following(store, Store.str(p, "id"), me)));
        });

        b.on("manage_follow_page", call -> {
            String me = Store.str(call.me(), "uid");
            JsonObject page = store.get("pages", call.need("page_id"));
            if (page == null) {
                return answer("true", "This page is no longer available");
            }
            String id = Store.str(page, "id");
            boolean follow = "1".equals(call.need("status"));
            store.deleteWhere("page_follows", f -> id.equals(Store.str(f, "page_id")) && me.equals(Store.str(f, "uid")));
            if (follow) {
                JsonObject row = new JsonObject();
                row.addProperty("page_id", id);
                row.addProperty("uid", me);
                store.insert("page_follows", row);
            }
            return answer("false", follow ? "Page followed" : "Page unfollowed");
        });

        b.on("page_details", call -> {
            String me = Store.str(call.me(), "uid");
            JsonObject page = store.get("pages", call.need("page_id"));
            if (page == null) {
                return answer("true", "This page is no longer available");
            }
            JsonArray details = new JsonArray();
            details.add(pageJson(store, page, me));
            JsonObject out = answer("false", "Page details");
            out.add("page_details", details);
            return out;
        });

        b.on("create_page", call -> {
            String me = Store.str(call.me(), "uid");
            String pageId = call.param("page_id", "");
            JsonObject page = pageId.isEmpty() ? new JsonObject() : store.get("pages", pageId);
            if (page == null || !pageId.isEmpty() && !me.equals(Store.str(page, "uid"))) {
                return answer("true", "Only the page's admin can edit it");
            }
            if (call.param("page_name", "").trim().isEmpty()) {
                return answer("true", "Page name is required");
            }
            for (String f : new String[]{"page_name", "page_type", "page_description", "page_about"}) {
                page.addProperty(f, call.param(f, Store.str(page, f)));
            }
            page.addProperty("status_privacy", call.param("status_privacy", pageId.isEmpty() ? "0" : Store.str(page, "status_privacy")));
            // The form sends a new picture as Base64, and an unchanged one as the URL it had.
            String image = call.param("page_image", "").trim();
            if (!image.isEmpty() && !image.startsWith("http")) {
                image = store.saveFile("page.jpg", Base64.getMimeDecoder().decode(image));
            }
            page.addProperty("page_image", image);
            if (pageId.isEmpty()) {
                page.addProperty("uid", me);
                page.addProperty("page_cover_pic", "");
                page.addProperty("page_verification_status", "not_verified");
                store.insert("pages", page);
            }
            JsonObject out = answer("false", pageId.isEmpty() ? "Page Added" : "Page Edited");
            out.addProperty("page_verified", Store.str(page, "page_verification_status"));
            return out;
        });

        b.on("add_cover_image", call -> {
            JsonObject page = adminsPage(store, call);
            if (page == null) {
                return answer("true", "Only the page's admin can change its cover");
            }
            byte[] cover = Base64.getMimeDecoder().decode(call.need("cover_image"));
            page.addProperty("page_cover_pic", store.saveFile("cover.jpg", cover));
            return answer("false", "Cover image updated");
        });

        b.on("page_followers", call -> {
            call.me();
            String id = call.need("page_id");
            JsonArray list = new JsonArray();
            for (JsonObject f : store.where("page_follows", f -> id.equals(Store.str(f, "page_id")))) {
                JsonObject u = store.first("users", x -> Store.str(f, "uid").equals(Store.str(x, "uid")));
                JsonObject item = new JsonObject();
                item.addProperty("user_name", name(u));
                item.addProperty("user_image", Store.str(u, "pic"));
                item.addProperty("user_api_key", Store.str(u, "uid"));
                list.add(item);
            }
            JsonObject out = answer("false", "Followers");
            out.add("followers_list", list);
            return out;
        });

        b.on("delete_page", call -> {
            JsonObject page = adminsPage(store, call);
            if (page == null) {
                return answer("true", "Only the page's admin can delete it");
            }
            String id = Store.str(page, "id");
            store.delete("pages", id);
            store.deleteWhere("page_follows", f -> id.equals(Store.str(f, "page_id")));
            store.deleteWhere("feeds", f -> "Page".equals(Store.str(f, "type")) && id.equals(Store.str(f, "pageId")));
            return answer("false", "Page deleted");
        });
    }

    private static JsonObject answer(String error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject list(Store store, String me, List<JsonObject> pages) {
        JsonArray list = new JsonArray();
        for (JsonObject page : pages) {
            list.add(pageJson(store, page, me));
        }
        JsonObject out = answer("false", list.size() == 0 ? "No pages yet" : "Pages");
        out.add("page_list", list);
        return out;
    }

    /** A page as the lists and the page screen read it, for the asking user. */
    private static JsonObject pageJson(Store store, JsonObject page, String me) {
        String id = Store.str(page, "id");
        String admin = Store.str(page, "uid");
        JsonObject out = new JsonObject();
        out.addProperty("page_id", id);
        for (String f : new String[]{"page_name", "page_type", "page_description", "page_about", "page_image",
                "page_cover_pic", "status_privacy", "page_verification_status"}) {
            out.addProperty(f, Store.str(page, f));
        }
        out.addProperty("page_followers", String.valueOf(store.where("page_follows", f -> id.equals(Store.str(f, "page_id"))).size()));
        out.addProperty("is_following", following(store, id, me) ? "1" : "0");
        out.addProperty("is_admin", admin.equals(me) ? "admin" : "not_admin");
        out.addProperty("admin_name", name(store.first("users", u -> admin.equals(Store.str(u, "uid")))));
        out.addProperty("api_key", admin);
        return out;
    }

    /** The page named by page_id when the asking user is its admin, else null. */
    private static JsonObject adminsPage(Store store, Call call) {
        String me = Store.str(call.me(), "uid");
        JsonObject page = store.get("pages", call.need("page_id"));
        return page != null && me.equals(Store.str(page, "uid")) ? page : null;
    }

    private static boolean following(Store store, String pageId, String uid) {
        return store.first("page_follows", f -> pageId.equals(Store.str(f, "page_id")) && uid.equals(Store.str(f, "uid"))) != null;
    }

    private static String name(JsonObject user) {
        return (Store.str(user, "firstName") + " " + Store.str(user, "lastName")).trim();
    }
}
