/*
 * Checks two parts of the survey engine's navigation state: how BackButtonDirectives parses its
 * text, and how StateHistory round-trips through serialize and setStates.
 */
package app.navigation2;

import static org.junit.Assert.assertEquals;

import com.brabelia.mobilesdk.surveyengine.PageFlag;

import java.util.Arrays;

import org.junit.Test;

import errors.CompositeException;

/** The survey engine's stored back-button directives, read back in the form the runner writes them. */
public class NavigationHistoryTest {

    @Test
    public void backButtonDirectivesReadTheRunnersFormat() throws Exception {
        BackButtonDirectives directives = new BackButtonDirectives();
        // Each comma-separated entry is a position followed by a flag letter, n or a. The empty
        // entry between the commas is skipped, which leaves positions 3 and 17 with their flags at
        // the same indexes in dataTypes.
        directives.parseDirectives("3n,,17a");
        assertEquals(Arrays.asList(3, 17), directives.positions);
        assertEquals(Arrays.asList(PageFlag.NO_BACK_BUTTON, PageFlag.ALLOW_BACK_BUTTON), directives.dataTypes);
        // Parsing an empty string leaves no positions, so a new parse replaces the previous result
        // instead of adding to it.
        directives.parseDirectives("");
        assertEquals(0, directives.positions.size());
    }

    @Test
    public void aSavedStateHistoryIsRestoredAsTheSameStack() {
        // As the runner saves it (callblockstate) and restores it on resuming a respondent.
        StateHistory saved = new StateHistory();
        saved.states.addAll(Arrays.asList("3", "12:a", "7"));
        StateHistory restored = new StateHistory();
        // Entries with their own separator, such as 12:a, must come back unchanged, so
        // serialize(true) and setStates have to agree on the format.
        restored.setStates(saved.serialize(true));
        assertEquals(saved.states, restored.states);
    }

    @Test(expected = CompositeException.class)
    public void unknownDirectiveFlagIsRefused() throws Exception {
        // Any flag letter other than n or a makes parseDirectives throw CompositeException.
        new BackButtonDirectives().parseDirectives("3x");
    }

}
