package render;

/**
 * The view holder settings that ViewListUtils.emptyResult receives.
 */
public class ViewHolderConfig {
}
