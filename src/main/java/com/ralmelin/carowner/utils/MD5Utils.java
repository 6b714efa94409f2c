/*
 * Hashes a string with MD5 and returns either the full 32-character lowercase hex digest or its
 * middle 16 characters.
 */
package com.ralmelin.carowner.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * 计算 text 的 UTF-8 字节的 MD5，以小写十六进制返回。
     *
     * @param mode "2" 返回完整的 32 位；其他值返回中间的 16 位（第 9 到第 24 位）
     */
    public static String MD5(String text, String mode) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff.
            builder.append(String.format("%02x", b & 0xff));
        }
        String md5 = builder.toString();
        if ("2".equals(mode)) {
            return md5;
        }
        // Hex characters at indexes 8 to 23, which is 16 characters.
        return md5.substring(8, 24);
    }
}
