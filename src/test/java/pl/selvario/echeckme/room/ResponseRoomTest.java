/*
 * Writes finished responses through RepoResponse into the Room database and reads them back by
 * guid-location id, the way the results sender reads what is still unsent. finishedResponse builds
 * a parent holding one response object. That object has a photo item for question 11, an
 * open-answer item for question 12 and an audit file of its own. Each test first empties the
 * multiple-response table, so rows left by other tests cannot change the counts.
 */
package pl.selvario.echeckme.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.utils.ExtensionsKt;
import pl.selvario.echeckme.webservice.model.domain.MultipleResponse;
import pl.selvario.echeckme.webservice.model.domain.ResponseItem;
import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile;
import pl.selvario.echeckme.webservice.model.domain.ResponseObject;
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleResponseRelation;
import pl.selvario.echeckme.webservice.model.repo.RepoResponse;

/**
 * A finished response with items and photos stored through RepoResponse and read back as the
 * results sender reads what is still unsent.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRoomTest {

    /**
     * The guid-location id picks the parent, the guid names the response object and the answer
     * goes to question 12, so tests can tell two saves apart.
     */
    private static MultipleResponse finishedResponse(long guidLocationDbId, String guid, String answer) {
        ResponseItem photoItem = new ResponseItem();
        photoItem.setSurveyQuestionId(11);
        ResponseItemFile photo = new ResponseItemFile();
        photo.setFileName("photo_1.jpg");
        photoItem.setResponseItemFiles(new ArrayList<>(Collections.singletonList(photo)));
        ResponseItem openItem = new ResponseItem();
        openItem.setSurveyQuestionId(12);
        openItem.setOpenQuestionAnswer(answer);
        // An empty list rather than none, so the read-back check can expect size 0.
        openItem.setResponseItemFiles(new ArrayList<>());

        ResponseObject responseObject = new ResponseObject();
        responseObject.setGuid(guid);
        responseObject.setSurveyId(301);
        responseObject.setSent(false);
        responseObject.setPartiallyCompleted(0);
        ResponseItemFile auditFile = new ResponseItemFile();
        auditFile.setFileName("signature.png");
        // The audit file hangs on the response object, not on any item.
        responseObject.setAuditFile(auditFile);
        responseObject.setResponseItems(new ArrayList<>(Arrays.asList(photoItem, openItem)));

        MultipleResponse multipleResponse = new MultipleResponse();
        multipleResponse.setGuidLocationDbId(guidLocationDbId);
        multipleResponse.setSerialNo("SN-1");
        multipleResponse.setResponseObject(new ArrayList<>(Collections.singletonList(responseObject)));
        return multipleResponse;
    }

    /**
     * Items are looked up by question id, so the asserts do not depend on the order items are read
     * back in; a missing item fails the test with AssertionError.
     */
    private static ResponseItem itemOfQuestion(ResponseObject responseObject, int surveyQuestionId) {
        for (ResponseItem item : responseObject.getResponseItems()) {
            if (item.getSurveyQuestionId() == surveyQuestionId) return item;
        }
        throw new AssertionError("no item for question " + surveyQuestionId);
    }

    @Test
    public void storedResponseIsReadBackWithItemFilesAndAuditFile() {
        ExtensionsKt.getDatabase(this).multipleResponseDao().deleteAll();
        // blockingAwait holds the test until the insert has finished.
        new RepoResponse().insertResponseToDatabase(finishedResponse(3L, "guid-a", "Tasty")).blockingAwait();

        // The read asks for guid-location 3, the id the response was stored under.
        MultipleResponseRelation unsent = new RepoResponse().getMultipleResponse(3L).blockingGet();
        List<ResponseObject> objects = unsent.getMultipleResponse().getResponseObject();
        assertEquals(1, objects.size());
        ResponseObject read = objects.get(0);
        assertEquals("guid-a", read.getGuid());
        assertEquals(2, read.getResponseItems().size());
        assertEquals("photo_1.jpg", itemOfQuestion(read, 11).getResponseItemFiles().get(0).getFileName());
        assertEquals("Tasty", itemOfQuestion(read, 12).getOpenQuestionAnswer());
        assertEquals(0, itemOfQuestion(read, 12).getResponseItemFiles().size());
        assertEquals("signature.png", read.getAuditFile().getFileName());
        // The audit file was attached to the response object, so it carries no item db id.
        assertNull(read.getAuditFile().getResponseItemDbId());
    }

    @Test
    public void storingTheSameGuidAgainReplacesTheEarlierResponseUnderOneParent() {
        ExtensionsKt.getDatabase(this).multipleResponseDao().deleteAll();
        new RepoResponse().insertResponseToDatabase(finishedResponse(4L, "guid-b", "First")).blockingAwait();
        // Same guid and same location as the line above, differing only in the answer "Second".
        new RepoResponse().insertResponseToDatabase(finishedResponse(4L, "guid-b", "Second")).blockingAwait();

        List<ResponseObject> objects =
                new RepoResponse().getMultipleResponse(4L).blockingGet().getMultipleResponse().getResponseObject();
        // One object, not two: the second insert replaced the first under the same parent.
        assertEquals(1, objects.size());
        assertEquals("Second", itemOfQuestion(objects.get(0), 12).getOpenQuestionAnswer());
    }
}
