package standin

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Starts stubs/campus-api/server.py once per test JVM on a free port and points the SDKs'
 * base-URL setting (campus.api.url) at it.
 */
object CampusApiStandIn {
    const val TOKEN = "student-token"
    const val API_KEY = "campus-api-key"

    private var baseUrl: String? = null
    private val client = OkHttpClient()

    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        val script = File(System.getProperty("user.dir"), "stubs/campus-api/server.py")
        val process = ProcessBuilder("python3", script.path, "--port", "0").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine()
            ?: error("stand-in did not start")
        val url = line.substringAfter("listening on ").trim()
        System.setProperty("campus.api.url", url)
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

    /** What the stand-in recorded: its GDPR cancellations and support requests. */
    @Suppress("UNCHECKED_CAST")
    fun records(): Map<String, List<Map<String, Any?>>> =
        client.newCall(Request.Builder().url(start() + "_stub/records").build()).execute()
            .use { Gson().fromJson(it.body!!.string(), Map::class.java) as Map<String, List<Map<String, Any?>>> }

    /** The student's profile and terms as the stand-in holds them now. */
    fun profile(token: String = TOKEN): Map<*, *> = client.newCall(Request.Builder()
        .url(start() + "campuspack-users/v3/api/santander-advantages/user").header("Authorization", "Bearer $token").build())
        .execute().use { Gson().fromJson(it.body!!.string(), Map::class.java)["data"] as Map<*, *> }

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
