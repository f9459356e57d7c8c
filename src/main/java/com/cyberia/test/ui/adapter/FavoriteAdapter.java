/*
 * Fills a saved-track row from a TingHistoryBean: a rounded cover loaded with Glide, the title,
 * the play count, the duration as m:ss, the creation month and a like icon. The icon follows
 * isLike, except that an adapter built with type 2 always shows the favorited icon. Taps on
 * ll_favorate reach the base adapter's child-click listener.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.utils.CornerTransform;
import com.onezeroad.fm.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class FavoriteAdapter extends BaseQuickAdapter<TingHistoryBean,BaseViewHolder>{
    /**
     * One formatter shared by every row; it keeps only the year and month of a millisecond
     * timestamp.
     */
    public SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
    public FavoriteAdapter(@Nullable List<TingHistoryBean> data) {
        super(R.layout.item_favorite_album, data);
    }

    /**
     * With the one-argument constructor, type stays 0; convert only treats the value 2 specially.
     */
    public FavoriteAdapter(@Nullable List<TingHistoryBean> data,int type) {
        super(R.layout.item_favorite_album, data);
        this.type=type;
    }
    public int selectPos=-1;
    public boolean isPlaying=true;
    public int type;
    @Override
    public void convert(BaseViewHolder helper, TingHistoryBean item) {
        // Passing false to setGone hides the view with id view on every row.
        helper.setGone(R.id.view,false);
        ImageView imageView=helper.getView(R.id.iv_image);
        // The radius is 5 dp converted to pixels, and a new transform is built on each bind.
        CornerTransform cornerTransform=new CornerTransform(mContext, DensityUtil.dip2px(5));
        cornerTransform.setExceptCorner(false,false,false,false);
        Glide.with(mContext).load(item.getTrackImageUrl()).bitmapTransform(cornerTransform).into(imageView);
        helper.setText(R.id.tv_title,item.getTrackTitle());
        // Counts of 10000 and up are shown in units of 万 with one decimal: 12345 becomes 1.2万,
        // while 9999 stays 9999.
        if(item.getPlayCount()>=10000){
            float res=item.getPlayCount()/10000f;
            helper.setText(R.id.tv_lis_long,new DecimalFormat("0.0").format(res)+"万");
        }else {
            helper.setText(R.id.tv_lis_long, "" + item.getPlayCount());
        }
        long timeLong=item.getDuration();
        // The duration is read as seconds. For example, 125 gives 2:05, 45 gives 00:45 and 7 gives
        // 00:07; minutes are not padded, so 65 gives 1:05.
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
        // getCreatedAt is used as milliseconds since the epoch.
        Date date=new Date(item.getCreatedAt());
        helper.setText(R.id.tv_date,sdf.format(date));
        if(item.isLike()){
            helper.setImageResource(R.id.iv_play_favorite,R.drawable.icon_favorited);
        }else {
            helper.setImageResource(R.id.iv_play_favorite,R.drawable.icon_favorite);
        }
        // This runs after the isLike branch, so for type 2 it overrides whatever icon that branch
        // chose.
        if(type==2){
            helper.setImageResource(R.id.iv_play_favorite,R.drawable.icon_favorited);
        }
        // Clicks on this child go to the adapter's OnItemChildClickListener rather than the row
        // click listener.
        helper.addOnClickListener(R.id.ll_favorate);
    }
}
