/*
 * Lets a user share an invite text to one of four social platforms. For a logged-in user it
 * requests an invite code keyed by the user's uid through a result callback and fills the text
 * view from the invite string resource; other users get an empty text. Each share button sends the
 * view's current text together with a fixed title, the launcher icon and a download link.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.model.InviteCode;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.ShareUtils;
import com.galdeza.goldenline.widget.TextCopy;

public class InviteFriendsActivity extends BaseActivity {
    TextCopy shareContent;
    /**
     * Empty by default, so users who are not logged in see and share an empty text.
     */
    String inviteText = "";
    /**
     * Created when the field is initialised, with this activity passed in, before onCreate runs.
     */
    private ResultCallback<InviteCode> callback = new InviteResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setActionbarTitle("邀请好友");

        shareContent = (TextCopy) findViewById(R.id.share_content);
        if(AuthManager.getInstance(this).isLoggedIn()){
            // The numeric uid is turned into a string for the request; the result goes to the
            // callback.
            Analytics.fetchInviteCode(this, String.valueOf(AuthManager.getInstance(this).
                    getUser().getUid()), callback);
            inviteText = getResources().getString(R.string.string_invite);
        }
        shareContent.setText(inviteText);

        findViewById(R.id.share_sina).setOnClickListener(this);
        findViewById(R.id.share_weiXin).setOnClickListener(this);
        findViewById(R.id.share_circle).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        Analytics.trackPage(this,"1107","hdtv/my/friend");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.share_sina:
                ShareUtils.share(this, SinaWeibo.NAME,3,
                        getString(R.string.share_content_title), shareContent.getText().toString(),
                        DisplayUtil.getDrawableUri(this, R.drawable.ic_launcher),
                        getString(R.string.share_program_download_targetUrl));
                break;
            case R.id.share_weiXin:
                ShareUtils.share(this, Wechat.NAME,3,
                        getString(R.string.share_content_title), shareContent.getText().toString(),
                        DisplayUtil.getDrawableUri(this, R.drawable.ic_launcher),
                        getString(R.string.share_program_download_targetUrl));
                break;
            case R.id.share_circle:
                ShareUtils.share(this, WechatMoments.NAME,3,
                        getString(R.string.share_content_title), shareContent.getText().toString(),
                        DisplayUtil.getDrawableUri(this, R.drawable.ic_launcher),
                        getString(R.string.share_program_download_targetUrl));

                break;
            case R.id.share_qq:
                ShareUtils.share(this, QZone.NAME,3,
                        getString(R.string.share_content_title), shareContent.getText().toString(),
                        DisplayUtil.getDrawableUri(this, R.drawable.ic_launcher),
                        getString(R.string.share_program_download_targetUrl));
                break;
        }
    }
}
