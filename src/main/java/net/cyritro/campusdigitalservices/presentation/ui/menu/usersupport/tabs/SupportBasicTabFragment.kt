/*
 * Shows a vertical list of support request types through a UserSupportRadioGroupAdapter tinted
 * with Utils.getCustomColor. setData stores the options and listener, and onViewCreated hands them
 * to a new adapter, so setData must be called before the view is created for them to appear.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.tabs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportTypeModel
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateSupportTabBasicBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.UserSupportFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.UserSupportRadioGroupAdapter
import net.cyritro.campusdigitalservices.presentation.utils.Utils

class SupportBasicTabFragment() :
    BaseDataBindingFragment<CampusServiceTemplateSupportTabBasicBinding>() {
    /**
     * Assigned only in onViewCreated, so calling clearSelected before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recycleViewAdapter: UserSupportRadioGroupAdapter
    override fun getClassSimpleName(): String = SupportBasicTabFragment::class.java.simpleName
    private var optionsList: List<UserSupportTypeModel> = mutableListOf()
    private var callback: UserSupportFragment.SupportRequestTypeListener? = null

    fun clearSelected() {
        recycleViewAdapter.clearSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSupport.layoutManager =
            LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recycleViewAdapter = UserSupportRadioGroupAdapter(
            Utils.getCustomColor(requireContext())
        ).also {
            // Copied into a new mutable list, so later changes to the list passed to setData do
            // not reach the adapter.
            it.data = optionsList.toMutableList()
            // If setData was never called, the adapter gets no listener.
            callback?.let { mCallback ->
                it.setListener(mCallback)
            }
        }.also { recycleViewAdapter ->
            binding.rvSupport.adapter = recycleViewAdapter
        }
    }

    override fun getViewBinding() =
        CampusServiceTemplateSupportTabBasicBinding.inflate(layoutInflater)

    fun setData(
        dataInput: List<UserSupportTypeModel>,
        callback: UserSupportFragment.SupportRequestTypeListener
    ) {
        // Only stored here; an adapter that is already built keeps its earlier data and listener.
        this.optionsList = dataInput
        this.callback = callback
    }
}
