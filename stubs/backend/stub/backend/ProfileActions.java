/*
 * Backend stand-in: profile actions. A member's basic info, skills, registration number and
 * certificate, résumé and cover photo are kept on their "users" row; education, experience, other
 * experience, certifications, publications, awards, memberships and recommendations live in tables
 * of their own, each row with the member's uid. The profile answer is built from those rows (and
 * counts the member's posts, cases and friendships, the "links" the chat actions keep), so what a
 * member adds shows on the next fetch, to them and to everyone else.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class ProfileActions {

    /** The tables of the title-and-description sections, by the type names the app sends. */
    private static final Map<String, String> SECTIONS = new HashMap<>();

    static {
        SECTIONS.put("certification", "certifications");
        SECTIONS.put("publication", "publications");
        SECTIONS.put("award", "awards");
        SECTIONS.put("awards", "awards");
        SECTIONS.put("membership", "memberships");
        SECTIONS.put("memberships", "memberships");
        SECTIONS.put("education", "education");
        SECTIONS.put("experience", "experience");
    }

    private ProfileActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        // The member whose uid is in the Authorization header, as anyone sees them.
        b.on("profile", call -> {
            JsonObject u = call.user();
            if (u == null) {
                return answer("true", "No such member");
            }
            String uid = Store.str(u, "uid");
            JsonObject out = answer("false", "Profile");
            for (String f : new String[]{"firstName", "lastName", "dob", "gender", "pic", "role", "student_type",
                    "verification_status"}) {
                out.addProperty(f, Store.str(u, f));
            }
            out.addProperty("summary", orElse(Store.str(u, "summary"), "No Summary"));
            out.addProperty("skills", orElse(Store.str(u, "skills"), "Not Specified"));
            out.addProperty("mailid", Store.str(u, "email"));
            out.addProperty("mobileno", Store.str(u, "mobile"));
            out.addProperty("regNo", Store.str(u, "registrationNo"));
            out.addProperty("regCert", Store.str(u, "regCert"));
            out.addProperty("resume_name", Store.str(u, "resume"));
            out.addProperty("academician_designation", Store.str(u, "designation"));
            out.addProperty("department", departmentName(store, Store.str(u, "department")));
            out.addProperty("current_year", Store.str(u, "currentYear"));
            out.addProperty("feed_count", String.valueOf(store.where("feeds", f -> uid.equals(Store.str(f, "uid"))).size()));
            out.addProperty("case_count", String.valueOf(store.where("cases", c -> uid.equals(Store.str(c, "uid"))).size()));
            out.addProperty("friends_count", String.valueOf(store.where("links", l -> "friends".equals(Store.str(l, "status"))
                    && (uid.equals(Store.str(l, "from")) || uid.equals(Store.str(l, "to")))).size()));

            JsonArray education = new JsonArray();
            for (JsonObject e : store.where("education", r -> uid.equals(Store.str(r, "uid")))) {
                JsonObject row = Store.pick(e, "degree", "field", "from", "to", "description");
                row.addProperty("education_id", Store.str(e, "id"));
                row.addProperty("institution_id", Store.str(e, "school"));
                row.addProperty("school", institutionName(store, Store.str(e, "school")));
                education.add(row);
            }
            out.add("education", education);

            JsonArray experience = new JsonArray();
            for (JsonObject e : store.where("experience", r -> uid.equals(Store.str(r, "uid")))) {
                JsonObject row = Store.pick(e, "location", "from", "degree", "description");
                row.addProperty("experience_id", Store.str(e, "id"));
                row.addProperty("company", institutionName(store, Store.str(e, "school")));
                row.addProperty("institute_id", Store.str(e, "school"));
                row.addProperty("title", Store.str(e, "designation"));
                row.addProperty("to", Store.str(e, "to"));
                row.addProperty("work_status", Store.str(e, "current_inst"));
                row.addProperty("department", departmentName(store, Store.str(u, "department")));
                experience.add(row);
            }
            out.add("experience", experience);

            JsonArray other = new JsonArray();
            for (JsonObject e : store.where("other_experience", r -> uid.equals(Store.str(r, "uid")))) {
                JsonObject row = new JsonObject();
                row.addProperty("oth_experience_id", Store.str(e, "id"));
                for (String f : new String[]{"title", "degree", "location", "from", "to", "designation", "description"}) {
                    row.addProperty("oth_" + f, Store.str(e, f));
                }
                other.add(row);
            }
            out.add("other_experience", other);

            out.add("certifications", section(store, "certifications", uid, "certification_id"));
            out.add("publications", section(store, "publications", uid, "publication_id"));
            out.add("awards", section(store, "awards", uid, "awards_id"));
            out.add("memberships", section(store, "memberships", uid, "membership_id"));

            JsonArray recommendations = new JsonArray();
            for (JsonObject r : store.where("recommendations", x -> uid.equals(Store.str(x, "uid")))) {
                JsonObject by = userByUid(store, Store.str(r, "by"));
                JsonObject row = new JsonObject();
                row.addProperty("recommendation_id", Store.str(r, "id"));
                row.addProperty("firstName", Store.str(by, "firstName"));
                row.addProperty("lastName", Store.str(by, "lastName"));
                row.addProperty("description", Store.str(r, "description"));
                row.addProperty("api_key", Store.str(r, "by"));
                recommendations.add(row);
            }
            out.add("recommendations", recommendations);
            return out;
        });

        b.on("editprofile", call -> {
            JsonObject me = call.me();
            for (String f : new String[]{"firstName", "lastName", "dob", "gender", "summary"}) {
                me.addProperty(f, call.param(f, ""));
            }
            me.addProperty("pic", file(store, call.param("pic", ""), "profile.png"));
            if ("Academician".equals(Store.str(me, "role"))) {
                me.addProperty("designation", call.param("designation", ""));
            }
            if (!call.param("current_year", "").isEmpty()) {
                me.addProperty("currentYear", call.param("current_year"));
                me.addProperty("student_type", "UG");
            }
            if (!call.param("department_id", "").isEmpty()) {
                me.addProperty("department", call.param("department_id"));
                me.addProperty("student_type", "PG");
            }
            return answer("false", "Profile updated");
        });

        b.on("editreg", call -> {
            JsonObject me = call.me();
            me.addProperty("registrationNo", call.need("regNo"));
            String cert = call.param("regCert", "");
            if (!cert.trim().isEmpty()) {
                me.addProperty("regCert", file(store, cert, "certificate.png"));
            }
            return answer("false", "Registration details updated");
        });

        b.on("skills", call -> {
            call.me().addProperty("skills", call.need("skills"));
            return answer("false", "Skills updated");
        });

        b.on("addeducation", call -> {
            JsonObject row = own(call, "school", "degree", "field", "from", "to", "description");
            store.insert("education", row);
            JsonObject out = answer("false", "Education added");
            out.addProperty("education_id", Store.str(row, "id"));
            return out;
        });

        b.on("edit_education", call -> {
            JsonObject row = owned(store, call, "education", call.need("education_id"));
            for (String f : new String[]{"school", "degree", "field", "from", "to", "description"}) {
                row.addProperty(f, call.param(f, ""));
            }
            return answer("false", "Education updated");
        });

        Backend.Action addExperience = call -> {
            JsonObject row = own(call, "school", "degree", "location", "from", "to", "description", "current_inst", "designation");
            store.insert("experience", row);
            JsonObject out = answer("false", "Experience added");
            out.addProperty("exp_id", Store.str(row, "id"));
            return out;
        };
        b.on("addexperience", addExperience);
        b.on("add_academician_exp", addExperience);

        b.on("update_academician_exp", call -> {
            JsonObject row = owned(store, call, "experience", call.need("experience_id"));
            row.addProperty("school", call.param("edu_inst_id", ""));
            for (String f : new String[]{"degree", "location", "from", "to", "description", "current_inst", "designation"}) {
                row.addProperty(f, call.param(f, ""));
            }
            return answer("false", "Experience updated");
        });

        b.on("delete_experience", call -> {
            owned(store, call, "experience", call.need("experience_id"));
            store.delete("experience", call.need("experience_id"));
            return answer("false", "Experience deleted");
        });

        b.on("add_other_experience", call -> {
            store.insert("other_experience", own(call, "title", "degree", "location", "from", "to", "designation", "description"));
            return answer("false", "Experience added");
        });

        addSection(b, "addcertifications", "certifications", "certification_id");
        addSection(b, "addpublications", "publications", "publication_id");
        addSection(b, "addawards", "awards", "awards_id");
        addSection(b, "addmemberships", "memberships", "membership_id");

        b.on("edit_common_fields", call -> {
            JsonObject row = owned(store, call, table(call), call.need("id"));
            row.addProperty("title", call.need("title"));
            row.addProperty("description", call.need("description"));
            return answer("false", "Updated");
        });

        b.on("delete_profile_details", call -> {
            String table = table(call);
            owned(store, call, table, call.need("id"));
            store.delete(table, call.need("id"));
            return answer("false", "Deleted");
        });

        b.on("add_recommendation", call -> {
            JsonObject me = call.me();
            String member = call.need("api_key");
            if (userByUid(store, member) == null || member.equals(Store.str(me, "uid"))) {
                return answer("true", "You can recommend only another member");
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", member);
            row.addProperty("by", Store.str(me, "uid"));
            row.addProperty("description", call.need("description"));
            store.insert("recommendations", row);
            JsonObject out = answer("false", "Recommendation added");
            out.addProperty("recommend_by", (Store.str(me, "firstName") + " " + Store.str(me, "lastName")).trim());
            out.addProperty("recommend_id", Store.str(row, "id"));
            return out;
        });

        b.on("edit_recommendation", call -> {
            recommendation(store, call).addProperty("description", call.need("recommendation_description"));
            return answer("false", "Recommendation updated");
        });

        b.on("delete_recommendation", call -> {
            store.delete("recommendations", Store.str(recommendation(store, call), "id"));
            return answer("false", "Recommendation deleted");
        });

        // The résumé is kept as a file; its URL is the profile's resume_name.
        b.on("add_resume", call -> {
            JsonObject me = call.me();
            if ("delete".equals(call.need("status"))) {
                me.addProperty("resume", "");
                return answer("false", "Resume Removed successfully");
            }
            String resume = call.param("resume", "");
            if (resume.trim().isEmpty()) {
                return answer("true", "No resume");
            }
            me.addProperty("resume", file(store, resume, "resume." + call.param("extension", "pdf")));
            return answer("false", "Resume Added successfully");
        });

        b.on("add_cover_photo", call -> {
            String photo = call.param("cover_photo", "");
            if (photo.trim().isEmpty()) {
                return answer("true", "No photo");
            }
            call.me().addProperty("cover_image", file(store, photo, "cover.jpg"));
            return answer("false", "Cover photo updated");
        });

        b.on("user_cover_image", call -> {
            JsonObject u = userByUid(store, call.param("api_key", call.uid));
            if (Store.str(u, "cover_image").isEmpty()) {
                return answer("true", "No cover photo");
            }
            JsonObject out = answer("false", "Cover photo");
            out.addProperty("cover_image", Store.str(u, "cover_image"));
            return out;
        });
    }

    private static void addSection(Backend b, String action, String table, String idField) {
        b.on(action, call -> {
            JsonObject row = b.store.insert(table, own(call, "title", "description"));
            JsonObject out = answer("false", "Added");
            out.addProperty(idField, Store.str(row, "id"));
            return out;
        });
    }

    private static JsonArray section(Store store, String table, String uid, String idField) {
        JsonArray out = new JsonArray();
        for (JsonObject r : store.where(table, x -> uid.equals(Store.str(x, "uid")))) {
            JsonObject row = Store.pick(r, "title", "description");
            row.addProperty(idField, Store.str(r, "id"));
            out.add(row);
        }
        return out;
    }

    /** A new row of the asker's with the given parameters ("" when not sent). */
    private static JsonObject own(Call call, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", Store.str(call.me(), "uid"));
        for (String f : fields) {
            row.addProperty(f, call.param(f, ""));
        }
        return row;
    }

    /** A row of the asker's own: answers 403 for another's or a missing one. */
    private static JsonObject owned(Store store, Call call, String table, String id) {
        JsonObject row = store.get(table, id);
        if (row == null || !Store.str(call.me(), "uid").equals(Store.str(row, "uid"))) {
            throw new Backend.Failure(403, "not your " + table);
        }
        return row;
    }

    private static String table(Call call) {
        String table = SECTIONS.get(call.need("type"));
        if (table == null) {
            throw new Backend.Failure(400, "unknown type " + call.param("type"));
        }
        return table;
    }

    /** A recommendation the asker wrote. */
    private static JsonObject recommendation(Store store, Call call) {
        JsonObject row = store.get("recommendations", call.need("recommendation_id"));
        if (row == null || !Store.str(call.me(), "uid").equals(Store.str(row, "by"))) {
            throw new Backend.Failure(403, "not your recommendation");
        }
        return row;
    }

    /** A URL as it is, or Base64 content kept as a file and served back. */
    private static String file(Store store, String value, String name) {
        String v = value.trim();
        if (v.isEmpty() || v.startsWith("http")) {
            return v;
        }
        return store.saveFile(name, Base64.getMimeDecoder().decode(v));
    }

    private static JsonObject userByUid(Store store, String uid) {
        return uid == null ? null : store.first("users", u -> uid.equals(Store.str(u, "uid")));
    }

    private static String institutionName(Store store, String id) {
        JsonObject row = store.first("institutions", r -> id.equals(Store.str(r, "institutionId")));
        return row == null ? id : Store.str(row, "institutionName");
    }

    private static String departmentName(Store store, String id) {
        JsonObject row = store.first("departments", r -> id.equals(Store.str(r, "departmentId")));
        return row == null ? id : Store.str(row, "departmentName");
    }

    private static String orElse(String value, String none) {
        return value.trim().isEmpty() ? none : value;
    }

    private static JsonObject answer(String error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }
}
