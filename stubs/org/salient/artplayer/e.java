package org.salient.artplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for artplayer's media player manager (not on Maven Central; names as the app calls
 * them): one Android MediaPlayer for the video view on screen. a(url, headers) sets the source's
 * headers, j() releases, e() pauses, a(long) seeks, a(boolean) mutes, g() is muted, i() is playing,
 * b() the state, d() the duration, q() the position, r() the view, n() handles Back, p()/o() stop and
 * restart the progress reports, a(Context) releases when that screen goes.
 */
public class e {

    public enum b {
        IDLE, PREPARING, PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED, ERROR
    }

    private static final e INSTANCE = new e();

    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private VideoView view;
    private b state = b.IDLE;
    private Map<String, String> headers;
    private boolean mute;
    private boolean reporting = true;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && state == b.PLAYING && view != null && view.getControlPanel() != null) {
                long duration = d();
                long position = q();
                view.getControlPanel().a(duration > 0 ? (int) (position * 100 / duration) : 0, position, duration);
            }
            main.postDelayed(this, 1000);
        }
    };

    public static e a() {
        return INSTANCE;
    }

    public void a(String url, Map<String, String> headers) {
        this.headers = headers;
    }

    void play(VideoView target, String url) {
        j();
        view = target;
        player = new MediaPlayer();
        state = b.PREPARING;
        final MediaPlayer mp = player;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                state = b.PREPARED;
                if (panel() != null) {
                    panel().h();
                }
                p.start();
                setVolume();
                state = b.PLAYING;
                if (panel() != null) {
                    panel().e();
                }
                main.removeCallbacks(progress);
                main.post(progress);
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer p, int percent) {
                if (panel() != null) {
                    panel().a(percent);
                }
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer p, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (panel() != null) {
                        panel().c();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    if (panel() != null) {
                        panel().d();
                    }
                }
                if (panel() != null) {
                    panel().a(what, extra);
                }
                return false;
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                state = b.ERROR;
                if (panel() != null) {
                    panel().a();
                }
                return true;
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                state = b.PLAYBACK_COMPLETED;
                main.removeCallbacks(progress);
                if (panel() != null) {
                    panel().g();
                }
            }
        });
        try {
            mp.setDataSource(target.getContext(), Uri.parse(url), headers);
            if (target.holder() != null) {
                mp.setDisplay(target.holder());
            }
            if (panel() != null) {
                panel().c();
            }
            mp.prepareAsync();
        } catch (Exception ex) {
            state = b.ERROR;
            if (panel() != null) {
                panel().a();
            }
        }
    }

    void attach(VideoView target) {
        view = target;
        surfaceReady(target);
    }

    void surfaceReady(VideoView target) {
        if (player != null && target == view && target.holder() != null) {
            player.setDisplay(target.holder());
        }
    }

    private AbsControlPanel panel() {
        return view == null ? null : view.getControlPanel();
    }

    private void setVolume() {
        if (player != null) {
            player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    public void a(boolean mute) {
        this.mute = mute;
        setVolume();
    }

    public boolean g() {
        return mute;
    }

    public boolean i() {
        return state == b.PLAYING;
    }

    public b b() {
        return state;
    }

    public long d() {
        return player != null && (state == b.PLAYING || state == b.PAUSED) ? player.getDuration() : 0;
    }

    public long q() {
        return player != null && (state == b.PLAYING || state == b.PAUSED) ? player.getCurrentPosition() : 0;
    }

    public void a(long position) {
        if (player != null && (state == b.PLAYING || state == b.PAUSED)) {
            player.seekTo((int) position);
        }
    }

    public VideoView r() {
        return view;
    }

    public void e() {
        if (player != null && state == b.PLAYING) {
            player.pause();
            state = b.PAUSED;
            if (panel() != null) {
                panel().f();
            }
        }
    }

    public void p() {
        reporting = false;
        main.removeCallbacks(progress);
    }

    public void o() {
        if (!reporting) {
            reporting = true;
            main.post(progress);
        }
    }

    public boolean n() {
        if (view != null && view.getWindowType() == VideoView.a.FULLSCREEN) {
            view.a();
            return true;
        }
        return false;
    }

    public void j() {
        main.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        state = b.IDLE;
    }

    public void a(Context context) {
        if (view != null && view.getContext() == context) {
            j();
            view = null;
        }
    }
}
