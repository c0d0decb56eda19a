/*
 * Holds two fixed public int arrays, twelve entries in flexboxAttrIds and ten in flexItemAttrIds,
 * with no behaviour of their own.
 */
package flexbox;

public final class FlexboxAttrs {
    public static final int[] flexboxAttrIds = {2130903081, 2130903082, 2130903329, 2130903330, 2130903331, 2130903415, 2130903416,
            2130903522, 2130903680, 2130903834, 2130903835, 2130903836};

    public static final int[] flexItemAttrIds = {2130903534, 2130903585, 2130903586, 2130903587, 2130903596, 2130903597, 2130903598,
            2130903599, 2130903601, 2130903604};
}
