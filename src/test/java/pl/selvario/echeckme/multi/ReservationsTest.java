package pl.selvario.echeckme.multi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.LoyaltyGuestDetailsActivity;
import pl.selvario.echeckme.activity.ReservationsListActivity;

/** The board's reservations action: the list (seated/booked only, or all), and a guest's row opening the guest details. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest extends BoardTestBase {

    @Test
    public void theReservationsActionListsTheLocationsReservationsAndOpensAGuest() throws Exception {
        String at = LocalDateTime.now().minusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        start(set -> {
            JsonObject action = new JsonObject();
            action.addProperty("Type", 1);
            action.addProperty("FileId", 78);
            action.addProperty("X", 10);
            action.addProperty("Y", 50);
            action.addProperty("Width", 30);
            action.addProperty("Height", 10);
            set.get("Actions").getAsJsonArray().add(action);
        }, data -> {
            JsonArray reservations = new JsonArray();
            reservations.add(reservation(1, "Anna Guest", 2, 5L, at));
            reservations.add(reservation(2, "Gone Guest", 3, null, at));
            Files.writeString(data.resolve("reservations.json"), reservations.toString());
        });
        Files.write(context.getFilesDir().toPath().resolve("78"), new byte[] {1});
        openBoard(1);

        RelativeLayout buttons = board.findViewById(R.id.rlButtons);
        RelativeLayout actionButton = (RelativeLayout) buttons.getChildAt(1);
        actionButton.getChildAt(0).performClick();
        Intent started = shadowOf(board).getNextStartedActivity();
        assertEquals(ReservationsListActivity.class.getName(), started.getComponent().getClassName());

        ReservationsListActivity list = Robolectric.buildActivity(ReservationsListActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvReservations);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        ((CheckBox) list.findViewById(R.id.cbShowAll)).setChecked(true);
        assertEquals(2, rows.getAdapter().getItemCount());

        ((CheckBox) list.findViewById(R.id.cbShowAll)).setChecked(false);
        rows.measure(0, 0);
        rows.layout(0, 0, 1280, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(LoyaltyGuestDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5L, details.getLongExtra("EXTRA_LOYALTY_GUEST_ID", -1));
    }

    private static JsonObject reservation(long id, String name, int status, Long guestId, String at) {
        JsonObject r = new JsonObject();
        r.addProperty("Id", id);
        r.addProperty("FullName", name);
        r.addProperty("Status", status);
        r.addProperty("Type", 1);
        r.addProperty("LocationId", 1);
        r.addProperty("ReservationDateTimeLocal", at);
        if (guestId != null) r.addProperty("LoyaltyGuestId", guestId);
        r.add("Tables", new JsonArray());
        return r;
    }
}
