/*
 * Stand-in for Play's OnSuccessListener (served only as an AAR).
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
