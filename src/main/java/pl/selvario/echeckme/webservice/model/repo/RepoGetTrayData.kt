/*
 * Reads one stored tray-data response and rebuilds its nested domain objects, and writes each
 * section of a tray-data download into its own tables. The read path loads a relation object
 * through a DAO, then copies each child list from the relation's wrapper rows onto the domain
 * objects it returns. Each insert method returns a Completable, and the database is written only
 * when that Completable is subscribed. Parent rows are inserted before their children so that the
 * id returned by each insert can be stored as the child's parent key. Every insert method except
 * the social media one first clears its tables for all tray-data ids.
 */
package pl.selvario.echeckme.webservice.model.repo

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.selvario.echeckme.utils.getDatabase
import pl.selvario.echeckme.webservice.model.domain.Configuration
import pl.selvario.echeckme.webservice.model.domain.InputParameters
import pl.selvario.echeckme.webservice.model.domain.Language
import pl.selvario.echeckme.webservice.model.domain.Languages
import pl.selvario.echeckme.webservice.model.domain.MultipleSurvey
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys
import pl.selvario.echeckme.webservice.model.domain.SocialMedia
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader
import pl.selvario.echeckme.webservice.model.domain.TagValidation
import pl.selvario.echeckme.webservice.model.domain.TagValidationAutoCorrection
import pl.selvario.echeckme.webservice.model.domain.TagValidationExpression
import pl.selvario.echeckme.webservice.model.domain.TagValidations
import pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon
import pl.selvario.echeckme.webservice.model.domain.ValidationTable
import pl.selvario.echeckme.webservice.model.domain.ValidationTableItem
import pl.selvario.echeckme.webservice.model.domain.ValidationTables
import pl.selvario.echeckme.webservice.model.domain.relations.GetTrayDataResponseRelation
import pl.selvario.echeckme.webservice.model.response.LanguageCollection
import pl.selvario.echeckme.webservice.model.response.LocationConfigurationObject
import pl.selvario.echeckme.webservice.model.response.SocialMediaObject
import pl.selvario.echeckme.webservice.model.response.SurveyHeaderObject
import pl.selvario.echeckme.webservice.model.response.TagValidationCollection
import pl.selvario.echeckme.webservice.model.response.ValidationTableCollection

/**
 * Holds no state of its own, and every step looks up its DAO again through getDatabase(), so
 * instances can be created freely.
 */
class RepoGetTrayData {

    /**
     * Loads the relation for getTrayDataDbId and attaches each section to main.getTrayDataResponse
     * before emitting the same relation object. For single-object sections, such as validation
     * tables, configuration, social media, languages and tag validations, the relation can hold
     * several rows. The loops keep only the last row, and the section stays null when there are no
     * rows. Survey headers are kept as a list instead, and that list is empty rather than null
     * when no rows exist.
     */
    fun getTrayDataResponse(getTrayDataDbId: Long): Single<GetTrayDataResponseRelation> {

        // subscribeOn moves the DAO query onto the io scheduler, and observeOn keeps the
        // regrouping inside flatMap on io as well.
        return getDatabase().getTrayDataResponseDao().getTrayDataResponse(getTrayDataDbId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { main ->
                    main.getTrayDataResponse = main.getTrayDataResponse

                    // Each loop pass replaces this value, so with two wrapper rows only the second
                    // row's ValidationTables and its list end up on the response.
                    var validationTables: ValidationTables? = null
                    for (validationTable in main.validationTables){
                        validationTables = validationTable.validationTables
                        // A new list is built on each pass, so tables from earlier wrapper rows
                        // are not carried over into the kept object.
                        val list = arrayListOf<ValidationTable>()
                        for (table in validationTable.validationTable){
                            val table1 = table.validationTable
                            // Each ValidationTable gets its own items from the matching relation
                            // row, because the stored table row does not embed them.
                            table1.validationTableItem = table.validationTableItem as MutableList<ValidationTableItem>
                            list.add(table1)
                        }
                        // A safe call is used because the wrapper's validationTables is typed as
                        // nullable here.
                        validationTables?.list = list
                    }
                    main.getTrayDataResponse.validationTables = validationTables

                    // Unlike the other sections, every header row is kept, each with its own input
                    // parameters attached.
                    val headers = arrayListOf<SurveyHeader>()
                    for (data in main.data){
                        val header = data.surveyHeader
                        header.inputParameters = data.inputParameters as MutableList<InputParameters>
                        headers.add(header)
                    }
                    main.getTrayDataResponse.data = headers

                    // Follows the same last-row-wins rule as the validation tables. Each
                    // multiple-survey group under the kept configuration gets its surveys, and
                    // each of its actions gets its task status icons.
                    var configuration: Configuration? = null
                    for (config in main.configuration){
                        configuration = config.configuration
                        val multipleSurveys = arrayListOf<MultipleSurveys>()
                        for (multipleSurvey in config.multipleSurveys){
                            val multipleSurveys1 = multipleSurvey.multipleSurveys
                            multipleSurveys1.surveys = multipleSurvey.surveys as MutableList<MultipleSurvey>
                            // The actions list is rebuilt for each multiple-survey group, so
                            // actions from one group never leak into the next.
                            val actions = arrayListOf<MultipleSurveyAction>()
                            for (action in multipleSurvey.actions){
                                val actions1 = action.multipleSurveyAction
                                actions1.taskStatusIcon = action.taskStatusIcon as MutableList<TaskStatusIcon>
                                actions.add(actions1)
                            }
                            multipleSurveys1.actions = actions
                            multipleSurveys.add(multipleSurveys1)
                        }
                        configuration?.multipleSurveys = multipleSurveys
                    }
                    main.getTrayDataResponse.configuration = configuration

                    // Social media rows have no children, so the last row is assigned directly.
                    var socialMedia: SocialMedia? = null
                    for (media in main.socialMedia){
                        socialMedia = media
                    }
                    main.getTrayDataResponse.socialMedia = socialMedia

                    // The language list is set on the kept Languages object; if languages is null,
                    // the safe call skips that step.
                    var languages: Languages? = null
                    for (language in main.languages){
                        languages = language.languages
                        languages?.languages = language.language as MutableList<Language>
                    }
                    main.getTrayDataResponse.languages = languages

                    // Each TagValidation gets both its auto-corrections and its expressions before
                    // being added, and only the last wrapper row's group is kept.
                    var tagValidations: TagValidations? = null
                    for (tagValidation in main.tagValidations){
                        tagValidations = tagValidation.tagValidations
                        val list = arrayListOf<TagValidation>()
                        for (validation in tagValidation.tagValidation){
                            val validation1 = validation.tagValidation
                            validation1.tagValidationAutoCorrections = validation.tagValidationAutoCorrections as MutableList<TagValidationAutoCorrection>
                            validation1.tagValidationExpressions = validation.tagValidationExpressions as MutableList<TagValidationExpression>
                            list.add(validation1)
                        }
                        tagValidations?.tagValidations = list
                    }
                    main.getTrayDataResponse.tagValidations = tagValidations

                    // flatMap wraps the mutated relation in Single.just, so subscribers receive
                    // the same instance that was loaded, now filled in.
                    Single.just(main)
                }
    }

    /**
     * Clears all survey headers and input parameters, whatever their tray-data id, and then
     * inserts the new ones. If headerDataResponse is null, the tables are only cleared.
     */
    fun insertGetTrayData(headerDataResponse: ArrayList<SurveyHeaderObject>?, getTrayDataDbId: Long): Completable{
        return Completable.fromAction {
            getDatabase().surveyHeaderDao().deleteAll()
            getDatabase().inputParametersDao().deleteAll()
            headerDataResponse?.forEach { data ->
                val header = SurveyHeader(
                        null,
                        getTrayDataDbId,
                        data.id,
                        data.name,
                        data.isChecklist,
                        data.surveyStatus,
                        data.inputParametersEnabled)
                // The id returned for the header becomes the headerDbId on each of its
                // InputParameters, which links them back to this header.
                val headerDbId = getDatabase().surveyHeaderDao().insert(header)

                // A header whose inputParameters is null is stored with no parameter rows.
                data.inputParameters?.forEach { parameters ->
                    val inputParameters = InputParameters(
                            null,
                            parameters.id,
                            headerDbId,
                            parameters.name,
                            parameters.allowEmpty)
                    getDatabase().inputParametersDao().insert(inputParameters)
                }
            }
        }
    }

    /**
     * Exactly one Languages row is inserted even when languageResult is null. In that case its
     * isModified is null and no Language rows follow.
     */
    fun insertLanguageToDatabase(languageResult: LanguageCollection?, getTrayDataDbId: Long): Completable{
        return Completable.fromAction {
            getDatabase().languagesDao().deleteAll()
            getDatabase().languageDao().deleteAll()
            val languages = Languages(
                    null,
                    languageResult?.isModified,
                    getTrayDataDbId)
            // Every Language inserted below points at this returned id.
            val languagesDbId = getDatabase().languagesDao().insert(languages)

            languageResult?.list?.forEach { result ->
                val language = Language(
                        null,
                        languagesDbId,
                        result.id,
                        result.leftToRight,
                        result.language,
                        result.abbreviation,
                        result.endSurveyText,
                        result.backButtonText,
                        result.nextButtonText,
                        result.skipButtonText,
                        result.saveButtonText,
                        result.backToSurveyText,
                        result.cancelButtonText,
                        result.dropDownListText,
                        result.dropDownSearchText,
                        result.surveyCompleteText,
                        result.selectLanguageText,
                        result.takeSurveyAgainText,
                        result.homeButtonText,
                        result.orderNo,
                        result.loginText,
                        result.passwordText,
                        result.registerText,
                        result.signInText)
                getDatabase().languageDao().insert(language)
            }
        }
    }

    /**
     * The SocialMedia object is built when this method is called, not when the Completable is
     * subscribed. A null response gives a row whose fields are all null.
     */
    fun insertSocialMediaToDatabase(socialMediaResponse: SocialMediaObject?, getTrayDataDbId: Long): Completable{
        val socialMedia = SocialMedia(
                null,
                getTrayDataDbId,
                socialMediaResponse?.facebookStatus,
                socialMediaResponse?.facebookPageId,
                socialMediaResponse?.facebookMode,
                socialMediaResponse?.twitterStatus,
                socialMediaResponse?.twitterLogin,
                socialMediaResponse?.twitterPostId,
                socialMediaResponse?.twitterMode,
                socialMediaResponse?.instagramStatus,
                socialMediaResponse?.instagramMode,
                socialMediaResponse?.instagramMediaId)
        // No tables are cleared here; the work goes through the DAO's updateData instead.
        return Completable.fromAction {
            getDatabase().socialMediaDao().updateData(socialMedia)
        }
    }

    /**
     * Like the social media method, this builds the Configuration when called and stores it
     * through updateData. Only the multiple-survey tables below it are cleared and rebuilt.
     */
    fun insertConfigurationToDatabase(configurationResponse: LocationConfigurationObject?, getTrayDataDbId: Long): Completable{

        val configuration = Configuration(
                null,
                getTrayDataDbId,
                configurationResponse?.isAuditsEnabled,
                configurationResponse?.isSurveysEnabled,
                configurationResponse?.countryId,
                configurationResponse?.isLoginRequired)

        // The four child tables are cleared before the configuration is written, so older groups,
        // surveys, actions and icons do not stay mixed with the new ones.
        return Completable.fromAction {
            getDatabase().multipleSurveysDao().deleteAll()
            getDatabase().multipleSurveyDao().deleteAll()
            getDatabase().multipleSurveyActionsDao().deleteAll()
            getDatabase().taskStatusIconDao().deleteAll()
            getDatabase().configurationDao().updateData(configuration)
            // Each group is stored with getTrayDataDbId as its last argument, rather than a
            // configuration row id.
            configurationResponse?.multipleSurveys?.forEach { result ->

                val surveys = MultipleSurveys(
                        null,
                        result.id,
                        result.name,
                        result.roundedEdges,
                        result.backgroundColor,
                        result.backgroundFileId,
                        result.backgroundLayout,
                        result.password,
                        result.isAutoOpen,
                        result.promptLoc,
                        result.orientation,
                        result.surveyMode,
                        result.buttonColor,
                        result.fontColor,
                        result.font,
                        result.fontSize,
                        result.showLastSurveys,
                        result.lastUpdateTimestamp,
                        result.workType,
                        getTrayDataDbId)
                // Both the surveys and the actions of this group use the returned id as their
                // parent key.
                val multipleSurveysDbId = getDatabase().multipleSurveysDao().insert(surveys)

                result.surveys?.forEach { data ->
                    val survey = MultipleSurvey(
                            null,
                            multipleSurveysDbId,
                            data.surveyId,
                            data.x,
                            data.y,
                            data.width,
                            data.height,
                            data.fileId,
                            data.isBackOnFirstPageEnabled)
                    val multipleSurveyDbId = getDatabase().multipleSurveyDao().insert(survey)
                }

                // Actions are inserted one by one so that each action's own id can be passed to
                // its task status icons.
                result.actions?.forEach {data ->
                    val action = MultipleSurveyAction(
                            null,
                            multipleSurveysDbId,
                            data.type,
                            data.sectionBarcodeOrder,
                            data.sectionSurveysOrder,
                            data.sectionTasksOrder,
                            data.sectionTaskQueueOrder,
                            data.x,
                            data.y,
                            data.width,
                            data.height,
                            data.fieldId,
                            data.isBackOnFirstPageEnabled)
                    val multipleSurveyActionsDbId = getDatabase().multipleSurveyActionsDao().insert(action)

                    // An action whose taskStatusIcons is null gets no icon rows.
                    data.taskStatusIcons?.forEach {
                        val icon = TaskStatusIcon(
                                null,
                                multipleSurveyActionsDbId,
                                it.status,
                                it.iconUrl)
                        getDatabase().taskStatusIconDao().insert(icon)
                    }
                }
            }
        }
    }

    /**
     * Clears all three validation-table levels, then always inserts one ValidationTables row. A
     * null response leaves just that row, with isModified null.
     */
    fun insertValidationTablesToDatabase(validationTablesResponse: ValidationTableCollection?, getTrayDataDbId: Long): Completable{
        return Completable.fromAction {
            getDatabase().validationTablesDao().deleteAll()
            getDatabase().validationTableDao().deleteAll()
            getDatabase().validationTableItemDao().deleteAll()
            val validationTables = ValidationTables(
                    null,
                    getTrayDataDbId,
                    validationTablesResponse?.isModified)
            // The returned id links each ValidationTable to this collection row.
            val validationTablesDbId = getDatabase().validationTablesDao().insert(validationTables)

            validationTablesResponse?.list?.forEach { result ->
                val table = ValidationTable(
                        null,
                        validationTablesDbId,
                        result.id,
                        result.name)
                // Each item stores this table's returned id, so the items are tied to the table
                // inserted just before them.
                val validationTableDbId = getDatabase().validationTableDao().insert(table)

                result.validationTableItems?.forEach { it ->
                    val item = ValidationTableItem(
                            null,
                            validationTableDbId,
                            it.id,
                            it.value,
                            it.name,
                            it.status,
                            it.locationId,
                            it.orderNumber,
                            it.imageFileName)
                    getDatabase().validationTableItemDao().insert(item)
                }
            }
        }
    }

    /**
     * Clears the collection, validation, expression and auto-correction tables, and then rebuilds
     * them in parent-to-child order. As with the other collections, one TagValidations row is
     * always inserted, even for a null response.
     */
    fun insertTagValidationToDatabase(tagValidationResponse: TagValidationCollection?, getTrayDataDbId: Long): Completable{
        return Completable.fromAction {
            getDatabase().tagValidationsDao().deleteAll()
            getDatabase().tagValidationDao().deleteAll()
            getDatabase().tagValidationExpressionDao().deleteAll()
            getDatabase().tagValidationAutoCorrectionDao().deleteAll()
            val tagValidations = TagValidations(
                    null,
                    getTrayDataDbId,
                    tagValidationResponse?.isModified)
            // Every TagValidation below stores this id as its parent key.
            val tagValidationsDbId = getDatabase().tagValidationsDao().insert(tagValidations)

            tagValidationResponse?.list?.forEach { result ->
                val table = TagValidation(
                        null,
                        tagValidationsDbId,
                        result.id,
                        result.name,
                        result.keyboardType)
                // Expressions and auto-corrections both hang off this id, and a null list for
                // either one simply adds no rows of that kind.
                val tagValidationDbId = getDatabase().tagValidationDao().insert(table)

                result.tagValidationExpressions?.forEach { it ->
                    val item = TagValidationExpression(
                            null,
                            tagValidationDbId,
                            it.id,
                            it.regex)
                    getDatabase().tagValidationExpressionDao().insert(item)
                }

                // Auto-corrections are inserted after the expressions of the same validation. Both
                // use the same parent id, so this order does not change how they are linked.
                result.tagValidationAutoCorrections?.forEach { it ->
                    val item = TagValidationAutoCorrection(
                            null,
                            tagValidationDbId,
                            it.id,
                            it.text,
                            it.replacement)
                    getDatabase().tagValidationAutoCorrectionDao().insert(item)
                }
            }
        }
    }
}
