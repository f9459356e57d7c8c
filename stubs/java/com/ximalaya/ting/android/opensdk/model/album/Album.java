/*
 * Stands in for the Ximalaya Open SDK's Album (no registry serves the SDK): an album as the
 * replacement server's /openapi/albums and /openapi/guess_like send it (JSON names = field names).
 * Parcelable, since the app passes it to the album screen in an Intent.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    private long id;
    private String albumTitle;
    private String albumIntro;
    private String coverUrlLarge;
    private long playCount;
    private Announcer announcer;

    public Album() {
    }

    protected Album(Parcel in) {
        id = in.readLong();
        albumTitle = in.readString();
        albumIntro = in.readString();
        coverUrlLarge = in.readString();
        playCount = in.readLong();
        announcer = in.readParcelable(Announcer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(albumTitle);
        dest.writeString(albumIntro);
        dest.writeString(coverUrlLarge);
        dest.writeLong(playCount);
        dest.writeParcelable(announcer, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public long getPlayCount() {
        return playCount;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }
}
