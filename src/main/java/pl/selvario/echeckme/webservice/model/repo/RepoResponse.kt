/*
 * Reads and writes survey responses in the local database through the DAOs returned by
 * getDatabase. The two getters load relation objects on the io scheduler and copy their child rows
 * back onto the domain objects, so callers receive objects whose responseItems, responseItemFiles
 * and auditFile fields are filled. insertResponseToDatabase walks the same tree the other way: it
 * finds or creates the parent MultipleResponse, then inserts each ResponseObject, its audit file,
 * its items and their files. Each generated id is passed down as the next level's parent key. The
 * remaining methods pass single queries straight to the DAOs.
 */
package pl.selvario.echeckme.webservice.model.repo

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import pl.selvario.echeckme.utils.DateUtil
import pl.selvario.echeckme.utils.getDatabase
import pl.selvario.echeckme.webservice.model.domain.MultipleResponse
import pl.selvario.echeckme.webservice.model.domain.ResponseItem
import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile
import pl.selvario.echeckme.webservice.model.domain.ResponseObject
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleResponseRelation
import pl.selvario.echeckme.webservice.model.domain.relations.ResponseObjectRelation

open class RepoResponse {

    /* RESPONSE */
    // GET

    fun getResponseObjectByDbId(responseObjectDbId: Long): Single<ResponseObjectRelation> {
        // subscribeOn runs the DAO query on the io scheduler, and observeOn keeps the flatMap that
        // rebuilds the object graph on io as well, so the mapping never runs on the subscriber's
        // thread.
        return getDatabase().responseObjectDao().getResponseObjectByDbId(responseObjectDbId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { responseObjectWithResponseItemRelation ->

                responseObjectWithResponseItemRelation.responseObject = responseObjectWithResponseItemRelation.responseObject

                // Each ResponseItemRelation holds its item and its files separately, so the files
                // are copied onto the item before it joins this list.
                var responseItems: MutableList<ResponseItem> = mutableListOf()

                for (responseItemRelation1 in responseObjectWithResponseItemRelation.responseItem) {
                    var responseItem1 = responseItemRelation1.responseItem

                    responseItem1.responseItemFiles = responseItemRelation1.responseItemFile as MutableList<ResponseItemFile>

                    responseItems.add(responseItem1)
                }

                // With no item rows this list is empty, not null.
                responseObjectWithResponseItemRelation.responseObject.responseItems = responseItems

                // Each pass overwrites auditFile, so when the relation holds several audit file
                // rows the last one stays; with none, auditFile keeps the value it was loaded
                // with.
                for (auditFiles in responseObjectWithResponseItemRelation.auditFile) {
                    responseObjectWithResponseItemRelation.responseObject.auditFile = auditFiles
                }

                // The relation itself is emitted, with its responseObject now filled in.
                Single.just(responseObjectWithResponseItemRelation)
            }
    }

    /**
     * This is the same rebuild as getResponseObjectByDbId, one level higher: every ResponseObject
     * under the MultipleResponse found for this location gets its items, item files and audit
     * file. The list of those objects is then set on the MultipleResponse.
     */
    fun getMultipleResponse(guidLocationDbId: Long): Single<MultipleResponseRelation> {
        return getDatabase().multipleResponseDao().getMultipleResponseByGuidLocationDbId(guidLocationDbId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    it.multipleResponse = it.multipleResponse
                    var responseObjects: MutableList<ResponseObject> = mutableListOf()

                    for (responseObjectRelation in it.responseObject) {

                        var responseObject = responseObjectRelation.responseObject

                        var responseItems: MutableList<ResponseItem> = mutableListOf()
                        for (responseItemRelation in responseObjectRelation.responseItem) {
                            var responseItem = responseItemRelation.responseItem

                            responseItem.responseItemFiles = responseItemRelation.responseItemFile as MutableList<ResponseItemFile>
                            responseItems.add(responseItem)
                        }

                        responseObject.responseItems = responseItems

                        // As above, the last audit file row wins when several exist.
                        for (auditFiles in responseObjectRelation.auditFile) {
                            responseObject.auditFile = auditFiles
                        }

                        responseObjects.add(responseObject)
                    }

                    it.multipleResponse.responseObject = responseObjects

                    Single.just(it)
                }
    }

    // INSERT

    fun insertResponseToDatabase(multipleResponse: MultipleResponse): Completable {
        // fromAction defers all work until subscription and reports any thrown exception through
        // onError, such as the one from the !! below when guidLocationDbId is null. No scheduler
        // is set here, so the inserts run on the subscriber's thread.
        return Completable.fromAction {
            var multipleResponseDbId = 0L
            multipleResponseDbId = getMultipleResponseDbIdByGuidLocationDbId(multipleResponse.guidLocationDbId!!)

            // The code reads 0 as no MultipleResponse stored for this location; the id returned by
            // insert then becomes the parent key, so repeated saves for one location reuse one
            // parent row.
            if (multipleResponseDbId == 0L) {
                multipleResponseDbId = getDatabase().multipleResponseDao().insert(multipleResponse)
            }
            // Example: one object with a named audit file and two items, the first of which holds
            // three files, one of them without a name, gives 1 object row, 2 item rows and 3 file
            // rows.
            multipleResponse.responseObject?.let {
                for (responseObject in it) {

                    //before insert i need to check if the object don't exit with this guid
                    if (getDatabase().responseObjectDao().countResponseObjectByGuid(responseObject.guid) > 0){
                       // Removing earlier rows with the same guid first means that saving a
                       // response again replaces it instead of storing a second copy.
                       getDatabase().responseObjectDao().deleteResponseObjectByGuid(responseObject.guid)
                    }

                    // insert the response object
                    val responseObjectId = getDatabase().responseObjectDao().insert(ResponseObject(
                        null,
                        multipleResponseDbId,
                        if (responseObject.date != null){DateUtil.parseStringDateToServerFormat(Date(responseObject.date!!)) } else null ,
                        responseObject.guid,
                        responseObject.surveyId,
                        responseObject.responseId,
                        responseObject.languageId,
                        responseObject.surveyLocationId,
                        responseObject.sent,
                        responseObject.partiallyCompleted,
                        responseObject.pagesHistory,
                        responseObject.surveyCancelled,
                        responseObject.taskId,
                        if (responseObject.endDate != null){DateUtil.parseStringDateToServerFormat(Date(responseObject.endDate!!))} else null,
                        if (responseObject.pauseDate != null){DateUtil.parseStringDateToServerFormat(Date(responseObject.pauseDate!!))} else null,
                        responseObject.eBillEmailAddress,
                        responseObject.durationInSeconds))

                    // An audit file attaches to the response object, so responseItem id is null.
                    // It is stored only when a file name exists.
                    if (responseObject.auditFile?.fileName != null) {
                        // The object id slot is filled and the item id slot is left null, the
                        // reverse of the item file rows inserted further down.
                        getDatabase().responseItemFileDao().insert(
                            ResponseItemFile(null,
                                null,
                                responseObjectId,
                                responseObject.auditFile?.fileName))
                    }


                    // Items can only be written after their object, because each one needs
                    // responseObjectId as its parent key; a null responseItems list skips this
                    // step.
                    responseObject.responseItems?.let {
                        for (responseItem in it) {
                            // The id returned here links this item's files to it.
                            val responseItemId = getDatabase().responseItemDao().insert(
                                ResponseItem(null,
                                    responseObjectId,
                                    responseItem.isSkipped,
                                    responseItem.subQuestionId,
                                    responseItem.subQuestionText,
                                    responseItem.closedAnswerId,
                                    responseItem.validationItemId,
                                    responseItem.surveyQuestionId,
                                    responseItem.openQuestionAnswer,
                                    responseItem.questionToAnswerTime,
                                    responseItem.startPromptResponse,
                                    responseItem.itemType,
                                    if (responseItem.itemDate != null){DateUtil.parseStringDateToServerFormat(Date(responseItem.itemDate!!))} else null,
                                    responseItem.questionType,
                                    responseItem.responseTaskGUID, responseItem.voucherId,
                                    responseItem.validateValue
                                )
                            )

                            responseItem.responseItemFiles?.let{
                                for (responseItemFile in it) {

                                    var fileToInsert = ResponseItemFile(null,
                                        responseItemId,
                                        null,
                                        responseItemFile.fileName)

                                    // Files without a name are skipped, and the row built above is
                                    // discarded for them.
                                    responseItemFile.fileName?.let{
                                        getDatabase().responseItemFileDao().insert(fileToInsert)
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    fun deleteResponseObjectByGuidAndPartially(guid: String) {
        getDatabase().responseObjectDao().deleteResponseObjectByGuidAndPartially(guid)
    }

    /**
     * Returns the count directly and blocks the calling thread, unlike the Single-returning
     * getters above.
     */
    fun countResponseObjectNoSingle(): Long {
        return getDatabase().responseObjectDao().countResponseObject()
    }

    /**
     * insertResponseToDatabase uses this to reuse an existing parent row; a result of 0 leads it
     * to insert a new one.
     */
    private fun getMultipleResponseDbIdByGuidLocationDbId(guidLocationDbId: Long): Long{
        return getDatabase().multipleResponseDao().getMultipleResponseDbIdByGuidLocationDbId(guidLocationDbId)
    }

    //update the responseId to ResponseObject where the guid is the same
    fun updateResponseIdByGuid(responseId: Long?, guid: String){
        getDatabase().responseObjectDao().updateResponseIdByGuid(responseId, guid)
    }

}
