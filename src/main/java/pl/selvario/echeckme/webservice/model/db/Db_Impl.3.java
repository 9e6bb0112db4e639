package pl.selvario.echeckme.webservice.model.db;

import android.os.Build;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
import java.util.Set;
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
import pl.com.k2m.iseesurvey.webservice.model.db.SocialMediaDao;
import pl.com.k2m.iseesurvey.webservice.model.db.SocialMediaDao_Impl;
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
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableItemDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTableItemDao_Impl;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTablesDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ValidationTablesDao_Impl;

/**
 * Database implementation: it holds the lazily created DAO instances,
 * builds the invalidation tracker for the table names, and clears all tables.
 */
@SuppressWarnings("unchecked")
public final class Db_Impl extends Db {
  /**
   * Each DAO field is volatile so that the unlocked read in its getter sees a fully built instance
   * published by another thread. Null means the DAO has not been created yet.
   */
  private volatile GetTrayDataResponseDao _getTrayDataResponseDao;

  private volatile GuidDao _guidDao;

  private volatile LocationDao _locationDao;

  private volatile StatisticsDao _statisticsDao;

  private volatile GuidLocationDao _guidLocationDao;

  private volatile MultipleSurveysDao _multipleSurveysDao;

  private volatile MultipleSurveyDao _multipleSurveyDao;

  private volatile MultipleSurveyActionsDao _multipleSurveyActionsDao;

  private volatile TaskStatusIconDao _taskStatusIconDao;

  private volatile SocialMediaDao _socialMediaDao;

  private volatile LanguagesDao _languagesDao;

  private volatile LanguageDao _languageDao;

  private volatile ConfigurationDao _configurationDao;

  private volatile SurveyHeaderDao _surveyHeaderDao;

  private volatile InputParametersDao _inputParametersDao;

  private volatile ValidationTablesDao _validationTablesDao;

  private volatile ValidationTableDao _validationTableDao;

  private volatile ValidationTableItemDao _validationTableItemDao;

  private volatile TagValidationsDao _tagValidationsDao;

  private volatile TagValidationDao _tagValidationDao;

  private volatile TagValidationExpressionDao _tagValidationExpressionDao;

  private volatile TagValidationAutoCorrectionDao _tagValidationAutoCorrectionDao;

  private volatile SurveysDao _surveysDao;

  private volatile SurveyDao _surveyDao;

  private volatile MenuSetItemsDao _menuSetItemsDao;

  private volatile MenuSetItemDao _menuSetItemDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are tracked, so both maps stay empty and are created with
    // capacity 0.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker only knows the tables named here, so an observer can watch only these tables.
    // The names must match the entity table names used in the DELETE list of clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GetTrayDataResponse","Guid","Statistics","GuidLocation","Location","MultipleSurveys","MultipleSurvey","MultipleSurveyActions","TaskStatusIcon","SocialMedia","Languages","Language","Configuration","SurveyHeader","InputParameters","ValidationTable","ValidationTables","ValidationTableItem","TagValidation","TagValidations","TagValidationExpression","TagValidationAutoCorrection","Surveys","Survey","MenuSetItems","MenuSetItem","RepositoryFiles","SurveyLanguage","SurveyQuestion","QuestionTranslation","SubQuestion","SubQuestionTranslation","ClosedAnswer","Translation","AnswerNotify","NotifyPDA","NotifyEmail","NotifySMS","NotificationRequest","QuestionCommentLanguage","QuestionClosedAnswerGroup","QuestionClosedAnswerGroupLanguage","SurveyStyle","StyleButton","StyleProgressBar","StyleSection","StyleBackground","StyleWorkingSpace","StyleQuestion","StyleLogo","QuestionGroup","QuestionGroupItem","Sections","Section","SectionLanguage","ResponseObject","ResponseItem","ResponseItemFile","StatisticsCollected","MultipleResponse","SurveyQuestionItemId","Task","TaskUser","TaskFile","UserPermissions","TaskStepToSuccess","ExternalDataSource");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs dozens of statements plus a VACUUM, so calling it on the main thread throws
    // instead of blocking the UI thread.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, and with it create or migrate the
    // schema.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Foreign-key handling depends on the API level. SQLite ignores a change to foreign_keys while
    // a transaction is open, so below API 21 enforcement must be switched off before the
    // transaction begins. From API 21 checking is deferred inside the transaction instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All DELETEs commit or roll back together, so a clear is all or nothing.
      super.beginTransaction();
      // defer_foreign_keys delays constraint checks until commit, and SQLite resets it when the
      // transaction ends, so it needs no matching reset. Checks run only once every table is
      // empty, so the DELETE order below does not have to follow parent-child order.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Every table named in createInvalidationTracker is emptied here. A new entity table has to
      // be added to both lists, or it survives a clear or its observers never hear of changes to
      // it.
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
      _db.execSQL("DELETE FROM `ResponseObject`");
      _db.execSQL("DELETE FROM `ResponseItem`");
      _db.execSQL("DELETE FROM `ResponseItemFile`");
      _db.execSQL("DELETE FROM `StatisticsCollected`");
      _db.execSQL("DELETE FROM `MultipleResponse`");
      _db.execSQL("DELETE FROM `SurveyQuestionItemId`");
      _db.execSQL("DELETE FROM `Task`");
      _db.execSQL("DELETE FROM `TaskUser`");
      _db.execSQL("DELETE FROM `TaskFile`");
      _db.execSQL("DELETE FROM `UserPermissions`");
      _db.execSQL("DELETE FROM `TaskStepToSuccess`");
      _db.execSQL("DELETE FROM `ExternalDataSource`");
      // Without this call endTransaction rolls back, so a failure in any DELETE leaves every table
      // as it was.
      super.setTransactionSuccessful();
    } finally {
      // The transaction must end before foreign_keys can be turned back on and before VACUUM can
      // run.
      super.endTransaction();
      // This runs even when a DELETE throws, so enforcement is never left off on devices below API
      // 21.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint moves pending WAL pages into the main database file. Its result rows are
      // never read, and the cursor is closed at once so it does not stay open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already holds an outer transaction, the endTransaction above closed only the
      // nested one and the database is still in a transaction. SQLite refuses VACUUM inside a
      // transaction, so it is skipped in that case rather than failing.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is given back. Without it the
        // file keeps its old size.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * This is double-checked lazy creation. The first check skips locking once the DAO exists. The
   * second, under the lock on this database, stops two threads that both saw null from building
   * two instances. Every getter below follows the same pattern, so each DAO is created at most
   * once per database instance.
   */
  @Override
  public GetTrayDataResponseDao getTrayDataResponseDao() {
    if (_getTrayDataResponseDao != null) {
      return _getTrayDataResponseDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // DAO between the unlocked read and taking the lock.
        if(_getTrayDataResponseDao == null) {
          _getTrayDataResponseDao = new GetTrayDataResponseDao_Impl(this);
        }
        // Returning inside the synchronized block reads the field after any write made here, so it
        // never returns null.
        return _getTrayDataResponseDao;
      }
    }
  }

  /**
   * This uses the same double-checked creation as getTrayDataResponseDao, with at most one GuidDao
   * per database instance.
   */
  @Override
  public GuidDao guidDao() {
    if (_guidDao != null) {
      return _guidDao;
    } else {
      synchronized(this) {
        if(_guidDao == null) {
          _guidDao = new GuidDao_Impl(this);
        }
        return _guidDao;
      }
    }
  }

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

  /**
   * This uses the same double-checked creation, so callers on any thread get the same
   * MultipleSurveyActionsDao instance.
   */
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

  /**
   * This is the last of the lazily created DAOs. A new DAO getter needs its own volatile field and
   * the same two null checks, or concurrent first calls can build separate instances.
   */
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

}
