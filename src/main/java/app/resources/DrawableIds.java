/*
 * Holds drawable identifiers as static final int constants, whose values the Java compiler inlines
 * into reading classes; values increase in the order the names are listed.
 */
package app.resources;

public final class DrawableIds {
    /**
     * The six ic_call_ entries take the consecutive values 2131230935 through 2131230940.
     */
    public static final int ic_call_answer = 2131230935;

    public static final int ic_call_answer_low = 2131230936;

    public static final int ic_call_answer_video = 2131230937;

    public static final int ic_call_answer_video_low = 2131230938;

    public static final int ic_call_decline = 2131230939;

    public static final int ic_call_decline_low = 2131230940;

    /**
     * From 2131231090 the notification values are consecutive except for gaps at 2131231097 and
     * 2131231099; the first of these is the literal that NotificationBadgeCount passes to L.
     */
    public static final int notification_action_background = 2131231090;

    public static final int notification_bg = 2131231091;

    public static final int notification_bg_low = 2131231092;

    public static final int notification_bg_low_normal = 2131231093;

    public static final int notification_bg_low_pressed = 2131231094;

    public static final int notification_bg_normal = 2131231095;

    public static final int notification_bg_normal_pressed = 2131231096;

    public static final int notification_icon_background = 2131231098;

    public static final int notification_oversize_large_icon_bg = 2131231100;

    public static final int notification_template_icon_bg = 2131231101;

    public static final int notification_template_icon_low_bg = 2131231102;

    public static final int notification_tile_bg = 2131231103;

    public static final int notify_panel_notification_icon_bg = 2131231104;
}
