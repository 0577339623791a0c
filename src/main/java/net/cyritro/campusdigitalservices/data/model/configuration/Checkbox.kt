/*
 * Immutable checkbox definition whose type is a plain String, with CheckboxType constants nested
 * beside it.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class Checkbox(val required: Boolean, val description: String, val id: String, val type:String) {
    object CheckboxType {
        const val COMMERCIAL = "comercial"
        const val ALLOWED = "allowed"
    }


}
