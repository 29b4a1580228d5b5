/*
 * Callback pair reporting agree or refuse taps for the list row at position.
 */
package com.cylario.software.interf;

public interface CircleListAuditClickListener {
    void agreeClick(int position);
    void refuseClick(int position);
}
