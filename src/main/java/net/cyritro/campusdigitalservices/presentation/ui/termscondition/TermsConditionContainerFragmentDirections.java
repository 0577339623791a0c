/*
 * Exposes the only exit from the terms-and-conditions container screen: an argument-free
 * navigation action toward the services fragment, identified solely by its action id.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;

public class TermsConditionContainerFragmentDirections {
  private TermsConditionContainerFragmentDirections() {
  }

  public static NavDirections actionTermsConditionContainerFragmentToServicesFragment() {
    return new ActionOnlyNavDirections(R.id.action_termsConditionContainerFragment_to_servicesFragment);
  }
}
