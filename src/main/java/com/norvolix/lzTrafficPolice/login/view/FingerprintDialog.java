/*
 * A plain dialog that only keeps the context it was built with; it sets no layout and adds no
 * behaviour of its own.
 */
package com.norvolix.lzTrafficPolice.login.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

public class FingerprintDialog extends Dialog{

    Context context;

    public FingerprintDialog(@NonNull Context context) {
        super(context);
        this.context = context;




    }
}
