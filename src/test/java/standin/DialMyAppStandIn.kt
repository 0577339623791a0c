package standin

/** The DialMyApp backend's stand-in, stubs/dialmyapp-api. */
object DialMyAppStandIn : StandIn("stubs/dialmyapp-api/server.py", "dialmyapp.api.url")
