/*
 * Tile view that shows one value as coloured, formatted text in the TextView held by
 * binding.extra, so binding must be assigned before bindValue runs.
 */
package app.headline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.headlines.HeadlineValueTileConfig;

import formatter.FormatterRegistry;

import app.data2.Holder;

import kotlin.text.StringsKt;

import util.ChartUtilsKt;

@SuppressLint("ViewConstructor")
public final class ValueTile extends TileView {

    public Holder binding;
    public final int primaryColor = ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor();

    public ValueTile(@NonNull Context context, @NonNull String tileId) {
        super(context, tileId);
    }

    /**
     * Parses the string as a float for both colour and format. "12.5" reaches the colour lookup
     * and formatter as 12.5. "n/a" gives null to the colour lookup and is formatted as the
     * original string.
     */
    public final void bindValue(@NonNull String value, @NonNull HeadlineValueTileConfig config, @NonNull FormatterRegistry formatterStore) {

        ((TextView) binding.extra)
                .setTextColor(FormatterRegistry.colorForDefaults(formatterStore, config.getColorFormat(), StringsKt.toFloatOrNull(value), 1f, 0.0f, primaryColor, false, 32));

        TextView valueView = (TextView) binding.extra;
        String valueFormat = config.getValueFormat();
        Float parsedValue = StringsKt.toFloatOrNull(value);
        valueView.setText(formatterStore.format(valueFormat, parsedValue != null ? parsedValue : (Object) value));
    }
}
