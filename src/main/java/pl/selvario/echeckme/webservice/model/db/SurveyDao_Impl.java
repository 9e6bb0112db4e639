package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.AnswerNotify;
import pl.selvario.echeckme.webservice.model.domain.ClosedAnswer;
import pl.selvario.echeckme.webservice.model.domain.InputParameters;
import pl.selvario.echeckme.webservice.model.domain.MenuSetItem;
import pl.selvario.echeckme.webservice.model.domain.MenuSetItems;
import pl.selvario.echeckme.webservice.model.domain.NotifyEmail;
import pl.selvario.echeckme.webservice.model.domain.NotifyPDA;
import pl.selvario.echeckme.webservice.model.domain.NotifySMS;
import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroup;
import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroupLanguage;
import pl.selvario.echeckme.webservice.model.domain.QuestionCommentLanguage;
import pl.selvario.echeckme.webservice.model.domain.QuestionGroup;
import pl.selvario.echeckme.webservice.model.domain.QuestionGroupItem;
import pl.selvario.echeckme.webservice.model.domain.QuestionTranslation;
import pl.selvario.echeckme.webservice.model.domain.Section;
import pl.selvario.echeckme.webservice.model.domain.SectionLanguage;
import pl.selvario.echeckme.webservice.model.domain.Sections;
import pl.selvario.echeckme.webservice.model.domain.StyleBackground;
import pl.selvario.echeckme.webservice.model.domain.StyleButton;
import pl.selvario.echeckme.webservice.model.domain.StyleLogo;
import pl.selvario.echeckme.webservice.model.domain.StyleProgressBar;
import pl.selvario.echeckme.webservice.model.domain.StyleQuestion;
import pl.selvario.echeckme.webservice.model.domain.StyleSection;
import pl.selvario.echeckme.webservice.model.domain.StyleWorkingSpace;
import pl.selvario.echeckme.webservice.model.domain.SubQuestion;
import pl.selvario.echeckme.webservice.model.domain.SubQuestionTranslation;
import pl.selvario.echeckme.webservice.model.domain.Survey;
import pl.selvario.echeckme.webservice.model.domain.SurveyLanguage;
import pl.selvario.echeckme.webservice.model.domain.SurveyQuestion;
import pl.selvario.echeckme.webservice.model.domain.SurveyStyle;
import pl.selvario.echeckme.webservice.model.domain.Translation;
import pl.selvario.echeckme.webservice.model.domain.relations.AnswerNotifyRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.ClosedAnswerRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.MenuSetItemsRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.QuestionClosedAnswerGroupRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SectionRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SectionsRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SubQuestionRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyQuestionGroupsRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyQuestionRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyStyleRelation;

/**
 * Room data access for the Survey table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class SurveyDao_Impl implements SurveyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Survey> __insertionAdapterOfSurvey;

  private final EntityDeletionOrUpdateAdapter<Survey> __updateAdapterOfSurvey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurvey = new EntityInsertionAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Survey` (`id`,`surveysDbId`,`apiId`,`name`,`startDate`,`endDate`,`firstQuestionId`,`surveyMaxQuestionIndex`,`surveyLocationId`,`surveyStatus`,`isChecklist`,`canBeSaved`,`isEMenu`,`showPageList`,`showHomeBtn`,`loopSurvey`,`notifyTemplate`,`isPagesRandom`,`randomPagesCount`,`multipleSurveysId`,`alertsLanguageId`,`auditMaxAllowedCriticalFails`,`showTimer`,`inputParametersEnabled`,`headerReplacement`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveysDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveysDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        if (value.getFirstQuestionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFirstQuestionId());
        }
        if (value.getSurveyMaxQuestionIndex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSurveyMaxQuestionIndex());
        }
        if (value.getSurveyLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSurveyLocationId());
        }
        if (value.getSurveyStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSurveyStatus());
        }
        if (value.getChecklist() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getChecklist());
        }
        if (value.getCanBeSaved() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCanBeSaved());
        }
        if (value.getEmenu() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEmenu());
        }
        if (value.getShowPageList() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getShowPageList());
        }
        if (value.getShowHomeBtn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getShowHomeBtn());
        }
        if (value.getLoopSurvey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLoopSurvey());
        }
        if (value.getNotifyTemplate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNotifyTemplate());
        }
        if (value.getPagesRandom() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPagesRandom());
        }
        if (value.getRandomPagesCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getRandomPagesCount());
        }
        if (value.getMultipleSurveysId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getMultipleSurveysId());
        }
        if (value.getAlertsLanguageId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getAlertsLanguageId());
        }
        if (value.getAuditMaxAllowedCriticalFails() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getAuditMaxAllowedCriticalFails());
        }
        final Integer _tmp;
        if (value.getShowTimer() == null) {
          _tmp = null;
        } else {
          _tmp = value.getShowTimer() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp);
        }
        final Integer _tmp_1;
        if (value.getInputParametersEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getInputParametersEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_1);
        }
        if (value.getHeaderReplacement() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHeaderReplacement());
        }
      }
    };
    this.__updateAdapterOfSurvey = new EntityDeletionOrUpdateAdapter<Survey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Survey` SET `id` = ?,`surveysDbId` = ?,`apiId` = ?,`name` = ?,`startDate` = ?,`endDate` = ?,`firstQuestionId` = ?,`surveyMaxQuestionIndex` = ?,`surveyLocationId` = ?,`surveyStatus` = ?,`isChecklist` = ?,`canBeSaved` = ?,`isEMenu` = ?,`showPageList` = ?,`showHomeBtn` = ?,`loopSurvey` = ?,`notifyTemplate` = ?,`isPagesRandom` = ?,`randomPagesCount` = ?,`multipleSurveysId` = ?,`alertsLanguageId` = ?,`auditMaxAllowedCriticalFails` = ?,`showTimer` = ?,`inputParametersEnabled` = ?,`headerReplacement` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Survey value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveysDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveysDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        if (value.getFirstQuestionId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFirstQuestionId());
        }
        if (value.getSurveyMaxQuestionIndex() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSurveyMaxQuestionIndex());
        }
        if (value.getSurveyLocationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSurveyLocationId());
        }
        if (value.getSurveyStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSurveyStatus());
        }
        if (value.getChecklist() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getChecklist());
        }
        if (value.getCanBeSaved() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCanBeSaved());
        }
        if (value.getEmenu() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEmenu());
        }
        if (value.getShowPageList() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getShowPageList());
        }
        if (value.getShowHomeBtn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getShowHomeBtn());
        }
        if (value.getLoopSurvey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLoopSurvey());
        }
        if (value.getNotifyTemplate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNotifyTemplate());
        }
        if (value.getPagesRandom() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getPagesRandom());
        }
        if (value.getRandomPagesCount() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getRandomPagesCount());
        }
        if (value.getMultipleSurveysId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getMultipleSurveysId());
        }
        if (value.getAlertsLanguageId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getAlertsLanguageId());
        }
        if (value.getAuditMaxAllowedCriticalFails() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getAuditMaxAllowedCriticalFails());
        }
        final Integer _tmp;
        if (value.getShowTimer() == null) {
          _tmp = null;
        } else {
          _tmp = value.getShowTimer() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp);
        }
        final Integer _tmp_1;
        if (value.getInputParametersEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getInputParametersEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_1);
        }
        if (value.getHeaderReplacement() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHeaderReplacement());
        }
        if (value.getId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Survey survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSurvey.insertAndReturnId(survey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<SurveyRelation> getSurveyById(final int id) {
    final String _sql = "SELECT * FROM survey WHERE apiId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<SurveyRelation>() {
      @Override
      public SurveyRelation call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSurveysDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveysDbId");
            final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfFirstQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstQuestionId");
            final int _cursorIndexOfSurveyMaxQuestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyMaxQuestionIndex");
            final int _cursorIndexOfSurveyLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLocationId");
            final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
            final int _cursorIndexOfIsChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecklist");
            final int _cursorIndexOfCanBeSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeSaved");
            final int _cursorIndexOfIsEMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "isEMenu");
            final int _cursorIndexOfShowPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "showPageList");
            final int _cursorIndexOfShowHomeBtn = CursorUtil.getColumnIndexOrThrow(_cursor, "showHomeBtn");
            final int _cursorIndexOfLoopSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "loopSurvey");
            final int _cursorIndexOfNotifyTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTemplate");
            final int _cursorIndexOfIsPagesRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isPagesRandom");
            final int _cursorIndexOfRandomPagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "randomPagesCount");
            final int _cursorIndexOfMultipleSurveysId = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleSurveysId");
            final int _cursorIndexOfAlertsLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertsLanguageId");
            final int _cursorIndexOfAuditMaxAllowedCriticalFails = CursorUtil.getColumnIndexOrThrow(_cursor, "auditMaxAllowedCriticalFails");
            final int _cursorIndexOfShowTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "showTimer");
            final int _cursorIndexOfInputParametersEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inputParametersEnabled");
            final int _cursorIndexOfHeaderReplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "headerReplacement");
            final LongSparseArray<ArrayList<MenuSetItemsRelation>> _collectionMenuSetItemsRelation = new LongSparseArray<ArrayList<MenuSetItemsRelation>>();
            final LongSparseArray<ArrayList<InputParameters>> _collectionInputParameters_1 = new LongSparseArray<ArrayList<InputParameters>>();
            final LongSparseArray<ArrayList<SurveyLanguage>> _collectionSurveyLanguage_2 = new LongSparseArray<ArrayList<SurveyLanguage>>();
            final LongSparseArray<ArrayList<SurveyQuestionRelation>> _collectionSurveyQuestionRelation_3 = new LongSparseArray<ArrayList<SurveyQuestionRelation>>();
            final LongSparseArray<ArrayList<SurveyStyleRelation>> _collectionSurveyStyleRelation_4 = new LongSparseArray<ArrayList<SurveyStyleRelation>>();
            final LongSparseArray<ArrayList<SurveyQuestionGroupsRelation>> _collectionSurveyQuestionGroupsRelation_5 = new LongSparseArray<ArrayList<SurveyQuestionGroupsRelation>>();
            final LongSparseArray<HashSet<SectionsRelation>> _collectionSectionsRelation_6 = new LongSparseArray<HashSet<SectionsRelation>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<MenuSetItemsRelation> _tmpCollection_0 = _collectionMenuSetItemsRelation.get(_tmpKey_0);
                if (_tmpCollection_0 == null) {
                  _tmpCollection_0 = new ArrayList<MenuSetItemsRelation>();
                  _collectionMenuSetItemsRelation.put(_tmpKey_0, _tmpCollection_0);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<InputParameters> _tmpCollection_1 = _collectionInputParameters_1.get(_tmpKey_1);
                if (_tmpCollection_1 == null) {
                  _tmpCollection_1 = new ArrayList<InputParameters>();
                  _collectionInputParameters_1.put(_tmpKey_1, _tmpCollection_1);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<SurveyLanguage> _tmpCollection_2 = _collectionSurveyLanguage_2.get(_tmpKey_2);
                if (_tmpCollection_2 == null) {
                  _tmpCollection_2 = new ArrayList<SurveyLanguage>();
                  _collectionSurveyLanguage_2.put(_tmpKey_2, _tmpCollection_2);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<SurveyQuestionRelation> _tmpCollection_3 = _collectionSurveyQuestionRelation_3.get(_tmpKey_3);
                if (_tmpCollection_3 == null) {
                  _tmpCollection_3 = new ArrayList<SurveyQuestionRelation>();
                  _collectionSurveyQuestionRelation_3.put(_tmpKey_3, _tmpCollection_3);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<SurveyStyleRelation> _tmpCollection_4 = _collectionSurveyStyleRelation_4.get(_tmpKey_4);
                if (_tmpCollection_4 == null) {
                  _tmpCollection_4 = new ArrayList<SurveyStyleRelation>();
                  _collectionSurveyStyleRelation_4.put(_tmpKey_4, _tmpCollection_4);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<SurveyQuestionGroupsRelation> _tmpCollection_5 = _collectionSurveyQuestionGroupsRelation_5.get(_tmpKey_5);
                if (_tmpCollection_5 == null) {
                  _tmpCollection_5 = new ArrayList<SurveyQuestionGroupsRelation>();
                  _collectionSurveyQuestionGroupsRelation_5.put(_tmpKey_5, _tmpCollection_5);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                HashSet<SectionsRelation> _tmpCollection_6 = _collectionSectionsRelation_6.get(_tmpKey_6);
                if (_tmpCollection_6 == null) {
                  _tmpCollection_6 = new HashSet<SectionsRelation>();
                  _collectionSectionsRelation_6.put(_tmpKey_6, _tmpCollection_6);
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMenuSetItemsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMenuSetItemsRelation(_collectionMenuSetItemsRelation);
            __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(_collectionInputParameters_1);
            __fetchRelationshipSurveyLanguageAsplSelvarioEcheckmeWebserviceModelDomainSurveyLanguage(_collectionSurveyLanguage_2);
            __fetchRelationshipSurveyQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionRelation(_collectionSurveyQuestionRelation_3);
            __fetchRelationshipSurveyStyleAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyStyleRelation(_collectionSurveyStyleRelation_4);
            __fetchRelationshipQuestionGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionGroupsRelation(_collectionSurveyQuestionGroupsRelation_5);
            __fetchRelationshipSectionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionsRelation(_collectionSectionsRelation_6);
            final SurveyRelation _result;
            if(_cursor.moveToFirst()) {
              final Survey _tmpSurvey;
              _tmpSurvey = new Survey();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpSurvey.setId(_tmpId);
              final Long _tmpSurveysDbId;
              if (_cursor.isNull(_cursorIndexOfSurveysDbId)) {
                _tmpSurveysDbId = null;
              } else {
                _tmpSurveysDbId = _cursor.getLong(_cursorIndexOfSurveysDbId);
              }
              _tmpSurvey.setSurveysDbId(_tmpSurveysDbId);
              final Integer _tmpApiId;
              if (_cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpSurvey.setApiId(_tmpApiId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpSurvey.setName(_tmpName);
              final String _tmpStartDate;
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              _tmpSurvey.setStartDate(_tmpStartDate);
              final String _tmpEndDate;
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
              _tmpSurvey.setEndDate(_tmpEndDate);
              final Integer _tmpFirstQuestionId;
              if (_cursor.isNull(_cursorIndexOfFirstQuestionId)) {
                _tmpFirstQuestionId = null;
              } else {
                _tmpFirstQuestionId = _cursor.getInt(_cursorIndexOfFirstQuestionId);
              }
              _tmpSurvey.setFirstQuestionId(_tmpFirstQuestionId);
              final Integer _tmpSurveyMaxQuestionIndex;
              if (_cursor.isNull(_cursorIndexOfSurveyMaxQuestionIndex)) {
                _tmpSurveyMaxQuestionIndex = null;
              } else {
                _tmpSurveyMaxQuestionIndex = _cursor.getInt(_cursorIndexOfSurveyMaxQuestionIndex);
              }
              _tmpSurvey.setSurveyMaxQuestionIndex(_tmpSurveyMaxQuestionIndex);
              final Integer _tmpSurveyLocationId;
              if (_cursor.isNull(_cursorIndexOfSurveyLocationId)) {
                _tmpSurveyLocationId = null;
              } else {
                _tmpSurveyLocationId = _cursor.getInt(_cursorIndexOfSurveyLocationId);
              }
              _tmpSurvey.setSurveyLocationId(_tmpSurveyLocationId);
              final Integer _tmpSurveyStatus;
              if (_cursor.isNull(_cursorIndexOfSurveyStatus)) {
                _tmpSurveyStatus = null;
              } else {
                _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
              }
              _tmpSurvey.setSurveyStatus(_tmpSurveyStatus);
              final Integer _tmpChecklist;
              if (_cursor.isNull(_cursorIndexOfIsChecklist)) {
                _tmpChecklist = null;
              } else {
                _tmpChecklist = _cursor.getInt(_cursorIndexOfIsChecklist);
              }
              _tmpSurvey.setChecklist(_tmpChecklist);
              final Integer _tmpCanBeSaved;
              if (_cursor.isNull(_cursorIndexOfCanBeSaved)) {
                _tmpCanBeSaved = null;
              } else {
                _tmpCanBeSaved = _cursor.getInt(_cursorIndexOfCanBeSaved);
              }
              _tmpSurvey.setCanBeSaved(_tmpCanBeSaved);
              final Integer _tmpEmenu;
              if (_cursor.isNull(_cursorIndexOfIsEMenu)) {
                _tmpEmenu = null;
              } else {
                _tmpEmenu = _cursor.getInt(_cursorIndexOfIsEMenu);
              }
              _tmpSurvey.setEmenu(_tmpEmenu);
              final Integer _tmpShowPageList;
              if (_cursor.isNull(_cursorIndexOfShowPageList)) {
                _tmpShowPageList = null;
              } else {
                _tmpShowPageList = _cursor.getInt(_cursorIndexOfShowPageList);
              }
              _tmpSurvey.setShowPageList(_tmpShowPageList);
              final Integer _tmpShowHomeBtn;
              if (_cursor.isNull(_cursorIndexOfShowHomeBtn)) {
                _tmpShowHomeBtn = null;
              } else {
                _tmpShowHomeBtn = _cursor.getInt(_cursorIndexOfShowHomeBtn);
              }
              _tmpSurvey.setShowHomeBtn(_tmpShowHomeBtn);
              final Integer _tmpLoopSurvey;
              if (_cursor.isNull(_cursorIndexOfLoopSurvey)) {
                _tmpLoopSurvey = null;
              } else {
                _tmpLoopSurvey = _cursor.getInt(_cursorIndexOfLoopSurvey);
              }
              _tmpSurvey.setLoopSurvey(_tmpLoopSurvey);
              final String _tmpNotifyTemplate;
              _tmpNotifyTemplate = _cursor.getString(_cursorIndexOfNotifyTemplate);
              _tmpSurvey.setNotifyTemplate(_tmpNotifyTemplate);
              final Integer _tmpPagesRandom;
              if (_cursor.isNull(_cursorIndexOfIsPagesRandom)) {
                _tmpPagesRandom = null;
              } else {
                _tmpPagesRandom = _cursor.getInt(_cursorIndexOfIsPagesRandom);
              }
              _tmpSurvey.setPagesRandom(_tmpPagesRandom);
              final Integer _tmpRandomPagesCount;
              if (_cursor.isNull(_cursorIndexOfRandomPagesCount)) {
                _tmpRandomPagesCount = null;
              } else {
                _tmpRandomPagesCount = _cursor.getInt(_cursorIndexOfRandomPagesCount);
              }
              _tmpSurvey.setRandomPagesCount(_tmpRandomPagesCount);
              final Integer _tmpMultipleSurveysId;
              if (_cursor.isNull(_cursorIndexOfMultipleSurveysId)) {
                _tmpMultipleSurveysId = null;
              } else {
                _tmpMultipleSurveysId = _cursor.getInt(_cursorIndexOfMultipleSurveysId);
              }
              _tmpSurvey.setMultipleSurveysId(_tmpMultipleSurveysId);
              final Integer _tmpAlertsLanguageId;
              if (_cursor.isNull(_cursorIndexOfAlertsLanguageId)) {
                _tmpAlertsLanguageId = null;
              } else {
                _tmpAlertsLanguageId = _cursor.getInt(_cursorIndexOfAlertsLanguageId);
              }
              _tmpSurvey.setAlertsLanguageId(_tmpAlertsLanguageId);
              final Integer _tmpAuditMaxAllowedCriticalFails;
              if (_cursor.isNull(_cursorIndexOfAuditMaxAllowedCriticalFails)) {
                _tmpAuditMaxAllowedCriticalFails = null;
              } else {
                _tmpAuditMaxAllowedCriticalFails = _cursor.getInt(_cursorIndexOfAuditMaxAllowedCriticalFails);
              }
              _tmpSurvey.setAuditMaxAllowedCriticalFails(_tmpAuditMaxAllowedCriticalFails);
              final Boolean _tmpShowTimer;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfShowTimer)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfShowTimer);
              }
              _tmpShowTimer = _tmp == null ? null : _tmp != 0;
              _tmpSurvey.setShowTimer(_tmpShowTimer);
              final Boolean _tmpInputParametersEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfInputParametersEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfInputParametersEnabled);
              }
              _tmpInputParametersEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
              _tmpSurvey.setInputParametersEnabled(_tmpInputParametersEnabled);
              final String _tmpHeaderReplacement;
              _tmpHeaderReplacement = _cursor.getString(_cursorIndexOfHeaderReplacement);
              _tmpSurvey.setHeaderReplacement(_tmpHeaderReplacement);
              ArrayList<MenuSetItemsRelation> _tmpMenuSetItemsRelationCollection_0 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfMenuSetItemsRelation_0 = _cursor.getLong(_cursorIndexOfId);
                _tmpMenuSetItemsRelationCollection_0 = _collectionMenuSetItemsRelation.get(_tmpKeyOfMenuSetItemsRelation_0);
              }
              if (_tmpMenuSetItemsRelationCollection_0 == null) {
                _tmpMenuSetItemsRelationCollection_0 = new ArrayList<MenuSetItemsRelation>();
              }
              ArrayList<InputParameters> _tmpInputParametersCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfInputParameters_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpInputParametersCollection_1 = _collectionInputParameters_1.get(_tmpKeyOfInputParameters_1);
              }
              if (_tmpInputParametersCollection_1 == null) {
                _tmpInputParametersCollection_1 = new ArrayList<InputParameters>();
              }
              ArrayList<SurveyLanguage> _tmpSurveyLanguageCollection_2 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfSurveyLanguage_2 = _cursor.getLong(_cursorIndexOfId);
                _tmpSurveyLanguageCollection_2 = _collectionSurveyLanguage_2.get(_tmpKeyOfSurveyLanguage_2);
              }
              if (_tmpSurveyLanguageCollection_2 == null) {
                _tmpSurveyLanguageCollection_2 = new ArrayList<SurveyLanguage>();
              }
              ArrayList<SurveyQuestionRelation> _tmpSurveyQuestionRelationCollection_3 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfSurveyQuestionRelation_3 = _cursor.getLong(_cursorIndexOfId);
                _tmpSurveyQuestionRelationCollection_3 = _collectionSurveyQuestionRelation_3.get(_tmpKeyOfSurveyQuestionRelation_3);
              }
              if (_tmpSurveyQuestionRelationCollection_3 == null) {
                _tmpSurveyQuestionRelationCollection_3 = new ArrayList<SurveyQuestionRelation>();
              }
              ArrayList<SurveyStyleRelation> _tmpSurveyStyleRelationCollection_4 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfSurveyStyleRelation_4 = _cursor.getLong(_cursorIndexOfId);
                _tmpSurveyStyleRelationCollection_4 = _collectionSurveyStyleRelation_4.get(_tmpKeyOfSurveyStyleRelation_4);
              }
              if (_tmpSurveyStyleRelationCollection_4 == null) {
                _tmpSurveyStyleRelationCollection_4 = new ArrayList<SurveyStyleRelation>();
              }
              ArrayList<SurveyQuestionGroupsRelation> _tmpSurveyQuestionGroupsRelationCollection_5 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfSurveyQuestionGroupsRelation_5 = _cursor.getLong(_cursorIndexOfId);
                _tmpSurveyQuestionGroupsRelationCollection_5 = _collectionSurveyQuestionGroupsRelation_5.get(_tmpKeyOfSurveyQuestionGroupsRelation_5);
              }
              if (_tmpSurveyQuestionGroupsRelationCollection_5 == null) {
                _tmpSurveyQuestionGroupsRelationCollection_5 = new ArrayList<SurveyQuestionGroupsRelation>();
              }
              HashSet<SectionsRelation> _tmpSectionsRelationCollection_6 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfSectionsRelation_6 = _cursor.getLong(_cursorIndexOfId);
                _tmpSectionsRelationCollection_6 = _collectionSectionsRelation_6.get(_tmpKeyOfSectionsRelation_6);
              }
              if (_tmpSectionsRelationCollection_6 == null) {
                _tmpSectionsRelationCollection_6 = new HashSet<SectionsRelation>();
              }
              _result = new SurveyRelation(_tmpSurvey,_tmpMenuSetItemsRelationCollection_0,_tmpInputParametersCollection_1,_tmpSurveyLanguageCollection_2,_tmpSurveyQuestionRelationCollection_3,_tmpSurveyStyleRelationCollection_4,_tmpSurveyQuestionGroupsRelationCollection_5,_tmpSectionsRelationCollection_6);
            } else {
              _result = null;
            }
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<Survey> survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurvey.insert(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Survey survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSurvey.handle(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<Survey> getSurvey() {
    final String _sql = "SELECT * FROM survey ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Survey>() {
      @Override
      public Survey call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSurveysDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveysDbId");
            final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfFirstQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstQuestionId");
            final int _cursorIndexOfSurveyMaxQuestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyMaxQuestionIndex");
            final int _cursorIndexOfSurveyLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLocationId");
            final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
            final int _cursorIndexOfIsChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecklist");
            final int _cursorIndexOfCanBeSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "canBeSaved");
            final int _cursorIndexOfIsEMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "isEMenu");
            final int _cursorIndexOfShowPageList = CursorUtil.getColumnIndexOrThrow(_cursor, "showPageList");
            final int _cursorIndexOfShowHomeBtn = CursorUtil.getColumnIndexOrThrow(_cursor, "showHomeBtn");
            final int _cursorIndexOfLoopSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "loopSurvey");
            final int _cursorIndexOfNotifyTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyTemplate");
            final int _cursorIndexOfIsPagesRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isPagesRandom");
            final int _cursorIndexOfRandomPagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "randomPagesCount");
            final int _cursorIndexOfMultipleSurveysId = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleSurveysId");
            final int _cursorIndexOfAlertsLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "alertsLanguageId");
            final int _cursorIndexOfAuditMaxAllowedCriticalFails = CursorUtil.getColumnIndexOrThrow(_cursor, "auditMaxAllowedCriticalFails");
            final int _cursorIndexOfShowTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "showTimer");
            final int _cursorIndexOfInputParametersEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inputParametersEnabled");
            final int _cursorIndexOfHeaderReplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "headerReplacement");
            final Survey _result;
            if(_cursor.moveToFirst()) {
              _result = new Survey();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _result.setId(_tmpId);
              final Long _tmpSurveysDbId;
              if (_cursor.isNull(_cursorIndexOfSurveysDbId)) {
                _tmpSurveysDbId = null;
              } else {
                _tmpSurveysDbId = _cursor.getLong(_cursorIndexOfSurveysDbId);
              }
              _result.setSurveysDbId(_tmpSurveysDbId);
              final Integer _tmpApiId;
              if (_cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _result.setApiId(_tmpApiId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _result.setName(_tmpName);
              final String _tmpStartDate;
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              _result.setStartDate(_tmpStartDate);
              final String _tmpEndDate;
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
              _result.setEndDate(_tmpEndDate);
              final Integer _tmpFirstQuestionId;
              if (_cursor.isNull(_cursorIndexOfFirstQuestionId)) {
                _tmpFirstQuestionId = null;
              } else {
                _tmpFirstQuestionId = _cursor.getInt(_cursorIndexOfFirstQuestionId);
              }
              _result.setFirstQuestionId(_tmpFirstQuestionId);
              final Integer _tmpSurveyMaxQuestionIndex;
              if (_cursor.isNull(_cursorIndexOfSurveyMaxQuestionIndex)) {
                _tmpSurveyMaxQuestionIndex = null;
              } else {
                _tmpSurveyMaxQuestionIndex = _cursor.getInt(_cursorIndexOfSurveyMaxQuestionIndex);
              }
              _result.setSurveyMaxQuestionIndex(_tmpSurveyMaxQuestionIndex);
              final Integer _tmpSurveyLocationId;
              if (_cursor.isNull(_cursorIndexOfSurveyLocationId)) {
                _tmpSurveyLocationId = null;
              } else {
                _tmpSurveyLocationId = _cursor.getInt(_cursorIndexOfSurveyLocationId);
              }
              _result.setSurveyLocationId(_tmpSurveyLocationId);
              final Integer _tmpSurveyStatus;
              if (_cursor.isNull(_cursorIndexOfSurveyStatus)) {
                _tmpSurveyStatus = null;
              } else {
                _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
              }
              _result.setSurveyStatus(_tmpSurveyStatus);
              final Integer _tmpChecklist;
              if (_cursor.isNull(_cursorIndexOfIsChecklist)) {
                _tmpChecklist = null;
              } else {
                _tmpChecklist = _cursor.getInt(_cursorIndexOfIsChecklist);
              }
              _result.setChecklist(_tmpChecklist);
              final Integer _tmpCanBeSaved;
              if (_cursor.isNull(_cursorIndexOfCanBeSaved)) {
                _tmpCanBeSaved = null;
              } else {
                _tmpCanBeSaved = _cursor.getInt(_cursorIndexOfCanBeSaved);
              }
              _result.setCanBeSaved(_tmpCanBeSaved);
              final Integer _tmpEmenu;
              if (_cursor.isNull(_cursorIndexOfIsEMenu)) {
                _tmpEmenu = null;
              } else {
                _tmpEmenu = _cursor.getInt(_cursorIndexOfIsEMenu);
              }
              _result.setEmenu(_tmpEmenu);
              final Integer _tmpShowPageList;
              if (_cursor.isNull(_cursorIndexOfShowPageList)) {
                _tmpShowPageList = null;
              } else {
                _tmpShowPageList = _cursor.getInt(_cursorIndexOfShowPageList);
              }
              _result.setShowPageList(_tmpShowPageList);
              final Integer _tmpShowHomeBtn;
              if (_cursor.isNull(_cursorIndexOfShowHomeBtn)) {
                _tmpShowHomeBtn = null;
              } else {
                _tmpShowHomeBtn = _cursor.getInt(_cursorIndexOfShowHomeBtn);
              }
              _result.setShowHomeBtn(_tmpShowHomeBtn);
              final Integer _tmpLoopSurvey;
              if (_cursor.isNull(_cursorIndexOfLoopSurvey)) {
                _tmpLoopSurvey = null;
              } else {
                _tmpLoopSurvey = _cursor.getInt(_cursorIndexOfLoopSurvey);
              }
              _result.setLoopSurvey(_tmpLoopSurvey);
              final String _tmpNotifyTemplate;
              _tmpNotifyTemplate = _cursor.getString(_cursorIndexOfNotifyTemplate);
              _result.setNotifyTemplate(_tmpNotifyTemplate);
              final Integer _tmpPagesRandom;
              if (_cursor.isNull(_cursorIndexOfIsPagesRandom)) {
                _tmpPagesRandom = null;
              } else {
                _tmpPagesRandom = _cursor.getInt(_cursorIndexOfIsPagesRandom);
              }
              _result.setPagesRandom(_tmpPagesRandom);
              final Integer _tmpRandomPagesCount;
              if (_cursor.isNull(_cursorIndexOfRandomPagesCount)) {
                _tmpRandomPagesCount = null;
              } else {
                _tmpRandomPagesCount = _cursor.getInt(_cursorIndexOfRandomPagesCount);
              }
              _result.setRandomPagesCount(_tmpRandomPagesCount);
              final Integer _tmpMultipleSurveysId;
              if (_cursor.isNull(_cursorIndexOfMultipleSurveysId)) {
                _tmpMultipleSurveysId = null;
              } else {
                _tmpMultipleSurveysId = _cursor.getInt(_cursorIndexOfMultipleSurveysId);
              }
              _result.setMultipleSurveysId(_tmpMultipleSurveysId);
              final Integer _tmpAlertsLanguageId;
              if (_cursor.isNull(_cursorIndexOfAlertsLanguageId)) {
                _tmpAlertsLanguageId = null;
              } else {
                _tmpAlertsLanguageId = _cursor.getInt(_cursorIndexOfAlertsLanguageId);
              }
              _result.setAlertsLanguageId(_tmpAlertsLanguageId);
              final Integer _tmpAuditMaxAllowedCriticalFails;
              if (_cursor.isNull(_cursorIndexOfAuditMaxAllowedCriticalFails)) {
                _tmpAuditMaxAllowedCriticalFails = null;
              } else {
                _tmpAuditMaxAllowedCriticalFails = _cursor.getInt(_cursorIndexOfAuditMaxAllowedCriticalFails);
              }
              _result.setAuditMaxAllowedCriticalFails(_tmpAuditMaxAllowedCriticalFails);
              final Boolean _tmpShowTimer;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfShowTimer)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfShowTimer);
              }
              _tmpShowTimer = _tmp == null ? null : _tmp != 0;
              _result.setShowTimer(_tmpShowTimer);
              final Boolean _tmpInputParametersEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfInputParametersEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfInputParametersEnabled);
              }
              _tmpInputParametersEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
              _result.setInputParametersEnabled(_tmpInputParametersEnabled);
              final String _tmpHeaderReplacement;
              _tmpHeaderReplacement = _cursor.getString(_cursorIndexOfHeaderReplacement);
              _result.setHeaderReplacement(_tmpHeaderReplacement);
            } else {
              _result = null;
            }
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int isSurveyDownloaded(final int surveyId) {
    final String _sql = "SELECT count(*) FROM survey WHERE apiId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surveyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSurveyNameById(final long id) {
    final String _sql = "SELECT name FROM survey WHERE apiId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<Survey>> getSurveysMainInfo() {
    final String _sql = "SELECT apiId, name, surveyStatus FROM survey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Survey>>() {
      @Override
      public List<Survey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Survey> _result = new ArrayList<Survey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Survey _item;
            _item = new Survey();
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _item.setApiId(_tmpApiId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _item.setSurveyStatus(_cursor.isNull(2) ? null : _cursor.getInt(2));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final List<Survey> survey) {
    SurveyDao.DefaultImpls.updateData(SurveyDao_Impl.this, survey);
  }

  private void __fetchRelationshipMenuSetItemsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMenuSetItemsRelation(@NonNull final LongSparseArray<ArrayList<MenuSetItemsRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<MenuSetItemsRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<MenuSetItemsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMenuSetItemsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMenuSetItemsRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MenuSetItemsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipMenuSetItemsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMenuSetItemsRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyDbId`,`menuSetId` FROM `MenuSetItems` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfMenuSetId = CursorUtil.getColumnIndex(_cursor, "menuSetId");
      final LongSparseArray<ArrayList<MenuSetItem>> _collectionMenuSetItem = new LongSparseArray<ArrayList<MenuSetItem>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfMenuSetId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfMenuSetId);
          ArrayList<MenuSetItem> _tmpCollection_0 = _collectionMenuSetItem.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<MenuSetItem>();
            _collectionMenuSetItem.put(_tmpKey_0, _tmpCollection_0);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipMenuSetItemAsplSelvarioEcheckmeWebserviceModelDomainMenuSetItem(_collectionMenuSetItem);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<MenuSetItemsRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final MenuSetItemsRelation _item_1;
            final MenuSetItems _tmpMenuSetItems;
            _tmpMenuSetItems = new MenuSetItems();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpMenuSetItems.setId(_tmpId);
            }
            if (_cursorIndexOfSurveyDbId != -1) {
              final Long _tmpSurveyDbId;
              if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
                _tmpSurveyDbId = null;
              } else {
                _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
              }
              _tmpMenuSetItems.setSurveyDbId(_tmpSurveyDbId);
            }
            if (_cursorIndexOfMenuSetId != -1) {
              final Integer _tmpMenuSetId;
              if (_cursorIndexOfMenuSetId == -1 || _cursor.isNull(_cursorIndexOfMenuSetId)) {
                _tmpMenuSetId = null;
              } else {
                _tmpMenuSetId = _cursor.getInt(_cursorIndexOfMenuSetId);
              }
              _tmpMenuSetItems.setMenuSetId(_tmpMenuSetId);
            }
            ArrayList<MenuSetItem> _tmpMenuSetItemCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfMenuSetId)) {
              final long _tmpKeyOfMenuSetItem_0 = _cursor.getLong(_cursorIndexOfMenuSetId);
              _tmpMenuSetItemCollection_0 = _collectionMenuSetItem.get(_tmpKeyOfMenuSetItem_0);
            }
            if (_tmpMenuSetItemCollection_0 == null) {
              _tmpMenuSetItemCollection_0 = new ArrayList<MenuSetItem>();
            }
            _item_1 = new MenuSetItemsRelation(_tmpMenuSetItems,_tmpMenuSetItemCollection_0);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipMenuSetItemAsplSelvarioEcheckmeWebserviceModelDomainMenuSetItem(@NonNull final LongSparseArray<ArrayList<MenuSetItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<MenuSetItem>> _tmpInnerMap = new LongSparseArray<ArrayList<MenuSetItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMenuSetItemAsplSelvarioEcheckmeWebserviceModelDomainMenuSetItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MenuSetItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipMenuSetItemAsplSelvarioEcheckmeWebserviceModelDomainMenuSetItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyDbId`,`menuSetId`,`languageId`,`isVisible`,`item`,`itemName`,`logoINFFileId`,`documentTemplateId`,`documentTemplateContentType`,`listOrder`,`fileCategoryId` FROM `MenuSetItem` WHERE `menuSetId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "menuSetId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfMenuSetId = CursorUtil.getColumnIndex(_cursor, "menuSetId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "isVisible");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndex(_cursor, "item");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndex(_cursor, "itemName");
      final int _cursorIndexOfLogoINFFileId = CursorUtil.getColumnIndex(_cursor, "logoINFFileId");
      final int _cursorIndexOfDocumentTemplateId = CursorUtil.getColumnIndex(_cursor, "documentTemplateId");
      final int _cursorIndexOfDocumentTemplateContentType = CursorUtil.getColumnIndex(_cursor, "documentTemplateContentType");
      final int _cursorIndexOfListOrder = CursorUtil.getColumnIndex(_cursor, "listOrder");
      final int _cursorIndexOfFileCategoryId = CursorUtil.getColumnIndex(_cursor, "fileCategoryId");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<MenuSetItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final MenuSetItem _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyDbId;
            if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            final Long _tmpMenuSetId;
            if (_cursorIndexOfMenuSetId == -1 || _cursor.isNull(_cursorIndexOfMenuSetId)) {
              _tmpMenuSetId = null;
            } else {
              _tmpMenuSetId = _cursor.getLong(_cursorIndexOfMenuSetId);
            }
            final Long _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursorIndexOfIsVisible == -1 || _cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            _tmpIsVisible = _tmp == null ? null : _tmp != 0;
            final String _tmpItem;
            if (_cursorIndexOfItem == -1) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getString(_cursorIndexOfItem);
            }
            final String _tmpItemName;
            if (_cursorIndexOfItemName == -1) {
              _tmpItemName = null;
            } else {
              _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            }
            final Long _tmpLogoINFFileId;
            if (_cursorIndexOfLogoINFFileId == -1 || _cursor.isNull(_cursorIndexOfLogoINFFileId)) {
              _tmpLogoINFFileId = null;
            } else {
              _tmpLogoINFFileId = _cursor.getLong(_cursorIndexOfLogoINFFileId);
            }
            final Long _tmpDocumentTemplateId;
            if (_cursorIndexOfDocumentTemplateId == -1 || _cursor.isNull(_cursorIndexOfDocumentTemplateId)) {
              _tmpDocumentTemplateId = null;
            } else {
              _tmpDocumentTemplateId = _cursor.getLong(_cursorIndexOfDocumentTemplateId);
            }
            final Integer _tmpDocumentTemplateContentType;
            if (_cursorIndexOfDocumentTemplateContentType == -1 || _cursor.isNull(_cursorIndexOfDocumentTemplateContentType)) {
              _tmpDocumentTemplateContentType = null;
            } else {
              _tmpDocumentTemplateContentType = _cursor.getInt(_cursorIndexOfDocumentTemplateContentType);
            }
            final Long _tmpListOrder;
            if (_cursorIndexOfListOrder == -1 || _cursor.isNull(_cursorIndexOfListOrder)) {
              _tmpListOrder = null;
            } else {
              _tmpListOrder = _cursor.getLong(_cursorIndexOfListOrder);
            }
            final String _tmpFileCategoryId;
            if (_cursorIndexOfFileCategoryId == -1) {
              _tmpFileCategoryId = null;
            } else {
              _tmpFileCategoryId = _cursor.getString(_cursorIndexOfFileCategoryId);
            }
            _item_1 = new MenuSetItem(_tmpId,_tmpSurveyDbId,_tmpMenuSetId,_tmpLanguageId,_tmpIsVisible,_tmpItem,_tmpItemName,_tmpLogoINFFileId,_tmpDocumentTemplateId,_tmpDocumentTemplateContentType,_tmpListOrder,_tmpFileCategoryId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(@NonNull final LongSparseArray<ArrayList<InputParameters>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<InputParameters>> _tmpInnerMap = new LongSparseArray<ArrayList<InputParameters>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<InputParameters>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`apiId`,`surveyDbId`,`name`,`allowEmpty` FROM `InputParameters` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfAllowEmpty = CursorUtil.getColumnIndex(_cursor, "allowEmpty");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<InputParameters> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final InputParameters _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpApiId;
            if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final Long _tmpSurveyDbId;
            if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpAllowEmpty;
            final Integer _tmp;
            if (_cursorIndexOfAllowEmpty == -1 || _cursor.isNull(_cursorIndexOfAllowEmpty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowEmpty);
            }
            _tmpAllowEmpty = _tmp == null ? null : _tmp != 0;
            _item_1 = new InputParameters(_tmpId,_tmpApiId,_tmpSurveyDbId,_tmpName,_tmpAllowEmpty);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSurveyLanguageAsplSelvarioEcheckmeWebserviceModelDomainSurveyLanguage(@NonNull final LongSparseArray<ArrayList<SurveyLanguage>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SurveyLanguage>> _tmpInnerMap = new LongSparseArray<ArrayList<SurveyLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSurveyLanguageAsplSelvarioEcheckmeWebserviceModelDomainSurveyLanguage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SurveyLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSurveyLanguageAsplSelvarioEcheckmeWebserviceModelDomainSurveyLanguage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyDbId`,`apiId`,`languageId`,`backButtonText`,`nextButtonText`,`endSurveyText`,`backToSurveyText`,`takeSurveyAgainText`,`homeButtonText`,`loginText`,`passwordText`,`registerText`,`signInText`,`validateButtonText`,`redeemButtonText`,`voucherNotFoundText`,`voucherAlreadyRedeemedText`,`voucherExpiredText`,`voucherRedeemedText` FROM `SurveyLanguage` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      final int _cursorIndexOfBackButtonText = CursorUtil.getColumnIndex(_cursor, "backButtonText");
      final int _cursorIndexOfNextButtonText = CursorUtil.getColumnIndex(_cursor, "nextButtonText");
      final int _cursorIndexOfEndSurveyText = CursorUtil.getColumnIndex(_cursor, "endSurveyText");
      final int _cursorIndexOfBackToSurveyText = CursorUtil.getColumnIndex(_cursor, "backToSurveyText");
      final int _cursorIndexOfTakeSurveyAgainText = CursorUtil.getColumnIndex(_cursor, "takeSurveyAgainText");
      final int _cursorIndexOfHomeButtonText = CursorUtil.getColumnIndex(_cursor, "homeButtonText");
      final int _cursorIndexOfLoginText = CursorUtil.getColumnIndex(_cursor, "loginText");
      final int _cursorIndexOfPasswordText = CursorUtil.getColumnIndex(_cursor, "passwordText");
      final int _cursorIndexOfRegisterText = CursorUtil.getColumnIndex(_cursor, "registerText");
      final int _cursorIndexOfSignInText = CursorUtil.getColumnIndex(_cursor, "signInText");
      final int _cursorIndexOfValidateButtonText = CursorUtil.getColumnIndex(_cursor, "validateButtonText");
      final int _cursorIndexOfRedeemButtonText = CursorUtil.getColumnIndex(_cursor, "redeemButtonText");
      final int _cursorIndexOfVoucherNotFoundText = CursorUtil.getColumnIndex(_cursor, "voucherNotFoundText");
      final int _cursorIndexOfVoucherAlreadyRedeemedText = CursorUtil.getColumnIndex(_cursor, "voucherAlreadyRedeemedText");
      final int _cursorIndexOfVoucherExpiredText = CursorUtil.getColumnIndex(_cursor, "voucherExpiredText");
      final int _cursorIndexOfVoucherRedeemedText = CursorUtil.getColumnIndex(_cursor, "voucherRedeemedText");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SurveyLanguage> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SurveyLanguage _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyDbId;
            if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            final Integer _tmpApiId;
            if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final Integer _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpBackButtonText;
            if (_cursorIndexOfBackButtonText == -1) {
              _tmpBackButtonText = null;
            } else {
              _tmpBackButtonText = _cursor.getString(_cursorIndexOfBackButtonText);
            }
            final String _tmpNextButtonText;
            if (_cursorIndexOfNextButtonText == -1) {
              _tmpNextButtonText = null;
            } else {
              _tmpNextButtonText = _cursor.getString(_cursorIndexOfNextButtonText);
            }
            final String _tmpEndSurveyText;
            if (_cursorIndexOfEndSurveyText == -1) {
              _tmpEndSurveyText = null;
            } else {
              _tmpEndSurveyText = _cursor.getString(_cursorIndexOfEndSurveyText);
            }
            final String _tmpBackToSurveyText;
            if (_cursorIndexOfBackToSurveyText == -1) {
              _tmpBackToSurveyText = null;
            } else {
              _tmpBackToSurveyText = _cursor.getString(_cursorIndexOfBackToSurveyText);
            }
            final String _tmpTakeSurveyAgainText;
            if (_cursorIndexOfTakeSurveyAgainText == -1) {
              _tmpTakeSurveyAgainText = null;
            } else {
              _tmpTakeSurveyAgainText = _cursor.getString(_cursorIndexOfTakeSurveyAgainText);
            }
            final String _tmpHomeButtonText;
            if (_cursorIndexOfHomeButtonText == -1) {
              _tmpHomeButtonText = null;
            } else {
              _tmpHomeButtonText = _cursor.getString(_cursorIndexOfHomeButtonText);
            }
            final String _tmpLoginText;
            if (_cursorIndexOfLoginText == -1) {
              _tmpLoginText = null;
            } else {
              _tmpLoginText = _cursor.getString(_cursorIndexOfLoginText);
            }
            final String _tmpPasswordText;
            if (_cursorIndexOfPasswordText == -1) {
              _tmpPasswordText = null;
            } else {
              _tmpPasswordText = _cursor.getString(_cursorIndexOfPasswordText);
            }
            final String _tmpRegisterText;
            if (_cursorIndexOfRegisterText == -1) {
              _tmpRegisterText = null;
            } else {
              _tmpRegisterText = _cursor.getString(_cursorIndexOfRegisterText);
            }
            final String _tmpSignInText;
            if (_cursorIndexOfSignInText == -1) {
              _tmpSignInText = null;
            } else {
              _tmpSignInText = _cursor.getString(_cursorIndexOfSignInText);
            }
            final String _tmpValidateButtonText;
            if (_cursorIndexOfValidateButtonText == -1) {
              _tmpValidateButtonText = null;
            } else {
              _tmpValidateButtonText = _cursor.getString(_cursorIndexOfValidateButtonText);
            }
            final String _tmpRedeemButtonText;
            if (_cursorIndexOfRedeemButtonText == -1) {
              _tmpRedeemButtonText = null;
            } else {
              _tmpRedeemButtonText = _cursor.getString(_cursorIndexOfRedeemButtonText);
            }
            final String _tmpVoucherNotFoundText;
            if (_cursorIndexOfVoucherNotFoundText == -1) {
              _tmpVoucherNotFoundText = null;
            } else {
              _tmpVoucherNotFoundText = _cursor.getString(_cursorIndexOfVoucherNotFoundText);
            }
            final String _tmpVoucherAlreadyRedeemedText;
            if (_cursorIndexOfVoucherAlreadyRedeemedText == -1) {
              _tmpVoucherAlreadyRedeemedText = null;
            } else {
              _tmpVoucherAlreadyRedeemedText = _cursor.getString(_cursorIndexOfVoucherAlreadyRedeemedText);
            }
            final String _tmpVoucherExpiredText;
            if (_cursorIndexOfVoucherExpiredText == -1) {
              _tmpVoucherExpiredText = null;
            } else {
              _tmpVoucherExpiredText = _cursor.getString(_cursorIndexOfVoucherExpiredText);
            }
            final String _tmpVoucherRedeemedText;
            if (_cursorIndexOfVoucherRedeemedText == -1) {
              _tmpVoucherRedeemedText = null;
            } else {
              _tmpVoucherRedeemedText = _cursor.getString(_cursorIndexOfVoucherRedeemedText);
            }
            _item_1 = new SurveyLanguage(_tmpId,_tmpSurveyDbId,_tmpApiId,_tmpLanguageId,_tmpBackButtonText,_tmpNextButtonText,_tmpEndSurveyText,_tmpBackToSurveyText,_tmpTakeSurveyAgainText,_tmpHomeButtonText,_tmpLoginText,_tmpPasswordText,_tmpRegisterText,_tmpSignInText,_tmpValidateButtonText,_tmpRedeemButtonText,_tmpVoucherNotFoundText,_tmpVoucherAlreadyRedeemedText,_tmpVoucherExpiredText,_tmpVoucherRedeemedText);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSurveyQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionRelation(@NonNull final LongSparseArray<ArrayList<SurveyQuestionRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SurveyQuestionRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSurveyQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSurveyQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyDbId`,`apiId`,`email`,`defaultGUI`,`isNumbered`,`isRequired`,`sectionId`,`promptType`,`photoLimit`,`questionIndex`,`questionNumber`,`openTypeHeight`,`questionTypeId`,`openTypeSize`,`afterFileName`,`answerGroupGUI`,`isMultipleAnswer`,`answerIsGraphic`,`defaultAnswerId`,`beforeFileName`,`tagValidationId`,`answerIsGrouped`,`answerGraphicGUI`,`promptClearValue`,`closedAnswerWidth`,`promptDisplayType`,`promptImageWidth`,`commentDefaultGUI`,`promptDisplayPlace`,`nextQuestionNumber`,`answerIsRandomized`,`questionCommentType`,`questionCommentHeight`,`multipleAnswerWidth`,`nextSurveyQuestionId`,`commentIsTickToOpen`,`multipleQuestionWidth`,`multipleAnswerLocation`,`defaultOpenAnswerText`,`promptValidationTableId`,`answerIsWeighted`,`promptDependSQIds`,`contentType`,`closedAnswerGraphicsWidth`,`closedAnswerAlignment`,`isHidden`,`formX`,`formKeepWithPrev`,`formWidth`,`isEMenu`,`hasTask`,`loyaltyField`,`openAnswerMinValue`,`openAnswerMaxValue`,`questionId`,`textDescriptionCollapsedAtStartType`,`infExternalDataSourceId`,`isExternalDataSourceParam`,`externalDataSourceUseCase`,`parameterName`,`parameterDefaultValueType`,`loginCorrectNextSurveySectionId`,`loginInvalidNextSurveySectionId` FROM `SurveyQuestion` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfDefaultGUI = CursorUtil.getColumnIndex(_cursor, "defaultGUI");
      final int _cursorIndexOfIsNumbered = CursorUtil.getColumnIndex(_cursor, "isNumbered");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndex(_cursor, "isRequired");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
      final int _cursorIndexOfPromptType = CursorUtil.getColumnIndex(_cursor, "promptType");
      final int _cursorIndexOfPhotoLimit = CursorUtil.getColumnIndex(_cursor, "photoLimit");
      final int _cursorIndexOfQuestionIndex = CursorUtil.getColumnIndex(_cursor, "questionIndex");
      final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndex(_cursor, "questionNumber");
      final int _cursorIndexOfOpenTypeHeight = CursorUtil.getColumnIndex(_cursor, "openTypeHeight");
      final int _cursorIndexOfQuestionTypeId = CursorUtil.getColumnIndex(_cursor, "questionTypeId");
      final int _cursorIndexOfOpenTypeSize = CursorUtil.getColumnIndex(_cursor, "openTypeSize");
      final int _cursorIndexOfAfterFileName = CursorUtil.getColumnIndex(_cursor, "afterFileName");
      final int _cursorIndexOfAnswerGroupGUI = CursorUtil.getColumnIndex(_cursor, "answerGroupGUI");
      final int _cursorIndexOfIsMultipleAnswer = CursorUtil.getColumnIndex(_cursor, "isMultipleAnswer");
      final int _cursorIndexOfAnswerIsGraphic = CursorUtil.getColumnIndex(_cursor, "answerIsGraphic");
      final int _cursorIndexOfDefaultAnswerId = CursorUtil.getColumnIndex(_cursor, "defaultAnswerId");
      final int _cursorIndexOfBeforeFileName = CursorUtil.getColumnIndex(_cursor, "beforeFileName");
      final int _cursorIndexOfTagValidationId = CursorUtil.getColumnIndex(_cursor, "tagValidationId");
      final int _cursorIndexOfAnswerIsGrouped = CursorUtil.getColumnIndex(_cursor, "answerIsGrouped");
      final int _cursorIndexOfAnswerGraphicGUI = CursorUtil.getColumnIndex(_cursor, "answerGraphicGUI");
      final int _cursorIndexOfPromptClearValue = CursorUtil.getColumnIndex(_cursor, "promptClearValue");
      final int _cursorIndexOfClosedAnswerWidth = CursorUtil.getColumnIndex(_cursor, "closedAnswerWidth");
      final int _cursorIndexOfPromptDisplayType = CursorUtil.getColumnIndex(_cursor, "promptDisplayType");
      final int _cursorIndexOfPromptImageWidth = CursorUtil.getColumnIndex(_cursor, "promptImageWidth");
      final int _cursorIndexOfCommentDefaultGUI = CursorUtil.getColumnIndex(_cursor, "commentDefaultGUI");
      final int _cursorIndexOfPromptDisplayPlace = CursorUtil.getColumnIndex(_cursor, "promptDisplayPlace");
      final int _cursorIndexOfNextQuestionNumber = CursorUtil.getColumnIndex(_cursor, "nextQuestionNumber");
      final int _cursorIndexOfAnswerIsRandomized = CursorUtil.getColumnIndex(_cursor, "answerIsRandomized");
      final int _cursorIndexOfQuestionCommentType = CursorUtil.getColumnIndex(_cursor, "questionCommentType");
      final int _cursorIndexOfQuestionCommentHeight = CursorUtil.getColumnIndex(_cursor, "questionCommentHeight");
      final int _cursorIndexOfMultipleAnswerWidth = CursorUtil.getColumnIndex(_cursor, "multipleAnswerWidth");
      final int _cursorIndexOfNextSurveyQuestionId = CursorUtil.getColumnIndex(_cursor, "nextSurveyQuestionId");
      final int _cursorIndexOfCommentIsTickToOpen = CursorUtil.getColumnIndex(_cursor, "commentIsTickToOpen");
      final int _cursorIndexOfMultipleQuestionWidth = CursorUtil.getColumnIndex(_cursor, "multipleQuestionWidth");
      final int _cursorIndexOfMultipleAnswerLocation = CursorUtil.getColumnIndex(_cursor, "multipleAnswerLocation");
      final int _cursorIndexOfDefaultOpenAnswerText = CursorUtil.getColumnIndex(_cursor, "defaultOpenAnswerText");
      final int _cursorIndexOfPromptValidationTableId = CursorUtil.getColumnIndex(_cursor, "promptValidationTableId");
      final int _cursorIndexOfAnswerIsWeighted = CursorUtil.getColumnIndex(_cursor, "answerIsWeighted");
      final int _cursorIndexOfPromptDependSQIds = CursorUtil.getColumnIndex(_cursor, "promptDependSQIds");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "contentType");
      final int _cursorIndexOfClosedAnswerGraphicsWidth = CursorUtil.getColumnIndex(_cursor, "closedAnswerGraphicsWidth");
      final int _cursorIndexOfClosedAnswerAlignment = CursorUtil.getColumnIndex(_cursor, "closedAnswerAlignment");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "isHidden");
      final int _cursorIndexOfFormX = CursorUtil.getColumnIndex(_cursor, "formX");
      final int _cursorIndexOfFormKeepWithPrev = CursorUtil.getColumnIndex(_cursor, "formKeepWithPrev");
      final int _cursorIndexOfFormWidth = CursorUtil.getColumnIndex(_cursor, "formWidth");
      final int _cursorIndexOfIsEMenu = CursorUtil.getColumnIndex(_cursor, "isEMenu");
      final int _cursorIndexOfHasTask = CursorUtil.getColumnIndex(_cursor, "hasTask");
      final int _cursorIndexOfLoyaltyField = CursorUtil.getColumnIndex(_cursor, "loyaltyField");
      final int _cursorIndexOfOpenAnswerMinValue = CursorUtil.getColumnIndex(_cursor, "openAnswerMinValue");
      final int _cursorIndexOfOpenAnswerMaxValue = CursorUtil.getColumnIndex(_cursor, "openAnswerMaxValue");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndex(_cursor, "questionId");
      final int _cursorIndexOfTextDescriptionCollapsedAtStartType = CursorUtil.getColumnIndex(_cursor, "textDescriptionCollapsedAtStartType");
      final int _cursorIndexOfInfExternalDataSourceId = CursorUtil.getColumnIndex(_cursor, "infExternalDataSourceId");
      final int _cursorIndexOfIsExternalDataSourceParam = CursorUtil.getColumnIndex(_cursor, "isExternalDataSourceParam");
      final int _cursorIndexOfExternalDataSourceUseCase = CursorUtil.getColumnIndex(_cursor, "externalDataSourceUseCase");
      final int _cursorIndexOfParameterName = CursorUtil.getColumnIndex(_cursor, "parameterName");
      final int _cursorIndexOfParameterDefaultValueType = CursorUtil.getColumnIndex(_cursor, "parameterDefaultValueType");
      final int _cursorIndexOfLoginCorrectNextSurveySectionId = CursorUtil.getColumnIndex(_cursor, "loginCorrectNextSurveySectionId");
      final int _cursorIndexOfLoginInvalidNextSurveySectionId = CursorUtil.getColumnIndex(_cursor, "loginInvalidNextSurveySectionId");
      final LongSparseArray<ArrayList<QuestionTranslation>> _collectionQuestionTranslation = new LongSparseArray<ArrayList<QuestionTranslation>>();
      final LongSparseArray<ArrayList<SubQuestionRelation>> _collectionSubQuestionRelation_1 = new LongSparseArray<ArrayList<SubQuestionRelation>>();
      final LongSparseArray<ArrayList<ClosedAnswerRelation>> _collectionClosedAnswerRelation_2 = new LongSparseArray<ArrayList<ClosedAnswerRelation>>();
      final LongSparseArray<ArrayList<QuestionCommentLanguage>> _collectionQuestionCommentLanguage_3 = new LongSparseArray<ArrayList<QuestionCommentLanguage>>();
      final LongSparseArray<ArrayList<QuestionClosedAnswerGroupRelation>> _collectionQuestionClosedAnswerGroupRelation_4 = new LongSparseArray<ArrayList<QuestionClosedAnswerGroupRelation>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<QuestionTranslation> _tmpCollection_0 = _collectionQuestionTranslation.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<QuestionTranslation>();
            _collectionQuestionTranslation.put(_tmpKey_0, _tmpCollection_0);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SubQuestionRelation> _tmpCollection_1 = _collectionSubQuestionRelation_1.get(_tmpKey_1);
          if (_tmpCollection_1 == null) {
            _tmpCollection_1 = new ArrayList<SubQuestionRelation>();
            _collectionSubQuestionRelation_1.put(_tmpKey_1, _tmpCollection_1);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ClosedAnswerRelation> _tmpCollection_2 = _collectionClosedAnswerRelation_2.get(_tmpKey_2);
          if (_tmpCollection_2 == null) {
            _tmpCollection_2 = new ArrayList<ClosedAnswerRelation>();
            _collectionClosedAnswerRelation_2.put(_tmpKey_2, _tmpCollection_2);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<QuestionCommentLanguage> _tmpCollection_3 = _collectionQuestionCommentLanguage_3.get(_tmpKey_3);
          if (_tmpCollection_3 == null) {
            _tmpCollection_3 = new ArrayList<QuestionCommentLanguage>();
            _collectionQuestionCommentLanguage_3.put(_tmpKey_3, _tmpCollection_3);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<QuestionClosedAnswerGroupRelation> _tmpCollection_4 = _collectionQuestionClosedAnswerGroupRelation_4.get(_tmpKey_4);
          if (_tmpCollection_4 == null) {
            _tmpCollection_4 = new ArrayList<QuestionClosedAnswerGroupRelation>();
            _collectionQuestionClosedAnswerGroupRelation_4.put(_tmpKey_4, _tmpCollection_4);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainQuestionTranslation(_collectionQuestionTranslation);
      __fetchRelationshipSubQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSubQuestionRelation(_collectionSubQuestionRelation_1);
      __fetchRelationshipClosedAnswerAsplSelvarioEcheckmeWebserviceModelDomainRelationsClosedAnswerRelation(_collectionClosedAnswerRelation_2);
      __fetchRelationshipQuestionCommentLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionCommentLanguage(_collectionQuestionCommentLanguage_3);
      __fetchRelationshipQuestionClosedAnswerGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsQuestionClosedAnswerGroupRelation(_collectionQuestionClosedAnswerGroupRelation_4);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SurveyQuestionRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SurveyQuestionRelation _item_1;
            final SurveyQuestion _tmpSurveyQuestion;
            _tmpSurveyQuestion = new SurveyQuestion();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpSurveyQuestion.setId(_tmpId);
            }
            if (_cursorIndexOfSurveyDbId != -1) {
              final Long _tmpSurveyDbId;
              if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
                _tmpSurveyDbId = null;
              } else {
                _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
              }
              _tmpSurveyQuestion.setSurveyDbId(_tmpSurveyDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpSurveyQuestion.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfEmail != -1) {
              final Boolean _tmpEmail;
              final Integer _tmp;
              if (_cursorIndexOfEmail == -1 || _cursor.isNull(_cursorIndexOfEmail)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfEmail);
              }
              _tmpEmail = _tmp == null ? null : _tmp != 0;
              _tmpSurveyQuestion.setEmail(_tmpEmail);
            }
            if (_cursorIndexOfDefaultGUI != -1) {
              final Integer _tmpDefaultGUI;
              if (_cursorIndexOfDefaultGUI == -1 || _cursor.isNull(_cursorIndexOfDefaultGUI)) {
                _tmpDefaultGUI = null;
              } else {
                _tmpDefaultGUI = _cursor.getInt(_cursorIndexOfDefaultGUI);
              }
              _tmpSurveyQuestion.setDefaultGUI(_tmpDefaultGUI);
            }
            if (_cursorIndexOfIsNumbered != -1) {
              final Integer _tmpNumbered;
              if (_cursorIndexOfIsNumbered == -1 || _cursor.isNull(_cursorIndexOfIsNumbered)) {
                _tmpNumbered = null;
              } else {
                _tmpNumbered = _cursor.getInt(_cursorIndexOfIsNumbered);
              }
              _tmpSurveyQuestion.setNumbered(_tmpNumbered);
            }
            if (_cursorIndexOfIsRequired != -1) {
              final Boolean _tmpIsRequired;
              final Integer _tmp_1;
              if (_cursorIndexOfIsRequired == -1 || _cursor.isNull(_cursorIndexOfIsRequired)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRequired);
              }
              _tmpIsRequired = _tmp_1 == null ? null : _tmp_1 != 0;
              _tmpSurveyQuestion.setRequired(_tmpIsRequired);
            }
            if (_cursorIndexOfSectionId != -1) {
              final Integer _tmpSectionId;
              if (_cursorIndexOfSectionId == -1 || _cursor.isNull(_cursorIndexOfSectionId)) {
                _tmpSectionId = null;
              } else {
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
              }
              _tmpSurveyQuestion.setSectionId(_tmpSectionId);
            }
            if (_cursorIndexOfPromptType != -1) {
              final Integer _tmpPromptType;
              if (_cursorIndexOfPromptType == -1 || _cursor.isNull(_cursorIndexOfPromptType)) {
                _tmpPromptType = null;
              } else {
                _tmpPromptType = _cursor.getInt(_cursorIndexOfPromptType);
              }
              _tmpSurveyQuestion.setPromptType(_tmpPromptType);
            }
            if (_cursorIndexOfPhotoLimit != -1) {
              final Integer _tmpPhotoLimit;
              if (_cursorIndexOfPhotoLimit == -1 || _cursor.isNull(_cursorIndexOfPhotoLimit)) {
                _tmpPhotoLimit = null;
              } else {
                _tmpPhotoLimit = _cursor.getInt(_cursorIndexOfPhotoLimit);
              }
              _tmpSurveyQuestion.setPhotoLimit(_tmpPhotoLimit);
            }
            if (_cursorIndexOfQuestionIndex != -1) {
              final Integer _tmpQuestionIndex;
              if (_cursorIndexOfQuestionIndex == -1 || _cursor.isNull(_cursorIndexOfQuestionIndex)) {
                _tmpQuestionIndex = null;
              } else {
                _tmpQuestionIndex = _cursor.getInt(_cursorIndexOfQuestionIndex);
              }
              _tmpSurveyQuestion.setQuestionIndex(_tmpQuestionIndex);
            }
            if (_cursorIndexOfQuestionNumber != -1) {
              final Integer _tmpQuestionNumber;
              if (_cursorIndexOfQuestionNumber == -1 || _cursor.isNull(_cursorIndexOfQuestionNumber)) {
                _tmpQuestionNumber = null;
              } else {
                _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
              }
              _tmpSurveyQuestion.setQuestionNumber(_tmpQuestionNumber);
            }
            if (_cursorIndexOfOpenTypeHeight != -1) {
              final Integer _tmpOpenTypeHeight;
              if (_cursorIndexOfOpenTypeHeight == -1 || _cursor.isNull(_cursorIndexOfOpenTypeHeight)) {
                _tmpOpenTypeHeight = null;
              } else {
                _tmpOpenTypeHeight = _cursor.getInt(_cursorIndexOfOpenTypeHeight);
              }
              _tmpSurveyQuestion.setOpenTypeHeight(_tmpOpenTypeHeight);
            }
            if (_cursorIndexOfQuestionTypeId != -1) {
              final Integer _tmpQuestionTypeId;
              if (_cursorIndexOfQuestionTypeId == -1 || _cursor.isNull(_cursorIndexOfQuestionTypeId)) {
                _tmpQuestionTypeId = null;
              } else {
                _tmpQuestionTypeId = _cursor.getInt(_cursorIndexOfQuestionTypeId);
              }
              _tmpSurveyQuestion.setQuestionTypeId(_tmpQuestionTypeId);
            }
            if (_cursorIndexOfOpenTypeSize != -1) {
              final Integer _tmpOpenTypeSize;
              if (_cursorIndexOfOpenTypeSize == -1 || _cursor.isNull(_cursorIndexOfOpenTypeSize)) {
                _tmpOpenTypeSize = null;
              } else {
                _tmpOpenTypeSize = _cursor.getInt(_cursorIndexOfOpenTypeSize);
              }
              _tmpSurveyQuestion.setOpenTypeSize(_tmpOpenTypeSize);
            }
            if (_cursorIndexOfAfterFileName != -1) {
              final String _tmpAfterFileName;
              if (_cursorIndexOfAfterFileName == -1) {
                _tmpAfterFileName = null;
              } else {
                _tmpAfterFileName = _cursor.getString(_cursorIndexOfAfterFileName);
              }
              _tmpSurveyQuestion.setAfterFileName(_tmpAfterFileName);
            }
            if (_cursorIndexOfAnswerGroupGUI != -1) {
              final Integer _tmpAnswerGroupGUI;
              if (_cursorIndexOfAnswerGroupGUI == -1 || _cursor.isNull(_cursorIndexOfAnswerGroupGUI)) {
                _tmpAnswerGroupGUI = null;
              } else {
                _tmpAnswerGroupGUI = _cursor.getInt(_cursorIndexOfAnswerGroupGUI);
              }
              _tmpSurveyQuestion.setAnswerGroupGUI(_tmpAnswerGroupGUI);
            }
            if (_cursorIndexOfIsMultipleAnswer != -1) {
              final Boolean _tmpIsMultipleAnswer;
              final Integer _tmp_2;
              if (_cursorIndexOfIsMultipleAnswer == -1 || _cursor.isNull(_cursorIndexOfIsMultipleAnswer)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsMultipleAnswer);
              }
              _tmpIsMultipleAnswer = _tmp_2 == null ? null : _tmp_2 != 0;
              _tmpSurveyQuestion.setMultipleAnswer(_tmpIsMultipleAnswer);
            }
            if (_cursorIndexOfAnswerIsGraphic != -1) {
              final Integer _tmpAnswerIsGraphic;
              if (_cursorIndexOfAnswerIsGraphic == -1 || _cursor.isNull(_cursorIndexOfAnswerIsGraphic)) {
                _tmpAnswerIsGraphic = null;
              } else {
                _tmpAnswerIsGraphic = _cursor.getInt(_cursorIndexOfAnswerIsGraphic);
              }
              _tmpSurveyQuestion.setAnswerIsGraphic(_tmpAnswerIsGraphic);
            }
            if (_cursorIndexOfDefaultAnswerId != -1) {
              final Integer _tmpDefaultAnswerId;
              if (_cursorIndexOfDefaultAnswerId == -1 || _cursor.isNull(_cursorIndexOfDefaultAnswerId)) {
                _tmpDefaultAnswerId = null;
              } else {
                _tmpDefaultAnswerId = _cursor.getInt(_cursorIndexOfDefaultAnswerId);
              }
              _tmpSurveyQuestion.setDefaultAnswerId(_tmpDefaultAnswerId);
            }
            if (_cursorIndexOfBeforeFileName != -1) {
              final String _tmpBeforeFileName;
              if (_cursorIndexOfBeforeFileName == -1) {
                _tmpBeforeFileName = null;
              } else {
                _tmpBeforeFileName = _cursor.getString(_cursorIndexOfBeforeFileName);
              }
              _tmpSurveyQuestion.setBeforeFileName(_tmpBeforeFileName);
            }
            if (_cursorIndexOfTagValidationId != -1) {
              final Integer _tmpTagValidationId;
              if (_cursorIndexOfTagValidationId == -1 || _cursor.isNull(_cursorIndexOfTagValidationId)) {
                _tmpTagValidationId = null;
              } else {
                _tmpTagValidationId = _cursor.getInt(_cursorIndexOfTagValidationId);
              }
              _tmpSurveyQuestion.setTagValidationId(_tmpTagValidationId);
            }
            if (_cursorIndexOfAnswerIsGrouped != -1) {
              final Integer _tmpAnswerIsGrouped;
              if (_cursorIndexOfAnswerIsGrouped == -1 || _cursor.isNull(_cursorIndexOfAnswerIsGrouped)) {
                _tmpAnswerIsGrouped = null;
              } else {
                _tmpAnswerIsGrouped = _cursor.getInt(_cursorIndexOfAnswerIsGrouped);
              }
              _tmpSurveyQuestion.setAnswerIsGrouped(_tmpAnswerIsGrouped);
            }
            if (_cursorIndexOfAnswerGraphicGUI != -1) {
              final Integer _tmpAnswerGraphicGUI;
              if (_cursorIndexOfAnswerGraphicGUI == -1 || _cursor.isNull(_cursorIndexOfAnswerGraphicGUI)) {
                _tmpAnswerGraphicGUI = null;
              } else {
                _tmpAnswerGraphicGUI = _cursor.getInt(_cursorIndexOfAnswerGraphicGUI);
              }
              _tmpSurveyQuestion.setAnswerGraphicGUI(_tmpAnswerGraphicGUI);
            }
            if (_cursorIndexOfPromptClearValue != -1) {
              final Integer _tmpPromptClearValue;
              if (_cursorIndexOfPromptClearValue == -1 || _cursor.isNull(_cursorIndexOfPromptClearValue)) {
                _tmpPromptClearValue = null;
              } else {
                _tmpPromptClearValue = _cursor.getInt(_cursorIndexOfPromptClearValue);
              }
              _tmpSurveyQuestion.setPromptClearValue(_tmpPromptClearValue);
            }
            if (_cursorIndexOfClosedAnswerWidth != -1) {
              final Integer _tmpClosedAnswerWidth;
              if (_cursorIndexOfClosedAnswerWidth == -1 || _cursor.isNull(_cursorIndexOfClosedAnswerWidth)) {
                _tmpClosedAnswerWidth = null;
              } else {
                _tmpClosedAnswerWidth = _cursor.getInt(_cursorIndexOfClosedAnswerWidth);
              }
              _tmpSurveyQuestion.setClosedAnswerWidth(_tmpClosedAnswerWidth);
            }
            if (_cursorIndexOfPromptDisplayType != -1) {
              final Integer _tmpPromptDisplayType;
              if (_cursorIndexOfPromptDisplayType == -1 || _cursor.isNull(_cursorIndexOfPromptDisplayType)) {
                _tmpPromptDisplayType = null;
              } else {
                _tmpPromptDisplayType = _cursor.getInt(_cursorIndexOfPromptDisplayType);
              }
              _tmpSurveyQuestion.setPromptDisplayType(_tmpPromptDisplayType);
            }
            if (_cursorIndexOfPromptImageWidth != -1) {
              final Float _tmpPromptImageWidth;
              if (_cursorIndexOfPromptImageWidth == -1 || _cursor.isNull(_cursorIndexOfPromptImageWidth)) {
                _tmpPromptImageWidth = null;
              } else {
                _tmpPromptImageWidth = _cursor.getFloat(_cursorIndexOfPromptImageWidth);
              }
              _tmpSurveyQuestion.setPromptImageWidth(_tmpPromptImageWidth);
            }
            if (_cursorIndexOfCommentDefaultGUI != -1) {
              final Integer _tmpCommentDefaultGUI;
              if (_cursorIndexOfCommentDefaultGUI == -1 || _cursor.isNull(_cursorIndexOfCommentDefaultGUI)) {
                _tmpCommentDefaultGUI = null;
              } else {
                _tmpCommentDefaultGUI = _cursor.getInt(_cursorIndexOfCommentDefaultGUI);
              }
              _tmpSurveyQuestion.setCommentDefaultGUI(_tmpCommentDefaultGUI);
            }
            if (_cursorIndexOfPromptDisplayPlace != -1) {
              final Integer _tmpPromptDisplayPlace;
              if (_cursorIndexOfPromptDisplayPlace == -1 || _cursor.isNull(_cursorIndexOfPromptDisplayPlace)) {
                _tmpPromptDisplayPlace = null;
              } else {
                _tmpPromptDisplayPlace = _cursor.getInt(_cursorIndexOfPromptDisplayPlace);
              }
              _tmpSurveyQuestion.setPromptDisplayPlace(_tmpPromptDisplayPlace);
            }
            if (_cursorIndexOfNextQuestionNumber != -1) {
              final Integer _tmpNextQuestionNumber;
              if (_cursorIndexOfNextQuestionNumber == -1 || _cursor.isNull(_cursorIndexOfNextQuestionNumber)) {
                _tmpNextQuestionNumber = null;
              } else {
                _tmpNextQuestionNumber = _cursor.getInt(_cursorIndexOfNextQuestionNumber);
              }
              _tmpSurveyQuestion.setNextQuestionNumber(_tmpNextQuestionNumber);
            }
            if (_cursorIndexOfAnswerIsRandomized != -1) {
              final Integer _tmpAnswerIsRandomized;
              if (_cursorIndexOfAnswerIsRandomized == -1 || _cursor.isNull(_cursorIndexOfAnswerIsRandomized)) {
                _tmpAnswerIsRandomized = null;
              } else {
                _tmpAnswerIsRandomized = _cursor.getInt(_cursorIndexOfAnswerIsRandomized);
              }
              _tmpSurveyQuestion.setAnswerIsRandomized(_tmpAnswerIsRandomized);
            }
            if (_cursorIndexOfQuestionCommentType != -1) {
              final Integer _tmpQuestionCommentType;
              if (_cursorIndexOfQuestionCommentType == -1 || _cursor.isNull(_cursorIndexOfQuestionCommentType)) {
                _tmpQuestionCommentType = null;
              } else {
                _tmpQuestionCommentType = _cursor.getInt(_cursorIndexOfQuestionCommentType);
              }
              _tmpSurveyQuestion.setQuestionCommentType(_tmpQuestionCommentType);
            }
            if (_cursorIndexOfQuestionCommentHeight != -1) {
              final Integer _tmpQuestionCommentHeight;
              if (_cursorIndexOfQuestionCommentHeight == -1 || _cursor.isNull(_cursorIndexOfQuestionCommentHeight)) {
                _tmpQuestionCommentHeight = null;
              } else {
                _tmpQuestionCommentHeight = _cursor.getInt(_cursorIndexOfQuestionCommentHeight);
              }
              _tmpSurveyQuestion.setQuestionCommentHeight(_tmpQuestionCommentHeight);
            }
            if (_cursorIndexOfMultipleAnswerWidth != -1) {
              final Integer _tmpMultipleAnswerWidth;
              if (_cursorIndexOfMultipleAnswerWidth == -1 || _cursor.isNull(_cursorIndexOfMultipleAnswerWidth)) {
                _tmpMultipleAnswerWidth = null;
              } else {
                _tmpMultipleAnswerWidth = _cursor.getInt(_cursorIndexOfMultipleAnswerWidth);
              }
              _tmpSurveyQuestion.setMultipleAnswerWidth(_tmpMultipleAnswerWidth);
            }
            if (_cursorIndexOfNextSurveyQuestionId != -1) {
              final Integer _tmpNextSurveyQuestionId;
              if (_cursorIndexOfNextSurveyQuestionId == -1 || _cursor.isNull(_cursorIndexOfNextSurveyQuestionId)) {
                _tmpNextSurveyQuestionId = null;
              } else {
                _tmpNextSurveyQuestionId = _cursor.getInt(_cursorIndexOfNextSurveyQuestionId);
              }
              _tmpSurveyQuestion.setNextSurveyQuestionId(_tmpNextSurveyQuestionId);
            }
            if (_cursorIndexOfCommentIsTickToOpen != -1) {
              final Integer _tmpCommentIsTickToOpen;
              if (_cursorIndexOfCommentIsTickToOpen == -1 || _cursor.isNull(_cursorIndexOfCommentIsTickToOpen)) {
                _tmpCommentIsTickToOpen = null;
              } else {
                _tmpCommentIsTickToOpen = _cursor.getInt(_cursorIndexOfCommentIsTickToOpen);
              }
              _tmpSurveyQuestion.setCommentIsTickToOpen(_tmpCommentIsTickToOpen);
            }
            if (_cursorIndexOfMultipleQuestionWidth != -1) {
              final Integer _tmpMultipleQuestionWidth;
              if (_cursorIndexOfMultipleQuestionWidth == -1 || _cursor.isNull(_cursorIndexOfMultipleQuestionWidth)) {
                _tmpMultipleQuestionWidth = null;
              } else {
                _tmpMultipleQuestionWidth = _cursor.getInt(_cursorIndexOfMultipleQuestionWidth);
              }
              _tmpSurveyQuestion.setMultipleQuestionWidth(_tmpMultipleQuestionWidth);
            }
            if (_cursorIndexOfMultipleAnswerLocation != -1) {
              final Integer _tmpMultipleAnswerLocation;
              if (_cursorIndexOfMultipleAnswerLocation == -1 || _cursor.isNull(_cursorIndexOfMultipleAnswerLocation)) {
                _tmpMultipleAnswerLocation = null;
              } else {
                _tmpMultipleAnswerLocation = _cursor.getInt(_cursorIndexOfMultipleAnswerLocation);
              }
              _tmpSurveyQuestion.setMultipleAnswerLocation(_tmpMultipleAnswerLocation);
            }
            if (_cursorIndexOfDefaultOpenAnswerText != -1) {
              final String _tmpDefaultOpenAnswerText;
              if (_cursorIndexOfDefaultOpenAnswerText == -1) {
                _tmpDefaultOpenAnswerText = null;
              } else {
                _tmpDefaultOpenAnswerText = _cursor.getString(_cursorIndexOfDefaultOpenAnswerText);
              }
              _tmpSurveyQuestion.setDefaultOpenAnswerText(_tmpDefaultOpenAnswerText);
            }
            if (_cursorIndexOfPromptValidationTableId != -1) {
              final Integer _tmpPromptValidationTableId;
              if (_cursorIndexOfPromptValidationTableId == -1 || _cursor.isNull(_cursorIndexOfPromptValidationTableId)) {
                _tmpPromptValidationTableId = null;
              } else {
                _tmpPromptValidationTableId = _cursor.getInt(_cursorIndexOfPromptValidationTableId);
              }
              _tmpSurveyQuestion.setPromptValidationTableId(_tmpPromptValidationTableId);
            }
            if (_cursorIndexOfAnswerIsWeighted != -1) {
              final Integer _tmpAnswerIsWeighted;
              if (_cursorIndexOfAnswerIsWeighted == -1 || _cursor.isNull(_cursorIndexOfAnswerIsWeighted)) {
                _tmpAnswerIsWeighted = null;
              } else {
                _tmpAnswerIsWeighted = _cursor.getInt(_cursorIndexOfAnswerIsWeighted);
              }
              _tmpSurveyQuestion.setAnswerIsWeighted(_tmpAnswerIsWeighted);
            }
            if (_cursorIndexOfPromptDependSQIds != -1) {
              final Integer _tmpPromptDependSQIds;
              if (_cursorIndexOfPromptDependSQIds == -1 || _cursor.isNull(_cursorIndexOfPromptDependSQIds)) {
                _tmpPromptDependSQIds = null;
              } else {
                _tmpPromptDependSQIds = _cursor.getInt(_cursorIndexOfPromptDependSQIds);
              }
              _tmpSurveyQuestion.setPromptDependSQIds(_tmpPromptDependSQIds);
            }
            if (_cursorIndexOfContentType != -1) {
              final Integer _tmpContentType;
              if (_cursorIndexOfContentType == -1 || _cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
              }
              _tmpSurveyQuestion.setContentType(_tmpContentType);
            }
            if (_cursorIndexOfClosedAnswerGraphicsWidth != -1) {
              final Float _tmpClosedAnswerGraphicWidth;
              if (_cursorIndexOfClosedAnswerGraphicsWidth == -1 || _cursor.isNull(_cursorIndexOfClosedAnswerGraphicsWidth)) {
                _tmpClosedAnswerGraphicWidth = null;
              } else {
                _tmpClosedAnswerGraphicWidth = _cursor.getFloat(_cursorIndexOfClosedAnswerGraphicsWidth);
              }
              _tmpSurveyQuestion.setClosedAnswerGraphicWidth(_tmpClosedAnswerGraphicWidth);
            }
            if (_cursorIndexOfClosedAnswerAlignment != -1) {
              final Integer _tmpClosedAnswerAlignment;
              if (_cursorIndexOfClosedAnswerAlignment == -1 || _cursor.isNull(_cursorIndexOfClosedAnswerAlignment)) {
                _tmpClosedAnswerAlignment = null;
              } else {
                _tmpClosedAnswerAlignment = _cursor.getInt(_cursorIndexOfClosedAnswerAlignment);
              }
              _tmpSurveyQuestion.setClosedAnswerAlignment(_tmpClosedAnswerAlignment);
            }
            if (_cursorIndexOfIsHidden != -1) {
              final Integer _tmpHidden;
              if (_cursorIndexOfIsHidden == -1 || _cursor.isNull(_cursorIndexOfIsHidden)) {
                _tmpHidden = null;
              } else {
                _tmpHidden = _cursor.getInt(_cursorIndexOfIsHidden);
              }
              _tmpSurveyQuestion.setHidden(_tmpHidden);
            }
            if (_cursorIndexOfFormX != -1) {
              final Integer _tmpFormX;
              if (_cursorIndexOfFormX == -1 || _cursor.isNull(_cursorIndexOfFormX)) {
                _tmpFormX = null;
              } else {
                _tmpFormX = _cursor.getInt(_cursorIndexOfFormX);
              }
              _tmpSurveyQuestion.setFormX(_tmpFormX);
            }
            if (_cursorIndexOfFormKeepWithPrev != -1) {
              final Integer _tmpFormKeepWithPrev;
              if (_cursorIndexOfFormKeepWithPrev == -1 || _cursor.isNull(_cursorIndexOfFormKeepWithPrev)) {
                _tmpFormKeepWithPrev = null;
              } else {
                _tmpFormKeepWithPrev = _cursor.getInt(_cursorIndexOfFormKeepWithPrev);
              }
              _tmpSurveyQuestion.setFormKeepWithPrev(_tmpFormKeepWithPrev);
            }
            if (_cursorIndexOfFormWidth != -1) {
              final Integer _tmpFormWidth;
              if (_cursorIndexOfFormWidth == -1 || _cursor.isNull(_cursorIndexOfFormWidth)) {
                _tmpFormWidth = null;
              } else {
                _tmpFormWidth = _cursor.getInt(_cursorIndexOfFormWidth);
              }
              _tmpSurveyQuestion.setFormWidth(_tmpFormWidth);
            }
            if (_cursorIndexOfIsEMenu != -1) {
              final Integer _tmpEMenu;
              if (_cursorIndexOfIsEMenu == -1 || _cursor.isNull(_cursorIndexOfIsEMenu)) {
                _tmpEMenu = null;
              } else {
                _tmpEMenu = _cursor.getInt(_cursorIndexOfIsEMenu);
              }
              _tmpSurveyQuestion.setEMenu(_tmpEMenu);
            }
            if (_cursorIndexOfHasTask != -1) {
              final Integer _tmpHasTask;
              if (_cursorIndexOfHasTask == -1 || _cursor.isNull(_cursorIndexOfHasTask)) {
                _tmpHasTask = null;
              } else {
                _tmpHasTask = _cursor.getInt(_cursorIndexOfHasTask);
              }
              _tmpSurveyQuestion.setHasTask(_tmpHasTask);
            }
            if (_cursorIndexOfLoyaltyField != -1) {
              final Integer _tmpLoyaltyField;
              if (_cursorIndexOfLoyaltyField == -1 || _cursor.isNull(_cursorIndexOfLoyaltyField)) {
                _tmpLoyaltyField = null;
              } else {
                _tmpLoyaltyField = _cursor.getInt(_cursorIndexOfLoyaltyField);
              }
              _tmpSurveyQuestion.setLoyaltyField(_tmpLoyaltyField);
            }
            if (_cursorIndexOfOpenAnswerMinValue != -1) {
              final Float _tmpOpenAnswerMinValue;
              if (_cursorIndexOfOpenAnswerMinValue == -1 || _cursor.isNull(_cursorIndexOfOpenAnswerMinValue)) {
                _tmpOpenAnswerMinValue = null;
              } else {
                _tmpOpenAnswerMinValue = _cursor.getFloat(_cursorIndexOfOpenAnswerMinValue);
              }
              _tmpSurveyQuestion.setOpenAnswerMinValue(_tmpOpenAnswerMinValue);
            }
            if (_cursorIndexOfOpenAnswerMaxValue != -1) {
              final Float _tmpOpenAnswerMaxValue;
              if (_cursorIndexOfOpenAnswerMaxValue == -1 || _cursor.isNull(_cursorIndexOfOpenAnswerMaxValue)) {
                _tmpOpenAnswerMaxValue = null;
              } else {
                _tmpOpenAnswerMaxValue = _cursor.getFloat(_cursorIndexOfOpenAnswerMaxValue);
              }
              _tmpSurveyQuestion.setOpenAnswerMaxValue(_tmpOpenAnswerMaxValue);
            }
            if (_cursorIndexOfQuestionId != -1) {
              final Integer _tmpQuestionId;
              if (_cursorIndexOfQuestionId == -1 || _cursor.isNull(_cursorIndexOfQuestionId)) {
                _tmpQuestionId = null;
              } else {
                _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
              }
              _tmpSurveyQuestion.setQuestionId(_tmpQuestionId);
            }
            if (_cursorIndexOfTextDescriptionCollapsedAtStartType != -1) {
              final Integer _tmpTextDescriptionCollapsedAtStartType;
              if (_cursorIndexOfTextDescriptionCollapsedAtStartType == -1 || _cursor.isNull(_cursorIndexOfTextDescriptionCollapsedAtStartType)) {
                _tmpTextDescriptionCollapsedAtStartType = null;
              } else {
                _tmpTextDescriptionCollapsedAtStartType = _cursor.getInt(_cursorIndexOfTextDescriptionCollapsedAtStartType);
              }
              _tmpSurveyQuestion.setTextDescriptionCollapsedAtStartType(_tmpTextDescriptionCollapsedAtStartType);
            }
            if (_cursorIndexOfInfExternalDataSourceId != -1) {
              final Integer _tmpInfExternalDataSourceId;
              if (_cursorIndexOfInfExternalDataSourceId == -1 || _cursor.isNull(_cursorIndexOfInfExternalDataSourceId)) {
                _tmpInfExternalDataSourceId = null;
              } else {
                _tmpInfExternalDataSourceId = _cursor.getInt(_cursorIndexOfInfExternalDataSourceId);
              }
              _tmpSurveyQuestion.setInfExternalDataSourceId(_tmpInfExternalDataSourceId);
            }
            if (_cursorIndexOfIsExternalDataSourceParam != -1) {
              final Boolean _tmpIsExternalDataSourceParam;
              final Integer _tmp_3;
              if (_cursorIndexOfIsExternalDataSourceParam == -1 || _cursor.isNull(_cursorIndexOfIsExternalDataSourceParam)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsExternalDataSourceParam);
              }
              _tmpIsExternalDataSourceParam = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpSurveyQuestion.setExternalDataSourceParam(_tmpIsExternalDataSourceParam);
            }
            if (_cursorIndexOfExternalDataSourceUseCase != -1) {
              final Integer _tmpExternalDataSourceUseCase;
              if (_cursorIndexOfExternalDataSourceUseCase == -1 || _cursor.isNull(_cursorIndexOfExternalDataSourceUseCase)) {
                _tmpExternalDataSourceUseCase = null;
              } else {
                _tmpExternalDataSourceUseCase = _cursor.getInt(_cursorIndexOfExternalDataSourceUseCase);
              }
              _tmpSurveyQuestion.setExternalDataSourceUseCase(_tmpExternalDataSourceUseCase);
            }
            if (_cursorIndexOfParameterName != -1) {
              final String _tmpParameterName;
              if (_cursorIndexOfParameterName == -1) {
                _tmpParameterName = null;
              } else {
                _tmpParameterName = _cursor.getString(_cursorIndexOfParameterName);
              }
              _tmpSurveyQuestion.setParameterName(_tmpParameterName);
            }
            if (_cursorIndexOfParameterDefaultValueType != -1) {
              final Integer _tmpParameterDefaultValueType;
              if (_cursorIndexOfParameterDefaultValueType == -1 || _cursor.isNull(_cursorIndexOfParameterDefaultValueType)) {
                _tmpParameterDefaultValueType = null;
              } else {
                _tmpParameterDefaultValueType = _cursor.getInt(_cursorIndexOfParameterDefaultValueType);
              }
              _tmpSurveyQuestion.setParameterDefaultValueType(_tmpParameterDefaultValueType);
            }
            if (_cursorIndexOfLoginCorrectNextSurveySectionId != -1) {
              final Integer _tmpLoginCorrectNextSurveySectionId;
              if (_cursorIndexOfLoginCorrectNextSurveySectionId == -1 || _cursor.isNull(_cursorIndexOfLoginCorrectNextSurveySectionId)) {
                _tmpLoginCorrectNextSurveySectionId = null;
              } else {
                _tmpLoginCorrectNextSurveySectionId = _cursor.getInt(_cursorIndexOfLoginCorrectNextSurveySectionId);
              }
              _tmpSurveyQuestion.setLoginCorrectNextSurveySectionId(_tmpLoginCorrectNextSurveySectionId);
            }
            if (_cursorIndexOfLoginInvalidNextSurveySectionId != -1) {
              final Integer _tmpLoginInvalidNextSurveySectionId;
              if (_cursorIndexOfLoginInvalidNextSurveySectionId == -1 || _cursor.isNull(_cursorIndexOfLoginInvalidNextSurveySectionId)) {
                _tmpLoginInvalidNextSurveySectionId = null;
              } else {
                _tmpLoginInvalidNextSurveySectionId = _cursor.getInt(_cursorIndexOfLoginInvalidNextSurveySectionId);
              }
              _tmpSurveyQuestion.setLoginInvalidNextSurveySectionId(_tmpLoginInvalidNextSurveySectionId);
            }
            ArrayList<QuestionTranslation> _tmpQuestionTranslationCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfQuestionTranslation_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpQuestionTranslationCollection_0 = _collectionQuestionTranslation.get(_tmpKeyOfQuestionTranslation_0);
            }
            if (_tmpQuestionTranslationCollection_0 == null) {
              _tmpQuestionTranslationCollection_0 = new ArrayList<QuestionTranslation>();
            }
            ArrayList<SubQuestionRelation> _tmpSubQuestionRelationCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfSubQuestionRelation_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpSubQuestionRelationCollection_1 = _collectionSubQuestionRelation_1.get(_tmpKeyOfSubQuestionRelation_1);
            }
            if (_tmpSubQuestionRelationCollection_1 == null) {
              _tmpSubQuestionRelationCollection_1 = new ArrayList<SubQuestionRelation>();
            }
            ArrayList<ClosedAnswerRelation> _tmpClosedAnswerRelationCollection_2 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfClosedAnswerRelation_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpClosedAnswerRelationCollection_2 = _collectionClosedAnswerRelation_2.get(_tmpKeyOfClosedAnswerRelation_2);
            }
            if (_tmpClosedAnswerRelationCollection_2 == null) {
              _tmpClosedAnswerRelationCollection_2 = new ArrayList<ClosedAnswerRelation>();
            }
            ArrayList<QuestionCommentLanguage> _tmpQuestionCommentLanguageCollection_3 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfQuestionCommentLanguage_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpQuestionCommentLanguageCollection_3 = _collectionQuestionCommentLanguage_3.get(_tmpKeyOfQuestionCommentLanguage_3);
            }
            if (_tmpQuestionCommentLanguageCollection_3 == null) {
              _tmpQuestionCommentLanguageCollection_3 = new ArrayList<QuestionCommentLanguage>();
            }
            ArrayList<QuestionClosedAnswerGroupRelation> _tmpQuestionClosedAnswerGroupRelationCollection_4 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfQuestionClosedAnswerGroupRelation_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpQuestionClosedAnswerGroupRelationCollection_4 = _collectionQuestionClosedAnswerGroupRelation_4.get(_tmpKeyOfQuestionClosedAnswerGroupRelation_4);
            }
            if (_tmpQuestionClosedAnswerGroupRelationCollection_4 == null) {
              _tmpQuestionClosedAnswerGroupRelationCollection_4 = new ArrayList<QuestionClosedAnswerGroupRelation>();
            }
            _item_1 = new SurveyQuestionRelation(_tmpSurveyQuestion,_tmpQuestionTranslationCollection_0,_tmpSubQuestionRelationCollection_1,_tmpClosedAnswerRelationCollection_2,_tmpQuestionCommentLanguageCollection_3,_tmpQuestionClosedAnswerGroupRelationCollection_4);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainQuestionTranslation(@NonNull final LongSparseArray<ArrayList<QuestionTranslation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<QuestionTranslation>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionTranslation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainQuestionTranslation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionTranslation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainQuestionTranslation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionDbId`,`languageId`,`text`,`htmlDescription`,`detailedDescription` FROM `QuestionTranslation` WHERE `questionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndex(_cursor, "htmlDescription");
      final int _cursorIndexOfDetailedDescription = CursorUtil.getColumnIndex(_cursor, "detailedDescription");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<QuestionTranslation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final QuestionTranslation _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpQuestionDbId;
            if (_cursorIndexOfQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            final Integer _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpHtmlDescription;
            if (_cursorIndexOfHtmlDescription == -1) {
              _tmpHtmlDescription = null;
            } else {
              _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
            }
            final String _tmpDetailedDescription;
            if (_cursorIndexOfDetailedDescription == -1) {
              _tmpDetailedDescription = null;
            } else {
              _tmpDetailedDescription = _cursor.getString(_cursorIndexOfDetailedDescription);
            }
            _item_1 = new QuestionTranslation(_tmpId,_tmpQuestionDbId,_tmpLanguageId,_tmpText,_tmpHtmlDescription,_tmpDetailedDescription);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSubQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSubQuestionRelation(@NonNull final LongSparseArray<ArrayList<SubQuestionRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SubQuestionRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<SubQuestionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSubQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSubQuestionRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SubQuestionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSubQuestionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSubQuestionRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`apiId`,`questionDbId`,`orderNo`,`isRequired`,`isCommentQuestionItem`,`questionItemId`,`isCritical`,`factor` FROM `SubQuestion` WHERE `questionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndex(_cursor, "isRequired");
      final int _cursorIndexOfIsCommentQuestionItem = CursorUtil.getColumnIndex(_cursor, "isCommentQuestionItem");
      final int _cursorIndexOfQuestionItemId = CursorUtil.getColumnIndex(_cursor, "questionItemId");
      final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndex(_cursor, "isCritical");
      final int _cursorIndexOfFactor = CursorUtil.getColumnIndex(_cursor, "factor");
      final LongSparseArray<ArrayList<SubQuestionTranslation>> _collectionSubQuestionTranslation = new LongSparseArray<ArrayList<SubQuestionTranslation>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SubQuestionTranslation> _tmpCollection_0 = _collectionSubQuestionTranslation.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<SubQuestionTranslation>();
            _collectionSubQuestionTranslation.put(_tmpKey_0, _tmpCollection_0);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipSubQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainSubQuestionTranslation(_collectionSubQuestionTranslation);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SubQuestionRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SubQuestionRelation _item_1;
            final SubQuestion _tmpSubQuestion;
            _tmpSubQuestion = new SubQuestion();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpSubQuestion.setId(_tmpId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpSubQuestion.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfQuestionDbId != -1) {
              final Long _tmpQuestionDbId;
              if (_cursorIndexOfQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionDbId)) {
                _tmpQuestionDbId = null;
              } else {
                _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
              }
              _tmpSubQuestion.setQuestionDbId(_tmpQuestionDbId);
            }
            if (_cursorIndexOfOrderNo != -1) {
              final Integer _tmpOrderNo;
              if (_cursorIndexOfOrderNo == -1 || _cursor.isNull(_cursorIndexOfOrderNo)) {
                _tmpOrderNo = null;
              } else {
                _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
              }
              _tmpSubQuestion.setOrderNo(_tmpOrderNo);
            }
            if (_cursorIndexOfIsRequired != -1) {
              final Boolean _tmpIsRequired;
              final Integer _tmp;
              if (_cursorIndexOfIsRequired == -1 || _cursor.isNull(_cursorIndexOfIsRequired)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
              }
              _tmpIsRequired = _tmp == null ? null : _tmp != 0;
              _tmpSubQuestion.setRequired(_tmpIsRequired);
            }
            if (_cursorIndexOfIsCommentQuestionItem != -1) {
              final Integer _tmpCommentQuestionItem;
              if (_cursorIndexOfIsCommentQuestionItem == -1 || _cursor.isNull(_cursorIndexOfIsCommentQuestionItem)) {
                _tmpCommentQuestionItem = null;
              } else {
                _tmpCommentQuestionItem = _cursor.getInt(_cursorIndexOfIsCommentQuestionItem);
              }
              _tmpSubQuestion.setCommentQuestionItem(_tmpCommentQuestionItem);
            }
            if (_cursorIndexOfQuestionItemId != -1) {
              final Integer _tmpQuestionItemId;
              if (_cursorIndexOfQuestionItemId == -1 || _cursor.isNull(_cursorIndexOfQuestionItemId)) {
                _tmpQuestionItemId = null;
              } else {
                _tmpQuestionItemId = _cursor.getInt(_cursorIndexOfQuestionItemId);
              }
              _tmpSubQuestion.setQuestionItemId(_tmpQuestionItemId);
            }
            if (_cursorIndexOfIsCritical != -1) {
              final Integer _tmpCritical;
              if (_cursorIndexOfIsCritical == -1 || _cursor.isNull(_cursorIndexOfIsCritical)) {
                _tmpCritical = null;
              } else {
                _tmpCritical = _cursor.getInt(_cursorIndexOfIsCritical);
              }
              _tmpSubQuestion.setCritical(_tmpCritical);
            }
            if (_cursorIndexOfFactor != -1) {
              final Float _tmpFactor;
              if (_cursorIndexOfFactor == -1 || _cursor.isNull(_cursorIndexOfFactor)) {
                _tmpFactor = null;
              } else {
                _tmpFactor = _cursor.getFloat(_cursorIndexOfFactor);
              }
              _tmpSubQuestion.setFactor(_tmpFactor);
            }
            ArrayList<SubQuestionTranslation> _tmpSubQuestionTranslationCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfSubQuestionTranslation_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpSubQuestionTranslationCollection_0 = _collectionSubQuestionTranslation.get(_tmpKeyOfSubQuestionTranslation_0);
            }
            if (_tmpSubQuestionTranslationCollection_0 == null) {
              _tmpSubQuestionTranslationCollection_0 = new ArrayList<SubQuestionTranslation>();
            }
            _item_1 = new SubQuestionRelation(_tmpSubQuestion,_tmpSubQuestionTranslationCollection_0);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSubQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainSubQuestionTranslation(@NonNull final LongSparseArray<ArrayList<SubQuestionTranslation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SubQuestionTranslation>> _tmpInnerMap = new LongSparseArray<ArrayList<SubQuestionTranslation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSubQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainSubQuestionTranslation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SubQuestionTranslation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSubQuestionTranslationAsplSelvarioEcheckmeWebserviceModelDomainSubQuestionTranslation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`subQuestionDbId`,`languageId`,`text`,`detailedDescription` FROM `SubQuestionTranslation` WHERE `subQuestionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "subQuestionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSubQuestionDbId = CursorUtil.getColumnIndex(_cursor, "subQuestionDbId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfDetailedDescription = CursorUtil.getColumnIndex(_cursor, "detailedDescription");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SubQuestionTranslation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SubQuestionTranslation _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSubQuestionDbId;
            if (_cursorIndexOfSubQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfSubQuestionDbId)) {
              _tmpSubQuestionDbId = null;
            } else {
              _tmpSubQuestionDbId = _cursor.getLong(_cursorIndexOfSubQuestionDbId);
            }
            final Integer _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpDetailedDescription;
            if (_cursorIndexOfDetailedDescription == -1) {
              _tmpDetailedDescription = null;
            } else {
              _tmpDetailedDescription = _cursor.getString(_cursorIndexOfDetailedDescription);
            }
            _item_1 = new SubQuestionTranslation(_tmpId,_tmpSubQuestionDbId,_tmpLanguageId,_tmpText,_tmpDetailedDescription);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipClosedAnswerAsplSelvarioEcheckmeWebserviceModelDomainRelationsClosedAnswerRelation(@NonNull final LongSparseArray<ArrayList<ClosedAnswerRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ClosedAnswerRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<ClosedAnswerRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClosedAnswerAsplSelvarioEcheckmeWebserviceModelDomainRelationsClosedAnswerRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ClosedAnswerRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipClosedAnswerAsplSelvarioEcheckmeWebserviceModelDomainRelationsClosedAnswerRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionDbId`,`apiId`,`answerId`,`orderNo`,`x`,`y`,`width`,`height`,`isCommentAnswer`,`weight`,`pictureFileName`,`emoticonFileName`,`groupId`,`nextSurveyQuestionId`,`nextSectionId`,`hasNotify`,`fsPictureFilename` FROM `ClosedAnswer` WHERE `questionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndex(_cursor, "answerId");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfX = CursorUtil.getColumnIndex(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndex(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfIsCommentAnswer = CursorUtil.getColumnIndex(_cursor, "isCommentAnswer");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfPictureFileName = CursorUtil.getColumnIndex(_cursor, "pictureFileName");
      final int _cursorIndexOfEmoticonFileName = CursorUtil.getColumnIndex(_cursor, "emoticonFileName");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "groupId");
      final int _cursorIndexOfNextSurveyQuestionId = CursorUtil.getColumnIndex(_cursor, "nextSurveyQuestionId");
      final int _cursorIndexOfNextSectionId = CursorUtil.getColumnIndex(_cursor, "nextSectionId");
      final int _cursorIndexOfHasNotify = CursorUtil.getColumnIndex(_cursor, "hasNotify");
      final int _cursorIndexOfFsPictureFilename = CursorUtil.getColumnIndex(_cursor, "fsPictureFilename");
      final LongSparseArray<ArrayList<Translation>> _collectionTranslation = new LongSparseArray<ArrayList<Translation>>();
      final LongSparseArray<HashSet<AnswerNotifyRelation>> _collectionAnswerNotifyRelation_1 = new LongSparseArray<HashSet<AnswerNotifyRelation>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Translation> _tmpCollection_0 = _collectionTranslation.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<Translation>();
            _collectionTranslation.put(_tmpKey_0, _tmpCollection_0);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          HashSet<AnswerNotifyRelation> _tmpCollection_1 = _collectionAnswerNotifyRelation_1.get(_tmpKey_1);
          if (_tmpCollection_1 == null) {
            _tmpCollection_1 = new HashSet<AnswerNotifyRelation>();
            _collectionAnswerNotifyRelation_1.put(_tmpKey_1, _tmpCollection_1);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipTranslationAsplSelvarioEcheckmeWebserviceModelDomainTranslation(_collectionTranslation);
      __fetchRelationshipAnswerNotifyAsplSelvarioEcheckmeWebserviceModelDomainRelationsAnswerNotifyRelation(_collectionAnswerNotifyRelation_1);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<ClosedAnswerRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ClosedAnswerRelation _item_1;
            final ClosedAnswer _tmpClosedAnswer;
            _tmpClosedAnswer = new ClosedAnswer();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpClosedAnswer.setId(_tmpId);
            }
            if (_cursorIndexOfQuestionDbId != -1) {
              final Long _tmpQuestionDbId;
              if (_cursorIndexOfQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionDbId)) {
                _tmpQuestionDbId = null;
              } else {
                _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
              }
              _tmpClosedAnswer.setQuestionDbId(_tmpQuestionDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpClosedAnswer.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfAnswerId != -1) {
              final Integer _tmpAnswerId;
              if (_cursorIndexOfAnswerId == -1 || _cursor.isNull(_cursorIndexOfAnswerId)) {
                _tmpAnswerId = null;
              } else {
                _tmpAnswerId = _cursor.getInt(_cursorIndexOfAnswerId);
              }
              _tmpClosedAnswer.setAnswerId(_tmpAnswerId);
            }
            if (_cursorIndexOfOrderNo != -1) {
              final Integer _tmpOrderNo;
              if (_cursorIndexOfOrderNo == -1 || _cursor.isNull(_cursorIndexOfOrderNo)) {
                _tmpOrderNo = null;
              } else {
                _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
              }
              _tmpClosedAnswer.setOrderNo(_tmpOrderNo);
            }
            if (_cursorIndexOfX != -1) {
              final Integer _tmpX;
              if (_cursorIndexOfX == -1 || _cursor.isNull(_cursorIndexOfX)) {
                _tmpX = null;
              } else {
                _tmpX = _cursor.getInt(_cursorIndexOfX);
              }
              _tmpClosedAnswer.setX(_tmpX);
            }
            if (_cursorIndexOfY != -1) {
              final Integer _tmpY;
              if (_cursorIndexOfY == -1 || _cursor.isNull(_cursorIndexOfY)) {
                _tmpY = null;
              } else {
                _tmpY = _cursor.getInt(_cursorIndexOfY);
              }
              _tmpClosedAnswer.setY(_tmpY);
            }
            if (_cursorIndexOfWidth != -1) {
              final Integer _tmpWidth;
              if (_cursorIndexOfWidth == -1 || _cursor.isNull(_cursorIndexOfWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              }
              _tmpClosedAnswer.setWidth(_tmpWidth);
            }
            if (_cursorIndexOfHeight != -1) {
              final Integer _tmpHeight;
              if (_cursorIndexOfHeight == -1 || _cursor.isNull(_cursorIndexOfHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              }
              _tmpClosedAnswer.setHeight(_tmpHeight);
            }
            if (_cursorIndexOfIsCommentAnswer != -1) {
              final Integer _tmpCommentAnswer;
              if (_cursorIndexOfIsCommentAnswer == -1 || _cursor.isNull(_cursorIndexOfIsCommentAnswer)) {
                _tmpCommentAnswer = null;
              } else {
                _tmpCommentAnswer = _cursor.getInt(_cursorIndexOfIsCommentAnswer);
              }
              _tmpClosedAnswer.setCommentAnswer(_tmpCommentAnswer);
            }
            if (_cursorIndexOfWeight != -1) {
              final Float _tmpWeight;
              if (_cursorIndexOfWeight == -1 || _cursor.isNull(_cursorIndexOfWeight)) {
                _tmpWeight = null;
              } else {
                _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
              }
              _tmpClosedAnswer.setWeight(_tmpWeight);
            }
            if (_cursorIndexOfPictureFileName != -1) {
              final String _tmpPictureFileName;
              if (_cursorIndexOfPictureFileName == -1) {
                _tmpPictureFileName = null;
              } else {
                _tmpPictureFileName = _cursor.getString(_cursorIndexOfPictureFileName);
              }
              _tmpClosedAnswer.setPictureFileName(_tmpPictureFileName);
            }
            if (_cursorIndexOfEmoticonFileName != -1) {
              final String _tmpEmoticonFileName;
              if (_cursorIndexOfEmoticonFileName == -1) {
                _tmpEmoticonFileName = null;
              } else {
                _tmpEmoticonFileName = _cursor.getString(_cursorIndexOfEmoticonFileName);
              }
              _tmpClosedAnswer.setEmoticonFileName(_tmpEmoticonFileName);
            }
            if (_cursorIndexOfGroupId != -1) {
              final Integer _tmpGroupId;
              if (_cursorIndexOfGroupId == -1 || _cursor.isNull(_cursorIndexOfGroupId)) {
                _tmpGroupId = null;
              } else {
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
              }
              _tmpClosedAnswer.setGroupId(_tmpGroupId);
            }
            if (_cursorIndexOfNextSurveyQuestionId != -1) {
              final Integer _tmpNextSurveyQuestionId;
              if (_cursorIndexOfNextSurveyQuestionId == -1 || _cursor.isNull(_cursorIndexOfNextSurveyQuestionId)) {
                _tmpNextSurveyQuestionId = null;
              } else {
                _tmpNextSurveyQuestionId = _cursor.getInt(_cursorIndexOfNextSurveyQuestionId);
              }
              _tmpClosedAnswer.setNextSurveyQuestionId(_tmpNextSurveyQuestionId);
            }
            if (_cursorIndexOfNextSectionId != -1) {
              final Integer _tmpNextSectionId;
              if (_cursorIndexOfNextSectionId == -1 || _cursor.isNull(_cursorIndexOfNextSectionId)) {
                _tmpNextSectionId = null;
              } else {
                _tmpNextSectionId = _cursor.getInt(_cursorIndexOfNextSectionId);
              }
              _tmpClosedAnswer.setNextSectionId(_tmpNextSectionId);
            }
            if (_cursorIndexOfHasNotify != -1) {
              final Boolean _tmpHasNotify;
              final Integer _tmp;
              if (_cursorIndexOfHasNotify == -1 || _cursor.isNull(_cursorIndexOfHasNotify)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasNotify);
              }
              _tmpHasNotify = _tmp == null ? null : _tmp != 0;
              _tmpClosedAnswer.setHasNotify(_tmpHasNotify);
            }
            if (_cursorIndexOfFsPictureFilename != -1) {
              final String _tmpFsPictureFilename;
              if (_cursorIndexOfFsPictureFilename == -1) {
                _tmpFsPictureFilename = null;
              } else {
                _tmpFsPictureFilename = _cursor.getString(_cursorIndexOfFsPictureFilename);
              }
              _tmpClosedAnswer.setFsPictureFilename(_tmpFsPictureFilename);
            }
            ArrayList<Translation> _tmpTranslationCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfTranslation_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslationCollection_0 = _collectionTranslation.get(_tmpKeyOfTranslation_0);
            }
            if (_tmpTranslationCollection_0 == null) {
              _tmpTranslationCollection_0 = new ArrayList<Translation>();
            }
            HashSet<AnswerNotifyRelation> _tmpAnswerNotifyRelationCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfAnswerNotifyRelation_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpAnswerNotifyRelationCollection_1 = _collectionAnswerNotifyRelation_1.get(_tmpKeyOfAnswerNotifyRelation_1);
            }
            if (_tmpAnswerNotifyRelationCollection_1 == null) {
              _tmpAnswerNotifyRelationCollection_1 = new HashSet<AnswerNotifyRelation>();
            }
            _item_1 = new ClosedAnswerRelation(_tmpClosedAnswer,_tmpTranslationCollection_0,_tmpAnswerNotifyRelationCollection_1);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipTranslationAsplSelvarioEcheckmeWebserviceModelDomainTranslation(@NonNull final LongSparseArray<ArrayList<Translation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Translation>> _tmpInnerMap = new LongSparseArray<ArrayList<Translation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTranslationAsplSelvarioEcheckmeWebserviceModelDomainTranslation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Translation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTranslationAsplSelvarioEcheckmeWebserviceModelDomainTranslation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`closedAnswerDbId`,`languageId`,`name`,`description` FROM `Translation` WHERE `closedAnswerDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "closedAnswerDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfClosedAnswerDbId = CursorUtil.getColumnIndex(_cursor, "closedAnswerDbId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<Translation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Translation _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpClosedAnswerDbId;
            if (_cursorIndexOfClosedAnswerDbId == -1 || _cursor.isNull(_cursorIndexOfClosedAnswerDbId)) {
              _tmpClosedAnswerDbId = null;
            } else {
              _tmpClosedAnswerDbId = _cursor.getLong(_cursorIndexOfClosedAnswerDbId);
            }
            final Integer _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursorIndexOfDescription == -1) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1 = new Translation(_tmpId,_tmpClosedAnswerDbId,_tmpLanguageId,_tmpName,_tmpDescription);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipAnswerNotifyAsplSelvarioEcheckmeWebserviceModelDomainRelationsAnswerNotifyRelation(@NonNull final LongSparseArray<HashSet<AnswerNotifyRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<AnswerNotifyRelation>> _tmpInnerMap = new LongSparseArray<HashSet<AnswerNotifyRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAnswerNotifyAsplSelvarioEcheckmeWebserviceModelDomainRelationsAnswerNotifyRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<AnswerNotifyRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAnswerNotifyAsplSelvarioEcheckmeWebserviceModelDomainRelationsAnswerNotifyRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`closedAnswerDbId`,`template` FROM `AnswerNotify` WHERE `closedAnswerDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "closedAnswerDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfClosedAnswerDbId = CursorUtil.getColumnIndex(_cursor, "closedAnswerDbId");
      final int _cursorIndexOfTemplate = CursorUtil.getColumnIndex(_cursor, "template");
      final LongSparseArray<ArrayList<NotifyPDA>> _collectionNotifyPDA = new LongSparseArray<ArrayList<NotifyPDA>>();
      final LongSparseArray<ArrayList<NotifyEmail>> _collectionNotifyEmail_1 = new LongSparseArray<ArrayList<NotifyEmail>>();
      final LongSparseArray<ArrayList<NotifySMS>> _collectionNotifySMS_2 = new LongSparseArray<ArrayList<NotifySMS>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<NotifyPDA> _tmpCollection_0 = _collectionNotifyPDA.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<NotifyPDA>();
            _collectionNotifyPDA.put(_tmpKey_0, _tmpCollection_0);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<NotifyEmail> _tmpCollection_1 = _collectionNotifyEmail_1.get(_tmpKey_1);
          if (_tmpCollection_1 == null) {
            _tmpCollection_1 = new ArrayList<NotifyEmail>();
            _collectionNotifyEmail_1.put(_tmpKey_1, _tmpCollection_1);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<NotifySMS> _tmpCollection_2 = _collectionNotifySMS_2.get(_tmpKey_2);
          if (_tmpCollection_2 == null) {
            _tmpCollection_2 = new ArrayList<NotifySMS>();
            _collectionNotifySMS_2.put(_tmpKey_2, _tmpCollection_2);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipNotifyPDAAsplSelvarioEcheckmeWebserviceModelDomainNotifyPDA(_collectionNotifyPDA);
      __fetchRelationshipNotifyEmailAsplSelvarioEcheckmeWebserviceModelDomainNotifyEmail(_collectionNotifyEmail_1);
      __fetchRelationshipNotifySMSAsplSelvarioEcheckmeWebserviceModelDomainNotifySMS(_collectionNotifySMS_2);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<AnswerNotifyRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final AnswerNotifyRelation _item_1;
            final AnswerNotify _tmpAnswerNotify;
            _tmpAnswerNotify = new AnswerNotify();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpAnswerNotify.setId(_tmpId);
            }
            if (_cursorIndexOfClosedAnswerDbId != -1) {
              final Long _tmpClosedAnswerDbId;
              if (_cursorIndexOfClosedAnswerDbId == -1 || _cursor.isNull(_cursorIndexOfClosedAnswerDbId)) {
                _tmpClosedAnswerDbId = null;
              } else {
                _tmpClosedAnswerDbId = _cursor.getLong(_cursorIndexOfClosedAnswerDbId);
              }
              _tmpAnswerNotify.setClosedAnswerDbId(_tmpClosedAnswerDbId);
            }
            if (_cursorIndexOfTemplate != -1) {
              final String _tmpTemplate;
              if (_cursorIndexOfTemplate == -1) {
                _tmpTemplate = null;
              } else {
                _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
              }
              _tmpAnswerNotify.setTemplate(_tmpTemplate);
            }
            ArrayList<NotifyPDA> _tmpNotifyPDACollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfNotifyPDA_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpNotifyPDACollection_0 = _collectionNotifyPDA.get(_tmpKeyOfNotifyPDA_0);
            }
            if (_tmpNotifyPDACollection_0 == null) {
              _tmpNotifyPDACollection_0 = new ArrayList<NotifyPDA>();
            }
            ArrayList<NotifyEmail> _tmpNotifyEmailCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfNotifyEmail_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpNotifyEmailCollection_1 = _collectionNotifyEmail_1.get(_tmpKeyOfNotifyEmail_1);
            }
            if (_tmpNotifyEmailCollection_1 == null) {
              _tmpNotifyEmailCollection_1 = new ArrayList<NotifyEmail>();
            }
            ArrayList<NotifySMS> _tmpNotifySMSCollection_2 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfNotifySMS_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpNotifySMSCollection_2 = _collectionNotifySMS_2.get(_tmpKeyOfNotifySMS_2);
            }
            if (_tmpNotifySMSCollection_2 == null) {
              _tmpNotifySMSCollection_2 = new ArrayList<NotifySMS>();
            }
            _item_1 = new AnswerNotifyRelation(_tmpAnswerNotify,_tmpNotifyPDACollection_0,_tmpNotifyEmailCollection_1,_tmpNotifySMSCollection_2);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipNotifyPDAAsplSelvarioEcheckmeWebserviceModelDomainNotifyPDA(@NonNull final LongSparseArray<ArrayList<NotifyPDA>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<NotifyPDA>> _tmpInnerMap = new LongSparseArray<ArrayList<NotifyPDA>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipNotifyPDAAsplSelvarioEcheckmeWebserviceModelDomainNotifyPDA(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<NotifyPDA>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipNotifyPDAAsplSelvarioEcheckmeWebserviceModelDomainNotifyPDA(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`answerNotifyDbId`,`pagerno` FROM `NotifyPDA` WHERE `answerNotifyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "answerNotifyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAnswerNotifyDbId = CursorUtil.getColumnIndex(_cursor, "answerNotifyDbId");
      final int _cursorIndexOfPagerno = CursorUtil.getColumnIndex(_cursor, "pagerno");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<NotifyPDA> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final NotifyPDA _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpAnswerNotifyDbId;
            if (_cursorIndexOfAnswerNotifyDbId == -1 || _cursor.isNull(_cursorIndexOfAnswerNotifyDbId)) {
              _tmpAnswerNotifyDbId = null;
            } else {
              _tmpAnswerNotifyDbId = _cursor.getLong(_cursorIndexOfAnswerNotifyDbId);
            }
            final Integer _tmpPagerno;
            if (_cursorIndexOfPagerno == -1 || _cursor.isNull(_cursorIndexOfPagerno)) {
              _tmpPagerno = null;
            } else {
              _tmpPagerno = _cursor.getInt(_cursorIndexOfPagerno);
            }
            _item_1 = new NotifyPDA(_tmpId,_tmpAnswerNotifyDbId,_tmpPagerno);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipNotifyEmailAsplSelvarioEcheckmeWebserviceModelDomainNotifyEmail(@NonNull final LongSparseArray<ArrayList<NotifyEmail>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<NotifyEmail>> _tmpInnerMap = new LongSparseArray<ArrayList<NotifyEmail>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipNotifyEmailAsplSelvarioEcheckmeWebserviceModelDomainNotifyEmail(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<NotifyEmail>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipNotifyEmailAsplSelvarioEcheckmeWebserviceModelDomainNotifyEmail(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`answerNotifyDbId`,`questionDbId`,`email` FROM `NotifyEmail` WHERE `answerNotifyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "answerNotifyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAnswerNotifyDbId = CursorUtil.getColumnIndex(_cursor, "answerNotifyDbId");
      final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<NotifyEmail> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final NotifyEmail _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpAnswerNotifyDbId;
            if (_cursorIndexOfAnswerNotifyDbId == -1 || _cursor.isNull(_cursorIndexOfAnswerNotifyDbId)) {
              _tmpAnswerNotifyDbId = null;
            } else {
              _tmpAnswerNotifyDbId = _cursor.getLong(_cursorIndexOfAnswerNotifyDbId);
            }
            final Long _tmpQuestionDbId;
            if (_cursorIndexOfQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            final String _tmpEmail;
            if (_cursorIndexOfEmail == -1) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item_1 = new NotifyEmail(_tmpId,_tmpAnswerNotifyDbId,_tmpQuestionDbId,_tmpEmail);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipNotifySMSAsplSelvarioEcheckmeWebserviceModelDomainNotifySMS(@NonNull final LongSparseArray<ArrayList<NotifySMS>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<NotifySMS>> _tmpInnerMap = new LongSparseArray<ArrayList<NotifySMS>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipNotifySMSAsplSelvarioEcheckmeWebserviceModelDomainNotifySMS(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<NotifySMS>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipNotifySMSAsplSelvarioEcheckmeWebserviceModelDomainNotifySMS(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`answerNotifyDbId`,`questionDbId`,`phoneNo` FROM `NotifySMS` WHERE `answerNotifyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "answerNotifyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAnswerNotifyDbId = CursorUtil.getColumnIndex(_cursor, "answerNotifyDbId");
      final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndex(_cursor, "phoneNo");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<NotifySMS> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final NotifySMS _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpAnswerNotifyDbId;
            if (_cursorIndexOfAnswerNotifyDbId == -1 || _cursor.isNull(_cursorIndexOfAnswerNotifyDbId)) {
              _tmpAnswerNotifyDbId = null;
            } else {
              _tmpAnswerNotifyDbId = _cursor.getLong(_cursorIndexOfAnswerNotifyDbId);
            }
            final Long _tmpQuestionDbId;
            if (_cursorIndexOfQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            final String _tmpPhoneNo;
            if (_cursorIndexOfPhoneNo == -1) {
              _tmpPhoneNo = null;
            } else {
              _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            }
            _item_1 = new NotifySMS(_tmpId,_tmpAnswerNotifyDbId,_tmpQuestionDbId,_tmpPhoneNo);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipQuestionCommentLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionCommentLanguage(@NonNull final LongSparseArray<ArrayList<QuestionCommentLanguage>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<QuestionCommentLanguage>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionCommentLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionCommentLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionCommentLanguage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionCommentLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionCommentLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionCommentLanguage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionDbId`,`text`,`languageId` FROM `QuestionCommentLanguage` WHERE `questionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<QuestionCommentLanguage> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final QuestionCommentLanguage _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpQuestionDbId;
            if (_cursorIndexOfQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
            }
            _item_1 = new QuestionCommentLanguage(_tmpId,_tmpQuestionDbId,_tmpText,_tmpLanguageId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipQuestionClosedAnswerGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsQuestionClosedAnswerGroupRelation(@NonNull final LongSparseArray<ArrayList<QuestionClosedAnswerGroupRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<QuestionClosedAnswerGroupRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionClosedAnswerGroupRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionClosedAnswerGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsQuestionClosedAnswerGroupRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionClosedAnswerGroupRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionClosedAnswerGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsQuestionClosedAnswerGroupRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionDbId`,`apiId`,`name`,`color` FROM `QuestionClosedAnswerGroup` WHERE `questionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndex(_cursor, "questionDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
      final LongSparseArray<ArrayList<QuestionClosedAnswerGroupLanguage>> _collectionQuestionClosedAnswerGroupLanguage = new LongSparseArray<ArrayList<QuestionClosedAnswerGroupLanguage>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<QuestionClosedAnswerGroupLanguage> _tmpCollection_0 = _collectionQuestionClosedAnswerGroupLanguage.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<QuestionClosedAnswerGroupLanguage>();
            _collectionQuestionClosedAnswerGroupLanguage.put(_tmpKey_0, _tmpCollection_0);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipQuestionClosedAnswerGroupLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionClosedAnswerGroupLanguage(_collectionQuestionClosedAnswerGroupLanguage);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<QuestionClosedAnswerGroupRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final QuestionClosedAnswerGroupRelation _item_1;
            final QuestionClosedAnswerGroup _tmpQuestionClosedAnswerGroup;
            _tmpQuestionClosedAnswerGroup = new QuestionClosedAnswerGroup();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpQuestionClosedAnswerGroup.setId(_tmpId);
            }
            if (_cursorIndexOfQuestionDbId != -1) {
              final Long _tmpQuestionDbId;
              if (_cursorIndexOfQuestionDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionDbId)) {
                _tmpQuestionDbId = null;
              } else {
                _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
              }
              _tmpQuestionClosedAnswerGroup.setQuestionDbId(_tmpQuestionDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpQuestionClosedAnswerGroup.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              if (_cursorIndexOfName == -1) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpQuestionClosedAnswerGroup.setName(_tmpName);
            }
            if (_cursorIndexOfColor != -1) {
              final String _tmpColor;
              if (_cursorIndexOfColor == -1) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              _tmpQuestionClosedAnswerGroup.setColor(_tmpColor);
            }
            ArrayList<QuestionClosedAnswerGroupLanguage> _tmpQuestionClosedAnswerGroupLanguageCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfQuestionClosedAnswerGroupLanguage_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpQuestionClosedAnswerGroupLanguageCollection_0 = _collectionQuestionClosedAnswerGroupLanguage.get(_tmpKeyOfQuestionClosedAnswerGroupLanguage_0);
            }
            if (_tmpQuestionClosedAnswerGroupLanguageCollection_0 == null) {
              _tmpQuestionClosedAnswerGroupLanguageCollection_0 = new ArrayList<QuestionClosedAnswerGroupLanguage>();
            }
            _item_1 = new QuestionClosedAnswerGroupRelation(_tmpQuestionClosedAnswerGroup,_tmpQuestionClosedAnswerGroupLanguageCollection_0);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipQuestionClosedAnswerGroupLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionClosedAnswerGroupLanguage(@NonNull final LongSparseArray<ArrayList<QuestionClosedAnswerGroupLanguage>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<QuestionClosedAnswerGroupLanguage>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionClosedAnswerGroupLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionClosedAnswerGroupLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionClosedAnswerGroupLanguage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionClosedAnswerGroupLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionClosedAnswerGroupLanguageAsplSelvarioEcheckmeWebserviceModelDomainQuestionClosedAnswerGroupLanguage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`questionClosedAnswerGroupDbId`,`apiId`,`text`,`languageId` FROM `QuestionClosedAnswerGroupLanguage` WHERE `questionClosedAnswerGroupDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "questionClosedAnswerGroupDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfQuestionClosedAnswerGroupDbId = CursorUtil.getColumnIndex(_cursor, "questionClosedAnswerGroupDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<QuestionClosedAnswerGroupLanguage> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final QuestionClosedAnswerGroupLanguage _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpQuestionClosedAnswerGroupDbId;
            if (_cursorIndexOfQuestionClosedAnswerGroupDbId == -1 || _cursor.isNull(_cursorIndexOfQuestionClosedAnswerGroupDbId)) {
              _tmpQuestionClosedAnswerGroupDbId = null;
            } else {
              _tmpQuestionClosedAnswerGroupDbId = _cursor.getLong(_cursorIndexOfQuestionClosedAnswerGroupDbId);
            }
            final Integer _tmpApiId;
            if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Integer _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            _item_1 = new QuestionClosedAnswerGroupLanguage(_tmpId,_tmpQuestionClosedAnswerGroupDbId,_tmpApiId,_tmpText,_tmpLanguageId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSurveyStyleAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyStyleRelation(@NonNull final LongSparseArray<ArrayList<SurveyStyleRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SurveyStyleRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<SurveyStyleRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSurveyStyleAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyStyleRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SurveyStyleRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSurveyStyleAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyStyleRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyDbId`,`apiId`,`orientation` FROM `SurveyStyle` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final LongSparseArray<HashSet<StyleButton>> _collectionStyleButton = new LongSparseArray<HashSet<StyleButton>>();
      final LongSparseArray<HashSet<StyleProgressBar>> _collectionStyleProgressBar_1 = new LongSparseArray<HashSet<StyleProgressBar>>();
      final LongSparseArray<HashSet<StyleSection>> _collectionStyleSection_2 = new LongSparseArray<HashSet<StyleSection>>();
      final LongSparseArray<HashSet<StyleBackground>> _collectionStyleBackground_3 = new LongSparseArray<HashSet<StyleBackground>>();
      final LongSparseArray<HashSet<StyleWorkingSpace>> _collectionStyleWorkingSpace_4 = new LongSparseArray<HashSet<StyleWorkingSpace>>();
      final LongSparseArray<HashSet<StyleQuestion>> _collectionStyleQuestion_5 = new LongSparseArray<HashSet<StyleQuestion>>();
      final LongSparseArray<HashSet<StyleLogo>> _collectionStyleLogo_6 = new LongSparseArray<HashSet<StyleLogo>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleButton> _tmpCollection_0 = _collectionStyleButton.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new HashSet<StyleButton>();
            _collectionStyleButton.put(_tmpKey_0, _tmpCollection_0);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleProgressBar> _tmpCollection_1 = _collectionStyleProgressBar_1.get(_tmpKey_1);
          if (_tmpCollection_1 == null) {
            _tmpCollection_1 = new HashSet<StyleProgressBar>();
            _collectionStyleProgressBar_1.put(_tmpKey_1, _tmpCollection_1);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleSection> _tmpCollection_2 = _collectionStyleSection_2.get(_tmpKey_2);
          if (_tmpCollection_2 == null) {
            _tmpCollection_2 = new HashSet<StyleSection>();
            _collectionStyleSection_2.put(_tmpKey_2, _tmpCollection_2);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleBackground> _tmpCollection_3 = _collectionStyleBackground_3.get(_tmpKey_3);
          if (_tmpCollection_3 == null) {
            _tmpCollection_3 = new HashSet<StyleBackground>();
            _collectionStyleBackground_3.put(_tmpKey_3, _tmpCollection_3);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleWorkingSpace> _tmpCollection_4 = _collectionStyleWorkingSpace_4.get(_tmpKey_4);
          if (_tmpCollection_4 == null) {
            _tmpCollection_4 = new HashSet<StyleWorkingSpace>();
            _collectionStyleWorkingSpace_4.put(_tmpKey_4, _tmpCollection_4);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleQuestion> _tmpCollection_5 = _collectionStyleQuestion_5.get(_tmpKey_5);
          if (_tmpCollection_5 == null) {
            _tmpCollection_5 = new HashSet<StyleQuestion>();
            _collectionStyleQuestion_5.put(_tmpKey_5, _tmpCollection_5);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleLogo> _tmpCollection_6 = _collectionStyleLogo_6.get(_tmpKey_6);
          if (_tmpCollection_6 == null) {
            _tmpCollection_6 = new HashSet<StyleLogo>();
            _collectionStyleLogo_6.put(_tmpKey_6, _tmpCollection_6);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipStyleButtonAsplSelvarioEcheckmeWebserviceModelDomainStyleButton(_collectionStyleButton);
      __fetchRelationshipStyleProgressBarAsplSelvarioEcheckmeWebserviceModelDomainStyleProgressBar(_collectionStyleProgressBar_1);
      __fetchRelationshipStyleSectionAsplSelvarioEcheckmeWebserviceModelDomainStyleSection(_collectionStyleSection_2);
      __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground(_collectionStyleBackground_3);
      __fetchRelationshipStyleWorkingSpaceAsplSelvarioEcheckmeWebserviceModelDomainStyleWorkingSpace(_collectionStyleWorkingSpace_4);
      __fetchRelationshipStyleQuestionAsplSelvarioEcheckmeWebserviceModelDomainStyleQuestion(_collectionStyleQuestion_5);
      __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo(_collectionStyleLogo_6);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SurveyStyleRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SurveyStyleRelation _item_1;
            final SurveyStyle _tmpSurveyStyle;
            _tmpSurveyStyle = new SurveyStyle();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpSurveyStyle.setId(_tmpId);
            }
            if (_cursorIndexOfSurveyDbId != -1) {
              final Long _tmpSurveyDbId;
              if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
                _tmpSurveyDbId = null;
              } else {
                _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
              }
              _tmpSurveyStyle.setSurveyDbId(_tmpSurveyDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpSurveyStyle.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfOrientation != -1) {
              final Integer _tmpOrientation;
              if (_cursorIndexOfOrientation == -1 || _cursor.isNull(_cursorIndexOfOrientation)) {
                _tmpOrientation = null;
              } else {
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
              }
              _tmpSurveyStyle.setOrientation(_tmpOrientation);
            }
            HashSet<StyleButton> _tmpStyleButtonCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleButton_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleButtonCollection_0 = _collectionStyleButton.get(_tmpKeyOfStyleButton_0);
            }
            if (_tmpStyleButtonCollection_0 == null) {
              _tmpStyleButtonCollection_0 = new HashSet<StyleButton>();
            }
            HashSet<StyleProgressBar> _tmpStyleProgressBarCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleProgressBar_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleProgressBarCollection_1 = _collectionStyleProgressBar_1.get(_tmpKeyOfStyleProgressBar_1);
            }
            if (_tmpStyleProgressBarCollection_1 == null) {
              _tmpStyleProgressBarCollection_1 = new HashSet<StyleProgressBar>();
            }
            HashSet<StyleSection> _tmpStyleSectionCollection_2 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleSection_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleSectionCollection_2 = _collectionStyleSection_2.get(_tmpKeyOfStyleSection_2);
            }
            if (_tmpStyleSectionCollection_2 == null) {
              _tmpStyleSectionCollection_2 = new HashSet<StyleSection>();
            }
            HashSet<StyleBackground> _tmpStyleBackgroundCollection_3 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleBackground_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleBackgroundCollection_3 = _collectionStyleBackground_3.get(_tmpKeyOfStyleBackground_3);
            }
            if (_tmpStyleBackgroundCollection_3 == null) {
              _tmpStyleBackgroundCollection_3 = new HashSet<StyleBackground>();
            }
            HashSet<StyleWorkingSpace> _tmpStyleWorkingSpaceCollection_4 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleWorkingSpace_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleWorkingSpaceCollection_4 = _collectionStyleWorkingSpace_4.get(_tmpKeyOfStyleWorkingSpace_4);
            }
            if (_tmpStyleWorkingSpaceCollection_4 == null) {
              _tmpStyleWorkingSpaceCollection_4 = new HashSet<StyleWorkingSpace>();
            }
            HashSet<StyleQuestion> _tmpStyleQuestionCollection_5 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleQuestion_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleQuestionCollection_5 = _collectionStyleQuestion_5.get(_tmpKeyOfStyleQuestion_5);
            }
            if (_tmpStyleQuestionCollection_5 == null) {
              _tmpStyleQuestionCollection_5 = new HashSet<StyleQuestion>();
            }
            HashSet<StyleLogo> _tmpStyleLogoCollection_6 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleLogo_6 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleLogoCollection_6 = _collectionStyleLogo_6.get(_tmpKeyOfStyleLogo_6);
            }
            if (_tmpStyleLogoCollection_6 == null) {
              _tmpStyleLogoCollection_6 = new HashSet<StyleLogo>();
            }
            _item_1 = new SurveyStyleRelation(_tmpSurveyStyle,_tmpStyleButtonCollection_0,_tmpStyleProgressBarCollection_1,_tmpStyleSectionCollection_2,_tmpStyleBackgroundCollection_3,_tmpStyleWorkingSpaceCollection_4,_tmpStyleQuestionCollection_5,_tmpStyleLogoCollection_6);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleButtonAsplSelvarioEcheckmeWebserviceModelDomainStyleButton(@NonNull final LongSparseArray<HashSet<StyleButton>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleButton>> _tmpInnerMap = new LongSparseArray<HashSet<StyleButton>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleButtonAsplSelvarioEcheckmeWebserviceModelDomainStyleButton(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleButton>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleButtonAsplSelvarioEcheckmeWebserviceModelDomainStyleButton(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyStyleDbId`,`location`,`layout`,`heightP`,`buttonFont`,`paddingWidth`,`paddingHeight`,`pageListButtonWidth`,`pageListButtonPaddingHeight`,`backgroundColor`,`textColor`,`backgroundPicture`,`freezeButtons` FROM `StyleButton` WHERE `surveyStyleDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndex(_cursor, "location");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndex(_cursor, "layout");
      final int _cursorIndexOfHeightP = CursorUtil.getColumnIndex(_cursor, "heightP");
      final int _cursorIndexOfButtonFont = CursorUtil.getColumnIndex(_cursor, "buttonFont");
      final int _cursorIndexOfPaddingWidth = CursorUtil.getColumnIndex(_cursor, "paddingWidth");
      final int _cursorIndexOfPaddingHeight = CursorUtil.getColumnIndex(_cursor, "paddingHeight");
      final int _cursorIndexOfPageListButtonWidth = CursorUtil.getColumnIndex(_cursor, "pageListButtonWidth");
      final int _cursorIndexOfPageListButtonPaddingHeight = CursorUtil.getColumnIndex(_cursor, "pageListButtonPaddingHeight");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndex(_cursor, "backgroundColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndex(_cursor, "textColor");
      final int _cursorIndexOfBackgroundPicture = CursorUtil.getColumnIndex(_cursor, "backgroundPicture");
      final int _cursorIndexOfFreezeButtons = CursorUtil.getColumnIndex(_cursor, "freezeButtons");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleButton> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleButton _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Integer _tmpLocation;
            if (_cursorIndexOfLocation == -1 || _cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
            }
            final Integer _tmpLayout;
            if (_cursorIndexOfLayout == -1 || _cursor.isNull(_cursorIndexOfLayout)) {
              _tmpLayout = null;
            } else {
              _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
            }
            final Float _tmpHeightP;
            if (_cursorIndexOfHeightP == -1 || _cursor.isNull(_cursorIndexOfHeightP)) {
              _tmpHeightP = null;
            } else {
              _tmpHeightP = _cursor.getFloat(_cursorIndexOfHeightP);
            }
            final String _tmpButtonFont;
            if (_cursorIndexOfButtonFont == -1) {
              _tmpButtonFont = null;
            } else {
              _tmpButtonFont = _cursor.getString(_cursorIndexOfButtonFont);
            }
            final Float _tmpPaddingWidth;
            if (_cursorIndexOfPaddingWidth == -1 || _cursor.isNull(_cursorIndexOfPaddingWidth)) {
              _tmpPaddingWidth = null;
            } else {
              _tmpPaddingWidth = _cursor.getFloat(_cursorIndexOfPaddingWidth);
            }
            final Float _tmpPaddingHeight;
            if (_cursorIndexOfPaddingHeight == -1 || _cursor.isNull(_cursorIndexOfPaddingHeight)) {
              _tmpPaddingHeight = null;
            } else {
              _tmpPaddingHeight = _cursor.getFloat(_cursorIndexOfPaddingHeight);
            }
            final Float _tmpPageListButtonWidth;
            if (_cursorIndexOfPageListButtonWidth == -1 || _cursor.isNull(_cursorIndexOfPageListButtonWidth)) {
              _tmpPageListButtonWidth = null;
            } else {
              _tmpPageListButtonWidth = _cursor.getFloat(_cursorIndexOfPageListButtonWidth);
            }
            final Float _tmpPageListButtonPaddingHeight;
            if (_cursorIndexOfPageListButtonPaddingHeight == -1 || _cursor.isNull(_cursorIndexOfPageListButtonPaddingHeight)) {
              _tmpPageListButtonPaddingHeight = null;
            } else {
              _tmpPageListButtonPaddingHeight = _cursor.getFloat(_cursorIndexOfPageListButtonPaddingHeight);
            }
            final String _tmpBackgroundColor;
            if (_cursorIndexOfBackgroundColor == -1) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final String _tmpTextColor;
            if (_cursorIndexOfTextColor == -1) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            final String _tmpBackgroundPicture;
            if (_cursorIndexOfBackgroundPicture == -1) {
              _tmpBackgroundPicture = null;
            } else {
              _tmpBackgroundPicture = _cursor.getString(_cursorIndexOfBackgroundPicture);
            }
            final Integer _tmpFreezeButtons;
            if (_cursorIndexOfFreezeButtons == -1 || _cursor.isNull(_cursorIndexOfFreezeButtons)) {
              _tmpFreezeButtons = null;
            } else {
              _tmpFreezeButtons = _cursor.getInt(_cursorIndexOfFreezeButtons);
            }
            _item_1 = new StyleButton(_tmpId,_tmpSurveyStyleDbId,_tmpLocation,_tmpLayout,_tmpHeightP,_tmpButtonFont,_tmpPaddingWidth,_tmpPaddingHeight,_tmpPageListButtonWidth,_tmpPageListButtonPaddingHeight,_tmpBackgroundColor,_tmpTextColor,_tmpBackgroundPicture,_tmpFreezeButtons);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleProgressBarAsplSelvarioEcheckmeWebserviceModelDomainStyleProgressBar(@NonNull final LongSparseArray<HashSet<StyleProgressBar>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleProgressBar>> _tmpInnerMap = new LongSparseArray<HashSet<StyleProgressBar>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleProgressBarAsplSelvarioEcheckmeWebserviceModelDomainStyleProgressBar(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleProgressBar>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleProgressBarAsplSelvarioEcheckmeWebserviceModelDomainStyleProgressBar(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyStyleDbId`,`isVisible`,`layout`,`heightP`,`width`,`backgroundColor`,`barColor`,`fontColor`,`font`,`frameColor` FROM `StyleProgressBar` WHERE `surveyStyleDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "isVisible");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndex(_cursor, "layout");
      final int _cursorIndexOfHeightP = CursorUtil.getColumnIndex(_cursor, "heightP");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndex(_cursor, "backgroundColor");
      final int _cursorIndexOfBarColor = CursorUtil.getColumnIndex(_cursor, "barColor");
      final int _cursorIndexOfFontColor = CursorUtil.getColumnIndex(_cursor, "fontColor");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndex(_cursor, "font");
      final int _cursorIndexOfFrameColor = CursorUtil.getColumnIndex(_cursor, "frameColor");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleProgressBar> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleProgressBar _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursorIndexOfIsVisible == -1 || _cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            _tmpIsVisible = _tmp == null ? null : _tmp != 0;
            final Integer _tmpLayout;
            if (_cursorIndexOfLayout == -1 || _cursor.isNull(_cursorIndexOfLayout)) {
              _tmpLayout = null;
            } else {
              _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
            }
            final Float _tmpHeightP;
            if (_cursorIndexOfHeightP == -1 || _cursor.isNull(_cursorIndexOfHeightP)) {
              _tmpHeightP = null;
            } else {
              _tmpHeightP = _cursor.getFloat(_cursorIndexOfHeightP);
            }
            final Float _tmpWidth;
            if (_cursorIndexOfWidth == -1 || _cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            }
            final String _tmpBackgroundColor;
            if (_cursorIndexOfBackgroundColor == -1) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final String _tmpBarColor;
            if (_cursorIndexOfBarColor == -1) {
              _tmpBarColor = null;
            } else {
              _tmpBarColor = _cursor.getString(_cursorIndexOfBarColor);
            }
            final String _tmpFontColor;
            if (_cursorIndexOfFontColor == -1) {
              _tmpFontColor = null;
            } else {
              _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
            }
            final String _tmpFont;
            if (_cursorIndexOfFont == -1) {
              _tmpFont = null;
            } else {
              _tmpFont = _cursor.getString(_cursorIndexOfFont);
            }
            final String _tmpFrameColor;
            if (_cursorIndexOfFrameColor == -1) {
              _tmpFrameColor = null;
            } else {
              _tmpFrameColor = _cursor.getString(_cursorIndexOfFrameColor);
            }
            _item_1 = new StyleProgressBar(_tmpId,_tmpSurveyStyleDbId,_tmpIsVisible,_tmpLayout,_tmpHeightP,_tmpWidth,_tmpBackgroundColor,_tmpBarColor,_tmpFontColor,_tmpFont,_tmpFrameColor);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleSectionAsplSelvarioEcheckmeWebserviceModelDomainStyleSection(@NonNull final LongSparseArray<HashSet<StyleSection>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleSection>> _tmpInnerMap = new LongSparseArray<HashSet<StyleSection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleSectionAsplSelvarioEcheckmeWebserviceModelDomainStyleSection(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleSection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleSectionAsplSelvarioEcheckmeWebserviceModelDomainStyleSection(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyStyleDbId`,`height`,`font`,`isVisible`,`fontSizeP`,`textColor`,`textAlign`,`backgroundColor`,`freezeScrolling` FROM `StyleSection` WHERE `surveyStyleDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndex(_cursor, "font");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "isVisible");
      final int _cursorIndexOfFontSizeP = CursorUtil.getColumnIndex(_cursor, "fontSizeP");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndex(_cursor, "textColor");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndex(_cursor, "textAlign");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndex(_cursor, "backgroundColor");
      final int _cursorIndexOfFreezeScrolling = CursorUtil.getColumnIndex(_cursor, "freezeScrolling");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleSection> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleSection _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Integer _tmpHeight;
            if (_cursorIndexOfHeight == -1 || _cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpFont;
            if (_cursorIndexOfFont == -1) {
              _tmpFont = null;
            } else {
              _tmpFont = _cursor.getString(_cursorIndexOfFont);
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursorIndexOfIsVisible == -1 || _cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            _tmpIsVisible = _tmp == null ? null : _tmp != 0;
            final Float _tmpFontSizeP;
            if (_cursorIndexOfFontSizeP == -1 || _cursor.isNull(_cursorIndexOfFontSizeP)) {
              _tmpFontSizeP = null;
            } else {
              _tmpFontSizeP = _cursor.getFloat(_cursorIndexOfFontSizeP);
            }
            final String _tmpTextColor;
            if (_cursorIndexOfTextColor == -1) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            final Integer _tmpTextAlign;
            if (_cursorIndexOfTextAlign == -1 || _cursor.isNull(_cursorIndexOfTextAlign)) {
              _tmpTextAlign = null;
            } else {
              _tmpTextAlign = _cursor.getInt(_cursorIndexOfTextAlign);
            }
            final String _tmpBackgroundColor;
            if (_cursorIndexOfBackgroundColor == -1) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final Integer _tmpFreezeScrolling;
            if (_cursorIndexOfFreezeScrolling == -1 || _cursor.isNull(_cursorIndexOfFreezeScrolling)) {
              _tmpFreezeScrolling = null;
            } else {
              _tmpFreezeScrolling = _cursor.getInt(_cursorIndexOfFreezeScrolling);
            }
            _item_1 = new StyleSection(_tmpId,_tmpSurveyStyleDbId,_tmpHeight,_tmpFont,_tmpIsVisible,_tmpFontSizeP,_tmpTextColor,_tmpTextAlign,_tmpBackgroundColor,_tmpFreezeScrolling);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground(@NonNull final LongSparseArray<HashSet<StyleBackground>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleBackground>> _tmpInnerMap = new LongSparseArray<HashSet<StyleBackground>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleBackground>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sectionDbId`,`surveyStyleDbId`,`type`,`picture`,`solidColor`,`pictureLayout` FROM `StyleBackground` WHERE `surveyStyleDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndex(_cursor, "picture");
      final int _cursorIndexOfSolidColor = CursorUtil.getColumnIndex(_cursor, "solidColor");
      final int _cursorIndexOfPictureLayout = CursorUtil.getColumnIndex(_cursor, "pictureLayout");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleBackground> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleBackground _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSectionDbId;
            if (_cursorIndexOfSectionDbId == -1 || _cursor.isNull(_cursorIndexOfSectionDbId)) {
              _tmpSectionDbId = null;
            } else {
              _tmpSectionDbId = _cursor.getLong(_cursorIndexOfSectionDbId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Integer _tmpType;
            if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpPicture;
            if (_cursorIndexOfPicture == -1) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmpSolidColor;
            if (_cursorIndexOfSolidColor == -1) {
              _tmpSolidColor = null;
            } else {
              _tmpSolidColor = _cursor.getString(_cursorIndexOfSolidColor);
            }
            final Integer _tmpPictureLayout;
            if (_cursorIndexOfPictureLayout == -1 || _cursor.isNull(_cursorIndexOfPictureLayout)) {
              _tmpPictureLayout = null;
            } else {
              _tmpPictureLayout = _cursor.getInt(_cursorIndexOfPictureLayout);
            }
            _item_1 = new StyleBackground(_tmpId,_tmpSectionDbId,_tmpSurveyStyleDbId,_tmpType,_tmpPicture,_tmpSolidColor,_tmpPictureLayout);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleWorkingSpaceAsplSelvarioEcheckmeWebserviceModelDomainStyleWorkingSpace(@NonNull final LongSparseArray<HashSet<StyleWorkingSpace>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleWorkingSpace>> _tmpInnerMap = new LongSparseArray<HashSet<StyleWorkingSpace>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleWorkingSpaceAsplSelvarioEcheckmeWebserviceModelDomainStyleWorkingSpace(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleWorkingSpace>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleWorkingSpaceAsplSelvarioEcheckmeWebserviceModelDomainStyleWorkingSpace(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyStyleDbId`,`upperLeftX`,`upperLeftY`,`lowerRightX`,`lowerRightY`,`backgroundColor`,`transparency`,`roundedEdges`,`questionNumbering`,`SubquestionNumbering` FROM `StyleWorkingSpace` WHERE `surveyStyleDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfUpperLeftX = CursorUtil.getColumnIndex(_cursor, "upperLeftX");
      final int _cursorIndexOfUpperLeftY = CursorUtil.getColumnIndex(_cursor, "upperLeftY");
      final int _cursorIndexOfLowerRightX = CursorUtil.getColumnIndex(_cursor, "lowerRightX");
      final int _cursorIndexOfLowerRightY = CursorUtil.getColumnIndex(_cursor, "lowerRightY");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndex(_cursor, "backgroundColor");
      final int _cursorIndexOfTransparency = CursorUtil.getColumnIndex(_cursor, "transparency");
      final int _cursorIndexOfRoundedEdges = CursorUtil.getColumnIndex(_cursor, "roundedEdges");
      final int _cursorIndexOfQuestionNumbering = CursorUtil.getColumnIndex(_cursor, "questionNumbering");
      final int _cursorIndexOfSubquestionNumbering = CursorUtil.getColumnIndex(_cursor, "SubquestionNumbering");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleWorkingSpace> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleWorkingSpace _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Float _tmpUpperLeftX;
            if (_cursorIndexOfUpperLeftX == -1 || _cursor.isNull(_cursorIndexOfUpperLeftX)) {
              _tmpUpperLeftX = null;
            } else {
              _tmpUpperLeftX = _cursor.getFloat(_cursorIndexOfUpperLeftX);
            }
            final Float _tmpUpperLeftY;
            if (_cursorIndexOfUpperLeftY == -1 || _cursor.isNull(_cursorIndexOfUpperLeftY)) {
              _tmpUpperLeftY = null;
            } else {
              _tmpUpperLeftY = _cursor.getFloat(_cursorIndexOfUpperLeftY);
            }
            final Float _tmpLowerRightX;
            if (_cursorIndexOfLowerRightX == -1 || _cursor.isNull(_cursorIndexOfLowerRightX)) {
              _tmpLowerRightX = null;
            } else {
              _tmpLowerRightX = _cursor.getFloat(_cursorIndexOfLowerRightX);
            }
            final Float _tmpLowerRightY;
            if (_cursorIndexOfLowerRightY == -1 || _cursor.isNull(_cursorIndexOfLowerRightY)) {
              _tmpLowerRightY = null;
            } else {
              _tmpLowerRightY = _cursor.getFloat(_cursorIndexOfLowerRightY);
            }
            final String _tmpBackgroundColor;
            if (_cursorIndexOfBackgroundColor == -1) {
              _tmpBackgroundColor = null;
            } else {
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            }
            final Integer _tmpTransparency;
            if (_cursorIndexOfTransparency == -1 || _cursor.isNull(_cursorIndexOfTransparency)) {
              _tmpTransparency = null;
            } else {
              _tmpTransparency = _cursor.getInt(_cursorIndexOfTransparency);
            }
            final Integer _tmpRoundedEdges;
            if (_cursorIndexOfRoundedEdges == -1 || _cursor.isNull(_cursorIndexOfRoundedEdges)) {
              _tmpRoundedEdges = null;
            } else {
              _tmpRoundedEdges = _cursor.getInt(_cursorIndexOfRoundedEdges);
            }
            final Integer _tmpQuestionNumbering;
            if (_cursorIndexOfQuestionNumbering == -1 || _cursor.isNull(_cursorIndexOfQuestionNumbering)) {
              _tmpQuestionNumbering = null;
            } else {
              _tmpQuestionNumbering = _cursor.getInt(_cursorIndexOfQuestionNumbering);
            }
            final Integer _tmpSubquestionNumbering;
            if (_cursorIndexOfSubquestionNumbering == -1 || _cursor.isNull(_cursorIndexOfSubquestionNumbering)) {
              _tmpSubquestionNumbering = null;
            } else {
              _tmpSubquestionNumbering = _cursor.getInt(_cursorIndexOfSubquestionNumbering);
            }
            _item_1 = new StyleWorkingSpace(_tmpId,_tmpSurveyStyleDbId,_tmpUpperLeftX,_tmpUpperLeftY,_tmpLowerRightX,_tmpLowerRightY,_tmpBackgroundColor,_tmpTransparency,_tmpRoundedEdges,_tmpQuestionNumbering,_tmpSubquestionNumbering);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleQuestionAsplSelvarioEcheckmeWebserviceModelDomainStyleQuestion(@NonNull final LongSparseArray<HashSet<StyleQuestion>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleQuestion>> _tmpInnerMap = new LongSparseArray<HashSet<StyleQuestion>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleQuestionAsplSelvarioEcheckmeWebserviceModelDomainStyleQuestion(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleQuestion>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleQuestionAsplSelvarioEcheckmeWebserviceModelDomainStyleQuestion(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyStyleDbId`,`errorFont`,`answerFont`,`buttonLayout`,`questionFont`,`answerSpacingP`,`errorFontColor`,`errorFontSizeP`,`answerGroupFont`,`answerFontColor`,`buttonTextColor`,`answerFontSizeP`,`questionSpacingP`,`answerMarginLeft`,`questionFontColor`,`questionFontSizeP`,`answerGroupTextAlign`,`subquestionTextAlign`,`buttonBackgroundColor`,`answerGroupFontSizeP`,`buttonTextColorSelected`,`buttonBackgroundColorSelected`,`eMenuDescFont`,`eMenuDescFontSizeP`,`eMenuDescFontColor`,`answerGraphicTransparency` FROM `StyleQuestion` WHERE `surveyStyleDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfErrorFont = CursorUtil.getColumnIndex(_cursor, "errorFont");
      final int _cursorIndexOfAnswerFont = CursorUtil.getColumnIndex(_cursor, "answerFont");
      final int _cursorIndexOfButtonLayout = CursorUtil.getColumnIndex(_cursor, "buttonLayout");
      final int _cursorIndexOfQuestionFont = CursorUtil.getColumnIndex(_cursor, "questionFont");
      final int _cursorIndexOfAnswerSpacingP = CursorUtil.getColumnIndex(_cursor, "answerSpacingP");
      final int _cursorIndexOfErrorFontColor = CursorUtil.getColumnIndex(_cursor, "errorFontColor");
      final int _cursorIndexOfErrorFontSizeP = CursorUtil.getColumnIndex(_cursor, "errorFontSizeP");
      final int _cursorIndexOfAnswerGroupFont = CursorUtil.getColumnIndex(_cursor, "answerGroupFont");
      final int _cursorIndexOfAnswerFontColor = CursorUtil.getColumnIndex(_cursor, "answerFontColor");
      final int _cursorIndexOfButtonTextColor = CursorUtil.getColumnIndex(_cursor, "buttonTextColor");
      final int _cursorIndexOfAnswerFontSizeP = CursorUtil.getColumnIndex(_cursor, "answerFontSizeP");
      final int _cursorIndexOfQuestionSpacingP = CursorUtil.getColumnIndex(_cursor, "questionSpacingP");
      final int _cursorIndexOfAnswerMarginLeft = CursorUtil.getColumnIndex(_cursor, "answerMarginLeft");
      final int _cursorIndexOfQuestionFontColor = CursorUtil.getColumnIndex(_cursor, "questionFontColor");
      final int _cursorIndexOfQuestionFontSizeP = CursorUtil.getColumnIndex(_cursor, "questionFontSizeP");
      final int _cursorIndexOfAnswerGroupTextAlign = CursorUtil.getColumnIndex(_cursor, "answerGroupTextAlign");
      final int _cursorIndexOfSubquestionTextAlign = CursorUtil.getColumnIndex(_cursor, "subquestionTextAlign");
      final int _cursorIndexOfButtonBackgroundColor = CursorUtil.getColumnIndex(_cursor, "buttonBackgroundColor");
      final int _cursorIndexOfAnswerGroupFontSizeP = CursorUtil.getColumnIndex(_cursor, "answerGroupFontSizeP");
      final int _cursorIndexOfButtonTextColorSelected = CursorUtil.getColumnIndex(_cursor, "buttonTextColorSelected");
      final int _cursorIndexOfButtonBackgroundColorSelected = CursorUtil.getColumnIndex(_cursor, "buttonBackgroundColorSelected");
      final int _cursorIndexOfEMenuDescFont = CursorUtil.getColumnIndex(_cursor, "eMenuDescFont");
      final int _cursorIndexOfEMenuDescFontSizeP = CursorUtil.getColumnIndex(_cursor, "eMenuDescFontSizeP");
      final int _cursorIndexOfEMenuDescFontColor = CursorUtil.getColumnIndex(_cursor, "eMenuDescFontColor");
      final int _cursorIndexOfAnswerGraphicTransparency = CursorUtil.getColumnIndex(_cursor, "answerGraphicTransparency");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleQuestion> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleQuestion _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final String _tmpErrorFont;
            if (_cursorIndexOfErrorFont == -1) {
              _tmpErrorFont = null;
            } else {
              _tmpErrorFont = _cursor.getString(_cursorIndexOfErrorFont);
            }
            final String _tmpAnswerFont;
            if (_cursorIndexOfAnswerFont == -1) {
              _tmpAnswerFont = null;
            } else {
              _tmpAnswerFont = _cursor.getString(_cursorIndexOfAnswerFont);
            }
            final Integer _tmpButtonLayout;
            if (_cursorIndexOfButtonLayout == -1 || _cursor.isNull(_cursorIndexOfButtonLayout)) {
              _tmpButtonLayout = null;
            } else {
              _tmpButtonLayout = _cursor.getInt(_cursorIndexOfButtonLayout);
            }
            final String _tmpQuestionFont;
            if (_cursorIndexOfQuestionFont == -1) {
              _tmpQuestionFont = null;
            } else {
              _tmpQuestionFont = _cursor.getString(_cursorIndexOfQuestionFont);
            }
            final Float _tmpAnswerSpacingP;
            if (_cursorIndexOfAnswerSpacingP == -1 || _cursor.isNull(_cursorIndexOfAnswerSpacingP)) {
              _tmpAnswerSpacingP = null;
            } else {
              _tmpAnswerSpacingP = _cursor.getFloat(_cursorIndexOfAnswerSpacingP);
            }
            final String _tmpErrorFontColor;
            if (_cursorIndexOfErrorFontColor == -1) {
              _tmpErrorFontColor = null;
            } else {
              _tmpErrorFontColor = _cursor.getString(_cursorIndexOfErrorFontColor);
            }
            final Float _tmpErrorFontSizeP;
            if (_cursorIndexOfErrorFontSizeP == -1 || _cursor.isNull(_cursorIndexOfErrorFontSizeP)) {
              _tmpErrorFontSizeP = null;
            } else {
              _tmpErrorFontSizeP = _cursor.getFloat(_cursorIndexOfErrorFontSizeP);
            }
            final String _tmpAnswerGroupFont;
            if (_cursorIndexOfAnswerGroupFont == -1) {
              _tmpAnswerGroupFont = null;
            } else {
              _tmpAnswerGroupFont = _cursor.getString(_cursorIndexOfAnswerGroupFont);
            }
            final String _tmpAnswerFontColor;
            if (_cursorIndexOfAnswerFontColor == -1) {
              _tmpAnswerFontColor = null;
            } else {
              _tmpAnswerFontColor = _cursor.getString(_cursorIndexOfAnswerFontColor);
            }
            final String _tmpButtonTextColor;
            if (_cursorIndexOfButtonTextColor == -1) {
              _tmpButtonTextColor = null;
            } else {
              _tmpButtonTextColor = _cursor.getString(_cursorIndexOfButtonTextColor);
            }
            final Float _tmpAnswerFontSizeP;
            if (_cursorIndexOfAnswerFontSizeP == -1 || _cursor.isNull(_cursorIndexOfAnswerFontSizeP)) {
              _tmpAnswerFontSizeP = null;
            } else {
              _tmpAnswerFontSizeP = _cursor.getFloat(_cursorIndexOfAnswerFontSizeP);
            }
            final Float _tmpQuestionSpacingP;
            if (_cursorIndexOfQuestionSpacingP == -1 || _cursor.isNull(_cursorIndexOfQuestionSpacingP)) {
              _tmpQuestionSpacingP = null;
            } else {
              _tmpQuestionSpacingP = _cursor.getFloat(_cursorIndexOfQuestionSpacingP);
            }
            final Float _tmpAnswerMarginLeft;
            if (_cursorIndexOfAnswerMarginLeft == -1 || _cursor.isNull(_cursorIndexOfAnswerMarginLeft)) {
              _tmpAnswerMarginLeft = null;
            } else {
              _tmpAnswerMarginLeft = _cursor.getFloat(_cursorIndexOfAnswerMarginLeft);
            }
            final String _tmpQuestionFontColor;
            if (_cursorIndexOfQuestionFontColor == -1) {
              _tmpQuestionFontColor = null;
            } else {
              _tmpQuestionFontColor = _cursor.getString(_cursorIndexOfQuestionFontColor);
            }
            final Float _tmpQuestionFontSizeP;
            if (_cursorIndexOfQuestionFontSizeP == -1 || _cursor.isNull(_cursorIndexOfQuestionFontSizeP)) {
              _tmpQuestionFontSizeP = null;
            } else {
              _tmpQuestionFontSizeP = _cursor.getFloat(_cursorIndexOfQuestionFontSizeP);
            }
            final Integer _tmpAnswerGroupTextAlign;
            if (_cursorIndexOfAnswerGroupTextAlign == -1 || _cursor.isNull(_cursorIndexOfAnswerGroupTextAlign)) {
              _tmpAnswerGroupTextAlign = null;
            } else {
              _tmpAnswerGroupTextAlign = _cursor.getInt(_cursorIndexOfAnswerGroupTextAlign);
            }
            final Integer _tmpSubquestionTextAlign;
            if (_cursorIndexOfSubquestionTextAlign == -1 || _cursor.isNull(_cursorIndexOfSubquestionTextAlign)) {
              _tmpSubquestionTextAlign = null;
            } else {
              _tmpSubquestionTextAlign = _cursor.getInt(_cursorIndexOfSubquestionTextAlign);
            }
            final String _tmpButtonBackgroundColor;
            if (_cursorIndexOfButtonBackgroundColor == -1) {
              _tmpButtonBackgroundColor = null;
            } else {
              _tmpButtonBackgroundColor = _cursor.getString(_cursorIndexOfButtonBackgroundColor);
            }
            final Float _tmpAnswerGroupFontSizeP;
            if (_cursorIndexOfAnswerGroupFontSizeP == -1 || _cursor.isNull(_cursorIndexOfAnswerGroupFontSizeP)) {
              _tmpAnswerGroupFontSizeP = null;
            } else {
              _tmpAnswerGroupFontSizeP = _cursor.getFloat(_cursorIndexOfAnswerGroupFontSizeP);
            }
            final String _tmpButtonTextColorSelected;
            if (_cursorIndexOfButtonTextColorSelected == -1) {
              _tmpButtonTextColorSelected = null;
            } else {
              _tmpButtonTextColorSelected = _cursor.getString(_cursorIndexOfButtonTextColorSelected);
            }
            final String _tmpButtonBackgroundColorSelected;
            if (_cursorIndexOfButtonBackgroundColorSelected == -1) {
              _tmpButtonBackgroundColorSelected = null;
            } else {
              _tmpButtonBackgroundColorSelected = _cursor.getString(_cursorIndexOfButtonBackgroundColorSelected);
            }
            final String _tmpEMenuDescFont;
            if (_cursorIndexOfEMenuDescFont == -1) {
              _tmpEMenuDescFont = null;
            } else {
              _tmpEMenuDescFont = _cursor.getString(_cursorIndexOfEMenuDescFont);
            }
            final Float _tmpEMenuDescFontSizeP;
            if (_cursorIndexOfEMenuDescFontSizeP == -1 || _cursor.isNull(_cursorIndexOfEMenuDescFontSizeP)) {
              _tmpEMenuDescFontSizeP = null;
            } else {
              _tmpEMenuDescFontSizeP = _cursor.getFloat(_cursorIndexOfEMenuDescFontSizeP);
            }
            final String _tmpEMenuDescFontColor;
            if (_cursorIndexOfEMenuDescFontColor == -1) {
              _tmpEMenuDescFontColor = null;
            } else {
              _tmpEMenuDescFontColor = _cursor.getString(_cursorIndexOfEMenuDescFontColor);
            }
            final Integer _tmpAnswerGraphicTransparency;
            if (_cursorIndexOfAnswerGraphicTransparency == -1 || _cursor.isNull(_cursorIndexOfAnswerGraphicTransparency)) {
              _tmpAnswerGraphicTransparency = null;
            } else {
              _tmpAnswerGraphicTransparency = _cursor.getInt(_cursorIndexOfAnswerGraphicTransparency);
            }
            _item_1 = new StyleQuestion(_tmpId,_tmpSurveyStyleDbId,_tmpErrorFont,_tmpAnswerFont,_tmpButtonLayout,_tmpQuestionFont,_tmpAnswerSpacingP,_tmpErrorFontColor,_tmpErrorFontSizeP,_tmpAnswerGroupFont,_tmpAnswerFontColor,_tmpButtonTextColor,_tmpAnswerFontSizeP,_tmpQuestionSpacingP,_tmpAnswerMarginLeft,_tmpQuestionFontColor,_tmpQuestionFontSizeP,_tmpAnswerGroupTextAlign,_tmpSubquestionTextAlign,_tmpButtonBackgroundColor,_tmpAnswerGroupFontSizeP,_tmpButtonTextColorSelected,_tmpButtonBackgroundColorSelected,_tmpEMenuDescFont,_tmpEMenuDescFontSizeP,_tmpEMenuDescFontColor,_tmpAnswerGraphicTransparency);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo(@NonNull final LongSparseArray<HashSet<StyleLogo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleLogo>> _tmpInnerMap = new LongSparseArray<HashSet<StyleLogo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleLogo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sectionDbId`,`surveyStyleDbId`,`logo`,`upperLeftX`,`upperLeftY`,`lowerRightX`,`lowerRightY`,`isVisible` FROM `StyleLogo` WHERE `surveyStyleDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndex(_cursor, "logo");
      final int _cursorIndexOfUpperLeftX = CursorUtil.getColumnIndex(_cursor, "upperLeftX");
      final int _cursorIndexOfUpperLeftY = CursorUtil.getColumnIndex(_cursor, "upperLeftY");
      final int _cursorIndexOfLowerRightX = CursorUtil.getColumnIndex(_cursor, "lowerRightX");
      final int _cursorIndexOfLowerRightY = CursorUtil.getColumnIndex(_cursor, "lowerRightY");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "isVisible");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleLogo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleLogo _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSectionDbId;
            if (_cursorIndexOfSectionDbId == -1 || _cursor.isNull(_cursorIndexOfSectionDbId)) {
              _tmpSectionDbId = null;
            } else {
              _tmpSectionDbId = _cursor.getLong(_cursorIndexOfSectionDbId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final String _tmpLogo;
            if (_cursorIndexOfLogo == -1) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final Float _tmpUpperLeftX;
            if (_cursorIndexOfUpperLeftX == -1 || _cursor.isNull(_cursorIndexOfUpperLeftX)) {
              _tmpUpperLeftX = null;
            } else {
              _tmpUpperLeftX = _cursor.getFloat(_cursorIndexOfUpperLeftX);
            }
            final Float _tmpUpperLeftY;
            if (_cursorIndexOfUpperLeftY == -1 || _cursor.isNull(_cursorIndexOfUpperLeftY)) {
              _tmpUpperLeftY = null;
            } else {
              _tmpUpperLeftY = _cursor.getFloat(_cursorIndexOfUpperLeftY);
            }
            final Float _tmpLowerRightX;
            if (_cursorIndexOfLowerRightX == -1 || _cursor.isNull(_cursorIndexOfLowerRightX)) {
              _tmpLowerRightX = null;
            } else {
              _tmpLowerRightX = _cursor.getFloat(_cursorIndexOfLowerRightX);
            }
            final Float _tmpLowerRightY;
            if (_cursorIndexOfLowerRightY == -1 || _cursor.isNull(_cursorIndexOfLowerRightY)) {
              _tmpLowerRightY = null;
            } else {
              _tmpLowerRightY = _cursor.getFloat(_cursorIndexOfLowerRightY);
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursorIndexOfIsVisible == -1 || _cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            _tmpIsVisible = _tmp == null ? null : _tmp != 0;
            _item_1 = new StyleLogo(_tmpId,_tmpSectionDbId,_tmpSurveyStyleDbId,_tmpLogo,_tmpUpperLeftX,_tmpUpperLeftY,_tmpLowerRightX,_tmpLowerRightY,_tmpIsVisible);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipQuestionGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionGroupsRelation(@NonNull final LongSparseArray<ArrayList<SurveyQuestionGroupsRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SurveyQuestionGroupsRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionGroupsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionGroupsRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SurveyQuestionGroupsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionGroupAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyQuestionGroupsRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyDbId`,`apiId`,`type` FROM `QuestionGroup` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final LongSparseArray<ArrayList<QuestionGroupItem>> _collectionQuestionGroupItem = new LongSparseArray<ArrayList<QuestionGroupItem>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<QuestionGroupItem> _tmpCollection_0 = _collectionQuestionGroupItem.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<QuestionGroupItem>();
            _collectionQuestionGroupItem.put(_tmpKey_0, _tmpCollection_0);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipQuestionGroupItemAsplSelvarioEcheckmeWebserviceModelDomainQuestionGroupItem(_collectionQuestionGroupItem);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SurveyQuestionGroupsRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SurveyQuestionGroupsRelation _item_1;
            final QuestionGroup _tmpQuestionGroup;
            _tmpQuestionGroup = new QuestionGroup();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpQuestionGroup.setId(_tmpId);
            }
            if (_cursorIndexOfSurveyDbId != -1) {
              final Long _tmpSurveyDbId;
              if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
                _tmpSurveyDbId = null;
              } else {
                _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
              }
              _tmpQuestionGroup.setSurveyDbId(_tmpSurveyDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpQuestionGroup.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfType != -1) {
              final Integer _tmpType;
              if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              _tmpQuestionGroup.setType(_tmpType);
            }
            ArrayList<QuestionGroupItem> _tmpQuestionGroupItemCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfQuestionGroupItem_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpQuestionGroupItemCollection_0 = _collectionQuestionGroupItem.get(_tmpKeyOfQuestionGroupItem_0);
            }
            if (_tmpQuestionGroupItemCollection_0 == null) {
              _tmpQuestionGroupItemCollection_0 = new ArrayList<QuestionGroupItem>();
            }
            _item_1 = new SurveyQuestionGroupsRelation(_tmpQuestionGroup,_tmpQuestionGroupItemCollection_0);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipQuestionGroupItemAsplSelvarioEcheckmeWebserviceModelDomainQuestionGroupItem(@NonNull final LongSparseArray<ArrayList<QuestionGroupItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<QuestionGroupItem>> _tmpInnerMap = new LongSparseArray<ArrayList<QuestionGroupItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipQuestionGroupItemAsplSelvarioEcheckmeWebserviceModelDomainQuestionGroupItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<QuestionGroupItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipQuestionGroupItemAsplSelvarioEcheckmeWebserviceModelDomainQuestionGroupItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyQuestionGroupDbId`,`apiId`,`type`,`surveyQuestionId` FROM `QuestionGroupItem` WHERE `surveyQuestionGroupDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyQuestionGroupDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyQuestionGroupDbId = CursorUtil.getColumnIndex(_cursor, "surveyQuestionGroupDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfSurveyQuestionId = CursorUtil.getColumnIndex(_cursor, "surveyQuestionId");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<QuestionGroupItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final QuestionGroupItem _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyQuestionGroupDbId;
            if (_cursorIndexOfSurveyQuestionGroupDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyQuestionGroupDbId)) {
              _tmpSurveyQuestionGroupDbId = null;
            } else {
              _tmpSurveyQuestionGroupDbId = _cursor.getLong(_cursorIndexOfSurveyQuestionGroupDbId);
            }
            final Integer _tmpApiId;
            if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final Integer _tmpType;
            if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpSurveyQuestionId;
            if (_cursorIndexOfSurveyQuestionId == -1 || _cursor.isNull(_cursorIndexOfSurveyQuestionId)) {
              _tmpSurveyQuestionId = null;
            } else {
              _tmpSurveyQuestionId = _cursor.getInt(_cursorIndexOfSurveyQuestionId);
            }
            _item_1 = new QuestionGroupItem(_tmpId,_tmpSurveyQuestionGroupDbId,_tmpApiId,_tmpType,_tmpSurveyQuestionId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSectionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionsRelation(@NonNull final LongSparseArray<HashSet<SectionsRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<SectionsRelation>> _tmpInnerMap = new LongSparseArray<HashSet<SectionsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSectionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionsRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<SectionsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSectionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionsRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`surveyDbId`,`isModified` FROM `Sections` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndex(_cursor, "isModified");
      final LongSparseArray<ArrayList<SectionRelation>> _collectionSectionRelation = new LongSparseArray<ArrayList<SectionRelation>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SectionRelation> _tmpCollection_0 = _collectionSectionRelation.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<SectionRelation>();
            _collectionSectionRelation.put(_tmpKey_0, _tmpCollection_0);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipSectionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionRelation(_collectionSectionRelation);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<SectionsRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SectionsRelation _item_1;
            final Sections _tmpSections;
            _tmpSections = new Sections();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpSections.setId(_tmpId);
            }
            if (_cursorIndexOfSurveyDbId != -1) {
              final Long _tmpSurveyDbId;
              if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
                _tmpSurveyDbId = null;
              } else {
                _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
              }
              _tmpSections.setSurveyDbId(_tmpSurveyDbId);
            }
            if (_cursorIndexOfIsModified != -1) {
              final Boolean _tmpModified;
              final Integer _tmp;
              if (_cursorIndexOfIsModified == -1 || _cursor.isNull(_cursorIndexOfIsModified)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsModified);
              }
              _tmpModified = _tmp == null ? null : _tmp != 0;
              _tmpSections.setModified(_tmpModified);
            }
            ArrayList<SectionRelation> _tmpSectionRelationCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfSectionRelation_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpSectionRelationCollection_0 = _collectionSectionRelation.get(_tmpKeyOfSectionRelation_0);
            }
            if (_tmpSectionRelationCollection_0 == null) {
              _tmpSectionRelationCollection_0 = new ArrayList<SectionRelation>();
            }
            _item_1 = new SectionsRelation(_tmpSections,_tmpSectionRelationCollection_0);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSectionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionRelation(@NonNull final LongSparseArray<ArrayList<SectionRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SectionRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<SectionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSectionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SectionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSectionAsplSelvarioEcheckmeWebserviceModelDomainRelationsSectionRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sectionsDbId`,`apiId`,`url`,`fileName`,`fileWidth`,`isNumbered`,`isAutoConfirm`,`type`,`fileTopMargin`,`isSpecialStyleDefinition`,`beforeFileName`,`afterFileName`,`orderNo`,`nextSectionId`,`isHidden`,`isRandom`,`menuSetId` FROM `Section` WHERE `sectionsDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sectionsDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSectionsDbId = CursorUtil.getColumnIndex(_cursor, "sectionsDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      final int _cursorIndexOfFileWidth = CursorUtil.getColumnIndex(_cursor, "fileWidth");
      final int _cursorIndexOfIsNumbered = CursorUtil.getColumnIndex(_cursor, "isNumbered");
      final int _cursorIndexOfIsAutoConfirm = CursorUtil.getColumnIndex(_cursor, "isAutoConfirm");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfFileTopMargin = CursorUtil.getColumnIndex(_cursor, "fileTopMargin");
      final int _cursorIndexOfIsSpecialStyleDefinition = CursorUtil.getColumnIndex(_cursor, "isSpecialStyleDefinition");
      final int _cursorIndexOfBeforeFileName = CursorUtil.getColumnIndex(_cursor, "beforeFileName");
      final int _cursorIndexOfAfterFileName = CursorUtil.getColumnIndex(_cursor, "afterFileName");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfNextSectionId = CursorUtil.getColumnIndex(_cursor, "nextSectionId");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndex(_cursor, "isHidden");
      final int _cursorIndexOfIsRandom = CursorUtil.getColumnIndex(_cursor, "isRandom");
      final int _cursorIndexOfMenuSetId = CursorUtil.getColumnIndex(_cursor, "menuSetId");
      final LongSparseArray<ArrayList<SectionLanguage>> _collectionSectionLanguage = new LongSparseArray<ArrayList<SectionLanguage>>();
      final LongSparseArray<HashSet<StyleBackground>> _collectionStyleBackground_1 = new LongSparseArray<HashSet<StyleBackground>>();
      final LongSparseArray<HashSet<StyleLogo>> _collectionStyleLogo_2 = new LongSparseArray<HashSet<StyleLogo>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<SectionLanguage> _tmpCollection_0 = _collectionSectionLanguage.get(_tmpKey_0);
          if (_tmpCollection_0 == null) {
            _tmpCollection_0 = new ArrayList<SectionLanguage>();
            _collectionSectionLanguage.put(_tmpKey_0, _tmpCollection_0);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleBackground> _tmpCollection_1 = _collectionStyleBackground_1.get(_tmpKey_1);
          if (_tmpCollection_1 == null) {
            _tmpCollection_1 = new HashSet<StyleBackground>();
            _collectionStyleBackground_1.put(_tmpKey_1, _tmpCollection_1);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          HashSet<StyleLogo> _tmpCollection_2 = _collectionStyleLogo_2.get(_tmpKey_2);
          if (_tmpCollection_2 == null) {
            _tmpCollection_2 = new HashSet<StyleLogo>();
            _collectionStyleLogo_2.put(_tmpKey_2, _tmpCollection_2);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipSectionLanguageAsplSelvarioEcheckmeWebserviceModelDomainSectionLanguage(_collectionSectionLanguage);
      __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground_1(_collectionStyleBackground_1);
      __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo_1(_collectionStyleLogo_2);
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SectionRelation> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SectionRelation _item_1;
            final Section _tmpSection;
            _tmpSection = new Section();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpSection.setId(_tmpId);
            }
            if (_cursorIndexOfSectionsDbId != -1) {
              final Long _tmpSectionsDbId;
              if (_cursorIndexOfSectionsDbId == -1 || _cursor.isNull(_cursorIndexOfSectionsDbId)) {
                _tmpSectionsDbId = null;
              } else {
                _tmpSectionsDbId = _cursor.getLong(_cursorIndexOfSectionsDbId);
              }
              _tmpSection.setSectionsDbId(_tmpSectionsDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpSection.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfUrl != -1) {
              final String _tmpUrl;
              if (_cursorIndexOfUrl == -1) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpSection.setUrl(_tmpUrl);
            }
            if (_cursorIndexOfFileName != -1) {
              final String _tmpFileName;
              if (_cursorIndexOfFileName == -1) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              _tmpSection.setFileName(_tmpFileName);
            }
            if (_cursorIndexOfFileWidth != -1) {
              final Float _tmpFileWidth;
              if (_cursorIndexOfFileWidth == -1 || _cursor.isNull(_cursorIndexOfFileWidth)) {
                _tmpFileWidth = null;
              } else {
                _tmpFileWidth = _cursor.getFloat(_cursorIndexOfFileWidth);
              }
              _tmpSection.setFileWidth(_tmpFileWidth);
            }
            if (_cursorIndexOfIsNumbered != -1) {
              final Integer _tmpNumbered;
              if (_cursorIndexOfIsNumbered == -1 || _cursor.isNull(_cursorIndexOfIsNumbered)) {
                _tmpNumbered = null;
              } else {
                _tmpNumbered = _cursor.getInt(_cursorIndexOfIsNumbered);
              }
              _tmpSection.setNumbered(_tmpNumbered);
            }
            if (_cursorIndexOfIsAutoConfirm != -1) {
              final Integer _tmpAutoConfirm;
              if (_cursorIndexOfIsAutoConfirm == -1 || _cursor.isNull(_cursorIndexOfIsAutoConfirm)) {
                _tmpAutoConfirm = null;
              } else {
                _tmpAutoConfirm = _cursor.getInt(_cursorIndexOfIsAutoConfirm);
              }
              _tmpSection.setAutoConfirm(_tmpAutoConfirm);
            }
            if (_cursorIndexOfType != -1) {
              final Integer _tmpType;
              if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              _tmpSection.setType(_tmpType);
            }
            if (_cursorIndexOfFileTopMargin != -1) {
              final Float _tmpFileTopMargin;
              if (_cursorIndexOfFileTopMargin == -1 || _cursor.isNull(_cursorIndexOfFileTopMargin)) {
                _tmpFileTopMargin = null;
              } else {
                _tmpFileTopMargin = _cursor.getFloat(_cursorIndexOfFileTopMargin);
              }
              _tmpSection.setFileTopMargin(_tmpFileTopMargin);
            }
            if (_cursorIndexOfIsSpecialStyleDefinition != -1) {
              final Integer _tmpSpecialStyleDefinition;
              if (_cursorIndexOfIsSpecialStyleDefinition == -1 || _cursor.isNull(_cursorIndexOfIsSpecialStyleDefinition)) {
                _tmpSpecialStyleDefinition = null;
              } else {
                _tmpSpecialStyleDefinition = _cursor.getInt(_cursorIndexOfIsSpecialStyleDefinition);
              }
              _tmpSection.setSpecialStyleDefinition(_tmpSpecialStyleDefinition);
            }
            if (_cursorIndexOfBeforeFileName != -1) {
              final String _tmpBeforeFileName;
              if (_cursorIndexOfBeforeFileName == -1) {
                _tmpBeforeFileName = null;
              } else {
                _tmpBeforeFileName = _cursor.getString(_cursorIndexOfBeforeFileName);
              }
              _tmpSection.setBeforeFileName(_tmpBeforeFileName);
            }
            if (_cursorIndexOfAfterFileName != -1) {
              final String _tmpAfterFileName;
              if (_cursorIndexOfAfterFileName == -1) {
                _tmpAfterFileName = null;
              } else {
                _tmpAfterFileName = _cursor.getString(_cursorIndexOfAfterFileName);
              }
              _tmpSection.setAfterFileName(_tmpAfterFileName);
            }
            if (_cursorIndexOfOrderNo != -1) {
              final Integer _tmpOrderNo;
              if (_cursorIndexOfOrderNo == -1 || _cursor.isNull(_cursorIndexOfOrderNo)) {
                _tmpOrderNo = null;
              } else {
                _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
              }
              _tmpSection.setOrderNo(_tmpOrderNo);
            }
            if (_cursorIndexOfNextSectionId != -1) {
              final Integer _tmpNextSectionId;
              if (_cursorIndexOfNextSectionId == -1 || _cursor.isNull(_cursorIndexOfNextSectionId)) {
                _tmpNextSectionId = null;
              } else {
                _tmpNextSectionId = _cursor.getInt(_cursorIndexOfNextSectionId);
              }
              _tmpSection.setNextSectionId(_tmpNextSectionId);
            }
            if (_cursorIndexOfIsHidden != -1) {
              final Integer _tmpHidden;
              if (_cursorIndexOfIsHidden == -1 || _cursor.isNull(_cursorIndexOfIsHidden)) {
                _tmpHidden = null;
              } else {
                _tmpHidden = _cursor.getInt(_cursorIndexOfIsHidden);
              }
              _tmpSection.setHidden(_tmpHidden);
            }
            if (_cursorIndexOfIsRandom != -1) {
              final Integer _tmpRandom;
              if (_cursorIndexOfIsRandom == -1 || _cursor.isNull(_cursorIndexOfIsRandom)) {
                _tmpRandom = null;
              } else {
                _tmpRandom = _cursor.getInt(_cursorIndexOfIsRandom);
              }
              _tmpSection.setRandom(_tmpRandom);
            }
            if (_cursorIndexOfMenuSetId != -1) {
              final Integer _tmpMenuSetId;
              if (_cursorIndexOfMenuSetId == -1 || _cursor.isNull(_cursorIndexOfMenuSetId)) {
                _tmpMenuSetId = null;
              } else {
                _tmpMenuSetId = _cursor.getInt(_cursorIndexOfMenuSetId);
              }
              _tmpSection.setMenuSetId(_tmpMenuSetId);
            }
            ArrayList<SectionLanguage> _tmpSectionLanguageCollection_0 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfSectionLanguage_0 = _cursor.getLong(_cursorIndexOfId);
              _tmpSectionLanguageCollection_0 = _collectionSectionLanguage.get(_tmpKeyOfSectionLanguage_0);
            }
            if (_tmpSectionLanguageCollection_0 == null) {
              _tmpSectionLanguageCollection_0 = new ArrayList<SectionLanguage>();
            }
            HashSet<StyleBackground> _tmpStyleBackgroundCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleBackground_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleBackgroundCollection_1 = _collectionStyleBackground_1.get(_tmpKeyOfStyleBackground_1);
            }
            if (_tmpStyleBackgroundCollection_1 == null) {
              _tmpStyleBackgroundCollection_1 = new HashSet<StyleBackground>();
            }
            HashSet<StyleLogo> _tmpStyleLogoCollection_2 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKeyOfStyleLogo_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpStyleLogoCollection_2 = _collectionStyleLogo_2.get(_tmpKeyOfStyleLogo_2);
            }
            if (_tmpStyleLogoCollection_2 == null) {
              _tmpStyleLogoCollection_2 = new HashSet<StyleLogo>();
            }
            _item_1 = new SectionRelation(_tmpSection,_tmpSectionLanguageCollection_0,_tmpStyleBackgroundCollection_1,_tmpStyleLogoCollection_2);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipSectionLanguageAsplSelvarioEcheckmeWebserviceModelDomainSectionLanguage(@NonNull final LongSparseArray<ArrayList<SectionLanguage>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SectionLanguage>> _tmpInnerMap = new LongSparseArray<ArrayList<SectionLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSectionLanguageAsplSelvarioEcheckmeWebserviceModelDomainSectionLanguage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SectionLanguage>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSectionLanguageAsplSelvarioEcheckmeWebserviceModelDomainSectionLanguage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sectionDbId`,`languageId`,`name`,`message` FROM `SectionLanguage` WHERE `sectionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndex(_cursor, "message");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SectionLanguage> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SectionLanguage _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSectionDbId;
            if (_cursorIndexOfSectionDbId == -1 || _cursor.isNull(_cursorIndexOfSectionDbId)) {
              _tmpSectionDbId = null;
            } else {
              _tmpSectionDbId = _cursor.getLong(_cursorIndexOfSectionDbId);
            }
            final Integer _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpMessage;
            if (_cursorIndexOfMessage == -1) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item_1 = new SectionLanguage(_tmpId,_tmpSectionDbId,_tmpLanguageId,_tmpName,_tmpMessage);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground_1(@NonNull final LongSparseArray<HashSet<StyleBackground>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleBackground>> _tmpInnerMap = new LongSparseArray<HashSet<StyleBackground>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground_1(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleBackground>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleBackgroundAsplSelvarioEcheckmeWebserviceModelDomainStyleBackground_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sectionDbId`,`surveyStyleDbId`,`type`,`picture`,`solidColor`,`pictureLayout` FROM `StyleBackground` WHERE `sectionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndex(_cursor, "picture");
      final int _cursorIndexOfSolidColor = CursorUtil.getColumnIndex(_cursor, "solidColor");
      final int _cursorIndexOfPictureLayout = CursorUtil.getColumnIndex(_cursor, "pictureLayout");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleBackground> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleBackground _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSectionDbId;
            if (_cursorIndexOfSectionDbId == -1 || _cursor.isNull(_cursorIndexOfSectionDbId)) {
              _tmpSectionDbId = null;
            } else {
              _tmpSectionDbId = _cursor.getLong(_cursorIndexOfSectionDbId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Integer _tmpType;
            if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpPicture;
            if (_cursorIndexOfPicture == -1) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmpSolidColor;
            if (_cursorIndexOfSolidColor == -1) {
              _tmpSolidColor = null;
            } else {
              _tmpSolidColor = _cursor.getString(_cursorIndexOfSolidColor);
            }
            final Integer _tmpPictureLayout;
            if (_cursorIndexOfPictureLayout == -1 || _cursor.isNull(_cursorIndexOfPictureLayout)) {
              _tmpPictureLayout = null;
            } else {
              _tmpPictureLayout = _cursor.getInt(_cursorIndexOfPictureLayout);
            }
            _item_1 = new StyleBackground(_tmpId,_tmpSectionDbId,_tmpSurveyStyleDbId,_tmpType,_tmpPicture,_tmpSolidColor,_tmpPictureLayout);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo_1(@NonNull final LongSparseArray<HashSet<StyleLogo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<StyleLogo>> _tmpInnerMap = new LongSparseArray<HashSet<StyleLogo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo_1(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<StyleLogo>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipStyleLogoAsplSelvarioEcheckmeWebserviceModelDomainStyleLogo_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sectionDbId`,`surveyStyleDbId`,`logo`,`upperLeftX`,`upperLeftY`,`lowerRightX`,`lowerRightY`,`isVisible` FROM `StyleLogo` WHERE `sectionDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndex(_cursor, "sectionDbId");
      final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndex(_cursor, "surveyStyleDbId");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndex(_cursor, "logo");
      final int _cursorIndexOfUpperLeftX = CursorUtil.getColumnIndex(_cursor, "upperLeftX");
      final int _cursorIndexOfUpperLeftY = CursorUtil.getColumnIndex(_cursor, "upperLeftY");
      final int _cursorIndexOfLowerRightX = CursorUtil.getColumnIndex(_cursor, "lowerRightX");
      final int _cursorIndexOfLowerRightY = CursorUtil.getColumnIndex(_cursor, "lowerRightY");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndex(_cursor, "isVisible");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<StyleLogo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final StyleLogo _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSectionDbId;
            if (_cursorIndexOfSectionDbId == -1 || _cursor.isNull(_cursorIndexOfSectionDbId)) {
              _tmpSectionDbId = null;
            } else {
              _tmpSectionDbId = _cursor.getLong(_cursorIndexOfSectionDbId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursorIndexOfSurveyStyleDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final String _tmpLogo;
            if (_cursorIndexOfLogo == -1) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final Float _tmpUpperLeftX;
            if (_cursorIndexOfUpperLeftX == -1 || _cursor.isNull(_cursorIndexOfUpperLeftX)) {
              _tmpUpperLeftX = null;
            } else {
              _tmpUpperLeftX = _cursor.getFloat(_cursorIndexOfUpperLeftX);
            }
            final Float _tmpUpperLeftY;
            if (_cursorIndexOfUpperLeftY == -1 || _cursor.isNull(_cursorIndexOfUpperLeftY)) {
              _tmpUpperLeftY = null;
            } else {
              _tmpUpperLeftY = _cursor.getFloat(_cursorIndexOfUpperLeftY);
            }
            final Float _tmpLowerRightX;
            if (_cursorIndexOfLowerRightX == -1 || _cursor.isNull(_cursorIndexOfLowerRightX)) {
              _tmpLowerRightX = null;
            } else {
              _tmpLowerRightX = _cursor.getFloat(_cursorIndexOfLowerRightX);
            }
            final Float _tmpLowerRightY;
            if (_cursorIndexOfLowerRightY == -1 || _cursor.isNull(_cursorIndexOfLowerRightY)) {
              _tmpLowerRightY = null;
            } else {
              _tmpLowerRightY = _cursor.getFloat(_cursorIndexOfLowerRightY);
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursorIndexOfIsVisible == -1 || _cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            _tmpIsVisible = _tmp == null ? null : _tmp != 0;
            _item_1 = new StyleLogo(_tmpId,_tmpSectionDbId,_tmpSurveyStyleDbId,_tmpLogo,_tmpUpperLeftX,_tmpUpperLeftY,_tmpLowerRightX,_tmpLowerRightY,_tmpIsVisible);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
