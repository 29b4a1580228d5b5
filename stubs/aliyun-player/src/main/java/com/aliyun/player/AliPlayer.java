/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: the player
 * type, used by the app only as the type of an unused field.
 */
package com.aliyun.player;

public interface AliPlayer {
}
