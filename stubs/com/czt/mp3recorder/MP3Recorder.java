// Replacement (stubs/) for the MP3 recorder library, which no registry serves: records 16-bit mono PCM
// from the microphone through AudioRecord, encodes it to MP3 with jump3r as it comes, and on stop hands
// the MP3 bytes to RecorderManager.StopCallBack.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ixralio.xyttlj.managers.RecorderManager;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int BIT_RATE = 32;

    private static MP3Recorder instance;

    private AudioRecord audioRecord;
    private Thread recordThread;
    private volatile boolean recording;
    private ByteArrayOutputStream mp3;

    /**
     * A shared instance is made here on the first call, whereas the czt recorder has no
     * getInstance and is built with the File it writes to.
     */
    public static MP3Recorder getInstance() {
        if (instance == null) {
            instance = new MP3Recorder();
        }
        return instance;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBuffer);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IOException("microphone not available");
        }
        final LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
                BIT_RATE, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        final AudioRecord record = audioRecord;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        mp3 = out;
        record.startRecording();
        recording = true;
        recordThread = new Thread(() -> encode(record, encoder, out), "MP3Recorder");
        recordThread.start();
    }

    private void encode(AudioRecord record, LameEncoder encoder, ByteArrayOutputStream out) {
        byte[] pcm = new byte[encoder.getPCMBufferSize()];
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        boolean heard = false;
        while (recording) {
            int read = record.read(pcm, 0, pcm.length);
            if (read > 0) {
                heard = true;
                out.write(buffer, 0, encoder.encodeBuffer(pcm, 0, read, buffer));
            }
        }
        if (heard) {
            out.write(buffer, 0, encoder.encodeFinish(buffer));
        }
        encoder.close();
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        // The MP3 stays in memory and goes to the app's RecorderManager, whereas the czt recorder
        // writes it to its file.
        RecorderManager.getInstance().StopCallBack(mp3);
    }
}
