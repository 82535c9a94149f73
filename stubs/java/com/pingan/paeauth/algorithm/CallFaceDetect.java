package com.pingan.paeauth.algorithm;

/**
 * STAND-IN for the native liveness library of the PingAn face SDK (the JNI class
 * com.pingan.paeauth.algorithm.CallFaceDetect with its .so and model files, which cannot be had).
 * Written from the calls LivenessDetector makes; the members keep its names and signatures.
 *
 * It works on the grey float image LivenessDetector hands over (rows x cols, row-major, 0..255):
 * - the "face" is the region that stands out from the background (the mean of the image border):
 *   rows and columns holding enough pixels that differ from it by more than 25 grey levels;
 *   a blank or uniform frame has no face;
 * - rects are returned as {status, x (column), y (row), extX + extY, extX - extY}, which
 *   LivenessDetector unpacks to x, y, extX, extY;
 * - brightness is the mean grey level of the rect, motion blurness its mean gradient / 25.5
 *   (higher is sharper), the eye ratio the contrast (standard deviation / 64) of its upper half;
 * - pose: yaw and pitch from the left/right and top/bottom brightness balance of the rect, in
 *   degrees, roll 0; head motion succeeds (0) once yaw has moved 10 degrees from the first
 *   tracked frame, mouth motion (1) once the lower third of the rect changed its mean by more
 *   than the threshold (as a fraction of 255);
 * - a tracked rect that moves more than the given limit between frames, or 10 frames in a row
 *   without a tracked face, count as an attack.
 */
public class CallFaceDetect {

    private static final int DIFF = 25;

    private float[] lastImage;
    private int lastRows;
    private int lastCols;
    private int[] lastRect;

    private int[] velocityRect;
    private int lostCount;
    private float baseYaw = Float.NaN;
    private float baseMouth = Float.NaN;

    public int init(String path) {
        initial_Global();
        return 0;
    }

    public int initial_Global() {
        lastImage = null;
        lastRect = null;
        velocityRect = null;
        lostCount = 0;
        baseYaw = Float.NaN;
        baseMouth = Float.NaN;
        return 0;
    }

    public void destroy() {
        initial_Global();
    }

    public int[] LMS_GetFaceRect(float[] image, int rows, int cols) {
        int[] rect = findRegion(image, rows, cols);
        if (rect == null) {
            return new int[]{0, 0, 0, 0, 0};
        }
        return new int[]{1, rect[0], rect[1], rect[2] + rect[3], rect[2] - rect[3]};
    }

    public int[] LMS_TrackFaceRect(float[] image, int rows, int cols) {
        int[] rect = findRegion(image, rows, cols);
        if (rect == null) {
            return new int[]{0, 0, 0, 0, 0};
        }
        return new int[]{1, rect[0], rect[1], rect[2], rect[3]};
    }

    public float Brightness(float[] image, int rows, int cols, int x, int y, int w, int h) {
        double sum = 0;
        int n = 0;
        for (int r = Math.max(0, y); r < Math.min(rows, y + h); r++) {
            for (int c = Math.max(0, x); c < Math.min(cols, x + w); c++) {
                sum += image[r * cols + c];
                n++;
            }
        }
        return n == 0 ? 0 : (float) (sum / n);
    }

    public float getMotionBlurness(float[] image, int rows, int cols, int x, int y, int w, int h) {
        double sum = 0;
        int n = 0;
        for (int r = Math.max(0, y); r < Math.min(rows - 1, y + h); r++) {
            for (int c = Math.max(0, x); c < Math.min(cols - 1, x + w); c++) {
                float v = image[r * cols + c];
                sum += Math.abs(image[r * cols + c + 1] - v) + Math.abs(image[(r + 1) * cols + c] - v);
                n++;
            }
        }
        return n == 0 ? 0 : (float) (sum / n / 25.5);
    }

    public int EyesActiveDetector(float threshold, float[] ratio) {
        if (lastRect == null) {
            ratio[0] = 0;
            return 0;
        }
        int[] r = lastRect;
        ratio[0] = Math.min(1f, deviation(r[0], r[1], r[2], r[3] / 2) / 64f);
        return ratio[0] >= threshold ? 1 : 0;
    }

    public int[] Get_Pose_Detect(float[] headPose) {
        if (lastRect == null) {
            return new int[]{1, 0, 800, 0};
        }
        int[] r = lastRect;
        float left = mean(r[0], r[1], r[2] / 2, r[3]);
        float right = mean(r[0] + r[2] / 2, r[1], r[2] - r[2] / 2, r[3]);
        float top = mean(r[0], r[1], r[2], r[3] / 2);
        float bottom = mean(r[0], r[1] + r[3] / 2, r[2], r[3] - r[3] / 2);
        float yaw = balance(right, left);
        float pitch = balance(bottom, top);
        if (headPose != null && headPose.length >= 3) {
            headPose[0] = yaw;
            headPose[1] = pitch;
            headPose[2] = 0;
        }
        return new int[]{0, Math.round(yaw * 100), Math.round((pitch + 8) * 100), 0};
    }

    public int HeadActiveDetector(float yaw, float pitch, float roll) {
        if (Float.isNaN(baseYaw)) {
            baseYaw = yaw;
            return 1;
        }
        return Math.abs(yaw - baseYaw) > 10f ? 0 : 1;
    }

    public int MouthActiveDetector(float threshold, float[] motion) {
        if (lastRect == null) {
            motion[0] = 0;
            return 0;
        }
        int[] r = lastRect;
        int third = r[3] / 3;
        float lower = mean(r[0], r[1] + r[3] - third, r[2], third);
        if (Float.isNaN(baseMouth)) {
            baseMouth = lower;
        }
        motion[0] = Math.abs(lower - baseMouth) / 255f;
        return motion[0] > threshold ? 1 : 0;
    }

    public int VelocityEstimate(int x, int y, int w, int h, int a, int b, int c, int d, int limit, int e) {
        if (w <= 0 || h <= 0) {
            return 0;
        }
        int[] now = new int[]{x + w / 2, y + h / 2};
        int[] before = velocityRect;
        velocityRect = now;
        if (before == null) {
            return 0;
        }
        double moved = Math.hypot(now[0] - before[0], now[1] - before[1]);
        return moved > limit ? 1 : 0;
    }

    public int NoncontinuityAttack(int trackingConfidence) {
        if (trackingConfidence == 1) {
            lostCount = 0;
            return 0;
        }
        lostCount++;
        return lostCount >= 10 ? 1 : 0;
    }

    /**
     * {x, y, w, h} of the region standing out from the border mean, or null.
     */
    private int[] findRegion(float[] image, int rows, int cols) {
        lastRect = null;
        if (image == null || rows <= 2 || cols <= 2 || image.length < rows * cols) {
            return null;
        }
        lastImage = image;
        lastRows = rows;
        lastCols = cols;
        int ring = Math.max(1, Math.min(rows, cols) / 20);
        double borderSum = 0;
        int borderN = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (r < ring || r >= rows - ring || c < ring || c >= cols - ring) {
                    borderSum += image[r * cols + c];
                    borderN++;
                }
            }
        }
        float border = (float) (borderSum / borderN);
        int[] colCount = new int[cols];
        int[] rowCount = new int[rows];
        int total = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (Math.abs(image[r * cols + c] - border) > DIFF) {
                    colCount[c]++;
                    rowCount[r]++;
                    total++;
                }
            }
        }
        if (total < rows * cols / 100) {
            return null;
        }
        int[] xs = span(colCount);
        int[] ys = span(rowCount);
        lastRect = new int[]{xs[0], ys[0], xs[1] - xs[0] + 1, ys[1] - ys[0] + 1};
        return lastRect;
    }

    /**
     * First and last index holding at least a tenth of the highest count.
     */
    private static int[] span(int[] counts) {
        int max = 0;
        for (int v : counts) {
            max = Math.max(max, v);
        }
        int min = Math.max(1, max / 10);
        int first = 0;
        while (first < counts.length - 1 && counts[first] < min) {
            first++;
        }
        int last = counts.length - 1;
        while (last > first && counts[last] < min) {
            last--;
        }
        return new int[]{first, last};
    }

    private float mean(int x, int y, int w, int h) {
        return Brightness(lastImage, lastRows, lastCols, x, y, w, h);
    }

    private float deviation(int x, int y, int w, int h) {
        float m = mean(x, y, w, h);
        double sum = 0;
        int n = 0;
        for (int r = Math.max(0, y); r < Math.min(lastRows, y + h); r++) {
            for (int c = Math.max(0, x); c < Math.min(lastCols, x + w); c++) {
                double d = lastImage[r * lastCols + c] - m;
                sum += d * d;
                n++;
            }
        }
        return n == 0 ? 0 : (float) Math.sqrt(sum / n);
    }

    /**
     * Brightness balance of two halves as an angle: equal halves give 0, one half black 90.
     */
    private static float balance(float a, float b) {
        if (a + b <= 0) {
            return 0;
        }
        return (a - b) / (a + b) * 90f;
    }
}
