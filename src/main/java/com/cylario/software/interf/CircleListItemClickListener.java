/*
 * Callbacks for circle list rows: the four menu actions take the row position, shareClick receives
 * the whole CircleListContent, and mediaClick passes an int media value plus the position.
 */
package com.cylario.software.interf;

import com.cylario.software.entity.CircleListContent;

public interface CircleListItemClickListener {
    void menuTop(int position);

    void menuElite(int position);

    void menuBandPost(int position);

    void menuDelete(int position);

    void shareClick(CircleListContent circleListContent);

    void mediaClick(int media, int position);
}
