package pl.selvario.echeckme.fragment

/**
 * Minimum view contract: show a toast message and toggle a progress indicator.
 */
interface BaseView {
    fun showToast(message: String)
    fun isProgressBarVisible(isVisible: Boolean)
}
