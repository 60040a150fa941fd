/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.PlaybackException (not served here),
 * the error type Player.Listener.onPlayerError receives. The stand-in player never fails.
 */
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
