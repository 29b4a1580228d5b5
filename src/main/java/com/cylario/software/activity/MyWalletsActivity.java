package com.cylario.software.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder so the live screens compile on their own branch: the account area owns this screen
 * (account.md); its version replaces this file when the branches are merged.
 */
public class MyWalletsActivity extends AppCompatActivity {
}
