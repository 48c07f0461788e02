package com.galdeza.goldenline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdeza.goldenline.util.ToastUtils;

/**
 * The V1 screens' base: the title bar each layout includes (R.layout.v1_actionbar: back, title,
 * edit, clear and submit buttons, hidden until a screen shows them), fragment paging in the
 * screen's containers, and the foreground flag of ShockwaveApplication.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected TextView titleView;
    protected Button editButton;
    protected Button actionbarRightButton;
    protected Button submitButton;

    private final ActionbarHelper actionbarHelper = new ActionbarHelper();
    private final Navigator navigator = new Navigator();

    /** Sets up the title bar of the screen's layout. */
    public class ActionbarHelper {
        public void init() {
            View actionbar = findViewById(R.id.custom_actionbar);
            // Called before setContentView (InterLiveListActivity): set up once the layout is there.
            actionbarPending = actionbar == null;
            if (actionbar != null) {
                setActionbarView(actionbar);
            }
        }
    }

    /** How deep the screen's foreground fragments are stacked. */
    public class Navigator {
        public int getDepth() {
            return getSupportFragmentManager().getBackStackEntryCount();
        }
    }

    public void setActionbarView(View actionbar) {
        titleView = (TextView) actionbar.findViewById(R.id.actionbar_title);
        editButton = (Button) actionbar.findViewById(R.id.delete_edit);
        actionbarRightButton = (Button) actionbar.findViewById(R.id.actionbar_right);
        submitButton = (Button) actionbar.findViewById(R.id.actionbar_submit);
        actionbar.findViewById(R.id.actionbar_back).setOnClickListener(this);
        editButton.setOnClickListener(this);
        actionbarRightButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /** Told when a user logs in from a fragment over this screen (the player's pay wall rechecks). */
    public interface HostLoginListener {
        void onHostLogin();
    }

    private HostLoginListener hostLoginListener;

    public void setHostLoginListener(HostLoginListener listener) {
        hostLoginListener = listener;
    }

    public void onHostLogin() {
        if (hostLoginListener != null) {
            hostLoginListener.onHostLogin();
        }
    }

    /** The screen's fragment stack, for views that follow it. */
    public FragmentManager getStackManager() {
        return getSupportFragmentManager();
    }

    private boolean actionbarPending;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (actionbarPending) {
            actionbarHelper.init();
        }
    }

    public ActionbarHelper getActionbarHelper() {
        return actionbarHelper;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public void setActionbarTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setActionbarTitle(title);
    }

    public void setPageTitle(String title) {
        setActionbarTitle(title);
    }

    /** The statistics path of this screen, as the screen that opened it passed it ("" if none). */
    public String getPagePath() {
        String path = getIntent().getStringExtra("page_path");
        return path == null ? "" : path;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_back) {
            onActionbarBack();
        } else if (id == R.id.delete_edit) {
            onEditToggle();
        } else if (id == R.id.actionbar_right) {
            onClearAll();
        } else if (id == R.id.actionbar_submit) {
            submit();
        }
    }

    public void onActionbarBack() {
        finish();
    }

    public void onEditToggle() {
    }

    public void onClearAll() {
    }

    public void submit() {
    }

    public void refresh() {
    }

    public void refreshContent() {
    }

    public void reloadContent() {
    }

    public void onEmptySearch() {
        ToastUtils.show(R.string.v1_search_empty, this);
    }

    public Fragment getFragment(int containerId) {
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Puts the fragment in the container instead of what it holds. */
    public void switchFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /** Puts the fragment in the container; back returns to what it held. */
    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    /** Shows the fragment over what the container holds; back removes it. */
    public void showFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).addToBackStack(null).commit();
    }

    /** A key the screen handles itself first: true when it did. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShockwaveApplication.inForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShockwaveApplication.inForeground = false;
    }
}
