/*
 * Robolectric tests of the channel grid hosted by MainActivity. Each test can point remote config
 * at a temporary JSON file through a system property, launches the activity, and pumps the main
 * looper until the fetch ends. It then checks the static fields of Live, Constant and TVHelper,
 * the tiles, started intents, dialogs, toasts and logged analytics events. The static helpers here
 * are reused by LiveYoutubeTest.
 */
package com.media.kannadanews.kannadanews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Tile labels in grid order, fifteen entries; LiveYoutubeTest also uses them to check the rows
     * of the player screen's list.
     */
    static final List<String> LABELS = Arrays.asList("DighVijay", "Public Tv", "News18", "TV9 Kannada", "TV5 Kannada",
            "SVBC", "Suvarana", "Samara News", "Raj News kannada", "Daiji World", "Indian TV Kannada", "B TV",
            "News First Kannada", "DD News", "SS TV");

    /** Points the Remote Config setting at a file holding the given JSON. */
    static void config(String json) throws Exception {
        // Each call makes a new temp file, deleted at JVM exit. Its file: URI goes into the
        // remoteconfig.url property, which clearSetting removes after every test.
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("remoteconfig.url", file.toURI().toString());
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, idling the looper each round so
     * results posted from background threads get delivered. A final idle runs anything posted
     * after the condition turned true. A timeout does not fail here, so callers assert afterwards.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app and runs the main looper until the grid's fetch has completed. */
    static MainActivity launch() throws InterruptedException {
        // setup() brings the activity to resumed, which adds the Live fragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress);
        // The spinner going GONE marks the end of the fetch. With no network it stays visible, so
        // this would wait the full five seconds.
        idleUntil(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Scans only the children currently attached to the RecyclerView, so a tile scrolled out of
     * view is not found. It returns the tile's image view, which is what the tests click.
     */
    static View tile(MainActivity activity, String label) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (label.equals(((TextView) tile.findViewById(R.id.txtview)).getText().toString())) {
                return tile.findViewById(R.id.imageview);
            }
        }
        // Throwing AssertionError fails the calling test with the missing label.
        throw new AssertionError("no tile " + label);
    }

    static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under the tag. The callers end their text with
        // a space, so "event Live " only matches where Live is followed by a space.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /** A playing audio player, shared as the app's one. */
    static MediaPlayer playingAudio() throws Exception {
        // ShadowMediaPlayer needs media info registered for a data source before prepare. A 60000
        // ms duration and a preparation delay of 0 let prepare return at once.
        DataSource source = DataSource.toDataSource("audio");
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer audio = new MediaPlayer();
        shadowOf(audio).setDataSource(source);
        audio.prepare();
        audio.start();
        // Sets the manager's package-private field directly. getSharedInstance replaces its
        // instance when the application context differs, so each test's new application gets a
        // fresh manager holding this player.
        AudioPlayerManager.getSharedInstance(RuntimeEnvironment.getApplication()).player = audio;
        return audio;
    }

    @After
    public void clearSetting() {
        // Clearing the property keeps a later test that sets no config from reading this test's
        // file.
        System.clearProperty("remoteconfig.url");
    }

    @Test
    public void startHostsLiveAndLogsIt() throws Exception {
        MainActivity activity = launch();

        // The only fragment expected is the Live grid that MainActivity.onCreate adds.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof Live);
        assertTrue(logged("FirebaseAnalytics", "event Live "));
    }

    @Test
    public void fetchedValuesReachFieldsAndGrid() throws Exception {
        // These keys land in Live's statics, Constant.IsAdmobBanner and TVHelper.liveNews, as the
        // assertions below check.
        config("{\"public_tv\": \"http://localhost/p.m3u8\", \"Version\": \"2.0\", \"Is_Admob_Banner\": true,"
                + " \"live_news\": \"http://localhost/news\", \"SS_TV\": \"ss\"}");
        MainActivity activity = launch();

        assertEquals("http://localhost/p.m3u8", Live.Public_tv);
        assertEquals("2.0", Live.Version);
        assertEquals("ss", Live.SS_TV);
        assertTrue(Constant.IsAdmobBanner);
        assertEquals("http://localhost/news", TVHelper.getSharedInstance().liveNews);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtview)).getText().toString());
        }
        // All fifteen labels must be attached in order, so the test window has to fit every tile.
        assertEquals(LABELS, labels);
        // Tile images are compared by the drawable resource they were created from, read through
        // the shadow.
        assertEquals(R.drawable.waterfall, shadowOf(((ImageView) tile(activity, "B TV")).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.tv9_news, shadowOf(((ImageView) tile(activity, "TV9 Kannada")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedFetchFallsBackToDefaults() throws Exception {
        // Unparsable JSON makes the fetch fail. The grid still shows all fifteen tiles, and the
        // statics keep their defaults, for example Version 1.0 and AppUpdate false.
        config("{ not json");
        MainActivity activity = launch();

        assertEquals("com.media.kannadanews.kannadanews", Live.Package_URL);
        assertEquals("1.0", Live.Version);
        assertEquals("", Live.Public_tv);
        assertFalse(Live.AppUpdate);
        assertEquals(15, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void noNetworkShowsToastAndNoGrid() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network means no connection. The app then shows a toast, never sets the
        // grid's adapter and leaves the spinner visible.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // launch() is not used here because its wait would run the full five seconds with the
        // spinner never hidden.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void tapOpensPlayerScreen() throws Exception {
        // Public Tv gets both an HLS URL and a video id, while Raj News gets only a bare id, which
        // still ends up in Stream_url.
        config("{\"public_tv\": \"http://localhost/p.m3u8\", \"public_tv_video\": \"vid1\","
                + " \"tv9kannada\": \"http://localhost/tv9.m3u8\", \"raj_news\": \"rajlive\"}");
        // Audio must be playing before launch so that the tap can be seen pausing it through
        // AudioPlayerManager.
        MediaPlayer audio = playingAudio();
        MainActivity activity = launch();

        tile(activity, "Public Tv").performClick();

        assertFalse(audio.isPlaying());
        assertEquals("http://localhost/p.m3u8", Constant.Stream_url);
        // Public Tv is index 1 of LABELS, so the tap stores position 1.
        assertEquals(1, Constant.position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveYoutube.class.getName(), intent.getComponent().getClassName());
        assertEquals("Public Tv", intent.getStringExtra("title"));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("vid1", intent.getStringExtra("video"));
        // The embed page is absent from the config, so the app supplies it for this channel.
        assertEquals("https://publictv.in/live/", intent.getStringExtra("youtubeEmbed"));
        assertEquals(R.anim.slide_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertTrue(logged("FirebaseAnalytics", "event Public_Tv "));

        tile(activity, "Raj News kannada").performClick();
        assertEquals("rajlive", Constant.Stream_url);
    }

    @Test
    public void tapWithAppUpdateShowsStoreDialog() throws Exception {
        // With AppUpdate true a tap shows a dialog instead of opening the player, and Package
        // names the store listing.
        config("{\"AppUpdate\": true, \"Package\": \"com.example.next\"}");
        MainActivity activity = launch();

        tile(activity, "Public Tv").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.next", store.getDataString());
        // The positive button starts only the store intent, never the player screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second tap shows the dialog again, and its negative button only dismisses it.
        tile(activity, "Public Tv").performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void tapWithOldEditionInstalledAsksToUninstallIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo old = new PackageInfo();
        old.packageName = Constant.DeletePackageName;
        // Registers a package with the old edition's name in the shadow package manager, so Live
        // finds it installed.
        shadowOf(app.getPackageManager()).installPackage(old);
        MainActivity activity = launch();
        // A package that was never registered reports as not installed.
        assertFalse(Live.isAppInstalled(app, "com.example.absent"));

        tile(activity, "Public Tv").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button starts an ACTION_DELETE intent for the old edition's package: URI
        // and no other activity.
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + Constant.DeletePackageName, delete.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
