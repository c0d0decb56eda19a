/*
 * Mutable holder for a single text value, which is null until set.
 */
package platform.util;

public class TextHolder {
   public String text;
}
