/*
 * Shows one allergen as an inflated item. If the allergen has an icon file name, Glide loads that
 * icon from the stored host; otherwise the view shows the first letter of the allergen's name. The
 * constructor inflates the layout, binds the two views, then fills them.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestAllergen;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class AllergenView extends RelativeLayout{
    @BindView(R.id.tvAllergen)
    TextView tvAllergen;

    @BindView(R.id.ivAllergen)
    ImageView ivAllergen;

    private final Context context;

    public AllergenView(Context context, LoyaltyGuestAllergen allergen) {
        super(context);

        this.context = context;

        // Binding must happen before init, because init writes into the bound tvAllergen and
        // ivAllergen fields.
        ButterKnife.bind(this, inflate(getContext(), R.layout.allergen_item, this));

        init(allergen);
    }

    private void init(LoyaltyGuestAllergen allergen){
        if(allergen.getIconFileName() != null) {
            String imagePath = SharedPrefsUtils.readHost(getContext()) + "/FileDownload.ashx/?name=" + allergen.getIconFileName();

            Glide.with(getContext()).load(imagePath).into(ivAllergen);
        }
        else{
            // If there is no icon and the name is null or empty, both views keep their layout
            // defaults.
            if(!TextUtils.isEmpty(allergen.getName())){
                tvAllergen.setText(allergen.getName().substring(0,1));
            }
        }
    }
}
