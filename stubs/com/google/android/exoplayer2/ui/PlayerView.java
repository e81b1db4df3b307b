/*
 * Stand-in for ExoPlayer 2.9's PlayerView (a media renderer, not rebuilt here; the served 2.14
 * and 2.19 have another API): a FrameLayout whose child views with the ids exo_play and exo_pause
 * start and pause the player that setPlayer gives it. It shows no video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        control("exo_play", player, true);
        control("exo_pause", player, false);
    }

    private void control(String idName, final Player player, final boolean play) {
        View control = findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        if (control != null) {
            control.setOnClickListener(v -> player.setPlayWhenReady(play));
        }
    }
}
