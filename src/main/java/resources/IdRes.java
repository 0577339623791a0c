/*
 * Holds int constants as static final compile-time values; callers compiled against them keep the
 * copied numbers until they are recompiled. All values are distinct and rise with the names in
 * character-code order, which puts uppercase letters before underscores and shorter prefixes
 * before longer ones.
 */
package resources;

public final class IdRes {
    public static final int bottom_gradient_view=2131361924;
    public static final int bt_primary=2131361935;
    public static final int bt_secondary=2131361937;
    public static final int campus_digital_header_content=2131361948;
    public static final int cd_button=2131361959;
    public static final int cd_error_template_image_arrow_up=2131361960;
    public static final int cd_error_template_image_arrow_up_click_view=2131361961;
    public static final int cd_error_template_tv_error_device=2131361962;
    public static final int cd_error_template_tv_error_name=2131361963;
    public static final int cd_error_template_tv_error_sds_version=2131361964;
    public static final int cd_error_template_tv_error_system_operative=2131361965;
    public static final int cd_error_template_tv_error_version_app=2131361966;
    public static final int cd_sticky_button_constraint_layout=2131361967;
    public static final int cd_sticky_button_primary=2131361968;
    public static final int cd_sticky_button_secondary=2131361969;
    /**
     * clProgressBar, 2131361981, comes before cl_banner_container, 2131361982, because P sorts
     * before an underscore; the same rule puts frameLayout before frame_layout_close and imageView
     * before image_part_top_error.
     */
    public static final int clProgressBar=2131361981;
    public static final int cl_banner_container=2131361982;
    public static final int error_template_group_in_loading=2131362066;
    public static final int error_template_ib_close=2131362067;
    public static final int error_template_loading_progressBar=2131362068;
    public static final int error_template_parent_cl=2131362069;
    /**
     * error_template_part_below_tv_final, 2131362070, comes before the two error_template_parte_
     * names, since an underscore compares lower than e.
     */
    public static final int error_template_part_below_tv_final=2131362070;
    public static final int error_template_parte_below_tv_screenshot=2131362071;
    public static final int error_template_parte_below_tv_title=2131362072;
    public static final int error_template_scrollview_cl=2131362073;
    public static final int frameLayout=2131362114;
    public static final int frame_layout_close=2131362115;
    public static final int imageNavigationBack=2131362147;
    public static final int imageNavigationClose=2131362148;
    public static final int imageView=2131362149;
    public static final int image_part_top_error=2131362151;
    public static final int include_error_template_part_below=2131362157;
    public static final int include_error_template_part_middle=2131362158;
    public static final int include_error_template_part_top=2131362159;
    public static final int iv_icon=2131362171;
    public static final int layout_navigation_separation_view=2131362179;
    public static final int progress=2131362360;
    public static final int scrollview_parent=2131362410;
    public static final int template_base_webView=2131362498;
    public static final int template_base_web_view_header=2131362499;
    public static final int textView=2131362528;
    public static final int top_gradient_view=2131362559;
    /**
     * triggerDelayKey and triggerLastTimeKey are consecutive at 2131362569 and 2131362570, so no
     * value fits between them.
     */
    public static final int triggerDelayKey=2131362569;
    public static final int triggerLastTimeKey=2131362570;
    public static final int tv_part_top_error_sub_title=2131362585;
    public static final int tv_part_top_error_title=2131362586;
    public static final int tv_text=2131362588;
    /**
     * txtTitle, 2131362593, is the last and largest value; tv_text just before it is 2131362588, a
     * gap of five.
     */
    public static final int txtTitle=2131362593;

}
