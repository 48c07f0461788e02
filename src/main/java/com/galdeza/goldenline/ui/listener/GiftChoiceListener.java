package com.galdeza.goldenline.ui.listener;

import android.widget.ImageView;

/**
 * A gift in the gift grid was tapped. The marker icon's tag holds 1 when the gift is now chosen
 * and 0 when it was unchosen.
 */
public interface GiftChoiceListener {
    void onGiftChoice(ImageView choiceIcon, int position);
}
