/*
 * Creates the navigation requests that leave the end-of-profile screen: an argument-free action
 * toward the menu navigation graph, a carousel banner web view action carrying url_key, and a web
 * page action carrying arg_url and arg_title. Each argument-carrying action keeps its values in a
 * private map filled by its private constructor, and only the static factory methods here create
 * them. getArguments copies that map into a Bundle under the same keys, and getActionId names the
 * destination action. equals, hashCode and toString are all built from those same values.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class EndCompleteProfileFragmentDirections {
  private EndCompleteProfileFragmentDirections() {
  }

  public static NavDirections actionEndCompleteProfileFragmentToCampusDigitalServicesNavGraphMenu(
      ) {
    // Carries no arguments, so the menu graph receives an empty argument set.
    return new ActionOnlyNavDirections(R.id.action_endCompleteProfileFragment_to_campus_digital_services_nav_graph_menu);
  }

  public static ActionEndCompleteProfileFragmentToCarouselBannerWebView actionEndCompleteProfileFragmentToCarouselBannerWebView(
      String urlKey) {
    return new ActionEndCompleteProfileFragmentToCarouselBannerWebView(urlKey);
  }

  /**
   * arg_url must be non-null, because the constructor throws otherwise, while arg_title may be
   * null.
   */
  public static ActionEndCompleteProfileFragmentToThanYouPageWebFragment actionEndCompleteProfileFragmentToThanYouPageWebFragment(
      String argUrl, String argTitle) {
    return new ActionEndCompleteProfileFragmentToThanYouPageWebFragment(argUrl, argTitle);
  }

  public static class ActionEndCompleteProfileFragmentToThanYouPageWebFragment implements NavDirections {
    /**
     * Always holds both arg_url and arg_title after construction. arg_url stays non-null because
     * both the constructor and setArgUrl reject null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public ActionEndCompleteProfileFragmentToThanYouPageWebFragment setArgUrl(String argUrl) {
      // The check runs before the put, so a rejected call leaves the previous arg_url in place.
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_url", argUrl);
      return this;
    }

    @SuppressWarnings("unused")
    public ActionEndCompleteProfileFragmentToThanYouPageWebFragment setArgTitle(
        String argTitle) {
      // There is no null check here: a null title is stored and later written to the Bundle as a
      // null string.
      this.arguments.put("arg_title", argTitle);
      return this;
    }

    private ActionEndCompleteProfileFragmentToThanYouPageWebFragment(String argUrl,
        String argTitle) {
      if (argUrl == null) {
        throw new IllegalArgumentException("Argument \"arg_url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("arg_url", argUrl);
      this.arguments.put("arg_title", argTitle);
    }

    @SuppressWarnings("unused")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are present after construction, so both branches run. A null title therefore
      // becomes a null string entry, not a missing key.
      if (arguments.containsKey("arg_url")) {
        String argUrl = (String) arguments.get("arg_url");
        __result.putString("arg_url", argUrl);
      }
      if (arguments.containsKey("arg_title")) {
        String argTitle = (String) arguments.get("arg_title");
        __result.putString("arg_title", argTitle);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_endCompleteProfileFragment_to_thanYouPageWebFragment;
    }

    @SuppressWarnings("unchecked")
    public String getArgUrl() {
      return (String) arguments.get("arg_url");
    }

    @SuppressWarnings("unchecked")
    public String getArgTitle() {
      return (String) arguments.get("arg_title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEndCompleteProfileFragmentToThanYouPageWebFragment that = (ActionEndCompleteProfileFragmentToThanYouPageWebFragment) object;
      if (arguments.containsKey("arg_url") != that.arguments.containsKey("arg_url")) {
        return false;
      }
      // Each argument is compared null-safely, in the same order in which hashCode folds them in,
      // so equal actions produce equal hashes.
      if (getArgUrl() != null ? !getArgUrl().equals(that.getArgUrl()) : that.getArgUrl() != null) {
        return false;
      }
      if (arguments.containsKey("arg_title") != that.arguments.containsKey("arg_title")) {
        return false;
      }
      if (getArgTitle() != null ? !getArgTitle().equals(that.getArgTitle()) : that.getArgTitle() != null) {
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
      // Example with a null title: 31 * 1 + urlHash, then times 31 plus 0, then times 31 plus the
      // action id, all in wrapping int arithmetic.
      result = 31 * result + (getArgUrl() != null ? getArgUrl().hashCode() : 0);
      result = 31 * result + (getArgTitle() != null ? getArgTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEndCompleteProfileFragmentToThanYouPageWebFragment(actionId=" + getActionId() + "){"
          + "argUrl=" + getArgUrl()
          + ", argTitle=" + getArgTitle()
          + "}";
    }
  }

  public static class ActionEndCompleteProfileFragmentToCarouselBannerWebView implements NavDirections {
    /**
     * Behaves like the complete-profile carousel action: url_key is always stored and may be null.
     * Only the action id returned by getActionId differs.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public ActionEndCompleteProfileFragmentToCarouselBannerWebView setUrlKey(String urlKey) {
      // Unlike setArgUrl, this accepts null and overwrites the key with it.
      this.arguments.put("url_key", urlKey);
      return this;
    }

    private ActionEndCompleteProfileFragmentToCarouselBannerWebView(String urlKey) {
      this.arguments.put("url_key", urlKey);
    }

    @SuppressWarnings("unused")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url_key")) {
        String urlKey = (String) arguments.get("url_key");
        __result.putString("url_key", urlKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_endCompleteProfileFragment_to_carouselBannerWebView;
    }

    @SuppressWarnings("unchecked")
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
      ActionEndCompleteProfileFragmentToCarouselBannerWebView that = (ActionEndCompleteProfileFragmentToCarouselBannerWebView) object;
      // This check is always equal between instances, since every instance stores url_key, so the
      // value comparison below decides.
      if (arguments.containsKey("url_key") != that.arguments.containsKey("url_key")) {
        return false;
      }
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
      // With a null key the result is 31 * 31 + actionId, which is 961 + actionId.
      result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEndCompleteProfileFragmentToCarouselBannerWebView(actionId=" + getActionId() + "){"
          + "urlKey=" + getUrlKey()
          + "}";
    }
  }
}
