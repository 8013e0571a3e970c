/*
 * Runnable that appends rows to whichever of the two enterprise screens it was built with, then
 * tells that screen loading has ended; each constructor sets exactly one of the two fields.
 */
package com.brarilin.ui.enterprise;

/** The pulled-up list of the unfinished enterprise pages: more rows are added. */
class LoadMoreTask implements Runnable {

    private final EnterpriseActivity activity;
    private final EnterpriseRankActivity rankActivity;

    LoadMoreTask(EnterpriseActivity activity) {
        this.activity = activity;
        this.rankActivity = null;
    }

    LoadMoreTask(EnterpriseRankActivity rankActivity) {
        this.activity = null;
        this.rankActivity = rankActivity;
    }

    @Override
    public void run() {
        // A null activity means the rank-screen constructor was used.
        if (activity != null) {
            activity.addRefreshItems();
            activity.finishLoading();
        } else {
            rankActivity.addRefreshItems();
            rankActivity.onRefreshComplete();
        }
    }
}
