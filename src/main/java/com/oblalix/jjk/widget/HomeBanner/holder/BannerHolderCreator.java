package com.oblalix.jjk.widget.HomeBanner.holder;

/**
 * Makes the holder of each banner page.
 */
public interface BannerHolderCreator<VH extends BannerHolder> {

    VH createHolder();
}
