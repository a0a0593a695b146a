// Stand-in for the points service's client (com.tapjoy): no server is reached.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the player's points balance, which starts at 0 and which nothing in the game raises.
 * Answers come later on the main looper, as a server's would. The offer wall is the service's own
 * and is not opened.
 */
public class TapjoyConnect {
    private static final String CURRENCY = "Points";
    private static TapjoyConnect instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int balance;

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        instance = new TapjoyConnect();
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void showOffers() {
    }

    public void getTapPoints(final TapjoyNotifier notifier) {
        handler.post(new Runnable() {
            public void run() {
                notifier.getUpdatePoints(CURRENCY, balance);
            }
        });
    }

    /** Takes the points when the balance covers them, else refuses. */
    public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier) {
        handler.post(new Runnable() {
            public void run() {
                if (balance >= amount) {
                    balance -= amount;
                    notifier.getSpendPointsResponse(CURRENCY, balance);
                } else {
                    notifier.getSpendPointsResponseFailed("Balance too low");
                }
            }
        });
    }

    /** For tests only: the points a player would earn from the offer wall. */
    public void awardPointsForTests(int amount) {
        balance += amount;
    }
}
