/*
 * Holds the single path segment, "share", used for shared deep links.
 */
package com.brabelia.horizonapp.generated.core;

public final class DeepLinkPath {
    public static final DeepLinkPath INSTANCE = new DeepLinkPath();
    public static final String SHARE = "share";

    private DeepLinkPath() {

    }
}
