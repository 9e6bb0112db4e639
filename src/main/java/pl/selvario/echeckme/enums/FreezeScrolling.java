package pl.selvario.echeckme.enums;

/**
 * Class for defining static values of FreezeScrolling
 */
public class FreezeScrolling {

    /**
     * -1 marks a value that matches neither scrolling mode.
     */
    public static final int UNRECOGNIZED = -1;

    public static final int SCROLL = 0;
    public static final int DO_NOT_SCROLL = 1;
}
