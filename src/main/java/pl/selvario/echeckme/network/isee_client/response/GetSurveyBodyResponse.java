/*
 * Wraps the survey-body reply (a status id, a status message and a Survey under "Body") and pulls
 * from that survey the image names the app needs. These are background images, graphic answer
 * pictures and emoticons, button backgrounds with a target width, section before/after images and
 * full-screen answer pictures. Each extractor except the background one wraps the single survey in
 * a one-element list and walks questions, answers, styles or sections. A null survey yields null
 * or an empty collection, depending on the method. Only the DatabaseModel state and the survey are
 * parceled, so statusId and statusMessage come back as 0 and null after a parcel round trip.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.utils.Utils;

public class GetSurveyBodyResponse extends DatabaseModel {
    @Expose
    @SerializedName("StatusId")
    private int statusId;
    @Expose
    @SerializedName("StatusMessage")
    private String statusMessage;
    @Expose
    @SerializedName("Body")
    private Survey survey;

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public GetSurveyBodyResponse() {
        super();
    }

    /**
     * Reads the superclass state and then the survey, mirroring writeToParcel; the status fields
     * are not part of the parcel.
     */
    public GetSurveyBodyResponse(Parcel in) {
        super(in);
        survey = in.readParcelable(Survey.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(survey, flags);
    }

    public static final Creator<GetSurveyBodyResponse> CREATOR = new Creator<GetSurveyBodyResponse>() {
        @Override
        public GetSurveyBodyResponse createFromParcel(Parcel in) {
            return new GetSurveyBodyResponse(in);
        }

        @Override
        public GetSurveyBodyResponse[] newArray(int size) {
            return new GetSurveyBodyResponse[size];
        }
    };

    /**
     * Returns null, not an empty set, when there is no survey or its background list is empty.
     * Otherwise it returns a LinkedHashSet that keeps first-seen order and drops repeats, e.g. [a,
     * b, a] becomes {a, b}.
     */
    public Set<String> getBackgroundImagesList() {
        Set<String> backgroundSet = null;
        if (survey == null) {
            return backgroundSet;
        }
        List<String> backgroundUrlsList = survey.getBackgroundImagesList();
        if (Utils.isNotEmpty(backgroundUrlsList)) {
            backgroundSet = new LinkedHashSet<String>();
            backgroundSet.addAll(backgroundUrlsList);
        }
        return backgroundSet;
    }

    /**
     * Maps each image file name to true for an emoticon and false for a picture. Only questions
     * whose GUI is graphic or graphic-and-text contribute. The map is never null and stays empty
     * when nothing qualifies.
     */
    public Map<String, Boolean> getAnswersImages() {

        Map<String, Boolean> imagesSet = new LinkedHashMap<String, Boolean>();

        if (survey != null) {
            List<Survey> surveys = new ArrayList<Survey>();
            surveys.add(survey); // TODO: Check if possible lists of surveys in one response
            if (Utils.isNotEmpty(surveys)) {
                int surveySize = surveys.size();
                for (int surveyCounter = 0; surveyCounter < surveySize; surveyCounter++) {
                    Survey currentSurvey = surveys.get(surveyCounter);
                    List<SurveyQuestion> questionList = currentSurvey.getSurveyQuestions();
                    if (Utils.isNotEmpty(questionList)) {
                        int questionsSize = questionList.size();
                        for (int questionCounter = 0; questionCounter < questionsSize; questionCounter++) {
                            SurveyQuestion surveyQuestion = questionList.get(questionCounter);
                            if (surveyQuestion.isGUIGraphic() || surveyQuestion.isGUIGraphicAndText()) {
                                List<ClosedAnswer> answerList = surveyQuestion.getClosedAnswers();
                                if (Utils.isNotEmpty(answerList)) {
                                    int answersSize = answerList.size();
                                    for (int answerCounter = 0; answerCounter < answersSize; answerCounter++) {
                                        ClosedAnswer closedAnswer = answerList.get(answerCounter);
                                        if (closedAnswer.hasPictureFileName()) {
                                            // Put order decides the flag: if an answer's picture
                                            // and emoticon share a name the later put leaves true,
                                            // and a name seen again in a later answer takes that
                                            // answer's kind. The LinkedHashMap keeps the position
                                            // of the first insertion.
                                            imagesSet.put(closedAnswer.getPictureFileName(), false);
                                        }
                                        if (closedAnswer.hasEmoticonFileName()) {
                                            imagesSet.put(closedAnswer.getEmoticonFileName(), true);
                                        }

                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        return imagesSet;

    }

    /**
     * Returns button background image urls mapped to half of the working space width
     * (null when the dimensions are unknown).
     */
    public Map<String, Integer> getBackNextBackgroundImages(int width, int height) {

        // With a survey the result is a mutable HashMap, possibly empty; without one it is the
        // immutable Collections.emptyMap.
        if (survey != null) {
            List<Survey> surveys = new ArrayList<Survey>();
            surveys.add(survey);
            if (Utils.isNotEmpty(surveys)) {

                Map<String, Integer> backgroundImagesList = new HashMap<String, Integer>();

                int surveySize = surveys.size();
                for (int surveyCounter = 0; surveyCounter < surveySize; surveyCounter++) {
                    Survey currentSurvey = surveys.get(surveyCounter);
                    List<SurveyStyle> surveyStyles = currentSurvey.getSurveyStyles();
                    if (Utils.isNotEmpty(surveyStyles)) {
                        int stylesSize = surveyStyles.size();
                        for (int stylesCounter = 0; stylesCounter < stylesSize; stylesCounter++) {
                            SurveyStyle surveyStyle = surveyStyles.get(stylesCounter);
                            if (surveyStyle.hasStyleButton()) {
                                String bgImage = surveyStyle.getStyleButton().getBackgroundPicture();
                                if (StringUtils.isNotEmpty(bgImage)) {
                                    // The caller's width and height go to getWorkingSpaceDimens,
                                    // and element 0 of its result is halved with integer division,
                                    // e.g. {800, 600} gives 400 and a width of 801 also gives 400.
                                    int[] sizeArray = surveyStyle.getWorkingSpaceDimens(width, height);
                                    if (sizeArray != null) {
                                        // A later style with the same background picture
                                        // overwrites the earlier entry, so the last matching style
                                        // decides the width.
                                        backgroundImagesList.put(bgImage, sizeArray[0] / 2);
                                    } else {
                                        backgroundImagesList.put(bgImage, null);
                                    }

                                }

                            }
                        }
                    }
                }
                return backgroundImagesList;

            }

        }

        // Reached only when survey is null; the returned map is immutable, so callers must not add
        // to it.
        return Collections.emptyMap();

    }

    /**
     * Returns null when no section has a before or after file name. Otherwise the LinkedHashSet is
     * created on the first name found. Each section adds its before name ahead of its after name,
     * e.g. sections (b1, a1) and (b2, a1) give {b1, a1, b2}.
     */
    public Set<String> getBeforeAfterImages() {

        Set<String> beforeAfterImagesSet = null;

        if (survey != null) {
            List<Survey> surveys = new ArrayList<Survey>();
            surveys.add(survey); // TODO: Check if possible lists of surveys in one response
            if (Utils.isNotEmpty(surveys)) {

                for (Survey currentSurvey : surveys) {
                    // Both the sections wrapper and its inner list are checked for null before
                    // iterating, and null entries inside the list are skipped by the per-section
                    // checks.
                    if (currentSurvey.getSections() != null && currentSurvey.getSections().getSections() != null) {

                        List<Section> sectionList = currentSurvey.getSections().getSections();

                        for (Section section : sectionList) {
                            if (section != null && section.hasBeforeFileName()) {
                                if (beforeAfterImagesSet == null) {
                                    beforeAfterImagesSet = new LinkedHashSet<String>();
                                }
                                beforeAfterImagesSet.add(section.getBeforeFileName());
                            }
                            if (section != null && section.hasAfterFileName()) {
                                if (beforeAfterImagesSet == null) {
                                    beforeAfterImagesSet = new LinkedHashSet<String>();
                                }
                                beforeAfterImagesSet.add(section.getAfterFileName());
                            }
                        }
                    }
                }
            }
        }

        return beforeAfterImagesSet;
    }

    /**
     * Unlike getAnswersImages, every question is scanned whatever its GUI type. The set is never
     * null and is empty when there is no survey or no answer has a full-screen picture.
     */
    public Set<String> getEmenuImages() {

        Set<String> emenuImagesSet = new LinkedHashSet<String>();

        if (survey != null) {
            List<Survey> surveys = new ArrayList<Survey>();
            surveys.add(survey);
            if (Utils.isNotEmpty(surveys)) {

                int surveySize = surveys.size();
                for (int surveyCounter = 0; surveyCounter < surveySize; surveyCounter++) {
                    Survey currentSurvey = surveys.get(surveyCounter);
                    List<SurveyQuestion> questionList = currentSurvey.getSurveyQuestions();
                    if (Utils.isNotEmpty(questionList)) {
                        int questionsSize = questionList.size();
                        for (int questionCounter = 0; questionCounter < questionsSize; questionCounter++) {
                            SurveyQuestion surveyQuestion = questionList.get(questionCounter);
                            List<ClosedAnswer> answerList = surveyQuestion.getClosedAnswers();
                            if (Utils.isNotEmpty(answerList)) {
                                int answersSize = answerList.size();
                                for (int answerCounter = 0; answerCounter < answersSize; answerCounter++) {
                                    ClosedAnswer closedAnswer = answerList.get(answerCounter);
                                    if (closedAnswer.hasFsPictureFileName()) {
                                        emenuImagesSet.add(closedAnswer.getFsPictureFilename());
                                    }

                                }
                            }
                        }
                    }
                }


            }
        }

        return emenuImagesSet;
    }

}
