/*
 * Covers a doctor answering a patient in the consultation chat. openConsultations logs in and
 * calls the work platform's private openPanelByCode with "zxfw", returning the intent that screen
 * fired. The test builds the conversation list through an ActivityController, so it can pause the
 * list while the chat is in front and resume it afterwards. It then sends a photo through the More
 * menu's camera entry and a text, and checks the conversation's counts and last row through the
 * chat SDK. rows and rowText read the list's adapter data; find searches the view tree by type.
 */
package com.braravan.clinic.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.ChatConversationListActivity;
import com.braravan.clinic.app.activity.ChatDetailActivity;
import com.braravan.clinic.app.activity.MainActivity;
import com.braravan.clinic.app.fragment.WorkPlatformFragment;
import com.braravan.clinic.app.widget.chatview.ChatExpandMenu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A patient's question reaches the doctor's chat; he opens the consultations (panel zxfw), opens the chat and answers it with a photo and a text */
public class ChatTest extends AppTest {

    /**
     * The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter. Unwrapping it gives
     * data positions, so row 0 is the first conversation.
     */
    static ListAdapter rows(ChatConversationListActivity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView();
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    /**
     * A fresh row view is built with getView and the text is read from it, so the result reflects
     * the adapter's data whether or not the row is on screen.
     */
    private static String rowText(ChatConversationListActivity list, int row, int id) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView();
        return ((TextView) rows(list).getView(row, null, lv).findViewById(id)).getText().toString();
    }

    /**
     * Logs the doctor in and taps panel zxfw, which opens the conversation list; his chat login
     * brings the patient's waiting question (the stand-in's chat group G100). Returns that screen's intent.
     */
    static Intent openConsultations() throws Exception {
        MainActivity main = loginDoctorInClinic();
        // openPanelByCode is private, so it is reached through reflection and called as a tap on
        // the panel with code zxfw would be.
        Method open = WorkPlatformFragment.class.getDeclaredMethod("openPanelByCode", String.class);
        open.setAccessible(true);
        open.invoke(workPlatform(main), "zxfw");
        idle();
        return nextStarted(main);
    }

    @Test
    public void textSentShowsInConversationList() throws Exception {
        // The conversation list logs in to chat and asks 19064.
        Intent listIntent = openConsultations();
        assertEquals(ChatConversationListActivity.class.getName(), listIntent.getComponent().getClassName());
        ActivityController<ChatConversationListActivity> c = Robolectric.buildActivity(ChatConversationListActivity.class, listIntent).setup();
        ChatConversationListActivity list = c.get();
        // Both the row count and the patient's name are awaited, so the test also waits for the
        // row to be filled in, not just for it to appear.
        waitUntil(() -> rows(list).getCount() == 1 && "Zhang Wei".equals(rowText(list, 0, R.id.group_name)));
        assertEquals("Doctor, my blood pressure was 150/95 this morning. Should I change the dose?", rowText(list, 0, R.id.msg));
        // One unread message is expected before the chat is opened; after the reply the count must
        // be 0.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("G100").getUnreadMsgCount());
        // a list with a row shows no empty note
        assertNull(viewWithText(list.getWindow().getDecorView(), "No conversations yet"));
        assertNull(viewWithText(list.getWindow().getDecorView(), "Reload"));

        ((PullToRefreshListView) list.findViewById(R.id.lv_con)).getRefreshableView().performItemClick(null, 1, 0);
        c.pause();
        ChatDetailActivity detail = startNext(list, ChatDetailActivity.class);
        // A photo taken from the More menu's camera entry (the camera writes to the phone's
        // storage) is sent and fills its bubble under the bubble's mask.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ChatExpandMenu menu = find(detail.getWindow().getDecorView(), ChatExpandMenu.class);
        // Entry 1 of the menu is the camera entry, which the ACTION_IMAGE_CAPTURE check below
        // confirms.
        View cameraEntry = menu.getAdapter().getView(1, null, menu);
        // its word icon shows whole, with nothing drawn over it
        cameraEntry.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        android.widget.ImageView icon = cameraEntry.findViewById(R.id.menu_item_img);
        assertEquals(icon.getBackground().getIntrinsicWidth(), icon.getMeasuredWidth());
        assertEquals(icon.getBackground().getIntrinsicHeight(), icon.getMeasuredHeight());
        assertNull(icon.getDrawable());
        cameraEntry.performClick();
        idle();
        Intent camera = nextStarted(detail);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // photoFile is the private file the activity handed to the camera. The test writes a
        // 640x480 JPEG there, as a camera app would.
        Field taken = ChatDetailActivity.class.getDeclaredField("photoFile");
        taken.setAccessible(true);
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", (File) taken.get(detail));
        // The result carries no data intent, so the activity must take the photo from photoFile.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        // The wait ends only when the image bubble exists and is laid out larger than 100x50.
        waitUntil(() -> {
            View photo = detail.findViewById(R.id.conent_img);
            return photo != null && photo.getWidth() > 100 && photo.getHeight() > 50;
        });
        View photo = detail.findViewById(R.id.conent_img), mask = detail.findViewById(R.id.content_bg);
        // The mask view must match the photo's size exactly, so the mask covers the whole image.
        assertEquals(photo.getWidth(), mask.getWidth());
        assertEquals(photo.getHeight(), mask.getHeight());

        type(detail, R.id.input_edit, "Yes, keep taking the syrup.");
        click(detail, R.id.send_btn);
        // Finishing the chat and resuming the list acts out going back, and the list must then
        // refresh from the conversation.
        detail.finish();
        c.resume();
        idle();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("G100");
        // The count is 3: the patient's question plus the two sent messages, the photo and the
        // text. Reading the chat brought the unread count to 0.
        assertEquals(3, conversation.getAllMsgCount());
        assertEquals(0, conversation.getUnreadMsgCount());
        assertEquals(EMMessage.Status.SUCCESS, conversation.getLastMessage().status());
        assertEquals(1, rows(list).getCount());
        assertEquals("Yes, keep taking the syrup.", rowText(list, 0, R.id.msg));
    }

    /**
     * Depth-first search that checks the root first, then each child in order. It returns the
     * first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
