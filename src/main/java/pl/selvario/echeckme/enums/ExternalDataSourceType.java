package pl.selvario.echeckme.enums;

/**
 * Enumeration class represents external data source types.
 */
public class ExternalDataSourceType {

    /**
     * These fields are not final, unlike most other constant classes here.
     */
    public static int QUESTION_TEXT = 1;
    public static int CLOSED_QUESTION_ANSWER = 2;
    public static int DEFAULT_QUESTION_ANSWER = 3;
}
