/*
 * Shows a car detail page with an optional title from the intent, a close action on the title bar,
 * and a fixed Chinese paragraph about freight trucks rendered through Html.fromHtml. It supplies
 * no presenter or view to the MVP base.
 */
package com.solnodor.driver.home;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.lm.component_base.base.mvp.BaseMvpActivity;
import com.lm.component_base.base.mvp.inner.BaseContract;
import com.solnodor.driver.R;
import com.solnodor.driver.titlebar.widget.CommonTitleBar;

public class HomeCarDetailActivity extends BaseMvpActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    protected void initWidget() {
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the title bar keeps its layout text.
        if (title != null) {
            titleBar.getCenterTextView().setText(title);
        }

        // Any title bar action closes the screen, not only the back button.
        titleBar.setListener((view, action, name) -> finish());
    }

    @Override
    protected void processLogic() {
        // API 24 and up use the overload that takes flags; older versions use the one-argument
        // form, which is deprecated from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvContent.setText(Html.fromHtml("载货汽车，一般称作货车，又称作卡车，包括自卸卡车、牵引卡车、非公路和无路地区的越野卡车和各种专为特殊需要制造的车辆。指主要用于运送货物的汽车，有时也指可以牵引其他车辆的汽车，属于商用车辆类别。一般可依照车的重量分为重型和轻型两种。绝大部分货车都以柴油引擎作为动力来源，但有部分轻型货车使用汽油、石油气或者天然气。", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvContent.setText(Html.fromHtml("载货汽车，一般称作货车，又称作卡车，包括自卸卡车、牵引卡车、非公路和无路地区的越野卡车和各种专为特殊需要制造的车辆。指主要用于运送货物的汽车，有时也指可以牵引其他车辆的汽车，属于商用车辆类别。一般可依照车的重量分为重型和轻型两种。绝大部分货车都以柴油引擎作为动力来源，但有部分轻型货车使用汽油、石油气或者天然气。"));
        }
    }

    @Override
    public int getContentId() {
        return R.layout.activity_main_car_detail;
    }
}
