/*
 * Holds a single constant array of twelve integer attribute ids.
 */
package app.theme;

public final class ThemeAttrIds {
    public static final int[] spinnerAttrs = {16842948, 16842987, 16842993, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903533, 2130903789, 2130903851, 2130903857};
}
