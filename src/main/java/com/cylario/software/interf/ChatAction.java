/*
 * Callback contract for chat actions; only sendText carries data, the text itself.
 */
package com.cylario.software.interf;

public interface ChatAction {
    void sendText(String text);

    void sendImage();

    void invite();

    void sendGift();

    void joinRoom();
}
