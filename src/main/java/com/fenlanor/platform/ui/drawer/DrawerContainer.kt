package com.fenlanor.platform.ui.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import app.platform.DeviceType
import app.ui.TouchInterceptLayout
import binding.ViewTriple
import com.brabelia.horizonapp.R
import com.google.android.material.navigation.NavigationView
import net.brimeza.ServiceRegistry
import androidx.viewbinding.ViewBindings.findChildViewById
import util.ViewListUtils.toIntDp

/**
 * Wraps drawer_container: the NavigationView becomes this layout's content view, and setup places
 * content inside that drawer, not the CoordinatorLayout that holds the pages.
 */
class DrawerContainer
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TouchInterceptLayout(context, attrs, 0) {

    private val binding = run {
        LayoutInflater.from(context).inflate(R.layout.drawer_container, this)
        val drawer = findChildViewById<NavigationView>(this, R.id.drawer)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.drawer))
        val layContent = findChildViewById<CoordinatorLayout>(this, R.id.layContent)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.layContent))
        ViewTriple(this, drawer, layContent)
    }

    init {
        setContentView(binding.second)
        // Tablets get a fixed 440dp drawer width; other devices keep the width from the layout.
        if (ServiceRegistry.uiService.deviceType == DeviceType.TABLET) {
            binding.second.updateLayoutParams<DrawerLayout.LayoutParams> {
                width = toIntDp(440)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pull the container past the right edge and keep the content inset by the same offset
        (layoutParams as? FrameLayout.LayoutParams)?.run {
            setMargins(0, 0, -DRAWER_OFFSET, 0)
            layoutParams = this
        }
        // The content margin is applied even when the parent's params are not FrameLayout params
        // and the negative margin was skipped.
        binding.third.updateLayoutParams<DrawerLayout.LayoutParams> {
            setMargins(0, 0, DRAWER_OFFSET, 0)
        }
    }

    /** Closes the start drawer; without animation it is closed at once. */
    fun close(animate: Boolean) = closeDrawer(GravityCompat.START, animate)

    // Each call adds another child; earlier content is not removed.
    fun setup(content: View) {
        binding.second.addView(content)
    }

    companion object {
        /**
         * Evaluated once, when the companion object is first used.
         */
        private val DRAWER_OFFSET = toIntDp(32)
    }
}
