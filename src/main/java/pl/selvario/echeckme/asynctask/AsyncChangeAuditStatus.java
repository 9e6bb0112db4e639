/*
 * Sends the save-info of each pending audit to the survey server and, for each one the server
 * accepts, advances the audit's status in the local database. doInBackground reaches the
 * in-process SurveyContentProvider through a ContentProviderClient and asks it for the audits to
 * send. For each audit it builds a SendSurveySaveInfoParams, with prompts from
 * createPromptsFromAudit, and posts it with one ISeeSurveyClient built from the stored host. The
 * provider client is held for the whole loop and released in the finally block.
 */
package pl.selvario.echeckme.asynctask;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.selvario.echeckme.database.model.StartPromptInfo;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClient;
import pl.selvario.echeckme.network.isee_client.ISeeSurveyClientImpl;
import pl.selvario.echeckme.network.isee_client.method.send_survey_send_info.SendSurveySaveInfoParams;
import pl.selvario.echeckme.network.isee_client.method.send_survey_send_info.SendSurveySaveInfoPrompt;
import pl.selvario.echeckme.network.isee_client.response.SendSurveySaveInfoResult;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.Utils;

public class AsyncChangeAuditStatus extends ContextAsyncTask<Void, Void, ReturnValue<Void>> {

    private static final String TAG = AsyncChangeAuditStatus.class.getSimpleName();

    public AsyncChangeAuditStatus(Context context) {
        super(context);
    }

    @Override
    protected ReturnValue<Void> doInBackground(Void... voids) {
        // Stays empty when the context is gone or there is nothing to send; it carries an
        // exception only when one was thrown.
        ReturnValue<Void> returnValue = new ReturnValue<>();
        Context context = contextRef.get();
        if (context != null) {
            ContentProviderClient client = null;
            try  {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    client = contentResolver.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
                    if (client != null) {
                        // getLocalContentProvider returns the provider object only when it runs in
                        // this process, otherwise null, and then nothing is sent.
                        SurveyContentProvider localContentProvider = (SurveyContentProvider) client.getLocalContentProvider();
                        if (localContentProvider != null) {

                            List<StatisticsCollected> audits = localContentProvider.getAuditsToSend();
                            if (Utils.isNotEmpty(audits)) {

                                int size = audits.size();
                                // Host and serial number are read once and shared by every audit
                                // in the loop.
                                ISeeSurveyClient client2 = new ISeeSurveyClientImpl(SharedPrefsUtils.readHost(context));
                                String serialNo = SharedPrefsUtils.readSerialNo(context);
                                for (int i=0; i<size; i++) {

                                    StatisticsCollected statisticsCollected = audits.get(i);
                                    int oldAuditStatus = statisticsCollected.getAuditStatus();
                                    int newAuditStatus;

                                    // Statuses that map to action -1 have nothing to send and are
                                    // skipped without touching the database.
                                    int action = SendSurveySaveInfoParams.getActionForStatus(oldAuditStatus);
                                    if (action == -1) {
                                        continue;
                                    }

                                    // The audit's server time is taken as milliseconds for the
                                    // Date and formatted with the server's date-time field format.
                                    SendSurveySaveInfoParams sendSurveySaveInfoParams = new SendSurveySaveInfoParams(
                                            statisticsCollected.getSurveyId(),
                                            serialNo,
                                            statisticsCollected.getResponseObjectGuid(),
                                            createPromptsFromAudit(statisticsCollected),
                                            action,
                                            Config.SERVER_DATETIME_FIELD_FORMAT.format(new Date(statisticsCollected.getServerTime()))
                                    );

                                    SendSurveySaveInfoResult result = client2.sendSurveySendInfo(sendSurveySaveInfoParams);
                                    // A null result or a non-OK status leaves the stored status of
                                    // that audit unchanged.
                                    if (result != null && result.isStatusOK()) {
                                        // status 2 becomes 3, any other sent status becomes 1
                                        newAuditStatus = oldAuditStatus == 2 ? 3 : 1;
                                        // Both the old and the new status are passed, keyed by the
                                        // audit's database id.
                                        localContentProvider.checkAndChangeAuditStatus(
                                                statisticsCollected.getDbId(), oldAuditStatus, newAuditStatus
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop, so audits after the failing one are not sent in
                // this run; the error is recorded, logged and stored in the result.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(TAG, e.getMessage(), e);
                returnValue.setException(e);
            } finally {
                // Releasing in finally frees the provider client on both the normal and the
                // exception path.
                if (client != null) {
                    client.release();
                }
            }
        }
        return returnValue;
    }

    /**
     * Converts the audit's start-prompt entries, in order, into request prompts that carry
     * question id, validation item id and open answer; with no entries it returns an empty list,
     * so the request is still built.
     */
    private List<SendSurveySaveInfoPrompt> createPromptsFromAudit(StatisticsCollected statisticsCollected) {
        List<StartPromptInfo> startPromptInfoList = statisticsCollected.getStartPromptInfoList();
        List<SendSurveySaveInfoPrompt> prompts;
        if (Utils.isNotEmpty(startPromptInfoList)) {
            int size = startPromptInfoList.size();
            prompts = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                StartPromptInfo startPromptInfo = startPromptInfoList.get(i);
                SendSurveySaveInfoPrompt sendSurveySaveInfoPrompt = new SendSurveySaveInfoPrompt(
                        startPromptInfo.getSurveyQuestionId(),
                        startPromptInfo.getValidationItemId(),
                        startPromptInfo.getOpenQuestionAnswer()
                );
                prompts.add(sendSurveySaveInfoPrompt);
            }
        } else {
            prompts = Collections.emptyList();
        }
        return prompts;
    }
}
