package com.norvolix.lzTrafficPolice.activity.main.business.dtqf;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.fragment.FragmentConvenience;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import standin.StandInServer;

/** 学法免分考试: from the convenience tab through the notice, the face check and the exam to a credit. */
@RunWith(RobolectricTestRunner.class)
public class PointsWaiverExamTest {

    static final int[] OPTIONS = {R.id.tv_a, R.id.tv_b, R.id.tv_c, R.id.tv_d};

    @Test
    public void aPassedExamEarnsAWaiverCredit() {
        TestApp.signIn("13893101234");
        DtqfActivity_select select = openSelect();
        assertEquals("通过考试获取的免分次数:0", text(select, R.id.dtqf_yczjf));

        TestApp.SlowReply slow = new TestApp.SlowReply("answerSortingServlet.do", null);
        DtqfActivity_1 exam = startExam(select);
        assertFalse(slow.answered()); // the exam opens while the server has not answered
        slow.release();
        waitFor(() -> text(exam, R.id.dt_dqts).equals("1/5"));
        ExamCj result = answerAndSubmit(exam, 0);
        assertEquals("分数:100,考试通过", text(result, R.id.tv_dtqf_1));
        assertEquals("去消分", text(result, R.id.btn_dtqf_exam));

        List<JsonObject> credits = StandInServer.where("integrals", "userID", "620102198805123412");
        assertEquals(2, credits.size());
        assertEquals("1", StandInServer.str(credits.get(1), "inegralScore"));
        // back on the selection page
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(select);
        waitFor(() -> text(select, R.id.dtqf_yczjf).equals("通过考试获取的免分次数:1"));
    }

    /** Two wrong answers (60) fail and earn nothing; the retry with one wrong reaches the pass mark (80). */
    @Test
    public void theScoreMustReachThePassMark() {
        TestApp.signIn("13893101234");
        ExamCj failed = answerAndSubmit(startExam(openSelect()), 2);
        assertEquals("分数:60,考试未通过", text(failed, R.id.tv_dtqf_1));
        assertEquals(1, StandInServer.where("integrals", "userID", "620102198805123412").size());

        click(failed, R.id.btn_dtqf_error);
        ErrorList wrong = Robolectric.buildActivity(ErrorList.class, shadowOf(failed).getNextStartedActivity()).setup().get();
        assertEquals("1/2", text(wrong, R.id.dt_dqts));

        click(failed, R.id.btn_dtqf_exam);
        Intent retry = shadowOf(failed).getNextStartedActivity();
        assertEquals("张明远", retry.getStringExtra("xm"));
        ExamCj passed = answerAndSubmit(Robolectric.buildActivity(DtqfActivity_1.class, retry).setup().get(), 1);
        assertEquals("分数:80,考试通过", text(passed, R.id.tv_dtqf_1));
        assertEquals(2, StandInServer.where("integrals", "userID", "620102198805123412").size());
    }

    /** The convenience tab's 学习减分 tile, the notice and its button. */
    static DtqfActivity_select openSelect() {
        // the user allows the camera when the face check asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.layout_convenience);
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentConvenience && !tab.isHidden()) {
                tab.getView().findViewById(R.id.rl_dtqf).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        xfmf_xz notice = Robolectric.buildActivity(xfmf_xz.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(notice, R.id.btn_xfmf_xz);
        DtqfActivity_select select = Robolectric.buildActivity(DtqfActivity_select.class,
                shadowOf(notice).getNextStartedActivity()).setup().get();
        waitFor(() -> text(select, R.id.dtqf_yczjf).startsWith("通过考试获取的免分次数"));
        return select;
    }

    static DtqfActivity_1 startExam(DtqfActivity_select select) {
        click(select, R.id.ll_qdt);
        faceMatches(select);
        return Robolectric.buildActivity(DtqfActivity_1.class, shadowOf(select).getNextStartedActivity()).setup().get();
    }

    /**
     * The face check started for a result takes a photo of the signed-in user, and its answer goes
     * back to the screen that asked.
     */
    public static void faceMatches(Activity caller) {
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        shadowOf(caller).getNextStartedActivity();
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(FaceRecognition.class.getName(), asked.intent.getComponent().getClassName());
        FaceRecognition face = Robolectric.buildActivity(FaceRecognition.class, asked.intent).setup().get();
        shadowOf(face).getNextStartedActivity();
        ShadowActivity.IntentForResult camera = shadowOf(face).getNextStartedActivityForResult();
        try {
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(face).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(face::isFinishing);
        shadowOf(caller).receiveResult(asked.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers each question as the page shows it, the first {@code wrong} ones wrongly, and hands in. */
    static ExamCj answerAndSubmit(DtqfActivity_1 exam, int wrong) {
        waitFor(() -> exam.viewlist != null);
        for (int i = 0; i < exam.viewlist.size(); i++) {
            View page = exam.viewlist.get(i);
            String title = text(page, R.id.tv_title);
            JsonObject question = StandInServer.first("examQuestions", "questionContent", title.substring(title.indexOf('、') + 1));
            String right = StandInServer.str(question, "correctAnswer");
            for (int option : OPTIONS) {
                if (text(page, option).equals(right) != i < wrong && !text(page, option).isEmpty()) {
                    page.findViewById(option).performClick();
                    break;
                }
            }
            click(exam, R.id.btn_xyt);
        }
        TestApp.SlowReply slow = new TestApp.SlowReply("integralServlet.do", "addIntegral");
        click(exam, R.id.dt_jj);
        assertFalse(slow.answered()); // the hand-in returns while the server has not answered
        slow.release();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ExamCj.class, shadowOf(exam).getNextStartedActivity()).setup().get();
    }
}
