/*
 * Binds the web view fragment layout. inflate builds campus_service_webview_fragment, and bind
 * finds the WebView and then the header by id. bind keeps both, with the root cast to
 * ConstraintLayout, in final fields. A missing view raises a NullPointerException that names the
 * first id not found. Binding only looks views up; it does not load content or configure the
 * WebView.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceWebviewFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final WebView webView;

  public final CampusDigitalHeader webViewFragmentHeader;

  private CampusServiceWebviewFragmentBinding(ConstraintLayout rootView, WebView webView,
      CampusDigitalHeader webViewFragmentHeader) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewFragmentHeader = webViewFragmentHeader;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CampusServiceWebviewFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CampusServiceWebviewFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root; the parent, if given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.campus_service_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CampusServiceWebviewFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // web_view is checked before the header, so if both are missing, the message names web_view.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_fragment_header;
      CampusDigitalHeader webViewFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (webViewFragmentHeader == null) {
        break missingId;
      }

      // This is reached only when both views were found. It throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CampusServiceWebviewFragmentBinding((ConstraintLayout) rootView, webView,
          webViewFragmentHeader);
    }
    // id holds the failing lookup's id, because the success path already returned inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
