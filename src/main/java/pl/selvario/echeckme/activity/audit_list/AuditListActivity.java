/*
 * Shows a square, dialog-like screen that lists the audit statistics passed in the launching
 * intent and reports the user's choice back to the caller. onCreate reads the list and the
 * start-survey flag through AuditListActivityIntent, sizes the views from the smaller screen side,
 * and hands the list to AuditListAdapter with a text size derived from that side. Tapping an item
 * finishes with RESULT_OK and the item as an extra. The start-survey button finishes with
 * RESULT_OK and no item, and the back row finishes with RESULT_CODE_BACK_SELECTED.
 */
package pl.selvario.echeckme.activity.audit_list;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.AbstractActivity;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.utils.SystemUtils;

public class AuditListActivity extends AbstractActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Result code for the back row; its value 1 differs from RESULT_OK (-1), so the caller can
     * tell cancelling apart from a choice.
     */
    public static final int RESULT_CODE_BACK_SELECTED = 1;

    private List<StatisticsCollected> auditInfoList;
    private boolean buttonStartSurveyEnabled;

    /**
     * Fraction of the smaller screen side, not of the height, used as the side of the square root
     * view.
     */
    private static final double HEIGHT_PERCENT = 0.95;

    /**
     * Present only in results from an item tap; the start-survey result carries an empty intent,
     * so its absence marks that case.
     */
    public static final String KEY_EXTRA_SELECTED_AUDIT = "KEY_EXTRA_SELECTED_AUDIT";

    private View.OnClickListener btnBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AuditListActivity.this.setResult(RESULT_CODE_BACK_SELECTED);
            AuditListActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_list);
        Intent intent = getIntent();
        auditInfoList = AuditListActivityIntent.getAuditInfoList(intent);
        buttonStartSurveyEnabled = AuditListActivityIntent.isButtonStartSurveyEnabled(intent);
        View root = findViewById(R.id.flRoot);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.hideKeyboard(AuditListActivity.this, getCurrentFocus());
            }
        });
        View llBack = findViewById(R.id.llBack);
        View btnStartSurvey = findViewById(R.id.btnStartSurvey);
        llBack.setOnClickListener(btnBackOnClickListener);
        ListView audits = (ListView) findViewById(R.id.lvAudits);
        // The returned square side in pixels also scales the list text: 3% of it, e.g. side 1026
        // gives 30.78px.
        int width = changeSizes(root, llBack, audits);
        audits.setAdapter(new AuditListAdapter(this, auditInfoList, width * 0.03f));
        audits.setOnItemClickListener(this);
        // The listener is attached even when the button is GONE; a hidden view receives no taps,
        // so this is harmless.
        if (buttonStartSurveyEnabled) {
            btnStartSurvey.setVisibility(View.VISIBLE);
        } else {
            btnStartSurvey.setVisibility(View.GONE);
        }
        btnStartSurvey.setOnClickListener(this);
    }

    /**
     * Computes the square side as 95% of the smaller screen side and lays the back row and the
     * list out as fixed fractions of it. For 1080x1920 the side is 1026.
     */
    private int changeSizes(View root, View llBack, View lvAudits) {
        int screenSize[] = SystemUtils.getScreenSize(this);

        int width = Math.min(screenSize[0], screenSize[1]);
        // The compound assignment narrows the double product back to int, truncating it (1080 *
        // 0.95 = 1026).
        width *= (HEIGHT_PERCENT);

        // Assumes the root's parent is a FrameLayout, since these parameters replace whatever it
        // had.
        root.setLayoutParams(new FrameLayout.LayoutParams(width, width));

        {
            // The back row is 12% wide and 4% tall of the side; for 1026 that is 123 x 41 px, and
            // its label text is sized to 76% of that height.
            int llBackWidth = (int) (0.12 * width);
            int llBackHeight = (int) (width * (0.04));

            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(llBackWidth, llBackHeight);
            backParams.leftMargin = (int) (width * (0.03));
            backParams.topMargin = (int) (width * (0.07));

            llBack.setLayoutParams(backParams);
            ((TextView) llBack.findViewById(R.id.tvBack)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (llBackHeight * 0.76f));
            // The arrow takes 21% of the back row's width (123 → 25px) and the row's full height,
            // centred vertically next to the label.
            ImageView ivArrowBack = (ImageView) llBack.findViewById(R.id.ivArrowBack);
            LinearLayout.LayoutParams layoutParamsArrow = new LinearLayout.LayoutParams((int) (llBackWidth * 0.21), llBackHeight);
            layoutParamsArrow.gravity = Gravity.CENTER_VERTICAL;
            ivArrowBack.setLayoutParams(layoutParamsArrow);
        }

        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The list fills its parent minus margins taken as fractions of the side; for 1026
            // they are 213 top and bottom, 152 left and 60 right.
            params.topMargin = (int) (width * (0.2079832f));
            params.bottomMargin = (int) (width * (0.2079832f));
            params.leftMargin = (int) (width * (0.14845939f));
            params.rightMargin = (int) (width * (0.05882353f));
            lvAudits.setLayoutParams(params);
        }
        return width;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Bounds check so that a position outside the list never reaches get().
        if (position > -1 && auditInfoList.size() > position) {
            Intent result = new Intent();
            result.putExtra(KEY_EXTRA_SELECTED_AUDIT, auditInfoList.get(position));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Start-survey result: RESULT_OK without KEY_EXTRA_SELECTED_AUDIT.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
