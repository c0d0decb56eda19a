/*
 * Builds the display model for one survey page from the engine state. The first constructor serves
 * question pages: it maps the visible ids to question view objects, and the answer-taking ones
 * share one AnswerStore. The second constructor serves system pages: it has no questions and
 * resolves its title and text from built-in texts, falling back to the page's own content. The
 * navigation flags come from the NavResult. changedData exposes whatever the questions stored.
 */
package com.brabelia.mobilesdk.ui

import app.answers.AnswerStore
import app.survey2.SurveyMessage
import com.brabelia.mobilesdk.surveyengine.ItemType
import com.brabelia.mobilesdk.surveyengine.NavResult
import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import com.brabelia.mobilesdk.ui.questions.InfoQuestion
import com.brabelia.mobilesdk.ui.questions.MultiQuestion
import com.brabelia.mobilesdk.ui.questions.NotSupportedQuestion
import com.brabelia.mobilesdk.ui.questions.NumericQuestion
import com.brabelia.mobilesdk.ui.questions.Question
import com.brabelia.mobilesdk.ui.questions.QuestionText
import com.brabelia.mobilesdk.ui.questions.SingleQuestion
import com.brabelia.mobilesdk.ui.questions.TextQuestion
import java.util.Locale
import survey.engine.SurveyState
import survey.nodes.ConditionalContentNode
import survey.nodes.NavigationNode
import survey.nodes.QuestionDefinition
import survey.nodes.QuestionNode
import survey.nodes.SurveyNode
import survey.nodes.TypedNode
import util.toPlainString

class SurveyPage {
	/**
	 * This reads through to the store on every access, so it reflects answers written by the
	 * questions after construction.
	 */
	internal val changedData: Map<String, QuestionPageData>
		get() = surveyPageDataStore.pageData

	/**
	 * The store is initialized before either constructor body runs. createQuestion then hands this
	 * single instance to each question it builds.
	 */
	private val surveyPageDataStore = AnswerStore()
	private val questionItems : Map<String, SurveyNode>
	private val navigationType: NavResult
	private val questionErrors: Map<String, List<SurveyMessage>>

	var title: QuestionText
	var text: QuestionText? = null

	constructor(
		engineContext: SurveyState, questionPageItem: NavigationNode, visibleQuestionIds: List<String>,
		questionItems: Map<String, SurveyNode>, navigationType: NavResult, questionErrors: Map<String, List<SurveyMessage>>
	) {
		this.questionItems = questionItems
		this.navigationType = navigationType
		this.questionErrors = questionErrors

		this.pageItem = questionPageItem
		this.title = QuestionText(
			toPlainString(
				questionPageItem.title, engineContext.scriptState, engineContext.maxPageIndex
			), false
		)

		this.forwardText = engineContext.logState.text("WI_NEXT")
		this.backwardText = engineContext.logState.text("WI_BACK")
		this.okText = engineContext.logState.text("WI_OK")

		// Ids with no entry in questionItems are dropped, and the order follows
		// visibleQuestionIds. For example, visible [a, b, c] with only a and c known yields two
		// questions. A question with no errors gets an empty list.
		questions = visibleQuestionIds
			.mapNotNull { qid -> questionItems[qid]?.let { questionItem -> qid to questionItem } }
			.map { (qid, questionItem) ->
				when(questionItem) {
					is ConditionalContentNode -> InfoQuestion(engineContext, questionItem)
					is QuestionDefinition -> createQuestion(engineContext, this.surveyPageDataStore, questionItem, questionErrors[qid] ?: mutableListOf())
					else -> NotSupportedQuestion(questionItem)
				}
			}
			.toList()
	}

	/**
	 * System pages get no questions and NONE navigation, so showBackward, showForward and showOk
	 * are all false.
	 */
	constructor(engineContext: SurveyState, systemPageItem: QuestionNode) {
		questionItems =  mapOf()
		navigationType = NavResult.NONE
		questionErrors = mapOf()

		pageItem = systemPageItem
		questions = listOf()

		// This is a placeholder that setSystemResources overwrites before the constructor returns.
		title = QuestionText("", true)

		forwardText = engineContext.logState.text("WI_NEXT")
		backwardText = engineContext.logState.text("WI_BACK")
		okText = engineContext.logState.text("WI_OK")

		setSystemResources(engineContext, systemPageItem)
	}

	// Uses the built-in texts for known system pages, otherwise falls back to the page's own title and text
	private fun setSystemResources(engineContext: SurveyState, systemPageItem: QuestionNode): Unit {
		var title: String = ""
		var text: String = ""

		// The id is lowercased first, so the match ignores case. An id outside these seven leaves
		// title and text empty, which triggers the fallbacks below.
		when(systemPageItem.questionId.lowercase(Locale.getDefault())){
			"internal_survey_closed" -> {
				title = engineContext.logState.text("WI_TERMINATED_TITLE")
				text = engineContext.logState.text("WI_TERMINATED_TEXT")
			}
			"internal_respondent_rejected" -> {
				title = engineContext.logState.text("WI_REJECTED_TITLE")
				text = engineContext.logState.text("WI_REJECTED_TEXT")
			}
			"internal_internal_error" -> {
				title = engineContext.logState.text("WI_INT_ERROR_TITLE")
				text = engineContext.logState.text("WI_INT_ERROR_TEXT")
			}
			"internal_finished" -> {
				title = engineContext.logState.text("WI_FINISHED_TITLE")
				text = engineContext.logState.text("WI_FINISHED_TEXT")
			}
			"internal_empty" -> {
				title = engineContext.logState.text("WI_PREVIEW_EMPTY_TITLE")
				text = engineContext.logState.text("WI_PREVIEW_EMPTY_TEXT")
			}
			"internal_in_service" -> {
				title = engineContext.logState.text("WI_IN_SERVICE_TITLE")
				text = engineContext.logState.text("WI_IN_SERVICE_TEXT")
			}
			"internal_request_has_expired" -> {
				title = engineContext.logState.text("WI_REQUEST_EXPIRED_TITLE")
				text = engineContext.logState.text("WI_REQUEST_EXPIRED_TEXT")
			}
		}
		// The fallback order is: the built-in text, then the page title rendered with
		// maxPageIndex, then the title rendered with the lang of its first entry. The last step is
		// taken only if the title list is non-empty.
		if (title.isEmpty())
			title = toPlainString(systemPageItem.title, engineContext.scriptState, engineContext.maxPageIndex)
		if (title.isEmpty()) {
			val itemTitle = systemPageItem.title.firstOrNull()
			if (itemTitle != null)
				title = toPlainString(systemPageItem.title, engineContext.scriptState, itemTitle.lang)
		}
		if (text.isEmpty()) {
			text = toPlainString(systemPageItem.text, engineContext.scriptState, engineContext.maxPageIndex)
		}
		if (text.isEmpty()) {
			val itemTitle = systemPageItem.text.firstOrNull()

			if (itemTitle != null)
				text = toPlainString(systemPageItem.text, engineContext.scriptState, itemTitle.lang)
		}
		// Both are marked styled, so QuestionText parses them as HTML.
		this.title = QuestionText(title, true)
		this.text = QuestionText(text, true)
	}

	private val pageItem: TypedNode

	val forwardText: String
	val backwardText: String
	val okText: String

	private fun createQuestion(engineContext: SurveyState, surveyPageDataStore: AnswerStore, questionItem: QuestionDefinition, errors: List<SurveyMessage>): Question {
		// Item types other than these four produce a NotSupportedQuestion rather than failing.
		return when (questionItem.itemType) {
			ItemType.SINGLE -> SingleQuestion(engineContext, surveyPageDataStore, questionItem, errors)
			ItemType.MULTI -> MultiQuestion(engineContext, surveyPageDataStore, questionItem, errors)
			ItemType.NUMERIC -> NumericQuestion(engineContext, surveyPageDataStore, questionItem, errors)
			ItemType.OPEN_TEXT -> TextQuestion(engineContext, surveyPageDataStore, questionItem, errors)
			else -> NotSupportedQuestion(questionItem)
		}
	}

	val questions: List<Question>

	/**
	 * Only BI_DIR shows the back button, while BI_DIR or FWD shows forward. OK shows only the OK
	 * button, and NONE shows none.
	 */
	val showBackward: Boolean get() = navigationType == NavResult.BI_DIR
	val showForward: Boolean get() = navigationType == NavResult.BI_DIR || navigationType == NavResult.FWD
	val showOk: Boolean get() = navigationType == NavResult.OK
}
