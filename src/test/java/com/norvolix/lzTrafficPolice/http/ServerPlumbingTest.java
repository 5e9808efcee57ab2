package com.norvolix.lzTrafficPolice.http;

import static org.junit.Assert.assertEquals;

import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerPlumbingTest {

    @Test
    public void formPostComesBackDecrypted() throws Exception {
        String reply = new MyAsyncTask(ApplicationUtil.getIns(), MyConstant.apkCheckUpdateUrl, "", null).execute("").get();
        assertEquals(32, new JSONObject(reply).getInt("apkVerCode"));
    }
}
