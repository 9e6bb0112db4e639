/*
 * Shows the used vouchers for the current location over a chosen recent time window, filtered by
 * whether a manager accepted them. Each reload goes through getTasks, which starts
 * AsyncGetUsedVouchersList with the selected hours and stored location id, and the result comes
 * back to the callback methods on this class. The hour filter is sent with the request, while the
 * status filter is applied locally to the returned list before the adapter is told to redraw.
 * Reloads are triggered by the two dropdowns, pull to refresh, a SendResultEvent, a redeemed
 * voucher and a successful loyalty details result. The voucher list is owned here and shared by
 * reference with the adapter, so it is changed in place instead of being replaced.
 */
package pl.selvario.echeckme.activity;

import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.adapter.UsedVouchersAdapter;
import pl.selvario.echeckme.adapter.VoucherAdapterListener;
import pl.selvario.echeckme.asynctask.AsyncGetUsedVouchersList;
import pl.selvario.echeckme.asynctask.AsyncSetTaskStatus;
import pl.selvario.echeckme.components.SimpleDropdownList;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.dialog.RedeemedVoucherDialog;
import pl.selvario.echeckme.dialog.TaskStatusDialog;
import pl.selvario.echeckme.dialog.VoucherDialog;
import pl.selvario.echeckme.network.isee_client.response.GetUsedVouchersListResponse;
import pl.selvario.echeckme.network.isee_client.response.SetTaskStatusResponse;
import pl.selvario.echeckme.network.isee_client.response.Voucher;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.events.RestartSendResultsService;
import pl.selvario.echeckme.utils.events.SendResultEvent;

public class UsedVoucherListActivity extends FragmentActivity implements AsyncGetUsedVouchersList.AsyncGetUsedVouchersListCallback, SwipeRefreshLayout.OnRefreshListener, VoucherAdapterListener, TaskStatusDialog.TaskStatusDialogListener, AsyncSetTaskStatus.AsyncSetTaskStatusCallback, RedeemedVoucherDialog.VoucherDialogListener {

  private static final String TAG = TaskListActivity.class.getSimpleName();
  private static final String KEY_EXTRA_USER_ID = "KEY_EXTRA_USER_ID";
  private static final String KEY_EXTRA_SURVEYS = "KEY_EXTRA_SURVEYS";
  /**
   * Status codes match spinnerStatusValue entries and the cases handled in
   * onAsyncGetUsedVouchersListSuccess.
   */
  private final int STATUS_ALL = 1;
  private final int STATUS_ADDED_TO_POS = 2;
  private final int STATUS_PENDING = 3;
  private static final String KEY_EXTRA_BACKGROUND_FILE_ID = "KEY_EXTRA_BACKGROUND_FILE_ID";
  private static final String KEY_EXTRA_BACKGROUND_LAYOUT = "KEY_EXTRA_BACKGROUND_LAYOUT";
  private static final String KEY_EXTRA_USER_LOGIN = "KEY_EXTRA_USER_LOGIN";
  private static final int REQUEST_CODE_LOYALTY_DETAILS = 100;
  private long userId;
  private ArrayList<Integer> surveys;
  /**
   * Hours window sent with every request; starts at 1 to match the first entry of
   * spinnerLastValue, which is selected in onCreate.
   */
  private int lastHours = 1;
  /**
   * Offset read from the content provider for the active location and handed to the adapter.
   */
  private Long delta;
  private SurveyDBContentProvider contentProvider;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rvReservations)
  RecyclerView rvReservations;
  @BindView(R.id.ivBackground)
  ImageView ivBackground;
  @BindView(R.id.spinnerStatus)
  SimpleDropdownList spinnerStatus;
  @BindView(R.id.spinnerLast)
  SimpleDropdownList spinnerLast;
  private UsedVouchersAdapter adapter;

  /**
   * Name and value arrays are parallel: the dropdown position indexes both, so position 3 shows
   * "6h" and sets lastHours to 6.
   */
  String[] spinnerLastName = {"1h", "2h", "3h", "6h", "12h"};
  Integer[] spinnerLastValue = {1, 2, 3, 6, 12};
  String[] spinnerStatusName = {"All", "Added to POS", "Pending"};
  Integer[] spinnerStatusValue = {1, 2, 3};
  private int status = STATUS_ALL;

  /**
   * Same instance is passed to UsedVouchersAdapter, so it must only be cleared and refilled, never
   * reassigned.
   */
  private List<Voucher> vouchers = new ArrayList<>();

  /**
   * Runs on the main thread because getTasks starts an async task and its callbacks touch views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSendResults(SendResultEvent event) {
    getTasks();
  }

  /**
   * Back press goes through this confirmation; only the positive button closes the activity, and
   * cancel leaves it open.
   */
  private void exit() {
    new AlertDialog.Builder(this)
      .setMessage(R.string.are_you_sure_logout)
      .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          finish();
        }
      })
      .setNegativeButton(R.string.btn_cancel, null)
      .create()
      .show();
  }

  Timer timer = new Timer();

  @Override
  public void onVoucherClick(Voucher voucher) {
    // The dialog gets this activity as its listener, so a redeem in it calls onRedeemedVoucher and
    // reloads the list.
    getSupportFragmentManager()
            .beginTransaction()
            .add(RedeemedVoucherDialog.getInstance(voucher,this), VoucherDialog.TAG)
            .commit();
  }

  @Override
  public void onRedeemedVoucher(Voucher voucher) {
    getTasks();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registration here is paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);

    setContentView(R.layout.activity_used_voucher_list);

    ButterKnife.bind(this);

    // The provider is used directly as a local object, so it must run in this process for the cast
    // to hold.
    ContentProviderClient client = getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);

    contentProvider = (SurveyDBContentProvider) client.getLocalContentProvider();

    // The delta for the active location is read once here, and the adapter receives it when it is
    // created.
    long dbLid = contentProvider.getActiveGuidLocationDbId();
    delta = contentProvider.getDelta(dbLid);

    userId = getIntent().getLongExtra(KEY_EXTRA_USER_ID, 0);
    surveys = getIntent().getIntegerArrayListExtra(KEY_EXTRA_SURVEYS);
    long fid = getIntent().getLongExtra(KEY_EXTRA_BACKGROUND_FILE_ID, 0);
    int ivBackgroundLayout = getIntent().getIntExtra(KEY_EXTRA_BACKGROUND_LAYOUT, 0);
    // A background file id of 0 means no background; otherwise the image is read from the app
    // files directory under the id as its name.
    if (fid != 0) {
      File target = new File(getFilesDir() + "/" + Long.toString(fid));
      BitmapUtils.setBackground(this, ivBackground, target, ivBackgroundLayout);
    }


    swipeRefreshLayout.setOnRefreshListener(this);

    String tempText = String.format("%s / %s", getString(R.string.reservation_list_eta), getString(R.string.reservation_list_dwell_time));
    SpannableString stringValue = new SpannableString(tempText);
    stringValue.setSpan(new ForegroundColorSpan(Color.parseColor("#3f48cc")), 0, getString(R.string.reservation_list_eta).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spinnerStatus.setItems(new ArrayList<>(Arrays.asList(spinnerStatusName)));
    spinnerStatus.setSelection(0);

    spinnerLast.setItems(new ArrayList<>(Arrays.asList(spinnerLastName)));
    spinnerLast.setSelection(0);

    // Changing the window stores the mapped hours and reloads from the server, since the request
    // depends on lastHours.
    spinnerLast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        lastHours = spinnerLastValue[position];
        getTasks();
      }
    });

    // Changing status only changes the local filter, yet still reloads so the filter is applied to
    // fresh data.
    spinnerStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        status = spinnerStatusValue[position];
        getTasks();
      }
    });

    rvReservations.setLayoutManager(new LinearLayoutManager(this));
    rvReservations.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    // Shown before the first load; hidden by whichever of the success, error or cancelled
    // callbacks runs.
    ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);
    adapter = new UsedVouchersAdapter(this, vouchers, this, delta);
    rvReservations.setAdapter(adapter);

    getTasks();

  }

  @Override
  public void onAsyncSetTaskStatusPreExecute() {
    ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);
  }

  @Override
  public void onAsyncSetTaskStatusCancelled() {
    ProgressDialog.hide(getSupportFragmentManager());
    Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onAsyncSetTaskStatusError(Exception exception) {
    ProgressDialog.hide(getSupportFragmentManager());
    Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onAsyncSetTaskStatusSuccess(SetTaskStatusResponse response) {
    ProgressDialog.hide(getSupportFragmentManager());
  }

  @Override
  public void onRefresh() {
    getTasks();

  }

  @Override
  public void onStatusChange(long serviceId, int status) {

  }

  /**
   * The location id is stored as a long and narrowed to int for the request; status is not sent
   * and is applied on success.
   */
  public void getTasks() {
    new AsyncGetUsedVouchersList(this, lastHours, (int) SharedPrefsUtils.readLocationId(this), this).execute();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result from the loyalty details request reloads; the refresh indicator is
    // switched on here because onRefresh does not do it itself.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOYALTY_DETAILS) {
      swipeRefreshLayout.setRefreshing(true);
      onRefresh();
    }
  }

  @Override
  public void onBackPressed() {
    exit();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Asks the result-sending service to restart each time the screen comes to the foreground.
    EventBus.getDefault().post(new RestartSendResultsService());
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    timer.cancel();
    super.onDestroy();
  }

  @Override
  public void onAsyncGetUsedVouchersListPreExecute() {

  }

  @Override
  public void onAsyncGetUsedVouchersListCancelled() {
    ProgressDialog.hide(getSupportFragmentManager());
    swipeRefreshLayout.setRefreshing(false);
    Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onAsyncGetUsedVouchersListError(Exception exception) {
    ProgressDialog.hide(getSupportFragmentManager());
    swipeRefreshLayout.setRefreshing(false);
    Toast.makeText(this, R.string.error_connection_error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onAsyncGetUsedVouchersListSuccess(GetUsedVouchersListResponse response) {
    ProgressDialog.hide(getSupportFragmentManager());
    swipeRefreshLayout.setRefreshing(false);

    // When the response has no voucher list the current items are kept, but the adapter is still
    // notified.
    if (response.getVouchers() != null) {

      // Filtering example: with status 2 only vouchers whose isAcceptedByManager is true are kept,
      // and with status 3 only those where it is false.
      switch (status) {
        case STATUS_ALL:
          vouchers.clear();
          vouchers.addAll(response.getVouchers());
          break;
        case STATUS_ADDED_TO_POS: {
          List<Voucher> temp = new ArrayList<>();
          for (Voucher voucher : response.getVouchers()
          ) {
            if (voucher.isAcceptedByManager) temp.add(voucher);
          }
          vouchers.clear();
          vouchers.addAll(temp);
        }
        break;
        case STATUS_PENDING:{
          List<Voucher> temp = new ArrayList<>();
          for (Voucher voucher : response.getVouchers()
          ) {
            if (!voucher.isAcceptedByManager)  temp.add(voucher);
          }
          vouchers.clear();
          vouchers.addAll(temp);
        }
        break;
      }
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Packs user id, login, background file id and layout, and survey ids under the same keys that
   * onCreate reads.
   */
  public static class TaskListIRActivityIntent extends Intent {
    public TaskListIRActivityIntent(Context packageContext, long userId, String user_login, Long layoutId, int backgroundLayout, ArrayList<Integer> surveys) {
      super(packageContext, TaskListIRActivity.class);
      putExtra(KEY_EXTRA_USER_LOGIN, user_login);
      putExtra(KEY_EXTRA_USER_ID, userId);
      putExtra(KEY_EXTRA_BACKGROUND_FILE_ID, layoutId);
      putExtra(KEY_EXTRA_BACKGROUND_LAYOUT, backgroundLayout);
      putIntegerArrayListExtra(KEY_EXTRA_SURVEYS, surveys);
    }
  }

}
