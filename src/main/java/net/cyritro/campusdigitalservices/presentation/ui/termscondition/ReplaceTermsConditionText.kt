/*
 * Builds styled link text for terms-and-conditions copy by replacing placeholder tokens with
 * localized labels. replacePrivacyPolicy parses HTML into a SpannableStringBuilder and returns it.
 * replaceLegalNotice extends an existing builder, so the two can be chained on the same text. Each
 * replaced occurrence gets a clickable span that calls the given navigation callback, plus a color
 * span.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import net.cyritro.campusdigitalservices.R

object ReplaceTermsConditionText {

    private const val LEGAL_NOTICE_SPANNED_TEXT = "{{legalNotice}}"
    private const val PRIVACY_POLICY_SPANNED_TEXT = "{{privacyPolicy}}"

    /**
     * Replace the '{{legalNotice}}' in the string provided with the text, styling it
     * and adding click action.
     *
     * This function handle multiple presence of the defined text.
     */
    fun SpannableStringBuilder.replaceLegalNotice(
        context: Context,
        navigation: () -> Unit
    ): Spanned = apply {
        // Example: the token is 15 characters long. If it starts at 10 and the label is 12
        // characters, the label fills 10 to 22 and the next search starts at 22, so text that was
        // just inserted is never searched again. If no token is found, the builder is returned
        // unchanged.
        var start = indexOf(LEGAL_NOTICE_SPANNED_TEXT, 0)
        val legalNotice = context.getString(R.string.campus_services_legal_condition_submenu_legal_notice)

        while (start >= 0) {
            replace(start, start + LEGAL_NOTICE_SPANNED_TEXT.length, legalNotice)
            applySpan(
                createClickableSpan(navigation), this,
                start, start + legalNotice.length, context
            )
            start = indexOf(LEGAL_NOTICE_SPANNED_TEXT, start + legalNotice.length)
        }

    }


    /**
     * Replace the '{{privacyPolicy}}' in the string provided with the text, styling it
     * and adding click action.
     *
     * This function handle multiple presence of the defined text.
     */
    fun replacePrivacyPolicy(
        htmlText: String,
        context: Context,
        navigation: () -> Unit
    ): SpannableStringBuilder {
        val spannable = createSpannableStringBuilder(htmlText)
        var start = spannable.indexOf(PRIVACY_POLICY_SPANNED_TEXT, 0)
        val privacy = context.getString(R.string.campus_services_tc_text_privacy)

        while (start >= 0) {
            // The end index is computed before the replace call, since replace changes the length
            // of the builder.
            spannable.replace(start, start + PRIVACY_POLICY_SPANNED_TEXT.length, privacy)
            applySpan(
                createClickableSpan(navigation), spannable,
                start, start + privacy.length, context
            )
            // The search resumes after the inserted label. With no token at all, the parsed HTML
            // is returned without spans.
            start = spannable.indexOf(PRIVACY_POLICY_SPANNED_TEXT, start + privacy.length)
        }

        return spannable
    }

    /**
     * Creates a clickable span.
     */
    private fun createClickableSpan(navigation: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            /**
             * Each occurrence gets its own span object, but all of them call the same callback.
             */
            override fun onClick(widget: View) = navigation()
        }
    }

    /**
     * Apply the desired styling to the word.
     */
    private fun applySpan(
        span: ClickableSpan,
        spannable: SpannableStringBuilder,
        start: Int,
        end: Int,
        context: Context
    ) {

        spannable.apply {
            // INCLUSIVE_INCLUSIVE means text inserted later at either edge of the range also
            // becomes part of the link and the color.
            setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.textPrimaryColorCampus)
                ),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun createSpannableStringBuilder(htmlText: String): SpannableStringBuilder {
        val spanned = textHtmlToSpanned(htmlText)

        return SpannableStringBuilder(spanned)
    }

    private fun textHtmlToSpanned(htmlText: String): Spanned {

        // COMPACT mode separates block-level elements with a single line break.
        return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT)
    }
}
