/*
 * Shows manager comments and guest comments in two separate lists. getInstance wraps both lists
 * with Parceler into the fragment arguments. onCreateView unwraps them and builds one
 * CommentAdapter per RecyclerView, feeding each adapter only one kind of comment. The fragment
 * must be made through getInstance; otherwise getArguments returns null and onCreateView fails.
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

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestComment;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestManagerComment;

public class CommentsFragment extends Fragment {
    /**
     * Keys shared by getInstance, which writes the arguments, and onCreateView, which reads them
     * back.
     */
    private static final String EXTRA_GUEST_COMMENTS = "EXTRA_GUEST_COMMENTS";
    private static final String EXTRA_MANAGER_COMMENTS = "EXTRA_MANAGER_COMMENTS";

    @BindView(R.id.llBase)
    LinearLayout llBase;

    @BindView(R.id.rvCommentsManager)
    RecyclerView rvCommentsManager;

    @BindView(R.id.rvCommentsGuest)
    RecyclerView rvCommentsGuest;

    public static CommentsFragment getInstance(List<LoyaltyGuestComment> guestComments, List<LoyaltyGuestManagerComment> managerComments) {
        final CommentsFragment fragment = new CommentsFragment();

        final Bundle bundle = new Bundle();
        // Parcels.wrap turns the list into a Parcelable, so it can be stored in the arguments
        // Bundle and survive fragment recreation.
        bundle.putParcelable(EXTRA_GUEST_COMMENTS, Parcels.wrap(guestComments));
        bundle.putParcelable(EXTRA_MANAGER_COMMENTS, Parcels.wrap(managerComments));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, null);
        ButterKnife.bind(this, view);
        // Both lists are read back under the same keys that getInstance wrote.
        List<LoyaltyGuestComment> comments = Parcels.unwrap(getArguments().getParcelable(EXTRA_GUEST_COMMENTS));
        List<LoyaltyGuestManagerComment> managerComments = Parcels.unwrap(getArguments().getParcelable(EXTRA_MANAGER_COMMENTS));

        // An empty guest list makes this adapter hold only manager comments, so each row takes the
        // manager branch with the name line hidden.
        CommentAdapter adapter = new CommentAdapter(getContext(), new ArrayList<LoyaltyGuestComment>(), managerComments);
        rvCommentsManager.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommentsManager.setAdapter(adapter);

        // Reuses the variable for a second adapter that gets an empty manager list, so it shows
        // only guest rows, each with its name line.
        adapter = new CommentAdapter(getContext(), comments, new ArrayList<LoyaltyGuestManagerComment>());
        rvCommentsGuest.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommentsGuest.setAdapter(adapter);

        return view;
    }
}
