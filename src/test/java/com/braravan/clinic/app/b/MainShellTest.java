package com.braravan.clinic.app.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RedPointEvent;

import org.junit.Test;

/** Job 10: the main screen's footer tabs, their red dots and leaving with two back presses. */
public class MainShellTest extends AppTest {
    static final String DOCTOR = "13800000001";

    @Test
    public void tabsRedDotsAndBackTwiceToExit() {
        MainActivity main = login(DOCTOR, "Doctor@123");
        ViewGroup footer = main.findViewById(R.id.bmv_main);
        assertFalse(main.isMessageTabVisible());
        footer.getChildAt(0).performClick();
        idle();
        assertTrue(main.isMessageTabVisible());
        footer.getChildAt(1).performClick();
        idle();
        assertFalse(main.isMessageTabVisible());

        View dot = footer.getChildAt(0).findViewById(R.id.iv_unread_icon);
        EventBusUtil.post(new RedPointEvent(0, true));
        assertEquals(View.VISIBLE, dot.getVisibility());
        EventBusUtil.post(new RedPointEvent(0, false));
        assertEquals(View.GONE, dot.getVisibility());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit), lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
