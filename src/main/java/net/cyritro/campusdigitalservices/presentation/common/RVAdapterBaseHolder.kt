/*
 * ViewHolder that keeps the view binding and uses its root as the item view.
 */
package net.cyritro.campusdigitalservices.presentation.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class RVAdapterBaseHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
