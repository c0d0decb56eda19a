/*
 * Wraps an inflated search layout holding a cancel button, a text field, a gap and an animated
 * indicator, and reports edits and clears to an optional ActionListener. The constructor binds the
 * four child views, applies the styled hint and indicator flag, then registers itself as the text
 * watcher and as the cancel button's listener. Each text change toggles the cancel button and
 * forwards the whole query. A cancel press hides the keyboard, empties the field and then signals
 * the clear.
 */
package com.fenlanor.platform.ui.inputs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.fenlanor.platform.ui.FixedKeyboardEditText;
import com.fenlanor.platform.ui.SearchIndicatorView;
import com.fenlanor.platform.ui.button.ImageButton;

import app.ui.views.CalendarHeaderBinding;

import util.ViewUtilsKt;
import util.ChartUtilsKt;
import androidx.viewbinding.ViewBindings;

import app.ui.widgets.LottieChunkPlayer;

import app.listeners.MultiClickListener;

import kotlin.reflect.KProperty;

import java.util.Objects;


import delegates.DelegateHolder;

/**
 * Custom search box implementation.
 */
public final class SearchFieldView extends ConstraintLayout implements TextWatcher, ImageButton.ActionListener {
	public interface ActionListener {
		void onQueryChanged(String query);
		void onQueryCleared();
	}

	public final CalendarHeaderBinding binding;

	/**
	 * Starts empty, so both callbacks are skipped until setListener supplies a listener.
	 */
	public final DelegateHolder listenerHolder = new DelegateHolder((Object) null);
	public ActionListener getListener() { return (ActionListener) listenerHolder.getValue(listenerProperties[0]); }
	public void setListener(ActionListener v) { listenerHolder.setValue(listenerProperties[0], v); }
	/**
	 * The single property reference is the key that getListener and setListener pass to the
	 * holder.
	 */
	public static final KProperty[] listenerProperties = new KProperty[] { new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchFieldView.class), "listener", "getListener()Lcom/fenlanor/platform/ui/inputs/SearchFieldView$ActionListener;") };

	//region Public access section

	/**
	 * User input text.
	 */
	public String getText() { return String.valueOf(binding.txtSearchTxtSearch.getText()); }
	public void setText(String value) {
		Editable currentText = binding.txtSearchTxtSearch.getText();
		// Returning early when the text is unchanged avoids a needless EditText.setText, which
		// would fire onTextChanged and repeat onQueryChanged with the same query.
		if (Objects.equals(currentText != null ? currentText.toString() : null, value))
			return;
		// INVISIBLE rather than GONE keeps the button's space, so the field's width does not jump
		// as text appears or disappears.
		binding.cancelButton.setVisibility(value.length() > 0 ? VISIBLE : INVISIBLE);
		binding.txtSearchTxtSearch.setText(value);
	}

	public String getHint() { return binding.txtSearchTxtSearch.getHint().toString(); }
	public void setHint(String value) {
		binding.txtSearchTxtSearch.setHint(value);
	}

	public void setIndicatorShown(boolean value) {
		// The gap is hidden with the indicator and both use GONE, so no spacing is left where the
		// indicator was.
		binding.indicator.setVisibility(value ? VISIBLE : GONE);
		binding.gap.setVisibility(value ? VISIBLE : GONE);
	}

	public void playIndicatorIntro() {
		// The second chunk starts at minSize, where the first ends, so together they cover one
		// continuous frame range from 0 to maxSize.
		binding.indicator.animationController.enqueue(new LottieChunkPlayer.LottieChunk(0, binding.indicator.minSize, false));
		binding.indicator.animationController.enqueue(new LottieChunkPlayer.LottieChunk(binding.indicator.minSize, binding.indicator.maxSize, true));
	}

	public void playIndicatorHide() {
		// Starts at maxSize, the frame where the intro's second chunk ends.
		binding.indicator.animationController.enqueue(new LottieChunkPlayer.LottieChunk(binding.indicator.maxSize, 200, false));
	}
	//endregion

	public SearchFieldView(Context context, AttributeSet attrs) {
		// A mask of 4 replaces defStyleAttr with 0 but keeps attrs, so XML attributes still reach
		// the styled-attribute read below.
		this(context, attrs, 0, 4);
	}

	// Bit 2 of defaultsMask drops attrs, bit 4 drops defStyleAttr.
	public SearchFieldView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
		super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
		if ((defaultsMask & 2) != 0) {
			// Also clearing the local copy makes the later obtainStyledAttributes ignore the XML
			// attributes, not just the superclass.
			attrs = null;
		}
		// Inflating with this view as root attaches the layout's children directly, so the lookups
		// below search this view.
		LayoutInflater.from(getContext()).inflate(R.layout.ui_input_search, this);

		// missingId is advanced before each lookup, so the exception names the first child not
		// found; for example, if the cancel button exists but the text field does not, it names
		// txtSearch_txtSearch.
		int missingId = R.id.txtSearch__btnCancel;
		ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(this, R.id.txtSearch__btnCancel);
		if (cancelButton != null) {
			missingId = R.id.txtSearch_txtSearch;
			FixedKeyboardEditText searchText = (FixedKeyboardEditText) ViewBindings.findChildViewById(this, R.id.txtSearch_txtSearch);
			if (searchText != null) {
				missingId = R.id.txtSearch_viewGap;
				Space gap = (Space) ViewBindings.findChildViewById(this, R.id.txtSearch_viewGap);
				if (gap != null) {
					missingId = R.id.txtSearch_viewIndicator;
					SearchIndicatorView indicator = (SearchIndicatorView) ViewBindings.findChildViewById(this, R.id.txtSearch_viewIndicator);
					if (indicator != null) {
						binding = new CalendarHeaderBinding(this, cancelButton, searchText, gap, indicator);

						setBackground((LayerDrawable) ChartUtilsKt.wrapIndex(R.drawable.bg_border_bottom).getDrawable());

						TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchFieldView, 0, 0);
						// Index 0 holds the hint and is applied only when present; index 1 shows
						// the indicator when absent.
						String hint = a.getString(0);
						if(hint != null) setHint(hint);
						setIndicatorShown(a.getBoolean(1, true));
						a.recycle();

						// Listeners are attached only after the hint and indicator are set up, so
						// the setup above triggers none of these callbacks.
						binding.txtSearchTxtSearch.addTextChangedListener(this);
						binding.indicator.setOnClickListener(new MultiClickListener(this));
						binding.cancelButton.setListener(this);
						return;
					}
				}
			}
		}
		String resourceName = getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// Focus goes to the inner text field, and its result is returned as this view's result.
		boolean result = binding.txtSearchTxtSearch.requestFocus(direction, previouslyFocusedRect);

		if(result) {
			((FixedKeyboardEditText) binding.txtSearchTxtSearch).focusPending = true;
			((FixedKeyboardEditText) binding.txtSearchTxtSearch).applyPendingFocus();
		}

		return result;
	}

	//region Listeners
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String value = String.valueOf(binding.txtSearchTxtSearch.getText());
		// Only an empty query hides the cancel button.
		binding.cancelButton.setVisibility(value.length() > 0 ? VISIBLE : INVISIBLE);
		ActionListener listener = getListener();
		if(listener != null) {
			listener.onQueryChanged(value);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void onAction(ImageButton button) {
		ViewUtilsKt.hideSoftInput(getContext(), binding.txtSearchTxtSearch);
		// When the field holds text, setText("") fires onTextChanged, so the listener receives
		// onQueryChanged("") before onQueryCleared; if the field is already empty, only
		// onQueryCleared is sent.
		setText("");

		ActionListener listener = getListener();
		if(listener != null) {
			listener.onQueryCleared();
		}
	}
	//endregion
}
