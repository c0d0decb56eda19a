/*
 * Reads and deletes files addressed by paths or uris, decoding text as UTF-8 and parsing JSON
 * through the shared Gson instance from GsonFactory. readJson and readJsonGeneric read through
 * readText, while readTextFromUri resolves the uri itself. The uri-based methods synchronize on
 * the service object, so those reads and deletes run one at a time per instance. readText called
 * on its own takes no lock.
 */
package app.services;

import android.net.Uri;

import kotlin.io.FilesKt;
import app.survey.json.GsonFactory;
import kotlin.text.Charsets;
import app.util.AndroidHelpers;

import kotlin.io.TextStreamsKt;
import util.ViewUtilsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Objects;

public final class FileService {
    /**
     * Takes the lock, reads the file at the uri's path and parses the text into the given class. A
     * uri with no path reads as empty text.
     */
    public final <T> T readJson(Class<T> type, Uri url) throws IOException {
        T t;
        synchronized (this) {
            String text = readText(url.getPath());
            Objects.requireNonNull(GsonFactory.INSTANCE);
            t = (T) GsonFactory.gson.fromJson(text, (Class) type);
        }
        return t;
    }

    /**
     * Works like readJson but takes a full Type, such as a TypeToken's type, so generic targets
     * like string maps keep their type arguments.
     */
    public final <T> T readJsonGeneric(Type type, Uri url) throws IOException {
        T t;
        synchronized (this) {
            String text = readText(url.getPath());
            Objects.requireNonNull(GsonFactory.INSTANCE);
            t = (T) GsonFactory.gson.fromJson(text, type);
        }
        return t;
    }

    public final String readText(String str) throws IOException {
        // A null path returns empty text instead of throwing.
        if (str == null) {
            return "";
        }
        FileInputStream fileInputStream = new FileInputStream(new File(str));
        Charset charset = Charsets.UTF_8;
        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
        // An InputStreamReader is never a BufferedReader, so this always wraps it in a new
        // 8192-character buffer.
        BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
        String readText;
        try {
            readText = TextStreamsKt.readText(bufferedReader);
        } catch (Throwable e) {
            // The reader is closed on both the failure path and the success path, and the failing
            // throwable is passed to closeFinally before it propagates.
            try {
                throw e;
            } finally {
                ViewUtilsKt.closeFinally(bufferedReader, e);
            }
        }
        ViewUtilsKt.closeFinally(bufferedReader, null);
        return readText;
    }

    public final void deleteFile(Uri uri) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
        synchronized (this) {
            // Deletes recursively, so a folder uri removes everything beneath it.
            FilesKt.deleteRecursively(new File(AndroidHelpers.getPathOrEmpty(uri)));
        }
    }

    public final String readTextFromUri(Uri uri) throws IOException {
        String readText;
        synchronized (this) {
            FileInputStream fileInputStream = new FileInputStream(new File(AndroidHelpers.getPathOrEmpty(uri)));
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
            BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            try {
                readText = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    ViewUtilsKt.closeFinally(bufferedReader, e);
                }
            }
            ViewUtilsKt.closeFinally(bufferedReader, null);
        }
        return readText;
    }
}
