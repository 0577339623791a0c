/*
 * Provides the single navigation action from the terms-and-conditions container to the services
 * screen, which carries no arguments, only its action id.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition;

import app.navigation.a_2;
import app.navigation.k_2;

import net.cyritro.campusdigitalservices.R;

public class TermsConditionContainerFragmentDirections {
  private TermsConditionContainerFragmentDirections() {
  }

  public static k_2 actionTermsConditionContainerFragmentToServicesFragment() {
    return new a_2(R.id.action_termsConditionContainerFragment_to_servicesFragment);
  }
}
