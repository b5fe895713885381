package jp.co.velsavex.Advertising;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import jp.co.velsavex.Simple44.R;

/**
 * The ad settings: a flat JSON object of keys and provider letters, read once a process from the
 * URL in R.string.SplSpf_json_url.
 */
public class CheckSplSpfJson {
    private static final String TAG = "CheckSplSpfJson";
    public static final String NO_VALUE = "NO_VALUE";
    /** How long a read waits for the server, in milliseconds. */
    private static final int TIMEOUT = 3000;

    /** Null until doOnCreate has run; empty when the settings could not be read. */
    private static JSONObject settings = null;

    public static void doOnCreate(Activity activity) {
        // Only the first call reads. An empty object from a failed read also stays, so a failed
        // read is not retried in this process.
        if (settings == null) {
            JSONObject json = readJson(activity.getResources().getString(R.string.SplSpf_json_url));
            // Empty rather than null, so later calls skip the read and getValueSpl gives NO_VALUE
            // for every key.
            settings = (json != null) ? json : new JSONObject();
        }
    }

    /**
     * The value of key, or NO_VALUE when the key, the file or the server is missing. Never null.
     */
    public static String getValueSpl(String key) {
        // Before doOnCreate has run, every key gives NO_VALUE.
        return (settings != null) ? settings.optString(key, NO_VALUE) : NO_VALUE;
    }

    /**
     * Reads the JSON object at url on a worker thread, since a device refuses network on the UI
     * thread, and waits for it at most TIMEOUT.
     *
     * @return the object, or null when it could not be read in time
     */
    static JSONObject readJson(final String url) {
        FutureTask<JSONObject> task = new FutureTask<JSONObject>(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                try {
                    // With the \A delimiter, next() returns the whole body as one token. An empty
                    // body throws instead, and so does text that is not a JSON object.
                    return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                } finally {
                    connection.disconnect();
                }
            }
        });
        // Each read gets a new thread. If the wait below gives up, the thread still runs until the
        // connection's own timeouts stop it.
        new Thread(task).start();
        try {
            // Blocks the calling thread for at most TIMEOUT, 3000 ms, even when connect and read
            // together could take twice that.
            return task.get(TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.w(TAG, "readJson() :: cannot read " + url + ": " + e);
            return null;
        }
    }
}
