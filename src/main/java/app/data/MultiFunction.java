/*
 * Serves as one callback object for three uses chosen by the constructor: an event-store function
 * that uploads a log batch over HTTP, one that runs a SQL statement, and an OkHttp event listener
 * factory. For kind 1, apply opens a POST connection and writes the batch through gzip. It then
 * turns the status code, any redirect target and the server's next-wait hint into an upload
 * response. For the SQL kind, apply executes the stored statement and then purges events that have
 * been tried 16 or more times. create simply returns the stored listener.
 */
package app.data;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import app.encoding.Encoding;

import okhttp3.Call;
import okhttp3.EventListener;

import com.google.firebase.encoders.DataEncoder;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;


import com.google.firebase.encoders.EncodingException;


import transport.ReportUploader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import util.DpUtils;

/**
 * The constructor sets kind: 1 uploads a log batch, 2 runs a SQL statement.
 * apply treats every kind other than 1 as kind 2.
 */
public final class MultiFunction implements SQLiteEventStore.Function, EventListener.Factory {
   /**
    * Selects what apply does; the constructor sets it once, matched to the type of payload.
    */
   public final int kind;
   /**
    * Holds the uploader, the SQL text or the listener, which apply and create cast to the type
    * their kind expects.
    */
   public final Object payload;

   public MultiFunction(ReportUploader uploader) {
      this.kind = 1;
      this.payload = uploader;
   }

   public MultiFunction(String statement) {
      this.kind = 2;
      this.payload = statement;
   }

   public MultiFunction(EventListener listener) {
      this.kind = 3;
      this.payload = listener;
   }

   @Override
   public Object apply(Object input) {
      try {
         switch (this.kind) {
            case 1: {
               // Sends the gzipped log batch and maps the HTTP result to a response.
               ReportUploader uploader = (ReportUploader) this.payload;
               ReportUploader.UploadRequest request = (ReportUploader.UploadRequest) input;
               Objects.requireNonNull(uploader);
               DpUtils.debug("CctTransportBackend", "Making request to: %s", request.url);
               // The target URL comes from the request, and redirects are not followed
               // automatically but are reported back with their Location.
               HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
               connection.setConnectTimeout(30000);
               // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
               // uploader.
               connection.setReadTimeout(uploader.readTimeout);
               connection.setDoOutput(true);
               connection.setInstanceFollowRedirects(false);
               connection.setRequestMethod("POST");
               connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
               connection.setRequestProperty("Content-Encoding", "gzip");
               connection.setRequestProperty("Content-Type", "application/json");
               connection.setRequestProperty("Accept-Encoding", "gzip");
               String apiKey = request.apiKey;
               if (apiKey != null) {
                  connection.setRequestProperty("X-Goog-Api-Key", apiKey);
               }

               // The gzip and connection output streams close when this block ends, before the
               // status code is requested.
               try (OutputStream outputStream = connection.getOutputStream();
                    OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                  DataEncoder encoder = uploader.encoder;
                  BatchedLogRequest batch = request.body;
                  BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                  encoder.encode(batch, writer);
               } catch (ConnectException | UnknownHostException e) {
                  DpUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                  return new ReportUploader.UploadResponse(500, null, 0L);
               } catch (EncodingException | IOException e) {
                  DpUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                  return new ReportUploader.UploadResponse(400, null, 0L);
               }

               int responseCode = connection.getResponseCode();
               DpUtils.info("CctTransportBackend", "Status Code: " + responseCode);
               DpUtils.info("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
               DpUtils.info("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
               // Codes 301, 302 and 307 go to the redirect branch below, and any other non-200
               // code is returned as is with zero wait.
               if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                  if (responseCode != 200) {
                     return new ReportUploader.UploadResponse(responseCode, null, 0L);
                  }

                  // The response is unzipped only when its Content-Encoding is gzip; for example,
                  // a 200 with plain JSON is read directly.
                  try (InputStream inputStream = connection.getInputStream();
                       InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream)
                             : inputStream) {
                     // The parsed response body supplies how long to wait before the next request,
                     // and that value is returned with the 200.
                     long nextRequestDelay = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis();
                     return new ReportUploader.UploadResponse(responseCode, null, nextRequestDelay);
                  }
               }

               // For a redirect, the Location header becomes the new URL; new URL throws if that
               // header is absent, and the outer catch rethrows the exception.
               String location = connection.getHeaderField("Location");
               return new ReportUploader.UploadResponse(responseCode, new URL(location), 0L);
            }
            default: {
               String statement = (String) this.payload;
               SQLiteDatabase database = (SQLiteDatabase) input;
               Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
               // The given statement runs first, then events with 16 or more attempts are deleted,
               // and apply returns null.
               database.compileStatement(statement).execute();
               database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
               return null;
            }
         }
      } catch (Throwable thrown) {
         // Any failure, checked or unchecked, leaves apply as the same throwable, without being
         // wrapped.
         throw rethrow(thrown);
      }
   }

   @Override
   public EventListener create(Call call) {
      // Ignores the call and returns the same stored listener for every call.
      return (EventListener) this.payload;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
