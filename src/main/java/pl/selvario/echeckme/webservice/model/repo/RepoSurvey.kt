/*
 * Moves survey definitions between the network response model and the local database.
 * insertSurveyToDatabase walks each SurveyObject depth-first. It inserts a parent row first and
 * passes the row id it returns into every child row: survey, then questions, then answers, then
 * notify recipients. That makes the order of inserts inside the walk matter. getSurveyById goes
 * the other way: it loads a SurveyRelation through the survey DAO and copies each child list onto
 * its parent entity, so callers get one nested Survey graph. deleteSurveys clears the survey
 * tables one DAO at a time. All of them go through the shared database returned by getDatabase(),
 * and the class keeps no state of its own.
 */
package pl.selvario.echeckme.webservice.model.repo

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.utils.getDatabase
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.domain.AnswerNotify
import pl.selvario.echeckme.webservice.model.domain.ClosedAnswer
import pl.selvario.echeckme.webservice.model.domain.InputParameters
import pl.selvario.echeckme.webservice.model.domain.MenuSetItem
import pl.selvario.echeckme.webservice.model.domain.MenuSetItems
import pl.selvario.echeckme.webservice.model.domain.NotifyEmail
import pl.selvario.echeckme.webservice.model.domain.NotifyEmailList
import pl.selvario.echeckme.webservice.model.domain.NotifyPDA
import pl.selvario.echeckme.webservice.model.domain.NotifyPDAList
import pl.selvario.echeckme.webservice.model.domain.NotifySMS
import pl.selvario.echeckme.webservice.model.domain.NotifySMSList
import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroup
import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroupLanguage
import pl.selvario.echeckme.webservice.model.domain.QuestionCommentLanguage
import pl.selvario.echeckme.webservice.model.domain.QuestionGroup
import pl.selvario.echeckme.webservice.model.domain.QuestionGroupItem
import pl.selvario.echeckme.webservice.model.domain.QuestionTranslation
import pl.selvario.echeckme.webservice.model.domain.RepositoryFiles
import pl.selvario.echeckme.webservice.model.domain.Section
import pl.selvario.echeckme.webservice.model.domain.SectionLanguage
import pl.selvario.echeckme.webservice.model.domain.Sections
import pl.selvario.echeckme.webservice.model.domain.StyleBackground
import pl.selvario.echeckme.webservice.model.domain.StyleButton
import pl.selvario.echeckme.webservice.model.domain.StyleLogo
import pl.selvario.echeckme.webservice.model.domain.StyleProgressBar
import pl.selvario.echeckme.webservice.model.domain.StyleQuestion
import pl.selvario.echeckme.webservice.model.domain.StyleSection
import pl.selvario.echeckme.webservice.model.domain.StyleWorkingSpace
import pl.selvario.echeckme.webservice.model.domain.SubQuestion
import pl.selvario.echeckme.webservice.model.domain.SubQuestionTranslation
import pl.selvario.echeckme.webservice.model.domain.Survey
import pl.selvario.echeckme.webservice.model.domain.SurveyLanguage
import pl.selvario.echeckme.webservice.model.domain.SurveyQuestion
import pl.selvario.echeckme.webservice.model.domain.SurveyQuestionItemId
import pl.selvario.echeckme.webservice.model.domain.SurveyStyle
import pl.selvario.echeckme.webservice.model.domain.Surveys
import pl.selvario.echeckme.webservice.model.domain.Translation
import pl.selvario.echeckme.webservice.model.response.SurveyObject
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyRelation

/**
 * Holds no fields. Every method fetches the database through getDatabase() on each use, so any
 * instance behaves the same as any other.
 */
class RepoSurvey {

    /**
     * Returns a Single that emits the survey with every related list attached to its entity
     * objects. The DAO query is subscribed on the io scheduler and the mapping also runs there, so
     * the raw notify query inside the flatMap runs off the caller's thread too. Subscribers must
     * switch threads themselves before touching UI. The mapping mutates the entities already held
     * by the relation and emits that same relation object. Errors from the DAO or from the raw
     * query reach the subscriber as the Single's error.
     */
    fun getSurveyById(surveyId: Int): Single<SurveyRelation> =
        getDatabase().surveyDao().getSurveyById(surveyId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                it.survey = it.survey

                // Each MenuSetItems parent entity receives the child list that the relation row
                // delivered with it. Parents keep the order in which the relation listed them.
                val menuSetItemList: ArrayList<MenuSetItems> = ArrayList()
                for (msi in it.menuSetItems) {
                    val menuSetItems = msi.menuSetItems
                    // The relation's list is attached by reference rather than copied, so later
                    // changes to either one show in both.
                    menuSetItems.menuSetItemItem = msi.menuSetItem as MutableList<MenuSetItem>
                    menuSetItemList.add(menuSetItems)
                }
                it.survey.menuSetItems = menuSetItemList

                // Input parameters have no children of their own, so they are copied element by
                // element into a fresh ArrayList before being set on the survey.
                val inputParametersList: ArrayList<InputParameters> = ArrayList()
                for (ipi in it.inputParameters) {
                    inputParametersList.add(ipi)
                }
                it.survey.inputParametersList = inputParametersList

                // Survey languages are flat rows as well and are copied the same way, keeping the
                // relation's order.
                val surveyLanguagesList: ArrayList<SurveyLanguage> = ArrayList()
                for (sl in it.surveyLanguages) {
                    surveyLanguagesList.add(sl)
                }
                it.survey.surveyLanguages = surveyLanguagesList

                // Questions are rebuilt one level at a time. First come translations, then
                // sub-questions with their translations, then closed answers with translations and
                // notify data, then comment languages, and last answer groups with their
                // languages. Each part is attached to the question entity before that entity is
                // added to the survey's list.
                val surveyQuestionsList: ArrayList<SurveyQuestion> = ArrayList()
                for (question in it.surveyQuestion) {
                    // The relation wraps the stored SurveyQuestion entity. That entity is the
                    // object that gets filled and returned, not a new instance.
                    val surveyQuestions = question.surveyQuestion
                    surveyQuestions.questionTranslations =
                        question.questionTranslation as MutableList<QuestionTranslation>

                    // Each sub-question entity gets its own translation list before it joins the
                    // question's sub-question list. This mirrors the two-level insert in
                    // insertSurveyToDatabase.
                    val subQuestionsList: ArrayList<SubQuestion> = ArrayList()
                    for (subQuestion in question.subQuestions) {
                        val subQuestions = subQuestion.subQuestion
                        subQuestions.subQuestionTranslations =
                            subQuestion.subQuestionTranslation as MutableList<SubQuestionTranslation>
                        subQuestionsList.add(subQuestions)
                    }
                    surveyQuestions.subQuestions = subQuestionsList

                    // Closed answers get their translations and, at most, one notify definition.
                    // The definition is filled with item ids and PDA, email and SMS recipients
                    // before it is attached.
                    val closedAnswersList: ArrayList<ClosedAnswer> = ArrayList()
                    for (closedAnswers in question.closedAnswers) {
                        val closedAnswer = closedAnswers.closedAnswers
                        closedAnswer.translations = closedAnswers.translations as MutableList<Translation>

                        // Starts as null, so an answer that has no notify rows ends with
                        // notifiesAnswer set to null.
                        var answerNotifyItem: AnswerNotify? = null
                        // Writes the raw notify relation rows for this answer to the error log as
                        // JSON, before they are merged.
                        showELog(this, Gson().toJson(closedAnswers.answerNotify))
                        // Every notify row is filled in, but answerNotifyItem is replaced on each
                        // pass, so only the last row reaches the closed answer. Example: rows A
                        // and B leave notifiesAnswer equal to B, and A's filled data is dropped.
                        for (answerNotify in closedAnswers.answerNotify) {
                            answerNotifyItem = answerNotify.notifiesAnswer
                            val surveyQuestionItemIdsList: ArrayList<Long> = ArrayList()
                            // The item ids stored for this notify row, in the order they were written.
                            getDatabase().query(
                                "SELECT surveyQuestionItemId FROM SurveyQuestionItemId WHERE answerNotifyDbId = ? ORDER BY id",
                                arrayOf(answerNotifyItem?.id)
                            ).use { c -> while (c.moveToNext()) surveyQuestionItemIdsList.add(c.getLong(0)) }
                            // The safe calls mean that a relation row whose entity is null has
                            // nothing assigned, and the loop moves on to the next row.
                            answerNotifyItem?.surveyQuestionItemIds = surveyQuestionItemIdsList
                            // PDA, email and SMS recipient rows are wrapped in their list holder
                            // types. This is the same shape the insert path reads through .list,
                            // so a loaded survey can be handled like a parsed one.
                            answerNotifyItem?.notifyPDA =
                                NotifyPDAList(answerNotify.notifyPDA as MutableList<NotifyPDA>)
                            answerNotifyItem?.notifyEmail =
                                NotifyEmailList(answerNotify.notifyEmail as MutableList<NotifyEmail>)
                            answerNotifyItem?.notifySMS =
                                NotifySMSList(answerNotify.notifySMS as MutableList<NotifySMS>)
                        }
                        // Assigned once per closed answer, after the notify loop, so the value is
                        // the last notify row's entity or null.
                        closedAnswer.notifiesAnswer = answerNotifyItem
                        closedAnswersList.add(closedAnswer)
                    }
                    surveyQuestions.closedAnswers = closedAnswersList

                    // Comment language rows are copied flat into a new list for the question.
                    val questionCommentLanguagesList: ArrayList<QuestionCommentLanguage> =
                        ArrayList()
                    for (qcl in question.questionCommentLanguages) {
                        questionCommentLanguagesList.add(qcl)
                    }
                    surveyQuestions.questionCommentLanguages = questionCommentLanguagesList

                    // Each answer group entity gets its language rows attached before it is added.
                    // The group list then replaces the question's questionClosedAnswerGroups.
                    val questionClosedAnswerGroupsList: ArrayList<QuestionClosedAnswerGroup> =
                        ArrayList()
                    for (qcag in question.questionClosedAnswerGroups) {
                        val qClosedAnswerGroups = qcag.questionClosedAnswerGroups
                        qClosedAnswerGroups.answerGroups =
                            qcag.answerGroups as MutableList<QuestionClosedAnswerGroupLanguage>
                        questionClosedAnswerGroupsList.add(qClosedAnswerGroups)
                    }
                    surveyQuestions.questionClosedAnswerGroups = questionClosedAnswerGroupsList
                    // The question is added only after all five child lists are set, so every
                    // element in surveyQuestionsList is complete.
                    surveyQuestionsList.add(surveyQuestions)
                }
                it.survey.surveyQuestions = surveyQuestionsList

                // A style relation holds a list for each style kind, but the entity keeps one
                // value per kind. The loops below assign in turn, so the last row of each list
                // wins. An empty list leaves that field with whatever value the entity already
                // had.
                val surveyStylesList: ArrayList<SurveyStyle> = ArrayList()
                for (surveyStyle in it.surveyStyles) {
                    val surveyStyles = surveyStyle.surveyStyles
                    // Example: two stored StyleButton rows for one style leave styleButton set to
                    // the second row. With no rows, styleButton keeps its prior value.
                    for (styleButton in surveyStyle.styleButton) {
                        surveyStyles.styleButton = styleButton
                    }
                    for (styleProgressBar in surveyStyle.styleProgressBar) {
                        surveyStyles.styleProgressBar = styleProgressBar
                    }
                    for (styleSection in surveyStyle.styleSection) {
                        surveyStyles.styleSection = styleSection
                    }
                    for (styleBackground in surveyStyle.styleBackground) {
                        surveyStyles.styleBackground = styleBackground
                    }
                    for (styleWorkingSpace in surveyStyle.styleWorkingSpace) {
                        surveyStyles.styleWorkingSpace = styleWorkingSpace
                    }
                    for (styleQuestion in surveyStyle.styleQuestion) {
                        surveyStyles.styleQuestion = styleQuestion
                    }
                    for (styleLogo in surveyStyle.styleLogo) {
                        surveyStyles.styleLogo = styleLogo
                    }
                    // Each style is added after all seven kinds have been applied.
                    surveyStylesList.add(surveyStyles)
                }
                it.survey.surveyStyles = surveyStylesList

                // Question groups receive their item lists by reference from the relation, then
                // replace the survey's surveyQuestionGroups.
                val surveyQuestionGroupsList: ArrayList<QuestionGroup> = ArrayList()
                for (questionGroup in it.surveyQuestionGroups) {
                    val questionssQuestionGroups = questionGroup.surveyQuestionGroups
                    questionssQuestionGroups.questionGroupItems =
                        questionGroup.questionGroupItems as MutableList<QuestionGroupItem>
                    surveyQuestionGroupsList.add(questionssQuestionGroups)
                }
                it.survey.surveyQuestionGroups = surveyQuestionGroupsList


                // Only one Sections object ends up on the survey. Each pass replaces
                // sectionsLocal, so the last relation row wins, and no rows at all give null.
                var sectionsLocal: Sections? = null
                // Every Sections row still has its section list rebuilt, even the ones later
                // replaced. Only the last one's work is kept.
                for (sections in it.sections) {
                    sectionsLocal = sections.sections
                    val sectionsList: ArrayList<Section> = ArrayList()
                    for (section in sections.section) {
                        val sect = section.section
                        // Section languages are attached by reference from the relation row.
                        sect.sectionLanguages = section.sectionLanguages as MutableList<SectionLanguage>
                        // Section backgrounds and logos follow the same last-row-wins rule as
                        // survey styles. Zero rows leave the field untouched.
                        for (ssb in section.sectionStyleBackground) {
                            sect.sectionStyleBackground = ssb
                        }
                        for (ssl in section.sectionStyleLogo) {
                            sect.sectionStyleLogo = ssl
                        }
                        sectionsList.add(sect)
                    }
                    // The safe call skips the assignment when the relation row carries a null
                    // Sections entity.
                    sectionsLocal?.sections = sectionsList
                }
                // Null when the relation held no Sections row at all.
                it.survey.sections = sectionsLocal

                // Wraps the relation that was just populated. flatMap acts here as a map and emits
                // the same object it received.
                Single.just(it)

            }

    /**
     * Empties the survey tables through their DAOs, synchronously on the calling thread. No
     * transaction is opened here, so a failure part way through leaves the earlier tables emptied
     * and the later ones intact.
     */
    fun deleteSurveys() {
        // Survey headers and surveys go first, then menu sets, input parameters, repository files,
        // languages, questions, sub-questions and their translations.
        getDatabase().surveysDao().deleteAll()
        getDatabase().surveyDao().deleteAll()
        getDatabase().menuSetItemsDao().deleteAll()
        getDatabase().menuSetItemDao().deleteAll()
        getDatabase().inputParametersDao().deleteAll()
        getDatabase().repositoryFilesDao().deleteAll()
        getDatabase().surveyLanguageDao().deleteAll()
        getDatabase().surveyQuestionDao().deleteAll()
        getDatabase().questionTranslationDao().deleteAll()
        getDatabase().subQuestionDao().deleteAll()
        getDatabase().subQuestionTranslationDao().deleteAll()

        // Closed answers, their translations and every notify table (definitions, PDA, email, SMS)
        // are cleared alongside the question comment and answer group tables.
        getDatabase().closedAnswerDao().deleteAll()
        getDatabase().translationDao().deleteAll()
        getDatabase().notifyDefDao().deleteAll()
        getDatabase().notifyPDADao().deleteAll()
        getDatabase().notifyEmailDao().deleteAll()
        getDatabase().notifySMSDao().deleteAll()
        getDatabase().questionCommentLanguageDao().deleteAll()
        getDatabase().questionClosedAnswerGroupDao().deleteAll()
        getDatabase().questionClosedAnswerGroupLanguageDao().deleteAll()

        // The style background and logo tables hold rows for survey styles and for sections alike,
        // because the insert path writes both into them. Clearing them here removes both kinds.
        getDatabase().surveyStyleDao().deleteAll()
        getDatabase().styleButtonDao().deleteAll()
        getDatabase().styleBackgroundDao().deleteAll()
        getDatabase().styleProgressBarDao().deleteAll()
        getDatabase().styleSectionDao().deleteAll()
        getDatabase().styleWorkingSpaceDao().deleteAll()
        getDatabase().styleQuestionDao().deleteAll()
        getDatabase().styleLogoDao().deleteAll()

        // Question groups and their items are cleared together.
        getDatabase().questionGroupDao().deleteAll()
        getDatabase().questionGroupItemDao().deleteAll()

        // Sections headers, sections and section languages are cleared in that sequence.
        getDatabase().sectionsDao().deleteAll()
        getDatabase().sectionDao().deleteAll()
        getDatabase().sectionLanguageDao().deleteAll()

        // External data source rows are cleared here as well, although nothing in this class
        // inserts them.
        getDatabase().externalDataSourceDao().deleteAll()
    }

    /**
     * Returns a Completable that does nothing until subscribed. No scheduler is applied here, so
     * the inserts run on whichever thread subscribes. A null list completes without writing
     * anything. All surveys are written inside one action with no explicit transaction, so an
     * exception part way through errors the Completable and leaves the rows already written in
     * place. getTrayDataDbId links every new Surveys row to the caller's tray data record.
     */
    fun insertSurveyToDatabase(surveys: ArrayList<SurveyObject>?, getTrayDataDbId: Long) = Completable.fromAction {
        // Surveys whose startDate is null are skipped entirely: no Surveys, Survey or child rows
        // are written for them.
        surveys?.forEach { surveyObject ->

            surveyObject?.startDate?.let {

                // One Surveys row per survey object. The row id returned here becomes the Survey's
                // surveysDbId.
                val surveysId = getDatabase().surveysDao().insert(
                    Surveys(
                        getTrayDataDbId = getTrayDataDbId
                    )
                )

                // The row id returned by this insert is the surveyDbId that every top-level child
                // below refers to, so it must come before them. The API's own id is stored
                // separately as apiId, and every other field is copied straight from the response.
                val surveyId = getDatabase().surveyDao().insert(
                    Survey(
                        surveysDbId = surveysId,
                        apiId = surveyObject?.id,
                        name = surveyObject?.name,
                        startDate = surveyObject?.startDate,
                        endDate = surveyObject?.endDate,
                        firstQuestionId = surveyObject?.firstQuestionId,
                        surveyMaxQuestionIndex = surveyObject?.surveyMaxQuestionIndex,
                        surveyLocationId = surveyObject?.surveyLocationId,
                        surveyStatus = surveyObject?.surveyStatus,
                        checklist = surveyObject?.isChecklist,
                        canBeSaved = surveyObject?.canBeSaved,
                        emenu = surveyObject?.isEMenu,
                        showPageList = surveyObject?.showPageList,
                        showHomeBtn = surveyObject?.showHomeBtn,
                        loopSurvey = surveyObject?.loopSurvey,
                        notifyTemplate = surveyObject?.notifyTemplate,
                        pagesRandom = surveyObject?.isPagesRnd,
                        randomPagesCount = surveyObject?.randomPagesCount,
                        multipleSurveysId = surveyObject?.multipleSurveysId,
                        alertsLanguageId = surveyObject?.alertsLanguageId,
                        auditMaxAllowedCriticalFails = surveyObject?.auditMaxAllowedCriticalFails,
                        showTimer = surveyObject?.showTimer,
                        inputParametersEnabled = surveyObject?.inputParametersEnabled,
                        headerReplacement = surveyObject?.headerReplacement
                    )
                )

                // Every menu set gets a MenuSetItems row whose returned id is discarded. Its items
                // are stored with surveyDbId and menuSetId only, so items are linked to their set
                // by menuSetId, not by the set's row id.
                surveyObject?.menuSetItemCollection?.let {
                    for (m in it) {
                        // A null entry in the collection still produces a MenuSetItems row, with a
                        // null menuSetId.
                        getDatabase().menuSetItemsDao().insert(
                            MenuSetItems(
                                surveyDbId = surveyId,
                                menuSetId = m?.menuSetId
                            )
                        )

                        m?.menuSetItems?.let {

                            for (mi in it) {

                                // Items without a logoINFFileId are never stored. Example: three
                                // items with logo file ids 12, null and 40 store two MenuSetItem
                                // rows.
                                if (mi?.logoINFFileId != null) {
                                    getDatabase().menuSetItemDao().insert(
                                        MenuSetItem(
                                            surveyDbId = surveyId,
                                            menuSetId = mi?.menuSetId,
                                            languageId = mi?.languageId,
                                            isVisible = mi?.isVisible,
                                            item = mi?.item,
                                            itemName = mi?.itemName,
                                            logoINFFileId = mi?.logoINFFileId,
                                            documentTemplateId = mi?.documentTemplateId,
                                            documentTemplateContentType = mi?.documentTemplateContentType,
                                            listOrder = mi?.listOrder,
                                            fileCategoryId = mi?.fileCategoryId

                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Input parameters are stored one row per entry under the survey's row id, with
                // the API id kept as apiId.
                surveyObject?.inputParameters?.let {
                    for (ip in it) {
                        getDatabase().inputParametersDao().insert(
                            InputParameters(
                                surveyDbId = surveyId,
                                apiId = ip?.id,
                                name = ip?.name,
                                allowEmpty = ip?.allowEmpty
                            )
                        )
                    }
                }

                // Repository files carry no survey id, so files from every survey share the table
                // and cannot be told apart by survey after insert.
                surveyObject?.repositoryFiles?.let {
                    for (ip in it) {
                        getDatabase().repositoryFilesDao().insert(
                            RepositoryFiles(
                                apiId = ip?.id,
                                name = ip?.name,
                                url = ip?.url,
                                categoryId = ip?.categoryId,
                                categoryName = ip?.categoryName
                            )
                        )
                    }
                }

                // Each language entry stores the survey's button and message texts for one
                // languageId, keyed by the survey's row id.
                surveyObject?.surveyLanguages?.let {
                    for (item in it) {
                        getDatabase().surveyLanguageDao().insert(
                            SurveyLanguage(
                                surveyDbId = surveyId,
                                apiId = item?.id,
                                languageId = item?.languageId,
                                backButtonText = item?.backButtonText,
                                nextButtonText = item?.nextButtonText,
                                endSurveyText = item?.endSurveyText,
                                backToSurveyText = item?.backToSurveyText,
                                takeSurveyAgainText = item?.takeSurveyAgainText,
                                homeButtonText = item?.homeButtonText,
                                loginText = item?.loginText,
                                passwordText = item?.passwordText,
                                registerText = item?.registerText,
                                signInText = item?.signInText,
                                validateButtonText = item?.validateButtonText,
                                redeemButtonText = item?.redeemButtonText,
                                voucherNotFoundText = item?.voucherNotFoundText,
                                voucherAlreadyRedeemedText = item?.voucherAlreadyRedeemedText,
                                voucherExpiredText = item?.voucherExpiredText,
                                voucherRedeemedText = item?.voucherRedeemedText
                            )
                        )
                    }
                }

                // Questions are deduplicated by questionId before any insert, keeping the first
                // occurrence in list order. Example: questionIds 5, 7, 5, null, null keep the
                // questions at positions 0, 1 and 3. A HashSet accepts null, so only the first
                // question with a null id survives.
                surveyObject?.surveyQuestions?.let { surveyQuestions ->

                    val includeInSurveyIds = HashSet<Int?>()

                    val uniqueQuestions = surveyQuestions.filter { question ->
                        val id = question.questionId
                        // The id is added only the first time it is seen, so the filter keeps
                        // state and relies on running once, in order, over the list.
                        if (id in includeInSurveyIds) false else {
                            includeInSurveyIds.add(id)
                            true
                        }
                    }

                    // Each unique question is written together with all its children before the
                    // next question starts.
                    for (b in uniqueQuestions) {
                        // The question's row id becomes the questionDbId for translations,
                        // sub-questions, closed answers, comments, answer groups and the email and
                        // SMS recipients below. Only the first promptDependSQIds entry is stored,
                        // and an empty or null list stores null.
                        val surveyQuestionId = getDatabase().surveyQuestionDao().insert(
                            SurveyQuestion(
                                surveyDbId = surveyId,
                                apiId = b.id,
                                email = b.email,
                                defaultGUI = b.defaultGUI,
                                numbered = b.isNumbered,
                                isRequired = b.isRequired,
                                sectionId = b.sectionID,
                                promptType = b.promptType,
                                photoLimit = b.photoLimit,
                                questionIndex = b.questionIndex,
                                questionNumber = b.questionNumber,
                                openTypeHeight = b.openTypeHeight,
                                questionTypeId = b.questionTypeId,
                                openTypeSize = b.openTypeSize,
                                afterFileName = b.afterFileName,
                                answerGroupGUI = b.answerGroupGUI,
                                isMultipleAnswer = b.isMultipleAnswer,
                                answerIsGraphic = b.answerIsGraphic,
                                defaultAnswerId = b.defaultAnswerId,
                                beforeFileName = b.beforeFileName,
                                tagValidationId = b.tagValidationId,
                                answerIsGrouped = b.answerIsGrouped,
                                answerGraphicGUI = b.answerGraphicGUI,
                                promptClearValue = b.promptClearValue,
                                closedAnswerWidth = b.closedAnswerWidth,
                                promptDisplayType = b.promptDisplayType,
                                promptImageWidth = b.promptImageWidth,
                                commentDefaultGUI = b.commentDefaultGUI,
                                promptDisplayPlace = b.promptDisplayPlace,
                                nextQuestionNumber = b.nextQuestionNumber,
                                answerIsRandomized = b.answerIsRandomized,
                                questionCommentType = b.questionCommentType,
                                questionCommentHeight = b.questionCommentHeight,
                                multipleAnswerWidth = b.multipleAnswerWidth,
                                nextSurveyQuestionId = b.nextSurveyQuestionId,
                                commentIsTickToOpen = b.commentIsTickToOpen,
                                multipleQuestionWidth = b.multipleQuestionWidth,
                                multipleAnswerLocation = b.multipleAnswerLocation,
                                defaultOpenAnswerText = b.defaultOpenAnswerText,
                                promptValidationTableId = b.promptValidationTableId,
                                answerIsWeighted = b.answerIsWeighted,
                                promptDependSQIds = b.promptDependSQIds?.firstOrNull(),
                                contentType = b.contentType,
                                closedAnswerGraphicWidth = b.closedAnswerGraphicWidth,
                                closedAnswerAlignment = b.closedAnswerAlignment,
                                hidden = b.isHidden,
                                formX = b.formX,
                                formKeepWithPrev = b.formKeepWithPrev,
                                formWidth = b.formWidth,
                                eMenu = b.isEMenu,
                                hasTask = b.hasTask,
                                loyaltyField = b.loyaltyField,
                                openAnswerMinValue = b.openAnswerMinValue,
                                openAnswerMaxValue = b.openAnswerMaxValue,
                                questionId = b.questionId,
                                textDescriptionCollapsedAtStartType = b.textDescriptionCollapsedAtStartType,
                                infExternalDataSourceId = b.infExternalDataSourceId,
                                isExternalDataSourceParam = b.isExternalDataSourceParam,
                                externalDataSourceUseCase = b.externalDataSourceUseCase,
                                parameterName = b.parameterName,
                                parameterDefaultValueType = b.parameterDefaultValueType,
                                loginCorrectNextSurveySectionId = b.loginCorrectNextSurveySectionId,
                                loginInvalidNextSurveySectionId = b.loginInvalidNextSurveySectionId
                            )
                        )

                        // One QuestionTranslation row per language entry, linked by the question's
                        // row id.
                        b.questionTranslations?.let {
                            for (c in it) {
                                getDatabase().questionTranslationDao().insert(
                                    QuestionTranslation(
                                        questionDbId = surveyQuestionId,
                                        languageId = c.languageId,
                                        text = c.text,
                                        htmlDescription = c.htmlDescription,
                                        detailedDescription = c.detailedDescription
                                    )
                                )
                            }
                        }

                        // Each sub-question is inserted first so that its returned row id can key
                        // its translations, which are written right after it.
                        b.subQuestions?.let {
                            for (sq in it) {
                                val subQuestionId = getDatabase().subQuestionDao().insert(
                                    SubQuestion(
                                        questionDbId = surveyQuestionId,
                                        apiId = sq.id,
                                        orderNo = sq.orderNo,
                                        isRequired = sq.isRequired,
                                        commentQuestionItem = sq.isCommentQuestionItem,
                                        questionItemId = sq.questionItemId,
                                        critical = sq.isCritical,
                                        factor = sq.factor
                                    )
                                )

                                // Sub-question translations link to subQuestionId, not to the
                                // question.
                                sq.subQuestionTranslations?.let {
                                    for (sqt in it) {
                                        getDatabase().subQuestionTranslationDao().insert(
                                            SubQuestionTranslation(
                                                subQuestionDbId = subQuestionId,
                                                languageId = sqt.languageId,
                                                text = sqt.text,
                                                detailedDescription = sqt.detailedDescription
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        // For each closed answer, the answer row, its translations and at most one
                        // notify definition with its children are written in that order.
                        b.closedAnswers?.let {
                            for (ca in it) {
                                // hasNotify is true when the notify definition has a non-null
                                // email list or a non-null SMS list, and only nullness is tested.
                                // Example: an empty email list with no SMS list gives true, while
                                // a definition with only PDA recipients gives false.
                                val closedAnswerId = getDatabase().closedAnswerDao().insert(
                                    ClosedAnswer(
                                        questionDbId = surveyQuestionId,
                                        apiId = ca.id,
                                        answerId = ca.answerId,
                                        orderNo = ca.orderNo,
                                        x = ca.x,
                                        y = ca.y,
                                        width = ca.width,
                                        height = ca.height,
                                        commentAnswer = ca.isCommentAnswer,
                                        weight = ca.weight,
                                        pictureFileName = ca.pictureFileName,
                                        emoticonFileName = ca.emoticonFileName,
                                        groupId = ca.groupId,
                                        nextSurveyQuestionId = ca.nextSurveyQuestionId,
                                        nextSectionId = ca.nextSectionId,
                                        hasNotify = ca.answerNotifies?.notifyEmail?.list !== null || ca.answerNotifies?.notifySMS?.list !== null,
                                        fsPictureFilename = ca.fsPictureFilename
                                    )
                                )

                                // Answer translations are keyed by the closed answer's row id, and
                                // null entries are stored with null fields.
                                ca.translations?.let {
                                    for (ct in it) {
                                        getDatabase().translationDao().insert(
                                            Translation(
                                                closedAnswerDbId = closedAnswerId,
                                                languageId = ct?.languageId,
                                                name = ct?.name,
                                                description = ct?.description
                                            )
                                        )
                                    }
                                }

                                // Writes at most one AnswerNotify row per closed answer. It goes
                                // in before its children because item ids and recipients all need
                                // its row id.
                                ca.answerNotifies?.let {
                                    val answerNotifyId = getDatabase().notifyDefDao().insert(
                                        AnswerNotify(
                                            closedAnswerDbId = closedAnswerId,

                                            template = it.template
                                        )
                                    )

                                    // Each item id is converted to Long and stored as its own
                                    // SurveyQuestionItemId row keyed by the notify row id.
                                    // getSurveyById reassembles them by that key.
                                    it.surveyQuestionItemIds?.let { sqii ->
                                        sqii.forEach { id ->
                                            getDatabase().surveyQuestionItemIdDao().insert(
                                                SurveyQuestionItemId(
                                                    answerNotifyDbId = answerNotifyId,
                                                    surveyQuestionItemId = id.toLong()
                                                )
                                            )
                                        }

                                    }

                                    // PDA rows store only the pager number and the notify row id,
                                    // with no question id.
                                    it.notifyPDA?.list?.let {
                                        for (n in it) {
                                            getDatabase().notifyPDADao().insert(
                                                NotifyPDA(
                                                    answerNotifyDbId = answerNotifyId,
                                                    pagerno = n?.pagerno
                                                )
                                            )
                                        }
                                    }

                                    // Email recipients carry both the notify row id and the
                                    // question's row id.
                                    it.notifyEmail?.list?.let {
                                        for (n in it) {
                                            getDatabase().notifyEmailDao().insert(
                                                NotifyEmail(
                                                    answerNotifyDbId = answerNotifyId,
                                                    questionDbId = surveyQuestionId,
                                                    email = n?.email
                                                )
                                            )
                                        }
                                    }

                                    // SMS recipients carry the same two ids as email recipients,
                                    // plus the phone number.
                                    it.notifySMS?.list?.let {
                                        for (n in it) {
                                            getDatabase().notifySMSDao().insert(
                                                NotifySMS(
                                                    answerNotifyDbId = answerNotifyId,
                                                    questionDbId = surveyQuestionId,
                                                    phoneNo = n?.phoneNo
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // The response's questionComments are stored as QuestionCommentLanguage
                        // rows, one per language, under the question's row id.
                        b.questionComments?.let {
                            for (qco in it) {
                                getDatabase().questionCommentLanguageDao().insert(
                                    QuestionCommentLanguage(
                                        questionDbId = surveyQuestionId,
                                        text = qco.text,
                                        languageId = qco.languageId
                                    )
                                )
                            }
                        }

                        // Each answer group is inserted first, and its returned row id keys the
                        // group's language rows.
                        b.answerGroups?.let {
                            for (qcag in it) {
                                val questionClosedAnswerGroupId =
                                    getDatabase().questionClosedAnswerGroupDao().insert(
                                        QuestionClosedAnswerGroup(
                                            questionDbId = surveyQuestionId,
                                            apiId = qcag.id,
                                            name = qcag.name,
                                            color = qcag.color
                                        )
                                    )

                                // Group translations keep their own API id along with text and
                                // languageId.
                                qcag.translations?.let {
                                    for (t in it) {
                                        getDatabase().questionClosedAnswerGroupLanguageDao().insert(
                                            QuestionClosedAnswerGroupLanguage(
                                                questionClosedAnswerGroupDbId = questionClosedAnswerGroupId,
                                                apiId = t.id,
                                                text = t.text,
                                                languageId = t.languageId
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Each style object yields one SurveyStyle row and at most one row for each of the
                // seven style kinds, all keyed by that row id. getSurveyById folds them back onto
                // the SurveyStyle.
                surveyObject?.surveyStyles?.let {
                    for (s in it) {
                        val surveyStyleId = getDatabase().surveyStyleDao().insert(
                            SurveyStyle(
                                surveyDbId = surveyId,
                                apiId = s.id,
                                orientation = s.orientation
                            )
                        )

                        // Button style settings, written only when the response includes them.
                        s.styleButton?.let {
                            getDatabase().styleButtonDao().insert(
                                StyleButton(
                                    surveyStyleDbId = surveyStyleId,
                                    location = it.location,
                                    layout = it.layout,
                                    heightP = it.heightP,
                                    buttonFont = it.buttonFont,
                                    paddingWidth = it.paddingWidth,
                                    paddingHeight = it.paddingHeight,
                                    pageListButtonWidth = it.pageListButtonWidth,
                                    pageListButtonPaddingHeight = it.pageListButtonPaddingHeight,
                                    backgroundColor = it.backgroundColor,
                                    textColor = it.textColor,
                                    backgroundPicture = it.backgroundPicture,
                                    freezeButtons = it.freezeButtons
                                )
                            )
                        }


                        // Progress bar style, with a null block skipped.
                        s.styleProgressBar?.let {
                            getDatabase().styleProgressBarDao().insert(
                                StyleProgressBar(
                                    surveyStyleDbId = surveyStyleId,
                                    isVisible = it.isVisible,
                                    layout = it.layout,
                                    heightP = it.heightP,
                                    width = it.width,
                                    backgroundColor = it.backgroundColor,
                                    barColor = it.barColor,
                                    fontColor = it.fontColor,
                                    font = it.font,
                                    frameColor = it.frameColor
                                )
                            )
                        }

                        // Section header style for the whole survey, different from the
                        // per-section backgrounds and logos written further down.
                        s.styleSection?.let {
                            getDatabase().styleSectionDao().insert(
                                StyleSection(
                                    surveyStyleDbId = surveyStyleId,
                                    height = it.height,
                                    font = it.font,
                                    isVisible = it.isVisible,
                                    fontSizeP = it.fontSizeP,
                                    textColor = it.textColor,
                                    textAlign = it.textAlign,
                                    backgroundColor = it.backgroundColor,
                                    freezeScrolling = it.freezeScrolling
                                )
                            )
                        }

                        // Survey-level background. Section backgrounds share this table but use
                        // sectionDbId instead.
                        s.styleBackground?.let {
                            getDatabase().styleBackgroundDao().insert(
                                StyleBackground(
                                    surveyStyleDbId = surveyStyleId,
                                    type = it.type,
                                    picture = it.picture,
                                    solidColor = it.solidColor,
                                    pictureLayout = it.pictureLayout
                                )
                            )
                        }

                        // Working area rectangle and appearance, keyed by the style row id.
                        s.styleWorkingSpace?.let {
                            getDatabase().styleWorkingSpaceDao().insert(
                                StyleWorkingSpace(
                                    surveyStyleDbId = surveyStyleId,
                                    upperLeftX = it.upperLeftX,
                                    upperLeftY = it.upperLeftY,
                                    lowerRightX = it.lowerRightX,
                                    lowerRightY = it.lowerRightY,
                                    backgroundColor = it.backgroundColor,
                                    transparency = it.transparency,
                                    roundedEdges = it.roundedEdges,
                                    questionNumbering = it.questionNumbering,
                                    subquestionNumbering = it.subquestionNumbering
                                )
                            )
                        }

                        // Question, answer, error and button text styling, stored as one row per
                        // survey style.
                        s.styleQuestion?.let {
                            getDatabase().styleQuestionDao().insert(
                                StyleQuestion(
                                    surveyStyleDbId = surveyStyleId,
                                    errorFont = it.errorFont,
                                    answerFont = it.answerFont,
                                    buttonLayout = it.buttonLayout,
                                    questionFont = it.questionFont,
                                    answerSpacingP = it.answerSpacingP,
                                    errorFontColor = it.errorFontColor,
                                    errorFontSizeP = it.errorFontSizeP,
                                    answerGroupFont = it.answerGroupFont,
                                    answerFontColor = it.answerFontColor,
                                    buttonTextColor = it.buttonTextColor,
                                    answerFontSizeP = it.answerFontSizeP,
                                    questionSpacingP = it.questionSpacingP,
                                    answerMarginLeft = it.answerMarginLeft,
                                    questionFontColor = it.questionFontColor,
                                    questionFontSizeP = it.questionFontSizeP,
                                    answerGroupTextAlign = it.answerGroupTextAlign,
                                    subquestionTextAlign = it.subquestionTextAlign,
                                    buttonBackgroundColor = it.buttonBackgroundColor,
                                    answerGroupFontSizeP = it.answerGroupFontSizeP,
                                    buttonTextColorSelected = it.buttonTextColorSelected,
                                    buttonBackgroundColorSelected = it.buttonBackgroundColorSelected,
                                    eMenuDescFont = it.eMenuDescFont,
                                    eMenuDescFontSizeP = it.eMenuDescFontSizeP,
                                    eMenuDescFontColor = it.eMenuDescFontColor,
                                    answerGraphicTransparency = it.answerGraphicTransparency
                                )
                            )
                        }

                        // Survey-level logo. Section logos share this table and are keyed by
                        // sectionDbId.
                        s.styleLogo?.let {
                            getDatabase().styleLogoDao().insert(
                                StyleLogo(
                                    surveyStyleDbId = surveyStyleId,
                                    logo = it.logo,
                                    upperLeftX = it.upperLeftX,
                                    upperLeftY = it.upperLeftY,
                                    lowerRightX = it.lowerRightX,
                                    lowerRightY = it.lowerRightY,
                                    isVisible = it.isVisible
                                )
                            )
                        }
                    }
                }

                // Each question group is inserted first, and its returned row id keys its items.
                surveyObject?.surveyQuestionGroups?.let {
                    for (sqg in it) {
                        val questionGroupId = getDatabase().questionGroupDao().insert(
                            QuestionGroup(
                                surveyDbId = surveyId,
                                apiId = sqg.id,
                                type = sqg.type
                            )
                        )

                        // Items keep the API surveyQuestionId rather than a local question row id.
                        sqg.surveyQuestionGroupItems?.let {
                            for (sqgi in it) {
                                getDatabase().questionGroupItemDao().insert(
                                    QuestionGroupItem(
                                        surveyQuestionGroupDbId = questionGroupId,
                                        apiId = sqgi.id,
                                        type = sqgi.type,
                                        surveyQuestionId = sqgi.surveyQuestionId
                                    )
                                )
                            }
                        }
                    }
                }

                //section
                val sections = surveyObject?.sections
                // A Sections row is written for every stored survey, even when the response has no
                // sections. In that case modified is null, no Section rows follow, and
                // getSurveyById later attaches this row with an empty sections list.
                val sectionId = getDatabase().sectionsDao().insert(
                    Sections(
                        surveyDbId = surveyId,
                        modified = sections?.isModified
                    )
                )

                // Each section is keyed by the Sections row id just inserted.
                sections?.list?.let {
                    for (s in it) {
                        // random falls back to 0 when the response omits it. nextSectionId is
                        // filled from the section's nextQuestionId.
                        val section = getDatabase().sectionDao().insert(
                            Section(
                                sectionsDbId = sectionId,
                                apiId = s.id,
                                url = s.url,
                                fileName = s.fileName,
                                fileWidth = s.fileWidth,
                                numbered = s.isNumbered,
                                autoConfirm = s.isAutoConfirm,
                                type = s.type,
                                fileTopMargin = s.fileTopMargin,
                                specialStyleDefinition = s.isSpecialStyleDefinition,
                                beforeFileName = s.beforeFileName,
                                afterFileName = s.afterFileName,
                                orderNo = s.orderNo,
                                nextSectionId = s.nextQuestionId,
                                hidden = s.isHidden,
                                random = s.isRandom ?: 0,
                                menuSetId = s.menuSetId
                            )
                        )

                        // Section translations are keyed by the section's returned row id, and
                        // null entries are stored with null fields.
                        s.sectionTranslation?.let {
                            for (st in it) {
                                getDatabase().sectionLanguageDao().insert(
                                    SectionLanguage(
                                        sectionDbId = section,
                                        languageId = st?.languageId,
                                        name = st?.name,
                                        message = st?.message
                                    )
                                )
                            }
                        }

                        // Section backgrounds go into the same table as survey style backgrounds,
                        // keyed by sectionDbId instead of surveyStyleDbId.
                        s.sectionStyleBackground?.let {
                            getDatabase().styleBackgroundDao().insert(
                                StyleBackground(
                                    sectionDbId = section,
                                    type = it.type,
                                    picture = it.picture,
                                    solidColor = it.solidColor,
                                    pictureLayout = it.pictureLayout
                                )
                            )
                        }

                        // Section logos share the style logo table on the same terms, keyed by
                        // sectionDbId.
                        s.sectionStyleLogo?.let {
                            getDatabase().styleLogoDao().insert(
                                StyleLogo(
                                    sectionDbId = section,
                                    logo = it.logo,
                                    upperLeftX = it.upperLeftX,
                                    upperLeftY = it.upperLeftY,
                                    lowerRightX = it.lowerRightX,
                                    lowerRightY = it.lowerRightY,
                                    isVisible = it.isVisible
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
