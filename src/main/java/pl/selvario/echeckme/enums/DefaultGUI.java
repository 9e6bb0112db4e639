/*
 * Integer codes for the kind of control used to present a question, with -1 reserved for a code
 * that matches none of them.
 */
package pl.selvario.echeckme.enums;

/**
 * Class for defining static values of DefaultGUI
 */
public class DefaultGUI {

    public static final int UNRECOGNIZED = -1;

    public static final int BUTTON = 1;
    /**
     * drop-down list with one answer
     */
    public static final int DROP_DOWN_LIST = 2;
    public static final int RADIO_BUTTON_VERTICAL = 3;
    public static final int RADIO_BUTTON_HORIZONTAL_1_LINE = 4;
    public static final int RADIO_BUTTON_HORIZONTAL_2_LINES = 5;
    public static final int DROP_DOWN_SEARCH = 6;
    public static final int TICK_BOX = 7;
    public static final int BUTTON_FIT_TO_WORKING_SPACE = 8;
    public static final int TEXTBOX = 9;
    public static final int PASSWORD = 10;
    public static final int BUTTON_QUESTION = 11;
    /**
     * Stands apart from the 1 to 11 sequence, so code that treats these values as a contiguous
     * range must handle it separately.
     */
    public static final int EMENU = 100;

}
