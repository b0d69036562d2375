/* Stand-in for the NIM IM SDK's Observer (SDK not served): receives store change events on the main thread. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
