/*
 * Builds a fixed three-entry legend in which each entry is a TextView with a colored dot to the
 * left of its label, and the entries stack vertically inside this RelativeLayout. Every
 * constructor calls init. init reads the shared text color, size and spacing from resources,
 * creates the three views through createTextView, adds them, and then attaches layout rules. The
 * second and third entries are placed relative to the entry above by id, so each view must carry
 * its id before layout resolves the rules.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Utils;

public class ActivityDashboardLegend  extends RelativeLayout{

    public ActivityDashboardLegend(Context context) {
        super(context);
        init(context);
    }

    public ActivityDashboardLegend(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivityDashboardLegend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The text size is read as a pixel dimension, which is why createTextView applies it with
     * COMPLEX_UNIT_PX. The 5 dp gap between dot and label is converted to pixels once here and
     * shared by all entries.
     */
    private void init(Context context){
        Resources res = context.getResources();
        int mTextColor = res.getColor(R.color.exit_prompt_text_color);
        float mTextSize = res.getDimension(R.dimen.graph_info_text_size);
        int padding = (int)BitmapUtils.convertDpToPixel(5, context);
        int indicatorSize = res.getDimensionPixelSize(R.dimen.activity_dashboard_legend_size);



        // The ids are drawn at runtime rather than taken from resources. Their only job is to let
        // the BELOW and ALIGN_LEFT rules find the preceding sibling.
        int surveysId = Utils.getRandomPositiveInt();
        int alertsId = Utils.getRandomPositiveInt();
        int mailsId = Utils.getRandomPositiveInt();

        TextView surveysLegend = createTextView(context, surveysId, R.string.surveys_taken, mTextSize, R.color.circle_blue, mTextColor, padding, indicatorSize);

        this.addView(surveysLegend);


        TextView alertsLegend = createTextView(context, alertsId, R.string.manager_alerts, mTextSize, R.color.circle_red, mTextColor, padding, indicatorSize);

        this.addView(alertsLegend);


        TextView mailsLegend = createTextView(context, mailsId, R.string.mail_addresses, mTextSize, R.color.circle_yellow, mTextColor, padding, indicatorSize);

        this.addView(mailsLegend);


        // Layout params are set after addView. The first entry pins to the top-left corner, and
        // each later entry sits below the previous one, left-aligned with it.
        LayoutParams surveysLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        surveysLayout.addRule(ALIGN_PARENT_TOP);
        surveysLayout.addRule(ALIGN_PARENT_LEFT);
        surveysLegend.setLayoutParams(surveysLayout);

        LayoutParams alertsLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        alertsLayout.addRule(BELOW, surveysId);
        alertsLayout.addRule(ALIGN_LEFT, surveysId);
        alertsLegend.setLayoutParams(alertsLayout);

        LayoutParams mailsLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mailsLayout.addRule(BELOW, alertsId);
        mailsLayout.addRule(ALIGN_LEFT, alertsId);
        mailsLegend.setLayoutParams(mailsLayout);

    }

    /**
     * Returns an unattached TextView with the given id, label and text styling, and an oval in
     * colorId's color as its left compound drawable.
     */
    private TextView createTextView(Context context, int id, int textId, float textSize, int colorId, int textColor, int padding, int indicatorSize){
        TextView result = new TextView(context);
        result.setId(id);
        result.setText(textId);
        result.setTextColor(textColor);
        int color = context.getResources().getColor(colorId);
        result.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Both gradient stops use the same color, so the oval is filled with one flat color.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
        drawable.setShape(GradientDrawable.OVAL);
        // setCompoundDrawables uses the drawable's existing bounds, so this indicatorSize square
        // is what gives the dot its size; without it the bounds would be empty.
        drawable.setBounds(0, 0, indicatorSize, indicatorSize);
        result.setCompoundDrawables(drawable, null, null, null);

        result.setCompoundDrawablePadding(padding);

        return result;
    }
}
