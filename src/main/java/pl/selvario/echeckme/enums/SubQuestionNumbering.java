/*
 * Int constants for sub-question numbering modes; -1 marks other values.
 */
package pl.selvario.echeckme.enums;

public class SubQuestionNumbering {
    public static final int OTHER = -1;
    public static final int ONLY_QUESTIONS = 0;
    public static final int ONLY_SUBQUESTIONS = 1;
}
