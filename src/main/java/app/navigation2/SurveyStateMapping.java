package app.navigation2;

import com.brabelia.mobilesdk.surveyengine.SurveyStateType;

// Ordinal lookup table used by switches over SurveyStateType.
public final class SurveyStateMapping {
    /**
     * Ordinals not set below stay 0, so a switch on this table sends every state except START and
     * END to its default branch.
     */
    public static final int[] $SwitchMap$com$brabelia$mobilesdk$surveyengine$SurveyStateType = new int[SurveyStateType.values().length];

    static {
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$SurveyStateType[SurveyStateType.START.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$SurveyStateType[SurveyStateType.END.ordinal()] = 2;
    }
}
