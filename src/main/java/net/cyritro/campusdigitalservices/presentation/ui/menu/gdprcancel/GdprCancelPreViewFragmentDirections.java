/*
 * Supplies the one argument-free action from the GDPR cancel pre-view screen to its post-view
 * screen, as a new ActionOnlyNavDirections around a fixed action id, through a class that cannot
 * be instantiated.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class GdprCancelPreViewFragmentDirections {
  private GdprCancelPreViewFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionGdprCancelPreViewToGdprCancelPostView() {
    return new ActionOnlyNavDirections(R.id.action_gdprCancelPreView_to_gdprCancelPostView);
  }
}
