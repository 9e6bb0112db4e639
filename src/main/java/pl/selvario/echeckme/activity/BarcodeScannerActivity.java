/*
 * Scans a barcode with the camera and returns its text to the caller. Camera permission is checked
 * in onCreate. The scanner view is created and added to content_frame only once permission is
 * held, either right away or in onRequestPermissionsResult; a refusal shows a non-cancelable
 * dialog whose OK button closes the activity. onResume and onPause start and stop the camera only
 * when the scanner view exists. The first decoded result is returned under KEY_TEXT with
 * RESULT_OK, and the activity then finishes.
 */
package pl.selvario.echeckme.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import pl.selvario.echeckme.R;

public class BarcodeScannerActivity extends Activity implements ZXingScannerView.ResultHandler {
    /**
     * Result extra key under which the caller finds the scanned text.
     */
    public static final String KEY_TEXT = "KEY_TEXT";
    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera permission
     * answer.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 100;
    private ZXingScannerView mScannerView;
    private ViewGroup contentFrame;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_barcode_scanner);
        contentFrame = findViewById(R.id.content_frame);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
        } else {
            initBarcodeScanner();
        }
    }

    private void showNoCameraAccessDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.permission_camera)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The scanner view stays null until permission is granted, so no camera is started before
        // then.
        if (mScannerView != null) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
    }

    /**
     * Returns the decoded text to the caller as the activity result and closes, so only one scan
     * is delivered.
     */
    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        intent.putExtra(KEY_TEXT, rawResult.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initBarcodeScanner();
                } else {
                    showNoCameraAccessDialog();
                }
            }
        }
    }

    /**
     * Builds the scanner with autofocus enabled and places it in the layout's content frame.
     */
    private void initBarcodeScanner() {
        mScannerView = new ZXingScannerView(this);
        mScannerView.setAutoFocus(true);
        contentFrame.addView(mScannerView);
    }
}
