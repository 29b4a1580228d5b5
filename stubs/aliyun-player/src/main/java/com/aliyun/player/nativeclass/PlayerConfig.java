/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: the player
 * configuration; the app only fetches it, so it holds nothing.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
}
