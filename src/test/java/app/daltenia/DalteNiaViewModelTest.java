/*
 * Checks DalteNiaViewModel selection on a two-level tree: region with children north and south,
 * rebuilt for each test. Selecting children rolls up into the parent's FULL, PARTIAL or EMPTY
 * state, and collectSelected reports only the topmost fully selected node. A parent's toggle
 * spreads to its children except in search mode, and buildPath joins labels with " / ".
 * LabelComparator orders nodes by stored path when given the model, and by their own label
 * otherwise.
 */
package app.daltenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.brabelia.horizonapp.generated.filters.HierarchyNode;
import com.brabelia.horizonapp.generated.filters.HierarchySelectionState;
import com.brabelia.horizonapp.generated.filters.HierarchyType;

import java.util.LinkedHashMap;

import net.brimeza.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DalteNiaViewModelTest {

    private DalteNiaViewModel model;
    private HierarchyNode region;
    private HierarchyNode north;
    private HierarchyNode south;

    @Before
    public void setUp() {
        AppContextHolder.appContext = ApplicationProvider.getApplicationContext();
        model = new DalteNiaViewModel();
        // childrenCount 2 matches the two children put into region's map below; the leaves have 0.
        region = node("region", "", "Region", 2);
        north = node("north", "region", "North", 0);
        south = node("south", "region", "South", 0);
        region.getChildren().put("north", north);
        region.getChildren().put("south", south);
        // Only the root is in nodesByKey, and the children are reached through its map.
        // linkParents is called only once the whole tree is in place.
        model.nodesByKey.put("region", region);
        model.linkParents(model.nodesByKey);
    }

    private static HierarchyNode node(String key, String parentKey, String label, int childrenCount) {
        // Each node gets its own empty LinkedHashMap, so children keep insertion order.
        return new HierarchyNode(key, parentKey, null, label, childrenCount, 0, new LinkedHashMap<>());
    }

    /** A parent is selected once all its children are, and applying sends only the topmost node. */
    @Test
    public void selectionRollsUpToTheParentAndAppliesTheTopmostNode() {
        model.toggleSelection(north);
        // One of two children selected leaves the parent PARTIAL.
        assertEquals(HierarchySelectionState.PARTIAL, model.getSelectionState(region));

        model.toggleSelection(south);
        assertEquals(HierarchySelectionState.FULL, model.getSelectionState(region));
        // With region FULL, only region itself is collected, not north and south, and it is typed
        // as a GROUP.
        model.collectSelected(model.nodesByKey);
        assertEquals(1, model.selectedItems.size());
        assertEquals("region", model.selectedItems.get(0).getKey());
        assertEquals(HierarchyType.GROUP, model.selectedItems.get(0).getType());
        assertEquals("Region / North", model.buildPath(north));
    }

    /** Deselecting a parent clears its children; in search mode only the tapped node changes. */
    @Test
    public void parentClearsChildrenButSearchModeTogglesOnlyTheNode() {
        // Selecting the parent marks every child FULL. Toggling it again removes both children's
        // keys.
        model.toggleSelection(region);
        assertEquals(HierarchySelectionState.FULL, model.getSelectionState(south));
        model.toggleSelection(region);
        assertNull(model.selectedKeys.get("north"));
        assertNull(model.selectedKeys.get("south"));

        // In search mode, selecting both children leaves region unselected and EMPTY.
        model.setSearchMode(true);
        model.toggleSelection(north);
        model.toggleSelection(south);
        assertNull(model.selectedKeys.get("region"));
        assertEquals(HierarchySelectionState.EMPTY, model.getSelectionState(region));
    }

    /** Nodes sort by their stored full path (a search result is an unlinked copy); without a view model by their own label. */
    @Test
    public void labelComparatorOrdersByTheStoredPathOrTheOwnLabel() {
        HierarchyNode ridge = node("ridge", "", "Ridge", 0);
        model.nodesByKey.put("ridge", ridge);
        // An unlinked copy with the same key as the stored south node. The model comparator finds
        // the stored node's path "Region / South", which sorts before "Ridge" because "e" comes
        // before "i".
        HierarchyNode foundSouth = node("south", "region", "South", 0);
        // "Region / South" before "Ridge", but "South" after it.
        assertTrue(new LabelComparator<HierarchyNode>(model).compare(foundSouth, ridge) < 0);
        // Without a model, "South" is compared with "Ridge" directly and sorts after it.
        assertTrue(new LabelComparator<HierarchyNode>().compare(foundSouth, ridge) > 0);
    }
}
