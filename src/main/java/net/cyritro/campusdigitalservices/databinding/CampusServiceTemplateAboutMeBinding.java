/*
 * Binds the campus_service_template_about_me layout, exposing its eight looked-up views as public
 * final fields beside a ConstraintLayout root. inflate creates the tree and calls bind, which
 * finds each view by id in a fixed order and builds the object only when all eight are found.
 * Otherwise it throws NullPointerException naming the first missing id. A root that is not a
 * ConstraintLayout fails the cast in bind with ClassCastException.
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
    /**
     * Named as it stands, with a capital first letter unlike the other fields; it holds the view
     * found under R.id.TextViewText.
     */
    public final TextView TextViewText;
    public final LinearLayout aboutMeLlUserNationality;
    public final Spinner aboutMeSpinnerNation;
    public final TextInputEditText etUserEmail;
    public final LinearLayout llUserEmail;
    /**
     * Kept private and reached through getRoot, which returns the same view that was passed to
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

    /**
     * Each argument is a view that bind has already checked for null, and bind is the only caller,
     * so no field is null after construction.
     */
    private CampusServiceTemplateAboutMeBinding(ConstraintLayout rootView, TextView textViewText, LinearLayout aboutMeLlUserNationality, Spinner aboutMeSpinnerNation, TextInputEditText etUserEmail, LinearLayout llUserEmail, TextInputLayout textInputEmail, TextView tvAboutTitle, TextView tvNationTitle) {
        this.rootView = rootView;
        this.TextViewText = textViewText;
        this.aboutMeLlUserNationality = aboutMeLlUserNationality;
        this.aboutMeSpinnerNation = aboutMeSpinnerNation;
        this.etUserEmail = etUserEmail;
        this.llUserEmail = llUserEmail;
        this.textInputEmail = textInputEmail;
        this.tvAboutTitle = tvAboutTitle;
        this.tvNationTitle = tvNationTitle;
    }

    /**
     * Passes a null parent and false, so the root comes back detached and without layout params
     * taken from any parent.
     */
    public static CampusServiceTemplateAboutMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CampusServiceTemplateAboutMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. The view is attached by addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.campus_service_template_about_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CampusServiceTemplateAboutMeBinding bind(View view) {
        // id always holds the id looked up last. The first missing view stops the chain, and its id
        // is the one reported below.
        int id = R.id.TextViewText;
        TextView textViewText = ViewBindings.findChildViewById(view, id);
        if (textViewText != null) {
            id = R.id.about_me_ll_user_nationality;
            LinearLayout aboutMeLlUserNationality = ViewBindings.findChildViewById(view, id);
            if (aboutMeLlUserNationality != null) {
                id = R.id.about_me_spinner_nation;
                Spinner aboutMeSpinnerNation = ViewBindings.findChildViewById(view, id);
                if (aboutMeSpinnerNation != null) {
                    id = R.id.et_user_email;
                    TextInputEditText etUserEmail = ViewBindings.findChildViewById(view, id);
                    if (etUserEmail != null) {
                        id = R.id.ll_user_email;
                        LinearLayout llUserEmail = ViewBindings.findChildViewById(view, id);
                        if (llUserEmail != null) {
                            id = R.id.text_input_email;
                            TextInputLayout textInputEmail = ViewBindings.findChildViewById(view, id);
                            if (textInputEmail != null) {
                                id = R.id.tv_about_title;
                                TextView tvAboutTitle = ViewBindings.findChildViewById(view, id);
                                if (tvAboutTitle != null) {
                                    id = R.id.tv_nation_title;
                                    TextView tvNationTitle = ViewBindings.findChildViewById(view, id);
                                    if (tvNationTitle != null) {
                                        // Reached only when all eight lookups succeeded; the root
                                        // itself is cast last, so a wrong root type shows up only
                                        // after every child was found.
                                        return new CampusServiceTemplateAboutMeBinding((ConstraintLayout) view, textViewText, aboutMeLlUserNationality, aboutMeSpinnerNation, etUserEmail, llUserEmail, textInputEmail, tvAboutTitle, tvNationTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here; for example, if tv_about_title is absent while
        // all earlier views exist, the message names tv_about_title, and tv_nation_title is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
