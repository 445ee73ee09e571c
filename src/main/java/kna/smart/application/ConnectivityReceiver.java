package kna.smart.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Checks the connection when it is told of a change (My_device calls onReceive directly after its
 * call) and sends the user to NoNetwork when there is none.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionDetector cd = new ConnectionDetector(context);
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            Intent noNetwork = new Intent(context, NoNetwork.class);
            // The context may not be an activity, and starting an activity from a non-activity
            // context needs NEW_TASK.
            noNetwork.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(noNetwork);
        }
    }
}
