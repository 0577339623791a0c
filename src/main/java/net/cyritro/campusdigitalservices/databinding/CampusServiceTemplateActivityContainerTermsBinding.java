/*
 * Binds the campus_service_template_activity_container_terms layout, a ConstraintLayout root with
 * one FragmentContainerView whose id is terms_content_fragment. inflate builds the tree and passes
 * it to bind. bind accepts the tree only when that child is found, and otherwise throws a
 * NullPointerException carrying the id's resource name. After binding, termsContentFragment gives
 * callers the container view that fragments are placed in.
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
    public final FragmentContainerView termsContentFragment;
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CampusServiceTemplateActivityContainerTermsBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = constraintLayout;
        this.termsContentFragment = fragmentContainerView;
    }

    public static CampusServiceTemplateActivityContainerTermsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CampusServiceTemplateActivityContainerTermsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached, with viewGroup used only for layout parameters, and is
        // added to viewGroup only when z is true.
        View inflate = layoutInflater.inflate(R.layout.campus_service_template_activity_container_terms, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampusServiceTemplateActivityContainerTermsBinding bind(View view) {
        int i = R.id.terms_content_fragment;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            // The root cast expects the layout's top element itself. Any view type other than
            // ConstraintLayout there throws ClassCastException.
            return new CampusServiceTemplateActivityContainerTermsBinding((ConstraintLayout) view, fragmentContainerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
