package com.velmeria.course;

/**
 * The view ids that SplistActivity and TestFragment look up by hand.
 */
public final class ViewIds {
    public static final int topbar = R.id.topbar;
    public static final int topBar = R.id.topBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int bannerView = R.id.bannerView;
    public static final int pickSinglePicture = R.id.pickSinglePicture;
    public static final int pickPictures = R.id.pickPictures;
    public static final int pickVideos = R.id.pickVideos;
    public static final int pickAudios = R.id.pickAudios;

    private ViewIds() {
    }
}
