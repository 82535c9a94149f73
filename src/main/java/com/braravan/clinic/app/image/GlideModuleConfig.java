/*
 * Configures Glide for the app. It turns off module lookup in the manifest and puts the disk cache
 * on external storage when that storage is mounted, or in the internal cache otherwise. It also
 * moves Glide's view tag to a resource id.
 */
package com.braravan.clinic.app.image;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.braravan.clinic.app.R;

public class GlideModuleConfig extends AppGlideModule {

    /**
     * 300 * 1024 * 1024 = 314,572,800 bytes; the internal cache below gets 50 * 1024 * 1024 =
     * 52,428,800 bytes.
     */
    int externalCacheSize = 300 * 1024 * 1024;//默认磁盘缓存为300M
    int internalCacheSize = 50 * 1024 * 1024;//内部存储为50M
    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;//内存缓存为最大运行内存8分之一,
    String diskCacheName = "image_cache";//默认磁盘cache名称

    @Override
    public boolean isManifestParsingEnabled() {
        //不解析Manifest中的Glide配置
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Only the MEDIA_MOUNTED state counts as usable; any other state, such as removed or
        // read-only, falls back to the smaller internal cache.
        boolean externalStorage = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        //默认缓存是使用外部内存
        DiskCache.Factory factory = externalStorage ? new ExternalCacheDiskCacheFactory(context, "Images", externalCacheSize) :
                //使用内部内存
                new InternalCacheDiskCacheFactory(context, "Images", internalCacheSize);
        // Both factories use the same "Images" folder name; only the base directory and the size
        // limit differ.
        builder.setDiskCache(factory);
        // 设置与标识目标视图关联的标签的ID
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }
}
