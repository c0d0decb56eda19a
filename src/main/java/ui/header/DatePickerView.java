/*
 * The constructor builds a horizontal header in code: a bold title that takes the free width, then
 * the calendar and close buttons. A close tap goes through onClose to two separate listener slots,
 * which are set through two overloads of setListener. The visibility setters use GONE, so a hidden
 * button gives its space to the title.
 */
package ui.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.button.ImageButton;

/**
 * A dialog's header row: a title, a calendar button and a close button. The close button tells
 * the listener; setCloseable and setCalendarVisible hide the buttons, setHeaderVisible the row.
 */
public class DatePickerView extends LinearLayout {

    /**
     * pickerProperties below refers to this same object.
     */
    public static final Companion Companion = new Companion();
    /** The header's styling holder; it carries no values of its own. */
    public static final Object pickerProperties = Companion;

    public final TextView titleView;
    public final ImageButton calendarButton;
    public final ImageButton closeButton;
    /**
     * Both listener slots start as null, and onClose skips whichever one is not set.
     */
    public Listener listener;
    public HeaderListener headerListener;

    public DatePickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextAppearance(R.style.DS_Typo_Body1_Bold);
        calendarButton = new ImageButton(context);
        calendarButton.setIcon(R.drawable.ic_calendar_black_24dp);
        closeButton = new ImageButton(context);
        closeButton.setIcon(R.drawable.ic_close_black);
        closeButton.setListener(button -> onClose());
        // With zero width and weight 1, the title fills whatever the two buttons leave.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(calendarButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void onClose() {
        // When both listeners are set, Listener hears about the close before HeaderListener does.
        if (listener != null) {
            listener.onHeaderAction();
        }
        if (headerListener != null) {
            headerListener.onDismissRequest();
        }
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A Java lambda can only target this overload, because HeaderListener has two abstract
     * methods.
     */
    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This replaces any earlier HeaderListener, and a close tap calls its onDismissRequest.
     */
    public final void setListener(HeaderListener listener) {
        this.headerListener = listener;
    }

    public final void setCloseable(boolean closeable) {
        closeButton.setVisibility(closeable ? VISIBLE : GONE);
    }

    public final void setCalendarVisible(boolean visible) {
        calendarButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setHeaderVisible(boolean visible) {
        // This hides the whole row, buttons included, whatever visibility setCloseable or
        // setCalendarVisible gave them.
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Told when the header's close button is tapped. */
    public interface Listener {
        void onHeaderAction();
    }

    /** Told when the header asks to go back or to close the dialog. */
    public interface HeaderListener {
        void onBackRequest();

        void onDismissRequest();
    }

    public static final class Companion {
    }
}
