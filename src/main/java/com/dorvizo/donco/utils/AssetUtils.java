/*
 * Reads a whole asset file as UTF-8 text. When opening or reading fails it logs and returns an
 * empty string, so a caller cannot tell a failure from an empty file.
 */
package com.dorvizo.donco.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 中的文件
 */
public class AssetUtils {

    /**
     * 以 UTF-8 读出整个文件，读取失败返回空字符串
     */
    public static String readAssetText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1; try-with-resources closes the
            // stream on both the success and the failure path.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.error("AssetUtils", "read " + fileName + " failed", e);
            return "";
        }
    }
}
