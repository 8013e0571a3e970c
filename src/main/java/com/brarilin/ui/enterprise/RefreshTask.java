/*
 * Runnable that rebuilds the list of whichever enterprise screen it was built with: the old rows
 * are cleared, fresh ones are added, and the screen is told the refresh is done.
 */
package com.brarilin.ui.enterprise;

/** The pulled-down list of the unfinished enterprise pages: its rows are filled anew. */
class RefreshTask implements Runnable {

    private final EnterpriseActivity activity;
    private final EnterpriseRankActivity rankActivity;

    RefreshTask(EnterpriseActivity activity) {
        this.activity = activity;
        this.rankActivity = null;
    }

    RefreshTask(EnterpriseRankActivity rankActivity) {
        this.activity = null;
        this.rankActivity = rankActivity;
    }

    @Override
    public void run() {
        if (activity != null) {
            // Clearing before adding keeps a refresh from stacking new rows onto the old ones.
            activity.items.clear();
            activity.addRefreshItems();
            activity.finishLoading();
        } else {
            rankActivity.listItems.clear();
            rankActivity.addRefreshItems();
            rankActivity.onRefreshComplete();
        }
    }
}
