/*
 * Stands in for the Ximalaya Open SDK's IXmAdsStatusListener (no registry serves the SDK): the
 * ads events. The stand-in player plays no ads, so it never calls one.
 */
package com.ximalaya.ting.android.opensdk.player.advertis;

import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;

public interface IXmAdsStatusListener {
    void onStartPlayAds(Advertis advertis, int position);

    void onCompletePlayAds();

    void onError(int what, int extra);

    void onStartGetAdsInfo();

    void onGetAdsInfo(AdvertisList advertisList);

    void onAdsStopBuffering();

    void onAdsStartBuffering();
}
