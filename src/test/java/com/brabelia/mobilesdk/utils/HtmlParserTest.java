package com.brabelia.mobilesdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;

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
            seen.add((opening ? "+" : "-") + tag + (attributes != null ? attributes.getValue("k") : ""));
            return opening && tag.equals("b");
        });
        Spanned text = Html.fromHtml("<p>x<b k=\"1\">y</b><i>z</i></p>", Html.FROM_HTML_MODE_LEGACY, null, parser);

        assertEquals("xyz", text.toString().trim());
        // the handled <b> gives no bold span; the unhandled <i> still gives its italic span
        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(android.graphics.Typeface.ITALIC, spans[0].getStyle());
        int b = seen.indexOf("+b1");
        assertEquals(List.of("+b1", "-b", "+inull", "-i", "-p"), seen.subList(b, b + 5));
    }
}
