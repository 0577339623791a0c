/*
 * Shows a platform `AlertDialog` with a bold black custom title, a message and a single positive
 * button, with all texts taken from string resources. Pressing the button calls
 * `positiveButtonClicker`, which defaults to doing nothing. The dialog then closes as the
 * platform's default behaviour.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import net.cyritro.campusdigitalservices.R

object DialogShowMinor {
    fun showMinorError(
        context: Context,
        positiveButtonClicker: () -> Unit = { }
    ) {
        val title = TextView(context).apply {
            setText(R.string.campus_services_error_under_age_title)
            // These paddings are raw pixels, not dp, so the spacing varies with screen density.
            setPadding(50, 30, 30, 20)
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.BLACK)
            // `setTextSize(float)` uses sp units, so the title follows the user's font scale.
            setTextSize(18f)
        }

        val builder = AlertDialog.Builder(context).apply {
            setMessage(context.getString(R.string.campus_services_error_under_age_text))
            setPositiveButton(
                context.getString(R.string.campus_services_error_under_age_button)
            ) { _, _ -> positiveButtonClicker() }
            setCustomTitle(title)
        }

        // `show()` creates and displays the dialog. The returned `AlertDialog` is not kept, so
        // callers cannot dismiss it from code.
        builder.show()
    }
}
