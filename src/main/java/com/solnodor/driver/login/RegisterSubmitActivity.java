/*
 * A static confirmation screen with no presenter or view contract; its only behaviour is sending
 * the driver back to login.
 */
package com.solnodor.driver.login;

import android.content.Intent;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

/**
 * Registration submitted and awaiting review; the button and the title bar lead back to login.
 */
public class RegisterSubmitActivity extends BaseMvpActivity {

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        // The listener ignores the action, so any tap on the title bar leaves for login.
        titleBar.setListener((v, action, extra) -> backToLogin());
        findViewById(R.id.tv_back_login).setOnClickListener(v -> backToLogin());
    }

    @Override
    protected void processLogic() {

    }

    private void backToLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // CLEAR_TOP removes screens stacked above an existing login screen, so pressing back does
        // not return through registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes this screen even when no login screen was in the task to clear down
        // to.
        finish();
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_register_submit;
    }
}
