/*
 * Declares one method through which an implementer hands out its Source.
 */
package app.data2;

public interface Provider {
    Source getSource();
}
