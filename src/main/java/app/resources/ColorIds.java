/*
 * Holds color identifiers as static final int constants; the two androidx_core, two
 * call_notification and two notification entries each take adjacent values in pairs.
 */
package app.resources;

public final class ColorIds {
    public static final int androidx_core_ripple_material_light = 2131099676;

    public static final int androidx_core_secondary_text_default_material_light = 2131099677;

    public static final int call_notification_answer_color = 2131099715;

    public static final int call_notification_decline_color = 2131099716;

    public static final int notification_action_color_filter = 2131100548;

    public static final int notification_icon_bg_color = 2131100549;
}
