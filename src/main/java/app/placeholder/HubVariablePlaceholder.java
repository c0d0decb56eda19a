package app.placeholder;

import com.brabelia.horizonapp.generated.sync.HubVariableResBody;

import app.status.Status2;

import holders.ListHolder;

/**
 * List item that pairs a hub variable with the status handed to ListHolder.
 */
public final class HubVariablePlaceholder extends ListHolder {
    public final HubVariableResBody hubVariable;

    public HubVariablePlaceholder(HubVariableResBody hubVariable, Status2 placeholderItem) {
        super(placeholderItem);
        this.hubVariable = hubVariable;
    }
}
