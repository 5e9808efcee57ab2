package com.norvolix.lzTrafficPolice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * 显示服务器返回的提示信息（如停止服务的通知），点确定关闭
 */
public class JSDyichang extends Dialog {
    private String message;

    public JSDyichang(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jsdyichang);
        TextView tv_message = (TextView) findViewById(R.id.tv_jsdyichang_message);
        tv_message.setText(message);
        Button btn_sure = (Button) findViewById(R.id.btn_jsdyichang_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
