package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** 支队长热线: the answered questions, and a new question that waits for its answer. */
@RunWith(RobolectricTestRunner.class)
public class CaptainHotlineTest {

    @Test
    public void readsTheAnsweredQuestionsAndAsksOne() {
        TestApp.signIn("13893101234");
        AnswerQuestionsListActivity hotline = Robolectric.buildActivity(AnswerQuestionsListActivity.class).setup().get();
        waitFor(() -> hotline.findViewById(R.id.hot_line_list) != null);
        ListView list = (ListView) hotline.findViewById(R.id.hot_line_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("手机用户138****1234", text(first, R.id.YHDH));
        assertEquals("电动自行车上牌需要带哪些材料？", text(list.getAdapter().getView(1, null, list), R.id.question));

        assertEquals("提问", text(hotline, R.id.userinfo));
        click(hotline, R.id.userinfo);
        AnswerQuestionsActivity ask = Robolectric.buildActivity(AnswerQuestionsActivity.class,
                shadowOf(hotline).getNextStartedActivity()).setup().get();
        EditText question = (EditText) ask.findViewById(R.id.edit_suggest);
        question.setText("西固区福利路口左转信号时间太短");
        ((EditText) ask.findViewById(R.id.edit_tel)).setText("13893101234");
        click(ask, R.id.btn_submit);
        waitForToast("提交成功！");
        assertEquals("", question.getText().toString());

        JsonObject asked = StandInServer.first("captainHotlines", "captainHotlineQuestion", "西固区福利路口左转信号时间太短");
        assertEquals("张明远", StandInServer.str(asked, "captainHotlineQuestioner"));
        assertEquals("0", StandInServer.str(asked, "isView"));
    }

    @Test
    public void aQuestionNeedsItsTextAndAPhoneNumber() {
        TestApp.signIn("13893101234");
        AnswerQuestionsActivity ask = Robolectric.buildActivity(AnswerQuestionsActivity.class).setup().get();
        ((EditText) ask.findViewById(R.id.edit_tel)).setText("13893101234");
        click(ask, R.id.btn_submit);
        waitForToast("请提出你的疑问");
        ((EditText) ask.findViewById(R.id.edit_suggest)).setText("能否在雁滩路增设人行横道？");
        ((EditText) ask.findViewById(R.id.edit_tel)).setText("1389310");
        click(ask, R.id.btn_submit);
        waitForToast("联系方式格式不对");
        assertEquals(3, StandInServer.records("captainHotlines").size());
    }
}
