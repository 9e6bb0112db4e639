package pl.selvario.echeckme.enums;

/**
 * Class for defining static values of IsNumbered
 */
public class IsNumbered {
    /**
     * -1 stands for any value other than 0 or 1.
     */
    public static final int OTHER = -1;
    public static final int HIDE_QUESTION_NUMBER = 0;
    public static final int SHOW_QUESTION_NUMBER = 1;
}
