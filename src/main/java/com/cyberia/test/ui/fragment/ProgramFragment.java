/*
 * Shows one album's tracks in a list, loading them page by page through the opensdk's
 * CommonRequest and playing them through XmPlayerManager. initData asks for page 1. Its success
 * callback appends each page to both the adapter and mList, then requests the next page, until an
 * empty or null page arrives. EventBus events drive the rest: type 3 plays from the first row,
 * type 1 moves the highlighted row to the player's current index, and type 8 shares the first
 * loaded track through ShareSDK, which reports the result back to this fragment. Playback passes a
 * network check first, and NetDialog lets the user pass that check by storing NetStatus 1.
 */
package com.cyberia.test.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.adapter.ProgramAdapter;
import com.cyberia.test.utils.DensityUtil;
import com.cyberia.test.utils.NetDialogUtils;
import com.cyberia.test.utils.NetUtils;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from initData until onDestroyView, so play receives events only in that
 * span.
 */
public class ProgramFragment extends BaseFragment implements PlatformActionListener {
    /**
     * Next page to request. It goes up after each non-empty page and back to 1 when a page comes
     * back empty or null. Example: pages 1 and 2 hold tracks and page 3 is empty, so page runs 1,
     * 2, 3 and ends at 1.
     */
    public int page = 1;
    public Unbinder unbinder;
    public ProgramAdapter adapter;
    /**
     * Every track loaded so far, in page order. Sharing uses its first element, and the list is
     * handed to the player while the player is not connected.
     */
    public List<Track> mList = new ArrayList<>();
    public XmPlayerManager mPlayerManager;
    /**
     * Time in milliseconds of the last click that opened the player, used by the one-second guard
     * in the item click listener.
     */
    public long mLastClickTime = 0;
    public String mAlbumId;
    public RecyclerView rvProgram;

    /**
     * The album id is kept in the arguments too, which a fragment recreated by the system through
     * the no-argument constructor gets back.
     */
    @SuppressLint("ValidFragment")
    public ProgramFragment(String albumId) {
        mAlbumId = albumId;
        Bundle arguments = new Bundle();
        arguments.putString("mAlbumId", albumId);
        setArguments(arguments);
    }

    /**
     * Leaves mAlbumId unset here; initData reads it from the arguments in either case.
     */
    public ProgramFragment() {
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mPlayerManager = XmPlayerManager.getInstance(context);
        // Read back from the arguments, so the id is also set after the no-argument constructor.
        mAlbumId = getArguments().getString("mAlbumId");
        // A new view gets a new adapter and the list loads again from the first page.
        adapter = null;
        mList.clear();
        rvProgram.setLayoutManager(new LinearLayoutManager(context));
        // The same map serves every page request; only its page entry changes.
        final Map<String, String> map = new HashMap<>();
        map.put("album_id", mAlbumId);
        map.put("sort", "desc");
        map.put("page", page + "");
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                // The view is gone: the screen was left before the page came.
                if (rvProgram == null) return;
                // A null list, null tracks or zero tracks all count as the end of the album.
                if (trackList != null && trackList.getTracks() != null && trackList.getTracks().size() != 0) {
                    // The first page creates and binds the adapter; later pages append to it.
                    if (adapter == null) {
                        adapter = new ProgramAdapter(trackList.getTracks());
                        adapter.bindToRecyclerView(rvProgram);
                    } else {
                        adapter.addData(trackList.getTracks());
                    }
                    mList.addAll(trackList.getTracks());
                    page++;
                    // keep requesting the following pages until an empty one arrives
                    map.put("page", page + "");
                    // Passing this same callback chains the requests: each success starts the
                    // next, so pages load one after another and never in parallel.
                    CommonRequest.getTracks(map, this);
                    // While the player manager reports it is not connected, the whole loaded list
                    // is handed to it with index -1 after every page.
                    if (!mPlayerManager.isConnected()){
                        mPlayerManager.playList(mList, -1);
                    }
                    // Set again for every page; each call replaces the listener with an equivalent
                    // one.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            // Playback goes ahead when the network state is 0 or 1, or when the
                            // stored NetStatus is not 0. Otherwise NetDialogUtils shows a dialog
                            // for this row instead.
                            if (NetUtils.getNetworkState(context) == 1 || NetUtils.getNetworkState(context) == 0
                                    ||SharepreferenceUtils.getInt("NetStatus", context) != 0) {
                                long nowClickTime = System.currentTimeMillis();
                                // Clicks within one second of the last accepted click are ignored.
                                // Example: after a click accepted at 5000 ms, a click at 5600 ms
                                // gives 600 and is dropped, while one at 6100 ms gives 1100 and
                                // opens the player. Only accepted clicks move mLastClickTime.
                                if (nowClickTime - mLastClickTime > 1000L) {
                                    Track track = (Track) baseQuickAdapter.getData().get(position);
                                    // This local list hides the field and holds the adapter's
                                    // data, so the play list matches the rows shown.
                                    List<Track> mList = baseQuickAdapter.getData();
                                    Intent playIntent = new Intent(context, PlayActivity.class)
                                            .putExtra("track", track)
                                            .putExtra("mAlbumId", mAlbumId)
                                            .putExtra("selectPos", position);
                                    context.startActivity(playIntent);
                                    mPlayerManager.playList(mList, position);
                                    mLastClickTime = nowClickTime;
                                }
                            } else
                                NetDialogUtils.NetDialog(context,baseQuickAdapter,position,mPlayerManager);
                        }
                    });
                } else {
                    // An empty or null page ends the chain and resets page for the next load.
                    page = 1;
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });

    }

    /**
     * 播放
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void play(MessageEvent event) {
        // Type 3 plays from the first row, marks it selected and posts a type-1 event carrying the
        // album id and current track. Types 3 and 1 need adapter, which is assigned only once a
        // non-empty page has arrived; before that they do nothing.
        if (event.getType() == 3 && adapter != null) {
            // Same gate as the item click. When it fails, NetDialog below offers to turn on
            // listening.
            if (NetUtils.getNetworkState(context) == 1 || NetUtils.getNetworkState(context) == 0
                    ||SharepreferenceUtils.getInt("NetStatus", context) != 0) {
                mPlayerManager.playList(adapter.getData(), 0);
                adapter.selectPos = 0;
                adapter.notifyDataSetChanged();
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                // This fragment receives its own type-1 event too, and then highlights the
                // player's current index.
                messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                EventBus.getDefault().post(messageEvent);
            }
            else
                NetDialog(context,mPlayerManager);

        } else if (event.getType() == 1 && adapter != null) {
            //改变选中集
            adapter.selectPos = mPlayerManager.getCurrentIndex();
            adapter.notifyDataSetChanged();
        } else if (event.getType() == 8) {
            // Share types 1 to 4 build the same parameters from the first loaded track and differ
            // only in platform: Wechat, WechatMoments, QQ and QZone. With no track loaded there is
            // nothing to share.
            if (mList.isEmpty()) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            } else if (event.getShareType() == 1) {
                Platform.ShareParams sp = new Platform.ShareParams();
                // Title comes from the track, text from its album and the image from the large
                // cover.
                sp.setTitle(mList.get(0).getTrackTitle());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(mList.get(0).getAlbum().getAlbumTitle());
                sp.setImageUrl(mList.get(0).getCoverUrlLarge());
                // When the track has no download url, the large cover url is used for both link
                // fields instead.
                String downloadUrl = mList.get(0).getDownloadUrl();
                if (TextUtils.isEmpty(downloadUrl))
                    downloadUrl = mList.get(0).getCoverUrlLarge();
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(this);
                wechat.share(sp);
            } else if (event.getShareType() == 2) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mList.get(0).getTrackTitle());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(mList.get(0).getAlbum().getAlbumTitle());
                sp.setImageUrl(mList.get(0).getCoverUrlLarge());
                String downloadUrl = mList.get(0).getDownloadUrl();
                if (TextUtils.isEmpty(downloadUrl))
                    downloadUrl = mList.get(0).getCoverUrlLarge();
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
                wechat.setPlatformActionListener(this);
                wechat.share(sp);

            } else if (event.getShareType() == 3) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mList.get(0).getTrackTitle());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(mList.get(0).getAlbum().getAlbumTitle());
                sp.setImageUrl(mList.get(0).getCoverUrlLarge());
                String downloadUrl = mList.get(0).getDownloadUrl();
                if (TextUtils.isEmpty(downloadUrl))
                    downloadUrl = mList.get(0).getCoverUrlLarge();
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                qq.share(sp);

            } else if (event.getShareType() == 4) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(mList.get(0).getTrackTitle());
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setText(mList.get(0).getAlbum().getAlbumTitle());
                sp.setImageUrl(mList.get(0).getCoverUrlLarge());
                String downloadUrl = mList.get(0).getDownloadUrl();
                if (TextUtils.isEmpty(downloadUrl))
                    downloadUrl = mList.get(0).getCoverUrlLarge();
                sp.setTitleUrl(downloadUrl);
                sp.setUrl(downloadUrl);
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(this);
                qzone.share(sp);
            }
        }
    }

    /**
     * Confirming stores NetStatus 1, which passes the network check from then on. It then does
     * what the type-3 event does: plays from row 0, highlights that row and posts a type-1 event
     * with the album id and current track. Cancel only closes the dialog. Confirm reads adapter;
     * play calls this only from the type-3 branch, which needs adapter to be set.
     */
    public void NetDialog(Context context, XmPlayerManager mPlayerManager) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_net_tip, null);
        dialog.setContentView(v);
        TextView tvContent = v.findViewById(R.id.tv_content);
        tvContent.setText("开启收听后会消耗流量，从而产生相应费用");
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
        tvConfirm.setText("开启");
        v.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharepreferenceUtils.putInt(context, "NetStatus", 1);
                mPlayerManager.playList(adapter.getData(), 0);
                adapter.selectPos = 0;
                adapter.notifyDataSetChanged();
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                EventBus.getDefault().post(messageEvent);
            }
        });
        dialog.show();
        // The window size is set after show(): 265 by 150 dp, converted to pixels by DensityUtil.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(context, 265);
        lp.height = DensityUtil.dp2px(context, 150);
        dialogWindow.setAttributes(lp);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_program;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the unbinder so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters, so no more events reach this fragment once its view is gone; initData
        // registers again for the next view.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * ShareSDK calls these three because play sets this fragment as the platform's action
     * listener; each shows one toast for its outcome.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();

    }
}
