/*
 * Each method reads one keyframe series from the JsonReader through KeyframesParser.parse and
 * wraps the keyframes in an animatable value. createStringSeries gives integers,
 * createDoubleSeries colours, createFloatSeries dp-scaled floats and createIntSeries dp-scaled
 * points. Only createSeriesLoader can skip the dp scale. Every reader advances the same
 * JsonReader, so each call consumes its series and leaves the reader after it.
 */
package util;

import com.airbnb.lottie.utils.Utils;

import animation.keyframe.AnimatableColorValue;
import animation.keyframe.AnimatableFloatValue;
import animation.keyframe.AnimatableIntegerValue;
import animation.keyframe.AnimatablePointValue;

import com.airbnb.lottie.LottieComposition;

import keyframe.Keyframe;

import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.KeyframesParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.ValueParser;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import java.util.List;

/**
 * Lottie's animatable value parsers, which R8 had merged into ViewListUtils. They call Lottie's
 * package-private KeyframesParser and value parsers, so the file stays out of the build.
 */
public class LottieSeriesParsers {
    /**
     * Keyframe values are multiplied by the dp scale when isDp is set, otherwise they are parsed
     * at scale 1.
     */
    public static AnimatableFloatValue createSeriesLoader(JsonReader context2, LottieComposition options, boolean isDp) throws IOException {
        float scale;
        FloatParser factory = FloatParser.INSTANCE;
        if (isDp) {
            // With isDp set, a keyframe value of 10 becomes 20 at a dpScale of 2. At 1.0f the JSON
            // numbers pass through unchanged.
            scale = Utils.dpScale();
        } else {
            scale = 1.0f;
        }
        return new AnimatableFloatValue(KeyframesParser.parse(context2, options, scale, factory, false));
    }

    public static <T> List<Keyframe<T>> createValueSeries(JsonReader context2, LottieComposition options, ValueParser<T> valueFactory) throws IOException {
        // The scale here is fixed at 1.0f, so the integer and colour series built on this method
        // are never dp-scaled.
        return KeyframesParser.parse(context2, options, 1.0f, valueFactory, false);
    }

    public static AnimatableIntegerValue createStringSeries(JsonReader context2, LottieComposition options) throws IOException {
        return new AnimatableIntegerValue(createValueSeries(context2, options, IntegerParser.INSTANCE));
    }

    public static AnimatableFloatValue createFloatSeries(JsonReader context2, LottieComposition options) throws IOException {
        // This path is always dp-scaled; floats that must stay unscaled go through
        // createSeriesLoader with false.
        return createSeriesLoader(context2, options, true);
    }

    public static AnimatableColorValue createDoubleSeries(JsonReader context2, LottieComposition options) throws IOException {
        return new AnimatableColorValue(createValueSeries(context2, options, ColorParser.INSTANCE));
    }

    public static AnimatablePointValue createIntSeries(JsonReader context2, LottieComposition options) throws IOException {
        // Unlike the other series, points are parsed with the last flag set.
        return new AnimatablePointValue(KeyframesParser.parse(context2, options, Utils.dpScale(), PointFParser.INSTANCE, true));
    }
}
