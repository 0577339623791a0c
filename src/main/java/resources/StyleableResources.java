package resources;

public final class StyleableResources {
    /**
     * Each index names a position in the array of the same prefix, used to read that attribute
     * from a TypedArray. Index and array order must stay in step.
     */
    public static final int CampusDigitalButton_insidePaddingBottom = 0;
    public static final int[] CampusDigitalButton = new int[]{2130969155};
    public static final int[] CampusDigitalHeaderAttributeView =
            new int[]{2130968817, 2130968877, 2130969167};
    public static final int CampusDigitalHeaderAttributeView_colorButtonBack = 0;
    public static final int CampusDigitalHeaderAttributeView_colorTitle = 1;
    public static final int CampusDigitalHeaderAttributeView_isVisibleTitle = 2;
    public static final int CampusDigitalStickButton_isShowSecondaryButton = 0;
    public static final int[] CampusDigitalStickButton = new int[]{2130969166};
}
