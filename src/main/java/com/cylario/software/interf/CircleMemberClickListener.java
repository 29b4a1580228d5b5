/*
 * Row callbacks keyed by adapter position; itemCheckClick also passes a boolean check flag.
 */
package com.cylario.software.interf;

public interface CircleMemberClickListener {
    void changeClick(int position);

    void quitClick(int position);

    void itemCheckClick(boolean isCheck, int position);
}
