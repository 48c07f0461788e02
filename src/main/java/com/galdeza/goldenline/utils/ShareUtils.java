/*
 * Builds and shows a bottom-sheet share dialog for one title, cover and URL, and sends each button
 * tap to a share channel. The five-argument setDialog inflates a layout with an invite card whose
 * mode lives in the static is_card flag. In that layout the share buttons send either a snapshot
 * of the card or a link (WeChat chat sends a mini-program message through the WeChat SDK
 * directly), and a card button first reveals the card and then saves it. The four-argument
 * overload shows a card-less layout with link shares only. All views and the dialog are static
 * fields that each setDialog call overwrites, so the shared listener and dismissDialog act on
 * whichever dialog was shown last.
 */
package com.galdeza.goldenline.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.view.ButtomDialogView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.a;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtils {
    /**
     * Root view of the most recently inflated share layout; both setDialog overloads replace it,
     * and every findViewById below runs against it.
     */
    private static View inflate;
    /**
     * Dialog from the latest setDialog call; the shared listener, the cancel taps and
     * dismissDialog all dismiss whatever this holds, and it is null until setDialog first runs.
     */
    public static ButtomDialogView buttomDialogView;
    /**
     * Channel buttons; each setDialog call re-binds them to new click handlers that capture that
     * call's arguments.
     */
    private static View ll_share_wx, ll_share_pyq, ll_share_qq, ll_share_sina, ll_share_link;
    /**
     * Card button of the five-argument layout; it is set visible again when the card is revealed.
     */
    public static View ll_share_card;
    private static View ll_share_card1;
    /**
     * ll_bottom holds the normal button area and ll_card the invite card; revealing the card swaps
     * their visibility, and ll_card is both the snapshot source for card shares and the view saved
     * to storage.
     */
    private static View ll_bottom, ll_card;
    /**
     * Tapping this view dismisses the dialog in both layouts.
     */
    private static View ll;
    /**
     * Requested together, with request code 1, whenever WRITE_EXTERNAL_STORAGE is not granted
     * before a gated share or save.
     */
    public static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Label of the card button; set to "保存到本地" once the card is revealed, to show that the next
     * tap saves instead of reveals.
     */
    private static TextView tv_yqk;
    /**
     * Invite-card mode: false when the five-argument setDialog starts, true after a card button is
     * tapped; while true, share buttons send a snapshot of ll_card and card buttons save it. The
     * four-argument overload neither reads nor resets it.
     */
    private static boolean is_card;

    /**
     * title and cover feed both the share payloads and the card, time is shown on the card only,
     * and url is the link that is shared and copied, and is also passed to a.a for iv_erweima. The
     * chat path in link mode also reads the "id" extra from activity's intent and needs the
     * foreground activity to be a VideoDetailsActivity.
     */
    public static void setDialog(final Activity activity, final String title, final String cover, String time, final String url) {
        // Reset here so every new dialog opens in link mode, even if an earlier one was left in
        // card mode.
        is_card = false;
        inflate = UIUtils.inflate(R.layout.popw_share);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                buttomDialogView.dismiss();
            }
        });
        ll = inflate.findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
            }
        });
        ll_bottom = inflate.findViewById(R.id.ll_bottom);
        ll_card = inflate.findViewById(R.id.ll_card);
        // The card starts hidden; a card-button tap reveals it and hides ll_bottom.
        ll_card.setVisibility(View.GONE);

        ll_share_card = inflate.findViewById(R.id.ll_share_card);
        ll_share_card1 = inflate.findViewById(R.id.ll_share_card1);
        ll_share_link = inflate.findViewById(R.id.ll_share_link);
        tv_yqk = (TextView) inflate.findViewById(R.id.tv_yqk);
        ll_share_wx = inflate.findViewById(R.id.ll_share_wx);
        ll_share_pyq = inflate.findViewById(R.id.ll_share_pyq);
        ll_share_qq = inflate.findViewById(R.id.ll_share_qq);
        ll_share_sina = inflate.findViewById(R.id.ll_share_sina);
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write permission the tap only asks for it and returns, so the user must
                // tap again once it is granted; the same gate guards the other share buttons in
                // this dialog.
                if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            1
                    );
                    return;
                }
                MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");

                // Card mode sends the card as it is drawn right now: the drawing cache is enabled
                // and built before it is read, so the bitmap includes the blurred background only
                // if that has already loaded.
                if (is_card) {
                    ll_card.setDrawingCacheEnabled(true);
                    ll_card.buildDrawingCache();
                    Bitmap bitmap = ll_card.getDrawingCache();
                    UMImage image = new UMImage(UIUtils.getForegroundActivity(), bitmap);
                    UMImage thumb = new UMImage(UIUtils.getContext(), bitmap);
                    image.setThumb(thumb);

                    // The text gets a fixed prefix, e.g. title "Hamlet" becomes "【正在上演】Hamlet";
                    // success and failure arrive in the shared listener.
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText("【正在上演】" + title)
                            .withMedia(image)
                            .setCallback(listener).share();

                } else {

                    // In link mode, chat bypasses the share library and sends a mini-program
                    // message through the WeChat SDK, so the shared listener is not attached and
                    // nothing here dismisses the dialog after sending.
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = url;
                    miniProgramObj.userName = "YOUR_WX_MINI_PROGRAM_ID";     // 小程序原始id
                    // The mini-program page gets the live id from the launching intent; e.g. extra
                    // "id" = "42" gives "pages/liveKing/mwLive?liveid=42", and a missing extra
                    // gives "liveid=null" through string concatenation.
                    miniProgramObj.path = "pages/liveKing/mwLive?liveid="
                            + activity.getIntent().getStringExtra("id");            //小程序页面路径

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = "【正在上演】" + title;                    // 小程序消息title
                    msg.description = "您的好友邀您一起看戏！";               // 小程序消息desc

                    // The thumbnail comes from the video_cover view of the foreground
                    // VideoDetailsActivity: DrawableUtils.getImageFroView returns a file path,
                    // which is decoded next. The cast throws ClassCastException if another
                    // activity is in front.
                    String imageFroView = DrawableUtils.getImageFroView(((VideoDetailsActivity) UIUtils.getForegroundActivity()).controlPanel.findViewById(R.id.video_cover));
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFroView);//这里BitmapFactory是decode一个filepath的图片。

                    // Scales to a fixed 256x211 whatever the source aspect ratio, e.g. a 1280x720
                    // cover is squeezed to 256x211; the full-size decode is recycled right away
                    // because only the scaled copy is used from here on.
                    Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 256, 211, true);
                    bitmap.recycle();
                    // Logs the cover file size in bytes; recycling touched only the bitmap, so the
                    // file is still there to measure.
                    LogUtils.i(new File(imageFroView).length() + "-----file-length");

                    // Passing true makes bmpToByteArray recycle bmp after encoding, so bmp must
                    // not be used after this line.
                    msg.thumbData = bmpToByteArray(bmp, true);  // 设置缩略图

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "";
                    // WXSceneSession sends the message to a single chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
                    req.message = msg;
                    api.sendReq(req);

                }

            }
        });
        // Moments button: same permission gate and card snapshot as chat, but link mode goes
        // through the share library as a UMWeb with cover as the thumbnail.
        ll_share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            1
                    );
                    return;
                }
                MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");

                if (is_card) {
                    ll_card.setDrawingCacheEnabled(true);
                    ll_card.buildDrawingCache();
                    Bitmap bitmap = ll_card.getDrawingCache();
                    UMImage image = new UMImage(UIUtils.getForegroundActivity(), bitmap);
                    UMImage thumb = new UMImage(UIUtils.getContext(), bitmap);
                    image.setThumb(thumb);
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText("【正在上演】" + title)
                            .withMedia(image)
                            .setCallback(listener).share();

                } else {
                    UMWeb web = new UMWeb(url);
                    web.setTitle("【正在上演】" + title);//标题
                    web.setDescription("您的好友邀您一起看戏！");//描述
                    UMImage thumb = new UMImage(UIUtils.getContext(), cover);
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText("【正在上演】" + title)
                            .withMedia(web)
                            .setCallback(listener).share();

                }


            }
        });
        // QQ button: same flow as moments, except that link mode uses the bundled iconlogin
        // drawable as the thumbnail instead of cover.
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            1
                    );
                    return;
                }
                MobclickAgent.onEvent(UIUtils.getContext(), "qq_share");

                if (is_card) {
                    ll_card.setDrawingCacheEnabled(true);
                    ll_card.buildDrawingCache();
                    Bitmap bitmap = ll_card.getDrawingCache();
                    UMImage image = new UMImage(UIUtils.getForegroundActivity(), bitmap);
                    UMImage thumb = new UMImage(UIUtils.getContext(), bitmap);
                    image.setThumb(thumb);
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withText("【正在上演】" + title)
                            .withMedia(image)
                            .setCallback(listener).share();

                } else {
                    UMWeb web = new UMWeb(url);
                    web.setTitle("【正在上演】" + title);//标题
                    web.setDescription("您的好友邀您一起看戏！");//描述
                    UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .withText("【正在上演】" + title)
                            .withMedia(web)
                            .setCallback(listener).share();

                }


            }
        });
        // Sina button: card mode sends the snapshot; link mode sends plain text only, e.g. title
        // "Hamlet" and url U give "【正在上演】Hamlet" followed by five spaces and U.
        ll_share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            1
                    );
                    return;
                }

                MobclickAgent.onEvent(UIUtils.getContext(), "wb_share");

                if (is_card) {
                    ll_card.setDrawingCacheEnabled(true);
                    ll_card.buildDrawingCache();
                    Bitmap bitmap = ll_card.getDrawingCache();
                    UMImage image = new UMImage(UIUtils.getForegroundActivity(), bitmap);
                    UMImage thumb = new UMImage(UIUtils.getContext(), bitmap);
                    image.setThumb(thumb);
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .withText("【正在上演】" + title)
                            .withMedia(image)
                            .setCallback(listener).share();

                } else {

                    UMWeb web = new UMWeb(url);
                    web.setTitle("【正在上演】" + title);//标题
                    web.setDescription("您的好友邀您一起看戏！");//描述
                    UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .withText("【正在上演】" + title + "     " + url)
                            .setCallback(listener).share();

                }
            }
        });
        // The copy-link button needs no permission: it puts url on the clipboard, shows a toast
        // and dismisses the dialog itself, because no share callback follows.
        ll_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "link_share");

                ClipboardManager cmb = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                ToastUtils.show("复制成功");
                buttomDialogView.dismiss();
            }
        });

        // The card button takes two steps driven by is_card: the first tap reveals the card and
        // relabels tv_yqk, and the second checks storage permission and saves ll_card through
        // DrawableUtils.getImageFroView. Its "card_share" event fires on both taps.
        ll_share_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(UIUtils.getContext(), "card_share");

                if (is_card) {
                    if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user
                        ActivityCompat.requestPermissions(
                                activity,
                                PERMISSIONS_STORAGE,
                                1
                        );
                        return;
                    }
                    // Called only for its side effect of writing the card image; the returned path
                    // is not used.
                    DrawableUtils.getImageFroView(ll_card);
                    ToastUtils.show("图片已经给您保存到本地");
                    buttomDialogView.dismiss();
                } else {
                    // A second, differently named event marks only the reveal step.
                    MobclickAgent.onEvent(UIUtils.getContext(), "邀请卡按钮","");

                    ll_bottom.setVisibility(View.GONE);
                    ll_card.setVisibility(View.VISIBLE);
                    ll_share_card.setVisibility(View.VISIBLE);
                    is_card = true;
                    tv_yqk.setText("保存到本地");
                }


            }
        });
        // Second card button with the same two-step handler as ll_share_card, so tapping either
        // one advances the same is_card state.
        ll_share_card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(UIUtils.getContext(), "card_share");

                if (is_card) {
                    if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user
                        ActivityCompat.requestPermissions(
                                activity,
                                PERMISSIONS_STORAGE,
                                1
                        );
                        return;
                    }
                    DrawableUtils.getImageFroView(ll_card);
                    ToastUtils.show("图片已经给您保存到本地");
                    buttomDialogView.dismiss();
                } else {
                    MobclickAgent.onEvent(UIUtils.getContext(), "邀请卡按钮","");

                    ll_bottom.setVisibility(View.GONE);
                    ll_card.setVisibility(View.VISIBLE);
                    ll_share_card.setVisibility(View.VISIBLE);
                    is_card = true;
                    tv_yqk.setText("保存到本地");
                }


            }
        });

        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
        ImageView iv_header = (ImageView) inflate.findViewById(R.id.iv_header);
        ImageView iv_cover = (ImageView) inflate.findViewById(R.id.iv_cover);

        // Card header: a logged-in user shows the username, or the mobile number when the name is
        // null or empty, and the header image, or iconlogin when it is missing; a guest gets a
        // fixed label and iconlogin.
        if (UserUtils.isLogined()) {
            if (UserUtils.getUsername() == null || TextUtils.isEmpty(UserUtils.getUsername())) {
                String mobile = UserUtils.getMobile();
                tv_name.setText(mobile);
            } else {
                tv_name.setText(UserUtils.getUsername());
            }
            if (UserUtils.getHeader() == null || TextUtils.isEmpty(UserUtils.getHeader())) {
                Glide.with(UIUtils.getContext()).load(R.drawable.iconlogin).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_header);
            } else {
                Glide.with(UIUtils.getContext()).load(UserUtils.getHeader()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_header);
            }
        } else {
            tv_name.setText("正在上演");
            Glide.with(UIUtils.getContext()).load(R.drawable.iconlogin).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_header);
        }
        tv_title.setText(title);
        tv_time.setText(time);
        // The cover fills the card image with every variant disk-cached; the same cover is loaded
        // again below as a raw bitmap for the background.
        Glide.with(UIUtils.getContext()).load(cover).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_cover);

        // 用模糊后的封面作为邀请卡背景
        Glide.with(UIUtils.getContext())
                .load(cover)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Runs asynchronously, usually after the dialog is already showing, with
                        // blur factor 2 from FastBlurUtil; it sets the background of the static
                        // ll_card as that field stands when the load completes.
                        Bitmap blur = FastBlurUtil.toBlur(resource, 2);
                        ll_card.setBackground(new BitmapDrawable(blur));
                    }
                });


        // Assigned here and declared further down as a static field.
        iv_erweima = (ImageView) inflate.findViewById(R.id.iv_erweima);
        // url goes to a.a with 50, 50 and null; the bitmap it returns is what iv_erweima shows on
        // the card, so it appears in every card snapshot and saved image.
        Bitmap qrCode = a.a(url, 50, 50, null);
        iv_erweima.setImageBitmap(qrCode);

        // The dialog is built last, after every handler is attached, and replaces
        // buttomDialogView; the back key or a touch outside can cancel it.
        buttomDialogView = new ButtomDialogView(activity, inflate, false, false);
        buttomDialogView.setCancelable(true);
        buttomDialogView.setCanceledOnTouchOutside(true);
        buttomDialogView.show();
    }

    /**
     * Encodes bmp as PNG into a new byte array; PNG is lossless, so the quality of 100 is ignored.
     * With needRecycle true, the bitmap is recycled after encoding and callers must not touch it
     * afterwards. Closing a ByteArrayOutputStream has no effect, and any exception from it is only
     * printed.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * One callback shared by every ShareAction in both dialogs: success dismisses the current
     * buttomDialogView and shows "分享成功", an error is only logged, start is logged, and cancel does
     * nothing.
     */
    static UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.i("onStart");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            buttomDialogView.dismiss();
            ToastUtils.show("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // String.valueOf turns a null message into "null", so trim is never called on null.
            String message = String.valueOf(t.getMessage()).trim();
            LogUtils.i(message);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    private static ImageView iv_erweima;


    /**
     * Card-less variant: the argument order differs from the card overload, with url second here
     * and last there. It shows no card or time, uses title as given without the prefix, and never
     * touches is_card.
     */
    public static void setDialog(final Activity activity, final String url, final String title, final String cover) {
        inflate = UIUtils.inflate(R.layout.popw_share_no_card);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                buttomDialogView.dismiss();
            }
        });
        ll_share_link = inflate.findViewById(R.id.ll_share_link);
        ll_share_wx = inflate.findViewById(R.id.ll_share_wx);
        ll_share_pyq = inflate.findViewById(R.id.ll_share_pyq);
        ll_share_qq = inflate.findViewById(R.id.ll_share_qq);
        ll_share_sina = inflate.findViewById(R.id.ll_share_sina);
        ll = inflate.findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
            }
        });

        // WeChat chat and moments skip the permission gate here. Both branches log "wx_share" and
        // differ only in the thumbnail: a null or empty cover uses iconlogin, otherwise cover is
        // used.
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(cover)) {
                    MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");

                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setDescription("您的好友邀您一起看戏！");//描述
                    UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(title)
                            .withMedia(web)
                            .setCallback(listener).share();

                } else {
                    MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setDescription("您的好友邀您一起看戏！");//描述
                    UMImage thumb = new UMImage(UIUtils.getContext(), cover);
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(title)
                            .withMedia(web)
                            .setCallback(listener).share();
                }
            }
        });
        ll_share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(cover)) {
                    MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");

                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setDescription("您的好友邀您一起看戏！");//描述
                    UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(title)
                            .withMedia(web)
                            .setCallback(listener).share();

                } else {
                    MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setDescription("您的好友邀您一起看戏！");//描述
                    UMImage thumb = new UMImage(UIUtils.getContext(), cover);
                    web.setThumb(thumb);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText(title)
                            .withMedia(web)
                            .setCallback(listener).share();
                }

            }
        });
        // QQ and Sina keep the storage gate and always use iconlogin as the thumbnail, whatever
        // cover holds.
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            1
                    );
                    return;
                }
                MobclickAgent.onEvent(UIUtils.getContext(), "qq_share");

                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription("您的好友邀您一起看戏！");//描述
                UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
                web.setThumb(thumb);  //缩略图
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withText(title)
                        .withMedia(web)
                        .setCallback(listener).share();

            }
        });
        ll_share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            activity,
                            PERMISSIONS_STORAGE,
                            1
                    );
                    return;
                }

                MobclickAgent.onEvent(UIUtils.getContext(), "wb_share");

                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription("您的好友邀您一起看戏！");//描述
                UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
                web.setThumb(thumb);  //缩略图
                // Sina sends text only: title, four spaces, then url.
                new ShareAction(activity)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withText(title + "    " + url)
                        .setCallback(listener).share();

            }
        });
        // Same clipboard copy as in the card variant.
        ll_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "link_share");

                ClipboardManager cmb = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                ToastUtils.show("复制成功");
                buttomDialogView.dismiss();
            }
        });
        // Created only after all handlers are bound; it replaces buttomDialogView, so the shared
        // listener dismisses this dialog.
        buttomDialogView = new ButtomDialogView(activity, inflate, false, false);
        buttomDialogView.setCancelable(true);
        buttomDialogView.setCanceledOnTouchOutside(true);
        buttomDialogView.show();
    }

    /**
     * Lets callers close whichever dialog was shown last; does nothing before the first setDialog
     * call, and swallows any exception thrown by dismiss.
     */
    public static void dismissDialog() {
        try {
            if (buttomDialogView != null) {
                buttomDialogView.dismiss();
            }
        } catch (Exception e) {
            // 忽略关闭对话框时的异常
        }
    }
}
