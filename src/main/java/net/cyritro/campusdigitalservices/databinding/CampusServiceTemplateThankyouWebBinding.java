/*
 * Binds the thank-you web layout. inflate builds campus_service_template_thankyou_web and passes
 * it to bind, which finds the header and the WebView by id. bind keeps them, together with the
 * root cast to ConstraintLayout, in final fields. The header is looked up first, so if both views
 * are missing, the exception names the header id.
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

public final class CampusServiceTemplateThankyouWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CampusDigitalHeader templateThankyouWebHeader;

  public final WebView webViewThankyou;

  private CampusServiceTemplateThankyouWebBinding(ConstraintLayout rootView,
      CampusDigitalHeader templateThankyouWebHeader, WebView webViewThankyou) {
    this.rootView = rootView;
    this.templateThankyouWebHeader = templateThankyouWebHeader;
    this.webViewThankyou = webViewThankyou;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CampusServiceTemplateThankyouWebBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  public static CampusServiceTemplateThankyouWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here. Attaching is a separate step, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.campus_service_template_thankyou_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CampusServiceTemplateThankyouWebBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.template_thankyou_web_header;
      CampusDigitalHeader templateThankyouWebHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateThankyouWebHeader == null) {
        break missingId;
      }

      id = R.id.webViewThankyou;
      WebView webViewThankyou = ViewBindings.findChildViewById(rootView, id);
      if (webViewThankyou == null) {
        break missingId;
      }

      // This is reached only when both lookups returned non-null. It throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new CampusServiceTemplateThankyouWebBinding((ConstraintLayout) rootView,
          templateThankyouWebHeader, webViewThankyou);
    }
    // id still holds the id of the lookup that broke out, because the success path returns inside
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
