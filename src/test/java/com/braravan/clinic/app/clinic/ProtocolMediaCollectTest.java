package com.braravan.clinic.app.clinic;

import static clinicstub.Store.s;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ProtocolMediaCollectActivity;
import com.braravan.clinic.app.bean.ImageItem;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The scene photo and voice of an agreement. The screen is an orphan (nothing in the app
 * opens it), so it is started directly after login with the agreement id.
 */
public class ProtocolMediaCollectTest extends AppTest {

    @Test
    public void photoAndVoiceAreUploadedAndSubmitted() throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("clinicId", "C1001");
        p.addProperty("contractName", "Service agreement 2026");
        p.addProperty("auditStatus", "14");
        server.store().insert("protocols", "id", "P", p);

        loginManagerInClinic();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ProtocolMediaCollectActivity a = start(ProtocolMediaCollectActivity.class,
                new Intent(app, ProtocolMediaCollectActivity.class).putExtra("intent_extra_id", s(p, "id")));

        // The camera stand-in takes the photo at once.
        click(a, R.id.iv_take_photo);
        // Confirming without a voice is refused.
        click(a, R.id.tv_confirm);
        assertEquals(a.getString(R.string.protocol_sign_need_voice), lastToast());

        // Hold the record button for two seconds: the countdown runs while recording.
        View recorder = a.findViewById(R.id.iv_voice_recorder);
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.arv_left).getVisibility());
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        // Robolectric's MediaRecorder writes nothing: put the microphone's bytes in the recorded file.
        Field voiceItem = ProtocolMediaCollectActivity.class.getDeclaredField("voiceItem");
        voiceItem.setAccessible(true);
        Files.write(new File(((ImageItem) voiceItem.get(a)).getImagePath()).toPath(), new byte[]{1, 2, 3});

        click(a, R.id.tv_confirm);
        waitUntil(() -> s(p, "sceneVoice") != null);
        String voice = s(p, "sceneVoice");
        assertEquals(3, server.store().file(voice.substring(voice.lastIndexOf('/') + 1)).data.length);
        String photo = s(p, "scenePic");
        assertNotNull(server.store().file(photo.substring(photo.lastIndexOf('/') + 1)));
        assertNull(s(p, "signDate"));
        waitUntil(a::isFinishing);
    }
}
