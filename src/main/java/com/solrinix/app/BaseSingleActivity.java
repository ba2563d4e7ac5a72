package com.solrinix.app;

import androidx.fragment.app.FragmentActivity;

/** Base of every screen: screens with their own full layout extend it directly, tabbed ones through BaseActivity. */
public class BaseSingleActivity extends FragmentActivity {
}
