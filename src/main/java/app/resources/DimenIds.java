/*
 * Holds dimension identifiers as static final int constants, which the Java compiler inlines into
 * any class that reads them. Names fall into a compat_ group and a notification_ group, and values
 * increase in the alphabetical order the names are listed in.
 */
package app.resources;

public final class DimenIds {
    /**
     * The seven compat_ values form one unbroken run, 2131166039 through 2131166045.
     */
    public static final int compat_button_inset_horizontal_material = 2131166039;

    public static final int compat_button_inset_vertical_material = 2131166040;

    public static final int compat_button_padding_horizontal_material = 2131166041;

    public static final int compat_button_padding_vertical_material = 2131166042;

    public static final int compat_control_corner_material = 2131166043;

    public static final int compat_notification_large_icon_max_height = 2131166044;

    public static final int compat_notification_large_icon_max_width = 2131166045;

    /**
     * The fifteen notification_ values form a second unbroken run, 2131166793 through 2131166807,
     * far above the compat_ run.
     */
    public static final int notification_action_icon_size = 2131166793;

    public static final int notification_action_text_size = 2131166794;

    public static final int notification_big_circle_margin = 2131166795;

    public static final int notification_content_margin_start = 2131166796;

    public static final int notification_large_icon_height = 2131166797;

    public static final int notification_large_icon_width = 2131166798;

    public static final int notification_main_column_padding_top = 2131166799;

    public static final int notification_media_narrow_margin = 2131166800;

    public static final int notification_right_icon_size = 2131166801;

    public static final int notification_right_side_padding_top = 2131166802;

    public static final int notification_small_icon_background_padding = 2131166803;

    public static final int notification_small_icon_size_as_large = 2131166804;

    public static final int notification_subtext_size = 2131166805;

    public static final int notification_top_pad = 2131166806;

    public static final int notification_top_pad_large_text = 2131166807;
}
