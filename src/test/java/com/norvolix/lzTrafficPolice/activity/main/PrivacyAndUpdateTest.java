package com.norvolix.lzTrafficPolice.activity.main;

import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.waitFor;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragment_system.privacy.PrivacyActivity;
import com.norvolix.lzTrafficPolice.login.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndUpdateTest {

    @Test
    public void thePolicyIsAskedAtEveryStartUntilTheUserAgreesAndCanBeReadLater() throws Exception {
        TestApp.launch();
        PrivacyPolicyDialog first = privacyDialogs().get(0);
        String page = StandInServer.start().url() + "/APKDownload/yinsi.html";
        assertEquals(page, shadowOf((WebView) first.findViewById(R.id.wv_privacyPolicy)).getLastLoadedUrl());
        tap(first, R.id.btn_dismiss);
        assertFalse(first.isShowing());

        // not agreed: the next start asks again; agreeing needs the box ticked
        TestApp.launch();
        PrivacyPolicyDialog second = privacyDialogs().get(1);
        tap(second, R.id.btn_submit);
        assertEquals("请先同意隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isShowing());
        tap(second, R.id.ll_login_rememberPassWord);
        tap(second, R.id.btn_submit);
        assertFalse(second.isShowing());

        // agreed: no more asking; the policy stays readable from the login screen
        LoginActivity login = TestApp.launch();
        assertEquals(2, privacyDialogs().size());
        TestApp.click(login, R.id.tv_yinsi);
        PrivacyActivity policy = Robolectric.buildActivity(PrivacyActivity.class, started(login)).setup().get();
        String shown = shadowOf((WebView) policy.findViewById(R.id.wv_privacy)).getLastLoadedUrl();
        assertEquals(page, shown);
        try (InputStream in = new URL(shown).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>隐私政策</h1>"));
        }
    }

    @Test
    public void aNewerVersionIsOfferedBlocksLoginAndIsDownloadedFromTheServer() throws Exception {
        JsonObject newer = StandInServer.records("apkVersions").get(0).deepCopy();
        newer.addProperty("apkVersion", "3.3");
        newer.addProperty("apkVerCode", 33);
        StandInServer.records("apkVersions").add(newer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog[] offer = new AlertDialog[1];
        waitFor(() -> (offer[0] = ShadowAlertDialog.getLatestAlertDialog()) != null
                && !(offer[0] instanceof ProgressDialog) && offer[0].isShowing());
        assertTrue(shadowOf(offer[0]).getMessage().toString().startsWith("版本号：3.3\n"));
        TestApp.click(login, R.id.buttonLogin);
        assertEquals("请下载最新版本", ShadowToast.getTextOfLatestToast());

        offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = started(login);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("placeholder APK lzTrafficPolice.apk version 3.3",
                new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));
    }

    /** A click on a dialog's view, then what it posts (ButterKnife takes one click per frame). */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<PrivacyPolicyDialog> privacyDialogs() {
        List<PrivacyPolicyDialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PrivacyPolicyDialog) {
                found.add((PrivacyPolicyDialog) dialog);
            }
        }
        return found;
    }
}
