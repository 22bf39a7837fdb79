/*
 * Checks NativeBridageManager's app info and URL opening. It also checks that androidPlayPcm and
 * PCMRunnable play a PCM file in full or not at all.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.os.Environment;

import com.jalrodex.componets.MyAudioTrack;
import com.jalrodex.componets.NativeBridageManager;
import com.jalrodex.componets.PCMRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NativeBridageManagerTest {
    @Test
    public void answersAppInfo() throws Exception {
        Game.start();

        assertEquals("1.0", NativeBridageManager.getAppVersion());
        assertEquals("MST", NativeBridageManager.getAppChannel());
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                NativeBridageManager.getAndroidExternalStorageDirectoryPath());
    }

    @Test
    public void opensUrlInAViewActivity() throws Exception {
        AppActivity activity = Game.start();

        // The view intent from openUrl is seen only after the main looper runs.
        NativeBridageManager.openUrl("https://example.com/news?id=7");
        Game.idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/news?id=7"), started.getData());
    }

    @Test
    public void playsEveryByteOfAPcmFileWithTheLastShortChunk() throws Exception {
        Game.start();
        // The chunk is the track's minimum buffer for 16 kHz 16-bit mono, and the file is two
        // chunks plus 100 bytes. With a chunk of 1000, the writes would be 1000, 1000 and a short
        // last one of 100.
        int chunk = new MyAudioTrack(16000, AudioFormat.ENCODING_PCM_16BIT,
                AudioFormat.CHANNEL_CONFIGURATION_MONO).getPrimePlaySize();
        byte[] pcm = new byte[chunk * 2 + 100];
        // Each byte holds its index modulo 256, so a dropped, repeated or reordered chunk changes
        // the bytes compared.
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }
        File file = File.createTempFile("voice", ".pcm");
        Files.write(file.toPath(), pcm);
        ByteArrayOutputStream played = Game.audio();

        NativeBridageManager.androidPlayPcm(file.getPath());
        Game.await(() -> played.size() >= pcm.length);

        assertArrayEquals(pcm, played.toByteArray());
        // The captured format shows that the track was opened at 16000 Hz, 16-bit, with one
        // channel.
        assertEquals(16000, Game.format.getSampleRate());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, Game.format.getEncoding());
        assertEquals(1, Game.format.getChannelCount());
    }

    @Test
    public void playsNothingForAMissingOrEmptyFile() throws Exception {
        Game.start();
        ByteArrayOutputStream played = Game.audio();

        // run is called on the test thread, so both cases finish before the check. Neither a
        // missing path nor a zero-length file sends any bytes to the track.
        new PCMRunnable("/no/such/file.pcm").run();
        new PCMRunnable(File.createTempFile("empty", ".pcm").getPath()).run();

        assertEquals(0, played.size());
    }
}
