package com.belroto.meb.view;

// Marker interface
public interface Listable {
}
