package com.cylario.software.interf;

/**
 * No callback takes an argument, so the implementer must already hold the item in question.
 */
public interface CircleMenuListItemClickListener {
    void top();
    void elite();
    void bannedToPostClick();
    void deletPost();
    void report();
}
