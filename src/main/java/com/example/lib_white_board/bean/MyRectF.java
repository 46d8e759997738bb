/*
 * Makes a RectF serializable by writing and reading its four edges as raw floats.
 */
package com.example.lib_white_board.bean;

import android.graphics.RectF;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class MyRectF extends RectF implements Externalizable {
    public MyRectF() {

    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        // Reads left, top, right, bottom in the order writeExternal writes them. The public
        // no-argument constructor is what Externalizable needs to create the instance before this
        // runs.
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        oo.writeFloat(left);
        oo.writeFloat(top);
        oo.writeFloat(right);
        oo.writeFloat(bottom);
    }

}
