/*
 * Binds an Album to a row by setting its title and loading its large cover twice with Glide, first
 * blurred and then plain. The plain load starts inside the blurred load's callback. Only the plain
 * load's callback fills the two image views, and it fills both at once. Before doing so it checks
 * the view tag against the album, so a row rebound in the meantime is left untouched.
 */
package com.cyberia.test.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AlbumAdapter extends BaseQuickAdapter<Album,BaseViewHolder>{
    /**
     * Passes layout id 0 and a null list to BaseQuickAdapter; because the constructor is
     * protected, only subclasses and classes in this package can create one.
     */
    protected AlbumAdapter() {
        super(0,null);
    }

    @Override
    public void convert(BaseViewHolder helper, final Album item) {
        helper.setText(R.id.tv_title,item.getAlbumTitle());
        final ImageView imageView=helper.getView(R.id.iv_iamge);
        final ImageView otherImageView=helper.getView(R.id.iv_image0);
        // Tags the row with the album bound now, so late loads of one bound before are dropped.
        imageView.setTag(item);
        // BlurTransformation gets radius 20 and sampling 4; the resulting drawable is held by the
        // callback and only shown once the plain bitmap has also arrived.
        Glide.with(mContext).load(item.getCoverUrlLarge()).bitmapTransform(new BlurTransformation(mContext,20,4)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(final GlideDrawable blurred, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The second load starts only once the blurred drawable is ready, so both views
                // are filled together in the inner callback, if the holder still shows this album.
                Glide.with(mContext).load(item.getCoverUrlLarge()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The tag is compared by reference, so a holder rebound to an equal but
                        // distinct Album object also drops this result.
                        if (imageView.getTag()!=item)return;
                        Matrix matrix=new Matrix();
                        float scale=(bitmap.getHeight()/360f)*mContext.getResources().getDisplayMetrics().density;
                        matrix.postScale(scale,scale);
                        Bitmap mbitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),
                                bitmap.getHeight(),matrix,true);
                        // The unscaled bitmap goes to iv_iamge and the blurred drawable to
                        // iv_image0 in one step, so neither view shows a cover without the other.
                        imageView.setImageBitmap(bitmap);
                        otherImageView.setImageDrawable(blurred);
                    }
                });
            }
        });
    }
}
