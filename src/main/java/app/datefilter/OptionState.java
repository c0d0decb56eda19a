/*
 * A mutable record for one date option, held in DateOptionStore. optionId is fixed; label and text
 * start empty. selected and touched start false, dateTime starts null.
 */
package app.datefilter;

import java.time.LocalDateTime;

public final class OptionState {
    public final String optionId;
    public String label;
    public String text;
    public boolean selected;
    public boolean touched;
    public LocalDateTime dateTime;

    public OptionState(String optionId) {
        this.optionId = optionId;
        this.label = "";
        this.text = "";
    }

    public final void setText(String str) {
        this.text = str;
    }

    public final void setLabel(String str) {
        this.label = str;
    }
}
