package com.norvolix.lzTrafficPolice.activity.main.noAccident;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.next;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** 无事故证明: applied for from the business tab, then listed, shown with its records, printed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class NoAccidentTest {

    private static final String ID = "620102198805123412";

    @Test
    public void aVerifiedCitizenAppliesFromTheBusinessTab() {
        TestApp.signIn("13893101234");
        NoAccidentFristActivity steps = openSteps();
        click(steps, R.id.noaccident_ll);
        NoAccidentNotice notice = next(steps, NoAccidentNotice.class);
        click(notice, R.id.btn_submit);
        NoAccidentApply apply = next(notice, NoAccidentApply.class);
        ((EditText) apply.findViewById(R.id.idcard)).setText(ID);
        ((EditText) apply.findViewById(R.id.fileNumber)).setText("3456");
        click(apply, R.id.RadioButton2);
        click(apply, R.id.btn_submit);

        waitForToast("提交成功,系统正在匹配相关事故证明数据,请30秒后前往“我的申请”中查看");
        JsonObject proof = StandInServer.first("noAccidentProofs", "SFZMHM", ID, "ifHandle", "0");
        assertEquals("5", StandInServer.str(proof, "yearCount"));
        assertEquals("张明远", StandInServer.str(proof, "XM"));
        NoAccidentActivity mine = next(apply, NoAccidentActivity.class);
        waitFor(() -> list(mine) != null && list(mine).getCount() == 3);
        assertEquals("未处理", text(list(mine).getAdapter().getView(2, null, list(mine)), R.id.plate_number));
    }

    @Test
    public void myProofsShowTheirRecordsPrintAndDelete() {
        TestApp.signIn("13893101234");
        NoAccidentFristActivity steps = openSteps();
        click(steps, R.id.noaccident_jl);
        NoAccidentActivity mine = next(steps, NoAccidentActivity.class);
        waitFor(() -> list(mine) != null && list(mine).getCount() == 2);
        View first = list(mine).getAdapter().getView(0, null, list(mine));
        assertEquals("三年", text(first, R.id.type));
        assertEquals("已处理", text(first, R.id.plate_number));

        list(mine).performItemClick(first, 0, 0);
        NoAccidentManager proof = next(mine, NoAccidentManager.class);
        waitFor(() -> text(proof, R.id.tv_ewm).equals("WSG2024030201"));
        assertEquals("三年无事故证明", text(proof, R.id.title));
        assertEquals("共有满分记录1起", text(proof, R.id.noAccidentqf_tv));
        assertEquals(1, ((ListView) proof.findViewById(R.id.noAccidentList)).getCount());
        assertEquals(2, ((ListView) proof.findViewById(R.id.noAccidentwfList)).getCount());
        click(proof, R.id.tv_ewm);
        NoAccidentPaper paper = next(proof, NoAccidentPaper.class);
        assertTrue(shadowOf((WebView) paper.findViewById(R.id.webView1)).getLastLoadedUrl().endsWith("&printNum=WSG2024030201&type=phone"));

        list(mine).getAdapter().getView(0, null, list(mine)).findViewById(R.id.delete_action).performClick();
        TestApp.SlowReply slow = new TestApp.SlowReply("/JingMinTongServer/noAccidentProofServlet.do", "deleteNoAccidentProof");
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slow.answered()); // the sheet answers while the server has not
        // the other proof too, before the server has answered the first
        list(mine).getAdapter().getView(1, null, list(mine)).findViewById(R.id.delete_action).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        slow.release();
        waitFor(() -> list(mine).getCount() == 0);
        assertNull(StandInServer.first("noAccidentProofs", "noAccidentProofID", "1"));
        assertNull(StandInServer.first("noAccidentProofs", "noAccidentProofID", "2"));
    }

    @Test
    public void theApplicationChecksTheFileNumberAndTheServerRefusesUnknownOrPendingDrivers() {
        TestApp.signIn("13893101234");
        NoAccidentApply apply = Robolectric.buildActivity(NoAccidentApply.class).setup().get();
        ((EditText) apply.findViewById(R.id.idcard)).setText(ID);
        ((EditText) apply.findViewById(R.id.fileNumber)).setText("456");
        click(apply, R.id.btn_submit);
        waitForToast("请输入车主后四位档案编号");

        ((EditText) apply.findViewById(R.id.fileNumber)).setText("9999");
        click(apply, R.id.btn_submit);
        waitForToast("没有该驾驶证，或者不是柳州籍驾驶员。");

        StandInServer.first("noAccidentProofs", "noAccidentProofID", "1").addProperty("ifHandle", "0");
        ((EditText) apply.findViewById(R.id.fileNumber)).setText("3456");
        click(apply, R.id.btn_submit);
        waitForToast("存在待审核的申请");
        assertEquals(3, StandInServer.records("noAccidentProofs").size());
        // the answer ends the submission, so the title's back button works again
        click(apply, R.id.back);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void anErrorTextForMyProofsIsToldAsANetworkError() {
        TestApp.signIn("13893101234");
        Runnable restore = TestApp.failingServer("/JingMinTongServer/noAccidentProofServlet.do", "getNoAccidentProofListByYHDH", "failed");
        try {
            NoAccidentFristActivity steps = openSteps();
            click(steps, R.id.noaccident_jl);
            next(steps, NoAccidentActivity.class);
            TestApp.waitForToast("网络异常");
        } finally {
            restore.run();
        }
    }

    private static NoAccidentFristActivity openSteps() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.openTab(home, R.id.layout_business).getView().findViewById(R.id.snwsgzm_rl).performClick();
        return next(home, NoAccidentFristActivity.class);
    }

    private static ListView list(NoAccidentActivity mine) {
        return mine.findViewById(R.id.myNoAccidentList);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
