package com.umeng.socialize.media;

import android.app.Activity;

/** Stand-in for UMeng share's Weibo callback screen (see com.umeng.socialize.UMShareAPI): no Weibo client answers here. */
public class WBShareCallBackActivity extends Activity {
}
