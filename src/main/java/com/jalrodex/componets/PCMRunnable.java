/*
 * Plays a raw PCM file on whatever thread runs it: run loads the whole file with getPCMData, then
 * feeds it to MyAudioTrack in chunks of its prime play size as 16-bit mono. The managers in this
 * package run it on a new Thread.
 */
package com.jalrodex.componets;

import android.media.AudioFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PCMRunnable implements Runnable {
    final int EVENT_PLAY_OVER = 0x100;
    byte[] data;
    String filePath;

    public PCMRunnable(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void run() {
        data = getPCMData();
        // 数据空或者长度为0 就返回
        if (data == null || data.length == 0) {
            return;
        }
        // 16K采集率
        MyAudioTrack myAudioTrack = new MyAudioTrack(16000,
                AudioFormat.ENCODING_PCM_16BIT,
                AudioFormat.CHANNEL_CONFIGURATION_MONO);
        myAudioTrack.init();
        // 拿到播放需要的缓冲区大小
        int primePlaySize = myAudioTrack.getPrimePlaySize();
        int index = 0;
        try {
            while (true) {
                Thread.sleep(0);
                // Chunks are taken by index: with 10000 bytes and a prime size of 4096, offsets 0,
                // 4096 and 8192 are played, and 12288 ends the loop.
                int offset = index * primePlaySize;
                if (offset >= data.length) {
                    break;
                }
                // data数据，offset偏移量，primePlaySize播放大小
                myAudioTrack.playAudioTrack(data, offset, primePlaySize);
                index++;
            }
        } catch (Exception e) {
        }
        myAudioTrack.release();

    }

    public byte[] getPCMData() {
        File file = new File(filePath);
        if (file == null) {
            return null;
        }
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (inStream == null) {
            return null;
        }
        long size = file.length();
        // The buffer is sized from file.length() and filled by one read call; a read error returns
        // null, and the stream is closed either way.
        byte[] buffer = new byte[(int) size];
        try {
            inStream.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            buffer = null;
        } finally {
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }
}
