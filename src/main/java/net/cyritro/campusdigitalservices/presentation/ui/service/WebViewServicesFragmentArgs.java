/*
 * Carries eight navigation arguments for a web-view screen: two flags, five strings and one long,
 * all held as boxed values in one string-keyed map. Instances come from a Bundle or a
 * SavedStateHandle through the two static readers, which reject input lacking any key, or from the
 * nested Builder. The private constructors are reached only through these paths, so every instance
 * holds all eight keys. The toBundle and toSavedStateHandle methods write the same keys back, so
 * values round-trip through either container. Getters, equals, hashCode and toString all read the
 * shared map by literal key strings, which must match exactly across every method.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WebViewServicesFragmentArgs implements NavArgs {
  /**
   * Raw map from key string to a boxed Boolean, String or Long. The getters unbox with casts, so a
   * value of another type stored under a key would throw ClassCastException on read. It is filled
   * only while an instance is being created, either by a static reader or by the copying
   * constructor, and no instance method writes to it afterwards.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty. Only the two static readers use this constructor, and they fill the map
   * key by key before returning the instance.
   */
  private WebViewServicesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private WebViewServicesFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries rather than keeping a reference to its map, so setters called
    // on the Builder after build() do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static WebViewServicesFragmentArgs fromBundle(Bundle bundle) {
    WebViewServicesFragmentArgs __result = new WebViewServicesFragmentArgs();
    // The class loader is set before the first read because a Bundle may unparcel its contents
    // lazily on first access, using whatever loader is set at that moment.
    bundle.setClassLoader(WebViewServicesFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order, and the first missing one aborts with
    // IllegalArgumentException. For example, a Bundle lacking both keyxcdtoken and keyxauthurl
    // reports only keyxcdtoken. No partially filled instance escapes.
    if (bundle.containsKey("keyhasheadersget")) {
      boolean keyhasheadersget;
      keyhasheadersget = bundle.getBoolean("keyhasheadersget");
      __result.arguments.put("keyhasheadersget", keyhasheadersget);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasheadersget\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyhasinject")) {
      boolean keyhasinject;
      keyhasinject = bundle.getBoolean("keyhasinject");
      __result.arguments.put("keyhasinject", keyhasinject);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasinject\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("arg_title")) {
      String argTitle;
      // A key stored with a null value still passes containsKey and getString returns null for it.
      // The string getters can therefore return null even though each argument is required.
      argTitle = bundle.getString("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxcdtoken")) {
      String keyxcdtoken;
      keyxcdtoken = bundle.getString("keyxcdtoken");
      __result.arguments.put("keyxcdtoken", keyxcdtoken);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdtoken\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxauthurl")) {
      String keyxauthurl;
      keyxauthurl = bundle.getString("keyxauthurl");
      __result.arguments.put("keyxauthurl", keyxauthurl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxauthurl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxcdredirecturl")) {
      String keyxcdredirecturl;
      keyxcdredirecturl = bundle.getString("keyxcdredirecturl");
      __result.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdredirecturl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyxcdsecurity")) {
      String keyxcdsecurity;
      keyxcdsecurity = bundle.getString("keyxcdsecurity");
      __result.arguments.put("keyxcdsecurity", keyxcdsecurity);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdsecurity\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration;
      // The expiration is taken as given: there is no range check, so zero or negative values pass
      // through unchanged.
      keyaccessTokenExpiration = bundle.getLong("keyaccessTokenExpiration");
      __result.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
    } else {
      throw new IllegalArgumentException("Required argument \"keyaccessTokenExpiration\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static WebViewServicesFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    WebViewServicesFragmentArgs __result = new WebViewServicesFragmentArgs();
    // Unlike fromBundle, each flag and the long are unboxed from the object the handle stores. A
    // key present with a null value throws NullPointerException here. A value of another type,
    // such as an Integer stored for the long, throws ClassCastException.
    if (savedStateHandle.contains("keyhasheadersget")) {
      boolean keyhasheadersget;
      keyhasheadersget = savedStateHandle.get("keyhasheadersget");
      __result.arguments.put("keyhasheadersget", keyhasheadersget);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasheadersget\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyhasinject")) {
      boolean keyhasinject;
      keyhasinject = savedStateHandle.get("keyhasinject");
      __result.arguments.put("keyhasinject", keyhasinject);
    } else {
      throw new IllegalArgumentException("Required argument \"keyhasinject\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("arg_title")) {
      String argTitle;
      // Strings are assigned without unboxing, so a null stored under arg_title or any other
      // string key is accepted, just as in fromBundle.
      argTitle = savedStateHandle.get("arg_title");
      __result.arguments.put("arg_title", argTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"arg_title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxcdtoken")) {
      String keyxcdtoken;
      keyxcdtoken = savedStateHandle.get("keyxcdtoken");
      __result.arguments.put("keyxcdtoken", keyxcdtoken);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdtoken\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxauthurl")) {
      String keyxauthurl;
      keyxauthurl = savedStateHandle.get("keyxauthurl");
      __result.arguments.put("keyxauthurl", keyxauthurl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxauthurl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxcdredirecturl")) {
      String keyxcdredirecturl;
      keyxcdredirecturl = savedStateHandle.get("keyxcdredirecturl");
      __result.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdredirecturl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyxcdsecurity")) {
      String keyxcdsecurity;
      keyxcdsecurity = savedStateHandle.get("keyxcdsecurity");
      __result.arguments.put("keyxcdsecurity", keyxcdsecurity);
    } else {
      throw new IllegalArgumentException("Required argument \"keyxcdsecurity\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration;
      keyaccessTokenExpiration = savedStateHandle.get("keyaccessTokenExpiration");
      __result.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
    } else {
      throw new IllegalArgumentException("Required argument \"keyaccessTokenExpiration\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getKeyhasheadersget() {
    // Unboxes the stored Boolean. Every instance created through the readers or the Builder holds
    // this key, so the cast always finds an entry.
    return (boolean) arguments.get("keyhasheadersget");
  }

  @SuppressWarnings("unchecked")
  public boolean getKeyhasinject() {
    return (boolean) arguments.get("keyhasinject");
  }

  @SuppressWarnings("unchecked")
  public String getArgTitle() {
    return (String) arguments.get("arg_title");
  }

  @SuppressWarnings("unchecked")
  public String getKeyxcdtoken() {
    return (String) arguments.get("keyxcdtoken");
  }

  @SuppressWarnings("unchecked")
  public String getKeyxauthurl() {
    return (String) arguments.get("keyxauthurl");
  }

  @SuppressWarnings("unchecked")
  public String getKeyxcdredirecturl() {
    return (String) arguments.get("keyxcdredirecturl");
  }

  @SuppressWarnings("unchecked")
  public String getKeyxcdsecurity() {
    return (String) arguments.get("keyxcdsecurity");
  }

  @SuppressWarnings("unchecked")
  public long getKeyaccessTokenExpiration() {
    // Unboxes the stored Long. A value put into the map as an Integer would fail this cast, so the
    // Builder and readers keep it typed as long.
    return (long) arguments.get("keyaccessTokenExpiration");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each containsKey guard holds for any instance created through the readers or the Builder.
    // putString keeps a key even when its value is null, so passing the result back to fromBundle
    // passes every presence check and rebuilds an equal instance.
    if (arguments.containsKey("keyhasheadersget")) {
      boolean keyhasheadersget = (boolean) arguments.get("keyhasheadersget");
      __result.putBoolean("keyhasheadersget", keyhasheadersget);
    }
    if (arguments.containsKey("keyhasinject")) {
      boolean keyhasinject = (boolean) arguments.get("keyhasinject");
      __result.putBoolean("keyhasinject", keyhasinject);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      __result.putString("arg_title", argTitle);
    }
    if (arguments.containsKey("keyxcdtoken")) {
      String keyxcdtoken = (String) arguments.get("keyxcdtoken");
      __result.putString("keyxcdtoken", keyxcdtoken);
    }
    if (arguments.containsKey("keyxauthurl")) {
      String keyxauthurl = (String) arguments.get("keyxauthurl");
      __result.putString("keyxauthurl", keyxauthurl);
    }
    if (arguments.containsKey("keyxcdredirecturl")) {
      String keyxcdredirecturl = (String) arguments.get("keyxcdredirecturl");
      __result.putString("keyxcdredirecturl", keyxcdredirecturl);
    }
    if (arguments.containsKey("keyxcdsecurity")) {
      String keyxcdsecurity = (String) arguments.get("keyxcdsecurity");
      __result.putString("keyxcdsecurity", keyxcdsecurity);
    }
    if (arguments.containsKey("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration = (long) arguments.get("keyaccessTokenExpiration");
      __result.putLong("keyaccessTokenExpiration", keyaccessTokenExpiration);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle with the same eight keys. Null strings are stored as present keys,
    // which fromSavedStateHandle accepts. The flags and the long are stored boxed, so that
    // method's unboxing reads get the expected types back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("keyhasheadersget")) {
      boolean keyhasheadersget = (boolean) arguments.get("keyhasheadersget");
      __result.set("keyhasheadersget", keyhasheadersget);
    }
    if (arguments.containsKey("keyhasinject")) {
      boolean keyhasinject = (boolean) arguments.get("keyhasinject");
      __result.set("keyhasinject", keyhasinject);
    }
    if (arguments.containsKey("arg_title")) {
      String argTitle = (String) arguments.get("arg_title");
      __result.set("arg_title", argTitle);
    }
    if (arguments.containsKey("keyxcdtoken")) {
      String keyxcdtoken = (String) arguments.get("keyxcdtoken");
      __result.set("keyxcdtoken", keyxcdtoken);
    }
    if (arguments.containsKey("keyxauthurl")) {
      String keyxauthurl = (String) arguments.get("keyxauthurl");
      __result.set("keyxauthurl", keyxauthurl);
    }
    if (arguments.containsKey("keyxcdredirecturl")) {
      String keyxcdredirecturl = (String) arguments.get("keyxcdredirecturl");
      __result.set("keyxcdredirecturl", keyxcdredirecturl);
    }
    if (arguments.containsKey("keyxcdsecurity")) {
      String keyxcdsecurity = (String) arguments.get("keyxcdsecurity");
      __result.set("keyxcdsecurity", keyxcdsecurity);
    }
    if (arguments.containsKey("keyaccessTokenExpiration")) {
      long keyaccessTokenExpiration = (long) arguments.get("keyaccessTokenExpiration");
      __result.set("keyaccessTokenExpiration", keyaccessTokenExpiration);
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
    WebViewServicesFragmentArgs that = (WebViewServicesFragmentArgs) object;
    // For each key, presence on both sides is compared before the value. The value is compared
    // only after presence has matched.
    if (arguments.containsKey("keyhasheadersget") != that.arguments.containsKey("keyhasheadersget")) {
      return false;
    }
    if (getKeyhasheadersget() != that.getKeyhasheadersget()) {
      return false;
    }
    if (arguments.containsKey("keyhasinject") != that.arguments.containsKey("keyhasinject")) {
      return false;
    }
    if (getKeyhasinject() != that.getKeyhasinject()) {
      return false;
    }
    if (arguments.containsKey("arg_title") != that.arguments.containsKey("arg_title")) {
      return false;
    }
    // Strings are compared with equals, treating two nulls as equal and a null against a non-null
    // as different. The flags and the long use direct primitive comparison.
    if (getArgTitle() != null ? !getArgTitle().equals(that.getArgTitle()) : that.getArgTitle() != null) {
      return false;
    }
    if (arguments.containsKey("keyxcdtoken") != that.arguments.containsKey("keyxcdtoken")) {
      return false;
    }
    if (getKeyxcdtoken() != null ? !getKeyxcdtoken().equals(that.getKeyxcdtoken()) : that.getKeyxcdtoken() != null) {
      return false;
    }
    if (arguments.containsKey("keyxauthurl") != that.arguments.containsKey("keyxauthurl")) {
      return false;
    }
    if (getKeyxauthurl() != null ? !getKeyxauthurl().equals(that.getKeyxauthurl()) : that.getKeyxauthurl() != null) {
      return false;
    }
    if (arguments.containsKey("keyxcdredirecturl") != that.arguments.containsKey("keyxcdredirecturl")) {
      return false;
    }
    if (getKeyxcdredirecturl() != null ? !getKeyxcdredirecturl().equals(that.getKeyxcdredirecturl()) : that.getKeyxcdredirecturl() != null) {
      return false;
    }
    if (arguments.containsKey("keyxcdsecurity") != that.arguments.containsKey("keyxcdsecurity")) {
      return false;
    }
    if (getKeyxcdsecurity() != null ? !getKeyxcdsecurity().equals(that.getKeyxcdsecurity()) : that.getKeyxcdsecurity() != null) {
      return false;
    }
    if (arguments.containsKey("keyaccessTokenExpiration") != that.arguments.containsKey("keyaccessTokenExpiration")) {
      return false;
    }
    if (getKeyaccessTokenExpiration() != that.getKeyaccessTokenExpiration()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the eight values in the same order equals checks them, multiplying by 31 at each
    // step, so equal instances hash equally. Null strings contribute 0. Worked example: starting
    // at 1, keyhasheadersget true gives 31*1+1 = 32, then keyhasinject false gives 31*32+0 = 992.
    int result = 1;
    result = 31 * result + (getKeyhasheadersget() ? 1 : 0);
    result = 31 * result + (getKeyhasinject() ? 1 : 0);
    result = 31 * result + (getArgTitle() != null ? getArgTitle().hashCode() : 0);
    result = 31 * result + (getKeyxcdtoken() != null ? getKeyxcdtoken().hashCode() : 0);
    result = 31 * result + (getKeyxauthurl() != null ? getKeyxauthurl().hashCode() : 0);
    result = 31 * result + (getKeyxcdredirecturl() != null ? getKeyxcdredirecturl().hashCode() : 0);
    result = 31 * result + (getKeyxcdsecurity() != null ? getKeyxcdsecurity().hashCode() : 0);
    // Folds the 64-bit expiration into 32 bits by XORing its high half into its low half before
    // truncating. For 0x0000000100000002, the shift gives 1, the XOR gives 0x0000000100000003, and
    // the int cast keeps 3.
    result = 31 * result + (int) (getKeyaccessTokenExpiration() ^ (getKeyaccessTokenExpiration() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Prints all eight values as stored, including every string argument in full. Null strings
    // appear as the text null.
    return "WebViewServicesFragmentArgs{"
        + "keyhasheadersget=" + getKeyhasheadersget()
        + ", keyhasinject=" + getKeyhasinject()
        + ", argTitle=" + getArgTitle()
        + ", keyxcdtoken=" + getKeyxcdtoken()
        + ", keyxauthurl=" + getKeyxauthurl()
        + ", keyxcdredirecturl=" + getKeyxcdredirecturl()
        + ", keyxcdsecurity=" + getKeyxcdsecurity()
        + ", keyaccessTokenExpiration=" + getKeyaccessTokenExpiration()
        + "}";
  }

  /**
   * Mutable staging map for creating new arguments or modified copies. Neither constructor nor any
   * setter checks values, so null strings and any long are accepted. Because build() copies the
   * map, one builder can go on being changed and built again.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(WebViewServicesFragmentArgs original) {
      // Starts from every entry of an existing instance, so a caller can change a few values with
      // the setters and build a modified copy. The original instance's map is only read, never
      // altered.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean keyhasheadersget, boolean keyhasinject, String argTitle,
        String keyxcdtoken, String keyxauthurl,
        String keyxcdredirecturl, String keyxcdsecurity,
        long keyaccessTokenExpiration) {
      // All eight values are required up front, which is what guarantees every built instance
      // holds each key the outer getters unbox.
      this.arguments.put("keyhasheadersget", keyhasheadersget);
      this.arguments.put("keyhasinject", keyhasinject);
      this.arguments.put("arg_title", argTitle);
      this.arguments.put("keyxcdtoken", keyxcdtoken);
      this.arguments.put("keyxauthurl", keyxauthurl);
      this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
      this.arguments.put("keyxcdsecurity", keyxcdsecurity);
      this.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
    }

    public WebViewServicesFragmentArgs build() {
      // Each call yields an independent instance reflecting all setter calls made so far. Later
      // setter calls on this builder do not reach it.
      WebViewServicesFragmentArgs result = new WebViewServicesFragmentArgs(arguments);
      return result;
    }

    public Builder setKeyhasheadersget(boolean keyhasheadersget) {
      // Each setter overwrites one entry and returns this so calls can be chained, as in new
      // Builder(args).setArgTitle(title).build(). Passing null for a string setter stores a
      // present key with a null value.
      this.arguments.put("keyhasheadersget", keyhasheadersget);
      return this;
    }

    public Builder setKeyhasinject(boolean keyhasinject) {
      this.arguments.put("keyhasinject", keyhasinject);
      return this;
    }

    public Builder setArgTitle(String argTitle) {
      this.arguments.put("arg_title", argTitle);
      return this;
    }

    public Builder setKeyxcdtoken(String keyxcdtoken) {
      this.arguments.put("keyxcdtoken", keyxcdtoken);
      return this;
    }

    public Builder setKeyxauthurl(String keyxauthurl) {
      this.arguments.put("keyxauthurl", keyxauthurl);
      return this;
    }

    public Builder setKeyxcdredirecturl(String keyxcdredirecturl) {
      this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
      return this;
    }

    public Builder setKeyxcdsecurity(String keyxcdsecurity) {
      this.arguments.put("keyxcdsecurity", keyxcdsecurity);
      return this;
    }

    public Builder setKeyaccessTokenExpiration(long keyaccessTokenExpiration) {
      this.arguments.put("keyaccessTokenExpiration", keyaccessTokenExpiration);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyhasheadersget() {
      // The builder's getters read its own staged map with the same casts as the outer class. They
      // therefore reflect setter calls made since construction, not the values of any instance
      // already built.
      return (boolean) arguments.get("keyhasheadersget");
    }

    @SuppressWarnings("unchecked")
    public boolean getKeyhasinject() {
      return (boolean) arguments.get("keyhasinject");
    }

    @SuppressWarnings("unchecked")
    public String getArgTitle() {
      return (String) arguments.get("arg_title");
    }

    @SuppressWarnings("unchecked")
    public String getKeyxcdtoken() {
      return (String) arguments.get("keyxcdtoken");
    }

    @SuppressWarnings("unchecked")
    public String getKeyxauthurl() {
      return (String) arguments.get("keyxauthurl");
    }

    @SuppressWarnings("unchecked")
    public String getKeyxcdredirecturl() {
      return (String) arguments.get("keyxcdredirecturl");
    }

    @SuppressWarnings("unchecked")
    public String getKeyxcdsecurity() {
      return (String) arguments.get("keyxcdsecurity");
    }

    @SuppressWarnings("unchecked")
    public long getKeyaccessTokenExpiration() {
      return (long) arguments.get("keyaccessTokenExpiration");
    }
  }
}
