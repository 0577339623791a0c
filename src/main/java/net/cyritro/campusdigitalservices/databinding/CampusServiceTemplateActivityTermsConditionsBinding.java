/*
 * Gives typed access to the thirteen views of assorted types beneath the root of the
 * campus_service_template_activity_terms_conditions layout. inflate builds the view tree and
 * passes its root to bind. bind resolves each id in a fixed order and calls the private
 * constructor only after every lookup has returned a view. A missing view aborts binding with a
 * NullPointerException naming its id, so every public field of a returned instance is non-null.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdstickybutton.CampusDigitalStickButton;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList;

public final class CampusServiceTemplateActivityTermsConditionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. Every view in the public fields is
   * found beneath it.
   */
  private final ConstraintLayout rootView;

  public final ImageView btClose;

  public final TextView campusServiceTermsConditionCheckBoxContainerTv;

  public final CheckBox campusServiceTermsConditionCheckBoxSelectAll;

  /**
   * Found by id beneath the root and separate from rootView, although both are ConstraintLayouts.
   */
  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout contentConstraintLayout;

  public final CampusDigitalStickButton termisConditionButtonAcept;

  public final TextView termsConditionTextHeader;

  public final TextView termsConditionTitleFooter;

  public final TextView termsConditionTitleHeader;

  /**
   * Declared with the project's TermsConditionsCheckBoxList type. The view at that id must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  public final TermsConditionsCheckBoxList termsConditionsCheckBoxList;

  public final LinearLayout termsConditionsCheckBoxListAllCheckBoxContainer;

  public final TextView termsConditionsTextFooter;

  public final TextView tvTitle;

  /**
   * Called only from bind, once all thirteen lookups have returned views, so no argument here is
   * null.
   */
  private CampusServiceTemplateActivityTermsConditionsBinding(ConstraintLayout rootView,
      ImageView btClose, TextView campusServiceTermsConditionCheckBoxContainerTv,
      CheckBox campusServiceTermsConditionCheckBoxSelectAll, ConstraintLayout constraintLayout,
      ConstraintLayout contentConstraintLayout, CampusDigitalStickButton termisConditionButtonAcept,
      TextView termsConditionTextHeader, TextView termsConditionTitleFooter,
      TextView termsConditionTitleHeader, TermsConditionsCheckBoxList termsConditionsCheckBoxList,
      LinearLayout termsConditionsCheckBoxListAllCheckBoxContainer,
      TextView termsConditionsTextFooter, TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.campusServiceTermsConditionCheckBoxContainerTv = campusServiceTermsConditionCheckBoxContainerTv;
    this.campusServiceTermsConditionCheckBoxSelectAll = campusServiceTermsConditionCheckBoxSelectAll;
    this.constraintLayout = constraintLayout;
    this.contentConstraintLayout = contentConstraintLayout;
    this.termisConditionButtonAcept = termisConditionButtonAcept;
    this.termsConditionTextHeader = termsConditionTextHeader;
    this.termsConditionTitleFooter = termsConditionTitleFooter;
    this.termsConditionTitleHeader = termsConditionTitleHeader;
    this.termsConditionsCheckBoxList = termsConditionsCheckBoxList;
    this.termsConditionsCheckBoxListAllCheckBoxContainer = termsConditionsCheckBoxListAllCheckBoxContainer;
    this.termsConditionsTextFooter = termsConditionsTextFooter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that container
    // without adding the root to it. The addView below does the adding, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.campus_service_template_activity_terms_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsConditionsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. When several views are missing, the message names only
      // the first one reached; for example, bt_close is reported ahead of all the others.
      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.campus_service_terms_condition_check_box_container_tv;
      TextView campusServiceTermsConditionCheckBoxContainerTv = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxContainerTv == null) {
        break missingId;
      }

      id = R.id.campus_service_terms_condition_check_box_select_all;
      CheckBox campusServiceTermsConditionCheckBoxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (campusServiceTermsConditionCheckBoxSelectAll == null) {
        break missingId;
      }

      // findChildViewById searches the views under rootView, so this id must belong to a
      // descendant, not to the root itself.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_constraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.termisCondition_button_acept;
      CampusDigitalStickButton termisConditionButtonAcept = ViewBindings.findChildViewById(rootView, id);
      if (termisConditionButtonAcept == null) {
        break missingId;
      }

      id = R.id.termsCondition_text_header;
      TextView termsConditionTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionTextHeader == null) {
        break missingId;
      }

      id = R.id.termsCondition_title_Footer;
      TextView termsConditionTitleFooter = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionTitleFooter == null) {
        break missingId;
      }

      id = R.id.termsCondition_title_header;
      TextView termsConditionTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionTitleHeader == null) {
        break missingId;
      }

      id = R.id.termsConditionsCheckBoxList;
      TermsConditionsCheckBoxList termsConditionsCheckBoxList = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckBoxList == null) {
        break missingId;
      }

      id = R.id.termsConditionsCheckBoxList_all_check_box_container;
      LinearLayout termsConditionsCheckBoxListAllCheckBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsCheckBoxListAllCheckBoxContainer == null) {
        break missingId;
      }

      id = R.id.termsConditions_text_footer;
      TextView termsConditionsTextFooter = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsTextFooter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. The other
      // arguments follow the order of the constructor's parameters.
      return new CampusServiceTemplateActivityTermsConditionsBinding((ConstraintLayout) rootView,
          btClose, campusServiceTermsConditionCheckBoxContainerTv,
          campusServiceTermsConditionCheckBoxSelectAll, constraintLayout, contentConstraintLayout,
          termisConditionButtonAcept, termsConditionTextHeader, termsConditionTitleFooter,
          termsConditionTitleHeader, termsConditionsCheckBoxList,
          termsConditionsCheckBoxListAllCheckBoxContainer, termsConditionsTextFooter, tvTitle);
    }
    // id holds the last value assigned before the break; for example, it is R.id.tv_title when
    // every view but the title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
