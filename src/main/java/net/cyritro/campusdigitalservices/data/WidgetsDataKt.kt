@file:JvmName("WidgetsDataKt")

package net.cyritro.campusdigitalservices.data

/**
 * Sort a given [list] by their [WidgetsData.order] and convert to [ArrayList].
 * @return The sorted [ArrayList].
 */
fun sortByOrder(list: ArrayList<WidgetsData>?): ArrayList<WidgetsData> {
    val widgetsList = ArrayList<WidgetsData>()
    // Null input gives an empty list; sortedBy is stable and leaves the input unmodified.
    list?.sortedBy { it.order }?.forEach {
        widgetsList.add(it)
    }
    return widgetsList
}
