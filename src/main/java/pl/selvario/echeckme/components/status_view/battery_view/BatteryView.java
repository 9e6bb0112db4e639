/*
 * Shows the battery level as text plus a matching battery icon. In landscape they are stacked
 * vertically, and otherwise they form a right-aligned horizontal row. The orientation is read once
 * in init and stored, so setBatteryLevel picks vertical or horizontal drawables that match the
 * layout built there. The text comes from a formatted string resource and shows level 100 with a
 * full icon until setBatteryLevel is first called.
 */
package pl.selvario.echeckme.components.status_view.battery_view;

import android.content.Context;
import android.graphics.Color;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Battery view - used to display battery level of device.
 */
public class BatteryView extends LinearLayout implements IBatteryView {

    private TextView tvBattery;
    private ImageView ivBattery;
    /**
     * Captured once during construction; nothing here re-reads it, so icon choice keeps following
     * the orientation the layout was built for.
     */
    private boolean landscape;
    /**
     * Format pattern from resources, filled with one int level each time the text is set, e.g. 100
     * at startup.
     */
    private String batteryLevel;

    public BatteryView(Context context) {
        super(context);
        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // Must be loaded before the first String.format call just below.
        batteryLevel = context.getString(R.string.battery_level);
        tvBattery = new TextView(context);
        tvBattery.setText(String.format(batteryLevel, 100));
        tvBattery.setGravity(Gravity.CENTER);

        ivBattery = new ImageView(context);

        landscape = SystemUtils.isLandscape(context);
        if(landscape){
            setWeightSum(2);
            setOrientation(VERTICAL);

            // The column width is measured from the text for level 100, so both children get a
            // fixed width that fits that string.
            int width = ViewUtils.getTVWidth(context, String.format(batteryLevel, 100), -1, -1);

            // Height 0 with weight 1 out of weightSum 2 gives text and icon half the view's height
            // each; the same params object is shared by both children.
            LinearLayout.LayoutParams params = new LayoutParams(width, 0);
            params.weight = 1;
            addView(tvBattery, params);
            addView(ivBattery, params);

            ivBattery.setImageResource(R.drawable.vertical_battery_4);
            // 5 dp converted to pixels, as padding below the icon.
            ivBattery.setPadding(0, 0, 0, (int) BitmapUtils.convertDpToPixel(5, context));
        }else{
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

            tvBattery.setPadding(0, 0, 0, 0);
            tvBattery.setTextColor(Color.WHITE);
            tvBattery.setIncludeFontPadding(false);

            // With adjust-view-bounds, the icon can size itself from the drawable's aspect ratio
            // while its height matches the row.
            ivBattery.setAdjustViewBounds(true);
            ivBattery.setImageResource(R.drawable.horizontal_battery_4);

            addView(tvBattery, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // 5 dp gap between the percentage text and the icon.
            params.leftMargin = (int) BitmapUtils.convertDpToPixel(5, context);
            addView(ivBattery, params);
        }
    }

    /**
     * Status wins over level: charging always shows the charging icon and full always shows the 4
     * icon. Otherwise the level is bucketed, e.g. 60 while discharging gives the 3 icon. The text
     * is updated first in every case.
     */
    @Override
    public void setBatteryLevel(int level, int status){
        tvBattery.setText(String.format(batteryLevel, level));
        if(status == BatteryManager.BATTERY_STATUS_CHARGING){
            if(landscape){
                ivBattery.setImageResource(R.drawable.vertical_battery_charging);
            }else{
                ivBattery.setImageResource(R.drawable.horizontal_battery_charging);
            }
        }else if(status == BatteryManager.BATTERY_STATUS_FULL){
            if(landscape){
                ivBattery.setImageResource(R.drawable.vertical_battery_4);
            }else{
                ivBattery.setImageResource(R.drawable.horizontal_battery_4);
            }
        }else {
            // Upper bounds are exclusive: 24 gives 1, 25 gives 2, 74 gives 3, 75 and above give 4;
            // negative levels fall into the first bucket.
            if(level < 25){
                if(landscape){
                    ivBattery.setImageResource(R.drawable.vertical_battery_1);
                }else{
                    ivBattery.setImageResource(R.drawable.horizontal_battery_1);
                }
            }else if(level < 50){
                if(landscape){
                    ivBattery.setImageResource(R.drawable.vertical_battery_2);
                }else{
                    ivBattery.setImageResource(R.drawable.horizontal_battery_2);
                }
            }else if(level < 75){
                if(landscape){
                    ivBattery.setImageResource(R.drawable.vertical_battery_3);
                }else{
                    ivBattery.setImageResource(R.drawable.horizontal_battery_3);
                }
            }else{
                if(landscape){
                    ivBattery.setImageResource(R.drawable.vertical_battery_4);
                }else{
                    ivBattery.setImageResource(R.drawable.horizontal_battery_4);
                }
            }
        }
    }
    /**
     * Only the text is resized and the icon keeps its size; the null check skips the call if
     * tvBattery has not been created yet.
     */
    @Override
    public void setTextSize(int unit, float size){
        if(tvBattery != null) {
            tvBattery.setTextSize(unit, size);
        }
    }
}
