package pl.selvario.echeckme.custom;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Simple container class which allows to perform single-choice logic.
 * Only one of the supplied views can be in selected state.
 */
public class SelectableGroup {

    private final SelectableGroupCallback callback;
    private List<View> selectables;

    /**
     * Constructor.
     *
     * @param callback   Callback which will be notified when selection has changed.
     * @param selectable Views to be added to this group.
     */
    public SelectableGroup(SelectableGroupCallback callback, View... selectable) {
        this.callback = callback;
        // Arrays.asList returns a fixed-size list backed by the array, so adding or removing views
        // throws.
        this.selectables = Arrays.asList(selectable);
        // Every view gets the same listener, replacing any click listener set on it earlier.
        for (int i = 0; i < this.selectables.size(); ++i) {
            this.selectables.get(i).setOnClickListener(onClickListener);
        }
    }

    /**
     * Returns currently selected item index.
     *
     * @return Index of the item or -1 if nothing is selected.
     */
    public int getSelectedIndex() {
        // Returns the first selected view. If several are selected, the lowest index wins.
        if (selectables != null) {
            for (int i = 0; i < selectables.size(); ++i) {
                if (selectables.get(i).isSelected()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Sets a specific item to be selected.
     * @param index Item which will be marked as selected.
     */
    public void setSelectedIndex(int index) {
        // This does not clear the other views and does not notify the callback. An index of -1 is
        // ignored, and any other index outside the list throws.
        if (index != -1) {
            selectables.get(index).setSelected(true);
        }
    }

    /**
     * A tap selects the tapped view and deselects all others. The callback fires even when the
     * tapped view was already selected.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < selectables.size(); ++i) {
                View selectable = selectables.get(i);
                if (selectable == v) {
                    selectable.setSelected(true);
                    callback.onItemSelected(i);
                } else {
                    selectable.setSelected(false);
                }
            }
        }
    };

    public interface SelectableGroupCallback {
       void onItemSelected(int index);
    }
}
