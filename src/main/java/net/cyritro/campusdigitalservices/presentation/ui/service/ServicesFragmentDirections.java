/*
 * Builds the navigation requests that leave the services screen for two destinations: the
 * terms-and-conditions container and the web-view services screen. A caller gets a request object
 * from one of the two static factories, may adjust it through chained setters, and hands it to the
 * navigation library, which reads getActionId and getArguments. Each request keeps its values in a
 * private raw HashMap keyed by argument name. getArguments copies that map into a Bundle, filling
 * defaults for missing terms values, while equals, hashCode and toString read the same map through
 * the getters.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import net.cyritro.campusdigitalservices.R;
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType;
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin;

/**
 * Has no instances; its private constructor leaves the static factories as the only entry points.
 */
public class ServicesFragmentDirections {
    private ServicesFragmentDirections() {
    }

    /**
     * Starts with an empty argument map, so unless the setters are called the Bundle carries the
     * default terms type and a null origin params entry.
     */
    public static ActionServicesFragmentToTermsConditionContainerFragment actionServicesFragmentToTermsConditionContainerFragment() {
        return new ActionServicesFragmentToTermsConditionContainerFragment(null);
    }

    /**
     * Takes every web-view argument up front in the constructor's order; swapping two adjacent
     * String parameters would still compile and send the values under the wrong keys.
     */
    public static ActionServicesFragmentToWebViewServicesFragment actionServicesFragmentToWebViewServicesFragment(boolean keyhasheadersget, boolean keyhasinject, String argTitle, String keyxcdtoken, String keyxauthurl, String keyxcdredirecturl, String keyxcdsecurity, long keyaccessTokenExpiration) {
        return new ActionServicesFragmentToWebViewServicesFragment(keyhasheadersget, keyhasinject, argTitle, keyxcdtoken, keyxauthurl, keyxcdredirecturl, keyxcdsecurity, keyaccessTokenExpiration, null);
    }

    /**
     * Request to the terms container whose two arguments are optional; whether a value counts as
     * set depends on whether its key is in the map, not on the value itself.
     */
    public static class ActionServicesFragmentToTermsConditionContainerFragment implements NavDirections {
        /**
         * Raw map from argument name to value; the setters are the only writers and the getters
         * cast back to the expected type, so each key must hold a value of its declared type.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            // Generated resource id of the navigation action; the library resolves the destination
            // through this id, and equals and hashCode include it.
            return R.id.action_servicesFragment_to_termsConditionContainerFragment;
        }

        private ActionServicesFragmentToTermsConditionContainerFragment() {
            this.arguments = new HashMap();
        }

        /**
         * Delegates to the private constructor, so the request starts with no arguments set.
         */
        public ActionServicesFragmentToTermsConditionContainerFragment(ServicesTermsActionAccess access) {
            this();
        }

        public ActionServicesFragmentToTermsConditionContainerFragment setContentEmitter(LegalTermsType contentEmitter) {
            // Rejects null at once, so the map never holds a null content emitter; a caller who
            // wants the default skips this setter, and getArguments then supplies
            // LegalTermsType.None.
            if (contentEmitter == null) {
                throw new IllegalArgumentException("Argument \"contentEmitter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contentEmitter", contentEmitter);
            return this;
        }

        public ActionServicesFragmentToTermsConditionContainerFragment setEventUserTermsAcceptedOriginParams(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams) {
            // Null is accepted and stored, which puts the key in the map; that changes equals even
            // though the resulting Bundle matches the one built when this setter is never called.
            this.arguments.put("eventUserTermsAcceptedOriginParams", eventUserTermsAcceptedOriginParams);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Chooses the Bundle method by the declared class, not the runtime value: a Parcelable
            // type goes in with putParcelable, otherwise putSerializable, and a type that is
            // neither fails here at navigation time rather than in the setter.
            if (this.arguments.containsKey("contentEmitter")) {
                LegalTermsType legalTermsType = (LegalTermsType) this.arguments.get("contentEmitter");
                if (Parcelable.class.isAssignableFrom(LegalTermsType.class) || legalTermsType == null) {
                    bundle.putParcelable("contentEmitter", (Parcelable) Parcelable.class.cast(legalTermsType));
                } else if (Serializable.class.isAssignableFrom(LegalTermsType.class)) {
                    bundle.putSerializable("contentEmitter", (Serializable) Serializable.class.cast(legalTermsType));
                } else {
                    throw new UnsupportedOperationException(LegalTermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Default used when the setter was never called, so the receiving screen always
                // finds a contentEmitter entry; putSerializable accepts this constant only because
                // the type is Serializable.
                bundle.putSerializable("contentEmitter", LegalTermsType.None);
            }
            if (this.arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
                EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams eventUserTermsAcceptedOriginParams = (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) this.arguments.get("eventUserTermsAcceptedOriginParams");
                // The null check routes a stored null through putParcelable, where casting null
                // succeeds, so an explicit null becomes a null entry instead of an exception.
                if (Parcelable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class) || eventUserTermsAcceptedOriginParams == null) {
                    bundle.putParcelable("eventUserTermsAcceptedOriginParams", (Parcelable) Parcelable.class.cast(eventUserTermsAcceptedOriginParams));
                } else if (Serializable.class.isAssignableFrom(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class)) {
                    bundle.putSerializable("eventUserTermsAcceptedOriginParams", (Serializable) Serializable.class.cast(eventUserTermsAcceptedOriginParams));
                } else {
                    throw new UnsupportedOperationException(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Writes the key with a null value, so the receiver sees the entry present whether
                // or not the setter ran.
                bundle.putSerializable("eventUserTermsAcceptedOriginParams", null);
            }
            return bundle;
        }

        /**
         * Returns null when the setter was never called, even though getArguments sends
         * LegalTermsType.None in that case.
         */
        public LegalTermsType getContentEmitter() {
            return (LegalTermsType) this.arguments.get("contentEmitter");
        }

        public EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams getEventUserTermsAcceptedOriginParams() {
            return (EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams) this.arguments.get("eventUserTermsAcceptedOriginParams");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionServicesFragmentToTermsConditionContainerFragment actionServicesFragmentToTermsConditionContainerFragment = (ActionServicesFragmentToTermsConditionContainerFragment) obj;
            // Compares the presence of each key before its value. For example, a request built
            // with setEventUserTermsAcceptedOriginParams(null) and one built without that call
            // differ in presence alone, so they are unequal although both produce the same Bundle.
            if (this.arguments.containsKey("contentEmitter") != actionServicesFragmentToTermsConditionContainerFragment.arguments.containsKey("contentEmitter")) {
                return false;
            }
            if (getContentEmitter() == null ? actionServicesFragmentToTermsConditionContainerFragment.getContentEmitter() != null : !getContentEmitter().equals(actionServicesFragmentToTermsConditionContainerFragment.getContentEmitter())) {
                return false;
            }
            if (this.arguments.containsKey("eventUserTermsAcceptedOriginParams") != actionServicesFragmentToTermsConditionContainerFragment.arguments.containsKey("eventUserTermsAcceptedOriginParams")) {
                return false;
            }
            // Two nulls or two equal values fall through to the action id comparison, which is the
            // last rule checked; any mismatch ends in false.
            if (getEventUserTermsAcceptedOriginParams() == null ? actionServicesFragmentToTermsConditionContainerFragment.getEventUserTermsAcceptedOriginParams() == null : getEventUserTermsAcceptedOriginParams().equals(actionServicesFragmentToTermsConditionContainerFragment.getEventUserTermsAcceptedOriginParams())) {
                return getActionId() == actionServicesFragmentToTermsConditionContainerFragment.getActionId();
            }
            return false;
        }

        public int hashCode() {
            // Combines the two values and the action id with the multiply-by-31 scheme, counting
            // null as 0; with neither value set the result is (31*31 + 0)*31 + actionId, that is
            // 29791 + actionId. Key presence is not hashed, so requests that differ only in
            // presence share a hash, which is allowed because they are merely unequal.
            return ((((31 + (getContentEmitter() != null ? getContentEmitter().hashCode() : 0)) * 31) + (getEventUserTermsAcceptedOriginParams() != null ? getEventUserTermsAcceptedOriginParams().hashCode() : 0)) * 31) + getActionId();
        }

        /**
         * Prints the getters' values, so an unset content emitter shows as null rather than as the
         * None default that the Bundle would carry.
         */
        public String toString() {
            return "ActionServicesFragmentToTermsConditionContainerFragment(actionId=" + getActionId() + "){contentEmitter=" + getContentEmitter() + ", eventUserTermsAcceptedOriginParams=" + getEventUserTermsAcceptedOriginParams() + "}";
        }
    }

    /**
     * Request to the web-view screen. All eight arguments are required, and every constructor path
     * writes each key, so every later containsKey test passes and the unboxing getters never find
     * a missing value.
     */
    public static class ActionServicesFragmentToWebViewServicesFragment implements NavDirections {
        /**
         * Same raw map scheme as the terms request: the booleans and the long are stored boxed,
         * and the strings are stored as given, nulls included.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return R.id.action_servicesFragment_to_webViewServicesFragment;
        }

        /**
         * Boxes the two flags and the expiration before storing them, because the raw map holds
         * objects; the getters unbox them again.
         */
        private ActionServicesFragmentToWebViewServicesFragment(boolean keyhasheadersget, boolean keyhasinject, String argTitle, String keyxcdtoken, String keyxauthurl, String keyxcdredirecturl, String keyxcdsecurity, long keyaccessTokenExpiration) {
            this.arguments = new HashMap();
            this.arguments.put("keyhasheadersget", Boolean.valueOf(keyhasheadersget));
            this.arguments.put("keyhasinject", Boolean.valueOf(keyhasinject));
            this.arguments.put("arg_title", argTitle);
            this.arguments.put("keyxcdtoken", keyxcdtoken);
            this.arguments.put("keyxauthurl", keyxauthurl);
            this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
            this.arguments.put("keyxcdsecurity", keyxcdsecurity);
            this.arguments.put("keyaccessTokenExpiration", Long.valueOf(keyaccessTokenExpiration));
        }

        public ActionServicesFragmentToWebViewServicesFragment(boolean keyhasheadersget, boolean keyhasinject, String argTitle, String keyxcdtoken, String keyxauthurl, String keyxcdredirecturl, String keyxcdsecurity, long keyaccessTokenExpiration, ServicesWebViewActionAccess access) {
            this(keyhasheadersget, keyhasinject, argTitle, keyxcdtoken, keyxauthurl, keyxcdredirecturl, keyxcdsecurity, keyaccessTokenExpiration);
        }

        /**
         * Each setter overwrites one key in place and returns this, so calls can be chained after
         * the factory; none of them removes a key.
         */
        public ActionServicesFragmentToWebViewServicesFragment setKeyhasheadersget(boolean keyhasheadersget) {
            this.arguments.put("keyhasheadersget", Boolean.valueOf(keyhasheadersget));
            return this;
        }

        public ActionServicesFragmentToWebViewServicesFragment setKeyhasinject(boolean keyhasinject) {
            this.arguments.put("keyhasinject", Boolean.valueOf(keyhasinject));
            return this;
        }

        /**
         * A null title is stored as a null value under the key, which getArguments then writes
         * with putString as a null string.
         */
        public ActionServicesFragmentToWebViewServicesFragment setArgTitle(String argTitle) {
            this.arguments.put("arg_title", argTitle);
            return this;
        }

        public ActionServicesFragmentToWebViewServicesFragment setKeyxcdtoken(String keyxcdtoken) {
            this.arguments.put("keyxcdtoken", keyxcdtoken);
            return this;
        }

        public ActionServicesFragmentToWebViewServicesFragment setKeyxauthurl(String keyxauthurl) {
            this.arguments.put("keyxauthurl", keyxauthurl);
            return this;
        }

        public ActionServicesFragmentToWebViewServicesFragment setKeyxcdredirecturl(String keyxcdredirecturl) {
            this.arguments.put("keyxcdredirecturl", keyxcdredirecturl);
            return this;
        }

        public ActionServicesFragmentToWebViewServicesFragment setKeyxcdsecurity(String keyxcdsecurity) {
            this.arguments.put("keyxcdsecurity", keyxcdsecurity);
            return this;
        }

        public ActionServicesFragmentToWebViewServicesFragment setKeyaccessTokenExpiration(long keyaccessTokenExpiration) {
            this.arguments.put("keyaccessTokenExpiration", Long.valueOf(keyaccessTokenExpiration));
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("keyhasheadersget")) {
                // Primitive values go in through the typed Bundle methods, so the receiver reads
                // them as boolean and long rather than as boxed objects.
                bundle.putBoolean("keyhasheadersget", ((Boolean) this.arguments.get("keyhasheadersget")).booleanValue());
            }
            if (this.arguments.containsKey("keyhasinject")) {
                bundle.putBoolean("keyhasinject", ((Boolean) this.arguments.get("keyhasinject")).booleanValue());
            }
            if (this.arguments.containsKey("arg_title")) {
                // String arguments, including the token and URL values, are copied by reference
                // into the Bundle in the same key order the constructor uses.
                bundle.putString("arg_title", (String) this.arguments.get("arg_title"));
            }
            if (this.arguments.containsKey("keyxcdtoken")) {
                bundle.putString("keyxcdtoken", (String) this.arguments.get("keyxcdtoken"));
            }
            if (this.arguments.containsKey("keyxauthurl")) {
                bundle.putString("keyxauthurl", (String) this.arguments.get("keyxauthurl"));
            }
            if (this.arguments.containsKey("keyxcdredirecturl")) {
                bundle.putString("keyxcdredirecturl", (String) this.arguments.get("keyxcdredirecturl"));
            }
            if (this.arguments.containsKey("keyxcdsecurity")) {
                bundle.putString("keyxcdsecurity", (String) this.arguments.get("keyxcdsecurity"));
            }
            if (this.arguments.containsKey("keyaccessTokenExpiration")) {
                bundle.putLong("keyaccessTokenExpiration", ((Long) this.arguments.get("keyaccessTokenExpiration")).longValue());
            }
            return bundle;
        }

        public boolean getKeyhasheadersget() {
            // Unboxing cannot meet a null here, because every constructor path stores a Boolean
            // under this key and the setter only takes a primitive.
            return ((Boolean) this.arguments.get("keyhasheadersget")).booleanValue();
        }

        public boolean getKeyhasinject() {
            return ((Boolean) this.arguments.get("keyhasinject")).booleanValue();
        }

        public String getArgTitle() {
            return (String) this.arguments.get("arg_title");
        }

        public String getKeyxcdtoken() {
            return (String) this.arguments.get("keyxcdtoken");
        }

        public String getKeyxauthurl() {
            return (String) this.arguments.get("keyxauthurl");
        }

        public String getKeyxcdredirecturl() {
            return (String) this.arguments.get("keyxcdredirecturl");
        }

        public String getKeyxcdsecurity() {
            return (String) this.arguments.get("keyxcdsecurity");
        }

        public long getKeyaccessTokenExpiration() {
            return ((Long) this.arguments.get("keyaccessTokenExpiration")).longValue();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionServicesFragmentToWebViewServicesFragment actionServicesFragmentToWebViewServicesFragment = (ActionServicesFragmentToWebViewServicesFragment) obj;
            if (this.arguments.containsKey("keyhasheadersget") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("keyhasheadersget")) {
                return false;
            }
            // Compares the primitive flags with != and the strings with a null-aware equals, each
            // after its presence check, in the order the constructor stores them.
            if (getKeyhasheadersget() != actionServicesFragmentToWebViewServicesFragment.getKeyhasheadersget()) {
                return false;
            }
            if (this.arguments.containsKey("keyhasinject") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("keyhasinject")) {
                return false;
            }
            if (getKeyhasinject() != actionServicesFragmentToWebViewServicesFragment.getKeyhasinject()) {
                return false;
            }
            if (this.arguments.containsKey("arg_title") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("arg_title")) {
                return false;
            }
            if (getArgTitle() == null ? actionServicesFragmentToWebViewServicesFragment.getArgTitle() != null : !getArgTitle().equals(actionServicesFragmentToWebViewServicesFragment.getArgTitle())) {
                return false;
            }
            if (this.arguments.containsKey("keyxcdtoken") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("keyxcdtoken")) {
                return false;
            }
            if (getKeyxcdtoken() == null ? actionServicesFragmentToWebViewServicesFragment.getKeyxcdtoken() != null : !getKeyxcdtoken().equals(actionServicesFragmentToWebViewServicesFragment.getKeyxcdtoken())) {
                return false;
            }
            if (this.arguments.containsKey("keyxauthurl") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("keyxauthurl")) {
                return false;
            }
            if (getKeyxauthurl() == null ? actionServicesFragmentToWebViewServicesFragment.getKeyxauthurl() != null : !getKeyxauthurl().equals(actionServicesFragmentToWebViewServicesFragment.getKeyxauthurl())) {
                return false;
            }
            if (this.arguments.containsKey("keyxcdredirecturl") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("keyxcdredirecturl")) {
                return false;
            }
            if (getKeyxcdredirecturl() == null ? actionServicesFragmentToWebViewServicesFragment.getKeyxcdredirecturl() != null : !getKeyxcdredirecturl().equals(actionServicesFragmentToWebViewServicesFragment.getKeyxcdredirecturl())) {
                return false;
            }
            if (this.arguments.containsKey("keyxcdsecurity") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("keyxcdsecurity")) {
                return false;
            }
            if (getKeyxcdsecurity() == null ? actionServicesFragmentToWebViewServicesFragment.getKeyxcdsecurity() != null : !getKeyxcdsecurity().equals(actionServicesFragmentToWebViewServicesFragment.getKeyxcdsecurity())) {
                return false;
            }
            if (this.arguments.containsKey("keyaccessTokenExpiration") != actionServicesFragmentToWebViewServicesFragment.arguments.containsKey("keyaccessTokenExpiration")) {
                return false;
            }
            // Last value check; equal expiration times hand the decision to the action id
            // comparison, and anything else returns false.
            if (getKeyaccessTokenExpiration() == actionServicesFragmentToWebViewServicesFragment.getKeyaccessTokenExpiration()) {
                return getActionId() == actionServicesFragmentToWebViewServicesFragment.getActionId();
            }
            return false;
        }

        public int hashCode() {
            // Folds the eight values and the action id left to right with the factor 31. Booleans
            // count as 1 or 0 and null strings as 0. The long is reduced to an int by XOR-ing its
            // high and low halves; for example, an expiration of 4294967296 (1 shifted left 32)
            // gives 1 XOR 0 = 1.
            return ((((((((((((((((31 + (getKeyhasheadersget() ? 1 : 0)) * 31) + (getKeyhasinject() ? 1 : 0)) * 31) + (getArgTitle() != null ? getArgTitle().hashCode() : 0)) * 31) + (getKeyxcdtoken() != null ? getKeyxcdtoken().hashCode() : 0)) * 31) + (getKeyxauthurl() != null ? getKeyxauthurl().hashCode() : 0)) * 31) + (getKeyxcdredirecturl() != null ? getKeyxcdredirecturl().hashCode() : 0)) * 31) + (getKeyxcdsecurity() != null ? getKeyxcdsecurity().hashCode() : 0)) * 31) + ((int) (getKeyaccessTokenExpiration() ^ (getKeyaccessTokenExpiration() >>> 32)))) * 31) + getActionId();
        }

        public String toString() {
            // Prints every argument value as it stands in the map, including the token and
            // security strings.
            return "ActionServicesFragmentToWebViewServicesFragment(actionId=" + getActionId() + "){keyhasheadersget=" + getKeyhasheadersget() + ", keyhasinject=" + getKeyhasinject() + ", argTitle=" + getArgTitle() + ", keyxcdtoken=" + getKeyxcdtoken() + ", keyxauthurl=" + getKeyxauthurl() + ", keyxcdredirecturl=" + getKeyxcdredirecturl() + ", keyxcdsecurity=" + getKeyxcdsecurity() + ", keyaccessTokenExpiration=" + getKeyaccessTokenExpiration() + "}";
        }
    }
}
