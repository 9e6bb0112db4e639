package pl.selvario.echeckme.webservice.model.db;

import pl.com.k2m.iseesurvey.webservice.model.db.ClosedAnswerDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ConfigurationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.InputParametersDao;
import pl.com.k2m.iseesurvey.webservice.model.db.LanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.LanguagesDao;
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemDao;
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.MultipleSurveyActionsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyEmailDao;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyPDADao;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifySMSDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionCommentLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupItemDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionTranslationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.RepositoryFilesDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SocialMediaDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleBackgroundDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleButtonDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleLogoDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleProgressBarDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleQuestionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleSectionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleWorkingSpaceDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionTranslationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyStyleDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveysDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationAutoCorrectionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationExpressionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TaskStatusIconDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TranslationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableItemDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTablesDao;

/**
 * Database implementation holding volatile references to the data access
 * objects of the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Db_Impl extends Db {
  // Every field starts as null, since none has an initializer and the class declares no
  // constructor. Being volatile, a reference stored by one thread is seen by later reads in any
  // other thread. Volatile does not make a read-then-store pair atomic, though: two threads that
  // both see null and each store an instance leave whichever wrote last.
  private volatile AnswerNotiftyDao _answerNotiftyDao;

  // ClosedAnswerDao and every other type imported above come from the iseesurvey package. Types
  // used here with no import, such as AnswerNotiftyDao, GuidDao or TaskDao, must resolve in this
  // class's own package. Moving a type between the two packages means adding or dropping its
  // import here.
  private volatile ClosedAnswerDao _closedAnswerDao;

  private volatile ConfigurationDao _configurationDao;

  // Fields follow the alphabetical order of their type names, whichever package the type comes
  // from. Java gives the order no meaning, so new fields can go anywhere without changing
  // behaviour.
  private volatile ExternalDataSourceDao _externalDataSourceDao;

  private volatile GetTrayDataResponseDao _getTrayDataResponseDao;

  private volatile GuidDao _guidDao;

  private volatile GuidLocationDao _guidLocationDao;

  private volatile InputParametersDao _inputParametersDao;

  private volatile LanguageDao _languageDao;

  private volatile LanguagesDao _languagesDao;

  private volatile LocationDao _locationDao;

  private volatile MenuSetItemDao _menuSetItemDao;

  private volatile MenuSetItemsDao _menuSetItemsDao;

  private volatile MultipleResponseDao _multipleResponseDao;

  private volatile MultipleSurveyActionsDao _multipleSurveyActionsDao;

  private volatile MultipleSurveyDao _multipleSurveyDao;

  private volatile MultipleSurveysDao _multipleSurveysDao;

  private volatile NotificationRequestDao _notificationRequestDao;

  private volatile NotifyEmailDao _notifyEmailDao;

  private volatile NotifyPDADao _notifyPDADao;

  private volatile NotifySMSDao _notifySMSDao;

  private volatile QuestionClosedAnswerGroupDao _questionClosedAnswerGroupDao;

  private volatile QuestionClosedAnswerGroupLanguageDao _questionClosedAnswerGroupLanguageDao;

  private volatile QuestionCommentLanguageDao _questionCommentLanguageDao;

  private volatile QuestionGroupDao _questionGroupDao;

  private volatile QuestionGroupItemDao _questionGroupItemDao;

  private volatile QuestionTranslationDao _questionTranslationDao;

  private volatile RepositoryFilesDao _repositoryFilesDao;

  // The ResponseItem, ResponseObject, Survey and Task fields are all same-package types. Like
  // every field here, each is private and written by nothing shown, so it stays null unless code
  // inside this class assigns it.
  private volatile ResponseItemDao _responseItemDao;

  private volatile ResponseItemFileDao _responseItemFileDao;

  private volatile ResponseObjectDao _responseObjectDao;

  private volatile SectionDao _sectionDao;

  private volatile SectionLanguageDao _sectionLanguageDao;

  private volatile SectionsDao _sectionsDao;

  private volatile SocialMediaDao _socialMediaDao;

  private volatile StatisticsCollectedDao _statisticsCollectedDao;

  private volatile StatisticsDao _statisticsDao;

  private volatile StyleBackgroundDao _styleBackgroundDao;

  private volatile StyleButtonDao _styleButtonDao;

  private volatile StyleLogoDao _styleLogoDao;

  private volatile StyleProgressBarDao _styleProgressBarDao;

  private volatile StyleQuestionDao _styleQuestionDao;

  private volatile StyleSectionDao _styleSectionDao;

  private volatile StyleWorkingSpaceDao _styleWorkingSpaceDao;

  private volatile SubQuestionDao _subQuestionDao;

  private volatile SubQuestionTranslationDao _subQuestionTranslationDao;

  private volatile SurveyDao _surveyDao;

  private volatile SurveyHeaderDao _surveyHeaderDao;

  private volatile SurveyLanguageDao _surveyLanguageDao;

  private volatile SurveyQuestionDao _surveyQuestionDao;

  private volatile SurveyQuestionItemIdDao _surveyQuestionItemIdDao;

  private volatile SurveyStyleDao _surveyStyleDao;

  private volatile SurveysDao _surveysDao;

  private volatile TagValidationAutoCorrectionDao _tagValidationAutoCorrectionDao;

  private volatile TagValidationDao _tagValidationDao;

  private volatile TagValidationExpressionDao _tagValidationExpressionDao;

  private volatile TagValidationsDao _tagValidationsDao;

  private volatile TaskDao _taskDao;

  private volatile TaskFileDao _taskFileDao;

  private volatile TaskStatusIconDao _taskStatusIconDao;

  private volatile TaskStepToSuccessDao _taskStepToSuccessDao;

  private volatile TaskUserDao _taskUserDao;

  private volatile TranslationDao _translationDao;

  private volatile UserPermissionsDao _userPermissionsDao;

  private volatile ValidationTableDao _validationTableDao;

  private volatile ValidationTableItemDao _validationTableItemDao;

  private volatile ValidationTablesDao _validationTablesDao;
}
