/*
 * Renders the template onto a dark grey 720x480 bitmap using Robolectric's application resources,
 * saves it as a PNG, then prints the app name, the logo label, the logo's size and the template's
 * valid rect. The same rect serves as the template's bound and as its draw clip.
 */
package com.miritix.camera.android.text.templet.daylater;

import android.content.res.Resources;
import android.graphics.*;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

// The start: does the host's part, drawing the -Dtext template on a photo.
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        RectF bound = new RectF(0, 0, 720, 480);
        PluginTextTemplet templet = new PluginTextTemplet(res, "daylater", bound);
        // System.getProperty gives null when -Dtext is unset.
        templet.setText(System.getProperty("text"));
        Bitmap photo = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.DKGRAY);
        templet.draw(new Canvas(photo), bound);
        // FileOutputStream throws if the target folder does not exist under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/templet.png")) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable logo = res.getDrawable(R.drawable.logo, null);
        System.out.println(res.getString(R.string.app_name) + ", " + res.getString(R.string.text_templet_logo)
                + ", logo " + logo.getIntrinsicWidth() + "x" + logo.getIntrinsicHeight()
                + ", valid rect " + templet.getValidRect());
    }
}
