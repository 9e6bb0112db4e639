/*
 * Exercises the board's action buttons against stubbed server collections. Five tests seed JSON
 * records, start the board, tap its first button and follow the activity it starts; they check the
 * screen and the records read back through stored. The helpers tapFirstRow and dialog wait on the
 * UI before they act, because list rows and dialog fragments appear asynchronously. The last two
 * tests need no board: one checks that building the task and used-voucher adapters leaves the
 * shared server date format in the device's zone, and the other passes a task step through a
 * Parcel.
 */
package pl.selvario.echeckme.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.TestServer;
import pl.selvario.echeckme.activity.LoyaltyGuestDetailsActivity;
import pl.selvario.echeckme.activity.TaskListActivity;
import pl.selvario.echeckme.adapter.TaskIRAdapter;
import pl.selvario.echeckme.adapter.UsedVouchersAdapter;
import pl.selvario.echeckme.database.model.webservice.TaskStepToSuccess;
import pl.selvario.echeckme.dialog.LoginDialog;
import pl.selvario.echeckme.dialog.VoucherDialog;
import pl.selvario.echeckme.start.AppHost;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.StringUtils;

/** The board's actions, each from its button: used vouchers, reservations and a guest, a user's tasks. */
@RunWith(RobolectricTestRunner.class)
public class BoardActionsTest extends BoardTestBase {
    /**
     * NOW is computed once when the class loads, in the server's datetime layout and in local
     * time, so every date seeded in this class is the same moment.
     */
    static final String NOW = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

    /**
     * Seeds one server collection by name with raw JSON text through the shared collections map.
     */
    void data(String collection, String json) {
        collections.put(collection, json);
    }

    /** The first row of the list the shown screen has, tapped. */
    static void tapFirstRow(Activity screen, int list) {
        // The list is looked up on whichever activity the caller passes, so this works for any
        // screen whose list has that id.
        RecyclerView rows = screen.findViewById(list);
        // Rows are only bound after the data loads, so the helper waits until at least one row is
        // attached before clicking the first.
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        await(() -> true);
    }

    static Dialog dialog(FragmentActivity screen, String tag) {
        // Waits until a fragment with the tag exists; the lookup is then repeated to return that
        // DialogFragment's dialog.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void aUsedVoucherIsAcceptedByTheManager() throws Exception {
        data("vouchers", "[{\"Id\": 9, \"Name\": \"Free coffee\", \"Code\": \"C-9\", \"LocationId\": 1, \"UsedDate\": \"" + NOW
                + "\", \"FullName\": \"Nina Guest\", \"Value\": 5, \"FontColor\": \"#000000\", \"BackgroundColor\": \"#FFFFFF\"}]");
        start(set -> action(set, 4, 78));
        openBoard("Front desk surveys");
        button(1).performClick();
        // The cast to FragmentActivity is needed because the voucher dialog is found through that
        // screen's fragment manager.
        FragmentActivity vouchers = (FragmentActivity) AppHost.follow(board);
        tapFirstRow(vouchers, R.id.rvReservations);

        Dialog voucher = dialog(vouchers, VoucherDialog.TAG);
        assertEquals("Free coffee", ((TextView) voucher.findViewById(R.id.tvVoucherName)).getText().toString());
        ((EditText) voucher.findViewById(R.id.etCheckId)).setText("ORD-7");
        ((EditText) voucher.findViewById(R.id.etCheckValue)).setText("42.50");
        // Adding to the POS must update the stored voucher. The test waits until the record gains
        // OrderNo, then checks that 42.50 was kept as 42.5 and that the manager acceptance flag is
        // set.
        voucher.findViewById(R.id.btAddToPos).performClick();
        await(() -> stored("vouchers").has("OrderNo"));
        JsonObject saved = stored("vouchers");
        assertEquals("ORD-7", saved.get("OrderNo").getAsString());
        assertEquals(42.5, saved.get("CheckValue").getAsDouble(), 0.001);
        assertTrue(saved.get("IsAcceptedByManager").getAsBoolean());
    }

    @Test
    public void aSeatedGuestsDetailsShowAndTheStatusChanges() throws Exception {
        // The reservation's LoyaltyGuestId 3 matches the Id of the seeded guest record, which
        // links the reservation to that guest's details.
        data("reservations", "[{\"Id\": 5, \"LocationId\": 1, \"LoyaltyGuestId\": 3, \"FullName\": \"Nina Guest\", \"Status\": 2,"
                + " \"ReservationDateTimeLocal\": \"" + NOW + "\", \"Tables\": [{\"TableNumber\": \"12\"}]}]");
        data("loyaltyGuests", "[{\"Id\": 3, \"Login\": \"nina\", \"FullName\": \"Nina Guest\", \"Mail\": \"nina@localhost\","
                + " \"ActiveVouchersCount\": 1, \"ActiveOffersCount\": 1, \"Brands\": [], \"Allergens\": [], \"GuestComments\": [],"
                + " \"ManagerComments\": [], \"Satisfaction\": [], \"Offers\": [{\"Id\": 21, \"Name\": \"Dessert\"}],"
                + " \"Vouchers\": [{\"Id\": 22, \"Name\": \"Free coffee\", \"FontColor\": \"#000000\", \"BackgroundColor\": \"#FFFFFF\"}]}]");
        start(set -> action(set, 1, 78));
        openBoard("Front desk surveys");
        button(1).performClick();
        Activity reservations = AppHost.follow(board);
        tapFirstRow(reservations, R.id.rvReservations);

        // Tapping the reservation row has to open the guest details activity itself, which the
        // instanceof check confirms.
        Activity guest = AppHost.follow(reservations);
        assertTrue(guest instanceof LoyaltyGuestDetailsActivity);
        TextView name = guest.findViewById(R.id.tvName);
        // The name is loaded after the screen starts, so the test waits for it before reading the
        // counters.
        await(() -> "Nina Guest".contentEquals(name.getText()));
        // The label is expected to read 2 although ActiveVouchersCount is 1, so it does not show
        // that field by itself.
        assertEquals("2", ((TextView) guest.findViewById(R.id.tvVouchersCount)).getText().toString());
        // Tapping the status asks for confirmation, and accepting it must move the stored
        // reservation's Status from 2 to 3.
        guest.findViewById(R.id.tvStatus).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> stored("reservations").get("Status").getAsInt() == 3);
    }

    @Test
    public void aUsersTaskIsOpenedOnTheServerAndItsSurveyOpens() throws Exception {
        // Reads the users from the stub data files and gives the first one the MD5 of "secret"
        // before seeding them, so the stubbed server knows that password.
        JsonArray users = TestServer.read(java.nio.file.Paths.get("stubs/server/data"), "users");
        users.get(0).getAsJsonObject().addProperty("PasswordMd5", StringUtils.hashMD5("secret"));
        data("users", users.toString());
        data("tasks", "[{\"Id\": 31, \"UserId\": 1, \"LocationId\": 1, \"Status\": 0, \"Description\": \"Check the terrace\","
                + " \"SurveyId\": 1, \"Priority\": 1, \"EstimatedTimeInMinutes\": 5, \"Deadline\": \"" + NOW + "\"}]");
        start(set -> action(set, 2, 78));
        openBoard("Front desk surveys");
        button(1).performClick();

        Dialog login = dialog(board, LoginDialog.TAG);
        ((EditText) login.findViewById(R.id.etLogin)).setText("manager");
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        login.findViewById(R.id.btLogin).performClick();
        String notFound = context.getString(R.string.login_status_user_not_found);
        // A wrong password is reported with the user-not-found toast, and the test waits for that
        // text.
        await(() -> notFound.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // The button is tapped again to get a login dialog for the second attempt.
        button(1).performClick();
        login = dialog(board, LoginDialog.TAG);
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btLogin).performClick();
        // nextStarted gives the intent the successful login started, and AppHost.start brings up
        // that activity so its views can be checked.
        Activity tasks = AppHost.start(nextStarted());
        assertEquals(TaskListActivity.class, tasks.getClass());
        // The greeting must carry the login typed in the dialog.
        assertEquals(context.getString(R.string.hello_user, "manager"), ((TextView) tasks.findViewById(R.id.tvLogin)).getText().toString());
        tapFirstRow(tasks, R.id.rvReservations);

        // Tapping the task must first set its stored Status from 0 to 1 and then start the survey
        // activity for the task's SurveyId 1.
        await(() -> stored("tasks").get("Status").getAsInt() == 1);
        android.content.Intent survey = nextStarted();
        assertEquals(pl.selvario.echeckme.activity.SurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(1, pl.selvario.echeckme.activity.SurveyActivityIntent.getSurvey(survey).getId());
    }

    @Test
    public void aPinOpensTheUsersTasksInTheTimedList() throws Exception {
        data("tasks", "[{\"Id\": 32, \"UserId\": 1, \"LocationId\": 1, \"Status\": 0, \"Description\": \"Check the terrace\","
                + " \"Priority\": 1, \"DurationInSeconds\": 2592000, \"Deadline\": \"" + NOW + "\"}]");
        start(set -> action(set, 3, 78));
        openBoard("Front desk surveys");
        button(1).performClick();

        Dialog login = dialog(board, LoginDialog.TAG);
        EditText pin = login.findViewById(R.id.etPin);
        pin.setText("");
        // The PIN is put in by clearing the field and then appending 1234.
        pin.append("1234");
        login.findViewById(R.id.btLogin).performClick();
        Activity tasks = AppHost.start(nextStarted());
        assertEquals(pl.selvario.echeckme.activity.TaskListIRActivity.class, tasks.getClass());
        RecyclerView rows = tasks.findViewById(R.id.rvReservations);
        // The row's text is read only after the list is laid out with exactly one row.
        await(() -> laidOut(rows) && rows.getChildCount() == 1);
        // DurationInSeconds 2592000 divided by 3600 is exactly 720 hours with no minutes left,
        // which gives 720h 0m followed by a newline with nothing after it.
        assertEquals("720h 0m\n", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void aUsersTaskWithoutADeadlineIsListed() throws Exception {
        JsonArray users = TestServer.read(java.nio.file.Paths.get("stubs/server/data"), "users");
        users.get(0).getAsJsonObject().addProperty("PasswordMd5", StringUtils.hashMD5("secret"));
        data("users", users.toString());
        // OpenDate is 26 hours 5 minutes in the past, and the task has no Deadline.
        String opened = LocalDateTime.now().minusHours(26).minusMinutes(5).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        data("tasks", "[{\"Id\": 33, \"UserId\": 1, \"LocationId\": 1, \"Status\": 0, \"Description\": \"Check the terrace\","
                + " \"SurveyId\": 1, \"Priority\": 1, \"EstimatedTimeInMinutes\": 5, \"OpenDate\": \"" + opened + "\"}]");
        start(set -> action(set, 2, 78));
        openBoard("Front desk surveys");
        button(1).performClick();

        Dialog login = dialog(board, LoginDialog.TAG);
        ((EditText) login.findViewById(R.id.etLogin)).setText("manager");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        login.findViewById(R.id.btLogin).performClick();
        Activity tasks = AppHost.start(nextStarted());
        RecyclerView rows = tasks.findViewById(R.id.rvReservations);
        await(() -> laidOut(rows) && rows.getChildCount() == 1);
        // The first line shows the 26h 5m since OpenDate; the second shows the 5-minute
        // EstimatedTimeInMinutes after a slash.
        assertEquals("26h 5m\n/5m", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
    }

    @Test
    public void theTaskAndUsedVoucherListsLeaveTheServerDatesInTheDevicesZone() throws Exception {
        // Inside inWarsaw, both adapters are built and the shared server format is compared with a
        // new default-zone parser; if the adapters had changed its zone, the two parses of NOW
        // would give different instants.
        TestServer.inWarsaw(() -> {
            new TaskIRAdapter(context, new ArrayList<>(), null, 0L);
            new UsedVouchersAdapter(context, new ArrayList<>(), null, 0L);
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(NOW), Config.SERVER_DATETIME_FIELD_FORMAT.parse(NOW));
        });
    }

    @Test
    public void aTaskStepKeepsItsDatabaseIdWhenPassedOn() {
        // The step gets a database id, a text and a language id, so the round trip can show that
        // all three survive.
        TaskStepToSuccess step = new TaskStepToSuccess();
        step.setDbId(12L);
        step.setText("Replace the bulb");
        step.setLanguageId(1L);
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(step);
        // Reading has to start at position 0, because after the write the parcel's position is at
        // the end of the data.
        parcel.setDataPosition(0);
        TaskStepToSuccess passed = (TaskStepToSuccess)
                parcel.readValue(TaskStepToSuccess.class.getClassLoader());
        parcel.recycle();
        // The database id is checked as well as the text and language, so the parcelled form must
        // carry the id too.
        assertEquals(Long.valueOf(12), passed.getDbId());
        assertEquals("Replace the bulb", passed.getText());
        assertEquals(Long.valueOf(1), passed.getLanguageId());
    }
}
