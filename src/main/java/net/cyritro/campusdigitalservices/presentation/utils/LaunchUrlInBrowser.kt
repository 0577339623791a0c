/*
 * Opens a URL through the system app chooser, which wraps an ACTION_VIEW intent for the parsed
 * address.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

internal object LaunchUrlInBrowser {

    fun launch(url: String, context: Context) {
        val urlIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val launchIntent = Intent.createChooser(urlIntent, "")
            .apply {
                // NEW_TASK lets startActivity succeed when the given context is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        context.startActivity(launchIntent)
    }

}
