package com.norvolix.lzTrafficPolice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 学法免分：名下机动车没有可免分的违法时提示，确定后仍可继续答题（向调用者发消息5）
 */
public class WFFlagDialog extends Dialog {
    private Handler handler;

    public WFFlagDialog(Activity activity, Handler handler) {
        super(activity);
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wfflag);
        Button btn_sure = (Button) findViewById(R.id.btn_wfflag_sure);
        Button btn_cancel = (Button) findViewById(R.id.btn_wfflag_cancel);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                handler.sendEmptyMessage(5);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
