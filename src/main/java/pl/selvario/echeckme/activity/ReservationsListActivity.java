/*
 * Lists reservations fetched by AsyncGetMultipleSurveyActionReservationsList and lets the user
 * filter, sort and change their status. The whole response is kept in allReservations.
 * setReservations copies either all of it or only seated, blocked and booked entries into
 * reservations, the list given to the adapter, and sorting and status updates change that list in
 * place before notifying the adapter. Loads start in onCreate, on a swipe refresh and when
 * LoyaltyGuestDetailsActivity returns RESULT_OK, and each ends in a callback that hides the
 * progress dialog and stops the swipe spinner. Clicking a reservation opens its guest details, or,
 * when it has no loyalty guest, asks to change its status through AsyncSetReservationStatus.
 */
package pl.selvario.echeckme.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncGetMultipleSurveyActionReservationsList;
import pl.selvario.echeckme.asynctask.AsyncSetReservationStatus;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.fragment.loyalty_guest.ReservationAdapter;
import pl.selvario.echeckme.network.isee_client.response.GetMultipleSurveyActionReservationsListResponse;
import pl.selvario.echeckme.network.isee_client.response.ReservationMultiple;
import pl.selvario.echeckme.network.isee_client.response.ReservationTable;
import pl.selvario.echeckme.network.isee_client.response.SetReservationStatusResponse;

public class ReservationsListActivity extends FragmentActivity implements AsyncGetMultipleSurveyActionReservationsList.AsyncGetMultipleSurveyActionReservationsListCallback,
        ReservationAdapter.ReservationAdapterListener, SwipeRefreshLayout.OnRefreshListener, AsyncSetReservationStatus.AsyncSetReservationStatusCallback {
    /**
     * Matched in onActivityResult to reload after the details screen returns.
     */
    private final static int REQUEST_CODE_LOYALTY_DETAILS = 100;
    @BindView(R.id.rvReservations)
    RecyclerView rvReservations;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.cbShowAll)
    CheckBox cbShowAll;
    /**
     * Passed to the fetch task in both onCreate and onRefresh.
     */
    final int LAST_HOURS_COUNT = 1000;
    /**
     * The same instance is handed to each new adapter, and it is cleared and refilled, never
     * reassigned.
     */
    private List<ReservationMultiple> reservations = new ArrayList<>();
    /**
     * Replaced by each successful response and may be null, which setReservations checks for.
     */
    private List<ReservationMultiple> allReservations = new ArrayList<>();
    private ReservationAdapter adapter;

    @BindView(R.id.ivSortTime)
    ImageView ivSortTime;
    @BindView(R.id.ivSortTable)
    ImageView ivSortTable;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.llTable)
    LinearLayout llTable;

    /**
     * Codes for the two sortable columns; sortType starts at 0, which matches none of them, so the
     * first click on either column sorts ascending.
     */
    final int SORT_TYPE_TIME_ASC = 1;
    final int SORT_TYPE_TIME_DESC = 2;
    final int SORT_TYPE_TABLE_ASC = 3;
    final int SORT_TYPE_TABLE_DESC = 4;
    int sortType;

    /**
     * Rebuilds the visible list from allReservations, so the result is in response order, not in
     * the current sort order.
     */
    @OnCheckedChanged(R.id.cbShowAll)
    public void cbShowAllOnCheckedChange(boolean isChecked) {
        setReservations();
    }

    @OnClick(R.id.ivSortTime)
    public void ivSortTimeOnClick() {
        // A second click on the same column flips it to descending, and a click coming from any
        // other state starts ascending.
        if (sortType == SORT_TYPE_TIME_ASC)
            sort(SORT_TYPE_TIME_DESC);
        else
            sort(SORT_TYPE_TIME_ASC);
    }

    @OnClick(R.id.ivSortTable)
    public void ivSortTableOnClick() {
        if (sortType == SORT_TYPE_TABLE_ASC)
            sort(SORT_TYPE_TABLE_DESC);
        else
            sort(SORT_TYPE_TABLE_ASC);
    }

    /**
     * The comparator also sets the header icons. Because this.sortType is assigned only after the
     * sort, inside compare it still holds the previous type and is used to reset the other
     * column's icon to its outline form. Icons change only when compare runs, so with fewer than
     * two entries they stay as they were.
     */
    private void sort(final int sortType) {
        Collections.sort(reservations, new Comparator<ReservationMultiple>() {
            @Override
            public int compare(ReservationMultiple r, ReservationMultiple t1) {
                switch (sortType) {
                    case SORT_TYPE_TIME_ASC:
                        // Example: going from table descending to time ascending sets the table
                        // icon to the bottom outline and the time icon to the filled top arrow.
                        if (ReservationsListActivity.this.sortType == SORT_TYPE_TABLE_ASC)
                            ivSortTable.setImageResource(R.drawable.triangle_top_stroke);
                        else
                            if (ReservationsListActivity.this.sortType == SORT_TYPE_TABLE_DESC)
                                ivSortTable.setImageResource(R.drawable.triangle_bottom_stroke);
                        ivSortTime.setImageResource(R.drawable.triangle_top_fill);
                        return r.getReservationDateTimeLocal().compareTo(t1.getReservationDateTimeLocal());
                    case SORT_TYPE_TIME_DESC:
                        if (ReservationsListActivity.this.sortType == SORT_TYPE_TABLE_ASC)
                            ivSortTable.setImageResource(R.drawable.triangle_top_stroke);
                        else
                            if (ReservationsListActivity.this.sortType == SORT_TYPE_TABLE_DESC)
                                ivSortTable.setImageResource(R.drawable.triangle_bottom_stroke);
                        ivSortTime.setImageResource(R.drawable.triangle_bottom_fill);
                        return t1.getReservationDateTimeLocal().compareTo(r.getReservationDateTimeLocal());
                    case SORT_TYPE_TABLE_ASC:
                        if (ReservationsListActivity.this.sortType == SORT_TYPE_TIME_ASC)
                            ivSortTime.setImageResource(R.drawable.triangle_top_stroke);
                        else
                            if (ReservationsListActivity.this.sortType == SORT_TYPE_TIME_DESC)
                                ivSortTime.setImageResource(R.drawable.triangle_bottom_stroke);
                        ivSortTable.setImageResource(R.drawable.triangle_top_fill);
                        // The key is the first table's number, or an empty string when there is
                        // none. Entries without tables therefore sort first, and the comparison is
                        // by text, so "10" comes before "9".
                        String rName = r.getTables() != null && !r.getTables().isEmpty() ? ((ReservationTable) r.getTables().get(0)).getTableNumber() : "";
                        String tName = t1.getTables() != null && !t1.getTables().isEmpty() ? ((ReservationTable) t1.getTables().get(0)).getTableNumber() : "";
                        return rName.compareTo(tName);
                    case SORT_TYPE_TABLE_DESC:
                        if (ReservationsListActivity.this.sortType == SORT_TYPE_TIME_ASC)
                            ivSortTime.setImageResource(R.drawable.triangle_top_stroke);
                        else
                            if (ReservationsListActivity.this.sortType == SORT_TYPE_TIME_DESC)
                                ivSortTime.setImageResource(R.drawable.triangle_bottom_stroke);
                        ivSortTable.setImageResource(R.drawable.triangle_bottom_fill);
                        String rName2 = r.getTables() != null && !r.getTables().isEmpty() ? ((ReservationTable) r.getTables().get(0)).getTableNumber() : "";
                        String tName2 = t1.getTables() != null && !t1.getTables().isEmpty() ? ((ReservationTable) t1.getTables().get(0)).getTableNumber() : "";
                        // The arguments are swapped to give descending order.
                        return tName2.compareTo(rName2);
                    // Not reached from the click handlers, which pass only the four codes above;
                    // it falls back to ascending time.
                    default:
                        return r.getReservationDateTimeLocal().compareTo(t1.getReservationDateTimeLocal());
                }
            }
        });
        // The adapter is null before the first successful load; the list is sorted anyway.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        this.sortType = sortType;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations_list);
        ButterKnife.bind(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        // The eta label is drawn in a fixed color over the first part of the text, whose length is
        // that label's length.
        String text = String.format("%s / %s", getString(R.string.reservation_list_eta),
                getString(R.string.reservation_list_dwell_time));
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3f48cc")), 0,
                getString(R.string.reservation_list_eta).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDuration.setText(spannable, TextView.BufferType.SPANNABLE);

        rvReservations.setLayoutManager(new LinearLayoutManager(this));
        rvReservations.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        // Only the first load shows the dialog; every fetch callback hides it.
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);

        new AsyncGetMultipleSurveyActionReservationsList(this, LAST_HOURS_COUNT, this)
                .execute();
    }

    @Override
    public void onAsyncGetMultipleSurveyActionReservationsListPreExecute() {}

    @Override
    public void onReservationClick(ReservationMultiple reservation) {
        // With a guest id, the details screen gets the id as a long together with the status, the
        // reservation id and the tables text, and its result comes back in onActivityResult.
        if (reservation.getLoyaltyGuestId() != null) {
            Intent intent = new Intent(this, LoyaltyGuestDetailsActivity.class);
            intent.putExtra("EXTRA_LOYALTY_GUEST_ID", reservation.getLoyaltyGuestId().longValue());
            intent.putExtra("EXTRA_STATUS", reservation.getStatus());
            intent.putExtra("EXTRA_RESERVATION_ID", reservation.getId());
            intent.putExtra("EXTRA_TABLE", reservation.getTablesToString());
            startActivityForResult(intent, REQUEST_CODE_LOYALTY_DETAILS);
        } else {
            // With no loyalty guest, the user is only asked to confirm a status change.
            changeReservationStatus(reservation.getId(), ReservationMultiple.Status.GONE);
        }
    }

    /**
     * The message joins the prompt with the status's own text. OK starts AsyncSetReservationStatus
     * built with Status.GONE, and cancel only closes the dialog.
     */
    private void changeReservationStatus(final long reservationId, ReservationMultiple.Status status) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(String.format("%s %s", getString(R.string.change_reservation_status), status.getMessage(this)))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new AsyncSetReservationStatus(ReservationsListActivity.this, reservationId, ReservationMultiple.Status.GONE,
                                ReservationsListActivity.this)
                                .execute();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .create()
                .show();
    }

    /**
     * Both the dialog and the spinner are stopped, whichever of them started this fetch.
     */
    @Override
    public void onAsyncGetMultipleSurveyActionReservationsListCancelled() {
        ProgressDialog.hide(getSupportFragmentManager());
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An error also stops both indicators before the toast, so a failed refresh leaves none
     * spinning.
     */
    @Override
    public void onAsyncGetMultipleSurveyActionReservationsListError(Exception exc) {
        ProgressDialog.hide(getSupportFragmentManager());
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncGetMultipleSurveyActionReservationsListSuccess(GetMultipleSurveyActionReservationsListResponse getReservationsListResponse) {
        // Each success builds a new adapter over the same reservations list and then fills that
        // list.
        allReservations = getReservationsListResponse.getReservations();
        adapter = new ReservationAdapter(this, reservations, this);
        rvReservations.setAdapter(adapter);
        setReservations();

        ProgressDialog.hide(getSupportFragmentManager());
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * When the box is unchecked, only entries whose code maps to SEATED, BLOCKED or BOOKED are
     * kept; a GONE entry, for example, is dropped at the next rebuild.
     */
    private void setReservations() {
        reservations.clear();
        if (cbShowAll.isChecked()) {
            if (allReservations != null) {
                reservations.addAll(allReservations);
            }
        } else {
            if (allReservations != null) {
                for (ReservationMultiple r : allReservations) {
                    if (ReservationMultiple.Status.getStatusByCode(r.getStatus()) == ReservationMultiple.Status.SEATED ||
                            ReservationMultiple.Status.getStatusByCode(r.getStatus()) == ReservationMultiple.Status.BLOCKED ||
                            ReservationMultiple.Status.getStatusByCode(r.getStatus()) == ReservationMultiple.Status.BOOKED) {
                        reservations.add(r);
                    }
                }
            }
        }
        // The adapter is null if this runs before the first load finishes, for example from the
        // checkbox.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A swipe refresh shows only the swipe spinner, and the result callbacks stop it.
        new AsyncGetMultipleSurveyActionReservationsList(this, LAST_HOURS_COUNT, this)
                .execute();
    }

    /**
     * Status changes use the dialog but not the swipe spinner.
     */
    @Override
    public void onAsyncSetReservationStatusPreExecute() {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);
    }

    @Override
    public void onAsyncSetReservationStatusCancelled() {
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onAsyncSetReservationStatusError(Exception exc) {
        Toast.makeText(this, R.string.set_reservation_status_error, Toast.LENGTH_SHORT).show();
        ProgressDialog.hide(getSupportFragmentManager());
    }

    /**
     * Only the visible list is searched by id; the matching entry takes the new status code and
     * stays shown even if the filter would now drop it, until the next rebuild.
     */
    @Override
    public void onAsyncSetReservationStatusSuccess(SetReservationStatusResponse response, ReservationMultiple.Status statusToSet, long reservationId) {
        for (ReservationMultiple reservation : reservations) {
            if (reservation.getId() == reservationId) {
                reservation.setStatus(statusToSet.getCode());
                adapter.notifyDataSetChanged();
                break;
            }
        }
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the details screen reloads. The spinner is switched on here
        // because onRefresh shows nothing itself, and the fetch callbacks switch it off.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOYALTY_DETAILS) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
}
