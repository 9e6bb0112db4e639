// Replacement server (stubs/server, see its README): the survey back end's methods, {host}/Api/Survey/{Method}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stubserver.ReplacementServer.now;
import static stubserver.ReplacementServer.obj;
import static stubserver.Store.bool;
import static stubserver.Store.get;
import static stubserver.Store.lng;
import static stubserver.Store.same;
import static stubserver.Store.sameId;
import static stubserver.Store.str;

/**
 * The survey back end: POST {host}/Api/Survey/{Method}. Requests may wrap their fields in "parameters" or
 * "Parameters"; fields are bound ignoring case. Replies are wrapped in "d".
 */
final class SurveyApi {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Store store;
    private final ReplacementServer server;

    SurveyApi(Store store, ReplacementServer server) {
        this.store = store;
        this.server = server;
    }

    /** The reply to one method, or null for a method this server does not know. */
    JsonObject call(String method, JsonObject body) {
        JsonObject p = body;
        for (String wrapper : new String[]{"parameters"}) {
            JsonElement inner = get(body, wrapper);
            if (inner != null && inner.isJsonObject()) {
                p = inner.getAsJsonObject();
            }
        }
        String serial = str(get(p, "SerialNo"));
        switch (method.toLowerCase(Locale.ROOT)) {
            case "getlocationlist": return d(locationList(str(get(p, "Guid"))));
            case "savehardware1": return d(saveHardware(p));
            case "gettraydata":
            case "gettraydata2": return d(trayData(serial, lng(get(p, "Timestamp"))));
            case "getsurveysheaders": return d(surveysHeaders(serial, lng(get(p, "Timestamp"))));
            case "getsurveybody": return d(surveyBody(serial, lng(get(p, "SurveyId"))));
            case "loginuser": return d(login(p, -2).get("Status"));
            case "loginuser1": return d(login(p, 1001));
            case "checkversionupdate": return d(versions(lng(get(p, "CurrentAppVersion"))));
            case "postmultiresponse": return d(postResponses(body));
            case "sendappinformation": return d(obj("Status", appInformation(serial, str(get(p, "CurrentVersion")))));
            case "sendnotificationadddata": return d(status(record("notifications", p)));
            case "savetask": return d(obj("TaskId", saveTask(p)));
            case "getstatistics": return d(statistics(p));
            case "sendsurveysaveinfo": return d(obj("Guid", str(get(p, "Guid")), "Status", record("surveySaveInfo", p)));
            case "setlicenseagreementacceptance": return d(status(acceptLicence(serial, str(get(p, "AcceptanceDateLocal")))));
            case "getaccountlist": return d(accountList(serial));
            case "getvoucherinfo": return d(voucherInfo(str(get(p, "Code")), str(get(p, "Series"))));
            case "setvoucherstatus": return d(status(updateVoucher(p, "Status", "EmployeeName")));
            case "setvouchermanageracceptance": return d(status(updateVoucher(p, "OrderNo", "CheckValue")));
            case "getusedvoucherslist": return d(usedVouchers(serial, lng(get(p, "LastHoursCount")), lng(get(p, "LocationId"))));
            case "getbilldetails": return d(bill(str(get(p, "Order")), lng(get(p, "SurveyId"))));
            case "checkuserlogin": return d(status(guest(str(get(p, "Login"))) == null ? 1003 : 1));
            case "checkuserloginquestion": return d(guestLogin(str(get(p, "Login")), str(get(p, "PasswordHashed"))));
            case "checkuserregister": return d(guestRegister(str(get(p, "Email")), str(get(p, "PhoneNo"))));
            case "getloyaltyguestdetails": return d(guestDetails(lng(get(p, "LoyaltyGuestId"))));
            case "getmultiplesurveyactionreservationslist": return d(reservations(serial, lng(get(p, "LastHoursCount")), null, null));
            case "getreservationslist": return d(reservations(serial, null, str(get(p, "UTCDateTimeFrom")), str(get(p, "UTCDateTimeTo"))));
            case "setreservationstatus": return d(status(setStatus("reservations", lng(get(p, "ReservationId")), p, null)));
            case "getmultiplesurveyactiontaskslist": return d(tasks(serial, lng(get(p, "UserId"))));
            case "settaskstatus": return d(status(setStatus("tasks", lng(get(p, "TaskId")), p, str(get(p, "CommentText")))));
            case "validateanswer": return d(validateAnswer(str(get(p, "AnswerText")), lng(get(p, "SurveyQuestionId"))));
            case "getavailableanswers": return d(availableAnswers(lng(get(p, "SQId")), lng(get(p, "VTIId")), str(get(p, "Answer"))));
            case "getexternaldata": return d(externalData(p));
            case "saveexternaldata": return d(status(record("savedExternalData", p)));
            case "getlastguestsurveys": return d(lastGuestSurveys(serial, lng(get(p, "NumberOfRows"))));
            case "getusersfortask": return d(usersForTask(serial, str(get(p, "TextFragment"))));
            default: return null;
        }
    }

    private static JsonObject d(JsonElement reply) {
        return obj("d", reply);
    }

    private static JsonObject status(int status) {
        return obj("StatusId", status, "StatusMessage", status == 1 ? "OK" : "Error " + status);
    }

    /** Stores what the app sent in a collection of its own (with the time it came) and answers 1; 1002 unknown serial. */
    private int record(String collection, JsonObject p) {
        if (device(str(get(p, "SerialNo"))) == null) {
            return 1002;
        }
        JsonObject copy = p.deepCopy();
        copy.addProperty("ReceivedAt", now(TIME));
        store.add(collection, "Id", copy);
        return 1;
    }

    // ---- accounts, devices, licences ----------------------------------------------------------------------------

    private static String plainGuid(String guid) {
        return guid == null ? null : guid.replace("-", "").toLowerCase(Locale.ROOT);
    }

    private JsonObject account(String guid) {
        for (JsonObject a : store.objects("accounts")) {
            if (guid != null && plainGuid(guid).equals(plainGuid(str(get(a, "Guid"))))) {
                return a;
            }
        }
        return null;
    }

    private JsonObject device(String serial) {
        return store.find("devices", "SerialNo", serial);
    }

    private JsonObject locationOf(String serial) {
        JsonObject device = device(serial);
        return device == null ? null : store.find("locations", "Id", lng(get(device, "LocationId")));
    }

    private List<JsonObject> devicesOf(JsonElement accountId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject d : store.objects("devices")) {
            if (sameId(get(d, "AccountId"), accountId)) {
                result.add(d);
            }
        }
        return result;
    }

    /** 1 when the device may read its location's data; 1002 unknown serial, 1001 detached, 1003 past the licence count. */
    private int deviceStatus(String serial) {
        JsonObject device = device(serial);
        if (device == null) {
            return 1002;
        }
        JsonObject location = locationOf(serial);
        JsonObject account = location == null ? null : store.find("accounts", "Id", lng(get(location, "AccountId")));
        if (account == null || bool(get(account, "Blocked"))) {
            return 1001;
        }
        // Devices count against the licence in the order they were registered.
        int position = devicesOf(get(account, "Id")).indexOf(device);
        Long licences = lng(get(account, "LicenceCount"));
        return licences != null && position >= licences ? 1003 : 1;
    }

    private JsonObject locationList(String guid) {
        JsonObject account = account(guid);
        if (account == null) {
            return obj("Status", 1001);
        }
        JsonObject reply = obj("AccountId", lng(get(account, "Id")), "AccountName", str(get(account, "Name")),
                "AccountGUID", str(get(account, "Guid")));
        if (bool(get(account, "Blocked"))) {
            reply.addProperty("Status", 1002);
            return reply;
        }
        JsonArray list = new JsonArray();
        for (JsonObject l : store.objects("locations")) {
            if (sameId(get(l, "AccountId"), get(account, "Id"))) {
                list.add(obj("LocationId", lng(get(l, "Id")), "LocationName", str(get(l, "Name")),
                        "SurveyMode", lng(get(l, "SurveyMode")) == null ? 1 : lng(get(l, "SurveyMode"))));
            }
        }
        reply.addProperty("Status", 1);
        reply.add("List", list);
        return reply;
    }

    /** Registers the serial for the location: 1002 bad account or location, 1001 the account's licences are used up. */
    private JsonObject saveHardware(JsonObject p) {
        String serial = str(get(p, "SerialNo"));
        JsonObject location = store.find("locations", "Id", lng(get(p, "LocationId")));
        Long accountId = lng(get(p, "AccountId"));
        if (location == null || serial == null || (accountId != null && !accountId.equals(lng(get(location, "AccountId"))))) {
            return obj("Status", 1002);
        }
        JsonObject account = store.find("accounts", "Id", lng(get(location, "AccountId")));
        if (account == null || bool(get(account, "Blocked"))) {
            return obj("Status", 1002);
        }
        JsonObject device = device(serial);
        List<JsonObject> others = devicesOf(get(account, "Id"));
        others.remove(device);
        Long licences = lng(get(account, "LicenceCount"));
        if (licences != null && others.size() >= licences) {
            return obj("Status", 1001, "AccountId", lng(get(account, "Id")));
        }
        if (device == null) {
            device = obj("SerialNo", serial, "RegisteredAt", now(TIME));
            store.list("devices").add(device);
        }
        for (String key : new String[]{"Model", "SysVer", "ScreenRatio", "ScreenResolution", "Type", "AppType"}) {
            if (get(p, key) != null) {
                device.add(key, get(p, key));
            }
        }
        device.addProperty("LocationId", lng(get(location, "Id")));
        device.addProperty("AccountId", lng(get(account, "Id")));
        store.save("devices");
        return obj("Status", 1, "AccountId", lng(get(account, "Id")));
    }

    private int appInformation(String serial, String version) {
        JsonObject device = device(serial);
        if (device == null) {
            return 1002;
        }
        device.addProperty("AppVersion", version);
        device.addProperty("LastSeen", now(TIME));
        store.save("devices");
        return 1;
    }

    private int acceptLicence(String serial, String acceptedAt) {
        JsonObject device = device(serial);
        if (device == null) {
            return 1002;
        }
        device.addProperty("LicenceAcceptedAt", acceptedAt);
        store.save("devices");
        return 1;
    }

    private JsonObject accountList(String serial) {
        if (device(serial) == null) {
            return status(1002);
        }
        JsonArray accounts = new JsonArray();
        for (JsonObject a : store.objects("accounts")) {
            if (!bool(get(a, "Blocked"))) {
                accounts.add(obj("Id", lng(get(a, "Id")), "Name", str(get(a, "Name")), "Guid", str(get(a, "Guid"))));
            }
        }
        JsonObject reply = status(1);
        reply.add("Accounts", accounts);
        return reply;
    }

    // ---- tray data, headers, survey bodies ----------------------------------------------------------------------

    private static JsonObject times() {
        long ms = System.currentTimeMillis();
        return obj("Timestamp", ms, "LocalCurrentTime", "/Date(" + ms + ")/", "LocalCurrentTimeString", now(TIME));
    }

    /** IsModified: a data file the list comes from was written after the Timestamp the app sent (none sent: true). */
    private JsonObject collection(List<JsonObject> items, Long since, String... files) {
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        boolean modified = since == null;
        for (String file : files) {
            modified = modified || store.changed(file) > since;
        }
        return obj("IsModified", modified, "List", list);
    }

    private List<JsonObject> byIds(String collection, JsonElement ids) {
        List<JsonObject> result = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject o = store.find(collection, "Id", lng(id));
                if (o != null) {
                    result.add(o);
                }
            }
        }
        return result;
    }

    /** A location's survey as the app gets it: SurveyLocationId defaults to the location's id. */
    private static JsonObject surveyFor(JsonObject survey, JsonObject location) {
        JsonObject copy = survey.deepCopy();
        if (get(copy, "SurveyLocationId") == null) {
            copy.addProperty("SurveyLocationId", lng(get(location, "Id")));
        }
        return copy;
    }

    /** Configuration, social media, validation tables, languages and tag validations of the location. */
    private JsonObject locationData(JsonObject location, Long since) {
        JsonObject reply = times();
        JsonElement config = get(location, "Configuration");
        JsonObject configuration = config != null && config.isJsonObject() ? config.getAsJsonObject().deepCopy() : new JsonObject();
        JsonArray multiple = new JsonArray();
        byIds("multipleSurveys", get(location, "MultipleSurveyIds")).forEach(multiple::add);
        configuration.add("MultipleSurveys", multiple);
        reply.add("Configuration", configuration);
        JsonElement social = get(location, "SocialMedia");
        reply.add("SocialMedia", social != null && social.isJsonObject() ? social : new JsonObject());
        reply.add("ValidationTables", collection(store.objects("validationTables"), since, "validationTables"));
        reply.add("Languages", collection(store.objects("languages"), since, "languages"));
        reply.add("TagValidations", collection(store.objects("tagValidations"), since, "tagValidations"));
        reply.add("Audit", obj("IsActive", bool(get(location, "AuditActive")) ? 1 : 0));
        return reply;
    }

    private JsonObject trayData(String serial, Long since) {
        int status = deviceStatus(serial);
        if (status != 1) {
            JsonObject reply = times();
            reply.addProperty("Status", status);
            reply.addProperty("StatusMessage", "Error " + status);
            return reply;
        }
        JsonObject location = locationOf(serial);
        JsonObject reply = locationData(location, since);
        List<JsonObject> surveys = new ArrayList<>();
        byIds("surveys", get(location, "SurveyIds")).forEach(s -> surveys.add(surveyFor(s, location)));
        reply.add("Surveys", collection(surveys, since, "surveys", "locations"));
        reply.addProperty("Status", 1);
        reply.addProperty("StatusMessage", "OK");
        return reply;
    }

    private JsonObject surveysHeaders(String serial, Long since) {
        int status = deviceStatus(serial);
        if (status != 1) {
            JsonObject reply = times();
            reply.add("Data", new JsonArray());
            reply.addProperty("StatusId", status);
            reply.addProperty("StatusMessage", "Error " + status);
            return reply;
        }
        JsonObject location = locationOf(serial);
        JsonObject reply = locationData(location, since);
        JsonArray headers = new JsonArray();
        for (JsonObject s : byIds("surveys", get(location, "SurveyIds"))) {
            headers.add(obj("Id", lng(get(s, "Id")), "Name", str(get(s, "Name")),
                    "IsChecklist", lng(get(s, "IsChecklist")) == null ? 0 : lng(get(s, "IsChecklist")),
                    "SurveyStatus", lng(get(s, "SurveyStatus")) == null ? 1 : lng(get(s, "SurveyStatus")),
                    "InputParametersEnabled", bool(get(s, "InputParametersEnabled")),
                    "InputParameters", get(s, "InputParameters") == null ? new JsonArray() : get(s, "InputParameters")));
        }
        reply.add("Data", headers);
        reply.addProperty("StatusId", 1);
        reply.addProperty("StatusMessage", "OK");
        return reply;
    }

    /** 1001 when the survey is not one of the device's location. */
    private JsonObject surveyBody(String serial, Long surveyId) {
        JsonObject reply = times();
        int status = deviceStatus(serial);
        JsonObject location = locationOf(serial);
        if (status == 1) {
            status = 1001;
            for (JsonObject s : byIds("surveys", get(location, "SurveyIds"))) {
                if (same(get(s, "Id"), surveyId)) {
                    reply.add("Body", surveyFor(s, location));
                    status = 1;
                }
            }
        }
        reply.addProperty("StatusId", status);
        reply.addProperty("StatusMessage", status == 1 ? "OK" : "Error " + status);
        return reply;
    }

    // ---- users ------------------------------------------------------------------------------------------------

    static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * LoginUser / LoginUser1: the user of the account (Guid) with that login and MD5 password. Without a login the
     * password is the user's PIN. Status 1 ok, 1001 not found, 1002 blocked; a wrong password: -2 for LoginUser,
     * 1001 for LoginUser1 (its statuses have no -2).
     */
    private JsonObject login(JsonObject p, int wrongPassword) {
        String login = str(get(p, "Login"));
        String password = str(get(p, "Password"));
        JsonObject account = account(str(get(p, "Guid")));
        JsonObject user = null;
        for (JsonObject u : store.objects("users")) {
            if (account != null && sameId(get(u, "AccountId"), get(account, "Id"))
                    && (login == null ? same(get(u, "Pin"), password) : same(get(u, "Login"), login))) {
                user = u;
            }
        }
        if (user == null) {
            return obj("Status", 1001);
        }
        if (bool(get(user, "Blocked"))) {
            return obj("Status", 1002);
        }
        if (login != null && !same(get(user, "PasswordMd5"), password)) {
            return obj("Status", wrongPassword);
        }
        return obj("Status", 1, "UserId", lng(get(user, "Id")), "AccountId", lng(get(account, "Id")),
                "UserPermissions", lng(get(user, "UserPermissions")), "Login", str(get(user, "Login")),
                "IRUserID", lng(get(user, "IRUserID")));
    }

    /** User/LoginUserByPin: the user with the PIN in the account named (by GUID or name) as the company. */
    JsonObject userByPin(String company, String pin) {
        for (JsonObject a : store.objects("accounts")) {
            boolean match = company != null && (company.equalsIgnoreCase(str(get(a, "Name")))
                    || plainGuid(company).equals(plainGuid(str(get(a, "Guid")))));
            if (match) {
                for (JsonObject u : store.objects("users")) {
                    if (sameId(get(u, "AccountId"), get(a, "Id")) && same(get(u, "Pin"), pin) && !bool(get(u, "Blocked"))) {
                        return u;
                    }
                }
            }
        }
        return null;
    }

    private JsonObject usersForTask(String serial, String fragment) {
        JsonObject location = locationOf(serial);
        JsonArray users = new JsonArray();
        for (JsonObject u : store.objects("users")) {
            String login = str(get(u, "Login"));
            if (location != null && sameId(get(u, "AccountId"), get(location, "AccountId"))
                    && (fragment == null || (login != null && login.toLowerCase(Locale.ROOT).contains(fragment.toLowerCase(Locale.ROOT))))) {
                users.add(obj("Id", lng(get(u, "Id")), "Login", login, "Email", str(get(u, "Email")),
                        "MobilePhone", str(get(u, "MobilePhone"))));
            }
        }
        return obj("Users", users);
    }

    // ---- app versions ---------------------------------------------------------------------------------------------

    private JsonObject versions(Long current) {
        JsonArray list = new JsonArray();
        for (JsonObject v : store.objects("appVersions")) {
            Long version = lng(get(v, "Version"));
            if (version != null && (current == null || version > current)) {
                JsonObject copy = v.deepCopy();
                copy.addProperty("AppSize", server.fileSize(str(get(v, "FileName"))));
                list.add(copy);
            }
        }
        JsonObject reply = status(1);
        reply.add("Versions", list);
        return reply;
    }

    // ---- responses, statistics, tasks ---------------------------------------------------------------------------

    /** Stores each response under a new id (a response sent again, same Guid, keeps its id and replaces the stored one). Unknown serial: not stored. */
    private JsonArray postResponses(JsonObject body) {
        String serial = str(get(body, "SerialNo"));
        JsonObject device = device(serial);
        JsonArray results = new JsonArray();
        JsonElement collection = get(body, "ResponseCollection");
        if (collection == null || !collection.isJsonArray()) {
            return results;
        }
        for (JsonElement e : collection.getAsJsonArray()) {
            JsonObject response = e.getAsJsonObject();
            String guid = str(get(response, "Guid"));
            if (device == null) {
                results.add(obj("ResponseId", null, "Result", false, "Guid", guid));
                continue;
            }
            JsonObject stored = null;
            for (JsonObject r : store.objects("responses")) {
                if (guid != null && same(get(get(r, "Response").getAsJsonObject(), "Guid"), guid)) {
                    stored = r;
                }
            }
            long id = stored != null ? lng(get(stored, "ResponseId"))
                    : store.add("responses", "ResponseId", obj("SerialNo", serial, "LocationId", lng(get(device, "LocationId")),
                    "ReceivedAt", now(TIME), "Response", response));
            if (stored != null) {
                stored.add("Response", response);
                store.save("responses");
            }
            results.add(obj("ResponseId", id, "Result", true, "Guid", guid, "AuditIds", auditIds(response, id)));
        }
        return results;
    }

    /** A response to an audit survey (IsChecklist 1) is an audit, under the response's id. */
    private JsonArray auditIds(JsonObject response, long id) {
        JsonArray ids = new JsonArray();
        JsonObject survey = store.find("surveys", "Id", lng(get(response, "SurveyId")));
        if (survey != null && Long.valueOf(1).equals(lng(get(survey, "IsChecklist")))) {
            ids.add(id);
        }
        return ids;
    }

    private long saveTask(JsonObject p) {
        JsonObject task = get(p, "Task") != null && get(p, "Task").isJsonObject() ? get(p, "Task").getAsJsonObject().deepCopy() : new JsonObject();
        JsonElement step = get(p, "StepToSuccess");
        String serial = step != null && step.isJsonObject() ? str(get(step.getAsJsonObject(), "SerialNo")) : null;
        JsonObject location = locationOf(serial);
        task.add("StepToSuccess", step == null ? JsonNull.INSTANCE : step);
        task.addProperty("LocationId", location == null ? null : lng(get(location, "Id")));
        task.addProperty("Status", lng(get(task, "Status")) == null ? 0 : lng(get(task, "Status")));
        task.addProperty("InsertDate", now(TIME));
        return store.add("tasks", "Id", task);
    }

    private JsonObject tasks(String serial, Long userId) {
        JsonObject location = locationOf(serial);
        if (location == null) {
            return status(1002);
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : store.objects("tasks")) {
            Long owner = lng(get(t, "UserId"));
            if (sameId(get(t, "LocationId"), get(location, "Id")) && (userId == null || owner == null || owner.equals(userId))) {
                list.add(t);
            }
        }
        JsonObject reply = status(1);
        reply.add("Tasks", list);
        return reply;
    }

    /** Sets "Status" of a task or reservation; a task's comment is added to its Comments. 1001 when not found. */
    private int setStatus(String collection, Long id, JsonObject p, String comment) {
        JsonObject item = store.find(collection, "Id", id);
        if (item == null) {
            return 1001;
        }
        item.addProperty("Status", lng(get(p, "Status")));
        if (comment != null && !comment.isEmpty()) {
            if (get(item, "Comments") == null || !get(item, "Comments").isJsonArray()) {
                item.add("Comments", new JsonArray());
            }
            get(item, "Comments").getAsJsonArray().add(obj("Text", comment, "UserId", lng(get(p, "UserId")), "Date", now(TIME)));
        }
        store.save(collection);
        return 1;
    }

    /**
     * Counts the stored responses (of the given surveys, if any) of the device (UnitStatistics) and of its location
     * (LocationStatistics) on the day asked, one entry an hour that has any, labelled as the app reads them (the hour,
     * a space, the rest: "3PM - 4PM"); Emails and ManagerAllerts count the notifications sent the same way.
     */
    private JsonObject statistics(JsonObject p) {
        String serial = str(get(p, "SerialNo"));
        JsonObject device = device(serial);
        LocalDate asked = date(str(get(p, "Date")));
        LocalDate day = asked == null ? LocalDate.now() : asked;
        List<Long> surveys = new ArrayList<>();
        JsonElement list = get(p, "SurveyList");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(e -> surveys.add(lng(e)));
        }
        return obj("UnitStatistics", counts(day, surveys, serial, null),
                "LocationStatistics", counts(day, surveys, null, device == null ? -1L : lng(get(device, "LocationId"))));
    }

    private JsonObject counts(LocalDate day, List<Long> surveys, String serial, Long locationId) {
        List<LocalDateTime> responses = new ArrayList<>();
        for (JsonObject r : store.objects("responses")) {
            JsonObject response = get(r, "Response").getAsJsonObject();
            if ((serial == null || same(get(r, "SerialNo"), serial)) && (locationId == null || same(get(r, "LocationId"), locationId))
                    && (surveys.isEmpty() || surveys.contains(lng(get(response, "SurveyId"))))) {
                responses.add(time(str(get(response, "Date"))));
            }
        }
        List<LocalDateTime> alerts = new ArrayList<>();
        List<LocalDateTime> emails = new ArrayList<>();
        for (JsonObject n : store.objects("notifications")) {
            if ((serial == null || same(get(n, "SerialNo"), serial)) && (locationId == null || locationId.equals(lng(get(locationOf(str(get(n, "SerialNo"))), "Id"))))) {
                LocalDateTime received = time(str(get(n, "ReceivedAt")));
                alerts.add(received);
                if (String.valueOf(get(n, "List")).toLowerCase(Locale.ROOT).contains("\"email\"")) {
                    emails.add(received);
                }
            }
        }
        return obj("Surveys", intervals(day, responses), "Emails", intervals(day, emails), "ManagerAllerts", intervals(day, alerts));
    }

    private static JsonArray intervals(LocalDate day, List<LocalDateTime> times) {
        JsonArray a = new JsonArray();
        for (int hour = 0; hour < 24; hour++) {
            int h = hour;
            long count = times.stream().filter(t -> t != null && t.toLocalDate().equals(day) && t.getHour() == h).count();
            if (count > 0) {
                a.add(obj("Count", count, "TimeInterval", hour(h) + " - " + hour(h + 1)));
            }
        }
        return a;
    }

    /** 0 → "12AM", 13 → "1PM", 24 → "12AM". */
    private static String hour(int h) {
        return (h % 12 == 0 ? 12 : h % 12) + (h % 24 < 12 ? "AM" : "PM");
    }

    private static LocalDate date(String text) {
        LocalDateTime t = time(text);
        return t == null ? null : t.toLocalDate();
    }

    /** Reads "yyyy-MM-dd", "yyyy-MM-dd HH:mm[:ss]" or the same with 'T'. */
    private static LocalDateTime time(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        try {
            if (text.length() == 10) {
                return LocalDate.parse(text).atStartOfDay();
            }
            String t = text.replace(' ', 'T');
            return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t.substring(0, Math.min(t.length(), 19)));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private JsonObject lastGuestSurveys(String serial, Long rows) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : store.objects("responses")) {
            if (same(get(r, "SerialNo"), serial)) {
                mine.add(r);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0 && (rows == null || list.size() < rows); i--) {
            JsonObject response = get(mine.get(i), "Response").getAsJsonObject();
            JsonObject survey = store.find("surveys", "Id", lng(get(response, "SurveyId")));
            list.add(obj("Id", lng(get(response, "SurveyId")), "Name", survey == null ? null : str(get(survey, "Name")),
                    "InsertDate", str(get(mine.get(i), "ReceivedAt"))));
        }
        JsonObject reply = status(1);
        reply.add("Surveys", list);
        return reply;
    }

    // ---- vouchers, bills, reservations, loyalty guests -----------------------------------------------------------

    private JsonObject voucherInfo(String code, String series) {
        for (JsonObject v : store.objects("vouchers")) {
            if (same(get(v, "Code"), code) && (series == null || series.isEmpty() || get(v, "Series") == null || same(get(v, "Series"), series))) {
                JsonObject details = v.deepCopy();
                LocalDateTime expires = time(str(get(v, "VoucherExpirationDate")));
                details.addProperty("IsExpired", expires != null && expires.isBefore(LocalDateTime.now()));
                JsonObject reply = status(1);
                reply.add("Details", details);
                return reply;
            }
        }
        return status(1001);
    }

    /** SetVoucherStatus / SetVoucherManagerAcceptance: copies the two fields to the voucher. 1001 when not found. */
    private int updateVoucher(JsonObject p, String key1, String key2) {
        JsonObject v = store.find("vouchers", "Id", lng(get(p, "VoucherId")));
        if (v == null) {
            return 1001;
        }
        for (String key : new String[]{key1, key2}) {
            if (get(p, key) != null) {
                v.add(key, get(p, key));
            }
        }
        if (key1.equals("Status")) {
            v.addProperty("UsedDate", now(TIME));
        } else {
            v.addProperty("IsAcceptedByManager", true);
        }
        store.save("vouchers");
        return 1;
    }

    private JsonObject usedVouchers(String serial, Long hours, Long locationId) {
        JsonObject location = locationOf(serial);
        Long where = locationId != null ? locationId : location == null ? null : lng(get(location, "Id"));
        JsonArray list = new JsonArray();
        for (JsonObject v : store.objects("vouchers")) {
            LocalDateTime used = time(str(get(v, "UsedDate")));
            if (used != null && (hours == null || used.isAfter(LocalDateTime.now().minusHours(hours)))
                    && (where == null || get(v, "LocationId") == null || same(get(v, "LocationId"), where))) {
                list.add(v);
            }
        }
        JsonObject reply = status(1);
        reply.add("Vouchers", list);
        return reply;
    }

    private JsonObject bill(String order, Long surveyId) {
        for (JsonObject b : store.objects("bills")) {
            if (same(get(b, "Order"), order) && (surveyId == null || get(b, "SurveyId") == null || same(get(b, "SurveyId"), surveyId))) {
                JsonObject reply = b.deepCopy();
                reply.addProperty("StatusId", 1);
                return reply;
            }
        }
        return status(1001);
    }

    private JsonObject reservations(String serial, Long lastHours, String from, String to) {
        JsonObject location = locationOf(serial);
        if (location == null) {
            return status(1002);
        }
        LocalDateTime start = lastHours != null ? LocalDateTime.now().minusHours(lastHours) : time(from);
        LocalDateTime end = time(to);
        JsonArray list = new JsonArray();
        for (JsonObject r : store.objects("reservations")) {
            LocalDateTime at = time(str(get(r, "ReservationDateTimeLocal")));
            if (sameId(get(r, "LocationId"), get(location, "Id"))
                    && (start == null || (at != null && !at.isBefore(start))) && (end == null || (at != null && !at.isAfter(end)))) {
                list.add(r);
            }
        }
        JsonObject reply = status(1);
        reply.add("Reservations", list);
        return reply;
    }

    private JsonObject guest(String login) {
        return login == null ? null : store.find("loyaltyGuests", "Login", login);
    }

    private JsonObject guestLogin(String login, String passwordHashed) {
        JsonObject g = guest(login);
        if (g == null || !same(get(g, "PasswordMd5"), passwordHashed)) {
            return obj("StatusId", 1003);
        }
        return obj("StatusId", 1, "LoyaltyDetails", get(g, "LoyaltyDetails"));
    }

    /** 1004 when a guest with the e-mail or phone number exists, else 1003 (not found: free to register). */
    private JsonObject guestRegister(String email, String phone) {
        boolean exists = (email != null && !email.isEmpty() && store.find("loyaltyGuests", "Email", email) != null)
                || (phone != null && !phone.isEmpty() && store.find("loyaltyGuests", "PhoneNo", phone) != null);
        return obj("StatusId", exists ? 1004 : 1003);
    }

    private JsonObject guestDetails(Long id) {
        JsonObject g = store.find("loyaltyGuests", "Id", id);
        if (g == null) {
            return status(1001);
        }
        JsonObject guest = g.deepCopy();
        guest.remove("PasswordMd5");
        JsonObject reply = status(1);
        reply.add("Guest", guest);
        return reply;
    }

    // ---- answers, external data ---------------------------------------------------------------------------------

    /** Valid when the question's validation table (PromptValidationTableId) holds the answer; no table: valid. */
    private JsonObject validateAnswer(String answer, Long questionId) {
        Long tableId = null;
        for (JsonObject s : store.objects("surveys")) {
            JsonElement questions = get(s, "SurveyQuestions");
            if (questions != null && questions.isJsonArray()) {
                for (JsonElement q : questions.getAsJsonArray()) {
                    if (same(get(q.getAsJsonObject(), "Id"), questionId)) {
                        tableId = lng(get(q.getAsJsonObject(), "PromptValidationTableId"));
                    }
                }
            }
        }
        boolean valid = tableId == null;
        JsonObject table = store.find("validationTables", "Id", tableId);
        if (table != null && get(table, "ValidationTableItems") != null) {
            for (JsonElement item : get(table, "ValidationTableItems").getAsJsonArray()) {
                valid |= same(get(item.getAsJsonObject(), "Value"), answer);
            }
        }
        return obj("IsValid", valid, "StatusId", 1, "StatusMessage", valid ? "OK" : "Invalid answer");
    }

    private JsonObject availableAnswers(Long questionId, Long itemId, String answer) {
        JsonArray answers = new JsonArray();
        for (JsonObject a : store.objects("availableAnswers")) {
            String text = str(get(a, "Txt"));
            if (same(get(a, "SQId"), questionId) && (itemId == null || get(a, "VTIId") == null || same(get(a, "VTIId"), itemId))
                    && (answer == null || (text != null && text.toLowerCase(Locale.ROOT).contains(answer.toLowerCase(Locale.ROOT))))) {
                answers.add(obj("Txt", text, "MicrosChkVal", get(a, "MicrosChkVal"), "Status", get(a, "Status")));
            }
        }
        // sent under the questions that depend on the one asked (its PromptDependSQIds): the app fills those
        JsonArray questions = new JsonArray();
        for (JsonObject s : store.objects("surveys")) {
            JsonElement list = get(s, "SurveyQuestions");
            for (JsonElement q : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonElement depend = get(q.getAsJsonObject(), "PromptDependSQIds");
                if (same(get(q.getAsJsonObject(), "Id"), questionId) && depend != null && depend.isJsonArray()) {
                    for (JsonElement d : depend.getAsJsonArray()) {
                        questions.add(obj("SQId", lng(d), "Answers", answers));
                    }
                }
            }
        }
        return obj("StatusId", 1, "SQuestions", questions);
    }

    /** The key's values match as {@code same} matches them (case ignored), or neither object has one. */
    private static boolean sameOrBothAbsent(JsonObject e, JsonObject p, String key) {
        String asked = str(get(p, key));
        return str(get(e, key)) == null ? asked == null : same(get(e, key), asked);
    }

    private JsonObject externalData(JsonObject p) {
        for (JsonObject e : store.objects("externalData")) {
            if (same(get(e, "ExternalDataSourceId"), lng(get(p, "ExternalDataSourceId")))
                    && sameOrBothAbsent(e, p, "ParameterName") && sameOrBothAbsent(e, p, "ParameterValue")) {
                JsonObject reply = status(1);
                reply.add("Data", get(e, "Data") == null ? new JsonObject() : get(e, "Data"));
                reply.add("Items", get(e, "Items") == null ? new JsonArray() : get(e, "Items"));
                return reply;
            }
        }
        return status(1001);
    }
}
