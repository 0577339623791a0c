/*
 * Reads the countries raw resource into an okio buffer, closing the stream, then parses it as
 * UTF-8 JSON and returns the array under "countries".
 */
package net.cyritro.campusdigitalservices.domain.utils

import android.content.Context

import java.nio.charset.StandardCharsets

import net.cyritro.campusdigitalservices.R

import okio.Buffer
import okio.buffer
import okio.source

import org.json.JSONArray
import org.json.JSONObject

object Countries {

    private const val COUNTRIES = "countries"
    fun getCountriesFromJson(context: Context): JSONArray {
        val configData = Buffer()
        context.resources.openRawResource(R.raw.countries)
            .source().buffer()
            .use { it.readAll(configData) }

        // Throws JSONException if the text is not an object holding that array.
        return JSONObject(configData.readString(StandardCharsets.UTF_8)).getJSONArray(COUNTRIES)
    }
}
