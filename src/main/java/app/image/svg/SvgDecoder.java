/*
 * Glide ResourceDecoder whose behavior is fixed by type. With 0 it wraps a File in a
 * MessageFormatter; otherwise it builds an SVG from an InputStream and sets its root to sizes
 * derived from the requested dimensions. Any failure, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package app.image.svg;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.InputStream;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import x3.m_2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * Decodes a {@link File} when {@code type} is 0, otherwise an SVG document read from an {@link InputStream}.
 */
public class SvgDecoder implements ResourceDecoder {
    public final int type;

    public SvgDecoder(int type) {
        this.type = type;
    }

    @Override
    public boolean handles(Object source, Options options) {
        // Accepts every source. Type 0 only casts to File, so a source of another type throws
        // ClassCastException, and the other branch rejects a null source or options.
        switch (type) {
            case 0:
                File data = (File) source;
                return true;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((InputStream) source, "source");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
                return true;
        }
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        try {
            switch (type) {
                case 0:
                    File data = (File) source;
                    return new MessageFormatter(data);
                default:
                    InputStream source1 = (InputStream) source;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source1, "source");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
                    try {
                        SVG loadedImage = new m_2().h(source1, true);
                        // A null a on the loaded SVG is rejected with IllegalArgumentException
                        // before each access.
                        if (loadedImage.a == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        float documentWidth = loadedImage.a(96.0f).c;
                        if (loadedImage.a == null) {
                            throw new IllegalArgumentException("SVG document is empty");
                        }
                        // Ratio of the c and d values from a(96f). Example: 200 over 100 gives 2.
                        float aspectRatio = documentWidth / loadedImage.a(96.0f).d;
                        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so a dimension left at that
                        // value skips the matching assignment.
                        if (width != Integer.MIN_VALUE) {
                            // Uses the requested height, not width. Example: height 50 with ratio
                            // 2 sets r to 100.
                            float scaledWidth = height * aspectRatio;
                            SVG.Svg root = loadedImage.a;
                            if (root == null) {
                                throw new IllegalArgumentException("SVG document is empty");
                            }
                            root.r = new SVG.Length(scaledWidth);
                        }
                        if (height != Integer.MIN_VALUE) {
                            // s is set to the requested height unchanged.
                            float targetHeight = height;
                            SVG.Svg root2 = loadedImage.a;
                            if (root2 != null) {
                                root2.s = new SVG.Length(targetHeight);
                            } else {
                                throw new IllegalArgumentException("SVG document is empty");
                            }
                        }
                        return new com.bumptech.glide.load.resource.SimpleResource(loadedImage);
                    } catch (SVGParseException e) {
                        // Parse errors are wrapped with a message and their cause, then pass
                        // through the outer catch.
                        throw new Exception("Cannot load SVG from stream", e);
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never completes. Writing it as a throw
            // keeps every path of the method ending in a return or throw.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
