/*
 * Two navigation flags: active can only be set inside this class, while any caller can set
 * transitioning.
 */
package app.navigation

class NavigationFlags {
    var active = false
        private set

    var transitioning = false
}
