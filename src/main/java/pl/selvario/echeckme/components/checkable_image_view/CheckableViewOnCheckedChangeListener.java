/*
 * Callback that checkable views call only when their checked state actually changes.
 */
package pl.selvario.echeckme.components.checkable_image_view;

import android.widget.Checkable;

public interface CheckableViewOnCheckedChangeListener {
    void onCheckedChanged(Checkable checkable, boolean checked);
}
