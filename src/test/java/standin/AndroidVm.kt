package standin

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener (pom): before any test, the JVM reports the name of Android's VM, so that
 * libraries that choose their platform by it take their Android one, as on a device. Retrofit then
 * hands its callbacks to the main thread.
 */
class AndroidVm : RunListener() {
    override fun testRunStarted(description: Description?) {
        System.setProperty("java.vm.name", "Dalvik")
    }
}
