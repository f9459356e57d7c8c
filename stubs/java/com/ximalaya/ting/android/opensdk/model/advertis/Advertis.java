/*
 * Stands in for the Ximalaya Open SDK's Advertis (no registry serves the SDK): an ad, named by the
 * ads listener's signature only; the stand-in player plays no ads.
 */
package com.ximalaya.ting.android.opensdk.model.advertis;

public class Advertis {
}
