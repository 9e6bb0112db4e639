/*
 * Holds one survey section as received from the web service through Gson, stored in the t_section
 * table and passed between Android components as a Parcelable. Besides plain fields it owns the
 * section's questions and its per-language texts. Most helpers walk the question list in list
 * order: lookup by number, index, id or answer id, the required and server-validation checks, and
 * renumbering that writes display numbers back into each question for portrait or landscape.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order. The
 * nullable Integer flags count as set only when they equal 1.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.enums.QuestionType;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Klasa przechowująca informację na temat sekcji
 */
public class Section extends DatabaseModel {

    /**
     * A nullable Integer flag must equal this value to count as set, so null and every other value
     * read as off.
     */
    private static final int SPECIAL_DEFINITION_ASSIGNED = 1;
	private static final int AUTO_CONFIRM_SECTION = 1;
    private static final int SECTION_HIDDEN = 1;

    /**
     * Public values for isSpecialStyleDefinition; the IfEnabled getters below only test whether
     * the field equals 1.
     */
    public static final int SECTION_HAS_NOT_SPECIAL_STYLE = 0;
    public static final int SECTION_HAS_SPECIAL_STYLE = 1;

    /**
     * Server id. Sections built locally get -1, and isRealSection reports false for them.
     */
    @Expose
    @SerializedName("Id")
    private long id;

    /** Flaga określająca, czy sekcja zawiera numerację pytań */
    @Expose
    @SerializedName("IsNumbered")
    private int isNumbered;

    /**
     * Read by canGoNext, isStartSection and isPromptSection. When it is null, canGoNext allows
     * moving on.
     */
    @Expose
    @SerializedName("Type")
    private SectionType sectionType;

    /**
     * Has no Gson annotation, so it is filled through the setter, a constructor or the Parcel. Its
     * order matters: numbering, getFirstQuestion and every lookup follow it, and
     * changeQuestionsOrder replaces the whole list.
     */
    private List<SurveyQuestion> surveyQuestions;

    /** Id of section only for local purpose */
    private long sectionsDbId;

    @Expose
    @SerializedName("SectionTranslation")
    private List<SectionLanguage> sectionLanguages;

    @Expose
    @SerializedName("Url")
    private String url;

    @Expose
    @SerializedName("IsAutoConfirm")
    private Integer autoConfirm;

    /**
     * Gate for getStyleBackgroundIfEnabled and getStyleLogoIfEnabled. The background and logo
     * objects are returned only while this equals 1; otherwise those getters return null even if
     * the objects are set.
     */
    @Expose
    @SerializedName("IsSpecialStyleDefinition")
    private Integer isSpecialStyleDefinition;

    @Expose
    @SerializedName("SectionStyleBackground")
    private StyleBackground sectionStyleBackground;

    @Expose
    @SerializedName("SectionStyleLogo")
    private StyleLogo sectionStyleLogo;

    @Expose
    @SerializedName("FileName")
    private String fileName;

    @Expose
    @SerializedName("FileWidth")
    private Float fileWidth;

    @Expose
    @SerializedName("FileTopMargin")
    private Float fileTopMargin;

    /**
     * Column names of the t_section table. The question list, the translations, the style objects
     * and menuSetId have no column constant here.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_ORDER_NO = "orderNo";
    public static final String COLUMN_NEXT_SECTION_ID = "nextSectionId";
    public static final String COLUMN_IS_SPECIAL_STYLE_DEFINITION = "isSpecialStyleDefinition";
    public static final String COLUMN_FILE_NAME = "fileName";
    public static final String COLUMN_FILE_WIDTH = "fileWidth";
    public static final String COLUMN_FILE_TOP_MARGIN = "fileTopMargin";
    public static final String COLUMN_SECTION_TYPE = "sectionType";
    public static final String COLUMN_IS_NUMBERED = "isNumbered";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_AUTO_CONFIRM = "autoConfirm";
    public static final String COLUMN_BEFORE_FILE_NAME = "beforeFileName";
    public static final String COLUMN_AFTER_FILE_NAME = "afterFileName";
    public static final String COLUMN_SECTIONS_DB_ID = "sectionsDbId";
    public static final String COLUMN_HIDDEN = "hidden";
    public static final String COLUMN_IS_RANDOM = "isRandom";

    public static final String TABLE_NAME = "t_section";

	/**
	 * Rebuilds sections through the Parcel constructor, so it reads exactly what writeToParcel
	 * wrote.
	 */
	public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

	public long getId() {
		return id;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	public Float getFileWidth() {
		return fileWidth;
	}

	public void setFileWidth(final Float width) {
		this.fileWidth = width;
	}

	public long getSectionsDbId() {
        return sectionsDbId;
    }

    public void setSectionsDbId(long sectionsDbId) {
        this.sectionsDbId = sectionsDbId;
    }

    public Integer getAutoConfirm() {
		return autoConfirm;
	}

	public void setAutoConfirm(final Integer autoConfirm) {
		this.autoConfirm = autoConfirm;
	}

	public Float getFileTopMargin() {
		return fileTopMargin;
	}

	public void setFileTopMargin(final Float topMargin) {
		this.fileTopMargin = topMargin;
	}

    public int getIsNumbered() {
        return isNumbered;
    }

    public void setIsNumbered(int isNumbered) {
        this.isNumbered = isNumbered;
    }

    public SectionType getSectionType() {
		return sectionType;
	}

	public void setSectionType(final SectionType sectionType) {
		this.sectionType = sectionType;
	}

	public StyleLogo getSectionStyleLogo() {
		return sectionStyleLogo;
	}

	public void setSectionStyleLogo(final StyleLogo logo) {
		this.sectionStyleLogo = logo;
	}

    public Integer getIsSpecialStyleDefinition() {
        return isSpecialStyleDefinition;
    }

    public void setIsSpecialStyleDefinition(final Integer special) {
        this.isSpecialStyleDefinition = special;
    }

    public List<SurveyQuestion> getSurveyQuestions() {
		return surveyQuestions;
	}

	public void setSurveyQuestions(final List<SurveyQuestion> questions) {
		surveyQuestions = questions;
	}

	public StyleBackground getSectionStyleBackground() {
		return sectionStyleBackground;
	}

	public void setSectionStyleBackground(final StyleBackground background) {
		sectionStyleBackground = background;
	}

	public List<SectionLanguage> getSectionLanguages() {
		return sectionLanguages;
	}

	public void setSectionLanguages(final List<SectionLanguage> languages) {
		this.sectionLanguages = languages;
	}

	public String getBeforeFileName() {
		return beforeFileName;
	}

	/**
	 * True only for a non-null, non-empty name. createVirtualImageSection copies this name into
	 * the top image section.
	 */
	public boolean hasBeforeFileName() {
		return StringUtils.isNotEmpty(beforeFileName);
	}

	public void setBeforeFileName(String beforeFileName) {
		this.beforeFileName = beforeFileName;
	}

	public String getAfterFileName() {
		return afterFileName;
	}

	/**
	 * True only for a non-null, non-empty name. createVirtualImageSection copies this name into
	 * the bottom image section.
	 */
	public boolean hasAfterFileName() {
		return StringUtils.isNotEmpty(afterFileName);
	}

	public void setAfterFileName(String afterFileName) {
		this.afterFileName = afterFileName;
	}

	@Expose
	@SerializedName("BeforeFileName")
	private String beforeFileName;

	@Expose
	@SerializedName("AfterFileName")
	private String afterFileName;

	@Expose
	@SerializedName("OrderNo")
	private Integer orderNo;

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(final Integer orderNo) {
		this.orderNo = orderNo;
	}

	@Expose
	@SerializedName("NextSectionId")
	private Long nextSectionId;

	public Long getNextSectionId() {
		return nextSectionId;
	}

	public void setNextSectionId(final Long nextSectionId) {
		this.nextSectionId = nextSectionId;
	}

	@Expose
	@SerializedName("IsHidden")
	private Integer hidden;

	public Integer getHidden() {
		return hidden;
	}

	public void setHidden(final Integer hidden) {
		this.hidden = hidden;
	}

	/**
	 * You shouldn't serialize this field.
	 */
	private boolean isAfterLanguageSection;

	public boolean isAfterLanguageSection() {
		return isAfterLanguageSection;
	}

	public void setAfterLanguageSection(boolean isAfterLanguageSection) {
		this.isAfterLanguageSection = isAfterLanguageSection;
	}

	@Expose
	@SerializedName("IsRandom")
	private Integer isRandom;

	public Integer getIsRandom() {
		return isRandom;
	}

	public void setIsRandom(Integer random) {
		isRandom = random;
	}

	public static final int SECTION_RANDOM = 1;

	@SerializedName("MenuSetId")
	private Long menuSetId;

	public Long getMenuSetId() {
		return menuSetId;
	}

	public void setMenuSetId(final Long menuSetId) {
		this.menuSetId = menuSetId;
	}

    public Section() {

	}

	/**
	 * Builds a local section with id -1, so isRealSection is false. Its type is null, so canGoNext
	 * returns true.
	 */
	public Section(final List<SurveyQuestion> surveyQuestions, final int isNumbered) {
		this(-1, surveyQuestions, null, isNumbered);
	}

	public Section(final long id, final List<SurveyQuestion> surveyQuestions, final SectionType sectionType, final int isNumbered) {
		this.id = id;
        this.isNumbered = isNumbered;
        this.sectionType = sectionType;
		this.surveyQuestions = surveyQuestions;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them. If a field is added or moved on one
	 * side without the same change at the same position on the other, every later read is shifted.
	 */
	public Section(final Parcel in) {
		super(in);
		id = in.readLong();
        sectionsDbId = in.readLong();
        // The type travels as its enum name. Null or empty gives a null type, and a name unknown
        // to SectionType makes valueOf throw.
        String sectionType = in.readString();
		if (StringUtils.isNotEmpty(sectionType)) {
			this.sectionType = SectionType.valueOf(sectionType);
		} else {
			this.sectionType = null;
		}
		this.sectionLanguages = ParcelUtils.readList(in, SectionLanguage.class);
        this.isNumbered = in.readInt();
		this.url = in.readString();
		this.autoConfirm = ParcelUtils.readInteger(in);
        this.isSpecialStyleDefinition = ParcelUtils.readInteger(in);
		this.sectionStyleBackground = in.readParcelable(StyleBackground.class.getClassLoader());
		this.sectionStyleLogo = in.readParcelable(StyleLogo.class.getClassLoader());
		this.fileName = in.readString();
		this.fileWidth = ParcelUtils.readFloat(in);
		this.fileTopMargin = ParcelUtils.readFloat(in);

		this.surveyQuestions = ParcelUtils.readList(in, SurveyQuestion.class);

		this.beforeFileName = in.readString();
		this.afterFileName = in.readString();

		this.orderNo = ParcelUtils.readInteger(in);
		this.nextSectionId = ParcelUtils.readLong(in);
		this.hidden = ParcelUtils.readInteger(in);
		this.isAfterLanguageSection = ParcelUtils.readBoolean(in);
		this.isRandom = ParcelUtils.readInteger(in);

		// Always gives a non-null value. A null menuSetId is written as -1, so after a Parcel
		// round trip it reads back as -1, not null.
		this.menuSetId = in.readLong();
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(id);
        dest.writeLong(sectionsDbId);
		// A null type is written as a null string, which the reading side turns back into a null
		// type.
		if (sectionType != null) {
            dest.writeString(sectionType.name());
		} else {
			dest.writeString(null);
		}
		dest.writeList(sectionLanguages);
        dest.writeInt(isNumbered);
		dest.writeString(url);
		// Boxed Integer values go through writeValue and are read back with
		// ParcelUtils.readInteger, so null survives the round trip.
		dest.writeValue(autoConfirm);
        dest.writeValue(isSpecialStyleDefinition);
		dest.writeParcelable(sectionStyleBackground, flags);
		dest.writeParcelable(sectionStyleLogo, flags);
		dest.writeString(fileName);
		dest.writeValue(fileWidth);
		dest.writeValue(fileTopMargin);
		dest.writeList(surveyQuestions);
		dest.writeString(this.beforeFileName);
		dest.writeString(this.afterFileName);
		dest.writeValue(this.orderNo);
		dest.writeValue(this.nextSectionId);
		dest.writeValue(this.hidden);
		// Paired with ParcelUtils.readBoolean in the constructor; the two must stay matched.
		ParcelUtils.writeBoolean(dest, this.isAfterLanguageSection);
		dest.writeValue(this.isRandom);

		// writeLong takes a primitive, so -1 is written in place of null.
		if (menuSetId != null) {
			dest.writeLong(menuSetId);
		} else {
			dest.writeLong(-1);
		}
	}

    public boolean isAutoConfirm() {
        // Checking for null first means unboxing never sees null; a null flag counts as not
        // auto-confirmed.
        return autoConfirm != null && autoConfirm == AUTO_CONFIRM_SECTION;
    }

    /** @return only and only if style background is enabled */
    public StyleBackground getStyleBackgroundIfEnabled() {
        return isSpecialStyleDefinition!= null && isSpecialStyleDefinition== SPECIAL_DEFINITION_ASSIGNED ? sectionStyleBackground : null;
    }

    /** @return only and only if style logo is enabled */
    public StyleLogo getStyleLogoIfEnabled() {
        return isSpecialStyleDefinition!= null && isSpecialStyleDefinition== SPECIAL_DEFINITION_ASSIGNED ? sectionStyleLogo : null;
    }

    /**
     * Sorts the questions by ascending question number. It collects the numbers, sorts them, then
     * maps each number back to a question and replaces the list. For example, numbers 3, 1, 2 give
     * the order 1, 2, 3. Each number maps to the first question carrying it, so question numbers
     * are expected to be unique.
     */
    public void changeQuestionsOrder() {
        if (surveyQuestions != null) {
            final List<Integer> questionNumbers = new ArrayList<Integer>(surveyQuestions.size());
            for (int i = 0; i < surveyQuestions.size(); i++) {
                questionNumbers.add(surveyQuestions.get(i).getQuestionNumber());
            }
            Collections.sort(questionNumbers);

            final List<SurveyQuestion> sortedQuestions = new ArrayList<SurveyQuestion>(surveyQuestions.size());
            for (int i = 0; i < questionNumbers.size(); i++) {
                sortedQuestions.add(getSurveyQuestionByQuestionNumber(questionNumbers.get(i)));
            }
            surveyQuestions = sortedQuestions;
        }
    }

    /**
     * Linear scan that returns the first match, or null. When called from changeQuestionsOrder,
     * every number comes from the list itself.
     */
    private SurveyQuestion getSurveyQuestionByQuestionNumber(final int questionNumber) {
        for (int i = 0; i < surveyQuestions.size(); i++) {
            final SurveyQuestion s = surveyQuestions.get(i);
            if (s.getQuestionNumber() == questionNumber) {
                return s;
            }
        }
        return null;
    }

    /**
     * Matches on getQuestionIndex, not on the question number. Returns null when the list is null,
     * empty or has no match.
     */
    public SurveyQuestion getSurveyQuestionByIndex(final int questionIndex) {
        if (Utils.isNotEmpty(surveyQuestions)) {
            for (int i = 0; i < surveyQuestions.size(); i++) {
                final SurveyQuestion s = surveyQuestions.get(i);
                if (s.getQuestionIndex() == questionIndex) {
                    return s;
                }
            }
        }
        return null;
	}

	/**
	 * Returns the first question whose id matches. It returns null when the list is null or empty,
	 * and containtsQuestionWithId relies on that null.
	 */
	public SurveyQuestion getSurveyQuestionById(final int questionId) {
		if (Utils.isNotEmpty(surveyQuestions)) {
			for (int i = 0; i < surveyQuestions.size(); i++) {
				final SurveyQuestion s = surveyQuestions.get(i);
				if (s.getId() == questionId) {
					return s;
				}
			}
		}
		return null;
	}

	public boolean containtsQuestionWithId(final int questionFromId) {
		return getSurveyQuestionById(questionFromId) != null;
	}

	/**
	 * True for any non-null list, even one that is empty or holds a single question.
	 */
	public boolean hasMultipleQuestions() {
		return surveyQuestions != null;
	}

	public SurveyQuestion getFirstQuestion() {
        if (Utils.isNotEmpty(surveyQuestions)) {
            return surveyQuestions.get(0);
        }
        return null;
    }

    /**
     * Asks each question in list order and returns the first answer found. Returns null when no
     * question has it or the list is empty.
     */
    public ClosedAnswer getClosedAnswerById(final int answerId) {
        if (Utils.isNotEmpty(surveyQuestions)) {
            for (int i = 0; i < surveyQuestions.size(); i++) {
                final ClosedAnswer answer = surveyQuestions.get(i).getClosedAnswerById(answerId);
                if (answer != null) {
                    return answer;
                }
            }
        }
        return null;
    }

	/**
	 * The section counts as required as soon as any one of its questions is required. A null or
	 * empty list gives false.
	 */
	public boolean isRequired() {
		if (Utils.isNotEmpty(surveyQuestions)) {
			for (int i = 0; i < surveyQuestions.size(); i++) {
				if (surveyQuestions.get(i).isRequired()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the name of the first translation whose language id matches, or null when there is
	 * none.
	 */
	public String getName(final long languageId) {
		if (Utils.isNotEmpty(sectionLanguages)) {
			for (int i = 0; i < sectionLanguages.size(); i++) {
				final SectionLanguage language = sectionLanguages.get(i);
				if (language.getLanguageId() == languageId) {
					return language.getName();
				}
			}
		}
		return null;
	}

	/**
	 * Like getName, but returns the message and takes an int id, which is compared against the
	 * long language id.
	 */
	public String getMessage(final int languageId) {
		if (Utils.isNotEmpty(sectionLanguages)) {
			for (int i = 0; i < sectionLanguages.size(); i++) {
				final SectionLanguage language = sectionLanguages.get(i);
				if (language.getLanguageId() == languageId) {
					return language.getMessage();
				}
			}
		}
		return null;
	}

    /**
     * A question is numbered only when its own flag equals 1. A null question counts as
     * unnumbered.
     */
    private boolean showNumber(SurveyQuestion s) {
        return s != null && s.getIsNumbered() == 1;
    }

    /**
     * Copies each question's questionNumber into the chosen orientation for every question. Unlike
     * the no-argument version, it ignores the numbered flags.
     */
    public void setDefaultQuestionNumbering(boolean landscape) {
        if (Utils.isNotEmpty(surveyQuestions)) {
            for (int i = 0; i < surveyQuestions.size(); i++) {
                SurveyQuestion s = surveyQuestions.get(i);
                if (landscape) {
                    s.setCustomQuestionNumberLandscape(s.getQuestionNumber());
                } else {
                    s.setCustomQuestionNumberPortrait(s.getQuestionNumber());
                }
            }
        }
    }

    /**
     * Sets both orientations, but only for numbered questions. All other questions keep the custom
     * numbers they already had.
     */
    public void setDefaultQuestionNumbering() {
		if (Utils.isNotEmpty(surveyQuestions)) {
			for (int i = 0; i < surveyQuestions.size(); i++) {
				SurveyQuestion s = surveyQuestions.get(i);
				if (showNumber(s)) {
					s.setCustomQuestionNumberLandscape(s.getQuestionNumber());
					s.setCustomQuestionNumberPortrait(s.getQuestionNumber());
				}
			}
		}
	}

    /**
     * Numbers this section on its own, starting from 1. Nothing changes unless the section's
     * isNumbered is 1. Unnumbered questions keep their old numbers and do not advance the counter.
     */
    public void setQuestionNumberingBySection(boolean landscape, boolean addSubquestionsCount) {
        int firstNumber = 1;
        if (isNumbered == 1 && Utils.isNotEmpty(surveyQuestions)) {
            for (int i = 0; i < surveyQuestions.size(); i++) {
                SurveyQuestion s = surveyQuestions.get(i);
                if (showNumber(s)) {
                    if (landscape) {
                        s.setCustomQuestionNumberLandscape(firstNumber);
                    }
                    else {
                        s.setCustomQuestionNumberPortrait(firstNumber);
                    }
                    firstNumber = getNextNumber(firstNumber, addSubquestionsCount, s);
                }
            }
        }
    }

    /**
     * Continues numbering from firstNumber and returns the next free number, so callers can chain
     * sections. For example, starting at 1 with two numbered questions of no subquestions returns
     * 3. An unnumbered or empty section returns firstNumber unchanged.
     */
    public int setQuestionNumberingByNumber(int firstNumber, boolean landscape, boolean addSubquestionsCount) {
        if (isNumbered == 1 && Utils.isNotEmpty(surveyQuestions)) {
            for (int i = 0; i < surveyQuestions.size(); i++) {
                SurveyQuestion s = surveyQuestions.get(i);
                if (showNumber(s)) {
                    if (landscape) {
                        s.setCustomQuestionNumberLandscape(firstNumber);
                    }
                    else {
                        s.setCustomQuestionNumberPortrait(firstNumber);
                    }
                    firstNumber = getNextNumber(firstNumber, addSubquestionsCount, s);
                }
            }
        }
        return firstNumber;
    }

    /**
     * Advances past one question. With addSubquestionsCount set and a subquestion count of 3, 4
     * becomes 7. A count of 0 or less, or the flag off, adds 1, so 4 becomes 5.
     */
    private int getNextNumber(int firstNumber, boolean addSubquestionsCount, SurveyQuestion s) {
        if (addSubquestionsCount) {
            int int_subquestionsCount = s.getSubquestionCount();
            if (int_subquestionsCount > 0) {
                firstNumber += int_subquestionsCount;
            }
            else {
                firstNumber++;
            }
        }
        else {
            firstNumber++;
        }
        return firstNumber;
    }

    /**
     * Uses the Android TextUtils, so both null and "" count as no URL.
     */
    public boolean hasUrl() {
		return !TextUtils.isEmpty(url);
	}

	/**
	 * Local sections, such as those from the list-only constructor and createVirtualImageSection,
	 * carry id -1.
	 */
	public boolean isRealSection() {
		return id != -1;
	}

    public void randomizeAnswers() {
		if (Utils.isNotEmpty(surveyQuestions)) {
            final int size = surveyQuestions.size();
			for (int i = 0; i < size; i++) {
				surveyQuestions.get(i).randomizeAnswers();
			}
		}
	}

	public boolean hasQuestionsRequiringServerValidation() {
		if (Utils.isNotEmpty(surveyQuestions)) {
            final int size = surveyQuestions.size();
			for (int i = 0; i < size; i++) {
				if (surveyQuestions.get(i).requiresServerValidation()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A QUESTIONS section with exactly one question is blocked only when that question is closed,
	 * required, has no default answer and its default GUI code is neither 6 nor -1. Other section
	 * types defer to SectionType.canGoNext, and a null type always allows moving on.
	 */
	public boolean canGoNext() {
		if (sectionType != null) {
			if (sectionType == SectionType.QUESTIONS) {
				if (surveyQuestions.size() == 1) {
					final SurveyQuestion question = getFirstQuestion();
					if (question.isClosedQuestion()) {
						int guiCode = question.getDefaultGUI();
						if (6 != guiCode && -1 != guiCode && !question.hasDefaultAnswer() && question.isRequired()) {
							return false;
						}
					}
				}
				return true;
			} else  {
				return sectionType.canGoNext();
			}
		}
		return true;
	}

	public boolean isStartSection() {
		return sectionType == SectionType.START_OF_THE_SURVEY;
	}

	public boolean isPromptSection() {
		return sectionType == SectionType.PROMPT;
	}

	/**
	 * Builds an IMAGE section with id -1 and no questions. It copies the numbering flag, the style
	 * objects and the style gate, so the IfEnabled getters behave as on this section. It also
	 * copies only the before file name when top is set, and only the after file name otherwise.
	 */
	public Section createVirtualImageSection(boolean top) {
		Section virtualSection = new Section(-1, new ArrayList<SurveyQuestion>(), SectionType.IMAGE, this.getIsNumbered());
		virtualSection.setSectionStyleBackground(this.getSectionStyleBackground());
		virtualSection.setSectionStyleLogo(this.getSectionStyleLogo());
        virtualSection.setIsSpecialStyleDefinition(this.getIsSpecialStyleDefinition());
		if (top) {
			virtualSection.setBeforeFileName(this.getBeforeFileName());
		} else {
			virtualSection.setAfterFileName(this.getAfterFileName());
		}
		return virtualSection;
	}

	/**
	 * A null flag means the section is visible.
	 */
	public boolean isHidden() {
		return hidden != null && hidden == SECTION_HIDDEN;
	}

    /**
     * Flaga: czy zadanie, do którego należy ta ankieta, zostało już wysłane.
     */
    private boolean taskAlreadSent;

    /**
     * writeToParcel does not carry this flag, so a section rebuilt from a Parcel starts with it
     * false.
     */
    public boolean isTaskAlreadSent() {
        return taskAlreadSent;
    }

    public void setTaskAlreadSent(boolean taskAlreadSent) {
        this.taskAlreadSent = taskAlreadSent;
    }


    /**
     * @return number of questions plus questions from subquestions
     */
    public int getNumberQuestions() {
        // Counts a SUB_QUESTIONS question by its subquestion count and every other question as 1.
        // For example, a plain question, a SUB_QUESTIONS question with 4 subquestions and another
        // plain question give 6. Unlike getNextNumber, a subquestion count of 0 adds nothing here.
        int sum = 0;
        for (SurveyQuestion surveyQuestion : getSurveyQuestions()) {
            if (surveyQuestion.getQuestionTypeId() == QuestionType.SUB_QUESTIONS.getCode()) {
                sum += surveyQuestion.getSubquestionCount();
            } else {
                sum++;
            }
        }
        return sum;
    }
}
