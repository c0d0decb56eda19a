/*
 * Finds native libraries packed inside the app's installed APK files. getSourceDirs lists the base
 * APK and then any split APKs. findLibrary opens each APK in turn and returns the first
 * lib/<abi>/<name> entry it finds, trying the ABIs in the caller's order. listAbis collects every
 * ABI folder that holds a given library name. Each call reopens the zip files; a found library
 * keeps its ZipFile open inside ApkLibrary, and the other files are closed after they are
 * searched.
 */
package nativeloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.getkeepsafe.relinker.ReLinkerInstance;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkLibraryLocator {
    /**
     * The base APK comes first, so findLibrary prefers it over splits; two splits give the
     * three-element array [base, split1, split2].
     */
    public final String[] getSourceDirs(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] strArr = applicationInfo.splitSourceDirs;
        if (strArr == null || strArr.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }
        String[] strArr2 = new String[strArr.length + 1];
        strArr2[0] = applicationInfo.sourceDir;
        System.arraycopy(strArr, 0, strArr2, 1, strArr.length);
        return strArr2;
    }

    public ApkLibrary findLibrary(Context context, String[] strArr, String str, ReLinkerInstance logger) {
        String[] sourceDirs = getSourceDirs(context);
        for (String str2 : sourceDirs) {
            ZipFile zipFile = null;
            // Up to five attempts to open the APK
            int i = 0;
            while (i < 5) {
                i++;
                try {
                    // Mode 1 is ZipFile.OPEN_READ.
                    zipFile = new ZipFile(new File(str2), 1);
                    break;
                } catch (IOException unused) {
                }
            }
            if (zipFile != null) {
                int i2 = 0;
                while (i2 < 5) {
                    i2++;
                    // ABIs are tried in the given order, so the first one present wins; with
                    // [arm64-v8a, armeabi-v7a] and libfoo.so, lib/arm64-v8a/libfoo.so is tried
                    // first on Android's "/" separator.
                    for (String str3 : strArr) {
                        String str4 = new StringBuilder("lib").append(File.separatorChar).append(str3)
                                .append(File.separatorChar).append(str).toString();
                        Object[] objArr = {str4, str2};
                        Objects.requireNonNull(logger);
                        String.format(Locale.US, "Looking for %s in APK %s...", objArr);
                        ZipEntry entry = zipFile.getEntry(str4);
                        if (entry != null) {
                            // The zip is returned still open, so the caller owns the ZipFile in
                            // ApkLibrary and must close it.
                            return new ApkLibrary(zipFile, entry);
                        }
                    }
                }
                // This is reached only when no ABI matched in this APK; errors on close are
                // ignored and the search moves to the next APK.
                try {
                    zipFile.close();
                } catch (IOException unused2) {
                }
            }
        }
        // Null means no APK holds the library under any of the given ABIs.
        return null;
    }

    public String[] listAbis(Context context, String str) {
        // The pattern matches lib/<abi>/<name> with exactly one folder between lib and the name
        // and captures that folder, so lib/x86/libfoo.so yields x86.
        Pattern compile = Pattern.compile(new StringBuilder("lib").append(File.separatorChar).append("([^\\")
                .append(File.separatorChar).append("]*)").append(File.separatorChar).append(str).toString());
        HashSet hashSet = new HashSet();
        for (String str2 : getSourceDirs(context)) {
            ZipFile zipFile;
            try {
                // An APK that fails to open is skipped here without a retry.
                zipFile = new ZipFile(new File(str2), 1);
            } catch (IOException unused) {
                continue;
            }
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                Matcher matcher = compile.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    // The set keeps one copy of an ABI found in more than one APK.
                    hashSet.add(matcher.group(1));
                }
            }
            try {
                zipFile.close();
            } catch (IOException unused2) {
            }
        }
        // The result follows HashSet order, not APK or entry order, and is empty when nothing
        // matched.
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
     * Pairs the matched entry with its still-open ZipFile, so the caller can read the entry and
     * then close the file.
     */
    public static class ApkLibrary {
        public ZipEntry entry;
        public ZipFile zipFile;

        public ApkLibrary(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.entry = zipEntry;
        }
    }
}
