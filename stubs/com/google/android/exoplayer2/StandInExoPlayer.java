/*
 * Part of the stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): the plain
 * player ExoPlayer.Builder.build() returns, written from this project's callers
 * (popContent/introduction/Introduction.kt). It keeps the media item it is given and decodes
 * nothing; prepare() reports STATE_BUFFERING then STATE_READY, and play/pause (playWhenReady) turn
 * isPlaying on and off, each change reported to the listeners on the main looper.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class StandInExoPlayer implements ExoPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private int mediaItemIndex;
    private long positionMs;
    private boolean prepared;

    StandInExoPlayer() {
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
        this.mediaItem = mediaItem;
        if (resetPosition) {
            mediaItemIndex = 0;
            positionMs = 0;
        }
    }

    @Override
    public void prepare() {
        // With no media item this returns and the state stays STATE_IDLE, unlike ExoPlayer, where
        // preparing an empty playlist ends in STATE_ENDED.
        if (mediaItem == null || prepared) {
            return;
        }
        prepared = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                changeState(STATE_BUFFERING);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeState(STATE_READY);
                    }
                });
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                updatePlaying();
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        // Only stores the target, and the playback state does not change, whereas an ExoPlayer
        // seek can pass through STATE_BUFFERING.
        this.mediaItemIndex = mediaItemIndex;
        this.positionMs = positionMs;
    }

    private void changeState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        for (Listener l : new ArrayList<>(listeners)) {
            l.onPlaybackStateChanged(state);
        }
        updatePlaying();
    }

    private void updatePlaying() {
        // Since nothing is decoded, the state never reaches STATE_ENDED, so once playing this
        // stays true until pause().
        boolean now = playWhenReady && playbackState == STATE_READY;
        if (now == playing) {
            return;
        }
        playing = now;
        for (Listener l : new ArrayList<>(listeners)) {
            l.onIsPlayingChanged(now);
        }
    }
}
