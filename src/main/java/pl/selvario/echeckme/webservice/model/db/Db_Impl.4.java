package pl.selvario.echeckme.webservice.model.db;

import pl.com.k2m.iseesurvey.webservice.model.db.ClosedAnswerDao;
import pl.com.k2m.iseesurvey.webservice.model.db.ClosedAnswerDao_Impl;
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
import pl.com.k2m.iseesurvey.webservice.model.db.TranslationDao;
import pl.com.k2m.iseesurvey.webservice.model.db.TranslationDao_Impl;

/**
 * Lazily created, double-checked accessors that return the data access
 * objects of the database.
 */
public final class Db_Impl extends Db {
  /**
   * Each DAO reference is volatile because the accessors read it without holding the lock. Without
   * volatile, a thread taking the unlocked fast path could see a non-null reference whose object
   * is not yet fully constructed. Each field starts null, is set at most once by its accessor, and
   * is never cleared here, so after the first call every later call returns the same instance for
   * the life of this object.
   */
  private volatile RepositoryFilesDao _repositoryFilesDao;

  private volatile SurveyLanguageDao _surveyLanguageDao;

  private volatile SurveyQuestionDao _surveyQuestionDao;

  private volatile QuestionTranslationDao _questionTranslationDao;

  private volatile SubQuestionDao _subQuestionDao;

  private volatile SubQuestionTranslationDao _subQuestionTranslationDao;

  private volatile TranslationDao _translationDao;

  private volatile ClosedAnswerDao _closedAnswerDao;

  private volatile AnswerNotiftyDao _answerNotiftyDao;

  private volatile NotifyPDADao _notifyPDADao;

  private volatile NotifyEmailDao _notifyEmailDao;

  private volatile NotifySMSDao _notifySMSDao;

  private volatile NotificationRequestDao _notificationRequestDao;

  private volatile QuestionCommentLanguageDao _questionCommentLanguageDao;

  private volatile QuestionClosedAnswerGroupDao _questionClosedAnswerGroupDao;

  private volatile QuestionClosedAnswerGroupLanguageDao _questionClosedAnswerGroupLanguageDao;

  private volatile SurveyStyleDao _surveyStyleDao;

  private volatile StyleButtonDao _styleButtonDao;

  private volatile StyleProgressBarDao _styleProgressBarDao;

  private volatile StyleSectionDao _styleSectionDao;

  private volatile StyleBackgroundDao _styleBackgroundDao;

  private volatile StyleWorkingSpaceDao _styleWorkingSpaceDao;

  private volatile StyleQuestionDao _styleQuestionDao;

  private volatile StyleLogoDao _styleLogoDao;

  private volatile QuestionGroupDao _questionGroupDao;

  private volatile QuestionGroupItemDao _questionGroupItemDao;

  private volatile SectionsDao _sectionsDao;

  private volatile SectionDao _sectionDao;

  private volatile SectionLanguageDao _sectionLanguageDao;

  private volatile ResponseObjectDao _responseObjectDao;

  private volatile ResponseItemDao _responseItemDao;

  private volatile ResponseItemFileDao _responseItemFileDao;

  private volatile StatisticsCollectedDao _statisticsCollectedDao;

  private volatile MultipleResponseDao _multipleResponseDao;

  private volatile SurveyQuestionItemIdDao _surveyQuestionItemIdDao;

  private volatile TaskDao _taskDao;

  private volatile TaskUserDao _taskUserDao;

  private volatile TaskFileDao _taskFileDao;

  private volatile TaskStepToSuccessDao _taskStepToSuccessDao;

  private volatile UserPermissionsDao _userPermissionsDao;

  private volatile ExternalDataSourceDao _externalDataSourceDao;

  /**
   * All accessors below follow one double-checked pattern: an unlocked read, then a locked
   * re-check and creation. Each one returns a single shared instance no matter how many threads
   * race on the first call. A change to one accessor should be made to all of them, since they
   * share the same lock and the same rules.
   */
  @Override
  public RepositoryFilesDao repositoryFilesDao() {
    // This is the fast path. Once the field is set, callers return it without taking the monitor,
    // so repeated lookups do not contend with each other.
    if (_repositoryFilesDao != null) {
      return _repositoryFilesDao;
    } else {
      // The lock is this database object itself, and it is shared by every accessor. While one DAO
      // is being created, callers wanting any other DAO that is not yet created wait here. Any
      // other code that synchronizes on this object contends with them too. Java monitors are
      // reentrant, so a DAO constructor that calls another accessor on the same thread does not
      // deadlock.
      synchronized(this) {
        // This second check is required. Suppose threads A and B both read null above. A takes the
        // lock and creates the DAO while B waits. When B gets the lock it finds the field set and
        // skips creation. Without this re-check B would build a second instance and overwrite A's,
        // so two callers would hold different DAOs.
        if(_repositoryFilesDao == null) {
          // The DAO is bound to this database instance through the constructor argument. The
          // constructor runs while the lock is held. If it throws, the exception propagates and
          // the field stays null, so the next call tries the creation again.
          _repositoryFilesDao = new RepositoryFilesDao_Impl(this);
        }
        // The field is read again here rather than returning a local value. It still yields
        // whichever instance was stored first, whether this thread created it or another thread
        // did.
        return _repositoryFilesDao;
      }
    }
  }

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

  /**
   * The accessor is named notifyDefDao, while its field and types are named AnswerNotifty. Callers
   * reach this DAO only through the notifyDefDao name, which comes from the overridden declaration
   * in Db.
   */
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

  /**
   * This is the last accessor. Adding a DAO means adding a volatile field above and an accessor
   * with the same two null checks, both on the same field. Leaving out volatile or the inner check
   * reopens the races described for repositoryFilesDao.
   */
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
