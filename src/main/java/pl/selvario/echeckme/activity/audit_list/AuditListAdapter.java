/*
 * Array adapter that inflates audit_list_item for each StatisticsCollected, with ArrayAdapter's
 * default binding of the item's toString() text. It then applies a fixed pixel text size and
 * vertical padding of half that size.
 */
package pl.selvario.echeckme.activity.audit_list;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.StatisticsCollected;

public class AuditListAdapter extends ArrayAdapter<StatisticsCollected> {

    private final float textSize;

    public AuditListAdapter(Context context, List<StatisticsCollected> objects, float textSize) {
        super(context, R.layout.audit_list_item, objects);
        this.textSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the item layout's root to be a TextView, which this ArrayAdapter
        // constructor also demands.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // E.g. a text size of 30.78px gives 15px of padding above and below.
        int padding = (int) (textSize / 2.0f);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }
}
