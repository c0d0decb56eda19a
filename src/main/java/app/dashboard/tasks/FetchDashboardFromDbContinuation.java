/*
 * Coroutine body that loads the selected user's dashboard from the local database into a
 * DashboardMainViewModel that has none yet. invoke and create each build a fresh instance holding
 * the same placeholder, view model and tag, and invokeSuspend does the whole job in one pass with
 * no suspension point. Every path returns a DownloadResult: skips keep the incoming placeholder, a
 * parse failure carries an ErrorStatus, and only a successful load sets result to true.
 */
package app.dashboard.tasks;

import java.util.Objects;

import app.logging.Logging;
import app.persistence.DashboardRepository;
import app.status.ErrorStatus;
import app.status.Status2;
import app.sync.model.DashboardRecord;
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
   c = "com.brabelia.horizonapp.fragments.viewmodels.DashboardMainViewModel$fetchDashboardFromDb$2"
)
public final class FetchDashboardFromDbContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Status2 $placeholderItem2;
   public final DashboardMainViewModel this$0;
   public final String $tag;

   @Override
   public Object invoke(Object scope, Object completion) {
      return new FetchDashboardFromDbContinuation(this.$placeholderItem2, this.this$0, this.$tag, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows the failure if the resumed value carries one, before any work starts.
      ViewUtilsKt.throwOnFailure($result);
      // Shared result for every skip path: nothing loaded, placeholder returned unchanged.
      DashboardMainViewModel.DownloadResult emptyResult = new DashboardMainViewModel.DownloadResult(false, false, this.$placeholderItem2);
      // Skips when a record is already loaded or when the placeholder's type is "LOGGED_OFF".
      if (this.this$0.dashboardEntity != null) {
         return emptyResult;
      }
      if (Objects.equals(this.$placeholderItem2.type, "LOGGED_OFF")) {
         return emptyResult;
      }
      Logging.instance.logInfo("[DashboardMainViewModel] Try retrieve Dashboard from DB");
      DashboardRecord dashRecord = (new DashboardRepository()).getDashboard(this.this$0.getUserId());
      if (dashRecord == null) {
         return emptyResult;
      }
      try {
         // A load error is returned as an ErrorStatus tagged with $tag rather than thrown; success
         // gives result true with isNewRevision false.
         DashboardMainViewModel.access$loadDashboard(this.this$0, dashRecord);
      } catch (Exception e) {
         return new DashboardMainViewModel.DownloadResult(false, false, new ErrorStatus(e, this.$tag));
      }

      return new DashboardMainViewModel.DownloadResult(true, false, this.$placeholderItem2);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new FetchDashboardFromDbContinuation(this.$placeholderItem2, this.this$0, this.$tag, (Continuation) completion);
   }

   public FetchDashboardFromDbContinuation(Status2 $placeholderItem2, DashboardMainViewModel $receiver, String $tag, Continuation<? super FetchDashboardFromDbContinuation> completion) {
      super(2, (Continuation) completion);
      this.$placeholderItem2 = $placeholderItem2;
      this.this$0 = $receiver;
      this.$tag = $tag;
   }
}
