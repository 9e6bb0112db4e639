/*
 * Shows the terms text in a titleless dialog whose scroll area is sized from the screen size kept
 * in shared preferences. The Agree button is enabled by the scroll view's end callback, or right
 * after layout when the text needs no scrolling. Agreeing stamps the current time, corrected by
 * the active location's delta from the content provider, into shared preferences, starts
 * AsyncSetLicenseAgreementAcceptance and closes the dialog; Cancel or a touch outside only closes
 * it.
 */
package pl.selvario.echeckme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncSetLicenseAgreementAcceptance;
import pl.selvario.echeckme.components.EndScrollView;
import pl.selvario.echeckme.custom.EndScrollViewListener;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;

/**
 * TermsDialog
 * shows the terms; agreeing is enabled once they are scrolled to the end, or at once when they fit
 */
public class TermsDialog extends DialogFragment implements EndScrollViewListener {

    public static final String TAG = ImageDialog.class.getSimpleName();
    private static final String KEY_WIDTH = "KEY_WIDTH";
    private static final String KEY_HEIGHT = "KEY_HEIGHT";

    private Button btAgree;
    private ImageView ivPhoto;
    private static final float WIDTH_PERCENT = 0.95f;
    private static final float HEIGHT_PERCENT = 0.95f;

    private String image;

    private static TermsDialog newInstance() {
        TermsDialog imageDialog = new TermsDialog();
        return imageDialog;
    }

    /**
     * The only way in from outside, since newInstance is private; the dialog is shown under TAG.
     */
    public static void showTermsDialog(FragmentManager fragmentManager) {
        TermsDialog termsDialog = newInstance();
        termsDialog.show(fragmentManager, TAG);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so any layout size given on the root element of dialog_terms is
        // not applied.
        View mView = layoutInflater.inflate(R.layout.dialog_terms, null);

        TextView tvTerms = (TextView) mView.findViewById(R.id.tvTerms);
        LinearLayout llButtons = mView.findViewById(R.id.llButtons);

        int padding = (int) BitmapUtils.convertDpToPixel(48.0f, getContext());
        Button btCancel = (Button) mView.findViewById(R.id.btCancel);
        btAgree = (Button) mView.findViewById(R.id.btAgree);

        dialog.setContentView(mView);


        tvTerms.setText(Html.fromHtml(getString(R.string.terms)));
        EndScrollView endScrollView = (EndScrollView) mView.findViewById(R.id.scrollView);
        endScrollView.setEndScrollViewListener(this);
        // Posted so the check runs after the scroll view has been laid out; canScrollVertically(1)
        // is false when the terms fit, and then Agree is enabled at once without any scrolling.
        endScrollView.post(() -> { if (!endScrollView.canScrollVertically(1)) btAgree.setEnabled(true); });


        //Scroll view size
        int screenWidth = SharedPrefsUtils.readWidth(getContext());
        int screenHeight = SharedPrefsUtils.readHeight(getContext());

        int width = 0;
        int height = 0;

        // In landscape the sizes are 95% of the stored width and height, less the padding on the
        // height: for 1920 × 1080 and a padding of 144 px that gives 1824 × 882.
        if (SystemUtils.isLandscape(getContext())) {
            width = (int) (screenWidth * WIDTH_PERCENT);
            height = (int) (screenHeight * HEIGHT_PERCENT) - padding;
        } else {
            height = (int) (screenWidth * WIDTH_PERCENT) - padding;
            width = (int) (screenHeight * HEIGHT_PERCENT);
        }
        LinearLayout.LayoutParams args = new LinearLayout.LayoutParams(width, height);
        endScrollView.setLayoutParams(args);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast works only if the provider for this authority runs in the same process,
                // since getLocalContentProvider returns the provider object itself only in that
                // case.
                SurveyDBContentProvider contentProvider = (SurveyDBContentProvider) getContext().getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY).getLocalContentProvider();
                long locationId = contentProvider.getActiveGuidLocationDbId();
                Long delta = contentProvider.getDelta(locationId);

                // Without a stored delta the time is computed with a delta of 0, and only an error
                // log shows the difference.
                if (delta == null) {
                    Log.e(TAG, "couldn't read delta!");
                    delta = 0L;
                }
                long seconds = DateUtils.getCurrentTime(delta);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = simpleDateFormat.format(new Date(seconds));
                // The minute-precision time is saved locally before the acceptance request is
                // started, so storing it does not depend on how that request ends.
                SharedPrefsUtils.saveTermsStatus(getContext(), time);
                Log.v(TAG, "delta:" + delta + " server time:" + time);

                AsyncSetLicenseAgreementAcceptance asyncSetLicenseAgreementAcceptance = new AsyncSetLicenseAgreementAcceptance(getContext());
                asyncSetLicenseAgreementAcceptance.execute();
                dismiss();

            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * btAgree is enabled from this callback once the scroll view reports its end (a text that fits
     * enables it when the dialog is laid out). Nothing in this class disables it again.
     */
    @Override
    public void onScrolLViewEnd() {
        btAgree.setEnabled(true);
    }
}
