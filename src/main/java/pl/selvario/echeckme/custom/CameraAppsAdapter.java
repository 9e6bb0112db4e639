/*
 * Lists camera apps as single-choice rows, each showing a name and a radio button, backed by an
 * ArrayAdapter. checkedIndex decides which row's button is on. Tapping a row or its button moves
 * that index, redraws the list, saves the item's package name as the default camera app in shared
 * preferences, and reports the position to the optional callback.
 */
package pl.selvario.echeckme.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class CameraAppsAdapter extends ArrayAdapter<CameraAppsAdapter.CameraAppsAdapterItem> {

    private final Context context;
    private final CameraAppsAdapterCallback callback;
    /**
     * Position of the checked row; a value outside the list leaves every button off.
     */
    private int checkedIndex;

    public CameraAppsAdapter(Context context, List<CameraAppsAdapterItem> items, int checkedIndex, CameraAppsAdapterCallback callback) {
        super(context, R.layout.camera_picker_item, items);
        this.context = context;
        this.callback = callback;
        this.checkedIndex = checkedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConstraintLayout cell;

        // A recycled row is reused as is, so its text, checked state and listeners are all reset
        // below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cell = (ConstraintLayout) inflater.inflate(R.layout.camera_picker_item, parent, false);
        } else {
            cell = (ConstraintLayout) convertView;
        }

        TextView tvAppName = cell.findViewById(R.id.tvAppName);
        final CameraAppsAdapterItem item = getItem(position);
        tvAppName.setText(item.getText());

        RadioButton rb = cell.findViewById(R.id.cameraPickerItemRadioButton);
        rb.setChecked(position == checkedIndex);

        // A fresh listener on each bind captures this row's position and item, so a recycled row
        // never acts for its old position.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIndex = position;
                // Redrawing turns off the button of the row that was checked before.
                notifyDataSetChanged();
                SharedPrefsUtils.saveDefaultCameraAppPackageName(context, item.getPackageName());
                if (callback != null) {
                    callback.onItemSelected(position);
                }
            }
        };

        // Both the radio button and the whole row select the item.
        rb.setOnClickListener(onClickListener);
        cell.setOnClickListener(onClickListener);

        return cell;
    }

    public static class CameraAppsAdapterItem {
        private CharSequence text;
        private String packageName;

        public CharSequence getText() {
            return text;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    public interface CameraAppsAdapterCallback {
        void onItemSelected(int position);
    }
}
