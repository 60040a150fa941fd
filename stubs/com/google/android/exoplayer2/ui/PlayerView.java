/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ui.PlayerView (not served here).
 * Written from this project's callers (popContent/introduction/Introduction.kt and
 * databinding/MainPageIntroductionBinding.java, which inflates it from a layout): a plain
 * FrameLayout that holds the player it is given and draws no video.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** player may be null (the introduction page passes null when it has none). */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
