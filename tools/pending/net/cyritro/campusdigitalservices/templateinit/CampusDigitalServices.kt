package net.cyritro.campusdigitalservices.templateinit

/**
 * Build scaffold for src/main/java/net/cyritro/campusdigitalservices/templateinit/CampusDigitalServices.kt
 * while templateinit (the SDK's entry, which opens every screen) is left out of the build: it
 * holds, as written there, the one member that the built data layer reads. It is staged only while
 * the real file is left out, and goes when templateinit comes in.
 */
interface CampusDigitalServices {
    companion object {
        /**
         * init copies this from the config.
         */
        var cyritroToken: String = String()
    }
}
