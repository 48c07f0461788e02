/*
 * Wraps the BitmapCache that BitmapCache.getInstance returns for a Context, alongside a counter
 * set to zero at construction.
 */
package zentavio.turquoise.util.common;

import android.content.Context;
import zentavio.turquoise.model.cache.BitmapCache;

/**
 * 内存Bitmap缓存工具
 *
 */
public class CachedBitmapUtils {

    private BitmapCache cache;
    private int count;

    public CachedBitmapUtils(Context context){
        count = 0;
        this.cache = BitmapCache.getInstance(context);
    }



}
