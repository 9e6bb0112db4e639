/*
 * Holds the decoded reply of the tray-data call and derives menu and download data from it. Gson
 * fills the exposed fields by their JSON keys, and the object moves between components as a
 * Parcelable built on DatabaseModel. Most helpers walk surveys, validationTables or configuration
 * and collect image file names or file ids to fetch, each with a target size where one applies.
 * Other helpers filter the survey headers read from SurveyDBContentProvider into feedback and
 * audit lists. deleteInactiveSurveys, sortSurveysByName and sortAnswersAndSubQuestions change the
 * shared surveys object in place, so any helper called after them sees the filtered, reordered
 * data.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.MultipleSurvey;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveyAction;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTableItem;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Class represents SurveyResource.get_tray_data() method response data
 */
public class GetTrayDataResponse extends DatabaseModel {

    /**
     * Table and column names for storing this response; only the four scalar fields below get
     * column constants, and the nested objects have none here.
     */
    public static final String TABLE_NAME = "t_get_tray_data_response";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_GUID_LOCATION_DB_ID = "guidLocationDbId";
    public static final String COLUMN_LOCAL_CURRENT_TIME = "localCurrentTime";
    public static final String COLUMN_LOCAL_CURRENT_TIME_STRING = "localCurrentTimeString";

    /**
     * Parcelable factory that rebuilds an instance through the Parcel constructor, so reading
     * stays in step with writeToParcel.
     */
    public static final Parcelable.Creator<GetTrayDataResponse> CREATOR = new Parcelable.Creator<GetTrayDataResponse>() {
        @Override
        public GetTrayDataResponse createFromParcel(Parcel in) {
            return new GetTrayDataResponse(in);
        }

        @Override
        public GetTrayDataResponse[] newArray(int size) {
            return new GetTrayDataResponse[size];
        }
    };

    @Expose
    @SerializedName("Timestamp")
    private long timestamp;
    @Expose
    @SerializedName("Surveys")
    private Surveys surveys;
    @Expose
    @SerializedName("Languages")
    private Languages languages;
    private long guidLocationDbId;
    /**
     * deleteInactiveSurveys compares this value directly with each survey's start and end dates,
     * so it must use the same unit and clock as those dates.
     */
    @Expose
    @SerializedName("LocalCurrentTime")
    private long localCurrentTime;
    @Expose
    @SerializedName("SocialMedia")
    private SocialMedia socialMedia;
    @Expose
    @SerializedName("LocalCurrentTimeString")
    private String localCurrentTimeString;
    @Expose
    @SerializedName("ValidationTables")
    private ValidationTables validationTables;
    @Expose
    @SerializedName("TagValidations")
    private TagValidationCollection tagValidationCollection;
    @Expose
    @SerializedName("Configuration")
    private Configuration configuration;
    /**
     * The header list delivered with the reply; getSurveyHeaderById searches it, and the
     * SurveyHeader overload of hasPartiallyCompletedSurveys only runs when it is non-null.
     */
    @Expose
    @SerializedName("SurveyHeader")
    private ArrayList<SurveyHeader> surveyHeaders;

    /**
     * Kept as a boxed Integer so a missing key stays null; writeValue and ParcelUtils.readValue
     * carry that null through the parcel, which writeInt could not do.
     */
    @Expose
    @SerializedName("Status")
    private Integer status;

    @Expose
    @SerializedName("StatusId")
    private Integer statusId;
    @Expose
    @SerializedName("StatusMessage")
    private String statusMessage;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Surveys getSurveys() {
        return surveys;
    }

    public void setSurveys(Surveys surveys) {
        this.surveys = surveys;
    }

    public Languages getLanguages() {
        return languages;
    }

    public void setLanguages(Languages languages) {
        this.languages = languages;
    }

    public long getGuidLocationDbId() {
        return guidLocationDbId;
    }

    public void setGuidLocationDbId(long guidLocationDbId) {
        this.guidLocationDbId = guidLocationDbId;
    }

    public long getLocalCurrentTime() {
        return localCurrentTime;
    }

    public void setLocalCurrentTime(long localCurrentTime) {
        this.localCurrentTime = localCurrentTime;
    }

    public SocialMedia getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(SocialMedia socialMedia) {
        this.socialMedia = socialMedia;
    }

    public String getLocalCurrentTimeString() {
        return localCurrentTimeString;
    }

    public void setLocalCurrentTimeString(String localCurrentTimeString) {
        this.localCurrentTimeString = localCurrentTimeString;
    }

    public ValidationTables getValidationTables() {
        return validationTables;
    }

    public void setValidationTables(ValidationTables validationTables) {
        this.validationTables = validationTables;
    }

    public TagValidationCollection getTagValidationCollection() {
        return tagValidationCollection;
    }

    public void setTagValidationCollection(TagValidationCollection tagValidationCollection) {
        this.tagValidationCollection = tagValidationCollection;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public ArrayList<SurveyHeader> getSurveyHeaders() {
        return surveyHeaders;
    }

    public void setSurveyHeaders(ArrayList<SurveyHeader> surveyHeaders) {
        this.surveyHeaders = surveyHeaders;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Leaves every field at null or zero until Gson or the setters fill it.
     */
    public GetTrayDataResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the DatabaseModel part
     * read by super; adding, removing or reordering a field in one method without the other shifts
     * every later read.
     */
    public GetTrayDataResponse(Parcel in) {
        super(in);
        timestamp = in.readLong();
        guidLocationDbId = in.readLong();
        localCurrentTime = in.readLong();
        surveys = in.readParcelable(Surveys.class.getClassLoader());
        languages = in.readParcelable(Languages.class.getClassLoader());
        validationTables = in.readParcelable(ValidationTables.class.getClassLoader());
        tagValidationCollection = in.readParcelable(TagValidation.class.getClassLoader());
        localCurrentTimeString = in.readString();
        // Pairs with writeValue in writeToParcel, so a null status survives the round trip.
        status = ParcelUtils.readValue(in, Integer.class);
        socialMedia = in.readParcelable(SocialMedia.class.getClassLoader());
        configuration = in.readParcelable(Configuration.class.getClassLoader());
        // Pairs with writeList; the SurveyHeader class loader lets the list elements be recreated.
        surveyHeaders = in.readArrayList(SurveyHeader.class.getClassLoader());
        statusId = ParcelUtils.readValue(in, Integer.class);
        statusMessage = in.readString();
    }

    /**
     * The write order here is the read order the Parcel constructor depends on: superclass data
     * first, then the three longs, then the nested objects and values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeLong(guidLocationDbId);
        dest.writeLong(localCurrentTime);
        dest.writeParcelable(surveys, flags);
        dest.writeParcelable(languages, flags);
        dest.writeParcelable(validationTables, flags);
        dest.writeParcelable(tagValidationCollection, flags);
        dest.writeString(localCurrentTimeString);
        dest.writeValue(status);
        dest.writeParcelable(socialMedia, flags);
        dest.writeParcelable(configuration, flags);
        dest.writeList(surveyHeaders);
        dest.writeValue(statusId);
        dest.writeString(statusMessage);
    }

    /**
     * Returns null rather than an empty set when no survey lists a background image, so callers
     * must check for null. The LinkedHashSet keeps first-seen order and drops repeats across
     * surveys: surveys with [a.png, b.png] and [b.png, c.png] give {a.png, b.png, c.png}.
     */
    public Set<String> getBackgroundImagesList() {
        Set<String> backgroundImages = null;

        if (surveys != null) {
            List<Survey> surveysList = surveys.getSurveys();
            if (Utils.isNotEmpty(surveysList)) {
                int surveysSize = surveysList.size();
                for (int i = 0; i < surveysSize; i++) {
                    Survey survey = surveysList.get(i);
                    List<String> surveyBackgroundImages = survey.getBackgroundImagesList();
                    if (Utils.isNotEmpty(surveyBackgroundImages)) {
                        // The set is created lazily, and that is why the method can return null.
                        if (backgroundImages == null) {
                            backgroundImages = new LinkedHashSet<String>();
                        }
                        backgroundImages.addAll(surveyBackgroundImages);
                    }
                }
            }
        }

        return backgroundImages;
    }

    /**
     * Same lazy pattern as getBackgroundImagesList: collects the before and after file names of
     * every section of every survey, and returns null when none has either.
     */
    public Set<String> getBeforeAfterImages() {
        Set<String> beforeAfterImages = null;

        if (surveys != null) {
            List<Survey> surveysList = surveys.getSurveys();
            if (Utils.isNotEmpty(surveysList)) {
                for (Survey survey : surveysList) {
                    // Both the sections wrapper and its inner list may be absent; either one skips
                    // the survey. Null sections inside the list are skipped one by one.
                    if (survey.getSections() != null && survey.getSections().getSections() != null) {
                        for (Section section : survey.getSections().getSections()) {
                            if (section != null && section.hasBeforeFileName()) {
                                if (beforeAfterImages == null) {
                                    beforeAfterImages = new LinkedHashSet<String>();
                                }
                                beforeAfterImages.add(section.getBeforeFileName());
                            }
                            if (section != null && section.hasAfterFileName()) {
                                if (beforeAfterImages == null) {
                                    beforeAfterImages = new LinkedHashSet<String>();
                                }
                                beforeAfterImages.add(section.getAfterFileName());
                            }
                        }
                    }
                }
            }
        }
        return beforeAfterImages;
    }

    /**
     * Get set of file names for images in e-menu questions
     * In e-menu, a question has many closed answers - e.g. Dish, and each closed answer has concrete picture related to that answer
     */
    public Set<String> getEmenuImages() {
        // Unlike the background and before/after collectors, this always returns a set, empty when
        // there are no surveys or no answer pictures.
        Set<String> emenuImages = new LinkedHashSet<String>();

        if (surveys == null) {
            return emenuImages;
        }

        List<Survey> surveysList = surveys.getSurveys();
        if (Utils.isNotEmpty(surveysList)) {
            int surveysSize = surveysList.size();
            for (int i = 0; i < surveysSize; i++) {
                Survey survey = surveysList.get(i);

                // let's obtain survey questions
                List<SurveyQuestion> surveyQuestions = survey.getSurveyQuestions();
                if (Utils.isNotEmpty(surveyQuestions)) {
                    int questionsSize = surveyQuestions.size();
                    for (int j = 0; j < questionsSize; j++) {
                        SurveyQuestion surveyQuestion = surveyQuestions.get(j);
                        // let's obtain closed answers for question
                        List<ClosedAnswer> closedAnswers = surveyQuestion.getClosedAnswers();
                        if (Utils.isNotEmpty(closedAnswers)) {
                            int closedAnswersSize = closedAnswers.size();
                            for (int k = 0; k < closedAnswersSize; k++) {
                                ClosedAnswer closedAnswer = closedAnswers.get(k);
                                // Only answers that report an Fs picture file name contribute;
                                // answers without one are skipped silently.
                                if (closedAnswer.hasFsPictureFileName()) {
                                    // get concrete picture that represents current closed answer
                                    emenuImages.add(closedAnswer.getFsPictureFilename());
                                }
                            }
                        }
                    }
                }
            }
        }

        return emenuImages;
    }

    /**
    * Set of file names for images in multiple surveys - e.g. background image
    * in particular multiple survey, every survey contained in that multiple
    * has own image associated.
    */
    public Set<String> getMultipleSurveysImages() {
        // Collects file ids, not file names: each Long id becomes its decimal string, so 42 is
        // stored as "42". The group, member and action lists are iterated directly, so they must
        // be non-null whenever configuration is set; null ids are skipped.
        Set<String> multipleSurveysImages = new LinkedHashSet<String>();
        // multiple surveys, may be empty
        if (configuration != null) {
            for (MultipleSurveys multipleSurveys : configuration.getMultipleSurveys()) {
                if (multipleSurveys.getBackgroundFileId() != null) {
                    multipleSurveysImages.add(Long.toString(multipleSurveys.getBackgroundFileId()));
                }

                // every survey can have own way how its button will look like,
                // so let's obtain these buttons file names
                for (MultipleSurvey multipleSurvey : multipleSurveys.getSurveys()) {
                    if (multipleSurvey.getButtonFileId() != null) {
                        multipleSurveysImages.add(Long.toString(multipleSurvey.getButtonFileId()));
                    }
                }

                for (MultipleSurveyAction multipleSurveyAction : multipleSurveys.getActions()) {
                    if (multipleSurveyAction.getFileId() != null) {
                        multipleSurveysImages.add(Long.toString(multipleSurveyAction.getFileId()));
                    }
                }
            }
        }

        return multipleSurveysImages;
    }

    /**
     * True only when the surveys wrapper exists and itself reports surveys.
     */
    public boolean hasSurveys() {
        return surveys != null && surveys.hasSurveys();
    }

    /**
     * Maps each prompt image file name to the pixel size to prepare, or to null when the original
     * size should be kept. It returns an empty map unless both validation tables and surveys are
     * present. A question reaches images only through its prompt validation table id, and only
     * table items with an image file name count.
     */
    public Map<String, Integer> getPromptImagesList(int iconSize) {
        Map<String, Integer> promptImagesList = new HashMap<String, Integer>();

        if (validationTables == null || !validationTables.hasValidationTables() || surveys == null || !surveys.hasSurveys()) {
            return promptImagesList;
        }

        List<Survey> surveysList = surveys.getSurveys();

        int surveysSize = surveysList.size();
        for (int i = 0; i < surveysSize; i++) {
            Survey survey = surveysList.get(i);
            List<SurveyQuestion> surveyQuestions = survey.getSurveyQuestions();
            if (Utils.isNotEmpty(surveyQuestions)) {
                int surveyQuestionsSize = surveyQuestions.size();
                for (int j = 0; j < surveyQuestionsSize; j++) {
                    SurveyQuestion surveyQuestion = surveyQuestions.get(j);

                    Integer promptValidationId = surveyQuestion.getPromptValidationTableId();
                    if (promptValidationId == null) {
                        continue;
                    }

                    // obtain validation table which is linked to current question
                    ValidationTable validationTable = validationTables.getValidationTableById(promptValidationId);
                    if (validationTable == null) {
                        continue;
                    }

                    List<ValidationTableItem> tableItems = validationTable.getValidationTableItems();
                    if (!Utils.isNotEmpty(tableItems)) {
                        continue;
                    }

                    int promptValidationItemsSize = tableItems.size();
                    for (int k = 0; k < promptValidationItemsSize; k++) {
                        ValidationTableItem tableItem = tableItems.get(k);
                        if (!tableItem.hasImageFileName()) {
                            continue;
                        }

                        Float promptImageWidth = surveyQuestion.getPromptImageWidth();

                        String imageFilenameCurrent = tableItem.getImageFileName();

                        if (promptImageWidth != null) {
                            // The prompt width is a percentage of iconSize, truncated toward zero:
                            // iconSize 120 with width 33.3 gives 39.96, stored as 39.
                            int targetSize = (int) (iconSize * promptImageWidth / 100.0F);

                            // we are putting maximum size of particular image

                            if (!promptImagesList.containsKey(imageFilenameCurrent)) {
                                promptImagesList.put(imageFilenameCurrent, targetSize);
                            } else {
                                // The old value is null only when an earlier question had no
                                // explicit width; a sized question then replaces that null with
                                // its size.
                                Integer oldImageSize = promptImagesList.get(imageFilenameCurrent);
                                if (oldImageSize != null) {
                                    int maxSize = Math.max(oldImageSize, targetSize);
                                    promptImagesList.put(imageFilenameCurrent, maxSize);
                                } else {
                                    promptImagesList.put(imageFilenameCurrent, targetSize);
                                }
                            }
                        } else {
                            // prompt without explicitly defined size - use original image "size"
                            if (!promptImagesList.containsKey(imageFilenameCurrent)) {
                                promptImagesList.put(imageFilenameCurrent, null);
                            }
                        }
                    }
                }
            }
        }
        return promptImagesList;
    }

    public List<String> getAuditSurveysNames(Context context, SurveyDBContentProvider provider, Configuration configuration) {
        // Gets the sorted, filtered audit headers, then builds display names in the same order;
        // drafts are formatted through R.string.survey_draft. The provider passed in is used only
        // for the draft check, while the helper acquires its own provider.
        List<SurveyHeader> auditSurveysHeaders = getAuditsSurveysWithoutMultiple(context, configuration);
        if (auditSurveysHeaders != null) {
            List<String> surveysNames = new ArrayList<String>(auditSurveysHeaders.size());
            for (int i = 0; i < auditSurveysHeaders.size(); i++) {
                SurveyHeader currSurvey = auditSurveysHeaders.get(i);
                String surveyName = currSurvey.getName();

                boolean draft = provider.isSurveyHeaderDraft(currSurvey.getId());
                if (draft) {
                    surveyName = context.getString(R.string.survey_draft, surveyName);
                }
                surveysNames.add(surveyName);
            }
            return surveysNames;
        }
        // Reached only when the helper returns null, which happens when configuration is null and
        // the surveyHeaders field is null.
        return Collections.emptyList();
    }

    public List<String> getSurveysNames(Context context, SurveyDBContentProvider provider, Configuration configuration) {
        // Feedback counterpart of getAuditSurveysNames: same naming and draft formatting, but over
        // the non-checklist headers.
        List<SurveyHeader> feedbackSurveysHeaders = getFeedbackSurveysWithoutMultiple(context, configuration);
        if (feedbackSurveysHeaders != null) {
            List<String> surveysNames = new ArrayList<String>(feedbackSurveysHeaders.size());
            for (int i = 0; i < feedbackSurveysHeaders.size(); i++) {
                SurveyHeader currSurvey = feedbackSurveysHeaders.get(i);
                String surveyName = currSurvey.getName();

                boolean draft = provider.isSurveyHeaderDraft(currSurvey.getId());
                if (draft) {
                    surveyName = context.getString(R.string.survey_draft, surveyName);
                }
                surveysNames.add(surveyName);
            }
            return surveysNames;
        }
        return Collections.emptyList();
    }

    /**
     * Get all feedback surveys headers which are not part of any multiple survey
     */
    public List<SurveyHeader> getFeedbackSurveysWithoutMultiple(Context context, Configuration configuration) {
        // When configuration is null, the method skips all filtering and sorting and returns this
        // object's surveyHeaders field as it is.
        if (configuration != null) {
            List<SurveyHeader> feedbackSurveysAllowed = new ArrayList<SurveyHeader>();
            // getLocalContentProvider returns the provider object only when it runs in this
            // process; the cast assumes that object is a SurveyDBContentProvider.
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
            SurveyDBContentProvider provider = (SurveyDBContentProvider) client.getLocalContentProvider();

            // Headers come from the database through the provider, not from this response's
            // surveyHeaders field.
            List<SurveyHeader> surveysHeaders = provider.getSurveysHeaders();

            for (SurveyHeader header : surveysHeaders) {
                // A standalone header is hidden when its id appears as a member of any group in
                // configuration; the scan keeps going after a match, but the flag only ever turns
                // true.
                if (header.getMultipleSurveysId() == null) {
                    boolean surveyHeaderAdded = false;
                    for (MultipleSurveys current : configuration.getMultipleSurveys()) {
                        List<MultipleSurvey> sList = current.getSurveys();
                        for (MultipleSurvey multipleSurvey : sList) {
                            long surveyId = multipleSurvey.getSurveyId();
                            if (header.getId() == surveyId) {
                                // given feedback survey is part of some multiple survey - it
                                // will not be shown separately in feedback menu
                                surveyHeaderAdded = true;
                            }
                        }
                    }

                    if (!surveyHeaderAdded) {
                        // given survey is not part of any multiple survey - it's independent, allowed to be shown
                        // but allow only surveys - check if getIsChecklist is null or set to false (0)
                        if (header.getIsChecklist() == null || (header.getIsChecklist() != null && header.getIsChecklist().intValue() == 0)) {
                            feedbackSurveysAllowed.add(header);
                        }
                    }
                } else {
                    // The header is itself a group: it is kept when the group lists no members, or
                    // once at least one member resolves to a non-checklist header. For members 5
                    // (checklist 1) and 7 (checklist null), it is added on reaching 7, and the
                    // break stops it being added twice.
                    MultipleSurveys multipleSurveys = configuration.getMultipleSurveysById(header.getMultipleSurveysId());
                    if (multipleSurveys.getSurveys().isEmpty()) {
                        // multiple survey without defined surveys - simply add it to allowed ones
                        feedbackSurveysAllowed.add(header);
                    } else {
                        for (MultipleSurvey survey : multipleSurveys.getSurveys()) {
                            SurveyHeader surveyById = getSurveyBySurveyId(surveysHeaders,  survey.getSurveyId());
                            if (surveyById != null && (surveyById.getIsChecklist() == null || (surveyById.getIsChecklist() != null && surveyById.getIsChecklist().intValue() == 0))) {
                                // take into account only these surveys in multiple survey which are surveys and not audits
                                feedbackSurveysAllowed.add(header);
                                break;
                            }
                        }
                    }
                }
            }

            // Sorted by name with surveyComparator, so the menu order does not depend on database
            // order.
            Collections.sort(feedbackSurveysAllowed, surveyComparator);
            return feedbackSurveysAllowed;
        }

        return surveyHeaders;
    }

    /**
     * Sort Surveys alphabetically, ascending, ignoring case
     */
    Comparator surveyComparator = new Comparator<SurveyHeader>() {
        // Case-insensitive ascending order by name, so "apple" sorts before "Banana"; both names
        // must be non-null, because compareToIgnoreCase is called on the first one.
        public int compare(SurveyHeader p1, SurveyHeader p2) {
            return p1.getName().compareToIgnoreCase(p2.getName());
        }
    };

    /**
     * Linear lookup through getSurveyIndexBySurveyId; returns null instead of -1 when no header
     * has the id.
     */
    public SurveyHeader getSurveyBySurveyId(List<SurveyHeader> surveysHeaders, long id) {
        int index = getSurveyIndexBySurveyId(surveysHeaders, id);
        return index != -1 ? surveysHeaders.get(index) : null;
    }


    /**
     * Returns the index of the first header whose id equals the given one, or -1. Each call scans
     * the whole list, and the group filters call it once per group member.
     */
    public int getSurveyIndexBySurveyId(List<SurveyHeader> surveys, long id) {
        for (int i = 0; i < surveys.size(); i++) {
            SurveyHeader surveyHeader = surveys.get(i);
            if (surveyHeader.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get all Audits Surveys headers which are not part of any Multiple Survey
     */
    public List<SurveyHeader> getAuditsSurveysWithoutMultiple(Context context, Configuration configuration) {
        // Mirror of getFeedbackSurveysWithoutMultiple for audits: a standalone header needs a
        // checklist flag of exactly 1, and a null or 0 flag excludes it. A null header list from
        // the provider yields an empty list.
        if (configuration != null) {
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
            SurveyDBContentProvider provider = (SurveyDBContentProvider) client.getLocalContentProvider();
            List<SurveyHeader> auditsSurveysAllowed = new ArrayList<SurveyHeader>();

            List<SurveyHeader> surveysHeaders = provider.getSurveysHeaders();
            if (surveysHeaders != null) {
                for (SurveyHeader header : surveysHeaders) {
                    if (header.getMultipleSurveysId() == null) {
                        boolean surveyHeaderAdded = false;
                        for (MultipleSurveys current : configuration.getMultipleSurveys()) {
                            List<MultipleSurvey> sList = current.getSurveys();
                            for (MultipleSurvey multipleSurvey : sList) {
                                long surveyId = multipleSurvey.getSurveyId();
                                if (header.getId() == surveyId) {
                                    // given audit is part of some multiple survey - it
                                    // will not be shown separately
                                    surveyHeaderAdded = true;
                                }
                            }
                        }

                        if (!surveyHeaderAdded) {
                            // given audit is not part of any multiple audit - it's independent, allowed to be shown
                            if (header.getIsChecklist() != null && header.getIsChecklist().intValue() == 1) {
                                // but only audits  and not surveys - check if getIsChecklist == 1 - it means that YES, it is audit
                                auditsSurveysAllowed.add(header);
                            }
                        }
                    } else {
                        // it is part of multiple audits
                        MultipleSurveys multipleSurveys = configuration.getMultipleSurveysById(header.getMultipleSurveysId());
                        // A group with no members is kept whatever its members' flags would be;
                        // otherwise it is kept once any member resolves to a checklist header with
                        // flag 1.
                        if (multipleSurveys.getSurveys().isEmpty()) {
                            // multiple audit without defined audits - simply
                            // add it to allowed ones
                            auditsSurveysAllowed.add(header);
                        } else {
                            for (MultipleSurvey audit : multipleSurveys.getSurveys()) {
                                SurveyHeader auditById = getSurveyBySurveyId(surveysHeaders, audit.getSurveyId());
                                if (auditById != null) {
                                    if (auditById.getIsChecklist() != null && auditById.getIsChecklist().intValue() == 1) {
                                        // take into account only these audits in multiple audits which are not surveys
                                        auditsSurveysAllowed.add(header);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Sorted the same case-insensitive way as the feedback list.
            Collections.sort(auditsSurveysAllowed, surveyComparator);
            return auditsSurveysAllowed;
        }
        // With no configuration, the unfiltered surveyHeaders field of this response is returned,
        // exactly as in the feedback variant.
        return surveyHeaders;
    }

    /**
     * Get surveyHeader by id
     */
    public SurveyHeader getSurveyHeaderById(long id) {
        // Searches only the headers delivered in this response, not the database; returns the
        // first id match, or null.
        if (surveyHeaders != null && Utils.isNotEmpty(surveyHeaders)) {
            int itemsSize = surveyHeaders.size();
            for (int i = 0; i < itemsSize; i++) {
                SurveyHeader item = surveyHeaders.get(i);
                if (item.getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Do we have partially completed surveys/audits?
     */
    public boolean hasPartiallyCompletedSurveys(List<StatisticsCollected> openedAudits, SurveyHeader survey) {
        // The surveyHeaders field is only a gate here: when it is null the answer is false, and
        // otherwise the static SurveyHeader check decides from the arguments alone.
        return surveyHeaders != null && SurveyHeader.hasPartiallyCompletedSurveys(openedAudits, survey);
    }

    /**
     * get map of answers image names from all questions from all surveys in get_tray_data() method result
     */
    public Map<String, Boolean> getAnswersImages() {
        // Keys are answer image file names in first-seen order; the value is true for emoticon
        // files and false for plain pictures. Only questions with a graphic or graphic-and-text
        // GUI are scanned.
        Map<String, Boolean> answersImages = new LinkedHashMap<String, Boolean>();

        if (surveys == null) {
            return answersImages;
        }

        List<Survey> surveysList = surveys.getSurveys();
        if (Utils.isNotEmpty(surveysList)) {
            int surveysListSize = surveysList.size();
            for (int i = 0; i < surveysListSize; i++) {
                Survey survey = surveysList.get(i);

                // let's obtain questions for current survey
                List<SurveyQuestion> surveyQuestions = survey.getSurveyQuestions();
                if (Utils.isNotEmpty(surveyQuestions)) {
                    int surveyQuestionsSize = surveyQuestions.size();
                    for (int j = 0; j < surveyQuestionsSize; j++) {
                        SurveyQuestion surveyQuestion = surveyQuestions.get(j);
                        if (surveyQuestion.isGUIGraphic() || surveyQuestion.isGUIGraphicAndText()) {
                            // obtain answers for current question
                            List<ClosedAnswer> closedAnswers = surveyQuestion.getClosedAnswers();
                            if (Utils.isNotEmpty(closedAnswers)) {
                                int closedAnswersSize = closedAnswers.size();
                                for (int k = 0; k < closedAnswersSize; k++) {
                                    ClosedAnswer currAnswer = closedAnswers.get(k);
                                    if (currAnswer.hasPictureFileName()) {
                                        String pictureFileName = currAnswer.getPictureFileName();
                                        answersImages.put(pictureFileName, false);
                                    }

                                    if (currAnswer.hasEmoticonFileName()) {
                                        // we have here emoticon (smiley) file - true - it is an emoticon
                                        String emoticonFileName = currAnswer.getEmoticonFileName();
                                        // put overwrites an existing key, so a file used both as a
                                        // picture and as an emoticon ends up marked true if the
                                        // emoticon is seen last, and false if a later picture
                                        // reuses it.
                                        answersImages.put(emoticonFileName, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return answersImages;
    }

    /**
     * Gets modified surveys Ids
     *
     * @return set of Ids of modified surveys
     */
    public Set<Integer> getSurveysIds() {
        // Returns ids only when the surveys wrapper reports itself modified; otherwise it returns
        // a new empty set, even if surveys exist. The set keeps list order and drops repeated ids.
        Surveys surveys = this.surveys;
        if (surveys != null && surveys.isModified()) {
            List<Survey> surveysList = surveys.getSurveys();
            if (Utils.isNotEmpty(surveysList)) {
                Set<Integer> surveyIds = new LinkedHashSet<Integer>();
                int surveysListSize = surveysList.size();
                for (int i = 0; i < surveysListSize; i++ ) {
                    Survey survey = surveysList.get(i);
                    Integer surveyId = survey.getId();
                    surveyIds.add(surveyId);
                }
                return surveyIds;
            }
        }
        return new LinkedHashSet<Integer>();
    }

    /**
     * Delete inactive surveys - surveys without start date, not yet started or already ended are removed
     * from user's view. Surveys belonging to a multiple survey are kept.
     */
    public GetTrayDataResponse deleteInactiveSurveys() {
        // Removes inactive surveys from the shared surveys list in place and returns this so calls
        // can be chained. With localCurrentTime 1000: start 900 and no end is kept; start 1100 is
        // removed; start 900 with end 950 is removed; start 1000 or end 1000 is kept, because both
        // checks are strict.
        if (surveys == null) {
            return this;
        }
        List<Survey> surveysList = surveys.getSurveys();
        if (Utils.isNotEmpty(surveysList)) {
            List<Survey> deleteSurveysList = new LinkedList<Survey>();
            int surveysListSize = surveysList.size();
            for (int i = 0; i < surveysListSize; i++) {
                Survey survey = surveysList.get(i);
                // Allow in multiple survey only. Don't test dates.
                if (survey.getMultipleSurveysId() == null) {
                    Long startDate = survey.getStartDate();
                    if (startDate == null) {
                        // No start date.
                        deleteSurveysList.add(survey);
                        continue;
                    }
                    if (startDate > localCurrentTime) {
                        // Start date in future.
                        deleteSurveysList.add(survey);
                        continue;
                    }
                    // Here startDate <= localCurrentTime

                    Long endDate = survey.getEndDate();
                    if (endDate != null && endDate < localCurrentTime) {
                        // End date in the past.
                        deleteSurveysList.add(survey);
                    }
                }
            }
            // Removal happens after the loop, so the indexes and the size cached before it stay
            // valid while the list is scanned.
            surveysList.removeAll(deleteSurveysList);
        }
        return this;
    }

    /**
     * Delegates to the surveys wrapper; with no surveys this does nothing.
     */
    public void sortSurveysByName() {
        if (surveys != null) {
            surveys.sortSurveysByName();
        }
    }

    /**
     * Get set of file names for background images in "back"/"next" buttons.
     * Value is half of the working space width, or null when it is unknown.
     */
    public Map<String, Integer> getBackNextBackgroundImages(int screenPixelsWidth, int screenPixelsHeight) {
        // Gives an immutable empty map when there are no surveys; otherwise a HashMap from each
        // back/next button background picture to half the working-space width. A width of 1080
        // gives 540, and 1081 also gives 540 because of integer division. If two styles use the
        // same picture, the later one's width replaces the earlier one.
        if (surveys != null) {
            List<Survey> surveysList = surveys.getSurveys();
            if (Utils.isNotEmpty(surveysList)) {
                Map<String, Integer> backNextImages = new HashMap<String, Integer>();

                int surveysListSize = surveysList.size();
                // iterate through all surveys
                for (int i = 0; i < surveysListSize; i++) {
                    Survey survey = surveysList.get(i);

                    // obtain all styles for current survey
                    List<SurveyStyle> surveyStyles = survey.getSurveyStyles();
                    if (Utils.isNotEmpty(surveyStyles)) {
                        int surveyStylesSize = surveyStyles.size();
                        for (int j = 0; j < surveyStylesSize; j++) {
                            SurveyStyle currStyle = surveyStyles.get(j);
                            if (currStyle.hasStyleButton()) {
                                String bacgroundPicture = currStyle.getStyleButton().getBackgroundPicture();
                                if (StringUtils.isNotEmpty(bacgroundPicture)) {
                                    // The dimensions depend on the screen size passed in, and a
                                    // null result leaves the width as null, meaning the size is
                                    // unknown.
                                    int[] workingSpaceDimensData = currStyle.getWorkingSpaceDimens(screenPixelsWidth, screenPixelsHeight);
                                    Integer imgWidth = null;
                                    if (workingSpaceDimensData != null) {
                                        imgWidth = workingSpaceDimensData[0] / 2;
                                    }

                                    backNextImages.put(bacgroundPicture, imgWidth);
                                }
                            }
                        }
                    }
                }
                return backNextImages;
            }
        }
        return Collections.emptyMap();
    }

    /**
     * Get survey with given id
     */
    public Survey getSurveyById(long id) {
        // Linear search that returns the first survey whose id equals the given one; the survey id
        // is unboxed for the comparison.
        if (surveys == null) {
            return null;
        }

        List<Survey> surveysList = surveys.getSurveys();
        if (Utils.isNotEmpty(surveysList)) {
            int surveysListSize = surveysList.size();
            for (int i = 0; i < surveysListSize; i++) {
                Survey survey = surveysList.get(i);
                if (survey.getId() == id) {
                    return survey;
                }
            }
        }

        return null;
    }

    /**
     * Do we have partially completed surveys/audits?
     */
    public boolean hasPartiallyCompletedSurveys(List<StatisticsCollected> openedAudits, Survey survey) {
        // Delegates to the instance check on the surveys wrapper; with no surveys the answer is
        // false.
        if (surveys != null) {
            return surveys.hasPartiallyCompletedSurveys(openedAudits, survey);
        }
        return false;
    }

    /**
     * Do we have partially completed surveys/audits?
     */
    public boolean hasPartiallyCompletedSurveys(List<StatisticsCollected> openedAudits, long surveyId) {
        // The surveys field only gates this call; the static Surveys check then decides from
        // openedAudits and the id alone.
        if (surveys != null) {
            return Surveys.hasPartiallyCompletedSurveys(openedAudits, surveyId);
        }
        return false;
    }

    /**
     * @return list of partially completed audits - they are associated with particular survey
     */
    public List<StatisticsCollected> getAuditListForSurvey(List<StatisticsCollected> openedAudits, Survey survey) {
        // Delegates to the surveys wrapper, and an empty immutable list stands for having no
        // surveys.
        if (surveys != null) {
            return surveys.getAuditListForSurvey(openedAudits, survey);
        }
        return Collections.emptyList();
    }

    /**
     * @return list of partially completed audits - they are associated with particular survey
     */
    public List<StatisticsCollected> getAuditListForSurvey(List<StatisticsCollected> openedAudits, long surveyId) {
        // Same gating as the id-based partial check: a non-null surveys field enables the static
        // lookup, which uses only its arguments.
        if (surveys != null) {
            return Surveys.getAuditListForSurvey(openedAudits, surveyId);
        }
        return Collections.emptyList();
    }

    /**
     * Sort closed answers and sub questions according to "Order"
     */
    public void sortAnswersAndSubQuestions() {
        // Changes the order of answers and sub-questions inside the shared surveys object, so any
        // later image collector walks them in the new order.
        if (surveys != null) {
            surveys.sortAnswersAndSubQuestions();
        }
    }
}
