package br.soltaro

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import br.soltaro.campus_digital.CampusDigitalViewManager
import br.soltaro.custom_notification_service.MessagingService
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.DialMyAppStandIn
import standin.ReactNative
import standin.Services
import java.io.File

/**
 * The app started as Android starts it, with React Native's part played on the JVM (see
 * standin/ReactNative.kt), carrying out the commands of the file named by -Dcommands (or the
 * lines of -Dcommand, split at ';'):
 *
 *     view <command 1-4> <view id> [token]      CampusDigitalViewManager's receiveCommand
 *     module <module> <method> [arguments...]   a React Native module's method; callbacks and
 *                                               promises print what they are given
 *     fcm message key=value|key=value...        an FCM message delivered to MessagingService
 *     fcm token <token>                         a new FCM token delivered to MessagingService
 *     back                                      the device's back button
 *
 * After each command it prints what it led to and writes target/example/<n>.png of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppExample {
    private val app = Services.app
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @Test
    fun run() {
        val commands = System.getProperty("commands")?.let { File(it).readLines() }
            ?: System.getProperty("command", "").split(';')
        Services.setUp()
        val (controller, context) = ReactNative.start()
        DialMyAppStandIn.setUp(app)
        val activity = controller.get()
        val host = (app as MainApplication).reactNativeHost.reactInstanceManager
        val viewManager = host.getOrCreateViewManagers(context as ReactApplicationContext)
            .filterIsInstance<CampusDigitalViewManager>().single()
        val views = HashMap<Int, FrameLayout>()
        val messaging = Robolectric.buildService(MessagingService::class.java).create().get()
        val posted = HashSet<android.app.Notification>()
        File("target/example").mkdirs()

        for ((index, line) in commands.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.withIndex()) {
            println("> $line")
            val words = line.split(Regex("\\s+"))
            try { when (words[0]) {
                "view" -> {
                    val id = words[2].toInt()
                    val view = views.getOrPut(id) {
                        (viewManager.createView(id, ThemedReactContext(context, activity), null, null, null) as FrameLayout)
                            .also { activity.findViewById<ViewGroup>(android.R.id.content).addView(it) }
                    }
                    viewManager.receiveCommand(view, words[1], JavaOnlyArray.of(id, words.getOrElse(3) { "" }))
                }
                "module" -> {
                    val module = context.catalystInstance.getNativeModule(words[1])!!
                    val method = module.javaClass.methods.first { it.name == words[2] }
                    var next = 3
                    val args = method.parameterTypes.map { type ->
                        when (type) {
                            Callback::class.java -> Callback { result -> println("  callback: ${result.map(::shown)}") }
                            Promise::class.java -> PromiseImpl({ r -> println("  resolved: ${r.map(::shown)}") },
                                { r -> println("  rejected: ${r.map(::shown)}") })
                            Int::class.javaPrimitiveType, Int::class.javaObjectType -> words[next++].toInt()
                            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> words[next++].toBoolean()
                            else -> words.drop(next).joinToString(" ").also { next = words.size }
                        }
                    }
                    method.invoke(module, *args.toTypedArray())
                }
                "fcm" -> if (words[1] == "token") messaging.onNewToken(words[2]) else messaging.onMessageReceived(RemoteMessage(Bundle().apply {
                    line.substringAfter("message").trim().split('|').forEach { putString(it.substringBefore('='), it.substringAfter('=')) }
                }))
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                else -> println("  unknown command")
            } } catch (e: Exception) {
                println("  error: ${(e.cause ?: e)}")
            }
            // Two seconds of the app's time, with the backends' answers coming in.
            repeat(40) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(25)
            }
            println("  fragments: ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
            shadowOf(notifications).allNotifications.filter { posted.add(it) }.forEach {
                println("  notification on ${it.channelId}: ${shadowOf(it).contentTitle} / ${shadowOf(it).contentText} (number ${it.number})")
            }
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("  started: $it") }
            val root = activity.window.decorView
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            File("target/example/${index + 1}.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun shown(value: Any?): Any? = if (value is ReadableMap) value.toHashMap() else value
}
