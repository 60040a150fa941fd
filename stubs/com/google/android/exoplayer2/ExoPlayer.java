/*
 * Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ExoPlayer and its Builder (not served
 * here). Written from this project's callers (popContent/introduction/Introduction.kt). The builder
 * hands out the plain player in StandInExoPlayer.java.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public interface ExoPlayer extends Player {

    final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new StandInExoPlayer();
        }
    }
}
