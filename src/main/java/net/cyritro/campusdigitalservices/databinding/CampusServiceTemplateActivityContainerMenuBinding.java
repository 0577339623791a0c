/*
 * Binds the campus_service_template_activity_container_menu layout, whose one required child is a
 * FragmentContainerView. inflate builds the tree, and bind wraps that child together with the
 * ConstraintLayout root. A missing container raises NullPointerException naming
 * menu_content_fragment.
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

public final class CampusServiceTemplateActivityContainerMenuBinding implements ViewBinding {
    /**
     * The container found under menu_content_fragment; this class only holds the view and never
     * adds a fragment to it.
     */
    public final FragmentContainerView menuContentFragment;
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CampusServiceTemplateActivityContainerMenuBinding(ConstraintLayout rootView, FragmentContainerView menuContentFragment) {
        this.rootView = rootView;
        this.menuContentFragment = menuContentFragment;
    }

    public static CampusServiceTemplateActivityContainerMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CampusServiceTemplateActivityContainerMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with the parent used for layout params. When attachToParent is
        // true, addView attaches it, and a null parent then throws.
        View root = inflater.inflate(R.layout.campus_service_template_activity_container_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CampusServiceTemplateActivityContainerMenuBinding bind(View view) {
        int id = R.id.menu_content_fragment;
        // Returns null both when the id is absent and when view is not a ViewGroup, and both cases
        // end in the exception below.
        FragmentContainerView menuContentFragment = ViewBindings.findChildViewById(view, id);
        if (menuContentFragment != null) {
            // The root cast requires the top view of the layout to be a ConstraintLayout, or
            // ClassCastException is thrown rather than the NullPointerException below.
            return new CampusServiceTemplateActivityContainerMenuBinding((ConstraintLayout) view, menuContentFragment);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
