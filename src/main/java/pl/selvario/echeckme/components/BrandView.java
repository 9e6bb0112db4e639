/*
 * Inflates one table row of per-brand visit statistics and fills it from a LoyaltyGuestBrand. The
 * row shows the logo fetched by Glide from the stored host, the visit count, the average spend per
 * diner, and the days since the last visit.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestBrand;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class BrandView extends TableRow {
    @BindView(R.id.tableRow)
    TableRow tableRow;

    @BindView(R.id.tvVisits)
    TextView tvVisits;

    @BindView(R.id.tvAverage)
    TextView tvAverage;

    @BindView(R.id.tvLastVisit)
    TextView tvLastVisit;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    public BrandView(Context context, LoyaltyGuestBrand visit) {
        super(context);

        ButterKnife.bind(this, inflate(getContext(), R.layout.fragment_brand_item, this));

        init(visit);
    }

    private void init(LoyaltyGuestBrand visit){
        String imagePath = SharedPrefsUtils.readHost(getContext()) + "/FileDownload.ashx/?name=" + visit.getLogoFileName();

        Glide.with(getContext()).load(imagePath).into(ivLogo);

        Log.v("BrandView", "image url: " + imagePath);

        tvVisits.setText(String.format("%d", visit.getVisits()));

        // The average is money spent divided by diners, formatted with no decimals. For example,
        // 250 over 4 diners is 62.5, which %.0f rounds half up to 63.
        tvAverage.setText(String.format("%.0f", visit.getMoneySpent()/visit.getDiners()));

        tvLastVisit.setText(String.format("%d", visit.getDaysFromLastVisit()));
    }

    /**
     * Detaches the inflated children from this wrapper and returns the bound inner row, so the
     * caller can add that row to another table. A view that still has a parent cannot be added
     * elsewhere. After this call the BrandView itself is empty.
     */
    public TableRow getTableRow() {
        removeAllViews();
        return tableRow;
    }
}
