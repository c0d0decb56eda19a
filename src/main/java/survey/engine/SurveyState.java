package survey.engine;

import com.brabelia.mobilesdk.surveyengine.EngineModule;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;

import app.dashboard.state.DrillDownDataStore;
import app.navigation2.BackButtonDirectives;
import app.navigation2.StateHistory;
import app.survey.model.StatePackageInfo;
import app.survey.model.SurveyDefinition;
import app.survey2.LoopContextManager;
import app.survey2.NavigationState;
import app.survey2.QuestionRepository;
import app.survey2.ResourceTexts;
import app.survey2.RespondentState;
import app.survey2.StatusStore;
import app.survey2.SurveyEngineBridge;
import app.survey2.ValidationMessages;
import app.survey2.ValidationRuleSet;

/**
 * Holds all the states related to a survey.
 */
public final class SurveyState {
    //shared engine module
    public final EngineModule module;

    /**
     * One module is shared by every store below. Data access always goes through it.
     */
    public SurveyState(EngineModule module) {
        this.module = module;
    }

    /**
     * Asks the module on every call instead of caching, so it follows what the module holds.
     */
    public final SurveyDataProvider getSurveyDataProvider() { return module.getSurveyDataProvider(); }

    /**
     * The id and name start as empty strings, not null.
     */
    public String surveyId = "";

    public String surveyName = "";

    /**
     * Page indexes start at -1 until a page is set.
     */
    public int currentPageIndex = -1;

    // the trailing int of these two constructors is a default-argument mask
    public StatePackageInfo navigationState = new StatePackageInfo(null, null, 3);

    public SurveyDefinition pageState = new SurveyDefinition(0, null, null, 0, 0, null, null, null, null, 511);

    public int minPageIndex = -999;

    public int maxPageIndex = -1;

    public final StateHistory answerStore = new StateHistory();

    public final BackButtonDirectives validationStore = new BackButtonDirectives();

    public SurveyEngineBridge scriptState = new SurveyEngineBridge();

    /**
     * Each store gets its own DrillDownDataStore. variableStore and cacheState differ only in the
     * trailing int.
     */
    public StatusStore variableStore = new StatusStore(new DrillDownDataStore(), 1);

    public SurveyEngineBridge tempVariableStore = new SurveyEngineBridge(new DrillDownDataStore());

    public QuestionRepository dataContext = new QuestionRepository();

    public NavigationState pageRenderer = new NavigationState();

    public ValidationRuleSet eventDispatcher = new ValidationRuleSet(1);

    public LoopContextManager timerState = new LoopContextManager();

    public ResourceTexts logState = new ResourceTexts();

    public ValidationMessages jumpState = new ValidationMessages();

    public RespondentState routingState = new RespondentState(new DrillDownDataStore());

    public StatusStore cacheState = new StatusStore(new DrillDownDataStore(), 0);

    public ValidationRuleSet loggingState = new ValidationRuleSet(0);

    /**
     * A new survey state is neither finished nor paused.
     * isFinished is true while a submit goes forward (SurveyFrame.next): the jumps, directives,
     * loops and forward-only validators read it as the direction.
     */
    public boolean isFinished = false;

    /** Set by the EXIT action: the run stops, and later submits are ignored. */
    public boolean isPaused = false;
}
