/*
 * Lists Voucher records in a RecyclerView, one voucher_item row each. A row shows the time the
 * voucher was used, the table number, the full name, the voucher name and code, and its value as a
 * discount. Vouchers that a manager has accepted are drawn in a grey colour, and all others in
 * black. Clicking a row passes its voucher to the VoucherAdapterListener. The list is kept by
 * reference, so changes to it appear only after the adapter is notified.
 */
package pl.selvario.echeckme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.Voucher;
import pl.selvario.echeckme.utils.Config;

/**
 * Adapter to display used vouchers.
 */
public class UsedVouchersAdapter extends RecyclerView.Adapter<UsedVouchersAdapter.VoucherHolder> {

    private final Context context;
    private final List<Voucher> vouchers;
    private final Gson gson;
    private final SimpleDateFormat sdf;
    private final Long delta;

    private final VoucherAdapterListener callback;

    public UsedVouchersAdapter(Context context, List<Voucher> voucherSlots,
                               VoucherAdapterListener callback, Long delta) {
        this.context = context;
        this.vouchers = voucherSlots;
        this.callback = callback;
        this.gson = new Gson();
        // sdf is a copy of the shared Config format, so setting GMT here leaves it for every other user.
        this.sdf = (SimpleDateFormat) Config.SERVER_DATETIME_FIELD_FORMAT.clone();
        this.sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        this.delta = delta;
    }


    @NonNull
    @Override
    public VoucherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_item, parent, false);

        return new VoucherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherHolder holder, int position) {

        Voucher voucher = vouchers.get(position);

        // A null or empty used date clears the time text, so a reused row does not keep the
        // previous voucher's time. A date that fails to parse leaves that earlier text in place.
        if(!TextUtils.isEmpty(voucher.getUsedDate())) {
            try {
                // The used date is parsed without seconds and then shown in the device's time
                // format, which DateFormat.getTimeFormat chooses as 12-hour or 24-hour.
                Date usedDate = Config.SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT.parse(voucher.getUsedDate());
                holder.tvTime.setText(DateFormat.getTimeFormat(context).format(usedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else {
            holder.tvTime.setText("");
        }

        // Null or empty fields show as empty text. The voucher column joins name and code with a
        // single space, so a missing name leaves a leading space.
        holder.tvTable.setText(StringUtils.defaultIfEmpty(voucher.getTableNo(), ""));
        holder.tvName.setText(StringUtils.defaultIfEmpty(voucher.getFullName(), ""));
        holder.tvVoucher.setText(StringUtils.defaultIfEmpty(voucher.getName(), "") + " " +
            StringUtils.defaultIfEmpty(voucher.getCode(), ""));
        // The value is printed with two decimals under a fixed "Discount" label, so 12.5 shows
        // "Discount" and then "12.50". %.2f follows the default locale, so the decimal mark may be
        // a comma.
        holder.tvDiscount.setText(String.format("%s\n%.2f", "Discount", voucher.getValue()));

        // Both branches set every text colour, because a holder can be reused for accepted and not
        // accepted vouchers.
        if(voucher.isAcceptedByManager()) {
            int grey = ContextCompat.getColor(context, R.color.grey_inactive);
            holder.tvTime.setTextColor(grey);
            holder.tvTable.setTextColor(grey);
            holder.tvName.setTextColor(grey);
            holder.tvVoucher.setTextColor(grey);
            holder.tvDiscount.setTextColor(grey);
        }
        else {
            int black = Color.BLACK;
            holder.tvTime.setTextColor(black);
            holder.tvTable.setTextColor(black);
            holder.tvName.setTextColor(black);
            holder.tvVoucher.setTextColor(black);
            holder.tvDiscount.setTextColor(black);
        }
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    /**
     * Holds the views of one voucher row. The binding class fills its fields, and the whole row
     * acts as the click target.
     */
    public class VoucherHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvTime)
        TextView tvTime;

        @BindView(R.id.tvTable)
        TextView tvTable;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvVoucher)
        TextView tvVoucher;

        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        @BindView(R.id.llBase)
        LinearLayout llBase;

        public VoucherHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() returns NO_POSITION (-1) while an update is pending, so
            // such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The voucher is read from the list when the click happens, at the position the
            // adapter reports at that moment.
            callback.onVoucherClick(vouchers.get(position));
        }
    }
}
