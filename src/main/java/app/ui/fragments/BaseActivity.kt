package app.ui.fragments

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's activity base: MainActivity extends it and UiService starts pickers and shares files
 * from it.
 */
open class BaseActivity : AppCompatActivity()
