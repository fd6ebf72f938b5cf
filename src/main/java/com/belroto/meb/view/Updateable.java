/*
 * Single-method contract for objects that can be told to update.
 */
package com.belroto.meb.view;

public interface Updateable {

    public void update();
}
