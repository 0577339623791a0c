/*
 * Offers one factory per outgoing action from the settings selection screen. Each factory wraps a
 * fixed action id in an ActionOnlyNavDirections that carries no arguments. The private constructor
 * keeps the class from being instantiated, so the static factories are its only use.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class SettingSelectionFragmentDirections {
  private SettingSelectionFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSettingSelectionFragmentToLegalSubMenu() {
    // Each call returns a new directions object with no arguments, so the caller can navigate with
    // it directly without any setup.
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_legalSubMenu);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSettingSelectionFragmentToMyDataBSFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_myDataBSFragment);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSettingSelectionFragmentToUserSupportFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_userSupportFragment);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSettingSelectionFragmentToGdprCancelPreView() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_gdprCancelPreView);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSettingSelectionFragmentToManageCommunicationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingSelectionFragment_to_manageCommunicationsFragment);
  }
}
