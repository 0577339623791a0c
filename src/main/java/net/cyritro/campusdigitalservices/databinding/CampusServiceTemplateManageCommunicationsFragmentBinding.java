/*
 * Gives typed access to the six named child views of the manage-communications layout and to its
 * ConstraintLayout root. Both inflate methods create the root from
 * R.layout.campus_service_template_manage_communications_fragment and pass it to bind. bind
 * resolves each child by id in a fixed order. It either returns one instance holding them all or
 * throws with the first id it could not find. The fields are final and set only in the private
 * constructor, so a binding never changes which views it points to.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList;

public final class CampusServiceTemplateManageCommunicationsFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton manageCommunicationBtEdit;

  @NonNull
  public final CampusDigitalHeader manageCommunicationHeader;

  @NonNull
  public final ProgressBar manageCommunicationProgressBar;

  @NonNull
  public final ScrollView manageCommunicationScrollView;

  /**
   * A project view type; bind accepts it only if the view found under that id is of this type,
   * otherwise the assignment there fails with ClassCastException.
   */
  @NonNull
  public final TermsConditionsCheckBoxList manageCommunicationTermsConditionsCheckBoxList;

  @NonNull
  public final TextView manageCommunicationTv;

  private CampusServiceTemplateManageCommunicationsFragmentBinding(
      @NonNull ConstraintLayout rootView, @NonNull CampusDigitalButton manageCommunicationBtEdit,
      @NonNull CampusDigitalHeader manageCommunicationHeader,
      @NonNull ProgressBar manageCommunicationProgressBar,
      @NonNull ScrollView manageCommunicationScrollView,
      @NonNull TermsConditionsCheckBoxList manageCommunicationTermsConditionsCheckBoxList,
      @NonNull TextView manageCommunicationTv) {
    this.rootView = rootView;
    this.manageCommunicationBtEdit = manageCommunicationBtEdit;
    this.manageCommunicationHeader = manageCommunicationHeader;
    this.manageCommunicationProgressBar = manageCommunicationProgressBar;
    this.manageCommunicationScrollView = manageCommunicationScrollView;
    this.manageCommunicationTermsConditionsCheckBoxList = manageCommunicationTermsConditionsCheckBoxList;
    this.manageCommunicationTv = manageCommunicationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateManageCommunicationsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateManageCommunicationsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.campus_service_template_manage_communications_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all six ids resolve; lookups run from manage_communication_bt_edit
   * to manage_communication_tv, and the first miss ends the search.
   */
  @NonNull
  public static CampusServiceTemplateManageCommunicationsFragmentBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.manage_communication_bt_edit;
      CampusDigitalButton manageCommunicationBtEdit = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationBtEdit == null) {
        break missingId;
      }

      id = R.id.manage_communication_header;
      CampusDigitalHeader manageCommunicationHeader = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationHeader == null) {
        break missingId;
      }

      id = R.id.manage_communication_progressBar;
      ProgressBar manageCommunicationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationProgressBar == null) {
        break missingId;
      }

      id = R.id.manage_communication_scroll_view;
      ScrollView manageCommunicationScrollView = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationScrollView == null) {
        break missingId;
      }

      id = R.id.manage_communication_termsConditionsCheckBoxList;
      TermsConditionsCheckBoxList manageCommunicationTermsConditionsCheckBoxList = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationTermsConditionsCheckBoxList == null) {
        break missingId;
      }

      id = R.id.manage_communication_tv;
      TextView manageCommunicationTv = ViewBindings.findChildViewById(rootView, id);
      if (manageCommunicationTv == null) {
        break missingId;
      }

      // Every field other than the root comes from a lookup; the root is only cast.
      return new CampusServiceTemplateManageCommunicationsFragmentBinding((ConstraintLayout) rootView, manageCommunicationBtEdit, manageCommunicationHeader, manageCommunicationProgressBar, manageCommunicationScrollView, manageCommunicationTermsConditionsCheckBoxList, manageCommunicationTv);
    }
    // If the header is found but the progress bar is not, id holds
    // R.id.manage_communication_progressBar, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
