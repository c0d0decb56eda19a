/*
 * The JvmName makes Java callers see these as static getters of SelectionStores. Each read calls
 * the helper again with the receiver and returns whatever setting it gives.
 */
@file:JvmName("SelectionStores")

package app.platform.stores

import app.platform.PlatformStores
import app.util.getSelectedDashboard
import app.util.getSelectedPageId
import app.util.getSelectedPageName
import settings.LongSetting
import settings.StringSetting

// The selection settings of PlatformStores (AndroidHelpers' getters) in the property form that
// Kotlin callers read and set.

val PlatformStores.selectedDashboard: LongSetting get() = getSelectedDashboard(this)

val PlatformStores.selectedPageId: StringSetting get() = getSelectedPageId(this)

val PlatformStores.selectedPageName: StringSetting get() = getSelectedPageName(this)
