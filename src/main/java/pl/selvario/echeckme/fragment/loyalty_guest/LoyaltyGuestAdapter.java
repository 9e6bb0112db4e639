/*
 * Supplies the four pages of a loyalty guest pager, all built from one LoyaltyGuestDetails object
 * given at construction. The pager asks getCount for the page count and getItem for each page.
 * Each page index picks a fragment factory and passes it only the part of the details that page
 * shows: offers and progress, the last check, satisfaction, or guest and manager comments.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestDetails;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestVoucher;

public class LoyaltyGuestAdapter extends FragmentPagerAdapter {
    private final LoyaltyGuestDetails guestDetails;
    /**
     * Must match the cases in getItem: four pages at indexes 0 to 3. Any index outside those cases
     * reaches the default branch and gets null instead of a fragment.
     */
    private static int NUM_ITEMS = 4;

    public LoyaltyGuestAdapter(FragmentManager fragmentManager, LoyaltyGuestDetails guestDetails) {
        super(fragmentManager);
        this.guestDetails = guestDetails;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: // vouchers followed by offers
                // A new list is built, so the details' own voucher and offer lists are left
                // unchanged. Vouchers come first: with 2 vouchers and 3 offers, indexes 0 and 1
                // are vouchers and 2 to 4 are offers.
                List<LoyaltyGuestVoucher> offers = new ArrayList<>();
                offers.addAll(guestDetails.getVouchers());
                offers.addAll(guestDetails.getOffers());
                return OffersFragment.getInstance(
                        offers,
                        guestDetails.getMembershipEndDate(),
                        guestDetails.getPointsForNextVoucher(),
                        guestDetails.getNextVoucherName(),
                        guestDetails.getNextLevelValue()
                );
            case 1:
                return LastVisitFragment.getInstance(guestDetails.getLastCheck());
            case 2:
                return FeedbackFragment.getInstance(guestDetails.getSatisfaction());
            case 3:
                return CommentsFragment.getInstance(guestDetails.getGuestComments(), guestDetails.getManagerComments());
            default:
                return null;
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the index, so position 2 gives "Page 2".
        return "Page " + position;
    }

}
