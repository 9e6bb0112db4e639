/*
 * Contract for a group that collects checkable views and sets one alpha mode on all of them.
 */
package pl.selvario.echeckme.components.checkable_image_view;

import java.util.List;

public interface ICheckableViewsGroup {
    void setChangeAlpha(boolean changeAlpha);

    void addCheckableView(ICheckableView checkableView);

    List<ICheckableView> getCheckableViews();
}
