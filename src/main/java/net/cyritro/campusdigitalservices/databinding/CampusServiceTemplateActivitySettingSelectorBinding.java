/*
 * Gives typed access to the views of the campus_service_template_activity_setting_selector layout.
 * inflate builds the view tree and hands its root to bind, which finds a RecyclerView and a
 * CampusDigitalHeader by id and keeps them with the root. Every lookup must succeed: the first one
 * that returns null ends binding with a NullPointerException naming that id, so an instance never
 * holds a null field.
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

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateActivitySettingSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvList;

  public final CampusDigitalHeader templateSettingSelectorHeader;

  private CampusServiceTemplateActivitySettingSelectorBinding(ConstraintLayout rootView,
      RecyclerView rvList, CampusDigitalHeader templateSettingSelectorHeader) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.templateSettingSelectorHeader = templateSettingSelectorHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivitySettingSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached, so
    // the caller must place getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivitySettingSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for that container.
    // Attaching happens below, so attachToParent true requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.campus_service_template_activity_setting_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivitySettingSelectorBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.template_setting_selector_header;
      CampusDigitalHeader templateSettingSelectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateSettingSelectorHeader == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new CampusServiceTemplateActivitySettingSelectorBinding((ConstraintLayout) rootView, rvList, templateSettingSelectorHeader);
    }
    // If only the header is absent, id still holds R.id.template_setting_selector_header, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
