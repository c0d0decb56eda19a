/*
 * Maps BoundaryType ordinals to switch case numbers: START to 1 and END to 2.
 */
package app.navigation2;

import com.brabelia.mobilesdk.surveyengine.BoundaryType;

// Ordinal lookup table used by switches over BoundaryType.
public final class SurveyStateMapping {
    /**
     * The array is sized to all constants, and any other constant keeps 0.
     */
    public static final int[] $SwitchMap$com$brabelia$mobilesdk$surveyengine$BoundaryType = new int[BoundaryType.values().length];

    static {
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$BoundaryType[BoundaryType.START.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$BoundaryType[BoundaryType.END.ordinal()] = 2;
    }
}
