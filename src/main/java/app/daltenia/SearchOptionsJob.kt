package app.daltenia

import androidx.work.WorkManager
import com.brabelia.horizonapp.reporting.filters.daltenia.operations.HierarchyOptionsOperation
import core.PlatformContext
import dashboards.selectedDashboard
import app.hierarchy.filter.FilterRequestType
import kotlinx.coroutines.delay
import services.DashboardService

internal suspend fun DalteNiaDialog.SearchOptionsJob(searchTerm: String): Unit {
                    // delay is cancellable, so a job cancelled within 400 ms never cancels the
                    // filter work or enqueues a search.
                    delay(400)

                    // cancel the running filter operation before starting a new search
                    val operationType = "FILTERS"
                    // get() blocks until the cancel is recorded, so the old work is stopped before
                    // the new search is enqueued.
                    WorkManager.getInstance(PlatformContext.applicationContext).cancelUniqueWork(operationType).result.get()

                    showLoadingIfEmpty()
                    // Throws if binding is already null.
                    binding!!.searchField.playIndicatorIntro()

                    val searhFields_ = filterModel.selector2

                    val tabIndex_ = DashboardService.selectedDashboard().id
                    val searcOp = HierarchyOptionsOperation.Companion

                    // -- send the query --
                    searcOp.enqueue (
                        FilterRequestType.SEARCH,
                        tabIndex_,
                        searhFields_,
                        null,
                        searchTerm)

            }
