/*
 * Shows a grid of live news channel tiles whose stream addresses and on/off switches come from
 * Firebase Remote Config. onCreateView logs an analytics event and calls firebase(), which sets up
 * Remote Config and, only when a network is connected, calls getcurrentstoreversion(). Its fetch
 * callback runs displayVersionMessage(), which copies the config values into public static fields,
 * hides the progress bar and only then builds the tiles with fill_with_data() and
 * HorizontalAdapter. fill_with_data() must run after those assignments, because each Data entry
 * copies the static strings at that moment. Tapping a tile either asks for an app update, asks the
 * user to remove an old package, or opens LiveYoutube for that channel.
 */
package com.media.kannadanews.kannadanews;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

public class Live extends Fragment {

    public FirebaseAnalytics mfirebase;

    /**
     * Values filled from Remote Config by displayVersionMessage(). Being static, they live for the
     * whole process, so a recreated fragment sees the previous load's values until a new fetch
     * completes. Until the first fetch they hold their "" or false initial values.
     */
    public static boolean AppUpdate = false;
    public static boolean ForceUpdate = false;
    public static String Package_URL = "";
    public static String Version = "";
    public static boolean IsShortNewsFlag = false;
    public static String ShortNewsText = "";
    public static boolean IsProgressDialogue = false;
    public static boolean ISPrivacyPolicy = false;
    public static boolean ISEmbeddedEnable = false;
    public static String Suvarana = "";
    public static String Suvarana_video = "";
    public static String Tv9kannada = "";
    public static String Tv9kannada_video = "";
    public static String Tv5kannada = "";
    public static String Tv5kannada_video = "";
    public static String News18kannada = "";
    public static String News18kannada_video = "";
    public static String News1 = "";
    public static String News1_video = "";
    public static String Samaya_news = "";
    public static String Samaya_news_video = "";
    public static String Public_tv = "";
    public static String Public_tv_video = "";
    public static String Dighvijay = "";
    public static String Dighvijay_video = "";
    public static String News_First = "";
    public static String Etv_bharath = "";
    public static String B_tv = "";
    public static String Samara_news = "";
    public static String Indain_TV_Kannada = "";
    public static String Raj_news = "";
    public static String Daiji_World = "";
    public static String DD_news = "";
    public static String Youtube_Embedded = "";
    public static String SS_TV = "";
    public static String SVBC = "";
    /**
     * Remote Config keys. Each string must match a parameter name in the console or in
     * R.xml.remote_config_defaults; an unknown key reads back as "" or false.
     */
    private static final String appUpdate = "AppUpdate";
    private static final String forceUpdate = "ForceUpdate";
    private static final String package_domain = "Package";
    private static final String version = "Version";
    private static final String suvarana = "suvarana";
    private static final String suvarana_video = "suvarana_video";
    private static final String tv9kannada = "tv9kannada";
    private static final String tv9kannada_video = "tv9kannada_video";
    private static final String tv5kannada = "tv5kannada";
    private static final String tv5kannada_video = "tv5kannada_video";
    private static final String news18kannada = "News18kannada";
    private static final String news18kannada_video = "News18kannada_video";
    private static final String public_tv = "public_tv";
    private static final String public_tv_video = "public_tv_video";
    private static final String news1 = "news1";
    private static final String news1_video = "news1_video";
    private static final String samaya_news = "samaya_news";
    private static final String samaya_news_video = "samaya_news_video";
    private static final String dighvijay = "dighvijay";
    private static final String dighvijay_video = "dighvijay_video";
    private static final String short_news_text = "short_news_text";
    private static final String Is_short_news_Flag = "is_short_news_flag";
    private static final String is_progress_Dialogue = "IsProgressDialogue";
    private static final String is_privacy_policy = "IsPrivacyPolicy";
    /**
     * Created fresh in displayVersionMessage() on each completed fetch, replacing any earlier
     * adapter.
     */
    HorizontalAdapter horizontalAdapter;
    private static final String NEWS_FIRST = "news_first";
    private static final String etv_bharath = "Etv_bharath";
    private static final String B_TV = "B_tv";
    private static final String is_Admob_Banner = "Is_Admob_Banner";
    private static final String is_Embedded_Enable = "IS_Embedded_Enable";
    private static final String SAMARA_NEWS = "samara_news";
    private static final String INDIAN_TV_Kannada = "indian_tv_kannada";
    private static final String RAJ_NEWS = "raj_news";
    private static final String DAIJI_WORLD = "daiji_world";
    private static final String DD_NEWS = "DD_News";
    private static final String youtube_embedded = "youtube_embedded";
    private static final String google_interstitial = "New_Google_Interstitial";
    private static final String IS_on_Live_Youtube = "IS_on_Live_Youtube";
    private static final String ss_tv = "SS_TV";
    private static final String svbc_kannada = "svbc_kannada";
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    long time;

    private boolean isFragmentLoaded = false;
    ProgressBar progressBar;
    String file = "/secure/live/thanthitv3/playlist.m3u8";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.live, container, false);
        // getActivity() is null when the fragment is not attached, so the opening analytics event
        // is skipped rather than failing.
        if (getActivity() != null) {
            mfirebase = FirebaseAnalytics.getInstance(getActivity());
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Live");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Live");
            params.putString(FirebaseAnalytics.Param.VALUE, "Live");
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Live");
            mfirebase.logEvent("Live", params);
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress);
        // SRC_IN keeps the spinner's shape and replaces its colour with R.color.progress. The bar
        // stays visible until displayVersionMessage() hides it, so it keeps spinning when there is
        // no connection.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress), PorterDuff.Mode.SRC_IN);
        // Starts the config load. The grid stays empty until that load's callback fills it.
        firebase();

        Log.e("viewpager", "welcome viewpager");
        System.gc();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return view;
    }

    /**
     * One channel tile: a drawable id, the label shown and used for matching in
     * onBindViewHolder(), the stream address, the value passed as the "video" extra, and the value
     * passed as the "youtubeEmbed" extra.
     */
    public class Data {
        Data(int imageId, String txt, String stream, String video,String youtube) {
            this.imageId = imageId;
            this.txt = txt;
            this.stream = stream;
            this.video = video;
            this.youtube = youtube;
        }

        public int imageId;
        public String txt;
        public String stream;
        public String video;
        public String youtube;
    }

    /**
     * Builds the 15 tiles in a fixed order. The index of each entry becomes the position passed to
     * LiveYoutube and stored in Constant.position, so reordering or inserting entries shifts the
     * positions any reader of those values sees. Several entries reuse their stream value as the
     * video value, and some pass "" for video and youtube.
     */
    public List<Data> fill_with_data() {

        List<Data> data = new ArrayList<>();
        // Each stream and video argument is read from a static field now, so a value fetched later
        // does not reach this list unless it is rebuilt.
        data.add(new Data(R.drawable.dighvijay_news, "DighVijay", Dighvijay, Dighvijay_video,""));
        data.add(new Data(R.drawable.public_tv, "Public Tv", Public_tv, Public_tv_video,"https://publictv.in/live/"));
        data.add(new Data(R.drawable.news18_kannadam, "News18", News18kannada, News18kannada_video,"https://m.youtube.com/channel/UCa-vioGhe2btBcZneaPonKA"));
        data.add(new Data(R.drawable.tv9_news, "TV9 Kannada", Tv9kannada, Tv9kannada_video,"https://m.youtube.com/user/tv9kannadanews"));
        data.add(new Data(R.drawable.tv5_news, "TV5 Kannada", Tv5kannada, Tv5kannada_video,"https://m.youtube.com/channel/UCpzsmNuUEmod64DGgBDPO-Q"));
        data.add(new Data(R.drawable.svbc_kannada, "SVBC", SVBC, SVBC,"https://m.youtube.com/channel/UCS2Y83GD-fc7qqgNW5uj41g"));
        data.add(new Data(R.drawable.suvarna_news, "Suvarana", Suvarana, Suvarana_video,"https://m.youtube.com/channel/UCjElJyiXmQXnWmceQ1JyKrA"));
        data.add(new Data(R.drawable.samara_news, "Samara News", Samara_news, "",""));
        data.add(new Data(R.drawable.samara_news, "Raj News kannada", Raj_news, Raj_news,"https://m.youtube.com/channel/UC1abnILK02wsS8te-ysAuvg"));
        data.add(new Data(R.drawable.samara_news, "Daiji World", Daiji_World, Daiji_World,"https://m.youtube.com/channel/UC66WtcGSVl0mWsZHMQOUoxg"));
        data.add(new Data(R.drawable.samara_news, "Indian TV Kannada", Indain_TV_Kannada, Indain_TV_Kannada,"https://m.youtube.com/channel/UCN_fxPMt8rVI2XEbzL3NtCw"));
        data.add(new Data(R.drawable.suvarna_news, "B TV", B_tv, "",""));
        data.add(new Data(R.drawable.suvarna_news, "News First Kannada", News_First, News_First,"https://m.youtube.com/channel/UCFRlIV1mX-traJb5fd7S3nw"));
        data.add(new Data(R.drawable.suvarna_news, "DD News", DD_news, "",""));
        data.add(new Data(R.drawable.suvarna_news, "SS TV", SS_TV, "",""));

        return data;
    }

    /**
     * Pauses the shared audio player so it does not keep playing when a channel is opened.
     */
    public void stopNotification() {
        AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
    }

    /**
     * A minimum fetch interval of 0 makes every fetchAndActivate() go to the server instead of
     * reusing a recent fetch. The XML defaults supply values whenever a key has not been fetched.
     * With no connectivity service or no connected network, a toast is shown and no fetch is
     * started.
     */
    private void firebase() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(config);

        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        if (getActivity() != null) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork;
            if (cm != null) {
                activeNetwork = cm.getActiveNetworkInfo();
                // getActiveNetworkInfo() returns null when no network is up, so the null check
                // comes before isConnected().
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                if (isConnected) {
                    getcurrentstoreversion();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * onComplete runs whether the fetch succeeded or failed. On failure, getString and getBoolean
     * return the last activated values or the XML defaults, so the grid is still built.
     */
    private void getcurrentstoreversion() {
        try {

            if (getActivity() != null) {
                // Passing the activity ties the listener to its lifecycle, so the callback is
                // dropped if the activity is destroyed before the fetch ends.
                mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {

                            displayVersionMessage();
                        }
                    });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads every needed key, then builds the grid. Because the reads come before
     * fill_with_data(), the tiles always carry the values from this fetch. If any step throws, the
     * catch ends the method and the grid stays as it was.
     */
    private void displayVersionMessage() {
        try {

            String onlineversion = mFirebaseRemoteConfig.getString(version);
            progressBar.setVisibility(View.GONE);

            Public_tv = mFirebaseRemoteConfig.getString(public_tv);
            Tv5kannada = mFirebaseRemoteConfig.getString(tv5kannada);
            Tv9kannada = mFirebaseRemoteConfig.getString(tv9kannada);
            Samaya_news = mFirebaseRemoteConfig.getString(samaya_news);
            News1 = mFirebaseRemoteConfig.getString(news1);
            News18kannada = mFirebaseRemoteConfig.getString(news18kannada);
            Suvarana = mFirebaseRemoteConfig.getString(suvarana);
            Dighvijay = mFirebaseRemoteConfig.getString(dighvijay);
            // When true, every tile tap shows the update dialog instead of opening a channel.
            AppUpdate = mFirebaseRemoteConfig.getBoolean(appUpdate);
            Package_URL = mFirebaseRemoteConfig.getString(package_domain);
            ForceUpdate = mFirebaseRemoteConfig.getBoolean(forceUpdate);
            Version = mFirebaseRemoteConfig.getString(version);
            Public_tv_video = mFirebaseRemoteConfig.getString(public_tv_video);
            Tv5kannada_video = mFirebaseRemoteConfig.getString(tv5kannada_video);
            Tv9kannada_video = mFirebaseRemoteConfig.getString(tv9kannada_video);
            Samaya_news_video = mFirebaseRemoteConfig.getString(samaya_news_video);
            News1_video = mFirebaseRemoteConfig.getString(news1_video);
            News18kannada_video = mFirebaseRemoteConfig.getString(news18kannada_video);
            Suvarana_video = mFirebaseRemoteConfig.getString(suvarana_video);
            Dighvijay_video = mFirebaseRemoteConfig.getString(dighvijay_video);
            Etv_bharath = mFirebaseRemoteConfig.getString(etv_bharath);
            B_tv = mFirebaseRemoteConfig.getString(B_TV);
            News_First = mFirebaseRemoteConfig.getString(NEWS_FIRST);
            DD_news =  mFirebaseRemoteConfig.getString(DD_NEWS);
            Samara_news = mFirebaseRemoteConfig.getString(SAMARA_NEWS);
            Raj_news = mFirebaseRemoteConfig.getString(RAJ_NEWS);
            Daiji_World = mFirebaseRemoteConfig.getString(DAIJI_WORLD);
            Indain_TV_Kannada = mFirebaseRemoteConfig.getString(INDIAN_TV_Kannada);
            Youtube_Embedded = mFirebaseRemoteConfig.getString(youtube_embedded);
            ShortNewsText = mFirebaseRemoteConfig.getString(short_news_text);
            SS_TV = mFirebaseRemoteConfig.getString(ss_tv);
            SVBC = mFirebaseRemoteConfig.getString(svbc_kannada);
            IsShortNewsFlag = mFirebaseRemoteConfig.getBoolean(Is_short_news_Flag);
            IsProgressDialogue = mFirebaseRemoteConfig.getBoolean(is_progress_Dialogue);
            ISPrivacyPolicy = mFirebaseRemoteConfig.getBoolean(is_privacy_policy);
            ISEmbeddedEnable = mFirebaseRemoteConfig.getBoolean(is_Embedded_Enable);
            // This banner flag is stored in Constant instead of here, for use outside this
            // fragment.
            Constant.IsAdmobBanner = mFirebaseRemoteConfig.getBoolean(is_Admob_Banner);
            // This key's name comes from a string resource rather than from one of the constants
            // above.
            TVHelper.getSharedInstance().setLiveNews(mFirebaseRemoteConfig.getString(getString(R.string.live_news)));

            List<Data> data = fill_with_data();
            // Three tiles per row, so the 15 entries fill five rows.
            layoutManager = new GridLayoutManager(getActivity(), 3);
            recyclerView.setLayoutManager(layoutManager);
            horizontalAdapter = new HorizontalAdapter(data, getActivity());
            recyclerView.setAdapter(horizontalAdapter);

            Log.e("onlineversion", onlineversion);

        } catch (Exception e) {

        }

    }

    /**
     * Binds each Data entry to a tile inflated from R.layout.vertical_menu. The grid manager set
     * in displayVersionMessage() lays the tiles out three per row. It holds the list it was given;
     * rebuilding the grid means creating a new adapter.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        List<Data> horizontalList;
        Context context;

        HorizontalAdapter(List<Data> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        /**
         * Keeps the tile's image and text views so binding does not look them up again for each
         * item.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView txtview;

            MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageview);
                txtview = view.findViewById(R.id.txtview);

            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Tiles are picked by label, compared without regard to case, so a label here must
            // match its text in fill_with_data(). For example, "Raj News kannada" has imageId
            // R.drawable.samara_news, but this chain loads a remote image for it instead. Labels
            // not listed fall through to the local drawable.
            if ("B TV".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("https://qqcdnpictest.mxplay.com/pic/4969.BTV.in/en/1x1/312x312/test_pic1536153017432.jpg", holder.imageView);
            } else if ("News First Kannada".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("https://channel-images.example/localchannel/Hindi+images/news_first.jpeg", holder.imageView);
            } else if ("DD News".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("https://channel-images.example/localchannel/Hindi+images/dd_chanana.jpeg", holder.imageView);
            } else if ("Raj News kannada".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("http://d3jnkp3lrs2hd5.cloudfront.net/images/640x480/1cc64268-e3b3-11e1-b600-12313809ce65.jpg", holder.imageView);
            } else if ("Daiji World".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("https://www.gatewayhouse.in/wp-content/uploads/2020/09/daiji.png", holder.imageView);
            } else if ("Indian TV Kannada".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("https://channel-images.example/localchannel/Hindi+images/indian_tv_kannada.jpeg", holder.imageView);
            } else if ("SS TV".equalsIgnoreCase(horizontalList.get(position).txt)) {
                glide("https://qqcdnpictest.mxplay.com/pic/8039.SSTV.in/en/1x1/208x208/test_pic1611551728510.webp", holder.imageView);
            } else {
                // Views are recycled, so a remote load started for an earlier item could still
                // finish into this view. Clearing it first keeps that image from replacing the
                // local drawable.
                Glide.with(getActivity()).clear(holder.imageView);
                holder.imageView.setImageResource(horizontalList.get(position).imageId);
            }
            holder.txtview.setText(horizontalList.get(position).txt);
            // The listener captures the position at bind time. Each bind replaces the listener, so
            // a rebound view uses its new position.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopNotification();
                    if (getActivity() != null) {
                        // AppUpdate comes from Remote Config. While it is true, no channel can be
                        // opened from this grid.
                        if (AppUpdate) {
                            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                    .setTitle("Download New App in Play Store New App Available")
                                    .setMessage("New Version Available on PlayStore Please Update")
                                    .setPositiveButton("YES! Install New App", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Builds the store page address from the package name
                                            // in Package_URL.
                                            final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + Package_URL);
                                            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                            // NO_HISTORY keeps the store screen off the back
                                            // stack. NEW_DOCUMENT with MULTIPLE_TASK opens it as
                                            // its own task.
                                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                                            try {
                                                startActivity(goToMarket);
                                            } catch (ActivityNotFoundException e) {
                                                // If no activity takes the flagged intent, the same
                                                // address is tried once more without the flags.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Package_URL)));

                                            }
                                        }
                                    })
                                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();

                                        }
                                    })

                                    .create();

                            dialog.show();
                            // getButton() returns the buttons only after show() has created them,
                            // so the colours are set after show().
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
                        } else {
                            boolean ans = false;
                            if (getActivity() != null) {
                                // When the package named in Constant.DeletePackageName is still
                                // installed, the user is asked to remove it before any channel
                                // opens.
                                ans = isAppInstalled(getActivity(), Constant.DeletePackageName);
                            }
                            if (ans) {
                                unInstallApp();
                            } else {
                                // Constant.Stream_url and Constant.position are set before
                                // starting LiveYoutube, so they hold this tile's values by the
                                // time the new screen starts.
                                Constant.Stream_url = horizontalList.get(position).stream;
                                Constant.position = position;

                                Log.e("youtube",String.valueOf(Constant.stopyoutube));


                                    // The extras carry this tile's label, index, video value and
                                    // youtube value. For the entries built with "" those extras
                                    // are empty strings.
                                    Intent intent = new Intent(getActivity(), LiveYoutube.class);
                                    intent.putExtra("title", horizontalList.get(position).txt);
                                    intent.putExtra("position", position);
                                    intent.putExtra("video",horizontalList.get(position).video);
                                    intent.putExtra("youtubeEmbed",horizontalList.get(position).youtube);
                                    startActivity(intent);


                                if (getActivity() != null) {
                                // overridePendingTransition() has to follow startActivity()
                                // directly to apply to that transition.
                                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.slide_up_hold);
                                mfirebase = FirebaseAnalytics.getInstance(getActivity());
                                Bundle params = new Bundle();
                                params.putString(FirebaseAnalytics.Param.ITEM_ID, horizontalList.get(position).txt);
                                params.putString(FirebaseAnalytics.Param.ITEM_NAME, horizontalList.get(position).txt);
                                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, horizontalList.get(position).txt);
                                params.putString(FirebaseAnalytics.Param.VALUE, horizontalList.get(position).txt);
                                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, horizontalList.get(position).txt);
                                // The event name is the tile label with "_" for each space, as
                                // event names take letters, digits and "_" only. Every parameter
                                // is the label, so each channel gets its own event.
                                mfirebase.logEvent(horizontalList.get(position).txt.replace(" ", "_"), params);

                                Constant.position = position;

                                Log.e("youtube",String.valueOf(Constant.stopyoutube));
                            }
                        }
                    }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {

            // Sets Constant.LiveArray to the item count each time RecyclerView asks for it. With
            // the list from fill_with_data() that is 15.
            Constant.LiveArray = horizontalList.size();
            return horizontalList.size();
        }

    }

    private void glide(String url, ImageView imageView) {
        // The waterfall drawable shows until the remote image loads. Loading is bound to the
        // activity, so it stops when the activity is destroyed.
        Glide.with(getActivity()).load(url)
                .placeholder(R.drawable.waterfall)
                .into(imageView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Set only the first time the fragment becomes visible. Later calls leave it true.
        if (isVisibleToUser && !isFragmentLoaded) {
            isFragmentLoaded = true;
        }
    }

    /* Check App installed or not*/
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only. The call throws NameNotFoundException when the
            // package is not present, which becomes false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /* Uninstall Your Old App pop for User*/
    private void unInstallApp() {
        if (getActivity() != null) {
            // Built only while attached, because the dialog needs the activity as its context.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Uninstall your old App")
                    .setMessage("Please uninstall your old App. Now you are using new updated version of app.")
                    .setPositiveButton("YES! UnInstall Old App", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // ACTION_DELETE with a "package:" URI opens the system prompt to
                                // uninstall that package. If starting it throws, the catch ends
                                // the click with nothing shown.
                                Intent intent = new Intent(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:" + Constant.DeletePackageName));
                                startActivity(intent);

                            } catch (Exception e) {

                            }
                        }
                    })
                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    })

                    .create();

            dialog.show();
            // As in the update dialog, the buttons can be coloured only after show().
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF4081"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4081"));
        }
    }
}
