/*
 * Supplies, as a no-argument function, a new ChainedWidgetAnimator whose extra animator is a
 * BarChartTransition; the quotas view model passes the shared INSTANCE in its state options.
 */
package app.sheets.chart;

import app.animation.ChainedWidgetAnimator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuotasStateFactory
  extends Lambda
  implements Function0
{
  public static final QuotasStateFactory INSTANCE = new QuotasStateFactory();
  
  public QuotasStateFactory() {
    super(0);
  }
  
  @Override
  public Object invoke() {
    ChainedWidgetAnimator animator = new ChainedWidgetAnimator();
    animator.extraAnimator = new BarChartTransition();
    return animator;
  }

}
