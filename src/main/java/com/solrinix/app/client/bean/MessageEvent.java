package com.solrinix.app.client.bean;

public class MessageEvent {

    private int name;
    private int type;

    /**
     * Leaves type at 0, so a receiver cannot tell this event from MessageEvent(name, 0).
     */
    public MessageEvent(int name) {
        this.name = name;
    }

    public MessageEvent(int name, int type) {
        this.name = name;
        this.type = type;
    }

    public int getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
