package com.norvolix.lzTrafficPolice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 加载中的提示框
 */
public class CustomDialog extends Dialog {
    private String message;

    public CustomDialog(Context context, String message) {
        super(context, R.style.CustomDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        TextView tv_message = (TextView) findViewById(R.id.tv_custom_dialog_message);
        tv_message.setText(message);
    }
}
