/*
 * Hosts FastAccessPasswordFragment and passes it the "uid" extra; uid stays null when that extra
 * is absent.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.FastAccessPasswordFragment;

public class UserFastAccessPasswordActivity extends BaseActivity {
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact);
        if (getIntent().hasExtra("uid")) {
            uid = getIntent().getStringExtra("uid");
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, FastAccessPasswordFragment.newInstance(uid)).commit();
    }
}
