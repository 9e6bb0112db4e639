/*
 * Holds a survey list from the webservice together with its IsModified flag; it is stored in
 * t_surveys and parcelled between components. It splits the surveys into feedback (non-checklist)
 * and audit (checklist) lists using the multiple-survey groups of a Configuration, sorts them by
 * name, and builds index-aligned display names that mark drafts. Lookups by survey id or group id
 * scan the list linearly. Further helpers filter StatisticsCollected records by survey id and,
 * optionally, task id. The Parcel constructor and writeToParcel must keep the same field order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class Surveys extends DatabaseModel {

	public final static String TABLE_NAME = "t_surveys";

	public final static String COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID = "getTrayDataResponseDbId";
	public final static String COLUMN_MODIFIED = "modified";

	@Expose
	@SerializedName("IsModified")
    private boolean modified;
    /**
     * No Gson annotations; filled through its setter or the parcel and stored under
     * COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID.
     */
    private long getTrayDataResponseDbId;

	@Expose
	@SerializedName("List")
    private List<Survey> surveys;

	public long getGetTrayDataResponseDbId() {
		return getTrayDataResponseDbId;
	}

	public void setGetTrayDataResponseDbId(long getTrayDataResponseDbId) {
		this.getTrayDataResponseDbId = getTrayDataResponseDbId;
	}

    public Surveys(Parcel in) {
		super(in);
		modified = ParcelUtils.readBoolean(in);
		surveys = ParcelUtils.readList(in, Survey.class);
		getTrayDataResponseDbId = in.readLong();
	}

	public Surveys() {
		super();
	}
	
	public Surveys(boolean modified, List<Survey> surveys) {
		this.modified = modified;
		this.surveys = surveys;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public List<Survey> getSurveys() {
		return surveys;
	}

	/**
	 * Builds the feedback list: surveys that are not checklists, with each multiple-survey group
	 * represented by the survey that carries its id. With a null config it returns the stored list
	 * itself, unfiltered and unsorted, which may be null; otherwise it returns a new list sorted
	 * by name.
	 */
	public List<Survey> getFeedbackSurveysWithoutMultiple(Configuration config){
		if (config != null) {
			List<Survey> surveyList = new ArrayList<>();

			if (surveys != null) {
				for (Survey survey : surveys) {
					// A survey without a group id is kept only if its id appears in no group of
					// the config and it is not a checklist (isChecklist null or 0).
					if (survey.getMultipleSurveysId() == null) {
						boolean inAnyMultiple = false;
						for (MultipleSurveys ms : config.getMultipleSurveys()) {
							for (MultipleSurvey s : ms.getSurveys()) {
								if (survey.getId() == s.getSurveyId()) {
									inAnyMultiple = true;
									// break leaves only the inner loop; the outer loop keeps
									// going, but the flag stays true once set.
									break;
								}
							}
						}
						if (!inAnyMultiple) { //if not in multiplesurveys
							if (survey.getIsChecklist() == null || survey.getIsChecklist() != null && survey.getIsChecklist() == 0) surveyList.add(survey);
						}
					} else {
						// A survey carrying a group id stands for that group. It is kept if the
						// group has no members, or if at least one member found in this list is
						// not a checklist; members missing from this list are skipped. For a group
						// with members A (isChecklist 0) and B (isChecklist 1), the representative
						// appears both here and in the audit list.
						MultipleSurveys multipleSurveys = config.getMultipleSurveysById(survey.getMultipleSurveysId());
						if (multipleSurveys.getSurveys().isEmpty()) {
							surveyList.add(survey);
						} else {
							for (MultipleSurvey ms : multipleSurveys.getSurveys()) {
								Survey s = getSurveyBySurveyId(ms.getSurveyId());
								if (s == null) continue;
								if (s.getIsChecklist() == null || s.getIsChecklist() == 0) { //if is not checklist
									surveyList.add(survey);
									break;
								}
							}
						}
					}
				}
			}
			Collections.sort(surveyList, surveyComparator);
			return surveyList;
		} else return surveys;
	}

	/**
	 * Mirror of the feedback filter with the checklist test inverted. Standalone surveys need
	 * isChecklist exactly 1, so null counts as not a checklist, and a group is kept if it is empty
	 * or if any member found here is a checklist. A null config behaves the same way as in the
	 * feedback filter.
	 */
	public List<Survey> getAuditsSurveysWithoutMultiple(Configuration config){
		if (config != null) {
			List<Survey> surveyList = new ArrayList<>();

			if (surveys != null) {
				for (Survey survey : surveys) {
					if (survey.getMultipleSurveysId() == null) {
						boolean inAnyMultiple = false;
						for (MultipleSurveys ms : config.getMultipleSurveys()) {
							for (MultipleSurvey s : ms.getSurveys()) {
								if (survey.getId() == s.getSurveyId()) {
									inAnyMultiple = true;
									break;
								}
							}
						}
						if (!inAnyMultiple) { //if not in multiplesurveys
							if (survey.getIsChecklist() != null && survey.getIsChecklist() == 1) surveyList.add(survey);
						}
					} else {
						MultipleSurveys multipleSurveys = config.getMultipleSurveysById(survey.getMultipleSurveysId());
						if (multipleSurveys.getSurveys().isEmpty()) {
							surveyList.add(survey);
						} else {
							for (MultipleSurvey ms : multipleSurveys.getSurveys()) {
								Survey s = getSurveyBySurveyId(ms.getSurveyId());
								if (s == null) continue;
								if (s.getIsChecklist() != null && s.getIsChecklist() == 1) { //if is checklist
									surveyList.add(survey);
									break;
								}
							}
						}
					}
				}
			}
			Collections.sort(surveyList, surveyComparator);
			return surveyList;
		} else return surveys;
	}

	public void setSurveys(List<Survey> surveys) {
		this.surveys = surveys;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ParcelUtils.writeBoolean(dest, modified);
        // Written with writeList, while the Parcel constructor reads it back through
        // ParcelUtils.readList; keep modified, surveys and the db id in this order on both sides.
        dest.writeList(surveys);
		dest.writeLong(getTrayDataResponseDbId);
    }  

    public static final Parcelable.Creator<Surveys> CREATOR = new Parcelable.Creator<Surveys>() {
        public Surveys createFromParcel(Parcel in) {
            return new Surveys(in); 
        }
  
        public Surveys[] newArray(int size) {
            return new Surveys[size];
        }
    };

    /**
     * Linear scan that returns the first index whose id matches, or -1; the survey list must be
     * set, because it is read without a null check.
     */
    public int getSurveyIndexBySurveyId(long surveyId) {
    	for (int i=0; i<surveys.size(); i++) {
    		Survey survey = surveys.get(i);
    		if (survey.getId() == surveyId) return i;
    	}
    	return -1;
    }

    public Survey getSurveyBySurveyId(long surveyId) {
    	int index = getSurveyIndexBySurveyId(surveyId);
    	if (index != -1) return surveys.get(index);
    	else return null;
    }
		
	/**
	 * The null check on the boxed group id comes first, so surveys without a group are skipped
	 * rather than unboxing null; the first match wins.
	 */
	public Survey getSurveyByMultipleSurveyId(long multipleSurveyId) {
		for (Survey survey : surveys) {
			if (survey.getMultipleSurveysId() != null && survey.getMultipleSurveysId() == multipleSurveyId) return survey;
		}
		return null;
	}

	public boolean hasSurveys() {
		return Utils.isNotEmpty(surveys);
	}

	/**
	 * Orders surveys by name, ignoring case, so 'audit' sorts before 'Bar'; it is shared by both
	 * filtered lists and by sortSurveysByName.
	 */
	Comparator surveyComparator = new Comparator<Survey>() {
		@Override
		public int compare(Survey s1, Survey s2) {
			return s1.getName().compareToIgnoreCase(s2.getName());
		}
	};

	/**
	 * Names come out in the same order as getFeedbackSurveysWithoutMultiple(config), so index i
	 * here matches index i there. Draft names are formatted through R.string.survey_draft with the
	 * name as the argument. Only a null config combined with no stored surveys falls back to the
	 * immutable empty list.
	 */
	public List<String> getSurveysNames(Context context, Configuration config) {
		List<String> surveysNames;
		List<Survey> feedbackSurveysWithoutMultiple = getFeedbackSurveysWithoutMultiple(config);
		if (feedbackSurveysWithoutMultiple != null) {
			int surveysSize = feedbackSurveysWithoutMultiple.size();
			surveysNames = new ArrayList<String>(surveysSize);
			for (int i = 0; i < surveysSize; i++) {
				Survey survey = feedbackSurveysWithoutMultiple.get(i);
				String name = survey.getName();
				if (survey.isDraft()) {
					name = context.getString(R.string.survey_draft, name);
				}
				surveysNames.add(name);
			}
		} else {
			surveysNames = Collections.emptyList();
		}
		return surveysNames;
	}

	/**
	 * Audit counterpart of getSurveysNames, index-aligned with
	 * getAuditsSurveysWithoutMultiple(config).
	 */
	public List<String> getAuditSurveysNames(Context context, Configuration config) {
		List<String> surveysNames;
		List<Survey> auditSurveysWithoutMultiple = getAuditsSurveysWithoutMultiple(config);
		if (auditSurveysWithoutMultiple != null) {
			int surveysSize = auditSurveysWithoutMultiple.size();
			surveysNames = new ArrayList<String>(surveysSize);
			for (int i = 0; i < surveysSize; i++) {
				Survey survey = auditSurveysWithoutMultiple.get(i);
				String name = survey.getName();
				if (survey.isDraft()) {
					name = context.getString(R.string.survey_draft, name);
				}
				surveysNames.add(name);
			}
		} else {
			surveysNames = Collections.emptyList();
		}
		return surveysNames;
	}

	/**
	 * Sorts the stored list in place; a null or empty list is left alone.
	 */
	public void sortSurveysByName() {
		if (Utils.isNotEmpty(surveys)) {
			Collections.sort(surveys, surveyComparator);
		}
	}

	/**
	 * Uses only the survey's id, not this object's list: returns true if any collected record has
	 * that survey id, and false for an empty record list.
	 */
	public boolean hasPartiallyCompletedSurveys(List<StatisticsCollected> surveysCollected, Survey survey) {
		Log.v("Surveys", "Name: " + survey.getName() + " MultipleSurveysId: " + survey.getMultipleSurveysId());
		
		boolean exists = false;

		int surveyId = survey.getId();

		int collectedSize = surveysCollected.size();
		for (int i = 0; i < collectedSize; i++) {
			StatisticsCollected collected = surveysCollected.get(i);
			if (collected.getSurveyId() == surveyId) {
				exists = true;
				break;
			}
		}
		
		return exists;
	}

	public static boolean hasPartiallyCompletedSurveys(List<StatisticsCollected> surveysCollected, long surveyId) {
		boolean exists = false;

		int collectedSize = surveysCollected.size();
		for (int i = 0; i < collectedSize; i++) {
			StatisticsCollected collected = surveysCollected.get(i);
			if (collected.getSurveyId() == surveyId) {
				exists = true;
				break;
			}
		}

		return exists;
	}

	public static boolean hasPartiallyCompletedSurveys(List<StatisticsCollected> surveysCollected, long surveyId, long taskId) {
		boolean exists = false;

		int collectedSize = surveysCollected.size();
		for (int i = 0; i < collectedSize; i++) {
			StatisticsCollected collected = surveysCollected.get(i);
			// Records with a null task id never match, and the null check comes before the
			// comparison so a null value is never unboxed.
			if (collected.getSurveyId() == surveyId && collected.getTaskId() != null && collected.getTaskId() == taskId) {
				exists = true;
				break;
			}
		}

		return exists;
	}

	/**
	 * Returns a new list of the records whose survey id matches, in their original order; the list
	 * is empty when none match.
	 */
	public List<StatisticsCollected> getAuditListForSurvey(List<StatisticsCollected> surveysCollected, Survey survey) {
		List<StatisticsCollected> auditList;

		int surveyId = survey.getId();

		auditList = new ArrayList<StatisticsCollected>();

		int collectedSize = surveysCollected.size();
		for (int i = 0; i < collectedSize; i++) {
			StatisticsCollected collected = surveysCollected.get(i);
			if (collected.getSurveyId() == surveyId) {
				auditList.add(collected);
			}
		}

		return auditList;
	}

	public static List<StatisticsCollected> getAuditListForSurvey(List<StatisticsCollected> surveysCollected, long surveyId) {
		List<StatisticsCollected> auditList;

		auditList = new ArrayList<StatisticsCollected>();

		int collectedSize = surveysCollected.size();
		for (int i = 0; i < collectedSize; i++) {
			StatisticsCollected collected = surveysCollected.get(i);
			if (collected.getSurveyId() == surveyId) {
				auditList.add(collected);
			}
		}

		return auditList;
	}

	public static List<StatisticsCollected> getAuditListForSurvey(List<StatisticsCollected> surveysCollected, long surveyId, long taskId) {
		List<StatisticsCollected> auditList;

		auditList = new ArrayList<StatisticsCollected>();

		int collectedSize = surveysCollected.size();
		for (int i = 0; i < collectedSize; i++) {
			StatisticsCollected collected = surveysCollected.get(i);
			// Same task filter as hasPartiallyCompletedSurveys: a null task id excludes the
			// record.
			if (collected.getSurveyId() == surveyId && collected.getTaskId() != null && collected.getTaskId() == taskId) {
				auditList.add(collected);
			}
		}

		return auditList;
	}

	/**
	 * Delegates to each survey in turn and does nothing when the list is null or empty.
	 */
	public void sortAnswersAndSubQuestions() {
		if (Utils.isNotEmpty(surveys)) {
			int surveysSize = surveys.size();
			for (int i = 0; i < surveysSize; i++) {
				Survey survey = surveys.get(i);
				survey.sortAnswersAndSubQuestions();
			}
		}
	}
}
