/*
 * Holds the parsed dashboard for the selected user and answers UI queries about it.
 * access$loadDashboard parses a DashboardRecord's path into a DashboardCdl, keeps it with the
 * record, feeds both to the widget manager and rebinds the filter state to them; any failure is
 * logged and turned into DashboardParsingError. The page lookups, action-management flag and
 * hasDashboard read the stored dashboard and give null or false before a load. getUserId and
 * getBadgeCount read platform stores, and DownloadResult carries the outcome of a download or
 * database fetch.
 */
package app.dashboard.tasks;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.sync.InboxInfoModel;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dashboard.widget.DashboardWidgetManager;
import app.dashboard4.DashboardParsingError;
import app.error.AppError;
import app.logging.EventLogger;
import app.platform.PlatformStores;
import app.status.Status2;
import app.sync.model.DashboardRecord;
import app.ui.fragments.FilterStateManager;
import app.util.AndroidHelpers;
import kotlin.collections.ArraysKt;
import strings.StringBuilderFactory;
import util.ProtoUtilKt;
import util.ViewListUtils;
import androidx.lifecycle.ViewModel;

public final class DashboardMainViewModel extends ViewModel {
   public final DashboardWidgetManager widgetStateManager = new DashboardWidgetManager();
   public final FilterStateManager dashboardState = new FilterStateManager();
   public DashboardCdl dashboard;
   public DashboardRecord dashboardEntity;
   public String loadedPageName = "";
   public final List<String> pageIds = new ArrayList<>();

   /**
    * dashboard and dashboardEntity are assigned before the widget manager and filter state are
    * updated, so if the widget manager throws, both fields already hold the new values while the
    * caller gets DashboardParsingError.
    */
   public static final void access$loadDashboard(
      DashboardMainViewModel $this, DashboardRecord dashboardEntity
   ) throws DashboardParsingError {
      try {
         DashboardCdl cdl = DashboardCdl.Companion.fromJson(dashboardEntity.getPath());
         $this.dashboard = cdl;
         $this.dashboardEntity = dashboardEntity;
         $this.widgetStateManager.loadDashboard(cdl, dashboardEntity.toRuntimeSet());
         FilterStateManager state = $this.dashboardState;
         DashboardCdl dashboard = $this.dashboard;
         DashboardWidgetManager widgetManager = $this.widgetStateManager;
         ((Map) state.first).clear();
         state.second = dashboard;
         state.third = widgetManager;
      } catch (Exception e) {
         // Any exception, from fromJson or the widget manager alike, is logged with the user id
         // and the record's modification time, then replaced by a DashboardParsingError that
         // doesn't carry the original exception.
         ProtoUtilKt.logErrorEvent(EventLogger.INSTANCE, "Error parsing dashboard", $this.getUserId(), dashboardEntity.getModifiedAt(), e, null);
         throw new DashboardParsingError();
      }
   }

   /** Loads the downloaded record as access$loadDashboard does (the download task's entry). */
   public final void loadDashboard(DashboardRecord dashboardEntity) throws DashboardParsingError {
      access$loadDashboard(this, dashboardEntity);
   }

   /**
    * Unsupported when ViewListUtils.evaluateTriggers returns true for a one-item list holding the
    * "Unsupported Dashboard" error, when no page id is active, or when no widget's type is among
    * WidgetType.values(); an empty widget map also ends at the final true.
    */
   public final boolean isUnsupported(DashboardCdl dashboard) {
      if (ViewListUtils.evaluateTriggers(ViewListUtils.singletonListOf(AppError.Companion.ofDescription("Unsupported Dashboard")), false)) {
         return true;
      }
      if (dashboard.getPageActiveIndex().size() == 0) {
         return true;
      }
      // Supported as soon as one widget has a known type
      for (Map.Entry<String, WidgetCdl> it : dashboard.getWidgets().entrySet()) {
         if (ArraysKt.contains(WidgetType.values(), it.getValue().getType())) {
            return false;
         }
      }
      return true;
   }

   /**
    * Reads the same selected-dashboard store that CaseIdSaver writes, and this value is the id
    * used for error logging and for the database lookup in FetchDashboardFromDbContinuation.
    */
   public final long getUserId() {
      return AndroidHelpers.getSelectedDashboard(PlatformStores.instance).get();
   }

   public final int getBadgeCount() {
      InboxInfoModel inboxInfo = (InboxInfoModel) AndroidHelpers.getInboxInfo(PlatformStores.instance).get();
      long unread;
      if (inboxInfo == null) {
         unread = 0L;
      } else {
         unread = inboxInfo.getUnread();
      }

      // Missing inbox info counts as 0, and the count is capped at 15 before the int cast: unread
      // 42 gives 15, unread 7 gives 7.
      return unread > 15L ? 15 : (int) unread;
   }

   /**
    * Later name matches overwrite pageId, so the last matching page in the map's iteration order
    * wins; its position in the active index is returned. Example: pages {a:"Home", b:"Home"} with
    * active [b, a] gives pageId b and index 0. Null means no dashboard, no match, or a matched
    * page that isn't active.
    */
   public final Integer findPageIndexByName(String pageName) {
      DashboardCdl dashboard = this.dashboard;
      if (dashboard == null) {
         return null;
      }
      Object pageId = "";
      // The last page with a matching name wins
      for (Map.Entry<String, PageCdl> it : dashboard.getPages().entrySet()) {
         if (Objects.equals(it.getValue().getName(), pageName)) {
            pageId = it.getKey();
         }
      }

      Integer result = null;
      // An empty pageId stands for no match, so a page whose key is itself empty is treated as
      // unmatched too.
      if (((CharSequence) pageId).length() > 0) {
         int idx = dashboard.getPageActiveIndex().indexOf(pageId);
         if (idx > -1) {
            result = idx;
         }
      }
      return result;
   }

   /**
    * Null when no dashboard is loaded, its active list is null, or indexOf returns -1 for an
    * absent id; otherwise the page's position.
    */
   public final Integer findPageIndexById(String pageId) {
      DashboardCdl dashboard = this.dashboard;
      Integer idx = null;
      if (dashboard != null) {
         List<String> pageActiveIndex = dashboard.getPageActiveIndex();
         if (pageActiveIndex != null) {
            idx = pageActiveIndex.indexOf(pageId);
         }
      }

      if (idx == null) {
         return null;
      }
      return idx < 0 ? null : idx;
   }

   /**
    * False until a dashboard has been loaded; afterwards it follows the dashboard config.
    */
   public final boolean isActionManagementEnabled() {
      DashboardCdl dashboard = this.dashboard;
      boolean enabled;
      if (dashboard == null) {
         enabled = false;
      } else {
         enabled = dashboard.getConfig().getActionManagement();
      }

      return enabled;
   }

   /**
    * Checks the record rather than the parsed dashboard; FetchDashboardFromDbContinuation uses the
    * same field to skip its database load.
    */
   public final boolean hasDashboard() {
      return this.dashboardEntity != null;
   }

   /**
    * result tells whether a dashboard was loaded, and placeholderItem is the status handed back to
    * the caller, either the one passed in or an ErrorStatus.
    */
   public static final class DownloadResult {
      public final boolean result;
      public final boolean isNewRevision;
      public final Status2 placeholderItem;

      public DownloadResult(boolean result, boolean isNewRevision, Status2 placeholderItem) {
         this.result = result;
         this.isNewRevision = isNewRevision;
         this.placeholderItem = placeholderItem;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof DownloadResult)) {
            return false;
         }
         DownloadResult other = (DownloadResult) o;
         if (result != other.result) {
            return false;
         }
         if (isNewRevision != other.isNewRevision) {
            return false;
         }
         return Objects.equals(placeholderItem, other.placeholderItem);
      }

      @Override
      public int hashCode() {
         // Example: result true and isNewRevision false give (31 + 0) * 31 = 961, then
         // placeholderItem's hash is added.
         int hash = (result ? 1 : 0) * 31;
         hash = (hash + (isNewRevision ? 1 : 0)) * 31;
         return placeholderItem.hashCode() + hash;
      }

      @Override
      public String toString() {
         return StringBuilderFactory.create("DashboardDownloadResult(result=").append(result).append(", isNewRevision=")
                 .append(isNewRevision).append(", placeholderItem=").append(placeholderItem).append(')').toString();
      }
   }
}
