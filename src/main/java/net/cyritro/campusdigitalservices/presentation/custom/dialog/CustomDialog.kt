/*
 * Shows a full-screen translucent dialog that is configured through a fluent interface. Each
 * setter or build call stores a value in a field and returns the same instance; configureDialog
 * later copies those fields onto the inflated views. The build overloads first clear every stored
 * value, so setters that should add to a build must be chained after it. onCreate inflates the
 * binding, reapplies the stored cancel flags, wires the buttons and then runs configureDialog.
 * showDialog and refresh run configureDialog again so that changes made after creation reach the
 * views.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateDialogCustomBinding

open class CustomDialog(context: Context) : Dialog(
    context, android.R.style.Theme_Translucent_NoTitleBar
), BaseDialogs {

    private var rootView: View? = null
    lateinit var binding: CampusServiceTemplateDialogCustomBinding

    private var ivIcon: ImageView? = null

    private var isCancelableValue = false
    private var cancelableOnTouch = false

    /**
     * Sentinel that hideIcon stores in iconResId; configureDialog hides the icon view when it sees
     * this value instead of loading it as a resource.
     */
    private val ICON_GONE = -10

    private var onAcceptClickListener: View.OnClickListener? = null
    private var onCancelClickListener: View.OnClickListener? = null
    /**
     * An empty value and null both hide the message or title row in configureDialog.
     */
    private var messageString: CharSequence? = ""
    private var titleString: CharSequence? = ""
    private var textAcceptButton: CharSequence? = null
    private var textCancelButton: CharSequence? = null
    private var iconResId: Int? = null
    private var iconDrawable: Drawable? = null

    /**
     * Delegates to the six-argument overload, so the cancel text and cancel listener are
     * overwritten even when null, and every other stored value is cleared.
     */
    override fun build(dialogData: DialogDatas): BaseDialogs {
        return build(
            dialogData.title,
            dialogData.message,
            dialogData.textAcceptButton,
            dialogData.onAcceptListener,
            dialogData.textCancelButton,
            dialogData.onCancelListener
        )
    }

    /**
     * resetValues also clears the listeners, button texts and icon settings, so a previous
     * configuration does not carry over into this one.
     */
    override fun build(titleString: CharSequence?, message: CharSequence?): BaseDialogs {
        resetValues()
        this.titleString = titleString
        this.messageString = message
        return this
    }

    override fun build(
        titleString: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        onAcceptClickListener: View.OnClickListener?
    ): BaseDialogs {
        resetValues()
        this.messageString = message
        this.titleString = titleString
        this.textAcceptButton = textAcceptButton
        this.onAcceptClickListener = onAcceptClickListener
        return this
    }

    override fun build(
        titleString: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        onAcceptClickListener: View.OnClickListener?,
        textCancelButton: CharSequence?,
        onCancelClickListener: View.OnClickListener?
    ): BaseDialogs {
        resetValues()
        this.titleString = titleString
        this.messageString = message
        this.textAcceptButton = textAcceptButton
        this.onAcceptClickListener = onAcceptClickListener
        this.textCancelButton = textCancelButton
        this.onCancelClickListener = onCancelClickListener
        return this
    }

    /**
     * The flag is stored as well as forwarded because onCreate calls setCancelable again with the
     * stored value, and the root view click listener reads it.
     */
    override fun cancelable(isCancelableValue: Boolean): BaseDialogs {
        this.isCancelableValue = isCancelableValue
        super.setCancelable(isCancelableValue)
        return this
    }

    override fun canceledOnTouchOutside(cancelableOnTouch: Boolean): BaseDialogs {
        this.cancelableOnTouch = cancelableOnTouch
        super.setCanceledOnTouchOutside(cancelableOnTouch)
        return this
    }

    /**
     * Overwrites any resource id set earlier; a later setIconResId replaces the sentinel again.
     */
    override fun hideIcon(): BaseDialogs {
        iconResId = ICON_GONE
        return this
    }

    open fun initializeViews() {
        // The caller's listener runs first and the dialog then closes with dismiss. The cancel
        // button instead closes with cancel, which also fires any cancel listener registered on
        // the Dialog itself.
        binding.btnAccept.setOnClickListener {
            onAcceptClickListener?.onClick(it)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            onCancelClickListener?.onClick(it)
            cancel()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding exists only from this point on, so initializeViews and configureDialog work only
        // after the dialog has been created.
        binding = CampusServiceTemplateDialogCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(isCancelableValue)
        setCanceledOnTouchOutside(cancelableOnTouch)
        initializeViews()
        configureDialog()
    }

    private fun configureDialog() {
        rootView = findViewById(R.id.root_view)
        ivIcon = findViewById(R.id.iv_icon)

        if (!messageString.isNullOrEmpty()) {
            binding.tvMessage.apply {
                text = messageString
                visibility = View.VISIBLE
            }
        } else {
            binding.tvMessage.visibility = View.GONE
        }

        if (!titleString.isNullOrEmpty()) {
            binding.contentTitleDialog.visibility = View.VISIBLE
            binding.tvTitleDialog.apply {
                text = titleString
                visibility = View.VISIBLE
            }
        } else {
            binding.contentTitleDialog.visibility = View.GONE
        }

        // A null text leaves the layout's default button label in place.
        textAcceptButton?.let { binding.btnAccept.text = it }
        textCancelButton?.let { binding.btnCancel.text = it }

        // The cancel button shows when it has non-empty text or a listener. With a null text and a
        // listener set, it shows with the layout's default label.
        binding.btnCancel.visibility = when {
            textCancelButton.isNullOrEmpty().not() -> View.VISIBLE
            onCancelClickListener != null -> View.VISIBLE
            else -> View.GONE
        }

        // When neither a resource id nor a drawable is stored, no branch matches, and the icon
        // keeps the visibility it had from the layout or from an earlier configureDialog call.
        ivIcon?.let {
            // A resource id wins over a drawable and ICON_GONE hides the view.
            when {
                iconResId != null &&
                        iconResId != ICON_GONE -> {
                    it.visibility = View.VISIBLE
                    it.setImageResource(iconResId!!)
                }

                iconResId != null &&
                        iconResId == ICON_GONE -> {
                    it.visibility = View.GONE
                }

                iconDrawable != null -> {
                    it.visibility = View.VISIBLE
                    it.setImageDrawable(iconDrawable)
                }
            }
        }

        // Each configureDialog call replaces this listener. A tap on the root view cancels only
        // when cancelable was set to true; otherwise the tap does nothing.
        rootView?.setOnClickListener {
            if (isCancelableValue) cancel()
        }
    }

    /**
     * Reapplies the stored values to the existing views. This needs binding, so the dialog must
     * have been shown once first.
     */
    override fun refresh(): BaseDialogs {
        configureDialog()
        return this
    }

    override fun setAcceptListener(onAcceptListener: View.OnClickListener): BaseDialogs {
        this.onAcceptClickListener = onAcceptListener
        return this
    }

    override fun setAcceptText(textAcceptButton: CharSequence): BaseDialogs {
        this.textAcceptButton = textAcceptButton
        return this
    }

    override fun setCancelListener(onCancelListener: View.OnClickListener): BaseDialogs {
        this.onCancelClickListener = onCancelListener
        return this
    }

    override fun setCancelText(textCancelButton: CharSequence): BaseDialogs {
        this.textCancelButton = textCancelButton
        return this
    }

    override fun setIconDrawable(iconDrawable: Drawable): BaseDialogs {
        this.iconDrawable = iconDrawable
        return this
    }

    override fun setIconResId(iconResId: Int): BaseDialogs {
        this.iconResId = iconResId
        return this
    }

    override fun setTitle(title: String): BaseDialogs {
        return this
    }

    override fun setStyledTitle(title: CharSequence): BaseDialogs {
        return this
    }

    override fun setMessage(message: String): BaseDialogs {
        this.messageString = message
        return this
    }

    override fun setStyledMessage(message: CharSequence): BaseDialogs {
        this.messageString = message
        return this
    }

    /**
     * show() runs onCreate, and with it configureDialog, only on the first display. The second
     * call covers later shows, where values changed in between would otherwise not reach the
     * views.
     */
    override fun showDialog() {
        show()
        configureDialog()
    }

    override fun getDialog(): Dialog = this

    /**
     * Title and message go back to empty rather than null; configureDialog treats both the same
     * way.
     */
    private fun resetValues() {
        onAcceptClickListener = null
        onCancelClickListener = null
        messageString = ""
        titleString = ""
        textAcceptButton = null
        textCancelButton = null
        iconResId = null
        iconDrawable = null
    }
}
