package com.norvolix.lzTrafficPolice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;

/** The input rules the forms rest on, and the encryption the replies and QR codes use. */
public class FormatRulesTest {

    @Test
    public void idNumberNeedsDateAndCheckDigit() {
        assertTrue(DataFormatUtil.isIDcard("620102198805123412"));
        assertTrue(DataFormatUtil.isIDcard("62010519791108321X"));
        assertFalse(DataFormatUtil.isIDcard("620102198805123413"));   // wrong check digit
        assertFalse(DataFormatUtil.isIDcard("62010219880512341"));    // 17 digits
        assertFalse(DataFormatUtil.isIDcard("620102198802303419"));   // 30 February
        assertEquals("男", DataFormatUtil.getGenderFromIdCard("620102198805123412"));
    }

    @Test
    public void phoneAndPlateChecks() {
        assertTrue(DataFormatUtil.isTelNumber("13893101234"));
        assertFalse(DataFormatUtil.isTelNumber("12893101234"));
        assertFalse(DataFormatUtil.isTelNumber("1389310123"));
        assertTrue(DataFormatUtil.isChinaCarNumber("甘A3K265"));
        assertTrue(DataFormatUtil.isChinaCarNumber("桂BD12345"));
        assertFalse(DataFormatUtil.isChinaCarNumber("甘a3k265"));
        assertFalse(DataFormatUtil.isChinaCarNumber("甘A3K26"));
        assertEquals("138****1234", DataFormatUtil.telShow("13800001234"));
    }

    @Test
    public void plateTypeCodesGoBothWays() {
        assertEquals("02", TypeUtil.getTypeIDByName("小型汽车"));
        assertEquals("小型汽车", TypeUtil.getTypeNameByID("02"));
        assertEquals("", TypeUtil.getTypeIDByName("点击请选择车牌类型"));
        assertEquals("科目二", TypeUtil.getExamTypeStrByCode(TypeUtil.getExamTypeCodeByStr("科目二")));
    }

    @Test
    public void desRoundTripMatchesPlainDes() throws Exception {
        String text = "type:CGSYWAppointment;appointmentID:12;";
        String sealed = DesUtil.encrypt(text, DESKey.getKey());
        assertEquals(text, DesUtil.decrypt(sealed, DESKey.getKey()));
        // the same bytes as DES/ECB/PKCS5 with the first 8 key bytes, Base64 without line breaks
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(DESKey.getKey().getBytes(StandardCharsets.UTF_8))));
        assertEquals(Base64.getEncoder().encodeToString(des.doFinal(text.getBytes(StandardCharsets.UTF_8))), sealed);
    }
}
