/*
 * Binds the campus_service_template_view_pre_gdpr_cancel layout. inflate builds the tree and
 * passes its root to bind. bind looks up seven views by id and wraps them, with the root cast to
 * ConstraintLayout, in public final fields. The views are: a confirm button, a main container, a
 * header, two description texts, a warning text and a warning image button. If any of them is
 * missing, the first one that fails in lookup order is named in a NullPointerException, and no
 * binding is returned.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateViewPreGdprCancelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CampusDigitalButton btConfirm;

  public final ConstraintLayout clMain;

  public final CampusDigitalHeader templateGdprCancelPreHeader;

  public final TextView tvDescription;

  public final TextView tvDescription2;

  public final TextView tvWarning;

  /**
   * An ImageButton that is separate from the tvWarning text; binding needs both.
   */
  public final ImageButton warning;

  private CampusServiceTemplateViewPreGdprCancelBinding(ConstraintLayout rootView,
      CampusDigitalButton btConfirm, ConstraintLayout clMain,
      CampusDigitalHeader templateGdprCancelPreHeader, TextView tvDescription,
      TextView tvDescription2, TextView tvWarning, ImageButton warning) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clMain = clMain;
    this.templateGdprCancelPreHeader = templateGdprCancelPreHeader;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvWarning = tvWarning;
    this.warning = warning;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CampusServiceTemplateViewPreGdprCancelBinding inflate(LayoutInflater inflater) {
    // The single-argument form inflates without a container, so the root receives no LayoutParams
    // from one.
    return inflate(inflater, null, false);
  }

  public static CampusServiceTemplateViewPreGdprCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind rather than the parent.
    View root = inflater.inflate(R.layout.campus_service_template_view_pre_gdpr_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order bt_confirm, cl_main, header, tv_description, tv_description2,
   * tv_warning, warning. That order decides which id is reported when several are missing.
   */
  public static CampusServiceTemplateViewPreGdprCancelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_confirm;
      CampusDigitalButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.template_gdpr_cancel_pre_header;
      CampusDigitalHeader templateGdprCancelPreHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateGdprCancelPreHeader == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // tv_description2 is a separate id from tv_description, so each must be present on its own.
      // Finding one does not satisfy the other.
      id = R.id.tv_description2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageButton warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // This is reached only after all seven lookups succeeded. It throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new CampusServiceTemplateViewPreGdprCancelBinding((ConstraintLayout) rootView, btConfirm,
          clMain, templateGdprCancelPreHeader, tvDescription, tvDescription2, tvWarning, warning);
    }
    // id is the id of the lookup that broke out. For example, if only warning is missing, the
    // message ends in id/warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
