package app.network

/**
 * The app's log, the receiver of its logError calls.
 */
object Log

// Logging is disabled: messages are discarded.
fun Log.logError(tag: String?, message: String) {
}
