/*
 * Runs a grid of picked images with an add cell after the last image. Tapping the add cell opens a
 * bottom dialog to take a photo or choose from the album, and tapping an image opens
 * PhotoZoomActivity. Photos come back through onActivityResult, which the host activity must
 * forward; album picks arrive through an AlbumPicker callback. In both cases the images are
 * compressed on a background task, then appended to imageItems and pushed to the adapter on the
 * main thread. The zoom page sends back its edited list as an ImageEvent, which is taken only
 * while awaitingResult is set. init or initWithMaxCount must run first because they create the
 * list and adapter, and release unregisters from the event bus.
 */
package com.braravan.clinic.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.PhotoZoomActivity;
import com.braravan.clinic.app.adapter.PhotoGridAdapter;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.ImageEvent;
import com.braravan.clinic.app.view.dialog.DialogBottom;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImagePicker {

    /**
     * The host grid. Its click listener is set by init, initWithMaxCount and enableEditing, and
     * the last one called wins.
     */
    private GridView gridView;

    // 初始化列数为4列
    private int columns = 4;

    // 图片类型
    private int imageType = -1;

    /**
     * Created by init, appended to by the picking paths, and replaced wholesale by onEvent. The
     * adapter is always handed this list after a change.
     */
    private List<ImageItem> imageItems;

    /**
     * Set by takePhoto before the camera starts, then read and cleared by onActivityResult.
     */
    private String currentPhotoPath;

    private PhotoGridAdapter imageAdapter;

    // 是否在等待大图页返回的图片列表
    private boolean awaitingResult = false;

    // 相册的最大数量限制
    private int maxCount = 5;

    // 查看大图时禁止删除图片
    boolean editMode = false;

    // 打开大图
    private void openPhotoZoom(Context context, List<ImageItem> list, int pos) {
        StorageUtils.createDirs();
        // Set before launch so that onEvent accepts the list the zoom page posts back.
        awaitingResult = true;
        Intent intent = new Intent(context, PhotoZoomActivity.class);
        intent.putExtra("index", pos);
        // The list goes as a Serializable extra, so its implementation must be serializable.
        // ArrayList is.
        intent.putExtra("img_list", (Serializable) list);
        // Stays true once the enableEditing listener has set it. Nothing in this class sets it
        // back.
        intent.putExtra(PhotoZoomActivity.KEY_NO_DELETE_PICTURE, editMode);
        context.startActivity(intent);
    }

    private void showPickDialog(final Context context) {
        StorageUtils.createDirs();

        List<DialogBottom.Item> items = new ArrayList<>(2);
        items.add(new DialogBottom.Item.Builder()
                .setTextRes(R.string.take_picture)
                .build());
        items.add(new DialogBottom.Item.Builder()
                .setTextRes(R.string.select_from_gallery)
                .build());

        DialogBottom dialog = new DialogBottom(context);
        dialog.showWithItems(items, new DialogBottom.OnItemSelectListener() {
            @Override
            public void onItemSelected(DialogBottom.Item item) {
                // The picked item is identified by its text resource, and each action is handed to
                // PermissionUtils as a Runnable.
                switch (item.textRes) {
                    case R.string.take_picture:
                        PermissionUtils.requestCameraPermission((FragmentActivity) context, new Runnable() {
                            @Override
                            public void run() {
                                takePhoto(context);
                            }
                        });
                        break;
                    case R.string.select_from_gallery:
                        PermissionUtils.requestAlbumPermission((FragmentActivity) context, new Runnable() {
                            @Override
                            public void run() {
                                pickFromGallery(context);
                            }
                        });
                        break;
                }
            }
        });
    }

    private void pickFromGallery(Context context) {
        // Remaining slots. For example, maxCount 5 with 2 images already picked lets the album
        // pick 3.
        int max = maxCount - imageItems.size();
        AlbumPicker.getInstance().open(context, max, new AlbumPicker.OnImagesSelectedListener() {
            @Override
            public void onImagesSelected(final List<ImageItem> images) {
                // Compression runs off the main thread. The shared list and the adapter are
                // touched only in onPostExecute.
                AsyncTaskHelper.executeAsync(new AsyncTask<Object, Void, Void>() {
                    @Override
                    protected Void doInBackground(Object... params) {
                        for (ImageItem item : images) {
                            item.setPicType(imageType);
                            // The item keeps the path returned by compressImage, not the original
                            // file.
                            item.imagePath = ImageUtils.compressImage(item.imagePath, false);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        imageItems.addAll(images);
                        imageAdapter.setPhotos(imageItems);
                    }
                }, new Object[0]);
            }
        });
    }

    public ImagePicker(GridView gridView, int imageType) {
        this.gridView = gridView;
        this.imageType = imageType;
    }

    /**
     * Builds a ready picker: the given column count, then {@link #init(Context)}.
     */
    public ImagePicker(GridView gridView, Context context, int columns, int imageType) {
        this(gridView, imageType);
        setColumns(columns);
        init(context);
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker init(final Context context) {
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps at or past maxCount are ignored. With maxCount 5, only cells 0 to 4
                // respond.
                if (position >= maxCount) {
                    return;
                }
                // The cell whose index equals the image count is the add cell that follows the
                // last image.
                if (position == imageItems.size()) {
                    showPickDialog(context);
                } else {
                    openPhotoZoom(context, imageItems, position);
                }
            }
        });
        // Each call builds a new list and adapter, so any images held before are dropped.
        imageItems = new ArrayList<>();
        // The adapter takes maxCount when it is built, so setMaxCount must be called before init
        // to reach it.
        imageAdapter = new PhotoGridAdapter(context, imageItems, maxCount);
        imageAdapter.setColumns(columns);
        if (gridView != null) {
            gridView.setAdapter(imageAdapter);
        }
        return this;
    }

    /**
     * 初始化并设置可选图片的最大数量
     */
    public ImagePicker initWithMaxCount(final Context context, int max) {
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }
        // Set before the adapter is built, so both the adapter and the tap bound use the new
        // limit.
        this.maxCount = max;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= maxCount) {
                    return;
                }
                if (position == imageItems.size()) {
                    showPickDialog(context);
                } else {
                    openPhotoZoom(context, imageItems, position);
                }
            }
        });
        imageItems = new ArrayList<>();
        imageAdapter = new PhotoGridAdapter(context, imageItems, maxCount);
        imageAdapter.setColumns(columns);
        if (gridView != null) {
            gridView.setAdapter(imageAdapter);
        }
        return this;
    }

    public void refresh() {
        imageAdapter.refresh();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one takePhoto passes to startActivityForResult.
        if (requestCode == 1) {
            if (TextUtils.isEmpty(currentPhotoPath)) {
                return;
            }
            // A photo is added only when there is still room and the camera returned RESULT_OK.
            if (imageItems.size() < maxCount && resultCode == Activity.RESULT_OK) {
                AsyncTaskHelper.executeAsync(new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        return ImageUtils.compressImage(params[0], false);
                    }

                    @Override
                    protected void onPostExecute(String imagePath) {
                        super.onPostExecute(imagePath);
                        ImageItem imageItem = new ImageItem();
                        imageItem.setPicType(imageType);
                        imageItem.setImagePath(imagePath);
                        imageItems.add(imageItem);
                        imageAdapter.setPhotos(imageItems);
                    }
                }, new String[]{currentPhotoPath});
            }
        }
        // Cleared on every call, whatever the request code or result, so a later result cannot
        // reuse an old path.
        currentPhotoPath = null;
    }

    /**
     * imagePaths and idList are parallel lists: entry i of each builds one item, so idList needs
     * at least as many entries. The list must already exist, which means init has run.
     */
    public void addImages(List<String> imagePaths, List<String> idList, int type) {
        if (imagePaths.isEmpty()) return;
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageItem it = new ImageItem(idList.get(i), type, true);
            it.setNetworkPath(imagePaths.get(i));
            imageItems.add(it);
        }
        if (imageAdapter != null) {
            imageAdapter.setPhotos(imageItems);
        }
    }

    public ImagePicker setColumns(int column) {
        this.columns = column;
        return this;
    }

    /**
     * Same as {@link #setColumns(int)}.
     */
    public ImagePicker setColumnCount(int column) {
        return setColumns(column);
    }

    /**
     * Same as {@link #init(Context)}.
     */
    public ImagePicker attach(Context context) {
        return init(context);
    }

    /**
     * The address of each picked image, in order: the network path of an uploaded image, the
     * local file path otherwise. Empty before init.
     */
    public List<String> getImgUrlList() {
        List<String> urls = new ArrayList<>();
        if (imageItems == null) {
            return urls;
        }
        for (ImageItem item : imageItems) {
            // A non-empty network path wins over the local image path.
            urls.add(TextUtils.isEmpty(item.getNetworkPath()) ? item.getImagePath() : item.getNetworkPath());
        }
        return urls;
    }

    /**
     * Only the list is emptied. The grid shows the change after the next adapter refresh.
     */
    public void clearImages() {
        imageItems.clear();
    }

    public void takePhoto(Context context) {
        String filename = String.valueOf(System.currentTimeMillis());
        // The current time in milliseconds names the file, so each capture gets a new path under
        // StorageUtils.imageDir.
        currentPhotoPath = StorageUtils.imageDir + filename + ".jpeg";
        File file = new File(currentPhotoPath);
        Intent captureIntent = ImageUtils.createCameraIntent(file);
        ((Activity) context).startActivityForResult(captureIntent, 1);
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    /**
     * Also clears the listener on the shared AlbumPicker instance, so a pick still in flight is no
     * longer delivered here.
     */
    public void release(Context context) {
        clearImages();
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
        AlbumPicker.getInstance().clearListener();
    }

    /**
     * Clearing the flag makes onEvent ignore any list posted after this call.
     */
    public void reset() {
        refresh();
        awaitingResult = false;
    }

    // 资质审核中：不能添加图片，只能查看大图
    public void enableEditing() {
        // Replaces the listener that init set. The add cell only shows a toast, and images open in
        // the zoom page with editMode set.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < maxCount) {
                    if (position == imageItems.size()) {
                        ToastUtils.showToast("资质审核中，不能修改信息");
                    } else {
                        editMode = true;
                        openPhotoZoom(gridView.getContext(), imageItems, position);
                    }
                }
            }
        });
    }

    /**
     * POSTING delivers the event on whichever thread posts it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ImageEvent event) {
        if (awaitingResult) {
            // The event's list becomes the shared list itself, and later additions go into it.
            imageItems = event.imageItemList;
            imageAdapter.setPhotos(imageItems);
        }
        // Cleared even when nothing was applied, so only the first event after opening the zoom
        // page counts.
        awaitingResult = false;
    }
}
