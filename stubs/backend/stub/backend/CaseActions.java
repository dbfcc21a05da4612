/*
 * Backend stand-in: cases and units. A case lives in the "cases" table that FeedActions reads
 * (uid, caseTitle, caseSpeciality, query, images as URLs, created) with the rest of what the case
 * form sends: symptoms, age, gender, patientHistory, vitals, generalExamination, systemic,
 * is_public and edited. Sharing a case adds a "case_shares" row (caseId, uid, toUid). A case's
 * page is served under /cases/view. Units are the seeded "departments": a user's units are the
 * ids kept on their user row by addunits, and until they choose, the department they registered in.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Binds the case and unit handlers to a Backend through register. Every handler but the
 * /cases/view page finds the asker with call.me(), so an unknown Authorization uid ends in a 401
 * before any work. Who sees a case is decided by canSee, which builds on sharedWith and
 * FeedActions.friends. Lists come from newestFirst, which sorts on the rows' numeric id field,
 * largest first. addUserCase either fills a new row and inserts it or rewrites one of the asker's
 * existing rows. getCaseDetail reads those fields back under the names the case form expects. The
 * unit handlers share myUnits, units and unitJson, and answers use answer, with "error" as the
 * text "true" or "false".
 */
final class CaseActions {

    private CaseActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // The cases tab: public cases, the asker's own, their connections' and those shared with them.
        b.on("cases", call -> {
            String uid = Store.str(call.me(), "uid");
            List<JsonObject> rows = newestFirst(store.where("cases", c -> canSee(store, c, uid)));
            int size = FeedActions.PAGE_SIZE;
            int totalPages = (rows.size() + size - 1) / size;
            int page = Math.max(1, Integer.parseInt(call.param("current_page", "1")));
            JsonArray cases = new JsonArray();
            for (JsonObject row : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))) {
                cases.add(FeedActions.caseJson(store, row, uid));
            }
            JsonObject out = answer(!rows.isEmpty(), rows.isEmpty() ? "No cases yet" : "Cases");
            out.addProperty("total_pages", totalPages);
            out.addProperty("current_page", page);
            out.add("cases", cases);
            return out;
        });

        // A new case, or with edited "1" a new version of the asker's case that caseId names.
        b.on("addUserCase", call -> {
            String uid = Store.str(call.me(), "uid");
            String title = call.param("caseTitle", "").trim();
            if (title.isEmpty()) {
                return answer(false, "Give the case a title");
            }
            JsonObject row;
            if ("1".equals(call.param("edited"))) {
                row = store.get("cases", call.param("caseId"));
                if (row == null || !uid.equals(Store.str(row, "uid"))) {
                    return answer(false, "You can edit only your own cases");
                }
                row.addProperty("edited", "1");
            } else {
                row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("created", System.currentTimeMillis());
                row.addProperty("edited", "0");
            }
            row.addProperty("caseTitle", title);
            for (String f : new String[]{"caseSpeciality", "query", "age", "gender", "patientHistory", "vitals",
                    "generalExamination", "systemic"}) {
                row.addProperty(f, call.param(f, "").trim());
            }
            row.addProperty("is_public", call.param("case_is_public", "1"));
            JsonArray symptoms = new JsonArray();
            if (call.json != null && call.json.has("symptoms")) {
                for (JsonElement s : call.json.getAsJsonArray("symptoms")) {
                    JsonObject symptom = new JsonObject();
                    symptom.addProperty("symptom", Store.str(s.getAsJsonObject(), "Symptoms"));
                    symptom.addProperty("duration", Store.str(s.getAsJsonObject(), "Duration"));
                    symptom.addProperty("details", Store.str(s.getAsJsonObject(), "Details"));
                    symptoms.add(symptom);
                }
            }
            row.add("symptoms", symptoms);
            // The images come as Base64 texts joined by ", ".
            JsonArray images = new JsonArray();
            for (String image : call.param("caseImage", "").split(",")) {
                if (!image.trim().isEmpty()) {
                    images.add(store.saveFile("case" + (images.size() + 1) + ".jpg", Base64.getMimeDecoder().decode(image.trim())));
                }
            }
            row.add("images", images);
            if (!row.has("id")) {
                store.insert("cases", row);
            }
            return answer(true, "Case added");
        });

        // The whole case, as the case form reads it back to edit it.
        b.on("getCaseDetail", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject row = store.get("cases", call.need("caseid"));
            if (row == null || !canSee(store, row, uid)) {
                return answer(false, "This case is no longer available");
            }
            String id = Store.str(row, "id");
            JsonArray symptoms = new JsonArray();
            for (JsonElement s : array(row, "symptoms")) {
                JsonObject symptom = new JsonObject();
                symptom.addProperty("case_Id", id);
                symptom.addProperty("symtoms", Store.str(s.getAsJsonObject(), "symptom"));
                symptom.addProperty("duration", Store.str(s.getAsJsonObject(), "duration"));
                symptom.addProperty("details", Store.str(s.getAsJsonObject(), "details"));
                symptoms.add(symptom);
            }
            JsonArray images = new JsonArray();
            for (JsonElement url : array(row, "images")) {
                JsonObject image = new JsonObject();
                image.addProperty("url", url.getAsString());
                images.add(image);
            }
            JsonArray specialities = new JsonArray();
            for (String speciality : Store.str(row, "caseSpeciality").split(", ")) {
                if (!speciality.isEmpty()) {
                    JsonObject s = new JsonObject();
                    s.addProperty("speciality", speciality);
                    specialities.add(s);
                }
            }
            JsonObject out = answer(true, "Case detail");
            out.add("caseSymtoms", symptoms);
            out.add("caseImage", images);
            out.add("CaseSpeciality", specialities);
            out.addProperty("CaseTitle", Store.str(row, "caseTitle"));
            out.addProperty("Age", Store.str(row, "age"));
            out.addProperty("Gender", Store.str(row, "gender"));
            // The form sends the history's line breaks as markup; it edits them as line breaks.
            out.addProperty("PatientHistory", Store.str(row, "patientHistory").replace("<br/>", "\n"));
            out.addProperty("Vitals", Store.str(row, "vitals"));
            out.addProperty("GeneralExaminaiton", Store.str(row, "generalExamination"));
            out.addProperty("Systemic", Store.str(row, "systemic"));
            out.addProperty("Query", Store.str(row, "query"));
            return out;
        });

        b.on("getUserCases", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonArray list = new JsonArray();
            for (JsonObject row : newestFirst(store.where("cases", c -> uid.equals(Store.str(c, "uid"))))) {
                JsonObject item = new JsonObject();
                item.addProperty("case_Id", Store.str(row, "id"));
                item.addProperty("case_title", Store.str(row, "caseTitle"));
                item.addProperty("case_speciality", Store.str(row, "caseSpeciality"));
                item.addProperty("is_edited", Store.str(row, "edited"));
                list.add(item);
            }
            JsonObject out = answer(list.size() > 0, list.size() > 0 ? "Your cases" : "No cases yet");
            out.add("caselist", list);
            return out;
        });

        b.on("sharedCases", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonArray list = new JsonArray();
            for (JsonObject row : newestFirst(store.where("cases", c -> sharedWith(store, c, uid)))) {
                JsonObject item = new JsonObject();
                item.addProperty("caseId", Store.str(row, "id"));
                item.addProperty("caseTitle", Store.str(row, "caseTitle"));
                item.addProperty("speciality", Store.str(row, "caseSpeciality"));
                item.addProperty("is_edited", Store.str(row, "edited"));
                list.add(item);
            }
            JsonObject out = answer(list.size() > 0, list.size() > 0 ? "Shared cases" : "No cases shared with you yet");
            out.add("shared_cases", list);
            return out;
        });

        b.on("shareCase", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject row = store.get("cases", call.need("caseid"));
            if (row == null || !uid.equals(Store.str(row, "uid"))) {
                return answer(false, "You can share only your own cases");
            }
            String caseId = Store.str(row, "id");
            int shared = 0;
            for (String to : call.param("share_to", "").split(",")) {
                String toUid = to.trim();
                if (store.first("users", u -> toUid.equals(Store.str(u, "uid"))) != null && !toUid.equals(uid)) {
                    if (!sharedWith(store, row, toUid)) {
                        JsonObject share = new JsonObject();
                        share.addProperty("caseId", caseId);
                        share.addProperty("uid", uid);
                        share.addProperty("toUid", toUid);
                        store.insert("case_shares", share);
                    }
                    shared++;
                }
            }
            return shared == 0 ? answer(false, "Choose who to share the case with") : answer(true, "Case shared");
        });

        b.on("case_liked_people", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject row = store.get("cases", call.need("case_id"));
            if (row == null) {
                return answer(false, "This case is no longer available");
            }
            JsonObject out = answer(true, "Liked people");
            out.add("likedBy", FeedActions.caseJson(store, row, uid).get("likedBy"));
            return out;
        });

        b.on("case_detail", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonObject row = store.get("cases", call.need("case_id"));
            if (row == null || !canSee(store, row, uid)) {
                return answer(false, "This case is no longer available");
            }
            JsonObject out = answer(true, "Case detail");
            out.addProperty("case_detail_url", b.url() + "/cases/view?case_id=" + Store.str(row, "id"));
            return out;
        });

        // The page case_detail points at: the case as text.
        b.on("/cases/view", call -> {
            JsonObject row = store.get("cases", call.need("case_id"));
            if (row == null) {
                throw new Backend.Failure(404, "no such case");
            }
            StringBuilder page = new StringBuilder(Store.str(row, "caseTitle")).append('\n')
                    .append(Store.str(row, "caseSpeciality")).append("\n\n");
            for (JsonElement s : array(row, "symptoms")) {
                page.append(Store.str(s.getAsJsonObject(), "symptom")).append(" (").append(Store.str(s.getAsJsonObject(), "duration"))
                        .append("): ").append(Store.str(s.getAsJsonObject(), "details")).append('\n');
            }
            for (String f : new String[]{"age", "gender", "patientHistory", "vitals", "generalExamination", "systemic", "query"}) {
                page.append('\n').append(Store.str(row, f).replace("<br/>", "\n")).append('\n');
            }
            for (JsonElement url : array(row, "images")) {
                page.append('\n').append(url.getAsString());
            }
            return page.toString();
        });

        b.on("units", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject unit : units(store, myUnits(call.me()), true)) {
                JsonObject item = unitJson(unit);
                item.addProperty("status", "member");
                list.add(item);
            }
            JsonObject out = answer(list.size() > 0, list.size() > 0 ? "Units" : "No units yet");
            out.add("units", list);
            return out;
        });

        // The units the asker can still add.
        b.on("unitsfilter", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject unit : units(store, myUnits(call.me()), false)) {
                list.add(unitJson(unit));
            }
            JsonObject out = answer(list.size() > 0, list.size() > 0 ? "Units" : "No other units");
            out.add("units", list);
            return out;
        });

        // The asker's units become the ones named, as ids joined by ", ".
        b.on("addunits", call -> {
            JsonObject me = call.me();
            JsonArray ids = new JsonArray();
            for (String id : call.param("units", "").split(",")) {
                String unitId = id.trim();
                if (store.first("departments", d -> unitId.equals(Store.str(d, "departmentId"))) != null && !ids.toString().contains("\"" + unitId + "\"")) {
                    ids.add(unitId);
                }
            }
            if (ids.size() == 0) {
                return answer(false, "Choose at least one unit");
            }
            me.add("units", ids);
            return answer(true, "Units updated");
        });
    }

    private static JsonObject answer(boolean ok, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", ok ? "false" : "true");
        out.addProperty("message", message);
        return out;
    }

    private static JsonArray array(JsonObject row, String field) {
        return row.has(field) ? row.getAsJsonArray(field) : new JsonArray();
    }

    private static boolean sharedWith(Store store, JsonObject aCase, String uid) {
        String id = Store.str(aCase, "id");
        return store.first("case_shares", s -> id.equals(Store.str(s, "caseId")) && uid.equals(Store.str(s, "toUid"))) != null;
    }

    /** Public cases, and private ones to their owner, the owner's connections and those it is shared with. */
    private static boolean canSee(Store store, JsonObject aCase, String uid) {
        String owner = Store.str(aCase, "uid");
        return !"0".equals(Store.str(aCase, "is_public")) || uid.equals(owner)
                || FeedActions.friends(store, uid, owner) || sharedWith(store, aCase, uid);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((x, y) -> Long.compare(Long.parseLong(Store.str(y, "id")), Long.parseLong(Store.str(x, "id"))));
        return out;
    }

    /** The ids of the user's units: those chosen, or the department they registered in. */
    private static List<String> myUnits(JsonObject user) {
        List<String> ids = new ArrayList<>();
        if (user.has("units")) {
            user.getAsJsonArray("units").forEach(id -> ids.add(id.getAsString()));
        } else if (!Store.str(user, "department").isEmpty()) {
            ids.add(Store.str(user, "department"));
        }
        return ids;
    }

    /** The units (departments) whose ids are, or with mine false are not, among the given ones. */
    private static List<JsonObject> units(Store store, List<String> ids, boolean mine) {
        return store.where("departments", d -> ids.contains(Store.str(d, "departmentId")) == mine);
    }

    private static JsonObject unitJson(JsonObject department) {
        JsonObject unit = new JsonObject();
        unit.addProperty("unitId", Store.str(department, "departmentId"));
        unit.addProperty("unitName", Store.str(department, "departmentName"));
        return unit;
    }
}
