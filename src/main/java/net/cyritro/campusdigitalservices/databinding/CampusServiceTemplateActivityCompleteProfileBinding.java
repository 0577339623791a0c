/*
 * Binds the campus_service_template_activity_complete_profile layout, exposing fifteen views,
 * among them a text input, a nation spinner, a chip group, a progress bar and a
 * CampusDigitalStickButton, as public final fields beside the ConstraintLayout root. inflate
 * creates the view tree and hands it to bind. bind looks up each id and calls the private
 * constructor only when all fifteen exist, so every field is non-null afterwards. A missing view
 * raises NullPointerException with that id's resource name, and a root of another type fails the
 * ConstraintLayout cast.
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
    public final LinearLayout aboutMeLlUserNationality;
    /**
     * A view type from an external UI library; bind needs the view under bt_edit_profile to be of
     * exactly this type or a subclass.
     */
    public final CampusDigitalStickButton btEditProfile;
    /**
     * A ConstraintLayout found by id among the children, distinct from rootView, which is the root
     * itself.
     */
    public final ConstraintLayout clContainerItems;
    /**
     * Looked up by its own id, like textInputEmail; bind does not check that one sits inside the
     * other.
     */
    public final TextInputEditText etUserEmail;
    public final LinearLayout llUserEmail;
    public final ProgressBar progressBar;
    /**
     * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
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
        // Returns the same root on every call; nothing is inflated or searched again.
        return this.rootView;
    }

    /**
     * The parameter order must match the argument order in bind: the six TextViews share one
     * type, so reordering them silently swaps fields.
     */
    private CampusServiceTemplateActivityCompleteProfileBinding(ConstraintLayout rootView, LinearLayout aboutMeLlUserNationality, CampusDigitalStickButton btEditProfile, ConstraintLayout clContainerItems, TextInputEditText etUserEmail, LinearLayout llUserEmail, ProgressBar progressBar, Spinner spinnerNation, ChipGroup tagGroup, TextInputLayout textInputEmail, TextView tvEmailTitle, TextView tvEnterData, TextView tvHelpText, TextView tvMainTitle, TextView tvNationTitle, TextView tvTitleInterest) {
        this.rootView = rootView;
        this.aboutMeLlUserNationality = aboutMeLlUserNationality;
        this.btEditProfile = btEditProfile;
        this.clContainerItems = clContainerItems;
        this.etUserEmail = etUserEmail;
        this.llUserEmail = llUserEmail;
        this.progressBar = progressBar;
        this.spinnerNation = spinnerNation;
        this.tagGroup = tagGroup;
        this.textInputEmail = textInputEmail;
        this.tvEmailTitle = tvEmailTitle;
        this.tvEnterData = tvEnterData;
        this.tvHelpText = tvHelpText;
        this.tvMainTitle = tvMainTitle;
        this.tvNationTitle = tvNationTitle;
        this.tvTitleInterest = tvTitleInterest;
    }

    /**
     * Delegates with a null parent and false, so the root comes back detached.
     */
    public static CampusServiceTemplateActivityCompleteProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CampusServiceTemplateActivityCompleteProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. addView attaches the view when
        // attachToParent is true, and then a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.campus_service_template_activity_complete_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CampusServiceTemplateActivityCompleteProfileBinding bind(View view) {
        // Lookups run in alphabetical field order, and id keeps the id just searched. If, say,
        // tag_group is missing, the views after it are never looked up, and tag_group is the id
        // reported.
        int id = R.id.about_me_ll_user_nationality;
        // The first lookup; if the root is not a ViewGroup, findChildViewById finds nothing and
        // this first id is the one reported.
        LinearLayout aboutMeLlUserNationality = ViewBindings.findChildViewById(view, id);
        if (aboutMeLlUserNationality != null) {
            id = R.id.bt_edit_profile;
            CampusDigitalStickButton btEditProfile = ViewBindings.findChildViewById(view, id);
            if (btEditProfile != null) {
                id = R.id.cl_container_items;
                // findChildViewById returns a generic type, so assigning it here casts implicitly,
                // and a view of another type under cl_container_items throws ClassCastException
                // instead of reaching the null check.
                ConstraintLayout clContainerItems = ViewBindings.findChildViewById(view, id);
                if (clContainerItems != null) {
                    id = R.id.et_user_email;
                    TextInputEditText etUserEmail = ViewBindings.findChildViewById(view, id);
                    if (etUserEmail != null) {
                        id = R.id.ll_user_email;
                        LinearLayout llUserEmail = ViewBindings.findChildViewById(view, id);
                        if (llUserEmail != null) {
                            id = R.id.progress_bar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.spinner_nation;
                                Spinner spinnerNation = ViewBindings.findChildViewById(view, id);
                                if (spinnerNation != null) {
                                    id = R.id.tag_group;
                                    ChipGroup tagGroup = ViewBindings.findChildViewById(view, id);
                                    if (tagGroup != null) {
                                        id = R.id.text_input_email;
                                        TextInputLayout textInputEmail = ViewBindings.findChildViewById(view, id);
                                        if (textInputEmail != null) {
                                            id = R.id.tv_email_title;
                                            TextView tvEmailTitle = ViewBindings.findChildViewById(view, id);
                                            if (tvEmailTitle != null) {
                                                id = R.id.tv_enter_data;
                                                TextView tvEnterData = ViewBindings.findChildViewById(view, id);
                                                if (tvEnterData != null) {
                                                    id = R.id.tv_help_text;
                                                    TextView tvHelpText = ViewBindings.findChildViewById(view, id);
                                                    if (tvHelpText != null) {
                                                        id = R.id.tv_main_title;
                                                        TextView tvMainTitle = ViewBindings.findChildViewById(view, id);
                                                        if (tvMainTitle != null) {
                                                            id = R.id.tv_nation_title;
                                                            TextView tvNationTitle = ViewBindings.findChildViewById(view, id);
                                                            if (tvNationTitle != null) {
                                                                id = R.id.tv_title_interest;
                                                                TextView tvTitleInterest = ViewBindings.findChildViewById(view, id);
                                                                if (tvTitleInterest != null) {
                                                                    // Reached only after all fifteen lookups returned
                                                                    // views; the root is cast last, so a wrong root type
                                                                    // is found only after every child exists.
                                                                    return new CampusServiceTemplateActivityCompleteProfileBinding((ConstraintLayout) view, aboutMeLlUserNationality, btEditProfile, clContainerItems, etUserEmail, llUserEmail, progressBar, spinnerNation, tagGroup, textInputEmail, tvEmailTitle, tvEnterData, tvHelpText, tvMainTitle, tvNationTitle, tvTitleInterest);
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
        // The message carries the resource name from getResourceName rather than the integer id,
        // so it can be matched directly to an entry in the layout file.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
