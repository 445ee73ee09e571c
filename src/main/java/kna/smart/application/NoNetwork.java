/*
 * Shows a no-network screen whose button rechecks connectivity through ConnectionDetector. Once a
 * connection is found, it starts MainActivity and closes itself; while still offline, pressing the
 * button does nothing.
 */
package kna.smart.application;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class NoNetwork extends AppCompatActivity {

    Button sendnetwork;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nonetwork);

        sendnetwork = (Button)findViewById(R.id.sendnetwork);
        sendnetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                // The Boolean is unboxed for the comparison below, so only a true result moves on
                // to MainActivity.
                Boolean isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent == true)
                {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // Finishing drops this screen from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }

            }
        });
    }
    static final String TAG = "TwitterActivity";

    static final String twitterScreenName = "CollegeNewsFeed";

}
