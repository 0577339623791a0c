/*
 * Drives GetSingleUseUrlController through its use case, endpoint and Retrofit API against the
 * test server, then opens each URL it returns with a client that does not follow redirects.
 * oneTimeUrl turns the listener's two callbacks into one queued value, either a URL string or a
 * GetSingleUseUrlError. open reports the Location header or, when there is none, the status code.
 * Together they check that each request gives a new URL, that the URL redirects once and then
 * answers 410, and that an unknown banner fails as NotFound carrying the server's body.
 */
package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.domain.controller.GetSingleUseUrlController
import net.cyritro.campusdigitalservices.domain.endpoint.GetSingleUseUrlEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.rest.GetSingleUseUrlAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetSingleUseUrlUseCase
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import standin.Services
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SingleUseUrlTest {
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        retrofit = Services.setUp()
    }

    /** Asks for a single-use URL as the SDK's showOneTimeUrl does. */
    private fun oneTimeUrl(type: ContentType, identifier: String): Any {
        // Whichever callback fires adds to this queue. poll blocks the test thread for up to 10 s,
        // and an empty poll ends the test with an AssertionError.
        val results = LinkedBlockingQueue<Any>()
        val useCase = GetSingleUseUrlUseCase(GetSingleUseUrlEndpoint(retrofit.create(GetSingleUseUrlAPI::class.java)))
        val controller = GetSingleUseUrlController(object : GetSingleUseUrlListener {
            override fun onGetSingleUrlSuccess(url: String) {
                results.add(url)
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                results.add(error)
            }
        }, useCase)
        // The same useCase goes both to the controller's constructor and to each of the three
        // calls.
        when (type) {
            ContentType.BANNER -> controller.getSingleUseUrlBanner(useCase, identifier)
            ContentType.NOTIFICATION -> controller.getSingleUseUrlNotification(useCase, identifier)
            ContentType.THANK_YOU_PAGE -> controller.getSingleUseUrlThankYouPage(useCase, identifier)
        }
        return results.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no single-use URL")
    }

    /**
     * Because redirects are not followed, open sees the redirect response itself and can read its
     * Location instead of landing on the target page.
     */
    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    /** Opens a URL once: where it leads, or its status when it leads nowhere. */
    private fun open(url: Any): String = browser.newCall(Request.Builder().url(url as String).build()).execute()
        .use { it.header("Location") ?: it.code.toString() }

    @Test
    fun eachCallGivesAFreshUrlThatOpensOnce() {
        val banner = oneTimeUrl(ContentType.BANNER, "santander-card")
        // A second request for the same banner must give a different URL, so URLs are not reused
        // per identifier.
        assertNotEquals(banner, oneTimeUrl(ContentType.BANNER, "santander-card"))
        assertEquals("https://campus.example/card", open(banner))
        // The second open of the same URL has no Location, so open falls back to the status code.
        // 410 shows that the first open used the URL up.
        assertEquals("410", open(banner))

        assertEquals("https://campus.example/news/exam-calendar", open(oneTimeUrl(ContentType.NOTIFICATION, "exam-calendar")))
        assertEquals("https://campus.example/benefits/account", open(oneTimeUrl(ContentType.THANK_YOU_PAGE, "bl")))
    }

    @Test
    fun unknownContentGivesTheErrorBodysNotFound() {
        // The cast fails the test unless the failure callback fired with the NotFound subtype. Its
        // statusCode and body carry the HTTP response.
        val error = oneTimeUrl(ContentType.BANNER, "retired-banner") as GetSingleUseUrlError.NotFound
        assertEquals(404, error.statusCode)
        assertEquals("no banner retired-banner", error.body)
    }
}
