/*
 * Models the answers offered for survey questions. It holds a status id, compared against
 * STATUS_OK (1) or STATUS_INTERNAL_SERVER_ERROR (1000), and a list of questions. Each question
 * carries its id and a list of answers, and each answer holds text, a float value and an open (0)
 * or closed (1) status.
 */
package pl.selvario.echeckme.network.isee_client.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetAvailableAnswersResponse {
    public static final int STATUS_OK = 1;
    public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
    @SerializedName("StatusId")
    @Expose
    private int statusId;


    @SerializedName("SQuestions")
    @Expose
    private List<AvailableQuestion> availableQuestions = new ArrayList<>();

    public int getStatusId() {
        return statusId;
    }

    public List<AvailableQuestion> getAvailableQuestions() {
        return availableQuestions;
    }



    public class AvailableQuestion {
        @SerializedName("SQId")
        @Expose
        private long SurveyQuestionId;

        @SerializedName("Answers")
        @Expose
        private List<AvailableAnswer> availableAnswers;

        public long getSurveyQuestionId() {
            return SurveyQuestionId;
        }

        public List<AvailableAnswer> getAvailableAnswers() {
            return availableAnswers;
        }
    }

    public class AvailableAnswer {
        public static final int STATUS_CLOSED = 1;
        public static final int STATUS_OPEN = 0;
        @SerializedName("Txt")
        @Expose
        private String text;

        @SerializedName("MicrosChkVal")
        @Expose
        private float microsValue;

        /**
         * Compared with STATUS_OPEN (0) and STATUS_CLOSED (1). A missing key leaves 0, the same
         * value as STATUS_OPEN.
         */
        @SerializedName("Status")
        @Expose
        private int status;

        public String getText() {
            return text;
        }

        public float getMicrosValue() {
            return microsValue;
        }

        public int getStatus() {
            return status;
        }
    }
}
