package resources;

/**
 * How this app builds the SDK.
 */
public final class Adapter {
    /**
     * Whether the SDK leaves the user's own phone number out of what it handles.
     */
    public static final boolean FILTER_USER_PHONE_NUMBER = false;

    private Adapter() {
    }
}
