/*
 * Touch listener with two modes, chosen by constructor. For a header, it passes each event to the
 * header's gesture detector and returns that result, so the view keeps receiving the gesture. For
 * a dialog, it hides the keyboard and returns false, leaving the event to the view.
 */
package app.sdk.content;

import android.view.MotionEvent;
import android.view.View;

import app.util.AndroidHelpers;

import app.daltenia.DalteNiaDialog;

public final class TouchForwarder implements View.OnTouchListener {
    // 0: forwards touches to the header's gesture detector, 1: hides the dialog's keyboard
    public final int kind;
    /**
     * Cast in onTouch according to kind; the two constructors keep kind and owner in step.
     */
    public final Object owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                androidx.core.view.GestureDetectorCompat gestureDetector = ((SdkDialogHeader) this.owner).gestureDetector;
                return gestureDetector.onTouchEvent(motionEvent);
            // Only the dialog constructor, with kind 1, leads here.
            default:
                DalteNiaDialog dalteNiaDialog = (DalteNiaDialog) this.owner;
                int i = DalteNiaDialog.DEFAULT_FLAGS;
                AndroidHelpers.hideKeyboard(dalteNiaDialog);
                return false;
        }
    }

    public TouchForwarder(SdkDialogHeader sdkDialogHeader) {
        this.kind = 0;
        this.owner = sdkDialogHeader;
    }

    public TouchForwarder(DalteNiaDialog dalteNiaDialog) {
        this.kind = 1;
        this.owner = dalteNiaDialog;
    }
}
