/*
 * Binds a recommended Album to a card: the cover is loaded through Glide with a CornerTransform,
 * followed by the album title and play count.
 */
package com.cyberia.test.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyberia.test.utils.CornerTransform;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class RecommentAdapter extends BaseQuickAdapter<Album,BaseViewHolder> {
    public RecommentAdapter(@Nullable List<Album> data) {
        super(R.layout.item_recomment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Album item) {
        ImageView imageView=helper.getView(R.id.iv_image);
        // A 10 dp radius is converted to pixels; the corner flags (false, false, true, true)
        // differ from the all-false set in FavoriteAdapter.
        CornerTransform cornerTransform=new CornerTransform(mContext, DensityUtil.dip2px(10));
        cornerTransform.setExceptCorner(false,false,true,true);
        Glide.with(mContext).load(item.getCoverUrlLarge()).bitmapTransform(cornerTransform).into(imageView);
        helper.setText(R.id.tv_title,item.getAlbumTitle());
        // Counts from 10000 up are divided by 10000 and printed with one decimal plus 万: 10000
        // prints 1.0万 and 9999 prints 9999.
        if(item.getPlayCount()>=10000){
            float res=item.getPlayCount()/10000f;
            helper.setText(R.id.tv_lis_num,new DecimalFormat("0.0").format(res)+"万");
        }else {
            helper.setText(R.id.tv_lis_num, "" + item.getPlayCount());
        }
    }
}
