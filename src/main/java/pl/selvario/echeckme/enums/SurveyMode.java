package pl.selvario.echeckme.enums;

/**
 * Integer survey modes: the survey capture setting (SharedPrefsUtils.readSurveyMode), in the order
 * of the survey_modes list.
 */
public class SurveyMode {
    public static final int SINGLE_SURVEY_MODE = 0;
    public static final int REPEAT_SURVEY_MODE = 1;
    public static final int KIOSK_MODE = 2;
}
