/*
 * Builds a list property delegate for a RecyclerViewAdapterBase. Each time the list is reassigned,
 * DiffUtil compares the old and new lists with the two predicates and dispatches the resulting row
 * updates to that adapter. Both predicates default to equals.
 */
package net.cyritro.campusdigitalservices.presentation.common

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

private inline fun<reified E, V: ViewBinding> RecyclerViewAdapterBase<E, V>.basicDiffUtil(
        list: List<E>,
        crossinline itemsTheSame:
            (old: E, new: E) -> Boolean = { old, new -> old == new },
        crossinline contentsTheSame:
            (old: E, new: E) -> Boolean = { old, new -> old == new }
): ReadWriteProperty<Any?, List<E>> {
    // The diff runs synchronously on the assigning thread after the new value is stored, so large
    // lists hold up the caller.
    return Delegates.observable(
            list
    ) { _, oldList, newList ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    itemsTheSame(
                            oldList[oldItemPosition],
                            newList[newItemPosition]
                    )

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    contentsTheSame(
                            oldList[oldItemPosition],
                            newList[newItemPosition]
                    )
        }).dispatchUpdatesTo(this)
    }
}
