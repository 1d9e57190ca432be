// Stand-in for ExoPlayer's com.google.android.exoplayer2.ExoPlayer: the only member called is release().
package com.google.android.exoplayer2;

public interface ExoPlayer {
    void release();
}
