/*
 * Glide disk-cache factory rooted in the app's external cache directory. The directory is looked
 * up inside the getter, each time the getter is called, not when the factory is constructed.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/**
 * A disk cache factory that creates the disk cache in the application's external cache directory.
 */
@Deprecated
public final class ExternalCacheDiskCacheFactory extends DiskLruCacheFactory {
  public ExternalCacheDiskCacheFactory(Context context) {
    // 262144000 bytes is 250 × 1024 × 1024, which is 250 MB, under the default subdirectory name.
    this(context, "image_manager_disk_cache", 262144000);
  }

  public ExternalCacheDiskCacheFactory(Context context, int diskCacheSize) {
    this(context, "image_manager_disk_cache", diskCacheSize);
  }

  public ExternalCacheDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
    super(new DiskLruCacheFactory.CacheDirectoryGetter() {
      @Override
      public File getCacheDirectory() {
        File    externalCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable; in that case the
        // getter returns null.
        if(externalCacheDir == null) {
          return null;
        } else if (diskCacheName != null) {
          return new File(externalCacheDir, diskCacheName);
        } else {
          return externalCacheDir;
        }
      }
    }, diskCacheSize);
  }
}
