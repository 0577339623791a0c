/*
 * Carries the two arguments of the thank-you web page, a URL and a title, and converts them
 * between a Bundle, a SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle
 * require both keys and throw if either is missing. They also throw when arg_url is present but
 * null, while arg_title may hold null. toBundle and toSavedStateHandle write back only the keys
 * the map holds. The Builder either copies an existing instance or takes both values up front, so
 * every built instance holds both keys, and build copies the builder's map into the new instance.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ThanYouPageWebFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ThanYouPageWebFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ThanYouPageWebFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "MismatchedQueryAndUpdateOfCollection"})
  public static ThanYouPageWebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ThanYouPageWebFragmentArgs __result = new ThanYouPageWebFragmentArgs();
    // Set before any read; the two values here are plain strings, which need no app class to
    // unmarshal.
    bundle.setClassLoader(ThanYouPageWebFragmentArgs.class.getClassLoader());
    // arg_url is checked first, so a bundle missing both keys is reported as missing arg_url.
    if (bundle.containsKey("arg_url")) {
      String argUrl;
      argUrl = bundle.getString("arg_url");
      // getString also returns null when the key holds a non-string value, and that case is
      // rejected here too.
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("arg_url", argUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_url\" is missing and does not have an android:defaultValue");
    }
    // The title key must be present, but its value is stored as read, null included.
    if (bundle.containsKey("arg_title")) {
      String argTitle;
      argTitle = bundle.getString("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ThanYouPageWebFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ThanYouPageWebFragmentArgs __result = new ThanYouPageWebFragmentArgs();
    if (savedStateHandle.contains("arg_url")) {
      String argUrl;
      argUrl = savedStateHandle.get("arg_url");
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("arg_url", argUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_url\" is missing and does not have an android:defaultValue");
    }
    // Same rule as fromBundle: the key is required, while a null title passes through.
    if (savedStateHandle.contains("arg_title")) {
      String argTitle;
      argTitle = savedStateHandle.get("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getArgUrl() {
    return (String) arguments.get("arg_url");
  }

  @SuppressWarnings("unchecked")
  @SuppressLint("SupportAnnotationUsage")
  @Nullable
  public String getArgTitle() {
    // Returns null when the title was stored as null.
    return (String) arguments.get("arg_title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("arg_url")) {
      String argUrl = (String) arguments.get("arg_url");
      // Written only when the key is present; every construction path above puts arg_url, so in
      // practice it is always written.
      __result.putString("arg_url", argUrl);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      // putString accepts null, so a null title is written as an explicit entry, and fromBundle
      // later finds the key it requires.
      __result.putString("arg_title", argTitle);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("arg_url")) {
      String argUrl = (String) arguments.get("arg_url");
      // A stored null title is likewise set as an explicit entry, which keeps
      // fromSavedStateHandle's presence check satisfied.
      __result.set("arg_url", argUrl);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      __result.set("arg_title", argTitle);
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
    ThanYouPageWebFragmentArgs that = (ThanYouPageWebFragmentArgs) object;
    // Key presence is compared before each value because the getters return null both for a
    // missing key and for a stored null.
    if (arguments.containsKey("arg_url") != that.arguments.containsKey("arg_url")) {
      return false;
    }
    if (getArgUrl() != null ? !getArgUrl().equals(that.getArgUrl()) : that.getArgUrl() != null) {
      return false;
    }
    if (arguments.containsKey("arg_title") != that.arguments.containsKey("arg_title")) {
      return false;
    }
    if (getArgTitle() != null ? !getArgTitle().equals(that.getArgTitle()) : that.getArgTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: url "a" (hashCode 97) with a null title gives 31 * 1 + 97 = 128, then 31 * 128 + 0
    // = 3968.
    result = 31 * result + (getArgUrl() != null ? getArgUrl().hashCode() : 0);
    result = 31 * result + (getArgTitle() != null ? getArgTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ThanYouPageWebFragmentArgs{"
        + "argUrl=" + getArgUrl()
        + ", argTitle=" + getArgTitle()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ThanYouPageWebFragmentArgs original) {
      // Copies the original's entries, so edits through this builder do not change the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String argUrl, @Nullable String argTitle) {
      // The annotation does not stop a null at run time, so the URL is checked by hand, matching
      // fromBundle.
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_url", argUrl);
      // Both keys are put here, even a null title, so a toBundle and fromBundle round trip passes
      // both presence checks.
      this.arguments.put("arg_title", argTitle);
    }

    @NonNull
    public ThanYouPageWebFragmentArgs build() {
      ThanYouPageWebFragmentArgs result = new ThanYouPageWebFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setArgUrl(@NonNull String argUrl) {
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_url", argUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setArgTitle(@Nullable String argTitle) {
      // Null is accepted and stored as an explicit entry rather than removing the key.
      this.arguments.put("arg_title", argTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getArgUrl() {
      // Declared non-null because every constructor of this builder stores a URL, and setArgUrl
      // refuses null.
      return (String) arguments.get("arg_url");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getArgTitle() {
      return (String) arguments.get("arg_title");
    }
  }
}
