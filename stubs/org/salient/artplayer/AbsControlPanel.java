package org.salient.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Stand-in for artplayer's control panel base (artplayer is not on Maven Central; its names as the
 * app calls them, obfuscated). The panel inflates getResourceId() and gets the player's events:
 * a() error, b() idle, c()/d() buffering starts/ends, e() playing, f() paused, g() completed,
 * h() prepared, i() shown in the second window, j() back in the first, a(int) buffered percent,
 * a(int,int) player info, a(int,long,long) progress.
 */
public abstract class AbsControlPanel extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener {

    /** The video view this panel controls. */
    protected VideoView w;

    public AbsControlPanel(Context context) {
        super(context);
        a(context);
    }

    public AbsControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    public AbsControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a(context);
    }

    protected abstract int getResourceId();

    protected void a(Context context) {
        View.inflate(context, getResourceId(), this);
    }

    /** Hides the views. */
    protected void a(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(GONE);
            }
        }
    }

    /** Shows the views. */
    protected void b(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(VISIBLE);
            }
        }
    }

    public abstract void a();

    public abstract void b();

    public abstract void c();

    public abstract void d();

    public abstract void e();

    public abstract void f();

    public abstract void g();

    public abstract void h();

    public abstract void i();

    public abstract void j();

    public abstract void a(int percent);

    public abstract void a(int what, int extra);

    public abstract void a(int progress, long position, long duration);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
