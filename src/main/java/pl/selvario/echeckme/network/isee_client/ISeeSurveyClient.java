/*
 * Declares the device-side contract for the survey web service. Most calls take the device serial
 * number first. They return a typed response object, or a String for the image and APK downloads.
 * Every method can throw NetworkConnectionException when the transport fails. The three tray-data
 * calls take an ISeeSurveyClientCallback so the caller can follow response parsing, while
 * downloadApk takes a plain ClientCallback. The interface also holds integer codes for kinds of
 * survey image.
 */
package pl.selvario.echeckme.network.isee_client;

import android.content.Context;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.NotificationRequest;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.network.ClientCallback;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.method.send_survey_send_info.SendSurveySaveInfoParams;
import pl.selvario.echeckme.network.isee_client.response.CheckUserLoginQuestionResponse;
import pl.selvario.echeckme.network.isee_client.response.CheckUserLoginResponse;
import pl.selvario.echeckme.network.isee_client.response.CheckUserRegisterResponse;
import pl.selvario.echeckme.network.isee_client.response.CheckVersionUpdateResponse;
import pl.selvario.echeckme.network.isee_client.response.FileUploadResponse;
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

public interface ISeeSurveyClient {

    /**
     * Image kind codes run from 0 to 7 with no gaps or repeats. As interface fields they are
     * implicitly public, static and final, so callers can read them as
     * ISeeSurveyClient.PROMPT_IMAGE and similar.
     */
    static final int BACKGROUND_IMAGE = 0;
    static final int PROMPT_IMAGE = 1;
    static final int ANSWER_IMAGE = 2;
    static final int ANSWER_IMAGE_EMOTICON = 3;
    static final int BACK_NEXT_BACKGROUND = 4;
    static final int BEFORE_AFTER_IMAGE = 5;
    static final int EMENU_IMAGE = 6;
    static final int MULTIPLE_SURVEY_IMAGE = 7;

    /**
     * Fetches tray data for the device in the given language; the callback may be told when
     * parsing of the response starts and ends.
     */
    GetTrayDataResponse getTrayData(String serialNo, long languageId, ISeeSurveyClientCallback callback) throws NetworkConnectionException;

    CheckUserLoginResponse checkUserLogin(String serialNo, String login) throws NetworkConnectionException;

    /**
     * The password is passed already in hashed form, as the parameter name states, together with
     * the survey question the login belongs to.
     */
    CheckUserLoginQuestionResponse checkUserLoginQuestion(String serialNo, String login, String passwordHashed, long surveyQuestionId) throws NetworkConnectionException;

    CheckUserRegisterResponse checkUserRegister(String serialNo, String login, String passwordHashed, long surveyQuestionId, String conciergeCode) throws NetworkConnectionException;

    LoginUserResponse loginUser(String serialNo, String login, String passwordHashed) throws NetworkConnectionException;

    SendNotificationAddDataResponse sendNotificationAddData(String serialNo, List<NotificationRequest> notifications) throws NetworkConnectionException;

    /**
     * The current app version is a plain int and cannot be null, so callers must always supply
     * one.
     */
    CheckVersionUpdateResponse checkVersionUpdate(String serialNo, int currentAppVersion) throws NetworkConnectionException;

    GetVoucherInfoResponse getVoucherInfo(String serialNo, String voucherNo, String terminalNo) throws NetworkConnectionException;

    SetVoucherManagerAcceptanceResponse setVoucherManagerAcceptance(String serialNo, int voucherId, String key, double amount) throws NetworkConnectionException;

    /**
     * Takes both a survey id and a hotel id, so the same survey may be fetched for different
     * hotels.
     */
    GetSurveyBodyResponse getSurveyBodyResponse(String serialNo, long surveyId, long hotelId) throws NetworkConnectionException;

    /**
     * Takes an array of survey ids so that statistics for several surveys come back in one
     * response.
     */
    GetStatisticsResponse getStatistics(String serialNo, long[] surveyId, long hotelId) throws NetworkConnectionException;

    SendAppInformationResponse sendAppInformation(String serialNo, String content) throws NetworkConnectionException;

    /**
     * This call and validateAnswer are the only ones taking separate arguments without a serial
     * number. The photo travels as a Base64 string, and the answer and question ids are boxed Long
     * values that may be null.
     */
    FileUploadResponse uploadFile(Long answerId, Long questionId, String type, String base64Photo) throws NetworkConnectionException;

    GetUsersForTaskResponse getUsersForTask(String serialNo, String id) throws NetworkConnectionException;

    /**
     * The name vive is used as declared. It is a boxed Integer, so it may be null, while i is a
     * plain int.
     */
    GetUsedVouchersListResponse getUsedVouchersList(String serialNo, int i, Integer vive) throws NetworkConnectionException;

    SaveTaskResponse saveTask(String serialNo, Task task) throws NetworkConnectionException;

    LoginUser1Response loginUser1(String serialNo, String email, String password) throws NetworkConnectionException;

    GetMultipleSurveyActionReservationsListResponse getMultipleSurveyActionReservationsList(String serialNo, int hotelId) throws NetworkConnectionException;

    SetReservationStatusResponse setReservationStatus(String serialNo, long reservationId, int newStatus) throws NetworkConnectionException;

    GetAccountListResponse getAccountList(String serialNo) throws NetworkConnectionException;

    /**
     * answerFilterValue is a boxed Long and may be null when no filter applies to the answer being
     * checked.
     */
    ValidateAnswerResponse validateAnswer(long questionId, String answer, Long answerFilterValue) throws NetworkConnectionException;

    GetLoyaltyGuestDetailsResponse getLoyaltyGuestDetails(String serialNo, long cardNo) throws NetworkConnectionException;

    /**
     * surveyId is a boxed Integer, so a bill lookup may be made without a survey.
     */
    GetBillDetailsResponse getBillDetails(String serialNo, String billNo, Integer surveyId) throws NetworkConnectionException;

    SetVoucherStatusResponse setVoucherStatus(String serialNo, long i, int voucherId, String voucherNo) throws NetworkConnectionException;

    /**
     * Sends a whole MultipleResponse object with no serial number argument; any device identity
     * must travel inside that object.
     */
    PostMultipleResponseResponse postMultipleResponse(MultipleResponse multipleResponse) throws NetworkConnectionException;

    /**
     * hotelId is a boxed Long and may be null, unlike the plain long deviceId.
     */
    SaveHardware1Response saveHardware1(String serialNo, long deviceId, String deviceNumber, String pnNumber, String kid, String deviceName, Long hotelId) throws NetworkConnectionException;

    GetLastGuestSurveysResponse getLastGuestSurveys(String serialNo, int num) throws NetworkConnectionException;

    /**
     * The first filter is a nullable id and the second is free text, so either may be left empty
     * by the caller.
     */
    GetAvailableAnswersResponse getAvailableAnswers(String serialNo, long questionId, Long filter0ValueId, String filter1Value) throws NetworkConnectionException;

    GetExternalDataResponse getExternalDataResponse(String serialNo, int externalDataSourceId, String filter0Name, String filter0Value) throws NetworkConnectionException;

    GetLocationListResponse getLocationList(String serialNo) throws NetworkConnectionException;

    /**
     * Has the same parameters and result type as getTrayData and getTrayDataDynamic, so the
     * declaration alone does not separate the three variants.
     */
    GetTrayDataResponse getTrayData2(String serialNo, long languageId, ISeeSurveyClientCallback callback) throws NetworkConnectionException;

    GetReservationsListResponse getReservationsListResponse(String serialNo, long reservationId, String webId, String iso2) throws NetworkConnectionException;

    SetLicenseAgreementAcceptanceResponse setLicenseAgreementAcceptance(String serialNo, String clientLicenseAgreementTypeId) throws NetworkConnectionException;

    /**
     * Takes one parameter object instead of separate arguments; the serial number, if any, travels
     * inside it.
     */
    SendSurveySaveInfoResult sendSurveySendInfo(SendSurveySaveInfoParams params) throws NetworkConnectionException;

    GetMultipleSurveyActionTasksListResponse getMultipleSurveyActionTasksListResponse(String serialNo, long hotelId, String webId, String iso2) throws NetworkConnectionException;

    /**
     * The name i is used as declared; status is a plain int and comment may carry free text with
     * the new status.
     */
    SetTaskStatusResponse setTaskStatus(String serialNo, long i, long managerId, int status, String comment) throws NetworkConnectionException;

    GetTrayDataResponse getTrayDataDynamic(String serialNo, long languageId, ISeeSurveyClientCallback callback) throws NetworkConnectionException;

    /**
     * Needs an Android Context, returns a String rather than a response object, and takes a boxed
     * Integer id that may be null beside a plain int resolution.
     */
    String getAndSaveImage(Context context, String fileName, int resolution, Integer id, String destinationPath) throws NetworkConnectionException;

    /**
     * Takes a plain ClientCallback rather than ISeeSurveyClientCallback, so only the hooks
     * ClientCallback declares are available during the download.
     */
    String downloadApk(Context context, String imagePath, String destPath, ClientCallback callback) throws NetworkConnectionException;

}
