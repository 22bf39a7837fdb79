package com.jalrodex.componets;

import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * A streaming AudioTrack for one PCM format; PCMRunnable writes a file into it chunk by chunk.
 */
public class MyAudioTrack {
    private int mSampleRate;
    private int mEncoding;
    private int mChannel;
    private AudioTrack mAudioTrack = null;

    public MyAudioTrack(int sampleRate, int encoding, int channel) {
        mSampleRate = sampleRate;
        mEncoding = encoding;
        mChannel = channel;
    }

    /**
     * Must run before playAudioTrack or release, which use the track built here. The track starts
     * playing at once, so in stream mode each write is heard as it arrives.
     */
    public void init() {
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, mChannel, mEncoding,
                getPrimePlaySize(), AudioTrack.MODE_STREAM);
        mAudioTrack.play();
    }

    /**
     * The smallest buffer the track accepts for this format, so each chunk is one buffer.
     */
    public int getPrimePlaySize() {
        return AudioTrack.getMinBufferSize(mSampleRate, mChannel, mEncoding);
    }

    /**
     * Writes size bytes from offset, or what is left of data when that is less.
     */
    public void playAudioTrack(byte[] data, int offset, int size) {
        // Clamps the last short chunk. For example, with 2 * chunk + 100 bytes, offset 2 * chunk
        // and size chunk, only 100 bytes are written.
        mAudioTrack.write(data, offset, Math.min(size, data.length - offset));
    }

    public void release() {
        // After release the track cannot be used again; a new init is needed.
        mAudioTrack.stop();
        mAudioTrack.release();
    }
}
