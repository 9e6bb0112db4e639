/*
 * Gives the app one shared Gson, set up with the project's custom serializers and deserializers,
 * plus static helpers for reading single values out of parsed JSON trees. getInstance builds the
 * Gson lazily on the first conversion call. Every fromJson, fromJsona, toJson, toJsonTree and
 * removeRootNode call goes through that Gson, so the adapters registered in initialize apply
 * everywhere. The typed getters such as getInteger and getString skip Gson and work directly on a
 * JsonElement, turning an absent or JSON null element into null. The deserializers in this package
 * use those getters field by field and call back into fromJson for nested objects.
 */
package pl.selvario.echeckme.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import pl.selvario.echeckme.database.model.webservice.AnswerNotify;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.NotifyDefOpen;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.TaskFile;
import pl.selvario.echeckme.database.model.webservice.TaskUser;
import pl.selvario.echeckme.json.deserializer.AnswerNotifyDeserializer;
import pl.selvario.echeckme.json.deserializer.ClosedAnswerDeserializer;
import pl.selvario.echeckme.json.deserializer.GetAppVersionsResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.GetBillDetailsResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.GetLastGuestSurveysDeserializer;
import pl.selvario.echeckme.json.deserializer.GetStatisticsResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.GetTrayDataResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.LoginUserResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.NotifyDefOpenDeserializer;
import pl.selvario.echeckme.json.deserializer.PostCommentResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.PostMultipleResponseResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.SaveHardware1ResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.SendAppInformationResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.SendNotificationAddDataResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.StyleQuestionDeserializer;
import pl.selvario.echeckme.json.deserializer.SurveyDeserializer;
import pl.selvario.echeckme.json.deserializer.SurveyQuestionDeserializer;
import pl.selvario.echeckme.json.deserializer.ValidateAnswerResponseDeserializer;
import pl.selvario.echeckme.json.deserializer.VariousStatisticsDeserializer;
import pl.selvario.echeckme.json.serializer.AnswerNotifySerializer;
import pl.selvario.echeckme.json.serializer.ResponseItemFileSerializer;
import pl.selvario.echeckme.json.serializer.ResponseItemSerializer;
import pl.selvario.echeckme.json.serializer.ResponseObjectSerializer;
import pl.selvario.echeckme.json.serializer.TaskFileSerializer;
import pl.selvario.echeckme.json.serializer.TaskUserSerializer;
import pl.selvario.echeckme.network.hockey_client.response.GetAppVersionsResponse;
import pl.selvario.echeckme.network.instagram_client.response.PostCommentResponse;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponse;
import pl.selvario.echeckme.network.isee_client.response.PostMultipleResponseResponse;
import pl.selvario.echeckme.network.isee_client.response.SaveHardware1Response;
import pl.selvario.echeckme.network.isee_client.response.SendAppInformationResponse;
import pl.selvario.echeckme.network.isee_client.response.SendNotificationAddDataResponse;
import pl.selvario.echeckme.network.isee_client.response.ValidateAnswerResponse;
import pl.selvario.echeckme.network.isee_client.response.VariousStatistics;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.DateUtil;

public class JsonHelper {

    /**
     * Set only in initialize; every conversion helper reaches it through getInstance().
     */
    private Gson gson;

    /**
     * Assigned before initialize runs, so gson stays null until initialize has finished.
     */
    private static JsonHelper instance;

    /**
     * Creates the helper and builds its Gson on the first call; later calls return the cached
     * object unchanged.
     */
    private static JsonHelper getInstance(){
        if(instance == null) {
            instance = new JsonHelper();
            instance.initialize();
        }
        return instance;
    }

    /**
     * Parses text into clazz with the shared Gson, so any deserializer registered for clazz is
     * applied.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return getInstance().gson.fromJson(json, clazz);
    }

    /**
     * Same as the string form but for an already parsed tree; the deserializers use it for nested
     * values. A null element gives null without invoking any adapter.
     */
    public static <T> T fromJson(JsonElement jsonElement, Class<T> clazz){
        return getInstance().gson.fromJson(jsonElement, clazz);
    }

    /**
     * Unwraps one top-level property: the whole text is read into a generic Map, the value under
     * property is taken and written back to JSON. For {"d":{"a":1}} and property d the result is
     * {"a":1.0}, because Gson reads untyped numbers as Double. If property is missing, map.get
     * gives null and the result is the text null.
     */
    public static String removeRootNode(String json, String property) {

        Map map = fromJson(json, Map.class);
        return toJson(map.get(property));
    }

    /**
     * Serializes with the shared Gson, so registered serializers such as ResponseObjectSerializer
     * apply to their types; a null obj gives the text null.
     */
    public static <T> String toJson(T obj) {
        return getInstance().gson.toJson(obj);
    }

    /**
     * Returns a tree instead of text; a null object gives JsonNull.
     */
    public static JsonElement toJsonTree(Object object){
        return getInstance().gson.toJsonTree(object);
    }

    /**
     * Reads a date as epoch millis, either from the number in parentheses
     * or by parsing the server datetime format.
     */
    public static Long getDate(JsonElement jsonElement){
        // Absent and JSON null both give null, so callers can pass jsonObject.get(name) directly.
        if(jsonElement != null && !jsonElement.isJsonNull()){

            String dateString = jsonElement.getAsString();

            // Wrapped form: only the text between the first '(' and the last ')' is kept, so
            // "/Date(12345)/" becomes "12345". Any extra characters inside the parentheses after
            // the digits reach Long.valueOf and make it throw NumberFormatException.
            if(dateString.contains("(")){

                dateString = dateString.substring(dateString.indexOf('(') + 1, dateString.lastIndexOf(')'));
            }
            else{

                // Plain text is parsed with the server format and replaced by its epoch millis as
                // a string, so both branches meet at the same Long.valueOf.
                try {
                    // A copy of the formatter from Config is set to GMT before parsing, so the text
                    // is read as UTC. The shared formatter keeps its zone for its other users.
                    SimpleDateFormat formatter = (SimpleDateFormat) Config.SERVER_DATETIME_FIELD_FORMAT.clone();
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                    dateString = Long.toString(formatter.parse(dateString).getTime());

                } catch (Exception e) {
                    // A parse failure is only printed; dateString keeps the original text, which
                    // Long.valueOf below then rejects with NumberFormatException.
                    e.printStackTrace();
                }
            }

            return Long.valueOf(dateString);
        }
        else{

            return null;
        }
    }

    /**
     * getAsInt also parses numeric strings, so "12" gives 12; a fractional number is truncated and
     * non-numeric text throws NumberFormatException.
     */
    public static Integer getInteger(JsonElement jsonElement){
        if(jsonElement != null && !jsonElement.isJsonNull()){

            return jsonElement.getAsInt();
        }
        else{

            return null;
        }
    }

    /**
     * Same as getInteger except that an absent or null element gives fallback, for example 0
     * instead of null when fallback is 0.
     */
    public static Integer getIntegerWithFallback(JsonElement jsonElement, Integer fallback){
        if(jsonElement != null && !jsonElement.isJsonNull()){

            return jsonElement.getAsInt();
        }
        else{

            return fallback;
        }
    }

    /**
     * Same null handling as getInteger but keeps the full long range.
     */
    public static Long getLong(JsonElement jsonElement){
        if(jsonElement != null && !jsonElement.isJsonNull()){

            return jsonElement.getAsLong();
        }
        else{

            return null;
        }
    }

    /**
     * A number element yields its text, so 5 becomes "5".
     */
    public static String getString(JsonElement jsonElement){
        if(jsonElement != null && !jsonElement.isJsonNull()){

            return jsonElement.getAsString();
        }
        else{

            return null;
        }
    }

    /**
     * Checks the null case first, but the outcome matches the other getters: null for absent or
     * JSON null, otherwise the array. Any other element kind throws IllegalStateException.
     */
    public static JsonArray getJsonArray(JsonElement jsonElement){
        if(jsonElement == null || jsonElement.isJsonNull()){

            return null;
        }
        else{

            return jsonElement.getAsJsonArray();
        }
    }

    /**
     * Same null handling; numeric strings such as "2.5" are parsed as well.
     */
    public static Float getFloat(JsonElement jsonElement){
        if(jsonElement != null && !jsonElement.isJsonNull()){

            return jsonElement.getAsFloat();
        }
        else{

            return null;
        }
    }

    /**
     * Only a JSON true or the text true gives true. Other primitives go through
     * Boolean.parseBoolean of their string form, so the number 1 gives false.
     */
    public static Boolean getBoolean(JsonElement jsonElement){
        if(jsonElement != null && !jsonElement.isJsonNull()){

            return jsonElement.getAsBoolean();
        }
        else{

            return null;
        }
    }

    /**
     * Absent or JSON null gives null; an array or primitive throws IllegalStateException.
     */
    public static JsonObject getJsonObject(JsonElement jsonElement){
        if(jsonElement != null && !jsonElement.isJsonNull()){

            return jsonElement.getAsJsonObject();
        }
        else{

            return null;
        }
    }

    /**
     * Decodes the stream as UTF-8 whatever the platform charset is. Neither the reader nor the
     * stream is closed here, so the caller keeps ownership of the stream and must close it.
     */
    public static <T> T fromJson(InputStream stream, Class<T> clazz) throws UnsupportedEncodingException {

        return getInstance().gson.fromJson(new JsonReader(new InputStreamReader(stream, "UTF-8")), clazz);
    }

    /**
     * Takes a Type rather than a Class so that a parameterized list type, such as one built with
     * Gson's TypeToken, can be passed; the result is an unchecked raw List.
     */
    public static List fromJsona(JsonElement jsonElement, Type clazz){
        return getInstance().gson.fromJson(jsonElement, clazz);
    }

    /**
     * The top-level value is written with the adapter for outputClass and encoded as UTF-8.
     */
    public static <T> void toJson(OutputStream stream, Object obj, Class<T> outputClass) throws UnsupportedEncodingException {

        JsonWriter writer = new JsonWriter(new OutputStreamWriter(stream, "UTF-8"));
        getInstance().gson.toJson(obj, outputClass, writer);
        try {
            // OutputStreamWriter buffers its output, so without this flush the bytes might never
            // reach stream. The writer is not closed, which leaves stream open for the caller.
            writer.flush();
        } catch (IOException e) {
            // Rethrown as Gson's unchecked JsonIOException, the same type gson.toJson uses for
            // write failures.
            throw new JsonIOException(e);
        }
    }

    /**
     * All custom adapters are registered on one builder before the Gson is created; an adapter
     * added after create would have no effect.
     */
    private void initialize() {

        GsonBuilder builder = new GsonBuilder();

        builder.registerTypeAdapter(Survey.class, new SurveyDeserializer());
        builder.registerTypeAdapter(AnswerNotify.class, new AnswerNotifyDeserializer());
        builder.registerTypeAdapter(ClosedAnswer.class, new ClosedAnswerDeserializer());
        builder.registerTypeAdapter(StyleQuestion.class, new StyleQuestionDeserializer());
        builder.registerTypeAdapter(SurveyQuestion.class, new SurveyQuestionDeserializer());
        builder.registerTypeAdapter(LoginUserResponse.class, new LoginUserResponseDeserializer());
        builder.registerTypeAdapter(VariousStatistics.class, new VariousStatisticsDeserializer());
        builder.registerTypeAdapter(GetTrayDataResponse.class, new GetTrayDataResponseDeserializer());
        builder.registerTypeAdapter(GetLastGuestSurveysDeserializer.class, new GetLastGuestSurveysDeserializer());
        builder.registerTypeAdapter(PostCommentResponse.class, new PostCommentResponseDeserializer());
        builder.registerTypeAdapter(SaveHardware1Response.class, new SaveHardware1ResponseDeserializer());
        builder.registerTypeAdapter(GetStatisticsResponse.class, new GetStatisticsResponseDeserializer());
        builder.registerTypeAdapter(GetAppVersionsResponse.class, new GetAppVersionsResponseDeserializer());
        builder.registerTypeAdapter(ValidateAnswerResponse.class, new ValidateAnswerResponseDeserializer());
        builder.registerTypeAdapter(SendAppInformationResponse.class, new SendAppInformationResponseDeserializer());
        builder.registerTypeAdapter(PostMultipleResponseResponse.class, new PostMultipleResponseResponseDeserializer());
        builder.registerTypeAdapter(SendNotificationAddDataResponse.class, new SendNotificationAddDataResponseDeserializer());
        builder.registerTypeAdapter(GetBillDetailsResponse.class, new GetBillDetailsResponseDeserializer());
        builder.registerTypeAdapter(NotifyDefOpen.class, new NotifyDefOpenDeserializer());
        // AnswerNotify already has a deserializer above; Gson keeps both, using each one only for
        // its own direction.
        builder.registerTypeAdapter(AnswerNotify.class, new AnswerNotifySerializer());
        builder.registerTypeAdapter(ResponseObject.class, new ResponseObjectSerializer());
        builder.registerTypeAdapter(ResponseItemFile.class, new ResponseItemFileSerializer());
        builder.registerTypeAdapter(TaskFile.class, new TaskFileSerializer());
        builder.registerTypeAdapter(TaskUser.class, new TaskUserSerializer());
        builder.registerTypeAdapter(ResponseItem.class, new ResponseItemSerializer());

        // Any Date without a more specific adapter is read as a string through DateUtil's parser.
        // Dates are still written in Gson's default format, since only a deserializer is
        // registered.
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return DateUtil.INSTANCE.parseDateTFromFormat(json.getAsString());
            }
        });

        // The built Gson cannot be changed later, so any new adapter has to be registered above
        // this line.
        gson = builder.create();
    }

}
