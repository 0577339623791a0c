/*
 * Gives typed access to the ImageView and TextView of the campus_service_template_banner_item
 * layout. inflate builds the view tree and hands its root to bind. bind finds banner_image and
 * then tv_banner_name and wraps both with the root; if either is missing, it throws a
 * NullPointerException naming it.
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

public final class CampusServiceTemplateBannerItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView bannerImage;

  public final TextView tvBannerName;

  private CampusServiceTemplateBannerItemBinding(ConstraintLayout rootView, ImageView bannerImage,
      TextView tvBannerName) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.tvBannerName = tvBannerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateBannerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take that container's layout parameters, while
    // adding it stays under attachToParent's control. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.campus_service_template_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateBannerItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.tv_banner_name;
      TextView tvBannerName = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerName == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root for this cast.
      return new CampusServiceTemplateBannerItemBinding((ConstraintLayout) rootView, bannerImage,
          tvBannerName);
    }
    // If banner_image is missing, tv_banner_name is never looked up and the message names
    // banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
