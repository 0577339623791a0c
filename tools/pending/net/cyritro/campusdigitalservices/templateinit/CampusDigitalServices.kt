package net.cyritro.campusdigitalservices.templateinit

import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener

/**
 * Build scaffold for src/main/java/net/cyritro/campusdigitalservices/templateinit/CampusDigitalServices.kt
 * while templateinit (the SDK's entry, which opens every screen) is left out of the build: it
 * holds, as written there, the members that the built code reads. It is staged only while the
 * real file is left out, and goes when templateinit comes in.
 */
interface CampusDigitalServices {
    companion object {
        val instance: CampusDigitalServices
            get() {
                if (!::campusDigitalServices.isInitialized) throw IllegalStateException(ERROR_NOT_INIT)
                return campusDigitalServices
            }

        /**
         * The real file's init sets this; while init is left out, whoever runs the screens does.
         */
        lateinit var campusDigitalServices: CampusDigitalServices

        /**
         * init copies this from the config.
         */
        var cyritroToken: String = String()

        private const val ERROR_NOT_INIT = "CampusDigitalServices not initialized"
    }

    fun showOneTimeUrl(
        url: String,
        contentType: ContentType,
        getSingleUseUrlListener: GetSingleUseUrlListener
    )
}
