/*
 * Shows satisfaction rows for a guest. getInstance stores the list as a Parceler-wrapped argument.
 * onCreateView unwraps the list, hides the header when the list is empty and attaches a
 * FeedbackAdapter over it. The fragment must be created through getInstance, because onCreateView
 * reads its arguments without a null check.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.parceler.Parcels;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestSatisfaction;

public class FeedbackFragment extends Fragment {
    /**
     * Argument key written by getInstance and read back in onCreateView.
     */
    private static final String EXTRA_SATISFACTION = "EXTRA_SATISFACTION";

    @BindView(R.id.rvFeedback)
    RecyclerView rvFeedback;

    @BindView(R.id.llHeader)
    LinearLayout llHeader;

    public static FeedbackFragment getInstance(List<LoyaltyGuestSatisfaction> satisfactions) {
        final FeedbackFragment fragment = new FeedbackFragment();

        final Bundle bundle = new Bundle();
        // Wrapping makes the list Parcelable, so it survives fragment recreation inside the
        // arguments.
        bundle.putParcelable(EXTRA_SATISFACTION, Parcels.wrap(satisfactions));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the Fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_feedback, null);
        ButterKnife.bind(this, view);
        final List<LoyaltyGuestSatisfaction> satisfactions = Parcels.unwrap(getArguments().getParcelable(EXTRA_SATISFACTION));

        // With no entries, llHeader is hidden and only the empty RecyclerView remains.
        if (satisfactions.isEmpty()) {
            llHeader.setVisibility(View.GONE);
        }

        final FeedbackAdapter adapter = new FeedbackAdapter(getContext(), satisfactions);
        // The order of these two calls is free; RecyclerView lays out nothing until both are set.
        rvFeedback.setAdapter(adapter);
        rvFeedback.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

}
