/*
 * Stores and loads values in a SharedPreferences file encrypted under an AES-256 master key, and
 * falls back to the plain file of the same name when encryption cannot be set up.
 * getEncryptedPrefs is the one way to open the file, and readObject and writeAll each open it
 * again on every call. On write, objects become Gson JSON strings. On read, they are parsed back.
 * writeObject and writeMap both go through writeAll, which serialises writers on this object's
 * monitor.
 */
package app.network

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import org.json.JSONException
import org.json.JSONObject
import okio.Buffer
import okio.buffer
import okio.source

object EncryptedPrefs {

    val TAG: String? = EncryptedPrefs::class.simpleName

    @Throws(GeneralSecurityException::class, IOException::class)
    private fun createEncryptedPrefs(
            masterKey: MasterKey,
            context: Context,
            sharedPreferencesKey: String
    ): SharedPreferences =
            EncryptedSharedPreferences.create(
                    context,
                    sharedPreferencesKey,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

    /**
     * Wipes every key through the plain SharedPreferences of that name, which is the file the
     * encrypted prefs store into, so encrypted entries go too; commit writes synchronously and
     * returns whether the write succeeded.
     */
    fun clearPrefs(context: Context, sharedPreferencesKey: String): Boolean =
            context
                    .getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .commit()

    /**
     * Only an InvalidProtocolBufferException leads to the wipe-and-retry path; any other security
     * or I/O error from the first attempt propagates to the caller.
     */
    fun getEncryptedPrefs(context: Context, sharedPreferencesKey: String): SharedPreferences {
        val masterKey = MasterKey
                .Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        var encryptedPrefs: SharedPreferences? = null

        try {
            encryptedPrefs = createEncryptedPrefs(masterKey, context, sharedPreferencesKey)
        } catch (e1: InvalidProtocolBufferException) {
            // On an InvalidProtocolBufferException the stored file is wiped and creation is tried
            // once more, so its existing data is lost.
            clearPrefs(context, sharedPreferencesKey)

            try {
                encryptedPrefs = createEncryptedPrefs(masterKey, context, sharedPreferencesKey)
            } catch (e2: Exception) {
                // If the retry also fails, the file is wiped again and encryptedPrefs stays null.
                clearPrefs(context, sharedPreferencesKey)
            }
        }

        // A null here returns the unencrypted file under the same name, so later reads and writes
        // use plain storage.
        return encryptedPrefs ?: context.getSharedPreferences(
                sharedPreferencesKey,
                Context.MODE_PRIVATE
        )
    }

    fun <T> readObject(
            key: String,
            context: Context,
            sharedPreferencesKey: String,
            classOfT: Class<T>
    ): T? {
        val encryptedPrefs = getEncryptedPrefs(context, sharedPreferencesKey)
        val encryptedSource = encryptedPrefs.getString(key, "")

        var parsedObject: T? = null

        // A missing key yields the empty default, which is treated as absent, so the method
        // returns null.
        if (!encryptedSource.isNullOrEmpty()) {
            try {
                val stream = ByteArrayInputStream(encryptedSource.toByteArray(Charsets.UTF_8))
                val buffer = Buffer()
                stream.source().buffer().readAll(buffer)
                val source = buffer.readString(StandardCharsets.UTF_8)
                // JSONObject accepts only a top-level object, so a stored array or primitive
                // raises JSONException and the result stays null.
                val encryptedJson = JSONObject(source)

                // The JSONObject is turned back into text before Gson maps it onto classOfT.
                parsedObject = Gson().fromJson(encryptedJson.toString(), classOfT)
            } catch (e: JSONException) {
                Log.logError(TAG, "Unable to parse configuration:" + e.message)
            } catch (e: IOException) {
                Log.logError(TAG, "Unable to read configuration:" + e.message)
            } catch (e: Exception) {
                Log.logError(TAG, e.toString())
            }
        }

        return parsedObject
    }

    fun writeObject(
            key: String,
            context: Context,
            sharedPreferencesKey: String,
            src: Any
    ): SharedPreferences {
        // src is stored as its Gson JSON text under key, in the form readObject later parses.
        val jsonEntry = key to Gson().toJson(src)
        return writeMap(mapOf(jsonEntry), context, sharedPreferencesKey)
    }

    fun writeMap(
            map: Map<String, String>,
            context: Context,
            sharedPreferencesKey: String
    ): SharedPreferences =
            writeAll(map, context, sharedPreferencesKey) { editor, key, value ->
                editor.putString(key, value)
            }

    private fun <T> writeAll(
            map: Map<String, T>,
            context: Context,
            sharedPreferencesKey: String,
            block: (SharedPreferences.Editor, String, T) -> Unit
    ): SharedPreferences {

        // Holding the object monitor stops concurrent writeAll calls from interleaving their open
        // and edit steps; apply updates memory at once and queues the disk write, so the returned
        // prefs show the edits before they reach disk.
        synchronized(this) {
            val encryptedPrefs = getEncryptedPrefs(context, sharedPreferencesKey)
            val editor = encryptedPrefs.edit()

            for ((key, value) in map) {
                block(editor, key, value)
            }

            editor.apply()

            return encryptedPrefs
        }
    }
}
