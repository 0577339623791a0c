/*
 * Gives typed access to a CampusDigitalHeader and a WebView in the
 * campus_service_template_activity_terms_web layout. inflate builds the view tree and passes the
 * root to bind. bind looks up both ids in order and builds an instance only if both are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package net.cyritro.campusdigitalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigitalservices.R;

public final class CampusServiceTemplateActivityTermsWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CampusDigitalHeader templateTermsWebHeader;

  /**
   * Held as a plain reference; nothing in this class loads content into it or configures it.
   */
  public final WebView webViewPolicies;

  private CampusServiceTemplateActivityTermsWebBinding(ConstraintLayout rootView,
      CampusDigitalHeader templateTermsWebHeader, WebView webViewPolicies) {
    this.rootView = rootView;
    this.templateTermsWebHeader = templateTermsWebHeader;
    this.webViewPolicies = webViewPolicies;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsWebBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsWebBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so callers that want the root
    // attached must supply the parent.
    View root = inflater.inflate(R.layout.campus_service_template_activity_terms_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusServiceTemplateActivityTermsWebBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.template_terms_web_header;
      CampusDigitalHeader templateTermsWebHeader = ViewBindings.findChildViewById(rootView, id);
      if (templateTermsWebHeader == null) {
        break missingId;
      }

      id = R.id.webViewPolicies;
      WebView webViewPolicies = ViewBindings.findChildViewById(rootView, id);
      if (webViewPolicies == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CampusServiceTemplateActivityTermsWebBinding((ConstraintLayout) rootView,
          templateTermsWebHeader, webViewPolicies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
