package com.galdeza.goldenline.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;
import com.galdeza.goldenline.ui.widget.selectionview.view.Seat;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatImagePoolImpl;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionView;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatTable;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatType;

/**
 * Shows who sits on an occupied seat. An occupied seat's state is "UNAVAILABLE_" + user id; the
 * image registered in the pool under that state is the user's round avatar (the pool's "MALE" or
 * "FEMALE" image until the avatar has loaded). In the private chat a seat whose user sent an
 * unread message gets the state "REDPOIN_" + user id instead, whose image is the avatar with the
 * pool's "REDPOIN" mark in its top right corner.
 */
public class SeatHelper {
    private static final String UNAVAILABLE = "UNAVAILABLE";
    private static final String NOTE = "REDPOIN";

    /**
     * 选座: the avatar image of the seat's user. The resources are not needed: the pool already
     * holds the images the avatar is built from.
     */
    public static void bindSeatUser(Resources resources, Seat seat, SeatUserBean seatUser, SeatSelectionView view,
                                    SeatImagePoolImpl pool) {
        bindAvatar(seatUser, view, pool, false);
    }

    /**
     * 私聊: the avatar images of the seat's user, with and without the unread mark, and the seat's
     * state as the user's unread flag says.
     */
    public static void bindSeatImage(Resources resources, Seat seat, SeatUserBean seatUser, SeatSelectionView view,
                                     SeatImagePoolImpl pool) {
        bindAvatar(seatUser, view, pool, true);
        seat.setState(stateOf(seatUser));
    }

    /**
     * Sets or clears the user's unread mark and shows it on the user's seat.
     */
    public static void updateSeatNote(boolean hasNote, SeatSelectionView view, SeatTable table, SeatUserBean seatUser) {
        seatUser.setHasNote(hasNote);
        // Rows and seat numbers are 1-based; column index 3 is the aisle, so seats from the 4th on
        // sit one column further right.
        int column = seatUser.getCloneId() - 1;
        if (column >= 3) {
            column += 1;
        }
        Seat seat = table.getSeat(seatUser.getRowId() - 1, column);
        if (seat != null) {
            seat.setState(stateOf(seatUser));
        }
        view.invalidate();
    }

    private static String stateOf(SeatUserBean seatUser) {
        return (seatUser.isHasNote() ? NOTE : UNAVAILABLE) + "_" + seatUser.getUserId();
    }

    private static void bindAvatar(final SeatUserBean seatUser, final SeatSelectionView view,
                                   final SeatImagePoolImpl pool, final boolean withNote) {
        // Gender 1 is male; any other value is shown as female.
        Bitmap placeholder = pool.getImage(SeatType.SINGLE, seatUser.getGender() == 1 ? "MALE" : "FEMALE");
        if (placeholder != null) {
            setAvatar(pool, seatUser, placeholder, withNote);
        }
        if (TextUtils.isEmpty(seatUser.getSmallHeadPortrait())) {
            return;
        }
        int size = placeholder != null ? placeholder.getWidth() : SimpleTarget.SIZE_ORIGINAL;
        Glide.with(view.getContext()).load(seatUser.getSmallHeadPortrait()).asBitmap().into(new SimpleTarget<Bitmap>(size, size) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                setAvatar(pool, seatUser, toCircle(resource), withNote);
                view.invalidate();
            }
        });
    }

    private static void setAvatar(SeatImagePoolImpl pool, SeatUserBean seatUser, Bitmap avatar, boolean withNote) {
        pool.setImage(SeatType.SINGLE, UNAVAILABLE + "_" + seatUser.getUserId(), avatar);
        Bitmap mark = pool.getImage(SeatType.SINGLE, NOTE);
        if (withNote && mark != null) {
            Bitmap noted = avatar.copy(Bitmap.Config.ARGB_8888, true);
            int markSize = noted.getWidth() / 3;
            new Canvas(noted).drawBitmap(mark, null,
                    new Rect(noted.getWidth() - markSize, 0, noted.getWidth(), markSize), null);
            pool.setImage(SeatType.SINGLE, NOTE + "_" + seatUser.getUserId(), noted);
        }
    }

    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }
}
