/*
 * Wraps a single string argument stored under "url_key" as a typed object and converts it to and
 * from a Bundle or a SavedStateHandle. The two readers copy the key into a private map and throw
 * when it is absent; the two writers put it back only when the map holds it. The Builder either
 * copies an existing instance or starts from a url key, and build copies its map into a new
 * instance, so later builder changes leave built objects untouched. equals and hashCode look only
 * at that one key.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CarouselBannerWebViewArgs implements NavArgs {
  /**
   * Maps argument name to value; the "url_key" value may be null, because neither reader rejects a
   * null string.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CarouselBannerWebViewArgs() {
  }

  @SuppressWarnings("unchecked")
  private CarouselBannerWebViewArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CarouselBannerWebViewArgs fromBundle(Bundle bundle) {
    CarouselBannerWebViewArgs __result = new CarouselBannerWebViewArgs();
    // Set before any read so the bundle unpacks its contents with this class's loader.
    bundle.setClassLoader(CarouselBannerWebViewArgs.class.getClassLoader());
    // This checks that the key is present, not that it is non-null: a key mapped to null passes
    // and stores null, while a missing key throws because the argument has no default.
    if (bundle.containsKey("url_key")) {
      String urlKey;
      urlKey = bundle.getString("url_key");
      __result.arguments.put("url_key", urlKey);
    } else {
      throw new IllegalArgumentException("Required argument \"url_key\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
@SuppressWarnings("unchecked")
public static CarouselBannerWebViewArgs fromSavedStateHandle(
    @NonNull SavedStateHandle savedStateHandle) {
    CarouselBannerWebViewArgs __result = new CarouselBannerWebViewArgs();
    // Same presence rule as fromBundle: a null value is kept, and a missing key throws.
    if (savedStateHandle.contains("url_key")) {
      String urlKey;
      urlKey = savedStateHandle.get("url_key");
      __result.arguments.put("url_key", urlKey);
    } else {
      throw new IllegalArgumentException("Required argument \"url_key\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getUrlKey() {
    return (String) arguments.get("url_key");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writing only keys the map holds means an instance read by fromBundle and written by toBundle
    // carries the same key and value back.
    if (arguments.containsKey("url_key")) {
      String urlKey = (String) arguments.get("url_key");
      __result.putString("url_key", urlKey);
    }
    return __result;
  }

  @NonNull
@SuppressWarnings("unchecked")
public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("url_key")) {
      String urlKey = (String) arguments.get("url_key");
      __result.set("url_key", urlKey);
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
    CarouselBannerWebViewArgs that = (CarouselBannerWebViewArgs) object;
    // Presence is compared first, so an instance without the key and one mapping it to null are
    // unequal, even though both return null from getUrlKey.
    if (arguments.containsKey("url_key") != that.arguments.containsKey("url_key")) {
      return false;
    }
    if (getUrlKey() != null ? !getUrlKey().equals(that.getUrlKey()) : that.getUrlKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: a null url key gives 31 * 1 + 0 = 31; otherwise the result is 31 +
    // urlKey.hashCode(). Equal instances share a url key, so their hashes match.
    result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "CarouselBannerWebViewArgs{"
        + "urlKey=" + getUrlKey()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries, so setting values on the builder does not change the original instance.
     */
    public Builder(CarouselBannerWebViewArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String urlKey) {
      this.arguments.put("url_key", urlKey);
    }

    @NonNull
@SuppressWarnings("unchecked")
public CarouselBannerWebViewArgs build() {
      // The constructor copies the map, so the builder can be changed and built again without
      // affecting earlier results.
      CarouselBannerWebViewArgs result = new CarouselBannerWebViewArgs(arguments);
      return result;
    }

    @NonNull
@SuppressWarnings("unchecked")
public Builder setUrlKey(String urlKey) {
      this.arguments.put("url_key", urlKey);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getUrlKey() {
      return (String) arguments.get("url_key");
    }
  }
}
