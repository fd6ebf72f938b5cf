/*
 * Declares an empty presenter interface that adds no methods.
 */
package com.belroto.meb.view;

public interface IPresenter {
	
}
