package device;

/**
 * The kinds of device DeviceTypeDetector tells apart.
 */
public enum DeviceType {
    TV, TABLET, HANDSET, UNKNOWN
}
