/*
 * Binds the campus_service_template_activity_complete_profile layout to public final fields: a
 * ConstraintLayout root with a nationality spinner, an email field, a chip group, a progress bar,
 * a button and several titles. inflate builds the view tree from the layout and hands it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind fetches fifteen child views by id
 * one after another and constructs the binding only when every one is present. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyritro.campusdigitaluiresources.view.cdstickybutton.CampusDigitalStickButton;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateActivityCompleteProfileBinding implements ViewBinding {
    /**
     * Ids such as about_me_ll_user_nationality, et_user_email, ll_user_email and text_input_email
     * also appear in CampusServiceTemplateAboutMeBinding. Each binding searches only below its own
     * root, so the two do not clash.
     */
    public final LinearLayout aboutMeLlUserNationality;
    /**
     * Typed as CampusDigitalStickButton, so the element with id bt_edit_profile must be that class
     * or a subclass, or the cast in bind throws ClassCastException.
     */
    public final CampusDigitalStickButton btEditProfile;
    /**
     * A nested ConstraintLayout inside the layout, distinct from rootView, which is the top
     * element itself.
     */
    public final ConstraintLayout clContainerItems;
    public final TextInputEditText etUserEmail;
    public final LinearLayout llUserEmail;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final Spinner spinnerNation;
    public final ChipGroup tagGroup;
    public final TextInputLayout textInputEmail;
    public final TextView tvEmailTitle;
    public final TextView tvEnterData;
    public final TextView tvHelpText;
    public final TextView tvMainTitle;
    public final TextView tvNationTitle;
    public final TextView tvTitleInterest;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters arrive in the order bind finds them, which is alphabetical by id rather than the
     * order of the field declarations. The six TextViews map textView to tvEmailTitle through
     * textView6 to tvTitleInterest. Because they share a type, reordering arguments here would
     * compile and quietly swap which title each field points to.
     */
    private CampusServiceTemplateActivityCompleteProfileBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, CampusDigitalStickButton campusDigitalStickButton, ConstraintLayout constraintLayout2, TextInputEditText textInputEditText, LinearLayout linearLayout2, ProgressBar progressBar, Spinner spinner, ChipGroup chipGroup, TextInputLayout textInputLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = constraintLayout;
        this.aboutMeLlUserNationality = linearLayout;
        this.btEditProfile = campusDigitalStickButton;
        this.clContainerItems = constraintLayout2;
        this.etUserEmail = textInputEditText;
        this.llUserEmail = linearLayout2;
        this.progressBar = progressBar;
        this.spinnerNation = spinner;
        this.tagGroup = chipGroup;
        this.textInputEmail = textInputLayout;
        this.tvEmailTitle = textView;
        this.tvEnterData = textView2;
        this.tvHelpText = textView3;
        this.tvMainTitle = textView4;
        this.tvNationTitle = textView5;
        this.tvTitleInterest = textView6;
    }

    public static CampusServiceTemplateActivityCompleteProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CampusServiceTemplateActivityCompleteProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup is used only for layout parameters, with attachToRoot false. When z is true
        // the view is added to viewGroup afterwards, before bind runs.
        View inflate = layoutInflater.inflate(R.layout.campus_service_template_activity_complete_profile, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampusServiceTemplateActivityCompleteProfileBinding bind(View view) {
        // Lookups run as a fixed chain, and i holds the id being tried. If, say, progress_bar is
        // missing, the chain stops at that step, the nine later views are not searched, and the
        // exception reports progress_bar.
        int i = R.id.about_me_ll_user_nationality;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.bt_edit_profile;
            CampusDigitalStickButton campusDigitalStickButton = (CampusDigitalStickButton) ViewBindings.findChildViewById(view, i);
            if (campusDigitalStickButton != null) {
                i = R.id.cl_container_items;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.et_user_email;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                    if (textInputEditText != null) {
                        i = R.id.ll_user_email;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout2 != null) {
                            i = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = R.id.spinner_nation;
                                Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, i);
                                if (spinner != null) {
                                    // tag_group must be a Material ChipGroup, or the cast throws
                                    // ClassCastException.
                                    i = R.id.tag_group;
                                    ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, i);
                                    if (chipGroup != null) {
                                        i = R.id.text_input_email;
                                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                        if (textInputLayout != null) {
                                            i = R.id.tv_email_title;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = R.id.tv_enter_data;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = R.id.tv_help_text;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_main_title;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_nation_title;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView5 != null) {
                                                                i = R.id.tv_title_interest;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView6 != null) {
                                                                    // The root view is cast to ConstraintLayout, so bind
                                                                    // must receive the layout's top element. Passing a
                                                                    // child such as clContainerItems would search for
                                                                    // the ids below it instead.
                                                                    return new CampusServiceTemplateActivityCompleteProfileBinding((ConstraintLayout) view, linearLayout, campusDigitalStickButton, constraintLayout, textInputEditText, linearLayout2, progressBar, spinner, chipGroup, textInputLayout, textView, textView2, textView3, textView4, textView5, textView6);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message uses getResourceName to print the id's
        // name instead of its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
