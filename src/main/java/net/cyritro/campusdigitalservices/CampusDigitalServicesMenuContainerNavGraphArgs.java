/*
 * Carries one optional navigation argument, a ShowMenuListener stored under "showMenuListenerKey",
 * between a Bundle or SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle
 * always store the key, as null when it is absent, while Builder stores it only once its setter is
 * called. toBundle and toSavedStateHandle write it back, choosing Parcelable or Serializable
 * storage by the declared type of ShowMenuListener and throwing UnsupportedOperationException if
 * it is neither. equals compares both the value and whether the key is stored.
 */
package net.cyritro.campusdigitalservices;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener;

public class CampusDigitalServicesMenuContainerNavGraphArgs implements NavArgs {
    /**
     * Holds at most the one key, and whether that key is present, not just its value, steers
     * toBundle, toSavedStateHandle and equals.
     */
    private final HashMap arguments;

    private CampusDigitalServicesMenuContainerNavGraphArgs() {
        this.arguments = new HashMap();
    }

    private CampusDigitalServicesMenuContainerNavGraphArgs(HashMap argumentsMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(argumentsMap);
    }

    public static CampusDigitalServicesMenuContainerNavGraphArgs fromBundle(Bundle bundle) {
        CampusDigitalServicesMenuContainerNavGraphArgs campusDigitalServicesMenuContainerNavGraphArgs = new CampusDigitalServicesMenuContainerNavGraphArgs();
        // Set before any read so that the bundle can restore a ShowMenuListener, a class of this
        // app, from its stored form.
        bundle.setClassLoader(CampusDigitalServicesMenuContainerNavGraphArgs.class.getClassLoader());
        if (bundle.containsKey("showMenuListenerKey")) {
            // The test is on the declared class, not on the stored object, so it gives the same
            // answer on every call; when it passes, the cast still throws ClassCastException if
            // the bundle holds another type under this key.
            if (Parcelable.class.isAssignableFrom(ShowMenuListener.class) || Serializable.class.isAssignableFrom(ShowMenuListener.class)) {
                campusDigitalServicesMenuContainerNavGraphArgs.arguments.put("showMenuListenerKey", (ShowMenuListener) bundle.get("showMenuListenerKey"));
            } else {
                throw new UnsupportedOperationException(ShowMenuListener.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The absent key is stored as null, so the key is present afterwards and the getter
            // returns null.
            campusDigitalServicesMenuContainerNavGraphArgs.arguments.put("showMenuListenerKey", null);
        }
        return campusDigitalServicesMenuContainerNavGraphArgs;
    }

    public static CampusDigitalServicesMenuContainerNavGraphArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        CampusDigitalServicesMenuContainerNavGraphArgs campusDigitalServicesMenuContainerNavGraphArgs = new CampusDigitalServicesMenuContainerNavGraphArgs();
        if (savedStateHandle.contains("showMenuListenerKey")) {
            // Only the cast is applied here; unlike fromBundle, no Parcelable or Serializable test
            // is made.
            campusDigitalServicesMenuContainerNavGraphArgs.arguments.put("showMenuListenerKey", (ShowMenuListener) savedStateHandle.get("showMenuListenerKey"));
        } else {
            campusDigitalServicesMenuContainerNavGraphArgs.arguments.put("showMenuListenerKey", null);
        }
        return campusDigitalServicesMenuContainerNavGraphArgs;
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the source's map, including a key that is present with null, so build keeps the
         * source's key state and equals between the two holds.
         */
        public Builder(CampusDigitalServicesMenuContainerNavGraphArgs campusDigitalServicesMenuContainerNavGraphArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(campusDigitalServicesMenuContainerNavGraphArgs.arguments);
        }

        /**
         * Starts with no key, so if the setter is never called, build gives args without the key.
         */
        public Builder() {
            this.arguments = new HashMap();
        }

        public CampusDigitalServicesMenuContainerNavGraphArgs build() {
            return new CampusDigitalServicesMenuContainerNavGraphArgs(this.arguments);
        }

        public ShowMenuListener getShowMenuListenerKey() {
            return (ShowMenuListener) this.arguments.get("showMenuListenerKey");
        }

        public Builder setShowMenuListenerKey(ShowMenuListener showMenuListener) {
            this.arguments.put("showMenuListenerKey", showMenuListener);
            return this;
        }
    }

    public ShowMenuListener getShowMenuListenerKey() {
        return (ShowMenuListener) this.arguments.get("showMenuListenerKey");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("showMenuListenerKey")) {
            ShowMenuListener showMenuListener = (ShowMenuListener) this.arguments.get("showMenuListenerKey");
            // A null value goes to putParcelable whatever the type, since
            // Parcelable.class.cast(null) returns null. A non-null value is stored as Parcelable
            // if ShowMenuListener extends Parcelable, else as Serializable if it extends
            // Serializable.
            if (Parcelable.class.isAssignableFrom(ShowMenuListener.class) || showMenuListener == null) {
                bundle.putParcelable("showMenuListenerKey", Parcelable.class.cast(showMenuListener));
            } else if (Serializable.class.isAssignableFrom(ShowMenuListener.class)) {
                bundle.putSerializable("showMenuListenerKey", Serializable.class.cast(showMenuListener));
            } else {
                throw new UnsupportedOperationException(ShowMenuListener.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Even with no key, null is written, so fromBundle on this bundle later finds the key
            // present.
            bundle.putSerializable("showMenuListenerKey", null);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("showMenuListenerKey")) {
            ShowMenuListener showMenuListener = (ShowMenuListener) this.arguments.get("showMenuListenerKey");
            if (Parcelable.class.isAssignableFrom(ShowMenuListener.class) || showMenuListener == null) {
                savedStateHandle.set("showMenuListenerKey", Parcelable.class.cast(showMenuListener));
            } else if (Serializable.class.isAssignableFrom(ShowMenuListener.class)) {
                savedStateHandle.set("showMenuListenerKey", Serializable.class.cast(showMenuListener));
            } else {
                throw new UnsupportedOperationException(ShowMenuListener.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedStateHandle.set("showMenuListenerKey", null);
        }
        return savedStateHandle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CampusDigitalServicesMenuContainerNavGraphArgs campusDigitalServicesMenuContainerNavGraphArgs = (CampusDigitalServicesMenuContainerNavGraphArgs) obj;
        // Presence is compared first: new Builder().build() and fromBundle on an empty Bundle both
        // give null from the getter, yet they are unequal because only the second stores the key.
        if (this.arguments.containsKey("showMenuListenerKey") != campusDigitalServicesMenuContainerNavGraphArgs.arguments.containsKey("showMenuListenerKey")) {
            return false;
        }
        if (getShowMenuListenerKey() != null ? !getShowMenuListenerKey().equals(campusDigitalServicesMenuContainerNavGraphArgs.getShowMenuListenerKey()) : campusDigitalServicesMenuContainerNavGraphArgs.getShowMenuListenerKey() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Gives 31 plus the listener's hash, or just 31 for null; the two unequal objects above
        // both hash to 31, which hashCode permits.
        return 31 + (getShowMenuListenerKey() != null ? getShowMenuListenerKey().hashCode() : 0);
    }

    public String toString() {
        return "CampusDigitalServicesMenuContainerNavGraphArgs{showMenuListenerKey=" + getShowMenuListenerKey() + "}";
    }
}
