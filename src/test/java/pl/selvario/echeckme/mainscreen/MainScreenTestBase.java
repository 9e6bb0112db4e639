package pl.selvario.echeckme.mainscreen;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import pl.selvario.echeckme.activity.main_screen.MainScreenActivity2;

/** Starts the main screen as the app reaches it after registration, and finds what it shows. */
abstract class MainScreenTestBase {
    final Context context = RuntimeEnvironment.getApplication();
    RegisteredDevice device;
    MainScreenActivity2 activity;

    void register(RegisteredDevice.DataEdit edit) throws Exception {
        device = RegisteredDevice.start(context, edit);
        device.register(context);
    }

    void open() {
        ActivityController<MainScreenActivity2> controller = Robolectric.buildActivity(MainScreenActivity2.class).setup();
        activity = controller.get();
        RegisteredDevice.await(() -> true);
    }

    @After
    public void stopServer() {
        if (device != null) device.stop();
    }

    /** The first fragment of the type with a view, in the activity's manager or any child manager. */
    <T extends Fragment> T fragment(Class<T> type) {
        AtomicReference<T> found = new AtomicReference<>();
        RegisteredDevice.await(() -> {
            found.set(find(activity.getSupportFragmentManager(), type));
            return found.get() != null;
        });
        return found.get();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Lays the window out at a tablet size, so lists and pagers create their rows. */
    void layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        RegisteredDevice.await(() -> true);
    }

    /** The view under {@code root} showing exactly {@code text}. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = withText(group.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the row (the ancestor with a click listener) that shows {@code text}. */
    void tapRow(View root, String text) {
        layout();
        View v = withText(root, text);
        assertNotNull("no row shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        RegisteredDevice.await(() -> true);
    }

    /** Selects the tab with that title. */
    static void select(com.google.android.material.tabs.TabLayout tabs, String title) {
        RegisteredDevice.await(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (title.contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).select();
                    return true;
                }
            }
            return false;
        });
    }

    /** A form saved part-way at the current location, as the survey screen saves one (response + statistics row). */
    void saveStartedForm(String guid, int surveyId) {
        pl.selvario.echeckme.webservice.model.domain.ResponseObject responseObject = new pl.selvario.echeckme.webservice.model.domain.ResponseObject();
        responseObject.setGuid(guid);
        responseObject.setSurveyId(surveyId);
        responseObject.setSent(false);
        responseObject.setPartiallyCompleted(1);
        responseObject.setResponseItems(new java.util.ArrayList<>());
        long here = new pl.selvario.echeckme.webservice.model.repo.Repo().getCurrentGuidLocationDbId(context);
        pl.selvario.echeckme.webservice.model.domain.MultipleResponse multipleResponse = new pl.selvario.echeckme.webservice.model.domain.MultipleResponse();
        multipleResponse.setGuidLocationDbId(here);
        multipleResponse.setSerialNo(RegisteredDevice.SERIAL);
        multipleResponse.setResponseObject(new java.util.ArrayList<>(java.util.Collections.singletonList(responseObject)));
        new pl.selvario.echeckme.webservice.model.repo.RepoResponse().insertResponseToDatabase(multipleResponse).blockingAwait();
        long responseDbId = new pl.selvario.echeckme.webservice.model.repo.Repo().getLastDbIdResponseObjectNoSingle();
        new pl.selvario.echeckme.webservice.model.repo.Repo().insertStatisticsCollected(here, System.currentTimeMillis(), null,
                surveyId, false, true, responseDbId, 0, guid, 0L, false).blockingAwait();
    }

    ShadowActivity.IntentForResult awaitStartedForResult() {
        AtomicReference<ShadowActivity.IntentForResult> started = new AtomicReference<>();
        RegisteredDevice.await(() -> {
            started.set(shadowOf(activity).getNextStartedActivityForResult());
            return started.get() != null;
        });
        return started.get();
    }
}
