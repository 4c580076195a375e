// Stand-in for the camera host's text-edit SDK: a text template as the host sees it.
package com.miritix.camera.android.edit.text.core;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface ITextTemplet {
    String getText();
    RectF getValidRect();
    float getScale();
    float getRotate();
    void draw(Canvas canvas, RectF boundRect);
    boolean isSupportShadow();
    boolean isSupportTextFont();
    boolean isSupportTextStyle();
}
