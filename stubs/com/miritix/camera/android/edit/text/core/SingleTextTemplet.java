// Stand-in for the camera host's text-edit SDK: the base of a one-paint text template.
package com.miritix.camera.android.edit.text.core;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class SingleTextTemplet implements ITextTemplet {
    protected final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF mVaildRectF = new RectF();
    protected final RectF mBoundRectF;
    protected String mDefaultString, mDefaultFontPackageName, mDefaultFontPath;

    private final Resources mRes;
    private final String mResKey;
    private String mText;
    private float mMaxFontSize, mMinFontSize, mScale = 1f, mRotate, mBackgroundAlpha;
    private Layout.Alignment mAlign;
    private ShadowLayer mShadowLayer;
    private boolean mShadow, mOperationFocused, mFlipHorizontal, mFlipVertical;

    public SingleTextTemplet(Resources res, String resKey, RectF boundRect) {
        this(res, resKey, boundRect, null);
    }

    public SingleTextTemplet(Resources res, String resKey, RectF boundRect, ITextTemplet templet) {
        mRes = res;
        mResKey = resKey;
        mBoundRectF = new RectF(boundRect);
        initBasedProperty(templet);
    }

    public abstract void initBasedProperty(ITextTemplet templet);

    public Resources getPluginResources() { return mRes; }
    public static int dip2px(Resources res, float dp) { return Math.round(dp * res.getDisplayMetrics().density); }
    public void setText(String text) { mText = text; }
    public String getText() { return TextUtils.isEmpty(mText) ? mDefaultString : mText; }
    public void applyText(ITextTemplet templet) { setText(templet.getText()); }
    public void setMaxFontSize(float size) { mMaxFontSize = size; }
    public void setMinFontSize(float size) { mMinFontSize = size; }
    public void setFontSize(float size) { mTextPaint.setTextSize(size); }
    public float getFontSize() { return mTextPaint.getTextSize(); }

    // Returns the factor applied, kept within the font size limits.
    public float setScale(float scale) {
        float size = getFontSize();
        scale = Math.max(mMinFontSize / size, Math.min(mMaxFontSize / size, scale));
        mScale *= scale;
        return scale;
    }

    public float getScale() { return mScale; }
    public void setColor(int color) { mTextPaint.setColor(color); }
    public void setTextAlpha(float alpha) { mTextPaint.setAlpha(Math.round(alpha * 255)); }
    public void setBackgroundAlpha(float alpha) { mBackgroundAlpha = alpha; }
    public void setAlign(Layout.Alignment align) { mAlign = align; }
    public Layout.Alignment getAlign() { return mAlign; }

    public void setShaderLayer(ShadowLayer layer) {
        mShadowLayer = layer;
        setShadow(mShadow);
    }

    public void setShadow(boolean shadow) {
        mShadow = shadow;
        if (shadow) {
            mTextPaint.setShadowLayer(mShadowLayer.radius, mShadowLayer.dx, mShadowLayer.dy, mShadowLayer.color);
        } else {
            mTextPaint.clearShadowLayer();
        }
    }

    public void setStyle(TextStyle style) {
        mTextPaint.setFakeBoldText(style == TextStyle.BOLD);
        mTextPaint.setTextSkewX(style == TextStyle.ITALIC ? -0.25f : 0f);
    }

    public void setFont(String packageName, String fontPath) { mTextPaint.setTypeface(Typeface.createFromFile(fontPath)); }
    public String getDefaultFontPackageName() { return mDefaultFontPackageName; }
    public String getDefaultFontPath() { return mDefaultFontPath; }
    public String getBaseTypefacePath() { return "stubs/fonts/"; }
    public void setSelected(boolean selected) { }
    public void setOperationFocused(boolean focused) { mOperationFocused = focused; }
    public boolean getOperationFocused() { return mOperationFocused; }
    public void rotate(float degrees) { mRotate += degrees; }
    public float getRotate() { return mRotate; }
    public void move(float dx, float dy) { mVaildRectF.offset(dx, dy); }
    public RectF getValidRect() { return mVaildRectF; }
    public void setFlipHorizontal(boolean flip) { mFlipHorizontal = flip; }
    public boolean isFlipHorizontal() { return mFlipHorizontal; }
    public void setFlipVertical(boolean flip) { mFlipVertical = flip; }
    public boolean isFlipVertical() { return mFlipVertical; }
}
