/*
 * Shows an image from the app's private files directory in a borderless dialog at a fixed size in
 * pixels. The file name and size travel in the arguments and are read again in every onCreate, so
 * a recreated dialog shows the same image. Names that StringUtils.isGif accepts are played as
 * animated drawables, and other files are loaded as static images through AQuery. A tap on the
 * image or outside it closes the dialog.
 */
package pl.selvario.echeckme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;

public class ImageDialog extends DialogFragment {

	private static final String TAG = ImageDialog.class.getSimpleName();

	private static final String KEY_IMAGE = "KEY_IMAGE";
	private static final String KEY_WIDTH = "KEY_WIDTH";
	private static final String KEY_HEIGHT = "KEY_HEIGHT";

	private String image;
	private int width;
	private int height;

	private ImageView ivPhoto;

	private static ImageDialog newInstance(String image, int width, int height) {
		ImageDialog dialog = new ImageDialog();
		Bundle args = new Bundle();
		args.putString(KEY_IMAGE, image);
		args.putInt(KEY_WIDTH, width);
		args.putInt(KEY_HEIGHT, height);
		dialog.setArguments(args);
		return dialog;
	}

	public static void showImageDialog(FragmentManager fragmentManager, String image, int width, int height) {
		ImageDialog dialog = newInstance(image, width, height);
		dialog.show(fragmentManager, TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		image = getArguments().getString(KEY_IMAGE);
		width = getArguments().getInt(KEY_WIDTH);
		height = getArguments().getInt(KEY_HEIGHT);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Dialog alertDialog = new Dialog(getActivity());
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setCanceledOnTouchOutside(true);

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_image, null);
		alertDialog.setContentView(view);

		ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
		// Width and height are pixels applied as LinearLayout params, which assumes ivPhoto's
		// parent in dialog_image is a LinearLayout. For example, 600 and 400 give a 600 by 400 px
		// view whatever the image's own size.
		ivPhoto.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		ivPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});


		// Resolves to filesDir/image. A missing file leaves the view empty, but the dialog still
		// opens.
		File file =  new File(getActivity().getFilesDir()+"/"+image);
		if (file.exists()) {
			if (StringUtils.isGif(image)) {
				try {
					GifDrawable gifFromFile = new GifDrawable(file);
					ivPhoto.setImageDrawable(gifFromFile);
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				} catch (OutOfMemoryError e) {
					Log.e(TAG, e.getMessage(), e);
					AQuery aq = new AQuery(ivPhoto);
					aq.image(file, true, 0, null);
				}
			} else {
				AQuery aq = new AQuery(ivPhoto);
				// Loads the file as a static image through AQuery, with memory caching on and a
				// target width of 0.
				aq.image(file, true, 0, null);
			}
		}

		alertDialog.show();

		return alertDialog;
	}
}
