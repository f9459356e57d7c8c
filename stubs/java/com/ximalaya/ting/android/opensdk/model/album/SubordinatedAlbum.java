/*
 * Stands in for the Ximalaya Open SDK's SubordinatedAlbum (no registry serves the SDK): the album
 * a track belongs to, as the track carries it. Parcelable, as part of a Track.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

public class SubordinatedAlbum implements Parcelable {
    private long albumId;
    private String albumTitle;
    private String coverUrlLarge;

    public SubordinatedAlbum() {
    }

    protected SubordinatedAlbum(Parcel in) {
        albumId = in.readLong();
        albumTitle = in.readString();
        coverUrlLarge = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(albumId);
        dest.writeString(albumTitle);
        dest.writeString(coverUrlLarge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubordinatedAlbum> CREATOR = new Creator<SubordinatedAlbum>() {
        @Override
        public SubordinatedAlbum createFromParcel(Parcel in) {
            return new SubordinatedAlbum(in);
        }

        @Override
        public SubordinatedAlbum[] newArray(int size) {
            return new SubordinatedAlbum[size];
        }
    };

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }
}
