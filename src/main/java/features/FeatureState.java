/*
 * Marks a feature as available or restricted for the signed-in account; isRestricted is true for
 * RESTRICTED alone.
 */
package features;

/**
 * Whether the signed-in account may use a feature (see util.DpUtils.getFeatureState).
 */
public enum FeatureState {
    AVAILABLE,
    RESTRICTED;

    public final boolean isRestricted() {
        return this == RESTRICTED;
    }
}
