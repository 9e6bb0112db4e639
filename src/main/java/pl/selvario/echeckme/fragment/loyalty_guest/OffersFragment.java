/*
 * Displays the guest's vouchers and offers as a list or a two-column grid, plus texts showing the
 * points needed for the next tier and for the next voucher. getInstance packs every input into the
 * argument bundle, wrapping the vouchers with Parceler, and onCreateView reads them back whenever
 * the view is built. Tapping a voucher opens a VoucherDialog with this fragment as its listener.
 * When the dialog reports a redemption, the voucher is removed from the list shared with the
 * adapter and the hosting activity is told. The host must be a LoyaltyGuestDetailsActivity,
 * because that callback casts to it.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.LoyaltyGuestDetailsActivity;
import pl.selvario.echeckme.dialog.VoucherDialog;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestVoucher;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.SpacesItemDecoration;

public class OffersFragment extends Fragment implements OfferAdapter.OfferAdapterListener, VoucherDialog.VoucherDialogListener {

    private static final String EXTRA_VOUCHERS = "EXTRA_VOUCHERS";
    private static final String EXTRA_MEMBERSHIP_END_DATE = "EXTRA_MEMBERSHIP_END_DATE";
    private static final String EXTRA_POINTS_FOR_NEXT_VOUCHER = "EXTRA_POINTS_FOR_NEXT_VOUCHER";
    private static final String EXTRA_NEXT_VOUCHER_NAME = "EXTRA_NEXT_VOUCHER_NAME";
    private static final String EXTRA_NEXT_LEVEL_VALUE = "EXTRA_NEXT_LEVEL_VALUE";

    /**
     * This is the same list object the adapter holds, so removing an item here and then notifying
     * the adapter updates the rows.
     */
    private List<LoyaltyGuestVoucher> vouchers;

    @BindView(R.id.rvVouchers)
    RecyclerView rvVouchers;
    @BindView(R.id.tvNextTier) TextView tvNextTier;
    @BindView(R.id.tvNextVoucher) TextView tvNextVoucher;

    private OfferAdapter adapter;

    /**
     * Inputs go into the arguments bundle rather than fields, so the fragment can be recreated by
     * the system with the same data.
     */
    public static OffersFragment getInstance(
            List<LoyaltyGuestVoucher> vouchers,
            String membershipEndDate,
            float pointsForNextVoucher,
            String nextVoucherName,
            float nextLevelValue
    ) {
        OffersFragment fragment = new OffersFragment();
        Bundle data = new Bundle();
        data.putParcelable(EXTRA_VOUCHERS, Parcels.wrap(vouchers));
        data.putString(EXTRA_MEMBERSHIP_END_DATE, membershipEndDate);
        data.putFloat(EXTRA_POINTS_FOR_NEXT_VOUCHER, pointsForNextVoucher);
        data.putString(EXTRA_NEXT_VOUCHER_NAME, nextVoucherName);
        data.putFloat(EXTRA_NEXT_LEVEL_VALUE, nextLevelValue);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, null);
        ButterKnife.bind(this, view);

        vouchers = Parcels.unwrap(getArguments().getParcelable(EXTRA_VOUCHERS));
        String membershipEndDate = getArguments().getString(EXTRA_MEMBERSHIP_END_DATE);
        float pointsForNextVoucher = getArguments().getFloat(EXTRA_POINTS_FOR_NEXT_VOUCHER);
        String nextVoucherName = getArguments().getString(EXTRA_NEXT_VOUCHER_NAME);
        float nextLevelValue = getArguments().getFloat(EXTRA_NEXT_LEVEL_VALUE);

        adapter = new OfferAdapter(getContext(), vouchers, this);
        rvVouchers.setAdapter(adapter);
        // The tier text is written only for a positive value; for 0 or less, the text view keeps
        // whatever the layout gave it.
        if (nextLevelValue > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(nextLevelValue).append(" points");
            if (membershipEndDate != null) {
                try {
                    Date endMembershipDate = Config.SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT.parse(membershipEndDate);
                    Calendar now = Calendar.getInstance();
                    // Counts whole days left until the membership end, truncated toward zero. With
                    // 150 points and 2.5 days left, the text becomes "150.0 points in 2 days". An
                    // end date already past gives a negative count.
                    long days = (endMembershipDate.getTime() - now.getTimeInMillis()) / (1000 * 60 * 60 * 24);
                    stringBuilder.append(" in ").append(days).append(" days");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            tvNextTier.setText(stringBuilder.toString());
        }
        // For example, a next voucher named Coffee at 20 points shows "Coffee: 20.0 points".
        if (pointsForNextVoucher > 0)
            tvNextVoucher.setText(nextVoucherName + ": " + pointsForNextVoucher + " points");

        // Portrait orientation gets a single-column list; landscape gets a two-column grid with 5
        // dp spacing between items.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            rvVouchers.setLayoutManager(new LinearLayoutManager(getContext()));
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rvVouchers.setLayoutManager(new GridLayoutManager(getContext(),2));
            rvVouchers.addItemDecoration(new SpacesItemDecoration((int) BitmapUtils.convertDpToPixel(5, getContext())));
        }
        return view;
    }

    @Override
    public void onClickOffer(LoyaltyGuestVoucher v) {
        // The dialog is added through the activity's fragment manager under VoucherDialog.TAG. It
        // receives this fragment so it can call onRedeemedVoucher.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(VoucherDialog.getInstance(v, this), VoucherDialog.TAG).commit();
    }

    @Override
    public void onRedeemedVoucher(LoyaltyGuestVoucher voucher) {
        // List.remove drops the first element equal to the redeemed voucher, then
        // notifyDataSetChanged rebinds every row.
        vouchers.remove(voucher);
        adapter.notifyDataSetChanged();
        ((LoyaltyGuestDetailsActivity)getActivity()).onRedeemedVoucher();
    }
}
