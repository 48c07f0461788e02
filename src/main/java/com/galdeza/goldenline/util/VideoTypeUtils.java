package com.galdeza.goldenline.util;

import com.galdeza.goldenline.R;

/**
 * Icon of a video's category. The ids follow the home page category tabs: 1 舞台剧, 2 演唱会,
 * 3 相声, 4 儿童剧; any other category shows the 更多 icon.
 */
public class VideoTypeUtils {

    public static int getVideoTypeResource(int videoType) {
        switch (videoType) {
            case 1:
                return R.mipmap.wutaiju;
            case 2:
                return R.mipmap.yanchanghui;
            case 3:
                return R.mipmap.xiangsheng;
            case 4:
                return R.mipmap.ertongju;
            default:
                return R.mipmap.gengduo;
        }
    }
}
