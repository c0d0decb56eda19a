package app.placeholder;

import com.brabelia.horizonapp.generated.sync.HubVariableResBody;

import app.status.Status2;

import app.status.StatusResult;

/**
 * List item that pairs a hub variable with the status handed to StatusResult.
 */
public final class HubVariablePlaceholder extends StatusResult {
    public final HubVariableResBody hubVariable;

    public HubVariablePlaceholder(HubVariableResBody hubVariable, Status2 placeholderItem) {
        super(placeholderItem);
        this.hubVariable = hubVariable;
    }
}
