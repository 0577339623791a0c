/*
 * Binds a support row layout with a radio button, a description and a title under a
 * ConstraintLayout root. Inflation yields the root, and bind resolves the three children by id in
 * order. It returns a binding only when all exist and otherwise throws with the first missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateRowUserSupportRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private CampusServiceTemplateRowUserSupportRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtton, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioButtton = radioButtton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateRowUserSupportRadioButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateRowUserSupportRadioButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated row root, not the parent, reaches bind; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.campus_service_template_row_user_support_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run radio_buttton, tv_description, tv_title; the root is never looked up, only cast to
   * ConstraintLayout when the binding is built.
   */
  @NonNull
  public static CampusServiceTemplateRowUserSupportRadioButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.radio_buttton;
      RadioButton radioButtton = ViewBindings.findChildViewById(rootView, id);
      if (radioButtton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all three children were found.
      return new CampusServiceTemplateRowUserSupportRadioButtonBinding((ConstraintLayout) rootView,
          radioButtton, tvDescription, tvTitle);
    }
    // A row missing only tv_description leaves id at R.id.tv_description, so tv_title is not
    // checked and the message names tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
