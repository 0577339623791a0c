/*
 * Holds string identifiers as static final int constants; the seven call_notification_ entries run
 * unbroken from 2132017264 to 2132017270, well below status_bar_notification_info_overflow.
 */
package app.resources;

public final class StringIds {
    public static final int call_notification_answer_action = 2132017264;

    public static final int call_notification_answer_video_action = 2132017265;

    public static final int call_notification_decline_action = 2132017266;

    public static final int call_notification_hang_up_action = 2132017267;

    public static final int call_notification_incoming_text = 2132017268;

    public static final int call_notification_ongoing_text = 2132017269;

    public static final int call_notification_screening_text = 2132017270;

    public static final int status_bar_notification_info_overflow = 2132017683;
}
