/*
 * Keeps the app's local database behind RxJava calls and plain blocking reads, using the
 * getDatabase extension for every DAO. Some write methods subscribe their own Completable on the
 * io scheduler and return nothing, so they run fire-and-forget; others return an unsubscribed
 * Completable or Single that does nothing until the caller subscribes. Saving a location
 * collection runs as a chain: upsert the guid row, then wipe and refill the location and
 * guid-location tables, then link each new location to the guid. The per-guid-location delta from
 * the statistics table shifts the current time in getAppInfo and getCountOfSurveysToday. Methods
 * ending in NoSingle call the DAO directly with no scheduler.
 */
package pl.selvario.echeckme.webservice.model.repo

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import pl.selvario.echeckme.provider.AppInfo
import pl.selvario.echeckme.utils.DateUtils
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.getDatabase
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.domain.ExternalDataSource
import pl.selvario.echeckme.webservice.model.domain.Guid
import pl.selvario.echeckme.webservice.model.domain.GuidLocation
import pl.selvario.echeckme.webservice.model.domain.Location
import pl.selvario.echeckme.webservice.model.domain.MultipleSurvey
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys
import pl.selvario.echeckme.webservice.model.domain.NotificationRequest
import pl.selvario.echeckme.webservice.model.domain.Statistics
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected
import pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon
import pl.selvario.echeckme.webservice.model.domain.UserPermissions
import pl.selvario.echeckme.webservice.model.response.LocationCollection
import pl.selvario.echeckme.webservice.model.response.LocationObject

open class Repo {
    private val disposable = CompositeDisposable()

    /**
     * Upserts the Guid row built from the collection's account name and account guid, then stores
     * the collection's locations against the returned row id.
     */
    fun insertGuidToDatabase(guid: String, locationCollection: LocationCollection) {
        val guidObject = Guid(
            null, guid, locationCollection.accountName,
            locationCollection.accountGuid
        )

        // dbId is written inside the action and read in doFinally, which runs only after the
        // action has ended. locationObjectList must be non-null at that point, since `!!` throws
        // otherwise.
        var dbId: Long? = null
        Completable.fromAction { dbId = this.getDatabase().guidDao().updateData(guidObject) }
            .doFinally {
                insertLocationToDatabase(dbId!!, locationCollection.locationObjectList!!)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Builds one Location per LocationObject with a null id, so each gets a new row id from
     * insert. For example, two objects with location ids 7 and 9 give two rows tied to guidDbId.
     */
    private fun insertLocationToDatabase(
        guidDbId: Long,
        locationObject: List<LocationObject>
    ) {
        val locationList: MutableList<Location> = mutableListOf()

        for (i in 0 until locationObject.size) {
            locationList.add(
                Location(
                    null, guidDbId, locationObject[i].locationId,
                    locationObject[i].locationName, locationObject[i].surveyMode
                )
            )
        }

        // Both tables are emptied before inserting, so afterwards they hold only this collection's
        // locations and links.
        Completable.fromAction {
            this.getDatabase().locationDao().deleteAll()
            this.getDatabase().guidLocationDao().deleteAll()

            for (location in locationList) {
                val locationId = this.getDatabase().locationDao().insert(location)
                // Each location's new row id is linked to the guid. That link insert subscribes
                // its own io Completable rather than running inside this action.
                insertGuidLocationToDatabase(guidDbId, locationId)
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * The second argument is a location row id, stored as the third GuidLocation field next to
     * guidDbId.
     */
    private fun insertGuidLocationToDatabase(guidDbId: Long, guidLocationDbId: Long) {
        Completable.fromAction {
            this.getDatabase().guidLocationDao().insert(
                GuidLocation(
                    null, guidDbId, guidLocationDbId
                )
            )
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * On subscribe, starts a separate io subscription to the guid-location lookup and completes at
     * once. The statistics row is written later, when that lookup emits, and lookup errors are
     * only printed.
     */
    fun insertStatisticsToDatabase(delta: Long, locationId: Long, guid: String): Completable {
        return Completable.fromAction {
            getGuidLocationDbId(locationId, guid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ guidLocationDbId ->
                    this.getDatabase().statisticsDao().updateData(
                        Statistics(
                            null, guidLocationDbId, delta
                        )
                    )
                }, { error -> error.printStackTrace() })
        }
    }

    /**
     * Inserts one row per permission in list order; an empty list completes with nothing written.
     */
    fun insertUserPermissionsToDatabase(userPermissions: List<UserPermissions>): Completable {
        return Completable.fromAction {
            for (permissions in userPermissions) {
                this.getDatabase().userPermissionsDao().insert(permissions)
            }
        }
    }

    /**
     * Each map entry becomes one ExternalDataSource row with the key and value, so there is one
     * row per distinct key.
     */
    fun insertExternalDataSourceToDatabase(model: Map<String, String>): Completable {
        return Completable.fromAction {
            for (item in model)
                this.getDatabase().externalDataSourceDao().insert(
                    ExternalDataSource
                        (null, item.key, item.value)
                )
        }
    }

    /**
     * Chains three steps on io: resolve the guid-location row, read its delta, then build an
     * AppInfo whose locationDate is the current time shifted by that delta.
     */
    fun getAppInfo(locationId: Long, guid: String): Single<AppInfo> {
        // These locals only carry values between the flatMap steps.
        var guidLocationDbId: Long = 0
        var delta: Long = 0
        return getGuidLocationDbId(locationId, guid)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                guidLocationDbId = it
                // fromCallable defers the delta read until the lookup has emitted, so it runs on
                // the io thread.
                Single.fromCallable {
                    getDelta(
                        guidLocationDbId
                    ) ?: 0L
                }
            }
            .flatMap {
                // getDelta may return null (getCountOfSurveysToday guards it with a fallback of
                // 0). Here a null falls back to 0 as well.
                delta = it
                val appInfo = AppInfo()
                appInfo.locationDate = DateUtils.getCurrentTime(delta)
                Single.just(appInfo)
            }
    }

    /**
     * The DAO emits a relation object, and this flattens it into a single MultipleSurveys. The
     * child surveys and actions are attached to the parent entity, and each action gets its own
     * status icons.
     */
    fun getMultipleSurveysById(multipleSurveyId: Long): Single<MultipleSurveys> {
        return getDatabase().multipleSurveysDao()
            .getMultipleSurveysById(multipleSurveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                val multipleSurveys = it.multipleSurveys
                // The cast matches the relation's list to the entity's MutableList field type.
                multipleSurveys.surveys = it.surveys as MutableList<MultipleSurvey>
                val actionsList: MutableList<MultipleSurveyAction> = mutableListOf()
                // Builds a fresh action list, one entry per relation action, in the order the DAO
                // returned them.
                for (item in it.actions) {
                    val multipleSurveyAction = item.multipleSurveyAction
                    multipleSurveyAction.taskStatusIcon =
                        item.taskStatusIcon as MutableList<TaskStatusIcon>
                    actionsList.add(multipleSurveyAction)
                }
                multipleSurveys.actions = actionsList
                Single.just(multipleSurveys)
            }
    }

    /**
     * The flatMap passes the DAO's id list through unchanged; only the io scheduling is added.
     */
    fun getSurveysIdByMultipleSurveyId(multipleSurveyId: Int): Single<List<Int>> {
        return getDatabase().multipleSurveyDao()
            .getSurveysIdByMultipleSurveyId(multipleSurveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                Single.just(it)
            }
    }

    /**
     * Fire-and-forget insert on io; errors are logged through showELog.
     */
    fun insertNotificationRequest(notificationRequest: NotificationRequest) {
        Completable.fromAction {
            this.getDatabase().notificationRequestDao().insert(notificationRequest)
        }
            .subscribeOn(Schedulers.io())
            .doOnError { e -> showELog(this, e.toString()) }
            .subscribe()
    }

    /**
     * Deletes the notification requests matching responseGuid on io, logging any error.
     */
    fun deleteNotificationRequest(responseGuid: String) {
        Completable.fromAction {
            this.getDatabase().notificationRequestDao().deleteByResponseGuid(responseGuid)
        }
            .subscribeOn(Schedulers.io())
            .doOnError { e -> showELog(this, e.toString()) }
            .subscribe()
    }

    /**
     * With no subscribeOn, deleteAll runs on the calling thread during subscribe().
     */
    fun deleteUserPermissions() {
        Completable.fromAction {
            this.getDatabase().userPermissionsDao().deleteAll()
        }
            .doOnError { e -> showELog(this, e.toString()) }
            .subscribe()
    }

    /**
     * Builds a StatisticsCollected row whose date is currentTime formatted by
     * getFormattedDateAndTime. Nothing is written until the returned Completable is subscribed.
     */
    fun insertStatisticsCollected(
        guidLocationDbId: Long,
        currentTime: Long,
        date: String?,
        surveyId: Long,
        completed: Boolean,
        partiallyCompleted: Boolean,
        responseObjectDbId: Long,
        auditStatus: Int,
        responseObjectGuid: String,
        taskId: Long?,
        isAudit: Boolean
    ): Completable {
        return Completable.fromAction {
            val statisticsCollected = StatisticsCollected(
                null,
                guidLocationDbId,
                pl.selvario.echeckme.database.model.StatisticsCollected.getFormattedDateAndTime(currentTime),
                surveyId,
                completed,
                partiallyCompleted,
                responseObjectDbId,
                auditStatus,
                responseObjectGuid,
                taskId,
                isAudit
            )
            // A task id of 0 keeps an existing date (update) or creates a new row when none is given
            if (taskId != null && taskId == 0.toLong()) {
                if (date != null) {
                    statisticsCollected.date = date
                    this.getDatabase().statisticsCollectedDao().updateData(statisticsCollected)
                } else {
                    this.getDatabase().statisticsCollectedDao().insert(statisticsCollected)
                }
            } else {
                // A null or nonzero taskId always goes to updateData, keeping the date formatted
                // from currentTime.
                this.getDatabase().statisticsCollectedDao().updateData(statisticsCollected)
            }
        }
    }

    /**
     * Blocking read for the guid-location stored in shared preferences. It returns four counts in
     * a fixed order: full, not full, audit full, audit not full.
     */
    fun getCountOfSurveysToday(context: Context): java.util.ArrayList<Int> {
        val guidLocationDbId = getCurrentGuidLocationDbId(context)
        // A null delta is treated as 0, so the date is then taken from the unshifted current time.
        val delta = getDelta(guidLocationDbId)
        val currentDate = pl.selvario.echeckme.database.model.StatisticsCollected.getFormattedDate(
            DateUtils.getCurrentTime(delta ?: 0)
        )
        // Deletion for today's date happens before counting, so the counts reflect the table after
        // that delete.
        this.getDatabase().statisticsCollectedDao().deleteByDateAndPartiallyCompleted(currentDate)
        // The four queries differ only in the third and fifth arguments: (1,0), (0,0), (1,1) and
        // (0,1). The middle flag stays 0 in all of them.
        val countFull = this.getDatabase().statisticsCollectedDao().getCountOfSurveysToday(
            currentDate,
            guidLocationDbId,
            1,
            0,
            0
        )
        val countNotFull = this.getDatabase().statisticsCollectedDao().getCountOfSurveysToday(
            currentDate,
            guidLocationDbId,
            0,
            0,
            0
        )

        val countAuditFull =
            this.getDatabase().statisticsCollectedDao().getCountOfSurveysToday(
                currentDate,
                guidLocationDbId,
                1,
                0,
                1
            )
        val countAuditNotFull =
            this.getDatabase().statisticsCollectedDao().getCountOfSurveysToday(
                currentDate,
                guidLocationDbId,
                0,
                0,
                1
            )
        return arrayListOf(countFull, countNotFull, countAuditFull, countAuditNotFull)
    }

    /**
     * Takes the location id from shared preferences. In survey mode 2 it reads the name from the
     * survey header table, otherwise from the survey table.
     */
    fun getSurveyHeaderNameBySurveyIdNoSingle(surveyId: Long, context: Context): String? {
        return if (isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(context))) {
            getDatabase().surveyHeaderDao().getSurveyHeaderNameBySurveyId(surveyId)
        } else {
            getDatabase().surveyDao().getSurveyNameById(surveyId)
        }
    }

    fun getGuidLocationDbId(locationId: Long, guid: String) =
        getDatabase().guidLocationDao().getDbIdSingle(locationId, guid)

    fun getGuidLocationDbIdNoSingle(locationId: Long, guid: String): Long =
        getDatabase().guidLocationDao().getDbId(locationId, guid)

    /**
     * Reads location id and guid from shared preferences on every call, so it follows whichever
     * location is currently stored there.
     */
    fun getCurrentGuidLocationDbId(context: Context): Long =
        this.getDatabase().guidLocationDao().getDbId(
            SharedPrefsUtils.readLocationId(context),
            SharedPrefsUtils.readGuid(context)
        )

    fun getDelta(id: Long) = getDatabase().statisticsDao().getDelta(id)

    fun getTrayDataCurrentTime(guidLocationDbId: Long): String? {
        return getDatabase().getTrayDataResponseDao().getCurrentTime(guidLocationDbId)
    }

    fun getTimestampNoSingle(guidLocationDbId: Long): Long {
        return getDatabase().getTrayDataResponseDao().getTimestampNoSingle(guidLocationDbId)
    }

    fun getAllMultipleSurveysStatic() =
        getDatabase().multipleSurveysDao().getAllMultipleSurveysStatic()

    fun getAllMultipleSurveysDynamic() =
        getDatabase().multipleSurveysDao().getAllMultipleSurveysDynamic()

    fun getAllSurveyHeaders() = getDatabase().surveyHeaderDao().getAllSurveyHeaders()

    fun getSingleSurveysHeaders() = getDatabase().surveyHeaderDao().getSingleSurveysHeaders()

    fun getMultipleSurveysHeadersName() =
        getDatabase().multipleSurveysDao().getMultipleSurveysHeadersName()

    fun getDataTrayDbId(guidLocationDbId: Long): Single<Long> {
        return getDatabase().getTrayDataResponseDao().getTrayDataResponseDbId(guidLocationDbId)
    }

    fun getDataTrayDbIdNoSingle(guidLocationDbId: Long): Long =
        getDatabase().getTrayDataResponseDao().getTrayDataResponseDbIdNoSingle(guidLocationDbId)

    fun getLanguageById(id: Long) = getDatabase().languageDao().getLanguageByApiId(id)

    fun getSurveyNameByIdNoSingle(surveyId: Long) =
        getDatabase().surveyDao().getSurveyNameById(surveyId)

    fun getSurveysMainInfo() = getDatabase().surveyDao().getSurveysMainInfo()

    /**
     * getFileStreamPath resolves the name inside the app's private files directory; the result is
     * true only when that file exists.
     */
    fun hasImage(imageFileName: String?, context: Context): Boolean {
        val file: File = context.getFileStreamPath(imageFileName)
        return file.exists()
    }

    /**
     * Only survey mode 2 counts as dynamic; any other stored mode gives false.
     */
    fun isDynamicModeNoSingle(locationId: Long) =
        this.getDatabase().locationDao().getSurveyMode(locationId) == 2

    /**
     * Returns the raw survey mode for callers that need more than the dynamic check.
     */
    fun isDynamicModeNoSingle2(locationId: Long) =
        this.getDatabase().locationDao().getSurveyMode(locationId)

    /**
     * This is true when at least one stored survey has this id.
     */
    fun isSurveyDownloadedNoSingle(surveyId: Int) =
        getDatabase().surveyDao().isSurveyDownloaded(surveyId) > 0


    fun getLastDbIdResponseObjectNoSingle() =
        getDatabase().responseObjectDao().getLastDbIdNoSingle()

    fun getLastDbIdStatisticsCollectedNoSingle() =
        getDatabase().statisticsCollectedDao().getLastDbIdNoSingle()

    fun getCountOfUnsentImages() = getDatabase().responseItemFileDao().getCountOfItems()

    fun getAuditInfoList(guidLocationDbId: Long) =
        getDatabase().statisticsCollectedDao().getAuditInfoList(guidLocationDbId)


    fun getExternalDataSourceIdBySurveyId(surveyDbId: Int) =
        getDatabase().surveyQuestionDao().getExternalDataSourceIdBySurveyId(surveyDbId)

    fun getAnswerValueFromExternalDataSource(defaultAnswer: String): String? =
        this.getDatabase().externalDataSourceDao()
            .getAnswerValueFromExternalDataSource(defaultAnswer)

    /**
     * Passes the fixed arguments 2 and 0 to the audit query, along with guidLocationDbId.
     */
    fun getAuditInfoListToSent(guidLocationDbId: Long) =
        getDatabase().statisticsCollectedDao()
            .getAuditInfoListToSent(guidLocationDbId, 2, 0)

    fun getNotificationRequest() =
        getDatabase().notificationRequestDao().getNotificationRequest()

    /**
     * Returns the DAO's answer for this permission number as stored by
     * insertUserPermissionsToDatabase.
     */
    fun checkIsPermission(permissionNumber: Int): Boolean {
        return this.getDatabase().userPermissionsDao().checkIsPermission(permissionNumber)
    }

    fun getUserPermissions() = getDatabase().userPermissionsDao().getUserPermissions()
}
