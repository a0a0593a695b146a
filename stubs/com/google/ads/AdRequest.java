// Stand-in for the ad SDK's banner (com.google.ads): it reaches no network and shows nothing.
package com.google.ads;

public class AdRequest {
}
