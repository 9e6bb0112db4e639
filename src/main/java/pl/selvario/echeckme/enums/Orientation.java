/*
 * Translates between a web service orientation number (0 horizontal, 1 vertical), Android's
 * activity screen-orientation constants and Android's configuration orientation constants, and
 * uses that mapping to choose survey styling. getStyleQuestion asks getSurveyStyle for the style
 * that matches the device's current orientation. That search converts each style's orientation
 * number through getOrientationByWSOrientationValue and compares its configuration value. Every
 * lookup here returns null when nothing matches.
 */
package pl.selvario.echeckme.enums;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Enumeration class represents orientation types.
 */
public enum Orientation {
    HORIZONTAL {
        @Override
        public int getWSValue() {
            return 0;
        }

        @Override
        public int getActivityInfoValue() {
            // From Gingerbread on, the sensor variant is used so the screen can follow the device
            // into either landscape direction; older versions get fixed landscape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            } else {
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }

        @Override
        public int getAndroidConfigurationValue() {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
    },
    VERTICAL {
        @Override
        public int getWSValue() {
            return 1;
        }

        @Override
        public int getActivityInfoValue() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            } else {
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }

        @Override
        public int getAndroidConfigurationValue() {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    };

    public abstract int getWSValue();

    public abstract int getActivityInfoValue();

    public abstract int getAndroidConfigurationValue();

    /**
     * Returns null for a number other than 0 or 1, using the same match as
     * getOrientationByWSOrientationValue.
     */
    public static Orientation getOrientationByWsValue(int wsValue) {
        for (int i = 0; i < Orientation.values().length; i++) {
            Orientation orientation = Orientation.values()[i];
            if (orientation.getWSValue() == wsValue) {
                return orientation;
            }
        }
        return null;
    }

    /**
     * Null when no style matches the current orientation or when the matching style reports no
     * style question.
     */
    public static StyleQuestion getStyleQuestion(Context context, List<SurveyStyle> surveyStyleList) {
        SurveyStyle surveyStyle = getSurveyStyle(context, surveyStyleList);
        if (surveyStyle != null) {
            if (surveyStyle.hasStyleQuestion()) {
                return surveyStyle.getStyleQuestion();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static SurveyStyle getSurveyStyle(Context context, List<SurveyStyle> surveyStyleList) {
        // When Utils.isNotEmpty rejects the list, returns null without reading the current
        // orientation.
        if (Utils.isNotEmpty(surveyStyleList)) {
            return getSurveyStyleByAndroidOrientationValue(surveyStyleList, SystemUtils.getCurrentOrientation(context));
        } else {
            return null;
        }
    }

    /**
     * Returns the first style, in list order, whose orientation number maps to the given
     * configuration value. For ORIENTATION_PORTRAIT a style with orientation 1 matches, and styles
     * with numbers other than 0 or 1 are skipped.
     */
    public static SurveyStyle getSurveyStyleByAndroidOrientationValue(List<SurveyStyle> surveyStyles, int androidOrientationValue) {
        for (int i = 0; i < surveyStyles.size(); i++) {
            SurveyStyle surveyStyle = surveyStyles.get(i);
            Orientation orientation = Orientation.getOrientationByWSOrientationValue(surveyStyle.getOrientation());
            if (orientation != null && orientation.getAndroidConfigurationValue() == androidOrientationValue) {
                return surveyStyle;
            }
        }
        return null;
    }

    public static Orientation getOrientationByWSOrientationValue(int wsOrientationValue) {
        for (int i = 0; i < Orientation.values().length; i++) {
            if (Orientation.values()[i].getWSValue() == wsOrientationValue) {
                return Orientation.values()[i];
            }
        }
        return null;
    }
}
