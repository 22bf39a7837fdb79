/*
 * Keeps a per-key table of recording settings and the file path for the next recording. The static
 * startRecord and stopRecord go through a lazily created singleton. Settings are stored
 * first-write-wins and are read back by _updateRecordSetting only once a Recorder is attached.
 */
package com.jalrodex.componets;

import com.jalrodex.componets.omrecorder.Recorder;

import java.util.HashMap;
import java.util.Iterator;

public class SoundRecordManager {
    private static SoundRecordManager _shareManager = null;
    /**
     * Values are boxed as Float, Integer, String or Boolean, depending on which setter stored
     * them; _updateRecordSetting relies on the boxed type matching the key.
     */
    private HashMap<String, Object> _recordSetting = new HashMap<String, Object>();
    private boolean _isRecording = false;
    private Recorder _recorder = null;
    private String _recordFilePath = null;

    public static SoundRecordManager shareManager() {
        if (_shareManager == null) {
            _shareManager = new SoundRecordManager();
        }
        return _shareManager;
    }

    public static boolean startRecord(String filename, String savePath) {
        return shareManager()._startRecord(filename, savePath);
    }

    public static void stopRecord() {
        shareManager()._stopRecord();
    }

    public boolean _startRecord(String filename, String savePath) {
        // Joins with a slash: savePath "/sdcard/rec" and filename "a.wav" give
        // "/sdcard/rec/a.wav"; a trailing slash on savePath yields a double slash.
        _recordFilePath = savePath + "/" + filename;
        return true;
    }

    public void _stopRecord() {
    }

    public boolean isRecording() {
        return false;
    }

    // setting
    public void setRecordKeyFloatValue(String key, float value) {
        // The first value stored for a key wins: a later call with the same key, from any of these
        // setters, is ignored, so a setting cannot be changed once present.
        if (!_recordSetting.containsKey(key)) {
            _recordSetting.put(key, value);
        }
    }

    public void setRecordKeyIntValue(String key, int value) {
        if (!_recordSetting.containsKey(key)) {
            _recordSetting.put(key, value);
        }
    }

    public void setRecordKeyStringValue(String key, String value) {
        if (!_recordSetting.containsKey(key)) {
            _recordSetting.put(key, value);
        }
    }

    public void setRecordKeyBoolValue(String key, boolean value) {
        if (!_recordSetting.containsKey(key)) {
            _recordSetting.put(key, value);
        }
    }

    /**
     * Does nothing unless a recorder is set. A sample-rate key must hold a Float and other matched
     * keys an Integer, or the cast throws.
     */
    private void _updateRecordSetting() {
        if (_recorder != null) {
            Iterator<String> it = _recordSetting.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // Matching is case-insensitive and checked in order: "SampleRate" takes the first
                // branch, "numberOfChannels" the second and "bitDepth" the third, and a key
                // containing both sample-rate words and "bit" still takes the first.
                if (key.toLowerCase().contains("sampl")
                        && key.toLowerCase().contains("rate")) {
                    int sampleRateInHZ = ((Float) _recordSetting.get(key)).intValue();

                } else if (key.toLowerCase().contains("channels")) {
                    int channelConfig = ((Integer) _recordSetting.get(key)).intValue();

                } else if (key.toLowerCase().contains("bit")) {
                    int bitSizeInBit = ((Integer) _recordSetting.get(key)).intValue();
                }
            }
        }
    }
}
