/*
 * Queries an audio player's state and pauses it; either call may throw RemoteException.
 */
package com.cylario.software.service;

import android.os.RemoteException;

/** 音频播放服务的接口；状态 3、4 表示正在播放 */
public interface IAudioPlayer {
    int getPlayerState() throws RemoteException;

    void pause() throws RemoteException;
}
