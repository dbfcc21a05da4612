/*
 * Backend stand-in: account actions (register, log in, and the rest of the account jobs).
 * Users live in the "users" table; a user's uid is the key the app sends back in the
 * Authorization header.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountActions {

    private AccountActions() {
    }

    static void register(Backend b) {
        Store store = b.store;

        b.on("checkemail", call -> {
            String email = call.need("email");
            String phone = call.param("phone", "");
            boolean taken = store.first("users", u -> email.equalsIgnoreCase(Store.str(u, "email"))
                    || !phone.isEmpty() && phone.equals(Store.str(u, "mobile"))) != null;
            JsonObject out = new JsonObject();
            out.addProperty("error", taken ? "true" : "false");
            out.addProperty("message", taken ? "Email or mobile number already registered" : "Available");
            return out;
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
            user.addProperty("pic", call.param("profilePic", ""));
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
            JsonObject out = new JsonObject();
            out.addProperty("error", "false");
            out.addProperty("message", message);
            return out;
        });

        b.on("login", call -> {
            String id = call.need("email");
            String password = call.need("password");
            JsonObject user = store.first("users", u -> (id.equalsIgnoreCase(Store.str(u, "email"))
                    || id.equals(Store.str(u, "mobile"))) && password.equals(Store.str(u, "password")));
            JsonObject out = new JsonObject();
            if (user == null) {
                out.addProperty("error", "true");
                out.addProperty("message", "Invalid credentials");
                return out;
            }
            if (call.param("token") != null) {
                user.addProperty("token", call.param("token"));
            }
            out.addProperty("error", "false");
            for (String f : new String[]{"role", "email", "uid", "student_type", "firstName", "lastName", "pic",
                    "mobile", "alternateUid", "verification_status"}) {
                out.addProperty(f, Store.str(user, f));
            }
            return out;
        });
    }
}
