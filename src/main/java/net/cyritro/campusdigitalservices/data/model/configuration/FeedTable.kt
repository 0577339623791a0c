/*
 * Groups one Header, one Footer and an ordered Checkbox list into a single immutable value.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class FeedTable(val header: Header, val footer: Footer, val checkbox: List<Checkbox>)
