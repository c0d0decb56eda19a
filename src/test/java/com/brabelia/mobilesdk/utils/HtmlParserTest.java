/*
 * Checks HtmlParser as the tag handler passed to Html.fromHtml, and checks how QuestionText turns
 * question HTML into a Spanned. The first test wraps a handler that records every tag event and
 * claims only opening b tags, then checks which events reached it and which style spans came out.
 * The other two tests check colour spans and list bullet numbers in QuestionText's output.
 */
package com.brabelia.mobilesdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.richtext.OrderedListBulletSpan;

import com.brabelia.mobilesdk.ui.questions.QuestionText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlParserTest {
    @Test
    public void handledTagsStayAwayFromTheOriginalHandler() {
        List<String> seen = new ArrayList<>();
        HtmlParser parser = new HtmlParser((opening, tag, output, attributes) -> {
            // Each event is recorded as + or -, the tag name and the k attribute value; nothing is
            // appended when no attributes object is passed. Returning true only for an opening b
            // marks that tag alone as handled.
            seen.add((opening ? "+" : "-") + tag + (attributes != null ? attributes.getValue("k") : ""));
            return opening && tag.equals("b");
        });
        Spanned text = Html.fromHtml("<p>x<b k=\"1\">y</b><i>z</i></p>", Html.FROM_HTML_MODE_LEGACY, null, parser);

        // trim drops the whitespace that paragraph handling adds around the text.
        assertEquals("xyz", text.toString().trim());
        // the handled <b> gives no bold span; the unhandled <i> still gives its italic span
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(android.graphics.Typeface.ITALIC, spans[0].getStyle());
        // The check starts at +b1, so events before it do not count. The closing b still reaches
        // the handler without attributes, while the opening i has attributes but no k, which gives
        // +inull.
        int b = seen.indexOf("+b1");
        assertEquals(List.of("+b1", "-b", "+inull", "-i", "-p"), seen.subList(b, b + 5));
    }

    @Test
    public void questionTextSurvivesAnUnparsableColourAndKeepsTheOuterColourPastAnInnerSpan() {
        // Color.parseColor rejects #f00: that colour is skipped and the rest still converts.
        Spanned text = new QuestionText("<span style=\"color:#f00\">a</span><span style=\"color:#ffffff\">b"
                + "<span style=\"text-decoration:underline\">c</span>d</span>").getSpanned();
        // The #f00 span is dropped and the #ffffff span is kept.
        assertEquals("abcd", text.toString().trim());
        // d, past the inner span, is still white (the platform's own span handling stops at c).
        ForegroundColorSpan[] colours = text.getSpans(3, 4, ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(Color.WHITE, colours[0].getForegroundColor());
    }

    @Test
    public void aListNestedInAnOrderedListLeavesTheOuterNumberingGoing() {
        // The outer items a and c should be numbered 1 and 2, while the inner b is in an unordered
        // list.
        Spanned text = new QuestionText("<ol><li>a<ul><li>b</li></ul></li><li>c</li></ol>").getSpanned();
        List<Integer> numbers = new ArrayList<>();
        for (OrderedListBulletSpan bullet : text.getSpans(0, text.length(), OrderedListBulletSpan.class)) {
            numbers.add(bullet.number);
        }
        // 0 draws the inner list's bullet.
        assertEquals(List.of(0, 1, 2), numbers.stream().sorted().toList());
    }
}
