/*
 * Keeps whatever content it is given and adds no drawing of its own.
 */
package render;

/**
 * A renderer that draws nothing; ViewListUtils.emptyResult returns it.
 */
public class EmptyRenderer implements Renderer {
    public final Object content;

    public EmptyRenderer(Object content) {
        this.content = content;
    }
}
