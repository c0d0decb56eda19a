package app.reporting.infographic

import android.widget.FrameLayout
import app.clip.ClipImageView
import com.bumptech.glide.RequestBuilder
import com.brabelia.horizonapp.generated.core.IconPrecision
import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicTileConfig
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import formatter.FormatterRegistry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.toIntDp

/**
 * Fills the grid with rows * columns icon cells, each a skeleton-tinted icon under a clipped,
 * coloured one. The icon is loaded once through [request] on the calling (IO) thread; the views are
 * made on the main thread, and the cells are attached once all are made. Icons before
 * [fullyFilledIcons] show whole; with EXACT precision the next one is clipped by the remainder.
 */
suspend fun InfographicGridLayout.fillIcons(
    request: RequestBuilder<SVG>,
    config: HeadlineInfographicTileConfig,
    fullyFilledIcons: Int,
    hasPartialFill: Boolean,
    finalFillPercent: Float,
    squareWidth: Int,
    value: Float,
    formatters: FormatterRegistry,
) {
    val imageRef = Ref.ObjectRef<SVG>()
    // A failed load leaves the element null, and each cell then shows the placeholder icon.
    imageRef.element = try { request.submit().get() } catch (e: Exception) { null }

    for (index in 0 until config.rows * config.columns) {
        withContext(Dispatchers.Main) {
            val cell = FrameLayout(context)
            val tinter = SVGImageView(context)
            val imageView = ClipImageView(context)
            imageView.clipPercent = when {
                config.precision == IconPrecision.EXACT && hasPartialFill && index == fullyFilledIcons -> 1.0f - finalFillPercent / 100
                index < fullyFilledIcons -> 0f
                else -> 1f
            }
            val size = squareWidth.toIntDp()
            cell.addView(tinter, FrameLayout.LayoutParams(size, size))
            cell.addView(imageView, FrameLayout.LayoutParams(size, size))
            tiles.add(cell)
            @Suppress("UNCHECKED_CAST")
            val bind = IconLoadContinuation(imageRef, tinter, this@fillIcons, imageView, value, config, formatters, null) as suspend CoroutineScope.() -> Unit
            bind()
        }
    }
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, TileAttachContinuation(this, null) as suspend CoroutineScope.() -> Unit)
}
