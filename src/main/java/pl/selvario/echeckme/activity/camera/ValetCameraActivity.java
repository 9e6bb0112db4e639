/*
 * Shows a live camera preview, lets the user capture one photo, and returns the saved photo's name
 * and the camera used to the calling activity. On resume the camera permission is checked and
 * initializeCamera opens the requested camera through getCamera, which picks a picture size from
 * the intent's image width, a preview size with a matching aspect ratio, and a matching size for
 * the preview frame. Capture focuses first when the device supports auto-focus, sets the JPEG
 * rotation from the orientation listener, and hands the data to AsyncSavePhoto, whose callbacks
 * set the result and finish. A screen-flash mode with the front camera turns the background white
 * and raises brightness; the brightness captured in onCreate is restored in finish. Orientation
 * changes rotate the buttons and move them between corners.
 */
package pl.selvario.echeckme.activity.camera;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.AbstractActivity;
import pl.selvario.echeckme.activity.camera.IValetOrientationEventListener.Position;
import pl.selvario.echeckme.activity.camera.ValetOrientationEventListener.ValetOrientationEventListenerCallback;
import pl.selvario.echeckme.asynctask.AsyncSavePhoto;
import pl.selvario.echeckme.asynctask.AsyncSavePhoto.AsyncSavePhotoCallback;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.enums.OpenedCamera;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

@SuppressWarnings("deprecation")
public class ValetCameraActivity extends AbstractActivity implements SurfaceHolder.Callback, ValetOrientationEventListenerCallback, OnGlobalLayoutListener, PreviewCallback, AsyncSavePhotoCallback {

	private static final String			TAG										= ValetCameraActivity.class
																							.getSimpleName();

	/**
	 * Result extra holding the saved photo name, filled in onAsyncSavePhotoSuccess.
	 */
	public static final String			KEY_EXTRA_INTENT_PHOTO_NAME				= "KEY_EXTRA_INTENT_PHOTO_NAME";

	/**
	 * Result extra holding the id of the camera that took the photo, taken from openedCamera.
	 */
	public static final String			KEY_EXTRA_INTENT_CAMERA					= "KEY_EXTRA_INTENT_CAMERA";

	/**
	 * Saved-state key holding openedCamera's enum name; onCreate reads it back with valueOf.
	 */
	public static final String			KEY_SIS_OPENED_CAMERA					= "KEY_SIS_OPENED_CAMERA";

	/**
	 * Length in milliseconds of each button rotation started by animate.
	 */
	private static final int			ANIMATION_DURATION_MILIS				= 300;

	/**
	 * Factor applied to the preview frame while screen flash is on, so a 1080x810 frame shrinks to
	 * 540x405 and leaves a white border around it.
	 */
	public static final float			FLASH_MODE_SCALE						= 0.5f;

	/**
	 * Currently open camera, or null after releaseCamera; the open camera is replaced on every
	 * initializeCamera call.
	 */
	private Camera						camera;
	/**
	 * Preview view, created on the first successful initializeCamera and then kept; later openings
	 * only restart the preview.
	 */
	private ValetCamera					valetCamera;
	/**
	 * True while an auto-focus request is pending; it blocks further tap-to-focus and makes a
	 * capture press wait for autoFocusCallback2.
	 */
	private boolean						focusing								= false;
	/**
	 * Set by getFrontCamera and getBackCamera when they open a camera, and reported through
	 * isFrontCameraUsed.
	 */
	private boolean						frontCamera								= false;
	/**
	 * True only when the activity was created without saved state; onResume uses it to decide on
	 * automatic front flash.
	 */
	private boolean						firstOne;
	private ValetOrientationEventListener orientationEventListener;
	/**
	 * Set on the first accepted capture press; the shown code never clears it, so later presses
	 * fall into the else branch of onClickTakePicture.
	 */
	private boolean						pictureTaken							= false;
	private FrameLayout					cameraPreview;
	private SurfaceHolder				surfaceHolder;
	/**
	 * Guards startCameraPreview against starting twice; releaseCamera clears it so the next
	 * opening can start again.
	 */
	private boolean						previewStarted							= false;
	private View						btClose;
	private ImageButton					btnChangeCamera, btnFlash;
	/**
	 * Read once in onCreate; when true, capture reuses the last preview frame instead of calling
	 * takePicture, and pictureCallback remaps the reported rotation.
	 */
	private boolean						isee;
	private ImageButton					btTakePicture, btTakePicture1;
	/**
	 * Most recent preview frame from onPreviewFrame, used as the photo when isee is set.
	 */
	private byte[]						lastPreviewData;
	private View						root, left, right;
	/**
	 * System brightness and brightness mode read in onCreate; they are restored when flash turns
	 * off and in finish. If a setting is missing, the fields not yet read keep 0.
	 */
	private int							brightness;
	private int							brightnessMode;
	private ContentResolver				cResolver;
	private Window						window;
	private View						progressBar;
	/**
	 * Which camera is requested or open. Null makes getCamera try the front camera first.
	 */
	private OpenedCamera				openedCamera;
	/**
	 * Flash toggle state; it stays as it is while the back camera is used, so switching back to
	 * the front camera reapplies it.
	 */
	private boolean						flashOn;
	/**
	 * Drawable id of the flash icon for the current flash mode; changeBtnFlashBackground and
	 * animate redraw the button from it.
	 */
	private int							resource								= R.drawable.flash_icon_white;

	/**
	 * Request codes matched in onRequestPermissionsResult.
	 */
	private static final int			PERMISSIONS_REQUEST_CAMERA				= 100;

	private static final int			PERMISSIONS_REQUEST_WRITE_SETTINGS		= 101;

	/**
	 * true jeżeli zapytaliśmy już o uprawnienia do aparatu.
	 */
	private boolean						checkedCameraPermission;

	/**
	 * Close goes through the overridden finish, so brightness is restored.
	 */
	private OnClickListener				btCloseListener							= new OnClickListener() {

																					@Override
																					public void onClick(View v) {
																						finish();
																					}
																				};

	/**
	 * Builds the save request: optional rotation for the isee path, raw data, preview size and the
	 * photo name from the intent are passed to AsyncSavePhoto, which reports back through this
	 * activity's callbacks.
	 */
	private PictureCallback				pictureCallback							= new PictureCallback() {
																					@Override
																					public void onPictureTaken(byte[] data,
																							final Camera camera) {
																						Parameters parameters = camera
																								.getParameters();
																						// Stays null unless the isee branch finds a
																						// non-empty rotation parameter.
																						Integer degrees = null;
																						// iSee: przeliczenie zgłoszonego obrotu
																						if (isee) {
																							String rotation = parameters.get("rotation");
																							if (!TextUtils.isEmpty(rotation)) {
																								degrees = Integer.valueOf(rotation);
																								// Example: a rotation of 90 becomes -90 and 270
																								// becomes 90; 0 and 180 pass through unchanged.
																								if (degrees == 90) {
																									degrees = -90;
																								} else if (degrees == 270) {
																									degrees = 90;
																								}
																							}
																						}
																						// The preview size, not the picture size, is passed;
																						// it describes the raw preview frame used on the
																						// isee path.
																						Size size = parameters.getPreviewSize();
																						String intentPhotoName = ValetCameraActivityIntent
																								.getPhotoName(getIntent());
																						new AsyncSavePhoto(
																								ValetCameraActivity.this,
																								data,
																								size,
																								ValetCameraActivity.this,
																								degrees,
																								intentPhotoName)
																								.execute();
																					}
																				};
	/**
	 * Cache of rotated flash icons keyed by rotation angle (90, -90 or 180); SparseArray accepts
	 * the negative key.
	 */
	private SparseArray<Bitmap>			rotatedBitmaps							= new SparseArray<Bitmap>(4);

	/**
	 * Tap on the preview focuses only when the device reports auto-focus, a camera is open and no
	 * focus request is pending.
	 */
	private OnClickListener				cameraPreviewOnClickListener			= new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						if (camera != null
																								&& hasFeatureAutoFocus() && !focusing) {
																							focusing = true;
																							camera.autoFocus(autoFocusCallback2);
																							Log.v(TAG, "cameraPreviewOnClickListener !focusing");
																						} else {
																							Log.v(TAG, "ELSE cameraPreviewOnClickListener !focusing");
																						}
																					}
																				};
	private OnClickListener				btTakePictureOnClickListener			= new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						onClickTakePicture();
																					}
																				};
	private OnClickListener				btnChangeCameraOnClickListener			= new OnClickListener() {
																					@Override
																					public void onClick(View v) {
																						changeCamera();
																					}
																				};
	/**
	 * Completion of tap-to-focus. If capture was pressed while this focus was pending, the capture
	 * happens here; otherwise it just clears focusing so the next tap can focus.
	 */
	private Camera.AutoFocusCallback	autoFocusCallback2						= new Camera.AutoFocusCallback() {

																					@Override
																					public void onAutoFocus(boolean success,
																							Camera camera) {
																						if (pictureTaken) {
																							showProgressbar();
																							takePicture();
																							Log.v(TAG, "autoFocusCallback2 focusing:"
																									+ focusing);
																						} else {
																							focusing = false;
																							Log.v(TAG, "ELSE autoFocusCallback2 focusing: false");
																						}

																					}
																				};

	/**
	 * On Android M and later, nothing happens until WRITE_SETTINGS is granted; the dialog sends
	 * the user to the system screen. After that, only the first press with an open camera
	 * proceeds.
	 */
	private void onClickTakePicture() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			// Checking for write settings permission
			if (!android.provider.Settings.System.canWrite(getApplicationContext())) {
				showNoWriteSettingsAccessDialog();
				return;
			}
		}

		if (camera != null && !pictureTaken) {
			Log.v(TAG, "btTakePictureOnClickListener focusing=" + focusing);
			pictureTaken = true;
			// A tap-to-focus is still running: pictureTaken is now set, so autoFocusCallback2
			// shows the progress bar and captures when focus ends.
			if (focusing) {
				return;
			} else {
				showProgressbar();
			}
			// With auto-focus, autoFocusCallback captures after focusing, whatever the success
			// flag; without it the capture is immediate.
			if (hasFeatureAutoFocus()) {
				focusing = true;
				camera.autoFocus(autoFocusCallback);
				Log.v(TAG, "btTakePictureOnClickListener hasFeatureAutoFocus");
			} else {
				Log.v(TAG, "btTakePictureOnClickListener !hasFeatureAutoFocus");
				takePicture();
			}
		} else {
			Log.v(TAG, "ELSE btTakePictureOnClickListener  focusing=" + focusing);
		}
	}

	/**
	 * Toggles between front and back cameras, with null treated like back. Going to back hides the
	 * flash button and turns the screen flash visuals off without clearing flashOn. Going to front
	 * reapplies flashOn and redraws the rotated icon. The camera is then reopened with the new
	 * choice.
	 */
	private void changeCamera() {
		if (openedCamera != null) {
			if (openedCamera == OpenedCamera.FRONT) {
				openedCamera = OpenedCamera.BACK;
				btnFlash.clearAnimation();
				btnFlash.setVisibility(View.GONE);
				ValetCameraActivity.this.changeFlashMode(false);
			} else if (openedCamera == OpenedCamera.BACK) {
				openedCamera = OpenedCamera.FRONT;
				changeFlashMode(flashOn);
				changeBtnFlashBackground();
				btnFlash.setVisibility(View.VISIBLE);
			}
		} else {
			openedCamera = OpenedCamera.FRONT;
			changeFlashMode(flashOn);
			changeBtnFlashBackground();
			btnFlash.setVisibility(View.VISIBLE);
		}
		releaseCamera();
		initializeCamera();
	}

	/**
	 * Draws the flash icon rotated to match the device position: reverse portrait 90, portrait
	 * -90, reverse landscape 180. Landscape and other positions leave the current image. Rotated
	 * bitmaps are built once per angle and then taken from rotatedBitmaps.
	 */
	private void changeBtnFlashBackground() {
		int degrees = 0;
		Position position = orientationEventListener.getPosition();
		if (position == Position.REVERSE_PORTRAIT) {
			degrees = 90;
		} else if (position == Position.PORTRAIT) {
			degrees = -90;
		} else if (position == Position.REVERSE_LANDSCAPE) {
			degrees = 180;
		}
		if (degrees != 0) {
			// A cached bitmap was made from whichever resource was current when it was first
			// built.
			Bitmap rotatedBM = rotatedBitmaps.get(degrees);
			if (rotatedBM == null) {
				Bitmap bm = BitmapFactory.decodeResource(getResources(), resource);
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				rotatedBM = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
				btnFlash.setImageBitmap(rotatedBM);
				rotatedBitmaps.put(degrees, rotatedBM);
			} else {
				btnFlash.setImageBitmap(rotatedBM);
			}
		}
	}

	/**
	 * Shows the progress overlay above the preview during focus and capture;
	 * onAsyncSavePhotoPreExecute later hides it again.
	 */
	private void showProgressbar() {
		progressBar.setVisibility(View.VISIBLE);
		progressBar.bringToFront();
		progressBar.requestFocus();
	}

	/**
	 * Sets the JPEG rotation from the orientation listener and then captures, either through the
	 * camera or from the last preview frame on isee devices.
	 */
	private void takePicture() {
		Parameters parameters = camera.getParameters();
		int degrees = orientationEventListener.getDegrees();
		if (OpenedCamera.BACK == openedCamera) {
			Position position = orientationEventListener.getPosition();
			// tylny aparat w pionie: obrót o dodatkowe 180 stopni
			if (Position.PORTRAIT == position || Position.REVERSE_PORTRAIT == position) {
				// Example: 270 + 180 = 450, and 450 % 360 = 90.
				degrees += 180;
				degrees %= 360;
			}
		}
		parameters.setRotation(degrees);
		camera.setParameters(parameters);
		// The isee path skips the hardware capture and runs the save callback directly on the
		// stored preview frame.
		if (isee) {
			pictureCallback.onPictureTaken(lastPreviewData, camera);
		} else {
			camera.takePicture(null, null, pictureCallback);
		}
	}

	/**
	 * Capture path after a capture press; it takes the picture whether or not focus succeeded.
	 */
	private AutoFocusCallback	autoFocusCallback	= new AutoFocusCallback() {

														@Override
														public void onAutoFocus(boolean success, Camera camera) {
															Log.v(TAG, "autoFocusCallback");
															takePicture();
														}
													};

	/**
	 * Returns false when the package manager is unavailable.
	 */
	private boolean hasFeatureAutoFocus() {
		final PackageManager packageManager = this.getPackageManager();
		if (packageManager != null) {
			return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
		}
		return false;
	}

	/**
	 * Ustawia rozmiar zdjęcia o szerokości najbliższej podanej (największa wysokość dla tej
	 * szerokości). Ustawia też jpeg quality na 50.
	 */
	private void changePictureSize(Camera camera, int targetVerticalSize) {
		// Example: target 1600 with widths 640, 1280 and 1920 gives diffs 960, 320 and 320; only a
		// strictly smaller diff wins, so 1280 is kept. Because leastDiff starts at the target, the
		// first entry stays when no size is closer than that.
		Camera.Parameters params = camera.getParameters();
		List<Size> supportedPictureSizes = params.getSupportedPictureSizes();
		if (supportedPictureSizes == null || supportedPictureSizes.isEmpty()) {
			Log.e(TAG, "kamera nie wspiera żadnych rozdzielczości");
			return;
		}

		Size leastSize = supportedPictureSizes.get(0);
		int leastDiff = targetVerticalSize;
		for (Size size : supportedPictureSizes) {
			int diff = Math.abs(targetVerticalSize - size.width);
			if (diff < leastDiff) {
				leastDiff = diff;
				leastSize = size;
			}
		}

		// Among the sizes with the chosen width the tallest wins, e.g. 1280x960 over 1280x720. The
		// list is never empty because the width came from it.
		List<Size> sizesWithSameWidth = getSizesWithSameWidth(supportedPictureSizes, leastSize.width);
		Size biggestSize = sizesWithSameWidth.get(0);
		for (Size size : sizesWithSameWidth) {
			if (size.height > biggestSize.height) {
				biggestSize = size;
			}
		}

		params.setPictureSize(biggestSize.width, biggestSize.height);
		Log.i(TAG, "best picture size: " + biggestSize.width + "x" + biggestSize.height);
		params.setJpegQuality(50);
		camera.setParameters(params);
	}

	/**
	 * Keeps the input order; returns an empty list when no size has the width.
	 */
	private List<Size> getSizesWithSameWidth(List<Size> supportedPictureSizes, int width) {
		List<Size> sizesWithSameWidth = new LinkedList<Size>();
		for (Size size : supportedPictureSizes) {
			if (size.width == width) {
				sizesWithSameWidth.add(size);
			}
		}
		return sizesWithSameWidth;
	}

	/**
	 * Returns null below API 9, when no front-facing camera exists, or when Camera.open throws
	 * (the exception is only printed).
	 */
	@TargetApi(9)
	private Camera getFrontCamera() {
		Camera camera = null;
		if (SystemUtils.isApi9()) {
			int numberOfCameras = Camera.getNumberOfCameras();
			CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					try {
						camera = Camera.open(i);
						frontCamera = true;
					} catch(Exception e){
						e.printStackTrace();
					}

				}
			}
		}
		return camera;
	}

	/**
	 * Like getFrontCamera but for back-facing cameras; exceptions from Camera.open are not caught
	 * here.
	 */
	@TargetApi(9)
	private Camera getBackCamera() {
		Camera camera = null;
		if (SystemUtils.isApi9()) {
			int numberOfCameras = Camera.getNumberOfCameras();
			CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					camera = Camera.open(i);
					frontCamera = false;
				}
			}
		}
		return camera;
	}

	/**
	 * Null or FRONT tries the front camera first and falls back to Camera.open(), the default
	 * camera, marking the choice BACK. BACK opens a back-facing camera. A camera that opens gets
	 * its sizes configured before it is returned.
	 */
	private Camera getCamera() {
		Camera camera = null;
		if (openedCamera == null || openedCamera == OpenedCamera.FRONT) {
			camera = getFrontCamera();
			if (camera == null) {
				camera = Camera.open();
				openedCamera = OpenedCamera.BACK;
			} else {
				openedCamera = OpenedCamera.FRONT;
			}
		} else if (openedCamera == OpenedCamera.BACK) {
			camera = getBackCamera();
			openedCamera = OpenedCamera.BACK;
		}

		if (camera != null) {
			// Picture size must be set first: changePreviewSize reads the chosen picture size to
			// match its aspect ratio.
			changePictureSize(camera, ValetCameraActivityIntent.getImageWidth(getIntent()));
			changePreviewSize(camera);
		}

		return camera;
	}

	/**
	 * Picks the preview size matching the picture aspect ratio, applies it, and sizes the frame at
	 * full scale; nothing changes when no preview size is reported.
	 */
	private void changePreviewSize(Camera camera) {
		Camera.Parameters params = camera.getParameters();
		Size bestPictureSize = params.getPictureSize();
		List<Size> supportedPreviewSizes = params.getSupportedPreviewSizes();
		Size previewSize = getOptimalPreviewSize(supportedPreviewSizes, bestPictureSize);
		if (previewSize != null) {
			Log.i(TAG, "preview size, width: " + previewSize.width + " height: " + previewSize.height);
			params.setPreviewSize(previewSize.width, previewSize.height);
			camera.setParameters(params);
			changeFLPreviewSize(previewSize, 1f);
		} else {
			Log.e(TAG, "preview size == null!");
		}
	}

	/**
	 * Sizes the preview frame to fit the screen while keeping the preview's aspect ratio, then
	 * centres it and applies the scale. Example for a 1080x1920 screen and a 640x480 preview: both
	 * are smaller and width <= height, so the factor is 1080/640 = 1.6875 and the frame is
	 * 1080x810.
	 */
	private void changeFLPreviewSize(Size previewSize, float scale) {
		WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		int screenWidth = d.getWidth();
		int screenHeight = d.getHeight();

		LayoutParams params;

		if (previewSize.width < screenWidth && previewSize.height < screenHeight) {
			if (screenWidth <= screenHeight) {
				float diff = (float) screenWidth / previewSize.width;
				int desiredHeight = (int) (previewSize.height * diff);
				params = new RelativeLayout.LayoutParams(screenWidth, desiredHeight);
			} else {
				float diff = (float) screenHeight / previewSize.height;
				int desiredWidth = (int) (previewSize.width * diff);
				params = new RelativeLayout.LayoutParams(desiredWidth, screenHeight);
			}
		} else if (previewSize.width >= screenWidth && previewSize.height <= screenHeight) {
			float diff = (float) screenWidth / previewSize.width;
			int desiredHeight = (int) (previewSize.height * diff);
			params = new RelativeLayout.LayoutParams(screenWidth, desiredHeight);
		} else if (previewSize.height >= screenHeight && previewSize.width <= screenWidth) {
			float diff = (float) screenHeight / previewSize.height;
			int desiredWidth = (int) (previewSize.width * diff);
			params = new RelativeLayout.LayoutParams(desiredWidth, screenHeight);
		} else {
			if (previewSize.width <= previewSize.height) {
				float diff = (float) screenHeight / previewSize.height;
				int desiredWidth = (int) (previewSize.width * diff);
				params = new RelativeLayout.LayoutParams(desiredWidth, screenHeight);
			} else {
				float diff = (float) screenWidth / previewSize.width;
				int desiredHeight = (int) (previewSize.height * diff);
				params = new RelativeLayout.LayoutParams(screenWidth, desiredHeight);
			}
		}
		// Scaling comes after the fit, so FLASH_MODE_SCALE halves both fitted sides.
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		params.width = (int) (params.width * scale);
		params.height = (int) (params.height * scale);
		cameraPreview.setLayoutParams(params);
	}

	/**
	 * Choose the preview sizes whose aspect ratio is closest to the picture's, then the widest of
	 * those, then the tallest at that width. Example: picture 1280x960 (1.333) and previews
	 * 640x480, 1280x720, 800x600 give ratios 1.333, 1.778, 1.333; the closest are 640x480 and
	 * 800x600, and 800x600 is returned. Returns null for an empty or missing list.
	 */
	private Size getOptimalPreviewSize(List<Size> supportedPreviewSizes, Size bestPictureSize) {
		if (!Utils.isNotEmpty(supportedPreviewSizes)) {
			return null;
		}
		double previewRatio = (double) bestPictureSize.width / bestPictureSize.height;
		// The minimum and the matching pass compute the same absolute difference from the same
		// values, so the exact == test in getSizesWithMinDiff always keeps at least the size that
		// gave the minimum.
		double minDiff = getMinDiff(supportedPreviewSizes, previewRatio);
		List<Size> sizesWithMinDiff = getSizesWithMinDiff(supportedPreviewSizes, previewRatio, minDiff);
		int width = findBiggestWidth(sizesWithMinDiff);
		List<Size> sizesWithSameWidth = getSizesWithSameWidth(sizesWithMinDiff, width);
		Size biggestSize = sizesWithSameWidth.get(0);
		for (Size size : sizesWithSameWidth) {
			if (size.height > biggestSize.height)
				biggestSize = size;
		}
		return biggestSize;
	}

	/**
	 * Expects a non-empty list; returns the largest width in it.
	 */
	private int findBiggestWidth(List<Size> sizesWithMinDiff) {
		Size firstElement = sizesWithMinDiff.get(0);
		int biggestWidth = firstElement.width;
		for (Size size : sizesWithMinDiff) {
			if (size.width > biggestWidth) {
				biggestWidth = size.width;
			}
		}
		return biggestWidth;
	}

	/**
	 * Keeps the sizes whose ratio difference equals minDiff exactly, in input order.
	 */
	private List<Size> getSizesWithMinDiff(List<Size> supportedPreviewSizes, double previewRatio, double minDiff) {
		List<Size> sizesWithMinDiff = new LinkedList<Size>();
		for (Size size : supportedPreviewSizes) {
			double ratio = (double) size.width / size.height;
			double diff = Math.abs(previewRatio - ratio);
			if (diff == minDiff) {
				sizesWithMinDiff.add(size);
			}
		}
		return sizesWithMinDiff;
	}

	/**
	 * Returns Double.MAX_VALUE for an empty list.
	 */
	private double getMinDiff(List<Size> supportedPreviewSizes, double ratio) {
		double minDiff = Double.MAX_VALUE;
		for (Size size : supportedPreviewSizes) {
			double previewRatio = (double) size.width / size.height;
			double diff = Math.abs(ratio - previewRatio);
			if (diff < minDiff) {
				minDiff = diff;
			}
		}
		return minDiff;
	}

	/**
	 * True when either a back or a front camera feature is reported; false without a package
	 * manager.
	 */
	private boolean hasCamera() {
		final PackageManager packageManager = this.getPackageManager();
		if (packageManager != null) {
			boolean back = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
			boolean front = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
			return (back || front);
		}
		return false;
	}

	/**
	 * Opens the selected camera and starts or prepares the preview. Without camera permission, the
	 * first call here only asks and returns. Later calls skip the request and take the opening
	 * branch whatever the permission state. Any previously open camera is released first.
	 */
	private void initializeCamera() {

		if (ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !checkedCameraPermission) {
			ActivityCompat.requestPermissions(this,
					new String[]{android.Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
			checkedCameraPermission = true;
		} else if (hasCamera()) {
			releaseCamera();
			camera = getCamera();
			if (camera != null) {
				// A new preview view is added to the frame. startCameraPreview is called directly
				// only when the view already exists; otherwise the preview waits for
				// surfaceCreated to supply a surface holder.
				if (valetCamera == null) {
					valetCamera = new ValetCamera(this, this);
					cameraPreview.addView(valetCamera);
				} else {
					startCameraPreview();
				}
			} else {
				// The camera could not be opened: show a message and close.
				Toast.makeText(this, R.string.camera_cant_connect, Toast.LENGTH_LONG).show();
				finish();
			}
		} else {
			Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_LONG).show();
			finish();
		}

	}

	/**
	 * Wires views and listeners, chooses the camera from saved state or from the intent, and
	 * records the current system brightness and mode for later restoring. The orientation listener
	 * is created here but enabled only from onGlobalLayout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.valet_camera);
		// False after recreation, so automatic front flash in onResume is not reapplied after a
		// configuration change.
		firstOne = savedInstanceState == null;
		isee = SystemUtils.isISeeArchos();
		cameraPreview = (FrameLayout) findViewById(R.id.camera_preview);
		cameraPreview.setOnClickListener(cameraPreviewOnClickListener);
		root = findViewById(R.id.root_layout);
		root.setBackgroundColor(Color.BLACK);
		left = findViewById(R.id.rlTakePictureLeft);
		right = findViewById(R.id.rlTakePictureRight);
		btnFlash = (ImageButton) findViewById(R.id.btnFlash);
		btnFlash.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				flashOn = !flashOn;
				changeFlashMode(flashOn);
			}
		});

		progressBar = findViewById(R.id.rlProgressBar);

		btTakePicture = (ImageButton) findViewById(R.id.btTakePicture);
		btTakePicture1 = (ImageButton) findViewById(R.id.btTakePicture1);
		btTakePicture.setOnClickListener(btTakePictureOnClickListener);
		btTakePicture1.setOnClickListener(btTakePictureOnClickListener);
		btClose = findViewById(R.id.btClose);
		btClose.setOnClickListener(btCloseListener);

		orientationEventListener = new ValetOrientationEventListener(this, this);

		btnChangeCamera = (ImageButton) findViewById(R.id.btnChangeCamera);
		btnChangeCamera.setOnClickListener(btnChangeCameraOnClickListener);
		// The switch button is hidden on devices with one camera.
		if (!SystemUtils.hasMoreThanOneCamera()) {
			btnChangeCamera.setVisibility(View.GONE);
		}

		// The saved camera takes priority over the one requested in the intent.
		if (savedInstanceState != null) {
			openedCamera = OpenedCamera.valueOf(savedInstanceState.getString(KEY_SIS_OPENED_CAMERA));
		} else {
			openedCamera = OpenedCamera.getOpenedCameraById(ValetCameraActivityIntent.getCameraType(getIntent()));
		}

		cResolver = getContentResolver();
		window = getWindow();
		// If either setting is missing, the fields not yet read keep 0, and that value is what
		// gets restored later.
		try {
			brightness = android.provider.Settings.System.getInt(cResolver,
					android.provider.Settings.System.SCREEN_BRIGHTNESS);
			brightnessMode = android.provider.Settings.System.getInt(cResolver,
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (SettingNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Włącza lub wyłącza tryb lampy ekranowej: zmienia kolory tła i ikon, skaluje podgląd i
	 * ustawia jasność ekranu.
	 */
	private void changeFlashMode(boolean isOn) {

		// On Android M and later, without WRITE_SETTINGS nothing changes and the settings dialog
		// is shown.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			// Checking for write settings permission
			if (!android.provider.Settings.System.canWrite(getApplicationContext())) {
				showNoWriteSettingsAccessDialog();
				return;
			}
		}
		
		// On: white background, transparent side bars, dark icons on the light background, preview
		// shrunk by FLASH_MODE_SCALE, and brightness at the maximum of 255.
		if (isOn) {
			root.setBackgroundColor(Color.WHITE);
			left.setBackgroundColor(Color.TRANSPARENT);
			right.setBackgroundColor(Color.TRANSPARENT);
			btnFlash.setImageResource(R.drawable.flash_icon);
			resource = R.drawable.flash_icon;
			btTakePicture.setImageResource(R.drawable.camera_icon_white);
			btTakePicture1.setImageResource(R.drawable.camera_icon_white);
			btnChangeCamera.setImageResource(R.drawable.ic_switch_camera_white);
			if (camera != null) {
				Size previewSize = camera.getParameters().getPreviewSize();
				changeFLPreviewSize(previewSize, FLASH_MODE_SCALE);
			}
			changeBrightness(255);
		} else {
			root.setBackgroundColor(Color.BLACK);
			int color = getResources().getColor(R.color.camera_bars);
			left.setBackgroundColor(color);
			right.setBackgroundColor(color);
			btnFlash.setImageResource(R.drawable.flash_icon_white);
			resource = R.drawable.flash_icon_white;
			btTakePicture.setImageResource(R.drawable.camera_icon);
			btTakePicture1.setImageResource(R.drawable.camera_icon);
			btnChangeCamera.setImageResource(R.drawable.ic_switch_camera);
			if (camera != null) {
				Size previewSize = camera.getParameters().getPreviewSize();
				changeFLPreviewSize(previewSize, 1.0f);
			}
			changeBrightness(brightness);
			Settings.System.putInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
		}

	}

	/**
	 * Forces manual brightness mode, writes the system level, and sets this window's brightness to
	 * level/255, e.g. 255 gives 1.0 and 128 about 0.502. On Android M and later it does nothing
	 * without WRITE_SETTINGS.
	 */
	private void changeBrightness(final int brightnessLevel) {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if (android.provider.Settings.System.canWrite(getApplicationContext())) {
				Settings.System.putInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
						android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, brightnessLevel);
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.screenBrightness = brightnessLevel / (float) 255;
				window.setAttributes(layoutParams);
			}
		} else {
			Settings.System.putInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
					android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			Settings.System.putInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, brightnessLevel);
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.screenBrightness = brightnessLevel / (float) 255;
			window.setAttributes(layoutParams);
		}

	}

	/**
	 * Registers this activity for global layout events on the root view; onGlobalLayout then
	 * enables the orientation listener once a layout pass has run.
	 */
	private void setUpGlobalLayoutListener() {
		View view = findViewById(android.R.id.content);
		View rootView = view.getRootView();
		if (rootView != null) {
			ViewTreeObserver observer = rootView.getViewTreeObserver();
			if (observer != null) {
				observer.addOnGlobalLayoutListener(this);
			} else {
				Log.e(TAG, "setUpGlobalLayoutListener: viewTreeObserver == null!");
			}
		} else {
			Log.e(TAG, "setUpGlobalLayoutListener: rootView == null!");
		}

	}

	/**
	 * Stops the preview and clears the frame callback before releasing, then resets previewStarted
	 * so the next opening can start a preview again.
	 */
	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
			previewStarted = false;
		}
	}

	/**
	 * Needs both a surface holder from surfaceCreated and an open camera; otherwise it only logs
	 * and waits for the other to appear.
	 */
	private void startCameraPreview() {
		if (!previewStarted) {
			if (surfaceHolder != null && camera != null) {
				try {
					camera.setPreviewDisplay(surfaceHolder);
					// Every frame is handed to onPreviewFrame, which keeps the latest one for the
					// isee capture path.
					camera.setPreviewCallback(this);
					camera.startPreview();
					previewStarted = true;
				} catch (IOException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			} else {
				Log.i(TAG, "surfaceHolder or camera is null!");
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Stores the holder that startCameraPreview requires and starts the preview if a camera is
		// already open.
		this.surfaceHolder = holder;
		startCameraPreview();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// nothing to do
	}

	/**
	 * Losing the surface releases the camera; initializeCamera opens it again on the next resume.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
		this.surfaceHolder = null;
	}

	/**
	 * Rotates a view around its centre, keeping the final angle with fillAfter; only the drawing
	 * rotates, not the layout. The flash button is skipped with the back camera and otherwise
	 * reset to its unrotated icon first, so a cached rotated bitmap is not rotated twice. Views
	 * with zero size are skipped.
	 */
	private void animate(View view, float oldOrientation, float newOrientation) {

		if (view == btnFlash) {
			if (openedCamera == OpenedCamera.BACK) {
				return;
			} else {
				btnFlash.setImageResource(resource);
			}
		}

		if (view.getWidth() == 0 || view.getHeight() == 0) {
			Log.e(TAG, "animate: i shouldn't be here");
			return;
		}
		RotateAnimation rotateAnimation = new RotateAnimation(oldOrientation, newOrientation, view.getWidth() / 2,
				view.getHeight() / 2);
		rotateAnimation.setDuration(ANIMATION_DURATION_MILIS);
		rotateAnimation.setFillAfter(true);
		view.startAnimation(rotateAnimation);
	}

	@Override
	public void onOrientationChange(Position oldPosition, Position newPosition) {
		Log.v(TAG, "old orientation:" + oldPosition.getDegrees());
		Log.v(TAG, "new orientation:" + oldPosition.getDegrees());

		int buttonsMargin = getResources().getDimensionPixelSize(R.dimen.buttonsMargin);

		if (oldPosition == Position.UNSPECIFIED) {
			oldPosition = Position.LANDSCAPE;
		}

		if (oldPosition == newPosition) {
			return;
		}

		if (oldPosition == Position.LANDSCAPE) {
			if (newPosition == Position.REVERSE_PORTRAIT) {
				animate(btnFlash, 0, 90);
				animate(btTakePicture, 0, 90);
				animate(btTakePicture1, 0, 90);
				animate(btnChangeCamera, 0, 90);
				reversePotrait(buttonsMargin);
			} else if (newPosition == Position.PORTRAIT) {
				animate(btnFlash, 0, -90);
				animate(btTakePicture, 0, -90);
				animate(btTakePicture1, 0, -90);
				animate(btnChangeCamera, 0, -90);
				portrait(buttonsMargin);
			} else if (newPosition == Position.REVERSE_LANDSCAPE) {
				animate(btnFlash, 0, 180);
				animate(btTakePicture, 0, 180);
				animate(btTakePicture1, 0, 180);
				animate(btnChangeCamera, 0, 180);
				reverseLandscape(buttonsMargin);
			}
		} else if (oldPosition == Position.REVERSE_PORTRAIT) {
			if (newPosition == Position.LANDSCAPE) {
				animate(btnFlash, 90, 0);
				animate(btTakePicture, 90, 0);
				animate(btTakePicture1, 90, 0);
				animate(btnChangeCamera, 90, 0);
				landscape(buttonsMargin);
			} else if (newPosition == Position.PORTRAIT) {
				animate(btnFlash, 90, 270);
				animate(btTakePicture, 90, 270);
				animate(btTakePicture1, 90, 270);
				animate(btnChangeCamera, 90, 270);
				portrait(buttonsMargin);
			} else if (newPosition == Position.REVERSE_LANDSCAPE) {
				animate(btnFlash, 90, 180);
				animate(btTakePicture, 90, 180);
				animate(btTakePicture1, 90, 180);
				animate(btnChangeCamera, 90, 180);
				reverseLandscape(buttonsMargin);
			}
		} else if (oldPosition == Position.PORTRAIT) {
			if (newPosition == Position.LANDSCAPE) {
				// Portrait to landscape runs from 270 to 360 so the buttons turn 90 degrees
				// forward rather than 270 back.
				animate(btnFlash, 270, 360);
				animate(btTakePicture, 270, 360);
				animate(btTakePicture1, 270, 360);
				animate(btnChangeCamera, 270, 360);
				landscape(buttonsMargin);
			} else if (newPosition == Position.REVERSE_PORTRAIT) {
				animate(btnFlash, 270, 90);
				animate(btTakePicture, 270, 90);
				animate(btTakePicture1, 270, 90);
				animate(btnChangeCamera, 270, 90);
				reversePotrait(buttonsMargin);
			} else if (newPosition == Position.REVERSE_LANDSCAPE) {
				animate(btnFlash, 270, 180);
				animate(btTakePicture, 270, 180);
				animate(btTakePicture1, 270, 180);
				animate(btnChangeCamera, 270, 180);
				reverseLandscape(buttonsMargin);
			}
		} else if (oldPosition == Position.REVERSE_LANDSCAPE) {
			if (newPosition == Position.LANDSCAPE) {
				animate(btnFlash, 180, 0);
				animate(btTakePicture, 180, 0);
				animate(btTakePicture1, 180, 0);
				animate(btnChangeCamera, 180, 0);
				landscape(buttonsMargin);
			} else if (newPosition == Position.REVERSE_PORTRAIT) {
				animate(btnFlash, 180, 90);
				animate(btTakePicture, 180, 90);
				animate(btTakePicture1, 180, 90);
				animate(btnChangeCamera, 180, 90);
				reversePotrait(buttonsMargin);
			} else if (newPosition == Position.PORTRAIT) {
				animate(btnFlash, 180, 270);
				animate(btTakePicture, 180, 270);
				animate(btTakePicture1, 180, 270);
				animate(btnChangeCamera, 180, 270);
				portrait(buttonsMargin);
			}
		}

	}

	/**
	 * Landscape: close top right, flash bottom left, switch bottom right.
	 */
	private void landscape(int buttonsMargin) {
		ValetCameraActivity.this.moveToTopRight(ValetCameraActivity.this.btClose, buttonsMargin);
		ValetCameraActivity.this.moveToBottomLeft(ValetCameraActivity.this.btnFlash, buttonsMargin);
		ValetCameraActivity.this.moveToBottomRight(ValetCameraActivity.this.btnChangeCamera, buttonsMargin);
	}

	/**
	 * Reverse landscape: flash top right, close bottom left, switch top left.
	 */
	private void reverseLandscape(int buttonsMargin) {
		ValetCameraActivity.this.moveToTopRight(ValetCameraActivity.this.btnFlash, buttonsMargin);
		ValetCameraActivity.this.moveToBottomLeft(ValetCameraActivity.this.btClose, buttonsMargin);
		ValetCameraActivity.this.moveToTopLeft(ValetCameraActivity.this.btnChangeCamera, buttonsMargin);
	}

	/**
	 * Portrait: close top left, flash bottom right, switch top right.
	 */
	private void portrait(int buttonsMargin) {
		ValetCameraActivity.this.moveToTopLeft(ValetCameraActivity.this.btClose, buttonsMargin);
		ValetCameraActivity.this.moveToBottomRight(ValetCameraActivity.this.btnFlash, buttonsMargin);
		ValetCameraActivity.this.moveToTopRight(ValetCameraActivity.this.btnChangeCamera, buttonsMargin);
	}

	/**
	 * Reverse portrait: flash top left, close bottom right, switch bottom left.
	 */
	private void reversePotrait(int buttonsMargin) {
		ValetCameraActivity.this.moveToTopLeft(ValetCameraActivity.this.btnFlash, buttonsMargin);
		ValetCameraActivity.this.moveToBottomRight(ValetCameraActivity.this.btClose, buttonsMargin);
		ValetCameraActivity.this.moveToBottomLeft(ValetCameraActivity.this.btnChangeCamera, buttonsMargin);
	}

	/**
	 * Returns the default display's rotation as reported by the window manager.
	 */
	@Override
	public int getNaturalOrientation() {
		final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final int orientation = windowManager.getDefaultDisplay().getOrientation();
		return orientation;
	}

	@Override
	public boolean isFrontCameraUsed() {
		return frontCamera;
	}

	/**
	 * Each move replaces all earlier rules on the view. Left-corner placements align the button's
	 * right edge with the left bar and right-corner placements align its left edge with the right
	 * bar; the margin applies only on the vertical edge.
	 */
	private void moveToTopLeft(View view, int buttonsMargin) {
		RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rLP.topMargin = buttonsMargin;
		rLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rLP.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rlTakePictureLeft);
		view.setLayoutParams(rLP);
	}

	private void moveToBottomLeft(View view, int buttonsMargin) {
		RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rLP.bottomMargin = buttonsMargin;
		rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rLP.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rlTakePictureLeft);
		view.setLayoutParams(rLP);
	}

	private void moveToTopRight(View view, int buttonsMargin) {
		RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rLP.topMargin = buttonsMargin;
		rLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rLP.addRule(RelativeLayout.ALIGN_LEFT, R.id.rlTakePictureRight);
		view.setLayoutParams(rLP);
	}

	private void moveToBottomRight(View view, int buttonsMargin) {
		RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rLP.bottomMargin = buttonsMargin;
		rLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rLP.addRule(RelativeLayout.ALIGN_LEFT, R.id.rlTakePictureRight);
		view.setLayoutParams(rLP);
	}

	/**
	 * Enables the orientation listener only after layout has happened, when buttons have real
	 * sizes for animate.
	 */
	@Override
	public void onGlobalLayout() {
		if (!orientationEventListener.isEnabled()) {
			orientationEventListener.enable();
		}

	}

	/**
	 * Without camera permission it only requests it, and onRequestPermissionsResult opens the
	 * camera on a grant. With permission it opens the camera, hooks layout, applies automatic
	 * front flash when firstOne is set and the preference asks for it, and shows the flash button
	 * only for the front camera.
	 */
	@Override
	protected void onResume() {
		Log.v(TAG, "onResume");
		if (ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{android.Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
		} else {
			initializeCamera();
			setUpGlobalLayoutListener();
			// firstOne is not cleared here, so this runs on every resume of an instance that was
			// created without saved state.
			if (firstOne && SharedPrefsUtils.readShowFrontFlashAutomatically(this)) {
				if (OpenedCamera.BACK == openedCamera && SystemUtils.hasMoreThanOneCamera()) {
					changeCamera();
				}
				flashOn = true;
				changeFlashMode(true);
			}
			if (openedCamera == OpenedCamera.FRONT) {
				Log.v(TAG, "Opened Camera Front");
				btnFlash.setVisibility(View.VISIBLE);
			} else {
				Log.v(TAG, "Opened Camera Back");
				btnFlash.setVisibility(View.GONE);
			}
		}
		super.onResume();
	}

	/**
	 * Releases the camera and stops orientation events so they are not delivered while paused.
	 */
	@Override
	protected void onPause() {
		Log.v(TAG, "onPause");
		releaseCamera();
		if (orientationEventListener.isEnabled()) {
			orientationEventListener.disable();
		}
		super.onPause();
	}

	/**
	 * Overwritten on every frame; only the newest frame is kept.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		this.lastPreviewData = data;
	}

	/**
	 * Returns the saved name and the camera id to the caller and closes.
	 */
	@Override
	public void onAsyncSavePhotoSuccess(String photoName) {
		ProgressDialog.hide(getSupportFragmentManager());
		Intent resultIntent = new Intent();
		resultIntent.putExtra(KEY_EXTRA_INTENT_PHOTO_NAME, photoName);
		resultIntent.putExtra(KEY_EXTRA_INTENT_CAMERA, openedCamera.getId());
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	/**
	 * Freezes the preview and replaces the inline progress bar with a progress dialog while
	 * saving.
	 */
	@Override
	public void onAsyncSavePhotoPreExecute() {
		camera.stopPreview();
		ViewUtils.setVisibility(progressBar, View.GONE);
		ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.saving_picture);
	}

	/**
	 * Logs the error, tells the user that saving failed, and closes without setting a result.
	 */
	@Override
	public void onAsyncSavePhotoError(Exception e) {
		Log.e(TAG, e.getMessage(), e);
		ProgressDialog.hide(getSupportFragmentManager());
		Toast.makeText(this, R.string.camera_picture_save_failed, Toast.LENGTH_LONG).show();
		finish();
	}

	/**
	 * Restores the stored brightness and then the stored mode; the order matters because
	 * changeBrightness forces manual mode. On Android M and later both steps need WRITE_SETTINGS.
	 */
	@Override
	public void finish() {
		changeBrightness(brightness);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if (android.provider.Settings.System.canWrite(getApplicationContext())) {
				Settings.System.putInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE,
						brightnessMode);
			}
		} else {
			Settings.System.putInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
		}

		super.finish();
	}

	/**
	 * Stores the camera name only when one is set.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (openedCamera != null) {
			outState.putString(KEY_SIS_OPENED_CAMERA, openedCamera.name());
		}
	}

	/**
	 * A camera grant opens the camera; a denial shows a dialog that closes the screen. A
	 * WRITE_SETTINGS grant replays a flash button click, which toggles flashOn.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,	String permissions[], int[] grantResults) {
		switch (requestCode) {
			case PERMISSIONS_REQUEST_CAMERA: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					initializeCamera();
				} else {
					showNoCameraAccessDialog();

				}
				break;
			}
			case PERMISSIONS_REQUEST_WRITE_SETTINGS: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					btnFlash.performClick();
				}
			}
		}
	}
	/**
	 * Non-cancelable; OK closes the activity.
	 */
	private void showNoCameraAccessDialog() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.permission_camera)
				.setCancelable(false)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				}).create().show();
	}

	/**
	 * Non-cancelable; OK opens the system screen where this app's package can be granted
	 * WRITE_SETTINGS.
	 */
	private void showNoWriteSettingsAccessDialog() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.permission_write_settings)
				.setCancelable(false)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						final String packageName = getPackageName();
						Intent goToSettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
								Uri.parse("package:" +packageName));
						startActivityForResult(goToSettings, 200);
					}
				}).create().show();
	}
}
