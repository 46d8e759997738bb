/*
 * Makes an Android Matrix serializable by writing its nine float entries as one array and reading
 * them back into the matrix with setValues.
 */
package com.example.lib_white_board.bean;

import android.graphics.Matrix;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class MyMatrix extends Matrix implements Externalizable {

    float[] values = new float[9];

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        values = (float[]) in.readObject();
        setValues(values);
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {
        // Copies the live matrix into the buffer first, because the array only holds what the last
        // read or write put there.
        getValues(values);
        oo.writeObject(values);
    }
}
