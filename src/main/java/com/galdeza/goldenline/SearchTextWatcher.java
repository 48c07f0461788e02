/*
 * On each edit of the search box, asks the search screen to show suggestions for the trimmed text.
 * It skips this when the results fragment already shows that exact key.
 */
package com.galdeza.goldenline;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;

import com.galdeza.goldenline.fragment.SearchFragment;

/**
 * Typing shows the titles that begin with the text; the text of the results shown changes nothing.
 */
class SearchTextWatcher implements TextWatcher {
    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        Fragment current = activity.getFragment(R.id.container);
        // Empty or space-only text does nothing. For example, once a search for "cat" is showing,
        // the fragment's key equals "cat", so the suggestions do not replace the results.
        if (text.length() > 0 && !(current instanceof SearchFragment && text.equals(((SearchFragment) current).getKey()))) {
            activity.showSuggestion(text);
        }
    }
}
