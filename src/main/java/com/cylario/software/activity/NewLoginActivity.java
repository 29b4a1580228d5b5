package com.cylario.software.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so that the home area's screens compile and can start it; the account area writes this screen
 * and its version replaces this file.
 */
public class NewLoginActivity extends AppCompatActivity {
}
