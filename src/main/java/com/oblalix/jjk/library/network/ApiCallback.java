package com.oblalix.jjk.library.network;

/**
 * The callback of HealthApi; the same contract as library.api.ApiCallback, with onFailure to be
 * written by every user.
 */
public interface ApiCallback<T> extends com.oblalix.jjk.library.api.ApiCallback<T> {

    @Override
    void onFailure(String msg);
}
