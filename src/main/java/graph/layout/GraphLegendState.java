/*
 * Holds legend and selection state for a graph and builds render groups from graph elements. The
 * state starts with empty lists, an empty overlay label and negative indexes. RenderGroupBuilder
 * sorts elements into groups by groupId, giving elements without one a shared default group. It
 * keeps both a name lookup and the order in which groups were created.
 */
package graph.layout;

import com.brabelia.horizonapp.generated.graphs.GraphLegendItem;

import graph.ValueLabel;
import graphs.ElementGroup;
import graphs.GraphElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GraphLegendState {
    public int lastIndex;
    public List<? extends GraphLegendItem> legendItems;
    public ValueLabel overlayLabel;
    public List<ElementGroup> leftGroups;
    public List<ElementGroup> rightGroups;
    public List<ElementGroup> hiddenGroups;
    public int selectedIndex;
    public int legendIndex;

    public GraphLegendState() {
        kotlin.collections.EmptyList empty = kotlin.collections.EmptyList.INSTANCE;
        this.legendItems = empty;
        ValueLabel.Companion companion = ValueLabel.Companion;
        this.overlayLabel = ValueLabel.EMPTY;
        this.leftGroups = empty;
        this.rightGroups = empty;
        this.hiddenGroups = empty;
        // Both indexes start negative, outside any list position.
        this.selectedIndex = -1;
        this.legendIndex = -2;
    }

    public static final class RenderGroupBuilder {
        /**
         * Last default group number used; 0 before any unnamed element arrives, so
         * defaultRenderGroup_0 is never created.
         */
        public int defaultGroupCounter;
        public Map<String, ElementGroup> groupsByName = new LinkedHashMap<>();
        public List<ElementGroup> groupList = new ArrayList<>();

        public final void addItem(final GraphElement element) {
            String groupId = element.groupId;
            // groupId must be non-null; an empty one means the element has no named group.
            String key = groupId.length() == 0
                    ? kotlin.jvm.internal.Intrinsics.stringPlus("defaultRenderGroup_", Integer.valueOf(this.defaultGroupCounter))
                    : groupId;

            ElementGroup existingGroup = this.groupsByName.get(key);
            if (existingGroup == null) {
                // A missing named group is created under its groupId; a missing unnamed group is
                // created under the next default name. For example, with the
                // counter at 0 the lookup of defaultRenderGroup_0 fails, so defaultRenderGroup_1
                // is created. Later elements with no groupId then find that group and share it.
                String groupName = groupId.length() == 0
                        ? kotlin.jvm.internal.Intrinsics.stringPlus("defaultRenderGroup_", ++this.defaultGroupCounter)
                        : groupId;
                existingGroup = new ElementGroup(groupName);
                this.groupsByName.put(groupName, existingGroup);
                // groupList keeps creation order, which the map alone does not record.
                this.groupList.add(existingGroup);
            }

            existingGroup.elements.add(element);
        }

        public RenderGroupBuilder() {
            // These two seeded groups sit in groupsByName only, so elements with these ids join
            // them without the groups appearing in groupList.
            this.groupsByName.put("yAxisRenderGroup", new ElementGroup("yAxisRenderGroup"));
            this.groupsByName.put("yAxisRightRenderGroup", new ElementGroup("yAxisRightRenderGroup"));
        }
    }
}
