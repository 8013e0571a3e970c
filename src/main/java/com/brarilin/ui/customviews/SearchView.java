/*
 * Search box view that reports its text to an OnSearchListener when the keyboard's search action
 * fires or when the search icon is clicked. Both paths trim the text and call onSearch only if the
 * trimmed text is non-empty and a listener has been set. The matching ViewBinder fills the fields
 * and must run before either handler.
 */
package com.brarilin.ui.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;
import butterknife7.OnEditorAction;

import com.brarilin.R;

public class SearchView extends FrameLayout implements TextView.OnEditorActionListener {

    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.search_iv)
    ImageView mSearchIv;

    private OnSearchListener searchListener;

    protected SearchView() {
        super(null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    @OnEditorAction(R.id.search_et)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for IME_ACTION_SEARCH even when the text is blank or no listener is set, so
        // that action is always consumed; every other action returns false.
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Example: "  shoes " is reported as "shoes", while "   " trims to empty and reports
            // nothing.
            if (!TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                if (searchListener != null) searchListener.onSearch(mSearchEt.getText().toString().trim());
            }
            flag = true;
        }
        return flag;
    }

    @OnClick(R.id.search_iv)
    public void onClick() {
        if (!TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
            if (searchListener != null) searchListener.onSearch(mSearchEt.getText().toString().trim());
        }
    }

    public interface OnSearchListener {
        public void onSearch(String text);
    }
}
