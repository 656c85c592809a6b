/*
 * Drives recording through the page bridge: StartRecord, a short real sleep, then StopRecord. With
 * Robolectric's default audio source, the page is sent StopCallBack('0') and GetRecordData returns
 * hex. With a source that reads nothing, no script reaches the page and the data is empty.
 */
package com.ixralio.xyttlj.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixralio.xyttlj.javascript.MyJavaScriptInterface;
import com.teldevia.zssanguo.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** Voice recorded from the page's bridge, handed back as MP3 hex. */
@RunWith(RobolectricTestRunner.class)
public class RecorderManagerTest {
    private final GameHost host = GameHost.launch();
    private final MyJavaScriptInterface bridge = host.bridge();

    private void record() throws InterruptedException {
        bridge.StartRecord();
        // A real sleep gives the recording thread time to read samples before the stop.
        Thread.sleep(300);
        bridge.StopRecord();
    }

    @Test
    public void recordingReachesThePageAsMp3Hex() throws Exception {
        record();
        assertEquals("javascript:GDAppRecord.StopCallBack('0')", host.lastScript());
        String hex = bridge.GetRecordData();
        // Only the leading hex digits are pinned; the rest just has to be hex.
        assertTrue(hex, hex.matches("(fff[2-9a-f]|494433)[0-9a-f]+"));
    }

    @Test
    public void silentMicrophoneLeavesNoRecording() throws Exception {
        // Every read returns 0 bytes, so the recorder never gets any audio.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return 0;
            }
        });
        record();
        assertEquals("", bridge.GetRecordData());
        assertNull(host.lastScript());
    }
}
