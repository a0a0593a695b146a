// Stand-in for the points service's client (com.tapjoy): no server is reached.
package com.tapjoy;

/** Gets the answer to a spend request. */
public interface TapjoySpendPointsNotifier {
    void getSpendPointsResponse(String currencyName, int pointTotal);

    void getSpendPointsResponseFailed(String error);
}
