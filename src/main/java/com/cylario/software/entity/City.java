/*
 * Holds a fixed code and name pair: only the constructor assigns them, there are no setters and no
 * no-argument constructor.
 */
package com.cylario.software.entity;

import java.io.Serializable;

public class City implements Serializable {
    private String code;
    private String name;

    public City(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
