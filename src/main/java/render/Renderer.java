package render;

/**
 * What ViewListUtils.emptyResult hands back for a view holder position.
 */
public interface Renderer {
}
