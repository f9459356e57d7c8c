/*
 * Plain LitePal entity: each field is private and reached only through its getter and setter,
 * which store and return the value unchanged, with no checks or derived values. Extending
 * DataSupport gives instances LitePal's save, update and delete and maps the fields to the columns
 * of the entity's table, so renaming a field renames its column.
 */
package com.cyberia.test.ui.bean;

import org.litepal.crud.DataSupport;

/**
 * A listened or liked track: a row of the local LitePal history table when logged out, and an
 * entry of the backend's history and favourites lists when logged in.
 */
public class TingHistoryBean extends DataSupport {
    /**
     * The ids, count, duration and timestamp are primitive longs, so an instance that never had
     * them set, or a source that leaves them out, reads 0 and never null.
     */
    private long albumId;
    private long trackId;
    private long playCount;
    private long duration;
    private long createdAt;
    /**
     * The string fields stay null until set, so anything that shows them has to allow for null.
     */
    private String albumImageUrl;
    private String trackImageUrl;
    private String albumTitle;
    private String trackTitle;
    private String authorImageUrl;
    private String authorName;
    private String tingTime;
    private String kind;
    private String downloadUrl;
    /**
     * False on a new instance; the accessor pair is isLike and setLike, the form Java beans use
     * for booleans.
     */
    private boolean like;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getAlbumImageUrl() {
        return albumImageUrl;
    }

    public void setAlbumImageUrl(String albumImageUrl) {
        this.albumImageUrl = albumImageUrl;
    }

    public String getTrackImageUrl() {
        return trackImageUrl;
    }

    public void setTrackImageUrl(String trackImageUrl) {
        this.trackImageUrl = trackImageUrl;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getAuthorImageUrl() {
        return authorImageUrl;
    }

    public void setAuthorImageUrl(String authorImageUrl) {
        this.authorImageUrl = authorImageUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getTingTime() {
        return tingTime;
    }

    public void setTingTime(String tingTime) {
        this.tingTime = tingTime;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
