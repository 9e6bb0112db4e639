/*
 * Every position is shifted by one before it reaches the wrapped adapter, e.g. with three wrapped
 * items getCount is 4 and position 2 shows wrapped item 1. The wrapper holds no data of its own
 * and forwards observers, so changes in the wrapped adapter refresh the spinner.
 */
package pl.selvario.echeckme.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter with a first "nothing selected" row (position 0, item null), shown from
 * the given layout while no item is picked. Position i + 1 is item i of the wrapped adapter.
 */
public class NothingSelectedSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final SpinnerAdapter adapter;
    private final int nothingSelectedLayout;
    private final LayoutInflater layoutInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        this.adapter = adapter;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Callers reading the selection must expect null while position 0 is shown.
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1 : adapter.getItemId(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The placeholder is inflated fresh each time and convertView is ignored, since it may
            // be a row of the other kind.
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }
        // convertView is not passed on because it may be the inflated placeholder, which the
        // wrapped adapter could not bind.
        return adapter.getView(position - 1, null, parent);
    }

    /** The placeholder row has no entry in the drop-down list: an empty view stands in for it. */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return new View(parent.getContext());
        }
        return adapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public boolean isEnabled(int position) {
        // The placeholder can't be picked from the list, so once an item is chosen the user cannot
        // return to position 0 that way.
        return position != 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Must be false whenever some row is disabled, so that the list asks isEnabled for each
        // row.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
