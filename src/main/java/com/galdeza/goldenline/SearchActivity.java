/*
 * Search screen with a text box, a search button and an optional voice button above a fragment
 * container. The container starts with a SearchFragment, and showSuggestion can swap it for a
 * SuggestionFragment. search(String) writes the key into the box and forwards it to whichever of
 * those two fragments is currently shown. Voice input goes out as a speech-recognition request
 * with code 1. onActivityResult only copies the top result into the box.
 */
package com.galdeza.goldenline;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import com.galdeza.goldenline.adapter.AutoCompleteAdapter;
import com.galdeza.goldenline.fragment.SearchFragment;
import com.galdeza.goldenline.fragment.SuggestionFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity{

    private AutoCompleteTextView searchInput;

    private ImageView voiceButton;

    private TextWatcher textWatcher = new SearchTextWatcher(this);
    Button searchButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        // Runs after initViews, so the input box and buttons are already wired when the first
        // fragment attaches.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SearchFragment.newInstance()).commit();
    }

    private void initViews() {


        searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
        // The adapter supplies drop-down completions and the watcher reacts to every edit,
        // including ones made by setText in search and onActivityResult.
        searchInput.setAdapter(new AutoCompleteAdapter<String>(this,
                R.layout.autocomplete_textview_dropdown_item));
        searchInput.addTextChangedListener(textWatcher);

        searchButton = (Button) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);

        voiceButton = (ImageView) findViewById(R.id.voice_search);

        // The voice button is hidden and gets no listener when no installed activity can handle a
        // speech-recognition intent, so startVoiceSearch is reachable only where a recognizer
        // exists.
        if(isVoiceSearchAvailable()) {
            // voice search available
            voiceButton.setVisibility(View.VISIBLE);
            voiceButton.setOnClickListener(this);
        } else {
            voiceButton.setVisibility(View.GONE);
        }

    }

    /**
     * The base class gets the click first; afterwards only the voice and search button ids are
     * handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.voice_search:
                startVoiceSearch();
                break;
            case R.id.search_btn:
                search(searchInput.getText().toString());
                break;
        }
    }

    /**
     * Asks for free-form recognition with an on-screen prompt; request code 1 must match the check
     * in onActivityResult.
     */
    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"请开始说话");
        startActivityForResult(intent, 1);
    }


    /**
     * Returns true when at least one activity resolves the ACTION_RECOGNIZE_SPEECH intent.
     */
    private boolean isVoiceSearchAvailable() {
        PackageManager pm =  getPackageManager();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        if(activities==null || activities.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled recognitions and results for other request codes are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // 识别成功
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first, best-ranked hypothesis is used; the cursor is placed after its last
            // character.
            if(results.size()>0) {
                Message msg = new Message();
                msg.obj = results.get(0);
                searchInput.setText(results.get(0));
                searchInput.setSelection(results.get(0).length());
            }
        }
    }

    public void showSuggestion(String searchInput) {
        switchFragment(R.id.container, SuggestionFragment.newInstance(searchInput));
    }

    /**
     * Writing the key into the box first keeps the box in step when the key comes from somewhere
     * else, such as a history entry.
     */
    public void search(String searchKey) {
        searchInput.setText(searchKey);
        searchInput.setSelection(searchKey.length());
        Fragment suggestionLayout = getFragment(R.id.container);
        if (this.searchInput != null) {
            // A blank or whitespace-only key such as "  " trims to length 0 and goes to
            // onEmptySearch instead of a fragment.
            if (searchKey != null && searchKey.trim().length() > 0) {
                // SearchFragment runs a full search, while SuggestionFragment only updates its
                // suggestions; any other fragment in the container gets nothing.
                if (suggestionLayout instanceof SearchFragment) {
                    ((SearchFragment) suggestionLayout).search(searchKey);
                } else if (suggestionLayout instanceof SuggestionFragment) {
                    ((SuggestionFragment) suggestionLayout).updateSearch(searchKey);
                }
            } else {
                onEmptySearch();
            }
        }
    }

    public void setSearchHint(String hint) {
        this.searchInput.setHint(hint);
    }

    /**
     * Only a SearchFragment is refreshed; a SuggestionFragment or an empty container is left as
     * is.
     */
    @Override
    public void refreshContent() {
        super.refreshContent();
        Fragment fragment = getFragment(R.id.container);
        if(fragment != null){
            if(fragment instanceof SearchFragment){
                ((SearchFragment) fragment).refresh();
            }
        }
    }
}
