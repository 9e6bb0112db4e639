package pl.selvario.echeckme.enums;

/**
 * Class for defining static values of QuestionNumbering
 */
public class QuestionNumbering {

    public static final int UNRECOGNIZED = -1;

    /**
     * Codes 0 to 2, with -1 for an unrecognised numbering mode.
     */
    public static final int PER_SURVEY = 0;
    public static final int PER_SECTION = 1;
    public static final int HIDE = 2;
}
