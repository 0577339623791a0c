/*
 * Holds int constants as static final compile-time values, which compilers copy into calling code,
 * so edits here reach callers only after they are recompiled. Values are distinct and ascend in
 * the character-code order of the names, with gaps such as the jump from 2131166120 to 2131166483
 * before marginCredencialCard.
 */
package resources;

public final class DimenRes {
    public static final int activity_horizontal_margin=2131166025;
    public static final int activity_vertical_margin=2131166026;
    public static final int appbar_padding_top=2131166027;
    public static final int error_template_bottom_area_interactivity_height=2131166097;
    public static final int error_template_part_below_view_margin_top=2131166098;
    public static final int error_template_part_below_view_visible_in_first_scroll=2131166099;
    public static final int error_template_part_middle_view_margin_top=2131166100;
    public static final int error_template_scroll_gradient_view_height=2131166101;
    public static final int error_template_scroll_view_margin_top=2131166102;
    public static final int error_template_secondary_button_margin_bottom=2131166103;
    public static final int fab_margin=2131166104;
    public static final int ic_dim_base=2131166115;
    public static final int indicator_size=2131166116;
    public static final int letter_spacing_on_boarding=2131166120;
    public static final int marginCredencialCard=2131166483;
    public static final int sizeBySantander=2131166808;
    public static final int sizeCardCredencialHeight=2131166809;
    public static final int sizeCardCredencialWidth=2131166810;
    public static final int sizeHeightUniversityLogo=2131166811;
    public static final int sizeImageCardUser=2131166812;
    public static final int sizeMarginBottomySantander=2131166813;
    public static final int sizeMarginEndBySantander=2131166814;
    public static final int sizeMarginStartCardUser=2131166815;
    public static final int sizeMarginStartInfoUserCard=2131166816;
    public static final int sizeMarginTopCardUser=2131166817;
    public static final int sizeMarginTopInfoUserCard=2131166818;
    public static final int sizeWidthUniversityLogo=2131166819;
    public static final int snackbar_bottom_margin=2131166821;
    public static final int snackbar_font_size=2131166822;
    public static final int snackbar_left_margin=2131166823;
    public static final int snackbar_right_margin=2131166824;
    /**
     * The number inside a spacing name does not follow the value order: spacing_48dp is
     * 2131166829, spacing_4dp sorts after it at 2131166830, and spacing_8dp is last at 2131166831.
     */
    public static final int spacing_16dp=2131166825;
    public static final int spacing_24dp=2131166826;
    public static final int spacing_32dp=2131166827;
    public static final int spacing_40dp=2131166828;
    public static final int spacing_48dp=2131166829;
    public static final int spacing_4dp=2131166830;
    public static final int spacing_8dp=2131166831;
    public static final int sticky_button_padding_bottom_only_show_primary_button=2131166839;
    /**
     * In the same way, textSize_10sp holds the lowest value of this run, 2131166844, and
     * textSize_4sp comes after textSize_42sp at 2131166854, so no size can be worked out from a
     * value.
     */
    public static final int textSize_10sp=2131166844;
    public static final int textSize_12sp=2131166845;
    public static final int textSize_14sp=2131166846;
    public static final int textSize_16sp=2131166847;
    public static final int textSize_18sp=2131166848;
    public static final int textSize_20sp=2131166849;
    public static final int textSize_24sp=2131166850;
    public static final int textSize_30sp=2131166851;
    public static final int textSize_36sp=2131166852;
    public static final int textSize_42sp=2131166853;
    public static final int textSize_4sp=2131166854;
    public static final int textSize_6sp=2131166855;
    public static final int textSize_8sp=2131166856;
    /**
     * The text_ names follow all textSize_ names because an uppercase S sorts before an underscore
     * by character code.
     */
    public static final int text_edit_profile_sub_title=2131166857;
    public static final int text_edit_profile_text=2131166858;
    public static final int text_on_boarding=2131166859;
    public static final int title_on_boarding=2131166860;

}
