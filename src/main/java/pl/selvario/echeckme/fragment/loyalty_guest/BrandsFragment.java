/*
 * Shows brands as rows of a table. onCreateView inflates fragment_brands and binds tableLayout.
 * setData then builds a BrandView per brand and adds only that view's table row to tableLayout.
 * setData must run after onCreateView, since tableLayout is null until binding has happened.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.BrandView;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestBrand;

public class BrandsFragment extends Fragment {

    @BindView(R.id.tableLayout)
    TableLayout tableLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied; the
        // Fragment attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_brands, null);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Rows are only appended, never cleared, so repeated calls duplicate every brand.
     */
    public void setData(List<LoyaltyGuestBrand> brands) {
        for (LoyaltyGuestBrand brand : brands) {
            BrandView view = new BrandView(getContext(), brand);
            tableLayout.addView(view.getTableRow());
        }
    }
}
