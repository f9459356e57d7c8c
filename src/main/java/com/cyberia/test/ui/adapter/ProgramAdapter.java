/*
 * Shows a numbered track list with title, play count, duration and creation month. The number of
 * the row at selectPos is colored blue and all other numbers grey.
 */
package com.cyberia.test.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProgramAdapter extends BaseQuickAdapter<Track,BaseViewHolder> {
    public ProgramAdapter(@Nullable List<Track> data) {
        super(R.layout.item_program, data);

    }
    /**
     * The default -1 matches no bound row, so no number is highlighted until a caller sets this.
     */
    public int selectPos=-1;
    public SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
    @Override
    public void convert(BaseViewHolder helper, Track item) {
        // Both branches set a color because holders are reused; without the else branch, a
        // recycled row would keep the highlight.
        if(selectPos==helper.getAdapterPosition()){
            helper.setTextColor(R.id.tv_id, Color.parseColor("#1F6AF3"));
        }else {
            helper.setTextColor(R.id.tv_id,Color.parseColor("#999999"));
        }

        // The addition runs before the string join, so position 0 shows 1 rather than 01.
        helper.setText(R.id.tv_id,helper.getAdapterPosition()+1+"");
        helper.setText(R.id.tv_title,item.getTrackTitle());
        // Same scaling as the other lists: 25000 plays show as 2.5万.
        if(item.getPlayCount()>=10000){
            float res=item.getPlayCount()/10000f;
            helper.setText(R.id.tv_lis_long,new DecimalFormat("0.0").format(res)+"万");
        }else {
            helper.setText(R.id.tv_lis_long, "" + item.getPlayCount());
        }
        // Seconds become m:ss, so 600 gives 10:00 and 9 gives 00:09.
        long timeLong=item.getDuration();
        if(timeLong>=60){
            long minute=timeLong/60;
            long sc=timeLong%60;
            if(sc<10){
                helper.setText(R.id.tv_time_long,minute+":0"+sc);
            }else {
                helper.setText(R.id.tv_time_long, minute + ":" + sc);
            }
        }else {
            if(timeLong<10)
                helper.setText(R.id.tv_time_long, "00:0"+timeLong);
            else
                helper.setText(R.id.tv_time_long, "00:"+timeLong);
        }
        // Taken as milliseconds since the epoch and shown as year and month by the shared sdf.
        Date date=new Date(item.getCreatedAt());
        helper.setText(R.id.tv_date,sdf.format(date));
    }
}
