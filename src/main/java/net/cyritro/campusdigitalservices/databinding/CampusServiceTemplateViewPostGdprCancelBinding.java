/*
 * Binds the campus_service_template_view_post_gdpr_cancel layout. inflate creates the tree, and
 * bind resolves six children in a fixed order: confirm button, main container, comment field,
 * description container, header and description text. It stores them in public final fields behind
 * a ConstraintLayout root. The first absent id stops the lookups and is reported in a
 * NullPointerException. This class only hands out the views; it never reads or checks the entered
 * comment text.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateViewPostGdprCancelBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type lets callers use it as a
   * ConstraintLayout without a cast.
   */
  private final ConstraintLayout rootView;

  public final CampusDigitalButton btConfirm;

  public final ConstraintLayout clMain;

  public final EditText edtComments;

  public final LinearLayout linearLayoutDescription;

  public final CampusDigitalHeader templateGdprCancelProHeader;

  public final TextView tvDescription;

  private CampusServiceTemplateViewPostGdprCancelBinding(ConstraintLayout rootView,
      CampusDigitalButton btConfirm, ConstraintLayout clMain, EditText edtComments,
      LinearLayout linearLayoutDescription, CampusDigitalHeader templateGdprCancelProHeader,
      TextView tvDescription) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clMain = clMain;
    this.edtComments = edtComments;
    this.linearLayoutDescription = linearLayoutDescription;
    this.templateGdprCancelProHeader = templateGdprCancelProHeader;
    this.tvDescription = tvDescription;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CampusServiceTemplateViewPostGdprCancelBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so any layout_ attributes on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  public static CampusServiceTemplateViewPostGdprCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; attaching to parent
    // happens only in the next step.
    View root = inflater.inflate(R.layout.campus_service_template_view_post_gdpr_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CampusServiceTemplateViewPostGdprCancelBinding bind(View rootView) {
    int id;
    // Setting id before each search means that a break leaves id at the failing view. For example,
    // if bt_confirm and cl_main are found but edt_comments is not, the message names edt_comments.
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

      id = R.id.edt_comments;
      EditText edtComments = ViewBindings.findChildViewById(rootView, id);
      if (edtComments == null) {
        break missingId;
      }

      id = R.id.linearLayoutDescription;
      LinearLayout linearLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDescription == null) {
        break missingId;
      }

      id = R.id.template_gdpr_cancel_pro_header;
      CampusDigitalHeader templateGdprCancelProHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateGdprCancelProHeader == null) {
        break missingId;
      }

      // tv_description is the last lookup, so a layout missing only this view still fails, but
      // only after the five earlier views were found.
      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Every argument here is known to be non-null. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CampusServiceTemplateViewPostGdprCancelBinding((ConstraintLayout) rootView,
          btConfirm, clMain, edtComments, linearLayoutDescription, templateGdprCancelProHeader,
          tvDescription);
    }
    // When several views are missing, the error names only the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
