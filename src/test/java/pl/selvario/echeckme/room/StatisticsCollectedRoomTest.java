/*
 * Checks how collected statistics of partly filled forms are filtered by location when read
 * through Repo. The setup empties the statistics, location and guid-location tables. It then
 * stores one account with two locations, 10 and 20, and points the preferences at 10. The
 * guid-location ids of both are kept as here and elsewhere. collect writes one statistics row per
 * call, and each test reads through a different Repo query.
 */
package pl.selvario.echeckme.room;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.selvario.echeckme.utils.ExtensionsKt;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.webservice.model.db.Db;
import pl.selvario.echeckme.webservice.model.domain.Guid;
import pl.selvario.echeckme.webservice.model.domain.GuidLocation;
import pl.selvario.echeckme.webservice.model.domain.Location;
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected;
import pl.selvario.echeckme.webservice.model.repo.Repo;

/**
 * Collected statistics of partly filled forms, per location, as the started-forms list and the
 * audit sender read them through Repo.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsCollectedRoomTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Guid-location db id of location 10, the current one; elsewhere is that of location 20.
     */
    private long here;
    private long elsewhere;

    /** Two locations of one account, stored the way Repo.insertGuidToDatabase links them. */
    @Before
    public void twoLocations() {
        Db db = ExtensionsKt.getDatabase(this);
        db.statisticsCollectedDao().deleteAll();
        // The guid row comes first, because its db id is needed for the location and link rows
        // below.
        long guidDbId = db.guidDao().updateData(new Guid(null, "account-guid", "Hotel", "acc"));
        // Old location and link rows are removed, so the lookups below can only find the rows made
        // here.
        db.locationDao().deleteAll();
        db.guidLocationDao().deleteAll();
        long lobby = db.locationDao().insert(new Location(null, guidDbId, 10, "Lobby", 1));
        long bar = db.locationDao().insert(new Location(null, guidDbId, 20, "Bar", 1));
        db.guidLocationDao().insert(new GuidLocation(null, guidDbId, lobby));
        db.guidLocationDao().insert(new GuidLocation(null, guidDbId, bar));
        SharedPrefsUtils.saveGuid(context, "account-guid");
        // Makes location 10 current, so getCurrentGuidLocationDbId returns here.
        SharedPrefsUtils.saveLocationId(context, 10L);
        here = new Repo().getGuidLocationDbIdNoSingle(10L, "account-guid");
        elsewhere = new Repo().getGuidLocationDbIdNoSingle(20L, "account-guid");
    }

    /**
     * Only the guid-location id, the guid, the partial flag (passed negated, then as is) and the
     * audit status vary between rows; everything else is fixed.
     */
    private void collect(long guidLocationDbId, String guid, boolean partial, int auditStatus) {
        new Repo().insertStatisticsCollected(guidLocationDbId, 1714644000000L, null, 301L, !partial, partial,
                1L, auditStatus, guid, null, true).blockingAwait();
    }

    @Test
    public void startedFormsListShowsThePartlyFilledFormsOfTheCurrentLocation() {
        collect(here, "started-here", true, 0);
        collect(here, "finished-here", false, 1);
        collect(elsewhere, "started-elsewhere", true, 0);

        // The location is resolved from preferences, not passed in, so this checks that lookup as
        // well.
        long current = new Repo().getCurrentGuidLocationDbId(context);
        List<StatisticsCollected> started = new Repo().getAuditInfoList(current).blockingGet();

        // Of the three rows, one is at the other location, and the other row here is not partial
        // and has status 1, so only started-here is left.
        assertEquals(1, started.size());
        assertEquals("started-here", started.get(0).getResponseObjectGuid());
    }

    @Test
    public void auditsToSendAreThoseOfTheAskedLocationOnly() {
        collect(here, "to-send-here", true, 2);
        collect(here, "tmp-here", true, 0);
        collect(here, "other-status-here", true, 1);
        collect(elsewhere, "to-send-elsewhere", true, 2);
        collect(elsewhere, "tmp-elsewhere", true, 0);

        List<StatisticsCollected> toSend = new Repo().getAuditInfoListToSent(here).blockingGet();

        // Three rows here have status 2, 0 and 1, and two of them come back. The two rows
        // elsewhere, with status 2 and 0, are both left out, so the location filter holds whatever
        // the status.
        assertEquals(2, toSend.size());
        for (StatisticsCollected row : toSend) {
            assertEquals(Long.valueOf(here), row.getGuidLocationDbId());
        }
    }
}
