package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalservices.data.model.widgetcredential.WidgetCredential
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetCredentialError
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.GetWidgetCredentialListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CampusApiStandIn
import standin.Services
import standin.Services.app

@RunWith(RobolectricTestRunner::class)
class CampusDigitalServicesTest {

    private fun givenName(): Any = Services.answer { done ->
        CampusDigitalServices.instance.getWidgetCredential(object : GetWidgetCredentialListener {
            override fun onGetWidgetCredentialSuccess(widgetCredential: WidgetCredential) = done(widgetCredential.details.givenName)
            override fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError) = done(error)
        })
    }

    @Test
    fun initLoadsTheConfigurationAnalyticsAndProfileThenAnswersForTheCurrentToken() {
        Services.setUp()
        assertThrows(IllegalStateException::class.java) { CampusDigitalServices.instance }
        assertThrows(IllegalStateException::class.java) { CampusDigitalServices.isSantanderAdvantagesEnabled() }
        assertThrows(IllegalStateException::class.java) { CampusDigitalServices.userHasTermsAccepted() }

        val started = Services.init(CampusApiStandIn.TOKEN)
        assertSame(CampusDigitalServices.instance, started)
        assertTrue(CampusDigitalServices.isSantanderAdvantagesEnabled())
        assertFalse(CampusDigitalServices.userHasTermsAccepted())
        assertNotNull(CampusDigitalAnalyticsAPI.getInstance())
        assertEquals(1, CampusApiStandIn.received("santander-advantages/user").size)
        assertEquals("Ana", givenName())

        CampusDigitalServices.instance.updateToken("third-student-token")
        assertEquals("Eva", givenName())

        val stored = app.getSharedPreferences("campus_digital_service_configuration", 0)
        assertFalse(stored.all.isEmpty())
        CampusDigitalServices.instance.cleanPersistence()
        assertTrue(stored.all.isEmpty())
    }

    @Test
    fun unknownTokenFailsTheInit() {
        Services.setUp()
        val error = Services.init("unknown-token")
        assertEquals(401, (error as GetServicesConfigurationError.Unknown).statusCode)
    }
}
