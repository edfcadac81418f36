/*
 * Completion callback that seeks the finished MediaPlayer back to 0, so the next start plays from
 * the beginning.
 */
package ui.listeners;

import android.media.MediaPlayer;

import com.ixrador.activity.AudioPlayerActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlaybackCompletionListener(AudioPlayerActivity audioPlayerActivity) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
