/*
 * Shows the credit balance, kept as a float under "key1" in the default shared preferences, and
 * adds AD_REWARD to it on each watch_ad tap. The public static getDefaults and setDefaults wrap
 * that store, and the tests and other screens read and write credits through them by key.
 */
package alravex.freeinternationalphonecalls.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Earns credits for watched ads, and holds the app's settings store. No ad network is linked: the
 * "Watch ad" button stands for a rewarded ad that was watched to its end.
 */
public class EarnCredit extends AppCompatActivity {
    /**
     * Credits for one watched ad.
     */
    static final float AD_REWARD = 10;
    /**
     * Bound in onCreate, so showBalance must run only after that.
     */
    TextView balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_credit);
        balance = findViewById(R.id.earn_balance);
        showBalance();

        findViewById(R.id.watch_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads, adds and writes back in one handler, so a stored 5 becomes 15. apply
                // updates the in-memory preferences at once, so the showBalance call right after
                // already sees the sum.
                setDefaults("key1", getDefaults("key1", v.getContext()) + AD_REWARD, v.getContext());
                showBalance();
            }
        });
    }

    private void showBalance() {
        // Prints at most two decimals and no trailing zeros, rounding half-even: 15.0 shows "15"
        // and 3.456 shows "3.46". A longer whole part, such as 115, still prints in full.
        balance.setText(new DecimalFormat("##.##").format(getDefaults("key1", this)));
    }

    /**
     * Reads a value from the default shared preferences. A key never set reads 0.
     */
    public static float getDefaults(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getFloat(key, 0);
    }

    public static void setDefaults(String key, float value, Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Replaces any earlier value for the key. apply writes to disk in the background and
        // reports no failure.
        editor.putFloat(key, value);
        editor.apply();
    }
}
