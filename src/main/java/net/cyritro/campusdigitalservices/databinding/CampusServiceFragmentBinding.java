/*
 * Binds the campus_service_fragment layout, whose root is a ConstraintLayout, and exposes its
 * loading_response_progressBar child as a field. inflate creates the view tree and hands it to
 * bind, which looks up the child and throws a NullPointerException naming the resource if it is
 * absent.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar loadingResponseProgressBar;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CampusServiceFragmentBinding(ConstraintLayout constraintLayout, ProgressBar progressBar) {
        this.rootView = constraintLayout;
        this.loadingResponseProgressBar = progressBar;
    }

    public static CampusServiceFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CampusServiceFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passes attachToRoot false and adds the view itself only when z is true, so viewGroup
        // supplies layout parameters in both cases.
        View inflate = layoutInflater.inflate(R.layout.campus_service_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampusServiceFragmentBinding bind(View view) {
        int i = R.id.loading_response_progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            // Casting the root to ConstraintLayout throws ClassCastException if the layout's top
            // element is some other view type.
            return new CampusServiceFragmentBinding((ConstraintLayout) view, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
