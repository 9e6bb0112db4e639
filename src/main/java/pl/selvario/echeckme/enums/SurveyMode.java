package pl.selvario.echeckme.enums;

/**
 * Integer survey modes, the kind of value passed as surveyMode to SectionType.getFragment.
 */
public class SurveyMode {
    public static final int SINGLE_SURVEY_MODE = 0;
    public static final int REPEAT_SURVEY_MODE = 1;
    public static final int KIOSK_MODE = 2;
}
