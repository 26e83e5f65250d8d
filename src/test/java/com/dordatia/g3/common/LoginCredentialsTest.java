package com.dordatia.g3.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.RegexUtils;

import org.junit.Test;

/**
 * What the login screen sends: the password only as its MD5 (32 lowercase hex digits), and the
 * user name as an e-mail address, a mobile number or else a plain user name.
 */
public class LoginCredentialsTest {

    @Test
    public void thePasswordIsSentAsLowercaseMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.MD5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.MD5(""));
        // UTF-8 bytes, so a non-ASCII password hashes the same on every device.
        assertEquals("e1f27045646954e224f9f4045c8d6aed", MD5Util.MD5("p\u00e4ssw\u00f6rt"));
    }

    @Test
    public void theUserNameDecidesHowTheUserSignsIn() {
        assertTrue(RegexUtils.isEmail("installer@example.com"));
        assertFalse(RegexUtils.isMobileExact("installer@example.com"));

        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertFalse(RegexUtils.isEmail("13812345678"));

        // Neither: signs in by user name.
        assertFalse(RegexUtils.isEmail("installer01"));
        assertFalse(RegexUtils.isMobileExact("installer01"));
    }
}
