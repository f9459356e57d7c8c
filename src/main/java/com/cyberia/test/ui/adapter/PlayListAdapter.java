/*
 * Lists tracks by title and shows an animated playing icon only on the row whose adapter position
 * equals selectPosition. That icon runs or stops according to isPlaying.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.view.VoisePlayingIcon;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class PlayListAdapter extends BaseQuickAdapter<Track,BaseViewHolder> {
    public PlayListAdapter(@Nullable List<Track> data,int selectPosition) {
        super(R.layout.item_play_list, data);
        // Field initializers run before this body, so the passed position replaces the default -1.
        this.selectPosition=selectPosition;
    }
    public int selectPosition=-1;
    public boolean isPlaying=true;
    @Override
    public void convert(BaseViewHolder helper, Track item) {
        VoisePlayingIcon voisePlayingIcon=helper.getView(R.id.voise_playint_icon);
        helper.setText(R.id.tv_title,item.getTrackTitle());
        // The stored index is compared with the holder's adapter position, so after items are
        // inserted or removed, selectPosition has to be updated for the icon to follow the track.
        if(helper.getAdapterPosition()==selectPosition){
            voisePlayingIcon.setVisibility(View.VISIBLE);
            if(!isPlaying){
                voisePlayingIcon.stop();
            }else {
                voisePlayingIcon.start();
            }
        }else {
            // Other rows hide and stop the icon, because a recycled holder may still carry a
            // running icon from the selected row.
            voisePlayingIcon.setVisibility(View.GONE);
            voisePlayingIcon.stop();
        }
    }
    /**
     * This only stores the flag; a row changes when it is bound again, so the adapter must be
     * notified afterwards.
     */
    public void setPlaying(boolean isPlaying){
        this.isPlaying=isPlaying;
    }
}
