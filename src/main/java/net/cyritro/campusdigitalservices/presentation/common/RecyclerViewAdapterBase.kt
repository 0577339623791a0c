/*
 * Generic RecyclerView adapter that binds the items of a list to view bindings and animates list
 * replacements through DiffUtil. Subclasses create the holders and bind each item. Assigning data
 * computes the diff synchronously on the calling thread.
 */
package net.cyritro.campusdigitalservices.presentation.common

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import kotlin.properties.Delegates

abstract class RecyclerViewAdapterBase<E, V : ViewBinding> : RecyclerView.Adapter<RVAdapterBaseHolder<V>>() {

    // Every new list is diffed against the old one and the changes dispatched to this adapter
    open var data: List<E> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldValue.size
            override fun getNewListSize() = newValue.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RecyclerViewAdapterBase.areItemsTheSame(oldValue[oldItemPosition], newValue[newItemPosition])
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RecyclerViewAdapterBase.areContentsTheSame(oldValue[oldItemPosition], newValue[newItemPosition])
            }
        }).dispatchUpdatesTo(this)
    }

    /**
     * Both comparators default to equals and are read only when data is next assigned. Replacing
     * [a, b] with [a, c, b] then dispatches a single insert at position 1.
     */
    open var areItemsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new }
    open var areContentsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RVAdapterBaseHolder<V>, position: Int) {
        // The holder's current adapter position picks both the index and the item, instead of the
        // position argument.
        onBindViewHolder(holder, holder.adapterPosition, holder.binding, data[holder.adapterPosition])
    }

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVAdapterBaseHolder<V>
    abstract fun onBindViewHolder(holder: RVAdapterBaseHolder<V>, position: Int, binding: V, item: E)
}
