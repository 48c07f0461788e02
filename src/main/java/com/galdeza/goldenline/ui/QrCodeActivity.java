/*
 * Shows the logged-in user's avatar, nickname and address next to a QR code that encodes a page
 * link ending in the user's uid, and offers a share popup from the title bar. onResume reads the
 * user from UserSession each time the screen comes back. It then calls showQrCode, which renders a
 * new 400 by 400 bitmap with createQrBitmap and puts it into img_qr. The single qrBitmap field is
 * recycled before each render and in onDestroy, so at most one generated bitmap is held at a time.
 * Title-bar clicks go through onClick: back finishes the screen, and the search icon opens the
 * share popup.
 */
package com.galdeza.goldenline.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.SharePopupWindow;
import com.galdeza.goldenline.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码
 */
public class QrCodeActivity extends BaseActivity implements View.OnClickListener {


  @Bind(R.id.mBack)
  ImageView mBack;
  @Bind(R.id.mTitle)
  TextView mTitle;
  @Bind(R.id.mSearch)
  ImageView mSearch;
  @Bind(R.id.userLogo)
  SimpleDraweeView userLogo;
  @Bind(R.id.userName)
  TextView userName;
  @Bind(R.id.userAddress)
  TextView userAddress;
  @Bind(R.id.rl)
  RelativeLayout rl;
  @Bind(R.id.img_qr)
  ImageView img_qr;
  /**
   * Owned by this activity; null or recycled means no QR image is currently held.
   */
  Bitmap qrBitmap ;
  SharePopupWindow sharePopup;
  private UserSession userHelper;
  private User user;
  /**
   * Handed to every SharePopupWindow created in showPopFormBottom, so popup clicks come back
   * through this one listener.
   */
  private View.OnClickListener popupClickListener = new QrCodeClickListener(this);



  private void showQrCode(String uid) {
    try {
      // Recycling the old bitmap first keeps repeated resumes from piling up bitmaps; each one is
      // 400 x 400 x 4 bytes = 640,000 bytes in ARGB_8888.
      if(qrBitmap !=null&&!qrBitmap.isRecycled()){
        qrBitmap.recycle();
        qrBitmap = null;
      }
      qrBitmap = createQrBitmap("http://app.portal.example/goldenline/html/outPage.html?uid=" + uid, 400, 400);
      img_qr.setImageBitmap(qrBitmap);
    } catch (Exception e) {
      // Any failure is only printed; img_qr keeps whatever it showed before.
      e.printStackTrace();
    }
  }

  /**
   * Encodes url as a QR code with a UTF-8 character-set hint into a BitMatrix of the requested
   * size. It then copies each module into a row-major pixel array, opaque black where the bit is
   * set and opaque white elsewhere. Returns null for a null or empty url, or when encoding throws
   * WriterException.
   */
  public Bitmap createQrBitmap(String url, int widthPix, int heightPix) {
    /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 **/
    Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
    hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 字符转码格式设置
    Bitmap bitmap = null;
    try {
      if (url != null && !"".equals(url) && url.length() >= 1) {
        BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
          for (int x = 0; x < widthPix; x++) {
            if (bitMatrix.get(x, y)) {
              // Row-major index: with widthPix 400, the module at x=3, y=2 goes to 2*400+3 = 803.
              pixels[y * widthPix + x] = 0xff000000;
            } else {
              pixels[y * widthPix + x] = 0xffffffff;
            }
          }
        }
        bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        // A stride of widthPix matches the row-major layout filled above, so each row of pixels
        // lands on one bitmap row.
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
      }
    } catch (WriterException e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mBack:
        finish();
        break;
      case R.id.mSearch:
        showPopFormBottom(v);
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qr_code);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // mSearch is reused as the share button: its image is swapped for the share icon and its
    // clicks reach onClick.
    mBack.setVisibility(View.VISIBLE);
    mBack.setOnClickListener(this);
    setTitleText("二维码");
    mSearch.setImageResource(R.mipmap.btn_share_n);
    mSearch.setOnClickListener(this);
    return super.onCreateOptionsMenu(menu);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(qrBitmap !=null&&!qrBitmap.isRecycled()){
      qrBitmap.recycle();
      qrBitmap = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The user is read again on every resume, so profile changes made elsewhere appear on return.
    // Empty fields leave the view's previous image or text unchanged.
    userHelper =new UserSession(this);
    user=  userHelper.getUser();
    if(!TextUtils.isEmpty(user.getAvatar())){
      userLogo.setImageURI(Uri.parse(user.getAvatar()));
    }
    if(!TextUtils.isEmpty(user.getNickname())){
      userName.setText(user.getNickname());
    }
    if(!TextUtils.isEmpty(user.getAddress())){
      userAddress.setText(user.getAddress());
    }
    showQrCode(user.getUid());
  }

  public void showPopFormBottom(View view) {
    // Each tap builds a new popup and centres it over the view with id main.
    sharePopup = new SharePopupWindow( this,popupClickListener);
    sharePopup.showAtLocation(findViewById(R.id.main), Gravity.CENTER, 0, 0);
  }
}
