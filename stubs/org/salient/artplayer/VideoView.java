package org.salient.artplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for artplayer's video view (not on Maven Central; names as the app calls them): a
 * surface under a control panel, played by Android's MediaPlayer through the manager e. c() plays,
 * e() pauses, f() tells whether this view is the one playing, a(int) opens it full screen,
 * a()/b() leave the full-screen/tiny window back to the parent view.
 */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {

    /** Window types. */
    public enum a {
        NORMAL, FULLSCREEN, TINY
    }

    private final SurfaceView surface;
    private SurfaceHolder holder;
    private AbsControlPanel controlPanel;
    private VideoView parent;
    private a windowType = a.NORMAL;
    private Object dataSource;
    private Object data;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setControlPanel(AbsControlPanel panel) {
        if (controlPanel != null) {
            removeView(controlPanel);
        }
        controlPanel = panel;
        if (panel != null) {
            if (panel.getParent() != null) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            panel.w = this;
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            panel.b();
        }
    }

    public AbsControlPanel getControlPanel() {
        return controlPanel;
    }

    public void setUp(String url) {
        a(url, a.NORMAL, null);
    }

    public void a(Object dataSource, a windowType, Object data) {
        this.dataSource = dataSource;
        this.windowType = windowType;
        this.data = data;
    }

    public Object getDataSourceObject() {
        return dataSource;
    }

    public Object getData() {
        return data;
    }

    public a getWindowType() {
        return windowType;
    }

    public void setParentVideoView(VideoView parent) {
        this.parent = parent;
    }

    public VideoView getParentVideoView() {
        return parent;
    }

    /** Plays this view's data source. */
    public void c() {
        e.a().play(this, String.valueOf(dataSource));
    }

    /** Pauses. */
    public void e() {
        e.a().e();
    }

    /** Whether this view is the one the player shows. */
    public boolean f() {
        return e.a().r() == this;
    }

    /** Opens this view over the whole screen in the given orientation, taking over the playback. */
    public void a(int orientation) {
        Activity activity = activity();
        windowType = a.FULLSCREEN;
        activity.setRequestedOrientation(orientation);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        e.a().attach(this);
        if (controlPanel != null) {
            controlPanel.i();
        }
    }

    /** Leaves the full-screen window back to the parent view; a view in the page stays there. */
    public void a() {
        if (windowType == a.NORMAL) {
            return;
        }
        Activity activity = activity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (parent != null) {
            e.a().attach(parent);
            if (parent.controlPanel != null) {
                parent.controlPanel.j();
            }
        }
    }

    /** Leaves the tiny window back to the parent view. */
    public void b() {
        a();
    }

    SurfaceHolder holder() {
        return holder;
    }

    private Activity activity() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        e.a().surfaceReady(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }
}
