/*
 * Shows one guest comment as an inflated layout with its text and its date, both set unchanged
 * from the LoyaltyGuestComment passed to the constructor.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestComment;

public class CommentView extends LinearLayout {
    @BindView(R.id.tvComment)
    TextView tvComment;

    @BindView(R.id.tvDate)
    TextView tvDate;

    public CommentView(Context context, LoyaltyGuestComment request) {
        super(context);

        // The layout is inflated into this LinearLayout and bound before init, because init writes
        // into the bound fields.
        ButterKnife.bind(this, inflate(getContext(), R.layout.comment_view, this));

        init(request);
    }

    private void init(LoyaltyGuestComment request){
        this.tvComment.setText(request.getText());
        this.tvDate.setText(request.getDate());
    }
}
