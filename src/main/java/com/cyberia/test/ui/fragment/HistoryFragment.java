/*
 * Shows the listening history as a list and lets the user play a row or like and unlike it. When
 * no phone is stored, the rows come from the local LitePal table of TingHistoryBean, newest
 * tingTime first. Otherwise HistoryFPresenter loads them and hands them back through
 * historyData(). Both paths end in setData(), which builds the adapter and the player's Track
 * list. Like clicks go to AddFondPresenter, whose answers come back through result() and
 * removeResult(); these post EventBus events that refresh() answers for types 5 and 7. The field
 * selectPosition ties each answer to the row that was clicked.
 */
package com.cyberia.test.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.contract.AddFondContract;
import com.cyberia.test.contract.HistoryFContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.presenter.AddFondPresenter;
import com.cyberia.test.presenter.HistoryFPresenter;
import com.cyberia.test.ui.activity.LoginActivity;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.adapter.FavoriteAdapter;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.HistoryBean;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.utils.NetDialogUtils;
import com.cyberia.test.utils.NetUtils;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * One fragment is the view for both the history contract and the add-favourite contract, so
 * answers from both presenters land in this class and share its fields.
 */
public class HistoryFragment extends BaseFragment implements HistoryFContract.IView, AddFondContract.IView {

    /**
     * ButterKnife binds this in onCreateView() and clears it on unbind, which is why historyData()
     * checks it for null.
     */
    @BindView(R.id.rv_favorite)
    public RecyclerView rvFavorite;
    /**
     * Released in onDestroyView(), after the EventBus unregister.
     */
    public Unbinder unbinder;

    /**
     * 添加喜欢和取消喜欢的presenter
     */
    public AddFondPresenter mFondPresenter;
    /**
     * 请求历史记录的presenter
     */
    public HistoryFPresenter mPresenter;
    /**
     * Index into all of the row whose favourite control was clicked last. The value -1 means no
     * row; a login change (event type 7) resets it. isPlayingSelectedRow() range-checks it before
     * use.
     */
    public int selectPosition = -1;
    public FavoriteAdapter adapter;
    /**
     * Read in initData() and again on event type 7. An empty value selects the local-database path
     * instead of the presenter.
     */
    public String phone;
    /**
     * The rows last given to the adapter in setData() or setNewData(), and the list that
     * selectPosition indexes.
     */
    public List<TingHistoryBean> all;
    public XmPlayerManager mPlayerManager;
    /**
     * Made once and reused for each add, so every request overwrites the same keys.
     */
    public HashMap<String, String> map;
    /**
     * Gives the like time as year-month-day and 24-hour time, to the second.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void initData() {
        // Subscribes refresh() to events; onDestroyView() undoes this.
        EventBus.getDefault().register(this);
        mPlayerManager = XmPlayerManager.getInstance(context);
        phone = SharepreferenceUtils.getString("phone", context);
        if (TextUtils.isEmpty(phone)) {
            // LitePal sorts by tingTime, newest first. setData() copes with a null result by using
            // an empty list.
            all = DataSupport.order("tingTime desc ").find(TingHistoryBean.class);
            setData();
        } else {
            // The presenter is made lazily and shared with refresh(). Its answer comes back
            // through historyData(), which calls setData() only on code 200.
            if (mPresenter == null) {
                mPresenter = new HistoryFPresenter(getActivity(), this);
            }
            mPresenter.loadData(phone);
        }

    }

    /**
     * Turns each TingHistoryBean into a Track with its announcer and album, then rebuilds the
     * layout manager, the adapter and both click listeners. Each call therefore replaces the
     * previous adapter entirely.
     */
    public final void setData() {

        // Whatever came before, the list is not null from here on, so an empty history shows the
        // item_no_list1 view.
        if (all == null) {
            all = new ArrayList<>();
        }
        Log.i("lzm", "" + all.size());

        // A local list that the item click listener captures. That listener clears and refills it
        // on each click, so the list sent to the player always follows the adapter's data at click
        // time.
        List<Track> mList = new ArrayList<>();
        for (TingHistoryBean bean : all) {
            Track track = new Track();
            track.setKind(bean.getKind());
            track.setDataId(bean.getTrackId());
            track.setTrackTitle(bean.getTrackTitle());
            track.setDownloadUrl(bean.getDownloadUrl());
            track.setCoverUrlLarge(bean.getTrackImageUrl());
            // The casts narrow playCount and duration to int, as the Track setters take int.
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
            mList.add(track);
        }
        // Hands the player the whole history, starting at index 0, only while the player is not
        // yet connected. An empty history passes an empty list.
        if (!mPlayerManager.isConnected()) {
            mPlayerManager.playList(mList, 0);
        }

        rvFavorite.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FavoriteAdapter(all);
        // The empty view is set before bindToRecyclerView, so an empty history shows
        // item_no_list1.
        adapter.setEmptyView(R.layout.item_no_list1, rvFavorite);
        adapter.bindToRecyclerView(rvFavorite);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //增加网络判断

                if (NetUtils.getNetworkState(context) != 1
                        && (NetUtils.getNetworkState(context) != 0)) {
                    if (SharepreferenceUtils.getInt("NetStatus", context) == 0) {
                        //提示播放
                        NetDialogUtils.NetFHDialog(context, adapter, position, mPlayerManager);
                        return;
                    }
                }
                // The list is rebuilt from the adapter's current data rather than from all, so
                // position points at the row the user actually tapped.
                List<TingHistoryBean> data = adapter.getData();
                mList.clear();
                for (TingHistoryBean bean : data) {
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
                    mList.add(track);
                }
                // Playback starts at the tapped index. PlayActivity gets that track plus the full
                // list; the cast works because mList is an ArrayList of Parcelable tracks.
                mPlayerManager.playList(mList, position);
                startActivity(new Intent(context, PlayActivity.class).putExtra("track", mList.get(position)).putParcelableArrayListExtra("trackList", (ArrayList<? extends Parcelable>) mList));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is fetched for any child click, but only the ll_favorate view acts on
                // it.
                TingHistoryBean bean = (TingHistoryBean) adapter.getData().get(position);
                //设置喜欢
                String userPhone = SharepreferenceUtils.getString("phone", context);
                if (view.getId() == R.id.ll_favorate) {
                    // Stored before any request, so result() and removeResult() can later compare
                    // this row with the playing track.
                    selectPosition = position;
                    if (TextUtils.isEmpty(userPhone)) {
                        Toast.makeText(context, "登录后才可添加到喜欢", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (mFondPresenter == null) {
                            mFondPresenter = new AddFondPresenter(getActivity(), HistoryFragment.this);
                        }
                        // The row's isLike flag picks the request: removal answers in
                        // removeResult(), addition in result().
                        if (bean.isLike()) {
                            //取消喜欢
                            mFondPresenter.removeFond(userPhone, bean.getTrackId() + "");
                        } else {
                            //添加喜欢
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            // The phone is sent under two keys, phone and user_phone, alongside
                            // the track, album and author fields copied from the row.
                            map.put("phone", userPhone);
                            map.put("albumId", bean.getAlbumId() + "");
                            map.put("trackId", bean.getTrackId() + "");
                            map.put("albumImageUrl", bean.getAlbumImageUrl());
                            map.put("trackImageUrl", bean.getTrackImageUrl());
                            map.put("albumTitle", bean.getAlbumTitle());
                            map.put("trackTitle", bean.getTrackTitle());
                            map.put("authorImageUrl", bean.getAuthorImageUrl());
                            map.put("authorName", bean.getAuthorName());
                            //这里用当前时间做喜欢的时间
                            map.put("tingtime", sdf.format(new Date().getTime()));
                            map.put("kind", bean.getKind());
                            map.put("playCount", bean.getPlayCount() + "");
                            map.put("duration", bean.getDuration() + "");
                            map.put("createdAt", bean.getCreatedAt() + "");
                            map.put("downloadUrl", bean.getDownloadUrl() + "");
                            if (bean.isLike()) {
                                map.put("isLike", "1");
                            } else {
                                map.put("isLike", "0");
                            }
                            map.put("user_phone", userPhone);
                            mFondPresenter.setFond(map);

                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event) {
        Log.i("historyFragment", "通知更新");
        // Only types 5 and 7 act. Type 5 reloads with the current phone; type 7 re-reads the login
        // first.
        if (event.getType() == 5) {

            if (TextUtils.isEmpty(phone)) {
                all = DataSupport.order("tingTime desc ").find(TingHistoryBean.class);
                // With no phone stored, the local rows replace the existing adapter's data without
                // rebuilding the list.
                adapter.setNewData(all);
            } else {
                if (mPresenter == null) {
                    mPresenter = new HistoryFPresenter(getActivity(), this);
                }
                mPresenter.loadData(phone);
            }
        } else if (event.getType() == 7) {
            //登录状态变化后重新加载
            phone = SharepreferenceUtils.getString("phone", context);
            // Reset because the rows are about to change, so an old index would point at the wrong
            // track.
            selectPosition = -1;
            String userPhone = SharepreferenceUtils.getString("phone", context);
            if (TextUtils.isEmpty(userPhone)) {
                all = DataSupport.order("tingTime desc ").find(TingHistoryBean.class);
                // No adapter yet when the backend's history never loaded.
                if (adapter == null) {
                    setData();
                } else {
                    adapter.setNewData(all);
                }
            } else {
                if (mPresenter == null) {
                    mPresenter = new HistoryFPresenter(getActivity(), this);
                }
                // The fresh phone goes to the presenter. Its answer again ends in historyData()
                // and setData().
                mPresenter.loadData(userPhone);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that the base class inflated from getLayoutId().
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unregistering, refresh() no longer runs for a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void historyData(HistoryBean historyBean) {
        // No view any more when the screen was left before the answer came.
        if (historyBean == null || rvFavorite == null) return;
        // Any code other than "200" leaves the shown list unchanged.
        if (historyBean.getCode().equals("200")) {
            all = historyBean.getData();
            setData();
        }

    }

    @Override
    public void showToast(String msg) {
        // Network state 0 swaps the presenter's message for the no_net string and shows it for
        // longer.
        if (NetUtils.getNetworkState(context) == 0) {

            Toast.makeText(context, getString(R.string.no_net), Toast.LENGTH_LONG).show();

        } else {

            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void result(BaseStrbean strbean) {
        if (strbean != null) {
            // On success the player hears that its current track is liked, when that is the row
            // that was clicked. Types 5 and 6 are then posted, and type 5 also reaches this
            // fragment's own refresh().
            if (strbean.getCode().equals("200")) {
                //发送消息到播放界面,先判断是否有登录
                String phone = SharepreferenceUtils.getString("phone", context);
                // Without a stored phone, a successful add sends no events and shows no toast.
                if (!TextUtils.isEmpty(phone)) {
                    //发送消息到Play里
                    if (mPlayerManager != null && mPlayerManager.getPlayList() != null) {
                        if (isPlayingSelectedRow()) {
                            MessageEvent event = new MessageEvent(1);
                            // The album id and the track sent to the player both come from the
                            // player's current index.
                            event.setAlbumId(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumId() + "");
                            event.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                            event.setIsLike(1);
                            EventBus.getDefault().post(event);
                        }
                    }
                    //刷新数据
                    EventBus.getDefault().post(new MessageEvent(5));
                    EventBus.getDefault().post(new MessageEvent(6));
                    Toast.makeText(context, "添加喜欢成功", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A failed add of the playing row still notifies the player, with isLike 0.
                if (mPlayerManager != null && mPlayerManager.getPlayList() != null) {
                    if (isPlayingSelectedRow()) {
                        MessageEvent event = new MessageEvent(1);
                        event.setAlbumId(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumId() + "");
                        event.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                        event.setIsLike(0);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }

    }

    @Override
    public void removeResult(BaseStrbean strbean) {
        // A successful removal mirrors result(): it sends isLike 0 for the current track when that
        // is the row that was clicked, then posts 5 and 6, but only while a phone is stored.
        if (strbean.getCode().equals("200")) {
            //发送消息到播放界面,先判断是否有登录
            String phone = SharepreferenceUtils.getString("phone", context);
            if (!TextUtils.isEmpty(phone)) {
                //发送消息到Play里
                if (mPlayerManager != null && mPlayerManager.getPlayList() != null) {
                    // The same check as in result(), so the player only hears about its current
                    // track.
                    if (isPlayingSelectedRow()) {
                        MessageEvent event = new MessageEvent(1);
                        event.setAlbumId(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumId() + "");
                        event.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                        event.setIsLike(0);
                        EventBus.getDefault().post(event);
                    }
                }
                EventBus.getDefault().post(new MessageEvent(5));
                EventBus.getDefault().post(new MessageEvent(6));
                // The toast shows only after the events are posted, and only while logged in.
                Toast.makeText(context, "取消喜欢成功", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /** Whether the row whose favourite control was clicked last holds the player's current track. */
    public boolean isPlayingSelectedRow() {
        // getTrack may return null, for example with no playlist loaded; that case yields false.
        // With selectPosition 2, five rows, and row 2's trackId equal to the current track's
        // dataId, the result is true. With selectPosition -1 it is false without touching all.
        Track track = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex());
        return track != null && selectPosition >= 0 && selectPosition < all.size()
                && all.get(selectPosition).getTrackId() == track.getDataId();
    }

    /**
     * Has no body, so ID-based favourite answers cause nothing in this fragment.
     */
    @Override
    public void getFondResultForId(BaseStrbean strbean) {

    }


}
