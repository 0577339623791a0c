package net.cyritro.campusdigitalservices

import app.network.RetrofitProvider
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.domain.controller.GetSingleUseUrlController
import net.cyritro.campusdigitalservices.domain.endpoint.GetSingleUseUrlEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.rest.GetSingleUseUrlAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetSingleUseUrlUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Services

@RunWith(RobolectricTestRunner::class)
class SingleUseUrlTest {
    @Before
    fun setUp() {
        Services.start()
    }

    /** The SDK's showOneTimeUrl. */
    private fun oneTimeUrl(type: ContentType, identifier: String): Any = Services.answer { done ->
        CampusDigitalServices.instance.showOneTimeUrl(identifier, type, object : GetSingleUseUrlListener {
            override fun onGetSingleUrlSuccess(url: String) = done(url)
            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) = done(error)
        })
    }

    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    /** Opens a URL once: where it leads, or its status when it leads nowhere. */
    private fun open(url: Any): String = browser.newCall(Request.Builder().url(url as String).build()).execute()
        .use { it.header("Location") ?: it.code.toString() }

    @Test
    fun eachCallGivesAFreshUrlThatOpensOnce() {
        val banner = oneTimeUrl(ContentType.BANNER, "santander-card")
        assertNotEquals(banner, oneTimeUrl(ContentType.BANNER, "santander-card"))
        assertEquals("https://campus.example/card", open(banner))
        assertEquals("410", open(banner))

        assertEquals("https://campus.example/news/exam-calendar", open(oneTimeUrl(ContentType.NOTIFICATION, "exam-calendar")))
        assertEquals("https://campus.example/benefits/account", open(oneTimeUrl(ContentType.THANK_YOU_PAGE, "bl")))
    }

    @Test
    fun controllerWithoutTheOptionalUseCaseAnswersFromItsOwn() {
        val useCase = GetSingleUseUrlUseCase(GetSingleUseUrlEndpoint(
            RetrofitProvider.getClient(context = Services.app).create(GetSingleUseUrlAPI::class.java)))
        val url = Services.answer<Any> { done ->
            GetSingleUseUrlController(object : GetSingleUseUrlListener {
                override fun onGetSingleUrlSuccess(url: String) = done(url)
                override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) = done(error)
            }, useCase).getSingleUseUrlBanner(identifier = "santander-card")
        }
        assertEquals("https://campus.example/card", open(url))
    }

    @Test
    fun unknownContentGivesTheErrorBodysNotFound() {
        val error = oneTimeUrl(ContentType.BANNER, "retired-banner") as GetSingleUseUrlError.NotFound
        assertEquals(404, error.statusCode)
        assertEquals("no banner retired-banner", error.body)
    }
}
