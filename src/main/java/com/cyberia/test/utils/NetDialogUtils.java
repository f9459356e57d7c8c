/*
 * Shows a dialog warning that listening uses data and may cost money. Confirming it stores
 * NetStatus as 1 through SharepreferenceUtils, starts the player on the adapter's list at the
 * tapped position and opens PlayActivity. Both methods share the same layout, text and 265 by 150
 * dp size, but they get their tracks differently. NetFHDialog builds Track objects from
 * TingHistoryBean rows. NetDialog takes the adapter items as Track directly and ignores confirms
 * that arrive within a second of the last accepted one.
 */
package com.cyberia.test.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class NetDialogUtils {


    /**
     * Expects adapter items to be TingHistoryBean and position to be a valid index, otherwise the
     * loop or tracks.get(position) throws.
     */
    public static void NetFHDialog(Context context, BaseQuickAdapter adapter, int position, XmPlayerManager mPlayerManager){
        //创建dialog
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        //调用layoutInflater的方法拿到view
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_net_tip, null);
        //将view放在dialog中
        dialog.setContentView(view);
        //之后就可以对dialog进行操作了
        ((TextView) view.findViewById(R.id.tv_content)).setText("开启收听后会消耗流量，从而产生相应费用");
        // Cancel only closes the dialog and leaves NetStatus unchanged.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) view.findViewById(R.id.tv_confirm)).setText("开启");
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stored before the list is built, so the setting persists even if conversion or
                // playback below throws.
                SharepreferenceUtils.putInt(context, "NetStatus", 1);
                // Each row is copied field by field into a new Track in adapter order, so indices
                // in tracks match adapter positions.
                List<TingHistoryBean> mAdapterDatas = adapter.getData();
                ArrayList<Track> tracks = new ArrayList<>();
                for (TingHistoryBean bean : mAdapterDatas) {
                    Track track = new Track();
                    track.setKind(bean.getKind());
                    track.setDataId(bean.getTrackId());
                    track.setTrackTitle(bean.getTrackTitle());
                    track.setDownloadUrl(bean.getDownloadUrl());
                    track.setCoverUrlLarge(bean.getTrackImageUrl());
                    track.setPlayCount((int) bean.getPlayCount());
                    track.setDuration((int) bean.getDuration());
                    track.setCreatedAt(bean.getCreatedAt());

                    Announcer announcer = new Announcer();
                    announcer.setAvatarUrl(bean.getAuthorImageUrl());
                    announcer.setNickname(bean.getAuthorName());
                    track.setAnnouncer(announcer);

                    SubordinatedAlbum album = new SubordinatedAlbum();
                    album.setAlbumId(bean.getAlbumId());
                    album.setAlbumTitle(bean.getAlbumTitle());
                    album.setCoverUrlLarge(bean.getAlbumImageUrl());
                    track.setAlbum(album);
                    tracks.add(track);
                }
                // Playback starts on the converted list at position, and the same list and
                // selected track go to PlayActivity as extras.
                mPlayerManager.playList(tracks, position);
                context.startActivity(new Intent(context, PlayActivity.class)
                        .putExtra("track", tracks.get(position))
                        .putParcelableArrayListExtra("trackList", tracks));
            }
        });
        dialog.show();

        // The size is set on the window's layout params after show(), and dp2px converts 265 and
        // 150 dp to pixels for the current density.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265);//设置dialog宽度
        lp.height = DensityUtil.dp2px(context, 150);//设置dialog高度
        dialogWindow.setAttributes(lp);
    }



    /**
     * Static, so one value is shared by every NetDialog confirm. It starts at 0, so the first
     * confirm always passes the time check.
     */
    public static long mLastClickTime;


    /**
     * Expects adapter items to be Track with a non-null album and position in range, or the cast,
     * getAlbum() or get(position) throws.
     */
    public static void NetDialog(Context context, BaseQuickAdapter adapter, int position, XmPlayerManager mPlayerManager) {
        //创建dialog
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        //调用layoutInflater的方法拿到view
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_net_tip, null);
        //将view放在dialog中
        dialog.setContentView(view);
        //之后就可以对dialog进行操作了
        ((TextView) view.findViewById(R.id.tv_content)).setText("开启收听后会消耗流量，从而产生相应费用");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) view.findViewById(R.id.tv_confirm)).setText("开启");
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes and NetStatus is stored on every confirm, even one the time
                // check skips.
                SharepreferenceUtils.putInt(context, "NetStatus", 1);
                long currentTime = System.currentTimeMillis();
                // ignore repeated clicks within one second
                if (currentTime - mLastClickTime > 1000) {
                    Track track = (Track) adapter.getData().get(position);
                    List<Track> tracks = adapter.getData();
                    // Unlike NetFHDialog, this opens PlayActivity before playList and passes the
                    // album id as a string plus the index instead of the list.
                    context.startActivity(new Intent(context, PlayActivity.class)
                            .putExtra("track", track)
                            .putExtra("mAlbumId", "" + track.getAlbum().getAlbumId())
                            .putExtra("selectPos", position));
                    mPlayerManager.playList(tracks,position);
                    // Set only on accepted confirms, so skipped taps do not extend the one-second
                    // window.
                    mLastClickTime = currentTime;
                }

            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265);//设置dialog宽度
        lp.height = DensityUtil.dp2px(context, 150);//设置dialog高度
        dialogWindow.setAttributes(lp);
    }



}
