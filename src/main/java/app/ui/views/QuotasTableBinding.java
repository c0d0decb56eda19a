/*
 * Holds the quotas table's views as final fields set once by the constructor: the achieved bar and
 * label, the expand icon, the title and four LinearLayouts for the table's parts, with nothing
 * looked up here.
 */
package app.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;

/** Views of layout ui_quotas_table, merged into the QuotasTableView that is the root. */
public final class QuotasTableBinding {
  @NonNull
  public final View root;

  @NonNull
  public final BarMetricView barAchieved;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout layColumns;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final LinearLayout layRows;

  @NonNull
  public final LinearLayout layTable;

  @NonNull
  public final TextView lblAchieved;

  @NonNull
  public final TextView lblTitle;

  /**
   * Four arguments are LinearLayouts and two are TextViews, so swapping layColumns, layHeader,
   * layRows, layTable or the two labels compiles; position alone decides each field.
   */
  public QuotasTableBinding(@NonNull View root, @NonNull BarMetricView barAchieved,
      @NonNull ImageView imgExpand, @NonNull LinearLayout layColumns,
      @NonNull LinearLayout layHeader, @NonNull LinearLayout layRows,
      @NonNull LinearLayout layTable, @NonNull TextView lblAchieved, @NonNull TextView lblTitle) {
    this.root = root;
    this.barAchieved = barAchieved;
    this.imgExpand = imgExpand;
    this.layColumns = layColumns;
    this.layHeader = layHeader;
    this.layRows = layRows;
    this.layTable = layTable;
    this.lblAchieved = lblAchieved;
    this.lblTitle = lblTitle;
  }
}
