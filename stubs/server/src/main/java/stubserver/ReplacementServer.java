/*
 * Replacement server: stands in for the services the app talks to and that cannot be had here — the survey back end
 * ({host}/Api/Survey/{Method}, {host}/FileDownload.ashx, {host}/FileUpload.ashx and the document preview of its web
 * host, {host}/Web/NotLogged/DocumentTemplatePreview.aspx), the administration service
 * ({host}/IntelliAdmin/api/...) and the print service ({host}/ePrintMe/api/...). Written from the app's callers only;
 * it keeps its state in a data folder of JSON files (see README.md) and computes every reply from that state and the
 * request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.get;
import static stubserver.Store.lng;
import static stubserver.Store.str;

public final class ReplacementServer {
    private static final String SURVEY = "/Api/Survey/";
    private static final String ADMIN = "/IntelliAdmin/api/";
    private static final String PRINT = "/ePrintMe/api/";
    private static final String DOCUMENT = "/Web/NotLogged/DocumentTemplatePreview.aspx";

    private final HttpServer http;
    private final Store store;
    private final SurveyApi surveyApi;

    private ReplacementServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.surveyApi = new SurveyApi(store, this);
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the state held in dataDir. */
    public static ReplacementServer start(int port, Path dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ReplacementServer server = new ReplacementServer(http, new Store(dataDir));
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "replacement-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Host of the survey back end, e.g. http://127.0.0.1:8080 */
    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public String adminBaseUrl() {
        return host() + ADMIN;
    }

    public String printBaseUrl() {
        return host() + PRINT;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        ReplacementServer server = start(port, data);
        System.out.println("Replacement server on " + server.host() + " with data in " + data.toAbsolutePath());
    }

    // ---------------------------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (store) {
                if (startsWithIgnoreCase(path, SURVEY)) {
                    JsonObject reply = surveyApi.call(path.substring(SURVEY.length()), json(body));
                    if (reply == null) {
                        send(ex, 404, "text/plain", "Unknown method".getBytes(StandardCharsets.UTF_8));
                    } else {
                        sendJson(ex, reply);
                    }
                } else if (startsWithIgnoreCase(path, "/FileDownload.ashx")) {
                    Map<String, String> q = query(ex);
                    download(ex, findFile(q.get("name"), q.get("emoticon"), q.get("id")));
                } else if (startsWithIgnoreCase(path, DOCUMENT)) {
                    download(ex, withId(filesDir().resolve("documents"), query(ex).get("doctemplateid")));
                } else if (startsWithIgnoreCase(path, "/FileUpload.ashx")) {
                    sendJson(ex, upload(ex.getRequestHeaders().getFirst("Content-Type"), body));
                } else if (startsWithIgnoreCase(path, ADMIN)) {
                    JsonObject reply = admin(path.substring(ADMIN.length()), query(ex), json(body));
                    if (reply == null) {
                        send(ex, 404, "text/plain", "Unknown path".getBytes(StandardCharsets.UTF_8));
                    } else {
                        sendJson(ex, reply);
                    }
                } else if (startsWithIgnoreCase(path, PRINT)) {
                    JsonObject reply = print(path.substring(PRINT.length()), json(body));
                    if (reply == null) {
                        send(ex, 404, "text/plain", "Unknown path".getBytes(StandardCharsets.UTF_8));
                    } else {
                        sendJson(ex, reply);
                    }
                } else {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    obj("Message", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean startsWithIgnoreCase(String s, String prefix) {
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Query parameters, keys in lower case. Values are not encoded by the app, so a '+' is kept as it is. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1).replace("+", "%2B");
                map.put(key.toLowerCase(Locale.ROOT), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(key, (Boolean) v);
            } else if (v != null) {
                o.addProperty(key, v.toString());
            }
        }
        return o;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    // ---- files: FileDownload.ashx and FileUpload.ashx ----------------------------------------------------------------

    Path filesDir() {
        return store.dir.resolve("files");
    }

    /** The URL that serves a file of the data folder's files/ directory. */
    String fileUrl(String name) {
        return host() + "/FileDownload.ashx?name=" + name;
    }

    /** The file of files/ (or files/emoticons/) asked for by name, emoticon or id (the file named id.ext). */
    Path findFile(String name, String emoticon, String id) throws IOException {
        Path dir = filesDir();
        Path found = null;
        if (emoticon != null) {
            found = inside(dir.resolve("emoticons"), emoticon);
            if (found == null) {
                found = inside(dir, emoticon);
            }
        } else if (id != null) {
            found = withId(dir, id);
        } else if (name != null) {
            found = inside(dir, name);
        }
        return found;
    }

    /** The file of dir named id.ext (none for no id). */
    private static Path withId(Path dir, String id) throws IOException {
        if (id == null || !Files.isDirectory(dir)) {
            return null;
        }
        try (var list = Files.list(dir)) {
            return list.filter(p -> Files.isRegularFile(p)
                            && p.getFileName().toString().replaceFirst("\\.[^.]*$", "").equals(id))
                    .findFirst().orElse(null);
        }
    }

    private static Path inside(Path dir, String name) {
        Path p = dir.resolve(name).normalize();
        return p.startsWith(dir.normalize()) && Files.isRegularFile(p) ? p : null;
    }

    private void download(HttpExchange ex, Path file) throws IOException {
        if (file == null) {
            send(ex, 404, "text/plain", "File not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
        }
    }

    static String contentType(String fileName) {
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "bmp": return "image/bmp";
            case "webp": return "image/webp";
            case "svg": return "image/svg+xml";
            case "pdf": return "application/pdf";
            case "doc": return "application/msword";
            case "xls": return "application/vnd.ms-excel";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "rtf": return "application/rtf";
            case "odt": return "application/vnd.oasis.opendocument.text";
            case "ods": return "application/vnd.oasis.opendocument.spreadsheet";
            case "zip": return "application/zip";
            case "apk": return "application/vnd.android.package-archive";
            case "txt": return "text/plain";
            case "html": case "htm": return "text/html";
            case "json": return "application/json";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            default: return "application/octet-stream";
        }
    }

    /**
     * Stores each uploaded file in uploads/ and records it in "uploads" with its ResponseId / TaskId. Status per file:
     * 1 stored, 1001 empty file, 1002 the response or task it belongs to is not known.
     */
    private JsonObject upload(String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        JsonArray files = new JsonArray();
        Matcher m = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (m == null || !m.find()) {
            return obj("Files", files);
        }
        // ISO-8859-1 maps every byte to one char, so the file bytes survive the split unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> fileParts = new java.util.LinkedHashMap<>();
        for (String part : text.split(Pattern.quote("--" + m.group(1)))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String partName = name.find() ? name.group(1) : "";
            if (fileName.find()) {
                fileParts.put(fileName.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(partName.toLowerCase(Locale.ROOT), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        Long responseId = Store.num(fields.getOrDefault("responseid", ""));
        Long taskId = Store.num(fields.getOrDefault("taskid", ""));
        for (Map.Entry<String, byte[]> f : fileParts.entrySet()) {
            int status;
            if (f.getValue().length == 0) {
                status = 1001;
            } else if ((responseId != null && store.find("responses", "ResponseId", responseId) == null)
                    || (taskId != null && store.find("tasks", "Id", taskId) == null)) {
                status = 1002;
            } else {
                JsonObject record = obj("ResponseId", responseId, "TaskId", taskId,
                        "FileUploadType", fields.get("fileuploadtype"), "FileName", f.getKey(),
                        "Size", f.getValue().length, "UploadedAt", now("yyyy-MM-dd HH:mm:ss"));
                long id = store.add("uploads", "Id", record);
                String storedAs = id + "_" + Paths.get(f.getKey()).getFileName();
                try {
                    Files.createDirectories(store.dir.resolve("uploads"));
                    Files.write(store.dir.resolve("uploads").resolve(storedAs), f.getValue());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                record.addProperty("StoredAs", "uploads/" + storedAs);
                store.save("uploads");
                status = 1;
            }
            files.add(obj("Status", status, "FileName", f.getKey()));
        }
        return obj("Files", files);
    }

    // ---- administration service (camelCase, {"data","status","statusMessage"}) -------------------------------------

    private JsonObject admin(String path, Map<String, String> q, JsonObject body) {
        switch (path.toLowerCase(Locale.ROOT)) {
            case "client/getdetails": {
                JsonObject client = store.find("clients", "Guid", q.get("clientguid"));
                return client == null
                        ? obj("status", 1001, "statusMessage", "Client not found")
                        : obj("data", obj("id", lng(get(client, "Id")), "name", str(get(client, "Name")),
                                "guid", str(get(client, "Guid"))), "status", 1, "statusMessage", "OK");
            }
            case "clientapp/getwebappinstancelist": {
                JsonObject client = store.find("clients", "Id", Store.num(q.getOrDefault("iaclientid", "")));
                if (client == null) {
                    return obj("data", new JsonArray(), "status", 1001, "statusMessage", "Client not found");
                }
                // "{host}" in an instance url stands for this server's own host.
                String apps = String.valueOf(get(client, "Apps")).replace("{host}", host());
                return obj("data", JsonParser.parseString(apps), "status", 1, "statusMessage", "OK");
            }
            case "clientapp/getapplatestversions": {
                Long current = Store.num(q.getOrDefault("currentreleaseno", ""));
                JsonArray data = new JsonArray();
                for (JsonObject v : store.objects("appVersions")) {
                    Long version = lng(get(v, "Version"));
                    if (version != null && (current == null || version > current)) {
                        String file = str(get(v, "FileName"));
                        data.add(obj("releaseNo", version, "releaseNotes", str(get(v, "Notes")),
                                "releaseDate", str(get(v, "ReleaseDate")), "urlToAppFile", file == null ? null : fileUrl(file),
                                "sizeInBytesOfAppFile", fileSize(file)));
                    }
                }
                return obj("data", data, "status", 1, "statusMessage", "OK");
            }
            case "device/save": {
                if (store.find("clients", "Id", lng(get(body, "iaClientID"))) == null) {
                    return obj("status", 1001, "statusMessage", "Client not found");
                }
                JsonObject device = store.find("adminDevices", "serialNo", str(get(body, "serialNo")));
                if (device == null) {
                    store.list("adminDevices").add(body);
                } else {
                    body.entrySet().forEach(e -> device.add(e.getKey(), e.getValue()));
                }
                store.save("adminDevices");
                return obj("status", 1, "statusMessage", "OK");
            }
            case "user/loginuserbypin": {
                JsonObject user = surveyApi.userByPin(str(get(body, "CompanyGuid")), str(get(body, "PinCode")));
                if (user == null) {
                    return obj("data", new JsonObject(), "status", 1001, "statusMessage", "Incorrect PIN");
                }
                return obj("data", obj("userID", lng(get(user, "Id")), "externalID", lng(get(user, "Id")), "userLoginID", str(get(user, "Login")),
                        "firstName", str(get(user, "FirstName")), "lastName", str(get(user, "LastName")),
                        "email", str(get(user, "Email")), "phoneNumber", str(get(user, "MobilePhone")),
                        "isLoginEnabled", !Store.bool(get(user, "Blocked")), "isActive", Store.bool(get(user, "Blocked")) ? 0 : 1,
                        "permissions", get(user, "Permissions") == null ? new JsonArray() : get(user, "Permissions")),
                        "status", 1, "statusMessage", "OK");
            }
            default:
                return null;
        }
    }

    Long fileSize(String name) {
        try {
            Path p = name == null ? null : findFile(name, null, null);
            return p == null ? null : Files.size(p);
        } catch (IOException e) {
            return null;
        }
    }

    // ---- print service (PascalCase, {"Data","Success","Error"}) ------------------------------------------------------

    private JsonObject print(String path, JsonObject body) {
        switch (path.toLowerCase(Locale.ROOT)) {
            case "printer/getprinters": {
                JsonArray items = new JsonArray();
                store.objects("printers").forEach(items::add);
                return obj("Data", obj("LastDownloadTimestamp", now("yyyy-MM-dd'T'HH:mm:ss"), "Items", items), "Success", true);
            }
            case "printjob/saveprintjobs": {
                JsonArray items = new JsonArray();
                JsonElement jobs = get(body, "Items");
                if (jobs != null && jobs.isJsonArray()) {
                    for (JsonElement e : jobs.getAsJsonArray()) {
                        if (!e.isJsonObject()) {
                            continue;
                        }
                        JsonObject job = e.getAsJsonObject();
                        JsonObject printer = store.find("printers", "PrinterID", lng(get(job, "PrinterID")));
                        boolean ok = printer != null && !Store.bool(get(printer, "IsDeleted"));
                        if (ok && !Store.bool(get(job, "ForcePrint")) && queued(job)) {
                            items.add(obj("PrintJobID", 0, "PrinterID", lng(get(job, "PrinterID")), "FileUrl", str(get(job, "FileUrl")),
                                    "IsSaved", false, "Message", "Already in the queue", "Status", 3));
                            continue;
                        }
                        job.addProperty("DeviceUid", str(get(body, "DeviceUid")));
                        job.addProperty("Saved", ok);
                        long id = store.add("printJobs", "PrintJobID", job);
                        items.add(obj("PrintJobID", id, "PrinterID", lng(get(job, "PrinterID")), "FileUrl", str(get(job, "FileUrl")),
                                "IsSaved", ok, "Message", ok ? "Saved" : "Printer not found", "Status", ok ? 1 : 0));
                    }
                }
                return obj("Data", obj("Items", items), "Success", true);
            }
            default:
                return null;
        }
    }

    /** A saved job for the same printer and file is still waiting: nothing here prints, so jobs stay queued. */
    private boolean queued(JsonObject job) {
        for (JsonObject q : store.objects("printJobs")) {
            if (Store.bool(get(q, "Saved")) && Objects.equals(lng(get(q, "PrinterID")), lng(get(job, "PrinterID")))
                    && Objects.equals(str(get(q, "FileUrl")), str(get(job, "FileUrl")))) {
                return true;
            }
        }
        return false;
    }
}
