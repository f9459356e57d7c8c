/*
 * Holds one event's data in public fields: a type code plus an optional track, album id, share
 * type and like state, each of which can be read back through a getter.
 */
package com.cyberia.test.event;

import com.ximalaya.ting.android.opensdk.model.track.Track;

public class MessageEvent {
    public int type;
    public Track track;
    public String albumId;
    public int shareType;

    /**
     * Starts at -1 and keeps that value until setIsLike or a direct write changes it; neither
     * constructor sets it.
     */
    public int isLike = -1;




    /**
     * Leaves shareType at 0, while track and albumId stay null until their setters run.
     */
    public MessageEvent(int type){
        this.type = type;
    }

    public MessageEvent(int type,int shareType){
        this.type = type;
        this.shareType = shareType;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getType() {
        return type;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getShareType() {
        return shareType;
    }
}
