/*
 * An explicit intent for AuditListActivity that packs the audit list as a parcelable ArrayList,
 * together with the start-survey flag. The activity reads both back in onCreate through the static
 * getters, which share this class's private keys.
 */
package pl.selvario.echeckme.activity.audit_list;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.model.StatisticsCollected;

public class AuditListActivityIntent extends Intent {

    private static final String KEY_EXTRA_AUDIT_INFO_LIST = "KEY_EXTRA_AUDIT_INFO_LIST";

    private static final String KEY_EXTRA_BUTTON_START_SURVEY = "KEY_EXTRA_BUTTON_START_SURVEY";

    public AuditListActivityIntent(Context context, List<StatisticsCollected> statisticsCollectedList, boolean enableStartSurveyButton) {
        super(context, AuditListActivity.class);
        // With a null list neither extra is stored, so the activity reads a null list and the flag
        // as false.
        if (statisticsCollectedList != null) {
            ArrayList<StatisticsCollected> auditPlacemarkInfo;
            // putParcelableArrayListExtra needs an ArrayList, so other List types are copied into
            // one.
            if (statisticsCollectedList instanceof ArrayList) {
                auditPlacemarkInfo = (ArrayList<StatisticsCollected>) statisticsCollectedList;
            } else {
                auditPlacemarkInfo = new ArrayList<>(statisticsCollectedList);
            }
            putParcelableArrayListExtra(KEY_EXTRA_AUDIT_INFO_LIST, auditPlacemarkInfo);
            putExtra(KEY_EXTRA_BUTTON_START_SURVEY, enableStartSurveyButton);
        }
    }

    public static List<StatisticsCollected> getAuditInfoList(Intent intent) {
        return intent.getParcelableArrayListExtra(KEY_EXTRA_AUDIT_INFO_LIST);
    }

    /**
     * Missing extra means the button is hidden.
     */
    public static boolean isButtonStartSurveyEnabled(Intent intent) {
        return intent.getBooleanExtra(KEY_EXTRA_BUTTON_START_SURVEY, false);
    }
}
