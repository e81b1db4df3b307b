/*
 * Builds layout params whose class matches the view's current parent, so that code resizing a view
 * hands the parent params of the type that parent's layout expects.
 */
package com.media.kannadanews.kannadanews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Utill {

    /** Layout params of the type that the view's parent takes, with the given size. */
    public static ViewGroup.LayoutParams getLayoutParamsBasedOnParent(View view, int width, int height) {
        // The checks run in this order. A parent of any other type, or no parent at all, gets
        // plain ViewGroup params that carry only width and height.
        if (view.getParent() instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(width, height);
        } else if (view.getParent() instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(width, height);
        } else if (view.getParent() instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(width, height);
        }
        return new ViewGroup.LayoutParams(width, height);
    }
}
