package app

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import analytics.AnalyticsExecutor
import analytics.AnalyticsIdCallable
import analytics.MeasurementBridge
import app.location.internal.ImmutableList
import app.navigation.BackStackManager
import bridge.ReactiveBridges
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.analytics.FirebaseAnalytics
import device.DeviceType
import devicetype.DeviceTypeDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import random.RandomSource
import random.ThreadLocalRandomSource
import reactive.Source
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The library pieces: device type, back stack, location's list, randomness, analytics executor and bridges. */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun phoneIsAHandset() {
        assertEquals(DeviceType.HANDSET, DeviceTypeDetector(app).deviceType)
        assertFalse(DeviceTypeDetector(app).isTablet)
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    fun wideScreenIsATablet() = assertTrue(DeviceTypeDetector(app).isTablet)

    @Test
    @Config(qualifiers = "sw600dp-television")
    fun televisionModeIsATvWhateverItsWidth() {
        val uiMode = app.getSystemService(UiModeManager::class.java)
        shadowOf(uiMode).setCurrentModeType(app.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK)
        assertEquals(DeviceType.TV, DeviceTypeDetector(app).deviceType)
    }

    @Test
    fun backStackPushesPopsReplacesAndTracksEntriesInProgress() {
        val manager = object : BackStackManager() {
            override fun createEntry(destination: NavDestination, arguments: Bundle?) =
                NavBackStackEntry.create(app, destination, arguments)
        }
        val destination = NavDestination("test")
        val (a, b, c) = List(3) { manager.createEntry(destination, null) }
        manager.push(a)
        manager.pushMarkingInProgress(b)
        assertEquals(listOf(a, b), manager.backStack.value)
        assertEquals(setOf(a, b), manager.inProgress.value)
        manager.pushMarkingInProgress(b)
        assertEquals(listOf(a, b), manager.backStack.value)

        manager.removeInProgress(a)
        manager.removeInProgress(b)
        assertEquals(emptySet<NavBackStackEntry>(), manager.inProgress.value)
        manager.addInProgress(c)
        assertEquals(setOf(c), manager.inProgress.value)

        val newB = NavBackStackEntry.create(app, destination, Bundle().apply { putInt("page", 2) }, id = b.id)
        manager.replaceTopEntry(newB)
        assertEquals(listOf(a, newB), manager.backStack.value)
        assertEquals(setOf(c, b, newB), manager.inProgress.value)
        assertThrows(NoSuchElementException::class.java) { manager.replaceTopEntry(c) }

        manager.removeInProgress(b)
        manager.removeInProgress(newB)
        manager.removeInProgress(c)
        manager.popBackStack(newB, false)
        assertEquals(listOf(a), manager.backStack.value)
        assertEquals(setOf(newB, a), manager.inProgress.value)
    }

    @Test
    fun immutableListCopiesItselfAtTheOffsetGivenAndReturnsWhereItEnds() {
        val dst = arrayOfNulls<Any>(4)
        assertEquals(3, ImmutableList(arrayOf("a", "b", "unused"), 2).copyIntoArray(dst, 1))
        assertEquals(listOf(null, "a", "b", null), dst.toList())
    }

    @Test
    fun randomSourcesDrawInRangeWithOneGeneratorPerThread() {
        repeat(100) {
            assertTrue(RandomSource.Default.nextInt(6) in 0..5)
            assertTrue(RandomSource.Default.nextDouble().let { it >= 0.0 && it < 1.0 })
        }
        assertThrows(IllegalArgumentException::class.java) { RandomSource.Default.nextInt(0) }
        assertTrue(RandomSource.instance is ThreadLocalRandomSource)

        val source = ThreadLocalRandomSource()
        assertSame(source.getRandom(), source.getRandom())
        val other = Executors.newSingleThreadExecutor().submit<java.util.Random> { source.getRandom() }.get()
        assertNotEquals(source.getRandom(), other)
    }

    @Test
    fun analyticsRunItsWorkInOrderAndForwardToTheMeasurementService() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
        val executor = AnalyticsExecutor(firebaseAnalytics, 4, 8, 1, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
        val ran = mutableListOf<String>()
        val futures = (1..3).map { n -> executor.submit { synchronized(ran) { ran += "$n on ${Thread.currentThread().name}" } } }
        futures.forEach { it.get(5, TimeUnit.SECONDS) }
        assertEquals(listOf(1, 2, 3), ran.map { it.substringBefore(" ").toInt() })
        assertEquals(1, ran.map { it.substringAfter(" on ") }.toSet().size)

        // Without Google's measurement service nothing answers with an id: the call comes back empty.
        assertNull(executor.submit(AnalyticsIdCallable(firebaseAnalytics)).get(30, TimeUnit.SECONDS))

        val sdk = AppMeasurementSdk.getInstance(app)
        val bridge = MeasurementBridge(sdk)
        assertEquals(sdk.getMaxUserProperties("app"), bridge.getMaxUserProperties("app"))
        assertEquals(sdk.gmpAppId, bridge.gmpAppId)
        assertNotEquals(bridge.generateEventId(), bridge.generateEventId())
    }

    @Test
    fun bridgesGiveAnAdapterOverTheSource() {
        val source = object : Source<String> {}
        assertSame(source, ReactiveBridges.toAdapter(source).source)
        assertSame(source, ReactiveBridges.toBridge(source).source)
    }
}
