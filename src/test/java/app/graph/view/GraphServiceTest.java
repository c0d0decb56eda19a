/*
 * Checks how GraphService turns palette strings into colours. Entries are trimmed and read as
 * #RRGGBBAA or #RRGGBB, unreadable entries fall back to GraphColors.textColor, and indexes past
 * the end wrap around.
 */
package app.graph.view;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.brabelia.horizonapp.generated.graphs.GraphConfig;

import formatter.FormatterRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.brimeza.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GraphServiceTest {

    @Test
    public void paletteEntriesAreReadAsRgbaAndPickedCyclically() {
        // The application context is set first, because GraphService is built right after it.
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext();
        GraphConfig config = new GraphConfig();
        List<String> palette = new ArrayList<>(Arrays.asList("#11223344", " #FF0000 ", "not a colour"));
        config.setPalette(palette);
        GraphService service = new GraphService(config, new FormatterRegistry(Collections.emptyMap()));

        // #11223344 read as RGBA puts its alpha byte 44 at the top, giving 0x44112233.
        assertEquals(0x44112233, service.paletteColor(0));
        // The surrounding spaces are ignored, and six digits mean a fully opaque colour.
        assertEquals(0xFFFF0000, service.paletteColor(1));
        assertEquals(GraphColors.textColor, service.paletteColor(2));
        // Index 3 of a three-entry palette wraps back to index 0.
        assertEquals(0x44112233, service.paletteColor(3));
    }
}
