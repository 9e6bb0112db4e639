/*
 * Shows loyalty vouchers in a RecyclerView, inflating each row from one of two layouts depending
 * on whether the voucher is picture-only. Binding a row fills in the name and description, an
 * optional picture loaded with Glide from the host stored in shared preferences, the formatted
 * expiry date, the voucher's colors, and a border. The border's width and drawable depend on
 * whether the voucher carries a reservation id. Row taps go through the holder to the
 * OfferAdapterListener given at construction, along with the voucher at the tapped position. The
 * list is held by reference, so a caller that changes it must notify the adapter.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestVoucher;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.VoucherOfferHolder> {

    private static final String TAG = OfferAdapter.class.getSimpleName();
    /**
     * This is the caller's own list, also returned by getVoucherList. Adapter positions index
     * straight into it.
     */
    List<LoyaltyGuestVoucher> voucherList;
    Context context;

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder to choose
     * the row layout.
     */
    private final int TYPE_BIG_PICTURE = 1;
    private final int TYPE_SMALL_PICTURE = 2;
    private final OfferAdapterListener offerAdapterListener;

    public interface OfferAdapterListener {
        void onClickOffer(LoyaltyGuestVoucher v);
    }

    public OfferAdapter(Context context, List<LoyaltyGuestVoucher> voucherList, OfferAdapterListener offerAdapterListener){
        this.voucherList = voucherList;
        this.context = context;
        this.offerAdapterListener = offerAdapterListener;
    }

    @Override
    public int getItemViewType(int position) {
        LoyaltyGuestVoucher voucher = voucherList.get(position);
        // Picture-only vouchers get the big picture layout; every other voucher gets the small
        // one.
        if (voucher.isPictureOnly())
            return TYPE_BIG_PICTURE;
        return TYPE_SMALL_PICTURE;
    }

    @Override
    public VoucherOfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId;
        if (viewType == TYPE_BIG_PICTURE)
            layoutResId = R.layout.voucher_big_picture;
        else
            layoutResId = R.layout.voucher_small_picture;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // With attachToRoot false, RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View view = layoutInflater.inflate(layoutResId, parent, false);
        return new OfferAdapter.VoucherOfferHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferAdapter.VoucherOfferHolder holder, int position) {
        LoyaltyGuestVoucher voucher = voucherList.get(position);
        holder.tvVoucherName.setText(voucher.getName());
        holder.tvVoucherDescription.setText(voucher.getDescription());
        // Both branches set both visibilities, because a recycled holder would otherwise keep the
        // state left by a previous voucher. With a picture file name, rlHolder is hidden and the
        // image is loaded; without one, the image view is hidden.
        if (voucher.getPictureFileName() != null) {
            holder.rlHolder.setVisibility(View.GONE);
            holder.ivVoucher.setVisibility(View.VISIBLE);

            // For a stored host H and a file named a.png, this gives
            // H/FileDownload.ashx/?name=a.png.
            String thumbnailUrl = SharedPrefsUtils.readHost(context) + "/FileDownload.ashx/?name=" + voucher.getPictureFileName();
            Glide.with(context).load(thumbnailUrl).into(holder.ivVoucher);
        } else {
            holder.ivVoucher.setVisibility(View.GONE);
            holder.rlHolder.setVisibility(View.VISIBLE);
        }

        // The text block is hidden only for big picture rows whose voucher does not ask for a
        // description. Small picture rows always show it.
        if (getItemViewType(position) == TYPE_BIG_PICTURE && !voucher.isShowDescription()) {
            holder.llVoucherInfo.setVisibility(View.GONE);
        } else {
            holder.llVoucherInfo.setVisibility(View.VISIBLE);
        }

        // An expiry date that fails to parse still shows "Exp. " with nothing after it, because
        // dateFormat returns an empty string on ParseException.
        if (voucher.getExpirationDate() != null)
            holder.tvVoucherDate.setText(String.format("Exp. %s", dateFormat(voucher.getExpirationDate(), context)));
        else
            holder.tvVoucherDate.setText("");

        holder.llVoucherInfo.setBackgroundColor(voucher.getBackgroundColorForLayout());
        holder.tvVoucherName.setTextColor(voucher.getFontColorForLayout());
        holder.tvVoucherDescription.setTextColor(voucher.getFontColorForLayout());
        holder.tvVoucherDate.setTextColor(voucher.getFontColorForLayout());

        // A row may hold llBase, rlBase or neither. llBase is used when both are present, and with
        // neither no border is set.
        View base = null;
        if (holder.llBase != null)
            base = holder.llBase;
        else if (holder.rlBase != null)
            base = holder.rlBase;

        if (base != null) {
            int defaultBorder = (int) BitmapUtils.convertDpToPixel(1, context);
            int orderBorder = (int) BitmapUtils.convertDpToPixel(2, context);
            // Vouchers with a reservation id get 2 dp padding and red_stroke2; all others get 1 dp
            // and black_stroke. Both branches run on every bind, so a recycled row never keeps the
            // previous voucher's border.
            if (voucher.getReservationId() == null) {
                base.setPadding(defaultBorder, defaultBorder, defaultBorder, defaultBorder);
                base.setBackgroundResource(R.drawable.black_stroke);
            } else {
                base.setPadding(orderBorder, orderBorder, orderBorder, orderBorder);
                base.setBackgroundResource(R.drawable.red_stroke2);
            }
        }
    }

    @Override
    public int getItemCount() {
        return voucherList.size();
    }

    public List<LoyaltyGuestVoucher> getVoucherList(){
        return voucherList;
    }

    /**
     * Parses a server date-time string with the shared server format, then re-formats it with the
     * device's locale date format, dropping the time. It returns an empty string when parsing
     * fails. The caller must pass a non-null date, as onBindViewHolder checks before calling.
     */
    public static String dateFormat(String date, Context context) {
        try {
            Date dateFromString = Config.SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT.parse(date);
            return DateFormat.getDateFormat(context).format(dateFromString);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * This is an inner, non-static class so that onClick can reach the adapter's voucherList and
     * listener.
     */
    public class VoucherOfferHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.llVoucherInfo)
        public LinearLayout llVoucherInfo;
        @BindView(R.id.ivVoucher)
        public ImageView ivVoucher;
        @BindView(R.id.rlHolder)
        public RelativeLayout rlHolder;
        @BindView(R.id.tvVoucherName)
        public TextView tvVoucherName;
        @BindView(R.id.tvVoucherDescription)
        public TextView tvVoucherDescription;
        @BindView(R.id.tvVoucherDate)
        public TextView tvVoucherDate;
        @BindView(R.id.llBase)
        public LinearLayout llBase;
        @BindView(R.id.rlBase)
        public RelativeLayout rlBase;

        public VoucherOfferHolder(View view){
            super(view);
            // Binding runs in the constructor, so the view fields are set before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or the
            // data is being refreshed. Such taps are ignored rather than used as a list index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            offerAdapterListener.onClickOffer(voucherList.get(position));
        }

    }

}
