/*
 * Holds attribute identifiers as static final int constants, which the Java compiler copies into
 * any class that reads them, so changed values reach callers only on recompilation.
 */
package app.resources;

public final class AttrIds {
    /**
     * Values increase with the alphabetical order of the names; fontProviderAuthority through
     * fontWeight occupy the unbroken run 2130969090 to 2130969099.
     */
    public static final int alpha = 2130968625;

    public static final int font = 2130969088;

    public static final int fontProviderAuthority = 2130969090;

    public static final int fontProviderCerts = 2130969091;

    public static final int fontProviderFetchStrategy = 2130969092;

    public static final int fontProviderFetchTimeout = 2130969093;

    public static final int fontProviderPackage = 2130969094;

    public static final int fontProviderQuery = 2130969095;

    public static final int fontProviderSystemFontFamily = 2130969096;

    public static final int fontStyle = 2130969097;

    public static final int fontVariationSettings = 2130969098;

    public static final int fontWeight = 2130969099;

    public static final int lStar = 2130969200;

    public static final int nestedScrollViewStyle = 2130969438;

    public static final int queryPatterns = 2130969510;

    public static final int shortcutMatchRequired = 2130969578;

    public static final int ttcIndex = 2130969817;
}
