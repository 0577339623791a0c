package standin

import com.facebook.soloader.SoLoader
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * React Native's native libraries can't load on the JVM: before each test's application is created,
 * SoLoader goes into its test mode, where init and loadLibrary do nothing.
 */
class ReactNativeNativeSide : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        SoLoader.setInTestMode()
    }
}
