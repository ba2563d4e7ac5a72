// Stand-in for the Landi terminal SDK (not served): a Handler whose messages wait while it is paused.
package com.landicorp.android.eptapi.utils;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class PausableHandler extends Handler {
    private boolean paused;
    private final List<Message> pending = new ArrayList<Message>();

    /** Messages and runnables that come due while paused are kept and delivered, in order, on resume. */
    public synchronized void pause() {
        paused = true;
    }

    public void resume() {
        List<Message> due;
        synchronized (this) {
            paused = false;
            due = new ArrayList<Message>(pending);
            pending.clear();
        }
        for (Message msg : due) {
            sendMessage(msg);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        synchronized (this) {
            if (paused) {
                pending.add(Message.obtain(msg));
                return;
            }
        }
        super.dispatchMessage(msg);
    }
}
