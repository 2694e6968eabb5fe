package com.google.android.gms.internal.consent_sdk;

import android.os.Build;

import java.io.File;

import com.google.android.gms.internal.measurement.s4_2;

/** Stand-in for a utility class (c0_2): the disk cache's folder helpers and a platform-version check. */
public class c0_2 {
    /** Deletes what the folder holds. */
    public static void g(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                g(file);
                file.delete();
            }
        }
    }

    /** Hands every file under the folder to the visitor. */
    public static void p(File folder, s4_2 visitor) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    p(file, visitor);
                } else {
                    visitor.visitFile(file);
                }
            }
        }
    }

    /** Android 8 (O) or later, where a background service start may be refused. */
    public static boolean l() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
