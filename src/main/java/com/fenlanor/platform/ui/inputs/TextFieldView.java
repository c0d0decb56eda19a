/*
 * Builds a labelled text input inside the frame returned by BaseInputField.inflateLayout. The
 * frame holds a ConstraintLayout in which a FixedKeyboardEditText fills the width left of a
 * visibility toggle that appears for password input types. The field's focus and content drive the
 * label FocusState and the border FieldState through refreshState. Focus changes on the inner
 * field are handled here first and then passed on to the listener given through
 * setOnFocusChangeListener, which is held in a delegate rather than attached to this view.
 */
package com.fenlanor.platform.ui.inputs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.FixedKeyboardEditText;

import app.listeners.InputClickListener;

import app.ui.radio.FieldState;
import app.ui.radio.FocusState;

import util.ViewListUtils;
import util.ChartUtilsKt;
import util.ViewUtil;

import kotlin.reflect.KProperty;


import delegates.DelegateHolder;

/**
 * Text field with simple input and password styles.
 */
@SuppressLint("ClickableViewAccessibility")
public final class TextFieldView extends BaseInputField implements View.OnTouchListener, View.OnFocusChangeListener {
	public final FixedKeyboardEditText textField;
	public final ImageView visibilityToggle;

	public boolean enabledState;
	public final DelegateHolder focusListenerHolder = new DelegateHolder((Object) null);
	private View.OnFocusChangeListener getFocusChangeListener() { return (View.OnFocusChangeListener) focusListenerHolder.getValue(focusChangeListenerProperties[0]); }
	private void setFocusChangeListener(View.OnFocusChangeListener v) { focusListenerHolder.setValue(focusChangeListenerProperties[0], v); }
	public static final KProperty[] focusChangeListenerProperties = new KProperty[] { new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextFieldView.class), "focusChangeListener", "getFocusChangeListener()Landroid/view/View$OnFocusChangeListener;") };

	//region Public access section

	public String getText() { return String.valueOf(textField.getText()); }
	public void setText(String value) {
		textField.setText(value);
		// Recomputing the state is needed because setting text while unfocused can switch between
		// the empty NORMAL state and the filled FOCUSED state.
		refreshState(textField);
	}

	public void setInputType(int type) {
		textField.setInputType(type);
		// The variation bits are compared, so TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD
		// (0x81) also shows the toggle. The toggle is never hidden again by a later
		// type.
		if((type & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
			visibilityToggle.setVisibility(VISIBLE);
			textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
	}

	@Override
	public void setEnabled(boolean value) {
		super.setEnabled(value);
		textField.setEnabled(value);
		// Enabled text uses the primary colour and disabled text the tertiary colour.
		textField.setTextColor(value ? ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor() : ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor());
	}

	public void setSingleLine(boolean singleLined) { textField.setSingleLine(singleLined); }

	public int getMaxLines() { return textField.getMaxLines(); }
	public void setMaxLines(int maxLines) { textField.setMaxLines(maxLines); }

	public int getGravity() { return textField.getGravity(); }
	public void setGravity(int gravity) { textField.setGravity(gravity); }

	/**
	 * Writes into the layout params given when the constructor added the field to the container.
	 */
	public void setContentHeight(int value) { textField.getLayoutParams().height = value; }

	public void setError(boolean value) {
		if(value) {
			setBorderState(FieldState.ERROR);
		} else {
			// Clearing the error does not restore an earlier border; refreshState recomputes the
			// border from the enabled flag and focus.
			refreshState(textField);
		}
	}

	public Editable getEditable() { return textField.getEditableText(); }

	public void addTextWatcher(TextWatcher watcher) { textField.addTextChangedListener(watcher); }

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener value) { setFocusChangeListener(value); }
	//endregion

	public TextFieldView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4);
	}

	// Bit 2 of defaultsMask drops attrs, bit 4 drops defStyleAttr.
	public TextFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
		super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
		if ((defaultsMask & 2) != 0) {
			attrs = null;
		}
		if ((defaultsMask & 4) != 0) {
			defStyleAttr = 0;
		}
		// The inner field is created without attrs, so this view's XML attributes reach it only
		// through the TextFieldView styleable values read below.
		textField = new FixedKeyboardEditText(context, null);
		visibilityToggle = new ImageView(context);

		textField.setOnTouchListener(this);
		textField.setOnFocusChangeListener(this);
		textField.setBackgroundColor(Color.TRANSPARENT);
		int padding = ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldContentInsetHorizontal).getDimensionPixelSize();
		int y = ChartUtilsKt.wrapIndex(R.dimen.dim_inputFieldContentPaddingBetween).getDimensionPixelSize();
		textField.setPadding(padding, y, padding, y);
		textField.setTextAppearance(R.style.DS_Typo_Body1);
		textField.setMaxLines(1);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextFieldView, 0, 0);
		// Index 0 supplies the input type, with multi-line text as the default; index 1 supplies a
		// height, defaulting to WRAP_CONTENT, that is later used for the container's frame params.
		textField.setInputType(a.getInt(0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
		int height = a.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
		a.recycle();

		FrameLayout root = inflateLayout(context, attrs, defStyleAttr);

		ConstraintLayout container = new ConstraintLayout(context);
		// Generated ids are required because the text field's constraints refer to the toggle by
		// id.
		textField.setId(View.generateViewId());
		visibilityToggle.setId(View.generateViewId());
		visibilityToggle.setOnClickListener(new InputClickListener(this));

		// 0 is the parent id in the constraints below
		ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewListUtils.toIntDp(24), ViewListUtils.toIntDp(24));
		lp.endToEnd = 0;
		lp.topToTop = 0;
		lp.bottomToBottom = 0;
		lp.setMarginEnd(ViewListUtils.toIntDp(12));
		container.addView(visibilityToggle, lp);
		visibilityToggle.setImageDrawable(ChartUtilsKt.wrapIndex(R.drawable.ic_baseline_visibility_off_24).getDrawable());
		ViewUtil.setImageTintColor(visibilityToggle, ChartUtilsKt.wrapIndex(R.color.ds_baseSecondary).getColor());
		visibilityToggle.setVisibility(GONE);
		// The toggle starts hidden, and rerunning setInputType with the type just read from XML
		// shows it only for a password variation.
		setInputType(textField.getInputType());

		// A width of 0 with start at the parent and end at the toggle's start makes the text take
		// all space left of the toggle.
		lp = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topToTop = 0;
		lp.bottomToBottom = 0;
		lp.startToStart = 0;
		lp.endToStart = visibilityToggle.getId();
		container.addView(textField, lp);

		FrameLayout.LayoutParams frlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		frlp.gravity = Gravity.CENTER_VERTICAL;
		root.addView(container, frlp);

		// Sets the initial state once the views are in place.
		refreshState();
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		boolean result = textField.requestFocus(direction, previouslyFocusedRect);

		if(result) {
			textField.focusPending = true;
			textField.applyPendingFocus();
		}

		return result;
	}

	public void refreshState(EditText editText) {
		// The label state is NORMAL only when the field is unfocused and empty; for example, an
		// unfocused field holding "abc" stays FOCUSED.
		setState(editText.hasFocus() ? FocusState.FOCUSED : editText.getText() == null || editText.getText().length() == 0 ? FocusState.NORMAL : FocusState.FOCUSED);
		// The border is DISABLED when enabledFlag is false, ACCENT when focused, and NORMAL
		// otherwise.
		FieldState borderState = !enabledFlag ? FieldState.DISABLED : editText.hasFocus() ? FieldState.ACCENT : FieldState.NORMAL;
		setBorderState(borderState);
	}

	//region Listeners
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			setState(FocusState.FOCUSED);
			setBorderState(FieldState.ACCENT);

			Editable text = textField.getText();
			// The cursor moves to the end of the text, so gaining focus with "abc" selects
			// position 3.
			textField.setSelection(text == null ? 0 : text.toString().length());
		} else {
			refreshState(textField);
		}

		View.OnFocusChangeListener listener = getFocusChangeListener();
		if(listener != null) {
			// The caller is notified after the state and border are updated, with the inner field
			// as the view.
			listener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each touch sets this view again as the touched field's focus listener, replacing any
		// listener set on the field directly.
		if(v instanceof EditText) {
			((EditText) v).setOnFocusChangeListener(this);
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles it and can
		// take focus.
		return false;
	}
	//endregion
}
