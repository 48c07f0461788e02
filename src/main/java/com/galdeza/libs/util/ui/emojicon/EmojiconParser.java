package com.galdeza.libs.util.ui.emojicon;

/**
 * Prepares chat text that may hold emoji for sending. Emoji travel as their Unicode characters,
 * which EmojiconTextView (a TextView) draws with the system emoji font, so the text is sent as
 * typed.
 */
public class EmojiconParser {

    public static String emojiText(String text) {
        return text;
    }
}
