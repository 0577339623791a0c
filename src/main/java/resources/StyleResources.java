package resources;

/**
 * Integer IDs of style resources. Each value must match the ID the resource compiler assigned to
 * the name, or views are styled with a different resource.
 */
public final class StyleResources {
    /**
     * Entries rise in ID order, upper-case names first and then lower-case ones, so a new entry's
     * position follows its ID.
     */
    public static final int BaseTextView = 2132082972;
    public static final int CampusDigitalButtonStyle = 2132082975;
    public static final int CampusDigitalSnackbar = 2132082977;
    public static final int CustomTextAppearance = 2132082981;
    public static final int CustomTextAppearanceTab = 2132082982;
    public static final int DisabledButton = 2132082987;
    public static final int DisabledButtonCampusDigital = 2132082988;
    public static final int ErrorTemplateDialogAnimation = 2132082990;
    public static final int MainButton = 2132082991;
    public static final int MainButtonCampusDigital = 2132082992;
    public static final int RatingBar = 2132083074;
    public static final int SecondaryButton = 2132083092;
    public static final int SecondaryButtonCampusDigital = 2132083093;
    public static final int SecondaryButtonSecondaryCampusDigital = 2132083094;
    public static final int SpinnerTheme = 2132083156;
    public static final int SpinnerThemeDisabled = 2132083157;
    public static final int TextInputLayoutAppearance = 2132083287;
    public static final int TextViewBold = 2132083288;
    public static final int TextViewBold10 = 2132083289;
    public static final int TextViewBold12 = 2132083290;
    public static final int TextViewBold14 = 2132083291;
    public static final int TextViewBold16 = 2132083292;
    public static final int TextViewBold18 = 2132083293;
    public static final int TextViewBold20 = 2132083294;
    public static final int TextViewBold24 = 2132083295;
    public static final int TextViewHeaderText = 2132083296;
    public static final int TextViewRegular = 2132083297;
    public static final int TextViewRegular10 = 2132083298;
    public static final int TextViewRegular12 = 2132083299;
    public static final int TextViewRegular14 = 2132083300;
    public static final int TextViewRegular16 = 2132083301;
    public static final int TextViewRegular18 = 2132083302;
    public static final int TextViewRegular20 = 2132083303;
    public static final int TextViewRegular24 = 2132083304;
    public static final int TextViewRegular36 = 2132083305;
    /**
     * Underscores stand where the style name has dots, as resource field names cannot contain
     * dots.
     */
    public static final int Theme_AppCompat_Transparent_NoActionBar = 2132083337;
    public static final int Theme_CampusSharedComponents = 2132083339;
    public static final int UiResourcesTheme = 2132083541;
    public static final int UiResourcesTheme_ButtonBase = 2132083542;
    public static final int UiResourcesTheme_NoActionBar = 2132083543;

    /**
     * Lower-case style names follow here and keep the same ID ordering.
     */
    public static final int btnDialog = 2132083927;
    public static final int customProgressBar = 2132083929;
    public static final int lyButtonsDialog = 2132083930;
    public static final int lyContentDialog = 2132083931;
    public static final int lyDialog = 2132083932;
    public static final int tvMessageDialog = 2132083934;
    public static final int tvTitleDialog = 2132083935;
}
