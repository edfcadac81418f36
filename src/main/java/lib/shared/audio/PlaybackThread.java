/*
 * Loopback audio on its own thread. It opens a recorder and a streaming track with the same rate,
 * channel and encoding. It then copies each buffer read from the mic straight to the track until
 * the static playing flag is cleared, and releases both on the way out.
 */
package lib.shared.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

/**
 * The live mic: reads the microphone and plays it on the speaker while playing is true.
 * audioSource is a MediaRecorder.AudioSource (MIC, or VOICE_COMMUNICATION for the effect) and
 * encoding an AudioFormat PCM encoding (8-bit, or 16-bit for the better quality).
 */
public class PlaybackThread extends Thread {

    public static final int SAMPLE_RATE = 8000;

    /** The one loop runs while this is true; clearing it ends the loop. */
    public static volatile boolean playing = false;

    public final int audioSource;
    public final int encoding;

    /** Sets playing before start(), so a stop that comes before run() still ends the loop. */
    public PlaybackThread(int audioSource, int encoding) {
        this.audioSource = audioSource;
        this.encoding = encoding;
        playing = true;
    }

    @Override
    public void run() {
        int recordSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, encoding);
        int trackSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, encoding);
        // One buffer size serves both ends: the larger of the two minimums, and never less than
        // 256 bytes. Example: minimums of 640 and 512 give 640.
        int size = Math.max(Math.max(recordSize, trackSize), 256);
        AudioRecord record = null;
        AudioTrack track = null;
        try {
            record = new AudioRecord(audioSource, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, encoding, size);
            // MODE_STREAM lets the loop keep writing chunks as they arrive, instead of loading one
            // clip up front.
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    encoding, size, AudioTrack.MODE_STREAM);
            byte[] buffer = new byte[size];
            record.startRecording();
            track.play();
            while (playing) {
                // read blocks until data is there, so the loop is paced by the mic. A zero or
                // negative result, which is an error code, skips the write.
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    track.write(buffer, 0, read);
                }
            }
        } catch (RuntimeException e) {
            // No microphone or no permission: the loop ends and nothing plays.
            e.printStackTrace();
        } finally {
            // The release runs in finally, so the mic and the audio output are freed however the
            // loop ends, including after a thrown exception.
            if (record != null) {
                record.release();
            }
            if (track != null) {
                track.release();
            }
        }
    }
}
