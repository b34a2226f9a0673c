/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer (not served by any registry here; the
 * video player is not rebuilt): only the listener types the app declares.
 */
package com.google.android.youtube.player;

/**
 * A video player. The stand-in plays nothing; it carries the listener types of a player.
 */
public interface YouTubePlayer {

    /**
     * Told about playback: buffering, pausing, playing, seeking and stopping.
     */
    interface PlaybackEventListener {
        void onBuffering(boolean isBuffering);

        void onPaused();

        void onPlaying();

        void onSeekTo(int newPositionMillis);

        void onStopped();
    }

    /**
     * Told about the player's state: loading, loaded, ads, start and end of a video, errors.
     */
    interface PlayerStateChangeListener {
        void onAdStarted();

        void onError(ErrorReason reason);

        void onLoaded(String videoId);

        void onLoading();

        void onVideoEnded();

        void onVideoStarted();
    }

    /**
     * Why playback failed. The stand-in never plays, so it has no reasons to report.
     */
    enum ErrorReason {
    }

    /**
     * Something that can provide a player, such as a YouTubePlayerView.
     */
    interface Provider {
    }
}
