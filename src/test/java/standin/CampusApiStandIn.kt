package standin

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * A stand-in server under stubs/, started once per test JVM on a free port, with the base-URL
 * setting [property] pointed at it.
 */
open class StandIn(private val script: String, private val property: String) {
    private var baseUrl: String? = null
    protected val client = OkHttpClient()

    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        val process = ProcessBuilder("python3", File(System.getProperty("user.dir"), script).path, "--port", "0")
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine()
            ?: error("stand-in did not start")
        val url = line.substringAfter("listening on ").trim()
        System.setProperty(property, url)
        baseUrl = url
        return url
    }

    /**
     * Starts the stand-in where it is not running yet, then takes it back to the state of its files
     * and clears what it received.
     */
    fun clear() {
        client.newCall(Request.Builder().url(start() + "_stub/reset").post(ByteArray(0).toRequestBody()).build()).execute().close()
    }

    /** What the stand-in keeps, by kind. */
    @Suppress("UNCHECKED_CAST")
    fun <T> records(): Map<String, T> =
        client.newCall(Request.Builder().url(start() + "_stub/records").build()).execute()
            .use { Gson().fromJson(it.body!!.string(), Map::class.java) as Map<String, T> }

    /** Requests the stand-in got on a path ending with [pathEnd], waiting up to 10 s for [count]. */
    fun received(pathEnd: String, count: Int = 1): List<Map<String, Any?>> {
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val json = client.newCall(Request.Builder().url(start() + "_stub/requests").build()).execute()
                .use { it.body!!.string() }
            val found = Gson().fromJson<List<Map<String, Any?>>>(json, type)
                .filter { (it["path"] as String).endsWith(pathEnd) }
            if (found.size >= count || System.currentTimeMillis() > deadline) return found
            Thread.sleep(50)
        }
    }
}

/** The campus backend's stand-in, stubs/campus-api. */
object CampusApiStandIn : StandIn("stubs/campus-api/server.py", "campus.api.url") {
    const val TOKEN = "student-token"
    const val API_KEY = "campus-api-key"

    /** The student's profile and terms as the stand-in holds them now. */
    fun profile(token: String = TOKEN): Map<*, *> = client.newCall(Request.Builder()
        .url(start() + "campuspack-users/v3/api/santander-advantages/user").header("Authorization", "Bearer $token").build())
        .execute().use { Gson().fromJson(it.body!!.string(), Map::class.java)["data"] as Map<*, *> }
}
