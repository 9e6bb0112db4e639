package pl.selvario.echeckme.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.selvario.echeckme.webservice.model.response.ClientGUIDResponse;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.ReplacementServer;

/** The client GUID login's first call: the administration service finds the client by its GUID. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntelliAdminApiTest {

    private ReplacementServer server;
    private IntelliAdminApi api;

    @Before
    public void setUp() throws Exception {
        Path data = Files.createTempDirectory("server");
        Files.writeString(data.resolve("clients.json"),
                "[{\"Id\": 7, \"Name\": \"Hotel group\", \"Guid\": \"11112222-3333-4444-5555-666677778888\", \"Apps\": []}]");
        server = ReplacementServer.start(0, data);
        api = new Retrofit.Builder()
                .baseUrl(server.adminBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IntelliAdminApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void findsTheClientByItsGuidAndRefusesAnUnknownOne() {
        ClientGUIDResponse found = api.getClient(Collections.singletonMap("ClientGuid", "11112222-3333-4444-5555-666677778888")).blockingGet();
        assertEquals(Integer.valueOf(1), found.getStatus());
        assertEquals("Hotel group", found.getData().getName());

        ClientGUIDResponse unknown = api.getClient(Collections.singletonMap("ClientGuid", "00000000-0000-0000-0000-000000000000")).blockingGet();
        assertEquals(true, unknown.getStatus() != 1);
        assertNull(unknown.getData());
    }
}
