/*
 * Shows the page named by the "url" extra in an embedded WebView, under a title bar whose left
 * button closes the screen. When showAgreeView is true, an agree bar appears. Agree records
 * privacy consent in the app model and then closes, while disagree only closes. No presenter or
 * view contract is created.
 */
package com.solnodor.driver.base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

/**
 * 网页页面（协议、客服、关于我们）。extras：url；showAgreeView 为 true 时底部显示"同意"/"不同意"，
 * 同意会保存隐私协议同意状态，两者都关闭页面，由启动页的 onResume 决定继续还是退出。
 */
@Route(path = "/goodsLaLa/webViewActivity")
public class WebViewActivity extends BaseMvpActivity {

    @Override
    public int getContentId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setListener((v, action, extra) -> {
            // Title bar actions other than the left button are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        if (getIntent().getBooleanExtra("showAgreeView", false)) {
            findViewById(R.id.ll_agree).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_agree).setOnClickListener(v -> {
                // Consent is stored before finish, so the screen resumed next already sees it.
                MyYhdApp.getModel().setPrivacy_Agreed(true);
                finish();
            });
            // Disagree stores nothing, so the recorded flag keeps whatever value it had before.
            findViewById(R.id.tv_disagree).setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void processLogic() {
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, tapped links load inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }
}
