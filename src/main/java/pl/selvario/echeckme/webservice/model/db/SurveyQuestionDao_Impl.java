/*
 * Stores SurveyQuestion objects in a SQLite table named SurveyQuestion through Room, as the
 * implementation of SurveyQuestionDao. The constructor builds four reusable statement helpers over
 * one shared RoomDatabase: a replacing insert, an aborting insert, a replacing update keyed by id,
 * and a delete-all. Each write method wraps its helper in a database transaction and ends that
 * transaction in a finally block, so a throw anywhere inside rolls the work back. The two read
 * methods bind their arguments at once but defer the query into an RxJava Single, which turns
 * cursor rows back into Integers or a SurveyQuestion. All three binders write the same 64 columns
 * in the same order, turning Boolean properties into 0/1 and null properties into SQL NULL.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.SurveyQuestion;

/**
 * Holds no row data of its own, only the database handle and the statement helpers, so one
 * instance can serve any number of calls while its RoomDatabase stays open. Each SurveyQuestion
 * property maps to one column. The same column order appears in both INSERT strings, in the UPDATE
 * SET list, in all three binders and in the cursor reads of getSurveyQuestion. Adding, removing or
 * moving a property therefore means changing every one of those places in step, or values will
 * land in the wrong columns.
 */
public final class SurveyQuestionDao_Impl implements SurveyQuestionDao {
  /**
   * Every transaction, cursor query and statement helper in this class goes through this one
   * handle. The helpers are built against it, so their statements run inside whatever transaction
   * a method here has begun on it.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert(). It uses the replacing form, so inserting a question whose id is already stored
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<SurveyQuestion> __insertionAdapterOfSurveyQuestion;

  /**
   * Backs insertAll(). It uses the aborting form, so a key conflict makes SQLite throw a
   * constraint error instead of replacing the stored row. That difference from the single insert
   * is the only reason two insertion adapters exist.
   */
  private final EntityInsertionAdapter<SurveyQuestion> __insertionAdapterOfSurveyQuestion_1;

  /**
   * Backs update(). It rewrites all 64 columns of the row whose id matches the object's id. Its
   * binder fills 65 parameters rather than 64 because id appears a second time, in the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<SurveyQuestion> __updateAdapterOfSurveyQuestion;

  /**
   * Backs deleteAll(). It is one compiled statement that Room hands out through acquire() and
   * takes back through release(), so every acquire must be paired with a release, even on failure.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every statement helper up front but compiles no SQL here. Room prepares a helper's
   * statement from its createQuery() text only when the helper is first used, so a mistake in that
   * text shows up on first use, not at construction.
   */
  public SurveyQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Replacing insert. Parameters 1 to 64 follow the column list in createQuery() one to one, so
    // bind() must give each property the number of its position in that list.
    this.__insertionAdapterOfSurveyQuestion = new EntityInsertionAdapter<SurveyQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row clashes with an existing one on the primary key or
        // a unique column, SQLite deletes the existing row before writing the new one. The write
        // never fails on such a conflict.
        return "INSERT OR REPLACE INTO `SurveyQuestion` (`id`,`surveyDbId`,`apiId`,`email`,`defaultGUI`,`isNumbered`,`isRequired`,`sectionId`,`promptType`,`photoLimit`,`questionIndex`,`questionNumber`,`openTypeHeight`,`questionTypeId`,`openTypeSize`,`afterFileName`,`answerGroupGUI`,`isMultipleAnswer`,`answerIsGraphic`,`defaultAnswerId`,`beforeFileName`,`tagValidationId`,`answerIsGrouped`,`answerGraphicGUI`,`promptClearValue`,`closedAnswerWidth`,`promptDisplayType`,`promptImageWidth`,`commentDefaultGUI`,`promptDisplayPlace`,`nextQuestionNumber`,`answerIsRandomized`,`questionCommentType`,`questionCommentHeight`,`multipleAnswerWidth`,`nextSurveyQuestionId`,`commentIsTickToOpen`,`multipleQuestionWidth`,`multipleAnswerLocation`,`defaultOpenAnswerText`,`promptValidationTableId`,`answerIsWeighted`,`promptDependSQIds`,`contentType`,`closedAnswerGraphicsWidth`,`closedAnswerAlignment`,`isHidden`,`formX`,`formKeepWithPrev`,`formWidth`,`isEMenu`,`hasTask`,`loyaltyField`,`openAnswerMinValue`,`openAnswerMaxValue`,`questionId`,`textDescriptionCollapsedAtStartType`,`infExternalDataSourceId`,`isExternalDataSourceParam`,`externalDataSourceUseCase`,`parameterName`,`parameterDefaultValueType`,`loginCorrectNextSurveySectionId`,`loginInvalidNextSurveySectionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one SurveyQuestion into the statement. Each property is checked for null first
      // because the bind calls take primitives, and unboxing a null wrapper would throw
      // NullPointerException. A null property is therefore written as SQL NULL instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestion value) {
        // id is parameter 1 and is the same key the update statement matches on in its WHERE
        // clause. A question that is not yet stored may carry a null id, which is bound as NULL
        // here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // Numeric properties go through bindLong, which widens int values without loss; for
          // example, 42 becomes 42L.
          stmt.bindLong(1, value.getId());
        }
        // surveyDbId links a question to its survey row. It is the column that
        // getExternalDataSourceIdBySurveyId filters on, so a question stored with a NULL
        // surveyDbId is never returned by that query.
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        // Boolean columns are stored as integers. The Boolean property is first turned into a
        // nullable Integer so that all three states survive: true gives 1, false gives 0, and null
        // stays null and is bound as NULL.
        final Integer _tmp;
        if (value.getEmail() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEmail() ? 1 : 0;
        }
        // This second null check acts on the converted Integer, not on the property, so the 1/0
        // value reaches bindLong only when the property was not null.
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getDefaultGUI() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDefaultGUI());
        }
        // isNumbered is bound with bindLong as a plain number rather than through the Boolean
        // mapping used for email. It is read back with getInt into setNumbered, so whatever
        // integer the object carries is what gets stored.
        if (value.getNumbered() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNumbered());
        }
        // isRequired is the second of four properties that use the Boolean 1/0/NULL mapping. The
        // other three are email at parameter 4, isMultipleAnswer at 18 and
        // isExternalDataSourceParam at 59.
        final Integer _tmp_1;
        if (value.isRequired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRequired() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSectionId());
        }
        if (value.getPromptType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPromptType());
        }
        if (value.getPhotoLimit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPhotoLimit());
        }
        if (value.getQuestionIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getQuestionIndex());
        }
        if (value.getQuestionNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getQuestionNumber());
        }
        if (value.getOpenTypeHeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOpenTypeHeight());
        }
        if (value.getQuestionTypeId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getQuestionTypeId());
        }
        if (value.getOpenTypeSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOpenTypeSize());
        }
        // Text columns use bindString. The null check still matters here because bindString does
        // not accept null, so a missing file name must go through bindNull.
        if (value.getAfterFileName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAfterFileName());
        }
        if (value.getAnswerGroupGUI() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAnswerGroupGUI());
        }
        final Integer _tmp_2;
        if (value.isMultipleAnswer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isMultipleAnswer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        // answerIsGraphic, answerIsGrouped, answerIsRandomized and similar columns are bound as
        // plain longs with no Boolean conversion. Whatever integer the property holds is stored as
        // is, and getSurveyQuestion reads it back unchanged.
        if (value.getAnswerIsGraphic() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAnswerIsGraphic());
        }
        if (value.getDefaultAnswerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDefaultAnswerId());
        }
        if (value.getBeforeFileName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBeforeFileName());
        }
        if (value.getTagValidationId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTagValidationId());
        }
        if (value.getAnswerIsGrouped() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getAnswerIsGrouped());
        }
        if (value.getAnswerGraphicGUI() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getAnswerGraphicGUI());
        }
        if (value.getPromptClearValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPromptClearValue());
        }
        if (value.getClosedAnswerWidth() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getClosedAnswerWidth());
        }
        if (value.getPromptDisplayType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPromptDisplayType());
        }
        // Fractional columns go through bindDouble. A Float such as 0.25f widens exactly to 0.25.
        // getSurveyQuestion reads these columns back with getFloat, so any value that fits in a
        // float makes the round trip unchanged.
        if (value.getPromptImageWidth() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getPromptImageWidth());
        }
        if (value.getCommentDefaultGUI() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCommentDefaultGUI());
        }
        if (value.getPromptDisplayPlace() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPromptDisplayPlace());
        }
        if (value.getNextQuestionNumber() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getNextQuestionNumber());
        }
        if (value.getAnswerIsRandomized() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getAnswerIsRandomized());
        }
        if (value.getQuestionCommentType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getQuestionCommentType());
        }
        if (value.getQuestionCommentHeight() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getQuestionCommentHeight());
        }
        if (value.getMultipleAnswerWidth() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getMultipleAnswerWidth());
        }
        if (value.getNextSurveyQuestionId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getNextSurveyQuestionId());
        }
        if (value.getCommentIsTickToOpen() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getCommentIsTickToOpen());
        }
        if (value.getMultipleQuestionWidth() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getMultipleQuestionWidth());
        }
        if (value.getMultipleAnswerLocation() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getMultipleAnswerLocation());
        }
        if (value.getDefaultOpenAnswerText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDefaultOpenAnswerText());
        }
        if (value.getPromptValidationTableId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getPromptValidationTableId());
        }
        if (value.getAnswerIsWeighted() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getAnswerIsWeighted());
        }
        // promptDependSQIds is bound as a single long value, the same as any other integer column.
        // No list or string encoding happens here.
        if (value.getPromptDependSQIds() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getPromptDependSQIds());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getContentType());
        }
        // The property read through getClosedAnswerGraphicWidth fills the column spelled
        // closedAnswerGraphicsWidth, the spelling used in createQuery(). getSurveyQuestion looks
        // up that same spelling when reading, so the mapping holds in both directions.
        if (value.getClosedAnswerGraphicWidth() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getClosedAnswerGraphicWidth());
        }
        if (value.getClosedAnswerAlignment() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getClosedAnswerAlignment());
        }
        // Columns such as isHidden and isEMenu are bound as plain longs despite their names. Only
        // the four properties with a Boolean conversion become 1/0.
        if (value.getHidden() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getHidden());
        }
        if (value.getFormX() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getFormX());
        }
        if (value.getFormKeepWithPrev() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getFormKeepWithPrev());
        }
        if (value.getFormWidth() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getFormWidth());
        }
        if (value.getEMenu() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getEMenu());
        }
        if (value.getHasTask() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getHasTask());
        }
        if (value.getLoyaltyField() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getLoyaltyField());
        }
        // The two open-answer bounds are bound independently as REAL values. Either may be NULL
        // without affecting the other.
        if (value.getOpenAnswerMinValue() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindDouble(54, value.getOpenAnswerMinValue());
        }
        if (value.getOpenAnswerMaxValue() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindDouble(55, value.getOpenAnswerMaxValue());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getQuestionId());
        }
        if (value.getTextDescriptionCollapsedAtStartType() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getTextDescriptionCollapsedAtStartType());
        }
        if (value.getInfExternalDataSourceId() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getInfExternalDataSourceId());
        }
        // The fourth and last Boolean column, written with the same 1/0/NULL mapping as email at
        // parameter 4.
        final Integer _tmp_3;
        if (value.isExternalDataSourceParam() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isExternalDataSourceParam() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_3);
        }
        if (value.getExternalDataSourceUseCase() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getExternalDataSourceUseCase());
        }
        // parameterName is the last text column. As with the file names and defaultOpenAnswerText,
        // a null value must be bound with bindNull rather than passed to bindString.
        if (value.getParameterName() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getParameterName());
        }
        if (value.getParameterDefaultValueType() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.getParameterDefaultValueType());
        }
        if (value.getLoginCorrectNextSurveySectionId() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.getLoginCorrectNextSurveySectionId());
        }
        // Parameter 64 is the last placeholder in the VALUES list, so this binder fills exactly as
        // many values as the statement declares. Any placeholder left unbound would be stored as
        // NULL.
        if (value.getLoginInvalidNextSurveySectionId() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, value.getLoginInvalidNextSurveySectionId());
        }
      }
    };
    // Aborting insert, used by insertAll(). Its bind() is the same 64-step mapping as the
    // replacing adapter above. A change to either binder must be copied to the other and to the
    // update binder, or rows written through different methods will disagree.
    this.__insertionAdapterOfSurveyQuestion_1 = new EntityInsertionAdapter<SurveyQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes SQLite throw on a key conflict and undo that one statement. Because
        // insertAll() then never reaches setTransactionSuccessful, endTransaction also rolls back
        // the rows written earlier in the same batch. For example, if the third of three questions
        // reuses a stored id, none of the three remain.
        return "INSERT OR ABORT INTO `SurveyQuestion` (`id`,`surveyDbId`,`apiId`,`email`,`defaultGUI`,`isNumbered`,`isRequired`,`sectionId`,`promptType`,`photoLimit`,`questionIndex`,`questionNumber`,`openTypeHeight`,`questionTypeId`,`openTypeSize`,`afterFileName`,`answerGroupGUI`,`isMultipleAnswer`,`answerIsGraphic`,`defaultAnswerId`,`beforeFileName`,`tagValidationId`,`answerIsGrouped`,`answerGraphicGUI`,`promptClearValue`,`closedAnswerWidth`,`promptDisplayType`,`promptImageWidth`,`commentDefaultGUI`,`promptDisplayPlace`,`nextQuestionNumber`,`answerIsRandomized`,`questionCommentType`,`questionCommentHeight`,`multipleAnswerWidth`,`nextSurveyQuestionId`,`commentIsTickToOpen`,`multipleQuestionWidth`,`multipleAnswerLocation`,`defaultOpenAnswerText`,`promptValidationTableId`,`answerIsWeighted`,`promptDependSQIds`,`contentType`,`closedAnswerGraphicsWidth`,`closedAnswerAlignment`,`isHidden`,`formX`,`formKeepWithPrev`,`formWidth`,`isEMenu`,`hasTask`,`loyaltyField`,`openAnswerMinValue`,`openAnswerMaxValue`,`questionId`,`textDescriptionCollapsedAtStartType`,`infExternalDataSourceId`,`isExternalDataSourceParam`,`externalDataSourceUseCase`,`parameterName`,`parameterDefaultValueType`,`loginCorrectNextSurveySectionId`,`loginInvalidNextSurveySectionId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestion value) {
        // Parameter positions here must stay identical to those in the replacing binder, since
        // both createQuery() strings list the same columns in the same order.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        // The same Boolean conversion as in the replacing binder: true is bound as 1, false as 0
        // and null as NULL.
        final Integer _tmp;
        if (value.getEmail() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEmail() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getDefaultGUI() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDefaultGUI());
        }
        if (value.getNumbered() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNumbered());
        }
        final Integer _tmp_1;
        if (value.isRequired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRequired() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSectionId());
        }
        if (value.getPromptType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPromptType());
        }
        if (value.getPhotoLimit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPhotoLimit());
        }
        if (value.getQuestionIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getQuestionIndex());
        }
        if (value.getQuestionNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getQuestionNumber());
        }
        if (value.getOpenTypeHeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOpenTypeHeight());
        }
        if (value.getQuestionTypeId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getQuestionTypeId());
        }
        if (value.getOpenTypeSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOpenTypeSize());
        }
        // Text columns again need the explicit null branch, because bindString does not take null.
        if (value.getAfterFileName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAfterFileName());
        }
        if (value.getAnswerGroupGUI() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAnswerGroupGUI());
        }
        final Integer _tmp_2;
        if (value.isMultipleAnswer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isMultipleAnswer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        if (value.getAnswerIsGraphic() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAnswerIsGraphic());
        }
        if (value.getDefaultAnswerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDefaultAnswerId());
        }
        if (value.getBeforeFileName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBeforeFileName());
        }
        if (value.getTagValidationId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTagValidationId());
        }
        if (value.getAnswerIsGrouped() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getAnswerIsGrouped());
        }
        if (value.getAnswerGraphicGUI() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getAnswerGraphicGUI());
        }
        if (value.getPromptClearValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPromptClearValue());
        }
        if (value.getClosedAnswerWidth() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getClosedAnswerWidth());
        }
        if (value.getPromptDisplayType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPromptDisplayType());
        }
        // Float properties are bound as REAL through bindDouble, matching the replacing binder, so
        // both insert paths store identical values.
        if (value.getPromptImageWidth() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getPromptImageWidth());
        }
        if (value.getCommentDefaultGUI() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCommentDefaultGUI());
        }
        if (value.getPromptDisplayPlace() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPromptDisplayPlace());
        }
        if (value.getNextQuestionNumber() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getNextQuestionNumber());
        }
        if (value.getAnswerIsRandomized() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getAnswerIsRandomized());
        }
        if (value.getQuestionCommentType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getQuestionCommentType());
        }
        if (value.getQuestionCommentHeight() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getQuestionCommentHeight());
        }
        if (value.getMultipleAnswerWidth() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getMultipleAnswerWidth());
        }
        if (value.getNextSurveyQuestionId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getNextSurveyQuestionId());
        }
        if (value.getCommentIsTickToOpen() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getCommentIsTickToOpen());
        }
        if (value.getMultipleQuestionWidth() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getMultipleQuestionWidth());
        }
        if (value.getMultipleAnswerLocation() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getMultipleAnswerLocation());
        }
        if (value.getDefaultOpenAnswerText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDefaultOpenAnswerText());
        }
        if (value.getPromptValidationTableId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getPromptValidationTableId());
        }
        if (value.getAnswerIsWeighted() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getAnswerIsWeighted());
        }
        if (value.getPromptDependSQIds() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getPromptDependSQIds());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getContentType());
        }
        if (value.getClosedAnswerGraphicWidth() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getClosedAnswerGraphicWidth());
        }
        if (value.getClosedAnswerAlignment() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getClosedAnswerAlignment());
        }
        if (value.getHidden() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getHidden());
        }
        if (value.getFormX() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getFormX());
        }
        if (value.getFormKeepWithPrev() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getFormKeepWithPrev());
        }
        if (value.getFormWidth() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getFormWidth());
        }
        if (value.getEMenu() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getEMenu());
        }
        if (value.getHasTask() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getHasTask());
        }
        if (value.getLoyaltyField() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getLoyaltyField());
        }
        if (value.getOpenAnswerMinValue() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindDouble(54, value.getOpenAnswerMinValue());
        }
        if (value.getOpenAnswerMaxValue() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindDouble(55, value.getOpenAnswerMaxValue());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getQuestionId());
        }
        if (value.getTextDescriptionCollapsedAtStartType() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getTextDescriptionCollapsedAtStartType());
        }
        if (value.getInfExternalDataSourceId() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getInfExternalDataSourceId());
        }
        // isExternalDataSourceParam keeps the three-state Boolean mapping here as well.
        final Integer _tmp_3;
        if (value.isExternalDataSourceParam() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isExternalDataSourceParam() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_3);
        }
        if (value.getExternalDataSourceUseCase() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getExternalDataSourceUseCase());
        }
        if (value.getParameterName() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getParameterName());
        }
        if (value.getParameterDefaultValueType() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.getParameterDefaultValueType());
        }
        if (value.getLoginCorrectNextSurveySectionId() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.getLoginCorrectNextSurveySectionId());
        }
        if (value.getLoginInvalidNextSurveySectionId() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, value.getLoginInvalidNextSurveySectionId());
        }
      }
    };
    // Replacing update, used by update(). With UPDATE OR REPLACE, if the new values clash with a
    // unique value held by another row, SQLite deletes that other row rather than failing the
    // update.
    this.__updateAdapterOfSurveyQuestion = new EntityDeletionOrUpdateAdapter<SurveyQuestion>(__db) {
      @Override
      public String createQuery() {
        // The SET list covers every column, including id itself, and the WHERE clause matches on
        // id. A SurveyQuestion whose id is null therefore matches no row, because id = NULL is
        // never true in SQL, and the update changes nothing.
        return "UPDATE OR REPLACE `SurveyQuestion` SET `id` = ?,`surveyDbId` = ?,`apiId` = ?,`email` = ?,`defaultGUI` = ?,`isNumbered` = ?,`isRequired` = ?,`sectionId` = ?,`promptType` = ?,`photoLimit` = ?,`questionIndex` = ?,`questionNumber` = ?,`openTypeHeight` = ?,`questionTypeId` = ?,`openTypeSize` = ?,`afterFileName` = ?,`answerGroupGUI` = ?,`isMultipleAnswer` = ?,`answerIsGraphic` = ?,`defaultAnswerId` = ?,`beforeFileName` = ?,`tagValidationId` = ?,`answerIsGrouped` = ?,`answerGraphicGUI` = ?,`promptClearValue` = ?,`closedAnswerWidth` = ?,`promptDisplayType` = ?,`promptImageWidth` = ?,`commentDefaultGUI` = ?,`promptDisplayPlace` = ?,`nextQuestionNumber` = ?,`answerIsRandomized` = ?,`questionCommentType` = ?,`questionCommentHeight` = ?,`multipleAnswerWidth` = ?,`nextSurveyQuestionId` = ?,`commentIsTickToOpen` = ?,`multipleQuestionWidth` = ?,`multipleAnswerLocation` = ?,`defaultOpenAnswerText` = ?,`promptValidationTableId` = ?,`answerIsWeighted` = ?,`promptDependSQIds` = ?,`contentType` = ?,`closedAnswerGraphicsWidth` = ?,`closedAnswerAlignment` = ?,`isHidden` = ?,`formX` = ?,`formKeepWithPrev` = ?,`formWidth` = ?,`isEMenu` = ?,`hasTask` = ?,`loyaltyField` = ?,`openAnswerMinValue` = ?,`openAnswerMaxValue` = ?,`questionId` = ?,`textDescriptionCollapsedAtStartType` = ?,`infExternalDataSourceId` = ?,`isExternalDataSourceParam` = ?,`externalDataSourceUseCase` = ?,`parameterName` = ?,`parameterDefaultValueType` = ?,`loginCorrectNextSurveySectionId` = ?,`loginInvalidNextSurveySectionId` = ? WHERE `id` = ?";
      }

      // Binds the 64 SET values in column order, then the id a second time as parameter 65 for the
      // WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestion value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        final Integer _tmp;
        if (value.getEmail() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEmail() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getDefaultGUI() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDefaultGUI());
        }
        if (value.getNumbered() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNumbered());
        }
        final Integer _tmp_1;
        if (value.isRequired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isRequired() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSectionId());
        }
        if (value.getPromptType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPromptType());
        }
        if (value.getPhotoLimit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPhotoLimit());
        }
        if (value.getQuestionIndex() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getQuestionIndex());
        }
        if (value.getQuestionNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getQuestionNumber());
        }
        if (value.getOpenTypeHeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOpenTypeHeight());
        }
        if (value.getQuestionTypeId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getQuestionTypeId());
        }
        if (value.getOpenTypeSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOpenTypeSize());
        }
        if (value.getAfterFileName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAfterFileName());
        }
        if (value.getAnswerGroupGUI() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAnswerGroupGUI());
        }
        final Integer _tmp_2;
        if (value.isMultipleAnswer() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isMultipleAnswer() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        if (value.getAnswerIsGraphic() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getAnswerIsGraphic());
        }
        if (value.getDefaultAnswerId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDefaultAnswerId());
        }
        if (value.getBeforeFileName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBeforeFileName());
        }
        if (value.getTagValidationId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getTagValidationId());
        }
        if (value.getAnswerIsGrouped() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getAnswerIsGrouped());
        }
        if (value.getAnswerGraphicGUI() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getAnswerGraphicGUI());
        }
        if (value.getPromptClearValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPromptClearValue());
        }
        if (value.getClosedAnswerWidth() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getClosedAnswerWidth());
        }
        if (value.getPromptDisplayType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPromptDisplayType());
        }
        if (value.getPromptImageWidth() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getPromptImageWidth());
        }
        if (value.getCommentDefaultGUI() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCommentDefaultGUI());
        }
        if (value.getPromptDisplayPlace() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPromptDisplayPlace());
        }
        if (value.getNextQuestionNumber() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getNextQuestionNumber());
        }
        if (value.getAnswerIsRandomized() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getAnswerIsRandomized());
        }
        if (value.getQuestionCommentType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getQuestionCommentType());
        }
        if (value.getQuestionCommentHeight() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getQuestionCommentHeight());
        }
        if (value.getMultipleAnswerWidth() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getMultipleAnswerWidth());
        }
        if (value.getNextSurveyQuestionId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getNextSurveyQuestionId());
        }
        if (value.getCommentIsTickToOpen() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getCommentIsTickToOpen());
        }
        if (value.getMultipleQuestionWidth() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getMultipleQuestionWidth());
        }
        if (value.getMultipleAnswerLocation() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getMultipleAnswerLocation());
        }
        if (value.getDefaultOpenAnswerText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDefaultOpenAnswerText());
        }
        if (value.getPromptValidationTableId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getPromptValidationTableId());
        }
        if (value.getAnswerIsWeighted() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getAnswerIsWeighted());
        }
        if (value.getPromptDependSQIds() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getPromptDependSQIds());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getContentType());
        }
        if (value.getClosedAnswerGraphicWidth() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getClosedAnswerGraphicWidth());
        }
        if (value.getClosedAnswerAlignment() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getClosedAnswerAlignment());
        }
        if (value.getHidden() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getHidden());
        }
        if (value.getFormX() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getFormX());
        }
        if (value.getFormKeepWithPrev() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getFormKeepWithPrev());
        }
        if (value.getFormWidth() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getFormWidth());
        }
        if (value.getEMenu() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, value.getEMenu());
        }
        if (value.getHasTask() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getHasTask());
        }
        if (value.getLoyaltyField() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getLoyaltyField());
        }
        if (value.getOpenAnswerMinValue() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindDouble(54, value.getOpenAnswerMinValue());
        }
        if (value.getOpenAnswerMaxValue() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindDouble(55, value.getOpenAnswerMaxValue());
        }
        if (value.getQuestionId() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getQuestionId());
        }
        if (value.getTextDescriptionCollapsedAtStartType() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getTextDescriptionCollapsedAtStartType());
        }
        if (value.getInfExternalDataSourceId() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getInfExternalDataSourceId());
        }
        final Integer _tmp_3;
        if (value.isExternalDataSourceParam() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isExternalDataSourceParam() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, _tmp_3);
        }
        if (value.getExternalDataSourceUseCase() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getExternalDataSourceUseCase());
        }
        if (value.getParameterName() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getParameterName());
        }
        if (value.getParameterDefaultValueType() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, value.getParameterDefaultValueType());
        }
        if (value.getLoginCorrectNextSurveySectionId() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, value.getLoginCorrectNextSurveySectionId());
        }
        if (value.getLoginInvalidNextSurveySectionId() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, value.getLoginInvalidNextSurveySectionId());
        }
        // Parameter 65 feeds the WHERE clause. Binding the same id at positions 1 and 65 keeps the
        // row's key unchanged: for id 7 the statement runs as SET id = 7, ... WHERE id = 7.
        if (value.getId() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, value.getId());
        }
      }
    };
    // A delete-all statement that takes no parameters, so one compiled instance can be reused
    // across calls instead of being prepared each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every question row is removed, whichever survey it belongs
        // to.
        final String _query = "DELETE FROM SurveyQuestion";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one question in its own transaction and returns SQLite's row id for the
   * row written. If binding or executing throws, setTransactionSuccessful is skipped and
   * endTransaction in finally rolls the write back before the exception propagates.
   */
  @Override
  public long insert(final SurveyQuestion surveyQuestion) {
    // Room's check that this blocking call is not being made from inside a coroutine-based
    // transaction. It throws rather than let the write run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the replacing statement, binds the object, runs executeInsert
      // and releases the statement, returning the resulting row id.
      final long _result = __insertionAdapterOfSurveyQuestion.insertAndReturnId(surveyQuestion);
      __db.setTransactionSuccessful();
      // Returning from inside try is fine: the finally block still ends the transaction, which
      // commits because it has just been marked successful.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list in one transaction, so all rows are committed or none. An empty list
   * executes no insert and commits an empty transaction.
   */
  @Override
  public void insertAll(final List<SurveyQuestion> questionList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form reuses one acquired statement, rebinding and executing it for each element
      // in list order. A conflicting id throws here, whether the id is already stored or repeated
      // inside the list itself, since the second copy clashes with the first.
      __insertionAdapterOfSurveyQuestion_1.insert(questionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has the same id, in one transaction. handle() returns how many
   * rows changed, but that count is discarded here, so updating a question that is not stored
   * succeeds silently with zero rows affected.
   */
  @Override
  public void update(final SurveyQuestion surveyQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() acquires the update statement, binds all 65 parameters from the object, runs
      // executeUpdateDelete and releases the statement.
      __updateAdapterOfSurveyQuestion.handle(surveyQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's own updateData body inside one transaction on the shared handle. Android
   * nests the begin/end pairs of any DAO writes that body makes on this instance inside this outer
   * transaction, so those writes commit or roll back together.
   */
  @Override
  public void updateData(final List<SurveyQuestion> questions) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's own body for updateData. Passing this lets that body
      // call back into the methods of this class, so its inserts, updates or deletes reach the
      // same database.
      SurveyQuestionDao.DefaultImpls.updateData(this, questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction. On an already empty table the statement still succeeds
   * and deletes zero rows.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, in finally. The slot is therefore returned even when executeUpdateDelete throws, and
    // the next deleteAll can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is not passed on to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a Single listing infExternalDataSourceId for every question whose surveyDbId equals
   * the argument, one entry per matching row, in the order SQLite yields them. A survey with no
   * questions gives an empty list rather than an error, unlike getSurveyQuestion, which fails on
   * an empty result.
   */
  @Override
  public Single<List<Integer>> getExternalDataSourceIdBySurveyId(final int surveyDbId) {
    // Only the one column is selected, which is why the loop below reads cursor index 0 without
    // looking up a column name.
    final String _sql = "SELECT infExternalDataSourceId FROM SurveyQuestion WHERE surveyDbId = ?";
    // Takes a query object from Room's pool, sized for one argument. It is bound right away, so
    // the survey id is fixed when this method is called, and every later subscription reruns the
    // query with that same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding; for example, 12 binds as 12L and matches
    // rows stored with surveyDbId 12.
    _statement.bindLong(_argIndex, surveyDbId);
    // createSingle defers the work. Nothing touches the database until something subscribes, and
    // each subscription runs call() again on the subscribing thread, so the caller chooses the
    // scheduler.
    return RxRoom.createSingle(new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        // A plain query on the shared database. false means the cursor is not first copied into
        // memory, and null means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front so it never has to grow while it fills; for three
          // matching rows the capacity is 3.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL id stays null in the list instead of turning into 0, since getInt would
            // return 0 for it. Duplicates are kept: three questions pointing at source 4 yield [4,
            // 4, 4].
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading throws, and the Single then
          // reports that exception to its subscriber as an error.
          _cursor.close();
        }
      }

      // The pooled query object is handed back only when this callable is garbage-collected. The
      // Single may be subscribed any number of times, and each run needs the bound statement to
      // still be usable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Single holding one SurveyQuestion built from the first row of the table. With no
   * WHERE or ORDER BY, which of several stored rows comes first is up to SQLite. With no rows at
   * all, the Single fails with EmptyResultSetException instead of emitting.
   */
  @Override
  public Single<SurveyQuestion> getSurveyQuestion() {
    final String _sql = "SELECT * FROM SurveyQuestion";
    // There are no arguments to bind, so the pooled query is acquired with size 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SurveyQuestion>() {
      @Override
      public SurveyQuestion call() throws Exception {
        // Same query call as in getExternalDataSourceIdBySurveyId: no in-memory copy of the cursor
        // and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run rather than assumed, because SELECT
          // * returns columns in table order. getColumnIndexOrThrow throws
          // IllegalArgumentException if a name is missing, and the Single then fails with it.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDefaultGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultGUI");
          final int _cursorIndexOfNumbered = CursorUtil.getColumnIndexOrThrow(_cursor, "isNumbered");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfPromptType = CursorUtil.getColumnIndexOrThrow(_cursor, "promptType");
          final int _cursorIndexOfPhotoLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "photoLimit");
          final int _cursorIndexOfQuestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "questionIndex");
          final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
          final int _cursorIndexOfOpenTypeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeHeight");
          final int _cursorIndexOfQuestionTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionTypeId");
          final int _cursorIndexOfOpenTypeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "openTypeSize");
          final int _cursorIndexOfAfterFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "afterFileName");
          final int _cursorIndexOfAnswerGroupGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "answerGroupGUI");
          final int _cursorIndexOfMultipleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "isMultipleAnswer");
          final int _cursorIndexOfAnswerIsGraphic = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIsGraphic");
          final int _cursorIndexOfDefaultAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAnswerId");
          final int _cursorIndexOfBeforeFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "beforeFileName");
          final int _cursorIndexOfTagValidationId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValidationId");
          final int _cursorIndexOfAnswerIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIsGrouped");
          final int _cursorIndexOfAnswerGraphicGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "answerGraphicGUI");
          final int _cursorIndexOfPromptClearValue = CursorUtil.getColumnIndexOrThrow(_cursor, "promptClearValue");
          final int _cursorIndexOfClosedAnswerWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "closedAnswerWidth");
          final int _cursorIndexOfPromptDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "promptDisplayType");
          final int _cursorIndexOfPromptImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "promptImageWidth");
          final int _cursorIndexOfCommentDefaultGUI = CursorUtil.getColumnIndexOrThrow(_cursor, "commentDefaultGUI");
          final int _cursorIndexOfPromptDisplayPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "promptDisplayPlace");
          final int _cursorIndexOfNextQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "nextQuestionNumber");
          final int _cursorIndexOfAnswerIsRandomized = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIsRandomized");
          final int _cursorIndexOfQuestionCommentType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCommentType");
          final int _cursorIndexOfQuestionCommentHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "questionCommentHeight");
          final int _cursorIndexOfMultipleAnswerWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleAnswerWidth");
          final int _cursorIndexOfNextSurveyQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSurveyQuestionId");
          final int _cursorIndexOfCommentIsTickToOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "commentIsTickToOpen");
          final int _cursorIndexOfMultipleQuestionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleQuestionWidth");
          final int _cursorIndexOfMultipleAnswerLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleAnswerLocation");
          final int _cursorIndexOfDefaultOpenAnswerText = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultOpenAnswerText");
          final int _cursorIndexOfPromptValidationTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "promptValidationTableId");
          final int _cursorIndexOfAnswerIsWeighted = CursorUtil.getColumnIndexOrThrow(_cursor, "answerIsWeighted");
          final int _cursorIndexOfPromptDependSQIds = CursorUtil.getColumnIndexOrThrow(_cursor, "promptDependSQIds");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
          final int _cursorIndexOfClosedAnswerGraphicWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "closedAnswerGraphicsWidth");
          final int _cursorIndexOfClosedAnswerAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "closedAnswerAlignment");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfFormX = CursorUtil.getColumnIndexOrThrow(_cursor, "formX");
          final int _cursorIndexOfFormKeepWithPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "formKeepWithPrev");
          final int _cursorIndexOfFormWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "formWidth");
          final int _cursorIndexOfEMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "isEMenu");
          final int _cursorIndexOfHasTask = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTask");
          final int _cursorIndexOfLoyaltyField = CursorUtil.getColumnIndexOrThrow(_cursor, "loyaltyField");
          final int _cursorIndexOfOpenAnswerMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "openAnswerMinValue");
          final int _cursorIndexOfOpenAnswerMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "openAnswerMaxValue");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfTextDescriptionCollapsedAtStartType = CursorUtil.getColumnIndexOrThrow(_cursor, "textDescriptionCollapsedAtStartType");
          final int _cursorIndexOfInfExternalDataSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "infExternalDataSourceId");
          final int _cursorIndexOfIsExternalDataSourceParam = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternalDataSourceParam");
          final int _cursorIndexOfExternalDataSourceUseCase = CursorUtil.getColumnIndexOrThrow(_cursor, "externalDataSourceUseCase");
          final int _cursorIndexOfParameterName = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterName");
          final int _cursorIndexOfParameterDefaultValueType = CursorUtil.getColumnIndexOrThrow(_cursor, "parameterDefaultValueType");
          final int _cursorIndexOfLoginCorrectNextSurveySectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginCorrectNextSurveySectionId");
          final int _cursorIndexOfLoginInvalidNextSurveySectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginInvalidNextSurveySectionId");
          // Declared final without a value so that each branch below must assign it exactly once:
          // either a filled object, or null when there is no row.
          final SurveyQuestion _result;
          // moveToFirst positions on the first row only. Any further rows are never read.
          if(_cursor.moveToFirst()) {
            _result = new SurveyQuestion();
            // Each Integer property follows the same pattern. isNull is checked first because
            // getInt returns 0 for a NULL column, so without the check a missing value would come
            // back as 0.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            // surveyDbId is read with getLong into a Long, unlike the neighbouring Integer
            // columns, to match the type setSurveyDbId takes.
            final Long _tmpSurveyDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            _result.setSurveyDbId(_tmpSurveyDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _result.setApiId(_tmpApiId);
            // Boolean columns come back through an Integer. NULL stays null, 0 becomes false and
            // any non-zero value becomes true, so a stored 2 reads as true and is written back as
            // 1 on the next save.
            final Boolean _tmpEmail;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEmail);
            }
            if (_tmp == null) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _tmp != 0;
            }
            _result.setEmail(_tmpEmail);
            final Integer _tmpDefaultGUI;
            if (_cursor.isNull(_cursorIndexOfDefaultGUI)) {
              _tmpDefaultGUI = null;
            } else {
              _tmpDefaultGUI = _cursor.getInt(_cursorIndexOfDefaultGUI);
            }
            _result.setDefaultGUI(_tmpDefaultGUI);
            // isNumbered is read as a plain Integer with no Boolean conversion, mirroring how the
            // binders write it.
            final Integer _tmpNumbered;
            if (_cursor.isNull(_cursorIndexOfNumbered)) {
              _tmpNumbered = null;
            } else {
              _tmpNumbered = _cursor.getInt(_cursorIndexOfNumbered);
            }
            _result.setNumbered(_tmpNumbered);
            // isRequired uses the same NULL/0/non-zero rule as email.
            final Boolean _tmpRequired;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRequired)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfRequired);
            }
            if (_tmp_1 == null) {
              _tmpRequired = null;
            } else {
              _tmpRequired = _tmp_1 != 0;
            }
            _result.setRequired(_tmpRequired);
            final Integer _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
            }
            _result.setSectionId(_tmpSectionId);
            final Integer _tmpPromptType;
            if (_cursor.isNull(_cursorIndexOfPromptType)) {
              _tmpPromptType = null;
            } else {
              _tmpPromptType = _cursor.getInt(_cursorIndexOfPromptType);
            }
            _result.setPromptType(_tmpPromptType);
            final Integer _tmpPhotoLimit;
            if (_cursor.isNull(_cursorIndexOfPhotoLimit)) {
              _tmpPhotoLimit = null;
            } else {
              _tmpPhotoLimit = _cursor.getInt(_cursorIndexOfPhotoLimit);
            }
            _result.setPhotoLimit(_tmpPhotoLimit);
            final Integer _tmpQuestionIndex;
            if (_cursor.isNull(_cursorIndexOfQuestionIndex)) {
              _tmpQuestionIndex = null;
            } else {
              _tmpQuestionIndex = _cursor.getInt(_cursorIndexOfQuestionIndex);
            }
            _result.setQuestionIndex(_tmpQuestionIndex);
            final Integer _tmpQuestionNumber;
            if (_cursor.isNull(_cursorIndexOfQuestionNumber)) {
              _tmpQuestionNumber = null;
            } else {
              _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
            }
            _result.setQuestionNumber(_tmpQuestionNumber);
            final Integer _tmpOpenTypeHeight;
            if (_cursor.isNull(_cursorIndexOfOpenTypeHeight)) {
              _tmpOpenTypeHeight = null;
            } else {
              _tmpOpenTypeHeight = _cursor.getInt(_cursorIndexOfOpenTypeHeight);
            }
            _result.setOpenTypeHeight(_tmpOpenTypeHeight);
            final Integer _tmpQuestionTypeId;
            if (_cursor.isNull(_cursorIndexOfQuestionTypeId)) {
              _tmpQuestionTypeId = null;
            } else {
              _tmpQuestionTypeId = _cursor.getInt(_cursorIndexOfQuestionTypeId);
            }
            _result.setQuestionTypeId(_tmpQuestionTypeId);
            final Integer _tmpOpenTypeSize;
            if (_cursor.isNull(_cursorIndexOfOpenTypeSize)) {
              _tmpOpenTypeSize = null;
            } else {
              _tmpOpenTypeSize = _cursor.getInt(_cursorIndexOfOpenTypeSize);
            }
            _result.setOpenTypeSize(_tmpOpenTypeSize);
            // String columns skip the isNull check because getString already returns null for a
            // NULL column.
            final String _tmpAfterFileName;
            _tmpAfterFileName = _cursor.getString(_cursorIndexOfAfterFileName);
            _result.setAfterFileName(_tmpAfterFileName);
            final Integer _tmpAnswerGroupGUI;
            if (_cursor.isNull(_cursorIndexOfAnswerGroupGUI)) {
              _tmpAnswerGroupGUI = null;
            } else {
              _tmpAnswerGroupGUI = _cursor.getInt(_cursorIndexOfAnswerGroupGUI);
            }
            _result.setAnswerGroupGUI(_tmpAnswerGroupGUI);
            // isMultipleAnswer uses the same three-way conversion, so a row written with NULL
            // reads back as null, not false.
            final Boolean _tmpMultipleAnswer;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMultipleAnswer)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfMultipleAnswer);
            }
            if (_tmp_2 == null) {
              _tmpMultipleAnswer = null;
            } else {
              _tmpMultipleAnswer = _tmp_2 != 0;
            }
            _result.setMultipleAnswer(_tmpMultipleAnswer);
            final Integer _tmpAnswerIsGraphic;
            if (_cursor.isNull(_cursorIndexOfAnswerIsGraphic)) {
              _tmpAnswerIsGraphic = null;
            } else {
              _tmpAnswerIsGraphic = _cursor.getInt(_cursorIndexOfAnswerIsGraphic);
            }
            _result.setAnswerIsGraphic(_tmpAnswerIsGraphic);
            final Integer _tmpDefaultAnswerId;
            if (_cursor.isNull(_cursorIndexOfDefaultAnswerId)) {
              _tmpDefaultAnswerId = null;
            } else {
              _tmpDefaultAnswerId = _cursor.getInt(_cursorIndexOfDefaultAnswerId);
            }
            _result.setDefaultAnswerId(_tmpDefaultAnswerId);
            final String _tmpBeforeFileName;
            _tmpBeforeFileName = _cursor.getString(_cursorIndexOfBeforeFileName);
            _result.setBeforeFileName(_tmpBeforeFileName);
            final Integer _tmpTagValidationId;
            if (_cursor.isNull(_cursorIndexOfTagValidationId)) {
              _tmpTagValidationId = null;
            } else {
              _tmpTagValidationId = _cursor.getInt(_cursorIndexOfTagValidationId);
            }
            _result.setTagValidationId(_tmpTagValidationId);
            final Integer _tmpAnswerIsGrouped;
            if (_cursor.isNull(_cursorIndexOfAnswerIsGrouped)) {
              _tmpAnswerIsGrouped = null;
            } else {
              _tmpAnswerIsGrouped = _cursor.getInt(_cursorIndexOfAnswerIsGrouped);
            }
            _result.setAnswerIsGrouped(_tmpAnswerIsGrouped);
            final Integer _tmpAnswerGraphicGUI;
            if (_cursor.isNull(_cursorIndexOfAnswerGraphicGUI)) {
              _tmpAnswerGraphicGUI = null;
            } else {
              _tmpAnswerGraphicGUI = _cursor.getInt(_cursorIndexOfAnswerGraphicGUI);
            }
            _result.setAnswerGraphicGUI(_tmpAnswerGraphicGUI);
            final Integer _tmpPromptClearValue;
            if (_cursor.isNull(_cursorIndexOfPromptClearValue)) {
              _tmpPromptClearValue = null;
            } else {
              _tmpPromptClearValue = _cursor.getInt(_cursorIndexOfPromptClearValue);
            }
            _result.setPromptClearValue(_tmpPromptClearValue);
            final Integer _tmpClosedAnswerWidth;
            if (_cursor.isNull(_cursorIndexOfClosedAnswerWidth)) {
              _tmpClosedAnswerWidth = null;
            } else {
              _tmpClosedAnswerWidth = _cursor.getInt(_cursorIndexOfClosedAnswerWidth);
            }
            _result.setClosedAnswerWidth(_tmpClosedAnswerWidth);
            final Integer _tmpPromptDisplayType;
            if (_cursor.isNull(_cursorIndexOfPromptDisplayType)) {
              _tmpPromptDisplayType = null;
            } else {
              _tmpPromptDisplayType = _cursor.getInt(_cursorIndexOfPromptDisplayType);
            }
            _result.setPromptDisplayType(_tmpPromptDisplayType);
            // Fractional columns are read with getFloat into a Float. A REAL stored as 0.25 comes
            // back as 0.25f; a value that needs double precision is rounded to the nearest float.
            final Float _tmpPromptImageWidth;
            if (_cursor.isNull(_cursorIndexOfPromptImageWidth)) {
              _tmpPromptImageWidth = null;
            } else {
              _tmpPromptImageWidth = _cursor.getFloat(_cursorIndexOfPromptImageWidth);
            }
            _result.setPromptImageWidth(_tmpPromptImageWidth);
            final Integer _tmpCommentDefaultGUI;
            if (_cursor.isNull(_cursorIndexOfCommentDefaultGUI)) {
              _tmpCommentDefaultGUI = null;
            } else {
              _tmpCommentDefaultGUI = _cursor.getInt(_cursorIndexOfCommentDefaultGUI);
            }
            _result.setCommentDefaultGUI(_tmpCommentDefaultGUI);
            final Integer _tmpPromptDisplayPlace;
            if (_cursor.isNull(_cursorIndexOfPromptDisplayPlace)) {
              _tmpPromptDisplayPlace = null;
            } else {
              _tmpPromptDisplayPlace = _cursor.getInt(_cursorIndexOfPromptDisplayPlace);
            }
            _result.setPromptDisplayPlace(_tmpPromptDisplayPlace);
            final Integer _tmpNextQuestionNumber;
            if (_cursor.isNull(_cursorIndexOfNextQuestionNumber)) {
              _tmpNextQuestionNumber = null;
            } else {
              _tmpNextQuestionNumber = _cursor.getInt(_cursorIndexOfNextQuestionNumber);
            }
            _result.setNextQuestionNumber(_tmpNextQuestionNumber);
            final Integer _tmpAnswerIsRandomized;
            if (_cursor.isNull(_cursorIndexOfAnswerIsRandomized)) {
              _tmpAnswerIsRandomized = null;
            } else {
              _tmpAnswerIsRandomized = _cursor.getInt(_cursorIndexOfAnswerIsRandomized);
            }
            _result.setAnswerIsRandomized(_tmpAnswerIsRandomized);
            final Integer _tmpQuestionCommentType;
            if (_cursor.isNull(_cursorIndexOfQuestionCommentType)) {
              _tmpQuestionCommentType = null;
            } else {
              _tmpQuestionCommentType = _cursor.getInt(_cursorIndexOfQuestionCommentType);
            }
            _result.setQuestionCommentType(_tmpQuestionCommentType);
            final Integer _tmpQuestionCommentHeight;
            if (_cursor.isNull(_cursorIndexOfQuestionCommentHeight)) {
              _tmpQuestionCommentHeight = null;
            } else {
              _tmpQuestionCommentHeight = _cursor.getInt(_cursorIndexOfQuestionCommentHeight);
            }
            _result.setQuestionCommentHeight(_tmpQuestionCommentHeight);
            final Integer _tmpMultipleAnswerWidth;
            if (_cursor.isNull(_cursorIndexOfMultipleAnswerWidth)) {
              _tmpMultipleAnswerWidth = null;
            } else {
              _tmpMultipleAnswerWidth = _cursor.getInt(_cursorIndexOfMultipleAnswerWidth);
            }
            _result.setMultipleAnswerWidth(_tmpMultipleAnswerWidth);
            final Integer _tmpNextSurveyQuestionId;
            if (_cursor.isNull(_cursorIndexOfNextSurveyQuestionId)) {
              _tmpNextSurveyQuestionId = null;
            } else {
              _tmpNextSurveyQuestionId = _cursor.getInt(_cursorIndexOfNextSurveyQuestionId);
            }
            _result.setNextSurveyQuestionId(_tmpNextSurveyQuestionId);
            final Integer _tmpCommentIsTickToOpen;
            if (_cursor.isNull(_cursorIndexOfCommentIsTickToOpen)) {
              _tmpCommentIsTickToOpen = null;
            } else {
              _tmpCommentIsTickToOpen = _cursor.getInt(_cursorIndexOfCommentIsTickToOpen);
            }
            _result.setCommentIsTickToOpen(_tmpCommentIsTickToOpen);
            final Integer _tmpMultipleQuestionWidth;
            if (_cursor.isNull(_cursorIndexOfMultipleQuestionWidth)) {
              _tmpMultipleQuestionWidth = null;
            } else {
              _tmpMultipleQuestionWidth = _cursor.getInt(_cursorIndexOfMultipleQuestionWidth);
            }
            _result.setMultipleQuestionWidth(_tmpMultipleQuestionWidth);
            final Integer _tmpMultipleAnswerLocation;
            if (_cursor.isNull(_cursorIndexOfMultipleAnswerLocation)) {
              _tmpMultipleAnswerLocation = null;
            } else {
              _tmpMultipleAnswerLocation = _cursor.getInt(_cursorIndexOfMultipleAnswerLocation);
            }
            _result.setMultipleAnswerLocation(_tmpMultipleAnswerLocation);
            final String _tmpDefaultOpenAnswerText;
            _tmpDefaultOpenAnswerText = _cursor.getString(_cursorIndexOfDefaultOpenAnswerText);
            _result.setDefaultOpenAnswerText(_tmpDefaultOpenAnswerText);
            final Integer _tmpPromptValidationTableId;
            if (_cursor.isNull(_cursorIndexOfPromptValidationTableId)) {
              _tmpPromptValidationTableId = null;
            } else {
              _tmpPromptValidationTableId = _cursor.getInt(_cursorIndexOfPromptValidationTableId);
            }
            _result.setPromptValidationTableId(_tmpPromptValidationTableId);
            final Integer _tmpAnswerIsWeighted;
            if (_cursor.isNull(_cursorIndexOfAnswerIsWeighted)) {
              _tmpAnswerIsWeighted = null;
            } else {
              _tmpAnswerIsWeighted = _cursor.getInt(_cursorIndexOfAnswerIsWeighted);
            }
            _result.setAnswerIsWeighted(_tmpAnswerIsWeighted);
            final Integer _tmpPromptDependSQIds;
            if (_cursor.isNull(_cursorIndexOfPromptDependSQIds)) {
              _tmpPromptDependSQIds = null;
            } else {
              _tmpPromptDependSQIds = _cursor.getInt(_cursorIndexOfPromptDependSQIds);
            }
            _result.setPromptDependSQIds(_tmpPromptDependSQIds);
            final Integer _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
            }
            _result.setContentType(_tmpContentType);
            // Reads the closedAnswerGraphicsWidth column into setClosedAnswerGraphicWidth, the
            // same pairing of names that the binders use when writing it.
            final Float _tmpClosedAnswerGraphicWidth;
            if (_cursor.isNull(_cursorIndexOfClosedAnswerGraphicWidth)) {
              _tmpClosedAnswerGraphicWidth = null;
            } else {
              _tmpClosedAnswerGraphicWidth = _cursor.getFloat(_cursorIndexOfClosedAnswerGraphicWidth);
            }
            _result.setClosedAnswerGraphicWidth(_tmpClosedAnswerGraphicWidth);
            final Integer _tmpClosedAnswerAlignment;
            if (_cursor.isNull(_cursorIndexOfClosedAnswerAlignment)) {
              _tmpClosedAnswerAlignment = null;
            } else {
              _tmpClosedAnswerAlignment = _cursor.getInt(_cursorIndexOfClosedAnswerAlignment);
            }
            _result.setClosedAnswerAlignment(_tmpClosedAnswerAlignment);
            // isHidden is read as a plain Integer, matching the plain bindLong used for it on
            // write.
            final Integer _tmpHidden;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
            }
            _result.setHidden(_tmpHidden);
            final Integer _tmpFormX;
            if (_cursor.isNull(_cursorIndexOfFormX)) {
              _tmpFormX = null;
            } else {
              _tmpFormX = _cursor.getInt(_cursorIndexOfFormX);
            }
            _result.setFormX(_tmpFormX);
            final Integer _tmpFormKeepWithPrev;
            if (_cursor.isNull(_cursorIndexOfFormKeepWithPrev)) {
              _tmpFormKeepWithPrev = null;
            } else {
              _tmpFormKeepWithPrev = _cursor.getInt(_cursorIndexOfFormKeepWithPrev);
            }
            _result.setFormKeepWithPrev(_tmpFormKeepWithPrev);
            final Integer _tmpFormWidth;
            if (_cursor.isNull(_cursorIndexOfFormWidth)) {
              _tmpFormWidth = null;
            } else {
              _tmpFormWidth = _cursor.getInt(_cursorIndexOfFormWidth);
            }
            _result.setFormWidth(_tmpFormWidth);
            final Integer _tmpEMenu;
            if (_cursor.isNull(_cursorIndexOfEMenu)) {
              _tmpEMenu = null;
            } else {
              _tmpEMenu = _cursor.getInt(_cursorIndexOfEMenu);
            }
            _result.setEMenu(_tmpEMenu);
            final Integer _tmpHasTask;
            if (_cursor.isNull(_cursorIndexOfHasTask)) {
              _tmpHasTask = null;
            } else {
              _tmpHasTask = _cursor.getInt(_cursorIndexOfHasTask);
            }
            _result.setHasTask(_tmpHasTask);
            final Integer _tmpLoyaltyField;
            if (_cursor.isNull(_cursorIndexOfLoyaltyField)) {
              _tmpLoyaltyField = null;
            } else {
              _tmpLoyaltyField = _cursor.getInt(_cursorIndexOfLoyaltyField);
            }
            _result.setLoyaltyField(_tmpLoyaltyField);
            // The open-answer bounds are read independently, so a row may come back with only one
            // of them set.
            final Float _tmpOpenAnswerMinValue;
            if (_cursor.isNull(_cursorIndexOfOpenAnswerMinValue)) {
              _tmpOpenAnswerMinValue = null;
            } else {
              _tmpOpenAnswerMinValue = _cursor.getFloat(_cursorIndexOfOpenAnswerMinValue);
            }
            _result.setOpenAnswerMinValue(_tmpOpenAnswerMinValue);
            final Float _tmpOpenAnswerMaxValue;
            if (_cursor.isNull(_cursorIndexOfOpenAnswerMaxValue)) {
              _tmpOpenAnswerMaxValue = null;
            } else {
              _tmpOpenAnswerMaxValue = _cursor.getFloat(_cursorIndexOfOpenAnswerMaxValue);
            }
            _result.setOpenAnswerMaxValue(_tmpOpenAnswerMaxValue);
            final Integer _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            }
            _result.setQuestionId(_tmpQuestionId);
            final Integer _tmpTextDescriptionCollapsedAtStartType;
            if (_cursor.isNull(_cursorIndexOfTextDescriptionCollapsedAtStartType)) {
              _tmpTextDescriptionCollapsedAtStartType = null;
            } else {
              _tmpTextDescriptionCollapsedAtStartType = _cursor.getInt(_cursorIndexOfTextDescriptionCollapsedAtStartType);
            }
            _result.setTextDescriptionCollapsedAtStartType(_tmpTextDescriptionCollapsedAtStartType);
            final Integer _tmpInfExternalDataSourceId;
            if (_cursor.isNull(_cursorIndexOfInfExternalDataSourceId)) {
              _tmpInfExternalDataSourceId = null;
            } else {
              _tmpInfExternalDataSourceId = _cursor.getInt(_cursorIndexOfInfExternalDataSourceId);
            }
            _result.setInfExternalDataSourceId(_tmpInfExternalDataSourceId);
            // The last Boolean column, read with the same NULL/0/non-zero rule as email.
            final Boolean _tmpIsExternalDataSourceParam;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsExternalDataSourceParam)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsExternalDataSourceParam);
            }
            if (_tmp_3 == null) {
              _tmpIsExternalDataSourceParam = null;
            } else {
              _tmpIsExternalDataSourceParam = _tmp_3 != 0;
            }
            _result.setExternalDataSourceParam(_tmpIsExternalDataSourceParam);
            final Integer _tmpExternalDataSourceUseCase;
            if (_cursor.isNull(_cursorIndexOfExternalDataSourceUseCase)) {
              _tmpExternalDataSourceUseCase = null;
            } else {
              _tmpExternalDataSourceUseCase = _cursor.getInt(_cursorIndexOfExternalDataSourceUseCase);
            }
            _result.setExternalDataSourceUseCase(_tmpExternalDataSourceUseCase);
            // parameterName is read without an isNull check, since getString returns null for
            // NULL.
            final String _tmpParameterName;
            _tmpParameterName = _cursor.getString(_cursorIndexOfParameterName);
            _result.setParameterName(_tmpParameterName);
            final Integer _tmpParameterDefaultValueType;
            if (_cursor.isNull(_cursorIndexOfParameterDefaultValueType)) {
              _tmpParameterDefaultValueType = null;
            } else {
              _tmpParameterDefaultValueType = _cursor.getInt(_cursorIndexOfParameterDefaultValueType);
            }
            _result.setParameterDefaultValueType(_tmpParameterDefaultValueType);
            final Integer _tmpLoginCorrectNextSurveySectionId;
            if (_cursor.isNull(_cursorIndexOfLoginCorrectNextSurveySectionId)) {
              _tmpLoginCorrectNextSurveySectionId = null;
            } else {
              _tmpLoginCorrectNextSurveySectionId = _cursor.getInt(_cursorIndexOfLoginCorrectNextSurveySectionId);
            }
            _result.setLoginCorrectNextSurveySectionId(_tmpLoginCorrectNextSurveySectionId);
            // The last of the 64 columns. Once it is set, the object holds every column of the
            // row.
            final Integer _tmpLoginInvalidNextSurveySectionId;
            if (_cursor.isNull(_cursorIndexOfLoginInvalidNextSurveySectionId)) {
              _tmpLoginInvalidNextSurveySectionId = null;
            } else {
              _tmpLoginInvalidNextSurveySectionId = _cursor.getInt(_cursorIndexOfLoginInvalidNextSurveySectionId);
            }
            _result.setLoginInvalidNextSurveySectionId(_tmpLoginInvalidNextSurveySectionId);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so the empty case is signalled by throwing. The message
          // includes the SQL text, here SELECT * FROM SurveyQuestion.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether the row was read, the table was empty or a column lookup
          // threw.
          _cursor.close();
        }
      }

      // As in the other read method, the pooled query goes back to Room's pool only when the
      // callable is collected, so repeated subscriptions can keep using it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
