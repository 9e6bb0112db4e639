/*
 * Shows guest comments and manager comments in one RecyclerView. The constructor copies both lists
 * into a single mixed list, guest comments first and manager comments after them. onBindViewHolder
 * picks the display for each position by checking the runtime type of its element. Guest comments
 * show a name line made of location and waiter. Manager comments hide that line and append the
 * login to the date.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestComment;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestManagerComment;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    /**
     * Mixed list that every adapter method reads. Example: 2 guest and 3 manager comments give 5
     * items, and position 2 is the first manager comment.
     */
    private final List<Object> list = new ArrayList<>();
    private final List<LoyaltyGuestComment> guestComments;
    private final List<LoyaltyGuestManagerComment> managerComments;

    private final Context context;


    public CommentAdapter(Context context, List<LoyaltyGuestComment> guestComments, List<LoyaltyGuestManagerComment> managerComments) {
        this.context = context;
        this.guestComments = guestComments;
        this.managerComments = managerComments;

        // Filled once here; later changes to the passed lists do not reach this adapter.
        list.addAll(guestComments);
        list.addAll(managerComments);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Passing parent with false gives proper layout params without attaching, leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_view, parent, false);


        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        Object val = list.get(position);

        // Any element that is not a guest comment is cast as a manager comment.
        if (val instanceof LoyaltyGuestComment) {
            // Visibility is set in both branches because holders are recycled; a holder that last
            // showed a manager comment still has tvName GONE.
            holder.tvName.setVisibility(View.VISIBLE);
            LoyaltyGuestComment loyaltyGuestComment = (LoyaltyGuestComment) list.get(position);
            holder.tvComment.setText(loyaltyGuestComment.getText());
            holder.tvDate.setText(loyaltyGuestComment.getDate());
            // Location L and waiter W give "L, W"; a null part prints as "null".
            holder.tvName.setText(loyaltyGuestComment.getLocationName() + ", " + loyaltyGuestComment.getWaiter());
        } else {
            holder.tvName.setVisibility(View.GONE);
            LoyaltyGuestManagerComment loyaltyGuestComment = (LoyaltyGuestManagerComment) list.get(position);
            holder.tvComment.setText(loyaltyGuestComment.getText());
            // The login is appended after the date, since tvName is hidden for manager comments.
            holder.tvDate.setText(loyaltyGuestComment.getDate() + ", " + loyaltyGuestComment.getLogin());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvComment)
        TextView tvComment;

        @BindView(R.id.tvDate)
        TextView tvDate;

        public CommentHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
