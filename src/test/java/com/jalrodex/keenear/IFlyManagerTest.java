/*
 * Drives IFlyManager's evaluator and synthesizer and checks the native callbacks heard, in order;
 * the callbacks appear only after the main looper is idled. The last test plays a PCM file from a
 * fixed place under external storage and compares every byte that reaches the audio track.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.jalrodex.componets.IFlyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IFlyManagerTest {
    @Test
    public void evaluatesAWordAndSendsTheLastResult() throws Exception {
        Game.start();

        assertTrue(IFlyManager.evaluator_setParameter("5000", "vad_eos"));
        IFlyManager.evaluator_startListening("en_us", "apple", "read_word");
        Game.idle();
        IFlyManager.evaluator_stopListening();

        // The result's text reads [word]apple although the test passed apple, so read_word text
        // reaches the evaluator with that prefix. The category and language come from the
        // parameters the session was given.
        assertEquals(Arrays.asList("evaluatorOnBeginOfSpeech()", "evaluatorOnVolumeChanged(0, byte[0])",
                "evaluatorOnEndOfSpeech()",
                "evaluatorOnResults(<xml_result category=\"read_word\" language=\"en_us\" text=\"[word]apple\"/>, true)"),
                Game.heard());
    }

    @Test
    public void startsNothingForAnotherLanguageAndReportsEmptyTextAndCancel() throws Exception {
        Game.start();

        // For zh_cn nothing is heard, not even the begin callback, and stopping with no session
        // open reports nothing either.
        IFlyManager.evaluator_startListening("zh_cn", "apple", "read_word");
        Game.idle();
        IFlyManager.evaluator_stopListening();
        assertEquals(Arrays.asList(), Game.heard());

        // Empty text fails at once with 10001, and the callback shows that code twice before the
        // description.
        IFlyManager.evaluator_startListening("en_us", "", "read_sentence");
        Game.idle();
        assertEquals(Arrays.asList("evaluatorOnError(10001, 10001, no text to evaluate)"), Game.heard());

        Game.heard().clear();
        IFlyManager.evaluator_startListening("en_us", "apple", "read_word");
        Game.idle();
        // Cancel drops the session, so the stop after it reports no end of speech and no result.
        IFlyManager.evaluator_cancel();
        IFlyManager.evaluator_stopListening();
        assertEquals(Arrays.asList("evaluatorOnBeginOfSpeech()", "evaluatorOnVolumeChanged(0, byte[0])"), Game.heard());
    }

    @Test
    public void speaksWithPauseAndResume() throws Exception {
        Game.start();

        IFlyManager.synthesizer_setParameter("xiaoyan", "voice_name");
        assertEquals("xiaoyan", IFlyManager.synthesizer_parameterForKey("voice_name"));
        IFlyManager.synthesizer_startSpeaking("hi");
        Game.idle();
        assertTrue(IFlyManager.synthesizer_isSpeaking());
        IFlyManager.synthesizer_pauseSpeaking();
        IFlyManager.synthesizer_resumeSpeaking();
        // Moving the clock one second lets the delayed progress steps, 50 and then 100, run,
        // followed by the completion.
        Game.idleFor(1);

        assertFalse(IFlyManager.synthesizer_isSpeaking());
        assertEquals(Arrays.asList("synthesizerOnSpeakBegin()", "synthesizerOnSpeakPaused()", "synthesizerOnSpeakResumed()",
                "synthesizerOnBufferProgress(50, null)", "synthesizerOnSpeakProgress(50)",
                "synthesizerOnBufferProgress(100, null)", "synthesizerOnSpeakProgress(100)",
                "synthesizerOnCompleted(0, 0, )"), Game.heard());
    }

    @Test
    public void completesEmptyTextWithTheError() throws Exception {
        Game.start();

        // Empty text is reported as a single completion carrying error 10002, with no begin
        // callback.
        IFlyManager.synthesizer_startSpeaking("");
        Game.idle();

        assertEquals(Arrays.asList("synthesizerOnCompleted(10002, 10002, no text to speak)"), Game.heard());
    }

    @Test
    public void playsTheLastRecording() throws Exception {
        Game.start();
        // evaluator_playLastRecordSound reads this path, so the file must exist there before the
        // call.
        File file = new File(Environment.getExternalStorageDirectory(), "keenear/test.pcm");
        file.getParentFile().mkdirs();
        byte[] pcm = new byte[3000];
        Arrays.fill(pcm, (byte) 7);
        Files.write(file.toPath(), pcm);
        ByteArrayOutputStream played = Game.audio();

        IFlyManager.evaluator_playLastRecordSound();
        Game.await(() -> played.size() >= pcm.length);

        assertArrayEquals(pcm, played.toByteArray());
    }
}
