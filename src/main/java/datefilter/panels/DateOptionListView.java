/*
 * Builds one radio button per date option that the current filter definition offers, and keeps the
 * buttons in a list that the refresh and lookup methods walk. attachTo must run first because it
 * fills the list. refreshViews and findOptionView then take each button's tag, as a string, to be
 * its option id.
 */
package datefilter.panels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.fenlanor.platform.ui.button.RadioButton;

import app.datefilter.DateInputFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class DateOptionListView extends BaseFilterPanel {
    /**
     * Filled only by attachTo, in the order the filter lists its options. Until then it is empty,
     * so refreshViews binds nothing and findOptionView returns null.
     */
    public final List<RadioButton> optionButtons = new ArrayList<>();

    public DateOptionListView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attachTo(@NonNull ViewGroup container) {
        container.addView(this);

        var filterHolder = getFilterState();
        // With no filter state the panel is still attached to the container but gets no buttons.
        if (filterHolder == null) return;

        var options = ((DateFilterCdl) filterHolder.filterCdl).getDateOptions();

        for (var option : options) {
            var radioButton = DateInputFactory.INSTANCE.createRadioButton(
                    this.getContext(),
                    option.getEntityId(),
                    option.getLabel(),
                    this
            );
            addView(radioButton);
            optionButtons.add(radioButton);
        }
    }

    @Override
    public void refreshViews() {
        for (RadioButton button : optionButtons) {
            bindRadioButton(button, button.getTag().toString());
        }
    }

    @Nullable
    @Override
    public View findOptionView(@NonNull String optionId) {
        for (RadioButton button : optionButtons) {
            // Buttons are checked in list order, so if two tags match, the first one wins.
            if (button.getTag().toString().equals(optionId)) {
                return button;
            }
        }
        return null;
    }
}
