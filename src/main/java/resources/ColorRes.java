/*
 * Groups int constants as static final compile-time values, which the compiler copies into calling
 * code, so changing a number here reaches callers only after they are recompiled. The class has no
 * instance state or methods and serves only as a namespace for these names. All values are
 * distinct and rise with the names sorted by character code, with gaps: azul is 2131099681 and the
 * next name, backgroundTextColorCampus, is 2131099683.
 */
package resources;

public final class ColorRes {
    public static final int azul=2131099681;
    public static final int backgroundTextColorCampus=2131099683;
    public static final int black=2131099691;
    public static final int brownish_grey=2131099702;
    public static final int buttonDisabledColorCampus=2131099709;
    public static final int buttonMainColorCampus=2131099710;
    public static final int buttonSecondaryColorCampus=2131099711;
    /**
     * The six campus_digital_button_color constants run consecutively from 2131099717 to
     * 2131099722, ordered by suffix, leaving no free value between them.
     */
    public static final int campus_digital_button_color=2131099717;
    public static final int campus_digital_button_color_disabled=2131099718;
    public static final int campus_digital_button_color_disabled_text=2131099719;
    public static final int campus_digital_button_color_secondary=2131099720;
    public static final int campus_digital_button_color_secondary_text=2131099721;
    public static final int campus_digital_button_color_text=2131099722;
    public static final int campus_digital_error_template_background_color=2131099723;
    public static final int campus_digital_error_template_behind_background_color=2131099724;
    public static final int campus_digital_error_template_button_primary_session_error_text_color=2131099725;
    public static final int campus_digital_error_template_card_information_background_color=2131099726;
    public static final int campus_digital_header_color_background=2131099727;
    public static final int campus_digital_header_color_icon=2131099728;
    public static final int campus_digital_header_color_text=2131099729;
    public static final int campus_digital_snackbar_action_text_color=2131099730;
    public static final int campus_digital_snackbar_background_color=2131099731;
    public static final int campus_digital_snackbar_text_color=2131099732;
    public static final int campus_digital_sticky_background=2131099733;
    public static final int colorAccent=2131099745;
    public static final int colorPrimary=2131099746;
    public static final int colorPrimaryDark=2131099747;
    public static final int completeItemProfileColorCampus=2131099759;
    public static final int credentialColorCampus=2131099763;
    public static final int credentialTextColorCampus=2131099764;
    public static final int credentialTextMainColor=2131099765;
    public static final int greyish_brown=2131099850;
    public static final int informativeBannerColorCampus=2131099857;
    public static final int informativeIconBannerColorCampus=2131099858;
    /**
     * mainColorCampus jumps from the previous 2131099858 to 2131100295, a gap of 437, which is the
     * widest in this class.
     */
    public static final int mainColorCampus=2131100295;
    public static final int message_carousel_Ad_separator=2131100480;
    public static final int message_click=2131100481;
    public static final int message_not_view_notification_background=2131100482;
    public static final int message_notification=2131100483;
    public static final int message_separator=2131100484;
    public static final int message_unselected=2131100485;
    public static final int pinkish_grey_50=2131100566;
    public static final int purple_200=2131100578;
    public static final int purple_500=2131100579;
    public static final int purple_700=2131100580;
    public static final int radioButtonColorCampus=2131100581;
    public static final int redsantander=2131100583;
    public static final int secondaryColorCampus=2131100593;
    public static final int shadow_grey=2131100599;
    public static final int shadow_white=2131100600;
    public static final int teal_200=2131100618;
    public static final int teal_700=2131100619;
    public static final int textButtonMainColorCampus=2131100622;
    public static final int textButtonSecondaryColorCampus=2131100623;
    public static final int textPrimaryColorCampus=2131100624;
    public static final int textSecondaryColorCampus=2131100625;
    public static final int unselectedInterestTagColorCampus=2131100656;
    public static final int unselectedInterestTagTextColorCampus=2131100657;
    public static final int warm_blue=2131100659;
    public static final int warm_grey=2131100660;
    /**
     * white, at 2131100663, is the last and largest value; a name sorting after it would need a
     * larger number to keep the ascending order.
     */
    public static final int white=2131100663;

}
