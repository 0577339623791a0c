package standin

import br.soltaro.MainActivity
import br.soltaro.MainApplication
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeArray
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.ReadableType
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer

/**
 * React Native's native side, played on the JVM: the app's tests and example (package br.soltaro,
 * whose robolectric.properties sets this up) run with React Native's packages instrumented, so that
 * their native methods do nothing, SoLoader in test mode ([ReactNativeNativeSide]) and the shadows
 * below, which give Yoga's allocations a handle and keep the native maps' and arrays' contents in
 * Java.
 */
object ReactNative {

    /** Launches MainActivity as Android does and waits for the React instance that MainApplication's host creates. */
    fun start(): Pair<ActivityController<MainActivity>, ReactContext> {
        // Each test's application builds a new bridge; the flag of the last one would skip its setup.
        Class.forName("com.facebook.react.bridge.ReactBridge").getDeclaredField("sDidInit")
            .apply { isAccessible = true }.setBoolean(null, false)
        // React Native asks for a frame after each frame: frames run only when a test advances the clock.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = (activity.get().application as MainApplication).reactNativeHost
        // The context is published before it is given the resumed activity, on the main thread,
        // where that can wait behind the screen's next frame.
        return activity to await { host.reactInstanceManager.currentReactContext?.takeIf { it.hasCurrentActivity() } }
    }

    /**
     * Services.await with a frame's time passing each round, so that the screen's frames run and
     * what waits behind them on the main thread too.
     */
    fun <T : Any> await(value: () -> T?): T = Services.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        value()
    }
}

@Implements(className = "com.facebook.yoga.YogaNative", isInAndroidSdk = false)
class ShadowYogaNative {
    companion object {
        private var handles = 0L

        @JvmStatic @Implementation
        fun jni_YGConfigNewJNI(): Long = ++handles

        @JvmStatic @Implementation
        fun jni_YGNodeNewJNI(): Long = ++handles

        @JvmStatic @Implementation
        fun jni_YGNodeNewWithConfigJNI(config: Long): Long = ++handles
    }
}

private fun typeOf(value: Any?): ReadableType = when (value) {
    null -> ReadableType.Null
    is Boolean -> ReadableType.Boolean
    is Number -> ReadableType.Number
    is String -> ReadableType.String
    is ReadableMap -> ReadableType.Map
    is ReadableArray -> ReadableType.Array
    else -> error("no React Native type for $value")
}

@Implements(className = "com.facebook.react.bridge.ReadableNativeMap", isInAndroidSdk = false)
open class ShadowReadableNativeMap {
    protected val entries = LinkedHashMap<String, Any?>()

    @Implementation protected fun importKeys(): Array<String> = entries.keys.toTypedArray()
    @Implementation protected fun importValues(): Array<Any?> = entries.values.toTypedArray()
    @Implementation protected fun importTypes(): Array<Any> = entries.values.map { typeOf(it) }.toTypedArray()
}

@Implements(className = "com.facebook.react.bridge.WritableNativeMap", isInAndroidSdk = false)
class ShadowWritableNativeMap : ShadowReadableNativeMap() {
    @Implementation fun putBoolean(key: String, value: Boolean) { entries[key] = value }
    @Implementation fun putDouble(key: String, value: Double) { entries[key] = value }
    @Implementation fun putInt(key: String, value: Int) { entries[key] = value.toDouble() }
    @Implementation fun putString(key: String, value: String?) { entries[key] = value }
    @Implementation fun putNull(key: String) { entries[key] = null }
    @Implementation protected fun putNativeMap(key: String, value: ReadableNativeMap?) { entries[key] = value }
    @Implementation protected fun putNativeArray(key: String, value: ReadableNativeArray?) { entries[key] = value }
}

@Implements(className = "com.facebook.react.bridge.ReadableNativeArray", isInAndroidSdk = false)
open class ShadowReadableNativeArray {
    protected val items = ArrayList<Any?>()

    @Implementation protected fun importArray(): Array<Any?> = items.toTypedArray()
    @Implementation protected fun importTypeArray(): Array<Any> = items.map { typeOf(it) }.toTypedArray()
}

@Implements(className = "com.facebook.react.bridge.WritableNativeArray", isInAndroidSdk = false)
class ShadowWritableNativeArray : ShadowReadableNativeArray() {
    @Implementation fun pushBoolean(value: Boolean) { items += value }
    @Implementation fun pushDouble(value: Double) { items += value }
    @Implementation fun pushInt(value: Int) { items += value.toDouble() }
    @Implementation fun pushString(value: String?) { items += value }
    @Implementation fun pushNull() { items += null }
    @Implementation protected fun pushNativeMap(value: ReadableNativeMap?) { items += value }
    @Implementation protected fun pushNativeArray(value: ReadableNativeArray?) { items += value }
}
