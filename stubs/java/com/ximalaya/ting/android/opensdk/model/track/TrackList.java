/*
 * Stands in for the Ximalaya Open SDK's TrackList (no registry serves the SDK): one page of an
 * album's tracks, the JSON {"tracks": [...]} of the replacement server's /openapi/tracks.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
