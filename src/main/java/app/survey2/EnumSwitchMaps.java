/*
 * Lookup tables from enum ordinals to the case numbers used by switch statements over StoreAction
 * and ValidationStatus.
 */
package app.survey2;

import com.brabelia.mobilesdk.surveyengine.StoreAction;
import com.brabelia.mobilesdk.surveyengine.validators.ValidationStatus;

// Ordinal lookup tables for switch statements over these enums
public final class EnumSwitchMaps {
    /**
     * StoreAction entries map by name to 1, 2 and 3. Any other constant stays 0, which means no
     * case matches.
     */
    public static final int[] $SwitchMap$com$brabelia$mobilesdk$surveyengine$StoreAction = new int[StoreAction.values().length];
    public static final int[] $SwitchMap$com$brabelia$mobilesdk$surveyengine$validators$ValidationStatus;

    static {
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$StoreAction[StoreAction.CONTINUE_WITHOUT_STORING.ordinal()] = 1;
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$StoreAction[StoreAction.CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT.ordinal()] = 2;
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$StoreAction[StoreAction.ABORT.ordinal()] = 3;
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$validators$ValidationStatus = new int[ValidationStatus.values().length];
        // These are set by raw index, not by name: ordinals 0, 1 and 2 map to cases 1, 2 and 3.
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$validators$ValidationStatus[0] = 1;
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$validators$ValidationStatus[1] = 2;
        $SwitchMap$com$brabelia$mobilesdk$surveyengine$validators$ValidationStatus[2] = 3;
    }
}
