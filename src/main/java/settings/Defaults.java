package settings;

/**
 * The SDK's defaults for settings that the app has not set.
 */
public final class Defaults {
    /**
     * Whether the user's contact data may be sent before the user has answered.
     */
    public static final boolean SEND_PRIVATE_INFO = false;
    public static final boolean DO_NOT_USE_INCOMING_RECEIVER = false;

    private Defaults() {
    }
}
