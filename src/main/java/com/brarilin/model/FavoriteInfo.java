package com.brarilin.model;

/**
 * A favorite (an article or a doctor) of the older detail pages, posted on the EventBus when the
 * page closes. The older pages read its id as id or doctorInfoId and its state as collected or
 * favorited: both names always hold the same value; change the state with setFavorited.
 */
public class FavoriteInfo {

    public final String id;
    public final String doctorInfoId;
    public boolean collected;
    public boolean favorited;

    public FavoriteInfo(String id, boolean favorited) {
        this.id = id;
        this.doctorInfoId = id;
        setFavorited(favorited);
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        this.collected = favorited;
    }
}
