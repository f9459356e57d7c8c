/*
 * Stands in for the Ximalaya Open SDK's GussLikeAlbumList (no registry serves the SDK): the
 * "guess you like" albums, the JSON {"albumList": [...]} of the replacement server's
 * /openapi/guess_like.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class GussLikeAlbumList {
    private List<Album> albumList;

    public List<Album> getAlbumList() {
        return albumList;
    }
}
