/*
 * An empty Fragment subclass that adds nothing to Fragment itself.
 */
package pl.selvario.echeckme.components.action_bar_multiple_surveys;

import android.app.Fragment;

public class MultipleActionBarView extends Fragment {

}
