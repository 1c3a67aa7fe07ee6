package com.ixnonor.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Helpers shared by the photo editor screens.
 */
public class UtilityHelper {

    /**
     * Removes every value stored in the shared preferences of that name.
     */
    public static void clearAllShareData(Context context, String name) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Draws a dashed border around the view, or takes it away when isRemove is true.
     */
    public static void addDotttedBorder(Context context, ImageView imageView, boolean isRemove) {
        if (isRemove) {
            imageView.setBackgroundDrawable(null);
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke((int) (2 * density), Color.WHITE, 6 * density, 4 * density);
        imageView.setBackgroundDrawable(border);
    }
}
