/*
 * Survey progress strip that inflates progress_bar_view and shows a count such as "3/8", a bar and
 * a percentage. setMaxProgress must come before progress is reported, because setCurrentProgress
 * reads maxProgress. setStyle applies a StyleProgressBar's frame, background, bar colour, font and
 * size. Its text sizing also measures strings built from maxProgress, so it depends on the maximum
 * already being set.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.StyleProgressBar;
import pl.selvario.echeckme.utils.ViewUtils;
import pl.selvario.echeckme.utils.fonts.FontManager;

public class ProgressBarView extends LinearLayout {

    private LinearLayout llRoot;
    private TextView tvSurveyProgress;
    private ProgressBar progressBarSurvey;
    private TextView tvSurveyProgressPercent;

    private int maxProgress;

    public ProgressBarView(Context context) {
        super(context);
        init(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.progress_bar_view, this);
        llRoot = (LinearLayout) findViewById(R.id.llRoot);
        tvSurveyProgress = (TextView) findViewById(R.id.tvSurveyProgress);
        progressBarSurvey = (ProgressBar) findViewById(R.id.progressBarSurvey);
        tvSurveyProgressPercent = (TextView) findViewById(R.id.tvSurveyProgressPercent);
    }

    /**
     * The fill is a solid shape wrapped in a left-anchored horizontal ClipDrawable, so the
     * progress level reveals it from the left. The single-layer LayerDrawable is what gets handed
     * to setProgressDrawable.
     */
    private Drawable createProgressBarDrawable(int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        Drawable pDrawable = new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        return new LayerDrawable(new Drawable[]{pDrawable});
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        progressBarSurvey.setMax(maxProgress);
    }

    public void setCurrentProgress(int currentProgress) {
        // Values above the maximum are ignored and the previous display stays. E.g. 3 of 8: 3/8 is
        // 0.375, times 100 is 37.5, truncated to "37%". With a maximum of 0 and progress 0 the
        // division gives NaN, which the int cast turns into "0%".
        if (currentProgress <= maxProgress) {
            progressBarSurvey.setProgress(currentProgress);
            tvSurveyProgress.setText(currentProgress + "/" + maxProgress);
            tvSurveyProgressPercent.setText(String.valueOf((int) (((float) currentProgress / maxProgress) * 100f)) + "%");
        }
    }

    /**
     * A null backgroundRadius or backgroundFrameAlpha leaves the drawable's default. The frame
     * stroke is 1 px, and both separators take the frame colour with the same alpha. Colour
     * strings go through Color.parseColor, which throws IllegalArgumentException on a string it
     * cannot parse.
     */
    public void setStyle(Context context, StyleProgressBar bar, Integer backgroundRadius, Integer backgroundFrameAlpha, int screenWidth) {
        GradientDrawable gd = new GradientDrawable();
        //CORNER RADIUS
        if (backgroundRadius != null) {
            gd.setCornerRadius(backgroundRadius);
        }
        //BORDER
        if (bar.hasFrameColor()) {
            int borderColor = Color.parseColor(bar.getProperFrameColor());
            int borderWidth = 1;
            gd.setStroke(borderWidth, borderColor);
            ViewUtils.setBackground(findViewById(R.id.ivPBSeparator1), createSeparatorBackground(borderColor, backgroundFrameAlpha));
            ViewUtils.setBackground(findViewById(R.id.ivPBSeparator2), createSeparatorBackground(borderColor, backgroundFrameAlpha));
        }

        //BACKGROUND COLOR
        if (bar.hasBackgroundColor()) {
            int color = Color.parseColor(bar.getProperBackgroundColor());
            gd.setColor(color);
        }

        //ALPHA
        if (backgroundFrameAlpha != null) {
            gd.setAlpha(backgroundFrameAlpha);
        }

        ViewUtils.setBackground(llRoot, gd);

        //BAR COLOR
        if (bar.hasBarColor()) {
            String pbColor = bar.getProperBarColor();
            int barColor = Color.parseColor(pbColor);
            Drawable pDrawable = createProgressBarDrawable(barColor);
            progressBarSurvey.setProgressDrawable(pDrawable);
        }

        //FONT COLOR
        if (bar.hasFontColor()) {
            String fontColor = bar.getProperFontColor();
            int fontColorInt = Color.parseColor(fontColor);
            tvSurveyProgress.setTextColor(fontColorInt);
            tvSurveyProgressPercent.setTextColor(fontColorInt);
        }
        //FONT
        String fontName = null;
        if (bar.hasFont()) {
            fontName = bar.getFont();
            Typeface typeface = FontManager.getTypefaceByFontName(context, fontName);
            tvSurveyProgress.setTypeface(typeface);
            tvSurveyProgressPercent.setTypeface(typeface);
        }

        //FONT SIZE
        Float fontSize = bar.getHeightP();
        float fontSizeF = -1;
        if (fontSize != null) {
            fontSizeF = ViewUtils.getTextSizeByHeightPercent(fontSize, screenWidth);
        }
        if (fontSizeF != -1) {
            setTextSize(context, fontSizeF, fontName);
        }
    }

    private void setTextSize(Context context, float sizeF, String fontName) {

        // Both labels get the same width, sized for the longer of "100%" and the full count. E.g.
        // a maximum of 12 gives "12/12" (5 characters beat 4), while a maximum of 5 keeps "100%".
        // The width is measured for the chosen string with a "%" appended.
        String viewTextOf100Perc = maxProgress + "/" + maxProgress;
        String viewPercOfMax = "100%";
        if (viewPercOfMax.length() <= viewTextOf100Perc.length()) {
            viewPercOfMax = viewTextOf100Perc;
        }

        int paddingInPx = 0;
        int viewWidth = ViewUtils.getTVWidth(context, viewPercOfMax + "%", sizeF, paddingInPx, fontName);

        tvSurveyProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeF);
        ViewGroup.LayoutParams tvSurveyProgressLP = tvSurveyProgress.getLayoutParams();
        if (tvSurveyProgressLP != null) {
            tvSurveyProgressLP.width = viewWidth;
            tvSurveyProgress.setLayoutParams(tvSurveyProgressLP);
        }

        tvSurveyProgressPercent.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeF);
        ViewGroup.LayoutParams tvSurveyProgressPercentLP = tvSurveyProgressPercent.getLayoutParams();
        if (tvSurveyProgressPercentLP != null) {
            tvSurveyProgressPercentLP.width = viewWidth;
            tvSurveyProgressPercent.setLayoutParams(tvSurveyProgressPercentLP);
        }

        // The bar is as tall as the text size, with half that as margin on each side, and the root
        // is twice the text size. E.g. 30 px text gives a 30 px bar, 15 px margins and a 60 px
        // strip. The cast assumes the bar sits in a LinearLayout.
        LayoutParams lpBar = (LayoutParams) progressBarSurvey.getLayoutParams();
        if (lpBar != null) {
            int viewH = (int) (sizeF);
            lpBar.height = viewH;
            lpBar.leftMargin = lpBar.rightMargin = (int) (sizeF / 2f);
            progressBarSurvey.setLayoutParams(lpBar);
        }

        ViewGroup.LayoutParams lpRoot = llRoot.getLayoutParams();
        if (lpRoot != null) {
            lpRoot.height = (int) (sizeF * 2f);
            llRoot.setLayoutParams(lpRoot);
        }
    }


    /**
     * Solid fill in the frame colour, with the frame's alpha when one is given.
     */
    private Drawable createSeparatorBackground(int borderColor, Integer backgroundFrameAlpha) {
        GradientDrawable gdSeparator = new GradientDrawable();
        gdSeparator.setColor(borderColor);

        if (backgroundFrameAlpha != null) {
            gdSeparator.setAlpha(backgroundFrameAlpha);
        }
        return gdSeparator;
    }
}
