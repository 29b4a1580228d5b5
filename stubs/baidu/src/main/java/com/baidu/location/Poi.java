/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves: a place near
 * a location fix. Serializable, as the app hands a list of them to another screen as an extra.
 */
package com.baidu.location;

import java.io.Serializable;

public class Poi implements Serializable {
    private final String name;
    private final String addr;

    public Poi(String name, String addr) {
        this.name = name;
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }
}
