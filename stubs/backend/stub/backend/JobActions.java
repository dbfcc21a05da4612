/*
 * Backend stand-in: career-hub actions. Posted jobs live in the "jobs" table (the poster's uid in
 * "owner", "status" active or expired), applications in "applications" (job id, applicant uid,
 * date and the status the poster sets).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

final class JobActions {

    private JobActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("jobadd", call -> {
            JsonObject me = call.me();
            JsonObject job = new JsonObject();
            job.addProperty("owner", Store.str(me, "uid"));
            String icon = call.param("icon", "").replaceAll("\\s", "");
            job.addProperty("icon", icon.isEmpty() ? "" : store.saveFile("job.png", Base64.getDecoder().decode(icon)));
            for (String f : new String[]{"name", "loc", "title", "desc", "position", "category", "salary", "date"}) {
                job.addProperty(f, call.param(f, ""));
            }
            job.addProperty("status", "active");
            store.insert("jobs", job);
            return answer("false", "Job posted");
        });

        // Every posted job, newest first, narrowed by the filters the app sends ("" = any). As the
        // app reads them, "applied" carries the job's status and "job_status" whether the asker applied.
        b.on("getjob", call -> {
            String uid = Store.str(call.me(), "uid");
            String category = call.param("filteredCategory", "").trim();
            String type = call.param("filteredJobType", "").trim();
            String location = call.param("filteredLocation", "").trim();
            JsonArray list = new JsonArray();
            List<JsonObject> jobs = store.where("jobs", j -> matches(j, "category", category)
                    && matches(j, "position", type) && matches(j, "loc", location));
            for (int i = jobs.size() - 1; i >= 0; i--) {
                JsonObject j = jobs.get(i);
                String id = Store.str(j, "id");
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("Icon", Store.str(j, "icon"));
                row.addProperty("CategoryType", Store.str(j, "category"));
                row.addProperty("Location", Store.str(j, "loc"));
                row.addProperty("Position", Store.str(j, "position"));
                row.addProperty("JobTitle", Store.str(j, "title"));
                row.addProperty("Salary", Store.str(j, "salary"));
                row.addProperty("JobDescription", Store.str(j, "desc"));
                row.addProperty("HostitalName", Store.str(j, "name"));
                row.addProperty("applied", Store.str(j, "status"));
                row.addProperty("api_key", Store.str(j, "owner"));
                row.addProperty("job_status", application(store, id, uid) != null ? "1" : "0");
                row.addProperty("posted_by", posterName(store, j));
                row.addProperty("applicant_count", String.valueOf(applicants(store, id).size()));
                list.add(row);
            }
            JsonObject out = answer("false", "Jobs");
            out.add("GetJob", list);
            return out;
        });

        b.on("getjobsingle", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonArray list = new JsonArray();
            for (JsonObject j : store.where("jobs", j -> uid.equals(Store.str(j, "owner")))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.str(j, "id"));
                row.addProperty("HostitalName", Store.str(j, "name"));
                row.addProperty("Location", Store.str(j, "loc"));
                row.addProperty("postdate", Store.str(j, "date"));
                row.addProperty("CategoryType", Store.str(j, "category"));
                row.addProperty("Icon", Store.str(j, "icon"));
                row.addProperty("count", String.valueOf(applicants(store, Store.str(j, "id")).size()));
                row.addProperty("job_status", Store.str(j, "status"));
                list.add(row);
            }
            JsonObject out = answer("false", "Posted jobs");
            out.add("GetJob", list);
            return out;
        });

        b.on("update_job_status", call -> {
            JsonObject job = ownJob(store, call, call.need("job_id"));
            job.addProperty("status", "1".equals(call.need("job_status")) ? "active" : "expired");
            return answer("false", "Job status updated");
        });

        b.on("jobapply", call -> {
            String uid = Store.str(call.me(), "uid");
            String jobId = call.need("JobId");
            if (store.get("jobs", jobId) == null) {
                return answer("true", "No such job");
            }
            if (application(store, jobId, uid) != null) {
                return answer("true", "Already applied");
            }
            JsonObject app = new JsonObject();
            app.addProperty("job", jobId);
            app.addProperty("uid", uid);
            app.addProperty("date", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
            app.addProperty("status", "Awaiting Review");
            store.insert("applications", app);
            return answer("false", "Applied");
        });

        b.on("applicantList", call -> {
            String jobId = call.need("JobId");
            ownJob(store, call, jobId);
            JsonArray list = new JsonArray();
            for (JsonObject a : applicants(store, jobId)) {
                JsonObject u = store.first("users", x -> Store.str(a, "uid").equals(Store.str(x, "uid")));
                JsonObject row = new JsonObject();
                row.addProperty("api_key", Store.str(a, "uid"));
                row.addProperty("applicant_name", (Store.str(u, "firstName") + " " + Store.str(u, "lastName")).trim());
                row.addProperty("contact_number", Store.str(u, "mobile"));
                row.addProperty("applicant_image", Store.str(u, "pic"));
                row.addProperty("applicant_location", ChatActions.location(u));
                row.addProperty("apply_date", Store.str(a, "date"));
                row.addProperty("application_status", Store.str(a, "status"));
                list.add(row);
            }
            JsonObject out = answer("false", "Applicants");
            out.add("applicant_list", list);
            return out;
        });

        b.on("updateJobApplication", call -> {
            String jobId = call.need("JobId");
            ownJob(store, call, jobId);
            JsonObject app = application(store, jobId, call.need("applicantApiKey"));
            if (app == null) {
                return answer("true", "No such application");
            }
            app.addProperty("status", call.need("applicationStatus"));
            return answer("false", "Application updated");
        });

        // The asker's applications, each with its job; job_status is the status the poster set.
        b.on("appliedJobList", call -> {
            String uid = Store.str(call.me(), "uid");
            JsonArray list = new JsonArray();
            for (JsonObject a : store.where("applications", a -> uid.equals(Store.str(a, "uid")))) {
                JsonObject j = store.get("jobs", Store.str(a, "job"));
                if (j == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("job_id", Store.str(j, "id"));
                row.addProperty("job_category", Store.str(j, "category"));
                row.addProperty("hospital_name", Store.str(j, "name"));
                row.addProperty("hospital_icon", Store.str(j, "icon"));
                row.addProperty("job_type", Store.str(j, "position"));
                row.addProperty("job_salary", Store.str(j, "salary"));
                row.addProperty("job_location", Store.str(j, "loc"));
                row.addProperty("job_status", Store.str(a, "status"));
                row.addProperty("job_description", Store.str(j, "desc"));
                row.addProperty("job_posted_by", posterName(store, j));
                row.addProperty("applicant_count", String.valueOf(applicants(store, Store.str(j, "id")).size()));
                list.add(row);
            }
            JsonObject out = answer("false", "Applied jobs");
            out.add("job_list", list);
            return out;
        });
    }

    private static boolean matches(JsonObject job, String field, String filter) {
        return filter.isEmpty() || filter.equalsIgnoreCase(Store.str(job, field).trim());
    }

    private static JsonObject ownJob(Store store, Call call, String jobId) {
        JsonObject job = store.get("jobs", jobId);
        if (job == null || !Store.str(call.me(), "uid").equals(Store.str(job, "owner"))) {
            throw new Backend.Failure(403, "not your job");
        }
        return job;
    }

    private static JsonObject application(Store store, String jobId, String uid) {
        return store.first("applications", a -> jobId.equals(Store.str(a, "job")) && uid.equals(Store.str(a, "uid")));
    }

    private static List<JsonObject> applicants(Store store, String jobId) {
        return store.where("applications", a -> jobId.equals(Store.str(a, "job")));
    }

    private static String posterName(Store store, JsonObject job) {
        JsonObject u = store.first("users", x -> Store.str(job, "owner").equals(Store.str(x, "uid")));
        return (Store.str(u, "firstName") + " " + Store.str(u, "lastName")).trim();
    }

    private static JsonObject answer(String error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }
}
