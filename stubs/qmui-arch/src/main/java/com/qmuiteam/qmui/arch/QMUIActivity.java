/*
 * Stand-in for the QMUI arch library (com.qmuiteam:arch), which no registry serves: an
 * AppCompatActivity that holds a QMUI skin manager and routes Back through doOnBackPressed().
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {

    private QMUISkinManager mSkinManager;
    private boolean mStarted;

    /** The activity is registered with the manager while it is started. */
    public void setSkinManager(QMUISkinManager skinManager) {
        if (mStarted && mSkinManager != null) {
            mSkinManager.unRegister(this);
        }
        mSkinManager = skinManager;
        if (mStarted && mSkinManager != null) {
            mSkinManager.register(this);
        }
    }

    public QMUISkinManager getSkinManager() {
        return mSkinManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStarted = true;
        if (mSkinManager != null) {
            mSkinManager.register(this);
        }
    }

    @Override
    protected void onStop() {
        if (mSkinManager != null) {
            mSkinManager.unRegister(this);
        }
        mStarted = false;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /** What Back does; subclasses override it and call super to leave. */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
