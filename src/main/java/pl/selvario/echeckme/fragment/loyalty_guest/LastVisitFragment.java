/*
 * Shows a guest's last check: date, location, a table and waiter line, one row per product, then a
 * divider and a total row. getInstance wraps the LastCheck into the arguments. onCreateView
 * unwraps it and passes it to filLData only when it is non-null. The fragment must come from
 * getInstance, because the arguments are read without a null check.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.parceler.Parcels;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LastCheck;
import pl.selvario.echeckme.network.isee_client.response.LastCheckProduct;

public class LastVisitFragment extends Fragment {
    private static final String EXTRA_LAST_CHECK = "EXTRA_LAST_CHECK";

    @BindView(R.id.tvInfo)
    TextView tvInfo;

    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tlProducts)
    TableLayout tlProducts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_visit, null);
        ButterKnife.bind(this, view);
        // Unwraps what getInstance stored under EXTRA_LAST_CHECK.
        final LastCheck lastCheck = Parcels.unwrap(getArguments().getParcelable(EXTRA_LAST_CHECK));

        // A null check leaves the layout's default texts and an empty product table.
        if (lastCheck != null) {
            filLData(lastCheck);
        }

        return view;
    }

    /**
     * Parcels.wrap makes the LastCheck Parcelable, so it can travel in the arguments Bundle.
     */
    public static LastVisitFragment getInstance(LastCheck lastCheck) {
        final LastVisitFragment fragment = new LastVisitFragment();

        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_LAST_CHECK, Parcels.wrap(lastCheck));
        fragment.setArguments(bundle);

        return fragment;
    }

    private void filLData(LastCheck lastCheck) {
        // Null date or location leaves that text as the layout defines it.
        if (lastCheck.getSalesDate() != null) {
            tvDate.setText(lastCheck.getSalesDate());
        }

        if (lastCheck.getLocationName() != null) {
            tvLocation.setText(lastCheck.getLocationName());
        }

        // Table number, diner count and waiter, for example table "5", 4 diners and waiter W give
        // "5 4 diners W"; a null table or waiter prints "null".
        tvInfo.setText(String.format("%s %d diners %s", lastCheck.getTableNo(), lastCheck.getDiners(), lastCheck.getWaiterName()));

        // Called from onCreateView, so the fragment is attached and getContext is non-null here.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View productView;
        TextView tvName;
        TextView tvPrice;

        // Clears earlier rows, so filling again does not stack a second copy.
        tlProducts.removeAllViews();

        for (LastCheckProduct product : lastCheck.getProducts()) {
            // Each product gets its own inflated row, added to tlProducts below.
            productView = inflater.inflate(R.layout.last_check_product_view, null);

            tvName = productView.findViewById(R.id.tvName);
            tvPrice = productView.findViewById(R.id.tvPrice);

            // Quantity is rounded half-up to a whole number: 2.0 with name N gives "2 x N", and
            // 1.5 gives "2 x N".
            tvName.setText(String.format("%.0f x %s", product.getQuantity(), product.getName()));
            // Two decimals using the default locale, so 12.5 shows as "12.50", or "12,50" where
            // the comma is the separator.
            tvPrice.setText(String.format("%.2f", product.getValue()));

            tlProducts.addView(productView);
        }

        // Total
        final View divider = inflater.inflate(R.layout.ebill_divider, null);
        // A fixed background color is set on the divider view inside the inflated layout.
        divider.findViewById(R.id.divider).setBackgroundColor(Color.parseColor("#868789"));
        tlProducts.addView(divider);

        // The total row reuses the product row layout, so it lines up with the product rows above
        // it.
        final View v = inflater.inflate(R.layout.last_check_product_view, null);

        final TextView tvQty = v.findViewById(R.id.tvQty);
        tvPrice = v.findViewById(R.id.tvPrice);
        tvName = v.findViewById(R.id.tvName);

        tvName.setText("Total:");
        // Currency code, then the check value to two decimals, for example "EUR 45.00".
        tvPrice.setText(String.format("%s %.2f", lastCheck.getCurrencyCode(), lastCheck.getValue()));

        tlProducts.addView(v);
    }
}
