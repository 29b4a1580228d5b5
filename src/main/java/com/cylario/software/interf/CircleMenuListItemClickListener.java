package com.cylario.software.interf;

/**
 * No callback takes an argument, so the implementer must already hold the item in question.
 */
public interface CircleMenuListItemClickListener {
    // The users implement only itemClick(pos), which CircleMenuAdapter calls for the tapped row.
    void itemClick(int pos);
    default void top() {}
    default void elite() {}
    default void bannedToPostClick() {}
    default void deletePost() {}
    default void report() {}
}
