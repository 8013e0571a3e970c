/*
 * Base class for the booking screens. It adds an exit dialog that, once confirmed, closes every
 * booking-flow activity named in finishRelatedActivities.
 */
package com.oblalix.jjk.user.book;

import android.os.Bundle;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.library.zxing.ZxingCaptureActivity;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;

/**
 * [体检预约 的相关页面的基类]
 */
public class BookBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called by subclasses such as BookAddExtraPackageActivity.close(); the booking screens are
     * closed only from the confirm callback.
     */
    protected void showExitDialog() {
        PopTipsDialog dialog = PopTipsDialog.newInstance();
        dialog.setMessage(getString(R.string.book_exit_alert));
        dialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finishRelatedActivities();
            }
        });
        dialog.show(BookBaseActivity.this);
    }

    /**
     * Closes the booking screens by simple class name through BaseActivity.finishActivity. Only
     * the names in this array are passed, and BookActivity is not among them.
     */
    public void finishRelatedActivities() {
        finishActivity(new String[]{BookScanCodeActivity.class.getSimpleName(),
                BookCheckupInfoActivity.class.getSimpleName(),
                BookSelectCheckupSetmealActivity.class.getSimpleName(),
                BookSelectDateActivity.class.getSimpleName(),
                BookByIdNumActivity.class.getSimpleName(),
                BookAddExtraPackageActivity.class.getSimpleName(),
                BookDetailActivity.class.getSimpleName(),
                BookCJExtraPackageListActivity.class.getSimpleName(),
                ZxingCaptureActivity.class.getSimpleName()});
    }
}
