/*
 * Carries out the SDK's HTTP requests with HttpURLConnection, synchronously on the calling thread.
 * GET, POST, PUT and DELETE all go through execute, which sets the method, sends the value as a
 * UTF-8 JSON body for POST and PUT, and reads the whole reply as text. download instead saves the
 * body of a 200 reply into a new temporary file and returns its location together with a name
 * taken from Content-Disposition. Both paths wrap failures in CompositeException with a message
 * built from the URL, then pass the finished response to throwIfRequestFailed. The Continuation
 * arguments are never used, so each call returns its response directly.
 */
package app.network;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.services.FileService;
import app.services.ServiceHub;
import app.survey.json.GsonFactory;
import app.sync3.SyncSource;
import app.util.AndroidHelpers;

import com.brabelia.mobilesdk.sync.request.ApiRequest;

import kotlin.coroutines.Continuation;

import errors.CompositeException;

import text.MessageFormatter;

import http.ConnectionFactory;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import util.ChartUtilsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import util.ScriptSourceName;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public final class HttpApiRequest implements ApiRequest {

    public final ConnectionFactory connectionFactory = new ConnectionFactory(3);

    @Override
    public Object get(@NonNull String url, @NonNull Map<String, String> headers, Continuation<? super HttpResponse> $completion) {
        return execute(HttpMethod.GET, url, headers, null);
    }

    @Override
    public Object post(@NonNull String url, @NonNull Map<String, String> headers, @Nullable Object value, Continuation<? super HttpResponse> $completion) {
        return execute(HttpMethod.POST, url, headers, value);
    }

    @Override
    public Object put(@NonNull String url, @NonNull Map<String, String> headers, @Nullable Object value, Continuation<? super HttpResponse> $completion) {
        return execute(HttpMethod.PUT, url, headers, value);
    }

    @Override
    public Object delete(@NonNull String url, @NonNull Map<String, String> headers, Continuation<? super HttpResponse> $completion) {
        return execute(HttpMethod.DELETE, url, headers, null);
    }

    @Override
    public Object download(@NonNull String url, @NonNull Map<String, String> headers, Continuation<? super HttpResponse> $completion) throws Exception {
        // Both lookups need a configured ServiceHub; without one the call throws before any file
        // is created or any connection is opened.
        ServiceHub fileHub = ServiceHub.instance;
        if (fileHub == null) {
            throw new Exception(MessageFormatter.format("\u2620\ufe0f", ' ', "CoreContext is not configured. Please configure."));
        }
        FileService fileService = fileHub.file();
        ServiceHub pathHub = ServiceHub.instance;
        if (pathHub == null) {
            throw new Exception(MessageFormatter.format("\u2620\ufe0f", ' ', "CoreContext is not configured. Please configure."));
        }
        Uri directory = pathHub.path().tempUri;
        // A random name gives each download its own file in the temp directory.
        String filename = UUID.randomUUID().toString();

        File file;
        // File creation holds the lock on the file service object, so it cannot overlap with other
        // code that locks the same object.
        synchronized (fileService) {
            Uri fileUri = directory.buildUpon().appendPath(filename).build();
            file = new File(AndroidHelpers.getPathOrEmpty(fileUri));
            file.createNewFile();
        }

        HttpURLConnection connection = (HttpURLConnection) connectionFactory.openConnection(url, headers);
        HttpResponse httpResponse;
        try {
            connection.setDoInput(true);
            connection.connect();
            // Only a 200 reply is copied; any other status leaves the new file empty, and that
            // status is still recorded in the response below.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                FileOutputStream fileOutput = new FileOutputStream(file);
                try {
                    InputStream inputStream = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    int bufferLength;

                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                }
                finally {
                    // Runs even when copying fails, so the file and the input stream are closed
                    // either way.
                    fileOutput.flush();
                    fileOutput.close();
                    connection.getInputStream().close();
                }
            }
            String contentDisposition = connection.getHeaderField("Content-Disposition");
            // Keeps the text after "filename=", or the whole header when that marker is absent;
            // for example attachment; filename=a.pdf gives a.pdf, while a quoted name keeps its
            // quotes. With no header the name is empty.
            String filenameValue = contentDisposition != null
                    ? StringsKt.substringAfter(contentDisposition, "filename=", contentDisposition)
                    : "";

            SyncSource downloadFileInfo = new SyncSource(Uri.fromFile(file), filenameValue);
            httpResponse = new HttpResponse(connection.getResponseCode(), null, downloadFileInfo);
        }
        catch (Exception e) {
            // Any failure while connecting or copying is rethrown with the URL in the message.
            String message = ScriptSourceName.format("Failed to download from ", url);
            throw new CompositeException(message, e);
        }
        // Called outside the try, so an exception from this check reaches the caller without the
        // download wrapper.
        ChartUtilsKt.throwIfRequestFailed(httpResponse);
        return httpResponse;

    }

    /**
     * Opens the connection, configures it for the method, then builds the response from the status
     * and body text; the outer catch lets any exception, checked or not, leave this method without
     * being changed.
     */
    public HttpResponse execute(@NonNull HttpMethod method, @NonNull String url, @NonNull Map<String, String> headers, @Nullable Object value) {
        try {
            HttpURLConnection connection = (HttpURLConnection) connectionFactory.openConnection(url, headers);

            HttpResponse response;
            try {
                switch (method) {
                    case GET:
                        connection.setRequestMethod("GET");
                        break;
                    case POST:
                    case PUT:
                        // POST and PUT share one body path; Gson serialises a null value as the
                        // text null.
                        connection.setRequestMethod(method == HttpMethod.POST ? "POST" : "PUT");
                        String postJsonString = GsonFactory.gson.toJson(value);

                        byte[] postData = postJsonString.getBytes(StandardCharsets.UTF_8);

                        connection.setRequestProperty("charset", "utf-8");
                        // The length counts UTF-8 bytes, not characters: the string "é" is one
                        // character but sends Content-length 2.
                        connection.setRequestProperty("Content-length", String.valueOf(postData.length));
                        connection.setRequestProperty("Content-Type", "application/json");

                        // Output has to be enabled before getOutputStream is called.
                        connection.setDoOutput(true);
                        // A write failure is wrapped here and then wrapped again, with the URL, by
                        // the outer catch below.
                        try {
                            DataOutputStream output = new DataOutputStream(connection.getOutputStream());
                            output.write(postData);
                            output.flush();
                        }
                        catch (Exception e) {
                            throw new CompositeException("Failed to push content to fetch", e);
                        }
                        break;
                    case DELETE:
                        connection.setRequestMethod("DELETE");
                        break;
                }

                String text = null;
                // For error statuses getInputStream throws. That is swallowed here, so text stays
                // null and the status code is still reported. A failed read of a success is not.
                try {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader =
                            new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                    String readText;
                    try {
                        // Reads the whole body as one string; the reader is closed on success and
                        // on failure, and the read error stays the one that is thrown.
                        readText = TextStreamsKt.readText(reader);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(reader, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(reader, null);
                    text = readText;
                } catch (Exception e) {
                    if (connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) throw e;
                }

                response = new HttpResponse(connection.getResponseCode(), text);
            }
            catch (Exception e) {
                // Wraps any failure from setup, writing or a successful read, together with a
                // message built from the URL.
                throw new CompositeException(
                        ScriptSourceName.format("Failed to fetch from ", url),
                        e
                );
            }
            // Outside the inner try, so an exception from this check is not wrapped with the URL.
            ChartUtilsKt.throwIfRequestFailed(response);
            return response;
        }
        catch (Throwable thrown) {
            // Passes the throwable on unchanged through a method that declares no checked
            // exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable as is, without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown whatever its
        // type; the RuntimeException return type only lets callers put throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Lists the four verbs; execute switches on the constant and sets the method text itself.
     */
    public enum HttpMethod {
        GET("GET"),
        POST("POST"),
        DELETE("DELETE"),
        PUT("PUT");

        @NonNull
        public final String value;

        HttpMethod(@NonNull String value) {
            this.value = value;
        }
    }
}
