/*
 * Gives typed access to the twelve views under the ScrollView root of the
 * campus_service_template_activity_user_support layout, among them two EditTexts, a ProgressBar,
 * and a TabLayout with a ViewPager2. inflate builds the view tree and passes its root to bind.
 * bind resolves every id in a fixed order and calls the private constructor only after all of them
 * are found. The first missing id stops binding with a NullPointerException naming it, so a
 * returned instance has no null field.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateActivityUserSupportBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the layout's top element. getRoot returns this narrower type, so
   * callers need no cast.
   */
  private final ScrollView rootView;

  public final CampusDigitalButton btConfirm;

  public final EditText etUserRequestText;

  public final EditText etUserRequestTitle;

  public final LinearLayout linearLayoutDescription;

  public final LinearLayout linearLayoutSubject;

  public final ConstraintLayout mainContent;

  public final ProgressBar progressBar;

  /**
   * This TabLayout and the ViewPager2 below are only stored side by side; this class does not link
   * the tabs to the pager's pages.
   */
  public final TabLayout supportTabLayout;

  public final ViewPager2 supportViewpagerTabs;

  public final LinearLayout templateUserSupportContainerView;

  public final CampusDigitalHeader templateUserSupportHeader;

  public final TextView userSupportTextView;

  /**
   * Reached only through bind, after every lookup has succeeded.
   */
  private CampusServiceTemplateActivityUserSupportBinding(ScrollView rootView,
      CampusDigitalButton btConfirm, EditText etUserRequestText, EditText etUserRequestTitle,
      LinearLayout linearLayoutDescription, LinearLayout linearLayoutSubject,
      ConstraintLayout mainContent, ProgressBar progressBar, TabLayout supportTabLayout,
      ViewPager2 supportViewpagerTabs, LinearLayout templateUserSupportContainerView,
      CampusDigitalHeader templateUserSupportHeader, TextView userSupportTextView) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etUserRequestText = etUserRequestText;
    this.etUserRequestTitle = etUserRequestTitle;
    this.linearLayoutDescription = linearLayoutDescription;
    this.linearLayoutSubject = linearLayoutSubject;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.supportTabLayout = supportTabLayout;
    this.supportViewpagerTabs = supportViewpagerTabs;
    this.templateUserSupportContainerView = templateUserSupportContainerView;
    this.templateUserSupportHeader = templateUserSupportHeader;
    this.userSupportTextView = userSupportTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityUserSupportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityUserSupportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout parameters only. With attachToParent true it must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.campus_service_template_activity_user_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivityUserSupportBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // bt_confirm is checked first, so if it and later views are all absent, the error names
      // bt_confirm alone.
      id = R.id.bt_confirm;
      CampusDigitalButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_user_request_text;
      EditText etUserRequestText = ViewBindings.findChildViewById(rootView, id);
      if (etUserRequestText == null) {
        break missingId;
      }

      id = R.id.et_user_request_title;
      EditText etUserRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (etUserRequestTitle == null) {
        break missingId;
      }

      id = R.id.linearLayoutDescription;
      LinearLayout linearLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDescription == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubject;
      LinearLayout linearLayoutSubject = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubject == null) {
        break missingId;
      }

      // main_content is a ConstraintLayout found beneath the ScrollView root, not the root itself,
      // since findChildViewById only searches descendants.
      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.support_tab_layout;
      TabLayout supportTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportTabLayout == null) {
        break missingId;
      }

      id = R.id.support_viewpager_tabs;
      ViewPager2 supportViewpagerTabs = ViewBindings.findChildViewById(rootView, id);
      if (supportViewpagerTabs == null) {
        break missingId;
      }

      id = R.id.template_user_support_containerView;
      LinearLayout templateUserSupportContainerView = ViewBindings.findChildViewById(rootView, id);
      if (templateUserSupportContainerView == null) {
        break missingId;
      }

      id = R.id.template_user_support_header;
      CampusDigitalHeader templateUserSupportHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateUserSupportHeader == null) {
        break missingId;
      }

      id = R.id.user_support_textView;
      TextView userSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (userSupportTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; a layout with another top element
      // would throw ClassCastException here.
      return new CampusServiceTemplateActivityUserSupportBinding((ScrollView) rootView, btConfirm,
          etUserRequestText, etUserRequestTitle, linearLayoutDescription, linearLayoutSubject,
          mainContent, progressBar, supportTabLayout, supportViewpagerTabs,
          templateUserSupportContainerView, templateUserSupportHeader, userSupportTextView);
    }
    // getResourceName gives the package:type/name form of the failed id; for example, it yields
    // the name of R.id.user_support_textView when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
