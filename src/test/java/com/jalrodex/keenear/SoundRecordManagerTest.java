/*
 * Reads SoundRecordManager's private fields by reflection from its shared instance, to check what
 * startRecord and setRecordKeyIntValue keep.
 */
package com.jalrodex.keenear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrodex.componets.SoundRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SoundRecordManagerTest {
    private static Object field(String name) throws ReflectiveOperationException {
        Field field = SoundRecordManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(SoundRecordManager.shareManager());
    }

    @Test
    public void keepsThePathAndTheFirstValueOfASetting() throws Exception {
        Game.start();

        // The kept path is the directory, a slash and the file name: /sdcard/keenear and a.pcm
        // give /sdcard/keenear/a.pcm.
        assertTrue(SoundRecordManager.startRecord("a.pcm", "/sdcard/keenear"));
        SoundRecordManager.stopRecord();
        SoundRecordManager.shareManager().setRecordKeyIntValue("bitDepth", 16);
        // A second value for the same key is ignored, so bitDepth stays 16 rather than 8.
        SoundRecordManager.shareManager().setRecordKeyIntValue("bitDepth", 8);

        assertEquals("/sdcard/keenear/a.pcm", field("_recordFilePath"));
        assertEquals(16, ((Map<?, ?>) field("_recordSetting")).get("bitDepth"));
    }
}
