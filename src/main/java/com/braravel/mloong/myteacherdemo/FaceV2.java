package com.braravel.mloong.myteacherdemo;

import android.os.SystemClock;

import java.io.File;

/**
 * Stand-in for the app's native MTCNN face detector (a JNI library with model files, which cannot
 * be had). This plain Java version keeps its calls and its answer format so FaceLoginActivity's
 * prompts and upload run, but it does not find faces: it takes a frame whose centre is not of one
 * flat colour to hold one face, centred, and a flat centre (covered or dark camera) to hold none.
 * <p>
 * CollectProcess answers with a status in byte 0:
 * 0 model not loaded, 1 bad image data, 2 face found, 3 no face, 10 no face for
 * NO_FACE_TIMEOUT_MS (the activity gives up). The native statuses 4-9 (too near, too far, not
 * facing the camera) are never given. For status 2, bytes 1-12 hold the face image's width,
 * height and channel count (3) as little-endian ints, and from byte 13 on its pixels, 3 bytes a
 * pixel in blue, green, red order, each row followed by width % 4 padding bytes (rows of 4-byte
 * multiples).
 */
public class FaceV2 {

    public static final long NO_FACE_TIMEOUT_MS = 30000;

    /**
     * Smallest spread (standard deviation) of the centre's brightness that counts as a face.
     */
    private static final double MIN_CENTRE_DEVIATION = 10.0;

    /**
     * Like the native library's models, loading is process-wide: one LoadModel serves every
     * instance.
     */
    private static volatile boolean modelLoaded;

    /**
     * Start of the current run of frames without a face, or -1.
     */
    private long noFaceSince = -1;

    /**
     * Loads the models from the directory modelPath (ending in "/"). The stand-in needs no model
     * data: it is loaded when the directory exists.
     */
    public boolean LoadModel(String modelPath) {
        modelLoaded = modelPath != null && new File(modelPath).isDirectory();
        return modelLoaded;
    }

    /**
     * Looks for a face in one frame: imageData holds width x height pixels of channels bytes
     * each (4: RGBA, 3: RGB), row after row. See the class comment for the answer.
     */
    public byte[] CollectProcess(byte[] imageData, int width, int height, int channels) {
        if (!modelLoaded) {
            return new byte[]{0};
        }
        if (imageData == null || width <= 0 || height <= 0 || (channels != 3 && channels != 4)
                || imageData.length < (long) width * height * channels) {
            return new byte[]{1};
        }
        // The face box: a square of half the shorter side, centred in the frame.
        int side = Math.max(1, Math.min(width, height) / 2);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        if (centreDeviation(imageData, width, channels, left, top, side) < MIN_CENTRE_DEVIATION) {
            long now = SystemClock.elapsedRealtime();
            if (noFaceSince < 0) {
                noFaceSince = now;
            }
            if (now - noFaceSince >= NO_FACE_TIMEOUT_MS) {
                noFaceSince = -1;
                return new byte[]{10};
            }
            return new byte[]{3};
        }
        noFaceSince = -1;
        return faceAnswer(imageData, width, channels, left, top, side);
    }

    private static double centreDeviation(byte[] data, int width, int channels, int left, int top, int side) {
        // About 64 x 64 samples are enough to tell a flat area from a picture.
        int step = Math.max(1, side / 64);
        double sum = 0;
        double sumSq = 0;
        int count = 0;
        for (int y = top; y < top + side; y += step) {
            for (int x = left; x < left + side; x += step) {
                int i = (y * width + x) * channels;
                int r = data[i] & 0xFF;
                int g = data[i + 1] & 0xFF;
                int b = data[i + 2] & 0xFF;
                double luma = 0.299 * r + 0.587 * g + 0.114 * b;
                sum += luma;
                sumSq += luma * luma;
                count++;
            }
        }
        double mean = sum / count;
        return Math.sqrt(Math.max(0, sumSq / count - mean * mean));
    }

    private static byte[] faceAnswer(byte[] data, int width, int channels, int left, int top, int side) {
        int fw = side;
        int fh = side;
        int fc = 3;
        int padding = fw % 4;
        byte[] result = new byte[13 + fw * fh * fc + padding * fh];
        result[0] = 2;
        putInt(result, 1, fw);
        putInt(result, 5, fh);
        putInt(result, 9, fc);
        int o = 13;
        for (int y = top; y < top + fh; y++) {
            for (int x = left; x < left + fw; x++) {
                int i = (y * width + x) * channels;
                result[o++] = data[i + 2];
                result[o++] = data[i + 1];
                result[o++] = data[i];
            }
            o += padding;
        }
        return result;
    }

    private static void putInt(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
        b[offset + 2] = (byte) (value >> 16);
        b[offset + 3] = (byte) (value >> 24);
    }
}
