/*
 * Plays a live news channel and lets the user switch channels from a list under the player.
 * Sources whose URL contains "m3u8" go to ExoPlayer as HLS, and anything else is handed to the
 * YouTube player as a video id. The current source travels through the static Constant.Stream_url,
 * which each player reads when it starts, so callers must set it before calling loadexoplayer() or
 * youTubePlayer(). Title entries parsed at startup into Constant.Youtube_Embedded decide when
 * YouTube playback is given up for a custom browser tab and the activity closes. Rotating the
 * screen toggles between a fullscreen player and the portrait layout with the list.
 */
package com.media.kannadanews.kannadanews;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.media.kannadanews.kannadanews.YoutubeVideo.WebClient;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveYoutube extends YouTubeBaseActivity{
    /**
     * Current channel title, taken from the "title" extra and replaced on each list tap. It is
     * compared case-insensitively with the Youtube_Embedded titles and with two fixed titles in
     * the ExoPlayer error handler, and it prefixes the preference keys written by the web view
     * client.
     */
    private String ExoplayerTitle;
    private PlayerView simpleExoPlayerView;
    private SimpleExoPlayer player;
    /**
     * Static, so every instance shares one meter. The same meter feeds both the adaptive track
     * selector and the data source factory, so measured download speed shapes which HLS variant
     * gets picked.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Kept in a field so the ExoPlayer error listener can prepare the same HLS source a second
     * time.
     */
    private MediaSource videoSource;
    ProgressBar progressBar;
    private FirebaseAnalytics mfirebase;
    private RelativeLayout player_cntin;
    private ImageView fullscreen_img,exopause, exoresume;
    /**
     * The container's layout params as inflated, captured before any rotation and put back
     * whenever the screen returns to portrait.
     */
    private ViewGroup.LayoutParams originalContainerLayoutParams;
    FrameLayout fullscreen_btn;
    /**
     * Assigned only in onInitializationSuccess. It is released before another player takes over
     * the screen.
     */
    private YouTubePlayer youTubePlayer;
    private int isSharedPreferencesYoutube = 0;
    private boolean isYoutubeError = false;
    /**
     * Page opened in a custom tab when the ExoPlayer error handler matches one of its fixed titles
     * or the web view reports an error. Comes from the "youtubeEmbed" extra or from Data.youtube
     * on a tap.
     */
    private String youtubeEmbedURL;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private WebView webView;
    YouTubePlayerView youTubePlayerView;
    private StartAppAd startAppAd;
    HorizontalAdapter horizontalAdapter;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity);

        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.web_view);
        fullscreen_img = findViewById(R.id.exo_fullscreen_icon);
        // Keeps the display awake for as long as the activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The splash is disabled before the ad object is built, so creating it does not bring up
        // the SDK splash screen.
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(this);

        // Must run before any YouTube callback, because onVideoStarted and onError scan
        // Constant.Youtube_Embedded for the current title.
        embeddedYoutube();

        // permitAll turns off StrictMode detection on this thread, so network or disk work on the
        // main thread is not flagged by the thread policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        mfirebase = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "LiveYoutube");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "LiveYoutube");
        params.putString(FirebaseAnalytics.Param.VALUE, "LiveYoutube");
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "LiveYoutube");
        mfirebase.logEvent("LiveYoutube", params);

        System.gc();
        // Hides the status bar so the player area can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
        List<Data> horizontalList = fill_with_data();
        recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 lays the channels out in a single column.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        horizontalAdapter = new HorizontalAdapter(horizontalList, getApplicationContext());
        recyclerView.setAdapter(horizontalAdapter);

        // When the stored position equals the stored list size, the list starts at the top.
        // Otherwise it scrolls one row past the selected one; for example, position 3 brings row 4
        // into view.
        if (recyclerView.getLayoutManager() != null && Constant.LiveArray == Constant.position) {
            recyclerView.getLayoutManager().scrollToPosition(0);
        } else if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(Constant.position + 1);
        }
        player_cntin = findViewById(R.id.player_cntin);
        // Read before any orientation change, so these are the portrait params that the fullscreen
        // toggle and onConfigurationChanged restore.
        originalContainerLayoutParams = player_cntin.getLayoutParams();

        player_cntin = findViewById(R.id.player_cntin);
        fullscreen_btn= findViewById(R.id.exo_fullscreen_button);
        fullscreen_img= findViewById(R.id.exo_fullscreen_icon);

        exopause= findViewById(R.id.exo_pause);
        exoresume= findViewById(R.id.exo_play);

        player_cntin = findViewById(R.id.player_cntin);
        originalContainerLayoutParams = player_cntin.getLayoutParams();

        youTubePlayerView = findViewById(R.id.youtube_view);
        simpleExoPlayerView = findViewById(R.id.player_view);

        fullscreen_btn = findViewById(R.id.exo_fullscreen_button);

        //click event for enabling full screen in exo player
        fullscreen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requested orientation drives the layout. The landscape or portrait switch
                // then reaches onConfigurationChanged, which resizes the container and shows or
                // hides the list.
                if (fullscreen_img != null) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
                        LiveYoutube.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        player_cntin.setLayoutParams(originalContainerLayoutParams);
                        fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
                        // Forcing portrait first rotates the screen back right away. Switching to
                        // SENSOR afterwards lets the device's rotation control orientation again
                        // instead of staying locked in portrait.
                        LiveYoutube.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        LiveYoutube.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            }
        });

        ExoplayerTitle = getIntent().getStringExtra("title");
        youtubeEmbedURL = getIntent().getStringExtra("youtubeEmbed");

        // Constant.Stream_url must be non-null here, because contains is called on it. For
        // example, a URL ending in ".m3u8" starts ExoPlayer. Otherwise the "video" extra becomes
        // the YouTube id, or "" if that extra is missing or empty.
        if (Constant.Stream_url.contains("m3u8")) {
            loadexoplayer();
        } else {
            isYoutubeError = true;
            if (!TextUtils.isEmpty(getIntent().getStringExtra("video"))) {
                Constant.Stream_url = getIntent().getStringExtra("video");
            } else {
                Constant.Stream_url = "";
            }
            youTubePlayer();
        }
        m3u8(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Landscape makes the player fill the screen and removes the list. Portrait shows the list
        // again and puts back the params saved in onCreate.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            player_cntin.setLayoutParams(Utill.getLayoutParamsBasedOnParent(
                    player_cntin,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // These params are sized to the display's pixel width and height. Because they are set
            // last, they replace whatever the Utill call set above.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_skrink);
            player_cntin.setLayoutParams(params);
            // GONE rather than INVISIBLE, so the list takes no space while the player is
            // fullscreen.
            recyclerView.setVisibility(View.GONE);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setVisibility(View.VISIBLE);
            fullscreen_img.setImageResource(R.drawable.ic_fullscreen_expand);
            player_cntin.setLayoutParams(originalContainerLayoutParams);
        }
        super.onConfigurationChanged(config);
    }

    public List<Data> fill_with_data() {

        // Each row is Data(icon, title, stream, video, page). A stream containing "m3u8" plays in
        // ExoPlayer. Otherwise the video value is used as the YouTube id and the page value feeds
        // youtubeEmbedURL. Row order fixes the positions stored in Constant.position.
        List<Data> data = new ArrayList<>();
        data.add(new Data(R.drawable.dighvijay_news, "DighVijay", Live.Dighvijay, Live.Dighvijay_video, ""));
        data.add(new Data(R.drawable.public_tv, "Public Tv", Live.Public_tv, Live.Public_tv_video, "https://publictv.in/live/"));
        data.add(new Data(R.drawable.news18_kannadam, "News18", Live.News18kannada, Live.News18kannada_video, "https://m.youtube.com/channel/UCa-vioGhe2btBcZneaPonKA"));
        data.add(new Data(R.drawable.tv9_news, "TV9 Kannada", Live.Tv9kannada, Live.Tv9kannada_video, "https://m.youtube.com/user/tv9kannadanews"));
        data.add(new Data(R.drawable.tv5_news, "TV5 Kannada", Live.Tv5kannada, Live.Tv5kannada_video, "https://m.youtube.com/channel/UCpzsmNuUEmod64DGgBDPO-Q"));
        data.add(new Data(R.drawable.svbc_kannada, "SVBC", Live.SVBC, Live.SVBC, "https://m.youtube.com/channel/UCS2Y83GD-fc7qqgNW5uj41g"));
        data.add(new Data(R.drawable.suvarna_news, "Suvarana", Live.Suvarana, Live.Suvarana_video, "https://m.youtube.com/channel/UCjElJyiXmQXnWmceQ1JyKrA"));
        data.add(new Data(R.drawable.samara_news, "Samara News", Live.Samara_news, "", ""));
        data.add(new Data(R.drawable.samara_news, "Raj News kannada", Live.Raj_news, Live.Raj_news, "https://m.youtube.com/channel/UC1abnILK02wsS8te-ysAuvg"));
        data.add(new Data(R.drawable.samara_news, "Daiji World", Live.Daiji_World, Live.Daiji_World, "https://m.youtube.com/channel/UC66WtcGSVl0mWsZHMQOUoxg"));
        data.add(new Data(R.drawable.samara_news, "Indian TV Kannada", Live.Indain_TV_Kannada, Live.Indain_TV_Kannada, "https://m.youtube.com/channel/UCN_fxPMt8rVI2XEbzL3NtCw"));
        data.add(new Data(R.drawable.suvarna_news, "B TV", Live.B_tv, "", ""));
        data.add(new Data(R.drawable.suvarna_news, "News First Kannada", Live.News_First, Live.News_First, "https://m.youtube.com/channel/UCFRlIV1mX-traJb5fd7S3nw"));
        data.add(new Data(R.drawable.suvarna_news, "DD News", Live.DD_news, Live.DD_news, ""));
        data.add(new Data(R.drawable.suvarna_news, "SS TV", Live.SS_TV, "", ""));

        return data;
    }

    /**
     * Fetches url on a background thread and reads a JSON reply. If the reply has a non-empty
     * "items" array, Constant.Stream_url is set to a videoId and the YouTube player starts on the
     * UI thread. Nothing is fetched without an active connected network; a toast is shown instead.
     */
    private void LiveVideo(final String url, final String video) {

        System.gc();
        progressBar.setVisibility(View.VISIBLE);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        // getActiveNetworkInfo may return null when no network is active, which is why the null
        // check guards isConnected.
        if (activeNetwork != null && activeNetwork.isConnected()) {

            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        WebClient webclient = new WebClient();
                        String getResponse = null;

                        try {
                            getResponse = webclient.doGetReq(url);

                            Log.d("Home_page_Array :", getResponse);
                            if (getResponse != null) {

                                JSONObject jsonObject = new JSONObject(getResponse);
                                Log.e("getresponse", getResponse);

                                // A reply with an "error" object posts a UI task that hides the
                                // spinner and falls back to the video argument as the stream id.
                                // Execution continues afterwards. If "items" is then missing,
                                // getJSONArray throws and the outer catch ends the thread without
                                // starting a player.
                                if (jsonObject.has("error")) {
                                    JSONObject errorObject = jsonObject.getJSONObject("error");
                                    if (errorObject != null) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setVisibility(View.GONE);
                                                Constant.Stream_url = video;
                                            }
                                        });
                                    }
                                }

                                JSONArray item_jsonArray = jsonObject.getJSONArray("items");
                                if (item_jsonArray.length() > 0) {
                                    // Each pass reads index 0, so Stream_url ends up holding the
                                    // first item's videoId no matter how many items there are.
                                    for (int i = 0; i < item_jsonArray.length(); i++) {
                                        jsonObject = item_jsonArray.getJSONObject(0);

                                        if (jsonObject.has("id")) {
                                            JSONObject idObject = jsonObject.getJSONObject("id");
                                            if (idObject.has("videoId")) {
                                                Constant.Stream_url = idObject.getString("videoId");
                                            }
                                        }
                                    }

                                    // youTubePlayer() changes views, so it is posted to the UI
                                    // thread rather than called from the worker.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);

                                            youTubePlayer();
                                        }
                                    });


                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            thread.start();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the web view, stops ExoPlayer and releases any earlier YouTube player, then shows the
     * YouTube view and initializes it with Constant.developer_key. The video id is read from
     * Constant.Stream_url inside the success callback, so it is the value current when
     * initialization finishes, not when this method was called.
     */
    private void youTubePlayer() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (player != null) {
            // stop, not release, so the same ExoPlayer instance stays until loadexoplayer releases
            // it and builds a new one.
            player.stop();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        simpleExoPlayerView.setVisibility(View.GONE);
        youTubePlayerView.setVisibility(View.VISIBLE);

        YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean b) {

                LiveYoutube.this.youTubePlayer = youTubePlayer;
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);
                youTubePlayer.setPlaybackEventListener(playbackEventListener);
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                // b is true when the player was restored with its previous state. In that case no
                // new video is loaded and the restored playback goes on.
                if (!b) {
                    youTubePlayer.loadVideo(Constant.Stream_url);
                }
                youTubePlayer.setShowFullscreenButton(true);

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // A failed initialization only logs. The spinner was already hidden above, so the
                // screen shows an empty YouTube view.
                Log.e("onfaled", "onfailse");

            }
        };

        youTubePlayerView.initialize(Constant.developer_key, onInitializedListener);
        youTubePlayerView.setDrawingCacheQuality(YouTubePlayerView.DRAWING_CACHE_QUALITY_AUTO);
    }

    //Play m3u8 in exoplayer
    public void loadexoplayer() {
        // Clears the YouTube and web views, shows the spinner, and builds a new ExoPlayer for
        // Constant.Stream_url as an HLS source. Any previous ExoPlayer is released first, so only
        // one instance holds decoders at a time.
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        // removeAllViews empties the YouTube view's child views in addition to hiding it, so
        // switching back later goes through a fresh initialize.
        youTubePlayerView.removeAllViews();
        youTubePlayerView.setVisibility(View.GONE);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        onStop();
        try {

            if (player != null) {
                player.stop();
                player.release();
            }

            final TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(this, defaultTrackSelector);
            simpleExoPlayerView.setVisibility(View.VISIBLE);

            player.addListener(new Player.EventListener() {
                // One flag per listener, and a new listener is added to each new player, so each
                // stream gets its own retry.
                private boolean isPreparedAgain = false;

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            // The spinner shows on every buffering state and hides only on READY.
                            // ENDED and IDLE leave it as it was.
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case Player.STATE_ENDED:
                            break;
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_READY:
                            // Clearing the flag on READY means an error that comes after playback
                            // has started earns another retry.
                            isPreparedAgain = false;
                            progressBar.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                // Playback is prepared once more with the same source; if that fails too before
                // it gets ready, the spinner is hidden and the player stays idle. For exactly two
                // channel titles, the embed page is opened in a custom tab instead and the
                // activity closes. ExoplayerTitle must be non-null here because equalsIgnoreCase
                // is called on it.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    if (!isPreparedAgain) {
                        isPreparedAgain = true;
                        player.prepare(videoSource);
                        player.setPlayWhenReady(true);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }

                    // This check runs on every error call, including the first, so for the two
                    // fixed titles the tab opens and the activity finishes even while the retry
                    // above is being prepared.
                    if(ExoplayerTitle.equalsIgnoreCase("Public Tv")){
                        news(LiveYoutube.this,youtubeEmbedURL);
                        finish();
                    }
                    else  if(ExoplayerTitle.equalsIgnoreCase("News First Kannada")){
                        news(LiveYoutube.this,youtubeEmbedURL);
                        finish();

                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onSeekProcessed() {

                }
            });
            player.stop();
            player.setPlayWhenReady(true);

            simpleExoPlayerView.requestFocus();
            simpleExoPlayerView.setPlayer(player);

            // With a null stream URL the player stays unprepared, and the spinner shown earlier
            // stays visible.
            if (Constant.Stream_url != null) {
                Uri videoUri = Uri.parse(Constant.Stream_url);
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), "exoplayer2example"), BANDWIDTH_METER);
                // Chunkless preparation lets HLS finish preparing from playlist information
                // without first downloading media segments, when the playlist declares the
                // formats.
                videoSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(videoUri);

                player.prepare(videoSource);
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            Log.e("error", "error");
        }
    }
    /**
     * Attached to every YouTube player on initialization. All of its callbacks do nothing.
     */
    private final YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
        }
    };

    private final YouTubePlayer.PlayerStateChangeListener playerStateChangeListener =
            new YouTubePlayer.PlayerStateChangeListener() {

                @Override
                public void onLoading() {
                    Log.e("jhdbj","dkf");
                }

                @Override
                public void onLoaded(String id) {

                }

                @Override
                public void onAdStarted() {

                }

                @Override
                public void onVideoStarted() {
                    // A duration of 0 skips everything below. Any other duration hides the spinner
                    // and checks whether the current title should be handed off to a browser tab.
                    if(youTubePlayer.getDurationMillis()!=0){
                        if (progressBar!=null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // For each entry whose title matches ExoplayerTitle case-insensitively, an
                        // ad load is started, the entry's "mobile" URL opens in a custom tab, and
                        // the activity finishes. A null ExoplayerTitle matches nothing, since
                        // equalsIgnoreCase returns false for null. Two entries with the same title
                        // would each open a tab, because the loop does not stop after finish().
                        if(Constant.Youtube_Embedded.size()>0){
                            for(int i=0;i<Constant.Youtube_Embedded.size();i++){

                                if(Constant.Youtube_Embedded.get(i).get("title").equalsIgnoreCase(ExoplayerTitle)){

                                    startAppAd.loadAd(new AdEventListener() {
                                        @Override
                                        public void onReceiveAd(Ad ad) {
                                            // stop_ad is a shared static flag. When it is 1 it is
                                            // reset to 0 and the ad's back handling runs, so this
                                            // path acts at most once until something sets the flag
                                            // again.
                                            if(Constant.stop_ad==1){
                                                Constant.stop_ad=0;
                                                if(startAppAd!=null){
                                                    LiveYoutube.this.startAppAd.onBackPressed();
                                                }
                                            }
                                        }
                                        @Override
                                        public void onFailedToReceiveAd(Ad ad) {

                                        }
                                    });
                                    news(LiveYoutube.this,Constant.Youtube_Embedded.get(i).get("mobile"));
                                    finish();
                                }
                            }
                        }

                    }


                }

                @Override
                public void onVideoEnded() {
                    Log.e("jhdbj","dkf");

                }



                @Override
                public void onError(YouTubePlayer.ErrorReason reason) {
                    // Any error reason triggers the same title match and hand-off as
                    // onVideoStarted, without the duration check.
                    if(Constant.Youtube_Embedded.size()>0){
                        for(int i=0;i<Constant.Youtube_Embedded.size();i++){

                            if(Constant.Youtube_Embedded.get(i).get("title").equalsIgnoreCase(ExoplayerTitle)){

                                startAppAd.loadAd(new AdEventListener() {
                                    @Override
                                    public void onReceiveAd(Ad ad) {
                                        if(Constant.stop_ad==1 && startAppAd!=null){
                                            Constant.stop_ad=0;

                                            LiveYoutube.this.startAppAd.onBackPressed();

                                        }
                                    }
                                    @Override
                                    public void onFailedToReceiveAd(Ad ad) {

                                    }
                                });
                                news(LiveYoutube.this,Constant.Youtube_Embedded.get(i).get("mobile"));
                                finish();
                            }
                        }
                    }
                }

            };

    @Override
    public void onBackPressed() {

        // Asks the shared AudioPlayerManager to resume its playback as this screen is left.
        AudioPlayerManager.getSharedInstance(this).resumePlayer();
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if(Constant.stop_ad==1 && startAppAd!=null){
                    Constant.stop_ad=0;
                    LiveYoutube.this.startAppAd.onBackPressed();
                }
            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
        // super.onBackPressed is not called. finish() closes the activity, and the slide-down
        // transition is applied to that close.
        overridePendingTransition(R.anim.slide_down_hold, R.anim.slide_down);
        this.finish();
    }

    /**
     * True only when TVHelper reports a non-empty current version, the "Referrer" flag in the
     * "Referrer" preferences is true, and the stored "currentVersion" equals that version,
     * ignoring case.
     */
    private boolean isValidAdMob() {
        SharedPreferences prefs = getSharedPreferences("Referrer", MODE_PRIVATE);
        return !TextUtils.isEmpty(TVHelper.getSharedInstance().getCurrentVersion()) && prefs != null && prefs.getBoolean("Referrer", false)
                && prefs.getString("currentVersion", "").equalsIgnoreCase(TVHelper.getSharedInstance().getCurrentVersion());
    }

    /**
     * Binds one row per Data item. Tapping a row switches the stream, records the choice in
     * Constant.position and logs an analytics event.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        List<Data> horizontalList;
        Context context;

        HorizontalAdapter(List<Data> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_player_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            // The ad slot shows on positions 1, 6, 11 and so on (position % 5 == 1), and stays
            // hidden on row 0 and on every other row.
            if (position == 0) {
                holder.startAppAd.setVisibility(View.GONE);
            } else if (position % 5 == 1) {
                holder.startAppAd.setVisibility(View.VISIBLE);

            } else {
                holder.startAppAd.setVisibility(View.GONE);

            }
            holder.txtview.setText(horizontalList.get(position).txt);

            // Some titles get a remote image in place of their local icon, and the local drawable
            // set in fill_with_data shows only for titles not listed here.
            if ("B TV".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("https://qqcdnpictest.mxplay.com/pic/4969.BTV.in/en/1x1/312x312/test_pic1536153017432.jpg", holder.imageView);

            }
            else if("News First Kannada".equalsIgnoreCase(horizontalList.get(position).txt)){
                glide("https://media-assets.example/localchannel/Hindi+images/news_first.jpeg", holder.imageView);

            }
            else if("DD News".equalsIgnoreCase(horizontalList.get(position).txt)){
                glide("https://media-assets.example/localchannel/Hindi+images/dd_chanana.jpeg", holder.imageView);

            }
            else if("Raj News kannada".equalsIgnoreCase(horizontalList.get(position).txt)){
                glide("http://d3jnkp3lrs2hd5.cloudfront.net/images/640x480/1cc64268-e3b3-11e1-b600-12313809ce65.jpg", holder.imageView);

            }
            else if("Daiji World".equalsIgnoreCase(horizontalList.get(position).txt)){
                glide("https://www.gatewayhouse.in/wp-content/uploads/2020/09/daiji.png", holder.imageView);

            }
            else if("Indian TV Kannada".equalsIgnoreCase(horizontalList.get(position).txt)){
                glide("https://media-assets.example/localchannel/Hindi+images/indian_tv_kannada.jpeg", holder.imageView);

            }

            else if("SS TV".equalsIgnoreCase(horizontalList.get(position).txt)){
                glide("https://qqcdnpictest.mxplay.com/pic/8039.SSTV.in/en/1x1/208x208/test_pic1611551728510.webp", holder.imageView);

            }


            else {
                // Clearing first cancels any remote load still pending on a recycled holder, which
                // could otherwise overwrite the local icon once it finished.
                Glide.with(getApplicationContext()).clear(holder.imageView);
                holder.imageView.setImageResource(horizontalList.get(position).imageId);

            }
            holder.txtview.setText(horizontalList.get(position).txt);


            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.gc();
                    Constant.position = position;
                    isYoutubeError = true;
                    isSharedPreferencesYoutube = 0;
                    ExoplayerTitle = horizontalList.get(position).txt;
                    youtubeEmbedURL = horizontalList.get(position).youtube;

                    // A tap on the last row scrolls back to the top. Any other tap scrolls two
                    // rows ahead. For example, with 15 rows, tapping row 14 scrolls to 0 and
                    // tapping row 3 scrolls to 5.
                    if (Constant.LiveArray - 1 == position) {
                        if (recyclerView.getLayoutManager() != null) {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }

                    } else {
                        if (recyclerView.getLayoutManager() != null) {
                            recyclerView.getLayoutManager().scrollToPosition(position + 2);

                        }
                    }

                    // Constant.Stream_url is set before either player is started, because both
                    // read the stream from that field rather than from an argument.
                    if (horizontalList.get(position).stream.contains("m3u8")) {
                        Constant.Stream_url = horizontalList.get(position).stream;
                        loadexoplayer();

                    } else {
                        Constant.Stream_url = horizontalList.get(position).video;

                        youTubePlayer();

                    }
                    mfirebase = FirebaseAnalytics.getInstance(LiveYoutube.this);
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, horizontalList.get(position).txt);
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, horizontalList.get(position).txt);
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE,  horizontalList.get(position).txt);
                    params.putString(FirebaseAnalytics.Param.VALUE,  horizontalList.get(position).txt);
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, horizontalList.get(position).txt);
                    // Event names cannot hold spaces here, so spaces in the title become
                    // underscores; for example, "A B" is logged as "A_B".
                    mfirebase.logEvent(horizontalList.get(position).txt.replace(" ", "_"), params);
                    m3u8(position);
                    Constant.position = position;
                    Log.e("youtube", String.valueOf(Constant.stopyoutube));

                }
            });

        }


        @Override
        public int getItemCount() {
            // Writing the size into Constant.LiveArray has a side effect that matters: onCreate
            // and the click handler use that value to tell whether the selected row is the last
            // one.
            Constant.LiveArray = horizontalList.size();
            return horizontalList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView txtview;
            /**
             * startAppAd here is a LinearLayout ad container in the row layout, separate from the
             * activity's StartAppAd object.
             */
            LinearLayout linearLayout,startAppAd;

             MyViewHolder(final View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                txtview = itemView.findViewById(R.id.txtview);
                linearLayout = itemView.findViewById(R.id.linerlayout);
                 startAppAd = itemView.findViewById(R.id.starApp);

            }
        }
    }


    /**
     * One channel row: title text, HLS stream or id source, YouTube video id, fallback page URL,
     * and local icon resource.
     */
    public class Data {
        public String txt,stream ,video,youtube;
        public int imageId;

        Data(int imageId, String txt, String stream,String video,String youtube) {
            this.imageId = imageId;
            this.txt = txt;
            this.stream = stream;
            this.video=video;
            this.youtube=youtube;
        }
    }

    private void glide(String url, ImageView imageView) {

        // Uses the application context, so the load follows the application's lifecycle rather
        // than this activity's. The placeholder shows until the image arrives.
        Glide.with(getApplicationContext()).load(url)
                .placeholder(R.drawable.waterfall)
                .into(imageView);
    }

    /**
     * Opens url in a custom tab bound to the Chrome package. If that package is absent, the tab
     * opens in any other browser instead. url must be non-null because Uri.parse rejects null.
     */
    private void news(Context mContext,String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // A null context leaves the builder unused and opens nothing.
        if (mContext != null) {
            builder.setShowTitle(true);
            builder.setStartAnimations(mContext, R.anim.slide_up, R.anim.slide_up_hold);
            builder.setExitAnimations(mContext, R.anim.slide_down_hold, R.anim.slide_down);
            builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

            CustomTabsIntent customTabsIntent = builder.build();

            try {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(mContext, Uri.parse(url));
            } catch (ActivityNotFoundException e) {
                customTabsIntent.intent.setPackage(null);
                customTabsIntent.launchUrl(mContext, Uri.parse(url));
            }
        }
    }

    private void embeddedYoutube() {
        // The static list is cleared first, so a second onCreate does not add the entries twice.
        // getString throws when any of the four keys is missing, and the catch is outside the
        // loop. If the third entry is bad, the first two are kept and the rest are dropped.
        Constant.Youtube_Embedded.clear();
        JSONArray detailsResponse;
        try {
            detailsResponse = new JSONObject(Live.Youtube_Embedded).getJSONArray("details");

            for (int i = 0; i < detailsResponse.length(); i++) {
                JSONObject obj = detailsResponse.getJSONObject(i);
                HashMap<String, String> data = new HashMap<>();

                data.put("title", obj.getString("title"));
                data.put("youtube_url", obj.getString("youtube_url"));
                data.put("enabled", obj.getString("enabled"));
                data.put("mobile", obj.getString("mobile"));
                Constant.Youtube_Embedded.add(data);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // Tears down the YouTube view's children and frees ExoPlayer's decoders before the
        // activity goes away.
        if (youTubePlayerView != null) {
            youTubePlayerView.removeAllViews();

        }
        if (player != null) {
            player.release();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Clicks the player view's own pause control, so ExoPlayer pauses through the control
        // view's handling.
        if (exopause != null) {
            exopause.callOnClick();
        }


        if (youTubePlayer != null && youTubePlayerView!=null) {
            try {
                // pause throws IllegalStateException when the player can no longer be used. The
                // catch then releases it, so the pause does not crash the activity.
                youTubePlayer.pause();
            } catch (IllegalStateException e) {
                youTubePlayer.release();
            }

        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Clicks the play control before super.onResume, so ExoPlayer playback resumes when the
        // screen comes back.
        if (exoresume != null) {
            exoresume.callOnClick();
        }

        super.onResume();
    }

    /**
     * Loads url inside an iframe in the web view. Resource loads are watched for a "docid" URL,
     * from which a YouTube id is taken and played in the native YouTube player. Any load error
     * instead opens youtubeEmbedURL in a custom tab and closes the activity.
     */
    private void webView(final String url) {

        webView = findViewById(R.id.web_view);

        // The web view is hidden while the other players are torn down, then shown again once they
        // are out of the way.
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (player != null) {
            player.stop();
        }
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
        if (simpleExoPlayerView != null) {
            simpleExoPlayerView.setVisibility(View.GONE);
        }
        if (youTubePlayerView != null) {
            youTubePlayerView.setVisibility(View.GONE);
        }

        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        webView.setWebViewClient(new WebViewClient() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("welcome",url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
                news(LiveYoutube.this,youtubeEmbedURL);
                finish();

                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // On M and later this overload is reported for subresources too, not only the main
                // page, so any failing resource sends the user to the tab and finishes the
                // activity.
                news(LiveYoutube.this,youtubeEmbedURL);
                finish();
                super.onReceivedError(view, req, rerr);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // The URL is split on "=" and the eighth piece is cut at the first "&" to get the
                // id. A URL with fewer than eight pieces yields "". The result is saved under the
                // title plus "youtubeVideo" in the "YoutubePlay" preferences, next to a key that
                // stores the title itself.
                if (url.contains("docid")) {
                    String[] array = new String[] {};
                    String[] url_array = url.split("=");
                    if (url_array.length > 7) {
                        array = url_array[7].split("&");
                    }
                    Constant.Stream_url = (array.length > 0) ? array[0] : "";
                    SharedPreferences preferences = getSharedPreferences("YoutubePlay", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(ExoplayerTitle + "youtubeVideo", (array.length > 0) ? array[0] : "");
                    editor.putString(ExoplayerTitle, ExoplayerTitle);
                    editor.apply();
                    // "0" is the only value that keeps the page showing. Any other id, including
                    // "", blanks the web view and starts the YouTube player.
                    if (!Constant.Stream_url.equalsIgnoreCase("0")) {
                        if (webView != null) {
                            webView.loadUrl("about:blank");
                        }

                            youTubePlayer();


                    }
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale,
                                       float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled so the embedded player can run, and autoplay
        // without a user gesture lets the video start on its own.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even a stale one, before going to the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        String frameVideo = "<html><body><br> <iframe class=\"youtube-player\" type=\"text/html\" width=\" 350\" height=\"300\" src=\"" + url + "\" frameborder=\"0\"></body></html>";
        // The page is passed as inline HTML, with url placed directly into the iframe's src
        // attribute.
        webView.loadData(frameVideo, "text/html", "utf-8");
    }
    private void m3u8(int position) {


    }
}
