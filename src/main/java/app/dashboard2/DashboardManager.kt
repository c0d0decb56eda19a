/*
 * Fetches dashboards, pages of dashboard entries and widget data batches from a display service
 * scoped to a host, turns the listed status codes into typed errors, and writes the results to
 * local Realm storage. downloadDashboard sends the stored dashboard's version values and saves the
 * response through SyncDashboardAction. downloadWidgetData works only for a dashboard that is
 * already stored, and otherwise returns null. On its error codes, downloadDashboard calls
 * clearDashboardCache, which finishes the stored dashboard, deletes every ApiCredential in the
 * "core" Realm and resets the selection stores. The same begin, delete, commit and close sequence
 * on the "core" Realm appears on several paths.
 */
package app.dashboard2

import android.util.Log
import app.api.RequestLambda
import api.checkStatusCode
import kotlin.jvm.internal.Ref.ObjectRef
import app.dashboard4.DashboardAccessDeniedError
import app.dashboard4.DashboardDatatableUnavailableError
import app.dashboard4.DashboardParsingError
import app.dashboard4.DashboardUnavailableError
import app.dashboard4.DashboardUpToDateError
import app.logging.EventLogger
import app.logging.Logging
import app.persistence.CoreRealmProvider
import app.persistence.DashboardRepository
import app.persistence.FinishDashboardAction
import app.persistence.SyncDashboardAction
import app.persistence.WidgetDataSaveTransaction
import app.platform.PlatformStores
import app.platform.stores.selectedDashboard
import app.platform.stores.selectedPageId
import app.platform.stores.selectedPageName
import app.realm.config.RealmConfigRegistry as DbContext
import app.sync.model.ApiCredential
import app.sync.model.DashboardRecord
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl
import com.brabelia.horizonapp.generated.sync.DashboardDataBatchReqBody
import com.brabelia.horizonapp.generated.sync.DashboardDataBatchResBody
import com.brabelia.horizonapp.generated.sync.DashboardEntryModel
import com.brabelia.horizonapp.generated.sync.DashboardEntryResBody
import com.brabelia.horizonapp.generated.sync.DashboardResBody
import com.brabelia.horizonapp.generated.widgets.WidgetData
import com.brabelia.horizonapp.generated.widgets.WidgetRequest
import com.fenlanor.platform.generated.core.ApiStatusCode
import io.realm.Realm
import net.brimeza.AppContextHolder as PlatformLog
import net.brimeza.UnauthorizedException
import util.getDisplayService
import util.logErrorEvent
import extensions.parseDate as toDateTime
import extensions.wrap
import java.time.ZonedDateTime

/**
 * Manages dashboard related network operations
 */
class DashboardManager {

    /**
     * Download the requested dashboard into dashboard manager
     * @param dashboardId Dashboard id
     * @param checkVersion Version check flag passed to the request
     * @param host Explicit host connection for this request
     * @throws DashboardUnavailableError If dashboard is no longer available
     * @throws DashboardUpToDateError If no changes occured since last time
     * @throws DashboardAccessDeniedError If you don't have access to dashboard
     */
    suspend fun downloadDashboard(dashboardId: Long, checkVersion: Boolean, host: String): DashboardRecord {
        val repository = DashboardRepository()

        val dashboard = repository.getDashboard(dashboardId)
        // When nothing is stored yet, the request sends 0 and "0.0.0", so the server sees no local
        // version.
        val lastDashboardVersion = dashboard?.sortOrder ?: 0
        val localDashboardVersion = dashboard?.serverVersion ?: "0.0.0"
        val response = RequestLambda.instance.getDisplayService()
            .forCorrelationId(host)
            .getDashboard(dashboardId, lastDashboardVersion, localDashboardVersion, checkVersion, host)
        // Each code named here is matched by the when below and always ends in a thrown error, so
        // only statuses that pass checkStatusCode and fall to the else branch reach parsing.
        response.checkStatusCode(
            ApiStatusCode.NOT_FOUND,
            ApiStatusCode.NOT_MODIFIED,
            ApiStatusCode.UNAUTHORIZED,
            ApiStatusCode.FORBIDDEN,
        )

        // Handle API error responses
        when (response.statusCode) {
            // NOT_FOUND, UNAUTHORIZED and FORBIDDEN each wipe the local dashboard through
            // clearDashboardCache before throwing, so the caller must not expect a stored record
            // afterwards.
            ApiStatusCode.NOT_FOUND -> {
                clearDashboardCache(repository, dashboardId)
                // Only the Logcat line depends on PlatformLog.initialized; the error is thrown
                // either way.
                if (PlatformLog.initialized) {
                    Log.e("PlatformLib", "‼️ Dashboard is no longer available", null)
                }
                throw DashboardUnavailableError()
            }
            // No cache clearing happens here: the stored dashboard stays as it is, and the caller
            // gets DashboardUpToDateError instead of a record.
            ApiStatusCode.NOT_MODIFIED -> {
                Logging.instance.info("Dashboard is is up-to-date")
                throw DashboardUpToDateError()
            }
            ApiStatusCode.UNAUTHORIZED -> {
                clearDashboardCache(repository, dashboardId)
                if (PlatformLog.initialized) {
                    Log.e("PlatformLib", "‼️ No access to dashboard", null)
                }
                throw DashboardAccessDeniedError()
            }
            ApiStatusCode.FORBIDDEN -> {
                clearDashboardCache(repository, dashboardId)
                if (PlatformLog.initialized) {
                    Log.e("PlatformLib", "‼️ Forbidden access to dashboard", null)
                }
                // FORBIDDEN and UNAUTHORIZED raise the same DashboardAccessDeniedError and differ
                // only in their log text.
                throw DashboardAccessDeniedError()
            }
            else -> {}
        }

        // The body is parsed only after every exempted error code has been thrown out, so a parse
        // failure here propagates unchanged rather than becoming DashboardParsingError.
        val dashboardResDto = DashboardResBody.fromJson(response.json())

        // Clear cached data in the core database
        val realm = Realm.getInstance(DbContext.getConfig("core"))
        // Each successful download deletes all ApiCredential objects in the "core" Realm, and
        // commits before the instance is closed.
        realm.beginTransaction()
        realm.delete(ApiCredential::class.java)
        realm.commitTransaction()
        realm.close()

        // The record is passed by ObjectRef so SyncDashboardAction can change element inside the
        // transaction; the function returns whatever element holds afterwards, which need not be
        // dashboardRecord.
        val dashboardRef = ObjectRef<DashboardRecord>()
        // createdAt is parsed from the server's created value, while updatedAt is the local time
        // of this download, and both go through wrap().toStorageValue() before storage.
        val dashboardRecord = DashboardRecord().apply {
            /* 0  */ id = dashboardResDto.id
            /* 1  */ syncedAt = dashboardResDto.revisionId
            /* 2  */ modifiedAt = dashboardResDto.hubId
            /* 3  */ label = dashboardResDto.name
            /* 4  */ sortOrder = dashboardResDto.number
            /* 5  */ retryCount = dashboardResDto.companyId
            /* 6  */ title = dashboardResDto.companyName
            /* 7  */ createdAt = dashboardResDto.created.toDateTime().toZonedDateTime().wrap().toStorageValue()
            /* 8  */ priority = dashboardResDto.createdBy
            /* 9  */ url = dashboardResDto.createdByName
            /* 10 */ body = dashboardResDto.runtimeModelText
            /* 11 */ path = dashboardResDto.renderModelText
            /* 12 */ serverVersion = dashboardResDto.serverVersion
            /* 13 */ updatedAt = ZonedDateTime.now().wrap().toStorageValue()
        }
        dashboardRef.element = dashboardRecord
        val action = SyncDashboardAction(repository, dashboardResDto, dashboardRef)
        // If the sync action throws, the exception leaves this function and no record is returned.
        repository.executeTransaction(action)

        return dashboardRef.element
    }

    /**
     * Returns one page of entries as parsed, with no status codes passed to checkStatusCode and
     * nothing written to local storage.
     */
    suspend fun downloadDashboardEntries(dashboardId: String, page: Int, host: String): List<DashboardEntryModel> {
        val response = RequestLambda.instance.getDisplayService()
            .forCorrelationId(host)
            .getDashboards(dashboardId, page)
        response.checkStatusCode()
        val dashboards = DashboardEntryResBody.fromJson(response.json())
        return dashboards.items
    }

    /**
     * Download all widget data for dashboard
     *
     * @param dashboardId Dashboard id
     * @param widgets Widgets to download data for
     * @param runtimeSet Optional runtime set for widgets, taken from the stored dashboard if not provided
     * @param host Explicit host connection for this request
     */
    suspend fun downloadWidgetData(
        dashboardId: Long,
        widgets: List<WidgetRequest>,
        runtimeSet: RuntimeSetCdl?,
        host: String,
    ): Map<String, WidgetData>? {
        // The provider is used only when widget data is saved, which happens only when runtimeSet
        // is null.
        val coreRealmProvider = CoreRealmProvider()
        val dashboard = DashboardRepository().getDashboard(dashboardId)

        // A null result means the dashboard is not stored locally, which is distinct from an empty
        // map when the server returns no items.
        if (dashboard == null) {
            Logging.instance.info("[DashboardManager] Download widget data skipped. Dashboard not available: $dashboardId")
            return null
        }

        // Fall back to the stored dashboard's runtime set if none is provided
        val persistedRuntimeSet = runtimeSet ?: dashboard.toRuntimeSet()

        val response = RequestLambda.instance.getDisplayService()
            .forCorrelationId(host)
            .getDataBatch(dashboardId, DashboardDataBatchReqBody(widgets, persistedRuntimeSet), host)
        response.checkStatusCode(
            ApiStatusCode.NOT_FOUND,
            ApiStatusCode.UNAUTHORIZED,
        )

        // Handle API error responses
        when (response.statusCode) {
            // Both error codes delete every ApiCredential in the "core" Realm, but unlike
            // downloadDashboard they leave the stored dashboard and the selection stores
            // untouched.
            ApiStatusCode.NOT_FOUND -> {
                val realm = Realm.getInstance(DbContext.getConfig("core"))
                realm.beginTransaction()
                realm.delete(ApiCredential::class.java)
                realm.commitTransaction()
                realm.close()
                if (PlatformLog.initialized) {
                    Log.e("PlatformLib", "‼️ WidgetData is no longer available", null)
                }
                throw DashboardDatatableUnavailableError()
            }
            // An unauthorized batch throws UnauthorizedException rather than a dashboard-specific
            // error.
            ApiStatusCode.UNAUTHORIZED -> {
                val realm = Realm.getInstance(DbContext.getConfig("core"))
                realm.beginTransaction()
                realm.delete(ApiCredential::class.java)
                realm.commitTransaction()
                realm.close()
                if (PlatformLog.initialized) {
                    Log.e("PlatformLib", "‼️ WidgetData has unauthorized access", null)
                }
                throw UnauthorizedException()
            }
            else -> {}
        }

        // Only a failure while parsing the body becomes DashboardParsingError, after it is logged
        // with the dashboard id, the stored modifiedAt and the host.
        val datatableBatchResDto = try {
            DashboardDataBatchResBody.fromJson(response.json())
        } catch (ex: Exception) {
            EventLogger.instance.logErrorEvent("Error parsing widget data", dashboardId, dashboard.modifiedAt, ex, host)
            throw DashboardParsingError()
        }
        // The map is keyed by widgetId, so duplicates collapse to the last item. For example,
        // items A and B both for widget w1 give {w1: B}, yet when persisting, each item is still
        // saved in its own transaction.
        return datatableBatchResDto.items.associate { batchItem ->
            val widgetId = batchItem.widgetId
            // The check reads the runtimeSet parameter, not persistedRuntimeSet, so data fetched
            // for the stored dashboard's own runtime set is saved, while data for a
            // caller-supplied set is only returned.
            if (runtimeSet == null) {  // Persist widget data only when no explicit runtime set was given
                coreRealmProvider.executeTransaction(WidgetDataSaveTransaction(coreRealmProvider, batchItem, widgetId))
            }
            widgetId to batchItem
        }
    }

    /**
     * Clears dashboard and all related data.
     */
    fun clearDashboardCache(repository: DashboardRepository, dashboardId: Long) {
        // The steps run in a fixed order: the repository finishes the dashboard first, then all
        // ApiCredential objects in the "core" Realm are deleted.
        repository.executeTransaction(FinishDashboardAction(repository, dashboardId))

        val realm = Realm.getInstance(DbContext.getConfig("core"))
        realm.beginTransaction()
        realm.delete(ApiCredential::class.java)
        realm.commitTransaction()
        realm.close()

        // The selection stores are reset last, with -1L for the dashboard and empty strings for
        // the page id and name.
        PlatformStores.instance.selectedDashboard.value = -1L
        PlatformStores.instance.selectedPageId.value = ""
        PlatformStores.instance.selectedPageName.value = ""
    }
}
