/*
 * Supplies user values as a map of named entries. The user data comes from AuthService when the
 * registry has one registered, and otherwise from a fresh UserInfo, so the call still works before
 * authentication is set up. The API version entry is always 4.
 */
package app.auth2;

import com.brabelia.horizonapp.core.services.infos.UserInfo;

import app.platform.ValueSource;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import net.brimeza.ServiceRegistry;

import util.ViewUtilsKt;

import java.util.Map;

public final class UserInfoProvider implements ValueSource {
    @Override
    public Map<String, Object> getValues() {
        ServiceRegistry registry = ServiceRegistry.instance;
        UserInfo userInfo = ((Map) registry.services).containsKey(registry.keyFor(AuthService.class)) ? registry.lookup(AuthService.class).getUserInfo() : new UserInfo();
        return MapsKt.mapOf(
                new Pair("MobileCompanyId", userInfo.getCompanyId()),
                new Pair("MobileEndUserListId", userInfo.getEndUserListId()),
                new Pair("MobileEndUserId", userInfo.getUserId()),
                new Pair("MobileUserName", userInfo.getUserName()),
                new Pair("MobileApiVersion", 4));
    }
}
