/*
 * Binds a layout with a ConstraintLayout root and one RecyclerView, rv_support. Inflation creates
 * the root, and bind either finds the list under it or throws naming its id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateSupportTabBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child bound here; a view with that id but of another type fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final RecyclerView rvSupport;

  private CampusServiceTemplateSupportTabBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSupport) {
    this.rootView = rootView;
    this.rvSupport = rvSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateSupportTabBasicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateSupportTabBasicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, which bind requires; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.campus_service_template_support_tab_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateSupportTabBasicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view when it is missing.
    int id;
    missingId: {
      id = R.id.rv_support;
      RecyclerView rvSupport = ViewBindings.findChildViewById(rootView, id);
      if (rvSupport == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a missing rv_support is reported even
      // when the root is not a ConstraintLayout.
      return new CampusServiceTemplateSupportTabBasicBinding((ConstraintLayout) rootView, rvSupport);
    }
    // With a single lookup, id can only hold R.id.rv_support here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
