package com.oblalix.jjk.widget.HomeBanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: builds its view once and binds each item shown in it.
 */
public interface BannerHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
