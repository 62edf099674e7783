/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters; null or empty input skips hashing and yields an empty string.
 */
package com.dorvizo.donco.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

public class Md5Util {

    // On failure the input itself is returned in lower case
    public static String md5(String md5DataStr) {
        String MD5_str = md5DataStr;

        if (!TextUtils.isEmpty(md5DataStr))
            try {
                java.security.MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                char[] MD5_Data = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                byte[] strTemp = md5DataStr.getBytes("UTF8");
                messagedigest.update(strTemp);
                byte[] md = messagedigest.digest();
                StringBuffer stringbuffer = new StringBuffer();
                for (int i = 0; i < md.length; i++) {
                    // Each byte is masked to 0..255 and split into its high and low nibbles; for
                    // example 0xAB gives 171, so 171/16=10 maps to 'a' and 171%16=11 maps to 'b'.
                    stringbuffer.append(MD5_Data[(md[i] & 0xff) / 16]);
                    stringbuffer.append(MD5_Data[(md[i] & 0xff) % 16]);
                }
                MD5_str = stringbuffer.toString();
            } catch (Exception e) {

            }

        if (TextUtils.isEmpty(MD5_str)){
            MD5_str = "";
        }

        return MD5_str.toLowerCase();
    }

}
