package app.ui.views

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlanor.platform.ui.button.ImageButton
import com.fenlanor.platform.ui.button.LoadingButton
import com.fenlanor.platform.ui.dropdown.DropdownView
import com.fenlanor.platform.ui.inputs.TextFieldView

/** Views of layout frag_sso_select. */
class SsoSelectBinding(
    val root: LinearLayout,
    val btnBack: ImageButton,
    val btnConnect: LoadingButton,
    val drpServerSelect: DropdownView,
    val imageView5: ImageView,
    val layContainer: ConstraintLayout,
    val layNavBar: ConstraintLayout,
    val lblEnterDomain: TextView,
    val scrollView: ScrollView,
    val txtDomain: TextFieldView,
    val txtPortalId: TextFieldView
)
