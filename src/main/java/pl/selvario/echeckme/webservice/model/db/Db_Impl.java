/*
 * Stores a data model of surveys, responses, tasks and their settings in one SQLite database
 * through Room's open-helper lifecycle. createOpenHelper builds a delegate that creates, drops,
 * opens and checks all 67 tables. createInvalidationTracker names the same tables for change
 * tracking, and clearAllTables empties them in one transaction. The table list recurs in matching
 * order in the CREATE, DROP, tracker and DELETE code, so a new table must be added in each place.
 * Each DAO accessor builds one implementation bound to this database on first use and caches it.
 * The cascade rules in the schema only act because onOpen turns foreign keys on.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.os.Build;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import pl.com.k2m.iseesurvey.webservice.model.db.ClosedAnswerDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ClosedAnswerDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.ConfigurationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ConfigurationDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.InputParametersDao;
import pl.com.k2m.iseesurvey.webservice.model.db.InputParametersDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.LanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.LanguageDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.LanguagesDao;
import pl.com.k2m.iseesurvey.webservice.model.db.LanguagesDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemDao;
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemsDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.MultipleSurveyActionsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.MultipleSurveyActionsDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyEmailDao;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyEmailDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyPDADao;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyPDADao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifySMSDao;
import pl.com.k2m.iseesurvey.webservice.model.db.NotifySMSDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupLanguageDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionCommentLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionCommentLanguageDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupItemDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupItemDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionTranslationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionTranslationDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.RepositoryFilesDao;
import pl.com.k2m.iseesurvey.webservice.model.db.RepositoryFilesDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionLanguageDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SectionsDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SocialMediaDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SocialMediaDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleBackgroundDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleBackgroundDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleButtonDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleButtonDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleLogoDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleLogoDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleProgressBarDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleProgressBarDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleQuestionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleQuestionDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleSectionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleSectionDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleWorkingSpaceDao;
import pl.com.k2m.iseesurvey.webservice.model.db.StyleWorkingSpaceDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionTranslationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionTranslationDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyLanguageDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyLanguageDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyStyleDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyStyleDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveysDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SurveysDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationAutoCorrectionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationAutoCorrectionDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationExpressionDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationExpressionDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationsDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationsDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.TaskStatusIconDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TaskStatusIconDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.TranslationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TranslationDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableItemDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableItemDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTablesDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTablesDao_Impl;

/**
 * Database implementation holding volatile references to the data access
 * objects of the database.
 *
 * Database implementation: it holds the lazily created DAO instances,
 * builds the invalidation tracker for the table names, and clears all tables.
 *
 * Lazily created, double-checked accessors that return the data access
 * objects of the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Db_Impl extends Db {
  /**
   * Each DAO field is volatile so that the unlocked read in its getter sees a fully built instance
   * published by another thread. Null means the DAO has not been created yet.
   *
   * Each DAO reference is volatile because the accessors read it without holding the lock. Without
   * volatile, a thread taking the unlocked fast path could see a non-null reference whose object
   * is not yet fully constructed. Each field starts null, is set at most once by its accessor, and
   * is never cleared here, so after the first call every later call returns the same instance for
   * the life of this object.
   */
  // Every field starts as null, since none has an initializer and the class declares no
  // constructor. Being volatile, a reference stored by one thread is seen by later reads in any
  // other thread. Volatile does not make a read-then-store pair atomic, though: two threads that
  // both see null and each store an instance leave whichever wrote last.
  private volatile AnswerNotiftyDao _answerNotiftyDao;

  private volatile ClosedAnswerDao _closedAnswerDao;

  private volatile ConfigurationDao _configurationDao;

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

  // Room calls this once while setting up the database object, and the returned helper owns the
  // file. The RoomOpenHelper callback compares the version and identity string stored in the file
  // with the values given here. From that result it creates, migrates or only opens the file, and
  // calls the delegate methods below as needed. Nothing touches the file at this point, because
  // the helper opens it on the first getWritableDatabase or getReadableDatabase call. Every later
  // step, including validation and foreign-key setup, therefore happens on that first access.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 23 given to the Delegate is the schema version the helper compares with the version
    // stored in the file. A file with a lower version goes through the migration path instead of
    // plain opening. The two strings after the delegate are the identity values the helper checks
    // against room_master_table. If a table changes without a new version number and a new
    // identity string, onValidateSchema or the identity check rejects existing files at open time.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This is the root of one ownership tree. MultipleSurveys, Configuration, SurveyHeader,
        // ValidationTables and TagValidations each reference its id with ON DELETE CASCADE.
        // Deleting one row here therefore removes those rows and, through them, the
        // MultipleSurvey, MultipleSurveyActions, ValidationTable and TagValidation rows below.
        // SocialMedia, Languages and Surveys also have a getTrayDataDbId column but no REFERENCES
        // clause, so their rows stay. With AUTOINCREMENT, ids keep rising and deleted ids are
        // never handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GetTrayDataResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guidLocationDbId` INTEGER, `localCurrentTime` TEXT, `timestamp` INTEGER, `localCurrentTimeString` TEXT)");
        // No table declares a foreign key to Guid. The guidDbId columns of GuidLocation and
        // Location hold values that SQLite never checks against this id. Deleting a Guid row
        // therefore leaves those rows in place, and inserting a guidDbId with no matching Guid row
        // is accepted as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Guid` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guid` TEXT, `accountName` TEXT, `accountGuid` TEXT)");
        // guidLocationDbId is a plain INTEGER without REFERENCES here, and also in
        // GetTrayDataResponse, StatisticsCollected and MultipleResponse. None of those rows is
        // removed or checked when other rows change, so any cleanup has to be done by the code
        // that deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guidLocationDbId` INTEGER, `delta` INTEGER)");
        // GuidLocation has two id columns, guidDbId and guidLocationDbId, and neither is
        // constrained or indexed. A lookup by either value scans the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GuidLocation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guidDbId` INTEGER, `guidLocationDbId` INTEGER)");
        // Location and MultipleSurveys both have a surveyMode column. The two are stored
        // separately, and nothing in the schema keeps them equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guidDbId` INTEGER, `locationId` INTEGER, `locationName` TEXT, `surveyMode` INTEGER)");
        // Child of GetTrayDataResponse through getTrayDataDbId, and parent of MultipleSurvey and
        // MultipleSurveyActions. A NULL getTrayDataDbId passes the foreign-key check, so such a
        // row belongs to no tray row and no tray-row delete ever reaches it. Under ON UPDATE NO
        // ACTION, changing a GetTrayDataResponse id that rows here still point to fails with a
        // constraint error instead of spreading the new id. Column order in this statement does
        // not matter to onValidateSchema, which compares columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MultipleSurveys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `apiId` INTEGER, `name` TEXT, `roundedEdges` INTEGER, `backgroundColor` TEXT, `backgroundFileId` INTEGER, `backgroundLayout` INTEGER, `password` TEXT, `isAutoOpen` INTEGER, `promptLoc` INTEGER, `orientation` INTEGER, `surveyMode` INTEGER, `buttonColor` TEXT, `fontColor` TEXT, `font` INTEGER, `fontSize` INTEGER, `showLastSurveys` INTEGER, `lastUpdateTimestamp` TEXT, `workType` INTEGER, `getTrayDataDbId` INTEGER, FOREIGN KEY(`getTrayDataDbId`) REFERENCES `GetTrayDataResponse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite uses this non-unique index on the foreign-key column to find children when a
        // GetTrayDataResponse row is deleted, so the cascade does not scan the whole table. Its
        // exact name is part of the description onValidateSchema expects, so renaming it here
        // alone fails validation on every open.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MultipleSurveys_getTrayDataDbId` ON `MultipleSurveys` (`getTrayDataDbId`)");
        // INTEGER PRIMARY KEY already keeps id unique. onValidateSchema still expects
        // index_MultipleSurveys_id with the unique flag set, so dropping or renaming this index
        // makes validation fail. The same pair of indexes, one on the foreign key and one unique
        // on id, follows every table that declares a foreign key.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MultipleSurveys_id` ON `MultipleSurveys` (`id`)");
        // Child of MultipleSurveys through multipleSurveysDbId, so deleting a MultipleSurveys row,
        // directly or by cascade from GetTrayDataResponse, removes its rows here. x, y, width and
        // height are REAL, unlike the INTEGER columns of the same names in ClosedAnswer.
        // onValidateSchema holds each table to its own declared types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MultipleSurvey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `multipleSurveysDbId` INTEGER, `surveyId` INTEGER, `x` REAL, `y` REAL, `width` REAL, `height` REAL, `buttonFileId` INTEGER, `isBackOnFirstPageEnabled` INTEGER, FOREIGN KEY(`multipleSurveysDbId`) REFERENCES `MultipleSurveys`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MultipleSurvey_multipleSurveysDbId` ON `MultipleSurvey` (`multipleSurveysDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MultipleSurvey_id` ON `MultipleSurvey` (`id`)");
        // A second child of MultipleSurveys with the same cascade as MultipleSurvey. The four
        // section*Order columns are separate integers with no unique index, so the schema does not
        // stop two of them from holding the same value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MultipleSurveyActions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `multipleSurveysDbId` INTEGER, `type` INTEGER, `sectionBarcodeOrder` INTEGER, `sectionSurveysOrder` INTEGER, `sectionTasksOrder` INTEGER, `sectionTaskQueueOrder` INTEGER, `x` REAL, `y` REAL, `width` REAL, `height` REAL, `fileId` INTEGER, `isBackOnFirstPageEnabled` INTEGER, FOREIGN KEY(`multipleSurveysDbId`) REFERENCES `MultipleSurveys`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MultipleSurveyActions_multipleSurveysDbId` ON `MultipleSurveyActions` (`multipleSurveysDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MultipleSurveyActions_id` ON `MultipleSurveyActions` (`id`)");
        // surveyActionsDbId has no REFERENCES clause and no index. Rows here are therefore not
        // removed when MultipleSurveyActions rows are cascaded away, even if surveyActionsDbId
        // holds one of their ids. Code that deletes actions must remove matching icon rows itself.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskStatusIcon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyActionsDbId` INTEGER, `status` INTEGER, `iconUrl` TEXT)");
        // Linked to GetTrayDataResponse only through an unchecked getTrayDataDbId, so deleting a
        // tray row does not cascade here. The three *Status and *Mode columns are INTEGER, and the
        // ids are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialMedia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `getTrayDataDbId` INTEGER, `facebookStatus` INTEGER, `facebookPageId` TEXT, `facebookMode` INTEGER, `twitterStatus` INTEGER, `twitterLogin` TEXT, `twitterPostId` TEXT, `twitterMode` INTEGER, `instagramStatus` INTEGER, `instagramMode` INTEGER, `instagramMediaId` TEXT)");
        // Has the same unconstrained link as SocialMedia. Language rows point to this table
        // through languagesDbId, which is also unconstrained, so the Languages/Language parent and
        // child pair is kept only by the code that writes them. Deleting a Languages row leaves
        // its Language rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Languages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isModified` INTEGER, `getTrayDataDbId` INTEGER)");
        // Twenty-four columns, mostly TEXT and all nullable; the column map in onValidateSchema is
        // sized 24 to match. None of the columns has a default, so a column the inserting code
        // leaves out is stored as NULL. orderNo is a plain INTEGER; rows come back in no defined
        // order unless a query sorts by it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `languagesDbId` INTEGER, `apiId` INTEGER, `leftToRight` INTEGER, `language` TEXT, `abbreviation` TEXT, `endSurveyText` TEXT, `backButtonText` TEXT, `nextButtonText` TEXT, `skipButtonText` TEXT, `saveButtonText` TEXT, `backToSurveyText` TEXT, `cancelButtonText` TEXT, `dropDownListText` TEXT, `dropDownSearchText` TEXT, `surveyCompleteText` TEXT, `selectLanguageText` TEXT, `takeSurveyAgainText` TEXT, `homeButtonText` TEXT, `orderNo` INTEGER, `loginText` TEXT, `passwordText` TEXT, `registerText` TEXT, `signInText` TEXT)");
        // Cascades from GetTrayDataResponse like MultipleSurveys. onValidateSchema expects both
        // the getTrayDataDbId index and the unique id index created next, so both must exist for
        // the file to open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `getTrayDataDbId` INTEGER, `isAuditsEnabled` INTEGER, `isSurveysEnabled` INTEGER, `countryId` INTEGER, `isLoginRequired` INTEGER, FOREIGN KEY(`getTrayDataDbId`) REFERENCES `GetTrayDataResponse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Configuration_getTrayDataDbId` ON `Configuration` (`getTrayDataDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Configuration_id` ON `Configuration` (`id`)");
        // Same cascade and index pair as Configuration. apiId is stored alongside the local id; no
        // unique index stops two rows from sharing an apiId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyHeader` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `getTrayDataDbId` INTEGER, `apiId` INTEGER, `name` TEXT, `checklist` INTEGER, `surveyStatus` INTEGER, `inputParametersEnabled` INTEGER, FOREIGN KEY(`getTrayDataDbId`) REFERENCES `GetTrayDataResponse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SurveyHeader_getTrayDataDbId` ON `SurveyHeader` (`getTrayDataDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SurveyHeader_id` ON `SurveyHeader` (`id`)");
        // surveyDbId has no REFERENCES clause, unlike the same-named column in MenuSetItems or
        // SurveyQuestion. Deleting a Survey therefore leaves its InputParameters rows behind.
        // Nothing indexes surveyDbId here, so lookups by it scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InputParameters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `apiId` INTEGER, `surveyDbId` INTEGER, `name` TEXT, `allowEmpty` INTEGER)");
        // References ValidationTables, which is created three statements later. SQLite accepts
        // this because REFERENCES is only checked when rows change, not at CREATE time. Deleting a
        // ValidationTables row, directly or by cascade from GetTrayDataResponse, removes its rows
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ValidationTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `validationTablesDbId` INTEGER, `apiId` INTEGER, `name` TEXT, FOREIGN KEY(`validationTablesDbId`) REFERENCES `ValidationTables`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ValidationTable_validationTablesDbId` ON `ValidationTable` (`validationTablesDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ValidationTable_id` ON `ValidationTable` (`id`)");
        // Middle link of the chain GetTrayDataResponse → ValidationTables → ValidationTable. With
        // foreign keys on, one tray-row delete empties both levels beneath it in the same
        // statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ValidationTables` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `getTrayDataDbId` INTEGER, `isModified` INTEGER, FOREIGN KEY(`getTrayDataDbId`) REFERENCES `GetTrayDataResponse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ValidationTables_getTrayDataDbId` ON `ValidationTables` (`getTrayDataDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ValidationTables_id` ON `ValidationTables` (`id`)");
        // Indexed on validationTableDbId, but it has no REFERENCES clause and none of the unique
        // id indexes the sibling tables have. Rows here therefore survive the cascade that removes
        // ValidationTable rows, even when validationTableDbId names one of them. onValidateSchema
        // expects exactly this single index and no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ValidationTableItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `validationTableDbId` INTEGER, `apiId` INTEGER, `value` TEXT, `name` TEXT, `Status` INTEGER, `locationId` INTEGER, `orderNumber` INTEGER, `imageFileName` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ValidationTableItem_validationTableDbId` ON `ValidationTableItem` (`validationTableDbId`)");
        // Uses the same forward reference as ValidationTable: TagValidations is created
        // afterwards, and its deletes cascade down here. keyboardType is a plain INTEGER without a
        // default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagValidation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tagValidationsDbId` INTEGER, `apiId` INTEGER, `name` TEXT, `keyboardType` INTEGER, FOREIGN KEY(`tagValidationsDbId`) REFERENCES `TagValidations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TagValidation_tagValidationsDbId` ON `TagValidation` (`tagValidationsDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TagValidation_id` ON `TagValidation` (`id`)");
        // Cascades from GetTrayDataResponse. isModified is an INTEGER column that also appears in
        // Languages, ValidationTables, Surveys and Sections; nothing links the five values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagValidations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `getTrayDataDbId` INTEGER, `isModified` INTEGER, FOREIGN KEY(`getTrayDataDbId`) REFERENCES `GetTrayDataResponse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TagValidations_getTrayDataDbId` ON `TagValidations` (`getTrayDataDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TagValidations_id` ON `TagValidations` (`id`)");
        // TagValidationExpression and TagValidationAutoCorrection point to TagValidation only
        // through an unchecked tagValidationDbId, so their rows are not cascaded when
        // TagValidation rows go. Neither table has an index on that column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagValidationExpression` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tagValidationDbId` INTEGER, `apiId` INTEGER, `regex` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TagValidationAutoCorrection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tagValidationDbId` INTEGER, `apiId` INTEGER, `text` TEXT, `replacement` TEXT)");
        // Surveys has no constraint to GetTrayDataResponse, and Survey has none to Surveys. The
        // survey subtree is therefore not reached by a tray-row cascade, and Survey starts its own
        // cascade tree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Surveys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `getTrayDataDbId` INTEGER, `isModified` INTEGER)");
        // Root of a second cascade tree. MenuSetItems, SurveyQuestion, SurveyStyle, QuestionGroup
        // and Sections reference its id with ON DELETE CASCADE, and SurveyQuestion and Sections
        // cascade further down. One Survey delete can therefore remove many rows across nine
        // tables in a single statement. The surveyDbId index on each child keeps that delete from
        // scanning every child table. Survey itself has no indexes or foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Survey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveysDbId` INTEGER, `apiId` INTEGER, `name` TEXT, `startDate` TEXT, `endDate` TEXT, `firstQuestionId` INTEGER, `surveyMaxQuestionIndex` INTEGER, `surveyLocationId` INTEGER, `surveyStatus` INTEGER, `isChecklist` INTEGER, `canBeSaved` INTEGER, `isEMenu` INTEGER, `showPageList` INTEGER, `showHomeBtn` INTEGER, `loopSurvey` INTEGER, `notifyTemplate` TEXT, `isPagesRandom` INTEGER, `randomPagesCount` INTEGER, `multipleSurveysId` INTEGER, `alertsLanguageId` INTEGER, `auditMaxAllowedCriticalFails` INTEGER, `showTimer` INTEGER, `inputParametersEnabled` INTEGER, `headerReplacement` TEXT)");
        // Child of Survey through surveyDbId. The separate MenuSetItem table also carries
        // surveyDbId and menuSetId, but it has no constraint to either MenuSetItems or Survey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MenuSetItems` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyDbId` INTEGER, `menuSetId` INTEGER, FOREIGN KEY(`surveyDbId`) REFERENCES `Survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MenuSetItems_surveyDbId` ON `MenuSetItems` (`surveyDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MenuSetItems_id` ON `MenuSetItems` (`id`)");
        // Has no foreign key, so Survey deletes do not remove these rows, and nothing ties
        // menuSetId to the value in MenuSetItems. fileCategoryId is TEXT while the other id
        // columns here are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MenuSetItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyDbId` INTEGER, `menuSetId` INTEGER, `languageId` INTEGER, `isVisible` INTEGER, `item` TEXT, `itemName` TEXT, `logoINFFileId` INTEGER, `documentTemplateId` INTEGER, `documentTemplateContentType` INTEGER, `listOrder` INTEGER, `fileCategoryId` TEXT)");
        // apiId is TEXT here while every other apiId column in the schema is INTEGER, and
        // categoryId is TEXT as well. onValidateSchema checks these declared types, so changing
        // them needs a new schema version and identity string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RepositoryFiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `apiId` TEXT, `name` TEXT, `url` TEXT, `categoryId` TEXT, `categoryName` TEXT)");
        // Holds twenty columns of text linked by an unconstrained surveyDbId. Deleting a Survey
        // leaves these rows behind, and more than one row may share a surveyDbId and languageId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyLanguage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyDbId` INTEGER, `apiId` INTEGER, `languageId` INTEGER, `backButtonText` TEXT, `nextButtonText` TEXT, `endSurveyText` TEXT, `backToSurveyText` TEXT, `takeSurveyAgainText` TEXT, `homeButtonText` TEXT, `loginText` TEXT, `passwordText` TEXT, `registerText` TEXT, `signInText` TEXT, `validateButtonText` TEXT, `redeemButtonText` TEXT, `voucherNotFoundText` TEXT, `voucherAlreadyRedeemedText` TEXT, `voucherExpiredText` TEXT, `voucherRedeemedText` TEXT)");
        // The widest table, with sixty-four columns; onValidateSchema builds a map of capacity 64
        // for it. It cascades from Survey and is the parent of SubQuestion, ClosedAnswer and
        // QuestionClosedAnswerGroup, all through questionDbId. promptImageWidth,
        // closedAnswerGraphicsWidth, openAnswerMinValue and openAnswerMaxValue are REAL, and the
        // rest are INTEGER or TEXT. Every column is nullable, so missing values read back as NULL
        // rather than zero.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyQuestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyDbId` INTEGER, `apiId` INTEGER, `email` INTEGER, `defaultGUI` INTEGER, `isNumbered` INTEGER, `isRequired` INTEGER, `sectionId` INTEGER, `promptType` INTEGER, `photoLimit` INTEGER, `questionIndex` INTEGER, `questionNumber` INTEGER, `openTypeHeight` INTEGER, `questionTypeId` INTEGER, `openTypeSize` INTEGER, `afterFileName` TEXT, `answerGroupGUI` INTEGER, `isMultipleAnswer` INTEGER, `answerIsGraphic` INTEGER, `defaultAnswerId` INTEGER, `beforeFileName` TEXT, `tagValidationId` INTEGER, `answerIsGrouped` INTEGER, `answerGraphicGUI` INTEGER, `promptClearValue` INTEGER, `closedAnswerWidth` INTEGER, `promptDisplayType` INTEGER, `promptImageWidth` REAL, `commentDefaultGUI` INTEGER, `promptDisplayPlace` INTEGER, `nextQuestionNumber` INTEGER, `answerIsRandomized` INTEGER, `questionCommentType` INTEGER, `questionCommentHeight` INTEGER, `multipleAnswerWidth` INTEGER, `nextSurveyQuestionId` INTEGER, `commentIsTickToOpen` INTEGER, `multipleQuestionWidth` INTEGER, `multipleAnswerLocation` INTEGER, `defaultOpenAnswerText` TEXT, `promptValidationTableId` INTEGER, `answerIsWeighted` INTEGER, `promptDependSQIds` INTEGER, `contentType` INTEGER, `closedAnswerGraphicsWidth` REAL, `closedAnswerAlignment` INTEGER, `isHidden` INTEGER, `formX` INTEGER, `formKeepWithPrev` INTEGER, `formWidth` INTEGER, `isEMenu` INTEGER, `hasTask` INTEGER, `loyaltyField` INTEGER, `openAnswerMinValue` REAL, `openAnswerMaxValue` REAL, `questionId` INTEGER, `textDescriptionCollapsedAtStartType` INTEGER, `infExternalDataSourceId` INTEGER, `isExternalDataSourceParam` INTEGER, `externalDataSourceUseCase` INTEGER, `parameterName` TEXT, `parameterDefaultValueType` INTEGER, `loginCorrectNextSurveySectionId` INTEGER, `loginInvalidNextSurveySectionId` INTEGER, FOREIGN KEY(`surveyDbId`) REFERENCES `Survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SurveyQuestion_surveyDbId` ON `SurveyQuestion` (`surveyDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SurveyQuestion_id` ON `SurveyQuestion` (`id`)");
        // QuestionTranslation, SubQuestionTranslation and QuestionCommentLanguage each point to
        // their parent through an unconstrained questionDbId or subQuestionDbId. Their rows remain
        // when the question rows above them are deleted or cascaded away.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionDbId` INTEGER, `languageId` INTEGER, `text` TEXT, `htmlDescription` TEXT, `detailedDescription` TEXT)");
        // Third level of the Survey tree: Survey → SurveyQuestion → SubQuestion. factor is REAL
        // and isCritical is INTEGER, and neither has a default, so rows inserted without them hold
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubQuestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `apiId` INTEGER, `questionDbId` INTEGER, `orderNo` INTEGER, `isRequired` INTEGER, `isCommentQuestionItem` INTEGER, `questionItemId` INTEGER, `isCritical` INTEGER, `factor` REAL, FOREIGN KEY(`questionDbId`) REFERENCES `SurveyQuestion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SubQuestion_questionDbId` ON `SubQuestion` (`questionDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SubQuestion_id` ON `SubQuestion` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubQuestionTranslation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `subQuestionDbId` INTEGER, `languageId` INTEGER, `text` TEXT, `detailedDescription` TEXT)");
        // A second child of SurveyQuestion and the parent of AnswerNotify. x, y, width and height
        // are INTEGER here, so onValidateSchema expects INTEGER, not REAL, for these four columns.
        // weight is the only REAL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClosedAnswer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionDbId` INTEGER, `apiId` INTEGER, `answerId` INTEGER, `orderNo` INTEGER, `x` INTEGER, `y` INTEGER, `width` INTEGER, `height` INTEGER, `isCommentAnswer` INTEGER, `weight` REAL, `pictureFileName` TEXT, `emoticonFileName` TEXT, `groupId` INTEGER, `nextSurveyQuestionId` INTEGER, `nextSectionId` INTEGER, `hasNotify` INTEGER, `fsPictureFilename` TEXT, FOREIGN KEY(`questionDbId`) REFERENCES `SurveyQuestion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ClosedAnswer_questionDbId` ON `ClosedAnswer` (`questionDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ClosedAnswer_id` ON `ClosedAnswer` (`id`)");
        // Translation rows reference closedAnswerDbId without a constraint, so they are not part
        // of the ClosedAnswer cascade and stay when a Survey is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Translation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `closedAnswerDbId` INTEGER, `languageId` INTEGER, `name` TEXT, `description` TEXT)");
        // Fourth level of the chain Survey → SurveyQuestion → ClosedAnswer → AnswerNotify.
        // Deleting a Survey with foreign keys on walks the whole chain and removes the notify rows
        // along with their answers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerNotify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `closedAnswerDbId` INTEGER, `template` TEXT, FOREIGN KEY(`closedAnswerDbId`) REFERENCES `ClosedAnswer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AnswerNotify_closedAnswerDbId` ON `AnswerNotify` (`closedAnswerDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AnswerNotify_id` ON `AnswerNotify` (`id`)");
        // NotifyPDA, NotifyEmail and NotifySMS point at AnswerNotify through an unconstrained
        // answerNotifyDbId. The cascade stops at AnswerNotify, and these rows remain with ids that
        // no longer match any row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotifyPDA` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `answerNotifyDbId` INTEGER, `pagerno` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotifyEmail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `answerNotifyDbId` INTEGER, `questionDbId` INTEGER, `email` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotifySMS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `answerNotifyDbId` INTEGER, `questionDbId` INTEGER, `phoneNo` TEXT)");
        // A free-standing table with no links enforced to other tables. date is TEXT, so sorting
        // by it is lexical and only matches time order if every writer uses the same sortable
        // format.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyLocationId` INTEGER, `responseGuid` TEXT, `message` TEXT, `notifyEmail` TEXT, `notifySMS` TEXT, `answerId` INTEGER, `surveyQuestionId` INTEGER, `date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionCommentLanguage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionDbId` INTEGER, `text` TEXT, `languageId` INTEGER)");
        // Cascades from SurveyQuestion. Its language rows, created next, link back through
        // questionClosedAnswerGroupDbId without a constraint and are not cascaded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionClosedAnswerGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionDbId` INTEGER, `apiId` INTEGER, `name` TEXT, `color` TEXT, FOREIGN KEY(`questionDbId`) REFERENCES `SurveyQuestion`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionClosedAnswerGroup_questionDbId` ON `QuestionClosedAnswerGroup` (`questionDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_QuestionClosedAnswerGroup_id` ON `QuestionClosedAnswerGroup` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionClosedAnswerGroupLanguage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `questionClosedAnswerGroupDbId` INTEGER, `apiId` INTEGER, `text` TEXT, `languageId` INTEGER)");
        // Cascades from Survey. The seven Style* tables that follow hold surveyStyleDbId without
        // REFERENCES, so deleting a SurveyStyle, or the Survey above it, leaves their rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyStyle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyDbId` INTEGER, `apiId` INTEGER, `orientation` INTEGER, FOREIGN KEY(`surveyDbId`) REFERENCES `Survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SurveyStyle_surveyDbId` ON `SurveyStyle` (`surveyDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SurveyStyle_id` ON `SurveyStyle` (`id`)");
        // Sizes such as heightP, paddingWidth and pageListButtonWidth are REAL, and colours and
        // fonts are TEXT. onValidateSchema compares each declared type column by column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StyleButton` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyStyleDbId` INTEGER, `location` INTEGER, `layout` INTEGER, `heightP` REAL, `buttonFont` TEXT, `paddingWidth` REAL, `paddingHeight` REAL, `pageListButtonWidth` REAL, `pageListButtonPaddingHeight` REAL, `backgroundColor` TEXT, `textColor` TEXT, `backgroundPicture` TEXT, `freezeButtons` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StyleProgressBar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyStyleDbId` INTEGER, `isVisible` INTEGER, `layout` INTEGER, `heightP` REAL, `width` REAL, `backgroundColor` TEXT, `barColor` TEXT, `fontColor` TEXT, `font` TEXT, `frameColor` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StyleSection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyStyleDbId` INTEGER, `height` INTEGER, `font` TEXT, `isVisible` INTEGER, `fontSizeP` REAL, `textColor` TEXT, `textAlign` INTEGER, `backgroundColor` TEXT, `freezeScrolling` INTEGER)");
        // StyleBackground and StyleLogo both carry sectionDbId and surveyStyleDbId. Neither column
        // is constrained or indexed, so a row may point at either parent, both, or neither.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StyleBackground` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sectionDbId` INTEGER, `surveyStyleDbId` INTEGER, `type` INTEGER, `picture` TEXT, `solidColor` TEXT, `pictureLayout` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StyleWorkingSpace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyStyleDbId` INTEGER, `upperLeftX` REAL, `upperLeftY` REAL, `lowerRightX` REAL, `lowerRightY` REAL, `backgroundColor` TEXT, `transparency` INTEGER, `roundedEdges` INTEGER, `questionNumbering` INTEGER, `SubquestionNumbering` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StyleQuestion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyStyleDbId` INTEGER, `errorFont` TEXT, `answerFont` TEXT, `buttonLayout` INTEGER, `questionFont` TEXT, `answerSpacingP` REAL, `errorFontColor` TEXT, `errorFontSizeP` REAL, `answerGroupFont` TEXT, `answerFontColor` TEXT, `buttonTextColor` TEXT, `answerFontSizeP` REAL, `questionSpacingP` REAL, `answerMarginLeft` REAL, `questionFontColor` TEXT, `questionFontSizeP` REAL, `answerGroupTextAlign` INTEGER, `subquestionTextAlign` INTEGER, `buttonBackgroundColor` TEXT, `answerGroupFontSizeP` REAL, `buttonTextColorSelected` TEXT, `buttonBackgroundColorSelected` TEXT, `eMenuDescFont` TEXT, `eMenuDescFontSizeP` REAL, `eMenuDescFontColor` TEXT, `answerGraphicTransparency` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StyleLogo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sectionDbId` INTEGER, `surveyStyleDbId` INTEGER, `logo` TEXT, `upperLeftX` REAL, `upperLeftY` REAL, `lowerRightX` REAL, `lowerRightY` REAL, `isVisible` INTEGER)");
        // Cascades from Survey. QuestionGroupItem rows refer to it through
        // surveyQuestionGroupDbId, which has no constraint, so items outlive their group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyDbId` INTEGER, `apiId` INTEGER, `type` INTEGER, FOREIGN KEY(`surveyDbId`) REFERENCES `Survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuestionGroup_surveyDbId` ON `QuestionGroup` (`surveyDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_QuestionGroup_id` ON `QuestionGroup` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionGroupItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyQuestionGroupDbId` INTEGER, `apiId` INTEGER, `type` INTEGER, `surveyQuestionId` INTEGER)");
        // Cascades from Survey and is the parent of Section, which gives the chain Survey →
        // Sections → Section.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyDbId` INTEGER, `isModified` INTEGER, FOREIGN KEY(`surveyDbId`) REFERENCES `Survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Sections_surveyDbId` ON `Sections` (`surveyDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Sections_id` ON `Sections` (`id`)");
        // Eighteen columns. nextSectionId and menuSetId are plain integers that are not checked
        // against any table, so a value naming a missing section or menu set is accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sectionsDbId` INTEGER, `apiId` INTEGER, `url` TEXT, `fileName` TEXT, `fileWidth` REAL, `isNumbered` INTEGER, `isAutoConfirm` INTEGER, `type` INTEGER, `fileTopMargin` REAL, `isSpecialStyleDefinition` INTEGER, `beforeFileName` TEXT, `afterFileName` TEXT, `orderNo` INTEGER, `nextSectionId` INTEGER, `isHidden` INTEGER, `isRandom` INTEGER, `menuSetId` INTEGER, FOREIGN KEY(`sectionsDbId`) REFERENCES `Sections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Section_sectionsDbId` ON `Section` (`sectionsDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Section_id` ON `Section` (`id`)");
        // SectionLanguage, StyleBackground and StyleLogo use sectionDbId without a constraint, so
        // none of them is removed when a Section row is cascaded away.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SectionLanguage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sectionDbId` INTEGER, `languageId` INTEGER, `name` TEXT, `message` TEXT)");
        // References MultipleResponse, which is created later in this method; SQLite accepts this
        // because it checks REFERENCES only when rows change. ResponseObject is part of a third
        // cascade tree: MultipleResponse → ResponseObject → ResponseItem → ResponseItemFile.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseObject` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `multipleResponseDbId` INTEGER, `date` TEXT, `guid` TEXT, `surveyId` INTEGER, `responseId` INTEGER, `languageId` INTEGER, `surveyLocationId` INTEGER, `sent` INTEGER, `partiallyCompleted` INTEGER, `pagesHistory` TEXT, `surveyCancelled` INTEGER, `taskId` INTEGER, `endDate` TEXT, `pauseDate` TEXT, `eBillEmailAddress` TEXT, `durationInSeconds` INTEGER, FOREIGN KEY(`multipleResponseDbId`) REFERENCES `MultipleResponse`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResponseObject_multipleResponseDbId` ON `ResponseObject` (`multipleResponseDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ResponseObject_id` ON `ResponseObject` (`id`)");
        // Cascades from ResponseObject. closedAnswerId, surveyQuestionId and subQuestionId are
        // plain integers with no constraint to the survey tables, so stored responses keep these
        // values whatever happens to those tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `responseObjectDbId` INTEGER, `isSkipped` INTEGER, `subQuestionId` INTEGER, `subQuestionText` TEXT, `closedAnswerId` INTEGER, `validationItemId` INTEGER, `surveyQuestionId` INTEGER, `openQuestionAnswer` TEXT, `questionToAnswerTime` INTEGER, `startPromptResponse` INTEGER, `itemType` INTEGER, `itemDate` TEXT, `questionType` INTEGER, `responseTaskGUID` TEXT, `voucherId` INTEGER, `validateValue` TEXT, FOREIGN KEY(`responseObjectDbId`) REFERENCES `ResponseObject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResponseItem_responseObjectDbId` ON `ResponseItem` (`responseObjectDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ResponseItem_id` ON `ResponseItem` (`id`)");
        // Has a foreign key only on responseItemDbId. responseObjectDbId is stored too but not
        // constrained. Deleting a ResponseObject still removes file rows, because that cascade
        // passes through ResponseItem.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResponseItemFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `responseItemDbId` INTEGER, `responseObjectDbId` INTEGER, `fileName` TEXT, FOREIGN KEY(`responseItemDbId`) REFERENCES `ResponseItem`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ResponseItemFile_responseItemDbId` ON `ResponseItemFile` (`responseItemDbId`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ResponseItemFile_id` ON `ResponseItemFile` (`id`)");
        // Has no foreign keys. responseObjectDbId and responseObjectGuid are stored as plain
        // values, so statistics rows remain after the response rows they name are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsCollected` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guidLocationDbId` INTEGER, `date` TEXT, `surveyId` INTEGER, `completed` INTEGER, `partiallyCompleted` INTEGER, `responseObjectDbId` INTEGER, `auditStatus` INTEGER, `responseObjectGuid` TEXT, `taskId` INTEGER, `isAudit` INTEGER)");
        // Root of the response tree. guidLocationDbId is unconstrained, so no cascade ever removes
        // a MultipleResponse row; only an explicit delete does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MultipleResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guidLocationDbId` INTEGER, `serialNo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyQuestionItemId` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `answerNotifyDbId` INTEGER, `surveyQuestionItemId` INTEGER)");
        // Task, TaskUser, TaskFile and TaskStepToSuccess have no foreign keys. The child tables
        // store taskDbId as a plain integer, so deleting a Task leaves its users, files and steps
        // behind.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deadline` TEXT, `status` INTEGER, `description` TEXT, `guid` TEXT, `responseGUID` TEXT, `auditorId` INTEGER, `auditId` INTEGER, `isImmediate` INTEGER, `surveyLocationId` INTEGER, `surveySectionId` INTEGER, `internalImprovement` TEXT, `questionRescue` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskUser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `login` TEXT, `email` TEXT, `mobilePhone` TEXT, `taskDbId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fileName` TEXT, `taskDbId` INTEGER)");
        // The only table whose key is not an AUTOINCREMENT id column. permissionID is an INTEGER
        // PRIMARY KEY, so SQLite assigns a rowid when it is inserted as NULL, and a freed value
        // can be used again. Inserting an existing permissionID fails or replaces depending on the
        // conflict strategy of the inserting statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserPermissions` (`permissionID` INTEGER, `permissionName` TEXT, `permissionNumber` INTEGER, `permissionValue` INTEGER, PRIMARY KEY(`permissionID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskStepToSuccess` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `text` TEXT, `taskDbId` INTEGER, `addToList` INTEGER, `questionItemId` INTEGER, `languageId` INTEGER)");
        // Has only an id and two TEXT columns, and no links to other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExternalDataSource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `defaultAnswer` TEXT, `answerValue` TEXT)");
        // room_master_table is not in the DROP list, the tracker list or the DELETE list. It
        // survives dropAllTables and clearAllTables and keeps the identity row between runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running createAllTables
        // again overwrites the stored identity string instead of adding a row. The string must
        // equal the first one passed after the delegate at the end of createOpenHelper, or the
        // identity check fails on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fea79e565b26d826f25b1db94d573cc7')");
      }

      // The helper calls this during destructive migration and then rebuilds the schema with
      // createAllTables. It drops the same 67 tables createAllTables creates, in the same order,
      // and their indexes go with them. room_master_table is left alone. IF EXISTS lets this run
      // on a file where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping a table whose children still exist is allowed. Every table is gone by the end
        // of the list, so no dangling reference survives the drop.
        _db.execSQL("DROP TABLE IF EXISTS `GetTrayDataResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `Guid`");
        _db.execSQL("DROP TABLE IF EXISTS `Statistics`");
        _db.execSQL("DROP TABLE IF EXISTS `GuidLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `MultipleSurveys`");
        _db.execSQL("DROP TABLE IF EXISTS `MultipleSurvey`");
        _db.execSQL("DROP TABLE IF EXISTS `MultipleSurveyActions`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskStatusIcon`");
        _db.execSQL("DROP TABLE IF EXISTS `SocialMedia`");
        _db.execSQL("DROP TABLE IF EXISTS `Languages`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        _db.execSQL("DROP TABLE IF EXISTS `Configuration`");
        _db.execSQL("DROP TABLE IF EXISTS `SurveyHeader`");
        _db.execSQL("DROP TABLE IF EXISTS `InputParameters`");
        _db.execSQL("DROP TABLE IF EXISTS `ValidationTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ValidationTables`");
        _db.execSQL("DROP TABLE IF EXISTS `ValidationTableItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TagValidation`");
        _db.execSQL("DROP TABLE IF EXISTS `TagValidations`");
        _db.execSQL("DROP TABLE IF EXISTS `TagValidationExpression`");
        _db.execSQL("DROP TABLE IF EXISTS `TagValidationAutoCorrection`");
        _db.execSQL("DROP TABLE IF EXISTS `Surveys`");
        _db.execSQL("DROP TABLE IF EXISTS `Survey`");
        _db.execSQL("DROP TABLE IF EXISTS `MenuSetItems`");
        _db.execSQL("DROP TABLE IF EXISTS `MenuSetItem`");
        _db.execSQL("DROP TABLE IF EXISTS `RepositoryFiles`");
        _db.execSQL("DROP TABLE IF EXISTS `SurveyLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `SurveyQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionTranslation`");
        _db.execSQL("DROP TABLE IF EXISTS `SubQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `SubQuestionTranslation`");
        _db.execSQL("DROP TABLE IF EXISTS `ClosedAnswer`");
        _db.execSQL("DROP TABLE IF EXISTS `Translation`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerNotify`");
        _db.execSQL("DROP TABLE IF EXISTS `NotifyPDA`");
        _db.execSQL("DROP TABLE IF EXISTS `NotifyEmail`");
        _db.execSQL("DROP TABLE IF EXISTS `NotifySMS`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionCommentLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionClosedAnswerGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionClosedAnswerGroupLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `SurveyStyle`");
        _db.execSQL("DROP TABLE IF EXISTS `StyleButton`");
        _db.execSQL("DROP TABLE IF EXISTS `StyleProgressBar`");
        _db.execSQL("DROP TABLE IF EXISTS `StyleSection`");
        _db.execSQL("DROP TABLE IF EXISTS `StyleBackground`");
        _db.execSQL("DROP TABLE IF EXISTS `StyleWorkingSpace`");
        _db.execSQL("DROP TABLE IF EXISTS `StyleQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `StyleLogo`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionGroupItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Sections`");
        _db.execSQL("DROP TABLE IF EXISTS `Section`");
        _db.execSQL("DROP TABLE IF EXISTS `SectionLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `ResponseObject`");
        _db.execSQL("DROP TABLE IF EXISTS `ResponseItem`");
        _db.execSQL("DROP TABLE IF EXISTS `ResponseItemFile`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticsCollected`");
        _db.execSQL("DROP TABLE IF EXISTS `MultipleResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `SurveyQuestionItemId`");
        _db.execSQL("DROP TABLE IF EXISTS `Task`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskUser`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskFile`");
        _db.execSQL("DROP TABLE IF EXISTS `UserPermissions`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskStepToSuccess`");
        _db.execSQL("DROP TABLE IF EXISTS `ExternalDataSource`");
        // mCallbacks may be null, hence the check. Each callback's onDestructiveMigration runs
        // only after every table is dropped, so a callback sees an empty schema and not a
        // half-dropped one.
        if (mCallbacks != null) {
          // The list size is read once into _size before looping. A callback that added to the
          // list during the loop would not be reached in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // The helper calls this after createAllTables on a new file, so the tables already exist
      // when callbacks run. Callbacks can write initial rows here, but onOpen has not yet switched
      // on foreign keys for this connection.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after any creation, migration and validation. The
      // order of steps matters. mDatabase is set first, so code reached from the tracker and the
      // callbacks uses this connection. Foreign keys are switched on next, and the tracker is
      // prepared before the callbacks run. A callback therefore sees cascades enforced and change
      // tracking in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection for the table names given in
        // createInvalidationTracker. Change notifications for observed queries depend on this
        // having run before the first write.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before migration statements alter tables. This
        // schema declares no FTS tables, and the shadow-table map in createInvalidationTracker is
        // empty, so there are normally none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because this schema has no FTS triggers to recreate after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table the entities expect against the real file. For every table it builds a
      // TableInfo from descriptions of the columns, foreign keys and indexes, and reads the live
      // one with TableInfo.read. It returns a failure at the first table that differs, naming that
      // table and its entity class, and tables after it are not checked. The checks continue in
      // onValidateSchema2 after ResponseItemFile.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 5 equals this table's column count. Every table below sizes its map the
        // same way, which only affects allocation, not the result.
        final HashMap<String, TableInfo.Column> _columnsGetTrayDataResponse = new HashMap<String, TableInfo.Column>(5);
        // The arguments are column name, declared type, notNull, primary-key position and default
        // value. id has position 1 and every other column has 0. notNull is false throughout
        // because no CREATE statement declares NOT NULL, and a difference in that flag would fail
        // validation.
        _columnsGetTrayDataResponse.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGetTrayDataResponse.put("guidLocationDbId", new TableInfo.Column("guidLocationDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGetTrayDataResponse.put("localCurrentTime", new TableInfo.Column("localCurrentTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGetTrayDataResponse.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGetTrayDataResponse.put("localCurrentTimeString", new TableInfo.Column("localCurrentTimeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These are empty sets, not null. TableInfo equality then requires the live table to have
        // no foreign keys or indexes either, so an index added only in SQL makes this check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGetTrayDataResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGetTrayDataResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGetTrayDataResponse = new TableInfo("GetTrayDataResponse", _columnsGetTrayDataResponse, _foreignKeysGetTrayDataResponse, _indicesGetTrayDataResponse);
        final TableInfo _existingGetTrayDataResponse = TableInfo.read(_db, "GetTrayDataResponse");
        // equals compares the table name, columns, foreign keys and indexes. The first mismatch
        // returns at once, so a file with several damaged tables reports only the first in this
        // order.
        if (! _infoGetTrayDataResponse.equals(_existingGetTrayDataResponse)) {
          // The message prints the expected description, then the one found, which shows the
          // differing column, type, key or index side by side. The return value false is what
          // marks the file as unusable.
          return new RoomOpenHelper.ValidationResult(false, "GetTrayDataResponse(pl.selvario.echeckme.webservice.model.domain.GetTrayDataResponse).\n"
                  + " Expected:\n" + _infoGetTrayDataResponse + "\n"
                  + " Found:\n" + _existingGetTrayDataResponse);
        }
        // Guid has no foreign keys or indexes, so both sets stay empty, and the live table must
        // have none either.
        final HashMap<String, TableInfo.Column> _columnsGuid = new HashMap<String, TableInfo.Column>(4);
        _columnsGuid.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuid.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuid.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuid.put("accountGuid", new TableInfo.Column("accountGuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuid = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuid = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuid = new TableInfo("Guid", _columnsGuid, _foreignKeysGuid, _indicesGuid);
        final TableInfo _existingGuid = TableInfo.read(_db, "Guid");
        if (! _infoGuid.equals(_existingGuid)) {
          return new RoomOpenHelper.ValidationResult(false, "Guid(pl.selvario.echeckme.webservice.model.domain.Guid).\n"
                  + " Expected:\n" + _infoGuid + "\n"
                  + " Found:\n" + _existingGuid);
        }
        // Statistics is described with three columns. delta is an INTEGER, so a REAL declaration
        // in the file would fail here.
        final HashMap<String, TableInfo.Column> _columnsStatistics = new HashMap<String, TableInfo.Column>(3);
        _columnsStatistics.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("guidLocationDbId", new TableInfo.Column("guidLocationDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatistics.put("delta", new TableInfo.Column("delta", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatistics = new TableInfo("Statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final TableInfo _existingStatistics = TableInfo.read(_db, "Statistics");
        if (! _infoStatistics.equals(_existingStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "Statistics(pl.selvario.echeckme.webservice.model.domain.Statistics).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        // GuidLocation's two id columns are plain INTEGER entries with position 0; neither is part
        // of the primary key.
        final HashMap<String, TableInfo.Column> _columnsGuidLocation = new HashMap<String, TableInfo.Column>(3);
        _columnsGuidLocation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidLocation.put("guidDbId", new TableInfo.Column("guidDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGuidLocation.put("guidLocationDbId", new TableInfo.Column("guidLocationDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuidLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuidLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuidLocation = new TableInfo("GuidLocation", _columnsGuidLocation, _foreignKeysGuidLocation, _indicesGuidLocation);
        final TableInfo _existingGuidLocation = TableInfo.read(_db, "GuidLocation");
        if (! _infoGuidLocation.equals(_existingGuidLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "GuidLocation(pl.selvario.echeckme.webservice.model.domain.GuidLocation).\n"
                  + " Expected:\n" + _infoGuidLocation + "\n"
                  + " Found:\n" + _existingGuidLocation);
        }
        // Location keeps surveyMode as INTEGER, the same type as the column of that name in
        // MultipleSurveys, but the two are checked separately.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(5);
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("guidDbId", new TableInfo.Column("guidDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("surveyMode", new TableInfo.Column("surveyMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "Location");
        if (! _infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "Location(pl.selvario.echeckme.webservice.model.domain.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Capacity 20 for twenty columns. getTrayDataDbId is listed last, as in the CREATE
        // statement, although order does not matter for a comparison keyed by name.
        final HashMap<String, TableInfo.Column> _columnsMultipleSurveys = new HashMap<String, TableInfo.Column>(20);
        _columnsMultipleSurveys.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("roundedEdges", new TableInfo.Column("roundedEdges", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("backgroundFileId", new TableInfo.Column("backgroundFileId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("backgroundLayout", new TableInfo.Column("backgroundLayout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("isAutoOpen", new TableInfo.Column("isAutoOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("promptLoc", new TableInfo.Column("promptLoc", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("surveyMode", new TableInfo.Column("surveyMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("buttonColor", new TableInfo.Column("buttonColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("fontColor", new TableInfo.Column("fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("font", new TableInfo.Column("font", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("fontSize", new TableInfo.Column("fontSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("showLastSurveys", new TableInfo.Column("showLastSurveys", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("lastUpdateTimestamp", new TableInfo.Column("lastUpdateTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("workType", new TableInfo.Column("workType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveys.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultipleSurveys = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. So "CASCADE" comes before "NO ACTION", the reverse of
        // the SQL text ON UPDATE NO ACTION ON DELETE CASCADE. Swapping the two strings makes the
        // comparison fail for this table.
        _foreignKeysMultipleSurveys.add(new TableInfo.ForeignKey("GetTrayDataResponse", "CASCADE", "NO ACTION", Arrays.asList("getTrayDataDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMultipleSurveys = new HashSet<TableInfo.Index>(2);
        // The Index arguments are name, unique flag and column list. Both the non-unique
        // foreign-key index and the unique id index are required, and the set is sized 2 to hold
        // them.
        _indicesMultipleSurveys.add(new TableInfo.Index("index_MultipleSurveys_getTrayDataDbId", false, Arrays.asList("getTrayDataDbId")));
        _indicesMultipleSurveys.add(new TableInfo.Index("index_MultipleSurveys_id", true, Arrays.asList("id")));
        final TableInfo _infoMultipleSurveys = new TableInfo("MultipleSurveys", _columnsMultipleSurveys, _foreignKeysMultipleSurveys, _indicesMultipleSurveys);
        final TableInfo _existingMultipleSurveys = TableInfo.read(_db, "MultipleSurveys");
        if (! _infoMultipleSurveys.equals(_existingMultipleSurveys)) {
          return new RoomOpenHelper.ValidationResult(false, "MultipleSurveys(pl.selvario.echeckme.webservice.model.domain.MultipleSurveys).\n"
                  + " Expected:\n" + _infoMultipleSurveys + "\n"
                  + " Found:\n" + _existingMultipleSurveys);
        }
        // MultipleSurvey's position and size columns are described as REAL, matching its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsMultipleSurvey = new HashMap<String, TableInfo.Column>(9);
        _columnsMultipleSurvey.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("multipleSurveysDbId", new TableInfo.Column("multipleSurveysDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("surveyId", new TableInfo.Column("surveyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("buttonFileId", new TableInfo.Column("buttonFileId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurvey.put("isBackOnFirstPageEnabled", new TableInfo.Column("isBackOnFirstPageEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultipleSurvey = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign-key shape as above, but it points at MultipleSurveys through
        // multipleSurveysDbId. MultipleSurveyActions declares the identical key, so both children
        // cascade from one parent.
        _foreignKeysMultipleSurvey.add(new TableInfo.ForeignKey("MultipleSurveys", "CASCADE", "NO ACTION", Arrays.asList("multipleSurveysDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMultipleSurvey = new HashSet<TableInfo.Index>(2);
        _indicesMultipleSurvey.add(new TableInfo.Index("index_MultipleSurvey_multipleSurveysDbId", false, Arrays.asList("multipleSurveysDbId")));
        _indicesMultipleSurvey.add(new TableInfo.Index("index_MultipleSurvey_id", true, Arrays.asList("id")));
        final TableInfo _infoMultipleSurvey = new TableInfo("MultipleSurvey", _columnsMultipleSurvey, _foreignKeysMultipleSurvey, _indicesMultipleSurvey);
        final TableInfo _existingMultipleSurvey = TableInfo.read(_db, "MultipleSurvey");
        if (! _infoMultipleSurvey.equals(_existingMultipleSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "MultipleSurvey(pl.selvario.echeckme.webservice.model.domain.MultipleSurvey).\n"
                  + " Expected:\n" + _infoMultipleSurvey + "\n"
                  + " Found:\n" + _existingMultipleSurvey);
        }
        // Thirteen columns, including four section*Order integers and REAL x, y, width and height.
        final HashMap<String, TableInfo.Column> _columnsMultipleSurveyActions = new HashMap<String, TableInfo.Column>(13);
        _columnsMultipleSurveyActions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("multipleSurveysDbId", new TableInfo.Column("multipleSurveysDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("sectionBarcodeOrder", new TableInfo.Column("sectionBarcodeOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("sectionSurveysOrder", new TableInfo.Column("sectionSurveysOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("sectionTasksOrder", new TableInfo.Column("sectionTasksOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("sectionTaskQueueOrder", new TableInfo.Column("sectionTaskQueueOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("fileId", new TableInfo.Column("fileId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleSurveyActions.put("isBackOnFirstPageEnabled", new TableInfo.Column("isBackOnFirstPageEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultipleSurveyActions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMultipleSurveyActions.add(new TableInfo.ForeignKey("MultipleSurveys", "CASCADE", "NO ACTION", Arrays.asList("multipleSurveysDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMultipleSurveyActions = new HashSet<TableInfo.Index>(2);
        _indicesMultipleSurveyActions.add(new TableInfo.Index("index_MultipleSurveyActions_multipleSurveysDbId", false, Arrays.asList("multipleSurveysDbId")));
        _indicesMultipleSurveyActions.add(new TableInfo.Index("index_MultipleSurveyActions_id", true, Arrays.asList("id")));
        final TableInfo _infoMultipleSurveyActions = new TableInfo("MultipleSurveyActions", _columnsMultipleSurveyActions, _foreignKeysMultipleSurveyActions, _indicesMultipleSurveyActions);
        final TableInfo _existingMultipleSurveyActions = TableInfo.read(_db, "MultipleSurveyActions");
        if (! _infoMultipleSurveyActions.equals(_existingMultipleSurveyActions)) {
          // The entity class in the message is named in the singular while the table is
          // MultipleSurveyActions. Only the table name passed to TableInfo.read affects the
          // comparison.
          return new RoomOpenHelper.ValidationResult(false, "MultipleSurveyActions(pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction).\n"
                  + " Expected:\n" + _infoMultipleSurveyActions + "\n"
                  + " Found:\n" + _existingMultipleSurveyActions);
        }
        // No foreign keys and no indexes, matching the CREATE statement for TaskStatusIcon, whose
        // surveyActionsDbId is unconstrained.
        final HashMap<String, TableInfo.Column> _columnsTaskStatusIcon = new HashMap<String, TableInfo.Column>(4);
        _columnsTaskStatusIcon.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStatusIcon.put("surveyActionsDbId", new TableInfo.Column("surveyActionsDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStatusIcon.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStatusIcon.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskStatusIcon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskStatusIcon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskStatusIcon = new TableInfo("TaskStatusIcon", _columnsTaskStatusIcon, _foreignKeysTaskStatusIcon, _indicesTaskStatusIcon);
        final TableInfo _existingTaskStatusIcon = TableInfo.read(_db, "TaskStatusIcon");
        if (! _infoTaskStatusIcon.equals(_existingTaskStatusIcon)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskStatusIcon(pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon).\n"
                  + " Expected:\n" + _infoTaskStatusIcon + "\n"
                  + " Found:\n" + _existingTaskStatusIcon);
        }
        // Twelve columns and empty key and index sets, because SocialMedia's getTrayDataDbId is
        // unconstrained.
        final HashMap<String, TableInfo.Column> _columnsSocialMedia = new HashMap<String, TableInfo.Column>(12);
        _columnsSocialMedia.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("facebookStatus", new TableInfo.Column("facebookStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("facebookPageId", new TableInfo.Column("facebookPageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("facebookMode", new TableInfo.Column("facebookMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("twitterStatus", new TableInfo.Column("twitterStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("twitterLogin", new TableInfo.Column("twitterLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("twitterPostId", new TableInfo.Column("twitterPostId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("twitterMode", new TableInfo.Column("twitterMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("instagramStatus", new TableInfo.Column("instagramStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("instagramMode", new TableInfo.Column("instagramMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialMedia.put("instagramMediaId", new TableInfo.Column("instagramMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialMedia = new TableInfo("SocialMedia", _columnsSocialMedia, _foreignKeysSocialMedia, _indicesSocialMedia);
        final TableInfo _existingSocialMedia = TableInfo.read(_db, "SocialMedia");
        if (! _infoSocialMedia.equals(_existingSocialMedia)) {
          return new RoomOpenHelper.ValidationResult(false, "SocialMedia(pl.selvario.echeckme.webservice.model.domain.SocialMedia).\n"
                  + " Expected:\n" + _infoSocialMedia + "\n"
                  + " Found:\n" + _existingSocialMedia);
        }
        // Languages has empty sets; its link to the tray row is only a column value.
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguages.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("isModified", new TableInfo.Column("isModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguages = new TableInfo("Languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
        final TableInfo _existingLanguages = TableInfo.read(_db, "Languages");
        if (! _infoLanguages.equals(_existingLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "Languages(pl.selvario.echeckme.webservice.model.domain.Languages).\n"
                  + " Expected:\n" + _infoLanguages + "\n"
                  + " Found:\n" + _existingLanguages);
        }
        // Twenty-four columns, the same number used as the map capacity, listed in CREATE order.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(24);
        _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("languagesDbId", new TableInfo.Column("languagesDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("leftToRight", new TableInfo.Column("leftToRight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("endSurveyText", new TableInfo.Column("endSurveyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("backButtonText", new TableInfo.Column("backButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("nextButtonText", new TableInfo.Column("nextButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("skipButtonText", new TableInfo.Column("skipButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("saveButtonText", new TableInfo.Column("saveButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("backToSurveyText", new TableInfo.Column("backToSurveyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("cancelButtonText", new TableInfo.Column("cancelButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("dropDownListText", new TableInfo.Column("dropDownListText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("dropDownSearchText", new TableInfo.Column("dropDownSearchText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("surveyCompleteText", new TableInfo.Column("surveyCompleteText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("selectLanguageText", new TableInfo.Column("selectLanguageText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("takeSurveyAgainText", new TableInfo.Column("takeSurveyAgainText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("homeButtonText", new TableInfo.Column("homeButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("loginText", new TableInfo.Column("loginText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("passwordText", new TableInfo.Column("passwordText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("registerText", new TableInfo.Column("registerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("signInText", new TableInfo.Column("signInText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "Language(pl.selvario.echeckme.webservice.model.domain.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Configuration is the first table in this method with both a foreign key to
        // GetTrayDataResponse and the matching index pair.
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(6);
        _columnsConfiguration.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("isAuditsEnabled", new TableInfo.Column("isAuditsEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("isSurveysEnabled", new TableInfo.Column("isSurveysEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfiguration.put("isLoginRequired", new TableInfo.Column("isLoginRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysConfiguration.add(new TableInfo.ForeignKey("GetTrayDataResponse", "CASCADE", "NO ACTION", Arrays.asList("getTrayDataDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(2);
        _indicesConfiguration.add(new TableInfo.Index("index_Configuration_getTrayDataDbId", false, Arrays.asList("getTrayDataDbId")));
        _indicesConfiguration.add(new TableInfo.Index("index_Configuration_id", true, Arrays.asList("id")));
        final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "Configuration");
        if (! _infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "Configuration(pl.selvario.echeckme.webservice.model.domain.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        // SurveyHeader follows the same description shape as Configuration, with seven columns.
        final HashMap<String, TableInfo.Column> _columnsSurveyHeader = new HashMap<String, TableInfo.Column>(7);
        _columnsSurveyHeader.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyHeader.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyHeader.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyHeader.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyHeader.put("checklist", new TableInfo.Column("checklist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyHeader.put("surveyStatus", new TableInfo.Column("surveyStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyHeader.put("inputParametersEnabled", new TableInfo.Column("inputParametersEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyHeader = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSurveyHeader.add(new TableInfo.ForeignKey("GetTrayDataResponse", "CASCADE", "NO ACTION", Arrays.asList("getTrayDataDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyHeader = new HashSet<TableInfo.Index>(2);
        _indicesSurveyHeader.add(new TableInfo.Index("index_SurveyHeader_getTrayDataDbId", false, Arrays.asList("getTrayDataDbId")));
        _indicesSurveyHeader.add(new TableInfo.Index("index_SurveyHeader_id", true, Arrays.asList("id")));
        final TableInfo _infoSurveyHeader = new TableInfo("SurveyHeader", _columnsSurveyHeader, _foreignKeysSurveyHeader, _indicesSurveyHeader);
        final TableInfo _existingSurveyHeader = TableInfo.read(_db, "SurveyHeader");
        if (! _infoSurveyHeader.equals(_existingSurveyHeader)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyHeader(pl.selvario.echeckme.webservice.model.domain.SurveyHeader).\n"
                  + " Expected:\n" + _infoSurveyHeader + "\n"
                  + " Found:\n" + _existingSurveyHeader);
        }
        // InputParameters has five columns and no keys, since surveyDbId is unconstrained here.
        final HashMap<String, TableInfo.Column> _columnsInputParameters = new HashMap<String, TableInfo.Column>(5);
        _columnsInputParameters.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInputParameters.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInputParameters.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInputParameters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInputParameters.put("allowEmpty", new TableInfo.Column("allowEmpty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInputParameters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInputParameters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInputParameters = new TableInfo("InputParameters", _columnsInputParameters, _foreignKeysInputParameters, _indicesInputParameters);
        final TableInfo _existingInputParameters = TableInfo.read(_db, "InputParameters");
        if (! _infoInputParameters.equals(_existingInputParameters)) {
          return new RoomOpenHelper.ValidationResult(false, "InputParameters(pl.selvario.echeckme.webservice.model.domain.InputParameters).\n"
                  + " Expected:\n" + _infoInputParameters + "\n"
                  + " Found:\n" + _existingInputParameters);
        }
        // ValidationTable is described with a foreign key to ValidationTables. The validator does
        // not care that ValidationTables is checked right after it.
        final HashMap<String, TableInfo.Column> _columnsValidationTable = new HashMap<String, TableInfo.Column>(4);
        _columnsValidationTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTable.put("validationTablesDbId", new TableInfo.Column("validationTablesDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTable.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValidationTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysValidationTable.add(new TableInfo.ForeignKey("ValidationTables", "CASCADE", "NO ACTION", Arrays.asList("validationTablesDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesValidationTable = new HashSet<TableInfo.Index>(2);
        _indicesValidationTable.add(new TableInfo.Index("index_ValidationTable_validationTablesDbId", false, Arrays.asList("validationTablesDbId")));
        _indicesValidationTable.add(new TableInfo.Index("index_ValidationTable_id", true, Arrays.asList("id")));
        final TableInfo _infoValidationTable = new TableInfo("ValidationTable", _columnsValidationTable, _foreignKeysValidationTable, _indicesValidationTable);
        final TableInfo _existingValidationTable = TableInfo.read(_db, "ValidationTable");
        if (! _infoValidationTable.equals(_existingValidationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ValidationTable(pl.selvario.echeckme.webservice.model.domain.ValidationTable).\n"
                  + " Expected:\n" + _infoValidationTable + "\n"
                  + " Found:\n" + _existingValidationTable);
        }
        // ValidationTables is the middle level of its chain: it has one outgoing key to
        // GetTrayDataResponse and two indexes.
        final HashMap<String, TableInfo.Column> _columnsValidationTables = new HashMap<String, TableInfo.Column>(3);
        _columnsValidationTables.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTables.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTables.put("isModified", new TableInfo.Column("isModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValidationTables = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysValidationTables.add(new TableInfo.ForeignKey("GetTrayDataResponse", "CASCADE", "NO ACTION", Arrays.asList("getTrayDataDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesValidationTables = new HashSet<TableInfo.Index>(2);
        _indicesValidationTables.add(new TableInfo.Index("index_ValidationTables_getTrayDataDbId", false, Arrays.asList("getTrayDataDbId")));
        _indicesValidationTables.add(new TableInfo.Index("index_ValidationTables_id", true, Arrays.asList("id")));
        final TableInfo _infoValidationTables = new TableInfo("ValidationTables", _columnsValidationTables, _foreignKeysValidationTables, _indicesValidationTables);
        final TableInfo _existingValidationTables = TableInfo.read(_db, "ValidationTables");
        if (! _infoValidationTables.equals(_existingValidationTables)) {
          return new RoomOpenHelper.ValidationResult(false, "ValidationTables(pl.selvario.echeckme.webservice.model.domain.ValidationTables).\n"
                  + " Expected:\n" + _infoValidationTables + "\n"
                  + " Found:\n" + _existingValidationTables);
        }
        // Nine columns, including the capitalised Status entry, which keeps the exact spelling the
        // CREATE statement uses.
        final HashMap<String, TableInfo.Column> _columnsValidationTableItem = new HashMap<String, TableInfo.Column>(9);
        _columnsValidationTableItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("validationTableDbId", new TableInfo.Column("validationTableDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsValidationTableItem.put("imageFileName", new TableInfo.Column("imageFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValidationTableItem = new HashSet<TableInfo.ForeignKey>(0);
        // One index and no foreign key. The set holds only the validationTableDbId index with
        // unique false, so the live table must have exactly that and no unique id index.
        final HashSet<TableInfo.Index> _indicesValidationTableItem = new HashSet<TableInfo.Index>(1);
        _indicesValidationTableItem.add(new TableInfo.Index("index_ValidationTableItem_validationTableDbId", false, Arrays.asList("validationTableDbId")));
        final TableInfo _infoValidationTableItem = new TableInfo("ValidationTableItem", _columnsValidationTableItem, _foreignKeysValidationTableItem, _indicesValidationTableItem);
        final TableInfo _existingValidationTableItem = TableInfo.read(_db, "ValidationTableItem");
        if (! _infoValidationTableItem.equals(_existingValidationTableItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ValidationTableItem(pl.selvario.echeckme.webservice.model.domain.ValidationTableItem).\n"
                  + " Expected:\n" + _infoValidationTableItem + "\n"
                  + " Found:\n" + _existingValidationTableItem);
        }
        // TagValidation mirrors ValidationTable: a foreign key to its plural parent plus the index
        // pair.
        final HashMap<String, TableInfo.Column> _columnsTagValidation = new HashMap<String, TableInfo.Column>(5);
        _columnsTagValidation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidation.put("tagValidationsDbId", new TableInfo.Column("tagValidationsDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidation.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidation.put("keyboardType", new TableInfo.Column("keyboardType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagValidation = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTagValidation.add(new TableInfo.ForeignKey("TagValidations", "CASCADE", "NO ACTION", Arrays.asList("tagValidationsDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTagValidation = new HashSet<TableInfo.Index>(2);
        _indicesTagValidation.add(new TableInfo.Index("index_TagValidation_tagValidationsDbId", false, Arrays.asList("tagValidationsDbId")));
        _indicesTagValidation.add(new TableInfo.Index("index_TagValidation_id", true, Arrays.asList("id")));
        final TableInfo _infoTagValidation = new TableInfo("TagValidation", _columnsTagValidation, _foreignKeysTagValidation, _indicesTagValidation);
        final TableInfo _existingTagValidation = TableInfo.read(_db, "TagValidation");
        if (! _infoTagValidation.equals(_existingTagValidation)) {
          return new RoomOpenHelper.ValidationResult(false, "TagValidation(pl.selvario.echeckme.webservice.model.domain.TagValidation).\n"
                  + " Expected:\n" + _infoTagValidation + "\n"
                  + " Found:\n" + _existingTagValidation);
        }
        // TagValidations mirrors ValidationTables, with a foreign key to GetTrayDataResponse.
        final HashMap<String, TableInfo.Column> _columnsTagValidations = new HashMap<String, TableInfo.Column>(3);
        _columnsTagValidations.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidations.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidations.put("isModified", new TableInfo.Column("isModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagValidations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTagValidations.add(new TableInfo.ForeignKey("GetTrayDataResponse", "CASCADE", "NO ACTION", Arrays.asList("getTrayDataDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTagValidations = new HashSet<TableInfo.Index>(2);
        _indicesTagValidations.add(new TableInfo.Index("index_TagValidations_getTrayDataDbId", false, Arrays.asList("getTrayDataDbId")));
        _indicesTagValidations.add(new TableInfo.Index("index_TagValidations_id", true, Arrays.asList("id")));
        final TableInfo _infoTagValidations = new TableInfo("TagValidations", _columnsTagValidations, _foreignKeysTagValidations, _indicesTagValidations);
        final TableInfo _existingTagValidations = TableInfo.read(_db, "TagValidations");
        if (! _infoTagValidations.equals(_existingTagValidations)) {
          return new RoomOpenHelper.ValidationResult(false, "TagValidations(pl.selvario.echeckme.webservice.model.domain.TagValidations).\n"
                  + " Expected:\n" + _infoTagValidations + "\n"
                  + " Found:\n" + _existingTagValidations);
        }
        // TagValidationExpression has no keys or indexes; tagValidationDbId is a plain column.
        final HashMap<String, TableInfo.Column> _columnsTagValidationExpression = new HashMap<String, TableInfo.Column>(4);
        _columnsTagValidationExpression.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidationExpression.put("tagValidationDbId", new TableInfo.Column("tagValidationDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidationExpression.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidationExpression.put("regex", new TableInfo.Column("regex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagValidationExpression = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagValidationExpression = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagValidationExpression = new TableInfo("TagValidationExpression", _columnsTagValidationExpression, _foreignKeysTagValidationExpression, _indicesTagValidationExpression);
        final TableInfo _existingTagValidationExpression = TableInfo.read(_db, "TagValidationExpression");
        if (! _infoTagValidationExpression.equals(_existingTagValidationExpression)) {
          return new RoomOpenHelper.ValidationResult(false, "TagValidationExpression(pl.selvario.echeckme.webservice.model.domain.TagValidationExpression).\n"
                  + " Expected:\n" + _infoTagValidationExpression + "\n"
                  + " Found:\n" + _existingTagValidationExpression);
        }
        // TagValidationAutoCorrection has five columns and, like the expression table, no
        // constraints.
        final HashMap<String, TableInfo.Column> _columnsTagValidationAutoCorrection = new HashMap<String, TableInfo.Column>(5);
        _columnsTagValidationAutoCorrection.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidationAutoCorrection.put("tagValidationDbId", new TableInfo.Column("tagValidationDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidationAutoCorrection.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidationAutoCorrection.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTagValidationAutoCorrection.put("replacement", new TableInfo.Column("replacement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagValidationAutoCorrection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagValidationAutoCorrection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagValidationAutoCorrection = new TableInfo("TagValidationAutoCorrection", _columnsTagValidationAutoCorrection, _foreignKeysTagValidationAutoCorrection, _indicesTagValidationAutoCorrection);
        final TableInfo _existingTagValidationAutoCorrection = TableInfo.read(_db, "TagValidationAutoCorrection");
        if (! _infoTagValidationAutoCorrection.equals(_existingTagValidationAutoCorrection)) {
          return new RoomOpenHelper.ValidationResult(false, "TagValidationAutoCorrection(pl.selvario.echeckme.webservice.model.domain.TagValidationAutoCorrection).\n"
                  + " Expected:\n" + _infoTagValidationAutoCorrection + "\n"
                  + " Found:\n" + _existingTagValidationAutoCorrection);
        }
        // Surveys has empty sets, because its link to the tray row is not a foreign key.
        final HashMap<String, TableInfo.Column> _columnsSurveys = new HashMap<String, TableInfo.Column>(3);
        _columnsSurveys.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("getTrayDataDbId", new TableInfo.Column("getTrayDataDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveys.put("isModified", new TableInfo.Column("isModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveys = new TableInfo("Surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
        final TableInfo _existingSurveys = TableInfo.read(_db, "Surveys");
        if (! _infoSurveys.equals(_existingSurveys)) {
          return new RoomOpenHelper.ValidationResult(false, "Surveys(pl.selvario.echeckme.webservice.model.domain.Surveys).\n"
                  + " Expected:\n" + _infoSurveys + "\n"
                  + " Found:\n" + _existingSurveys);
        }
        // Survey has empty foreign-key and index sets even though five tables reference it. Only a
        // table's own outgoing keys and its own indexes are part of its description.
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(25);
        _columnsSurvey.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("surveysDbId", new TableInfo.Column("surveysDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("firstQuestionId", new TableInfo.Column("firstQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("surveyMaxQuestionIndex", new TableInfo.Column("surveyMaxQuestionIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("surveyLocationId", new TableInfo.Column("surveyLocationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("surveyStatus", new TableInfo.Column("surveyStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("isChecklist", new TableInfo.Column("isChecklist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("canBeSaved", new TableInfo.Column("canBeSaved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("isEMenu", new TableInfo.Column("isEMenu", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("showPageList", new TableInfo.Column("showPageList", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("showHomeBtn", new TableInfo.Column("showHomeBtn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("loopSurvey", new TableInfo.Column("loopSurvey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("notifyTemplate", new TableInfo.Column("notifyTemplate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("isPagesRandom", new TableInfo.Column("isPagesRandom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("randomPagesCount", new TableInfo.Column("randomPagesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("multipleSurveysId", new TableInfo.Column("multipleSurveysId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("alertsLanguageId", new TableInfo.Column("alertsLanguageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("auditMaxAllowedCriticalFails", new TableInfo.Column("auditMaxAllowedCriticalFails", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("showTimer", new TableInfo.Column("showTimer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("inputParametersEnabled", new TableInfo.Column("inputParametersEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("headerReplacement", new TableInfo.Column("headerReplacement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("Survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(_db, "Survey");
        if (! _infoSurvey.equals(_existingSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "Survey(pl.selvario.echeckme.webservice.model.domain.Survey).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        // MenuSetItems has a foreign key to Survey and the usual index pair.
        final HashMap<String, TableInfo.Column> _columnsMenuSetItems = new HashMap<String, TableInfo.Column>(3);
        _columnsMenuSetItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItems.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItems.put("menuSetId", new TableInfo.Column("menuSetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuSetItems = new HashSet<TableInfo.ForeignKey>(1);
        // References Survey with a CASCADE delete, the pattern shared by the five direct children
        // of Survey.
        _foreignKeysMenuSetItems.add(new TableInfo.ForeignKey("Survey", "CASCADE", "NO ACTION", Arrays.asList("surveyDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMenuSetItems = new HashSet<TableInfo.Index>(2);
        _indicesMenuSetItems.add(new TableInfo.Index("index_MenuSetItems_surveyDbId", false, Arrays.asList("surveyDbId")));
        _indicesMenuSetItems.add(new TableInfo.Index("index_MenuSetItems_id", true, Arrays.asList("id")));
        final TableInfo _infoMenuSetItems = new TableInfo("MenuSetItems", _columnsMenuSetItems, _foreignKeysMenuSetItems, _indicesMenuSetItems);
        final TableInfo _existingMenuSetItems = TableInfo.read(_db, "MenuSetItems");
        if (! _infoMenuSetItems.equals(_existingMenuSetItems)) {
          return new RoomOpenHelper.ValidationResult(false, "MenuSetItems(pl.selvario.echeckme.webservice.model.domain.MenuSetItems).\n"
                  + " Expected:\n" + _infoMenuSetItems + "\n"
                  + " Found:\n" + _existingMenuSetItems);
        }
        // MenuSetItem has twelve columns and no keys, even though it carries surveyDbId and
        // menuSetId.
        final HashMap<String, TableInfo.Column> _columnsMenuSetItem = new HashMap<String, TableInfo.Column>(12);
        _columnsMenuSetItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("menuSetId", new TableInfo.Column("menuSetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("item", new TableInfo.Column("item", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("logoINFFileId", new TableInfo.Column("logoINFFileId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("documentTemplateId", new TableInfo.Column("documentTemplateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("documentTemplateContentType", new TableInfo.Column("documentTemplateContentType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("listOrder", new TableInfo.Column("listOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuSetItem.put("fileCategoryId", new TableInfo.Column("fileCategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuSetItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuSetItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuSetItem = new TableInfo("MenuSetItem", _columnsMenuSetItem, _foreignKeysMenuSetItem, _indicesMenuSetItem);
        final TableInfo _existingMenuSetItem = TableInfo.read(_db, "MenuSetItem");
        if (! _infoMenuSetItem.equals(_existingMenuSetItem)) {
          return new RoomOpenHelper.ValidationResult(false, "MenuSetItem(pl.selvario.echeckme.webservice.model.domain.MenuSetItem).\n"
                  + " Expected:\n" + _infoMenuSetItem + "\n"
                  + " Found:\n" + _existingMenuSetItem);
        }
        // RepositoryFiles is described with apiId and categoryId as TEXT, the only TEXT apiId in
        // the schema.
        final HashMap<String, TableInfo.Column> _columnsRepositoryFiles = new HashMap<String, TableInfo.Column>(6);
        _columnsRepositoryFiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepositoryFiles.put("apiId", new TableInfo.Column("apiId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepositoryFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepositoryFiles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepositoryFiles.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepositoryFiles.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepositoryFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepositoryFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRepositoryFiles = new TableInfo("RepositoryFiles", _columnsRepositoryFiles, _foreignKeysRepositoryFiles, _indicesRepositoryFiles);
        final TableInfo _existingRepositoryFiles = TableInfo.read(_db, "RepositoryFiles");
        if (! _infoRepositoryFiles.equals(_existingRepositoryFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "RepositoryFiles(pl.selvario.echeckme.webservice.model.domain.RepositoryFiles).\n"
                  + " Expected:\n" + _infoRepositoryFiles + "\n"
                  + " Found:\n" + _existingRepositoryFiles);
        }
        // SurveyLanguage has twenty columns and no constraints.
        final HashMap<String, TableInfo.Column> _columnsSurveyLanguage = new HashMap<String, TableInfo.Column>(20);
        _columnsSurveyLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("backButtonText", new TableInfo.Column("backButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("nextButtonText", new TableInfo.Column("nextButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("endSurveyText", new TableInfo.Column("endSurveyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("backToSurveyText", new TableInfo.Column("backToSurveyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("takeSurveyAgainText", new TableInfo.Column("takeSurveyAgainText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("homeButtonText", new TableInfo.Column("homeButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("loginText", new TableInfo.Column("loginText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("passwordText", new TableInfo.Column("passwordText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("registerText", new TableInfo.Column("registerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("signInText", new TableInfo.Column("signInText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("validateButtonText", new TableInfo.Column("validateButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("redeemButtonText", new TableInfo.Column("redeemButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("voucherNotFoundText", new TableInfo.Column("voucherNotFoundText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("voucherAlreadyRedeemedText", new TableInfo.Column("voucherAlreadyRedeemedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("voucherExpiredText", new TableInfo.Column("voucherExpiredText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyLanguage.put("voucherRedeemedText", new TableInfo.Column("voucherRedeemedText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyLanguage = new TableInfo("SurveyLanguage", _columnsSurveyLanguage, _foreignKeysSurveyLanguage, _indicesSurveyLanguage);
        final TableInfo _existingSurveyLanguage = TableInfo.read(_db, "SurveyLanguage");
        if (! _infoSurveyLanguage.equals(_existingSurveyLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyLanguage(pl.selvario.echeckme.webservice.model.domain.SurveyLanguage).\n"
                  + " Expected:\n" + _infoSurveyLanguage + "\n"
                  + " Found:\n" + _existingSurveyLanguage);
        }
        // Capacity 64 for sixty-four columns. The map is keyed by name, so a column added to the
        // CREATE statement but not here, or the reverse, fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestion = new HashMap<String, TableInfo.Column>(64);
        _columnsSurveyQuestion.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("email", new TableInfo.Column("email", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("defaultGUI", new TableInfo.Column("defaultGUI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("isNumbered", new TableInfo.Column("isNumbered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("promptType", new TableInfo.Column("promptType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("photoLimit", new TableInfo.Column("photoLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("questionIndex", new TableInfo.Column("questionIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("questionNumber", new TableInfo.Column("questionNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("openTypeHeight", new TableInfo.Column("openTypeHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("questionTypeId", new TableInfo.Column("questionTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("openTypeSize", new TableInfo.Column("openTypeSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("afterFileName", new TableInfo.Column("afterFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("answerGroupGUI", new TableInfo.Column("answerGroupGUI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("isMultipleAnswer", new TableInfo.Column("isMultipleAnswer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("answerIsGraphic", new TableInfo.Column("answerIsGraphic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("defaultAnswerId", new TableInfo.Column("defaultAnswerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("beforeFileName", new TableInfo.Column("beforeFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("tagValidationId", new TableInfo.Column("tagValidationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("answerIsGrouped", new TableInfo.Column("answerIsGrouped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("answerGraphicGUI", new TableInfo.Column("answerGraphicGUI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("promptClearValue", new TableInfo.Column("promptClearValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("closedAnswerWidth", new TableInfo.Column("closedAnswerWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("promptDisplayType", new TableInfo.Column("promptDisplayType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("promptImageWidth", new TableInfo.Column("promptImageWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("commentDefaultGUI", new TableInfo.Column("commentDefaultGUI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("promptDisplayPlace", new TableInfo.Column("promptDisplayPlace", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("nextQuestionNumber", new TableInfo.Column("nextQuestionNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("answerIsRandomized", new TableInfo.Column("answerIsRandomized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("questionCommentType", new TableInfo.Column("questionCommentType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("questionCommentHeight", new TableInfo.Column("questionCommentHeight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("multipleAnswerWidth", new TableInfo.Column("multipleAnswerWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("nextSurveyQuestionId", new TableInfo.Column("nextSurveyQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("commentIsTickToOpen", new TableInfo.Column("commentIsTickToOpen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("multipleQuestionWidth", new TableInfo.Column("multipleQuestionWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("multipleAnswerLocation", new TableInfo.Column("multipleAnswerLocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("defaultOpenAnswerText", new TableInfo.Column("defaultOpenAnswerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("promptValidationTableId", new TableInfo.Column("promptValidationTableId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("answerIsWeighted", new TableInfo.Column("answerIsWeighted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("promptDependSQIds", new TableInfo.Column("promptDependSQIds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("contentType", new TableInfo.Column("contentType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("closedAnswerGraphicsWidth", new TableInfo.Column("closedAnswerGraphicsWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("closedAnswerAlignment", new TableInfo.Column("closedAnswerAlignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("formX", new TableInfo.Column("formX", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("formKeepWithPrev", new TableInfo.Column("formKeepWithPrev", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("formWidth", new TableInfo.Column("formWidth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("isEMenu", new TableInfo.Column("isEMenu", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("hasTask", new TableInfo.Column("hasTask", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("loyaltyField", new TableInfo.Column("loyaltyField", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("openAnswerMinValue", new TableInfo.Column("openAnswerMinValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("openAnswerMaxValue", new TableInfo.Column("openAnswerMaxValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("questionId", new TableInfo.Column("questionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("textDescriptionCollapsedAtStartType", new TableInfo.Column("textDescriptionCollapsedAtStartType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("infExternalDataSourceId", new TableInfo.Column("infExternalDataSourceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("isExternalDataSourceParam", new TableInfo.Column("isExternalDataSourceParam", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("externalDataSourceUseCase", new TableInfo.Column("externalDataSourceUseCase", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("parameterName", new TableInfo.Column("parameterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("parameterDefaultValueType", new TableInfo.Column("parameterDefaultValueType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("loginCorrectNextSurveySectionId", new TableInfo.Column("loginCorrectNextSurveySectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("loginInvalidNextSurveySectionId", new TableInfo.Column("loginInvalidNextSurveySectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestion = new HashSet<TableInfo.ForeignKey>(1);
        // SurveyQuestion depends on Survey through surveyDbId, the same cascade shape as
        // MenuSetItems.
        _foreignKeysSurveyQuestion.add(new TableInfo.ForeignKey("Survey", "CASCADE", "NO ACTION", Arrays.asList("surveyDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyQuestion = new HashSet<TableInfo.Index>(2);
        _indicesSurveyQuestion.add(new TableInfo.Index("index_SurveyQuestion_surveyDbId", false, Arrays.asList("surveyDbId")));
        _indicesSurveyQuestion.add(new TableInfo.Index("index_SurveyQuestion_id", true, Arrays.asList("id")));
        final TableInfo _infoSurveyQuestion = new TableInfo("SurveyQuestion", _columnsSurveyQuestion, _foreignKeysSurveyQuestion, _indicesSurveyQuestion);
        final TableInfo _existingSurveyQuestion = TableInfo.read(_db, "SurveyQuestion");
        if (! _infoSurveyQuestion.equals(_existingSurveyQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyQuestion(pl.selvario.echeckme.webservice.model.domain.SurveyQuestion).\n"
                  + " Expected:\n" + _infoSurveyQuestion + "\n"
                  + " Found:\n" + _existingSurveyQuestion);
        }
        // QuestionTranslation has six columns and no keys; questionDbId is unconstrained.
        final HashMap<String, TableInfo.Column> _columnsQuestionTranslation = new HashMap<String, TableInfo.Column>(6);
        _columnsQuestionTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTranslation.put("questionDbId", new TableInfo.Column("questionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTranslation.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTranslation.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTranslation.put("htmlDescription", new TableInfo.Column("htmlDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionTranslation.put("detailedDescription", new TableInfo.Column("detailedDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionTranslation = new TableInfo("QuestionTranslation", _columnsQuestionTranslation, _foreignKeysQuestionTranslation, _indicesQuestionTranslation);
        final TableInfo _existingQuestionTranslation = TableInfo.read(_db, "QuestionTranslation");
        if (! _infoQuestionTranslation.equals(_existingQuestionTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionTranslation(pl.selvario.echeckme.webservice.model.domain.QuestionTranslation).\n"
                  + " Expected:\n" + _infoQuestionTranslation + "\n"
                  + " Found:\n" + _existingQuestionTranslation);
        }
        // SubQuestion has nine columns; factor is described as REAL.
        final HashMap<String, TableInfo.Column> _columnsSubQuestion = new HashMap<String, TableInfo.Column>(9);
        _columnsSubQuestion.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("questionDbId", new TableInfo.Column("questionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("isCommentQuestionItem", new TableInfo.Column("isCommentQuestionItem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("questionItemId", new TableInfo.Column("questionItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("isCritical", new TableInfo.Column("isCritical", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestion.put("factor", new TableInfo.Column("factor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubQuestion = new HashSet<TableInfo.ForeignKey>(1);
        // SubQuestion, ClosedAnswer and QuestionClosedAnswerGroup each declare a key of this shape
        // to SurveyQuestion through questionDbId.
        _foreignKeysSubQuestion.add(new TableInfo.ForeignKey("SurveyQuestion", "CASCADE", "NO ACTION", Arrays.asList("questionDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSubQuestion = new HashSet<TableInfo.Index>(2);
        _indicesSubQuestion.add(new TableInfo.Index("index_SubQuestion_questionDbId", false, Arrays.asList("questionDbId")));
        _indicesSubQuestion.add(new TableInfo.Index("index_SubQuestion_id", true, Arrays.asList("id")));
        final TableInfo _infoSubQuestion = new TableInfo("SubQuestion", _columnsSubQuestion, _foreignKeysSubQuestion, _indicesSubQuestion);
        final TableInfo _existingSubQuestion = TableInfo.read(_db, "SubQuestion");
        if (! _infoSubQuestion.equals(_existingSubQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "SubQuestion(pl.selvario.echeckme.webservice.model.domain.SubQuestion).\n"
                  + " Expected:\n" + _infoSubQuestion + "\n"
                  + " Found:\n" + _existingSubQuestion);
        }
        // SubQuestionTranslation has no constraints; subQuestionDbId is a plain column.
        final HashMap<String, TableInfo.Column> _columnsSubQuestionTranslation = new HashMap<String, TableInfo.Column>(5);
        _columnsSubQuestionTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestionTranslation.put("subQuestionDbId", new TableInfo.Column("subQuestionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestionTranslation.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestionTranslation.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubQuestionTranslation.put("detailedDescription", new TableInfo.Column("detailedDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubQuestionTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubQuestionTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubQuestionTranslation = new TableInfo("SubQuestionTranslation", _columnsSubQuestionTranslation, _foreignKeysSubQuestionTranslation, _indicesSubQuestionTranslation);
        final TableInfo _existingSubQuestionTranslation = TableInfo.read(_db, "SubQuestionTranslation");
        if (! _infoSubQuestionTranslation.equals(_existingSubQuestionTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "SubQuestionTranslation(pl.selvario.echeckme.webservice.model.domain.SubQuestionTranslation).\n"
                  + " Expected:\n" + _infoSubQuestionTranslation + "\n"
                  + " Found:\n" + _existingSubQuestionTranslation);
        }
        // ClosedAnswer has eighteen columns, sized accordingly.
        final HashMap<String, TableInfo.Column> _columnsClosedAnswer = new HashMap<String, TableInfo.Column>(18);
        _columnsClosedAnswer.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("questionDbId", new TableInfo.Column("questionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("answerId", new TableInfo.Column("answerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // x, y, width and height are INTEGER for ClosedAnswer, unlike the REAL columns in
        // MultipleSurvey, and each table is held to its own types.
        _columnsClosedAnswer.put("x", new TableInfo.Column("x", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("y", new TableInfo.Column("y", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("isCommentAnswer", new TableInfo.Column("isCommentAnswer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("pictureFileName", new TableInfo.Column("pictureFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("emoticonFileName", new TableInfo.Column("emoticonFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("nextSurveyQuestionId", new TableInfo.Column("nextSurveyQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("nextSectionId", new TableInfo.Column("nextSectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("hasNotify", new TableInfo.Column("hasNotify", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClosedAnswer.put("fsPictureFilename", new TableInfo.Column("fsPictureFilename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClosedAnswer = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysClosedAnswer.add(new TableInfo.ForeignKey("SurveyQuestion", "CASCADE", "NO ACTION", Arrays.asList("questionDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesClosedAnswer = new HashSet<TableInfo.Index>(2);
        _indicesClosedAnswer.add(new TableInfo.Index("index_ClosedAnswer_questionDbId", false, Arrays.asList("questionDbId")));
        _indicesClosedAnswer.add(new TableInfo.Index("index_ClosedAnswer_id", true, Arrays.asList("id")));
        final TableInfo _infoClosedAnswer = new TableInfo("ClosedAnswer", _columnsClosedAnswer, _foreignKeysClosedAnswer, _indicesClosedAnswer);
        final TableInfo _existingClosedAnswer = TableInfo.read(_db, "ClosedAnswer");
        if (! _infoClosedAnswer.equals(_existingClosedAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "ClosedAnswer(pl.selvario.echeckme.webservice.model.domain.ClosedAnswer).\n"
                  + " Expected:\n" + _infoClosedAnswer + "\n"
                  + " Found:\n" + _existingClosedAnswer);
        }
        // Translation has five columns and no keys; closedAnswerDbId is unconstrained.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(5);
        _columnsTranslation.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("closedAnswerDbId", new TableInfo.Column("closedAnswerDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation = new TableInfo("Translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(_db, "Translation");
        if (! _infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "Translation(pl.selvario.echeckme.webservice.model.domain.Translation).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        final HashMap<String, TableInfo.Column> _columnsAnswerNotify = new HashMap<String, TableInfo.Column>(3);
        _columnsAnswerNotify.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerNotify.put("closedAnswerDbId", new TableInfo.Column("closedAnswerDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerNotify.put("template", new TableInfo.Column("template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerNotify = new HashSet<TableInfo.ForeignKey>(1);
        // AnswerNotify's key to ClosedAnswer through closedAnswerDbId is the last link of the
        // four-level Survey cascade.
        _foreignKeysAnswerNotify.add(new TableInfo.ForeignKey("ClosedAnswer", "CASCADE", "NO ACTION", Arrays.asList("closedAnswerDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAnswerNotify = new HashSet<TableInfo.Index>(2);
        _indicesAnswerNotify.add(new TableInfo.Index("index_AnswerNotify_closedAnswerDbId", false, Arrays.asList("closedAnswerDbId")));
        _indicesAnswerNotify.add(new TableInfo.Index("index_AnswerNotify_id", true, Arrays.asList("id")));
        final TableInfo _infoAnswerNotify = new TableInfo("AnswerNotify", _columnsAnswerNotify, _foreignKeysAnswerNotify, _indicesAnswerNotify);
        final TableInfo _existingAnswerNotify = TableInfo.read(_db, "AnswerNotify");
        if (! _infoAnswerNotify.equals(_existingAnswerNotify)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerNotify(pl.selvario.echeckme.webservice.model.domain.AnswerNotify).\n"
                  + " Expected:\n" + _infoAnswerNotify + "\n"
                  + " Found:\n" + _existingAnswerNotify);
        }
        // NotifyPDA, NotifyEmail and NotifySMS are described with empty key sets, matching their
        // unconstrained answerNotifyDbId.
        final HashMap<String, TableInfo.Column> _columnsNotifyPDA = new HashMap<String, TableInfo.Column>(3);
        _columnsNotifyPDA.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyPDA.put("answerNotifyDbId", new TableInfo.Column("answerNotifyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyPDA.put("pagerno", new TableInfo.Column("pagerno", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyPDA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyPDA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifyPDA = new TableInfo("NotifyPDA", _columnsNotifyPDA, _foreignKeysNotifyPDA, _indicesNotifyPDA);
        final TableInfo _existingNotifyPDA = TableInfo.read(_db, "NotifyPDA");
        if (! _infoNotifyPDA.equals(_existingNotifyPDA)) {
          return new RoomOpenHelper.ValidationResult(false, "NotifyPDA(pl.selvario.echeckme.webservice.model.domain.NotifyPDA).\n"
                  + " Expected:\n" + _infoNotifyPDA + "\n"
                  + " Found:\n" + _existingNotifyPDA);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifyEmail = new HashMap<String, TableInfo.Column>(4);
        _columnsNotifyEmail.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyEmail.put("answerNotifyDbId", new TableInfo.Column("answerNotifyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyEmail.put("questionDbId", new TableInfo.Column("questionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyEmail.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyEmail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyEmail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifyEmail = new TableInfo("NotifyEmail", _columnsNotifyEmail, _foreignKeysNotifyEmail, _indicesNotifyEmail);
        final TableInfo _existingNotifyEmail = TableInfo.read(_db, "NotifyEmail");
        if (! _infoNotifyEmail.equals(_existingNotifyEmail)) {
          return new RoomOpenHelper.ValidationResult(false, "NotifyEmail(pl.selvario.echeckme.webservice.model.domain.NotifyEmail).\n"
                  + " Expected:\n" + _infoNotifyEmail + "\n"
                  + " Found:\n" + _existingNotifyEmail);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifySMS = new HashMap<String, TableInfo.Column>(4);
        _columnsNotifySMS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifySMS.put("answerNotifyDbId", new TableInfo.Column("answerNotifyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifySMS.put("questionDbId", new TableInfo.Column("questionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifySMS.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifySMS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifySMS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifySMS = new TableInfo("NotifySMS", _columnsNotifySMS, _foreignKeysNotifySMS, _indicesNotifySMS);
        final TableInfo _existingNotifySMS = TableInfo.read(_db, "NotifySMS");
        if (! _infoNotifySMS.equals(_existingNotifySMS)) {
          return new RoomOpenHelper.ValidationResult(false, "NotifySMS(pl.selvario.echeckme.webservice.model.domain.NotifySMS).\n"
                  + " Expected:\n" + _infoNotifySMS + "\n"
                  + " Found:\n" + _existingNotifySMS);
        }
        // NotificationRequest has nine columns and no keys; date is described as TEXT.
        final HashMap<String, TableInfo.Column> _columnsNotificationRequest = new HashMap<String, TableInfo.Column>(9);
        _columnsNotificationRequest.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("surveyLocationId", new TableInfo.Column("surveyLocationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("responseGuid", new TableInfo.Column("responseGuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("notifyEmail", new TableInfo.Column("notifyEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("notifySMS", new TableInfo.Column("notifySMS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("answerId", new TableInfo.Column("answerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("surveyQuestionId", new TableInfo.Column("surveyQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationRequest.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationRequest = new TableInfo("NotificationRequest", _columnsNotificationRequest, _foreignKeysNotificationRequest, _indicesNotificationRequest);
        final TableInfo _existingNotificationRequest = TableInfo.read(_db, "NotificationRequest");
        if (! _infoNotificationRequest.equals(_existingNotificationRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationRequest(pl.selvario.echeckme.webservice.model.domain.NotificationRequest).\n"
                  + " Expected:\n" + _infoNotificationRequest + "\n"
                  + " Found:\n" + _existingNotificationRequest);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionCommentLanguage = new HashMap<String, TableInfo.Column>(4);
        _columnsQuestionCommentLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionCommentLanguage.put("questionDbId", new TableInfo.Column("questionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionCommentLanguage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionCommentLanguage.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionCommentLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionCommentLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionCommentLanguage = new TableInfo("QuestionCommentLanguage", _columnsQuestionCommentLanguage, _foreignKeysQuestionCommentLanguage, _indicesQuestionCommentLanguage);
        final TableInfo _existingQuestionCommentLanguage = TableInfo.read(_db, "QuestionCommentLanguage");
        if (! _infoQuestionCommentLanguage.equals(_existingQuestionCommentLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionCommentLanguage(pl.selvario.echeckme.webservice.model.domain.QuestionCommentLanguage).\n"
                  + " Expected:\n" + _infoQuestionCommentLanguage + "\n"
                  + " Found:\n" + _existingQuestionCommentLanguage);
        }
        // QuestionClosedAnswerGroup has a foreign key to SurveyQuestion and the index pair.
        final HashMap<String, TableInfo.Column> _columnsQuestionClosedAnswerGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsQuestionClosedAnswerGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroup.put("questionDbId", new TableInfo.Column("questionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroup.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroup.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionClosedAnswerGroup = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuestionClosedAnswerGroup.add(new TableInfo.ForeignKey("SurveyQuestion", "CASCADE", "NO ACTION", Arrays.asList("questionDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuestionClosedAnswerGroup = new HashSet<TableInfo.Index>(2);
        _indicesQuestionClosedAnswerGroup.add(new TableInfo.Index("index_QuestionClosedAnswerGroup_questionDbId", false, Arrays.asList("questionDbId")));
        _indicesQuestionClosedAnswerGroup.add(new TableInfo.Index("index_QuestionClosedAnswerGroup_id", true, Arrays.asList("id")));
        final TableInfo _infoQuestionClosedAnswerGroup = new TableInfo("QuestionClosedAnswerGroup", _columnsQuestionClosedAnswerGroup, _foreignKeysQuestionClosedAnswerGroup, _indicesQuestionClosedAnswerGroup);
        final TableInfo _existingQuestionClosedAnswerGroup = TableInfo.read(_db, "QuestionClosedAnswerGroup");
        if (! _infoQuestionClosedAnswerGroup.equals(_existingQuestionClosedAnswerGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionClosedAnswerGroup(pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroup).\n"
                  + " Expected:\n" + _infoQuestionClosedAnswerGroup + "\n"
                  + " Found:\n" + _existingQuestionClosedAnswerGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionClosedAnswerGroupLanguage = new HashMap<String, TableInfo.Column>(5);
        _columnsQuestionClosedAnswerGroupLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroupLanguage.put("questionClosedAnswerGroupDbId", new TableInfo.Column("questionClosedAnswerGroupDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroupLanguage.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroupLanguage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionClosedAnswerGroupLanguage.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionClosedAnswerGroupLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionClosedAnswerGroupLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionClosedAnswerGroupLanguage = new TableInfo("QuestionClosedAnswerGroupLanguage", _columnsQuestionClosedAnswerGroupLanguage, _foreignKeysQuestionClosedAnswerGroupLanguage, _indicesQuestionClosedAnswerGroupLanguage);
        final TableInfo _existingQuestionClosedAnswerGroupLanguage = TableInfo.read(_db, "QuestionClosedAnswerGroupLanguage");
        if (! _infoQuestionClosedAnswerGroupLanguage.equals(_existingQuestionClosedAnswerGroupLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionClosedAnswerGroupLanguage(pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroupLanguage).\n"
                  + " Expected:\n" + _infoQuestionClosedAnswerGroupLanguage + "\n"
                  + " Found:\n" + _existingQuestionClosedAnswerGroupLanguage);
        }
        // SurveyStyle cascades from Survey, described like MenuSetItems with four columns.
        final HashMap<String, TableInfo.Column> _columnsSurveyStyle = new HashMap<String, TableInfo.Column>(4);
        _columnsSurveyStyle.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyStyle.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyStyle.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyStyle.put("orientation", new TableInfo.Column("orientation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyStyle = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSurveyStyle.add(new TableInfo.ForeignKey("Survey", "CASCADE", "NO ACTION", Arrays.asList("surveyDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyStyle = new HashSet<TableInfo.Index>(2);
        _indicesSurveyStyle.add(new TableInfo.Index("index_SurveyStyle_surveyDbId", false, Arrays.asList("surveyDbId")));
        _indicesSurveyStyle.add(new TableInfo.Index("index_SurveyStyle_id", true, Arrays.asList("id")));
        final TableInfo _infoSurveyStyle = new TableInfo("SurveyStyle", _columnsSurveyStyle, _foreignKeysSurveyStyle, _indicesSurveyStyle);
        final TableInfo _existingSurveyStyle = TableInfo.read(_db, "SurveyStyle");
        if (! _infoSurveyStyle.equals(_existingSurveyStyle)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyStyle(pl.selvario.echeckme.webservice.model.domain.SurveyStyle).\n"
                  + " Expected:\n" + _infoSurveyStyle + "\n"
                  + " Found:\n" + _existingSurveyStyle);
        }
        // StyleButton has fourteen columns and no keys, though it holds surveyStyleDbId.
        final HashMap<String, TableInfo.Column> _columnsStyleButton = new HashMap<String, TableInfo.Column>(14);
        _columnsStyleButton.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("surveyStyleDbId", new TableInfo.Column("surveyStyleDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("location", new TableInfo.Column("location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("layout", new TableInfo.Column("layout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("heightP", new TableInfo.Column("heightP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("buttonFont", new TableInfo.Column("buttonFont", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("paddingWidth", new TableInfo.Column("paddingWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("paddingHeight", new TableInfo.Column("paddingHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("pageListButtonWidth", new TableInfo.Column("pageListButtonWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("pageListButtonPaddingHeight", new TableInfo.Column("pageListButtonPaddingHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("backgroundPicture", new TableInfo.Column("backgroundPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleButton.put("freezeButtons", new TableInfo.Column("freezeButtons", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyleButton = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyleButton = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyleButton = new TableInfo("StyleButton", _columnsStyleButton, _foreignKeysStyleButton, _indicesStyleButton);
        final TableInfo _existingStyleButton = TableInfo.read(_db, "StyleButton");
        if (! _infoStyleButton.equals(_existingStyleButton)) {
          return new RoomOpenHelper.ValidationResult(false, "StyleButton(pl.selvario.echeckme.webservice.model.domain.StyleButton).\n"
                  + " Expected:\n" + _infoStyleButton + "\n"
                  + " Found:\n" + _existingStyleButton);
        }
        final HashMap<String, TableInfo.Column> _columnsStyleProgressBar = new HashMap<String, TableInfo.Column>(11);
        _columnsStyleProgressBar.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("surveyStyleDbId", new TableInfo.Column("surveyStyleDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("layout", new TableInfo.Column("layout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("heightP", new TableInfo.Column("heightP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("barColor", new TableInfo.Column("barColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("fontColor", new TableInfo.Column("fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleProgressBar.put("frameColor", new TableInfo.Column("frameColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyleProgressBar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyleProgressBar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyleProgressBar = new TableInfo("StyleProgressBar", _columnsStyleProgressBar, _foreignKeysStyleProgressBar, _indicesStyleProgressBar);
        final TableInfo _existingStyleProgressBar = TableInfo.read(_db, "StyleProgressBar");
        if (! _infoStyleProgressBar.equals(_existingStyleProgressBar)) {
          return new RoomOpenHelper.ValidationResult(false, "StyleProgressBar(pl.selvario.echeckme.webservice.model.domain.StyleProgressBar).\n"
                  + " Expected:\n" + _infoStyleProgressBar + "\n"
                  + " Found:\n" + _existingStyleProgressBar);
        }
        // StyleSection has ten columns and empty sets.
        final HashMap<String, TableInfo.Column> _columnsStyleSection = new HashMap<String, TableInfo.Column>(10);
        _columnsStyleSection.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("surveyStyleDbId", new TableInfo.Column("surveyStyleDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("font", new TableInfo.Column("font", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("fontSizeP", new TableInfo.Column("fontSizeP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("textAlign", new TableInfo.Column("textAlign", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleSection.put("freezeScrolling", new TableInfo.Column("freezeScrolling", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyleSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyleSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyleSection = new TableInfo("StyleSection", _columnsStyleSection, _foreignKeysStyleSection, _indicesStyleSection);
        final TableInfo _existingStyleSection = TableInfo.read(_db, "StyleSection");
        if (! _infoStyleSection.equals(_existingStyleSection)) {
          return new RoomOpenHelper.ValidationResult(false, "StyleSection(pl.selvario.echeckme.webservice.model.domain.StyleSection).\n"
                  + " Expected:\n" + _infoStyleSection + "\n"
                  + " Found:\n" + _existingStyleSection);
        }
        // StyleBackground carries both sectionDbId and surveyStyleDbId as plain INTEGER entries.
        final HashMap<String, TableInfo.Column> _columnsStyleBackground = new HashMap<String, TableInfo.Column>(7);
        _columnsStyleBackground.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleBackground.put("sectionDbId", new TableInfo.Column("sectionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleBackground.put("surveyStyleDbId", new TableInfo.Column("surveyStyleDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleBackground.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleBackground.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleBackground.put("solidColor", new TableInfo.Column("solidColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleBackground.put("pictureLayout", new TableInfo.Column("pictureLayout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyleBackground = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyleBackground = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyleBackground = new TableInfo("StyleBackground", _columnsStyleBackground, _foreignKeysStyleBackground, _indicesStyleBackground);
        final TableInfo _existingStyleBackground = TableInfo.read(_db, "StyleBackground");
        if (! _infoStyleBackground.equals(_existingStyleBackground)) {
          return new RoomOpenHelper.ValidationResult(false, "StyleBackground(pl.selvario.echeckme.webservice.model.domain.StyleBackground).\n"
                  + " Expected:\n" + _infoStyleBackground + "\n"
                  + " Found:\n" + _existingStyleBackground);
        }
        // StyleWorkingSpace uses the capitalised SubquestionNumbering key, with exactly the CREATE
        // spelling.
        final HashMap<String, TableInfo.Column> _columnsStyleWorkingSpace = new HashMap<String, TableInfo.Column>(11);
        _columnsStyleWorkingSpace.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("surveyStyleDbId", new TableInfo.Column("surveyStyleDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("upperLeftX", new TableInfo.Column("upperLeftX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("upperLeftY", new TableInfo.Column("upperLeftY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("lowerRightX", new TableInfo.Column("lowerRightX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("lowerRightY", new TableInfo.Column("lowerRightY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("transparency", new TableInfo.Column("transparency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("roundedEdges", new TableInfo.Column("roundedEdges", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("questionNumbering", new TableInfo.Column("questionNumbering", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleWorkingSpace.put("SubquestionNumbering", new TableInfo.Column("SubquestionNumbering", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyleWorkingSpace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyleWorkingSpace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyleWorkingSpace = new TableInfo("StyleWorkingSpace", _columnsStyleWorkingSpace, _foreignKeysStyleWorkingSpace, _indicesStyleWorkingSpace);
        final TableInfo _existingStyleWorkingSpace = TableInfo.read(_db, "StyleWorkingSpace");
        if (! _infoStyleWorkingSpace.equals(_existingStyleWorkingSpace)) {
          return new RoomOpenHelper.ValidationResult(false, "StyleWorkingSpace(pl.selvario.echeckme.webservice.model.domain.StyleWorkingSpace).\n"
                  + " Expected:\n" + _infoStyleWorkingSpace + "\n"
                  + " Found:\n" + _existingStyleWorkingSpace);
        }
        // StyleQuestion has twenty-seven columns, the second-widest description after
        // SurveyQuestion.
        final HashMap<String, TableInfo.Column> _columnsStyleQuestion = new HashMap<String, TableInfo.Column>(27);
        _columnsStyleQuestion.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("surveyStyleDbId", new TableInfo.Column("surveyStyleDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("errorFont", new TableInfo.Column("errorFont", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerFont", new TableInfo.Column("answerFont", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("buttonLayout", new TableInfo.Column("buttonLayout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("questionFont", new TableInfo.Column("questionFont", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerSpacingP", new TableInfo.Column("answerSpacingP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("errorFontColor", new TableInfo.Column("errorFontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("errorFontSizeP", new TableInfo.Column("errorFontSizeP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerGroupFont", new TableInfo.Column("answerGroupFont", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerFontColor", new TableInfo.Column("answerFontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("buttonTextColor", new TableInfo.Column("buttonTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerFontSizeP", new TableInfo.Column("answerFontSizeP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("questionSpacingP", new TableInfo.Column("questionSpacingP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerMarginLeft", new TableInfo.Column("answerMarginLeft", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("questionFontColor", new TableInfo.Column("questionFontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("questionFontSizeP", new TableInfo.Column("questionFontSizeP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerGroupTextAlign", new TableInfo.Column("answerGroupTextAlign", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("subquestionTextAlign", new TableInfo.Column("subquestionTextAlign", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("buttonBackgroundColor", new TableInfo.Column("buttonBackgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerGroupFontSizeP", new TableInfo.Column("answerGroupFontSizeP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("buttonTextColorSelected", new TableInfo.Column("buttonTextColorSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("buttonBackgroundColorSelected", new TableInfo.Column("buttonBackgroundColorSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("eMenuDescFont", new TableInfo.Column("eMenuDescFont", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("eMenuDescFontSizeP", new TableInfo.Column("eMenuDescFontSizeP", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("eMenuDescFontColor", new TableInfo.Column("eMenuDescFontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleQuestion.put("answerGraphicTransparency", new TableInfo.Column("answerGraphicTransparency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyleQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyleQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyleQuestion = new TableInfo("StyleQuestion", _columnsStyleQuestion, _foreignKeysStyleQuestion, _indicesStyleQuestion);
        final TableInfo _existingStyleQuestion = TableInfo.read(_db, "StyleQuestion");
        if (! _infoStyleQuestion.equals(_existingStyleQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "StyleQuestion(pl.selvario.echeckme.webservice.model.domain.StyleQuestion).\n"
                  + " Expected:\n" + _infoStyleQuestion + "\n"
                  + " Found:\n" + _existingStyleQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsStyleLogo = new HashMap<String, TableInfo.Column>(9);
        _columnsStyleLogo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("sectionDbId", new TableInfo.Column("sectionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("surveyStyleDbId", new TableInfo.Column("surveyStyleDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("upperLeftX", new TableInfo.Column("upperLeftX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("upperLeftY", new TableInfo.Column("upperLeftY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("lowerRightX", new TableInfo.Column("lowerRightX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("lowerRightY", new TableInfo.Column("lowerRightY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStyleLogo.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStyleLogo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStyleLogo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStyleLogo = new TableInfo("StyleLogo", _columnsStyleLogo, _foreignKeysStyleLogo, _indicesStyleLogo);
        final TableInfo _existingStyleLogo = TableInfo.read(_db, "StyleLogo");
        if (! _infoStyleLogo.equals(_existingStyleLogo)) {
          return new RoomOpenHelper.ValidationResult(false, "StyleLogo(pl.selvario.echeckme.webservice.model.domain.StyleLogo).\n"
                  + " Expected:\n" + _infoStyleLogo + "\n"
                  + " Found:\n" + _existingStyleLogo);
        }
        // QuestionGroup cascades from Survey and has the index pair.
        final HashMap<String, TableInfo.Column> _columnsQuestionGroup = new HashMap<String, TableInfo.Column>(4);
        _columnsQuestionGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionGroup.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionGroup.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionGroup.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionGroup = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuestionGroup.add(new TableInfo.ForeignKey("Survey", "CASCADE", "NO ACTION", Arrays.asList("surveyDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesQuestionGroup = new HashSet<TableInfo.Index>(2);
        _indicesQuestionGroup.add(new TableInfo.Index("index_QuestionGroup_surveyDbId", false, Arrays.asList("surveyDbId")));
        _indicesQuestionGroup.add(new TableInfo.Index("index_QuestionGroup_id", true, Arrays.asList("id")));
        final TableInfo _infoQuestionGroup = new TableInfo("QuestionGroup", _columnsQuestionGroup, _foreignKeysQuestionGroup, _indicesQuestionGroup);
        final TableInfo _existingQuestionGroup = TableInfo.read(_db, "QuestionGroup");
        if (! _infoQuestionGroup.equals(_existingQuestionGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionGroup(pl.selvario.echeckme.webservice.model.domain.QuestionGroup).\n"
                  + " Expected:\n" + _infoQuestionGroup + "\n"
                  + " Found:\n" + _existingQuestionGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionGroupItem = new HashMap<String, TableInfo.Column>(5);
        _columnsQuestionGroupItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionGroupItem.put("surveyQuestionGroupDbId", new TableInfo.Column("surveyQuestionGroupDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionGroupItem.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionGroupItem.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionGroupItem.put("surveyQuestionId", new TableInfo.Column("surveyQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionGroupItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionGroupItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionGroupItem = new TableInfo("QuestionGroupItem", _columnsQuestionGroupItem, _foreignKeysQuestionGroupItem, _indicesQuestionGroupItem);
        final TableInfo _existingQuestionGroupItem = TableInfo.read(_db, "QuestionGroupItem");
        if (! _infoQuestionGroupItem.equals(_existingQuestionGroupItem)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionGroupItem(pl.selvario.echeckme.webservice.model.domain.QuestionGroupItem).\n"
                  + " Expected:\n" + _infoQuestionGroupItem + "\n"
                  + " Found:\n" + _existingQuestionGroupItem);
        }
        // Sections cascades from Survey and is itself the parent of Section.
        final HashMap<String, TableInfo.Column> _columnsSections = new HashMap<String, TableInfo.Column>(3);
        _columnsSections.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("surveyDbId", new TableInfo.Column("surveyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSections.put("isModified", new TableInfo.Column("isModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSections = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSections.add(new TableInfo.ForeignKey("Survey", "CASCADE", "NO ACTION", Arrays.asList("surveyDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSections = new HashSet<TableInfo.Index>(2);
        _indicesSections.add(new TableInfo.Index("index_Sections_surveyDbId", false, Arrays.asList("surveyDbId")));
        _indicesSections.add(new TableInfo.Index("index_Sections_id", true, Arrays.asList("id")));
        final TableInfo _infoSections = new TableInfo("Sections", _columnsSections, _foreignKeysSections, _indicesSections);
        final TableInfo _existingSections = TableInfo.read(_db, "Sections");
        if (! _infoSections.equals(_existingSections)) {
          return new RoomOpenHelper.ValidationResult(false, "Sections(pl.selvario.echeckme.webservice.model.domain.Sections).\n"
                  + " Expected:\n" + _infoSections + "\n"
                  + " Found:\n" + _existingSections);
        }
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(18);
        _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("sectionsDbId", new TableInfo.Column("sectionsDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("apiId", new TableInfo.Column("apiId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("fileWidth", new TableInfo.Column("fileWidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("isNumbered", new TableInfo.Column("isNumbered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("isAutoConfirm", new TableInfo.Column("isAutoConfirm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("fileTopMargin", new TableInfo.Column("fileTopMargin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("isSpecialStyleDefinition", new TableInfo.Column("isSpecialStyleDefinition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("beforeFileName", new TableInfo.Column("beforeFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("afterFileName", new TableInfo.Column("afterFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("nextSectionId", new TableInfo.Column("nextSectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("isRandom", new TableInfo.Column("isRandom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSection.put("menuSetId", new TableInfo.Column("menuSetId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(1);
        // Section's only key points at Sections through sectionsDbId, completing the chain Survey
        // → Sections → Section.
        _foreignKeysSection.add(new TableInfo.ForeignKey("Sections", "CASCADE", "NO ACTION", Arrays.asList("sectionsDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(2);
        _indicesSection.add(new TableInfo.Index("index_Section_sectionsDbId", false, Arrays.asList("sectionsDbId")));
        _indicesSection.add(new TableInfo.Index("index_Section_id", true, Arrays.asList("id")));
        final TableInfo _infoSection = new TableInfo("Section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "Section");
        if (! _infoSection.equals(_existingSection)) {
          return new RoomOpenHelper.ValidationResult(false, "Section(pl.selvario.echeckme.webservice.model.domain.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        final HashMap<String, TableInfo.Column> _columnsSectionLanguage = new HashMap<String, TableInfo.Column>(5);
        _columnsSectionLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionLanguage.put("sectionDbId", new TableInfo.Column("sectionDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionLanguage.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionLanguage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionLanguage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionLanguage = new TableInfo("SectionLanguage", _columnsSectionLanguage, _foreignKeysSectionLanguage, _indicesSectionLanguage);
        final TableInfo _existingSectionLanguage = TableInfo.read(_db, "SectionLanguage");
        if (! _infoSectionLanguage.equals(_existingSectionLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "SectionLanguage(pl.selvario.echeckme.webservice.model.domain.SectionLanguage).\n"
                  + " Expected:\n" + _infoSectionLanguage + "\n"
                  + " Found:\n" + _existingSectionLanguage);
        }
        // ResponseObject has seventeen columns.
        final HashMap<String, TableInfo.Column> _columnsResponseObject = new HashMap<String, TableInfo.Column>(17);
        _columnsResponseObject.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("multipleResponseDbId", new TableInfo.Column("multipleResponseDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("surveyId", new TableInfo.Column("surveyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("responseId", new TableInfo.Column("responseId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("surveyLocationId", new TableInfo.Column("surveyLocationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("sent", new TableInfo.Column("sent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("partiallyCompleted", new TableInfo.Column("partiallyCompleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("pagesHistory", new TableInfo.Column("pagesHistory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("surveyCancelled", new TableInfo.Column("surveyCancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("pauseDate", new TableInfo.Column("pauseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("eBillEmailAddress", new TableInfo.Column("eBillEmailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseObject.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseObject = new HashSet<TableInfo.ForeignKey>(1);
        // ResponseObject refers to MultipleResponse, which is checked later in onValidateSchema2.
        // Keys are compared as descriptions, so the checking order does not matter.
        _foreignKeysResponseObject.add(new TableInfo.ForeignKey("MultipleResponse", "CASCADE", "NO ACTION", Arrays.asList("multipleResponseDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesResponseObject = new HashSet<TableInfo.Index>(2);
        _indicesResponseObject.add(new TableInfo.Index("index_ResponseObject_multipleResponseDbId", false, Arrays.asList("multipleResponseDbId")));
        _indicesResponseObject.add(new TableInfo.Index("index_ResponseObject_id", true, Arrays.asList("id")));
        final TableInfo _infoResponseObject = new TableInfo("ResponseObject", _columnsResponseObject, _foreignKeysResponseObject, _indicesResponseObject);
        final TableInfo _existingResponseObject = TableInfo.read(_db, "ResponseObject");
        if (! _infoResponseObject.equals(_existingResponseObject)) {
          return new RoomOpenHelper.ValidationResult(false, "ResponseObject(pl.selvario.echeckme.webservice.model.domain.ResponseObject).\n"
                  + " Expected:\n" + _infoResponseObject + "\n"
                  + " Found:\n" + _existingResponseObject);
        }
        // ResponseItem has seventeen columns and one key, to ResponseObject.
        final HashMap<String, TableInfo.Column> _columnsResponseItem = new HashMap<String, TableInfo.Column>(17);
        _columnsResponseItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("responseObjectDbId", new TableInfo.Column("responseObjectDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("isSkipped", new TableInfo.Column("isSkipped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("subQuestionId", new TableInfo.Column("subQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("subQuestionText", new TableInfo.Column("subQuestionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("closedAnswerId", new TableInfo.Column("closedAnswerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("validationItemId", new TableInfo.Column("validationItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("surveyQuestionId", new TableInfo.Column("surveyQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("openQuestionAnswer", new TableInfo.Column("openQuestionAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("questionToAnswerTime", new TableInfo.Column("questionToAnswerTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("startPromptResponse", new TableInfo.Column("startPromptResponse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("itemDate", new TableInfo.Column("itemDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("questionType", new TableInfo.Column("questionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("responseTaskGUID", new TableInfo.Column("responseTaskGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("voucherId", new TableInfo.Column("voucherId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItem.put("validateValue", new TableInfo.Column("validateValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysResponseItem.add(new TableInfo.ForeignKey("ResponseObject", "CASCADE", "NO ACTION", Arrays.asList("responseObjectDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesResponseItem = new HashSet<TableInfo.Index>(2);
        _indicesResponseItem.add(new TableInfo.Index("index_ResponseItem_responseObjectDbId", false, Arrays.asList("responseObjectDbId")));
        _indicesResponseItem.add(new TableInfo.Index("index_ResponseItem_id", true, Arrays.asList("id")));
        final TableInfo _infoResponseItem = new TableInfo("ResponseItem", _columnsResponseItem, _foreignKeysResponseItem, _indicesResponseItem);
        final TableInfo _existingResponseItem = TableInfo.read(_db, "ResponseItem");
        if (! _infoResponseItem.equals(_existingResponseItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ResponseItem(pl.selvario.echeckme.webservice.model.domain.ResponseItem).\n"
                  + " Expected:\n" + _infoResponseItem + "\n"
                  + " Found:\n" + _existingResponseItem);
        }
        final HashMap<String, TableInfo.Column> _columnsResponseItemFile = new HashMap<String, TableInfo.Column>(4);
        _columnsResponseItemFile.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItemFile.put("responseItemDbId", new TableInfo.Column("responseItemDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItemFile.put("responseObjectDbId", new TableInfo.Column("responseObjectDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResponseItemFile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseItemFile = new HashSet<TableInfo.ForeignKey>(1);
        // ResponseItemFile has a key only on responseItemDbId; responseObjectDbId appears just as
        // a plain column.
        _foreignKeysResponseItemFile.add(new TableInfo.ForeignKey("ResponseItem", "CASCADE", "NO ACTION", Arrays.asList("responseItemDbId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesResponseItemFile = new HashSet<TableInfo.Index>(2);
        _indicesResponseItemFile.add(new TableInfo.Index("index_ResponseItemFile_responseItemDbId", false, Arrays.asList("responseItemDbId")));
        _indicesResponseItemFile.add(new TableInfo.Index("index_ResponseItemFile_id", true, Arrays.asList("id")));
        final TableInfo _infoResponseItemFile = new TableInfo("ResponseItemFile", _columnsResponseItemFile, _foreignKeysResponseItemFile, _indicesResponseItemFile);
        final TableInfo _existingResponseItemFile = TableInfo.read(_db, "ResponseItemFile");
        if (! _infoResponseItemFile.equals(_existingResponseItemFile)) {
          return new RoomOpenHelper.ValidationResult(false, "ResponseItemFile(pl.selvario.echeckme.webservice.model.domain.ResponseItemFile).\n"
                  + " Expected:\n" + _infoResponseItemFile + "\n"
                  + " Found:\n" + _existingResponseItemFile);
        }
        // Hands over to onValidateSchema2 for the remaining nine tables, so this method only ever
        // returns a failure of its own or the second method's result. Success comes back only when
        // all tables in both methods match.
        return onValidateSchema2(_db);
      }

      // Validates the remaining tables.
      private RoomOpenHelper.ValidationResult onValidateSchema2(SupportSQLiteDatabase _db) {
        // StatisticsCollected has eleven columns and no keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsStatisticsCollected = new HashMap<String, TableInfo.Column>(11);
        _columnsStatisticsCollected.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("guidLocationDbId", new TableInfo.Column("guidLocationDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("surveyId", new TableInfo.Column("surveyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("completed", new TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("partiallyCompleted", new TableInfo.Column("partiallyCompleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("responseObjectDbId", new TableInfo.Column("responseObjectDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("auditStatus", new TableInfo.Column("auditStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("responseObjectGuid", new TableInfo.Column("responseObjectGuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsCollected.put("isAudit", new TableInfo.Column("isAudit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsCollected = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticsCollected = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticsCollected = new TableInfo("StatisticsCollected", _columnsStatisticsCollected, _foreignKeysStatisticsCollected, _indicesStatisticsCollected);
        final TableInfo _existingStatisticsCollected = TableInfo.read(_db, "StatisticsCollected");
        if (! _infoStatisticsCollected.equals(_existingStatisticsCollected)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticsCollected(pl.selvario.echeckme.webservice.model.domain.StatisticsCollected).\n"
                  + " Expected:\n" + _infoStatisticsCollected + "\n"
                  + " Found:\n" + _existingStatisticsCollected);
        }
        // MultipleResponse is the parent ResponseObject points to, yet its own description has
        // empty key and index sets, because incoming keys belong to the child's description.
        final HashMap<String, TableInfo.Column> _columnsMultipleResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsMultipleResponse.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleResponse.put("guidLocationDbId", new TableInfo.Column("guidLocationDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMultipleResponse.put("serialNo", new TableInfo.Column("serialNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultipleResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultipleResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultipleResponse = new TableInfo("MultipleResponse", _columnsMultipleResponse, _foreignKeysMultipleResponse, _indicesMultipleResponse);
        final TableInfo _existingMultipleResponse = TableInfo.read(_db, "MultipleResponse");
        if (! _infoMultipleResponse.equals(_existingMultipleResponse)) {
          return new RoomOpenHelper.ValidationResult(false, "MultipleResponse(pl.selvario.echeckme.webservice.model.domain.MultipleResponse).\n"
                  + " Expected:\n" + _infoMultipleResponse + "\n"
                  + " Found:\n" + _existingMultipleResponse);
        }
        // SurveyQuestionItemId has three columns and no constraints; answerNotifyDbId is a plain
        // value.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestionItemId = new HashMap<String, TableInfo.Column>(3);
        _columnsSurveyQuestionItemId.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionItemId.put("answerNotifyDbId", new TableInfo.Column("answerNotifyDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionItemId.put("surveyQuestionItemId", new TableInfo.Column("surveyQuestionItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestionItemId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyQuestionItemId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyQuestionItemId = new TableInfo("SurveyQuestionItemId", _columnsSurveyQuestionItemId, _foreignKeysSurveyQuestionItemId, _indicesSurveyQuestionItemId);
        final TableInfo _existingSurveyQuestionItemId = TableInfo.read(_db, "SurveyQuestionItemId");
        if (! _infoSurveyQuestionItemId.equals(_existingSurveyQuestionItemId)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyQuestionItemId(pl.selvario.echeckme.webservice.model.domain.SurveyQuestionItemId).\n"
                  + " Expected:\n" + _infoSurveyQuestionItemId + "\n"
                  + " Found:\n" + _existingSurveyQuestionItemId);
        }
        // Task has thirteen columns and no keys.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(13);
        _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("deadline", new TableInfo.Column("deadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("responseGUID", new TableInfo.Column("responseGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("auditorId", new TableInfo.Column("auditorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("auditId", new TableInfo.Column("auditId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("isImmediate", new TableInfo.Column("isImmediate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("surveyLocationId", new TableInfo.Column("surveyLocationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("surveySectionId", new TableInfo.Column("surveySectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("internalImprovement", new TableInfo.Column("internalImprovement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTask.put("questionRescue", new TableInfo.Column("questionRescue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "Task");
        if (! _infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "Task(pl.selvario.echeckme.webservice.model.domain.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // TaskUser has five columns; taskDbId is a plain column, with no key to Task.
        final HashMap<String, TableInfo.Column> _columnsTaskUser = new HashMap<String, TableInfo.Column>(5);
        _columnsTaskUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUser.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUser.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskUser.put("taskDbId", new TableInfo.Column("taskDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskUser = new TableInfo("TaskUser", _columnsTaskUser, _foreignKeysTaskUser, _indicesTaskUser);
        final TableInfo _existingTaskUser = TableInfo.read(_db, "TaskUser");
        if (! _infoTaskUser.equals(_existingTaskUser)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskUser(pl.selvario.echeckme.webservice.model.domain.TaskUser).\n"
                  + " Expected:\n" + _infoTaskUser + "\n"
                  + " Found:\n" + _existingTaskUser);
        }
        // TaskFile has three columns and no constraints.
        final HashMap<String, TableInfo.Column> _columnsTaskFile = new HashMap<String, TableInfo.Column>(3);
        _columnsTaskFile.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskFile.put("taskDbId", new TableInfo.Column("taskDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskFile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskFile = new TableInfo("TaskFile", _columnsTaskFile, _foreignKeysTaskFile, _indicesTaskFile);
        final TableInfo _existingTaskFile = TableInfo.read(_db, "TaskFile");
        if (! _infoTaskFile.equals(_existingTaskFile)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskFile(pl.selvario.echeckme.webservice.model.domain.TaskFile).\n"
                  + " Expected:\n" + _infoTaskFile + "\n"
                  + " Found:\n" + _existingTaskFile);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPermissions = new HashMap<String, TableInfo.Column>(4);
        // permissionID takes primary-key position 1. The table has no id column, so this is the
        // one map in the schema without an "id" entry.
        _columnsUserPermissions.put("permissionID", new TableInfo.Column("permissionID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPermissions.put("permissionName", new TableInfo.Column("permissionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPermissions.put("permissionNumber", new TableInfo.Column("permissionNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPermissions.put("permissionValue", new TableInfo.Column("permissionValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPermissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPermissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPermissions = new TableInfo("UserPermissions", _columnsUserPermissions, _foreignKeysUserPermissions, _indicesUserPermissions);
        final TableInfo _existingUserPermissions = TableInfo.read(_db, "UserPermissions");
        if (! _infoUserPermissions.equals(_existingUserPermissions)) {
          return new RoomOpenHelper.ValidationResult(false, "UserPermissions(pl.selvario.echeckme.webservice.model.domain.UserPermissions).\n"
                  + " Expected:\n" + _infoUserPermissions + "\n"
                  + " Found:\n" + _existingUserPermissions);
        }
        // TaskStepToSuccess has six columns and no keys.
        final HashMap<String, TableInfo.Column> _columnsTaskStepToSuccess = new HashMap<String, TableInfo.Column>(6);
        _columnsTaskStepToSuccess.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepToSuccess.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepToSuccess.put("taskDbId", new TableInfo.Column("taskDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepToSuccess.put("addToList", new TableInfo.Column("addToList", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepToSuccess.put("questionItemId", new TableInfo.Column("questionItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskStepToSuccess.put("languageId", new TableInfo.Column("languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskStepToSuccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskStepToSuccess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskStepToSuccess = new TableInfo("TaskStepToSuccess", _columnsTaskStepToSuccess, _foreignKeysTaskStepToSuccess, _indicesTaskStepToSuccess);
        final TableInfo _existingTaskStepToSuccess = TableInfo.read(_db, "TaskStepToSuccess");
        if (! _infoTaskStepToSuccess.equals(_existingTaskStepToSuccess)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskStepToSuccess(pl.selvario.echeckme.webservice.model.domain.TaskStepToSuccess).\n"
                  + " Expected:\n" + _infoTaskStepToSuccess + "\n"
                  + " Found:\n" + _existingTaskStepToSuccess);
        }
        // ExternalDataSource is the last table checked, with three columns.
        final HashMap<String, TableInfo.Column> _columnsExternalDataSource = new HashMap<String, TableInfo.Column>(3);
        _columnsExternalDataSource.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalDataSource.put("defaultAnswer", new TableInfo.Column("defaultAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExternalDataSource.put("answerValue", new TableInfo.Column("answerValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalDataSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExternalDataSource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExternalDataSource = new TableInfo("ExternalDataSource", _columnsExternalDataSource, _foreignKeysExternalDataSource, _indicesExternalDataSource);
        final TableInfo _existingExternalDataSource = TableInfo.read(_db, "ExternalDataSource");
        if (! _infoExternalDataSource.equals(_existingExternalDataSource)) {
          return new RoomOpenHelper.ValidationResult(false, "ExternalDataSource(pl.selvario.echeckme.webservice.model.domain.ExternalDataSource).\n"
                  + " Expected:\n" + _infoExternalDataSource + "\n"
                  + " Found:\n" + _existingExternalDataSource);
        }
        // Reached only if all 67 tables matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fea79e565b26d826f25b1db94d573cc7", "106dfee09550c314a53b233325b0ead4");
    // The SQLite configuration takes the context and file name from Room's configuration; a null
    // name gives an in-memory database with the same schema. The callback built above is attached
    // so the helper calls it when creating, upgrading and opening the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory also comes from Room's configuration, so the code that builds the database
    // decides which SQLite implementation backs the helper. This method only wires in the
    // callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records which tables changed so observers can be told. It receives all
  // 67 table names, the same set createAllTables creates; room_master_table is not among them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty and sized 0.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be registered for names given here, so a table created in createAllTables
    // but left out of this list would never report changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GetTrayDataResponse","Guid","Statistics","GuidLocation","Location","MultipleSurveys","MultipleSurvey","MultipleSurveyActions","TaskStatusIcon","SocialMedia","Languages","Language","Configuration","SurveyHeader","InputParameters","ValidationTable","ValidationTables","ValidationTableItem","TagValidation","TagValidations","TagValidationExpression","TagValidationAutoCorrection","Surveys","Survey","MenuSetItems","MenuSetItem","RepositoryFiles","SurveyLanguage","SurveyQuestion","QuestionTranslation","SubQuestion","SubQuestionTranslation","ClosedAnswer","Translation","AnswerNotify","NotifyPDA","NotifyEmail","NotifySMS","NotificationRequest","QuestionCommentLanguage","QuestionClosedAnswerGroup","QuestionClosedAnswerGroupLanguage","SurveyStyle","StyleButton","StyleProgressBar","StyleSection","StyleBackground","StyleWorkingSpace","StyleQuestion","StyleLogo","QuestionGroup","QuestionGroupItem","Sections","Section","SectionLanguage","ResponseObject","ResponseItem","ResponseItemFile","StatisticsCollected","MultipleResponse","SurveyQuestionItemId","Task","TaskUser","TaskFile","UserPermissions","TaskStepToSuccess","ExternalDataSource");
  }

  // Deletes every row from all 67 tables in one transaction, then checkpoints the write-ahead log
  // and vacuums to shrink the file. The DAOs cached in this object are not reset and keep working
  // on the emptied tables. DELETE does not reset the AUTOINCREMENT counters, so rows inserted
  // after a clear get ids above the old maximum. room_master_table is untouched.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since deleting
    // every table and vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Must run before beginTransaction. Issued inside the transaction, it would do nothing and
        // the deletes would run with enforcement on.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Begins the transaction through the superclass, so all 67 deletes commit or roll back
      // together.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Moves foreign-key violation checks to commit time, so the DELETE order below need not
        // follow parent and child order. By commit every table is empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With enforcement on, deleting GetTrayDataResponse first cascades into MultipleSurveys,
      // Configuration, SurveyHeader, ValidationTables and TagValidations and their children. The
      // later DELETEs on those tables then remove only rows that were not linked. With enforcement
      // off on older APIs nothing cascades, and each statement clears its own table.
      _db.execSQL("DELETE FROM `GetTrayDataResponse`");
      _db.execSQL("DELETE FROM `Guid`");
      _db.execSQL("DELETE FROM `Statistics`");
      _db.execSQL("DELETE FROM `GuidLocation`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `MultipleSurveys`");
      _db.execSQL("DELETE FROM `MultipleSurvey`");
      _db.execSQL("DELETE FROM `MultipleSurveyActions`");
      _db.execSQL("DELETE FROM `TaskStatusIcon`");
      _db.execSQL("DELETE FROM `SocialMedia`");
      _db.execSQL("DELETE FROM `Languages`");
      _db.execSQL("DELETE FROM `Language`");
      _db.execSQL("DELETE FROM `Configuration`");
      _db.execSQL("DELETE FROM `SurveyHeader`");
      _db.execSQL("DELETE FROM `InputParameters`");
      _db.execSQL("DELETE FROM `ValidationTable`");
      _db.execSQL("DELETE FROM `ValidationTables`");
      _db.execSQL("DELETE FROM `ValidationTableItem`");
      _db.execSQL("DELETE FROM `TagValidation`");
      _db.execSQL("DELETE FROM `TagValidations`");
      _db.execSQL("DELETE FROM `TagValidationExpression`");
      _db.execSQL("DELETE FROM `TagValidationAutoCorrection`");
      _db.execSQL("DELETE FROM `Surveys`");
      // With enforcement on, deleting Survey cascades through SurveyQuestion, Sections,
      // MenuSetItems, SurveyStyle and QuestionGroup down to SubQuestion, ClosedAnswer,
      // AnswerNotify and Section. Many of the DELETEs that follow therefore find little left.
      _db.execSQL("DELETE FROM `Survey`");
      _db.execSQL("DELETE FROM `MenuSetItems`");
      _db.execSQL("DELETE FROM `MenuSetItem`");
      _db.execSQL("DELETE FROM `RepositoryFiles`");
      _db.execSQL("DELETE FROM `SurveyLanguage`");
      _db.execSQL("DELETE FROM `SurveyQuestion`");
      _db.execSQL("DELETE FROM `QuestionTranslation`");
      _db.execSQL("DELETE FROM `SubQuestion`");
      _db.execSQL("DELETE FROM `SubQuestionTranslation`");
      _db.execSQL("DELETE FROM `ClosedAnswer`");
      _db.execSQL("DELETE FROM `Translation`");
      _db.execSQL("DELETE FROM `AnswerNotify`");
      _db.execSQL("DELETE FROM `NotifyPDA`");
      _db.execSQL("DELETE FROM `NotifyEmail`");
      _db.execSQL("DELETE FROM `NotifySMS`");
      _db.execSQL("DELETE FROM `NotificationRequest`");
      _db.execSQL("DELETE FROM `QuestionCommentLanguage`");
      _db.execSQL("DELETE FROM `QuestionClosedAnswerGroup`");
      _db.execSQL("DELETE FROM `QuestionClosedAnswerGroupLanguage`");
      _db.execSQL("DELETE FROM `SurveyStyle`");
      _db.execSQL("DELETE FROM `StyleButton`");
      _db.execSQL("DELETE FROM `StyleProgressBar`");
      _db.execSQL("DELETE FROM `StyleSection`");
      _db.execSQL("DELETE FROM `StyleBackground`");
      _db.execSQL("DELETE FROM `StyleWorkingSpace`");
      _db.execSQL("DELETE FROM `StyleQuestion`");
      _db.execSQL("DELETE FROM `StyleLogo`");
      _db.execSQL("DELETE FROM `QuestionGroup`");
      _db.execSQL("DELETE FROM `QuestionGroupItem`");
      _db.execSQL("DELETE FROM `Sections`");
      _db.execSQL("DELETE FROM `Section`");
      _db.execSQL("DELETE FROM `SectionLanguage`");
      // ResponseObject is deleted before its parent MultipleResponse. Deleting children first is
      // allowed either way, and the MultipleResponse delete four statements later finds no
      // children left to cascade into.
      _db.execSQL("DELETE FROM `ResponseObject`");
      _db.execSQL("DELETE FROM `ResponseItem`");
      _db.execSQL("DELETE FROM `ResponseItemFile`");
      _db.execSQL("DELETE FROM `StatisticsCollected`");
      _db.execSQL("DELETE FROM `MultipleResponse`");
      _db.execSQL("DELETE FROM `SurveyQuestionItemId`");
      _db.execSQL("DELETE FROM `Task`");
      _db.execSQL("DELETE FROM `TaskUser`");
      _db.execSQL("DELETE FROM `TaskFile`");
      // UserPermissions is emptied too, so permission rows have to be written again after a clear
      // before any code reads them.
      _db.execSQL("DELETE FROM `UserPermissions`");
      _db.execSQL("DELETE FROM `TaskStepToSuccess`");
      _db.execSQL("DELETE FROM `ExternalDataSource`");
      // Success is marked only after all 67 deletes. An exception from any of them skips this
      // line, and endTransaction then rolls everything back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing or rolling back. The statements after it
      // run even when a delete threw, and the exception still reaches the caller once this block
      // finishes.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on after it was switched off on older APIs, also after a failure,
        // so later DAO work has its cascades again.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. inTransaction is still true when the caller wrapped
      // this call in its own transaction, and in that case the file is left at its size rather
      // than throwing.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the pages freed by the deletes. On a large database this
        // rewrites every page and can take a long time.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Every accessor here follows this pattern. A volatile read serves the common case without
  // locking. Only while the field is still null does the caller lock this object, check again, and
  // build the implementation, passing this database so the DAO runs on it. The second check inside
  // the lock stops two threads that both saw null from building two instances.
  @Override
  public GetTrayDataResponseDao getTrayDataResponseDao() {
    // The field is read twice on this path, once to test and once to return. Both reads give the
    // same non-null value, because nothing in this class sets the field back to null.
    if (_getTrayDataResponseDao != null) {
      return _getTrayDataResponseDao;
    } else {
      // The lock is this object, shared by all 67 accessors, so first calls to different accessors
      // wait on each other briefly. Once a field is set, calls to that accessor never take the
      // lock.
      synchronized(this) {
        if(_getTrayDataResponseDao == null) {
          // If the constructor throws, the field stays null and the exception reaches the caller,
          // so the next call tries again.
          _getTrayDataResponseDao = new GetTrayDataResponseDao_Impl(this);
        }
        // Returns from inside the lock, so the value is either the one just stored or one another
        // thread stored earlier, and never null.
        return _getTrayDataResponseDao;
      }
    }
  }

  // Same pattern for GuidDao_Impl. Every caller gets this one instance for the life of this
  // database object, so callers may keep the reference instead of calling again.
  @Override
  public GuidDao guidDao() {
    if (_guidDao != null) {
      return _guidDao;
    } else {
      // A thread arriving while another is inside this block waits, then finds _guidDao set by the
      // inner check and returns that instance without building a second.
      synchronized(this) {
        if(_guidDao == null) {
          _guidDao = new GuidDao_Impl(this);
        }
        return _guidDao;
      }
    }
  }

  // Same pattern for LocationDao_Impl. The lock is held only for the constructor call, so a slow
  // constructor delays the first calls to other accessors as well.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Same pattern for StatisticsDao_Impl. Java monitors are reentrant, so a constructor that called
  // another accessor on this object from the same thread would not deadlock here.
  @Override
  public StatisticsDao statisticsDao() {
    if (_statisticsDao != null) {
      return _statisticsDao;
    } else {
      synchronized(this) {
        if(_statisticsDao == null) {
          _statisticsDao = new StatisticsDao_Impl(this);
        }
        return _statisticsDao;
      }
    }
  }

  // Same pattern for GuidLocationDao_Impl. The volatile write of the field makes the constructor's
  // effects visible to any thread that later reads a non-null value on the fast path.
  @Override
  public GuidLocationDao guidLocationDao() {
    if (_guidLocationDao != null) {
      return _guidLocationDao;
    } else {
      synchronized(this) {
        if(_guidLocationDao == null) {
          _guidLocationDao = new GuidLocationDao_Impl(this);
        }
        return _guidLocationDao;
      }
    }
  }

  // Same pattern for MultipleSurveysDao_Impl. Nothing is built until the first call, so a DAO that
  // is never asked for costs nothing.
  @Override
  public MultipleSurveysDao multipleSurveysDao() {
    if (_multipleSurveysDao != null) {
      return _multipleSurveysDao;
    } else {
      synchronized(this) {
        if(_multipleSurveysDao == null) {
          _multipleSurveysDao = new MultipleSurveysDao_Impl(this);
        }
        return _multipleSurveysDao;
      }
    }
  }

  // Same pattern for MultipleSurveyDao_Impl. The declared return type is the MultipleSurveyDao
  // interface, so callers should not rely on the concrete class behind it.
  @Override
  public MultipleSurveyDao multipleSurveyDao() {
    if (_multipleSurveyDao != null) {
      return _multipleSurveyDao;
    } else {
      synchronized(this) {
        if(_multipleSurveyDao == null) {
          _multipleSurveyDao = new MultipleSurveyDao_Impl(this);
        }
        return _multipleSurveyDao;
      }
    }
  }

  // Same pattern for MultipleSurveyActionsDao_Impl. This method runs no SQL itself; any database
  // work happens only when methods on the returned object are called.
  @Override
  public MultipleSurveyActionsDao multipleSurveyActionsDao() {
    if (_multipleSurveyActionsDao != null) {
      return _multipleSurveyActionsDao;
    } else {
      synchronized(this) {
        if(_multipleSurveyActionsDao == null) {
          _multipleSurveyActionsDao = new MultipleSurveyActionsDao_Impl(this);
        }
        return _multipleSurveyActionsDao;
      }
    }
  }

  // Same pattern for TaskStatusIconDao_Impl. The instance stays cached after clearAllTables,
  // because that method deletes rows but leaves every DAO field alone.
  @Override
  public TaskStatusIconDao taskStatusIconDao() {
    if (_taskStatusIconDao != null) {
      return _taskStatusIconDao;
    } else {
      synchronized(this) {
        if(_taskStatusIconDao == null) {
          _taskStatusIconDao = new TaskStatusIconDao_Impl(this);
        }
        return _taskStatusIconDao;
      }
    }
  }

  // Same pattern for SocialMediaDao_Impl. The inner null check is what keeps the single instance:
  // without it, a thread that waited for the lock would overwrite the object already returned to
  // another caller.
  @Override
  public SocialMediaDao socialMediaDao() {
    if (_socialMediaDao != null) {
      return _socialMediaDao;
    } else {
      synchronized(this) {
        if(_socialMediaDao == null) {
          _socialMediaDao = new SocialMediaDao_Impl(this);
        }
        return _socialMediaDao;
      }
    }
  }

  // Same pattern for LanguagesDao_Impl. Lock contention happens only around first calls;
  // afterwards the cost is one volatile read.
  @Override
  public LanguagesDao languagesDao() {
    if (_languagesDao != null) {
      return _languagesDao;
    } else {
      synchronized(this) {
        if(_languagesDao == null) {
          _languagesDao = new LanguagesDao_Impl(this);
        }
        return _languagesDao;
      }
    }
  }

  // Same pattern for LanguageDao_Impl, which is cached in its own field. The plural Languages
  // accessor above uses a separate field, and the two are built independently.
  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  // Same pattern for ConfigurationDao_Impl. The order in which accessors are first called does not
  // matter, because each field is independent of the others.
  @Override
  public ConfigurationDao configurationDao() {
    if (_configurationDao != null) {
      return _configurationDao;
    } else {
      synchronized(this) {
        if(_configurationDao == null) {
          _configurationDao = new ConfigurationDao_Impl(this);
        }
        return _configurationDao;
      }
    }
  }

  // Same pattern for SurveyHeaderDao_Impl. A second Db_Impl object would build its own DAOs, since
  // the cache lives in instance fields, not static ones.
  @Override
  public SurveyHeaderDao surveyHeaderDao() {
    if (_surveyHeaderDao != null) {
      return _surveyHeaderDao;
    } else {
      synchronized(this) {
        if(_surveyHeaderDao == null) {
          _surveyHeaderDao = new SurveyHeaderDao_Impl(this);
        }
        return _surveyHeaderDao;
      }
    }
  }

  // Same pattern for InputParametersDao_Impl. The method overrides the superclass method of the
  // same name, so callers reach it through the Db type.
  @Override
  public InputParametersDao inputParametersDao() {
    if (_inputParametersDao != null) {
      return _inputParametersDao;
    } else {
      synchronized(this) {
        if(_inputParametersDao == null) {
          _inputParametersDao = new InputParametersDao_Impl(this);
        }
        return _inputParametersDao;
      }
    }
  }

  // Same pattern for ValidationTablesDao_Impl. A new accessor must copy all three parts: a
  // volatile field, the unlocked check, and the locked recheck. Leaving out volatile would let a
  // thread see the reference before the object behind it is fully built.
  @Override
  public ValidationTablesDao validationTablesDao() {
    if (_validationTablesDao != null) {
      return _validationTablesDao;
    } else {
      synchronized(this) {
        if(_validationTablesDao == null) {
          _validationTablesDao = new ValidationTablesDao_Impl(this);
        }
        return _validationTablesDao;
      }
    }
  }

  // Same pattern for ValidationTableDao_Impl, with its own field separate from the plural
  // ValidationTables accessor.
  @Override
  public ValidationTableDao validationTableDao() {
    if (_validationTableDao != null) {
      return _validationTableDao;
    } else {
      synchronized(this) {
        if(_validationTableDao == null) {
          _validationTableDao = new ValidationTableDao_Impl(this);
        }
        return _validationTableDao;
      }
    }
  }

  // Same pattern for ValidationTableItemDao_Impl. Once the constructor returns normally, the
  // method always gives back a non-null result.
  @Override
  public ValidationTableItemDao validationTableItemDao() {
    if (_validationTableItemDao != null) {
      return _validationTableItemDao;
    } else {
      synchronized(this) {
        if(_validationTableItemDao == null) {
          _validationTableItemDao = new ValidationTableItemDao_Impl(this);
        }
        return _validationTableItemDao;
      }
    }
  }

  // Same pattern for TagValidationsDao_Impl. The database passed in is this fully constructed
  // object, because accessors can only be called on an existing instance.
  @Override
  public TagValidationsDao tagValidationsDao() {
    if (_tagValidationsDao != null) {
      return _tagValidationsDao;
    } else {
      synchronized(this) {
        if(_tagValidationsDao == null) {
          _tagValidationsDao = new TagValidationsDao_Impl(this);
        }
        return _tagValidationsDao;
      }
    }
  }

  // Same pattern for TagValidationDao_Impl. Two threads calling this for the first time at once
  // end up holding the same object.
  @Override
  public TagValidationDao tagValidationDao() {
    if (_tagValidationDao != null) {
      return _tagValidationDao;
    } else {
      synchronized(this) {
        if(_tagValidationDao == null) {
          _tagValidationDao = new TagValidationDao_Impl(this);
        }
        return _tagValidationDao;
      }
    }
  }

  // Same pattern for TagValidationExpressionDao_Impl. The fast path takes no lock, so calls from
  // many threads after the first do not block each other.
  @Override
  public TagValidationExpressionDao tagValidationExpressionDao() {
    if (_tagValidationExpressionDao != null) {
      return _tagValidationExpressionDao;
    } else {
      synchronized(this) {
        if(_tagValidationExpressionDao == null) {
          _tagValidationExpressionDao = new TagValidationExpressionDao_Impl(this);
        }
        return _tagValidationExpressionDao;
      }
    }
  }

  // Same pattern for TagValidationAutoCorrectionDao_Impl, which is cached in
  // _tagValidationAutoCorrectionDao for all later calls.
  @Override
  public TagValidationAutoCorrectionDao tagValidationAutoCorrectionDao() {
    if (_tagValidationAutoCorrectionDao != null) {
      return _tagValidationAutoCorrectionDao;
    } else {
      synchronized(this) {
        if(_tagValidationAutoCorrectionDao == null) {
          _tagValidationAutoCorrectionDao = new TagValidationAutoCorrectionDao_Impl(this);
        }
        return _tagValidationAutoCorrectionDao;
      }
    }
  }

  // Same pattern for SurveysDao_Impl. The instance is built only on first use, which may happen
  // before the database file has been opened.
  @Override
  public SurveysDao surveysDao() {
    if (_surveysDao != null) {
      return _surveysDao;
    } else {
      synchronized(this) {
        if(_surveysDao == null) {
          _surveysDao = new SurveysDao_Impl(this);
        }
        return _surveysDao;
      }
    }
  }

  // Same pattern for SurveyDao_Impl. Calling it from the main thread is possible, since it runs no
  // query, but the DAO's own methods may still refuse main-thread use.
  @Override
  public SurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
        return _surveyDao;
      }
    }
  }

  // Same pattern for MenuSetItemsDao_Impl. The locked block both creates the instance and returns
  // it, so the caller never sees a half-set field.
  @Override
  public MenuSetItemsDao menuSetItemsDao() {
    if (_menuSetItemsDao != null) {
      return _menuSetItemsDao;
    } else {
      synchronized(this) {
        if(_menuSetItemsDao == null) {
          _menuSetItemsDao = new MenuSetItemsDao_Impl(this);
        }
        return _menuSetItemsDao;
      }
    }
  }

  // Same pattern for MenuSetItemDao_Impl, with a field independent of the MenuSetItems accessor
  // just above.
  @Override
  public MenuSetItemDao menuSetItemDao() {
    if (_menuSetItemDao != null) {
      return _menuSetItemDao;
    } else {
      synchronized(this) {
        if(_menuSetItemDao == null) {
          _menuSetItemDao = new MenuSetItemDao_Impl(this);
        }
        return _menuSetItemDao;
      }
    }
  }

  // Same pattern for RepositoryFilesDao_Impl. After the first successful call the field is fixed,
  // and no code in this class replaces it.
  @Override
  public RepositoryFilesDao repositoryFilesDao() {
    if (_repositoryFilesDao != null) {
      return _repositoryFilesDao;
    } else {
      synchronized(this) {
        if(_repositoryFilesDao == null) {
          _repositoryFilesDao = new RepositoryFilesDao_Impl(this);
        }
        return _repositoryFilesDao;
      }
    }
  }

  // Same pattern for SurveyLanguageDao_Impl. Because the lock is this object, any other code that
  // synchronizes on this database also waits while a DAO is being built.
  @Override
  public SurveyLanguageDao surveyLanguageDao() {
    if (_surveyLanguageDao != null) {
      return _surveyLanguageDao;
    } else {
      synchronized(this) {
        if(_surveyLanguageDao == null) {
          _surveyLanguageDao = new SurveyLanguageDao_Impl(this);
        }
        return _surveyLanguageDao;
      }
    }
  }

  // Same pattern for SurveyQuestionDao_Impl. The reference can be kept by the caller for as long
  // as this database object is used.
  @Override
  public SurveyQuestionDao surveyQuestionDao() {
    if (_surveyQuestionDao != null) {
      return _surveyQuestionDao;
    } else {
      synchronized(this) {
        if(_surveyQuestionDao == null) {
          _surveyQuestionDao = new SurveyQuestionDao_Impl(this);
        }
        return _surveyQuestionDao;
      }
    }
  }

  // Same pattern for QuestionTranslationDao_Impl, which is cached in _questionTranslationDao after
  // the first call.
  @Override
  public QuestionTranslationDao questionTranslationDao() {
    if (_questionTranslationDao != null) {
      return _questionTranslationDao;
    } else {
      synchronized(this) {
        if(_questionTranslationDao == null) {
          _questionTranslationDao = new QuestionTranslationDao_Impl(this);
        }
        return _questionTranslationDao;
      }
    }
  }

  // Same pattern for SubQuestionDao_Impl. A constructor failure leaves the field null, so a later
  // call retries instead of returning a broken object.
  @Override
  public SubQuestionDao subQuestionDao() {
    if (_subQuestionDao != null) {
      return _subQuestionDao;
    } else {
      synchronized(this) {
        if(_subQuestionDao == null) {
          _subQuestionDao = new SubQuestionDao_Impl(this);
        }
        return _subQuestionDao;
      }
    }
  }

  // Same pattern for SubQuestionTranslationDao_Impl. The first call pays for construction under
  // the lock, and later calls do not.
  @Override
  public SubQuestionTranslationDao subQuestionTranslationDao() {
    if (_subQuestionTranslationDao != null) {
      return _subQuestionTranslationDao;
    } else {
      synchronized(this) {
        if(_subQuestionTranslationDao == null) {
          _subQuestionTranslationDao = new SubQuestionTranslationDao_Impl(this);
        }
        return _subQuestionTranslationDao;
      }
    }
  }

  // Same pattern for ClosedAnswerDao_Impl. The volatile field gives the visibility guarantee,
  // while the lock ensures only one construction happens.
  @Override
  public ClosedAnswerDao closedAnswerDao() {
    if (_closedAnswerDao != null) {
      return _closedAnswerDao;
    } else {
      synchronized(this) {
        if(_closedAnswerDao == null) {
          _closedAnswerDao = new ClosedAnswerDao_Impl(this);
        }
        return _closedAnswerDao;
      }
    }
  }

  // Same pattern for TranslationDao_Impl. Repeated calls return the identical object, so comparing
  // references between calls gives true.
  @Override
  public TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDao_Impl(this);
        }
        return _translationDao;
      }
    }
  }

  // Same pattern for AnswerNotiftyDao_Impl, reached through the method name notifyDefDao while the
  // field, interface and class use AnswerNotifty. Callers must use notifyDefDao, the name of the
  // overridden superclass method.
  @Override
  public AnswerNotiftyDao notifyDefDao() {
    if (_answerNotiftyDao != null) {
      return _answerNotiftyDao;
    } else {
      synchronized(this) {
        if(_answerNotiftyDao == null) {
          _answerNotiftyDao = new AnswerNotiftyDao_Impl(this);
        }
        return _answerNotiftyDao;
      }
    }
  }

  // Same pattern for NotifyPDADao_Impl. Construction happens at most once per database object
  // unless the constructor throws.
  @Override
  public NotifyPDADao notifyPDADao() {
    if (_notifyPDADao != null) {
      return _notifyPDADao;
    } else {
      synchronized(this) {
        if(_notifyPDADao == null) {
          _notifyPDADao = new NotifyPDADao_Impl(this);
        }
        return _notifyPDADao;
      }
    }
  }

  // Same pattern for NotifyEmailDao_Impl. Reading the field on the fast path needs no lock,
  // because a volatile reference is never seen half-written.
  @Override
  public NotifyEmailDao notifyEmailDao() {
    if (_notifyEmailDao != null) {
      return _notifyEmailDao;
    } else {
      synchronized(this) {
        if(_notifyEmailDao == null) {
          _notifyEmailDao = new NotifyEmailDao_Impl(this);
        }
        return _notifyEmailDao;
      }
    }
  }

  // Same pattern for NotifySMSDao_Impl, cached in _notifySMSDao for the life of this database
  // object.
  @Override
  public NotifySMSDao notifySMSDao() {
    if (_notifySMSDao != null) {
      return _notifySMSDao;
    } else {
      synchronized(this) {
        if(_notifySMSDao == null) {
          _notifySMSDao = new NotifySMSDao_Impl(this);
        }
        return _notifySMSDao;
      }
    }
  }

  // Same pattern for NotificationRequestDao_Impl. The lock is shared, so if this runs while
  // another accessor is constructing, this call waits for it.
  @Override
  public NotificationRequestDao notificationRequestDao() {
    if (_notificationRequestDao != null) {
      return _notificationRequestDao;
    } else {
      synchronized(this) {
        if(_notificationRequestDao == null) {
          _notificationRequestDao = new NotificationRequestDao_Impl(this);
        }
        return _notificationRequestDao;
      }
    }
  }

  // Same pattern for QuestionCommentLanguageDao_Impl. After creation the accessor only performs a
  // read, so calling it often costs little.
  @Override
  public QuestionCommentLanguageDao questionCommentLanguageDao() {
    if (_questionCommentLanguageDao != null) {
      return _questionCommentLanguageDao;
    } else {
      synchronized(this) {
        if(_questionCommentLanguageDao == null) {
          _questionCommentLanguageDao = new QuestionCommentLanguageDao_Impl(this);
        }
        return _questionCommentLanguageDao;
      }
    }
  }

  // Same pattern for QuestionClosedAnswerGroupDao_Impl. Each DAO receives the same database
  // object, so all of them share its connection and transactions.
  @Override
  public QuestionClosedAnswerGroupDao questionClosedAnswerGroupDao() {
    if (_questionClosedAnswerGroupDao != null) {
      return _questionClosedAnswerGroupDao;
    } else {
      synchronized(this) {
        if(_questionClosedAnswerGroupDao == null) {
          _questionClosedAnswerGroupDao = new QuestionClosedAnswerGroupDao_Impl(this);
        }
        return _questionClosedAnswerGroupDao;
      }
    }
  }

  // Same pattern for QuestionClosedAnswerGroupLanguageDao_Impl, with its own field separate from
  // the group accessor above.
  @Override
  public QuestionClosedAnswerGroupLanguageDao questionClosedAnswerGroupLanguageDao() {
    if (_questionClosedAnswerGroupLanguageDao != null) {
      return _questionClosedAnswerGroupLanguageDao;
    } else {
      synchronized(this) {
        if(_questionClosedAnswerGroupLanguageDao == null) {
          _questionClosedAnswerGroupLanguageDao = new QuestionClosedAnswerGroupLanguageDao_Impl(this);
        }
        return _questionClosedAnswerGroupLanguageDao;
      }
    }
  }

  // Same pattern for SurveyStyleDao_Impl. The instance is created lazily and kept, with no
  // teardown in this class.
  @Override
  public SurveyStyleDao surveyStyleDao() {
    if (_surveyStyleDao != null) {
      return _surveyStyleDao;
    } else {
      synchronized(this) {
        if(_surveyStyleDao == null) {
          _surveyStyleDao = new SurveyStyleDao_Impl(this);
        }
        return _surveyStyleDao;
      }
    }
  }

  // Same pattern for StyleButtonDao_Impl. A waiting thread, once it holds the lock, reads the
  // field again rather than trusting its earlier null read.
  @Override
  public StyleButtonDao styleButtonDao() {
    if (_styleButtonDao != null) {
      return _styleButtonDao;
    } else {
      synchronized(this) {
        if(_styleButtonDao == null) {
          _styleButtonDao = new StyleButtonDao_Impl(this);
        }
        return _styleButtonDao;
      }
    }
  }

  // Same pattern for StyleProgressBarDao_Impl. Nothing is built until this accessor is first
  // called.
  @Override
  public StyleProgressBarDao styleProgressBarDao() {
    if (_styleProgressBarDao != null) {
      return _styleProgressBarDao;
    } else {
      synchronized(this) {
        if(_styleProgressBarDao == null) {
          _styleProgressBarDao = new StyleProgressBarDao_Impl(this);
        }
        return _styleProgressBarDao;
      }
    }
  }

  // Same pattern for StyleSectionDao_Impl. The method is final in effect, because the class is
  // declared final and cannot be subclassed.
  @Override
  public StyleSectionDao styleSectionDao() {
    if (_styleSectionDao != null) {
      return _styleSectionDao;
    } else {
      synchronized(this) {
        if(_styleSectionDao == null) {
          _styleSectionDao = new StyleSectionDao_Impl(this);
        }
        return _styleSectionDao;
      }
    }
  }

  // Same pattern for StyleBackgroundDao_Impl. The field is private, so this method is the only
  // path to the cached instance.
  @Override
  public StyleBackgroundDao styleBackgroundDao() {
    if (_styleBackgroundDao != null) {
      return _styleBackgroundDao;
    } else {
      synchronized(this) {
        if(_styleBackgroundDao == null) {
          _styleBackgroundDao = new StyleBackgroundDao_Impl(this);
        }
        return _styleBackgroundDao;
      }
    }
  }

  // Same pattern for StyleWorkingSpaceDao_Impl. Building happens under the same lock as every
  // other accessor, which serializes first calls across DAOs.
  @Override
  public StyleWorkingSpaceDao styleWorkingSpaceDao() {
    if (_styleWorkingSpaceDao != null) {
      return _styleWorkingSpaceDao;
    } else {
      synchronized(this) {
        if(_styleWorkingSpaceDao == null) {
          _styleWorkingSpaceDao = new StyleWorkingSpaceDao_Impl(this);
        }
        return _styleWorkingSpaceDao;
      }
    }
  }

  // Same pattern for StyleQuestionDao_Impl. On the fast path the returned reference is always the
  // same object built on the first call.
  @Override
  public StyleQuestionDao styleQuestionDao() {
    if (_styleQuestionDao != null) {
      return _styleQuestionDao;
    } else {
      synchronized(this) {
        if(_styleQuestionDao == null) {
          _styleQuestionDao = new StyleQuestionDao_Impl(this);
        }
        return _styleQuestionDao;
      }
    }
  }

  // Same pattern for StyleLogoDao_Impl. Its field starts null and is set exactly once by this
  // accessor in normal runs.
  @Override
  public StyleLogoDao styleLogoDao() {
    if (_styleLogoDao != null) {
      return _styleLogoDao;
    } else {
      synchronized(this) {
        if(_styleLogoDao == null) {
          _styleLogoDao = new StyleLogoDao_Impl(this);
        }
        return _styleLogoDao;
      }
    }
  }

  // Same pattern for QuestionGroupDao_Impl. This database is passed to the constructor, tying the
  // DAO to this object and not to any other instance.
  @Override
  public QuestionGroupDao questionGroupDao() {
    if (_questionGroupDao != null) {
      return _questionGroupDao;
    } else {
      synchronized(this) {
        if(_questionGroupDao == null) {
          _questionGroupDao = new QuestionGroupDao_Impl(this);
        }
        return _questionGroupDao;
      }
    }
  }

  // Same pattern for QuestionGroupItemDao_Impl, cached separately from QuestionGroupDao.
  @Override
  public QuestionGroupItemDao questionGroupItemDao() {
    if (_questionGroupItemDao != null) {
      return _questionGroupItemDao;
    } else {
      synchronized(this) {
        if(_questionGroupItemDao == null) {
          _questionGroupItemDao = new QuestionGroupItemDao_Impl(this);
        }
        return _questionGroupItemDao;
      }
    }
  }

  // Same pattern for SectionsDao_Impl. Later callers never contend for the lock once the field is
  // set.
  @Override
  public SectionsDao sectionsDao() {
    if (_sectionsDao != null) {
      return _sectionsDao;
    } else {
      synchronized(this) {
        if(_sectionsDao == null) {
          _sectionsDao = new SectionsDao_Impl(this);
        }
        return _sectionsDao;
      }
    }
  }

  // Same pattern for SectionDao_Impl, with a field independent of the plural Sections accessor.
  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  // Same pattern for SectionLanguageDao_Impl. A thread that saw null outside the lock may find the
  // field filled once inside it, and then returns that object.
  @Override
  public SectionLanguageDao sectionLanguageDao() {
    if (_sectionLanguageDao != null) {
      return _sectionLanguageDao;
    } else {
      synchronized(this) {
        if(_sectionLanguageDao == null) {
          _sectionLanguageDao = new SectionLanguageDao_Impl(this);
        }
        return _sectionLanguageDao;
      }
    }
  }

  // Same pattern for ResponseObjectDao_Impl. The object is not rebuilt when clearAllTables runs,
  // so references held by callers stay valid.
  @Override
  public ResponseObjectDao responseObjectDao() {
    if (_responseObjectDao != null) {
      return _responseObjectDao;
    } else {
      synchronized(this) {
        if(_responseObjectDao == null) {
          _responseObjectDao = new ResponseObjectDao_Impl(this);
        }
        return _responseObjectDao;
      }
    }
  }

  // Same pattern for ResponseItemDao_Impl, cached in _responseItemDao after the first call.
  @Override
  public ResponseItemDao responseItemDao() {
    if (_responseItemDao != null) {
      return _responseItemDao;
    } else {
      synchronized(this) {
        if(_responseItemDao == null) {
          _responseItemDao = new ResponseItemDao_Impl(this);
        }
        return _responseItemDao;
      }
    }
  }

  // Same pattern for ResponseItemFileDao_Impl. Construction under the lock means no caller sees
  // two different instances.
  @Override
  public ResponseItemFileDao responseItemFileDao() {
    if (_responseItemFileDao != null) {
      return _responseItemFileDao;
    } else {
      synchronized(this) {
        if(_responseItemFileDao == null) {
          _responseItemFileDao = new ResponseItemFileDao_Impl(this);
        }
        return _responseItemFileDao;
      }
    }
  }

  // Same pattern for StatisticsCollectedDao_Impl. The fast path costs only a volatile read and a
  // comparison.
  @Override
  public StatisticsCollectedDao statisticsCollectedDao() {
    if (_statisticsCollectedDao != null) {
      return _statisticsCollectedDao;
    } else {
      synchronized(this) {
        if(_statisticsCollectedDao == null) {
          _statisticsCollectedDao = new StatisticsCollectedDao_Impl(this);
        }
        return _statisticsCollectedDao;
      }
    }
  }

  // Same pattern for MultipleResponseDao_Impl. If the constructor throws, the lock is released as
  // the exception leaves the synchronized block, so other threads are not stuck.
  @Override
  public MultipleResponseDao multipleResponseDao() {
    if (_multipleResponseDao != null) {
      return _multipleResponseDao;
    } else {
      synchronized(this) {
        if(_multipleResponseDao == null) {
          _multipleResponseDao = new MultipleResponseDao_Impl(this);
        }
        return _multipleResponseDao;
      }
    }
  }

  // Same pattern for SurveyQuestionItemIdDao_Impl, built on the first call and kept.
  @Override
  public SurveyQuestionItemIdDao surveyQuestionItemIdDao() {
    if (_surveyQuestionItemIdDao != null) {
      return _surveyQuestionItemIdDao;
    } else {
      synchronized(this) {
        if(_surveyQuestionItemIdDao == null) {
          _surveyQuestionItemIdDao = new SurveyQuestionItemIdDao_Impl(this);
        }
        return _surveyQuestionItemIdDao;
      }
    }
  }

  // Same pattern for TaskDao_Impl. Callers can cache the returned reference, because it never
  // changes afterwards.
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  // Same pattern for TaskUserDao_Impl, cached independently of TaskDao.
  @Override
  public TaskUserDao taskUserDao() {
    if (_taskUserDao != null) {
      return _taskUserDao;
    } else {
      synchronized(this) {
        if(_taskUserDao == null) {
          _taskUserDao = new TaskUserDao_Impl(this);
        }
        return _taskUserDao;
      }
    }
  }

  // Same pattern for TaskFileDao_Impl. The locked recheck covers the case where two threads both
  // found the field null.
  @Override
  public TaskFileDao taskFileDao() {
    if (_taskFileDao != null) {
      return _taskFileDao;
    } else {
      synchronized(this) {
        if(_taskFileDao == null) {
          _taskFileDao = new TaskFileDao_Impl(this);
        }
        return _taskFileDao;
      }
    }
  }

  // Same pattern for TaskStepToSuccessDao_Impl, stored in _taskStepToSuccessDao after
  // construction.
  @Override
  public TaskStepToSuccessDao taskStepToSuccessDao() {
    if (_taskStepToSuccessDao != null) {
      return _taskStepToSuccessDao;
    } else {
      synchronized(this) {
        if(_taskStepToSuccessDao == null) {
          _taskStepToSuccessDao = new TaskStepToSuccessDao_Impl(this);
        }
        return _taskStepToSuccessDao;
      }
    }
  }

  // Same pattern for UserPermissionsDao_Impl. The cached DAO remains after clearAllTables empties
  // UserPermissions.
  @Override
  public UserPermissionsDao userPermissionsDao() {
    if (_userPermissionsDao != null) {
      return _userPermissionsDao;
    } else {
      synchronized(this) {
        if(_userPermissionsDao == null) {
          _userPermissionsDao = new UserPermissionsDao_Impl(this);
        }
        return _userPermissionsDao;
      }
    }
  }

  // Same pattern for ExternalDataSourceDao_Impl, the last of the 67 accessors. Its field, like all
  // the others, is set once and never cleared.
  @Override
  public ExternalDataSourceDao externalDataSourceDao() {
    if (_externalDataSourceDao != null) {
      return _externalDataSourceDao;
    } else {
      synchronized(this) {
        if(_externalDataSourceDao == null) {
          _externalDataSourceDao = new ExternalDataSourceDao_Impl(this);
        }
        return _externalDataSourceDao;
      }
    }
  }
}
