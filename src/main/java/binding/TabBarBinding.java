/*
 * Base class that stores the state handed to initialize; the three getters all return that one
 * field.
 */
package binding;

import survey.engine.SurveyState;

/**
 * Base of the survey engine's parts (navigation, questions, validation, texts, stores):
 * SurveyRunner hands each the engine state through initialize, and the part reads it back
 * through getState (read as getKxeRuntime and getSurveyState as well).
 */
public class TabBarBinding {
    private SurveyState state;

    /**
     * kind is accepted and ignored; the instance starts with no state.
     */
    public TabBarBinding(int kind) {
    }

    public void initialize(SurveyState state) throws Exception {
        this.state = state;
    }

    /**
     * Returns null until initialize has run.
     */
    public final SurveyState getState() {
        return state;
    }

    public final SurveyState getKxeRuntime() {
        return state;
    }

    public final SurveyState getSurveyState() {
        return state;
    }
}
