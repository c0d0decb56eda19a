/*
 * Converts a raw string into a Spanned once, at construction. Unstyled text is kept literally,
 * while styled text is parsed as HTML with a custom tag handler. get() returns the trimmed plain
 * text.
 */
package com.brabelia.mobilesdk.ui.questions

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import app.richtext.HtmlTagHandler
import com.brabelia.mobilesdk.utils.HtmlParser
import util.TextUtils

class QuestionText @JvmOverloads constructor(rawText: String, val hasStyle: Boolean = true) {
	fun get(): String = cachedSpan.toString().trim()

	private val cachedSpan: Spanned
	val spanned: Spanned get() = cachedSpan

	init {
		cachedSpan =
			when {
				!hasStyle -> SpannedString(rawText)
				else -> {
					// The text is wrapped in a dummy root tag before it is parsed
					val html = TextUtils.wrap("<dummy>", rawText, "</dummy>")
					// API 24 and later needs the overload with a mode flag. Older versions use the
					// form without it.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						Html.fromHtml(
							html,
							Html.FROM_HTML_MODE_LEGACY,
							null,
							HtmlParser(HtmlTagHandler())
						)
					} else {
						Html.fromHtml(html, null, HtmlParser(HtmlTagHandler()))
					}
				}
			}
	}

	/**
	 * Because get() trims, text made only of whitespace or tags counts as empty.
	 */
	val isEmpty: Boolean get() = this.get().isEmpty()
}
