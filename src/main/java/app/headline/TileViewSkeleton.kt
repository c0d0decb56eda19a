package app.headline

import com.brabelia.horizonapp.generated.headlines.HeadlineTileAlignment

/**
 * TileView.addSkeleton as the Kotlin tiles call it: a bar [height] dp tall, [widthPiecesSum] dp
 * wide (full width when null), with 16dp side margins when [padding] is set.
 */
fun TileView.addSkeleton(
    height: Int,
    widthPiecesSum: Int? = null,
    padding: Boolean = true,
    align: HeadlineTileAlignment = HeadlineTileAlignment.LEFT,
    alternate: Boolean = false,
) = TileView.addSkeleton(this, height, widthPiecesSum, padding, align, alternate, 0, null)
