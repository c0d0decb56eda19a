/*
 * Checks CommentsTableActions.openTableAction. A row tap in a comments widget's table, where the
 * table config names a target page, must post a navigate-to-page message carrying a
 * NavigateToSetup. That setup holds the page id from the config, the config's key column as the
 * runtime filter expression, and the row's key as the only selected value. A MessageHub listener
 * captures what is posted. The static listener registry is cleared afterwards so the capturing
 * lambda does not receive later tests' messages.
 */
package app.comments;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brabelia.horizonapp.generated.comments.CommentsWidgetCdl;
import com.brabelia.horizonapp.generated.sheets.SheetType;
import com.brabelia.horizonapp.generated.sheets.TableConfig;
import com.brabelia.horizonapp.generated.sheets.TableRowData;
import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.navigation.NavigateToSetup;
import app.sheet.SheetRow;
import kotlin.Unit;
import messaging.MessageEvent;
import messaging.MessageHub;
import messaging.ObserverRegistry;
import util.ViewUtil;

/** The comments widget: a tap on a row of a table with a target page opens it filtered by the row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentsTableActionsTest {

    @After
    public void tearDown() {
        ObserverRegistry.listeners.clear();
    }

    @Test
    public void aTapOnARowOpensTheTargetPageFilteredByTheRowKey() {
        // "page-7" and "store_id" are the values the posted setup must carry as its target page
        // and filter expression.
        TableConfig config = new TableConfig(SheetType.TABLE, Collections.emptyMap(), Collections.emptyMap(), "t1",
                Collections.emptyList(), "comments", false, "Comments", "page-7", "store_id", 10);
        TableWidgetCdl table = new TableWidgetCdl("w1", "comments", WidgetType.TABLE, WidgetSize.MEDIUM, "Comments",
                false, null, "", "", config);
        CommentsWidgetCdl widget = new CommentsWidgetCdl("c1", "comments", WidgetType.COMMENTS, WidgetSize.MEDIUM,
                "Comments", true, null, "", "", Collections.singletonList(table));
        // "42" is the row key that must become the single selected value.
        TableRowData rowData = new TableRowData("r1", SheetType.TABLE, Collections.emptyList(), null, null, "42", null);
        SheetRow row = new SheetRow(null, rowData, null, Collections.emptyMap(), null, null);
        List<Object> posted = new ArrayList<>();
        // The listener is registered before the action runs. The lambda returns Unit because it
        // implements a Kotlin function type.
        new MessageHub(0).register(ViewUtil.getNavigateToPage(MessageEvent.Companion), e -> { posted.add(e); return Unit.INSTANCE; });

        CommentsTableActions.openTableAction(row, 0, widget, null, false);

        // The first posted event is cast to NavigateToSetup, so any other message type posted
        // first fails the test here.
        NavigateToSetup setup = (NavigateToSetup) posted.get(0);
        assertEquals("page-7", setup.navigateTo);
        assertEquals("store_id", setup.runtimeCdl.getExpr());
        assertEquals(Collections.singletonList("42"), setup.runtimeCdl.getSelected());
    }
}
