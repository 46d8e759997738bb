// Stand-in for OkSocket 4.x core (com.tonystark.android:socket), iocore.interfaces.ISendable: something that can be
// written to a socket as bytes. Not served by Maven Central here.
package com.xuhao.didi.core.iocore.interfaces;

import java.io.Serializable;

public interface ISendable extends Serializable {
    byte[] parse();
}
