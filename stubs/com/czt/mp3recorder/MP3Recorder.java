// Stand-in for the MP3 recorder (com.czt.mp3recorder.MP3Recorder), written from the app's callers.
// It records the microphone with android.media.MediaRecorder into the given file (AAC frames in an
// ADTS stream, which, like MP3 frames, may be appended one file after another) and reports the level.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private static final String TAG = "MP3Recorder";

    private final File file;
    private MediaRecorder recorder;
    private boolean recording;
    private boolean paused;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /**
     * Starts recording into the file. The file exists from here on, even before any sound has
     * been written.
     */
    public void start() throws IOException {
        if (recording) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(44100);
            r.setAudioChannels(1);
            r.setAudioEncodingBitRate(64000);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException e) {
            r.release();
            throw e;
        } catch (RuntimeException e) {
            r.release();
            throw new IOException("cannot start recording: " + e.getMessage(), e);
        }
        recorder = r;
        recording = true;
        paused = false;
    }

    /**
     * Pauses (true) or continues (false) the recording into the same file.
     */
    public void setPause(boolean pause) {
        if (recorder == null || paused == pause) {
            return;
        }
        try {
            if (pause) {
                recorder.pause();
            } else {
                recorder.resume();
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "setPause(" + pause + "): " + e);
        }
        paused = pause;
    }

    /**
     * Ends the recording and closes the file. Safe to call when not recording.
     */
    public void stop() {
        MediaRecorder r = recorder;
        recorder = null;
        recording = false;
        paused = false;
        if (r == null) {
            return;
        }
        try {
            r.stop();
        } catch (RuntimeException e) {
            // stop right after start, with nothing recorded yet
            Log.w(TAG, "stop: " + e);
        }
        r.release();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The loudest level since the last call, in decibels (0 to about 90); 0 while paused.
     */
    public int getRealVolume() {
        if (recorder == null || paused) {
            return 0;
        }
        int amplitude;
        try {
            amplitude = recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
        if (amplitude <= 1) {
            return 0;
        }
        return (int) (20 * Math.log10(amplitude));
    }

    public static void deleteFile(String path) {
        if (path == null || path.length() == 0) {
            return;
        }
        File f = new File(path);
        if (f.isFile() && !f.delete()) {
            Log.w(TAG, "cannot delete " + path);
        }
    }
}
