/*
 * Stands in for the Ximalaya Open SDK's Track (no registry serves the SDK): one sound of an album,
 * as the replacement server's /openapi/tracks sends it (JSON names = field names). Parcelable,
 * since the app passes tracks and lists of them in Intents. duration is in seconds, createdAt in
 * ms since the epoch.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track extends PlayableModel implements Parcelable {
    private long dataId;
    private String kind;
    private String trackTitle;
    private String coverUrlLarge;
    private int duration;
    private int playCount;
    private long createdAt;
    private String downloadUrl;
    private Announcer announcer;
    private SubordinatedAlbum album;

    public Track() {
    }

    protected Track(Parcel in) {
        dataId = in.readLong();
        kind = in.readString();
        trackTitle = in.readString();
        coverUrlLarge = in.readString();
        duration = in.readInt();
        playCount = in.readInt();
        createdAt = in.readLong();
        downloadUrl = in.readString();
        announcer = in.readParcelable(Announcer.class.getClassLoader());
        album = in.readParcelable(SubordinatedAlbum.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dataId);
        dest.writeString(kind);
        dest.writeString(trackTitle);
        dest.writeString(coverUrlLarge);
        dest.writeInt(duration);
        dest.writeInt(playCount);
        dest.writeLong(createdAt);
        dest.writeString(downloadUrl);
        dest.writeParcelable(announcer, flags);
        dest.writeParcelable(album, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }
}
