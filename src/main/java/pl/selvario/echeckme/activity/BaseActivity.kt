/*
 * Hosts fragments in one container and tracks them on the fragment back stack, using each
 * fragment's getSimpleName result as both its tag and its back stack entry name. switchContent
 * replaces the container content, while addContent stacks a new fragment and hides the one below.
 * Both work on the UI thread and then log the stack. onBackPressed pops entries only while more
 * than one remains and the flag set through isDisabledOnBackPressed is false.
 */
package pl.selvario.echeckme.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import pl.selvario.echeckme.utils.getSimpleName
import pl.selvario.echeckme.utils.showELog

open class BaseActivity : AbstractActivity() {

    private var disabledOnBackPressed: Boolean = false

    /**
     * A back stack entry is added only when no fragment with the same tag exists yet, so switching
     * to a fragment class that is already present replaces it without growing the stack.
     */
    protected fun switchContent(frameLayoutContainer: Int, fragment: Fragment) {
        runOnUiThread {

            try {
                val fragmentName = fragment.getSimpleName()
                val fragmentTransaction = supportFragmentManager.beginTransaction()

                if (supportFragmentManager.findFragmentByTag(fragmentName) == null) {
                    fragmentTransaction.addToBackStack(fragmentName)
                }

                fragmentTransaction.replace(frameLayoutContainer, fragment, fragmentName).commitAllowingStateLoss()
                showFragments(supportFragmentManager)
            } catch (ex: IllegalStateException) {
                // Only the exception's cause is logged; an exception with no cause is dropped
                // silently.
                ex.cause?.also { showELog(this, it) }
            }
        }
    }

    protected fun addContent(frameLayoutContainer: Int, fragment: Fragment) {
        runOnUiThread {
            val fragmentName = fragment.getSimpleName()
            val topFragment: Fragment? = getTopFragment(supportFragmentManager)

            val fragmentTransaction = supportFragmentManager.beginTransaction()

            topFragment?.also { fragmentTransaction.hide(it) }

            fragmentTransaction.add(frameLayoutContainer, fragment, fragmentName)
                    .addToBackStack(fragmentName)
                    .commitAllowingStateLoss()
            showFragments(supportFragmentManager)
        }
    }

    protected fun showFragments(manager: FragmentManager) {
        if (manager.backStackEntryCount > 0) {
            for (i in 0..manager.backStackEntryCount - 1) {
                val entry = manager.getBackStackEntryAt(i)
                showELog(this, "show fragments: $i: ${entry.name}")
            }
        }
    }

    /**
     * Returns null on an empty stack; otherwise it looks up the fragment whose tag equals the last
     * entry's name, which works because both content methods use the same name for tag and entry.
     */
    protected fun getTopFragment(manager: FragmentManager): Fragment? {
        return if (manager.backStackEntryCount > 0) {
            val entry = manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
            supportFragmentManager.findFragmentByTag(entry.name)
        } else null
    }

    // Pops everything above the two bottom back stack entries.
    protected fun clearFragmentStack() {
        runOnUiThread {
            while (supportFragmentManager.backStackEntryCount > 2) {
                // Immediate popping lowers backStackEntryCount before the next check; the
                // asynchronous popBackStack would leave the count unchanged and the loop would
                // never end.
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * super is not called, so back does nothing at the bottom entry or while disabled and never
     * closes the activity; with three entries one press leaves two.
     */
    override fun onBackPressed() {
        if (!disabledOnBackPressed && supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        }
    }

    protected fun isDisabledOnBackPressed(disabled: Boolean) {
        this.disabledOnBackPressed = disabled
    }
}
