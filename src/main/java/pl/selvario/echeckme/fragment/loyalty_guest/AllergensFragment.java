/*
 * Shows a list of allergen views. onCreateView inflates fragment_allergens and lets ButterKnife
 * bind llBase. setData then turns each allergen into an AllergenView appended to llBase. setData
 * needs the view to exist, so it must run after onCreateView; before that, llBase is still null.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.AllergenView;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestAllergen;

public class AllergensFragment extends Fragment {

    @BindView(R.id.llBase)
    LinearLayout llBase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means no layout params come from the container and nothing is attached here;
        // the Fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_allergens, null);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Appends without clearing llBase, so calling this twice shows every allergen twice.
     */
    public void setData(List<LoyaltyGuestAllergen> allergens) {
        for (LoyaltyGuestAllergen allergen : allergens) {
            AllergenView view = new AllergenView(getContext(), allergen);
            llBase.addView(view);
        }
    }
}
