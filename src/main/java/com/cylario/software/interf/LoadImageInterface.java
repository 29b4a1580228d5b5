/*
 * Serializable callback that receives an image Uri through getBitmap and returns nothing.
 */
package com.cylario.software.interf;

import android.net.Uri;
import android.view.View;

import java.io.Serializable;

public interface LoadImageInterface<T extends View> extends Serializable {
    void getBitmap(Uri uri) ;
}
