/*
 * The constructor removes the title bar, which Android allows only before any content is set.
 * onCreate then makes the window background transparent and sets the window layout to MATCH_PARENT
 * in both directions.
 */
package ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * The window every BaseDialogFragment shows in: no title, a see-through background (the dialog
 * container draws its own) and the full screen until DialogResizeTask sets a new height.
 */
public class ResizableDialog extends Dialog {

    public ResizableDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can return null, and in that case the dialog keeps its default window
        // settings.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(-1, -1);
        }
    }
}
