/*
 * An immutable message carrying the previous and the new skin as ints, both fixed at construction.
 */
package com.cylario.software.event;

/** 说明 ：换肤事件 */
public class SkinChangeEvent {
    private final int oldSkin;
    private final int newSkin;

    public SkinChangeEvent(int oldSkin, int newSkin) {
        this.oldSkin = oldSkin;
        this.newSkin = newSkin;
    }

    public int getOldSkin() {
        return oldSkin;
    }

    public int getNewSkin() {
        return newSkin;
    }
}
