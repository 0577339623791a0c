package net.cyritro.campusdigitalservices.presentation.ui.service

/**
 * Parameter types of the public constructors of ServicesFragmentDirections' actions, which always
 * take them as null: they only keep those constructors apart from the factory methods.
 */
class ServicesTermsActionAccess private constructor()

class ServicesWebViewActionAccess private constructor()
