/*
 * Shows one row per satisfaction entry, each with its name, average and last values as whole
 * percentages. The logo is fetched by Glide from a URL built from the host stored in shared
 * preferences. The list is held as passed and never copied, so rows always read it live. The
 * holder class binds its four views once at creation and the adapter refills them on each bind.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestSatisfaction;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackHolder> {

    private final Context context;
    /**
     * Used as given; changes to it need a notify call before rows update.
     */
    private final List<LoyaltyGuestSatisfaction> loyaltyGuestSatisfactions;

    public FeedbackAdapter(Context context, List<LoyaltyGuestSatisfaction> loyaltyGuestSatisfactions) {
        this.context = context;
        this.loyaltyGuestSatisfactions = loyaltyGuestSatisfactions;
    }

    /**
     * The int parameter is the view type; all rows share feedback_item.
     */
    @Override
    public FeedbackHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item, parent, false);

        return new FeedbackHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackHolder holder, int position) {
        final LoyaltyGuestSatisfaction satisfaction = loyaltyGuestSatisfactions.get(position);

        holder.tvName.setText(satisfaction.getName());
        // "%.0f%%" rounds to zero decimals and adds a literal percent sign. For example, 87.6
        // shows as "88%" and 87.4 as "87%".
        holder.tvAverage.setText(String.format("%.0f%%", satisfaction.getAvgVal()));
        holder.tvLast.setText(String.format("%.0f%%", satisfaction.getLastVal()));

        // Without a logo file name no image request is made, and ivThumb is cleared of any earlier logo.
        if (satisfaction.getLogoFileName() != null) {
            // The URL is the host from shared preferences, then the download path, then the logo
            // file name as the name query parameter.
            final String address = SharedPrefsUtils.readHost(context) + "/FileDownload.ashx/?name=" + satisfaction.getLogoFileName();

            // Glide loads the image asynchronously and scales it into ivThumb, replacing any
            // earlier request on that recycled view.
            Glide.with(context).load(address).into(holder.ivThumb);
        } else {
            Glide.with(context).clear(holder.ivThumb);
        }
    }

    @Override
    public int getItemCount() {
        return loyaltyGuestSatisfactions.size();
    }

    public static class FeedbackHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivThumb)
        ImageView ivThumb;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvLast)
        TextView tvLast;

        @BindView(R.id.tvAverage)
        TextView tvAverage;

        public FeedbackHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
