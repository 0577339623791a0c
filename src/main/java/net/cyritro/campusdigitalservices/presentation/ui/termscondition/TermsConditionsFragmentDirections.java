/*
 * Builds the navigation actions that leave the terms-and-conditions screen, each pairing an action
 * id from R with the arguments its destination expects. The complete-profile and
 * end-complete-profile destinations take no arguments and use ActionOnlyNavDirections. The terms
 * web page and carousel banner destinations get nested NavDirections classes that keep their
 * arguments in a raw HashMap keyed by argument name. A caller gets an action from a static
 * factory, may chain setters, and hands the action to the navigation library, which reads
 * getActionId and getArguments. Equality and hashing for the nested actions cover both the stored
 * argument and the action id.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem;

public class TermsConditionsFragmentDirections {
  /**
   * Private so the class is never instantiated and serves only as a holder for the static
   * factories.
   */
  private TermsConditionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTermsConditionsFragmentToCompleteProfileFragment() {
    // Nothing travels with this action, so the destination receives an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_completeProfileFragment);
  }

  @NonNull
  public static NavDirections actionTermsConditionsFragmentToEndCompleteProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_termsConditionsFragment_to_endCompleteProfileFragment);
  }

  @NonNull
  public static ActionTermsConditionsFragmentToTermsWebFragment actionTermsConditionsFragmentToTermsWebFragment() {
    // The returned action holds no legal option yet; unless setLegalOption is called, getArguments
    // still sends PRIVACY_POLICY.
    return new ActionTermsConditionsFragmentToTermsWebFragment();
  }

  @NonNull
  public static ActionTermsConditionsFragmentToCarouselBannerWebView actionTermsConditionsFragmentToCarouselBannerWebView(
      @Nullable String urlKey) {
    // The key is stored even when null, so the destination gets an explicit url_key entry rather
    // than no entry.
    return new ActionTermsConditionsFragmentToCarouselBannerWebView(urlKey);
  }

  public static class ActionTermsConditionsFragmentToTermsWebFragment implements NavDirections {
    /**
     * A key appears here only after setLegalOption, which is how getArguments tells an unset
     * option from a set one.
     */
    private final HashMap arguments = new HashMap();

    private ActionTermsConditionsFragmentToTermsWebFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTermsConditionsFragmentToTermsWebFragment setLegalOption(
        @NonNull LegalConditionSubMenuOptionItem legalOption) {
      // The annotation does not stop a null at run time, so this check rejects it before it can
      // reach the map.
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("legal_option", legalOption);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("legal_option")) {
        LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
        // The test is on the declared class, not the value: a Parcelable type goes through
        // putParcelable, otherwise a Serializable type through putSerializable, and a type that is
        // neither throws. A null value also takes the Parcelable branch, where the cast lets null
        // through.
        if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
          __result.putParcelable("legal_option", Parcelable.class.cast(legalOption));
        } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
          __result.putSerializable("legal_option", Serializable.class.cast(legalOption));
        } else {
          throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no option set, the destination still receives PRIVACY_POLICY, stored as a
        // Serializable.
        __result.putSerializable("legal_option", (Serializable) LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_termsConditionsFragment_to_termsWebFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public LegalConditionSubMenuOptionItem getLegalOption() {
      return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTermsConditionsFragmentToTermsWebFragment that = (ActionTermsConditionsFragmentToTermsWebFragment) object;
      // Key presence is compared before the values because getLegalOption returns null both for a
      // missing key and for a stored null.
      if (arguments.containsKey("legal_option") != that.arguments.containsKey("legal_option")) {
        return false;
      }
      if (getLegalOption() != null ? !getLegalOption().equals(that.getLegalOption()) : that.getLegalOption() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with no option set and action id A, result is 31 * (31 * 1 + 0) + A, which is 961
      // + A.
      result = 31 * result + (getLegalOption() != null ? getLegalOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTermsConditionsFragmentToTermsWebFragment(actionId=" + getActionId() + "){"
          + "legalOption=" + getLegalOption()
          + "}";
    }
  }

  public static class ActionTermsConditionsFragmentToCarouselBannerWebView implements NavDirections {
    /**
     * Unlike the web-page action, this map holds url_key from construction on, possibly with a
     * null value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTermsConditionsFragmentToCarouselBannerWebView(@Nullable String urlKey) {
      this.arguments.put("url_key", urlKey);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionTermsConditionsFragmentToCarouselBannerWebView setUrlKey(@Nullable String urlKey) {
      // Overwrites the value given to the factory; null is accepted and stored as is.
      this.arguments.put("url_key", urlKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true for actions built through the factory, since the constructor puts the key.
      if (arguments.containsKey("url_key")) {
        String urlKey = (String) arguments.get("url_key");
        // putString accepts null, so a null key reaches the destination as an explicit null
        // string.
        __result.putString("url_key", urlKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_termsConditionsFragment_to_carouselBannerWebView;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUrlKey() {
      return (String) arguments.get("url_key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTermsConditionsFragmentToCarouselBannerWebView that = (ActionTermsConditionsFragmentToCarouselBannerWebView) object;
      if (arguments.containsKey("url_key") != that.arguments.containsKey("url_key")) {
        return false;
      }
      // Key presence alone cannot tell a stored null apart, so the values are compared as well.
      if (getUrlKey() != null ? !getUrlKey().equals(that.getUrlKey()) : that.getUrlKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with a null url key and action id A, result is 31 * 31 + A, which is 961 + A.
      result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTermsConditionsFragmentToCarouselBannerWebView(actionId=" + getActionId() + "){"
          + "urlKey=" + getUrlKey()
          + "}";
    }
  }
}
