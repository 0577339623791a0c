/*
 * Carries the two arguments of the terms-and-conditions container screen, a LegalTermsType content
 * emitter and optional analytics origin params, and converts them between a Bundle, a
 * SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle read the entries. They
 * substitute LegalTermsType.None for a missing emitter and null for missing params, and they
 * reject an emitter that is present but null. toBundle and toSavedStateHandle write the entries
 * back, choosing Parcelable or Serializable storage from the declared class and filling the same
 * defaults for absent keys. The Builder assembles an instance from scratch or from an existing
 * one, and its map is copied into the instance on build.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams;

public class TermsConditionContainerFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. A key can be absent only in instances built through Builder without
   * the matching setter, because both from readers always store both keys.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public LegalTermsType getContentEmitter() {
    return (LegalTermsType) arguments.get("contentEmitter");
  }

  @SuppressWarnings("unchecked")
  public EventUserTermsAcceptedOriginParams getEventUserTermsAcceptedOriginParams() {
    return (EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
  }

  /**
   * Used by the from readers, which then fill the map themselves.
   */
  private TermsConditionContainerFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private TermsConditionContainerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TermsConditionContainerFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    TermsConditionContainerFragmentArgs __result = new TermsConditionContainerFragmentArgs();
    // There are three cases: a missing key becomes None, a present key holding null throws
    // IllegalArgumentException, and otherwise the stored value is kept.
    if (savedStateHandle.contains("contentEmitter")) {
      LegalTermsType contentEmitter;
      contentEmitter = savedStateHandle.get("contentEmitter");
      if (contentEmitter == null) {
        throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contentEmitter", contentEmitter);
    } else {
      __result.arguments.put("contentEmitter", LegalTermsType.None);
    }
    // There is no null check here because the params are optional, so a stored null and a missing
    // key both end up as a null entry.
    if (savedStateHandle.contains("eventUserTermsAcceptedOriginParams")) {
      EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams;
      eventUserTermsAcceptedOriginParams = savedStateHandle.get("eventUserTermsAcceptedOriginParams");
      __result.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
    } else {
      __result.arguments.put("eventUserTermsAcceptedOriginParams", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static TermsConditionContainerFragmentArgs fromBundle(Bundle bundle) {
    TermsConditionContainerFragmentArgs __result = new TermsConditionContainerFragmentArgs();
    // Sets the class loader so that app-defined Parcelable or Serializable classes can be resolved
    // when the bundle's values are read.
    bundle.setClassLoader(TermsConditionContainerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contentEmitter")) {
      LegalTermsType contentEmitter;
      // The declared type is tested, not the value, so the branch taken is the same on every call.
      // A type that is neither Parcelable nor Serializable fails even when the key is present.
      if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || Serializable.class.isAssignableFrom(LegalTermsType.class)) {
        contentEmitter = (LegalTermsType) bundle.get("contentEmitter");
      } else {
        throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (contentEmitter == null) {
        throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contentEmitter", contentEmitter);
    } else {
      __result.arguments.put("contentEmitter", LegalTermsType.None);
    }
    if (bundle.containsKey("eventUserTermsAcceptedOriginParams")) {
      EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams;
      if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOriginParams.class) || Serializable.class.isAssignableFrom(EventUserTermsAcceptedOriginParams.class)) {
        eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOriginParams) bundle.get("eventUserTermsAcceptedOriginParams");
      } else {
        throw new UnsupportedOperationException(EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
    } else {
      __result.arguments.put("eventUserTermsAcceptedOriginParams", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A null value is written through putParcelable whatever the declared type, since Class.cast
    // accepts null.
    if (arguments.containsKey("contentEmitter")) {
      LegalTermsType contentEmitter = (LegalTermsType) arguments.get("contentEmitter");
      if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || contentEmitter == null) {
        __result.putParcelable("contentEmitter", (Parcelable) Parcelable.class.cast(contentEmitter));
      } else if (Serializable.class.isAssignableFrom(LegalTermsType.class)) {
        __result.putSerializable("contentEmitter", (Serializable) Serializable.class.cast(contentEmitter));
      } else {
        throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key, which only Builder-made instances can have, still yields None, the same
      // default fromBundle would infer.
      __result.putSerializable("contentEmitter", LegalTermsType.None);
    }
    if (arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
      EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
      if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOriginParams.class) || eventUserTermsAcceptedOriginParams == null) {
        __result.putParcelable("eventUserTermsAcceptedOriginParams", (Parcelable) Parcelable.class.cast(eventUserTermsAcceptedOriginParams));
      } else if (Serializable.class.isAssignableFrom(EventUserTermsAcceptedOriginParams.class)) {
        __result.putSerializable("eventUserTermsAcceptedOriginParams", (Serializable) Serializable.class.cast(eventUserTermsAcceptedOriginParams));
      } else {
        throw new UnsupportedOperationException(EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Writes an explicit null entry rather than omitting the key, and fromBundle reads either
      // form back as null.
      __result.putSerializable("eventUserTermsAcceptedOriginParams", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Applies the same branch rules as toBundle, but writes into a fresh SavedStateHandle that
    // fromSavedStateHandle can read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("contentEmitter")) {
      LegalTermsType contentEmitter = (LegalTermsType) arguments.get("contentEmitter");
      if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || contentEmitter == null) {
        __result.set("contentEmitter", (Parcelable) Parcelable.class.cast(contentEmitter));
      } else if (Serializable.class.isAssignableFrom(LegalTermsType.class)) {
        __result.set("contentEmitter", (Serializable) Serializable.class.cast(contentEmitter));
      } else {
        throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("contentEmitter", LegalTermsType.None);
    }
    if (arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
      EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
      if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOriginParams.class) || eventUserTermsAcceptedOriginParams == null) {
        __result.set("eventUserTermsAcceptedOriginParams", (Parcelable) Parcelable.class.cast(eventUserTermsAcceptedOriginParams));
      } else if (Serializable.class.isAssignableFrom(EventUserTermsAcceptedOriginParams.class)) {
        __result.set("eventUserTermsAcceptedOriginParams", (Serializable) Serializable.class.cast(eventUserTermsAcceptedOriginParams));
      } else {
        throw new UnsupportedOperationException(EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("eventUserTermsAcceptedOriginParams", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TermsConditionContainerFragmentArgs that = (TermsConditionContainerFragmentArgs) object;
    // The presence checks matter because Builder-made instances can lack a key. An instance
    // without the params key is unequal to one storing null for it, though both hash alike.
    if (arguments.containsKey("contentEmitter") != that.arguments.containsKey("contentEmitter")) {
      return false;
    }
    if (getContentEmitter() != null ? !getContentEmitter().equals(that.getContentEmitter()) : that.getContentEmitter() != null) {
      return false;
    }
    if (arguments.containsKey("eventUserTermsAcceptedOriginParams") != that.arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
      return false;
    }
    if (getEventUserTermsAcceptedOriginParams() != null ? !getEventUserTermsAcceptedOriginParams().equals(that.getEventUserTermsAcceptedOriginParams()) : that.getEventUserTermsAcceptedOriginParams() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example with emitter hash h and null params: 31 * 1 + h, then 31 * (31 + h) + 0, which is
    // 961 + 31h in int arithmetic.
    result = 31 * result + (getContentEmitter() != null ? getContentEmitter().hashCode() : 0);
    result = 31 * result + (getEventUserTermsAcceptedOriginParams() != null ? getEventUserTermsAcceptedOriginParams().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TermsConditionContainerFragmentArgs{"
        + "contentEmitter=" + getContentEmitter()
        + ", eventUserTermsAcceptedOriginParams=" + getEventUserTermsAcceptedOriginParams()
        + "}";
  }

  public static final class Builder {
    /**
     * Holds the entries set so far. A key stays absent until its setter runs or the copying
     * constructor brings it over.
     */
    private final HashMap arguments = new HashMap();

    public Builder(@SuppressWarnings("unused") TermsConditionContainerFragmentArgs original) {
      // Copies the entries, not the values themselves, from original, so editing the builder
      // leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    /**
     * No defaults are filled in. Without setContentEmitter the built instance has no
     * contentEmitter entry, so its getter returns null while toBundle writes None.
     */
    public TermsConditionContainerFragmentArgs build() {
      TermsConditionContainerFragmentArgs result = new TermsConditionContainerFragmentArgs(arguments);
      return result;
    }

    public Builder setContentEmitter(LegalTermsType contentEmitter) {
      // Enforces the same non-null rule as the from readers: the emitter can be left unset but
      // cannot be set to null.
      if (contentEmitter == null) {
        throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contentEmitter", contentEmitter);
      return this;
    }

    public Builder setEventUserTermsAcceptedOriginParams(
        EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams) {
      // Null is accepted and stored as a present key.
      this.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
      return this;
    }

    @SuppressWarnings("unchecked")
    public LegalTermsType getContentEmitter() {
      return (LegalTermsType) arguments.get("contentEmitter");
    }

    @SuppressWarnings("unchecked")
    public EventUserTermsAcceptedOriginParams getEventUserTermsAcceptedOriginParams() {
      return (EventUserTermsAcceptedOriginParams) arguments.get("eventUserTermsAcceptedOriginParams");
    }
  }
}
