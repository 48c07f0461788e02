package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;

/**
 * Choice between picking a photo from the gallery (R.id.ll_pick_photo) and taking one with the
 * camera (R.id.ll_take_photo); both are handed to the given click listener. "取消" or a tap on the
 * dimmed area closes it.
 */
public class PhotoPickPopup extends PopupWindow {

    public PhotoPickPopup(Context context, View.OnClickListener itemClickListener, String title) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_photo_pick, null);
        ((TextView) view.findViewById(R.id.photo_pick_title)).setText(title);
        view.findViewById(R.id.ll_pick_photo).setOnClickListener(itemClickListener);
        view.findViewById(R.id.ll_take_photo).setOnClickListener(itemClickListener);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.photo_pick_cancel).setOnClickListener(close);
        view.findViewById(R.id.photo_pick_root).setOnClickListener(close);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
