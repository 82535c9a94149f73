/*
 * Lets the user pick pictures from the device's media store. initViews reads the optional limit,
 * binds a grid adapter that shares images and selectedIds, and then loads the pictures on a
 * background task. Tapping a cell toggles its imageId within the limit, and the confirm button's
 * text and enabled state follow the selection. Confirm maps the ids back to ImageItem objects in
 * the order they were picked, hands them to AlbumPicker and closes.
 */
package com.braravan.clinic.app.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.ImageSelectAdapter;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.utils.AlbumPicker;
import com.braravan.clinic.app.utils.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出设备上的图片，选取后通过 AlbumPicker 回调给调用方
 */
public class AlbumActivity extends BraraVanBaseActivity {

    /**
     * Intent extra holding the most pictures that can be selected; when it is missing, the value 0
     * means no limit.
     */
    public static final String KEY_MAX_SELECT_COUNT = "max_select_count";

    GridView gvAlbum;
    TextView tvAlbumConfirm;
    private ImageSelectAdapter adapter;
    /**
     * Filled in onPostExecute; the adapter holds this same list object.
     */
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * imageId of the selected pictures, in the order they were picked.
     */
    private final List<String> selectedIds = new ArrayList<>();
    /**
     * 0 or less: no limit.
     */
    private int maxSelectCount;

    @Override
    protected int getLayoutId() {
        return R.layout.act_album;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.album_title);
    }

    @Override
    protected void initViews() {
        super.initViews();
        gvAlbum = (GridView) findViewById(R.id.gv_album);
        tvAlbumConfirm = (TextView) findViewById(R.id.tv_album_confirm);
        maxSelectCount = getIntent().getIntExtra(KEY_MAX_SELECT_COUNT, 0);

        adapter = new ImageSelectAdapter(this, images, selectedIds);
        gvAlbum.setAdapter(adapter);
        gvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleSelection(adapter.getImageItem(position));
            }
        });
        tvAlbumConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        updateConfirmText();
        loadImages();
    }

    private void toggleSelection(ImageItem item) {
        // Selection is keyed by the imageId string. An id is added only when it is absent, so
        // remove(Object) drops its single entry.
        if (selectedIds.contains(item.imageId)) {
            selectedIds.remove(item.imageId);
        } else {
            // With a limit of 9 and 9 already chosen, tapping a tenth picture shows a toast and
            // changes nothing. Unselecting still works because that check comes first.
            if (maxSelectCount > 0 && selectedIds.size() >= maxSelectCount) {
                showToast(getString(R.string.album_select_max, maxSelectCount));
                return;
            }
            selectedIds.add(item.imageId);
        }
        adapter.notifyDataSetChanged();
        updateConfirmText();
    }

    private void updateConfirmText() {
        if (maxSelectCount > 0) {
            // Passes the selected count and the limit (for example 3 and 9) to the
            // album_confirm_count format.
            tvAlbumConfirm.setText(getString(R.string.album_confirm_count, selectedIds.size(), maxSelectCount));
        } else {
            tvAlbumConfirm.setText(R.string.confirm);
        }
        // The button is disabled while the selection is empty, so it cannot hand over an empty
        // list.
        tvAlbumConfirm.setEnabled(!selectedIds.isEmpty());
    }

    /**
     * Hands the selected pictures to AlbumPicker's listener and closes.
     */
    private void confirmSelection() {
        List<ImageItem> selected = new ArrayList<>();
        // The outer loop runs over selectedIds, which keeps the pick order rather than the grid
        // order. An id with no matching item in images is skipped.
        for (String id : selectedIds) {
            for (ImageItem item : images) {
                if (id.equals(item.imageId)) {
                    selected.add(item);
                    break;
                }
            }
        }
        AlbumPicker.getInstance().notifySelected(selected);
        finish();
    }

    private void loadImages() {
        // The media query runs off the main thread. The lists and the adapter are only touched in
        // onPostExecute, which runs on the main thread.
        AsyncTaskHelper.executeAsync(new AsyncTask<Object, Void, List<ImageItem>>() {
            @Override
            protected List<ImageItem> doInBackground(Object... params) {
                return queryImages();
            }

            @Override
            protected void onPostExecute(List<ImageItem> result) {
                // The list is cleared and refilled instead of being replaced, because the adapter
                // keeps a reference to images.
                images.clear();
                images.addAll(result);
                adapter.notifyDataSetChanged();
            }
        }, new Object[0]);
    }

    /**
     * 查询媒体库中的图片，最新的在前
     */
    private List<ImageItem> queryImages() {
        List<ImageItem> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        // Rows come newest first by DATE_ADDED. A null cursor gives an empty list, so the grid
        // stays empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Every column read here is in the projection, so getColumnIndex finds it.
                item.imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                item.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                item.imageName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                // MediaStore stores DATE_ADDED as seconds since the epoch, not milliseconds.
                item.dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                result.add(item);
            }
        } finally {
            // The finally block closes the cursor even when a row read throws.
            cursor.close();
        }
        return result;
    }
}
