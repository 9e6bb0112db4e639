/*
 * Tests the board's reservations action and the guest screen it leads to. reservations() seeds
 * three reservations, one guest and two vouchers, adds a reservations action to the set and taps
 * it, returning the list. guest() goes on to tap the first row and waits for the guest's name. The
 * tests check the list's show-all filter, the guest's summary counts and pages, and two
 * redemptions recorded on the server. The row and dialog helpers come from BoardActionsTest.
 */
package pl.selvario.echeckme.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static pl.selvario.echeckme.multi.BoardActionsTest.NOW;
import static pl.selvario.echeckme.multi.BoardActionsTest.dialog;
import static pl.selvario.echeckme.multi.BoardActionsTest.tapFirstRow;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.dialog.VoucherDialog;
import pl.selvario.echeckme.start.AppHost;

/** The board's reservations action: the list's status filter, and a guest's details screen (its pages, redeeming). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp") // a tablet: the guest's pages get the room left below the header
public class GuestDetailsTest extends BoardTestBase {
    /**
     * The last visit is three and a half days before now, formatted the way the server writes
     * dates, so the screen's last-visit field reads 3 on any day the test runs.
     */
    static final String GUEST = "{\"Id\": 3, \"Login\": \"nina\", \"FullName\": \"Nina Guest\", \"ActiveVouchersCount\": 1,"
            + " \"ActiveOffersCount\": 1, \"Offers\": [{\"Id\": 21, \"Name\": \"Dessert\"}], \"Vouchers\": [{\"Id\": 22, \"Name\": \"Free coffee\"}],"
            + " \"Brands\": [{\"Id\": 1, \"Name\": \"Bistro\", \"Visits\": 7, \"MoneySpent\": 250, \"Diners\": 4,"
            + " \"LastVisitDate\": \"" + java.time.LocalDateTime.now().minusDays(3).minusHours(12) // 3 days back, as the server writes dates
                    .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + "\"}],"
            + " \"Allergens\": [{\"Name\": \"Peanuts\"}], \"Satisfaction\": [{\"Name\": \"Service\", \"LastVal\": 90, \"AvgVal\": 80}],"
            + " \"GuestComments\": [{\"Text\": \"Lovely terrace\", \"Date\": \"2024-01-01\", \"LocationName\": \"Front\"}],"
            + " \"ManagerComments\": [{\"Text\": \"Prefers window\", \"Date\": \"2024-01-02\", \"Login\": \"manager\"}],"
            + " \"LastCheck\": {\"LocationName\": \"Old Town\", \"SalesDate\": \"2024-01-03\", \"TableNo\": \"12\", \"Diners\": 2,"
            + " \"Value\": 40.5, \"CurrencyCode\": \"PLN\", \"Products\": [{\"Name\": \"Soup\", \"Quantity\": 2, \"Value\": 12.5}]}}";

    /**
     * Every reservation is at the shared NOW. A null guestId is written as the JSON literal null,
     * so only a reservation given an id links to a guest record.
     */
    static String reservation(int id, int status, String name, Integer guestId) {
        return "{\"Id\": " + id + ", \"LocationId\": 1, \"LoyaltyGuestId\": " + guestId + ", \"FullName\": \"" + name
                + "\", \"Status\": " + status + ", \"ReservationDateTimeLocal\": \"" + NOW + "\", \"Tables\": [{\"TableNumber\": \"12\"}]}";
    }

    /** The board's reservations list (a seated guest, a booked and a gone reservation). */
    Activity reservations() throws Exception {
        // The reservation linked to guest 3 comes first, so tapping the first row opens that
        // guest.
        collections.put("reservations", "[" + reservation(5, 2, "Nina Guest", 3) + "," + reservation(6, 1, "Booked Bob", null)
                + "," + reservation(7, 3, "Gone Gary", null) + "]");
        collections.put("loyaltyGuests", "[" + GUEST + "]");
        collections.put("vouchers", "[{\"Id\": 21, \"Name\": \"Dessert\"}, {\"Id\": 22, \"Name\": \"Free coffee\"}]");
        // Action type 1 with file 78 adds the reservations button after survey button 0, which
        // makes it button 1.
        start(set -> action(set, 1, 78));
        openBoard("Front desk surveys");
        button(1).performClick();
        return AppHost.follow(board);
    }

    FragmentActivity guest() throws Exception {
        Activity reservations = reservations();
        tapFirstRow(reservations, R.id.rvReservations);
        FragmentActivity guest = (FragmentActivity) AppHost.follow(reservations);
        TextView name = guest.findViewById(R.id.tvName);
        // The guest is loaded after the screen opens, so the name is awaited before the tests read
        // other fields.
        await(() -> "Nina Guest".contentEquals(name.getText()));
        return guest;
    }

    @Test
    public void theReservationsListShowsSeatedAndBookedOrAll() throws Exception {
        Activity reservations = reservations();
        RecyclerView rows = reservations.findViewById(R.id.rvReservations);
        // Two rows by default: the test expects the status-3 reservation to stay hidden until
        // show-all is checked.
        await(() -> laidOut(rows) && rows.getChildCount() == 2);
        assertEquals(null, withText(rows, "Gone Gary"));
        ((CheckBox) reservations.findViewById(R.id.cbShowAll)).setChecked(true);
        await(() -> laidOut(rows) && rows.getChildCount() == 3);
        assertNotNull(withText(rows, "Gone Gary"));
    }

    @Test
    public void aGuestsLastVisitFeedbackCommentsAllergensAndBrandsShow() throws Exception {
        FragmentActivity guest = guest();
        View screen = guest.getWindow().getDecorView();
        // The allergen field holds "P", the first letter of the guest's only allergen. Visits and
        // the comment count come from the seeded guest.
        assertEquals("P", ((TextView) guest.findViewById(R.id.tvAllergen)).getText().toString());
        assertEquals("7", ((TextView) guest.findViewById(R.id.tvVisits)).getText().toString());
        assertEquals("3", ((TextView) guest.findViewById(R.id.tvLastVisit)).getText().toString());
        assertEquals("1", ((TextView) guest.findViewById(R.id.tvGuestComments)).getText().toString());
        // Each tap switches the lower page, and each wait runs laidOut until that page's text
        // appears.
        guest.findViewById(R.id.rlLastVisit).performClick();
        await(() -> laidOut(screen) && withText(screen, "Old Town") != null);
        // The product line joins quantity and name, as "2 x Soup".
        assertNotNull(withText(screen, "2 x Soup"));
        guest.findViewById(R.id.rlFeedback).performClick();
        await(() -> laidOut(screen) && withText(screen, "Service") != null);
        guest.findViewById(R.id.rlComments).performClick();
        await(() -> laidOut(screen) && withText(screen, "Lovely terrace") != null);
        assertNotNull(withText(screen, "Prefers window"));
    }

    @Test
    public void aGuestsVoucherAndOfferAreRedeemedOnTheServer() throws Exception {
        FragmentActivity guest = guest();
        TextView count = guest.findViewById(R.id.tvVouchersCount);
        // Each round redeems the first row, and the count shown must fall to the value given: 1
        // after the first round, 0 after the second, from a guest seeded with one active voucher
        // and one active offer.
        for (String left : new String[] {"1", "0"}) {
            tapFirstRow(guest, R.id.rvVouchers);
            Dialog voucher = dialog(guest, VoucherDialog.TAG);
            voucher.findViewById(R.id.btRedeem).performClick(); // then the verify prompt
            // The same button then confirms the redeem in the prompt.
            voucher.findViewById(R.id.btRedeem).performClick();
            await(() -> left.contentEquals(count.getText()));
            voucher.findViewById(R.id.btCancel).performClick();
            // The dialog is closed and its fragment awaited gone, so the next round's lookup finds
            // a new dialog.
            await(() -> guest.getSupportFragmentManager().findFragmentByTag(VoucherDialog.TAG) == null);
        }
        for (int i = 0; i < 2; i++) {
            // Both stored vouchers must now have Status 1 on the server, checked by their position
            // in the collection.
            assertEquals(1, server.read("vouchers").get(i).getAsJsonObject().get("Status").getAsInt());
        }
    }
}
