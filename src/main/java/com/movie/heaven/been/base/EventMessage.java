/*
 * Process-wide singleton slot table of 200 entries, each holding the latest message for an integer
 * key until it is removed or overwritten.
 */
package com.movie.heaven.been.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全局粘性事件：按key存放消息，getMsgList().get(key) 取出，空位为null
 */
public class EventMessage {
    private static final int SIZE = 200;
    private static final EventMessage instance = new EventMessage();
    private final List<Object> msgList = new ArrayList<>(Collections.nCopies(SIZE, null));

    public static EventMessage getInstance() {
        return instance;
    }

    public List<Object> getMsgList() {
        return msgList;
    }

    public void putMessage(int key, Object msg) {
        // key must be 0 to 199; anything else throws IndexOutOfBoundsException, and the list is a
        // plain ArrayList with no synchronization.
        msgList.set(key, msg);
    }

    public void removeMessage(int key) {
        msgList.set(key, null);
    }

    public void removeAllMessage() {
        Collections.fill(msgList, null);
    }
}
