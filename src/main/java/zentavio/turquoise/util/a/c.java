package zentavio.turquoise.util.a;

import android.content.Context;

/**
 * Screen measures (the name is the one the callers import).
 */
public class c {

    /**
     * dp to pixels, rounded.
     */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
