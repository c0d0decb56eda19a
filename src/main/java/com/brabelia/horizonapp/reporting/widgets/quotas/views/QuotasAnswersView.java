/*
 * Renders a list of answer strings in one of two modes: collapsed joins them into one single-line
 * caption ellipsized at the end, and expanded adds one caption per answer with a growing start
 * margin. updateAnswers stores the list and mode, then renders. setExpanded re-renders the stored
 * list, so it shows answers only once updateAnswers has run.
 */
package com.brabelia.horizonapp.reporting.widgets.quotas.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;

import kotlin.collections.EmptyList;

import util.ViewListUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Shows quota answers either on a single ellipsized line or as an indented list.
 */
public final class QuotasAnswersView extends LinearLayout {

  /**
   * Starts as the shared EmptyList.INSTANCE value until updateAnswers supplies a real list.
   */
  public List<String> answers = EmptyList.INSTANCE;
  /**
   * Mirrors the last mode rendered; assigning it directly does not re-render.
   */
  public boolean expanded;

  public QuotasAnswersView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public final void updateAnswers(List<String> answers, boolean expanded) {
    this.answers = answers;
    this.expanded = expanded;

    if (expanded) {
      setAnswersExpanded(answers);
    } else {
      setAnswersCollapsed(answers);
    }
  }

  /**
   * Clears all children first so repeated calls don't stack views. Items are joined with " • ",
   * e.g. [A, B, C] gives "A • B • C"; an empty list still adds one empty caption.
   */
  private void setAnswersCollapsed(List<String> answers) {
    removeAllViews();
    String answerStr = "";
    int i = 0;
    Iterator it = answers.iterator();
    while (it.hasNext()) {
      Object item = it.next();
      String resultItem;
      if (i == 0) {
        resultItem = "" + (Object) item;
      } else {
        resultItem = " • " + item;
      }
      answerStr += resultItem;
      i++;
    }

    TextView tv = new TextView(getContext());
    tv.setTextAppearance(R.style.DS_Typo_Caption);
    tv.setEllipsize(TextUtils.TruncateAt.END);
    tv.setSingleLine();
    tv.setText(answerStr);
    addView(tv, new LayoutParams(-1, -1));
  }

  private void setAnswersExpanded(List<String> answers) {
    removeAllViews();

    int i = 0;
    Iterator it = answers.iterator();
    while (it.hasNext()) {
      Object item = it.next();

      TextView tv = new TextView(getContext());
      tv.setTextAppearance(R.style.DS_Typo_Caption);

      if (i == 0) {
        tv.setText("" + (Object) item);
      } else {
        tv.setText("• " + (Object) item);
      }
      LayoutParams lp = new LayoutParams(-2, -2);
      // The margin grows with position: with toIntDp(8) as the step, the first answer gets 0, the
      // second one step and the third two steps, and all but the first get a "• " prefix.
      lp.setMarginStart(ViewListUtils.toIntDp(8) * i);
      addView(tv, lp);
      i++;
    }
  }

  public final void setExpanded(boolean expanded) {
    this.expanded = expanded;

    if (expanded) {
      setAnswersExpanded(this.answers);
    } else {
      setAnswersCollapsed(this.answers);
    }
  }

}
