/*
 * Stands in for the Ximalaya Open SDK's AlbumList (no registry serves the SDK): one page of a
 * category's albums, the JSON {"albums": [...]} of the replacement server's /openapi/albums.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class AlbumList {
    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }
}
