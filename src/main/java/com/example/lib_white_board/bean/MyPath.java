/*
 * Wraps an Android Path so that each moveTo, lineTo and quadTo is also recorded as a MyPoint in a
 * list. That list is what gets serialized, and readExternal rebuilds the shape from it. parse
 * sends the same list as a length-prefixed text frame.
 */
package com.example.lib_white_board.bean;

import android.graphics.Path;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class MyPath extends Path implements Externalizable, ISendable {
    List<MyPoint> point = new ArrayList<>();

    @Override
    public byte[] parse() {
        // The frame is a 4-byte big-endian length and then the list's toString text in the default
        // charset; a 10-byte body gives 14 bytes beginning 0,0,0,10.
        byte[] body = point.toString().getBytes(Charset.defaultCharset());
        ByteBuffer bb = ByteBuffer.allocate(body.length + 4);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        point.add(new MyPoint(x, y));
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        point.add(new MyPoint(x, y));
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);
        point.add(new MyPoint(x1, y1, x2, y2));
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        point = (List<MyPoint>) in.readObject();
        // Rebuilds by position, not by the kind of call first made: index 0 becomes moveTo, the
        // last index lineTo, and each one between quadTo with x, y, z, q as its four arguments. A
        // single point gives only a moveTo, and an empty list gives an empty path.
        for (int i = 0; i < point.size(); i++) {
            if (i == 0) {
                // Uses super so that replaying the points does not append them to the list a
                // second time.
                super.moveTo(point.get(i).x, point.get(i).y);
            } else {
                if (i == point.size() - 1) {
                    super.lineTo(point.get(i).x, point.get(i).y);
                } else {
                    super.quadTo(point.get(i).x, point.get(i).y, point.get(i).z, point.get(i).q);
                }
            }
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(point);
    }
}
