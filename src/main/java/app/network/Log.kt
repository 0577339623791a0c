package app.network

// Logging is disabled: messages are discarded.
fun Log.logError(tag: String?, message: String) {
}
