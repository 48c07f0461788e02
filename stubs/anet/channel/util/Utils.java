// Stand-in for anet.channel.util.Utils, which exists only inside the Umeng push AARs and is not
// served on Maven Central on its own. The app only reads its context field.
package anet.channel.util;

import android.content.Context;

public class Utils {
    /**
     * The application context. Nothing here sets it; it stays null until the app assigns it.
     */
    public static Context context;
}
