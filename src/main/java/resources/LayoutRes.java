/*
 * Holds eleven static final int constants that are inlined into callers at compile time; values
 * ascend with the names, and the eight campus_digital_ ones run consecutively from 2131558433 to
 * 2131558440.
 */
package resources;

public final class LayoutRes {
    public static final int campus_digital_button=2131558433;
    public static final int campus_digital_error_template=2131558434;
    public static final int campus_digital_error_template_part_below=2131558435;
    public static final int campus_digital_error_template_part_middle=2131558436;
    public static final int campus_digital_error_template_part_top=2131558437;
    public static final int campus_digital_header=2131558438;
    public static final int campus_digital_sticky_button=2131558439;
    public static final int campus_digital_web_view_fragment=2131558440;
    public static final int layout_progressbar=2131558504;
    public static final int snackbar_close_button=2131558603;
    public static final int template_informative_banner=2131558607;

}
