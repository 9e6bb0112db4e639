/*
 * Declares the app's one Room database. The entity list defines its tables, and Room generates
 * code for each abstract accessor that returns the DAO for a group of those tables. getInstance
 * builds one shared instance, backed by the DB_NAME file, on the first call, and callers reach
 * every DAO through it. Main-thread queries are allowed, so the blocking DAO methods, those not
 * wrapped in Single, run on whatever thread calls them. The schema is at version 1, and a version
 * change with no migration wipes all stored data.
 */
package pl.selvario.echeckme.webservice.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import pl.com.k2m.iseesurvey.webservice.model.db.ClosedAnswerDao
import pl.com.k2m.iseesurvey.webservice.model.db.ConfigurationDao
import pl.com.k2m.iseesurvey.webservice.model.db.InputParametersDao
import pl.com.k2m.iseesurvey.webservice.model.db.LanguageDao
import pl.com.k2m.iseesurvey.webservice.model.db.LanguagesDao
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemDao
import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemsDao
import pl.com.k2m.iseesurvey.webservice.model.db.MultipleSurveyActionsDao
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyEmailDao
import pl.com.k2m.iseesurvey.webservice.model.db.NotifyPDADao
import pl.com.k2m.iseesurvey.webservice.model.db.NotifySMSDao
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupDao
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionClosedAnswerGroupLanguageDao
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionCommentLanguageDao
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupDao
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionGroupItemDao
import pl.com.k2m.iseesurvey.webservice.model.db.QuestionTranslationDao
import pl.com.k2m.iseesurvey.webservice.model.db.RepositoryFilesDao
import pl.com.k2m.iseesurvey.webservice.model.db.SectionDao
import pl.com.k2m.iseesurvey.webservice.model.db.SectionLanguageDao
import pl.com.k2m.iseesurvey.webservice.model.db.SectionsDao
import pl.com.k2m.iseesurvey.webservice.model.db.SocialMediaDao
import pl.com.k2m.iseesurvey.webservice.model.db.StyleBackgroundDao
import pl.com.k2m.iseesurvey.webservice.model.db.StyleButtonDao
import pl.com.k2m.iseesurvey.webservice.model.db.StyleLogoDao
import pl.com.k2m.iseesurvey.webservice.model.db.StyleProgressBarDao
import pl.com.k2m.iseesurvey.webservice.model.db.StyleQuestionDao
import pl.com.k2m.iseesurvey.webservice.model.db.StyleSectionDao
import pl.com.k2m.iseesurvey.webservice.model.db.StyleWorkingSpaceDao
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionDao
import pl.com.k2m.iseesurvey.webservice.model.db.SubQuestionTranslationDao
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyLanguageDao
import pl.com.k2m.iseesurvey.webservice.model.db.SurveyStyleDao
import pl.com.k2m.iseesurvey.webservice.model.db.SurveysDao
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationAutoCorrectionDao
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationDao
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationExpressionDao
import pl.com.k2m.iseesurvey.webservice.model.db.TagValidationsDao
import pl.com.k2m.iseesurvey.webservice.model.db.TaskStatusIconDao
import pl.com.k2m.iseesurvey.webservice.model.db.TranslationDao
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableDao
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableItemDao
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTablesDao
import pl.selvario.echeckme.webservice.model.domain.*

@Database(
    entities = [GetTrayDataResponse::class, Location::class, Guid::class, UserPermissions::class,
        GuidLocation::class, MultipleResponse::class, ResponseItem::class, ResponseObject::class,
        NotifyEmail::class, NotifyPDA::class, AnswerNotify::class, NotifySMS::class, ExternalDataSource::class,
        NotificationRequest::class, ResponseItemFile::class, MultipleSurveys::class, Surveys::class,

        Survey::class, SurveyLanguage::class, SurveyStyle::class, Translation::class,
        InputParameters::class, SurveyHeader::class, StyleBackground::class, StyleLogo::class,
        ValidationTable::class, ValidationTableItem::class, ValidationTables::class, TagValidation::class, TagValidationExpression::class,
        TagValidationAutoCorrection::class, TagValidations::class, QuestionGroup::class, QuestionGroupItem::class,
        RepositoryFiles::class, StyleWorkingSpace::class, StyleProgressBar::class, StyleButton::class, Language::class,
        StyleQuestion::class, StyleSection::class, MenuSetItem::class, MenuSetItems::class, SocialMedia::class, Languages::class,
        SurveyQuestion::class, QuestionClosedAnswerGroup::class, SubQuestion::class, ClosedAnswer::class, QuestionTranslation::class,
        MultipleSurvey::class, Section::class, QuestionCommentLanguage::class, QuestionClosedAnswerGroupLanguage::class,
        SectionLanguage::class, SubQuestionTranslation::class, Sections::class, TaskUser::class, TaskFile::class, Task::class,
        TaskStepToSuccess::class, TaskStatusIcon::class, MultipleSurveyAction::class, StatisticsCollected::class,
        Statistics::class, Configuration::class, SurveyQuestionItemId::class

    ], version = 1
)
/**
 * Every entity and DAO in this database uses the Converters class for field types that SQLite
 * cannot store directly.
 */
@TypeConverters(Converters::class)
abstract class Db : RoomDatabase() {
    // Room implements these accessors at compile time and checks each DAO query against the
    // entities listed in @Database. A query on a table that is not in that list fails the build.
    abstract fun getTrayDataResponseDao(): GetTrayDataResponseDao
    abstract fun locationDao(): LocationDao
    abstract fun guidDao(): GuidDao
    abstract fun userPermissionsDao(): UserPermissionsDao
    abstract fun guidLocationDao(): GuidLocationDao
    abstract fun multipleResponseDao(): MultipleResponseDao
    abstract fun responseItemDao(): ResponseItemDao
    abstract fun responseObjectDao(): ResponseObjectDao
    abstract fun notifyEmailDao(): NotifyEmailDao
    abstract fun notifyPDADao(): NotifyPDADao
    // The accessor's name differs from its DAO type: it returns the AnswerNotiftyDao, which
    // handles the single-row AnswerNotify table.
    abstract fun notifyDefDao(): AnswerNotiftyDao
    abstract fun notifySMSDao(): NotifySMSDao
    abstract fun externalDataSourceDao(): ExternalDataSourceDao
    abstract fun notificationRequestDao(): NotificationRequestDao
    abstract fun responseItemFileDao(): ResponseItemFileDao

    abstract fun multipleSurveysDao(): MultipleSurveysDao
    abstract fun surveysDao(): SurveysDao
    abstract fun surveyDao(): SurveyDao
    abstract fun surveyLanguageDao(): SurveyLanguageDao
    abstract fun surveyStyleDao(): SurveyStyleDao
    abstract fun translationDao(): TranslationDao
    abstract fun surveyHeaderDao(): SurveyHeaderDao
    abstract fun inputParametersDao(): InputParametersDao
    abstract fun styleBackgroundDao(): StyleBackgroundDao
    abstract fun styleLogoDao(): StyleLogoDao
    abstract fun validationTableDao(): ValidationTableDao
    abstract fun validationTableItemDao(): ValidationTableItemDao
    abstract fun validationTablesDao(): ValidationTablesDao
    abstract fun tagValidationDao(): TagValidationDao
    abstract fun tagValidationExpressionDao(): TagValidationExpressionDao
    abstract fun tagValidationAutoCorrectionDao(): TagValidationAutoCorrectionDao
    abstract fun tagValidationsDao(): TagValidationsDao
    abstract fun questionGroupDao(): QuestionGroupDao
    abstract fun questionGroupItemDao(): QuestionGroupItemDao
    abstract fun repositoryFilesDao(): RepositoryFilesDao
    abstract fun styleWorkingSpaceDao(): StyleWorkingSpaceDao
    abstract fun styleProgressBarDao(): StyleProgressBarDao
    abstract fun styleButtonDao(): StyleButtonDao
    abstract fun languageDao(): LanguageDao
    abstract fun styleQuestionDao(): StyleQuestionDao
    abstract fun styleSectionDao(): StyleSectionDao
    abstract fun menuSetItemDao(): MenuSetItemDao
    abstract fun menuSetItemsDao(): MenuSetItemsDao
    abstract fun socialMediaDao(): SocialMediaDao
    abstract fun languagesDao(): LanguagesDao
    abstract fun surveyQuestionItemIdDao(): SurveyQuestionItemIdDao
    abstract fun surveyQuestionDao(): SurveyQuestionDao
    abstract fun questionClosedAnswerGroupDao(): QuestionClosedAnswerGroupDao
    abstract fun subQuestionDao(): SubQuestionDao
    abstract fun closedAnswerDao(): ClosedAnswerDao
    abstract fun questionTranslationDao(): QuestionTranslationDao
    abstract fun sectionDao(): SectionDao
    abstract fun questionCommentLanguageDao(): QuestionCommentLanguageDao
    abstract fun questionClosedAnswerGroupLanguageDao(): QuestionClosedAnswerGroupLanguageDao
    abstract fun sectionLanguageDao(): SectionLanguageDao
    abstract fun subQuestionTranslationDao(): SubQuestionTranslationDao
    abstract fun sectionsDao(): SectionsDao
    abstract fun configurationDao(): ConfigurationDao
    abstract fun multipleSurveyActionsDao(): MultipleSurveyActionsDao
    abstract fun statisticsCollectedDao(): StatisticsCollectedDao
    abstract fun statisticsDao(): StatisticsDao
    abstract fun taskStatusIconDao(): TaskStatusIconDao
    abstract fun multipleSurveyDao(): MultipleSurveyDao
    abstract fun taskDao(): TaskDao
    abstract fun taskFileDao(): TaskFileDao
    abstract fun taskStepToSuccessDao(): TaskStepToSuccessDao
    abstract fun taskUserDao(): TaskUserDao

    // Holds the process-wide singleton and the constants used to open the database.
    companion object {
        /**
         * Volatile makes sure a thread that passes the unlocked first check in getInstance sees a
         * fully built instance written by another thread.
         */
        @Volatile
        private var instance: Db? = null

        /**
         * This is the file name Room opens in the app's database directory. If it changes, the app
         * opens a new empty database and leaves the old file's data unused.
         */
        const val DB_NAME = "eCheckMe.db"
        val version: Int
            get() = 1

        /**
         * Returns the shared database and builds it on the first call. The context is used only on
         * that first call; later calls ignore it.
         */
        fun getInstance(context: Context): Db {
            // This first check happens without the lock, so calls after the database exists never
            // wait on synchronization.
            if (instance == null) {
                // Locks on the companion object. If two threads both saw null, only the one
                // holding the lock builds the database.
                synchronized(this) {
                    // re-check under the lock so concurrent callers share one instance
                    if (instance == null) {
                        // When the version on disk differs and no migration is registered,
                        // fallbackToDestructiveMigration drops and recreates every table, so all
                        // stored data is lost. allowMainThreadQueries turns off Room's check that
                        // throws when a query runs on the main thread. build() sets up the
                        // database, and Room opens the file on the first query.
                        instance = Room
                            .databaseBuilder(context, Db::class.java, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()

                            //allow queries on the main thread.
                            .build()
                    }
                }
            }
            // Not null at this point: either the first check found an instance, or this call
            // assigned one under the lock. Nothing in this class resets it to null.
            return instance!!
        }
    }
}
