/*
 * Lays out one inflated checkbox row per Checkbox model in a vertical list and keeps each CheckBox
 * paired with its model in checkBoxList. User taps drive two listeners: StatusButtonListener
 * learns whether every required box is checked, and CheckBoxSelectedAllListener hears when all
 * boxes become checked or one is unchecked. addCheckBox must run first and replaces any earlier
 * rows; the getters then turn the current checkbox state into TermsOfService entries. The listener
 * setters return this so they can be chained.
 */
package net.cyritro.campusdigitalservices.presentation.custom

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.ReplaceTermsConditionText

class TermsConditionsCheckBoxList @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {
    private var checkBoxSelectedAllListener: CheckBoxSelectedAllListener? = null
    private var statusButtonListener: StatusButtonListener? = null
    val checkBoxList = ArrayList<CheckBoxWithDataModel>()

    init {
        orientation = VERTICAL
    }

    /**
     * Enables only when every required box is checked; optional boxes are ignored, and an empty
     * list yields true. return@forEach only skips to the next element, so the loop still visits
     * every row. Example: required A checked and optional B unchecked gives true.
     */
    private fun checkIfNeedEnabledButton() {
        var enableButton = true
        checkBoxList.forEach {
            if (it.checkBoxData.required && !it.checkBox.isChecked) {
                enableButton = false
                return@forEach
            }
        }
        statusButtonListener?.setStatusButton(enableButton)
    }

    /**
     * Reports only the all-checked case; the unchecked case is reported directly from the click
     * listener.
     */
    private fun checkIsAllChecked() {
        var isAllChecked = true
        checkBoxList.forEach {
            if (!it.checkBox.isChecked) {
                isAllChecked = false
                return@forEach
            }
        }
        if (isAllChecked) {
            checkBoxSelectedAllListener?.onAllSelected()
        }
    }

    private fun createCheckboxWithText(
            isFirst: Boolean,
            text: String,
            showPrivacy: () -> Unit,
            showLegalNotice: () -> Unit
    ): View {
        // Passing this as parent with attachToRoot false gives the row MarginLayoutParams from its
        // layout, which removeCheckBoxContainerMarginTop casts; with a null parent the params
        // would be null.
        val checkBoxContainer = LayoutInflater.from(context)
            .inflate(R.layout.campus_service_terms_condition_check_box_container, this, false)
        val checkBox = checkBoxContainer.findViewById<CheckBox>(R.id.campus_service_terms_condition_check_box_container_checkbox)
        val textView = checkBoxContainer.findViewById<TextView>(R.id.campus_service_terms_condition_check_box_container_tv)

        // The click listener runs after the box has toggled, so isChecked already holds the new
        // state; programmatic changes from selectAll and deselectAll do not trigger it.
        checkBox.setOnClickListener {
            if (!checkBox.isChecked) {
                checkBoxSelectedAllListener?.onDeselected()
            } else {
                checkIsAllChecked()
            }
            checkIfNeedEnabledButton()
        }

        val spanText = ReplaceTermsConditionText.replacePrivacyPolicy(
            text, textView.context, showPrivacy)
        with(ReplaceTermsConditionText) { spanText.replaceLegalNotice(textView.context, showLegalNotice) }

        textView.text = spanText
        // LinkMovementMethod lets the clickable spans in the text receive taps.
        textView.movementMethod  = LinkMovementMethod.getInstance()

        // Only the first row drops its top margin, so the list starts flush with its container.
        if (isFirst) {
            removeCheckBoxContainerMarginTop(checkBoxContainer)
        }
        return checkBoxContainer
    }

    private fun intAttribute() {}

    private fun removeCheckBoxContainerMarginTop(checkBoxContainer: View) {
        val layoutParams = checkBoxContainer.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        checkBoxContainer.layoutParams = layoutParams
    }

    fun setCheckBoxSelectedAllListener(
            checkBoxSelectedAllListener: CheckBoxSelectedAllListener
    ): TermsConditionsCheckBoxList {
        this.checkBoxSelectedAllListener = checkBoxSelectedAllListener
        return this
    }

    fun setStatusButtonListener(
            statusButtonListener: StatusButtonListener
    ): TermsConditionsCheckBoxList {
        this.statusButtonListener = statusButtonListener
        return this
    }

    fun addCheckBox(
            checkboxModelList: List<Checkbox>,
            showPrivacy: () -> Unit,
            showLegalNotice: () -> Unit
    ) {
        // Clearing both the model pairs and the views makes repeated calls replace rows instead of
        // appending, which keeps checkBoxList indices aligned with the child views.
        checkBoxList.clear()
        removeAllViews()
        intAttribute()
        checkboxModelList.forEachIndexed { index, checkboxModel ->
            val checkboxWithText = createCheckboxWithText(
                index == 0,
                checkboxModel.description,
                showPrivacy,
                showLegalNotice
            )
            val checkBox = checkboxWithText.findViewById<CheckBox>(
                R.id.campus_service_terms_condition_check_box_container_checkbox)
            val checkBoxWithDataModel = CheckBoxWithDataModel(checkBox, checkboxModel)
            checkBoxList.add(checkBoxWithDataModel)
            addView(checkboxWithText)
        }
    }

    /**
     * Checked rows become accepted entries. Unchecked rows are included as not accepted only when
     * their type contains COMMERCIAL, and other unchecked rows are left out. Example: required
     * checked, commercial unchecked and optional unchecked gives two entries, true then false.
     */
    fun getAllTermsOfServiceChecked(): ArrayList<TermsOfService> {
        val termsOfService = ArrayList<TermsOfService>()
        checkBoxList.forEach {
            val checkBoxData = it.checkBoxData
            if (it.checkBox.isChecked) {
                termsOfService.add(TermsOfService(
                    checkBoxData.id,
                    1,
                    true,
                    checkBoxData.type)
                )
            } else if (it.checkBoxData.type.contains(Checkbox.CheckboxType.COMMERCIAL)) {
                termsOfService.add(TermsOfService(
                    checkBoxData.id,
                    1,
                    false,
                    checkBoxData.type)
                )
            }
        }
        return termsOfService
    }

    /**
     * Every commercial row is returned as not accepted, whatever its checkbox state.
     */
    fun getAllCommercialCheckbox(): ArrayList<TermsOfService> {
        val termsOfService = ArrayList<TermsOfService>()
        checkBoxList.forEach {
            if (it.checkBoxData.type.contains(Checkbox.CheckboxType.COMMERCIAL)) {
                val checkBoxData = it.checkBoxData
                termsOfService.add(TermsOfService(
                    checkBoxData.id,
                    1,
                    false,
                    checkBoxData.type)
                )
            }
        }
        return termsOfService
    }

    /**
     * Setting isChecked here fires no click listener, so only the button status is refreshed and
     * CheckBoxSelectedAllListener is not called.
     */
    fun selectAll() {
        checkBoxList.forEach {
            it.checkBox.isChecked = true
        }
        checkIfNeedEnabledButton()
    }

    fun deselectAll() {
        checkBoxList.forEach {
            it.checkBox.isChecked = false
        }
        checkIfNeedEnabledButton()
    }

    data class CheckBoxWithDataModel(
        val checkBox: CheckBox,
        val checkBoxData: Checkbox
    )

    /**
     * onAllSelected follows a tap that leaves every box checked; onDeselected follows any tap that
     * unchecks a box.
     */
    interface CheckBoxSelectedAllListener {
        fun onAllSelected()
        fun onDeselected()
    }

    interface StatusButtonListener {
        fun setStatusButton(needEnabledButton: Boolean)
    }
}
