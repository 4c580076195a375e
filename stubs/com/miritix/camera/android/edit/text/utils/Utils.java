// Stand-in for the camera host's text-edit SDK: its rect helper.
package com.miritix.camera.android.edit.text.utils;

import android.graphics.RectF;

public class Utils {
    public static void countRectF(RectF rect, float centerX, float centerY, float width, float height) {
        rect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }
}
