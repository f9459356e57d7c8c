/*
 * Shows the stored user's favorite tracks in a list, loads them through a presenter and plays them
 * with the shared player. initData registers on the EventBus, reads the stored phone value and,
 * when it is non-empty, asks the presenter to load. The presenter answers through request, which
 * fills the adapter and attaches the play handler. Tapping an item's favorite area asks the
 * presenter to remove that track. removeResult then posts events, including type 6, which this
 * fragment receives in refresh to reload itself.
 */
package com.cyberia.test.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.contract.FavoriteContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.presenter.FavoritePresenter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteFragment extends BaseFragment implements FavoriteContract.IView {
    @BindView(R.id.rv_favorite)
    public RecyclerView rvFavorite;
    /**
     * Stays null when no phone was stored at initData, so each use site checks or recreates it.
     */
    public FavoritePresenter mPersenter;
    public FavoriteAdapter adapter;
    public XmPlayerManager mPlayerManager;
    public String phone;
    public Unbinder unbinder;
    /**
     * Empty list given to the adapter before any load; this class never adds to it, so resetting
     * to it clears the screen.
     */
    public List<TingHistoryBean> list = new ArrayList<>();
    /**
     * Rebuilt from the adapter's data on every play tap and handed to the player and PlayActivity.
     */
    public List<Track> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void initData() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        mPlayerManager = XmPlayerManager.getInstance(context);
        rvFavorite.setLayoutManager(new LinearLayoutManager(context));
        // An empty stored phone skips loading, leaving the empty view shown.
        phone = SharepreferenceUtils.getString("phone", context);
        if (!TextUtils.isEmpty(phone)) {
            mPersenter = new FavoritePresenter(getActivity(), this);
            mPersenter.loadData(phone);
        }
        // Starts with the empty list so the empty view appears until request supplies data.
        adapter = new FavoriteAdapter(list, 2);
        adapter.setEmptyView(R.layout.item_no_list, rvFavorite);//item为空的时候显示
        adapter.bindToRecyclerView(rvFavorite);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which setNewData may have
                // replaced since initData.
                TingHistoryBean bean = (TingHistoryBean)adapter.getData().get(position);
                // Read again at click time, so it reflects a phone stored or cleared after
                // initData.
                String phone = SharepreferenceUtils.getString("phone",context);
                switch (view.getId()) {
                    case R.id.ll_favorate:
                        if (mPersenter == null) {
                            mPersenter = new FavoritePresenter(getActivity(),FavoriteFragment.this);
                        }
                        // The track id is turned into a string by concatenation; the outcome
                        // arrives in removeResult.
                        mPersenter.removeFond(phone, bean.getTrackId()+"");
                        break;
                }
            }
        });



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MessageEvent event){
        // Type 6 is posted by removeResult, so a successful removal reloads this list with a fresh
        // presenter.
        if(event.getType()==6){
            String phone = SharepreferenceUtils.getString("phone",context);
            mPersenter = new FavoritePresenter(getActivity(),this);
            mPersenter.loadData(phone);
        }
        else if(event.getType()==7){
            // Type 7: with no stored phone the adapter goes back to the empty list; otherwise the
            // list reloads.
            String phone = SharepreferenceUtils.getString("phone",context);
            if(TextUtils.isEmpty(phone)){
                if(adapter!=null){
                    adapter.setNewData(list);
                }
            }else {
                if(mPersenter==null){
                    mPersenter = new FavoritePresenter(getActivity(),this);
                }
                mPersenter.loadData(phone);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void request(HistoryBean response) {
        if (response != null) {
            // Only code "200" updates the list; any other code shows the response's message, and a
            // null response does nothing.
            if (response.getCode().equals("200")) {
                // Builds the adapter only if none exists yet; otherwise just swaps in the new
                // data.
                if (adapter == null) {
                    adapter = new FavoriteAdapter(response.getData(),2);
                    adapter.setEmptyView(R.layout.item_no_list, rvFavorite);//item为空的时候显示
                    adapter.bindToRecyclerView(rvFavorite);
                } else {
                    adapter.setNewData(response.getData());
                }
                // Reattached on every successful response, replacing the previous listener.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // On a network other than none/wifi, ask first unless the user already allowed it
                        if(NetUtils.getNetworkState(context)!=1&&NetUtils.getNetworkState(context)!=0&&SharepreferenceUtils.getInt("NetStatus",context)==0){
                            // The dialog gets the adapter, position and player to act on the
                            // user's choice; playback here stops.
                            NetDialogUtils.NetFHDialog(context,adapter,position,mPlayerManager);
                            return;
                        }
                        // Each history bean becomes a Track with its own Announcer and
                        // SubordinatedAlbum, copying ids, titles, urls and counts; play count and
                        // duration are narrowed to int by cast.
                        List<TingHistoryBean> data = adapter.getData();
                        // Cleared first so the queue matches only the current data, not earlier
                        // taps.
                        mList.clear();
                        for (TingHistoryBean historyBean : data) {

                            Track track = new Track();

                            track.setKind(historyBean.getKind());
                            track.setDataId(historyBean.getTrackId());
                            track.setTrackTitle(historyBean.getTrackTitle());
                            track.setDownloadUrl(historyBean.getDownloadUrl());
                            track.setCoverUrlLarge(historyBean.getTrackImageUrl());
                            track.setPlayCount((int) historyBean.getPlayCount());
                            track.setDuration((int) historyBean.getDuration());
                            track.setCreatedAt(historyBean.getCreatedAt());
                            Announcer announcer = new Announcer();
                            announcer.setAvatarUrl(historyBean.getAuthorImageUrl());
                            announcer.setNickname(historyBean.getAuthorName());
                            track.setAnnouncer(announcer);
                            SubordinatedAlbum album = new SubordinatedAlbum();
                            album.setAlbumId(historyBean.getAlbumId());
                            album.setAlbumTitle(historyBean.getAlbumTitle());
                            album.setCoverUrlLarge(historyBean.getAlbumImageUrl());
                            track.setAlbum(album);
                            mList.add(track);
                        }
                        // Queues the whole list and starts at the tap, e.g. tapping the third row
                        // passes position 2 and plays mList.get(2).
                        mPlayerManager.playList(mList, position);
                        // The cast works because mList is an ArrayList; PlayActivity receives both
                        // the tapped track and the full list.
                        startActivity(new Intent(context, PlayActivity.class).putExtra("track", mList.get(position)).putParcelableArrayListExtra("trackList", (ArrayList<? extends Parcelable>) mList));
                    }
                });

            } else {
                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void removeResult(BaseStrbean baseStrbean) {
        // Acts only on code "200" and only while a phone is still stored; otherwise the removal
        // gives no feedback.
        if (baseStrbean.getCode().equals("200")) {
            if(!TextUtils.isEmpty(SharepreferenceUtils.getString("phone",context))){

                // Guards against a missing playlist or current track before reading the current
                // track's album.
                if(mPlayerManager!=null&&mPlayerManager.getPlayList()!=null&&mPlayerManager.getTrack(mPlayerManager.getCurrentIndex())!=null){
                    // Type 1 carries the playing track, its album id and an isLike of 0.
                    MessageEvent messageEvent = new MessageEvent(1);
                    messageEvent.setAlbumId(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getAlbum().getAlbumId()+"");
                    messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                    messageEvent.setIsLike(0);
                    EventBus.getDefault().post(messageEvent);
                }
                // Type 6 comes back to refresh here and reloads the list; type 5 goes to any other
                // subscribers.
                EventBus.getDefault().post(new MessageEvent(5));
                EventBus.getDefault().post(new MessageEvent(6));
                Toast.makeText(context,"移除成功",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showToast(String message) {
        // When the network state is 0, a fixed no_net string replaces the given message and is
        // shown for longer.
        if(NetUtils.getNetworkState(context)==0){
            Toast.makeText(context,getString(R.string.no_net), Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
