/*
 * Tile view holding a percentage layout and an icon grid for chart content; both fields start null
 * and are assigned by callers, not the constructor.
 */
package app.headline;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.reporting.infographic.InfographicGridLayout;
import app.reporting.infographic.PercentTileLayout;

@SuppressLint("ViewConstructor")
public final class ChartTile extends TileView {
    public PercentTileLayout numericView;
    public InfographicGridLayout iconView;

    public ChartTile(@NonNull Context context, @NonNull String tileId) {
        super(context, tileId);
    }
}
