/*
 * Extension on HomeFragment that runs the logout task and shows a login-expired warning banner
 * only when loginExpired is true. It then replaces the screen with a new ServerSelectFragment;
 * with no switcher set, no screen change happens.
 */
package dashboard

import app.banner.BannerMessage
import app.ui2.FragmentTreeCleaner
import com.brabelia.horizonapp.R
import net.brimeza.ServiceRegistry
import ui.banner.MessageType
import util.ChartUtilsKt
import app.dashboard.tasks.LogoutCoroutine

internal suspend fun HomeFragment.logout(loginExpired: Boolean) {
    LogoutCoroutine().run()

    if(loginExpired) {
        val errorDetails = BannerMessage(MessageType.WARNING, ChartUtilsKt.wrapIndex(R.string.banner_warning_login_expired).getString2(), null)
        ServiceRegistry.accountService.show(errorDetails)
    }

    val serverSelectFragment = ServerSelectFragment()
    FragmentTreeCleaner.switcher?.replaceFragment(serverSelectFragment, false, true)
}
