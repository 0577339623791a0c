/*
 * Binds a settings row layout whose ConstraintLayout root carries an icon and a title. Inflation
 * produces the root, and bind looks up the two children by id and reuses the root as llSupport. It
 * then builds the binding or throws naming the missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateRowSettingSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Same object as the private root; bind fills both from the view it receives.
   */
  @NonNull
  public final ConstraintLayout llSupport;

  @NonNull
  public final TextView tvTitle;

  private CampusServiceTemplateRowSettingSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemIcon, @NonNull ConstraintLayout llSupport,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.llSupport = llSupport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateRowSettingSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateRowSettingSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row's root rather than the parent; the parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.campus_service_template_row_setting_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateRowSettingSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // The root fills the llSupport field, so it is cast rather than looked up. The cast sits
      // between the two lookups, so a missing item_icon is reported before a wrong root type.
      ConstraintLayout llSupport = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CampusServiceTemplateRowSettingSelectorBinding((ConstraintLayout) rootView,
          itemIcon, llSupport, tvTitle);
    }
    // If tv_title is absent, id was last set to R.id.tv_title, whose resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
