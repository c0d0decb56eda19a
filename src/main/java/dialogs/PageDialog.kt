package dialogs

import androidx.fragment.app.FragmentManager
import app.dashboard.OnboardingDialogFragment
import app.platform.DevicePrefs
import app.util.getOnboardingMenuSwipe

/**
 * The dashboard screens' onboarding: they ask for it once a dashboard is set up (and the web view
 * a while after it shows), and it opens the drawer onboarding dialog the first time only, as the
 * ONBOARDING_MENU_SWIPE setting records. page is the onboarding page asked for; the app has one, 0.
 */
class PageDialog(val page: Int) {

    fun show(fragmentManager: FragmentManager) {
        val shown = getOnboardingMenuSwipe(DevicePrefs.instance)
        if (shown.value == true) return
        shown.value = true
        OnboardingDialogFragment().showDialog(fragmentManager)
    }
}
