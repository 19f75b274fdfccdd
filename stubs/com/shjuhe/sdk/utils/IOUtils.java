package com.shjuhe.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for the channel SDK's IO helper: reads an asset, named by its path in the APK, as text. */
public class IOUtils {
    public static String readAssetsJson(Context context, String path) {
        try (InputStream in = context.getAssets().open(path.replaceFirst("^assets/", ""))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
