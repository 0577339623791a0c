package resources;

/**
 * Integer IDs of string resources. Each value must equal the ID the resource compiler assigned to
 * that name, or lookups resolve to another resource or to none. IDs rise down the list.
 */
public final class StringResources {
    /**
     * Texts for the permission dialogs, kept as title, message and button IDs per dialog.
     */
    public static final int dialog_permission_read_external_storage_message = 2132017441;
    public static final int dialog_permission_read_external_storage_negative_button = 2132017442;
    public static final int dialog_permission_read_external_storage_positive_button = 2132017443;
    public static final int dialog_permission_read_external_storage_title = 2132017444;
    public static final int dialog_permission_read_media_images_message = 2132017445;
    public static final int dialog_permission_read_media_images_title = 2132017446;
    /**
     * Texts for the error template screen. Names are used as they stand; the "parte" spelling is
     * part of the resource name and must not be changed here alone.
     */
    public static final int error_template_app_info = 2132017454;
    public static final int error_template_button_primary_error_block_after_retry_text = 2132017455;
    public static final int error_template_button_primary_error_block_retry_text = 2132017456;
    public static final int error_template_button_primary_error_block_session_after_retry_text = 2132017457;
    public static final int error_template_button_primary_error_not_block_text = 2132017458;
    public static final int error_template_button_secondary_text = 2132017459;
    public static final int error_template_device_info = 2132017460;
    public static final int error_template_part_below_error_block_data_title = 2132017461;
    public static final int error_template_part_below_error_block_retry_title = 2132017462;
    public static final int error_template_part_below_error_block_session_title = 2132017463;
    public static final int error_template_part_below_error_not_block_title = 2132017464;
    public static final int error_template_part_top_error_block_after_retry_subtitle = 2132017465;
    public static final int error_template_part_top_error_block_after_retry_title = 2132017466;
    public static final int error_template_part_top_error_block_before_retry_subtitle = 2132017467;
    public static final int error_template_part_top_error_block_before_retry_title = 2132017468;
    public static final int error_template_part_top_error_block_data_title = 2132017469;
    public static final int error_template_part_top_error_block_not_network_connection_subtitle = 2132017470;
    public static final int error_template_part_top_error_block_not_network_connection_title = 2132017471;
    public static final int error_template_part_top_error_block_session_subtitle = 2132017472;
    public static final int error_template_part_top_error_block_session_title = 2132017473;
    public static final int error_template_part_top_error_not_block_subtitle = 2132017474;
    public static final int error_template_part_top_error_not_block_title = 2132017475;
    public static final int error_template_parte_below_to_screenshot = 2132017476;
    public static final int error_template_parte_middle_title = 2132017477;
    public static final int error_template_system_info = 2132017478;

    /**
     * Kept apart from the ascending block above, since its ID is lower than all the others.
     */
    public static final int app_name = 2132017251;
}
