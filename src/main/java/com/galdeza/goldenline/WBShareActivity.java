package com.galdeza.goldenline;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * weibo share
 */
public class WBShareActivity extends WBShareCallBackActivity {

}
