/*
 * Drives the config download against a local GameServer that the JVM's HTTP proxy points at, then
 * reads the config shared preferences. The first test starts MainActivity and waits for the values
 * taken from the stub server's config.json. The second writes its own config.json into a temp
 * folder and calls ConfigFetchTask.doInBackground directly three times. Those calls check the
 * once-a-day timestamp gate, the need for ad_type in a reply, and that a lone bd_banner_id is not
 * stored.
 */
package com.pelmedex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pelmedex.chicken.MainActivity;
import com.pelmedex.chicken.TestSupport;

import gameserver.GameServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    /**
     * Only the path matters to GameServer, which answers /config.php from config.json in its data
     * folder.
     */
    private static final String URL = "http://game.example/config.php";

    @Test
    public void gameStartStoresServerConfig() throws Exception {
        GameServer server = new GameServer("stubs/gameserver").useAsProxy();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SharedPreferences prefs = activity.getSharedPreferences("config", 0);
            // The values arrive asynchronously after setup, so the test polls until ad_type leaves
            // its fallback of 3 and reads the server's 2. The reads below assume the rest of the
            // reply was stored by then.
            TestSupport.waitFor(() -> prefs.getInt("ad_type", 3) == 2);
            assertEquals(1, prefs.getInt("ad_mode_banner", 0));
            assertEquals("banner-1", prefs.getString("admob_banner_id", null));
            assertEquals("qq-banner", prefs.getString("qq_banner_id", null));
        } finally {
            // Stopped even on failure so its listener does not outlive the test, although the
            // proxy properties stay set.
            server.stop();
        }
    }

    @Test
    public void fetchesOnceADayNeedsAdTypeAndKeepsIdsWithTheirAppKey() throws Exception {
        // A fresh empty folder lets each step below replace config.json with the reply it needs.
        Path data = Files.createTempDirectory("config");
        GameServer server = new GameServer(data.toString()).useAsProxy();
        try {
            ADBaseActivity activity = Robolectric.buildActivity(ADBaseActivity.class).setup().get();
            SharedPreferences prefs = activity.getSharedPreferences("config", 0);

            Files.write(data.resolve("config.json"), "{\"ad_mode_int\":4}".getBytes());
            new ConfigFetchTask(activity).doInBackground(URL);
            // A reply without ad_type still records the check time.
            assertTrue(prefs.getLong("LastCheckTimestamp", 0) > 0);
            // The same reply stores none of its own keys.
            assertFalse(prefs.contains("ad_mode_int"));

            Files.write(data.resolve("config.json"), "{\"ad_type\":0,\"bd_banner_id\":\"b\"}".getBytes());
            new ConfigFetchTask(activity).doInBackground(URL);
            // The timestamp from the first call is still from the same day, so the gate skips this
            // fetch and ad_type stays unset.
            assertFalse(prefs.contains("ad_type"));

            // Removing the timestamp reopens the gate, and the same reply is now fetched and
            // ad_type 0 is stored.
            prefs.edit().remove("LastCheckTimestamp").commit();
            new ConfigFetchTask(activity).doInBackground(URL);
            assertEquals(0, prefs.getInt("ad_type", 3));
            // bd_banner_id came without any other bd key in the reply, and the test expects such
            // an id to be dropped.
            assertFalse(prefs.contains("bd_banner_id"));
        } finally {
            server.stop();
        }
    }
}
