/*
 * Robolectric tests that write server-shaped objects into the app's Room database and read them
 * back. Each test writes through RepoGetTrayData, RepoSurvey or MenuSetItemsDao, then reads back
 * through a relation query and checks that the nested lists came through whole. A survey or header
 * insert first stores a tray row with storeTrayRow, and that row's generated id is passed as the
 * parent key. Inserts are Completables awaited with blockingAwait and reads are Singles taken with
 * blockingGet, so each test's steps run strictly in order. Several tests check that a kind of
 * child row is written once per parent, however many siblings of another kind the parent has.
 */
package pl.selvario.echeckme.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.com.k2m.iseesurvey.webservice.model.db.MenuSetItemsDao;
import pl.selvario.echeckme.utils.ExtensionsKt;
import pl.selvario.echeckme.webservice.model.domain.ClosedAnswer;
import pl.selvario.echeckme.webservice.model.domain.GetTrayDataResponse;
import pl.selvario.echeckme.webservice.model.domain.MenuSetItems;
import pl.selvario.echeckme.webservice.model.domain.Survey;
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader;
import pl.selvario.echeckme.webservice.model.domain.SurveyQuestion;
import pl.selvario.echeckme.webservice.model.domain.relations.GetTrayDataResponseRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyRelation;
import pl.selvario.echeckme.webservice.model.repo.RepoGetTrayData;
import pl.selvario.echeckme.webservice.model.repo.RepoSurvey;
import pl.selvario.echeckme.webservice.model.response.AnswerNotify;
import pl.selvario.echeckme.webservice.model.response.SectionCollectionBase;
import pl.selvario.echeckme.webservice.model.response.SectionLanguageObject;
import pl.selvario.echeckme.webservice.model.response.SectionObjectBase;
import pl.selvario.echeckme.webservice.model.response.StyleButtonObjectBase;
import pl.selvario.echeckme.webservice.model.response.SurveyHeaderObject;
import pl.selvario.echeckme.webservice.model.response.SurveyInputParameters;
import pl.selvario.echeckme.webservice.model.response.SurveyObject;
import pl.selvario.echeckme.webservice.model.response.SurveyQuestionClosedAnswLanguageObject;
import pl.selvario.echeckme.webservice.model.response.SurveyQuestionClosedAnswGroupObject;
import pl.selvario.echeckme.webservice.model.response.SurveyQuestionClosedAnswerObjectBase;
import pl.selvario.echeckme.webservice.model.response.SurveyQuestionCommentLanguageObject;
import pl.selvario.echeckme.webservice.model.response.SurveyQuestionGroupObject;
import pl.selvario.echeckme.webservice.model.response.SurveyQuestionLanguageObjectBase;
import pl.selvario.echeckme.webservice.model.response.SurveyQuestionObjectBase;
import pl.selvario.echeckme.webservice.model.response.SurveyStyleObject;

/**
 * A tray-data reply stored the way GetTrayData stores it, then read back through the repositories
 * on the app's Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class TrayDataAndSurveyRoomTest {

    /**
     * Deletes every tray row, then inserts one with location db id 7 and returns the id Room
     * assigned to it. Clearing first means rows left by earlier tests cannot be linked to this
     * one.
     */
    private long storeTrayRow() {
        GetTrayDataResponse tray = new GetTrayDataResponse();
        tray.setGuidLocationDbId(7L);
        tray.setLocalCurrentTime("2024-05-02T10:00:00");
        // The database is reached through the getDatabase extension, with the test itself as the
        // receiver.
        ExtensionsKt.getDatabase(this).getTrayDataResponseDao().deleteAll();
        return ExtensionsKt.getDatabase(this).getTrayDataResponseDao().insert(tray);
    }

    @Test
    public void trayReplyHeadersAreReadBackWithTheirInputParameters() {
        long trayId = storeTrayRow();
        SurveyHeaderObject kitchen = new SurveyHeaderObject();
        kitchen.setId(101);
        kitchen.setName("Kitchen audit");
        kitchen.setChecklist(1);
        SurveyInputParameters table = new SurveyInputParameters();
        table.setId(5);
        table.setName("Table");
        // Each child list is a new ArrayList built from a one-element list, rather than the fixed
        // singletonList itself.
        kitchen.setInputParameters(new ArrayList<>(Collections.singletonList(table)));
        // The second header has no input parameters, so the read at the end checks that it comes
        // back with an empty list.
        SurveyHeaderObject group = new SurveyHeaderObject();
        group.setId(202);
        group.setName("Morning round");

        // Both headers are stored under the same tray row id.
        new RepoGetTrayData().insertGetTrayData(new ArrayList<>(java.util.Arrays.asList(kitchen, group)), trayId)
                .blockingAwait();

        GetTrayDataResponseRelation read = new RepoGetTrayData().getTrayDataResponse(trayId).blockingGet();
        // Both headers come back in insertion order, Kitchen audit first, which the index-based
        // checks below rely on.
        assertEquals(2, read.getGetTrayDataResponse().getData().size());
        SurveyHeader first = read.getGetTrayDataResponse().getData().get(0);
        assertEquals("Kitchen audit", first.getName());
        // The server id 101 is kept as apiId, separate from the row's own Room id.
        assertEquals(Integer.valueOf(101), first.getApiId());
        assertEquals("Table", first.getInputParameters().get(0).getName());
        assertEquals(0, read.getGetTrayDataResponse().getData().get(1).getInputParameters().size());
    }

    @Test
    public void surveyBodyIsReadBackByServerIdWithQuestionsAnswersStylesAndSections() {
        long trayId = storeTrayRow();
        // The survey carries one of each nested kind: a question with one translation and one
        // closed answer, one style, and one section with one name. Each kind is read back below.
        SurveyObject survey = new SurveyObject();
        survey.setId(301);
        survey.setName("Guest survey");
        survey.setStartDate("2024-01-01");

        SurveyQuestionObjectBase question = new SurveyQuestionObjectBase();
        question.setId(11);
        question.setQuestionId(11);
        SurveyQuestionLanguageObjectBase questionText = new SurveyQuestionLanguageObjectBase();
        questionText.setLanguageId(1);
        questionText.setText("How was the meal?");
        question.setQuestionTranslations(new ArrayList<>(Collections.singletonList(questionText)));
        SurveyQuestionClosedAnswerObjectBase answer = new SurveyQuestionClosedAnswerObjectBase();
        answer.setId(21);
        SurveyQuestionClosedAnswLanguageObject answerText = new SurveyQuestionClosedAnswLanguageObject();
        answerText.setLanguageId(1);
        answerText.setName("Good");
        answer.setTranslations(new ArrayList<>(Collections.singletonList(answerText)));
        question.setClosedAnswers(new ArrayList<>(Collections.singletonList(answer)));
        survey.setSurveyQuestions(new ArrayList<>(Collections.singletonList(question)));

        SurveyStyleObject style = new SurveyStyleObject();
        style.setId(31);
        StyleButtonObjectBase button = new StyleButtonObjectBase();
        button.setTextColor("#000000");
        style.setStyleButton(button);
        survey.setSurveyStyles(new ArrayList<>(Collections.singletonList(style)));

        SectionCollectionBase sections = new SectionCollectionBase();
        SectionObjectBase section = new SectionObjectBase();
        section.setId(41);
        SectionLanguageObject sectionName = new SectionLanguageObject();
        sectionName.setLanguageId(1);
        sectionName.setName("Dinner");
        section.setSectionTranslation(new ArrayList<>(Collections.singletonList(sectionName)));
        sections.setList(new ArrayList<>(Collections.singletonList(section)));
        survey.setSections(sections);

        RepoSurvey repo = new RepoSurvey();
        // deleteSurveys clears surveys left by earlier tests before the new one is stored.
        repo.deleteSurveys();
        repo.insertSurveyToDatabase(new ArrayList<>(Collections.singletonList(survey)), trayId).blockingAwait();

        // getSurveyById looks up the survey by its server id, 301, not by the Room row id.
        SurveyRelation read = repo.getSurveyById(301).blockingGet();
        assertEquals("Guest survey", read.getSurvey().getName());
        SurveyQuestion readQuestion = read.getSurvey().getSurveyQuestions().get(0);
        assertEquals(Integer.valueOf(11), readQuestion.getApiId());
        assertEquals("How was the meal?", readQuestion.getQuestionTranslations().get(0).getText());
        ClosedAnswer readAnswer = readQuestion.getClosedAnswers().get(0);
        assertEquals("Good", readAnswer.getTranslations().get(0).getName());
        assertEquals("#000000", read.getSurvey().getSurveyStyles().get(0).getStyleButton().getTextColor());
        // Sections come back wrapped in a collection, whose own getSections holds the list.
        assertNotNull(read.getSurvey().getSections());
        assertEquals("Dinner",
                read.getSurvey().getSections().getSections().get(0).getSectionLanguages().get(0).getName());
    }

    @Test
    public void aMenuSetRowInsertedAgainUnderItsIdFailsAndTheFirstStays() {
        // The menu set table needs no tray row, so this test clears only that table.
        MenuSetItemsDao dao = ExtensionsKt.getDatabase(this).menuSetItemsDao();
        dao.deleteAll();
        // The second insert reuses 5 as the row's id with 2 in place of 1. Room raises
        // SQLiteConstraintException instead of replacing the row, so the read still returns 1.
        dao.insert(new MenuSetItems(5, null, 1, null));
        assertThrows(SQLiteConstraintException.class,
                () -> dao.insert(new MenuSetItems(5, null, 2, null)));
        assertEquals(Integer.valueOf(1), dao.getMenuSetItems().blockingGet().getMenuSetId());
    }

    @Test
    public void commentsAndAnswerGroupsAreStoredOncePerQuestionWhateverItsClosedAnswers() {
        long trayId = storeTrayRow();
        SurveyObject survey = new SurveyObject();
        survey.setId(302);
        survey.setName("Breakfast");
        survey.setStartDate("2024-01-01");
        ArrayList<SurveyQuestionObjectBase> questions = new ArrayList<>();
        // question 11 with two closed answers, question 12 with none; each has one comment text and one answer group
        for (int id = 11; id <= 12; id++) {
            SurveyQuestionObjectBase question = new SurveyQuestionObjectBase();
            question.setId(id);
            question.setQuestionId(id);
            ArrayList<SurveyQuestionClosedAnswerObjectBase> answers = new ArrayList<>();
            // The loop runs 13 - id times, so question 11 gets answers 110 and 111 and question 12
            // gets answer 120.
            for (int a = 0; a < 13 - id; a++) {
                SurveyQuestionClosedAnswerObjectBase answer = new SurveyQuestionClosedAnswerObjectBase();
                answer.setId(id * 10 + a);
                answers.add(answer);
            }
            question.setClosedAnswers(answers);
            // Each question gets one comment text, for language 1.
            question.setQuestionComments(new ArrayList<>(Collections.singletonList(new SurveyQuestionCommentLanguageObject(1L, "Why?"))));
            SurveyQuestionClosedAnswGroupObject group = new SurveyQuestionClosedAnswGroupObject();
            // The group ids are 1100 and 1200, which the check below derives again as apiId * 100.
            group.setId(id * 100);
            group.setName("Hot");
            question.setAnswerGroups(new ArrayList<>(Collections.singletonList(group)));
            questions.add(question);
        }
        survey.setSurveyQuestions(questions);

        RepoSurvey repo = new RepoSurvey();
        repo.deleteSurveys();
        repo.insertSurveyToDatabase(new ArrayList<>(Collections.singletonList(survey)), trayId).blockingAwait();

        for (SurveyQuestion read : repo.getSurveyById(302).blockingGet().getSurvey().getSurveyQuestions()) {
            // Question 11 has two closed answers, so a comment or group written once per answer
            // would show up here as a count of 2.
            assertEquals(1, read.getQuestionCommentLanguages().size());
            assertEquals(1, read.getQuestionClosedAnswerGroups().size());
            // the group keeps its server id, which the closed answers' GroupId names
            assertEquals(Integer.valueOf(read.getApiId() * 100), read.getQuestionClosedAnswerGroups().get(0).getApiId());
        }
    }

    @Test
    public void questionGroupsAndSectionsAreStoredOncePerSurveyWhateverItsStyles() {
        long trayId = storeTrayRow();
        ArrayList<SurveyObject> surveys = new ArrayList<>();
        // survey 303 has no style, survey 304 has two; each has one question group and one section
        for (int id = 303; id <= 304; id++) {
            SurveyObject survey = new SurveyObject();
            survey.setId(id);
            survey.setStartDate("2024-01-01");
            ArrayList<SurveyStyleObject> styles = new ArrayList<>();
            // (id - 303) * 2 gives survey 303 no styles and survey 304 two styles.
            for (int s = 0; s < (id - 303) * 2; s++) {
                styles.add(new SurveyStyleObject());
            }
            survey.setSurveyStyles(styles);
            // Each survey gets exactly one question group and one section, whatever number of
            // styles it has.
            survey.setSurveyQuestionGroups(new ArrayList<>(Collections.singletonList(new SurveyQuestionGroupObject(51, 1, null))));
            SectionCollectionBase sections = new SectionCollectionBase();
            sections.setList(new ArrayList<>(Collections.singletonList(new SectionObjectBase())));
            survey.setSections(sections);
            surveys.add(survey);
        }

        RepoSurvey repo = new RepoSurvey();
        repo.deleteSurveys();
        repo.insertSurveyToDatabase(surveys, trayId).blockingAwait();

        for (int id = 303; id <= 304; id++) {
            Survey read = repo.getSurveyById(id).blockingGet().getSurvey();
            // A question group or section written once per style would give survey 304 a count of
            // 2 here and survey 303 none.
            assertEquals(1, read.getSurveyQuestionGroups().size());
            assertEquals(1, read.getSections().getSections().size());
        }
    }

    @Test
    public void aClosedAnswerNotifyIsReadBackWithItsItemIds() {
        long trayId = storeTrayRow();
        SurveyObject survey = new SurveyObject();
        survey.setId(305);
        survey.setStartDate("2024-01-01");
        SurveyQuestionObjectBase question = new SurveyQuestionObjectBase();
        question.setId(11);
        question.setQuestionId(11);
        SurveyQuestionClosedAnswerObjectBase answer = new SurveyQuestionClosedAnswerObjectBase();
        answer.setId(21);
        AnswerNotify notify = new AnswerNotify();
        // The notify carries the item ids 5 and 6 on the answer's AnswerNotify.
        notify.setSurveyQuestionItemIds(new ArrayList<>(Arrays.asList(5L, 6L)));
        answer.setAnswerNotifies(notify);
        question.setClosedAnswers(new ArrayList<>(Collections.singletonList(answer)));
        survey.setSurveyQuestions(new ArrayList<>(Collections.singletonList(question)));

        RepoSurvey repo = new RepoSurvey();
        repo.deleteSurveys();
        repo.insertSurveyToDatabase(new ArrayList<>(Collections.singletonList(survey)), trayId).blockingAwait();

        ClosedAnswer read = repo.getSurveyById(305).blockingGet().getSurvey().getSurveyQuestions().get(0).getClosedAnswers().get(0);
        // The ids come back through getNotifiesAnswer as the same list in the same order.
        assertEquals(Arrays.asList(5L, 6L), read.getNotifiesAnswer().getSurveyQuestionItemIds());
    }
}
