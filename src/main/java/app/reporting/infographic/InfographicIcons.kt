/*
 * Builds the icon cells of an infographic tile. fillIcons creates each cell's views on the main
 * thread, binds them through IconLoadContinuation, and finally attaches them through
 * TileAttachContinuation. SvgDecoding adds the decoder that lets the Glide request produce an SVG
 * document.
 */
package app.reporting.infographic

import android.content.Context
import android.widget.FrameLayout
import android.widget.GridLayout
import app.clip.ClipImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.brabelia.horizonapp.generated.core.IconPrecision
import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicTileConfig
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.caverock.androidsvg.SVGParseException
import formatter.FormatterRegistry
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the grid with rows * columns icon cells, each a skeleton-tinted icon under a clipped,
 * coloured one, [squareWidth] pixels tall. The icon is loaded once through [request] on the
 * calling (IO) thread; the views are made on the main thread, and the cells are attached once all
 * are made. Icons before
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
    // Must run before the load below. Without this decoder, Glide has no path from the fetched
    // stream to SVG, and the load fails.
    SvgDecoding.register(context)
    val imageRef = Ref.ObjectRef<SVG>()
    // A failed load leaves the element null, and each cell then shows the placeholder icon.
    imageRef.element = try { request.submit().get() } catch (e: Exception) { null }

    // Example: 2 rows by 5 columns gives 10 cells, indexes 0 to 9, added to tiles in loop order.
    for (index in 0 until config.rows * config.columns) {
        // Each cell switches to Main on its own, so the IO work and the main thread interleave
        // between cells.
        withContext(Dispatchers.Main) {
            val cell = FrameLayout(context)
            val tinter = SVGImageView(context)
            val imageView = ClipImageView(context)
            imageView.clipPercent = when {
                // Example: with fullyFilledIcons 3, a partial fill and finalFillPercent 40, icons
                // 0 to 2 get 0 and show whole. Icon 3 gets 0.6, and icons 4 onward get 1. Without
                // EXACT precision or a partial fill, icon 3 gets 1 too.
                config.precision == IconPrecision.EXACT && hasPartialFill && index == fullyFilledIcons -> 1.0f - finalFillPercent / 100
                index < fullyFilledIcons -> 0f
                else -> 1f
            }
            // Columns share the grid's width evenly; each icon is squareWidth pixels tall and fits
            // its cell, centred.
            cell.layoutParams = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply { width = 0 }
            cell.addView(tinter, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, squareWidth))
            cell.addView(imageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, squareWidth))
            tiles.add(cell)
            // The continuation is invoked directly, so binding happens inside the same Main block
            // that created the views.
            @Suppress("UNCHECKED_CAST")
            val bind = IconLoadContinuation(imageRef, tinter, this@fillIcons, imageView, value, config, formatters, null) as suspend CoroutineScope.() -> Unit
            bind()
        }
    }
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.Main, TileAttachContinuation(this, null) as suspend CoroutineScope.() -> Unit)
}

/**
 * Lets Glide turn the fetched icon bytes into an AndroidSVG document, the type the infographic
 * request asks for. Registered once, on the first icon load.
 */
private object SvgDecoding : ResourceDecoder<InputStream, SVG> {
    /**
     * Read and set only inside the synchronized register, so concurrent first loads append the
     * decoder once.
     */
    private var registered = false

    @Synchronized
    fun register(context: Context) {
        if (!registered) {
            Glide.get(context).registry.append(InputStream::class.java, SVG::class.java, this)
            registered = true
        }
    }

    /**
     * Accepts every stream, so this decoder is tried for any InputStream to SVG load.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            return SimpleResource(SVG.getFromInputStream(source))
        } catch (e: SVGParseException) {
            // A parse error becomes an IOException, so Glide fails the load. submit().get() in
            // fillIcons then throws, and its catch yields null.
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
