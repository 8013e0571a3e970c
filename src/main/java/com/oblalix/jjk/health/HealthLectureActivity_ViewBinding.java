/*
 * Binds the activity's title TextView and lecture ListView by id through
 * Utils.findRequiredViewAsType, and unbind nulls both fields.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthLectureActivity_ViewBinding implements Unbinder {
    private HealthLectureActivity target;

    public HealthLectureActivity_ViewBinding(HealthLectureActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTitle'", TextView.class);
        target.lvLecture = Utils.findRequiredViewAsType(source, R.id.lv_lecture, "field 'lvLecture'", ListView.class);
    }

    @Override
    public void unbind() {
        HealthLectureActivity target = this.target;
        // A second call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.lvLecture = null;
    }
}
