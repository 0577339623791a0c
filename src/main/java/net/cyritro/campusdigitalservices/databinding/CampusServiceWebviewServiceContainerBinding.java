/*
 * Binds a layout whose single required child is a FragmentContainerView. inflate builds
 * campus_service_webview_service_container and hands the root to bind. bind looks up
 * web_view_content_fragment and wraps it with the root cast to ConstraintLayout. Binding only
 * fetches the container view and does not add or replace any fragment in it.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceWebviewServiceContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView webViewContentFragment;

  private CampusServiceWebviewServiceContainerBinding(ConstraintLayout rootView,
      FragmentContainerView webViewContentFragment) {
    this.rootView = rootView;
    this.webViewContentFragment = webViewContentFragment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes produce no LayoutParams until the caller
   * adds the view somewhere.
   */
  public static CampusServiceWebviewServiceContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CampusServiceWebviewServiceContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root, which bind needs.
    View root = inflater.inflate(R.layout.campus_service_webview_service_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CampusServiceWebviewServiceContainerBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the only required lookup, so a null result always reports
      // web_view_content_fragment.
      id = R.id.web_view_content_fragment;
      FragmentContainerView webViewContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (webViewContentFragment == null) {
        break missingId;
      }

      return new CampusServiceWebviewServiceContainerBinding((ConstraintLayout) rootView,
          webViewContentFragment);
    }
    // Because there is only one lookup, id can only be R.id.web_view_content_fragment when this
    // line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
