/*
 * Shows one loyalty guest's profile, using a guest id, reservation id, table and status code
 * passed as intent extras. onCreate binds the views, finds two fragments declared in the layout
 * and starts AsyncGetLoyaltyGuestDetails. Its callbacks either fill every view through setData or
 * close the screen. Four header panels and a ViewPager are kept in step: a panel click moves the
 * pager, and onPageSelected outlines the matching panel. Tapping the status text asks for
 * confirmation and then sends a new status with AsyncSetReservationStatus; on success the header
 * is redrawn and RESULT_OK is set for the caller.
 */
package pl.selvario.echeckme.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncGetLoyaltyGuestDetails;
import pl.selvario.echeckme.asynctask.AsyncSetReservationStatus;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.fragment.loyalty_guest.AllergensFragment;
import pl.selvario.echeckme.fragment.loyalty_guest.BrandsFragment;
import pl.selvario.echeckme.fragment.loyalty_guest.LoyaltyGuestAdapter;
import pl.selvario.echeckme.network.isee_client.response.GetLoyaltyGuestDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestDetails;
import pl.selvario.echeckme.network.isee_client.response.ReservationMultiple;
import pl.selvario.echeckme.network.isee_client.response.SetReservationStatusResponse;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class LoyaltyGuestDetailsActivity extends FragmentActivity implements
        AsyncGetLoyaltyGuestDetails.AsyncGetLoyaltyGuestDetailsCallback,
        ViewPager.OnPageChangeListener,
        AsyncSetReservationStatus.AsyncSetReservationStatusCallback {

    private static final String TAG = LoyaltyGuestDetailsActivity.class.getSimpleName();

    /**
     * Keys a caller uses to fill the intent. The two ids are read as longs and the status as an
     * int code, all defaulting to 0 when absent; the table is read as a string that may be null.
     */
    public static final String EXTRA_LOYALTY_GUEST_ID = "EXTRA_LOYALTY_GUEST_ID";
    public static final String EXTRA_RESERVATION_ID = "EXTRA_RESERVATION_ID";
    public static final String EXTRA_TABLE = "EXTRA_TABLE";
    public static final String EXTRA_STATUS = "EXTRA_STATUS";
    /**
     * Bundle key that carries the pager page across recreation; it is written in
     * onSaveInstanceState and read back in onCreate.
     */
    private static final String EXTRA_CURRENT_ITEM = "EXTRA_CURRENT_ITEM";

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivImportant)
    ImageView ivImportant;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.llCountry)
    LinearLayout llCountry;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.llNationality)
    LinearLayout llNationality;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.llBirthday)
    LinearLayout llBirthday;
    @BindView(R.id.tvCurrentLevelName)
    TextView tvCurrentLevelName;
    @BindView(R.id.tvGuestComments)
    TextView tvGuestComments;
    @BindView(R.id.tvVouchersCount)
    TextView tvVouchersCount;
    @BindView(R.id.tvManagerComments)
    TextView tvManagerComments;
    @BindView(R.id.tvLastVisitDate)
    TextView tvLastVisitDate;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlVouchers)
    RelativeLayout rlVouchers;
    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rlLastVisit)
    RelativeLayout rlLastVisit;
    @BindView(R.id.rlComments)
    RelativeLayout rlComments;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Both fragments are looked up by id in onCreate rather than created here, and setData calls
     * into them without null checks.
     */
    AllergensFragment allergensFragment;
    BrandsFragment brandsFragment;

    /**
     * reservationStatus starts from the intent and is replaced only by the status-change success
     * callback; tvStatusOnClick reads it to pick the next status.
     */
    private long reservationId;
    private ReservationMultiple.Status reservationStatus;
    private String table;

    /**
     * Each panel handler clears all outlines, outlines its own panel and then moves the pager. The
     * indices 0 to 3 are the same ones onPageSelected maps back to panels.
     */
    @OnClick(R.id.rlVouchers)
    public void rlVouchersOnClick() {
        unselectAllTabs();
        rlVouchers.setBackgroundResource(R.drawable.red_stroke);

        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.rlLastVisit)
    public void rlLastVisitOnClick() {
        unselectAllTabs();
        rlLastVisit.setBackgroundResource(R.drawable.red_stroke);

        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.rlFeedback)
    public void rlFeedbackOnClick() {
        unselectAllTabs();
        rlFeedback.setBackgroundResource(R.drawable.red_stroke);

        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.rlComments)
    public void rlCommentsOnClick() {
        unselectAllTabs();
        rlComments.setBackgroundResource(R.drawable.red_stroke);

        viewPager.setCurrentItem(3);
    }

    @OnClick(R.id.tvStatus)
    public void tvStatusOnClick() {
        // Two-way toggle: SEATED becomes GONE, and any other status becomes SEATED, including one
        // decoded from a missing extra.
        final ReservationMultiple.Status newReservationStatus = reservationStatus ==
                ReservationMultiple.Status.SEATED? ReservationMultiple.Status.GONE :
                ReservationMultiple.Status.SEATED;

        // Nothing is sent until the user confirms. Cancel has a null listener, so it only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(String.format("%s %s", getString(R.string.change_reservation_status),
                        newReservationStatus.getMessage(this)))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is passed twice, once as the Context and once as the
                        // callback that receives the applied status.
                        new AsyncSetReservationStatus(LoyaltyGuestDetailsActivity.this,
                                reservationId,
                                newReservationStatus,
                                LoyaltyGuestDetailsActivity.this)
                                .execute();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .create()
                .show();


    }

    /**
     * Replaces any red_stroke drawable left by a selection with one solid light grey on all four
     * panels, so exactly one outline can be shown afterwards.
     */
    private void unselectAllTabs() {
        int transparent = Color.parseColor("#EBEBEB");
        rlVouchers.setBackgroundColor(transparent);
        rlLastVisit.setBackgroundColor(transparent);
        rlFeedback.setBackgroundColor(transparent);
        rlComments.setBackgroundColor(transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_loyalty_guest_deatils);
        ButterKnife.bind(this);

        // The casts assume the layout declares these fragment ids; they exist as soon as
        // setContentView has inflated the layout.
        brandsFragment = (BrandsFragment)getSupportFragmentManager().findFragmentById(R.id.brandsFragment);
        allergensFragment = (AllergensFragment) getSupportFragmentManager().findFragmentById(R.id.allergensFragment);

        Intent intent = getIntent();
        long guestId = intent.getLongExtra(EXTRA_LOYALTY_GUEST_ID, 0);
        reservationId = intent.getLongExtra(EXTRA_RESERVATION_ID, 0);
        table = intent.getStringExtra(EXTRA_TABLE);
        reservationStatus = ReservationMultiple.Status.getStatusByCode(intent.getIntExtra(EXTRA_STATUS, 0));

        // The fetch starts on every creation, including after a configuration change. Its results
        // arrive through the callbacks below.
        new AsyncGetLoyaltyGuestDetails(this, guestId, this)
                .execute();

        // On recreation only the panel outline is restored here, because the pager gets its
        // adapter later, in setData.
        if (savedInstanceState != null) {
            onPageSelected(savedInstanceState.getInt(EXTRA_CURRENT_ITEM));
        }
    }

    @Override
    public void onAsyncGetLoyaltyGuestDetailsPreExecute() {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);
    }

    @Override
    public void onAsyncGetLoyaltyGuestDetailsSuccess(GetLoyaltyGuestDetailsResponse response) {

        // Only statusId 1 counts as success. Any other value closes the activity without a
        // message.
        if (response.getStatusId() == 1) {
            setData(response.getGuest());
        } else {
            finish();
        }
    }

    /**
     * Fills the header, counters, birthday, both fragments, pager and logo from one response.
     * Country, nationality, email and birthday rows are hidden when their value is null, but name
     * and level keep their layout text when absent.
     */
    private void setData(LoyaltyGuestDetails guest) {
        // The status label is drawn here from the intent value, so it appears only after the
        // details have loaded.
        setReservationStatus(reservationStatus);

        // Any non-null additional info shows the important marker. Nothing here hides it again.
        if (guest.getAdditionalInfo() != null) {
            ivImportant.setVisibility(View.VISIBLE);
        }

        if (guest.getAllergens() != null && guest.getAllergens().size() > 0) {
            Log.v(TAG, "allergens not null");
        }

        if (guest.getFullName() != null) {
            tvName.setText(guest.getFullName());
        }

        if (guest.getMail() != null) {
            tvEmail.setText(guest.getMail());
        } else {
            llEmail.setVisibility(View.GONE);
        }

        if (guest.getCurrentLevelName() != null && !guest.getCurrentLevelName().isEmpty()) {
            tvCurrentLevelName.setText(guest.getCurrentLevelName());
        }

        // The comment counts call size() directly, so both lists are expected to be non-null, as
        // getBrands is below.
        tvGuestComments.setText(String.format("%s", guest.getGuestComments().size()));
        tvManagerComments.setText(String.format("%s", guest.getManagerComments().size()));

        // The badge adds vouchers and offers: 2 active vouchers and 1 offer show "3".
        // onRedeemedVoucher later counts down from this text.
        tvVouchersCount.setText(String.format("%d", guest.getActiveVouchersCount() +
                guest.getActiveOffersCount()));

        if (guest.getCountry() != null) {
            tvCountry.setText(guest.getCountry());
        } else {
            llCountry.setVisibility(View.GONE);
        }

        if (guest.getNationality() != null) {
            tvNationality.setText(guest.getNationality());
        } else {
            llNationality.setVisibility(View.GONE);
        }

        if (guest.getBirthday() != null) {
            try {
                // The birthday arrives in the server date-time format and is shown as month name
                // and day, so 3 July shows "July / 3" in an English locale. On a parse failure the
                // row stays visible with its layout text.
                Date date = Config.SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT.parse(guest.getBirthday());
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM / d");
                tvBirthday.setText(sdf.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            llBirthday.setVisibility(View.GONE);
        }

        // An empty brand list hides the whole brands fragment view instead of passing it an empty
        // list.
        if (!guest.getBrands().isEmpty()) {
            brandsFragment.setData(guest.getBrands());
        } else {
            brandsFragment.getView().setVisibility(View.GONE);
        }

        // The allergens are passed on without the null check applied to them above.
        allergensFragment.setData(guest.getAllergens());

        // The adapter can be built only once the guest is known. The page listener is added after
        // it, so outlines follow swipes only after the load.
        LoyaltyGuestAdapter adapter = new LoyaltyGuestAdapter(getSupportFragmentManager(), guest);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);


        if (guest.getLogoFileName() != null) {
            // The logo URL is the stored host followed by the download path and the file name.
            // Without a file name, the bundled placeholder avatar is loaded instead.
            String host = SharedPrefsUtils.readHost(LoyaltyGuestDetailsActivity.this);
            String logoUrl = host + "/FileDownload.ashx/?name=" + guest.getLogoFileName();

            Glide.with(LoyaltyGuestDetailsActivity.this)
                    .load(logoUrl)
                    .into(ivLogo);
        } else {
            Glide.with(LoyaltyGuestDetailsActivity.this)
                    .load(R.drawable.ic_placeholder_avatar)
                    .into(ivLogo);
        }

        // The dialog shown in the pre-execute callback is hidden here, after a successful fill, or
        // by the error callback.
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onAsyncGetLoyaltyGuestDetailsError(Exception e) {
        // A failed request hides the dialog, shows a connection-error toast and closes the screen.
        Log.e(TAG, "Failed to get loyalty guest details", e);
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onAsyncGetLoyaltyGuestDetailsCancelled() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * SEATED gets a green background with black text, and every other status gets grey with white
     * text. The label is the status message, with the table appended when one is set; table "5"
     * gives "<message> (Table 5)".
     */
    private void setReservationStatus(ReservationMultiple.Status status) {
        if (status == ReservationMultiple.Status.SEATED) {
            tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
            tvStatus.setTextColor(Color.BLACK);
        } else {
            tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.grey));
            tvStatus.setTextColor(Color.WHITE);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(status.getMessage(this));
        if (!TextUtils.isEmpty(table)) {
            sb.append(" (Table ");
            sb.append(table);
            sb.append(")");
        }
        tvStatus.setText(sb.toString());
    }

    @Override
    public void onPageSelected(int position) {
        unselectAllTabs();
        switch (position) {
            case 0:
                rlVouchers.setBackgroundResource(R.drawable.red_stroke);
                break;
            case 1:
                rlLastVisit.setBackgroundResource(R.drawable.red_stroke);
                break;
            case 2:
                rlFeedback.setBackgroundResource(R.drawable.red_stroke);
                break;
            case 3:
                rlComments.setBackgroundResource(R.drawable.red_stroke);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager page so that onCreate can restore the matching outline.
        outState.putInt(EXTRA_CURRENT_ITEM, viewPager.getCurrentItem());
    }

    @Override
    public void onAsyncSetReservationStatusPreExecute() {

    }

    @Override
    public void onAsyncSetReservationStatusSuccess(SetReservationStatusResponse response, ReservationMultiple.Status status, long reservationId) {
        reservationStatus = status;
        setReservationStatus(status);
        setResult(RESULT_OK, null);
    }

    @Override
    public void onAsyncSetReservationStatusError(Exception e) {

    }

    @Override
    public void onAsyncSetReservationStatusCancelled() {

    }

    /**
     * Decrements the badge by parsing its current text, so "3" becomes "2". This relies on the
     * text being a plain integer, as setData writes it.
     */
    public void onRedeemedVoucher() {
        tvVouchersCount.setText(Integer.toString(Integer.parseInt(tvVouchersCount.getText().toString()) - 1));
    }
}
