/*
 * Gets a GCM registration token and sends it to the app's backend. Being an IntentService,
 * onHandleIntent runs on a worker thread, one intent at a time. This lets the blocking getToken
 * call happen off the main thread.
 */
package com.daldalix.dailynewsegypt.controller.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Api;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyInstanceIDListenerService extends IntentService {

    public MyInstanceIDListenerService() {
        super("RegisterInstanceID");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        InstanceID instanceID = InstanceID.getInstance(this);
        String token = null;
        try {
            // This call blocks until the token arrives. An IOException skips the upload, and only
            // the stack trace is logged.
            token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i("GCM", "token received");

            // Without a connection, the token is fetched but never sent, and nothing here retries
            // later.
            if (Utilities.HaveNetworkConnection(getApplicationContext())) {

                Api api = DailyNewsApplication.restAdapterGCM.create(Api.class);

                // The upload goes through restAdapterGCM, not the article adapter. Its result only
                // leads to a log line or a toast.
                api.gcmRegister(token, new Callback<Response>() {
                    @Override
                    public void success(Response s, Response response) {
                        Log.e("GCM", "DNE SUCESS BACKEND");
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                        error.printStackTrace();
                    }
                });
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
