/*
 * Gives typed access to a FrameLayout and a CampusDigitalHeader in the
 * campus_service_template_base_web_view_fragment layout. inflate builds the view tree and hands
 * its root to bind. bind looks up template_base_webView and then template_base_web_view_header,
 * building an instance only when both are found and otherwise throwing a NullPointerException
 * naming the first missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateBaseWebViewFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout, not a WebView, so the binding exposes only a container here.
   */
  public final FrameLayout templateBaseWebView;

  public final CampusDigitalHeader templateBaseWebViewHeader;

  private CampusServiceTemplateBaseWebViewFragmentBinding(ConstraintLayout rootView,
      FrameLayout templateBaseWebView, CampusDigitalHeader templateBaseWebViewHeader) {
    this.rootView = rootView;
    this.templateBaseWebView = templateBaseWebView;
    this.templateBaseWebViewHeader = templateBaseWebViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateBaseWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateBaseWebViewFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Adding the root is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campus_service_template_base_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateBaseWebViewFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.template_base_webView;
      FrameLayout templateBaseWebView = ViewBindings.findChildViewById(rootView, id);
      if (templateBaseWebView == null) {
        break missingId;
      }

      id = R.id.template_base_web_view_header;
      CampusDigitalHeader templateBaseWebViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateBaseWebViewHeader == null) {
        break missingId;
      }

      // Succeeds only if the root element is a ConstraintLayout.
      return new CampusServiceTemplateBaseWebViewFragmentBinding((ConstraintLayout) rootView,
          templateBaseWebView, templateBaseWebViewHeader);
    }
    // If the header alone is absent, id is R.id.template_base_web_view_header, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
