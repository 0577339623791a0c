/*
 * Binds the campus_service_template_activity_container_terms layout, exposing its
 * FragmentContainerView as a public field and its ConstraintLayout root through getRoot. inflate
 * hands the new tree to bind, which throws NullPointerException naming terms_content_fragment when
 * that child is missing.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateActivityContainerTermsBinding implements ViewBinding {
    /**
     * Holds the view found under terms_content_fragment; nothing in this class places a fragment
     * into it.
     */
    public final FragmentContainerView termsContentFragment;
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CampusServiceTemplateActivityContainerTermsBinding(ConstraintLayout rootView, FragmentContainerView termsContentFragment) {
        this.rootView = rootView;
        this.termsContentFragment = termsContentFragment;
    }

    public static CampusServiceTemplateActivityContainerTermsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CampusServiceTemplateActivityContainerTermsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with the parent used for layout params. When attachToParent is
        // true, addView attaches it, and a null parent then throws.
        View root = inflater.inflate(R.layout.campus_service_template_activity_container_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CampusServiceTemplateActivityContainerTermsBinding bind(View view) {
        int id = R.id.terms_content_fragment;
        // The search covers only the children of view and their descendants, and gives null if
        // view is not a ViewGroup or has no such child.
        FragmentContainerView termsContentFragment = ViewBindings.findChildViewById(view, id);
        if (termsContentFragment != null) {
            // The cast makes a non-ConstraintLayout root fail with ClassCastException, even though
            // the container lookup succeeded.
            return new CampusServiceTemplateActivityContainerTermsBinding((ConstraintLayout) view, termsContentFragment);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
