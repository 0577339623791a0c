/*
 * Carries the single legal_option argument of the terms web screen and converts it between a
 * Bundle, a SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle reject a key
 * that holds null and fill in PRIVACY_POLICY when the key is absent, so instances made that way
 * always hold a non-null option. toBundle and toSavedStateHandle write the value back, picking
 * Parcelable or Serializable storage from the declared type and again defaulting to
 * PRIVACY_POLICY. The Builder starts from a copy of an instance or from an empty map. build passes
 * that map to the private constructor, which copies it.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem;

public class TermsWebFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TermsWebFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TermsWebFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later builder changes do not reach an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "MismatchedQueryAndUpdateOfCollection"})
  public static TermsWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TermsWebFragmentArgs __result = new TermsWebFragmentArgs();
    // The class loader is set first so the bundle can rebuild the app's own
    // LegalConditionSubMenuOptionItem type when it unmarshals the stored value.
    bundle.setClassLoader(TermsWebFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("legal_option")) {
      LegalConditionSubMenuOptionItem legalOption;
      // The test is on the declared class; either storage form is read back through the same
      // untyped get and a cast.
      if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
        legalOption = (LegalConditionSubMenuOptionItem) bundle.get("legal_option");
      } else {
        throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected, while a missing key falls back to the
      // default below.
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("legal_option", legalOption);
    } else {
      __result.arguments.put("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TermsWebFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TermsWebFragmentArgs __result = new TermsWebFragmentArgs();
    if (savedStateHandle.contains("legal_option")) {
      LegalConditionSubMenuOptionItem legalOption;
      // SavedStateHandle.get is generic, so the assignment does the cast and no class-loader step
      // is needed.
      legalOption = savedStateHandle.get("legal_option");
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("legal_option", legalOption);
    } else {
      __result.arguments.put("legal_option", LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public LegalConditionSubMenuOptionItem getLegalOption() {
    // Null only for an instance built from the empty Builder with no option set.
    return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("legal_option")) {
      LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
      // Same rule as the navigation action: the declared type picks the storage, a null value
      // takes the Parcelable branch, and a type that is neither throws.
      if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
        __result.putParcelable("legal_option", Parcelable.class.cast(legalOption));
      } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
        __result.putSerializable("legal_option", Serializable.class.cast(legalOption));
      } else {
        throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An instance with no option still writes PRIVACY_POLICY, so fromBundle reads back the same
      // value it would have defaulted to.
      __result.putSerializable("legal_option", (Serializable) LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("legal_option")) {
      LegalConditionSubMenuOptionItem legalOption = (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
      if (Parcelable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class) || legalOption == null) {
        // Uses the same key and storage rules as toBundle, so fromSavedStateHandle reads the
        // handle back to an equal option.
        __result.set("legal_option", Parcelable.class.cast(legalOption));
      } else if (Serializable.class.isAssignableFrom(LegalConditionSubMenuOptionItem.class)) {
        __result.set("legal_option", Serializable.class.cast(legalOption));
      } else {
        throw new UnsupportedOperationException(LegalConditionSubMenuOptionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("legal_option", (Serializable) LegalConditionSubMenuOptionItem.PRIVACY_POLICY);
    }
    return __result;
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
    TermsWebFragmentArgs that = (TermsWebFragmentArgs) object;
    // An instance without the key is unequal to one holding PRIVACY_POLICY, even though both write
    // the same bundle.
    if (arguments.containsKey("legal_option") != that.arguments.containsKey("legal_option")) {
      return false;
    }
    if (getLegalOption() != null ? !getLegalOption().equals(that.getLegalOption()) : that.getLegalOption() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with an option whose hashCode is h the result is 31 + h; with no option it is 31.
    result = 31 * result + (getLegalOption() != null ? getLegalOption().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TermsWebFragmentArgs{"
        + "legalOption=" + getLegalOption()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(TermsWebFragmentArgs original) {
      // Copies the original's entries, so changes through this builder leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts empty; build then yields an instance whose getLegalOption is null, while its toBundle
     * still writes PRIVACY_POLICY.
     */
    public Builder() {
    }

    @NonNull
    public TermsWebFragmentArgs build() {
      TermsWebFragmentArgs result = new TermsWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLegalOption(@NonNull LegalConditionSubMenuOptionItem legalOption) {
      // Null is refused here, just as in fromBundle, so a Builder can only store a non-null
      // option.
      if (legalOption == null) {
        throw new IllegalArgumentException("Argument \"legal_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("legal_option", legalOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public LegalConditionSubMenuOptionItem getLegalOption() {
      return (LegalConditionSubMenuOptionItem) arguments.get("legal_option");
    }
  }
}
