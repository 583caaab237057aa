/*
 * Loads one notice through HomeModel in processLogic and writes its title, time and content into
 * three text views, using the id passed in the intent. The screen has no presenter, and the back
 * button closes it.
 */
package com.solnodor.driver.notice;

import android.widget.TextView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.home.mvp.HomeModel;
import com.solnodor.driver.notice.entity.NoticeEntity;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;
import com.zhouyou.http.callback.SimpleCallBack;

/**
 * One notice by the "notice_id" extra (Notice/1003); reading it marks it read on the server.
 */
public class NoticeDetailActivity extends BaseMvpActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_notice_title)
    TextView tvTitle;
    @BindView(R.id.tv_notice_time)
    TextView tvTime;
    @BindView(R.id.tv_notice_content)
    TextView tvContent;

    @Override
    protected void initWidget() {
        // Only the left button finishes the activity.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // The extra is passed on exactly as read, so a missing "notice_id" reaches HomeModel as
        // null.
        HomeModel.getInstance().noticeDetail(getIntent().getStringExtra("notice_id"), new SimpleCallBack<NoticeEntity>() {
            @Override
            public void onSuccess(NoticeEntity t) {
                // A reply that arrives after the screen is gone is dropped, so no view is touched.
                if (isHostInvalid()) {
                    return;
                }
                // The three texts come from the reply only. No onError is overridden, so a failed
                // load leaves the views as the layout defines them.
                tvTitle.setText(t.getTitle());
                tvTime.setText(t.getCreate_time());
                tvContent.setText(t.getContent());
            }
        });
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
        return R.layout.activity_notice_detail;
    }
}
