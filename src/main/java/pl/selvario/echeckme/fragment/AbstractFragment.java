/*
 * Empty abstract base over the AndroidX Fragment, adding no behaviour or state.
 */
package pl.selvario.echeckme.fragment;

import androidx.fragment.app.Fragment;

public abstract class AbstractFragment extends Fragment {
}
