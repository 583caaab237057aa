/*
 * Starts the countdown at once and returns the running timer; the shared instance keeps no state,
 * so each call makes an independent timer.
 */
package com.solnodor.driver.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的 60 秒倒计时：期间按钮不可点并显示剩余秒数，结束后恢复 finishText。
 */
public class CountDownUtil {

    private static final CountDownUtil INSTANCE = new CountDownUtil();

    public static CountDownUtil getInstance() {
        return INSTANCE;
    }

    public CountDownTimer countDownTimer(TextView view, String finishText) {
        view.setEnabled(false);
        // Cancelling the returned timer skips onFinish, which leaves the view disabled unless the
        // caller restores it.
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 42,700 ms left shows 42s.
                view.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(finishText);
                view.setEnabled(true);
            }
        }.start();
    }
}
