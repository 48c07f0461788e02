/*
 * Binds QrCodeActivity's toolbar and QR-card views to the activity's fields when constructed, and
 * nulls those same fields on unbind so the activity keeps no view references.
 */
package com.galdeza.goldenline.ui.zxing.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;
import com.facebook.drawee.view.SimpleDraweeView;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> extends BaseActivityUnbinder<T> {
    public QrCodeActivity_ViewBinding(T target, Finder finder, Object source) {
        // The base class is set up first; each lookup below finds a view id in source and casts it
        // to the given class, with the quoted field name used only in error messages.
        super(target, finder, source);

        // Optional lookups leave a field null when the layout lacks that id, so code using these
        // views must null-check them.
        target.mBack = finder.findOptionalViewAsType(source, R.id.btn_go_back, "field 'mBack'", ImageView.class);
        target.mTitle = finder.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.mSearch = finder.findOptionalViewAsType(source, R.id.movie_icon, "field 'mSearch'", ImageView.class);

        target.sdv_user_qr_logo_1 = finder.findOptionalViewAsType(source, R.id.sdv_user_qr_logo_1, "field 'sdv_user_qr_logo_1'", SimpleDraweeView.class);
        target.userLogo = finder.findOptionalViewAsType(source, R.id.sdv_user_qr_logo, "field 'userLogo'", SimpleDraweeView.class);
        target.userName = finder.findOptionalViewAsType(source, R.id.tv_user_qr_name, "field 'userName'", TextView.class);
        target.userAddress = finder.findOptionalViewAsType(source, R.id.tv_user_qr_address, "field 'userAddress'", TextView.class);
        target.rl = finder.findOptionalViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.img_qr = finder.findOptionalViewAsType(source, R.id.img_qr, "field 'img_qr'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so clearing the fields below does not depend on
        // what the base does with this.target.
        QrCodeActivity target = this.target;
        super.unbind();
        target.mBack = null;
        target.mTitle = null;
        target.mSearch = null;

        target.sdv_user_qr_logo_1 = null;
        target.userLogo = null;
        target.userName = null;
        target.userAddress = null;
        target.rl = null;
        target.img_qr = null;
    }
}
