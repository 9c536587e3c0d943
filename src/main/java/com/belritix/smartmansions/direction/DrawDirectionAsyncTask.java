/*
 * Builds one GET request from the point list and reads the whole reply body on the background
 * thread, returning it as a string. A null return signals failure, and the cause is kept in
 * failure for onPostExecute. On the main thread the body is parsed with Gson. Any network, HTTP or
 * parse error ends in onDirectionFailure instead of success. Each instance can run only once, as
 * AsyncTask allows.
 */
package com.belritix.smartmansions.direction;

import android.content.Context;
import android.os.AsyncTask;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Direction;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.utils.FileLog;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Asks the directions service (base URL: string resource directions_base_url) for a route from
 * the first point through the middle ones to the last, parses the reply into the Direction model
 * and hands it, with the raw reply, to the callback on the main thread.
 */
public class DrawDirectionAsyncTask extends AsyncTask<Void, Void, String> {

    private static final String LOG_TAG = "DrawDirectionAsyncTask";

    private final String baseUrl;
    private final List<LatLng> points;
    private final DirectionCallback callback;
    private final String apiKey;
    private final boolean logRequests;
    /**
     * Set by doInBackground only when it returns null, and read by onPostExecute to pass the cause
     * on.
     */
    private Throwable failure;

    public DrawDirectionAsyncTask(Context context, List<LatLng> points, DirectionCallback callback,
                                  String apiKey, boolean logRequests) {
        // The base URL is read once here, and the path directions/json is appended to it directly,
        // so the resource value has to end with a slash.
        this.baseUrl = context.getResources().getString(R.string.directions_base_url);
        this.points = points;
        this.callback = callback;
        this.apiKey = apiKey;
        this.logRequests = logRequests;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            // With points A, B, C, D this gives origin=A&destination=D&waypoints=B|C
            // (URL-encoded). With one point, origin and destination are the same. An empty list
            // throws here and ends as a failure through the catch below.
            StringBuilder url = new StringBuilder(baseUrl).append("directions/json?origin=")
                    .append(toParam(points.get(0)))
                    .append("&destination=").append(toParam(points.get(points.size() - 1)));
            if (points.size() > 2) {
                StringBuilder wayPoints = new StringBuilder();
                for (int i = 1; i < points.size() - 1; i++) {
                    // The pipe goes before every way point except the first, so the middle points
                    // join as B|C|….
                    wayPoints.append(i > 1 ? "|" : "").append(toParam(points.get(i)));
                }
                url.append("&waypoints=").append(URLEncoder.encode(wayPoints.toString(), "UTF-8"));
            }
            // A null key is sent as an empty key parameter rather than being left out.
            url.append("&key=").append(URLEncoder.encode(apiKey == null ? "" : apiKey, "UTF-8"));
            if (logRequests) {
                FileLog.d(LOG_TAG, "direction request " + url);
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            // Any status other than 200 becomes an IOException, so it takes the same failure path
            // as network errors.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until the end of the stream; try-with-resources closes the
            // stream even if a read throws.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            String rawBody = body.toString("UTF-8");
            if (logRequests) {
                FileLog.d(LOG_TAG, "direction response " + rawBody);
            }
            return rawBody;
        } catch (Exception e) {
            FileLog.e(LOG_TAG, "direction request failed", e);
            failure = e;
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String rawBody) {
        if (rawBody == null) {
            callback.onDirectionFailure(failure);
            return;
        }
        Direction direction;
        try {
            // Gson throws a RuntimeException such as JsonSyntaxException on malformed JSON. That
            // exception is reported as a failure rather than thrown on the main thread.
            direction = new Gson().fromJson(rawBody, Direction.class);
        } catch (RuntimeException e) {
            callback.onDirectionFailure(e);
            return;
        }
        callback.onDirectionSuccess(direction, rawBody);
    }

    private static String toParam(LatLng point) {
        // Latitude, then longitude, joined by a comma, e.g. 51.5,-0.12.
        return point.latitude + "," + point.longitude;
    }
}
