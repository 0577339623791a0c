/*
 * Creates the navigation action from the legal-conditions submenu to a terms web screen, carrying
 * one "legal_option" argument. The factory returns an action with an empty map; setLegalOption
 * fills it and rejects null. getArguments packs the option into a Bundle, choosing parcelable or
 * serializable storage by what the option class implements, and falls back to PRIVACY_POLICY when
 * no option was set. The action id is a fixed resource id, and it takes part in equality along
 * with the option.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.R;

public class LegalConditionSubMenuFragmentDirections {
  private LegalConditionSubMenuFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionLegalConditionSubMenuToTermsWebFragment2
      actionLegalConditionSubMenuToTermsWebFragment2() {
    // A new action holds no legal_option: getLegalOption returns null until setLegalOption is
    // called, while getArguments still supplies the default.
    return new ActionLegalConditionSubMenuToTermsWebFragment2();
  }

  @SuppressWarnings("unchecked")
  public static class ActionLegalConditionSubMenuToTermsWebFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLegalConditionSubMenuToTermsWebFragment2() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionLegalConditionSubMenuToTermsWebFragment2 setLegalOption(
        @NonNull LegalConditionSubMenuOptionItem legalOption) {
      // The annotation does not stop Java callers from passing null, so this runtime check
      // enforces it.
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
        // The test is on the declared option class rather than the value, so the same storage
        // method is picked for every call; a null value takes the parcelable branch.
        if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
          __result.putParcelable("legal_option", Parcelable.class.cast(legalOption));
        } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
          __result.putSerializable("legal_option", Serializable.class.cast(legalOption));
        } else {
          // Reached only when the option class implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Only the Bundle gets the default. Example: an unset action and one set to PRIVACY_POLICY
        // give Bundles with the same value, yet they are unequal, because equals checks key
        // presence in the map.
        __result.putSerializable("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
      }
      return __result;
    }

    @Override
    @IdRes
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_legalConditionSubMenu_to_termsWebFragment2;
    }

    @SuppressWarnings("unchecked")
    public LegalConditionSubMenuOptionItem getLegalOption() {
      return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLegalConditionSubMenuToTermsWebFragment2 that = (ActionLegalConditionSubMenuToTermsWebFragment2) object;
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLegalOption() != null ? getLegalOption().hashCode() : 0);
      // Example: with no option set the result is (31 * 1 + 0) * 31 + actionId = 961 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionLegalConditionSubMenuToTermsWebFragment2(actionId=" + getActionId() + "){"
          + "legalOption=" + getLegalOption()
          + "}";
    }
  }
}
