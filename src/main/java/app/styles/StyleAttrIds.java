/*
 * Holds constant arrays of integer attribute ids, one per group of widget styles. Nothing in this
 * class reads or changes them.
 */
package app.styles;

public final class StyleAttrIds {
    public static final int[] viewAttrs = new int[]{16843173, 16843551, 2130903084};
    public static final int[] switchAttrs = new int[]{2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444, 2130903445};
    public static final int[] toolbarAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903437, 2130903446, 2130903447, 2130903448, 2130904013};
    public static final int[] dialogAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Shares its first id with viewAttrs, so both arrays hold the same value at index 0.
     */
    public static final int[] buttonAttrs = new int[]{16843173, 16844052};
}
