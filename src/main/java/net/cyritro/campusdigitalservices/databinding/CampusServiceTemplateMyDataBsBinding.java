/*
 * Binds the views of the my-data layout, a ScrollView root searched with eleven lookups by id, one
 * of which finds an included layout. Both inflate methods build the root from
 * R.layout.campus_service_template_my_data_bs and hand it to bind. bind walks the ids in a fixed
 * order and wraps the included view in its own CampusServiceTemplateAboutMeBinding. It builds one
 * instance only if every lookup succeeds. On the first id not found, it throws naming that id and
 * skips the rest.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateMyDataBsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CampusDigitalButton btSaveChangeEditProfile;

  /**
   * Holds a binding object, not a view, for the included about-me layout; callers go through it to
   * reach that layout.
   */
  @NonNull
  public final CampusServiceTemplateAboutMeBinding editProfileAboutMe;

  @NonNull
  public final ConstraintLayout editProfileConstraintView;

  @NonNull
  public final RelativeLayout editProfileRelativaLayout;

  /**
   * Refers to the same ScrollView as the private root, since bind assigns both from the view it
   * was given.
   */
  @NonNull
  public final ScrollView editProfileScrollView;

  @NonNull
  public final TextView editProfleTextViewInterest;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llProfileData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final CampusDigitalHeader templateEditProfileNewHeader;

  @NonNull
  public final TextView tvProfileDataTitle;

  private CampusServiceTemplateMyDataBsBinding(@NonNull ScrollView rootView,
      @NonNull CampusDigitalButton btSaveChangeEditProfile,
      @NonNull CampusServiceTemplateAboutMeBinding editProfileAboutMe,
      @NonNull ConstraintLayout editProfileConstraintView,
      @NonNull RelativeLayout editProfileRelativaLayout, @NonNull ScrollView editProfileScrollView,
      @NonNull TextView editProfleTextViewInterest, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llProfileData, @NonNull ProgressBar progressBar,
      @NonNull ChipGroup tagGroup, @NonNull CampusDigitalHeader templateEditProfileNewHeader,
      @NonNull TextView tvProfileDataTitle) {
    this.rootView = rootView;
    this.btSaveChangeEditProfile = btSaveChangeEditProfile;
    this.editProfileAboutMe = editProfileAboutMe;
    this.editProfileConstraintView = editProfileConstraintView;
    this.editProfileRelativaLayout = editProfileRelativaLayout;
    this.editProfileScrollView = editProfileScrollView;
    this.editProfleTextViewInterest = editProfleTextViewInterest;
    this.linearLayout = linearLayout;
    this.llProfileData = llProfileData;
    this.progressBar = progressBar;
    this.tagGroup = tagGroup;
    this.templateEditProfileNewHeader = templateEditProfileNewHeader;
    this.tvProfileDataTitle = tvProfileDataTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateMyDataBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateMyDataBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ScrollView root itself, which bind needs; the
    // optional parent only supplies layout params before the manual addView.
    View root = inflater.inflate(R.layout.campus_service_template_my_data_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only a ScrollView root can succeed, because the root is cast to ScrollView for two fields. The
   * cast comes after the first four lookups, so a missing earlier id is reported before a wrong
   * root type.
   */
  @NonNull
  public static CampusServiceTemplateMyDataBsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_save_change_edit_profile;
      CampusDigitalButton btSaveChangeEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btSaveChangeEditProfile == null) {
        break missingId;
      }

      id = R.id.edit_profile_about_me;
      // The included layout is found as a plain View and null-checked before binding, so a missing
      // include is reported under this id.
      View editProfileAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAboutMe == null) {
        break missingId;
      }
      // The nested bind call runs before the remaining lookups, so anything it throws surfaces
      // before ids such as edit_profile_constraintView are checked.
      CampusServiceTemplateAboutMeBinding binding_editProfileAboutMe = CampusServiceTemplateAboutMeBinding.bind(editProfileAboutMe);

      id = R.id.edit_profile_constraintView;
      ConstraintLayout editProfileConstraintView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileConstraintView == null) {
        break missingId;
      }

      id = R.id.edit_profile_relativaLayout;
      RelativeLayout editProfileRelativaLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileRelativaLayout == null) {
        break missingId;
      }

      // The root itself serves as editProfileScrollView, so no lookup is done; this cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView editProfileScrollView = (ScrollView) rootView;

      id = R.id.edit_profle_textView_interest;
      TextView editProfleTextViewInterest = ViewBindings.findChildViewById(rootView, id);
      if (editProfleTextViewInterest == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = ViewBindings.findChildViewById(rootView, id);
      if (llProfileData == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Resolved as a Material ChipGroup; a view of another type under tag_group fails the
      // assignment with ClassCastException.
      id = R.id.tag_group;
      ChipGroup tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.template_edit_profile_new_header;
      CampusDigitalHeader templateEditProfileNewHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateEditProfileNewHeader == null) {
        break missingId;
      }

      id = R.id.tv_profile_data_title;
      TextView tvProfileDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDataTitle == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the included view, and the root
      // twice: once as the private root and once as editProfileScrollView.
      return new CampusServiceTemplateMyDataBsBinding((ScrollView) rootView, btSaveChangeEditProfile,
          binding_editProfileAboutMe, editProfileConstraintView, editProfileRelativaLayout,
          editProfileScrollView, editProfleTextViewInterest, linearLayout, llProfileData,
          progressBar, tagGroup, templateEditProfileNewHeader, tvProfileDataTitle);
    }
    // With every view present except ll_profile_data, id holds R.id.ll_profile_data here, so the
    // message names that resource and progress_bar onward were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
