package com.norvolix.lzTrafficPolice.fragment_my.ddzxc;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.business.dtqf.PointsWaiverExamTest;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.BondingScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

/** 电动自行车考试, from the home tab's 电动自行车 tile through the face check: 90 of 100 passes and earns a learning voucher. */
@RunWith(RobolectricTestRunner.class)
public class Dzzxc_examTest {

    static final int[] OPTIONS = {R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d};

    @Test
    public void oneWrongAnswerStillPassesAndEarnsAVoucher() {
        TestApp.signIn("17793106688");
        Dzzxc_exam exam = startExam();
        assertEquals("1/10", text(exam, R.id.dt_dqts));
        Ddzxc_ExamCj result = answerAndSubmit(exam, 1);
        assertEquals("分数:90.0,考试通过", text(result, R.id.tv_dtqf_1));
        assertEquals("返回主页", text(result, R.id.btn_dtqf_exam));

        waitFor(() -> !StandInServer.where("learningVouchers", "sfzhm", "620104200109274623").isEmpty());
        JsonObject voucher = StandInServer.first("learningVouchers", "sfzhm", "620104200109274623");
        assertEquals("马晓军", StandInServer.str(voucher, "xm"));
        assertEquals("620104200109274623", StandInServer.str(voucher, "xserId"));
    }

    @Test
    public void twoWrongAnswersFailAndListTheMistakes() {
        TestApp.signIn("17793106688");
        Ddzxc_ExamCj result = answerAndSubmit(startExam(), 2);
        assertEquals("分数:80.0,考试未通过", text(result, R.id.tv_dtqf_1));
        assertEquals("重新考试", text(result, R.id.btn_dtqf_exam));

        click(result, R.id.btn_dtqf_error);
        Ddzxc_ErrorList mistakes = follow(result, Ddzxc_ErrorList.class);
        assertEquals("1/2", text(mistakes, R.id.dt_dqts));
        click(result, R.id.btn_dtqf_exam);
        follow(result, Dzzxc_exam.class);
        assertEquals(0, StandInServer.where("learningVouchers", "sfzhm", "620104200109274623").size());
    }

    /** The home's 电动自行车 tile, 电动自行车考试, the face check with the camera allowed. */
    private static Dzzxc_exam startExam() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ddzxc_select select = follow(BondingScreens.clickTile(R.id.layout_main, R.id.img_main_zxc), Ddzxc_select.class);
        click(select, R.id.tv_ddzxc_exam);
        PointsWaiverExamTest.faceMatches(select);
        return follow(select, Dzzxc_exam.class);
    }

    /** Answers each page as the stand-in's bank has it, the first {@code wrong} ones wrongly, and hands in. */
    private static Ddzxc_ExamCj answerAndSubmit(Dzzxc_exam exam, int wrong) {
        List<View> pages = exam.viewlist;
        for (int i = 0; i < pages.size(); i++) {
            String title = text(pages.get(i), R.id.tv_title);
            String answer = StandInServer.str(StandInServer.first("eBikeExamQuestions", "subject",
                    title.substring(title.indexOf('、') + 1)), "answer");
            int chosen = i < wrong ? ("A".equals(answer) ? 1 : 0) : answer.charAt(0) - 'A';
            pages.get(i).findViewById(OPTIONS[chosen]).performClick();
            click(exam, R.id.btn_xyt);
        }
        click(exam, R.id.dt_jj);
        return follow(exam, Ddzxc_ExamCj.class);
    }
}
