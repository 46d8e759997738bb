/*
 * Makes an Android Paint serializable by mirroring its settings in plain fields, which the
 * overriding setters keep in step with the Paint itself. writeExternal stores only those fields,
 * in a fixed order, and readExternal reads them back in the same order and applies them to the
 * Paint. The xfermode survives only as a boolean eraser flag.
 */
package com.example.lib_white_board.bean;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class MyPaint extends Paint implements Externalizable {
    /**
     * Shadow copies of the Paint state; only a change made through the overriding setters below
     * reaches these fields and so gets serialized.
     */
    float strokeWidth;
    int color;
    boolean isDither;
    boolean isAntiAlias;
    boolean isFilterBitmap;
    Style style;
    Join join;

    public MyPaint(int flags) {
        super(flags);
    }
    public MyPaint() {
    }

    Cap cap;

    /**
     * Set by setXfermode and written as a single boolean, standing for the whole transfer mode.
     */
    boolean isEraser;

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        // Must read in exactly the order writeExternal writes; reordering either side shifts every
        // later value onto the wrong field.
        strokeWidth = in.readFloat();
        //获取画笔颜色
        color = in.readInt();
        //获取画笔防抖动
        isDither = in.readBoolean();
        //获取画笔抗锯齿
        isAntiAlias = in.readBoolean();
        //获取画笔过滤值
        isFilterBitmap = in.readBoolean();
        //风格
        style = (Style) in.readObject();
        join = (Join) in.readObject();
        cap = (Cap) in.readObject();
        isEraser = in.readBoolean();


        // Applies the values through super so the overriding setters are not run again; the fields
        // already hold these values.
        super.setStrokeWidth(strokeWidth);
        super.setColor(color);
        super.setDither(isDither);
        super.setAntiAlias(isAntiAlias);
        super.setFilterBitmap(isFilterBitmap);
        // The enum fields are null when never set before writing, so they are applied only if
        // present, and Paint keeps its own default otherwise.
        if (style != null) {
            super.setStyle(style);
        }
        if (join != null) {
            super.setStrokeJoin(join);
        }
        if (cap != null) {
            super.setStrokeCap(cap);
        }
        // Whatever mode was set before writing, a true flag is always restored as CLEAR; a false
        // flag leaves the Paint's xfermode untouched.
        if (isEraser) {
            super.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    @Override
    public void setAntiAlias(boolean antiAlias) {
        super.setAntiAlias(antiAlias);
        isAntiAlias = antiAlias;
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        this.color = color;
    }

    @Override
    public void setDither(boolean dither) {
        super.setDither(dither);
        isDither = dither;
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        super.setFilterBitmap(filter);
        isFilterBitmap = filter;
    }

    @Override
    public void setStrokeCap(Cap cap) {
        super.setStrokeCap(cap);
        this.cap = cap;
    }

    @Override
    public void setStrokeJoin(Join join) {
        super.setStrokeJoin(join);
        this.join = join;
    }

    @Override
    public void setStrokeWidth(float width) {
        super.setStrokeWidth(width);
        strokeWidth = width;
    }

    @Override
    public void setStyle(Style style) {
        super.setStyle(style);
        this.style = style;
    }

    @Override
    public Xfermode setXfermode(Xfermode xfermode) {
        super.setXfermode(xfermode);
        // Any non-null mode marks the paint as an eraser and null clears the mark, so readExternal
        // restores any non-null mode as CLEAR.
        isEraser = xfermode != null;
        return xfermode;
    }


    /**
     * This field order is the stored format that readExternal depends on.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        //获取画笔大小
        out.writeFloat(strokeWidth);
        //获取画笔颜色
        out.writeInt(color);
        //获取画笔防抖动
        out.writeBoolean(isDither);
        //获取画笔抗锯齿
        out.writeBoolean(isAntiAlias);
        //获取画笔过滤值
        out.writeBoolean(isFilterBitmap);
        //风格
        out.writeObject(style);
        out.writeObject(join);
        out.writeObject(cap);
        out.writeBoolean(isEraser);
    }
}
