/*
 * Holds the mutable navigation fields: current page and question, answered flag, index, visited
 * IDs, nodes by ID and result mode. initialize runs the base initialization and then reset, so
 * each initialize starts from the same defaults the field initializers give. reset assigns a new
 * list and map rather than clearing the old ones, so anyone holding the previous instances keeps
 * their old contents.
 */
package app.survey2;

import com.brabelia.mobilesdk.surveyengine.NavResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import binding.TabBarBinding;
import survey.engine.SurveyState;
import survey.nodes.NavigationNode;
import survey.nodes.QuestionNode;
import survey.nodes.SurveyNode;

/**
 * NavigationState — tracks navigation state information during engine navigation.
 * The state is reset whenever the component is initialized.
 */
public final class NavigationState extends TabBarBinding {

    public QuestionNode page;
    public NavigationNode question;
    public boolean answered;
    public int currentIndex = -999;
    public List<String> visited = new ArrayList<String>();
    public Map<String, SurveyNode> itemsById = new LinkedHashMap<String, SurveyNode>();
    public NavResult mode = NavResult.NONE;

    public NavigationState() {
        super(3);
    }

    @Override
    public void initialize(SurveyState state) throws Exception {
        super.initialize(state);
        // Runs after super.initialize so the base setup cannot leave stale navigation values
        // behind.
        reset();
    }

    public final void reset() {
        currentIndex = -999;
        visited = new ArrayList<String>();
        page = null;
        question = null;
        itemsById = new LinkedHashMap<String, SurveyNode>();
        mode = NavResult.NONE;
        answered = false;
    }
}
