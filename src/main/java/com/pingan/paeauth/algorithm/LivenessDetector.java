/*
 * Runs a face liveness check on camera preview frames on a background thread and reports progress
 * to a DetectCallback through a Handler. onPreviewFrame queues every second frame into a bounded
 * deque, and the detection thread takes frames from it while running is true. Each frame first
 * goes through face detection, which checks position, brightness, blur, eye state and head pose
 * and keeps the sharpest frame. Once a face frame is saved, the remaining frames go to the
 * configured actions (open mouth or head move). Callers must call init before start, and stop
 * before release, because release only destroys the native detector when no thread is held.
 */
package com.pingan.paeauth.algorithm;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.pingan.paeauth.detect.DetectCallback;
import com.pingan.paeauth.entity.FrameData;
import com.pingan.paeauth.entity.PAFaceDetectorFrame;
import com.pingan.paeauth.util.BitmapUtils;
import com.pingan.paeauth.util.ImageConverter;
import com.pingan.paeauth.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 活体检测
 */
public class LivenessDetector {
    private static final String TAG = "a";

    /**
     * 检测回调
     */
    private DetectCallback listener;
    /**
     * 检测处理的消息
     */
    private Handler handler;

    /**
     * 当前正在执行的动作
     **/
    private int currentAction = 1;
    /**
     * ActionQueue
     **/
    private List<Integer> actionQueue = null;
    /**
     * Actions last configured by setActions
     **/
    private List<Integer> configuredActions = null;
    /**
     * 是否启动SDK 算法处理线程
     **/
    private volatile boolean running = false;
    /***
     * 是否切换到下一个动作
     *
     */
    private volatile boolean switchPending = true;

    /***
     * 人脸检测通过时保存的帧
     *
     */
    private PAFaceDetectorFrame lastFrame = null;

    /**
     * Counts preview frames since the last resetState; its parity decides which frames are queued,
     * and values above 6 are logged.
     */
    private long frameCount = 0;

    private static LivenessDetector instance;
    /**
     * Holds at most 5 frames; it is recreated in start through resetState, filled by
     * onPreviewFrame and drained by DetectThread.run, so frames that arrive before the first start
     * are dropped.
     */
    private BlockingDeque<FrameData> frameQueue;
    /**
     * Created by init and destroyed by release; start does nothing while it is null.
     */
    private CallFaceDetect detector;
    /**
     * 人脸检测线程管理对象
     **/
    private Thread thread;
    /**
     * 人脸检测线程对象
     **/
    private DetectThread detectTask = null;

    /**
     * 单例模式
     *
     * @return 本对象
     */
    public static LivenessDetector getInstance() {
        // The instance is created lazily on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new LivenessDetector();
        }
        return instance;
    }

    /**
     * 复制算法模型到应用目录下
     *
     * @param context   上下文
     * @param assetName 文件名称
     * @param modePath  算法模型路径
     * @param name      文件名称
     */
    private void copyAsset(Context context, String assetName, String modePath, String name) {
        // Builds the target path as modePath plus '/' plus name; modePath may already end in '/',
        // since extractModels passes such a path.
        String filename = modePath + '/' + name;
        File dir = new File(modePath);
        InputStream is = null;
        FileOutputStream fos = null;
        // mkdir creates only the last directory level, so the parent of modePath must already
        // exist.
        if (!dir.exists())
            dir.mkdir();
        try {
            // Copies only when the target is missing, so an existing model file is never
            // overwritten.
            if (!new File(filename).exists()) {
                is = context.getResources().getAssets().open(assetName);
                fos = new FileOutputStream(filename);
                byte[] buffer = new byte[7168];
                int count = 0;
                // read returns -1 at end of stream, so the loop stops there and writes only the
                // bytes actually read.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes the partly written file so that a later fileExists check does not treat a
            // truncated model as present, and the next call copies it again.
            new File(filename).delete();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据路径判断文件是否存在
     *
     * @param strFile 文件路径
     * @return boolean 判断结果
     */
    private boolean fileExists(String strFile) {
        // Returns false both when the path is missing and when checking it throws.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 检测消息处理 Handler
     **/
    private class DetectHandler extends Handler {
        /**
         * Drops messages from a handler that start has replaced or stop has cleared, and drops all
         * messages when no listener is set. Codes 101 to 299 are reported as status and detection
         * keeps going. Code 301 reports status and the saved frame, and codes above 301 go to
         * onProgress; both of these also clear running. All other codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            if (handler != this || listener == null) {
                return;
            }
            if (msg.what > 100 && msg.what < 300) {
                listener.onDetectStatus(msg.what);
                return;
            }
            if (msg.what == 301) {
                listener.onDetectStatus(msg.what);
                listener.onFrameDetected(lastFrame);
            } else if (msg.what > 301) {
                listener.onProgress(msg.what);
            } else {
                return;
            }
            // Clears running on the handler thread as well, so the detection loop ends after its
            // current frame even if the worker did not clear it itself.
            running = false;

        }
    }


    /**
     * 返回帧数据
     *
     * @return PAFaceDetectorFrame
     */
    private static PAFaceDetectorFrame buildFrame(byte[] yuv, int[] rect) {
        // A null rect gives a zero rectangle instead of failing, so callers can build a frame
        // without a crop area.
        PAFaceDetectorFrame frame = new PAFaceDetectorFrame();
        frame.setYuvData(yuv);
        if (rect != null) {
            frame.setRect_x(rect[0]);
            frame.setRect_y(rect[1]);
            frame.setRect_width(rect[2]);
            frame.setRect_height(rect[3]);
        } else {
            frame.setRect_x(0);
            frame.setRect_y(0);
            frame.setRect_width(0);
            frame.setRect_height(0);
        }
        return frame;
    }

    /**
     * 检测任务线程
     **/
    private final class DetectThread extends Thread {
        /**
         * 当前最清晰的帧
         **/
        private FrameData pre_data = null;
        /**
         * -100 is a start value below any blur the face check accepts (at least 0.1), so the first
         * frame that passes always becomes the sharpest frame.
         */
        private float pre_blur_value = -100;

        /**
         * Incremented when the first frame is stored and each time a sharper one replaces it; the
         * face stage finishes only once this reaches 2.
         */
        private int displayed = 0;
        private int[] crop_rect_data = null;
        private float brightness = 0;

        /**
         * 记录活体前亮度不合格帧的次数
         **/
        private int beforeLivenessDarkCount = 0;
        /**
         * 记录活体检测前的模糊帧的次数
         **/
        private int beforeLivenessBlurCount = 0;
        /**
         * 记录活体检测前未检测到人脸或者不完整的人脸次数
         **/
        private int beforeLivenessNoFaceCount = 0;

        /**
         * Makes openMouthCheck reset the native state and send 201 only the first time it runs on
         * this thread.
         */
        private boolean mouthStart = true;

        private boolean headStart = true;

        /**
         * Set by faceDetect before faceget turns true, so the action checks that write mouth or
         * head motion into it always find it non-null.
         */
        private PAFaceDetectorFrame saveFrame = null;

        /**
         * Once true, run sends every later frame to detectAction instead of faceDetect.
         */
        private boolean faceget = false;

        /**
         * Takes the next action from the head of actionQueue only when switchPending is set. That
         * flag is set by start and again after each action passes. Action codes other than 4 and 8
         * leave the frame unprocessed.
         */
        private void detectAction(FrameData mfd) {
            FrameData data = mfd;
            //有时需要切换到action动作中
            if (switchPending && actionQueue != null && !actionQueue.isEmpty()) {
                currentAction = actionQueue.get(0);
                actionQueue.remove(0);
                switchPending = false;
            }
            if (currentAction == 4) {
                openMouthCheck(data);
            } else if (currentAction == 8) {
                headMoveCheck(data);
            }
        }

        /**
         * Tracks the face and, when tracking reports 1, calls the mouth detector with threshold
         * 0.15; a result of 1 passes. When the frame does not pass, the tracked rectangle goes
         * through VelocityEstimate with parameter 200 and then NoncontinuityAttack; either check
         * failing sends 302 and stops the loop.
         */
        private void openMouthCheck(FrameData mfd) {
            FrameData data = mfd;
            if (mouthStart) {
                detector.initial_Global();
                mouthStart = false;
                sendMessage(201);
            }
            convertFrame(data);

            /** Real-time face tracker */
            int[] out_actionrst = detector.LMS_TrackFaceRect(
                    data.getFloatData(), data.getOrientation(),
                    data.getRotation());
            if (out_actionrst[0] == 1) {
                float[] mouthmotion = new float[1];
                mouthmotion[0] = 3;
                int ret = detector.MouthActiveDetector(0.15f, mouthmotion);
                saveFrame.setMouthMotion(mouthmotion[0]);
                // On a pass with no actions left, sends 301 and ends the run; otherwise it sets
                // switchPending so that the next frame takes the next action.
                if (ret == 1) {
                    if (actionQueue == null || actionQueue.size() == 0) {
                        running = false;
                        switchPending = false;
                        sendMessage(301);
                    } else {
                        switchPending = true;
                    }
                    return;
                }
            }
            int ret = detector.VelocityEstimate(out_actionrst[1], out_actionrst[2],
                    out_actionrst[3], out_actionrst[4],
                    0, 0, 0, 0, 200, 0);
            if (ret != 0) {
                sendMessage(302);
                Logger.info(TAG, "DETECTION_FAILED_DISCONTINUITYATTACK ===1");
                running = false;
                return;
            }
            int Trackingconfidence = out_actionrst[0];
            ret = detector.NoncontinuityAttack(Trackingconfidence);
            if (ret == 1) {
                sendMessage(302);
                Logger.info(TAG, "DETECTION_FAILED_DISCONTINUITYATTACK ===2");
                running = false;
            }
        }

        /**
         * Mirrors openMouthCheck but estimates head pose. HeadActiveDetector passes on 0 rather
         * than 1, and the velocity check uses 300 instead of 200. A pose status other than 0
         * returns before the velocity checks run.
         */
        private void headMoveCheck(FrameData mfd) {

            FrameData data = mfd;
            if (headStart) {
                detector.initial_Global();
                headStart = false;// the first into action head detector
                sendMessage(202);
            }
            convertFrame(data);
            /** Real-time face tracker */
            int[] out_actionrst = detector.LMS_TrackFaceRect(
                    data.getFloatData(), data.getOrientation(),
                    data.getRotation());
            if (out_actionrst[0] == 1) {
                /** Estimate head pose */
                float[] head_pose = new float[3];
                int[] pose = detector.Get_Pose_Detect(head_pose);
                if (pose[0] != 0) {
                    return;
                }
                // Pose values arrive scaled by 100; for example pose[2] = 1500 gives 15.0 - 8.0 =
                // 7.0 for roll.
                float pitch_headpose = ((float) pose[3]) / 100.0f;//headf
                float yaw_headpose = ((float) pose[1]) / 100.0f;//leftf
                float roll_headpose = ((float) pose[2]) / 100.0f - 8.0f;
                int ret = detector.HeadActiveDetector(yaw_headpose,
                        pitch_headpose, roll_headpose);
                saveFrame.setHeadMotion(ret);
                if (ret == 0) {//Successfully live
                    if (actionQueue == null || actionQueue.size() == 0) {
                        running = false;
                        switchPending = false;
                        sendMessage(301);
                    } else {
                        switchPending = true;
                    }
                    return;
                }
            }
            int ret = detector.VelocityEstimate(out_actionrst[1], out_actionrst[2],
                    out_actionrst[3], out_actionrst[4],
                    0, 0, 0, 0, 300, 0);
            if (ret != 0) {
                sendMessage(302);
                Logger.info(TAG, "DETECTION_FAILED_DISCONTINUITYATTACK ===3");
                running = false;
                return;
            }
            int Trackingconfidence = out_actionrst[0];
            ret = detector.NoncontinuityAttack(Trackingconfidence);
            if (ret == 1) {
                sendMessage(302);
                Logger.info(TAG, "DETECTION_FAILED_DISCONTINUITYATTACK ===4");
                running = false;
            }
        }

        /**
         * Runs before any action. The chain goes face count, size, vertical and horizontal
         * position, brightness, blur, eyes and pose, and any failed check returns so the next
         * frame tries again. Some failures send a hint code at once, and others send one only on
         * every fifth failure.
         */
        private void faceDetect(FrameData mfd) {
            FrameData data = mfd;
            convertFrame(data);
            int orientation = data.getOrientation();
            // Read after convertFrame, so for 90 and 270 degree frames these values are already
            // the swapped dimensions.
            int width = data.getRotation();
            int[] face = new int[5];
            int[] face_info = detector.LMS_GetFaceRect(data.getFloatData(),
                    data.getOrientation(), data.getRotation());
            face[0] = face_info[0];
            face[1] = face_info[1];
            face[2] = face_info[2];
            // Combines the raw fields into a height and a half-difference; for example
            // face_info[3] = 120 and face_info[4] = 80 give 100 and 20.
            face[3] = (face_info[3] + face_info[4]) >>> 1;
            face[4] = (face_info[3] - face_info[4]) / 2;
            if (face[0] == -1) {
                return;
            } else if (face[0] == -2) {
                return;
            } else if (face[0] == 0 || face[0] == -3) {
                ++beforeLivenessNoFaceCount;
                // Sends 107 only on every fifth no-face frame, for example on the 5th and 10th,
                // rather than on each one.
                if (beforeLivenessNoFaceCount % 5 == 0) {
                    sendMessage(107);
                }
                return;
            } else if (face[0] > 1) {
                sendMessage(105);
                return;
            } else {
                sendMessage(106);
                float topSpace = width - face[1] - face[3];
                float bottomSpace = face[2];
                float Faceheight = face[3];
                float FaceWidth = face[4];
                // A face taller than 40% of the frame is refused; for example a height of 200 in a
                // frame 480 wide gives 0.417 and sends 112.
                double ff = Faceheight * 1.0 / width;
                if (ff > 0.4) {
                    sendMessage(112);
                    return;
                } else if (topSpace - Faceheight * 0.5f < 0) {//It means below the line.
                    //Detect whether to up or down
                    if ((data.getWidth() == 1 && data.getFlag() == 0)
                            || (data.getWidth() == 0 && data.getFlag() != 0)) {
                        sendMessage(108);
                        return;
                    } else {
                        sendMessage(109);
                        return;
                    }
                } else if (topSpace + Faceheight + Faceheight * 0.5f > width) {
                    //Detect whether to up or down
                    if ((data.getWidth() == 1 && data.getFlag() == 0)
                            || (data.getWidth() == 0 && data.getFlag() != 0)) {
                        sendMessage(109);
                        return;
                    } else {
                        sendMessage(108);
                        return;
                    }
                } else if (bottomSpace + FaceWidth + FaceWidth * 0.5f > orientation) {
                    sendMessage(111);
                    return;
                } else if (bottomSpace - FaceWidth * 0.5f < 0) {
                    sendMessage(110);
                    return;
                } else {
                    //8. Brightness level detection module
                    float brightness = detector.Brightness(data.getFloatData(), data.getOrientation(), data.getRotation(), face[1], face[2], face[3], face[4]);
                    // Accepts brightness from 55 to 200 inclusive; every fifth failure sends 101
                    // when the frame is too dark and 102 when it is too bright.
                    if (!(brightness >= 55 && brightness <= 200)) {
                        ++beforeLivenessDarkCount;
                        if (beforeLivenessDarkCount % 5 == 0) {
                            if (brightness < 55) {
                                sendMessage(101);
                            } else {
                                sendMessage(102);
                            }
                        }
                        return;
                    } else {
                        this.brightness = brightness;
                    }
                    //9. Do motion blurring detection function first
                    float get_pre_blur_value = 0;
                    get_pre_blur_value = detector.getMotionBlurness(data.getFloatData(),
                            data.getOrientation(), data.getRotation(),
                            face[1], face[2], face[3], face[4]);
                    // The negated comparison also refuses a NaN blur value, because NaN is never
                    // at least 0.1.
                    if (!(get_pre_blur_value >= 0.1f)) {
                        ++beforeLivenessBlurCount;
                        if (beforeLivenessBlurCount % 5 == 0) {
                            sendMessage(104);
                        }

                        return;
                    }

                    //10. Perform eye blink detector
                    float[] live_action = new float[1];
                    detector.EyesActiveDetector(0.1f, live_action);
                    if (live_action[0] < 0.2f) {
                        return;
                    }

                    //11. Perform face yaw,pitch detector
                    float[] head_pose = new float[3];
                    int[] pose = detector.Get_Pose_Detect(head_pose);
                    if (pose[0] != 0) {
                        return;
                    }

                    float roll_anlge = ((float) pose[3]) / 100.0f;
                    float yaw_angle = ((float) pose[1]) / 100.0f;
                    float pitch_angle = ((float) pose[2]) / 100.0f - 8.0f;
                    // All three angles must lie within ±15 degrees; the order of pose indices
                    // differs from headMoveCheck, but both subtract 8 from the angle taken from
                    // pose[2].
                    if (roll_anlge > 15.0f ||
                            roll_anlge < -15.0f
                            || yaw_angle > 15.0f ||
                            yaw_angle < -15.0f
                            || pitch_angle > 15.0f ||
                            pitch_angle < -15.0f) {
                        return;
                    }
                    int[] faceinfo = new int[4];
                    for (int j = 0; j < 4; ++j) {
                        faceinfo[0] = face[1];
                        faceinfo[1] = face[2];
                        faceinfo[2] = face[3];
                        faceinfo[3] = face[4];
                    }
                    switch (-1) {
                        default:
                            // Keeps the frame with the highest blur value. For example, values
                            // 0.3, 0.25 and 0.4 store the first (displayed 1), skip the second,
                            // then replace it with the third (displayed 2), so detection goes on
                            // with the 0.4 frame.
                            if (pre_data == null) {
                                pre_data = data;
                                ++displayed;
                                //crop for yuv ,set max height ,width
                                crop_rect_data = BitmapUtils.expandRect(data.getRotation(), data.getOrientation(), faceinfo);
                                pre_blur_value = get_pre_blur_value;
                                break;
                            }
                            if (get_pre_blur_value > pre_blur_value) {
                                pre_blur_value = get_pre_blur_value;
                                pre_data = data;
                                ++displayed;
                                crop_rect_data = BitmapUtils.expandRect(data.getRotation(), data.getOrientation(), faceinfo);
                            }
                            break;
                    }
                    if (displayed < 2 || pre_data == null) {
                        return;
                    }

                    if (crop_rect_data == null) {
                        return;
                    }
                    // The image and crop come from the sharpest frame, but brightness, eye ratio,
                    // angles and frame size come from the current frame.
                    saveFrame = buildFrame(pre_data.getYuvData(), crop_rect_data);
                    saveFrame.setBrightness(brightness);
                    saveFrame.setEyeHwratio(live_action[0]);
                    saveFrame.setMotionblurness(pre_blur_value);
                    saveFrame.setYaw(yaw_angle);
                    saveFrame.setPitch(pitch_angle);
                    saveFrame.setRotate(roll_anlge);
                    saveFrame.setFrameHeight(data.getOrientation());
                    saveFrame.setFrameWidth(data.getRotation());
                    saveFrame.setDetectFrameRotate(data.getFlag());
                    Bitmap mBitmapImg = BitmapUtils.decodeFrame(saveFrame);
                    saveFrame.setLivnessBitmap(mBitmapImg);
                    Bitmap face1 = BitmapUtils.cropFace(saveFrame, mBitmapImg);
                    saveFrame.setLivnessHeadBitmap(face1);
                    lastFrame = saveFrame;
                    faceget = true;
                    // With no actions configured, passing face detection alone ends the run with
                    // 301; otherwise switchPending lets detectAction take the first action on the
                    // next frame.
                    if (actionQueue == null || actionQueue.size() == 0) {
                        running = false;
                        sendMessage(301);
                    } else {
                        switchPending = true;
                    }

                }
            }
        }

        /**
         * 按帧方向和摄像头将 YUV 数据转换为浮点数组
         *
         * @param data 帧数据
         */
        private void convertFrame(FrameData data) {
            // getHeight is switched on as a rotation angle (0, 90, 180 or 270), and getWidth is
            // compared with 1 for front or back camera. The float buffer is sized from the two
            // other dimensions before any swap; for example 640 by 480 gives 307200 floats.
            int orientation = data.getOrientation();
            int height = data.getHeight();
            int width = data.getWidth();
            int side = data.getRotation();
            float[] yuvFloat = new float[side * orientation];
            Logger.info(TAG, "setDetectFrameOriention ori:" + height + "  mode:" + width
                    + " height:" + orientation + " width:" + side);
            int flag = 0;
            switch (height) {
                case 0: {
                    flag = 3;
                    ImageConverter.toFloatRowMajor(yuvFloat, data.getYuvData(), data.getRotation(), data.getOrientation());
                    break;
                }
                // For quarter turns the two dimensions are swapped in FrameData, so later reads in
                // faceDetect and in the native calls see the rotated size.
                case 90: {
                    data.setOrientation(side);
                    data.setRotation(orientation);
                    if (width != 1) {// Back
                        ImageConverter.toFloatTransposed(yuvFloat, data.getYuvData(), data.getRotation(), data.getOrientation());
                    } else {// Front
                        ImageConverter.toFloatColumnMajor(yuvFloat, data.getYuvData(), data.getRotation(), data.getOrientation());
                        flag = 2;
                    }
                    break;
                }
                case 180: {
                    ImageConverter.toFloatFlipped(yuvFloat, data.getYuvData(), data.getRotation(), data.getOrientation());
                    flag = 1;
                    break;
                }
                case 270: {
                    data.setOrientation(side);
                    data.setRotation(orientation);
                    if (width == 1) {//Front
                        ImageConverter.toFloatTransposed(yuvFloat, data.getYuvData(), data.getRotation(), data.getOrientation());
                    } else {//back
                        ImageConverter.toFloatColumnMajor(yuvFloat, data.getYuvData(), data.getRotation(), data.getOrientation());
                        flag = 2;
                    }
                    break;
                }
                default: {
                    flag = 2;
                    break;
                }
            }
            // The flag records which conversion was used: 3 for 0 degrees, 1 for 180, 2 for the
            // column-major cases and for unknown angles, and 0 for the transposed cases.
            // faceDetect uses it to choose between the up and down hints.
            data.setFlag(flag);
            data.setFloatData(yuvFloat);
        }

        /**
         * Runs on the Thread that start wraps around this object. take blocks until a frame
         * arrives; when stop interrupts that wait, fd stays null and the loop returns.
         */
        @Override
        public synchronized void run() {
            pre_blur_value = -100;
            faceget = false;
            while (running) {
                FrameData fd = null;
                try {
                    fd = frameQueue.take();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                if (fd == null) {
                    return;
                }
                if (!faceget) {
                    faceDetect(fd);
                } else {
                    detectAction(fd);
                }
            }
        }
    }

    /**
     * Send message
     *
     * @param type 消息类型
     */
    private void sendMessage(int type) {
        // Reads the field once so that a concurrent stop setting handler to null cannot cause a
        // null call between the check and the send.
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(type);
        }
    }

    /**
     * 获取算法模型至应用文件夹下
     *
     * @param context 上下文
     */
    private void extractModels(Context context) {
        // Copies the two model files into the app files directory only when they are missing, so
        // that the native detector can load them from init's path.
        String path = context.getApplicationContext().getFilesDir().getAbsolutePath() + '/';
        String modepath = path + "3dmodel.bin";
        String modepath1 = path + "haarcascade_frontalface_alt2.xml";
        if (!fileExists(modepath)) {
            copyAsset(context, "3dmodel.bin", path, "3dmodel.bin");
        }
        if (!fileExists(modepath1)) {
            copyAsset(context, "haarcascade_frontalface_alt2.xml", path, "haarcascade_frontalface_alt2.xml");
        }
    }

    /**
     * 重置
     **/
    private void resetState() {
        // A fresh deque discards frames queued by an earlier run.
        frameCount = 0;
        frameQueue = new LinkedBlockingDeque<FrameData>(5);
    }

    /**
     * @param context 上下文
     * @return int 0 表示成功，5 表示初始化失败
     */
    public int init(Context context) {
        // Returns 5 when the native detector fails to initialise from the files directory; the
        // detector field is still set in that case.
        String path = context.getApplicationContext().getFilesDir().getAbsolutePath();
        extractModels(context);
        detector = new CallFaceDetect();
        if (detector.init(path) != 0) {
            return 5;
        }
        return 0;
    }

    /**
     * 获取操作动作
     *
     * @param type 动作类型位掩码
     */
    public void setActions(int type) {
        // Values of 1 or less mean no actions, and the earlier actionQueue and configuredActions
        // are kept. Bit value 2 adds open mouth (4) or head move (8) at random and stops the scan.
        // Bit value 4 adds open mouth, and other bits are ignored. For example 6 gives one random
        // action, and 12 gives only [4].
        if (type <= 1) {
            currentAction = 1;
            return;
        }
        int mtype = type;
        if (this.actionQueue == null) {
            this.actionQueue = new ArrayList<Integer>();
        }
        this.actionQueue.clear();
        currentAction = 1;
        boolean randomAdded = false;
        for (int i = 0; i < 32 && !randomAdded; ++i) {
            int action = 1 << i;
            if ((mtype & action) > 0) {
                switch (action) {
                    case 2:
                        //random: openmouth or headmove
                        Random random = new Random();
                        boolean temp = random.nextBoolean();
                        int alive = 4;
                        if (temp) {
                            alive = 8;
                        }
                        this.actionQueue.add(alive);
                        randomAdded = true;
                        break;
                    case 4:
                        //openmouth
                        this.actionQueue.add(4);
                        break;
                }
            }
        }
        if (!this.actionQueue.isEmpty() && this.actionQueue.size() > 1) {
            Collections.shuffle(this.actionQueue);
        }
        // Keeps a copy so that each start can refill actionQueue, which detectAction empties as
        // actions are used.
        this.configuredActions = new ArrayList<Integer>(this.actionQueue);
        Logger.info(TAG, "PaLiveDetector size:" + this.actionQueue.size());
    }

    /**
     * 获取预览帧数据,客户端相机预览回调该方法
     *
     * @param data        帧数据（nv21格式）
     * @param width       帧宽度
     * @param height      帧高度
     * @param camId       摄像头标识
     * @param orientation 方向
     * @param callback    检测回调
     */

    public synchronized void onPreviewFrame(byte[] data, int width, int height,
                                            int camId, int orientation, DetectCallback callback) {
        // The listener is replaced on every frame, so it is set again after stop clears it.
        this.listener = callback;
        ++frameCount;
        if (frameCount > 6) {
            Logger.debug(TAG, "mImageCountFromCamera: " + frameCount);
        }
        // Frames that arrive before start has created the queue are ignored.
        if (frameQueue == null) {
            return;
        }
        FrameData fd = null;
        try {
            // FrameData slots as convertFrame reads them: camera mode, rotation angle, frame width,
            // frame height. PreviewController passes (facing, preview width, preview height,
            // display orientation) in these four parameters.
            fd = new FrameData(data, width, orientation, height, camId);
        } catch (Exception e) {
            return;
        }
        try {
            // Only even frame counts are queued, halving the rate; offer does not block and drops
            // the frame when all 5 slots are full.
            if (frameCount % 2 == 0) {
                frameQueue.offer(fd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Start Do face detect task
     *
     */
    public void start() {
        // A second start while running is ignored, and so is a start before init or after release.
        if (running || detector==null) {
            return;
        }
        // The action queue is refilled from the actions last set, so each run checks them again.
        if (configuredActions != null) {
            actionQueue = new ArrayList<Integer>(configuredActions);
        }
        switchPending = true;
        resetState();
        // The no-argument Handler binds to the Looper of the thread that calls start, so the
        // callbacks run on that thread and it needs a Looper.
        handler = new DetectHandler();
        currentAction = 1; // 重置当前动作
        detector.initial_Global();
        detectTask = new DetectThread();
        thread = new Thread(detectTask);
        running = true;
        thread.start();
    }

    /**
     * Clears running and interrupts the thread so that a blocked take ends, then waits for the
     * thread to finish. The listener and handler are cleared, and pending messages are removed so
     * that no callback arrives after stop.
     */
    public void stop() {
        running = false;
        currentAction = 0;
        try {
            if (detectTask != null) {
                thread.interrupt();
                thread.join();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            thread = null;
            detectTask = null;
            if (listener != null) {
                listener = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    /***
     * Release detector CallBack
     *
     */
    public void release() {
        // The native detector is destroyed only when no thread is held, which means after stop or
        // before any start; otherwise only running is cleared.
        running = false;
        if (thread == null && detector != null) {
            detector.destroy();
            detector = null;
        }
    }
}
