/*
 * Runs a full-screen player for a track passed in by Intent. It keeps the cover, title, seek bar,
 * time labels and play icon in step with the shared XmPlayerManager through a status listener and
 * an ad listener. When no track list comes with the Intent, it pages through the album's tracks
 * with CommonRequest and gives the gathered list to the player once a page comes back empty. Each
 * play start is stored as a listening record: in LitePal when no phone number is saved, and
 * through PlayPresenter otherwise. The favourite button adds or removes the track through the same
 * presenter, whose result callbacks set isLike and the icon and post MessageEvent objects on
 * EventBus.
 */
package com.cyberia.test.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.contract.PlayContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.notification.NotificationUtil;
import com.cyberia.test.presenter.PlayPresenter;
import com.cyberia.test.ui.adapter.PlayListAdapter;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.utils.Contants;
import com.cyberia.test.utils.CornerTransform;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.xutils.common.util.DensityUtil;

/**
 * Implements PlatformActionListener so the share dialog can pass this activity to ShareSDK as the
 * result target. Implements PlayContract.IView so PlayPresenter can deliver history and favourite
 * results back to it.
 */
public class PlayActivity extends BaseActivity implements PlatformActionListener, PlayContract.IView {


    public TextView tvPlayTitle;
    public ImageView ivImage;
    public SeekBar seekBar;
    public TextView tvNowTimeLong;
    public TextView tvAllTimeLong;
    public ImageView ivContract;
    public ImageView ivPlay;


    /**
     * The track shown on screen. onSoundSwitch replaces it, and every history and favourite bean
     * is built from it, so it must be non-null before playback starts or the favourite button is
     * pressed.
     */
    public Track track;
    /**
     * Passed unchanged into the album_id paging parameter and into every type 1 MessageEvent this
     * screen posts.
     */
    public String mAlbumId; // 专辑ID
    /**
     * Next page to request for the album's tracks. It starts at 1, goes up after each non-empty
     * page and is set back to 1 when an empty page ends the fetch.
     */
    public int page = 1;
    //公共Player
    public XmPlayerManager mPlayerManager;
    /**
     * Either the list passed as "trackList" or one built from the paged requests. The play-list
     * dialog falls back to the player's own list when this is null or empty.
     */
    public List<Track> list;
    /**
     * Read from the "selectPos" extra, with -1 when the extra is absent. With -1 the fetched album
     * list is never handed to the player.
     */
    public int selectPos;
    public ImageView ivFavorite;
    /**
     * Created lazily: in initData only when a phone number is saved, otherwise on the first
     * sendRequest call or favourite click.
     */
    public PlayPresenter mPersenter;
    /**
     * Parameter map reused by sendRequest across calls. The album paging in initData uses its own
     * local map with the same name instead.
     */
    public HashMap<String, String> map;
    /**
     * Every field is zero-padded to a fixed width, so the string order of two stamps matches their
     * time order. This is what lets the history query sort on "tingTime desc" to list newest
     * first.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by getFondResultForId, fondResult and removeResult. The favourite click removes the
     * track when this is true and adds it when false.
     */
    public boolean isLike = false; // 是否收藏过当前试听的音频
    @Override
    public int initLayout() {
        return R.layout.activity_play;
    }

    /**
     * Registers both player listeners first so that playback events reach this screen. It then
     * reads the Intent extras, asks for the favourite state when logged in, fills the views and,
     * only when no list came in, starts the album paging.
     */
    @Override
    public void initData() {
        mPlayerManager = XmPlayerManager.getInstance(context); // 播放器管理者类
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        mPlayerManager.addAdsStatusListener(adListener);
        selectPos = getIntent().getIntExtra("selectPos",-1);
        ivContract.setVisibility(View.GONE);

        // 获取详情页面传来的数据
        track = getIntent().getParcelableExtra("track");
        mAlbumId = getIntent().getStringExtra("mAlbumId");
        list = getIntent().getParcelableArrayListExtra("trackList");
        // Only a non-empty saved phone counts as logged in; the favourite lookup started here
        // answers in getFondResultForId.
        final String phone = SharepreferenceUtils.getString("phone",context);
        if(!TextUtils.isEmpty(phone)) {
            mPersenter = new PlayPresenter(this, this);
            mPersenter.selectFond(track.getDataId()+"",phone);
        }

        // 设置断点续播
        if (null == list) {
            // Without a passed-in list, breakpoint resume is switched off. With one, the player's
            // playing and connection state are only logged.
            mPlayerManager.setBreakpointResume(false);
        } else {
            if (!mPlayerManager.isPlaying()) {
                Log.i("mPlayerManager","未播放");
            }
            if(!mPlayerManager.isConnected()){
                Log.i("mPlayerManager","未连接");
            }
        }

        Log.i("devtag", "保存收听记录");
        // setViewData reads duration and position from the player. Before the player has loaded
        // the track both can be 0, so the total label may read "00:00" until onPlayProgress fills
        // it in.
        setViewData(track);

            // Progress values are milliseconds, because setViewData and onPlayProgress set the
            // bar's max to the duration in milliseconds.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean formUser) {
                    // Formats the position as minutes and zero-padded seconds. For example, 125000
                    // ms gives allMin 2 and allS 5, shown as "2:05". Below one minute, 45000 gives
                    // "00:45" and 7000 gives "00:07".
                    if (progress >= 60000) {
                        int allMin = progress / 1000 / 60;
                        int allS = progress / 1000 % 60;
                        if (allS < 10) {
                            tvNowTimeLong.setText(allMin + ":0" + allS);
                        } else {
                            tvNowTimeLong.setText(allMin + ":" + allS);
                        }
                    } else {
                        if (progress < 10000) {
                            tvNowTimeLong.setText("00:0" + progress / 1000);
                        } else {
                            tvNowTimeLong.setText("00:" + progress / 1000);
                        }
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Log.i("PlayActivity", "onStartTrackingTouch");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The player seeks only when the thumb is released. While dragging, only the
                    // label changes through onProgressChanged.
                    mPlayerManager.seekTo(seekBar.getProgress());
                    seekBar.setProgress(seekBar.getProgress());
                    Log.i("PlayActivity", "onStopTrackingTouch");
                }
            });

        // A list passed with the Intent is used as it is, and no paging request is made.
        if (null != list) {
            return;
        }
        list = new ArrayList<>();

        // This local map shadows the field map and is the one the callback below captures. Paging
        // therefore never shares parameters with sendRequest.
        Map<String, String> map = new HashMap<>();
        map.put("album_id", mAlbumId);
        map.put("sort", "desc");
        map.put("page", "" + page);
        // After each non-empty page the callback issues the request again with itself. Pages 1, 2,
        // 3 and so on are fetched one after another until a page comes back null or empty.
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                if (null == trackList || trackList.getTracks() == null || trackList.getTracks().size() == 0) {
                    // The collected list goes to the player, starting at selectPos, only when the
                    // player reports status 7 or 0, a start index was given and at least one track
                    // was gathered.
                    if (mPlayerManager.getPlayerStatus() == 7
                            || mPlayerManager.getPlayerStatus() == 0) {
                        if (selectPos != -1 && null != list && list.size() > 0) {
                            mPlayerManager.playList(list, selectPos);
                        }
                    }
                    // Example: three full pages and then an empty fourth leave page at 4 when the
                    // empty reply arrives; it is set back to 1 here.
                    page = 1;
                    return;
                }

                // Tracks are appended in the order the pages arrive, and the album was requested
                // with sort "desc".
                list.addAll(trackList.getTracks());
                page++;
                map.put("page", "" + page);
                CommonRequest.getTracks(map, this);
            }

            // On an error the request chain stops. list keeps the pages gathered so far, but they
            // are not handed to the player.
            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Copies each field of bean into the shared map as a string and sends it. Type 1 goes to
     * PlayPresenter.request as a listening record (reply in historyResult). Type 2 goes to addFond
     * with an extra user_phone key (reply in fondResult). Any other type only fills the map.
     * Because the map is a field, keys from earlier calls, such as user_phone, stay in it.
     */
    public final void sendRequest(String phone,TingHistoryBean bean,int type){
        if(mPersenter == null){
            mPersenter = new PlayPresenter(this,this);
        }
        if(map == null) {
            map = new HashMap<>();
        }
        map.put("phone",phone);
        map.put("albumId",bean.getAlbumId()+"");
        map.put("trackId",bean.getTrackId()+"");
        map.put("albumImageUrl",bean.getAlbumImageUrl());
        map.put("trackImageUrl",bean.getTrackImageUrl());
        map.put("albumTitle",bean.getAlbumTitle());
        map.put("trackTitle",bean.getTrackTitle());
        map.put("authorImageUrl",bean.getAuthorImageUrl());
        map.put("authorName",bean.getAuthorName());
        map.put("tingtime",bean.getTingTime());
        map.put("kind",bean.getKind());
        map.put("playCount",bean.getPlayCount()+"");
        map.put("duration",bean.getDuration()+"");
        map.put("createdAt",bean.getCreatedAt()+"");
        map.put("downloadUrl",bean.getDownloadUrl()+"");
        // The like flag travels as "1" for true and "0" for false.
        if(bean.isLike()){
            map.put("isLike","1");
        }else{
            map.put("isLike","0");
        }
        if(type == 1){  // 发送听过记录
            mPersenter.request(map);
        }else if(type == 2){  // 直接点击收藏
            map.put("user_phone",phone);
            mPersenter.addFond(map);
        }
    }
    /**
     * Refreshes the play icon, cover, title, seek bar and total-time label from the given track
     * and the player's current duration and position. It is called once from initData and again on
     * every sound switch.
     */
    public final void setViewData(Track track) {

        //播放或暂停的状态变化
        if (mPlayerManager.isPlaying()) {
            ivPlay.setImageResource(R.drawable.icon_play_purse);
            Log.i("devtag", "播放");
        } else {
            ivPlay.setImageResource(R.drawable.icon_play);
            Log.i("devtag", "暂停");
        }

        // The corner radius is 10 dp converted to pixels. With all four exception flags false,
        // every corner of the cover is rounded.
        CornerTransform transform = new CornerTransform(context, DensityUtil.dip2px(10));
        //如果你想让所有的角都不是圆角，设置为true即可
        transform.setExceptCorner(false, false, false, false);
        Glide.with(getApplicationContext()).load(track.getCoverUrlLarge()).bitmapTransform(transform).into(ivImage);

        tvPlayTitle.setText(track.getTrackTitle());

        int maxDuration = mPlayerManager.getDuration();
        int curPosition = mPlayerManager.getPlayCurrPositon();
        seekBar.setMax(maxDuration);
        seekBar.setProgress(curPosition);

        // Same formatting as the position label. For example, 200000 ms gives 3 minutes and 20
        // seconds, shown as "3:20"; a duration of 0 gives "00:00".
        if (maxDuration >= 60000) {
            int allMin = maxDuration / 1000 / 60;
            int allS = maxDuration / 1000 % 60;
            if (allS < 10) {
                tvAllTimeLong.setText(allMin + ":0" + allS);
            } else {
                tvAllTimeLong.setText(allMin + ":" + allS);
            }
        } else {
            if (maxDuration < 10000) {
                tvAllTimeLong.setText("00:0" + maxDuration / 1000);
            } else {
                tvAllTimeLong.setText("00:" + maxDuration / 1000);
            }
        }

    }

    /**
     * Shows a bottom sheet listing list, with the player's current index highlighted and scrolled
     * into view. From it the user can pick a track or switch the play mode.
     */
    public final void playListDialog() {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_play_list);
        RecyclerView rvPlaylist = dialog.findViewById(R.id.rv_playlist);
        final TextView tvPlayType = dialog.findViewById(R.id.tv_play_type);
        final ImageView ivPlayMode = dialog.findViewById(R.id.iv_play_mode);
        // The saved playType indexes three parallel arrays: playTypes, playModes and
        // playModeIcons. Opening the dialog also applies the saved mode to the player again.
        int type = SharepreferenceUtils.getInt("playType", context);
        tvPlayType.setText(Contants.playTypes[type]);
        mPlayerManager.setPlayMode(Contants.playModes[type]);
        ivPlayMode.setImageResource(Contants.playModeIcons[type]);
        rvPlaylist.setLayoutManager(new LinearLayoutManager(context));
        rvPlaylist.getLayoutParams().height = com.cyberia.test.utils.DensityUtil.dp2px(context, 345);
        // When this screen has no list of its own, it shows the player's current play list
        // instead.
        if (list == null || list.size() == 0) {
            if (mPlayerManager != null) {
                list = mPlayerManager.getPlayList();
            }
        }
        final PlayListAdapter playListAdapter = new PlayListAdapter(list, mPlayerManager.getCurrentIndex());
        playListAdapter.setPlaying(mPlayerManager.isPlaying());
        playListAdapter.bindToRecyclerView(rvPlaylist);
        rvPlaylist.scrollToPosition(mPlayerManager.getCurrentIndex());
        playListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playListAdapter.selectPosition = position;
                playListAdapter.notifyDataSetChanged();
                // If the player's list has the same size as list, the two are treated as the same
                // list and the player jumps to position. Otherwise the whole list is loaded into
                // the player, starting at position.
                if(mPlayerManager.getPlayList().size() == list.size()) {  // 数据还是没变的情况下
                    mPlayerManager.play(position);
                }else{
                    mPlayerManager.playList(list, position);
                }
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, com.cyberia.test.utils.DensityUtil.dp2px(context, 450));
        dialog.show();

        dialog.findViewById(R.id.ll_play_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  // 修改播放模式
                // Switches between index 0 and index 1: 0 becomes 1, and any value above 0 becomes
                // 0. The new value is saved before the label, player mode and icon are updated.
                int type = SharepreferenceUtils.getInt("playType", context);

                if (type > 0) {
                    type = 0;
                } else {
                    type++;
                }
                SharepreferenceUtils.putInt(context, "playType", type);
                tvPlayType.setText(Contants.playTypes[type]);
                mPlayerManager.setPlayMode(Contants.playModes[type]);
                ivPlayMode.setImageResource(Contants.playModeIcons[type]);
            }
        });
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives playback events from the player manager. Only start, pause, sound switch and
     * progress do any work; the other callbacks only log.
     */
    public IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        // Every play start records the field track as listened history, then posts a type 1 event
        // and refreshes the play icon.
        @Override
        public void onPlayStart() {
            NotificationUtil.showOpenHistoryNotice(context,mPlayerManager);
            String phone = SharepreferenceUtils.getString("phone",context);
            final TingHistoryBean bean = new TingHistoryBean();
            bean.setAlbumId(track.getAlbum().getAlbumId());
            bean.setAlbumImageUrl(track.getAlbum().getCoverUrlLarge());
            bean.setAlbumTitle(track.getAlbum().getAlbumTitle());
            bean.setAuthorImageUrl(track.getAnnouncer().getAvatarUrl());
            bean.setAuthorName(track.getAnnouncer().getNickname());
            bean.setTrackId(track.getDataId());
            bean.setTrackImageUrl(track.getCoverUrlLarge());
            bean.setTrackTitle(track.getTrackTitle());
            bean.setTingTime(sdf.format(new Date().getTime()));
            bean.setKind(track.getKind());
            bean.setPlayCount(track.getPlayCount());
            bean.setDuration(track.getDuration());
            bean.setDownloadUrl(track.getDownloadUrl());
            bean.setCreatedAt(track.getCreatedAt());
            // With no saved phone, the record is kept locally. The loop walks the rows newest
            // first and deletes any earlier row with the same trackId. It also deletes every row
            // past index 50, so at most 51 older rows remain before the new one is saved. For
            // example, with 60 rows, indexes 51 to 59 are deleted.
            if (TextUtils.isEmpty(phone)) {  //保存数据到数据库 LitePal框架对SQLite再次封装
                List<TingHistoryBean> allList = DataSupport.order("tingTime desc ").find(TingHistoryBean.class);

                for (int i = 0;i<allList.size();i++){
                    if(allList.get(i).getTrackId() == track.getDataId()){ // 已经在数据库中存在的情况,先删除老的记录
                        DataSupport.deleteAll(TingHistoryBean.class,"trackId = ?",allList.get(i).getTrackId()+"");
                        Log.i("devtag",  "已经存在这条数据");
                    }
                    if(i > 50){  // 删除无用的记录
                        DataSupport.deleteAll(TingHistoryBean.class,"trackId = ?",allList.get(i).getTrackId()+"");
                    }
                }

                bean.save();
                EventBus.getDefault().post(new MessageEvent(5));
            }else{
                // With a saved phone, the record is sent to the server instead, and the reply
                // arrives in historyResult.
                sendRequest(phone,bean,1);  // 发送听过记录
            }

            // This event carries the track at the player's current index, which after a switch
            // matches the field track.
            MessageEvent message = new MessageEvent(1);
            message.setAlbumId(mAlbumId);
            message.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
            EventBus.getDefault().post(message);

            //播放或暂停的状态变化
            if (mPlayerManager.isPlaying()) {
                ivPlay.setImageResource(R.drawable.icon_play_purse);
            } else {
                ivPlay.setImageResource(R.drawable.icon_play);
            }

            if (mPlayerManager.isPlaying()) {
                ivPlay.setImageResource(R.drawable.icon_play_purse);
                Log.i("devtag", "播放");
            } else {
                ivPlay.setImageResource(R.drawable.icon_play);
                Log.i("devtag", "暂停");
            }
            Log.i("PlayActivity", "onPlayStart");
        }

        // Posts a type 1 event carrying the field track and sets the play icon from the player's
        // current state.
        @Override
        public void onPlayPause() {
            NotificationUtil.showOpenHistoryNotice(context,mPlayerManager);
            Log.i("PlayActivity", "onPlayPause");
            MessageEvent message = new MessageEvent(1);
            message.setAlbumId(mAlbumId);
            message.setTrack(track);
            EventBus.getDefault().post(message);

            //播放或暂停的状态变化
            if (mPlayerManager.isPlaying()) {
                ivPlay.setImageResource(R.drawable.icon_play_purse);
                Log.i("devtag", "播放");
            } else {
                ivPlay.setImageResource(R.drawable.icon_play);
                Log.i("devtag", "暂停");
            }
        }

        @Override
        public void onPlayStop() {
            Log.i("PlayActivity", "onPlayStop");
        }

        @Override
        public void onSoundPlayComplete() {
            Log.i("PlayActivity", "onSoundPlayComplete");
        }

        @Override
        public void onSoundPrepared() {
            Log.i("PlayActivity", "onSoundPrepared");
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel model) {
            // Only Track models update the screen. The field track is replaced first, so later
            // history and favourite beans describe the new sound.
            if (model instanceof Track) {
                Track track = (Track) model;
                PlayActivity.this.track = track;
                setViewData(track);
                MessageEvent message = new MessageEvent(1);
                message.setAlbumId(mAlbumId);
                message.setTrack(track);
                EventBus.getDefault().post(message);
            }
            Log.i("PlayActivity", "onSoundSwitch");
        }

        @Override
        public void onBufferingStart() {
            Log.i("PlayActivity", "onBufferingStart");
        }

        @Override
        public void onBufferingStop() {
            Log.i("PlayActivity", "onBufferingStop");
        }

        @Override
        public void onBufferProgress(int percent) {
            Log.i("PlayActivity", "onBufferProgress");
        }

        // Called repeatedly during playback. It moves the bar and sets its max to the reported
        // duration each time. The total label is written only while it still reads "00:00", which
        // happens when setViewData ran before the duration was known.
        @Override
        public void onPlayProgress(int currPos, int duration) {

            seekBar.setProgress(currPos);
            // Used only for the log line. Because this is float division, a duration of 0 gives
            // NaN or Infinity rather than an exception.
            float percent = (float) currPos / duration;
            if (tvAllTimeLong.getText().toString().equals("00:00")) {
                if (duration >= 60000) {
                    int allMin = duration / 1000 / 60;
                    int allS = duration / 1000 % 60;
                    if (allS < 10) {
                        tvAllTimeLong.setText(allMin + ":0" + allS);
                    } else {
                        tvAllTimeLong.setText(allMin + ":" + allS);
                    }
                } else {
                    if (duration < 10000) {
                        tvAllTimeLong.setText("00:0" + duration / 1000);
                    } else {
                        tvAllTimeLong.setText("00:" + duration / 1000);
                    }
                }
            }
            seekBar.setMax(duration);
            Log.i("PlayActivity", "onPlayProgress:" + percent);
            Log.i("PlayActivity", "onPlayProgress:" + currPos + "-----" + duration);
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.i("PlayActivity", "onError");
            return false;
        }
    };

    /**
     * ButterKnife binds after super.onCreate, so that the layout is already set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showToast(String str) {

    }

    /**
     * Dispatches clicks by view id. Previous and next check with the player first and show a toast
     * when there is no such sound.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_previous:
                if (mPlayerManager.hasPreSound()) {
                    mPlayerManager.playPre();
                } else {
                    Toast.makeText(context, "没有上一首", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_play:
                // The icon is set at once, without waiting for onPlayStart or onPlayPause, which
                // set it again from the player's state.
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.pause();
                    ivPlay.setImageResource(R.drawable.icon_play);
                } else {
                    mPlayerManager.play();
                    ivPlay.setImageResource(R.drawable.icon_play_purse);
                }
                break;
            case R.id.iv_next:
                if (mPlayerManager.hasNextSound()) {
                    mPlayerManager.playNext();
                } else {
                    Toast.makeText(context, "没有下一首", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_play_list:
                playListDialog();
                break;
            case R.id.iv_favorite:  // 喜欢的点击事件
                // Builds a favourite bean from the field track with like set to true. Without a
                // saved phone, the user is sent to LoginActivity. Otherwise the track is removed
                // when isLike is true (reply in removeResult) or added through sendRequest type 2
                // (reply in fondResult).
                if(mPersenter == null){
                    mPersenter = new PlayPresenter(this,this);
                }
                final TingHistoryBean bean = new TingHistoryBean();
                bean.setAlbumId(track.getAlbum().getAlbumId());
                bean.setAlbumImageUrl(track.getAlbum().getCoverUrlLarge());
                bean.setAlbumTitle(track.getAlbum().getAlbumTitle());
                bean.setAuthorImageUrl(track.getAnnouncer().getAvatarUrl());
                bean.setAuthorName(track.getAnnouncer().getNickname());
                bean.setTrackId(track.getDataId());
                bean.setTrackImageUrl(track.getCoverUrlLarge());
                bean.setTrackTitle(track.getTrackTitle());
                bean.setTingTime(sdf.format(new Date().getTime()));
                bean.setKind(track.getKind());
                bean.setPlayCount(track.getPlayCount());
                bean.setDuration(track.getDuration());
                bean.setCreatedAt(track.getCreatedAt());
                bean.setDownloadUrl(track.getDownloadUrl());
                bean.setLike(true);
                String phone = SharepreferenceUtils.getString("phone",context);

                if(TextUtils.isEmpty(phone)){ // 如果没有登录的情况下
                    Toast.makeText(context,"登录后才可添加到喜欢",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                }else {  // 登录的情况下
                    if(isLike){
                        mPersenter.removeFond(phone,track.getDataId()+"");  // 移除当前试听音频
                    }else {
                        sendRequest(phone, bean, 2);  // 直接点击收藏
                    }
                }
                break;
            case R.id.iv_share:
                shareDialog();
                break;
        }
    }

    /**
     * Shows a bottom share sheet. Each of its four entries shares the track at the player's
     * current index to one ShareSDK platform, with this activity as the listener. The outcome
     * appears as a toast from onComplete, onError or onCancel.
     */
    public void shareDialog() {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        view.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  /** 微信 */
                final Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getTrackTitle());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumTitle());
                sp.setImageUrl(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge());
                String downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getDownloadUrl();
                // When the track has no download URL, the cover image URL is used for both the
                // title URL and the link.
                if (TextUtils.isEmpty(downloadUrl)) {
                    downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge();
                }
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(PlayActivity.this);
                wechat.share(sp);
            }
        });

        view.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  /** 朋友圈 */
                final Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getTrackTitle());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumTitle());
                sp.setImageUrl(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge());
                String downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getDownloadUrl();
                if (TextUtils.isEmpty(downloadUrl)) {
                    downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge();
                }
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(PlayActivity.this);
                wechat.share(sp);
            }
        });

        view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  /** QQ */
                // The two QQ entries set no share type, unlike the two Wechat entries, which use
                // SHARE_WEBPAGE.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getTrackTitle());
                sp.setText(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumTitle());
                sp.setImageUrl(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge());
                String downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getDownloadUrl();
                if (TextUtils.isEmpty(downloadUrl)) {
                    downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge();
                }
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(PlayActivity.this);
                qq.share(sp);
            }
        });

        view.findViewById(R.id.tv_qqkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  /** QQ空间 */
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getTrackTitle());
                sp.setText(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumTitle());
                sp.setImageUrl(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge());
                String downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getDownloadUrl();
                if (TextUtils.isEmpty(downloadUrl)) {
                    downloadUrl = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getCoverUrlLarge();
                }
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(PlayActivity.this);
                qzone.share(sp);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public IXmAdsStatusListener adListener = new IXmAdsStatusListener() {
        // Shows a toast while an ad starts. The other ad callbacks, except completion, do nothing.
        @Override
        public void onStartPlayAds(Advertis advertis, int position) {
            //开始播放广告
            Toast.makeText(context, "播放广告中，请稍后...", Toast.LENGTH_SHORT).show();
        }

        // The completion toast appears only when the player is not yet playing again.
        @Override
        public void onCompletePlayAds() {
            //结束播放广告
            if (!mPlayerManager.isPlaying()) {
                Toast.makeText(context, "广告播放完毕", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(int what, int extra) {
            //播放出错
        }

        @Override
        public void onStartGetAdsInfo() {
        }

        @Override
        public void onGetAdsInfo(AdvertisList advertisList) {
        }

        @Override
        public void onAdsStopBuffering() {

        }

        @Override
        public void onAdsStartBuffering() {

        }
    };

    /**
     * Removes both listeners before super.onDestroy. The player manager then stops calling into
     * this activity's views after the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (null != mPlayerManager) {
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
            mPlayerManager.removeAdsStatusListener(adListener);
        }
        super.onDestroy();
    }

    /**
     * The three ShareSDK callbacks each show one toast, for success, failure or cancel.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) { Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show(); }
    @Override
    public void onError(Platform platform, int action, Throwable throwable) { Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show(); }
    @Override
    public void onCancel(Platform platform, int action) { Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show(); }

    /**
     * Ignores a null result. A code of "200" posts a type 5 event.
     */
    @Override
    public void historyResult(BaseStrbean str) {
        if(str == null){return;}
        if(str.getCode().equals("200")){ // 听过列表中变动了
            EventBus.getDefault().post(new MessageEvent(5));
        }
    }

    /**
     * Runs only on code "200" while a phone is still saved. It marks the track as favourited,
     * posts a type 1 event with isLike 1, then posts type 5 and type 6 events.
     */
    @Override
    public void fondResult(BaseStrbean str) {
        if(str == null){return;}
        if(str.getCode().equals("200") && !TextUtils.isEmpty(SharepreferenceUtils.getString("phone",context))){ // 添加喜欢成功
            ivFavorite.setImageResource(R.drawable.icon_favorited);
            isLike = true;
            MessageEvent message = new MessageEvent(1);
            message.setAlbumId(mAlbumId);
            message.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
            message.setIsLike(1);
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(new MessageEvent(5));
            EventBus.getDefault().post(new MessageEvent(6));
            Toast.makeText(context,"添加喜欢成功",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On code "200" this sets the favourite icon, isLike and a type 1 event from the reply. It
     * then records the track as history the same way onPlayStart does. initData starts this lookup
     * only when a phone is saved, so the reply normally goes the server route through sendRequest
     * type 1.
     */
    @Override
    public void getFondResultForId(BaseStrbean str) {
        if(str == null){
            return;
        }
        if(str.getCode().equals("200")){ // 是否收藏过当前试听音频
            String phone = SharepreferenceUtils.getString("phone",context);
            final TingHistoryBean bean = new TingHistoryBean();
            bean.setAlbumId(track.getAlbum().getAlbumId());
            bean.setAlbumImageUrl(track.getAlbum().getCoverUrlLarge());
            bean.setAlbumTitle(track.getAlbum().getAlbumTitle());
            bean.setAuthorImageUrl(track.getAnnouncer().getAvatarUrl());
            bean.setAuthorName(track.getAnnouncer().getNickname());
            bean.setTrackId(track.getDataId());
            bean.setTrackImageUrl(track.getCoverUrlLarge());
            bean.setTrackTitle(track.getTrackTitle());
            bean.setTingTime(sdf.format(new Date().getTime()));
            bean.setKind(track.getKind());
            bean.setPlayCount(track.getPlayCount());
            bean.setDuration(track.getDuration());
            bean.setCreatedAt(track.getCreatedAt());
            bean.setDownloadUrl(track.getDownloadUrl());
            final MessageEvent message = new MessageEvent(1);
            message.setAlbumId(mAlbumId);
            message.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
            // A reply with null data means the track is not a favourite. Any non-null data means
            // it is.
            if(str.getData() == null){
                ivFavorite.setImageResource(R.drawable.icon_favorite);
                bean.setLike(false);
                message.setIsLike(0);
                isLike = false;
            }else{
                ivFavorite.setImageResource(R.drawable.icon_favorited);
                bean.setLike(true);
                message.setIsLike(1);
                isLike = true;
            }
            EventBus.getDefault().post(message);
            // Uses the same local-history rule as onPlayStart: duplicate trackIds are removed,
            // rows past index 50 are deleted, then the new row is saved.
            if (TextUtils.isEmpty(phone)) {  //保存数据到数据库 LitePal框架对SQLite再次封装
                List<TingHistoryBean> allList = DataSupport.order("tingTime desc ").find(TingHistoryBean.class);

                for (int i = 0;i<allList.size();i++){
                    if(allList.get(i).getTrackId() == track.getDataId()){ // 已经在数据库中存在的情况,先删除老的记录
                        DataSupport.deleteAll(TingHistoryBean.class,"trackId = ?",allList.get(i).getTrackId()+"");
                        Log.i("devtag",  "已经存在这条数据");
                    }
                    if(i > 50){  // 删除无用的记录
                        DataSupport.deleteAll(TingHistoryBean.class,"trackId = ?",allList.get(i).getTrackId()+"");
                    }
                }

                bean.save();
                EventBus.getDefault().post(new MessageEvent(5));
            }else{
                sendRequest(phone,bean,1);  // 发送听过记录
            }
        }
    }

    /**
     * Mirrors fondResult. On code "200" with a saved phone, it clears the favourite state, posts a
     * type 1 event with isLike 0, then posts type 5 and type 6 events, without a toast.
     */
    @Override
    public void removeResult(BaseStrbean str) {
        if(str.getCode().equals("200") && !TextUtils.isEmpty(SharepreferenceUtils.getString("phone",context))){ // 移除收藏成功
            ivFavorite.setImageResource(R.drawable.icon_favorite);
            isLike = false;
            MessageEvent message = new MessageEvent(1);
            message.setAlbumId(mAlbumId);
            message.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
            message.setIsLike(0);
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(new MessageEvent(5));
            EventBus.getDefault().post(new MessageEvent(6));
        }
    }
}
