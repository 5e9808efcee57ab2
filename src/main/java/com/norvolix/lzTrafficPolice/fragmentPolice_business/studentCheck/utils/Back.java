/*
 * CountDownTimer whose onFinish casts the stored Context to Activity and finishes it, so the
 * context must be an Activity.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

public class Back extends CountDownTimer {
    private Context mContext;
    /**
     * Both durations are milliseconds, as CountDownTimer defines them. Nothing counts down until
     * start() is called.
     */
    public Back(long millisInFuture, long countDownInterval,Context mContext) {
        super(millisInFuture, countDownInterval);
        this.mContext=mContext;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ((Activity)mContext).finish();
    }
}
