/*
 * Checks small helpers, one per test: the country list the view model loads from a raw resource,
 * CustomBanner.buildBanner's check of legal type against URL type, SessionUtils.isTokenExpired
 * against an expiry in epoch seconds, and the texts CustomError takes from string resources.
 */
package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalservices.data.model.CustomError
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.data.model.advertisements.CustomBanner
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.utils.SessionUtils
import net.cyritro.campusdigitalservices.viewmodel.CompleteViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.Services
import standin.Services.app
import standin.Services.await

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun countriesComeFromTheRawResource() {
        // Services.setUp is needed here only for the Retrofit that the view model's constructor
        // takes.
        val viewModel = CompleteViewModel(Services.setUp())
        viewModel.getCountriesJson(app)
        val countries = await { viewModel.liveDataJsonCountries.value }
        // countries is read by index, and optString turns each entry into a string. Only the
        // presence of three names is checked, so neither the order nor any extra countries matter.
        val names = (0 until countries.length()).map { countries.optString(it) }
        assertTrue(names.containsAll(listOf("Brazil", "Portugal", "Spain")))
    }

    @Test
    fun customBannerChecksItsTriggerAndUrlType() {
        // With no URL arguments, a financial banner is built as internal and carries the fixed
        // custom id.
        val banner = CustomBanner.buildBanner(LegalTermsType.Financial)
        assertEquals(Banner.CUSTOM_BANNER_ID, banner.bannerId)
        assertEquals(BannerUrlType.INTERNAL, banner.bannerUrlType)
        assertEquals("https://campus.example/", CustomBanner.buildBanner(LegalTermsType.None, "https://campus.example/",
            BannerUrlType.EXTERNAL).triggerUrl)
        // NoFinancial with an external URL, and None with no URL, are both refused with
        // IllegalArgumentException. None with an external URL is accepted above.
        assertThrows(IllegalArgumentException::class.java) {
            CustomBanner.buildBanner(LegalTermsType.NoFinancial, "https://campus.example/", BannerUrlType.EXTERNAL)
        }
        assertThrows(IllegalArgumentException::class.java) { CustomBanner.buildBanner(LegalTermsType.None) }
    }

    @Test
    fun tokenExpiresAfterItsEpochSecond() {
        // isTokenExpired takes seconds since the epoch, so the milliseconds are divided by 1000. A
        // minute on either side keeps the result clear of the time the test takes to run.
        val now = System.currentTimeMillis() / 1000
        assertTrue(SessionUtils.isTokenExpired(now - 60))
        assertFalse(SessionUtils.isTokenExpired(now + 60))
    }

    @Test
    fun customErrorTextsComeFromTheStrings() {
        // CustomError(1) maps to the connection-error string and code 7 to the email-format
        // string. jsonString puts that text under description and the given detail under detail.
        assertEquals(app.getString(R.string.campus_services_error_dialog_conexion), CustomError(1).getReason(app))
        val json = JSONObject(CustomError(7, "bad address").jsonString(app))
        assertEquals(app.getString(R.string.campus_services_error_dialog_format_email_incorrect), json.getString("description"))
        assertEquals("bad address", json.getString("detail"))
    }
}
