package com.cylario.software.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the circle area builds on its own branch: the sign-in screen itself is the
 * account area's (branch account); at the merge its NewLoginActivity replaces this file.
 */
public class NewLoginActivity extends AppCompatActivity {
}
