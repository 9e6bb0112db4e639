/*
 * Ties each kind of survey section to a numeric code, a canGoNext flag and a builder that returns
 * the SurveyPagerFragment for that section. A section's type arrives in one of two ways: from
 * JSON, where Gson matches the numeric strings in @SerializedName, or as an int resolved by
 * getSectionTypeByCode, which falls back to QUESTIONS on an unknown code. Every constant's
 * getFragment receives the same long argument list and forwards only what its fragment takes.
 * LOCATION_LIST, ERROR, FACEBOOK, TWITTER, INSTAGRAM and PROMPT hand the whole call to QUESTIONS.
 * Only LANGUAGE_SELECTION answers false from canGoNext.
 */
package pl.selvario.echeckme.enums;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.fragment.survey_page.ClosedQuestionButtonsFragment;
import pl.selvario.echeckme.fragment.survey_page.EndOfSurveyFragment;
import pl.selvario.echeckme.fragment.survey_page.ImageSectionFragment;
import pl.selvario.echeckme.fragment.survey_page.PageListSectionFragment;
import pl.selvario.echeckme.fragment.survey_page.SectionFragment;
import pl.selvario.echeckme.fragment.survey_page.StartOfTheSurveyFragment;
import pl.selvario.echeckme.fragment.survey_page.SurveyPagerFragment;
import pl.selvario.echeckme.fragment.survey_page.fragment_languages.LanguagesFragment;
import pl.selvario.echeckme.fragment.survey_page.fragment_summary.SummaryFragment;
import pl.selvario.echeckme.utils.Log;

public enum SectionType {
    @SerializedName("0")
    QUESTIONS {
        @Override
        public int getCode() {
            // Kept equal to the @SerializedName value, so the int path and the JSON path resolve
            // the same constant. Because QUESTIONS is also the fallback of getSectionTypeByCode,
            // an unknown code behaves as if it were 0.
            return 0;
        }

        // Default page builder; LOCATION_LIST, ERROR, FACEBOOK, TWITTER, INSTAGRAM and PROMPT all
        // delegate here. allSections, languageList and maxAllowedCriticalFails are not read on this path, so
        // delegating callers pass null for allSections.
        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Called directly on section, so every builder that inspects questions needs a
            // non-null section. The list itself may be null and is checked before any use.
            List<SurveyQuestion> questions = section.getSurveyQuestions();

            // The button page is chosen only for exactly one question that is not a text
            // description. Traced: one closed button question gives the button fragment. Two
            // questions, an empty list or a null list give SectionFragment. One text-description
            // question gives SectionFragment even if it is closed and a button.
            if (questions != null && questions.size() == 1 && !questions.get(0).isTextDescription()) {
                // The test above read questions.get(0), while the question handed to the button
                // fragment comes from section.getFirstQuestion.
                SurveyQuestion question = section.getFirstQuestion();
                // Both flags must be set. A single closed question that is not a button, or a
                // button that is not closed, falls through to the general page below.
                if (question.isClosedQuestion() && question.isButton()) {
                    // The button fragment receives no surveyId, tags, groups, socialMedia,
                    // validationTables, isMultipleSurvey, taskId or configuration, so none of
                    // them reach a button page.
                    return ClosedQuestionButtonsFragment.newInstance(section, question, language, styles, workingSpaceHeight, pageIndex,
                            isLastPage, isAfterStartPage, workingSpaceWidth, responseObject, showHomeBtn, surveyLanguage);
                }
            }
            // General page for every case the button test rejects. Width precedes height in this
            // call, whereas the button fragment above takes height first and width several
            // arguments later. Both are ints, so swapping them would compile without complaint;
            // check the order against SectionFragment.newInstance when editing.
            return SectionFragment.newInstance(surveyId, section, language, tags, styles, workingSpaceWidth, workingSpaceHeight,
                    pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn, surveyLanguage,
                    validationTables, isMultipleSurvey, taskId, configuration);
        }

        @Override
        public boolean canGoNext() {
            // Literal true. LOCATION_LIST, ERROR, FACEBOOK, TWITTER and INSTAGRAM return this
            // method's result, so changing it changes all five. PROMPT and the remaining types
            // return their own literal and would not follow.
            return true;
        }
    },
    /**
     * Maps JSON "1". A location list has no fragment and no navigation rule of its own; both come
     * from QUESTIONS.
     */
    @SerializedName("1")
    LOCATION_LIST {
        @Override
        public boolean canGoNext() {
            // Follows QUESTIONS rather than returning a literal, so it stays in step with the
            // default page type.
            return QUESTIONS.canGoNext();
        }

        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Gets the same button-or-general choice as QUESTIONS, including its text-description
            // rule and its need for a non-null section.
            return QUESTIONS.getFragment(surveyId, section, language, tags, styles, languageList, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject,
                    showHomeBtn, null, surveyLanguage, validationTables, isMultipleSurvey, maxAllowedCriticalFails, taskId, configuration);
        }
    },
    /**
     * JSON "2" and code 2 both resolve to this constant.
     */
    @SerializedName("2")
    LANGUAGE_SELECTION {
        @Override
        public boolean canGoNext() {
            // The only type returning false; every other constant returns true, either directly or
            // through QUESTIONS.
            return false;
        }

        @Override
        public int getCode() {
            return 2;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Only builder that forwards languageList. Height sits right after language, and width
            // only after isAfterStartPage. surveyId, tags, groups, socialMedia, validationTables,
            // taskId and configuration are not passed, while isMultipleSurvey is.
            return LanguagesFragment.newInstance(section, styles, languageList, language, workingSpaceHeight,
                    pageIndex, isLastPage, isAfterStartPage, workingSpaceWidth, responseObject, showHomeBtn, surveyLanguage, isMultipleSurvey);
        }

    },
    /**
     * JSON "3", code 3.
     */
    @SerializedName("3")
    END_OF_SURVEY {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            return 3;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {

            // No check of the section's questions, so every section of this type gets this
            // fragment. workingSpaceWidth sits between isLastPage and isAfterStartPage, an order
            // no other call in this enum uses. Height and pageIndex are both ints, so moving one
            // past the other would still compile; match this order against
            // EndOfSurveyFragment.newInstance when editing.
            return EndOfSurveyFragment.newInstance(section, language, styles, workingSpaceHeight, pageIndex, isLastPage,
                    workingSpaceWidth, isAfterStartPage, responseObject, showHomeBtn, surveyLanguage, isMultipleSurvey);
        }

    },
    /**
     * JSON "4". An error section has no dedicated fragment and is built by the normal question
     * builder.
     */
    @SerializedName("4")
    ERROR {
        @Override
        public boolean canGoNext() {
            // Tracks QUESTIONS, so it currently returns true.
            return QUESTIONS.canGoNext();
        }

        @Override
        public int getCode() {
            return 4;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Delegates the whole call, so an error section holding a single closed button
            // question, with no text-description flag, also gets the button fragment.
            return QUESTIONS.getFragment(surveyId, section, language, tags, styles, languageList, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    null, surveyLanguage, validationTables, isMultipleSurvey, maxAllowedCriticalFails, taskId, configuration);
        }
    },
    /**
     * JSON "5". FACEBOOK, TWITTER and INSTAGRAM have identical bodies apart from their codes.
     */
    @SerializedName("5")
    FACEBOOK {
        @Override
        public boolean canGoNext() {
            return QUESTIONS.canGoNext();
        }

        @Override
        public int getCode() {
            return 5;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // socialMedia reaches the page only when QUESTIONS picks SectionFragment. If the
            // section holds a single non-description closed button question, the button fragment
            // is built instead and socialMedia goes unused.
            return QUESTIONS.getFragment(surveyId, section, language, tags, styles, languageList, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    null, surveyLanguage, validationTables, isMultipleSurvey, maxAllowedCriticalFails, taskId, configuration);
        }

    },
    /**
     * JSON "6".
     */
    @SerializedName("6")
    TWITTER {
        @Override
        public boolean canGoNext() {
            return QUESTIONS.canGoNext();
        }

        @Override
        public int getCode() {
            return 6;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Same delegation as FACEBOOK, with the same button-or-general outcome for a given
            // section.
            return QUESTIONS.getFragment(surveyId, section, language, tags, styles, languageList, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    null, surveyLanguage, validationTables, isMultipleSurvey, maxAllowedCriticalFails, taskId, configuration);
        }

    },
    /**
     * Summary page. It is the only type whose builder reads maxAllowedCriticalFails.
     */
    @SerializedName("7")
    SUMMARY_SCREEN {
        // Returns its own literal rather than QUESTIONS' value, so it does not change if QUESTIONS
        // does.
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            // Matches the "7" in its @SerializedName.
            return 7;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // The argument order here (pageIndex, isLastPage, isAfterStartPage, workingSpaceWidth,
            // workingSpaceHeight) differs from getFragment's own order. Swapping two ints would
            // still compile, so keep the order intact when editing.
            return SummaryFragment.newInstance(section, language, styles, pageIndex, isLastPage, isAfterStartPage,
                    workingSpaceWidth, workingSpaceHeight, responseObject, showHomeBtn, surveyLanguage, isMultipleSurvey, maxAllowedCriticalFails);
        }

    },
    /**
     * JSON "8"; built and navigated exactly like FACEBOOK and TWITTER.
     */
    @SerializedName("8")
    INSTAGRAM {
        @Override
        public boolean canGoNext() {
            return QUESTIONS.canGoNext();
        }

        @Override
        public int getCode() {
            return 8;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Routed through QUESTIONS like the other two social types.
            return QUESTIONS.getFragment(surveyId, section, language, tags, styles, languageList, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    null, surveyLanguage, validationTables, isMultipleSurvey, maxAllowedCriticalFails, taskId, configuration);
        }

    },
    /**
     * JSON "9".
     */
    @SerializedName("9")
    START_OF_THE_SURVEY {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            return 9;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Forwards socialMedia directly, unlike the social types, which reach it only through
            // SectionFragment. The argument list is the same, in the same order, as IMAGE's call
            // to ImageSectionFragment, with no question check.
            return StartOfTheSurveyFragment.newInstance(section, language, styles, pageIndex, socialMedia,
                    isLastPage, isAfterStartPage, workingSpaceWidth, workingSpaceHeight, responseObject, showHomeBtn, surveyLanguage, isMultipleSurvey);
        }
    },
    /**
     * No constant carries 10, 11 or 12. getSectionTypeByCode(11) logs and returns QUESTIONS, while
     * a JSON "11" deserializes to null.
     */
    @SerializedName("13")
    LOGIN {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            return 13;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Same shape as QUESTIONS' builder but written out here rather than delegated, so
            // edits to QUESTIONS reach neither LOGIN nor EBILL, LOYALTY or ENROLMENT.
            List<SurveyQuestion> questions = section.getSurveyQuestions();
            // Unlike QUESTIONS, there is no text-description test. A single text-description
            // question that is closed and a button gets the button fragment here, but
            // SectionFragment under QUESTIONS.
            if (questions != null && questions.size() == 1) {
                SurveyQuestion question = section.getFirstQuestion();
                if (question.isClosedQuestion() && question.isButton()) {
                    return ClosedQuestionButtonsFragment.newInstance(section, question, language, styles,
                            workingSpaceHeight, pageIndex, isLastPage, isAfterStartPage, workingSpaceWidth, responseObject,
                            showHomeBtn, surveyLanguage);
                }
            }

            // Every other case, including a null or multi-question list, gets the general page
            // with the same arguments QUESTIONS forwards.
            return SectionFragment.newInstance(surveyId, section, language, tags, styles, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    surveyLanguage, validationTables, isMultipleSurvey, taskId, configuration);
        }
    },
    /**
     * JSON "14".
     */
    @SerializedName("14")
    PAGE_LIST {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            return 14;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Only builder that forwards allSections, so the caller must pass the real section
            // list when the type is PAGE_LIST. It goes in after showHomeBtn and before
            // surveyLanguage, and no question check is made.
            return PageListSectionFragment.newInstance(section, language, styles, pageIndex, socialMedia,
                    isLastPage, isAfterStartPage, workingSpaceWidth, workingSpaceHeight, responseObject, showHomeBtn, allSections,
                    surveyLanguage, isMultipleSurvey);
        }
    },
    /**
     * JSON "15".
     */
    @SerializedName("15")
    TASK {
        @Override
        public int getCode() {
            return 15;
        }

        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Always the general page, with no button test, so even a single closed button
            // question is shown inside SectionFragment. taskId and configuration are forwarded as
            // on every SectionFragment path.
            return SectionFragment.newInstance(surveyId, section, language, tags, styles, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    surveyLanguage, validationTables, isMultipleSurvey, taskId, configuration);
        }
    },
    /**
     * JSON "16".
     */
    @SerializedName("16")
    EBILL {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            return 16;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject
                                                       responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            List<SurveyQuestion> questions = section.getSurveyQuestions();
            // Same single-question button rule as LOGIN, without the text-description check.
            if (questions != null && questions.size() == 1) {
                SurveyQuestion question = section.getFirstQuestion();
                if (question.isClosedQuestion() && question.isButton()) {
                    return ClosedQuestionButtonsFragment.newInstance(section, question, language, styles,
                            workingSpaceHeight, pageIndex, isLastPage, isAfterStartPage, workingSpaceWidth, responseObject,
                            showHomeBtn, surveyLanguage);
                }
            }
            // Fallback for zero, several or null questions, and for a single question that is not
            // a closed button.
            return SectionFragment.newInstance(surveyId, section, language, tags, styles, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    surveyLanguage, validationTables, isMultipleSurvey, taskId, configuration);
        }
    },
    /**
     * JSON "17".
     */
    @SerializedName("17")
    LOYALTY {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            return 17;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject
                                                       responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            List<SurveyQuestion> questions = section.getSurveyQuestions();
            // Identical rule again. A section of this type with two or more questions, or with a
            // null list, always lands on SectionFragment.
            if (questions != null && questions.size() == 1) {
                SurveyQuestion question = section.getFirstQuestion();
                if (question.isClosedQuestion() && question.isButton()) {
                    return ClosedQuestionButtonsFragment.newInstance(section, question, language, styles,
                            workingSpaceHeight, pageIndex, isLastPage, isAfterStartPage, workingSpaceWidth, responseObject,
                            showHomeBtn, surveyLanguage);
                }
            }
            return SectionFragment.newInstance(surveyId, section, language, tags, styles, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    surveyLanguage, validationTables, isMultipleSurvey, taskId, configuration);
        }
    },
    /**
     * JSON "18", the highest serialized code.
     */
    @SerializedName("18")
    ENROLMENT {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            return 18;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject
                                                       responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            List<SurveyQuestion> questions = section.getSurveyQuestions();

            // Same as LOGIN, EBILL and LOYALTY. Keep the four in step by hand, since none of them
            // delegates to another.
            if (questions != null && questions.size() == 1) {
                SurveyQuestion question = section.getFirstQuestion();
                if (question.isClosedQuestion() && question.isButton()) {
                    return ClosedQuestionButtonsFragment.newInstance(section, question, language, styles,
                            workingSpaceHeight, pageIndex, isLastPage, isAfterStartPage, workingSpaceWidth, responseObject,
                            showHomeBtn, surveyLanguage);
                }
            }
            return SectionFragment.newInstance(surveyId, section, language, tags, styles, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    surveyLanguage, validationTables, isMultipleSurvey, taskId, configuration);
        }
    },
    IMAGE {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            // Binary literal equal to 1000, far above the serialized codes 0–18, so
            // getSectionTypeByCode(1000) is the int route to IMAGE.
            return 0b1111101000;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject
                                                       responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // No question check, and no tags or validation data are passed. Like
            // START_OF_THE_SURVEY, it forwards socialMedia directly.
            return ImageSectionFragment.newInstance(section, language, styles, pageIndex, socialMedia, isLastPage,
                    isAfterStartPage, workingSpaceWidth, workingSpaceHeight, responseObject, showHomeBtn, surveyLanguage, isMultipleSurvey);
        }
    },
    PROMPT {
        @Override
        public boolean canGoNext() {
            return true;
        }

        @Override
        public int getCode() {
            // Binary literal equal to 2000, twice IMAGE's code; getSectionTypeByCode(2000) returns
            // PROMPT.
            return 0b11111010000;
        }

        @Override
        public SurveyPagerFragment getFragment(int surveyId,
                                               Section section,
                                               Language language,
                                               TagValidationCollection tags,
                                               List<SurveyStyle> styles,
                                               List<Language> languageList,
                                               int workingSpaceWidth,
                                               int workingSpaceHeight,
                                               int pageIndex,
                                               List<SurveyQuestionGroup> groups,
                                               SocialMedia socialMedia,
                                               boolean isLastPage,
                                               boolean isAfterStartPage,
                                               ResponseObject responseObject,
                                               int showHomeBtn,
                                               List<Section> allSections,
                                               SurveyLanguage surveyLanguage,
                                               ValidationTables validationTables,
                                               boolean isMultipleSurvey,
                                               int maxAllowedCriticalFails,
                                               Long taskId,
                                               Configuration configuration) {
            // Handed to QUESTIONS, so a prompt is built exactly like a question section with the
            // same content.
            return QUESTIONS.getFragment(surveyId, section, language, tags, styles, languageList, workingSpaceWidth,
                    workingSpaceHeight, pageIndex, groups, socialMedia, isLastPage, isAfterStartPage, responseObject, showHomeBtn,
                    null, surveyLanguage, validationTables, isMultipleSurvey, maxAllowedCriticalFails, taskId, configuration);
        }
    };
    /**
     * Log tag built from the simple class name; used only for the lookup failure message.
     */
    private static final String TAG = SectionType.class.getSimpleName();

    /**
     * Linear scan in declaration order; values() builds a fresh array on each call and is called
     * twice per step. Example: code 7 is compared against QUESTIONS through INSTAGRAM's
     * predecessors and matches SUMMARY_SCREEN on the eighth comparison.
     */
    public static SectionType getSectionTypeByCode(int code) {
        for (int i = 0; i < SectionType.values().length; i++) {
            SectionType type = SectionType.values()[i];
            // First match wins. getCode is overridden per constant, so codes such as IMAGE's 1000
            // are compared the same way as the serialized ones.
            if (type.getCode() == code) {
                return type;
            }
        }
        // Reached only when no constant matches, for example 10, 11, 12 or any negative code. The
        // error is logged, not thrown.
        Log.e(TAG, "nie odnaleziono typu sekcji o kodzie: " + code);
        // Unknown codes degrade to the default question page rather than null, so callers of this
        // method need no null check. Gson, by contrast, yields null for an unmatched JSON value.
        return SectionType.QUESTIONS;
    }

    /**
     * False only for LANGUAGE_SELECTION. Five constants compute it by calling QUESTIONS, and the
     * rest return a literal.
     */
    public abstract boolean canGoNext();

    public abstract int getCode();

    /**
     * Every caller supplies the full argument list, even though each type forwards only part of
     * it. For example, languageList matters only for LANGUAGE_SELECTION, allSections only for
     * PAGE_LIST, and maxAllowedCriticalFails only for SUMMARY_SCREEN.
     */
    public abstract SurveyPagerFragment getFragment(int surveyId,
                                                    Section section,
                                                    Language language,
                                                    TagValidationCollection tags,
                                                    List<SurveyStyle> styles,
                                                    List<Language> languageList,
                                                    int workingSpaceWidth,
                                                    int workingSpaceHeight,
                                                    int pageIndex,
                                                    List<SurveyQuestionGroup> groups,
                                                    SocialMedia socialMedia,
                                                    boolean isLastPage,
                                                    boolean isAfterStartPage,
                                                    ResponseObject responseObject,
                                                    int showHomeBtn,
                                                    List<Section> allSections,
                                                    SurveyLanguage surveyLanguage,
                                                    ValidationTables validationTables,
                                                    boolean isMultipleSurvey,
                                                    int maxAllowedCriticalFails,
                                                    Long taskId,
                                                    Configuration configuration);
}
