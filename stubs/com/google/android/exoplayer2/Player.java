/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Player (not served here). Written from
 * this project's callers (popContent/introduction/Introduction.kt): the playback states and the
 * listener they receive.
 */
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(PlaybackException error) {
        }
    }

    void addListener(Listener listener);

    void setMediaItem(MediaItem mediaItem, boolean resetPosition);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void play();

    void pause();

    boolean isPlaying();

    int getPlaybackState();

    void seekTo(int mediaItemIndex, long positionMs);
}
