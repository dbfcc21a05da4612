/*
 * Backend stand-in: events (lists, detail, interest, free registration, people, create and
 * deactivate, both sent to create_event) and the Instamojo billing service the event payments go
 * through (instamojo_payment, user_event_pay_detail, its payment page, and the SDK order server's
 * /order and /status that InstamojoActivity calls). Billing is a service that is not rebuilt: a
 * payment request or order stays unpaid unless test code marks its row in "instamojo_payments"
 * as "Completed" with a payment_id; only then does reading the payment register the payer. A new
 * event is "pending" until approved (an admin step outside the app: tests set "status" to
 * "approved"); all events lists the approved ones, newest first, ten to a page.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class EventActions {

    private static final int PAGE_SIZE = 10;

    private EventActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("read_events", call -> {
            String me = Store.str(call.me(), "uid");
            boolean mine = "fetch_my_events".equals(call.param("action"));
            return feed(store, me, call.param("current_page"), store.where("events", e -> mine
                    ? me.equals(Store.str(e, "uid")) && !"deactivated".equals(Store.str(e, "status"))
                    : "approved".equals(Store.str(e, "status"))));
        });
        b.on("read_my_pending_events", call -> {
            String me = Store.str(call.me(), "uid");
            return feed(store, me, null, store.where("events", e -> me.equals(Store.str(e, "uid"))
                    && "pending".equals(Store.str(e, "status"))));
        });
        b.on("read_my_registered_events", call -> {
            String me = Store.str(call.me(), "uid");
            return feed(store, me, null, store.where("events", e -> registration(store, Store.str(e, "id"), me) != null
                    && !"deactivated".equals(Store.str(e, "status"))));
        });
        b.on("event_detail", call -> {
            String me = Store.str(call.me(), "uid");
            JsonObject event = store.get("events", call.need("event_id"));
            JsonObject out = feed(store, me, null, event == null ? new ArrayList<>() : new ArrayList<>(List.of(event)));
            if (event != null) {
                JsonObject reg = registration(store, Store.str(event, "id"), me);
                out.getAsJsonArray("event_feed").get(0).getAsJsonObject()
                        .addProperty("payment_id", Store.str(reg, "payment_id"));
            }
            return out;
        });

        b.on("show_interest", call -> {
            String me = Store.str(call.me(), "uid");
            String eventId = call.need("event_id");
            boolean interested = "1".equals(call.need("status"));
            store.deleteWhere("event_interests", r -> eventId.equals(Store.str(r, "event_id")) && me.equals(Store.str(r, "uid")));
            if (interested) {
                JsonObject row = new JsonObject();
                row.addProperty("event_id", eventId);
                row.addProperty("uid", me);
                store.insert("event_interests", row);
            }
            return answer("false", interested ? "Interest submitted" : "Interest removed");
        });

        b.on("register_free_event", call -> {
            String me = Store.str(call.me(), "uid");
            JsonObject event = store.get("events", call.need("event_id"));
            boolean free = event != null && ("0".equals(Store.str(event, "event_price"))
                    || "FREE".equalsIgnoreCase(Store.str(event, "event_price")));
            if (free) {
                register(store, Store.str(event, "id"), me, "", "0");
            }
            JsonObject out = new JsonObject();
            out.addProperty("error", !free);
            out.addProperty("message", free ? "Registered" : "Not a free event");
            out.addProperty("event_id", call.param("event_id"));
            return out;
        });

        b.on("read_interested_people", call -> people(store, call, "event_interests", "interested_people"));
        b.on("read_registered_people", call -> people(store, call, "event_registrations", "registered_people"));

        b.on("create_event", call -> {
            String me = Store.str(call.me(), "uid");
            if ("deactivate".equals(call.param("action"))) {
                JsonObject event = store.get("events", call.need("event_id"));
                if (event == null || !me.equals(Store.str(event, "uid"))) {
                    return answer("true", "Only the event's creator can deactivate it");
                }
                event.addProperty("status", "deactivated");
                return answer("false", "Event deactivated");
            }
            if (call.param("event_name", "").trim().isEmpty()) {
                return answer("true", "Event name is required");
            }
            JsonObject event = new JsonObject();
            event.addProperty("uid", me);
            for (String f : new String[]{"event_name", "event_description", "event_type", "event_price", "event_venue",
                    "event_location", "event_latitude", "event_longitude", "event_college_name", "event_category",
                    "event_start_date", "event_start_time", "event_end_date", "event_end_time", "is_page", "page_id"}) {
                event.addProperty(f, call.param(f, ""));
            }
            JsonArray media = new JsonArray();
            if (call.json != null && call.json.has("event_media")) {
                for (JsonElement image : call.json.getAsJsonArray("event_media")) {
                    JsonObject m = new JsonObject();
                    m.addProperty("url", store.saveFile("event.jpg", Base64.getDecoder().decode(image.getAsString())));
                    media.add(m);
                }
            }
            event.add("event_media", media);
            event.addProperty("status", "pending");
            event.addProperty("event_created_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            store.insert("events", event);
            JsonObject out = answer("false", "Event created");
            out.addProperty("event_id", Store.str(event, "id"));
            return out;
        });

        b.on("instamojo_payment", call -> {
            JsonObject request = new JsonObject();
            request.addProperty("uid", Store.str(call.me(), "uid"));
            for (String f : new String[]{"purpose", "amount", "phone", "buyer_name", "email"}) {
                request.addProperty(f, call.param(f, ""));
            }
            request.addProperty("status", "Pending");
            store.insert("instamojo_payments", request);
            request.addProperty("longurl", b.url() + "/instamojo/pay?id=" + Store.str(request, "id"));
            JsonObject mojo = new JsonObject();
            // This stub reports success for any input, even an empty amount or purpose.
            // Instamojo's payment request API rejects a request without a valid amount and
            // purpose, answering with success false and error messages.
            mojo.addProperty("success", true);
            mojo.add("payment_request", Store.pick(request, "id", "longurl", "purpose", "amount", "status"));
            JsonObject out = new JsonObject();
            out.add("instamojo_response", mojo);
            return out;
        });
        b.on("/instamojo/pay", call -> "Payment page of the billing stand-in: it takes no payment.");

        b.on("user_event_pay_detail", call -> {
            String me = Store.str(call.me(), "uid");
            String eventId = call.need("event_id");
            JsonObject request = store.get("instamojo_payments", call.need("order_id"));
            if (request == null || !me.equals(Store.str(request, "uid"))) {
                throw new Backend.Failure(404, "no such payment request");
            }
            String status = Store.str(request, "status");
            JsonArray payments = new JsonArray();
            if ("Completed".equals(status)) {
                register(store, eventId, me, Store.str(request, "payment_id"), Store.str(request, "amount"));
                JsonObject payment = Store.pick(request, "payment_id", "amount");
                payment.addProperty("status", "Credit");
                payments.add(payment);
            }
            JsonObject detail = Store.pick(request, "id", "amount", "purpose", "status");
            detail.add("payments", payments);
            JsonObject payDetail = new JsonObject();
            payDetail.add("payment_request", detail);
            JsonObject out = answer("false", status);
            out.addProperty("order_id", Store.str(request, "id"));
            out.addProperty("pay_status", status);
            out.add("user_pay_detail", payDetail);
            return out;
        });

        // The Instamojo SDK's order server (InstamojoActivity's Retrofit service).
        b.on("/order", call -> {
            JsonObject order = new JsonObject();
            for (String f : new String[]{"env", "name", "email", "phone", "description", "amount"}) {
                order.addProperty(f, call.param(f, ""));
            }
            order.addProperty("status", "pending");
            store.insert("instamojo_orders", order);
            return Store.pick(order, "id");
        });
        b.on("/status", call -> {
            JsonObject order = store.get("instamojo_orders", call.need("order_id"));
            if (order == null) {
                throw new Backend.Failure(404, "no such order");
            }
            JsonObject out = Store.pick(order, "status", "amount");
            out.addProperty("transaction_id", call.param("transaction_id", ""));
            return out;
        });
    }

    private static JsonObject answer(String error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject registration(Store store, String eventId, String uid) {
        return store.first("event_registrations", r -> eventId.equals(Store.str(r, "event_id")) && uid.equals(Store.str(r, "uid")));
    }

    private static void register(Store store, String eventId, String uid, String paymentId, String amount) {
        if (registration(store, eventId, uid) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("event_id", eventId);
            row.addProperty("uid", uid);
            row.addProperty("payment_id", paymentId);
            row.addProperty("amount", amount);
            store.insert("event_registrations", row);
        }
    }

    /** One page (all when page is null) of events, newest first, as the event lists parse them. */
    private static JsonObject feed(Store store, String me, String page, List<JsonObject> events) {
        events.sort((a, c) -> Store.str(c, "event_created_date").compareTo(Store.str(a, "event_created_date")));
        int pages = (events.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        if (page != null) {
            int from = Math.min(events.size(), (Integer.parseInt(page) - 1) * PAGE_SIZE);
            events = events.subList(from, Math.min(events.size(), from + PAGE_SIZE));
        }
        JsonArray feed = new JsonArray();
        for (JsonObject e : events) {
            String id = Store.str(e, "id");
            JsonObject creator = store.first("users", u -> Store.str(e, "uid").equals(Store.str(u, "uid")));
            JsonObject row = Store.pick(e, "event_name", "event_type", "event_price", "event_location", "event_venue",
                    "event_description", "event_category", "event_start_date", "event_start_time", "event_end_date",
                    "event_end_time", "event_latitude", "event_longitude", "event_college_name", "event_created_date",
                    "event_media");
            row.addProperty("feed_id", id);
            row.addProperty("api_key", Store.str(e, "uid"));
            row.addProperty("user_name", (Store.str(creator, "firstName") + " " + Store.str(creator, "lastName")).trim());
            row.addProperty("user_image", Store.str(creator, "pic"));
            row.addProperty("phone_number", Store.str(creator, "mobile"));
            row.addProperty("account_type", me.equals(Store.str(e, "uid")) ? "admin" : "not_admin");
            row.addProperty("event_registered_people_count", store.where("event_registrations", r -> id.equals(Store.str(r, "event_id"))).size());
            row.addProperty("event_interested_people_count", store.where("event_interests", r -> id.equals(Store.str(r, "event_id"))).size());
            row.addProperty("is_registered", registration(store, id, me) == null ? 0 : 1);
            row.addProperty("is_interested", store.first("event_interests", r -> id.equals(Store.str(r, "event_id"))
                    && me.equals(Store.str(r, "uid"))) == null ? 0 : 1);
            feed.add(row);
        }
        JsonObject out = answer(feed.size() == 0 ? "true" : "false", feed.size() == 0 ? "No events found" : "Events");
        out.add("event_feed", feed);
        out.addProperty("total_pages", String.valueOf(pages));
        return out;
    }

    /** Who is interested in, or registered for, the event in the request. */
    private static JsonObject people(Store store, Call call, String table, String key) {
        call.me();
        String eventId = call.need("event_id");
        JsonObject event = store.get("events", eventId);
        JsonArray people = new JsonArray();
        for (JsonObject r : store.where(table, r -> eventId.equals(Store.str(r, "event_id")))) {
            JsonObject u = store.first("users", x -> Store.str(r, "uid").equals(Store.str(x, "uid")));
            JsonObject p = new JsonObject();
            p.addProperty("user_name", (Store.str(u, "firstName") + " " + Store.str(u, "lastName")).trim());
            p.addProperty("user_image", Store.str(u, "pic"));
            p.addProperty("role", Store.str(u, "role"));
            p.addProperty("api_key", Store.str(u, "uid"));
            if (r.has("payment_id")) {
                p.addProperty("regiter_code", Store.str(r, "payment_id"));
                p.addProperty("event_type", Store.str(event, "event_type"));
                p.addProperty("event_price", Store.str(r, "amount"));
            }
            people.add(p);
        }
        JsonObject out = new JsonObject();
        out.addProperty("error", people.size() == 0);
        out.addProperty("message", people.size() == 0 ? "No people yet" : "People");
        out.add(key, people);
        return out;
    }
}
