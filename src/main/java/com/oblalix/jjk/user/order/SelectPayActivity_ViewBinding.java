/*
 * Connects SelectPayActivity's annotated fields and click methods to its layout views, and clears
 * those links again. The constructor finds each view in source and stores it on the target. For
 * each clickable view it also keeps its own reference so unbind can later remove the listener. The
 * WeChat row and its check image both call selectWei, the two Alipay views call selectAli, and the
 * submit view calls onPayClick, each through a DebouncingOnClickListener. unbind can succeed only
 * once, because a second call throws IllegalStateException.
 */
package com.oblalix.jjk.user.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class SelectPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null as its "already cleared" signal.
     */
    private SelectPayActivity target;

    /**
     * These view references are kept only so unbind can remove the listeners. This includes
     * submitView, which has no matching field on the activity.
     */
    private View weiLayoutView;

    private View aliLayoutView;

    private View weiCheckView;

    private View aliCheckView;

    private View submitView;

    public SelectPayActivity_ViewBinding(final SelectPayActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names what the view is bound to, so it can be used in the library's
        // error when a required view is missing or has another type.
        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTilteView'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.textView_pay_select_money, "field 'mTvPrice'", TextView.class);
        // The view is found as a plain View first because the click listener is set on it;
        // castView then checks the type before storing it in the typed field.
        view = Utils.findRequiredView(source, R.id.layout_pay_select_wei, "field 'layoutWei' and method 'selectWei'");
        target.layoutWei = Utils.castView(view, R.id.layout_pay_select_wei, "field 'layoutWei'", RelativeLayout.class);
        weiLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWei();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_pay_select_ali, "field 'layoutAli' and method 'selectAli'");
        target.layoutAli = Utils.castView(view, R.id.layout_pay_select_ali, "field 'layoutAli'", RelativeLayout.class);
        aliLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAli();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkBox_pay_item_select_wei, "field 'checkBoxWei' and method 'selectWei'");
        target.checkBoxWei = Utils.castView(view, R.id.checkBox_pay_item_select_wei, "field 'checkBoxWei'", ImageView.class);
        weiCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectWei();
            }
        });
        view = Utils.findRequiredView(source, R.id.checkBox_pay_item_select_ali, "field 'checkBoxAli' and method 'selectAli'");
        target.checkBoxAli = Utils.castView(view, R.id.checkBox_pay_item_select_ali, "field 'checkBoxAli'", ImageView.class);
        aliCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAli();
            }
        });
        // bg has no click handler, so no separate reference is kept for unbind.
        target.bg = Utils.findRequiredViewAsType(source, R.id.layout_pay_select_transparent, "field 'bg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.textView_pay_select_submit, "method 'onPayClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectPayActivity target = this.target;
        // Reading target into a local before clearing the field lets the rest of the method null
        // the activity's views after this instance has let go of it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTilteView = null;
        target.mTvPrice = null;
        target.layoutWei = null;
        target.layoutAli = null;
        target.checkBoxWei = null;
        target.checkBoxAli = null;
        target.bg = null;

        // Removing each listener drops the anonymous listeners, and with them their hold on the
        // activity, so views that outlive the binding no longer call into it.
        weiLayoutView.setOnClickListener(null);
        weiLayoutView = null;
        aliLayoutView.setOnClickListener(null);
        aliLayoutView = null;
        weiCheckView.setOnClickListener(null);
        weiCheckView = null;
        aliCheckView.setOnClickListener(null);
        aliCheckView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
