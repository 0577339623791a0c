/*
 * Gives typed access to a TabLayout and a ViewPager2 in the campus_service_template_banner_slider
 * layout. inflate builds the view tree and passes its root to bind. bind looks up
 * dotsIndicatorView and then viewpager_carousel; only when both exist does it build an instance,
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateBannerSliderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Stored independently of viewpagerCarousel; nothing in this class connects the tabs to the
   * pager's pages.
   */
  public final TabLayout dotsIndicatorView;

  public final ViewPager2 viewpagerCarousel;

  private CampusServiceTemplateBannerSliderBinding(ConstraintLayout rootView,
      TabLayout dotsIndicatorView, ViewPager2 viewpagerCarousel) {
    this.rootView = rootView;
    this.dotsIndicatorView = dotsIndicatorView;
    this.viewpagerCarousel = viewpagerCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateBannerSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateBannerSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView is called on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.campus_service_template_banner_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateBannerSliderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.dotsIndicatorView;
      TabLayout dotsIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorView == null) {
        break missingId;
      }

      id = R.id.viewpager_carousel;
      ViewPager2 viewpagerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCarousel == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout.
      return new CampusServiceTemplateBannerSliderBinding((ConstraintLayout) rootView,
          dotsIndicatorView, viewpagerCarousel);
    }
    // If dotsIndicatorView is absent, viewpager_carousel is never checked, and its name is what
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
