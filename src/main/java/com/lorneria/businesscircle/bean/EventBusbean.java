/*
 * object is declared as Object, so a receiver has to cast it to the sender's type. A wrong cast
 * throws ClassCastException in the receiver.
 */
package com.lorneria.businesscircle.bean;

/**
 * EventBus 消息：type 标明来源，object 为携带的数据。
 */
public class EventBusbean {

    private String type;
    private Object object;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
