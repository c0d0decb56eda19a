package app.ui.dropdown

/** One choice of a dropdown field: the id handed back when it is picked and the text shown. */
data class DropdownItem(val id: Int, val text: String)
