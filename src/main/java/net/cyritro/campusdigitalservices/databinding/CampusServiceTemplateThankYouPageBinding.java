/*
 * Binds the thank-you page layout. inflate builds the view tree from
 * campus_service_template_thank_you_page and hands its root to bind. bind looks up nine child
 * views by id in a fixed order and stores them, with the root cast to RelativeLayout, in final
 * fields that callers read directly. A missing view stops binding with a NullPointerException
 * naming the first id that could not be found, so the layout and this class must carry the same
 * ids.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdstickybutton.CampusDigitalStickButton;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateThankYouPageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CampusDigitalStickButton btMain;

  public final ConstraintLayout containerScroll;

  public final ImageView ivImage;

  public final ScrollView scrollView;

  public final TextView tvFooterText;

  public final TextView tvFooterTitle;

  public final TextView tvHeaderText;

  public final TextView tvHeaderTitle;

  public final TextView windowsTitle;

  private CampusServiceTemplateThankYouPageBinding(RelativeLayout rootView,
      CampusDigitalStickButton btMain, ConstraintLayout containerScroll, ImageView ivImage,
      ScrollView scrollView, TextView tvFooterText, TextView tvFooterTitle, TextView tvHeaderText,
      TextView tvHeaderTitle, TextView windowsTitle) {
    this.rootView = rootView;
    this.btMain = btMain;
    this.containerScroll = containerScroll;
    this.ivImage = ivImage;
    this.scrollView = scrollView;
    this.tvFooterText = tvFooterText;
    this.tvFooterTitle = tvFooterTitle;
    this.tvHeaderText = tvHeaderText;
    this.tvHeaderTitle = tvHeaderTitle;
    this.windowsTitle = windowsTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout_ attributes on the layout root get no LayoutParams from a
   * container; the caller supplies them when adding the view.
   */
  public static CampusServiceTemplateThankYouPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CampusServiceTemplateThankYouPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams. With true, inflate
    // would return the parent rather than the layout root, and bind would then search the wrong
    // tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.campus_service_template_thank_you_page, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CampusServiceTemplateThankYouPageBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view that
    // was not found, and later lookups are skipped. For example, if bt_main is found but
    // container_scroll is not, control jumps past the block with id equal to
    // R.id.container_scroll.
    missingId: {
      id = R.id.bt_main;
      CampusDigitalStickButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.container_scroll;
      ConstraintLayout containerScroll = ViewBindings.findChildViewById(rootView, id);
      if (containerScroll == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_footer_text;
      TextView tvFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      id = R.id.tv_footer_title;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_text;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.windows_title;
      TextView windowsTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowsTitle == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. It still throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new CampusServiceTemplateThankYouPageBinding((RelativeLayout) rootView, btMain,
          containerScroll, ivImage, scrollView, tvFooterText, tvFooterTitle, tvHeaderText,
          tvHeaderTitle, windowsTitle);
    }
    // getResourceName returns the full package:id/entry name, so the message shows a readable id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
