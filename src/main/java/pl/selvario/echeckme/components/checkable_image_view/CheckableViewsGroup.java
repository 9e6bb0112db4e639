/*
 * Keeps a list of checkable views and makes all of them share one changeAlpha mode. The mode is
 * pushed to existing members when it changes and to each new member as it is added.
 */
package pl.selvario.echeckme.components.checkable_image_view;

import java.util.LinkedList;
import java.util.List;

public class CheckableViewsGroup implements ICheckableViewsGroup {

    private boolean changeAlpha;
    private List<ICheckableView> checkableViews = new LinkedList<>();

    public void setChangeAlpha(boolean changeAlpha) {
        // The loop runs only on a real change; setting the current value is a no-op.
        if (this.changeAlpha != changeAlpha) {
            this.changeAlpha = changeAlpha;
            for (int i = 0, size = checkableViews.size(); i < size; i++) {
                checkableViews.get(i).setChangeAlpha(changeAlpha);
            }
        }
    }

    @Override
    public void addCheckableView(ICheckableView checkableView) {
        // Duplicates are detected with contains, so re-adding a view does nothing. A new view is
        // given the group's current mode at once, so late additions match earlier ones.
        if (!checkableViews.contains(checkableView)) {
            checkableViews.add(checkableView);
            checkableView.setChangeAlpha(changeAlpha);
        }
    }

    /**
     * Returns the live list; views added through it are not given the group's mode.
     */
    public List<ICheckableView> getCheckableViews() {
        return checkableViews;
    }

}
