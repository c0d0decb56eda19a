/*
 * Tile view for list content whose only state is a Holder binding, left null until a caller
 * assigns it.
 */
package app.headline;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.data2.Holder;

@SuppressLint("ViewConstructor")
public final class ListTile extends TileView {
    public Holder binding;

    public ListTile(@NonNull Context context, @NonNull String tileId) {
        super(context, tileId);
    }
}
