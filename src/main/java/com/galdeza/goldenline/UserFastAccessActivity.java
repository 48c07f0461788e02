/*
 * Hosts FastAccessFragment in the container; replace swaps out any fragment restored there on
 * recreation.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.FastAccessFragment;

public class UserFastAccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new FastAccessFragment()).commit();
    }
}
