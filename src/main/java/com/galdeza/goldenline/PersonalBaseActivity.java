package com.galdeza.goldenline;

/**
 * The base of the V1 profile screens.
 */
public class PersonalBaseActivity extends BaseActivity {
}
