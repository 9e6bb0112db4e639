package pl.selvario.echeckme.enums;

/**
 * Class which defines where in the survey the prompt should be displayed.
 */
public class PromptDisplayPlace {

    public static final int UNRECOGNIZED = -1;

    /**
     * Codes 0 and 1, with -1 for an unrecognised place.
     */
    public static final int START_OF_THE_SURVEY = 0;
    public static final int END_OF_THE_SURVEY = 1;


}
