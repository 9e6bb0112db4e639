/*
 * Shows a dialog where the user picks which installed app handles image capture and toggles three
 * related camera preferences. onCreateDialog asks the package manager for ACTION_IMAGE_CAPTURE
 * handlers and turns them into adapter rows. The rows are headed by a default entry with a null
 * package, and the saved package is preselected. The adapter reports row choices through
 * onItemSelected, which adjusts the confirmation-screen and front-flash check boxes. Their
 * listeners write each change to SharedPrefsUtils at once, and both buttons simply close the
 * dialog. If no capture handler is found, a plain error dialog with one button is returned
 * instead.
 */
package pl.selvario.echeckme.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.custom.CameraAppsAdapter;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;

public class DefaultCameraPickerDialog extends DialogFragment implements CameraAppsAdapter.CameraAppsAdapterCallback {

	private static final String TAG = DefaultCameraPickerDialog.class.getSimpleName();

	private AlertDialog alertDialog;

	private CheckBox checkBoxConfirmationScreen;
	private CheckBox checkBoxBackCamera;
	private CheckBox checkBoxFrontFlash;

	private Button btCancel;
	private Button btConfirm;

	private static DefaultCameraPickerDialog newInstance() {
		return new DefaultCameraPickerDialog();
	}

	public static void showDefaultCameraPickerDialog(FragmentManager fragmentManager) {
		DefaultCameraPickerDialog defaultCameraPickerDialog = newInstance();
		defaultCameraPickerDialog.show(fragmentManager, TAG);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// This can be null when there is no activity or package manager. Utils.isNotEmpty decides
		// between the picker and the error dialog.
		final List<ResolveInfo> list = getCameraApplications();

		if (Utils.isNotEmpty(list)) {

			List<CameraAppsAdapter.CameraAppsAdapterItem> adapterItems = getAdapterItems(list);
			// This is an index into adapterItems, not into list. Row 0 is the default entry, so
			// query result i sits at row i+1 only when no result was skipped. A null saved package
			// maps to row 0, and a saved package that matches no row gives -1.
			int checkedIndex = findAdapterItemByPackageName(adapterItems, SharedPrefsUtils.readDefaultCameraAppPackageName(getActivity()));

			ConstraintLayout view = (ConstraintLayout) View.inflate(getActivity(), R.layout.default_camera_picker_dialog, null);

			// Relies on the ListView being the first child of the layout's root.
			ListView listView = (ListView) view.getChildAt(0);
			listView.setAdapter(new CameraAppsAdapter(getActivity(), adapterItems, checkedIndex, this));
			listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_view_separator_color)));
			listView.setDividerHeight(1);

			btCancel = (Button) view.getViewById(R.id.btCancel);
			btConfirm = (Button) view.getViewById(R.id.btConfirm);

			btCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});

			btConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});

			checkBoxConfirmationScreen = view.findViewById(R.id.checkBoxConfirmationScreen);
			// The listener is attached before setChecked, so restoring the saved value fires it
			// only when the value differs from the current state. It then writes back the same
			// stored value.
			checkBoxConfirmationScreen.setOnCheckedChangeListener(onCheckedChangeListener);
			checkBoxConfirmationScreen.setChecked(SharedPrefsUtils.readShowsConfirmationDialog(getActivity()));

			checkBoxBackCamera = view.findViewById(R.id.checkBoxBackCamera);
			// Without a back camera the box is hidden and gets no listener, so its preference is
			// never written here.
			if (SystemUtils.hasBackCamera()) {
				checkBoxBackCamera.setOnCheckedChangeListener(checkBoxBackCameraOnCheckedChangeListener);
				checkBoxBackCamera.setChecked(SharedPrefsUtils.readBackCamera(getActivity()));
			} else {
				checkBoxBackCamera.setVisibility(View.GONE);
			}

			checkBoxFrontFlash = view.findViewById(R.id.checkBoxFrontFlash);
			// Hiding this box does not stop onItemSelected below from setting it and attaching its
			// listener.
			if (SystemUtils.hasFrontCamera()) {
				checkBoxFrontFlash.setOnCheckedChangeListener(checkBoxFrontFlashOnCheckedChangeListener);
				checkBoxFrontFlash.setChecked(SharedPrefsUtils.readShowFrontFlashAutomatically(getActivity()));
			} else {
				checkBoxFrontFlash.setVisibility(View.GONE);
			}

			// This must run after all three check boxes are looked up, because onItemSelected uses
			// them. With -1 no row is applied, and the boxes keep their saved values.
			if (checkedIndex != -1) {
				onItemSelected(checkedIndex);
			}

			if (SystemUtils.isISeeArchos()) {
				view.setBackgroundColor(Color.WHITE);
			}

			// Stored in the field before any click can happen, since both button listeners above
			// cancel through it.
			alertDialog = new AlertDialog.Builder(getActivity(), R.style.CameraPickerDialog)
					.setTitle(R.string.choose_default_camera_title)
					.setMessage(R.string.choose_default_camera)
					.create();
			// Zero spacing on every side lets the custom layout fill the dialog's content area.
			alertDialog.setView(view, 0, 0, 0, 0);

			return alertDialog;
		} else {
			return new AlertDialog.Builder(getActivity()).setTitle(R.string.choose_default_camera_error)
											 .setMessage(R.string.choose_default_camera_no_applications)
											 .setPositiveButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {

												 @Override
												 public void onClick(DialogInterface dialog, int which) {
													 dismiss();
												 }
											 })
											 .create();
		}
	}

	/**
	 * Returns the row whose package equals packageName. A null name gives 0 (the default entry,
	 * even when the list is empty), and a name matching nothing gives -1. Example: a saved name
	 * equal to row 2's package returns 2.
	 */
	private int findAdapterItemByPackageName(List<CameraAppsAdapter.CameraAppsAdapterItem> adapterItems, String packageName) {
		if (packageName != null) {
			for (int i = 0, length = adapterItems.size(); i < length; i++) {
				if (packageName.equals(adapterItems.get(i).getPackageName())) {
					return i;
				}
			}
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Builds the rows: first a default entry with a null package and the default label, then one
	 * row per query result labelled with its application label. Results lacking activityInfo or
	 * applicationInfo are logged and skipped, so there can be fewer rows than results plus one.
	 * Without a package manager it returns an empty list with no default entry.
	 */
	private List<CameraAppsAdapter.CameraAppsAdapterItem> getAdapterItems(List<ResolveInfo> apps) {

		PackageManager manager = getActivity().getPackageManager();

		List<CameraAppsAdapter.CameraAppsAdapterItem> result;

		if (manager != null) {

			int size = apps.size();

			// Capacity size + 1 leaves room for the default entry.
			result = new ArrayList<>(size + 1);

			CameraAppsAdapter.CameraAppsAdapterItem adapterItem = new CameraAppsAdapter.CameraAppsAdapterItem();
			adapterItem.setPackageName(null);
			adapterItem.setText(getResources().getText(R.string.choose_default_camera_default));
			result.add(adapterItem);

			for (int i = 0; i < size; i++) {

				adapterItem = new CameraAppsAdapter.CameraAppsAdapterItem();

				ResolveInfo resolveInfo = apps.get(i);
				ActivityInfo info = resolveInfo.activityInfo;

				if (info != null) {

					ApplicationInfo applicationInfo = info.applicationInfo;

					if (applicationInfo != null) {
						adapterItem.setPackageName(applicationInfo.packageName);
						adapterItem.setText(applicationInfo.loadLabel(manager));
						result.add(adapterItem);
					} else {
						Log.e(TAG, "getAdapterItems, applicationInfo == null!");
					}

				} else {
					Log.e(TAG, "getAdapterItems, activityInfo == null!");
				}
			}
		} else {
			Log.e(TAG, "getAdapterItems, packageManager == null!");
			result = Collections.emptyList();
		}

		return result;
	}

	/**
	 * Returns every activity that answers ACTION_IMAGE_CAPTURE, queried with flags 0, or null when
	 * there is no activity or package manager.
	 */
	private List<ResolveInfo> getCameraApplications() {

		List<ResolveInfo> list = null;

		FragmentActivity activity = getActivity();

		if (activity != null) {

			PackageManager manager = activity.getPackageManager();

			if (manager != null) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				list = manager.queryIntentActivities(intent, 0);
			}

		}

		return list;
	}

	/**
	 * Called for the preselected row and by the adapter on each choice. Every setChecked here is
	 * wrapped by detaching and reattaching the listener, so the box changes on screen without a
	 * preference being saved.
	 */
	@Override
	public void onItemSelected(int position) {
		// For row 0, the default entry, confirmation is forced on and locked, but its stored value
		// is not overwritten. Front flash shows its saved value and stays editable.
		if (position == 0) {
			checkBoxConfirmationScreen.setOnCheckedChangeListener(null);
			checkBoxConfirmationScreen.setChecked(true);
			checkBoxConfirmationScreen.setOnCheckedChangeListener(onCheckedChangeListener);
			checkBoxConfirmationScreen.setEnabled(false);

			checkBoxFrontFlash.setOnCheckedChangeListener(null);
			checkBoxFrontFlash.setChecked(SharedPrefsUtils.readShowFrontFlashAutomatically(getActivity()));
			checkBoxFrontFlash.setOnCheckedChangeListener(checkBoxFrontFlashOnCheckedChangeListener);
			checkBoxFrontFlash.setEnabled(true);
		} else {
			// Unlocks and restores the confirmation box only when coming from row 0, so moving
			// between two apps keeps what the user ticked.
			if (!checkBoxConfirmationScreen.isEnabled()) {
				checkBoxConfirmationScreen.setOnCheckedChangeListener(null);
				checkBoxConfirmationScreen.setChecked(SharedPrefsUtils.readShowsConfirmationDialog(getActivity()));
				checkBoxConfirmationScreen.setOnCheckedChangeListener(onCheckedChangeListener);
				checkBoxConfirmationScreen.setEnabled(true);
			}

			// For a chosen app, front flash is shown off and locked. The listener is detached at
			// that point, so the stored value is kept for when row 0 is picked again.
			checkBoxFrontFlash.setOnCheckedChangeListener(null);
			checkBoxFrontFlash.setChecked(false);
			checkBoxFrontFlash.setOnCheckedChangeListener(checkBoxFrontFlashOnCheckedChangeListener);
			checkBoxFrontFlash.setEnabled(false);
		}
	}

	/**
	 * Each of the three listeners saves its box's state immediately, using the hosting activity as
	 * context.
	 */
	private CompoundButton.OnCheckedChangeListener checkBoxFrontFlashOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			SharedPrefsUtils.saveShowFrontFlashAutomatically(getActivity(), isChecked);
		}
	};

	private CompoundButton.OnCheckedChangeListener checkBoxBackCameraOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			SharedPrefsUtils.saveBackCamera(getActivity(), isChecked);
		}
	};

	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			SharedPrefsUtils.saveShowsConfirmationDialog(getActivity(), isChecked);
		}
	};
}
