/*
 * Implements the survey web-service client by turning each call into a request-method object,
 * sending it through the inherited connection, and parsing the returned text into a typed response
 * with JsonHelper. Every JSON call goes to host with the fixed "Api/Survey" path. Uploads use
 * "FileUpload.ashx", while both image and APK downloads use "FileDownload.ashx". Most calls pass
 * the raw body through JsonHelper.removeRootNode with "d" before parsing. The three tray-data
 * calls, loginUser, validateAnswer, postMultipleResponse, sendAppInformation, getStatistics,
 * sendNotificationAddData, saveHardware1 and uploadFile instead parse the body as returned. The
 * class adds no mutable state: its own fields are final strings fixed at construction.
 */
package pl.selvario.echeckme.network.isee_client;

import android.content.Context;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.NotificationRequest;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.AbstractClient;
import pl.selvario.echeckme.network.ClientCallback;
import pl.selvario.echeckme.network.HttpConnection;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.method.CheckUserLoginMethod;
import pl.selvario.echeckme.network.isee_client.method.CheckUserLoginQuestionMethod;
import pl.selvario.echeckme.network.isee_client.method.CheckUserRegisterMethod;
import pl.selvario.echeckme.network.isee_client.method.CheckVersionUpdateMethod;
import pl.selvario.echeckme.network.isee_client.method.GetAccountListMethod;
import pl.selvario.echeckme.network.isee_client.method.GetApkMethod;
import pl.selvario.echeckme.network.isee_client.method.GetAvailableAnswersMethod;
import pl.selvario.echeckme.network.isee_client.method.GetBillDetailsResponseMethod;
import pl.selvario.echeckme.network.isee_client.method.GetExternalDataMethod;
import pl.selvario.echeckme.network.isee_client.method.GetImageMethod;
import pl.selvario.echeckme.network.isee_client.method.GetLastGuestSurveysMethod;
import pl.selvario.echeckme.network.isee_client.method.GetLocationListMethod;
import pl.selvario.echeckme.network.isee_client.method.GetLoyaltyGuestDetailsMethod;
import pl.selvario.echeckme.network.isee_client.method.GetMultipleSurveyActionReservationsListMethod;
import pl.selvario.echeckme.network.isee_client.method.GetMultipleSurveyActionTasksListMethod;
import pl.selvario.echeckme.network.isee_client.method.GetReservationsListMethod;
import pl.selvario.echeckme.network.isee_client.method.GetStatisticsMethod;
import pl.selvario.echeckme.network.isee_client.method.GetSurveyBodyMethod;
import pl.selvario.echeckme.network.isee_client.method.GetSurveysHeadersMethod;
import pl.selvario.echeckme.network.isee_client.method.GetTrayDataMethod;
import pl.selvario.echeckme.network.isee_client.method.GetTrayDataMethod2;
import pl.selvario.echeckme.network.isee_client.method.GetUsedVouchersListMethod;
import pl.selvario.echeckme.network.isee_client.method.GetUsersForTaskMethod;
import pl.selvario.echeckme.network.isee_client.method.GetVoucherInfoMethod;
import pl.selvario.echeckme.network.isee_client.method.LoginUser1Method;
import pl.selvario.echeckme.network.isee_client.method.LoginUserMethod;
import pl.selvario.echeckme.network.isee_client.method.PostMultipleResponseMethod;
import pl.selvario.echeckme.network.isee_client.method.SaveHardware1Method;
import pl.selvario.echeckme.network.isee_client.method.SaveTaskMethod;
import pl.selvario.echeckme.network.isee_client.method.SendAppInformationMethod;
import pl.selvario.echeckme.network.isee_client.method.SendNotificationAddDataMethod;
import pl.selvario.echeckme.network.isee_client.method.SetLicenseAgreementAcceptanceMethod;
import pl.selvario.echeckme.network.isee_client.method.SetReservationStatusMethod;
import pl.selvario.echeckme.network.isee_client.method.SetTaskStatusMethod;
import pl.selvario.echeckme.network.isee_client.method.SetVoucherManagerAcceptanceMethod;
import pl.selvario.echeckme.network.isee_client.method.SetVoucherStatusMethod;
import pl.selvario.echeckme.network.isee_client.method.UploadFileMethod;
import pl.selvario.echeckme.network.isee_client.method.send_survey_send_info.SendSurveySaveInfoMethod;
import pl.selvario.echeckme.network.isee_client.method.send_survey_send_info.SendSurveySaveInfoParams;
import pl.selvario.echeckme.network.isee_client.method.validate_answer.ValidateAnswerMethod;
import pl.selvario.echeckme.network.isee_client.method.validate_answer.ValidateAnswerParams;
import pl.selvario.echeckme.network.isee_client.response.CheckUserLoginQuestionResponse;
import pl.selvario.echeckme.network.isee_client.response.CheckUserLoginResponse;
import pl.selvario.echeckme.network.isee_client.response.CheckUserRegisterResponse;
import pl.selvario.echeckme.network.isee_client.response.CheckVersionUpdateResponse;
import pl.selvario.echeckme.network.isee_client.response.FileUploadResponse;
import pl.selvario.echeckme.network.isee_client.response.FilesUploadResponse;
import pl.selvario.echeckme.network.isee_client.response.GetAccountListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetAvailableAnswersResponse;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetExternalDataResponse;
import pl.selvario.echeckme.network.isee_client.response.GetLastGuestSurveysResponse;
import pl.selvario.echeckme.network.isee_client.response.GetLocationListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetLoyaltyGuestDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetMultipleSurveyActionReservationsListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetMultipleSurveyActionTasksListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetReservationsListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetSurveyBodyResponse;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.GetUsedVouchersListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetUsersForTaskResponse;
import pl.selvario.echeckme.network.isee_client.response.GetVoucherInfoResponse;
import pl.selvario.echeckme.network.isee_client.response.LoginUser1Response;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponse;
import pl.selvario.echeckme.network.isee_client.response.PostMultipleResponseResponse;
import pl.selvario.echeckme.network.isee_client.response.SaveHardware1Response;
import pl.selvario.echeckme.network.isee_client.response.SaveTaskResponse;
import pl.selvario.echeckme.network.isee_client.response.SendAppInformationResponse;
import pl.selvario.echeckme.network.isee_client.response.SendNotificationAddDataResponse;
import pl.selvario.echeckme.network.isee_client.response.SendSurveySaveInfoResult;
import pl.selvario.echeckme.network.isee_client.response.SetLicenseAgreementAcceptanceResponse;
import pl.selvario.echeckme.network.isee_client.response.SetReservationStatusResponse;
import pl.selvario.echeckme.network.isee_client.response.SetTaskStatusResponse;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherManagerAcceptanceResponse;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherStatusResponse;
import pl.selvario.echeckme.network.isee_client.response.ValidateAnswerResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Each call follows one pattern: build the method object from host, one of the three paths and the
 * call's arguments, send it with connection.post (or connection.getAndSave for downloads), then
 * parse the reply. Because post returns the body as a String, a method returns only after the
 * whole exchange and the parsing have finished, so the caller's thread waits throughout. A
 * NetworkConnectionException from the connection is not caught here and reaches the caller
 * unchanged.
 */
public class ISeeSurveyClientImpl extends AbstractClient implements ISeeSurveyClient {
    private static final String TAG = ISeeSurveyClientImpl.class.getSimpleName();
    /**
     * Base address used by every request; it is passed unchanged as the first argument of each
     * method object, alongside one of the three paths below.
     */
    private final String host;
    /**
     * Relative path shared by all JSON requests, including the login, voucher and reservation
     * calls; only uploadFile, getAndSaveImage and downloadApk use a different path.
     */
    private final String postUrl;
    /**
     * Download path, used for APK files in downloadApk as well as for images in getAndSaveImage.
     */
    private final String getImageUrl;
    /**
     * Upload path, used only by uploadFile.
     */
    private final String postImageUrl;


    /**
     * Only the host varies between instances; the download and upload paths are fixed here to
     * "FileDownload.ashx" and "FileUpload.ashx", and postUrl is fixed inside the private
     * constructor.
     */
    public ISeeSurveyClientImpl(final String host) {
        this(host, "FileDownload.ashx", "FileUpload.ashx");
    }

    /**
     * Receives the two file paths from the public constructor, while postUrl is assigned here
     * rather than passed in, so callers cannot change it.
     */
    private ISeeSurveyClientImpl(final String host, final String getImageUrl, final String postImageUrl) {
        host.equals("https://survey-ws.example");
        this.host = host;
        this.postUrl = "Api/Survey";
        this.getImageUrl = getImageUrl;
        this.postImageUrl = postImageUrl;
    }

    /**
     * Fetches tray data and reports progress through clientCallback. The callback goes to
     * connection.post for the transfer, and is then told when parsing starts and ends. The reply
     * is parsed as returned, without the "d" root removal most calls below use. A null callback is
     * allowed, because every notification is guarded.
     */
    @Override
    public GetTrayDataResponse getTrayData(final String token, final long timestamp, final ISeeSurveyClientCallback clientCallback) throws NetworkConnectionException {
        // surveys
        Log.v(TAG, "getTrayData start");
        final GetTrayDataMethod getTrayDataMethod = new GetTrayDataMethod(host, postUrl, token, timestamp);
        final String postResponse = connection.post(getTrayDataMethod, clientCallback);

        Log.v(TAG, "getTrayData parsing response");
        // The parsing notifications can fire only after post has returned, so parsing start always
        // follows the end of the network call.
        if (clientCallback != null) {
            clientCallback.onParsingResponseStart();
        }
        final GetTrayDataResponse response = JsonHelper.fromJson(postResponse, GetTrayDataResponse.class);
        Log.v(TAG, "getTrayData end");
        // End is signalled after the response object exists but before it is returned; if fromJson
        // throws, this line is not reached and no end notification is sent.
        if (clientCallback != null) {
            clientCallback.onParsingResponseEnd();
        }
        return response;
    }

    /**
     * No progress callback is given (null is passed to post), and the body is passed through
     * removeRootNode with "d" before being parsed into GetAccountListResponse.
     */
    @Override
    public GetAccountListResponse getAccountList(final String token) throws NetworkConnectionException {
        Log.v(TAG, "getAccountList start");
        final GetAccountListMethod getAccountListMethod = new GetAccountListMethod(host, postUrl, token);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getAccountListMethod, null), "d"),
                GetAccountListResponse.class);
    }

    @Override
    public GetUsersForTaskResponse getUsersForTask(final String token, final String filter) throws NetworkConnectionException {
        // Same shape as getAccountList, with the filter string forwarded unchanged to the method
        // object; this class does not check it for null or empty values.
        final GetUsersForTaskMethod getUsersForTaskMethod = new GetUsersForTaskMethod(host, postUrl, token, filter);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getUsersForTaskMethod, null), "d"),
                GetUsersForTaskResponse.class);
    }

    @Override
    public SaveTaskResponse saveTask(final String token, final Task task) throws NetworkConnectionException {
        // The whole Task model is handed to SaveTaskMethod as is; the reply is unwrapped at "d"
        // and parsed into SaveTaskResponse.
        final SaveTaskMethod saveTaskMethod = new SaveTaskMethod(host, postUrl, token, task);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(saveTaskMethod, null), "d"),
                SaveTaskResponse.class);
    }

    @Override
    public GetAvailableAnswersResponse getAvailableAnswers(final String token, final long localeId, final Long accountId,
                                                           final String languageCode) throws NetworkConnectionException {
        // localeId is a primitive and is always present, while accountId is a boxed Long, so a
        // caller may pass null; both reach GetAvailableAnswersMethod unchanged, together with
        // languageCode.
        final GetAvailableAnswersMethod getAvailableAnswersMethod =
                new GetAvailableAnswersMethod(host, postUrl, token, localeId, accountId, languageCode);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getAvailableAnswersMethod, null), "d"),
                GetAvailableAnswersResponse.class);
    }

    @Override
    public LoginUserResponse loginUser(final String token, final String login, final String password) throws NetworkConnectionException {
        // Unlike loginUser1, this parses the raw body directly with no "d" removal, so the two
        // login calls read differently shaped bodies; changing the parsing of one does not carry
        // over to the other.
        final LoginUserMethod loginUserMethod = new LoginUserMethod(host, postUrl, token, login, password);
        return JsonHelper.fromJson(connection.post(loginUserMethod, null),
                LoginUserResponse.class);
    }

    @Override
    public LoginUser1Response loginUser1(final String token, final String login, final String password) throws NetworkConnectionException {
        // Takes the same arguments as loginUser but uses LoginUser1Method and unwraps the body at
        // "d" before parsing into LoginUser1Response.
        final LoginUser1Method loginUser1Method = new LoginUser1Method(host, postUrl, token, login, password);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(loginUser1Method, null), "d"),
                LoginUser1Response.class);
    }

    @Override
    public ValidateAnswerResponse validateAnswer(final long id, final String answer, final Long time) throws NetworkConnectionException {
        Log.v(TAG, "validateAnswer start");
        // Needs no token. The answer id, the answer text and the optional boxed time are grouped
        // into ValidateAnswerParams, which is the only argument ValidateAnswerMethod gets besides
        // the endpoint.
        final ValidateAnswerParams validateAnswerParams = new ValidateAnswerParams(id, answer, time);
        final ValidateAnswerMethod validateAnswerMethod = new ValidateAnswerMethod(host, postUrl, validateAnswerParams);
        final String postResponse = connection.post(validateAnswerMethod, null);

        Log.v(TAG, "validateAnswer parsing response");
        // Parsed as returned, without "d" removal, unlike sendSurveySendInfo, the other call built
        // from a params object.
        final ValidateAnswerResponse response = JsonHelper.fromJson(postResponse, ValidateAnswerResponse.class);
        Log.v(TAG, "validateAnswer end");
        return response;
    }

    @Override
    public PostMultipleResponseResponse postMultipleResponse(final MultipleResponse multipleResponse) throws NetworkConnectionException {
        Log.v(TAG, "postMultipleResponse start");
        // Also token-free; the MultipleResponse model goes to the method object as is, and the raw
        // reply is parsed into PostMultipleResponseResponse.
        final PostMultipleResponseMethod postMultipleResponseMethod = new PostMultipleResponseMethod(host, postUrl, multipleResponse);
        final String postResponse = connection.post(postMultipleResponseMethod, null);

        Log.v(TAG, "postMultipleResponse parsing response");
        final PostMultipleResponseResponse response = JsonHelper.fromJson(postResponse, PostMultipleResponseResponse.class);
        Log.v(TAG, "postMultipleResponse end");
        return response;
    }

    @Override
    public SendAppInformationResponse sendAppInformation(final String token, final String data) throws NetworkConnectionException {
        Log.v(TAG, "sendAppInformation start");
        // data is a pre-built string forwarded with the token; this class neither inspects nor
        // encodes it, and the reply is parsed without "d" removal.
        final SendAppInformationMethod sendAppInformationMethod = new SendAppInformationMethod(host, postUrl, token, data);
        final String postResponse = connection.post(sendAppInformationMethod, null);

        Log.v(TAG, "sendAppInformation parsing response");
        final SendAppInformationResponse response = JsonHelper.fromJson(postResponse, SendAppInformationResponse.class);
        Log.v(TAG, "sendAppInformation end");
        return response;
    }

    @Override
    public GetStatisticsResponse getStatistics(final String token, final long[] localeIds, final long yearsBack)
            throws NetworkConnectionException {
        Log.v(TAG, "getStatistics start");
        // localeIds is an array, so several locales travel in one request, and yearsBack is not
        // range-checked here. Example: ids {12, 15} with yearsBack 2 produce a single
        // GetStatisticsMethod built from both ids and the value 2.
        final GetStatisticsMethod getStatisticsMethod = new GetStatisticsMethod(host, postUrl, token, localeIds, yearsBack);
        final String postResponse = connection.post(getStatisticsMethod, null);

        Log.v(TAG, "getStatistics parsing response");
        final GetStatisticsResponse response = JsonHelper.fromJson(postResponse, GetStatisticsResponse.class);
        Log.v(TAG, "getStatistics end");
        return response;
    }

    @Override
    public SendNotificationAddDataResponse sendNotificationAddData(final String token,
                                                                   final List<NotificationRequest> notificationRequests)
            throws NetworkConnectionException {
        Log.v(TAG, "sendNotificationAddData start");
        // The whole list of NotificationRequest objects is sent in one request; an empty or null
        // list is not checked here and reaches SendNotificationAddDataMethod as given.
        final SendNotificationAddDataMethod sendNotificationAddDataMethod =
                new SendNotificationAddDataMethod(host, postUrl, token, notificationRequests);
        final String postResponse = connection.post(sendNotificationAddDataMethod, null);

        Log.v(TAG, "sendNotificationAddData parsing response");
        final SendNotificationAddDataResponse response = JsonHelper.fromJson(postResponse, SendNotificationAddDataResponse.class);
        Log.v(TAG, "sendNotificationAddData end");
        return response;
    }

    @Override
    public SaveHardware1Response saveHardware1(final String token, final long macAsNumber, final String comName,
                                               final String deviceName, final String imei, final String model, final Long appId)
            throws NetworkConnectionException {
        Log.v(TAG, "saveHardware1 start");
        // Sends the full device description in one call. The MAC address arrives already converted
        // to a long, and appId is boxed, so it may be null. None of the values are validated
        // before they are forwarded.
        final SaveHardware1Method saveHardware1Method =
                new SaveHardware1Method(host, postUrl, token, macAsNumber, comName, deviceName, imei, model, appId);
        final String postResponse = connection.post(saveHardware1Method, null);

        Log.v(TAG, "saveHardware1 parsing response");
        final SaveHardware1Response response = JsonHelper.fromJson(postResponse, SaveHardware1Response.class);
        Log.v(TAG, "saveHardware1 end");
        return response;
    }

    @Override
    public FileUploadResponse uploadFile(final Long id, final Long toId, final String fileType,
                                         final String filePath) throws NetworkConnectionException {
        Log.v(TAG, "uploadFile start");
        // Uses postImageUrl instead of postUrl, and hands over the local filePath together with
        // id, toId and fileType.
        final UploadFileMethod uploadFileMethod =
                new UploadFileMethod(host, postImageUrl, id, toId, fileType, filePath);
        final String postResponse = connection.post(uploadFileMethod, null);

        Log.v(TAG, "uploadFile parsing response");
        // The body is parsed as FilesUploadResponse, a wrapper holding a list of per-file results,
        // and not as the FileUploadResponse this method returns.
        final FilesUploadResponse response = JsonHelper.fromJson(postResponse, FilesUploadResponse.class);
        Log.v(TAG, "uploadFile end");
        // Null is returned in two cases: the parsed wrapper is null, or its list fails
        // Utils.isNotEmpty. Example: a reply with two entries yields the first one and discards
        // the second, and a reply with no entries yields null, so callers must null-check.
        if (response != null) {
            List<FileUploadResponse> uploadResponses = response.getFileUploadResponses();
            if (Utils.isNotEmpty(uploadResponses)) {
                return uploadResponses.get(0);
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public SendSurveySaveInfoResult sendSurveySendInfo(SendSurveySaveInfoParams data) throws NetworkConnectionException {
        Log.v(TAG, "sendSurveySendInfo start");
        // Token-free like validateAnswer, but the reply is unwrapped at "d" before being parsed
        // into SendSurveySaveInfoResult.
        final SendSurveySaveInfoMethod sendSurveySaveInfoMethod = new SendSurveySaveInfoMethod(host, postUrl, data);
        final String postResponse = connection.post(sendSurveySaveInfoMethod, null);

        Log.v(TAG, "sendSurveySendInfo parsing response");
        final SendSurveySaveInfoResult response = JsonHelper.fromJson(JsonHelper.removeRootNode(postResponse, "d"), SendSurveySaveInfoResult.class);
        Log.v(TAG, "sendSurveySendInfo end");
        return response;
    }

    @Override
    public GetTrayDataResponse getTrayData2(String token, long timeStamp, ISeeSurveyClientCallback clientCallback)
            throws NetworkConnectionException {
        // surveys
        Log.v(TAG, "getTrayData2 start");
        // Follows the same sequence as getTrayData: the callback goes to post, then guarded
        // parsing start and end notifications, then parsing with no "d" removal. Only the method
        // object differs (GetTrayDataMethod2), and both calls return GetTrayDataResponse.
        final GetTrayDataMethod2 getTrayDataMethod2 = new GetTrayDataMethod2(host, postUrl, token, timeStamp);
        final String postResponse = connection.post(getTrayDataMethod2, clientCallback);

        Log.v(TAG, "getTrayData2 parsing response");
        if (clientCallback != null) {
            clientCallback.onParsingResponseStart();
        }
        final GetTrayDataResponse response = JsonHelper.fromJson(postResponse, GetTrayDataResponse.class);
        Log.v(TAG, "getTrayData2 end");
        if (clientCallback != null) {
            clientCallback.onParsingResponseEnd();
        }
        return response;
    }

    @Override
    public GetTrayDataResponse getTrayDataDynamic(String token, long timestamp, ISeeSurveyClientCallback clientCallback) throws NetworkConnectionException {
        // Logs the timestamp at error level on entry and writes no other log lines, unlike the
        // other two tray calls.
        Log.e(TAG, "Timestamp: " + timestamp);
        // surveys
        final GetSurveysHeadersMethod getSurveysHeadersMethod = new GetSurveysHeadersMethod(host, postUrl, token, timestamp);
        final String postResponse = connection.post(getSurveysHeadersMethod, clientCallback);

        if (clientCallback != null) {
            clientCallback.onParsingResponseStart();
        }
        final GetTrayDataResponse response = JsonHelper.fromJson(postResponse, GetTrayDataResponse.class);
        if (clientCallback != null) {
            clientCallback.onParsingResponseEnd();
        }
        return response;
    }

    @Override
    public GetBillDetailsResponse getBillDetails(String token, String filter, Integer type) throws NetworkConnectionException {
        // type is a boxed Integer, so null can pass through to GetBillDetailsResponseMethod
        // together with the filter text; the reply is unwrapped at "d".
        final GetBillDetailsResponseMethod getBillDetailsResponseMethod = new GetBillDetailsResponseMethod(host, postUrl, token, filter, type);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getBillDetailsResponseMethod, null), "d"),
                GetBillDetailsResponse.class);
    }

    @Override
    public CheckUserLoginQuestionResponse checkUserLoginQuestion(String questionData, String login, String jsonData, long timestamp)
            throws NetworkConnectionException {
        // Carries no token; the login, question data and JSON data are sent with a timestamp
        // supplied by the caller, and the reply is unwrapped at "d".
        final CheckUserLoginQuestionMethod checkUserLoginQuestionMethod =
                new CheckUserLoginQuestionMethod(host, postUrl, questionData, login, jsonData, timestamp);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(checkUserLoginQuestionMethod, null), "d"),
                CheckUserLoginQuestionResponse.class);
    }

    @Override
    public CheckUserRegisterResponse checkUserRegister(String email, String data, String questionId, long timestamp, String p5)
            throws NetworkConnectionException {
        // Token-free; all five arguments, including timestamp and p5, go to
        // CheckUserRegisterMethod in the order received.
        final CheckUserRegisterMethod checkUserRegisterMethod =
                new CheckUserRegisterMethod(host, postUrl, email, data, questionId, timestamp, p5);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(checkUserRegisterMethod, null), "d"),
                CheckUserRegisterResponse.class);
    }

    @Override
    public CheckVersionUpdateResponse checkVersionUpdate(String token, int currentAppId) throws NetworkConnectionException {
        // Sends the current app id as an int with the token, and parses the "d"-unwrapped reply
        // into CheckVersionUpdateResponse.
        final CheckVersionUpdateMethod checkVersionUpdateMethod = new CheckVersionUpdateMethod(host, postUrl, token, currentAppId);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(checkVersionUpdateMethod, null), "d"),
                CheckVersionUpdateResponse.class);
    }

    @Override
    public SetLicenseAgreementAcceptanceResponse setLicenseAgreementAcceptance(String token, String licenseAgreementId)
            throws NetworkConnectionException {
        // The agreement id is a string forwarded unchanged; the reply is unwrapped at "d" before
        // parsing.
        final SetLicenseAgreementAcceptanceMethod setLicenseAgreementAcceptanceMethod =
                new SetLicenseAgreementAcceptanceMethod(host, postUrl, token, licenseAgreementId);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(setLicenseAgreementAcceptanceMethod, null), "d"),
                SetLicenseAgreementAcceptanceResponse.class);
    }

    @Override
    public GetLocationListResponse getLocationList(String token) throws NetworkConnectionException {
        Log.v(TAG, "getLocationList start");
        // Split into separate steps rather than a single expression, so its three log lines
        // bracket the network call and the parsing; the body is still unwrapped at "d".
        final GetLocationListMethod getLocationListMethod = new GetLocationListMethod(host, postUrl, token);
        final String postResponse = connection.post(getLocationListMethod, null);

        Log.v(TAG, "getLocationList parsing response");
        final GetLocationListResponse response =
                JsonHelper.fromJson(JsonHelper.removeRootNode(postResponse, "d"), GetLocationListResponse.class);
        Log.v(TAG, "getLocationList end");
        return response;
    }

    @Override
    public String getAndSaveImage(Context context, String userName, int fileType, Integer width, String fileName)
            throws NetworkConnectionException {
        // Downloads through getAndSave instead of post, using getImageUrl. The boolean given to
        // GetImageMethod is true only when fileType equals 3, and width is boxed, so it may be
        // null.
        final GetImageMethod getImageMethod = new GetImageMethod(host, getImageUrl, userName, width, fileType == 3, fileName);
        Log.v(TAG, "getAndSaveImage downloading image: " + userName + " id:" + fileName + " url:" + getImageMethod.getMethodUrl());
        // Saves in FileMode.PRIVATE with userName as the save-name argument, passes false for the
        // flag that downloadApk sets to true, and gives no progress callback; whatever getAndSave
        // returns is handed back directly.
        return connection.getAndSave(context, HttpConnection.FileMode.PRIVATE, getImageMethod, userName, 120000, false, null);
    }

    @Override
    public String downloadApk(Context context, String userName, String apkId, ClientCallback clientCallback) throws NetworkConnectionException {
        Log.v(TAG, "downloadNewestVersion start");
        // Uses the same download path as images, with only the APK id identifying the file in
        // GetApkMethod.
        final GetApkMethod getApkMethod = new GetApkMethod(host, getImageUrl, apkId);
        // we make apks name random
        final String apkName = StringUtils.randomGUID() + ".apk";
        // The caller's ClientCallback is forwarded here, so progress reporting is available for
        // APK downloads, unlike images; the boolean argument is true, where getAndSaveImage passes
        // false.
        final String apkPath = connection.getAndSave(context, HttpConnection.FileMode.PRIVATE, getApkMethod, apkName, 120000, true, clientCallback);
        Log.v(TAG, "downloadNewestVersion end");
        return apkPath;
    }

    @Override
    public GetVoucherInfoResponse getVoucherInfo(String questionData, String login, String jsonData) throws NetworkConnectionException {
        // Token-free voucher lookup built from question data, login and JSON data; the reply is
        // unwrapped at "d".
        final GetVoucherInfoMethod getVoucherInfoMethod = new GetVoucherInfoMethod(host, postUrl, questionData, login, jsonData);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getVoucherInfoMethod, null), "d"),
                GetVoucherInfoResponse.class);
    }

    @Override
    public SetVoucherStatusResponse setVoucherStatus(String token, long timestamp, int status, String jsonData)
            throws NetworkConnectionException {
        // Sends token, timestamp, the int status and JSON data together; this class does not check
        // the status value before it is sent.
        final SetVoucherStatusMethod setVoucherStatusMethod = new SetVoucherStatusMethod(host, postUrl, token, timestamp, status, jsonData);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(setVoucherStatusMethod, null), "d"),
                SetVoucherStatusResponse.class);
    }

    @Override
    public GetLoyaltyGuestDetailsResponse getLoyaltyGuestDetails(String token, long localeId) throws NetworkConnectionException {
        // Looks up details for a single localeId; the reply is unwrapped at "d" and parsed into
        // GetLoyaltyGuestDetailsResponse.
        final GetLoyaltyGuestDetailsMethod getLoyaltyGuestDetailsMethod =
                new GetLoyaltyGuestDetailsMethod(host, postUrl, token, localeId);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getLoyaltyGuestDetailsMethod, null), "d"),
                GetLoyaltyGuestDetailsResponse.class);
    }

    @Override
    public GetReservationsListResponse getReservationsListResponse(String token, long localeId, String fromDate, String toDate)
            throws NetworkConnectionException {
        // fromDate and toDate are strings forwarded unparsed; this class does not check their
        // format or their order.
        final GetReservationsListMethod getReservationsListMethod =
                new GetReservationsListMethod(host, postUrl, token, localeId, fromDate, toDate);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getReservationsListMethod, null), "d"),
                GetReservationsListResponse.class);
    }

    @Override
    public GetMultipleSurveyActionReservationsListResponse getMultipleSurveyActionReservationsList(String token, int filter)
            throws NetworkConnectionException {
        // filter here is an int, unlike the string filter of getUsersForTask; it is forwarded
        // unchanged.
        final GetMultipleSurveyActionReservationsListMethod getMultipleSurveyActionReservationsListMethod =
                new GetMultipleSurveyActionReservationsListMethod(host, postUrl, token, filter);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getMultipleSurveyActionReservationsListMethod, null), "d"),
                GetMultipleSurveyActionReservationsListResponse.class);
    }

    @Override
    public GetMultipleSurveyActionTasksListResponse getMultipleSurveyActionTasksListResponse(String token, long id, String fromDate, String toDate)
            throws NetworkConnectionException {
        // Takes an id plus a string date range, both forwarded unchanged, and the reply is
        // unwrapped at "d".
        final GetMultipleSurveyActionTasksListMethod getMultipleSurveyActionTasksListMethod =
                new GetMultipleSurveyActionTasksListMethod(host, postUrl, token, id, fromDate, toDate);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getMultipleSurveyActionTasksListMethod, null), "d"),
                GetMultipleSurveyActionTasksListResponse.class);
    }


    @Override
    public SetReservationStatusResponse setReservationStatus(String token, long reservationId, int status) throws NetworkConnectionException {
        // Sends one reservation id with the new int status; there is no batching, so each
        // reservation needs its own call.
        final SetReservationStatusMethod setReservationStatusMethod =
                new SetReservationStatusMethod(host, postUrl, token, reservationId, status);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(setReservationStatusMethod, null), "d"),
                SetReservationStatusResponse.class);
    }

    @Override
    public SetTaskStatusResponse setTaskStatus(String token, long id, long localeId, int type, String code)
            throws NetworkConnectionException {
        // All five values (token, id, localeId, type, code) go to SetTaskStatusMethod in the order
        // received; the reply is unwrapped at "d".
        final SetTaskStatusMethod setTaskStatusMethod =
                new SetTaskStatusMethod(host, postUrl, token, id, localeId, type, code);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(setTaskStatusMethod, null), "d"),
                SetTaskStatusResponse.class);
    }

    @Override
    public CheckUserLoginResponse checkUserLogin(String token, String login) throws NetworkConnectionException {
        // Sends a token and a login, unlike checkUserLoginQuestion, which works without a token.
        final CheckUserLoginMethod checkUserLoginMethod =
                new CheckUserLoginMethod(host, postUrl, token, login);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(checkUserLoginMethod, null), "d"),
                CheckUserLoginResponse.class);
    }

    @Override
    public GetUsedVouchersListResponse getUsedVouchersList(String token, final int type, Integer valueForSpecial)
            throws NetworkConnectionException {
        // valueForSpecial is boxed, so null can be passed alongside the int type; both are
        // forwarded unchanged.
        final GetUsedVouchersListMethod getUsedVouchersListMethod =
                new GetUsedVouchersListMethod(host, postUrl, token, type, valueForSpecial);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getUsedVouchersListMethod, null), "d"),
                GetUsedVouchersListResponse.class);
    }

    @Override
    public SetVoucherManagerAcceptanceResponse setVoucherManagerAcceptance(String questionData, int status, String login,
                                                                           double data) throws NetworkConnectionException {
        // Token-free like the other question-data calls; the double value and int status are
        // forwarded without checks.
        final SetVoucherManagerAcceptanceMethod setVoucherManagerAcceptanceMethod =
                new SetVoucherManagerAcceptanceMethod(host, postUrl, questionData, status, login, data);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(setVoucherManagerAcceptanceMethod, null), "d"),
                SetVoucherManagerAcceptanceResponse.class);
    }

    @Override
    public GetExternalDataResponse getExternalDataResponse(String token, int type, String pageToken, String filterData)
            throws NetworkConnectionException {
        // pageToken and filterData are forwarded unchanged, and this class keeps no paging state
        // between calls.
        final GetExternalDataMethod getExternalDataMethod =
                new GetExternalDataMethod(host, postUrl, token, type, pageToken, filterData);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getExternalDataMethod, null), "d"),
                GetExternalDataResponse.class);
    }

    @Override
    public GetLastGuestSurveysResponse getLastGuestSurveys(String token, int count)
            throws NetworkConnectionException {
        // count is forwarded without a range check, so zero or negative values reach the method
        // object as given.
        final GetLastGuestSurveysMethod getLastGuestSurveysMethod =
                new GetLastGuestSurveysMethod(host, postUrl, token, count);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getLastGuestSurveysMethod, null), "d"),
                GetLastGuestSurveysResponse.class);
    }

    @Override
    public GetSurveyBodyResponse getSurveyBodyResponse(String token, long timestamp, long data)
            throws NetworkConnectionException {
        // The two long values, timestamp and data, are passed in that order with the token; the
        // reply is unwrapped at "d" before parsing into GetSurveyBodyResponse.
        final GetSurveyBodyMethod getSurveyBodyMethod = new GetSurveyBodyMethod(host, postUrl, token, timestamp, data);
        return JsonHelper.fromJson(JsonHelper.removeRootNode(connection.post(getSurveyBodyMethod, null), "d"),
                GetSurveyBodyResponse.class);
    }
}
