/*
 * Callback contract through which a touch handler reports a press-down on a given view.
 */
package com.ixnonor.ImageProcessing;

import android.view.View;

public interface TouchDownListener {
    void onTouchDown(View view);
}
