/*
 * Shows a two-column grid of albums, either a paged category list or a single batch of
 * guess-you-like albums, above a mini player bar for the current track with play/pause and like
 * buttons. initData registers with EventBus and the player, then starts one of the two album
 * requests. Player callbacks and button clicks post type 1 MessageEvents, and playView turns them
 * into the bar's title, play icon and like icon. AddFondPresenter reports back through result,
 * removeResult, getFondResultForId and showToast, which set isLike and post events again. Views
 * are bound in onCreateView and released in onDestroyView, so the async album callbacks check
 * rvAlbum for null first.
 */
package com.cyberia.test.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.contract.AddFondContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.notification.NotificationUtil;
import com.cyberia.test.presenter.AddFondPresenter;
import com.cyberia.test.ui.activity.LoginActivity;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.activity.ProgramActivity;
import com.cyberia.test.ui.adapter.RecommentAdapter;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.utils.DensityUtil;
import com.cyberia.test.utils.NetUtils;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommentFragment extends BaseFragment implements AddFondContract.IView {
    /**
     * Layout this fragment inflates; returned by getLayoutId and read back from the arguments in
     * onCreateView.
     */
    public int layoutId;
    public String categoryId;
    public RecommentAdapter adapter;
    public Unbinder unbinder;
    /**
     * false selects the paged category list and hides view and ivBanner; true selects one
     * guess-like request instead.
     */
    public boolean visibility = true;
    /**
     * Next category page to ask for, starting at 1 and reset to 1 when a page comes back empty;
     * the guess-like error path also uses it to count retries.
     */
    public int page = 1;
    public RecyclerView rvAlbum;
    public View view;
    public View inView;
    public TextView tvPlayTitle;
    public ImageView ivPlayStatus;
    public ImageView ivPlayFavorite;
    public ImageView ivBanner;
    public XmPlayerManager mPlayerManager;
    public IXmPlayerStatusListener mPlayerStatusListener;
    /**
     * Album id and track from the latest type 1 event that carried a track; handed on to
     * ProgramActivity and PlayActivity.
     */
    public String mAlbumId;
    public Track mTrack;
    /**
     * Created on first use by whichever of the three like paths runs first, with this fragment as
     * the view that receives its answers.
     */
    public AddFondPresenter mPresenter;
    /**
     * Whether the current track is in the user's likes. It decides whether the favorite click
     * removes or adds, and is set by getFondResultForId, result, removeResult and the type 1
     * events that carry a like state.
     */
    public boolean isLike;
    /**
     * Form for the add-like request, reused across clicks; every key is written again on each
     * click, so no stale value survives.
     */
    public HashMap<String, String> map;
    /**
     * Formats the current time for the tingtime field of the add-like form.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Used when the system recreates the fragment; the fields are then filled from the arguments
     * in onCreateView.
     */
    public RecommentFragment() {

    }

    /**
     * The three values are kept in the arguments too, which a fragment recreated by the system
     * through the no-argument constructor gets back in onCreateView.
     *
     * @param layoutId      布局文件
     * @param categoryId    分类id
     * @param visibility    是否显示
     */
    public @SuppressLint("ValidFragment") RecommentFragment(String categoryId, boolean visibility, int layoutId) {
        this.categoryId = categoryId;
        this.visibility = visibility;
        this.layoutId = layoutId;
        Bundle arguments = new Bundle();
        arguments.putString("categoryId", categoryId);
        arguments.putBoolean("visibility", visibility);
        arguments.putInt("layoutId", layoutId);
        setArguments(arguments);
    }

    /**
     * The value comes from the constructor or from the restored arguments.
     */
    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView, so playView never reaches unbound
        // views.
        EventBus.getDefault().register(this);
        // The player manager is shared, so the listener below must be removed when the view goes
        // away.
        mPlayerManager = XmPlayerManager.getInstance(context);
        mPlayerStatusListener = new IXmPlayerStatusListener() {
            @Override
            public void onPlayStart() {
                Log.i("RecommentFragment", "onPlayStart");
                // Sets the play icon from the player's actual state rather than assuming playback
                // has begun.
                if (mPlayerManager.isPlaying()==true) {
                    ivPlayStatus.setImageResource(R.drawable.icon_suspe);
                } else{
                    ivPlayStatus.setImageResource(R.drawable.icon_susped);
                }
                //播放开始后才能取到当前track，查询是否已添加到喜欢
                String phone = SharepreferenceUtils.getString("phone", context);
                if(!TextUtils.isEmpty(phone)) {
                    if(mPresenter==null){
                        mPresenter = new AddFondPresenter(getActivity(),RecommentFragment.this);
                    }
                    // The current track is read by the player's current index, not from mTrack, so
                    // the lookup matches what is really playing.
                    Track track = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex());
                    mPresenter.selectFond(track.getDataId()+"",phone);
                }
                // The history notification is refreshed on both start and pause so it shows the
                // current play state.
                NotificationUtil.showOpenHistoryNotice(context, mPlayerManager);
            }
            @Override
            public void onPlayPause() {
                NotificationUtil.showOpenHistoryNotice(context, mPlayerManager);
                Log.i("RecommentFragment", "onPlayPause");
            }

            @Override
            public void onPlayStop() {
                Log.i("RecommentFragment", "onPlayStop");
            }

            @Override
            public void onSoundPlayComplete() {
                Log.i("RecommentFragment", "onSoundPlayComplete");
            }

            @Override
            public void onSoundPrepared() {
                Log.i("RecommentFragment", "onSoundPrepared");
            }

            @Override
            public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
                // Only Track switches update the bar, through the event. Logged-in users also get a
                // like lookup, whose result sets the favorite icon.
                if (curModel instanceof Track) {
                    Track track = (Track) curModel;
                    MessageEvent event = new MessageEvent(1);
                    event.setAlbumId(mAlbumId);
                    event.setTrack(track);
                    String phone = SharepreferenceUtils.getString("phone", context);
                    if(TextUtils.isEmpty(phone)){
                        EventBus.getDefault().post(event);
                    }else {
                        if(mPresenter==null){
                            mPresenter = new AddFondPresenter(getActivity(),RecommentFragment.this);
                        }
                        mPresenter.selectFond(track.getDataId()+"",phone);
                        EventBus.getDefault().post(event);
                    }
                }
                Log.i("RecommentFragment", "onSoundSwitch");
            }

            @Override
            public void onBufferingStart() {
                Log.i("RecommentFragment", "onBufferingStart");
            }

            @Override
            public void onBufferingStop() {
                Log.i("RecommentFragment", "onBufferingStop");
            }

            @Override
            public void onBufferProgress(int percent) {
                Log.i("RecommentFragment", "onBufferProgress");
            }

            @Override
            public void onPlayProgress(int currPos, int duration) {
                Log.i("RecommentFragment", "onPlayProgress");
            }

            @Override
            public boolean onError(XmPlayerException e) {
                Log.i("RecommentFragment", "onError");
                return false;
            }
        };
        // Removed again in onDestroyView and onDestroy; while added, every track switch posts a
        // type 1 event.
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        rvAlbum.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Local map, separate from the field map; the category callbacks below keep this one and
        // change only its page key.
        HashMap<String, String> map = new HashMap<>();
        if (!visibility) {
            view.setVisibility(View.GONE);
            ivBanner.setVisibility(View.GONE);
            map.put("calc_dimension", "1");
            map.put("category_id", categoryId);
            map.put("page", page + "");

            // First category page; later pages come from the load-more listener, which sends the
            // same map and the same callback.
            CommonRequest.getMetadataAlbumList(map, new IDataCallBack<AlbumList>() {
                @Override
                public void onSuccess(@Nullable AlbumList albumList) {
                    // The view is gone: the screen was left before the page came.
                    if (rvAlbum == null) return;
                    if (albumList != null && albumList.getAlbums() != null && albumList.getAlbums().size() != 0) {
                        if (adapter == null) {
                            adapter = new RecommentAdapter(albumList.getAlbums());
                            adapter.bindToRecyclerView(rvAlbum);
                        } else {
                            adapter.addData(albumList.getAlbums());
                        }
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The adapter given to the click is the grid's adapter, so the
                                // position indexes its current albums.
                                Album album = (Album) adapter.getData().get(position);

                                // Only when both are known is the playing track passed along, so
                                // ProgramActivity gets a consistent pair or neither.
                                if(!TextUtils.isEmpty(mAlbumId)&& mTrack!=null){
                                    startActivity(new Intent(getActivity(), ProgramActivity.class)
                                            .putExtra("album", album).putExtra("mTrack", mTrack).putExtra("mAlbumId", mAlbumId));
                                }else {
                                    startActivity(new Intent(getActivity(), ProgramActivity.class)
                                    .putExtra("album", album));
                                }

                            }
                        });
                        // After a page arrives, page goes up by one and the shared map's page key
                        // follows, so the next load-more asks for the next page: once page 1 has
                        // loaded, the request carries page 2.
                        page++;
                        map.put("page", page + "");
                        adapter.loadMoreComplete();
                        // The same callback object handles every later page, so this method runs
                        // again for each one.
                        final IDataCallBack<AlbumList> callBack = this;
                        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // The map is the local one above, already holding the next page
                                // number.
                                CommonRequest.getMetadataAlbumList(map, callBack);
                            }
                        });
                    } else {
                        // A null or empty list ends paging: the adapter shows its end and page
                        // starts over at 1; if no page has loaded yet, nothing is shown.
                        if (adapter != null) {
                            page = 1;
                            adapter.loadMoreEnd();
                        }
                    }
                }

                // A failed page shows why; the next scroll to the last row asks for it again.
                @Override
                public void onError(int code, String message) {
                    if (adapter != null) {
                        // Only a bound adapter can show the load failure; on the first page there
                        // is just the toast.
                        adapter.loadMoreFail();
                    }
                    // A network state of 0 shows the no-network string; any other state shows the
                    // server's message.
                    Toast.makeText(context, NetUtils.getNetworkState(context) == 0 ? context.getString(R.string.no_net) : message, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // In guess-like mode one request for up to 50 albums is made, with no paging.
            map.put("like_count", "50");
            CommonRequest.getGuessLikeAlbum(map, guessLikeCallBack);
        }
    }

    /**
     * Handles the guess-like batch; kept as a field so onError can pass the same callback when it
     * asks again.
     */
    public IDataCallBack guessLikeCallBack = new IDataCallBack<GussLikeAlbumList>() {
        @Override
        public void onSuccess(@Nullable GussLikeAlbumList gussLikeAlbumList) {
            if (rvAlbum == null) return;
            // A null or empty batch leaves the grid empty and sets no click listener.
            if (gussLikeAlbumList == null || gussLikeAlbumList.getAlbumList() == null || gussLikeAlbumList.getAlbumList().size() == 0) {
                return;
            }
            if (adapter == null) {
                // The RecyclerView's height is fixed to fit every row at once.
                adapter = new RecommentAdapter(gussLikeAlbumList.getAlbumList());
                adapter.bindToRecyclerView(rvAlbum);
                ViewGroup.LayoutParams params =  rvAlbum.getLayoutParams();
                // Two columns, each row 222dp high: 50 albums give 25 rows (5550dp) and 5 albums
                // give 3 rows.
                params.height = (gussLikeAlbumList.getAlbumList().size()+1)/2* DensityUtil.dp2px(context,222f);
            } else {
                adapter.addData(gussLikeAlbumList.getAlbumList());
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Album album = (Album) adapter.getData().get(position);
                    if(!TextUtils.isEmpty(mAlbumId)&& mTrack!=null){
                        startActivity(new Intent(getActivity(), ProgramActivity.class)
                        .putExtra("album", album).putExtra("mTrack", mTrack).putExtra("mAlbumId", mAlbumId));
                    }else {
                        startActivity(new Intent(getActivity(), ProgramActivity.class)
                        .putExtra("album", album));
                    }
                }
            });

        }

        @Override
        public void onError(int code, String message) {
            // page counts failures here: starting from 1, four failures bring it to 5 and each
            // asks again; the fifth makes it 6 and retrying stops.
            page++;
            // With no network the toast says so and no retry is made.
            if(NetUtils.getNetworkState(context)==0){
                Toast.makeText(context,context.getString(R.string.no_net),Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                if (page <= 5) {
                    // Asks again with the first request's form; the field map is the like form.
                    HashMap<String, String> guessLikeMap = new HashMap<>();
                    guessLikeMap.put("like_count", "50");
                    CommonRequest.getGuessLikeAlbum(guessLikeMap, guessLikeCallBack);
                }
            }
        }
    };
    /**
     * Runs on the main thread, so view changes are allowed even when the event was posted from a
     * player callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playView(MessageEvent messageEvent) {
        // Type 1 shows and refreshes the bar; type 2 hides it; other types are ignored here.
        if (messageEvent.getType() == 1) {
            inView.setVisibility(View.VISIBLE);
            // An event without a track keeps the previous title, mTrack and mAlbumId.
            if (messageEvent.getTrack() != null) {
                tvPlayTitle.setText(messageEvent.getTrack().getTrackTitle());
                mTrack = messageEvent.getTrack();
                mAlbumId = messageEvent.getAlbumId();
            }
            String phone = SharepreferenceUtils.getString("phone", context);
            if(!TextUtils.isEmpty(phone)) {
                // The like icon and isLike change only for logged-in users and only for isLike
                // values 1 or 0; any other value leaves them as they are.
                if(messageEvent.getIsLike()==1){
                    ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                    isLike = true;
                }
                else if(messageEvent.getIsLike()==0){
                    ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
                    isLike = false;
                }
            }
            // The play icon always follows the player's state, whatever the event carries.
            if (mPlayerManager.isPlaying()==true) {
                ivPlayStatus.setImageResource(R.drawable.icon_suspe);
            } else{
                ivPlayStatus.setImageResource(R.drawable.icon_susped);
            }
        }
        else if(messageEvent.getType() == 2){
            inView.setVisibility(View.GONE);
        }
    }


    /**
     * Receives clicks on in_view, ll_play and ll_favorate from the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.in_view:
                // Opens the player screen for the track and album last seen in a type 1 event.
                startActivity(new Intent(context, PlayActivity.class)
                        .putExtra("track", mTrack).putExtra("mAlbumId", mAlbumId));
                break;
            case R.id.ll_play:
                if(mPlayerManager.isPlaying()==true){
                    mPlayerManager.pause();
                    ivPlayStatus.setImageResource(R.drawable.icon_susped);
                }else {
                    mPlayerManager.play();
                    ivPlayStatus.setImageResource(R.drawable.icon_suspe);
                }
                // The posted event also reaches playView here, which refreshes the title and play
                // icon, as well as any other subscriber.
                MessageEvent event = new MessageEvent(1);
                event.setAlbumId(mAlbumId);
                event.setTrack(mTrack);
                EventBus.getDefault().post(event);
                break;
            case R.id.ll_favorate:
                // Without a stored phone the user is sent to log in instead of changing the like.
                String phone = SharepreferenceUtils.getString("phone", context);
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(context,"登录后才可添加到喜欢",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context,LoginActivity.class));
                }
                else {
                    if(mPresenter==null){
                        mPresenter = new AddFondPresenter(getActivity(),RecommentFragment.this);
                    }
                    // The like record is built from the player's current track and its album and
                    // announcer.
                    Track track = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex());
                    TingHistoryBean tingHistoryBean = new TingHistoryBean();
                    tingHistoryBean.setAlbumId(track.getAlbum().getAlbumId());
                    tingHistoryBean.setAlbumImageUrl(track.getAlbum().getCoverUrlLarge());
                    tingHistoryBean.setAlbumTitle(track.getAlbum().getAlbumTitle());
                    tingHistoryBean.setAuthorImageUrl(track.getAnnouncer().getAvatarUrl());
                    tingHistoryBean.setAuthorName(track.getAnnouncer().getNickname());
                    tingHistoryBean.setTrackId(track.getDataId());
                    tingHistoryBean.setTrackImageUrl(track.getCoverUrlLarge());
                    tingHistoryBean.setTrackTitle(track.getTrackTitle());
                    tingHistoryBean.setTingTime(sdf.format(new Date().getTime()));
                    tingHistoryBean.setKind(track.getKind());
                    tingHistoryBean.setPlayCount(track.getPlayCount());
                    tingHistoryBean.setDuration(track.getDuration());
                    tingHistoryBean.setCreatedAt(track.getCreatedAt());
                    tingHistoryBean.setDownloadUrl(track.getDownloadUrl());
                    // setLike(true) is set just before the check below, so the isLike key is
                    // always "1".
                    tingHistoryBean.setLike(true);
                    if(map==null){
                        map = new HashMap<>();
                    }
                    map.put("phone",phone);
                    map.put("albumId",tingHistoryBean.getAlbumId()+"");
                    map.put("trackId",tingHistoryBean.getTrackId()+"");
                    map.put("albumImageUrl",tingHistoryBean.getAlbumImageUrl());
                    map.put("trackImageUrl",tingHistoryBean.getTrackImageUrl());
                    map.put("albumTitle",tingHistoryBean.getAlbumTitle());
                    map.put("trackTitle",tingHistoryBean.getTrackTitle());
                    map.put("authorImageUrl",tingHistoryBean.getAuthorImageUrl());
                    map.put("authorName",tingHistoryBean.getAuthorName());
                    map.put("tingtime",tingHistoryBean.getTingTime());
                    map.put("kind",tingHistoryBean.getKind());
                    map.put("playCount",tingHistoryBean.getPlayCount()+"");
                    map.put("duration",tingHistoryBean.getDuration()+"");
                    map.put("createdAt",tingHistoryBean.getCreatedAt()+"");
                    map.put("downloadUrl",tingHistoryBean.getDownloadUrl()+"");
                    if(tingHistoryBean.isLike()){
                        map.put("isLike","1");
                    }
                    else {
                        map.put("isLike","0");
                    }

                    // The phone goes out under both phone and user_phone.
                    map.put("user_phone",phone);
                    // The last known like state picks the action: liked removes by phone and track
                    // id, not liked adds with the full form.
                    if(isLike){
                        mPresenter.removeFond(phone,track.getDataId()+"");
                    }else {
                        mPresenter.setFond(map);
                    }
                }

                break;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView, so getLayoutId and the mode flag hold the saved values
        // during that call.
        categoryId = getArguments().getString("categoryId");
        visibility = getArguments().getBoolean("visibility");
        layoutId = getArguments().getInt("layoutId");
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife creates RecommentFragment_ViewBinding here, filling the view fields and
        // click routing; the Unbinder releases them.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPlayerManager!=null) {
            // The listener is removed before the views are released, so a player callback can no
            // longer touch them.
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        // Unregistering here pairs with the register in initData; a later event cannot reach
        // playView after unbind.
        EventBus.getDefault().unregister(this);
        Log.i("RecommentFragment","onDestroyView");
        // After this the view fields are null, which the album callbacks check through rvAlbum.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Also removed here, for when the fragment is destroyed.
        if(mPlayerManager!=null) {
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }

        Log.i("RecommentFragment","onDestroy");
        super.onDestroy();
    }

    @Override
    public void result(BaseStrbean baseStrbean) {
        if(baseStrbean!=null){
            if(baseStrbean.getCode().equals("200")) {
                String phone = SharepreferenceUtils.getString("phone", context);
                if(!TextUtils.isEmpty(phone)) {
                    ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                    isLike = true;
                    MessageEvent event = new MessageEvent(1);
                    event.setAlbumId(mAlbumId);
                    event.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                    event.setIsLike(1);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new MessageEvent(5));
                    EventBus.getDefault().post(new MessageEvent(6));
                    Toast.makeText(context, "添加喜欢成功", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                MessageEvent event = new MessageEvent(1);
                event.setAlbumId(mAlbumId);
                event.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                event.setIsLike(0);
                EventBus.getDefault().post(event);
            }
        }
    }

    @Override
    public void getFondResultForId(BaseStrbean baseStrbean) {
        if(baseStrbean!=null){
            if(baseStrbean.getData()==null){
                ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
                isLike = false;
            }
            else {
                ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                isLike = true;
            }
        }
    }

    @Override
    public void removeResult(BaseStrbean str) {
        if(str.getCode().equals("200")) {
            String phone = SharepreferenceUtils.getString("phone", context);
            if(!TextUtils.isEmpty(phone)) {
                ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
                isLike=false;
                MessageEvent event = new MessageEvent(1);
                event.setAlbumId(mAlbumId);
                event.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                event.setIsLike(0);
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new MessageEvent(5));
                EventBus.getDefault().post(new MessageEvent(6));
                Toast.makeText(context, "取消喜欢成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showToast(String msg) {
            MessageEvent event = new MessageEvent(1);
            event.setAlbumId(mAlbumId);
            event.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));

            EventBus.getDefault().post(event);
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();

    }
}
