// Stand-in for the camera host's text-edit SDK: the text styles the host offers.
package com.miritix.camera.android.edit.text.core;

public enum TextStyle {
    NORMAL, BOLD, ITALIC
}
