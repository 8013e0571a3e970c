/*
 * Lets the user edit their nickname. onCreate inflates the layout, binds the views and prefills
 * the edit box from the UserEntity singleton. Tapping finish shows a loading indicator and sends
 * the text through ApiClient.updateNickname. Every callback branch dismisses the indicator. The
 * screen stores the nickname locally and closes only when the server's result is "1". The clear
 * icon empties the box, and onDestroy unbinds the views.
 */
package com.brarilin.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UsercenterChangeNickAct extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView  tvTopviewTitle;

    @Bind(R.id.tv_finish)
    TextView  tvFinish;

    @Bind(R.id.et_nickname)
    EditText  etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_changenickname);
        // Binding must follow setContentView because the lookups search the inflated layout.
        // setupViews must come after it because it dereferences the bound fields.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        tvTopviewTitle.setText(R.string.name);
        tvFinish.setVisibility(View.VISIBLE);
        etNickname.setText(UserEntity.getInstance().getNickName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the three view fields are null.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_finish)
    public void onSaveClick() {
        LoadingUtils.showLoading(this, getString(R.string.user_update_nickname));
        // Captured once as a final local so that the success branch stores exactly the text that
        // was sent, even if the box is edited while the request runs. An empty box is sent as an
        // empty string.
        final String nickname = etNickname.getText().toString();
        ApiClient.getInstance().updateNickname(nickname,
                new ResponseCallback2() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingUtils.dismissLoading();
                        // An empty response dismisses the loading indicator but shows no message
                        // and leaves the screen open.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                // optString yields "" for a missing key and turns a number into
                                // text. {"result":1} gives "1" and succeeds, while a reply with no
                                // result key falls through to the failure toast.
                                if ("1".equalsIgnoreCase(obj.optString("result"))) {
                                    // The local copy changes only after the server confirms, so a
                                    // failed request leaves the old nickname in the singleton.
                                    UserEntity
                                            .getInstance()
                                            .setUserNickname(
                                                    nickname);
                                    Toast.makeText(
                                            UsercenterChangeNickAct.this,
                                            getString(R.string.user_center_updatenick),
                                            Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(
                                            UsercenterChangeNickAct.this,
                                            getString(R.string.user_center_updatenick_fail),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed body ends here with the indicator already gone, no
                                // toast, and the screen still open.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        LoadingUtils.dismissLoading();
                        ToastUtils.showText(UsercenterChangeNickAct.this, getString(R.string.jjk_server_error));

                    }

                    @Override
                    public void onNetworkError() {
                        LoadingUtils.dismissLoading();
                        ToastUtils.showTextRes(UsercenterChangeNickAct.this,
                                R.string.usercenter_net_exception);
                    }
                });
    }

    @OnClick(R.id.iv_clear)
    public void onClearClick() {
        etNickname.setText("");
    }
}
