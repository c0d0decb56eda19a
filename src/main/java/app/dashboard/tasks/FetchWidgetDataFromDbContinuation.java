/*
 * Coroutine body that fills one page's widgets with locally stored data. For each id in the page's
 * widget index it looks up a record by that id, parses the record's description into WidgetData
 * and collects the results, then hands the whole map to the view model's widget manager in one
 * updateWidgets call. Widgets with no record mark the page as having no data, and any exception
 * marks the page with an ErrorStatus and is logged. invoke and create build fresh instances
 * holding the same page, view model and tag.
 */
package app.dashboard.tasks;

import app.logging.EventLogger;
import app.persistence.CoreRealmProvider;
import app.persistence.IdEqualsQuery;
import app.status.ErrorStatus;
import app.status.Status2;
import app.sync.model.ApiCredential;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetData;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.ViewUtilsKt;

@DebugMetadata(
   f = "DashboardMainViewModel.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.brabelia.horizonapp.fragments.viewmodels.DashboardMainViewModel$fetchWidgetDataFromDb$2"
)
public final class FetchWidgetDataFromDbContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PageCdl $page;
   public final DashboardMainViewModel this$0;
   public final String $tag;

   @Override
   public Object invoke(Object scope, Object completion) {
      return new FetchWidgetDataFromDbContinuation(this.$page, this.this$0, this.$tag, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ViewUtilsKt.throwOnFailure($result);
      Object outcome;
      String pageId = this.$page.getEntityId();

      try {
         CoreRealmProvider realmProvider = new CoreRealmProvider();
         // LinkedHashMap keeps the widgets in widget-index order when they reach updateWidgets.
         Map<String, WidgetData> widgetDataMap = new LinkedHashMap<>();

         for (String widgetId : this.$page.getWidgetIndex()) {
            ApiCredential record = realmProvider.findFirst(ApiCredential.class, new IdEqualsQuery(realmProvider, widgetId));
            if (record != null) {
               widgetDataMap.put(widgetId, WidgetData.Companion.fromJson(record.getDescription()));
               continue;
            }
            // No stored data for this widget
            this.this$0.widgetStateManager.showItemOnPage(pageId, Status2.noData);
         }

         this.this$0.widgetStateManager.updateWidgets(widgetDataMap);
         outcome = Unit.INSTANCE;
      } catch (Exception e) {
         // An exception partway through, such as unparsable JSON, drops the map collected so far,
         // so updateWidgets is not called even for widgets that already parsed; the result is
         // whatever logError returns instead of Unit.
         this.this$0.widgetStateManager.showItemOnPage(pageId, new ErrorStatus(e, this.$tag));
         outcome = EventLogger.INSTANCE.logError("Fetch Widget Data from DB error", e, this.$tag);
      }

      return outcome;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new FetchWidgetDataFromDbContinuation(this.$page, this.this$0, this.$tag, (Continuation) completion);
   }

   public FetchWidgetDataFromDbContinuation(PageCdl $page, DashboardMainViewModel $receiver, String $tag, Continuation<? super FetchWidgetDataFromDbContinuation> completion) {
      super(2, (Continuation) completion);
      this.$page = $page;
      this.this$0 = $receiver;
      this.$tag = $tag;
   }
}
