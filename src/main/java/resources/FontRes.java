/*
 * Three int constants with consecutive values from 2131296256 upward.
 */
package resources;

public final class FontRes {
    public static final int custom_font=2131296256;
    public static final int sourcesanspro_regular=2131296257;
    public static final int sourcesanspro_semibold=2131296258;

}
