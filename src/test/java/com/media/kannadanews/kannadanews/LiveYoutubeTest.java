/*
 * Robolectric tests of the LiveYoutube player screen, which is built from the exact intent a grid
 * tap starts. HLS URLs play in SimpleExoPlayer and other streams in the YouTube view, beside a
 * list of the same fifteen channels. Playlists are served from temp files through file: URLs. The
 * SimpleExoPlayer on this class path opens the URL, reports ready only for a first line of #EXTM3U
 * and an error otherwise. The private player field is read by reflection.
 */
package com.media.kannadanews.kannadanews;

import static com.media.kannadanews.kannadanews.LiveTest.config;
import static com.media.kannadanews.kannadanews.LiveTest.idleUntil;
import static com.media.kannadanews.kannadanews.LiveTest.launch;
import static com.media.kannadanews.kannadanews.LiveTest.logged;
import static com.media.kannadanews.kannadanews.LiveTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LiveYoutubeTest {

    /**
     * Writes the text to a temp .m3u8 file and returns its file: URI, usable as a stream URL that
     * the player opens.
     */
    static String file(String text) throws Exception {
        File file = File.createTempFile("playlist", ".m3u8");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file.toURI().toString();
    }

    /**
     * A minimal master playlist; its #EXTM3U first line is what makes the player report ready.
     */
    static final String PLAYLIST = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow.m3u8\n";

    /** Opens the player screen as a tap on the grid's tile does. */
    static ActivityController<LiveYoutube> open(String label) throws Exception {
        // Launches the grid, which waits for its config fetch, so config() has to be called before
        // open.
        MainActivity main = launch();
        tile(main, label).performClick();
        // Robolectric does not start the activity that a tap requests, so the test takes the
        // started intent and builds the screen from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LiveYoutube.class, intent).setup();
    }

    static SimpleExoPlayer player(LiveYoutube screen) throws Exception {
        // The player field is private in LiveYoutube, so renaming it breaks these tests only at
        // run time.
        Field field = LiveYoutube.class.getDeclaredField("player");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(screen);
    }

    static RecyclerView list(LiveYoutube screen) {
        return screen.findViewById(R.id.recycler_view);
    }

    @After
    public void clearSetting() {
        System.clearProperty("remoteconfig.url");
    }

    @Test
    public void hlsStreamPlaysInExoPlayerAndListScrollsPastTappedRow() throws Exception {
        config("{\"public_tv\": \"" + file(PLAYLIST) + "\"}");
        LiveYoutube screen = open("Public Tv").get();
        View progress = screen.findViewById(R.id.progress);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.player_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.youtube_view).getVisibility());
        // The spinner hides once the player posts ready after reading the playlist.
        idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(player(screen).getPlayWhenReady());
        assertEquals(15, list(screen).getAdapter().getItemCount());
        // Public Tv is row 1, yet the first visible row is 2, because opening scrolls the list
        // past the tapped row.
        assertEquals(2, ((LinearLayoutManager) list(screen).getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void otherStreamPlaysVideoExtraOnYouTube() throws Exception {
        // An empty tv9kannada URL sends the screen to YouTube with the _video id as Stream_url.
        config("{\"tv9kannada\": \"\", \"tv9kannada_video\": \"tv9live\"}");
        LiveYoutube screen = open("TV9 Kannada").get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.youtube_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.player_view).getVisibility());
        assertEquals("tv9live", Constant.Stream_url);
        // No embedded entry names TV9 here, so the screen stays open instead of redirecting.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void listRowsMatchGridAndAdSlotIsOnRowsOneSixAndEleven() throws Exception {
        // The default config is used. Rows are created and bound by hand for all fifteen
        // positions, since only some are attached on screen.
        LiveYoutube screen = open("DighVijay").get();
        RecyclerView list = list(screen);
        LiveYoutube.HorizontalAdapter adapter = (LiveYoutube.HorizontalAdapter) list.getAdapter();

        for (int row = 0; row < 15; row++) {
            LiveYoutube.HorizontalAdapter.MyViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, row);
            assertEquals(LiveTest.LABELS.get(row), holder.txtview.getText().toString());
            // The ad slot shows only on rows 1, 6 and 11, that is rows whose index modulo 5 is 1
            // within the fifteen.
            boolean ad = row == 1 || row == 6 || row == 11;
            assertEquals("row " + row, ad ? View.VISIBLE : View.GONE, holder.startAppAd.getVisibility());
        }
    }

    @Test
    public void embeddedListStopsAtEntryMissingAField() throws Exception {
        // The second entry lacks mobile. Parsing stops there, so the third, complete entry is
        // dropped too and only B TV is kept.
        config("{\"youtube_embedded\": {\"details\": ["
                + "{\"title\": \"B TV\", \"youtube_url\": \"y1\", \"enabled\": \"true\", \"mobile\": \"https://m.example/b\"},"
                + "{\"title\": \"DD News\", \"youtube_url\": \"y2\", \"enabled\": \"true\"},"
                + "{\"title\": \"SS TV\", \"youtube_url\": \"y3\", \"enabled\": \"true\", \"mobile\": \"https://m.example/s\"}]}}");
        // open() runs both the grid and the player screen before the list is checked.
        open("DighVijay");

        assertEquals(1, Constant.Youtube_Embedded.size());
        assertEquals("B TV", Constant.Youtube_Embedded.get(0).get("title"));
        assertEquals("https://m.example/b", Constant.Youtube_Embedded.get(0).get("mobile"));
    }

    @Test
    public void tappingRowsSwitchesPlayerAndScrolls() throws Exception {
        config("{\"public_tv\": \"" + file(PLAYLIST) + "\", \"tv9kannada\": \"\", \"tv9kannada_video\": \"tv9live\"}");
        LiveYoutube screen = open("Public Tv").get();
        RecyclerView list = list(screen);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();

        // Row 3 is TV9 Kannada. With an empty HLS URL the tap switches to YouTube and updates
        // position and Stream_url.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.linerlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.youtube_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.player_view).getVisibility());
        assertEquals("tv9live", Constant.Stream_url);
        assertEquals(3, Constant.position);
        assertTrue(logged("FirebaseAnalytics", "event TV9_Kannada "));

        // Tapping the last visible row scrolls so that two more rows come into view.
        int last = rows.findLastVisibleItemPosition();
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.linerlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last + 2, rows.findLastVisibleItemPosition());

        // Row 14 is the last row, and tapping it sends the list back to the top.
        rows.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.linerlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.findFirstVisibleItemPosition());
    }

    @Test
    public void embeddedTitleRedirectsWhenVideoStartsOrFails() throws Exception {
        // Both titles have an embedded entry with a mobile page. TV9 has a video id and News18 an
        // empty one, which covers the start and failure paths.
        String embedded = "{\"details\": [{\"title\": \"TV9 Kannada\", \"youtube_url\": \"y\", \"enabled\": \"true\", \"mobile\": \"https://m.example/tv9\"},"
                + "{\"title\": \"News18\", \"youtube_url\": \"y\", \"enabled\": \"true\", \"mobile\": \"https://m.example/n18\"}]}";
        config("{\"tv9kannada_video\": \"tv9live\", \"News18kannada_video\": \"\", \"youtube_embedded\": " + embedded + "}");

        for (String[] channel : new String[][] {{"TV9 Kannada", "https://m.example/tv9"}, {"News18", "https://m.example/n18"}}) {
            LiveYoutube screen = open(channel[0]).get();
            // The screen finishes itself after sending the page out.
            idleUntil(screen::isFinishing);

            Intent tab = shadowOf(screen).getNextStartedActivity();
            assertEquals(channel[1], tab.getDataString());
            // The page intent is addressed to the com.android.chrome package.
            assertEquals("com.android.chrome", tab.getPackage());
            assertTrue(screen.isFinishing());
        }
        // A redirect also leaves a loadAd call logged under StartAppAd.
        assertTrue(logged("StartAppAd", "loadAd"));
    }

    @Test
    public void hlsErrorPreparesAgainOnceOrOpensEmbedPage() throws Exception {
        // An HTML file makes the player report an error instead of ready.
        String broken = file("<html>not a playlist</html>");
        config("{\"public_tv\": \"" + broken + "\", \"tv5kannada\": \"" + broken + "\"}");

        LiveYoutube tv5 = open("TV5 Kannada").get();
        // A condition that is never true runs the full five seconds, so any retry has time to
        // finish.
        idleUntil(() -> false);
        // After TV5's error the screen stays open, starts nothing and hides the spinner.
        assertFalse(tv5.isFinishing());
        assertNull(shadowOf(tv5).getNextStartedActivity());
        assertEquals(View.GONE, tv5.findViewById(R.id.progress).getVisibility());

        LiveYoutube publicTv = open("Public Tv").get();
        idleUntil(publicTv::isFinishing);
        // Public Tv's error instead opens its embed page and finishes the screen.
        assertEquals("https://publictv.in/live/", shadowOf(publicTv).getNextStartedActivity().getDataString());
    }

    @Test
    public void fullScreenButtonAndRotation() throws Exception {
        config("{\"public_tv\": \"" + file(PLAYLIST) + "\"}");
        ActivityController<LiveYoutube> controller = open("Public Tv");
        LiveYoutube screen = controller.get();
        View container = screen.findViewById(R.id.player_cntin);
        ViewGroup.LayoutParams portrait = container.getLayoutParams();

        screen.findViewById(R.id.exo_fullscreen_button).performClick();
        // The first press requests landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

        // Robolectric does not rotate by itself; changing the qualifiers and calling
        // configurationChange delivers the new configuration to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(screen.getResources().getConfiguration()));
        assertEquals(View.GONE, list(screen).getVisibility());
        // In landscape the player container takes the whole display size, and the list is hidden.
        assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth(), container.getLayoutParams().width);
        assertEquals(screen.getWindowManager().getDefaultDisplay().getHeight(), container.getLayoutParams().height);

        screen.findViewById(R.id.exo_fullscreen_button).performClick();
        // The second press returns to sensor orientation and restores the very params object held
        // before full screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, screen.getRequestedOrientation());
        assertSame(portrait, container.getLayoutParams());

        RuntimeEnvironment.setQualifiers("+port");
        // Rotating back to portrait shows the list again and keeps those saved params.
        controller.configurationChange(new Configuration(screen.getResources().getConfiguration()));
        assertEquals(View.VISIBLE, list(screen).getVisibility());
        assertSame(portrait, container.getLayoutParams());
    }

    @Test
    public void backResumesAudioAndClosesWithSlideDown() throws Exception {
        MediaPlayer audio = LiveTest.playingAudio();
        LiveYoutube screen = open("Public Tv").get();
        // Opening the screen pauses audio that was already playing.
        assertFalse(audio.isPlaying());

        // Back resumes that audio because the video had paused it. It then loads an ad, finishes
        // and sets slide_down as the exit animation.
        screen.onBackPressed();

        assertTrue(audio.isPlaying());
        assertTrue(logged("StartAppAd", "loadAd"));
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.slide_down, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void pauseAndResumePressPlayerControls() throws Exception {
        // DighVijay opens on YouTube with dvlive, and tapping row 1 switches to Public Tv's HLS
        // stream so that an ExoPlayer exists.
        config("{\"public_tv\": \"" + file(PLAYLIST) + "\", \"dighvijay_video\": \"dvlive\"}");
        ActivityController<LiveYoutube> controller = open("DighVijay");
        LiveYoutube screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        list(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linerlayout).performClick();
        idleUntil(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);

        // Pausing the activity clears playWhenReady, and resuming sets it again.
        controller.pause();
        assertFalse(player(screen).getPlayWhenReady());
        controller.resume();
        assertTrue(player(screen).getPlayWhenReady());
    }
}
