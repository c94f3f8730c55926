/*
 * Builds one OkHttp client and one Retrofit Service when the class loads, and every screen shares
 * them through ApiClient.service. The Gson converter writes each JsonObject parameter as the
 * request body and reads the reply back into a JsonObject, which StatusCallback turns into an
 * org.json JSONObject. isConnected is checked before each send.
 */
package shared.app.remote.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The one client of the app's server: every request is a JsonObject posted to BASE_URL + its name.
 */
public final class ApiClient {
    /** The server's address: the stand-in in stubs/ on this machine. */
    public static final String BASE_URL = "http://127.0.0.1:8765/api/";

    /**
     * Shared by every call and built with OkHttp's defaults.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Each Service path is resolved against BASE_URL, so login posts to BASE_URL followed by
     * "login". Retrofit requires BASE_URL to end with a slash for this.
     */
    public static final Service service = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Service.class);

    /**
     * No instances: everything here is static.
     */
    private ApiClient() {
    }

    /** True when the device's active network is connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Every endpoint takes and returns a bare JsonObject, so the keys sent and read are checked
     * only at run time.
     */
    public interface Service {
        @POST("login")
        Call<JsonObject> login(@Body JsonObject body);

        @POST("signupOtp")
        Call<JsonObject> signupOtp(@Body JsonObject body);

        @POST("register")
        Call<JsonObject> register(@Body JsonObject body);

        @POST("resendOtp")
        Call<JsonObject> resendOtp(@Body JsonObject body);

        @POST("forgotPassword")
        Call<JsonObject> forgotPassword(@Body JsonObject body);

        @POST("changePassword")
        Call<JsonObject> changePassword(@Body JsonObject body);

        @POST("getStartupData")
        Call<JsonObject> getStartupData(@Body JsonObject body);

        @POST("getHomeData")
        Call<JsonObject> getHomeData(@Body JsonObject body);

        @POST("getWalletInfo")
        Call<JsonObject> getWalletInfo(@Body JsonObject body);

        @POST("getUserInfo")
        Call<JsonObject> getUserInfo(@Body JsonObject body);
    }
}
