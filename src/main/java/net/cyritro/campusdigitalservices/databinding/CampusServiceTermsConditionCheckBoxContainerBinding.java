/*
 * Binds a small layout holding a checkbox and its text. inflate builds
 * campus_service_terms_condition_check_box_container and passes the root to bind. bind finds the
 * CheckBox first and then the TextView, and stores both with the root cast to ConstraintLayout. If
 * either is missing, binding throws a NullPointerException naming the first id not found. This
 * class only holds the views; it neither reads nor sets the checked state.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTermsConditionCheckBoxContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox campusServiceTermsConditionCheckBoxContainerCheckbox;

  public final TextView campusServiceTermsConditionCheckBoxContainerTv;

  private CampusServiceTermsConditionCheckBoxContainerBinding(ConstraintLayout rootView,
      CheckBox campusServiceTermsConditionCheckBoxContainerCheckbox,
      TextView campusServiceTermsConditionCheckBoxContainerTv) {
    this.rootView = rootView;
    this.campusServiceTermsConditionCheckBoxContainerCheckbox = campusServiceTermsConditionCheckBoxContainerCheckbox;
    this.campusServiceTermsConditionCheckBoxContainerTv = campusServiceTermsConditionCheckBoxContainerTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the caller must add the root to a container and give it
   * LayoutParams.
   */
  public static CampusServiceTermsConditionCheckBoxContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CampusServiceTermsConditionCheckBoxContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root; passing true here would make
    // inflate return the parent instead.
    View root = inflater.inflate(R.layout.campus_service_terms_condition_check_box_container, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CampusServiceTermsConditionCheckBoxContainerBinding bind(View rootView) {
    int id;
    // The CheckBox is looked up first. If both views are absent, id stays at the checkbox id, and
    // the TextView lookup never runs.
    missingId: {
      id = R.id.campus_service_terms_condition_check_box_container_checkbox;
      CheckBox campusServiceTermsConditionCheckBoxContainerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxContainerCheckbox == null) {
        break missingId;
      }

      id = R.id.campus_service_terms_condition_check_box_container_tv;
      TextView campusServiceTermsConditionCheckBoxContainerTv = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxContainerTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though both children were found.
      return new CampusServiceTermsConditionCheckBoxContainerBinding((ConstraintLayout) rootView,
          campusServiceTermsConditionCheckBoxContainerCheckbox,
          campusServiceTermsConditionCheckBoxContainerTv);
    }
    // getResourceName turns the stored id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
