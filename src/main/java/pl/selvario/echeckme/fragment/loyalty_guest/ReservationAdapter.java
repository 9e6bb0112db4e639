/*
 * Shows a list of ReservationMultiple items as RecyclerView rows and passes row taps to a
 * listener. onCreateViewHolder inflates reservation_item, and the new holder binds its views and
 * registers itself as the row's click listener. onBindViewHolder fills the row from the item at
 * its position: the status code sets the text colour and how the duration is shown, and a missing
 * loyalty guest turns the row yellow. The adapter keeps the list reference it was given, and
 * onClick reads that same list. The caller must therefore notify the adapter after changing the
 * list.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.ReservationMultiple;
import pl.selvario.echeckme.utils.Config;

public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.ReservationHolder> {

    /**
     * Backing list; getItemCount, onBindViewHolder and the holder's onClick all index straight
     * into it.
     */
    private final List<ReservationMultiple> reservations;
    private final Context context;
    private final ReservationAdapterListener callback;

    public ReservationAdapter(Context context, List<ReservationMultiple> reservations,
                              ReservationAdapterListener callback) {
        this.context = context;
        this.reservations = reservations;
        this.callback = callback;
    }

    public interface ReservationAdapterListener {
        void onReservationClick(ReservationMultiple reservation);
    }

    @Override
    public ReservationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.reservation_item, parent, false);
        ReservationAdapter.ReservationHolder viewHolder = new ReservationAdapter.ReservationHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ReservationHolder reservationHolder, int position) {
        ReservationMultiple item = reservations.get(position);
        ReservationMultiple.Status status = ReservationMultiple.Status.getStatusByCode(item.getStatus());

        reservationHolder.tvName.setText(item.getFullName());
        reservationHolder.tvReservationId.setText(String.format("%d", item.getId()));
        // The raw local date-time string is shown first and stays on screen if the parse below
        // throws.
        reservationHolder.tvTime.setText(item.getReservationDateTimeLocal());
        // Inactive reservations show an empty duration instead of the dwell time.
        boolean isInactive = status == ReservationMultiple.Status.GONE ||
                status == ReservationMultiple.Status.CANCELLED ||
                status == ReservationMultiple.Status.NO_SHOW;
        if(isInactive){
            reservationHolder.tvDuration.setText("");
        }else{
            reservationHolder.tvDuration.setText(item.getDwellTime());
        }
        try {
            // On a successful parse the time is reformatted to month abbreviation, day and 24-hour
            // time, for example "Mar 5 18:30". The month name follows the device's default locale.
            Date date = Config.SERVER_DATETIME_WITHOUT_SECONDS_FIELD_FORMAT
                    .parse(item.getReservationDateTimeLocal());
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d HH:mm");
            reservationHolder.tvTime.setText(sdf.format(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // make row yellow if there is no loyalty guest
        if(item.getLoyaltyGuestId() == null){
            // Both branches set a colour because holders are recycled; without the transparent
            // reset, a reused row would keep an earlier item's yellow.
            reservationHolder.llBase.setBackgroundColor(ContextCompat.getColor(context, R.color.reservation_yellow));
        }else{
            reservationHolder.llBase.setBackgroundColor(Color.TRANSPARENT);
        }
        reservationHolder.tvTable.setText(item.getTablesToString());
        // Read after the duration was set above, so it always reflects this item and not the
        // recycled row.
        String tvDurationText = reservationHolder.tvDuration.getText().toString();

        if(status == ReservationMultiple.Status.GONE) {
            // GONE rows are greyed across all five text fields.
            int color = ContextCompat.getColor(context, R.color.grey_inactive);
            reservationHolder.tvReservationId.setTextColor(color);
            reservationHolder.tvName.setTextColor(color);
            reservationHolder.tvDuration.setTextColor(color);
            reservationHolder.tvTime.setTextColor(color);
            reservationHolder.tvTable.setTextColor(color);
            if(tvDurationText.length() > 0 && tvDurationText.charAt(0) == '-'){
                reservationHolder.tvDuration.setText(String.format("-%s", tvDurationText.replaceAll("-", "")));
            }
        } else if(status == ReservationMultiple.Status.BOOKED || status == ReservationMultiple.Status.BLOCKED) {
            int color = ContextCompat.getColor(context, R.color.blue);
            reservationHolder.tvReservationId.setTextColor(color);
            reservationHolder.tvName.setTextColor(color);
            reservationHolder.tvDuration.setTextColor(color);
            reservationHolder.tvTime.setTextColor(color);
            //remove every '-' from the duration
            reservationHolder.tvDuration.setText(tvDurationText.replaceAll("-", ""));
            reservationHolder.tvTable.setTextColor(color);
        } else {
            // All other statuses reset to black, which is needed because a recycled row may still
            // carry grey or blue text.
            reservationHolder.tvReservationId.setTextColor(Color.BLACK);
            reservationHolder.tvName.setTextColor(Color.BLACK);
            reservationHolder.tvDuration.setTextColor(Color.BLACK);
            reservationHolder.tvTime.setTextColor(Color.BLACK);
            reservationHolder.tvTable.setTextColor(Color.BLACK);
            //if time is negative keep a single leading '-'
            if(tvDurationText.length() > 0 && tvDurationText.charAt(0) == '-'){
                // For example "--0:05" becomes "-0:05". A duration that does not start with '-' is
                // left as it was, even if it contains dashes later on.
                reservationHolder.tvDuration.setText(String.format("-%s", tvDurationText.replaceAll("-", "")));
            }
        }


    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    /**
     * Non-static inner class, so onClick can reach the adapter's list and callback.
     */
    public class ReservationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvReservationId)
        TextView tvReservationId;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTable)
        TextView tvTable;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.llBase)
        LinearLayout llBase;

        public ReservationHolder(View itemView) {
            super(itemView);
            // Must run before any onBindViewHolder, because it fills the @BindView fields through
            // the generated binding.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The position is NO_POSITION while the item is being removed or a layout is pending;
            // returning here avoids reading index -1 from the list.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ReservationMultiple item = reservations.get(position);
            callback.onReservationClick(item);
        }
    }
}
