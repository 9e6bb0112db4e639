/*
 * A Checkable answer view that supports an alpha mode and a checked-change listener.
 */
package pl.selvario.echeckme.components.checkable_image_view;

import android.widget.Checkable;

public interface ICheckableView extends Checkable {
    void setChangeAlpha(boolean changeAlpha);
    void setOnCheckedChangeListener(CheckableViewOnCheckedChangeListener checkedChangeListener);
}
