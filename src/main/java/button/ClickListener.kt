package button

/**
 * The UI library's click listener under the name the screens import: one type.
 */
typealias ClickListener = com.cyritro.campusdigitaluiresources.listener.ClickListener
