/*
 * Backend stand-in: account actions (register, log in, and the rest of the account jobs) and the
 * SMS OTP provider's send, resend and verify paths. Users live in the "users" table; a user's uid
 * is the key the app sends back in the Authorization header. The reference lists "institutions"
 * and "departments" are seeded from seed.json. The OTP codes sent are kept in the "otps" table, so
 * a run or a test can read the code a number was sent.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

/**
 * Binds the account and OTP handlers to a Backend through register, which the Backend constructor
 * calls once. Each handler reads the request through Call, using need for required fields (a 400
 * when one is missing) and param with a default for optional ones, and reads or changes rows of
 * the shared Store. Account answers come from answer, with "error" as the text "true" or "false"
 * plus a "message"; the OTP paths answer through otpAnswer with "type" and "message" instead.
 * login and social_login both end in loggedIn, which copies a fixed list of user fields into the
 * answer and, when a token is sent, records it on the user row.
 */
final class AccountActions {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountActions() {
    }

    private static JsonObject answer(String error, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("message", message);
        return out;
    }

    /** The login answer: the user's fields that LoginActivity keeps. */
    private static JsonObject loggedIn(Call call, JsonObject user) {
        if (user == null) {
            return answer("true", "Invalid credentials");
        }
        if (call.param("token") != null) {
            user.addProperty("token", call.param("token"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("error", "false");
        for (String f : new String[]{"role", "email", "uid", "student_type", "firstName", "lastName", "pic",
                "mobile", "alternateUid", "verification_status"}) {
            out.addProperty(f, Store.str(user, f));
        }
        return out;
    }

    private static JsonObject byEmail(Store store, String email) {
        return store.first("users", u -> email.equalsIgnoreCase(Store.str(u, "email")));
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("checkemail", call -> {
            String email = call.need("email");
            String phone = call.param("phone", "");
            boolean taken = store.first("users", u -> email.equalsIgnoreCase(Store.str(u, "email"))
                    || !phone.isEmpty() && phone.equals(Store.str(u, "mobile"))) != null;
            return answer(taken ? "true" : "false", taken ? "Email or mobile number already registered" : "Available");
        });

        b.on("registeruser", call -> {
            String role = call.need("role");
            JsonObject user = new JsonObject();
            user.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("alternateUid", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("firstName", call.param("firstName", ""));
            user.addProperty("lastName", call.param("lastName", ""));
            user.addProperty("email", call.param("emailId", ""));
            user.addProperty("mobile", call.param("contactNumber", ""));
            user.addProperty("password", call.need("password"));
            user.addProperty("role", role);
            // The OTP screen sends the picture as Base64; it is kept as a file and its URL stored.
            String pic = call.param("profilePic", "").trim();
            if (!pic.isEmpty() && !pic.startsWith("http")) {
                pic = store.saveFile("profile.jpg", Base64.getMimeDecoder().decode(pic));
            }
            user.addProperty("pic", pic);
            user.addProperty("student_type", call.param("ugpg", ""));
            user.addProperty("verification_status", "Student".equals(role) ? "not_verified" : "verified");
            for (String field : new String[]{"dob", "gender", "educationalInstitution", "registrationNo", "department",
                    "yearOfJoining", "currentYear", "clinicName", "clinicLocation", "designation", "speciality",
                    "company", "location"}) {
                if (call.param(field) != null) {
                    user.addProperty(field, call.param(field));
                }
            }
            store.insert("users", user);
            String message;
            switch (role) {
                case "Student": message = "Student Registered"; break;
                case "Academician": message = "Academician Registered"; break;
                case "Dental Practitioner": message = "Practitioner Registered"; break;
                default: message = "Associate Registered";
            }
            return answer("false", message);
        });

        b.on("login", call -> {
            String id = call.need("email");
            String password = call.need("password");
            return loggedIn(call, store.first("users", u -> (id.equalsIgnoreCase(Store.str(u, "email"))
                    || id.equals(Store.str(u, "mobile"))) && password.equals(Store.str(u, "password"))));
        });

        // Google has already checked who the user is: the email is enough.
        b.on("social_login", call -> loggedIn(call, byEmail(store, call.need("email"))));

        b.on("forgetpassword", call -> {
            JsonObject user = byEmail(store, call.need("email"));
            if (user == null) {
                return answer("true", "not registered");
            }
            JsonObject reset = new JsonObject();
            reset.addProperty("uid", Store.str(user, "uid"));
            reset.addProperty("email", Store.str(user, "email"));
            reset.addProperty("token", UUID.randomUUID().toString());
            store.insert("password_resets", reset);
            return answer("false", "mail sent");
        });

        b.on("changepassword", call -> {
            JsonObject me = call.me();
            me.addProperty("password", call.need("password"));
            return answer("false", "Password Updated");
        });

        b.on("delete_user", call -> {
            JsonObject me = call.me();
            store.delete("users", Store.str(me, "id"));
            JsonObject out = new JsonObject();
            out.addProperty("error", "false");
            out.addProperty("Message", "User deleted");
            return out;
        });

        b.on("logout", call -> {
            call.me().remove("token");
            return answer("false", "Logged out");
        });

        b.on("institutions", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : store.all("institutions")) {
                list.add(Store.pick(row, "institutionId", "institutionName"));
            }
            JsonObject out = answer("false", "Institutions");
            out.add("institutions", list);
            return out;
        });

        b.on("departments", call -> {
            String type = call.param("degree_type", "");
            JsonArray list = new JsonArray();
            for (JsonObject row : store.all("departments")) {
                if (row.getAsJsonArray("degreeTypes").toString().contains("\"" + type + "\"")) {
                    list.add(Store.pick(row, "departmentId", "departmentName"));
                }
            }
            JsonObject out = answer("false", "Departments");
            out.add("departments", list);
            return out;
        });

        // The students of the asking academician's institution who are not verified yet.
        b.on("unverified_student_list", call -> {
            String institution = Store.str(call.me(), "educationalInstitution");
            JsonArray list = new JsonArray();
            for (JsonObject s : store.where("users", u -> "Student".equals(Store.str(u, "role"))
                    && "not_verified".equals(Store.str(u, "verification_status"))
                    && institution.equals(Store.str(u, "educationalInstitution")))) {
                JsonObject department = store.first("departments",
                        d -> Store.str(d, "departmentId").equals(Store.str(s, "department")));
                JsonObject row = new JsonObject();
                row.addProperty("name", Store.str(s, "firstName") + " " + Store.str(s, "lastName"));
                row.addProperty("contact_number", Store.str(s, "mobile"));
                row.addProperty("email", Store.str(s, "email"));
                row.addProperty("api_key", Store.str(s, "uid"));
                row.addProperty("profile_image", Store.str(s, "pic"));
                row.addProperty("student_type", Store.str(s, "student_type"));
                row.addProperty("current_year", Store.str(s, "currentYear"));
                row.addProperty("department", Store.str(department, "departmentName"));
                list.add(row);
            }
            JsonObject out = answer("false", "Students");
            out.add("student_list", list);
            return out;
        });

        b.on("verify_student", call -> {
            JsonObject me = call.me();
            String apiKey = call.need("api_key");
            JsonObject student = store.first("users", u -> apiKey.equals(Store.str(u, "uid"))
                    && "Student".equals(Store.str(u, "role")));
            if (student == null) {
                return answer("true", "No such student");
            }
            student.addProperty("verification_status", "verified");
            student.addProperty("verified_by", Store.str(me, "uid"));
            return answer("false", "Student verified");
        });

        b.on("contact_us", call -> {
            JsonObject message = new JsonObject();
            message.addProperty("uid", call.uid == null ? "" : call.uid);
            for (String f : new String[]{"name", "email", "subject", "message"}) {
                message.addProperty(f, call.need(f));
            }
            store.insert("contact_messages", message);
            return answer("false", "Thank you, we will get back to you soon");
        });

        // The SMS OTP provider: the answers carry "type" ("success" or "error") and "message".
        b.on("/api/sendotp.php", call -> {
            String mobile = call.need("mobile");
            int length = Integer.parseInt(call.param("otp_length", "4"));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) {
                code.append(RANDOM.nextInt(10));
            }
            store.deleteWhere("otps", o -> mobile.equals(Store.str(o, "mobile")));
            JsonObject otp = new JsonObject();
            otp.addProperty("mobile", mobile);
            otp.addProperty("code", code.toString());
            otp.addProperty("sms", call.param("message", "##OTP##").replace("##OTP##", code));
            otp.addProperty("sends", 1);
            otp.addProperty("verified", false);
            store.insert("otps", otp);
            return otpAnswer("success", Store.str(otp, "id"));
        });

        b.on("/api/retryotp.php", call -> {
            JsonObject otp = lastOtp(store, call.need("mobile"));
            if (otp == null) {
                return otpAnswer("error", "No OTP request found for this number");
            }
            otp.addProperty("sends", otp.get("sends").getAsInt() + 1);
            return otpAnswer("success", "OTP sent again");
        });

        b.on("/api/verifyRequestOTP.php", call -> {
            JsonObject otp = lastOtp(store, call.need("mobile"));
            if (otp == null || !Store.str(otp, "code").equals(call.need("otp"))) {
                return otpAnswer("error", "OTP does not match");
            }
            otp.addProperty("verified", true);
            return otpAnswer("success", "Number verified");
        });
    }

    private static JsonObject lastOtp(Store store, String mobile) {
        return store.first("otps", o -> mobile.equals(Store.str(o, "mobile")));
    }

    private static JsonObject otpAnswer(String type, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.addProperty("message", message);
        return out;
    }
}
