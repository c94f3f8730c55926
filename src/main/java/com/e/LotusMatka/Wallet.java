/*
 * Shows the user's wallet balance and wires its buttons: back, withdraw and add-funds go through
 * ActionClickListener, and the transfer button gets a TransferClickListener only once the wallet
 * request answers. onCreate reads the user id from preferences. loadWalletData then posts that id
 * to the wallet endpoint, and if connected a user-info request goes to UserInfoCallback.
 * Swipe-to-refresh calls loadWalletData again. Its failure path, its offline path and each
 * parsed-response path all dismiss the progress dialog and stop the refresh spinner.
 */
package com.e.LotusMatka;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import shared.app.core.UserInfoCallback;
import shared.app.core.model.Transaction;
import shared.app.remote.client.ApiClient;
import shared.support.common.util.Helpers;

public final class Wallet extends AppCompatActivity {
    /**
     * Read from preferences in onCreate; it is null when no user is stored and is sent as-is in
     * both requests.
     */
    public String userId;
    public ImageView backButton;
    public RelativeLayout addButton;
    public RecyclerView transactionList;
    public TextView balanceText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout mainRelay;
    public ProgressDialog progressDialog;
    public AppCompatButton withdrawButton;
    /**
     * Balance string exactly as the server returns it, shown unchanged in balanceText.
     */
    public String walletAmount;
    /**
     * transfer_point_status from the server; "0" blocks transfers and any other value allows them.
     */
    public String transferPointStatus;
    public String lastTransactionId;
    public String previousTransactionId;
    public final ArrayList<Transaction> transactions;

    public Wallet() {
        userId = "";
        walletAmount = "";
        transferPointStatus = "";
        lastTransactionId = "";
        previousTransactionId = "";
        // Starts empty and is cleared on each swipe refresh.
        transactions = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        withdrawButton = findViewById(R.id.withdrawcard);
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new ActionClickListener(0, this));

        addButton = findViewById(R.id.addbtn);

        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.black);
        swipeRefreshLayout.setRefreshing(false);

        transactionList = findViewById(R.id.rvtransaction);
        transactionList.setHasFixedSize(true);
        transactionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Finds the same view again, and this listener replaces the mode 0 one set above; both
        // modes behave the same.
        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new ActionClickListener(1, this));

        balanceText = findViewById(R.id.tvbalance);

        mainRelay = findViewById(R.id.mainrelaywallet);
        final SharedPreferences preferences = getSharedPreferences("MyPrf", MODE_PRIVATE);

        // The dialog is shown before its window is styled; any exception while showing or styling
        // is swallowed, but the dialog is still kept in progressDialog.
        ProgressDialog dialog = new ProgressDialog(this);
        try {
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
            // a dialog that cannot be shown is ignored
        }
        progressDialog = dialog;

        String.valueOf(preferences.getString("withdrawstatus", null));

        // Dismissed here before any request starts; it is passed to Helpers.startRequest for each
        // request below.
        progressDialog.dismiss();

        userId = preferences.getString("user_id", null);



        withdrawButton.setOnClickListener(new ActionClickListener(2, this));
        Log.e("transactionid1", "          " + previousTransactionId + "       " + lastTransactionId);

        addButton.setOnClickListener(new ActionClickListener(3, this));
        progressDialog.dismiss();

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                Wallet.this.getSwipeRefreshLayout().setRefreshing(true);
                Wallet.this.loadWalletData();
                // Cleared after loadWalletData has only enqueued its request, since the reply
                // arrives later.
                Wallet.this.transactions.clear();
            }
        });

        loadWalletData();

        // Offline, the user-info request is skipped and a snackbar is shown instead.
        if (ApiClient.isConnected(this)) {
            JsonObject userApi = Helpers.startRequest(progressDialog);
            userApi.addProperty("app_key", "YOUR_APP_KEY");
            userApi.addProperty("user_id", userId);
            ApiClient.service.getUserInfo(userApi).enqueue(new UserInfoCallback(this));
        } else {
            progressDialog.dismiss();
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests wallet info for userId and updates the balance and transfer button from the reply;
     * it is called from onCreate and on each swipe refresh. Without a connection it only hides the
     * dialog, stops the spinner and shows a snackbar.
     */
    public final void loadWalletData() {
        if (ApiClient.isConnected(this)) {
            JsonObject bookingApi = Helpers.startRequest(progressDialog);
            bookingApi.addProperty("app_key", "YOUR_APP_KEY");
            bookingApi.addProperty("user_id", userId);
            ApiClient.service.getWalletInfo(bookingApi).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        if (response.isSuccessful()) {
                            // The body is reparsed from its Gson string into org.json; a missing
                            // key throws JSONException, which is rethrown unchecked below.
                            JSONObject jsob = new JSONObject(response.body().toString());
                            getSwipeRefreshLayout().setRefreshing(false);
                            // status is compared as the string "true"; any other value shows the
                            // server's msg field instead.
                            if (jsob.getString("status").equals("true")) {
                                getProgressDialog().dismiss();

                                walletAmount = jsob.getString("wallet_amt");
                                transferPointStatus = jsob.getString("transfer_point_status");
                                jsob.getString("min_withdrawal");
                                jsob.getString("withdraw_open_time");
                                jsob.getString("withdraw_close_time");

                                balanceText.setText(walletAmount);

                                // Example: status "0" gives a toast-only listener, while "1" or
                                // any other string opens transferpoints. The button has no
                                // listener until this reply arrives.
                                if ("0".equals(transferPointStatus)) {
                                    Wallet.this.findViewById(R.id.transferbtn).setOnClickListener(new TransferClickListener(0, Wallet.this));

                                } else {
                                    Wallet.this.findViewById(R.id.transferbtn).setOnClickListener(new TransferClickListener(1, Wallet.this));

                                }

                            } else {
                                getProgressDialog().dismiss();
                                Helpers.showMessage(jsob, "msg", mainRelay, Snackbar.LENGTH_SHORT);
                            }
                        } else {
                            getProgressDialog().dismiss();
                            getSwipeRefreshLayout().setRefreshing(false);
                            // HTTP error responses are turned into text by Helpers.httpError.
                            Toast.makeText(Wallet.this, Helpers.httpError(response), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    getProgressDialog().dismiss();
                    getSwipeRefreshLayout().setRefreshing(false);

                    Toast.makeText(Wallet.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            Snackbar.make(mainRelay, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Kotlin-style accessor that throws UninitializedPropertyAccessException named
     * mSwipeRefreshLayout if called before onCreate assigns the field.
     */
    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout layout = swipeRefreshLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
        }

        return layout;
    }

    /**
     * Same check for progressDialog, reported under the name pDialog.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog dialog = progressDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
        }

        return dialog;
    }


}
