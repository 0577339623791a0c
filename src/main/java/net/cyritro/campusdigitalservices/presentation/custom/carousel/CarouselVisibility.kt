/*
 * Marker annotation with no members, kept only in source.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

@Retention(AnnotationRetention.SOURCE)
annotation class CarouselVisibility
