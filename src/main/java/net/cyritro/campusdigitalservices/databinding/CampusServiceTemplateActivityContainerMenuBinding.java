/*
 * Binds the campus_service_template_activity_container_menu layout, a ConstraintLayout root
 * holding one FragmentContainerView with id menu_content_fragment. inflate creates the tree and
 * passes it to bind. bind requires that child and throws a NullPointerException naming its id when
 * it is absent, so a successful binding has both fields non-null. The menuContentFragment field
 * gives callers the container view in which fragments are placed.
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
    public final FragmentContainerView menuContentFragment;
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CampusServiceTemplateActivityContainerMenuBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = constraintLayout;
        this.menuContentFragment = fragmentContainerView;
    }

    public static CampusServiceTemplateActivityContainerMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CampusServiceTemplateActivityContainerMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here, so the view is added to viewGroup by hand only when z is
        // true. Otherwise viewGroup is used only for layout parameters.
        View inflate = layoutInflater.inflate(R.layout.campus_service_template_activity_container_menu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampusServiceTemplateActivityContainerMenuBinding bind(View view) {
        int i = R.id.menu_content_fragment;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, i);
        if (fragmentContainerView != null) {
            // The given view itself becomes the root, so it must be the layout's top
            // ConstraintLayout, or the cast throws ClassCastException.
            return new CampusServiceTemplateActivityContainerMenuBinding((ConstraintLayout) view, fragmentContainerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
