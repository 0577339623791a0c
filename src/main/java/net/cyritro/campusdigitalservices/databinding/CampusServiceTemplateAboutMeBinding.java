/*
 * Binds the campus_service_template_about_me layout to typed public fields: a ConstraintLayout
 * root holding an email input, a nationality spinner and their title texts. Callers either inflate
 * the layout through inflate, which then calls bind, or pass an already inflated view straight to
 * bind. bind resolves eight child views by id in a fixed order and builds the binding only if all
 * of them are found. The fields are final, so a binding refers to one view tree for its whole
 * life.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateAboutMeBinding implements ViewBinding {
    public final TextView TextViewText;
    public final LinearLayout aboutMeLlUserNationality;
    public final Spinner aboutMeSpinnerNation;
    public final TextInputEditText etUserEmail;
    public final LinearLayout llUserEmail;
    /**
     * Kept private and reached only through getRoot, which returns the view that was passed to
     * bind.
     */
    private final ConstraintLayout rootView;
    public final TextInputLayout textInputEmail;
    public final TextView tvAboutTitle;
    public final TextView tvNationTitle;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CampusServiceTemplateAboutMeBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayout linearLayout, Spinner spinner, TextInputEditText textInputEditText, LinearLayout linearLayout2, TextInputLayout textInputLayout, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.TextViewText = textView;
        this.aboutMeLlUserNationality = linearLayout;
        this.aboutMeSpinnerNation = spinner;
        this.etUserEmail = textInputEditText;
        this.llUserEmail = linearLayout2;
        this.textInputEmail = textInputLayout;
        this.tvAboutTitle = textView2;
        this.tvNationTitle = textView3;
    }

    public static CampusServiceTemplateAboutMeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false the view is returned detached and the caller must add it. With z true it is
     * attached to viewGroup before the children are looked up.
     */
    public static CampusServiceTemplateAboutMeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.campus_service_template_about_me, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampusServiceTemplateAboutMeBinding bind(View view) {
        // i is reassigned before each lookup, so when a lookup returns null the exception below
        // reports the id that failed. For example, a layout lacking et_user_email stops at that
        // step with i set to R.id.et_user_email, and the three later views are never searched.
        int i = R.id.TextViewText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.about_me_ll_user_nationality;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.about_me_spinner_nation;
                Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, i);
                if (spinner != null) {
                    i = R.id.et_user_email;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                    if (textInputEditText != null) {
                        i = R.id.ll_user_email;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.text_input_email;
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                            if (textInputLayout != null) {
                                i = R.id.tv_about_title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.tv_nation_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        // The view passed in becomes the root, so bind expects the
                                        // layout's top element itself, not one of its children.
                                        return new CampusServiceTemplateAboutMeBinding((ConstraintLayout) view, textView, linearLayout, spinner, textInputEditText, linearLayout2, textInputLayout, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; getResourceName turns the numeric id back
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
