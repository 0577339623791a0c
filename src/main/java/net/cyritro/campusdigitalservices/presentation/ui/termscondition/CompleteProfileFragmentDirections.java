/*
 * Builds the navigation requests that leave the complete-profile screen: an argument-free action
 * toward the end screen, and an action carrying a url_key string toward the carousel banner web
 * view. The carousel action's constructor is private, so its factory method is the only way to
 * create one. Callers may replace the key with setUrlKey before passing the object to navigation,
 * which reads its getActionId and getArguments.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class CompleteProfileFragmentDirections {
  private CompleteProfileFragmentDirections() {
  }

  public static ActionCompleteProfileFragmentToCarouselBannerWebView actionCompleteProfileFragmentToCarouselBannerWebView(
      String urlKey) {
    return new ActionCompleteProfileFragmentToCarouselBannerWebView(urlKey);
  }

  /**
   * Uses a fixed-id action with no arguments, so the end screen receives an empty argument set.
   */
  public static NavDirections actionCompleteProfileFragmentToEndCompleteProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_completeProfileFragment_to_endCompleteProfileFragment);
  }

  public static class ActionCompleteProfileFragmentToCarouselBannerWebView implements NavDirections {
    /**
     * Holds url_key under its argument name. The constructor always stores it, even when it is
     * null, so getArguments always writes the key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    public ActionCompleteProfileFragmentToCarouselBannerWebView setUrlKey(
        String urlKey) {
      this.arguments.put("url_key", urlKey);
      return this;
    }

    private ActionCompleteProfileFragmentToCarouselBannerWebView(String urlKey) {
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
      return R.id.action_completeProfileFragment_to_carouselBannerWebView;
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
      ActionCompleteProfileFragmentToCarouselBannerWebView that = (ActionCompleteProfileFragmentToCarouselBannerWebView) object;
      if (arguments.containsKey("url_key") != that.arguments.containsKey("url_key")) {
        return false;
      }
      // The presence check above never differs between two instances, because every instance
      // stores url_key. Equality therefore rests on this null-safe value comparison and the action
      // id.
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
      // Starts at 1, then folds in the key's hash and then the action id. With a null key this
      // gives 31 * 31 + actionId, which is 961 + actionId.
      result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCompleteProfileFragmentToCarouselBannerWebView(actionId=" + getActionId() + "){"
          + "urlKey=" + getUrlKey()
          + "}";
    }
  }
}
