// Stand-in for the camera host's text-edit SDK: the shadow a template's text casts.
package com.miritix.camera.android.edit.text.core;

public class ShadowLayer {
    final float radius, dx, dy;
    final int color;

    public ShadowLayer(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
