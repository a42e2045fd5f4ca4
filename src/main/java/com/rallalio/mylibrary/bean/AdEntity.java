package com.rallalio.mylibrary.bean;

/**
 * The ad kept by AdView: type 1 opens url, type 2 treats url as a package id for a market link.
 */
public class AdEntity {
    public int type;
    public String url;
    public String image;
}
