package com.galdeza.goldenline.auth;

import com.galdeza.goldenline.BaseActivity;

/**
 * The base of the V1 sign-in screens.
 */
public class BaseAuthActivity extends BaseActivity {
}
