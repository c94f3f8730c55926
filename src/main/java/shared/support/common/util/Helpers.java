/*
 * Gathers the small steps that StatusCallback and the wallet share: starting a request, wording
 * HTTP errors, and showing a reply's message in a Snackbar.
 */
package shared.support.common.util;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public final class Helpers {
    private Helpers() {
    }

    /** Shows the dialog while a request runs and returns the request's empty parameters. */
    public static JsonObject startRequest(ProgressDialog progressDialog) {
        progressDialog.show();
        return new JsonObject();
    }

    /** The message the screens show for an HTTP reply that is not successful. */
    public static String httpError(Response<?> response) {
        // Only 500 gets its own text; 404, 401 or any other unsuccessful code gets the long
        // apology.
        return response.code() == 500 ? "Internal server error"
                : "Server has encountered a problem and needs to close. We are sorry for the inconvenience.";
    }

    /** Shows json's value under key in a Snackbar on view. */
    public static void showMessage(JSONObject json, String key, View view, int duration) throws JSONException {
        // A missing key makes getString throw JSONException before anything is shown.
        Snackbar.make(view, json.getString(key), duration).show();
    }
}
