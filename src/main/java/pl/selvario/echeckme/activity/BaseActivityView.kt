/*
 * View contract for placing fragments in the screen and toggling a progress bar.
 */
package pl.selvario.echeckme.activity

import androidx.fragment.app.Fragment

interface BaseActivityView {

    fun switchContent(fragment: Fragment)

    fun addContent(fragment: Fragment)

    fun changeProgressBarVisibility(isVisible: Boolean)

}
