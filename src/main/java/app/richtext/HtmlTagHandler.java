/*
 * Turns inline CSS on span and li tags, and the ul, ol and li list structure, into Android spans
 * as HtmlParser feeds tags into an Editable. handleTag compares tag names without regard to case.
 * For span it runs applyStyle on open and closeSpans on close, list tags save or restore list
 * state around openBlock and closeBlock, and li combines both and adds a bullet marker. applyStyle
 * pushes a bit mask of the marker kinds it placed and closeSpans pops it, so opens and closes must
 * arrive properly nested.
 */
package app.richtext;

import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.brabelia.mobilesdk.utils.HtmlParser;

import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.xml.sax.Attributes;

/**
 * Handles span, ul, ol and li. Opening tags place zero-length marker spans at the current end of
 * the text. Closing tags turn the last marker of each kind placed by the matching opening tag into
 * a real span that reaches to the end of the text. List state lives in instance fields and is
 * saved when a list opens and restored when it closes.
 */
public final class HtmlTagHandler implements HtmlParser.TagHandler {
    /**
     * One helper instance is shared by every handler; SpanHelper declares no fields.
     */
    public static final SpanHelper spanHelper = new SpanHelper((DefaultConstructorMarker) null);
    /**
     * The current list's kind and its li counter. ul and ol push the old pair onto listStates and
     * restoreListState brings it back on close, so a nested list does not disturb the numbering of
     * the outer one.
     */
    public boolean isOrderedList;
    public int listIndex;
    /**
     * Each entry is {1 if ordered else 0, listIndex}. push and poll both work at the head, so the
     * deque acts as a stack.
     */
    private final ArrayDeque<int[]> listStates = new ArrayDeque<>();
    /**
     * Masks pushed by applyStyle: 1 underline, 2 font size, 4 foreground color, 8 background
     * color. It is used as a stack in the same way.
     */
    private final ArrayDeque<Integer> styleFlags = new ArrayDeque<>();
    /**
     * The patterns are static, compiled on first use and shared by all instances. Each requires
     * the property to start the style or follow whitespace, so "background-color" never matches
     * the color pattern. The group (\S*)\b backtracks to a word boundary: "color: #ff0000;" yields
     * "#ff0000".
     */
    public static Pattern textDecorationPattern;
    public static Pattern fontSizePattern;
    public static Pattern colorPattern;
    public static Pattern backgroundPattern;
    public static Pattern textAlignPattern;

    /**
     * Reads only the style attribute. With no attributes or no style it places no markers but
     * still pushes 0, which keeps the stack balanced with the later closeSpans. Returns the parsed
     * font size, or 0.
     */
    public final int applyStyle(Editable output, Attributes attributes) {
        String style = getAttributeValue("style", attributes);
        int fontSize = 0;
        int flags = 0;
        if (style != null) {
            Pattern pattern;
            Matcher matcher;
            int color;
            int length;
            if (HtmlTagHandler.textDecorationPattern == null) {
                HtmlTagHandler.textDecorationPattern = Pattern.compile("(?:\\s+|\\A)text-decoration\\s*:\\s*(\\S*)\\b");
            }

            pattern = HtmlTagHandler.textDecorationPattern;
            Intrinsics.checkNotNull(pattern);
            matcher = pattern.matcher((CharSequence) style);
            if (matcher.find() && StringsKt.equals(matcher.group(1), "underline", true)) {
                SpanHelper.UnderlineMarker underlineMarker = new SpanHelper.UnderlineMarker();
                length = output.length();
                // 17 is Spanned.SPAN_MARK_MARK: the zero-length marker keeps its start offset
                // while later text is appended after it, and replaceSpan later starts the real
                // span from that offset.
                output.setSpan(underlineMarker, length, length, 17);
                flags |= 1;
            }

            if (HtmlTagHandler.fontSizePattern == null) {
                HtmlTagHandler.fontSizePattern = Pattern.compile("(?:\\s+|\\A)font-size\\s*:\\s*(\\S*)\\b");
            }

            pattern = HtmlTagHandler.fontSizePattern;
            Intrinsics.checkNotNull(pattern);
            matcher = pattern.matcher((CharSequence) style);
            if (matcher.find()) {
                String groupValue = matcher.group(1);
                if (groupValue == null) {
                    groupValue = "";
                }

                // Only a "px" suffix is stripped, so "14px" gives 14, while "1.5em" or "14pt"
                // fails toIntOrNull and no marker is placed.
                Integer size = StringsKt.toIntOrNull(StringsKt.replace(groupValue, "px", "", false));
                if (size != null) {
                    fontSize = size;
                    SpanHelper.FontSizeSpan fontSizeSpan = new SpanHelper.FontSizeSpan(size);
                    int length2 = output.length();
                    output.setSpan(fontSizeSpan, length2, length2, 17);
                    flags |= 2;
                }
            }

            if (HtmlTagHandler.colorPattern == null) {
                HtmlTagHandler.colorPattern = Pattern.compile("(?:\\s+|\\A)color\\s*:\\s*(\\S*)\\b");
            }

            pattern = HtmlTagHandler.colorPattern;
            Intrinsics.checkNotNull(pattern);
            matcher = pattern.matcher((CharSequence) style);
            SpanHelper.ForegroundColorMarker foregroundColorMarker;
            if (matcher.find()) {
                Integer parsedColor = parseColorOrNull(matcher.group(1));
                if (parsedColor != null) {
                    color = parsedColor;
                    // -16777216 is 0xFF000000, and OR-ing it forces full alpha: "#80ff0000" parses
                    // as 0x80FF0000 and is stored as opaque 0xFFFF0000.
                    foregroundColorMarker = new SpanHelper.ForegroundColorMarker(color | -16777216);
                    length = output.length();
                    output.setSpan(foregroundColorMarker, length, length, 17);
                    flags |= 4;
                }
            }

            if (HtmlTagHandler.backgroundPattern == null) {
                // Accepts both background and background-color. A value Color.parseColor cannot
                // read, such as an image reference, becomes null and places nothing.
                HtmlTagHandler.backgroundPattern = Pattern.compile("(?:\\s+|\\A)background(?:-color)?\\s*:\\s*(\\S*)\\b");
            }

            pattern = HtmlTagHandler.backgroundPattern;
            Intrinsics.checkNotNull(pattern);
            matcher = pattern.matcher((CharSequence) style);
            SpanHelper.BackgroundColorMarker backgroundColorMarker;
            if (matcher.find()) {
                Integer parsedColor = parseColorOrNull(matcher.group(1));
                if (parsedColor != null) {
                    color = parsedColor;
                    backgroundColorMarker = new SpanHelper.BackgroundColorMarker(color | -16777216);
                    length = output.length();
                    output.setSpan(backgroundColorMarker, length, length, 17);
                    flags |= 8;
                }
            }
        }

        // The push happens even when flags is 0, so each applyStyle has exactly one entry for its
        // matching closeSpans.
        styleFlags.push(flags);
        return fontSize;
    }

    /**
     * Undoes openBlock. It pads the text with the newline count stored in the last ListLevelMarker
     * and removes that marker, then turns the last AlignmentMarker into an AlignmentSpan.Standard
     * reaching to the end of the text.
     */
    public final void closeBlock(Editable output) {
        SpanHelper.ListLevelMarker listLevelMarker = spanHelper.getLastSpan(output, SpanHelper.ListLevelMarker.class);
        if (listLevelMarker != null) {
            SpanHelper.appendNewlines(spanHelper, output, listLevelMarker.level);
            output.removeSpan(listLevelMarker);
        }

        SpanHelper.AlignmentMarker alignmentMarker = spanHelper.getLastSpan(output, SpanHelper.AlignmentMarker.class);
        if (alignmentMarker != null) {
            spanHelper.replaceSpan(output, alignmentMarker, new Object[]{new AlignmentSpan.Standard(alignmentMarker.alignment)});
        }

    }

    /**
     * level is the least number of trailing newlines needed before the block; handleTag always
     * passes 1, so every list or item starts on a fresh line.
     */
    public final void openBlock(Editable output, Attributes attributes, int level) {
        SpanHelper.AlignmentMarker alignment;
        if (level > 0) {
            SpanHelper.appendNewlines(spanHelper, output, level);
            SpanHelper.ListLevelMarker listLevelMarker = new SpanHelper.ListLevelMarker(level);
            int length = output.length();
            output.setSpan(listLevelMarker, length, length, 17);
        }

        String style = getAttributeValue("style", attributes);
        if (style != null) {
            if (HtmlTagHandler.textAlignPattern == null) {
                HtmlTagHandler.textAlignPattern = Pattern.compile("(?:\\s+|\\A)text-align\\s*:\\s*(\\S*)\\b");
            }

            Pattern pattern = HtmlTagHandler.textAlignPattern;
            Intrinsics.checkNotNull(pattern);
            Matcher matcher = pattern.matcher((CharSequence) style);
            if (matcher.find()) {
                String alignValue = matcher.group(1);
                // Mapping, case-insensitive: start and left give ALIGN_NORMAL, center gives
                // ALIGN_CENTER, end and right give ALIGN_OPPOSITE. Any other value returns before
                // an alignment marker is placed, though the list-level marker above is already
                // set.
                if (StringsKt.equals(alignValue, "start", true)) {
                    alignment = new SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_NORMAL);
                } else if (StringsKt.equals(alignValue, "left", true)) {
                    alignment = new SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_NORMAL);
                } else if (StringsKt.equals(alignValue, "center", true)) {
                    alignment = new SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_CENTER);
                } else if (StringsKt.equals(alignValue, "end", true)) {
                    alignment = new SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_OPPOSITE);
                } else {
                    if (!StringsKt.equals(alignValue, "right", true)) {
                        return;
                    }

                    alignment = new SpanHelper.AlignmentMarker(Layout.Alignment.ALIGN_OPPOSITE);
                }

                int length2 = output.length();
                output.setSpan(alignment, length2, length2, 17);
            }

        }
    }

    /**
     * Each kind placed by the matching applyStyle call is closed using its last marker. The font size is applied in dp
     * because AbsoluteSizeSpan gets dip = true.
     */
    public final void closeSpans(Editable output) {
        Integer pending = styleFlags.poll();
        // An empty stack gives 15, which has all four bits set, so a close without a recorded open
        // converts whatever last markers exist.
        int flags = pending == null ? 15 : pending;
        SpanHelper.UnderlineMarker underlineMarker = spanHelper.getLastSpan(output, SpanHelper.UnderlineMarker.class);
        // Each kind needs both a marker and its bit. When this span's style did not set a kind, a
        // marker left by an enclosing span stays in place for that span's own close.
        if (underlineMarker != null && (flags & 1) != 0) {
            spanHelper.replaceSpan(output, underlineMarker, new Object[]{new UnderlineSpan()});
        }

        SpanHelper.FontSizeSpan fontSizeSpan = spanHelper.getLastSpan(output, SpanHelper.FontSizeSpan.class);
        if (fontSizeSpan != null && (flags & 2) != 0) {
            spanHelper.replaceSpan(output, fontSizeSpan, new Object[]{new AbsoluteSizeSpan(fontSizeSpan.size, true)});
        }

        SpanHelper.BackgroundColorMarker backgroundColorMarker = spanHelper.getLastSpan(output, SpanHelper.BackgroundColorMarker.class);
        if (backgroundColorMarker != null && (flags & 8) != 0) {
            spanHelper.replaceSpan(output, backgroundColorMarker, new Object[]{new BackgroundColorSpan(backgroundColorMarker.color)});
        }

        SpanHelper.ForegroundColorMarker foregroundColorMarker = spanHelper.getLastSpan(output, SpanHelper.ForegroundColorMarker.class);
        if (foregroundColorMarker != null && (flags & 4) != 0) {
            spanHelper.replaceSpan(output, foregroundColorMarker, new Object[]{new ForegroundColorSpan(foregroundColorMarker.color)});
        }

    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        boolean handled;
        Intrinsics.checkNotNullParameter(tag, "tag");
        boolean ordered;
        if (StringsKt.equals(tag, "span", true)) {
            Intrinsics.checkNotNull(output);
            if (opening) {
                applyStyle(output, attributes);
            } else {
                closeSpans(output);
            }

            // span returns false even though it was processed; only the three list tags return
            // true.
            handled = false;
        } else if (StringsKt.equals(tag, "ul", true)) {
            if (opening) {
                // ul keeps the inherited listIndex instead of resetting it. Unordered items draw
                // no number, and the saved copy is restored when the list closes.
                listStates.push(new int[]{this.isOrderedList ? 1 : 0, this.listIndex});
                this.isOrderedList = false;
                Intrinsics.checkNotNull(output);
                openBlock(output, attributes, 1);
            } else {
                Intrinsics.checkNotNull(output);
                closeBlock(output);
                restoreListState();
            }

            handled = true;
        } else if (StringsKt.equals(tag, "ol", true)) {
            if (opening) {
                listStates.push(new int[]{this.isOrderedList ? 1 : 0, this.listIndex});
                this.isOrderedList = true;
                // Resetting the counter makes the first li of this list number 1.
                this.listIndex = 0;
                Intrinsics.checkNotNull(output);
                openBlock(output, attributes, 1);
            } else {
                Intrinsics.checkNotNull(output);
                closeBlock(output);
                restoreListState();
            }

            handled = true;
        } else if (StringsKt.equals(tag, "li", true)) {
            if (opening) {
                // The counter is incremented before it is read, so items of an ol are numbered 1,
                // 2, 3 in the order they open.
                ++this.listIndex;
                Intrinsics.checkNotNull(output);
                ordered = this.isOrderedList;
                int index = this.listIndex;
                // The order is block, then the item's own style, then the bullet, so all these
                // markers sit at the item's start. The close runs closeSpans first, which pops the
                // styleFlags entry pushed here.
                openBlock(output, attributes, 1);
                this.applyStyle(output, attributes);
                Object bulletMarker;
                if (ordered) {
                    bulletMarker = new SpanHelper.OrderedBulletMarker(index);
                } else {
                    bulletMarker = new SpanHelper.BulletMarker();
                }

                int length = output.length();
                output.setSpan(bulletMarker, length, length, 17);
            } else {
                Intrinsics.checkNotNull(output);
                // Read at close time; any nested list inside the item has already restored
                // isOrderedList by now.
                ordered = this.isOrderedList;
                closeSpans(output);
                closeBlock(output);
                if (ordered) {
                    SpanHelper.OrderedBulletMarker orderedBulletMarker = spanHelper.getLastSpan(output, SpanHelper.OrderedBulletMarker.class);
                    if (orderedBulletMarker != null) {
                        // The number comes from the marker stored when the item opened, so later
                        // changes to listIndex do not affect it.
                        OrderedListBulletSpan orderedListBulletSpan = new OrderedListBulletSpan(orderedBulletMarker.number);
                        Object target = spanHelper.getLastSpan(output, SpanHelper.OrderedBulletMarker.class);
                        if (target != null) {
                            spanHelper.replaceSpan(output, target, new Object[]{orderedListBulletSpan});
                        }
                    }
                } else {
                    // Number 0 makes OrderedListBulletSpan draw "●" instead of a numeral.
                    OrderedListBulletSpan orderedListBulletSpan = new OrderedListBulletSpan(0);
                    Object target = spanHelper.getLastSpan(output, SpanHelper.BulletMarker.class);
                    if (target != null) {
                        spanHelper.replaceSpan(output, target, new Object[]{orderedListBulletSpan});
                    }
                }
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private void restoreListState() {
        // A close with no saved state leaves the current values unchanged.
        int[] state = listStates.poll();
        if (state != null) {
            this.isOrderedList = state[0] != 0;
            this.listIndex = state[1];
        }
    }

    private static Integer parseColorOrNull(String value) {
        try {
            // Color.parseColor throws IllegalArgumentException for unknown names or malformed hex;
            // that is turned into null so callers skip the marker.
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Matches the local name exactly, with case counting, and returns the first match. Null
     * attributes or no match give null.
     */
    public final String getAttributeValue(String name, Attributes attributes) {
        if (attributes == null) {
            return null;
        } else {
            int i = 0;

            for (int length = attributes.getLength(); i < length; ++i) {
                if (Intrinsics.areEqual(name, attributes.getLocalName(i))) {
                    return attributes.getValue(i);
                }
            }

            return null;
        }
    }

    public static final class SpanHelper {
        public SpanHelper(DefaultConstructorMarker marker) {
        }

        /**
         * Removes the marker span and attaches the given spans from its start to the end of the text.
         */
        public final void replaceSpan(Spannable output, Object span, Object... newSpans) {
            int spanStart = output.getSpanStart(span);
            output.removeSpan(span);
            int length = output.length();
            // If nothing was appended since the marker, start equals length and the marker is
            // simply dropped; an empty styled span leaves no span behind. 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge is not
            // covered.
            if (spanStart != length) {
                for (Object newSpan : newSpans) {
                    output.setSpan(newSpan, spanStart, length, 33);
                }

            }
        }

        /**
         * Appends line breaks until the text ends with at least the given number of them.
         */
        public static final void appendNewlines(HtmlTagHandler.SpanHelper spanhelper, Editable output, int minNewlines) {
            int len = output.length();
            // Empty text gets no newlines, so a list at the very start does not begin with a blank
            // line. Example: "ab\n" with minNewlines 1 already counts one newline and gets
            // nothing; "ab" gets one.
            if (len != 0) {
                int newlines = 0;
                while (--len >= 0 && output.charAt(len) == '\n') {
                    ++newlines;
                }

                while (newlines < minNewlines) {
                    output.append("\n");
                    ++newlines;
                }

            }
        }

        public final <T> T getLastSpan(Spanned text, Class<T> klass) {
            // Returns the last element of the array getSpans returns for the whole text, or null
            // if there is none. handleTag relies on this to reach the marker placed by the
            // matching opening tag.
            Object[] objs = text.getSpans(0, text.length(), klass);
            Intrinsics.checkNotNullExpressionValue(objs, "objs");
            return objs.length == 0 ? null : (T) objs[objs.length - 1];
        }

        public static final class FontSizeSpan {
            public final int size;

            public FontSizeSpan(int size) {
                this.size = size;
            }
        }

        public static final class UnderlineMarker {
        }

        public static final class ForegroundColorMarker {
            public final int color;

            public ForegroundColorMarker(int color) {
                this.color = color;
            }
        }

        public static final class BackgroundColorMarker {
            public final int color;

            public BackgroundColorMarker(int color) {
                this.color = color;
            }
        }

        public static final class ListLevelMarker {
            /**
             * The newline count that closeBlock pads to when the block closes.
             */
            public final int level;

            public ListLevelMarker(int level) {
                this.level = level;
            }
        }

        public static final class AlignmentMarker {
            public final Layout.Alignment alignment;

            public AlignmentMarker(Layout.Alignment alignment) {
                Intrinsics.checkNotNullParameter(alignment, "alignment");
                this.alignment = alignment;
            }
        }

        public static final class BulletMarker {
        }

        public static final class OrderedBulletMarker {
            /**
             * A copy of listIndex taken when the item opened.
             */
            public final int number;

            public OrderedBulletMarker(int number) {
                this.number = number;
            }
        }
    }
}
