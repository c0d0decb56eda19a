/*
 * Builds a headline widget as a vertical stack of tiles, one for each entry in the widget
 * definition's config list, and picks the tile type from the config's subclass. Configs and data
 * entries are matched by position: config i reads data entry i. populateContent builds the tiles
 * and keeps the value and infographic tiles in a map keyed by that index. onBound later looks
 * those tiles up by index and refreshes their text, color and clip fraction in place without
 * rebuilding them. showSkeleton builds fixed-height placeholder tiles that need no data and leaves
 * the map untouched.
 */
package app.headlines

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.api.ApiUrls
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.core.IconPrecision
import com.brabelia.horizonapp.generated.headlines.HeadlineButtonTileConfig
import com.brabelia.horizonapp.generated.headlines.HeadlineImageTileConfig
import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicTileConfig
import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicType
import com.brabelia.horizonapp.generated.headlines.HeadlineMarkdownTileConfig
import com.brabelia.horizonapp.generated.headlines.HeadlineTextTileConfig
import com.brabelia.horizonapp.generated.headlines.HeadlineTileFontStyle
import com.brabelia.horizonapp.generated.headlines.HeadlineValueTileConfig
import com.brabelia.horizonapp.generated.headlines.HeadlineWidgetCdl
import com.facebook.shimmer.ShimmerFrameLayout
import com.fenlanor.platform.core.services.UiService
import app.ui.views.WidgetHost
import app.data2.Holder
import formatter.FormatterRegistry
import app.headline.ButtonTile
import app.headline.ChartTile
import app.headline.HeadlineImageTile
import app.headline.ListTile
import app.headline.MarkdownTile
import app.headline.TileView
import app.headline.ValueTile
import app.reporting.infographic.InfographicGridLayout
import app.reporting.infographic.PercentTileLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.platform2.PlatformInfo
import net.brimeza.ServiceRegistry
import app.clip.ClipImageView as ClipSVGImageView
import app.bar.BarColors.applyTextColor
import app.headline.addSkeleton
import app.reporting.infographic.fillIcons
import util.findChildView
import util.toIntDp
import app.ui.fragments.MultiStateHolder
import app.dashboard.widget.BaseWidgetComponent

class HeadlineWidgetView(host: WidgetHost) : BaseWidgetComponent<HeadlineWidgetCdl, HeadlineWidget>(host) {

    /**
     * Holds the inflated headline layout. Its extra view is the LinearLayout that every tile is
     * appended to. Both populateContent and showSkeleton reassign it, so it always refers to
     * whichever layout was inflated last.
     */
    lateinit var binding: Holder
    /**
     * Maps a config index to its built tile. Only value and infographic tiles are stored, because
     * onBound only refreshes those two kinds. onBound reads this map, so it only finds tiles that
     * a populateContent call has stored.
     */
    lateinit var tiles: MutableMap<Int, TileView>

    override fun populateContent(container: FrameLayout) {
        // The layout is inflated and attached to the container before the data check, so an empty
        // widget still gets its frame.
        binding = Holder.inflateHeadline(LayoutInflater.from(itemContext()), container, true)

        // The map is replaced on every build, so onBound never refreshes tiles from an earlier
        // inflation.
        tiles = mutableMapOf()

        // Without a data set no tiles are built and the map stays empty.
        val data = widgetState.data?.dataSet ?: return
        val layoutContainer = binding.extra as LinearLayout

        // If an index has no data entry, or the entry has a null value, that config is skipped and
        // no tile is added. Later configs keep their own indexes, so the tiles stay aligned with
        // their data.
        widgetDefinition.configs.forEachIndexed { index, config ->
            val value = data.getOrNull(index)?.value ?: return@forEachIndexed

            val tile = when (config) {
                is HeadlineButtonTileConfig -> {
                    // The tile's default children are removed and replaced with the button layout,
                    // which contains both the contained button and the text button.
                    ButtonTile(itemContext(), config.configId).apply {
                        removeAllViews()
                        LayoutInflater.from(context).inflate(R.layout.ui_headline_button_tile_layout, this)

                        // findChildView can return null. The exception message names the missing
                        // resource so a broken layout is easy to identify.
                        val btnContained = findChildView<Button>(this, R.id.btnContained)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.btnContained)))
                        val btnText = findChildView<Button>(this, R.id.btnText)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.btnText)))

                        // The three views are wrapped by position: second is the contained button
                        // and third is the text button. The style switch below picks one of them
                        // by that position.
                        binding = MultiStateHolder(
                            this,
                            btnContained,
                            btnText,
                        )

                        // Use the view according to style
                        val button = when (config.style) {
                            // The LINK, PRIMARY_INVERT and SECONDARY styles use the text button,
                            // and every other style uses the contained button. The button that is
                            // not used is hidden and its click listener is cleared, so it cannot
                            // react to taps.
                            HeadlineTileFontStyle.LINK, HeadlineTileFontStyle.PRIMARY_INVERT, HeadlineTileFontStyle.SECONDARY -> {
                                (binding.second as View).visibility = View.GONE
                                (binding.second as View).setOnClickListener(null)

                                binding.third as Button
                            }
                            else -> {
                                (binding.third as View).visibility = View.GONE
                                (binding.third as View).setOnClickListener(null)

                                binding.second as Button
                            }
                        }

                        bindButton(button, value, config)

                        text = config.navigateTo
                    }
                }
                is HeadlineImageTileConfig -> {
                    HeadlineImageTile(itemContext(), config.configId).apply { bind(value, config) }
                }
                is HeadlineMarkdownTileConfig -> {
                    MarkdownTile(itemContext(), config.configId).apply { setup(value) }
                }
                is HeadlineTextTileConfig -> {
                    // Text tile: the config's fontSize goes through TextView.textSize, which
                    // treats the number as sp. The raw data string is shown unformatted.
                    ListTile(itemContext(), config.configId).apply {
                        removeAllViews()
                        binding = Holder.inflateHeadlineTile(LayoutInflater.from(context), this)

                        (binding.extra as TextView).textSize = config.fontSize.toFloat()

                        (binding.extra as TextView).text = value
                    }
                }
                is HeadlineValueTileConfig -> {
                    // The formatters are read once per tile, before the apply block, and passed to
                    // bindValue.
                    val formatters = dashboardState.formatters

                    ValueTile(itemContext(), config.configId).apply {
                        removeAllViews()
                        // The raw value is set first, and bindValue then applies the config and
                        // formatters to it. The tile is stored so that onBound can call bindValue
                        // again with fresh data.
                        binding = Holder.inflateHeadlineTile(LayoutInflater.from(context), this)

                        (binding.extra as TextView).textSize = config.fontSize.toFloat()

                        (binding.extra as TextView).text = value

                        bindValue(value, config, formatters)
                    }.also {
                        tiles[index] = it
                    }
                }
                is HeadlineInfographicTileConfig -> {
                    // Indexing directly is safe here because the getOrNull check above has already
                    // confirmed that this index exists.
                    val chartData = data[index]

                    val formatters = dashboardState.formatters

                    ChartTile(itemContext(), config.configId).apply {
                        removeAllViews()

                        // This float shadows the outer string value. A non-numeric string becomes
                        // 0, and the number is only used for color resolution.
                        val value = chartData.value.toFloatOrNull() ?: 0f

                        // LAY OUT THE ICONS
                        if (config.subType == HeadlineInfographicType.ICON) {
                            // Both values default to zero when the entry has no infographic data,
                            // and the grid then has no filled icons.
                            val finalFillPercent = (chartData.infographicValue?.finalIconFillPercentage ?: 0.0).toFloat()
                            val fullyFilledIcons = chartData.infographicValue?.fullyFilledIcons ?: 0

                            val grid = InfographicGridLayout(context)
                            iconView = grid

                            grid.rowCount = config.rows
                            grid.columnCount = config.columns

                            val urlFactory = ApiUrls(PlatformInfo())
                            val request = Glide.with(grid.context)
                                .`as`(SVG::class.java)
                                .load(urlFactory.getSvg(config.icon))

                            val hasPartialFill = finalFillPercent > 0.0
                            // Integer division, for example 450 / 4 rows = 112. A rows value of
                            // zero throws ArithmeticException here.
                            val squareWidth = 450 / config.rows

                            val scope: UiService.UiLifecycleScope = ServiceRegistry.uiService.scope
                            // fillIcons runs on the IO dispatcher inside the UI service's scope.
                            // The grid is given layout params and attached right below without
                            // waiting for the launched work to finish.
                            scope.launch(Dispatchers.IO) {
                                grid.fillIcons(
                                    request,
                                    config,
                                    fullyFilledIcons,
                                    hasPartialFill,
                                    finalFillPercent,
                                    squareWidth,
                                    value,
                                    formatters,
                                )
                            }

                            // Full width with 16dp margins on the start, end and bottom. The
                            // height wraps whatever fillIcons places in the grid.
                            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                                marginStart = 16.toIntDp()
                                marginEnd = 16.toIntDp()
                                bottomMargin = 16.toIntDp()
                            }

                            iconView.layoutParams = lp

                            addView(iconView)
                        }
                        // LAY OUT THE PERCENT TILE
                        else {
                            // Percent tile: the infographic displayValue takes precedence over the
                            // raw value. A non-numeric result shows as 0.
                            val finalTileValue = chartData.infographicValue?.displayValue ?: chartData.value

                            val percent = finalTileValue.toFloatOrNull() ?: 0f

                            val percentView = PercentTileLayout(context)
                            numericView = percentView

                            // The color comes from the config's colorFormat, applied to the raw
                            // value over the range 0 to max. The fixed hex color is passed as the
                            // fallback.
                            val color = formatters.resolveColor(
                                config.colorFormat,
                                value,
                                config.max.toFloat(),
                                0f,
                                parseRgba("#7DCEFF"),
                            )

                            val percentText = percentView.buildPercentText(percent.toInt())

                            percentView.clipTextView.apply {
                                id = View.generateViewId()
                                typeface = ResourcesCompat.getFont(percentView.context, R.font.montserrat)
                                gravity = Gravity.CENTER_HORIZONTAL
                                // The clip is the unfilled share of the text. For example, 75
                                // percent gives 1 - 0.75 = 0.25.
                                clipPercent = 1 - percent / 100f
                                setTextColor(color)
                                textSize = percentView.textSize
                                includeFontPadding = false
                                setText(percentText, TextView.BufferType.SPANNABLE)
                            }

                            percentView.trackTextView.apply {
                                id = View.generateViewId()
                                typeface = ResourcesCompat.getFont(percentView.context, R.font.montserrat)
                                gravity = Gravity.CENTER_HORIZONTAL
                                // The track copy shows the same spannable text in the skeleton
                                // color, beneath the clipped colored copy.
                                applyTextColor(R.color.ds_skeleton1, this)
                                textSize = percentView.textSize
                                includeFontPadding = false
                                setText(percentText, TextView.BufferType.SPANNABLE)
                            }

                            // A width of 0 with start and end both tied to the parent stretches
                            // the view between them. Both text views get identical constraints and
                            // height, so they overlap exactly.
                            val clipParams = ConstraintLayout.LayoutParams(0, percentView.clipTextView.textViewHeight).apply {
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                            val trackParams = ConstraintLayout.LayoutParams(0, percentView.clipTextView.textViewHeight).apply {
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            }

                            percentView.clipTextView.layoutParams = clipParams
                            percentView.trackTextView.layoutParams = trackParams

                            // The track text sits below the clipped, colored text
                            percentView.addView(percentView.trackTextView)
                            percentView.addView(percentView.clipTextView)

                            // The height is the measured text height plus 8dp, with the same 16dp
                            // side and bottom margins as the icon grid.
                            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, numericView.getTextHeight().toInt() + 8.toIntDp()).apply {
                                marginStart = 16.toIntDp()
                                marginEnd = 16.toIntDp()
                                bottomMargin = 16.toIntDp()
                            }

                            numericView.layoutParams = lp

                            addView(numericView)
                        }
                    }.also {
                        tiles[index] = it
                    }
                }
                else -> return@forEachIndexed
            }

            // Tiles are appended in config order. Skipped configs leave no gap.
            layoutContainer.addView(tile)
        }
    }

    /**
     * Refreshes the stored value and infographic tiles from the current data set. It only changes
     * text, colors and clip fractions, never layout or the number of children.
     */
    override fun onBound() {
        val data = widgetState.data?.dataSet ?: return

        widgetDefinition.configs.forEachIndexed { index, config ->
            when (config) {
                is HeadlineValueTileConfig -> {
                    val tile = tiles[index]

                    // The type check also covers a missing map entry: configs that were skipped
                    // during populateContent have no stored tile and are ignored here.
                    if (tile is ValueTile) {
                        val chartData = data.getOrNull(index)

                        chartData?.let {
                            tile.bindValue(it.value, config, dashboardState.formatters)
                        }
                    }
                }
                is HeadlineInfographicTileConfig -> {
                    val tile = tiles[index]

                    if (tile is ChartTile) {
                        val chartData = data.getOrNull(index)

                        chartData?.let {
                            val formatters = dashboardState.formatters

                            val value = it.value.toFloatOrNull() ?: 0f

                            if (config.subType == HeadlineInfographicType.ICON) {
                                val finalFillPercent = (it.infographicValue?.finalIconFillPercentage ?: 0.0).toFloat()
                                val fullyFilledIcons = it.infographicValue?.fullyFilledIcons ?: 0

                                val iconView = tile.iconView
                                val hasPartialFill = finalFillPercent > 0.0

                                // Each icon cell's child at index 1 is cast to the clip image
                                // view, so this relies on the cell layout that fillIcons builds.
                                iconView.tiles.forEachIndexed { inner, child ->
                                    val clipImageView = child.getChildAt(1) as ClipSVGImageView

                                    val isActive = inner < fullyFilledIcons

                                    val filledMod = if (isActive) 1f else 0f

                                    // Example: with 3 fully filled icons, a fill of 40 and EXACT
                                    // precision, icons 0 to 2 get clip 0, icon 3 gets 1 - 0.4 =
                                    // 0.6, and the remaining icons get clip 1. With any other
                                    // precision, icon 3 also gets clip 1.
                                    if (config.precision == IconPrecision.EXACT && hasPartialFill && inner == fullyFilledIcons) {
                                        clipImageView.clipPercent = 1.0f - finalFillPercent / 100
                                    } else {
                                        clipImageView.clipPercent = 1.0f - filledMod
                                    }

                                    // The color uses the same value, config and formatters for
                                    // every icon, so each icon receives the same style.
                                    val color = iconView.buildColorStyle(value, config, formatters)

                                    clipImageView.setCSS(color)
                                    // Changing the clip and CSS does not trigger a redraw by
                                    // itself, so each image view is invalidated explicitly.
                                    clipImageView.invalidate()
                                }
                            } else {
                                val finalTileValue = it.infographicValue?.displayValue ?: it.value

                                val percent = finalTileValue.toFloatOrNull() ?: 0f

                                val chartView = tile.numericView

                                val color = formatters.resolveColor(
                                    config.colorFormat,
                                    value,
                                    config.max.toFloat(),
                                    0f,
                                    parseRgba("#7DCEFF"),
                                )

                                val percentText = chartView.buildPercentText(percent.toInt())

                                // Only the existing text views are updated here. The tile keeps
                                // the height it was laid out with in populateContent.
                                chartView.clipTextView.clipPercent = 1 - percent / 100f
                                chartView.clipTextView.setTextColor(color)
                                chartView.clipTextView.setText(percentText, TextView.BufferType.SPANNABLE)
                                chartView.trackTextView.setText(percentText, TextView.BufferType.SPANNABLE)
                                chartView.clipTextView.invalidate()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one placeholder tile per config, with no data required. Markdown and text tiles are
     * 68 high, value tiles 48 with a width sum of 172, and infographic tiles 200. Unknown config
     * types are skipped, and the tiles map is not touched.
     */
    override fun showSkeleton(container: ShimmerFrameLayout) {
        binding = Holder.inflateHeadline(LayoutInflater.from(itemContext()), container, true)

        widgetDefinition.configs.forEach { config ->
            val tile = when (config) {
                is HeadlineButtonTileConfig -> {
                    ButtonTile(itemContext(), config.configId).apply { setupSkeleton(config) }
                }
                is HeadlineImageTileConfig -> {
                    HeadlineImageTile(itemContext(), config.configId).apply { setupSkeleton(config) }
                }
                is HeadlineMarkdownTileConfig -> {
                    MarkdownTile(itemContext(), config.configId).apply {
                        removeAllViews()
                        addSkeleton(68)
                    }
                }
                is HeadlineTextTileConfig -> {
                    ListTile(itemContext(), config.configId).apply {
                        removeAllViews()
                        addSkeleton(68)
                    }
                }
                is HeadlineValueTileConfig -> {
                    ValueTile(itemContext(), config.configId).apply {
                        removeAllViews()
                        addSkeleton(height = 48, widthPiecesSum = 172)
                    }
                }
                is HeadlineInfographicTileConfig -> {
                    ChartTile(itemContext(), config.configId).apply {
                        removeAllViews()
                        addSkeleton(200)
                    }
                }
                else -> return@forEach
            }

            (binding.extra as LinearLayout).addView(tile)
        }
    }

    // Parses a #RRGGBB or #RRGGBBAA color, falling back to black
    private fun parseRgba(rgba: String): Int {
        // Any parsing failure falls through to the catch block below instead of propagating.
        return try {
            if (rgba.isNotEmpty()) {
                var color = rgba.trim()
                // Color.parseColor expects the alpha first (#AARRGGBB)
                if (color.length == 9) {
                    // The trailing alpha pair is moved to the front, for example #11223344 becomes
                    // #44112233. Strings of any other length are passed through unchanged.
                    color = "#" + color[7] + color[8] + color.substring(1, 7)
                }
                Color.parseColor(color)
            } else {
                Color.BLACK
            }
        } catch (e: Exception) {
            // Color.parseColor throws IllegalArgumentException for unknown color strings, and that
            // exception lands here.
            Color.BLACK
        }
    }

}
