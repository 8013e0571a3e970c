/*
 * Looks up eight views of the verification-code screen and stores them in VCodeActivity's fields,
 * with no click handling bound here. unbind nulls those same fields and throws if the binding was
 * already cleared.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class VCodeActivity_ViewBinding implements Unbinder {
    private VCodeActivity target;

    public VCodeActivity_ViewBinding(VCodeActivity target, View source) {
        this.target = target;

        target.textViewCommonBarTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'textViewCommonBarTitle'", TextView.class);
        // Only TextView is required for this field, so an EditText at this id also passes the
        // cast, since EditText extends TextView.
        target.etFastLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_fast_login_phone, "field 'etFastLoginPhone'", TextView.class);
        target.etFastLoginJcode = Utils.findRequiredViewAsType(source, R.id.et_fast_login_jcode, "field 'etFastLoginJcode'", EditText.class);
        // tvGetJcode is cast to ImageView, so a view of another type at this id makes the lookup
        // throw.
        target.tvGetJcode = Utils.findRequiredViewAsType(source, R.id.tv_get_jcode, "field 'tvGetJcode'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.etFastLoginVcode = Utils.findRequiredViewAsType(source, R.id.et_fast_login_vcode, "field 'etFastLoginVcode'", EditText.class);
        target.tvGetVcode = Utils.findRequiredViewAsType(source, R.id.tv_get_vcode, "field 'tvGetVcode'", TextView.class);
        target.importButton = Utils.findRequiredViewAsType(source, R.id.import_button, "field 'importButton'", TextView.class);
    }

    @Override
    public void unbind() {
        // With no listeners to remove, unbind only has to guard against repeat calls and drop the
        // field references.
        VCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewCommonBarTitle = null;
        target.etFastLoginPhone = null;
        target.etFastLoginJcode = null;
        target.tvGetJcode = null;
        target.text = null;
        target.etFastLoginVcode = null;
        target.tvGetVcode = null;
        target.importButton = null;
    }
}
