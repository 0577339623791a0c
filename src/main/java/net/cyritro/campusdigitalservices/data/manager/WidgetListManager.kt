/*
 * Keeps an in-memory list of WidgetsData that is loaded from an encrypted shared-preferences entry
 * holding a JSON array, and looks entries up by key. The companion holds the single instance only
 * through a WeakReference, so after it is garbage-collected the next getReadInstance builds a
 * fresh manager and reads storage again. Saving updates the cached list first, then writes the
 * same list to storage.
 */
package net.cyritro.campusdigitalservices.data.manager

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d
import org.json.JSONArray
import org.json.JSONException
import app.network.EncryptedPrefs
import java.lang.ref.WeakReference

class WidgetListManager {

    private var widgetList: MutableList<WidgetsData> = mutableListOf()

    private fun readWidgetListFromShared(context: Context) {
        val widgetListString = EncryptedPrefs.getEncryptedPrefs(context, SHARED_PREFERENCES_WIDGET_LIST)
            .getString(WIDGET_LIST, null)
        // A missing or blank entry leaves the list empty without error.
        if (widgetListString != null && widgetListString.isNotBlank()) {
            try {
                val jsonArray = JSONArray(widgetListString)
                // Clearing happens only after the outer array parsed, so a malformed string leaves
                // the current contents untouched.
                widgetList.clear()
                for (i in 0 until jsonArray.length()) {
                    val wdJson = jsonArray.getJSONObject(i)
                    val widgetData =
                        Gson().fromJson(wdJson.toString(), WidgetsData::class.java)
                    this.widgetList.add(widgetData)
                }
            } catch (jsonException: JSONException) {
               // This exception propagates out of getReadInstance before sInstance is assigned, so
               // nothing is cached and the next call retries; other failures are only logged and
               // keep any entries already added.
               throw ServicesConfigurationManager.InvalidConfigurationException(
                    "Unable to parse configuration: ${jsonException.message}"
                )
            } catch (e: Exception) {
                LogCat.d(TAG, e.message ?: e.toString())
            }
        }
    }

    fun getWidgetDataWithKey(widgetKey: String): WidgetsData? {
        // With duplicate keys the earliest entry wins; an unknown key gives null.
        return widgetList.firstOrNull {
            it.key == widgetKey
        }
    }

    fun setWidgetList(widgetList: List<WidgetsData>) {
        this.widgetList.clear()
        this.widgetList.addAll(widgetList)
    }

    companion object {
        private const val SHARED_PREFERENCES_WIDGET_LIST = "campus_digital_service_widget_list"
        private const val WIDGET_LIST = "widget_list"
        private val TAG = WidgetListManager::class.simpleName

        @SuppressLint("StaticFieldLeak")
        private var sInstance = WeakReference<WidgetListManager?>(null)

        fun getReadInstance(context: Context): WidgetListManager {
            val instanceVal = sInstance.get()
            // A collected reference yields null here, which triggers a reload from storage.
            return if (instanceVal != null) instanceVal
            else {
                val widgetManager = WidgetListManager()
                widgetManager.readWidgetListFromShared(context)
                sInstance = WeakReference(widgetManager)
                widgetManager
            }
        }

        fun saveWidgetListToSharedPre(context: Context, widgetList: List<WidgetsData>) {
            // If no instance is alive, a new one is created holding the saved list, so it is not
            // read back from storage.
            sInstance.get()?.setWidgetList(widgetList) ?: run {
                val widgetManager = WidgetListManager()
                widgetManager.setWidgetList(widgetList)
                sInstance = WeakReference(widgetManager)
            }
            EncryptedPrefs.writeObject(
                WIDGET_LIST,
                context,
                SHARED_PREFERENCES_WIDGET_LIST,
                widgetList
            )
        }
    }
}
