/*
 * Renders editable multi-line text as a template whose box is the text's layout size plus padding.
 * initBasedProperty sets the defaults, builds a StaticLayout and centres the box on a restored
 * template's box or on the bound rect. Each overridden setter that can change the text's size
 * calls refreshText, which rebuilds the layout and resizes mVaildRectF about its current centre.
 * draw then rotates, flips and offsets the canvas to paint the layout inside that box.
 */
package com.miritix.camera.android.text.templet.daylater;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

import com.miritix.camera.android.edit.text.core.ITextTemplet;
import com.miritix.camera.android.edit.text.core.ShadowLayer;
import com.miritix.camera.android.edit.text.core.SingleTextTemplet;
import com.miritix.camera.android.edit.text.core.TextStyle;
import com.miritix.camera.android.edit.text.utils.Utils;

import java.io.File;

/**
 * 文字模板,通过继承SingleTextTemplet来实现，当前模板支持多行，对齐，阴影和字体
 */
public class PluginTextTemplet extends SingleTextTemplet {

    // 文字是多行， 因此需要StaticLayout来辅助
    private StaticLayout mTextLayout;

    /**
     * Margin on every side of the layout, so the box is the layout size plus twice this; with 20px
     * padding and a 200px-wide layout the box is 240px wide.
     */
    private float mPadding;

    /**
     * Reused by every draw call to hold the flip transform, so no new Matrix is allocated per
     * frame.
     */
    private Matrix mCacheMatrix;

    /**
     * 构造方法
     *
     * @param res      资源对象
     * @param resKey   模板的标识
     * @param boundRect  边界区域
     */
    public PluginTextTemplet(Resources res, String resKey, RectF boundRect) {
        super(res, resKey, boundRect);
    }

    /**
     * 构造方法
     *
     * @param res      资源对象
     * @param resKey   模板的标识
     * @param boundRect  边界区域
     * @param templet  用于还原的模板
     */
    public PluginTextTemplet(Resources res, String resKey, RectF boundRect, ITextTemplet templet) {
        super(res, resKey, boundRect, templet);
    }

    /**
     * 初始化模板的基本属性
     */
    public void initBasedProperty(ITextTemplet textTemplet) {
        // 初始化
        mPadding = dip2px(getPluginResources(), 10);
        mCacheMatrix = new Matrix();

        // The default text has two lines, so the first layout and box are sized for two rows.
        mDefaultString = "21\nPANDA";
        setMaxFontSize(dip2px(getPluginResources(), 100));
        setMinFontSize(dip2px(getPluginResources(), 7));
        setFontSize(dip2px(getPluginResources(), 36));
        setColor(Color.WHITE);
        setAlign(Layout.Alignment.ALIGN_CENTER);
        setShadow(false);
        setStyle(TextStyle.NORMAL);
        mDefaultFontPackageName = "com.miritix.camera.android.text.font.dayslater";
        // The default font path is the base typeface directory, then a font folder, then the
        // package name with a ".ttf" suffix.
        mDefaultFontPath = getBaseTypefacePath() + "28-Days-Later" + File.separator + mDefaultFontPackageName + ".ttf";
        setFont(getDefaultFontPackageName(), getDefaultFontPath());

        setTextAlpha(1f);
        setBackgroundAlpha(1f);

        setSelected(false);
        setOperationFocused(false);
        setShaderLayer(new ShadowLayer(4.0f, 4.0f, 4.0f, Color.BLACK));

        // The width is the rounded-up desired width of the text, so the layout is as wide as its
        // widest line; spacing multiplier 1 and extra spacing 0 keep plain line heights.
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(getText(), mTextPaint));
        mTextLayout = new StaticLayout(getText(), mTextPaint, width, getAlign(), 1, 0, false);
        int height = mTextLayout.getHeight();

        // When restoring, the new box keeps the old box's centre while taking this layout's size,
        // then reapplies the old scale and rotation.
        if (textTemplet != null) {
            applyText(textTemplet);
            RectF lastValidRect = textTemplet.getValidRect();
            Utils.countRectF(mVaildRectF, lastValidRect.centerX(), lastValidRect.centerY(), width + mPadding
                    * 2, height + mPadding * 2);
            setScale(textTemplet.getScale());
            rotate(textTemplet.getRotate());
        } else {
            setText(null);
            Utils.countRectF(mVaildRectF, mBoundRectF.centerX(), mBoundRectF.centerY(), width + mPadding
                    * 2, height + mPadding * 2);
            setScale(1f);
            rotate(0f);
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        refreshText();
    }

    @Override
    public float setScale(float scale) {
        scale = super.setScale(scale);
        // The font size is multiplied by the value returned from super.setScale, so it compounds
        // across calls: 36px and a scale of 2 give 72px, and a second scale of 2 gives 144px.
        setFontSize(scale * getFontSize());
        refreshText();
        return scale;
    }

    @Override
    public void setAlign(Layout.Alignment align) {
        super.setAlign(align);
        refreshText();
    }

    @Override
    public void setFont(String packageName, String fontPath) {
        super.setFont(packageName, fontPath);
        refreshText();
    }

    @Override
    public void setShadow(boolean shadow) {
        super.setShadow(shadow);
        refreshText();
    }

    @Override
    public void setStyle(TextStyle style) {
        super.setStyle(style);
        refreshText();
    }

    @Override
    public void move(float dx, float dy) {
        super.move(dx, dy);
    }

    // 更新文字
    private void refreshText() {
        // 文字发生变化或者大小发生变化
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(getText(), mTextPaint));
        mTextLayout = new StaticLayout(getText(), mTextPaint, width, getAlign(), 1, 0, false);
        int height = mTextLayout.getHeight();
        // Resizing about the existing centre makes text grow or shrink evenly on all sides; a
        // 100x50 layout with 20px padding yields a 140x90 box at the same centre.
        Utils.countRectF(mVaildRectF, mVaildRectF.centerX(), mVaildRectF.centerY(), width + mPadding
                * 2, height + mPadding * 2);
    }

    /**
     * 绘制模板
     *
     * @param canvas 画布
     * @param boundRect    非操作状态下的裁剪矩形框
     */
    public void draw(Canvas canvas, RectF boundRect) {
        // Saving first and restoring to this count undoes the clip, rotation, flip and
        // translation, so later drawing on this canvas is unaffected.
        int count = canvas.save();

        // The clip to boundRect is applied only when the template is not in operation focus, so
        // text being edited may show outside the bound.
        if (!getOperationFocused()) {
            canvas.clipRect(boundRect);
        }
        canvas.rotate(getRotate(), mVaildRectF.centerX(), mVaildRectF.centerY());
        mCacheMatrix.reset();
        // Scaling by -1 about the box centre mirrors the text in place instead of around the
        // canvas origin.
        mCacheMatrix.setScale(isFlipHorizontal() ? -1 : 1, isFlipVertical() ? -1 : 1,
                mVaildRectF.centerX(), mVaildRectF.centerY());
        canvas.concat(mCacheMatrix);
        // StaticLayout draws from the origin, so the canvas is moved to the box's top-left corner
        // plus padding.
        canvas.translate(mVaildRectF.left + mPadding, mVaildRectF.top + mPadding);
        mTextLayout.draw(canvas);
        canvas.restoreToCount(count);
    }

    /**
     *解释见  {@link ITextTemplet}
     */
    public boolean isSupportShadow() {
        // Returns true unconditionally, so callers treat shadow as supported here.
        return true;
    }

    /**
     *解释见  {@link ITextTemplet}
     */
    public boolean isSupportTextFont() {
        return true;
    }

    /**
     *解释见  {@link ITextTemplet}
     */
    public boolean isSupportTextStyle() {
        return true;
    }
}
