/*
 * Maps a survey question's numeric type id to OPEN (1), CLOSED (2) or SUB_QUESTIONS (3).
 */
package pl.selvario.echeckme.enums;

import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;

public enum QuestionType {
    OPEN {
        @Override
        public int getCode() {
            return 1;
        }
    },
    CLOSED {
        @Override
        public int getCode() {
            return 2;
        }
    },
    SUB_QUESTIONS {
        @Override
        public int getCode() {
            return 3;
        }
    };

    public abstract int getCode();

    /**
     * Reads the id from the given question, which must be non-null; any id other than 1 to 3 is
     * treated as CLOSED.
     */
    public static QuestionType getQuestionTypeById(SurveyQuestion surveyQuestion) {
        for (QuestionType questionType : QuestionType.values()) {
            if (questionType.getCode() == surveyQuestion.getQuestionTypeId()) {
                return questionType;
            }
        }
        return CLOSED;
    }
}
