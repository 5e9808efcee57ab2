package com.norvolix.lzTrafficPolice.activity.pass;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.text;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static com.norvolix.lzTrafficPolice.activity.main.business.cgsyw.CGSAppointmentBookingTest.open;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.choosePhoto;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.confirm;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.fromHome;
import static com.norvolix.lzTrafficPolice.activity.mainpage.ReportTrafficTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.StandInServer;

/** 特殊车通行证 (citizen business tab): apply with the papers' photos; check my applications and delete one. */
@RunWith(RobolectricTestRunner.class)
public class PassApplicationTest {

    static final String CITIZEN = "13893101234";

    @Test
    public void citizenAppliesForATruckBanRoadPassWithEveryPaper() throws IOException {
        FristPassCarActivity menu = fromHome(MainActivity.class, CITIZEN, R.id.txzsq_rl, FristPassCarActivity.class);
        click(menu, R.id.ll_sq);
        BusinessGuideActivity guide = open(BusinessGuideActivity.class, menu);
        click(guide, R.id.txz_2);
        DeclarationGuideActivity declaration = open(DeclarationGuideActivity.class, guide);
        assertEquals("\t5个工作日", text(declaration, R.id.tv_date));
        click(declaration, R.id.btn_declarationguide);

        MaterialAuditActivity applicant = open(MaterialAuditActivity.class, declaration);
        assertEquals("载货汽车市区禁行路段通行证办理", text(applicant, R.id.sp_matters));
        ((EditText) applicant.findViewById(R.id.ed_applicant)).setText("兰州陇原建材有限公司");
        ((EditText) applicant.findViewById(R.id.ed_operator)).setText("张明远");
        click(applicant, R.id.btn_MaterialAudit);
        waitForToast("联系方式不能为空");
        ((EditText) applicant.findViewById(R.id.ed_phone)).setText("0931-8765432");
        click(applicant, R.id.btn_MaterialAudit);

        PassDataUploadActivity upload = open(PassDataUploadActivity.class, applicant);
        int applications = StandInServer.records("applyPassCards").size();
        assertEquals(View.VISIBLE, upload.findViewById(R.id.img_button7).getVisibility());
        click(upload, R.id.btn_upload);
        waitForToast("第一栏没有添加照片");
        assertEquals(applications, StandInServer.records("applyPassCards").size());

        int[] columns = {R.id.img_button1, R.id.img_button2, R.id.img_button3, R.id.img_button4, R.id.img_button5,
                R.id.img_button6, R.id.img_button7};
        for (int column : columns) {
            click(upload, column);
            choosePhoto(upload, "paper" + column + ".jpg");
        }
        click(upload, R.id.btn_upload);
        waitForToast("上传成功");
        assertEquals(FristPassCarActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());

        JsonObject apply = StandInServer.first("applyPassCards", "CLSYR", "兰州陇原建材有限公司");
        assertEquals("0931-8765432", StandInServer.str(apply, "LXDH"));
        assertEquals("6", StandInServer.str(apply, "passCardType"));
        assertEquals("620102198805123412", StandInServer.str(apply, "YHDH"));
        assertEquals("0", StandInServer.str(apply, "SPZT"));
        List<JsonObject> photos = StandInServer.where("applyPassCardPhotos", "applyPassCard_relation",
                StandInServer.str(apply, "applyPassCard_relation"));
        Set<String> types = new HashSet<>();
        for (JsonObject photo : photos) {
            types.add(StandInServer.str(photo, "applyPassCardPhoto_Type"));
        }
        assertEquals(Set.of("601", "602", "603", "604", "605", "606", "607"), types);
    }

    @Test
    public void citizenChecksApplicationsByTypeAndDeletesAPendingOne() {
        SelectAuditListActivity list = openList();
        ListView rows = (ListView) list.findViewById(R.id.lv_selectaudit);
        assertEquals(0, rows.getAdapter().getCount());

        choose(list, 6);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2024-05-19 09:05:11", rowText(rows, 0, R.id.index));
        assertEquals("待审核", rowText(rows, 0, R.id.appointmentState));
        assertEquals("审核通过", rowText(rows, 1, R.id.appointmentState));

        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_select).performClick();
        SelectAuditActivity approved = open(SelectAuditActivity.class, list);
        assertEquals("兰州城建混凝土有限公司", text(approved, R.id.tv_CLSYR));
        assertEquals("材料齐全，同意办理", text(approved, R.id.tv_SPYJ));
        assertEquals(View.VISIBLE, approved.findViewById(R.id.btn_yuyue).getVisibility());

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_delete).performClick();
        confirm();
        assertEquals(1, rows.getAdapter().getCount());
        assertNull(StandInServer.first("applyPassCards", "applyPassCardID", "2"));
        assertNull(StandInServer.first("applyPassCardPhotos", "applyPassCard_relation", "1389310123420240519090511223"));

        choose(list, 4);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("审核不通过", rowText(rows, 0, R.id.appointmentState));
    }

    /** The citizen's applications as the pass menu's 审核结果查询 opens them. */
    static SelectAuditListActivity openList() {
        TestApp.signIn(CITIZEN);
        FristPassCarActivity menu = Robolectric.buildActivity(FristPassCarActivity.class).setup().get();
        click(menu, R.id.ll_cx);
        return open(SelectAuditListActivity.class, menu);
    }

    /** Picks the pass type at the spinner position; the list reloads. */
    static void choose(SelectAuditListActivity list, int position) {
        ((Spinner) list.findViewById(R.id.sp_selectaudit)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
