/*
 * Wraps the inflated custom dialog layout so callers reach its title, message and accept and
 * cancel views through typed fields instead of repeated lookups. Either inflate method produces
 * the root view and hands it to bind. bind looks up every required child by id and stops at the
 * first one it cannot find. Otherwise it builds the single instance through the private
 * constructor, and its final fields never change afterwards.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateDialogCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final AppCompatTextView btnAccept;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final RelativeLayout contentTitleDialog;

  @NonNull
  public final LinearLayout lyButtons;

  /**
   * Holds the same RelativeLayout object as rootView_, since bind fills both from the root it was
   * given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout svMessage;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  private CampusServiceTemplateDialogCustomBinding(@NonNull RelativeLayout rootView_,
      @NonNull AppCompatTextView btnAccept, @NonNull AppCompatTextView btnCancel,
      @NonNull RelativeLayout contentTitleDialog, @NonNull LinearLayout lyButtons,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout svMessage,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitleDialog) {
    this.rootView_ = rootView_;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.contentTitleDialog = contentTitleDialog;
    this.lyButtons = lyButtons;
    this.rootView = rootView;
    this.svMessage = svMessage;
    this.tvMessage = tvMessage;
    this.tvTitleDialog = tvTitleDialog;
  }

  /**
   * Returns the root passed to bind; every other field refers to that view or to a view found
   * under it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static CampusServiceTemplateDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // bind needs; the parent still supplies layout params, and attaching is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.campus_service_template_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, from btn_accept to tv_title_dialog. If btn_accept and
   * btn_cancel are found but content_title_dialog is not, id still holds R.id.content_title_dialog
   * when the block is left, and the later ids are never checked.
   */
  @NonNull
  public static CampusServiceTemplateDialogCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_accept;
      AppCompatTextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.content_title_dialog;
      RelativeLayout contentTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleDialog == null) {
        break missingId;
      }

      id = R.id.ly_buttons;
      LinearLayout lyButtons = ViewBindings.findChildViewById(rootView, id);
      if (lyButtons == null) {
        break missingId;
      }

      // The root itself becomes the rootView field, so it is cast rather than searched for; a root
      // that is not a RelativeLayout ends in ClassCastException here.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.sv_message;
      RelativeLayout svMessage = ViewBindings.findChildViewById(rootView, id);
      if (svMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      return new CampusServiceTemplateDialogCustomBinding((RelativeLayout) rootView, btnAccept,
          btnCancel, contentTitleDialog, lyButtons, rootView1, svMessage, tvMessage, tvTitleDialog);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
