/*
 * Builds an OkHttp CertificatePinner for a single host from a certificate bundled as a raw
 * resource plus two constant SHA-256 pins. getCertificate opens and parses the resource into an
 * X.509 certificate, logging and returning null when parsing fails. certificatePinner turns that
 * certificate into a pin when one loaded and always adds the two constants.
 */
package net.cyritro.campusdigitalanalytics.core.api.certificatePinner

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import net.cyritro.campusdigitalanalytics.utils.LogCat
import net.cyritro.campusdigitalanalytics.utils.d
import okhttp3.CertificatePinner

class AddCertificatePinner(private val host: String) {

    companion object {
        private const val EXCEPTION = "CertificateException"
        private const val TYPE = "X.509"
        private const val DIR = "raw"
        private const val CERT_NAME = "certificate"
        private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
        private const val NEXT_HASH = "sha256/2wWkaJO3yq15POs9TDd/c4aXhvtPWN+mjCnUvB/61Fs="
        private const val ALGORITHM = "sha256/"
    }

    private fun getCertificate(context: Context): Certificate? {
        var ca: Certificate? = null
        var cf: CertificateFactory? = null
        try {
            cf = CertificateFactory.getInstance(TYPE)
        } catch (e: CertificateException) {
            e.message?.let { LogCat.d(EXCEPTION, it) }
        }

        // If no raw resource with this name exists, getIdentifier yields 0 and openRawResource
        // throws, and nothing here catches it.
        val caInput: InputStream =
            context.resources.openRawResource(
                context.resources.getIdentifier(
                    CERT_NAME,
                    DIR,
                    context.packageName
                )
            )
        try {
            // cf stays null when getInstance threw, so parsing is skipped and null is returned.
            if (cf != null) {
                ca = cf.generateCertificate(caInput)
                LogCat.d(CERT_NAME, "ca=" + (ca as X509Certificate).subjectDN)
            }
        } catch (e: CertificateException) {
            e.message?.let { LogCat.d(EXCEPTION, it) }
        } finally {
            // The stream is closed whether parsing succeeded or failed.
            try {
                caInput.close()
            } catch (e: IOException) {
                e.message?.let { LogCat.d(EXCEPTION, it) }
            }
        }

        return ca
    }

    // Pins the bundled certificate when it loads, plus the two fixed hashes
    fun certificatePinner(context: Context): CertificatePinner {
        val certificate = getCertificate(context)
        // CertificatePinner.pin gives "sha256/" plus the base64 SHA-256 of the certificate's
        // public key info.
        val pin: String? = if (certificate == null) null else CertificatePinner.pin(certificate)

        val certPinner = CertificatePinner.Builder()
        pin?.let {
            certPinner.add(host, it)
        }
        // OkHttp accepts a connection when any pin added for the host matches a certificate in the
        // chain, so these pins act as alternatives.
        certPinner.add(host, NEXT_HASH)
        certPinner.add(host, HASH)

        return certPinner.build()
    }

}
