/*
 * Tests PluginTextTemplet through Templet, a subclass that exposes its paint. JUnit builds a new
 * test object for each method, so each test starts from a default template. assertLaidOut rebuilds
 * the expected valid rect from a StaticLayout of the current text and paint. draw renders into a
 * fresh bitmap, and ink finds where pure white landed. The tests compare these after edits,
 * scaling, styling, moves, clips and flips.
 */
package com.miritix.camera.android.text.templet.daylater;

import static org.junit.Assert.*;

import android.graphics.*;
import android.text.*;

import com.miritix.camera.android.edit.text.core.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginTextTempletTest {
    private final RectF bound = new RectF(0, 0, 720, 480);
    private final Templet t = new Templet(null);

    @Test
    public void create() {
        assertEquals("21\nPANDA", t.getText());
        assertEquals(Layout.Alignment.ALIGN_CENTER, t.getAlign());
        assertEquals(36, t.getFontSize(), 0);
        assertNotNull(t.paint().getTypeface());
        // (360, 240) is the centre of the 720x480 bound.
        assertLaidOut(360, 240);
        assertFalse(ink(draw(bound)).isEmpty());
    }

    @Test
    public void restore() {
        t.setText("28\nDAYS LATER");
        t.setScale(1.5f);
        t.move(30, -20);
        t.rotate(45);
        // Passing t in as the old template must carry over its text, its rotation and its scaled,
        // moved rect.
        Templet r = new Templet(t);
        assertEquals(t.getText(), r.getText());
        assertEquals(45, r.getRotate(), 0);
        assertEquals(t.getValidRect(), r.getValidRect());
    }

    @Test
    public void editText() {
        t.setText("21\nPANDA PANDA");
        assertLaidOut(360, 240);
        t.setText("");
        // An empty text reads back as the default, not as empty.
        assertEquals("21\nPANDA", t.getText());
    }

    @Test
    public void scale() {
        assertEquals(2, t.setScale(2), 0);
        assertLaidOut(360, 240);
        t.setScale(1.25f);
        // The sizes run 36, then 72, then 90, so a factor of 2 is clamped to 100/90 and the font
        // ends at the 100 maximum.
        assertEquals(100 / 90f, t.setScale(2), 0.001f);
        assertEquals(100, t.getFontSize(), 0.01f);
        t.setScale(0.01f);
        // A tiny factor clamps the other way: 7/100 leaves the font at the 7 minimum.
        assertEquals(7, t.getFontSize(), 0);
    }

    @Test
    public void restyle() {
        t.setStyle(TextStyle.BOLD);
        assertTrue(t.paint().isFakeBoldText());
        t.setShadow(true);
        assertEquals(Color.BLACK, t.paint().getShadowLayerColor());
        t.setShadow(false);
        assertEquals(0, t.paint().getShadowLayerRadius(), 0);
        Bitmap centred = draw(bound);
        t.setAlign(Layout.Alignment.ALIGN_NORMAL);
        // Alignment changes the pixels, while the valid rect, checked next, stays the same.
        assertFalse(draw(bound).sameAs(centred));
        assertLaidOut(360, 240);
    }

    @Test
    public void moveAndRotate() {
        t.move(15, -25);
        t.rotate(30);
        t.rotate(15);
        // The centre moves from (360, 240) by (15, -25), and the rotations add up without changing
        // this axis-aligned rect.
        assertLaidOut(375, 215);
        assertEquals(45, t.getRotate(), 0);
    }

    @Test
    public void drawClipsUnlessFocusedAndFlips() {
        float x = t.getValidRect().centerX();
        Rect ink = ink(draw(bound));
        assertTrue(t.getValidRect().contains(new RectF(ink)));
        RectF left = new RectF(0, 0, x, 480);
        // Unfocused, the clip holds, so no ink passes the centre line x.
        assertTrue(ink(draw(left)).right <= x);
        t.setOperationFocused(true);
        assertTrue(ink(draw(left)).right > x);
        t.setFlipHorizontal(true);
        Rect flipped = ink(draw(bound));
        // The flip mirrors about x, so an edge at e moves to 2x - e: a right edge at 400 with x at
        // 360 becomes a left edge at 320.
        assertEquals(2 * x - ink.right, flipped.left, 1);
        assertEquals(2 * x - ink.left, flipped.right, 1);
    }

    @Test
    public void entry() {
        assertEquals("28 Days Later", t.getPluginResources().getString(R.string.text_templet_logo));
        assertNotNull(t.getPluginResources().getDrawable(R.drawable.logo, null));
        assertEquals(R.string.app_name, RuntimeEnvironment.getApplication().getApplicationInfo().labelRes);
        assertTrue(t.isSupportShadow() && t.isSupportTextFont() && t.isSupportTextStyle());
    }

    // Made as the host makes it (density 1), with its paint.
    private class Templet extends PluginTextTemplet {
        Templet(ITextTemplet old) { super(RuntimeEnvironment.getApplication().getResources(), "", bound, old); }
        TextPaint paint() { return mTextPaint; }
    }

    // The valid rect: the layout plus 10 px each side, centred on (x, y).
    private void assertLaidOut(float x, float y) {
        int w = (int) Math.ceil(StaticLayout.getDesiredWidth(t.getText(), t.paint()));
        // The height is half the layout height plus 10 px padding, and the width is the unwrapped
        // text width rounded up.
        float h = new StaticLayout(t.getText(), t.paint(), w, t.getAlign(), 1, 0, false).getHeight() / 2f + 10;
        assertEquals(new RectF(x - w / 2f - 10, y - h, x + w / 2f + 10, y + h), t.getValidRect());
    }

    private Bitmap draw(RectF clip) {
        Bitmap b = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        t.draw(c, clip);
        // A save count back at 1 shows that draw restored every save it made.
        assertEquals(1, c.getSaveCount());
        return b;
    }

    // The bounds of the white pixels.
    private static Rect ink(Bitmap b) {
        Rect r = new Rect();
        // Only exact white counts, so partly covered anti-aliased edge pixels are left out.
        for (int y = 0; y < 480; y++) for (int x = 0; x < 720; x++) if (b.getPixel(x, y) == Color.WHITE) {
            r.union(x, y, x + 1, y + 1);
        }
        return r;
    }
}
