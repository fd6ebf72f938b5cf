/*
 * Holds an image name, image URL and video URL with a version number; the getters append that
 * version, so each version gives distinct names and URLs.
 */
package com.belroto.meb.ar.model;

public class ArJson {
    public final String imageName;
    public final String imageUrl;
    public final String videoUrl;
    public final int version;

    public ArJson(String imageUrl, String videoUrl, String imageName, int version) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.imageName = imageName;
        this.version = version;
    }

    public String getImageName() {
        // For imageName "marker" and version 2 this returns "markerv2"; the URL getters would add
        // "?v=2".
        return imageName + "v" + version;
    }

    public String getImageUrl() {
        return imageUrl + "?v=" + version;
    }

    public String getVideoUrl() {
        return videoUrl + "?v=" + version;
    }
}
