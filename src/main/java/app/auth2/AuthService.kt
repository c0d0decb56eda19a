/*
 * Holds the session's AuthInfo and UserInfo in memory and mirrors each change as JSON, with the
 * tokens in DevicePrefs and the user in PlatformStores. Each save replaces the in-memory value
 * before writing it, so readers of the properties see the change at once.
 */
package app.auth2

import app.platform.DevicePrefs
import app.platform.PlatformStores
import app.util.getAuthInfo
import app.util.getUserInfo
import com.brabelia.horizonapp.core.services.infos.AuthInfo
import com.brabelia.horizonapp.core.services.infos.UserInfo
import com.brabelia.horizonapp.generated.sync.AuthTokenResBody
import com.brabelia.horizonapp.generated.sync.ConfigUserModel
import util.wrapObject
import util.wrapString

/**
 * The signed-in user and the tokens of the session. Both are kept as JSON in the preferences, so
 * a new instance starts with what the last one saved; nothing saved gives empty infos.
 */
class AuthService {
    var authInfo: AuthInfo = read(getAuthInfo(DevicePrefs.instance).getString(), AuthInfo::class.java) ?: AuthInfo()
    var userInfo: UserInfo = read(getUserInfo(PlatformStores.instance).getString(), UserInfo::class.java) ?: UserInfo()

    /**
     * Empty text gives null, and the properties then start from fresh infos; any other text is
     * parsed as JSON into type.
     */
    private fun <T> read(json: String, type: Class<T>): T? = if (json.isEmpty()) null else json.wrapString().parseAs(type)

    /** Keeps the tokens of a token response, the ones requests are signed with from now on. */
    fun saveAuthToken(token: AuthTokenResBody) {
        authInfo = AuthInfo(token)
        getAuthInfo(DevicePrefs.instance).putString(authInfo.wrapObject().toJson())
    }

    fun saveUserInfo(user: ConfigUserModel) {
        userInfo = UserInfo(user)
        getUserInfo(PlatformStores.instance).putString(userInfo.wrapObject().toJson())
    }

    /** Forgets the user; the tokens are dropped by the logout that calls this. */
    fun logout() {
        // Writes an empty string rather than removing the entry, so read sees nothing saved on the
        // next start.
        getUserInfo(PlatformStores.instance).putString("")
        userInfo = UserInfo()
    }
}
