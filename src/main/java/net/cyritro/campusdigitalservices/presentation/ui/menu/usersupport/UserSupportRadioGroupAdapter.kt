/*
 * Renders support request types as a single-choice radio list, tracking the checked row by adapter
 * position and reporting its requestId to a listener. Tapping an unchecked row moves the selection
 * and rebinds the old and new rows, while clearSelected resets the choice and reports an empty
 * string.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport

import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.CompoundButtonCompat

import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportTypeModel
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateRowUserSupportRadioButtonBinding
import net.cyritro.campusdigitalservices.presentation.common.RVAdapterBaseHolder
import net.cyritro.campusdigitalservices.presentation.common.RecyclerViewAdapterBase
import net.cyritro.campusdigitalservices.presentation.utils.gone
import net.cyritro.campusdigitalservices.presentation.utils.visible

class UserSupportRadioGroupAdapter(
    private val radioButtonColor: Int
) : RecyclerViewAdapterBase<UserSupportTypeModel, CampusServiceTemplateRowUserSupportRadioButtonBinding>() {
    companion object {
        private const val STATUS_NOT_SELECTED = -1
    }

    private var listener: UserSupportFragment.SupportRequestTypeListener? = null
    override var areItemsTheSame: (UserSupportTypeModel, UserSupportTypeModel) -> Boolean = { old, new ->
        old.requestId == new.requestId
    }
    /**
     * Adapter position of the checked row, or STATUS_NOT_SELECTED; onBindViewHolder reads it for
     * every row.
     */
    private var selected = STATUS_NOT_SELECTED

    fun setListener(listener: UserSupportFragment.SupportRequestTypeListener) {
        this.listener = listener
    }

    fun clearSelected() {
        // Keep the old position so it can be rebound; with selected 2, selected becomes -1 and row
        // 2 rebinds unchecked.
        val previous = selected
        selected = STATUS_NOT_SELECTED
        listener?.getSupportRequestType("")
        if (previous != STATUS_NOT_SELECTED)
            notifyItemChanged(previous)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RVAdapterBaseHolder<CampusServiceTemplateRowUserSupportRadioButtonBinding> {
        val binding =
            CampusServiceTemplateRowUserSupportRadioButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RVAdapterBaseHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RVAdapterBaseHolder<CampusServiceTemplateRowUserSupportRadioButtonBinding>,
        position: Int,
        binding: CampusServiceTemplateRowUserSupportRadioButtonBinding,
        bean: UserSupportTypeModel
    ) = with(binding) {
        binding.tvTitle.text = bean.requestName
        // Hidden when requestHelper is null or blank; otherwise requestHelperHtml is rendered in
        // legacy HTML mode.
        if (bean.requestHelper?.trim().isNullOrBlank()) {
            binding.tvDescription.gone()
        } else {
            binding.tvDescription.visible()
            binding.tvDescription.text =
                Html.fromHtml(bean.requestHelperHtml, Html.FROM_HTML_MODE_LEGACY)
        }
        // Both unchecked and checked states map to radioButtonColor, so the tint stays the same in
        // either state.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(
                radioButtonColor,
                radioButtonColor
            )
        )
        CompoundButtonCompat.setButtonTintList(binding.radioButtton, colorStateList)
        // Rows are recycled, so the checked state is set on every bind from selected instead of
        // kept from a previous item.
        binding.radioButtton.isChecked = position == selected
        holder.itemView.setOnClickListener {
            // A tap on a checked row does nothing; otherwise the old row is refreshed to uncheck,
            // the listener gets this requestId, which must not be null, and this row rebinds.
            if (!binding.radioButtton.isChecked) {
                if (selected != STATUS_NOT_SELECTED)
                    notifyItemChanged(selected)
                selected = position
                listener?.getSupportRequestType(bean.requestId!!)
                binding.radioButtton.isChecked = true
                notifyItemChanged(selected)
            }
        }
    }
}
