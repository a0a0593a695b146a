// Stand-in for the points service's client (com.tapjoy): no server is reached.
package com.tapjoy;

/** Gets the answer to a balance request. */
public interface TapjoyNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
