/*
 * Binds the campus_service_fragment layout: inflate builds the view tree and hands it to bind,
 * which finds the one required progress bar and wraps it together with the root. bind throws
 * NullPointerException naming the missing id, and it needs the root to be a ConstraintLayout
 * because of its cast.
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
    /**
     * Public and final, set once in the constructor, and bind never passes null for it.
     */
    public final ProgressBar loadingResponseProgressBar;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private CampusServiceFragmentBinding(ConstraintLayout rootView, ProgressBar loadingResponseProgressBar) {
        this.rootView = rootView;
        this.loadingResponseProgressBar = loadingResponseProgressBar;
    }

    public static CampusServiceFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CampusServiceFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent supplies layout params only. Attaching
        // is done by addView when attachToParent is true, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.campus_service_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CampusServiceFragmentBinding bind(View view) {
        int id = R.id.loading_response_progressBar;
        // Searches the children of view and their descendants, not view itself; null means no such
        // view, so no binding is made.
        ProgressBar loadingResponseProgressBar = ViewBindings.findChildViewById(view, id);
        if (loadingResponseProgressBar != null) {
            return new CampusServiceFragmentBinding((ConstraintLayout) view, loadingResponseProgressBar);
        }
        // getResourceName turns the integer id into its resource name, so the message points at
        // the entry in the layout rather than at a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
