/*
 * Stands in for the Ximalaya Open SDK's Announcer (no registry serves the SDK): an album's or a
 * track's narrator. Parcelable, as part of the Album and Track the app passes in Intents.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import android.os.Parcel;
import android.os.Parcelable;

public class Announcer implements Parcelable {
    private String nickname;
    private String avatarUrl;

    public Announcer() {
    }

    protected Announcer(Parcel in) {
        nickname = in.readString();
        avatarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Announcer> CREATOR = new Creator<Announcer>() {
        @Override
        public Announcer createFromParcel(Parcel in) {
            return new Announcer(in);
        }

        @Override
        public Announcer[] newArray(int size) {
            return new Announcer[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
