/*
 * Shows a headline image in a tile, loading it with Glide into a view inflated from the tile's
 * layout. bind clears the tile's children, inflates the layout, stores the binding, optionally
 * zeroes the image's side margins, then starts the load. setupSkeleton instead replaces the
 * children with a placeholder of height 200. setImage reads binding, so it must run only after
 * bind has set it.
 */
package app.headline

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brabelia.horizonapp.R
import com.brabelia.horizonapp.generated.headlines.HeadlineImageTileConfig
import databinding.UiHeadlineImageTileLayoutBinding
import com.bumptech.glide.Glide
import net.brimeza.AppContextHolder as PlatformLog

/**
 * Image tile for the headline category
 */
@SuppressLint("ViewConstructor")
class HeadlineImageTile(context: Context, tileId: String ): TileView(context, tileId){

	lateinit var binding: UiHeadlineImageTileLayoutBinding

	private fun setImage( url: String ) {
		// An empty url loads the broken-image drawable itself, fitted to center, and logs an error
		// only when PlatformLog reports initialized.
		val request = if ( url.isNotEmpty() ) {
			// Valid url - try to load from there.
			Glide.with( this )
				.load( url )
				.placeholder( R.drawable.image_broken_image )
		} else {
			// Image url is not valid
			val message = "Headline image url is not valid: $url"
			if ( PlatformLog.initialized ) {
				Log.e( "PlatformLib", "\u203c\ufe0f $message", null )
			}
			Glide.with( this )
				.load( R.drawable.image_broken_image )
				.placeholder( R.drawable.image_broken_image )
				.fitCenter()
		}

		request.into( binding.imgImageTile )
	}

	fun bind( value: String, config: HeadlineImageTileConfig ){
		// inflate attaches to this view, so clearing first keeps repeated bind calls from stacking
		// layouts.
		removeAllViews()
		val root = LayoutInflater.from( context ).inflate( R.layout.ui_headline_image_tile_layout, this )
		binding = UiHeadlineImageTileLayoutBinding.bind( root )

		// Handle the padding
		if ( !config.padding ) {
			with( binding.imgImageTile ) {
				val params = layoutParams as FrameLayout.LayoutParams
				params.marginStart = 0
				params.marginEnd = 0
			}
		}

		setImage( value )
	}

	/**
	 * Setup placeholder layout for the tile
	 */
	fun setupSkeleton( config: HeadlineImageTileConfig ) {
		removeAllViews()
		addSkeleton( 200, padding = config.padding )
	}
}
