/*
 * Shows the user's profile header, a two-page pager of favorite and history lists, and a mini play
 * bar driven by the shared XmPlayerManager. initData links the radio buttons and the pager so each
 * follows the other, registers for EventBus events and player callbacks, and fills the header from
 * the stored phone. Clicks arrive through onViewClicked, and the like button hands a request to
 * AddFondPresenter. The presenter's callbacks (result, removeResult, getFondResultForId,
 * showToast) update isLike and the heart icon and post MessageEvents. Player callbacks start a
 * like lookup for the current track and post type-1 events, which this fragment also receives in
 * refreshUsername.
 */
package com.cyberia.test.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.contract.AddFondContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.notification.NotificationUtil;
import com.cyberia.test.presenter.AddFondPresenter;
import com.cyberia.test.ui.activity.LoginActivity;
import com.cyberia.test.ui.activity.PlayActivity;
import com.cyberia.test.ui.activity.SettingActivity;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements AddFondContract.IView {


    public View view;

    public ImageView ivHead;

    public RadioButton rbFavorite;
    public RadioButton rbHistory;
    public RadioGroup radio;
    public ViewPager viewpager;
    public TextView tvUsername;
    public LinearLayout llGoLogin;
    public Unbinder unbinder;
    /**
     * Page order matters: index 0 is favorites and index 1 is history, matching the radio button
     * checks and onPageSelected.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Decides whether a like click removes or adds; it is set from type-1 events, like lookups and
     * presenter replies.
     */
    public boolean isLike;//是否喜欢

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {

        // Both paired with their removal in onDestroyView; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        mPlayerManager = XmPlayerManager.getInstance(context);
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);

        // Checked before its listener is attached, so the 16/14 text sizing is not applied for
        // this initial state.
        rbFavorite.setChecked(true);
        rbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isChecked guard skips the callback for the button being unchecked. If
                // onPageSelected checks a button that is already checked, setChecked fires no
                // change, so pager and buttons do not loop.
                if (isChecked){
                    rbFavorite.setTextSize(16);
                    rbHistory.setTextSize(14);
                    viewpager.setCurrentItem(0);
                }
            }
        });

        rbHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rbFavorite.setTextSize(14);
                    rbHistory.setTextSize(16);
                    viewpager.setCurrentItem(1);
                }
            }
        });

        // A recreated view keeps the two pages its pager's fragment manager still holds.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(new FavoriteFragment());
            mFragmentList.add(new HistoryFragment());
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        // Keeps both pages' views alive off screen, so switching tabs does not rebuild the lists.
        viewpager.setOffscreenPageLimit(2);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks history; with two pages that is only position
                // 1.
                if (position == 0){
                    rbFavorite.setChecked(true);
                } else {
                    rbHistory.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setView();
    }


    /**
     * Chooses the logged-in or logged-out header from whether a phone is stored. The mask needs at
     * least 11 characters: "12345678901" shows as "123****8901", while a shorter non-empty string
     * makes substring throw.
     */
    public final void setView() {
        String phone = SharepreferenceUtils.getString("phone", context);
        if (!TextUtils.isEmpty(phone)) {
            tvUsername.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            llGoLogin.setVisibility(View.GONE);
            tvUsername.setVisibility(View.VISIBLE);

            ivHead.setImageResource(R.drawable.icon_head2);
            llGoLogin.setClickable(false);

        } else {
            llGoLogin.setVisibility(View.VISIBLE);
            tvUsername.setVisibility(View.GONE);

            ivHead.setImageResource(R.drawable.icon_head1);
            llGoLogin.setClickable(true);
        }
    }

    /**
     * Runs on the main thread because it touches views. Type 7 only redraws the header, type 1
     * refreshes the play bar, and other types are ignored. Title, mTrack and mAlbumId change only
     * when the event carries a track. Events this fragment posts itself also arrive here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUsername(MessageEvent event) {
        if (event.getType() == 7) {
            setView();
        } else if (event.getType() == 1) {
            inView.setVisibility(View.VISIBLE);
            if (event.getTrack() != null) {
                tvPlayTitle.setText(event.getTrack().getTrackTitle());
                mTrack = event.getTrack();
                mAlbumId = event.getAlbumId();
            }

            // The heart and isLike are updated only when logged in and the event says 1 or 0; any
            // other value leaves them as they are.
            String phone = SharepreferenceUtils.getString("phone", context);
            if (!TextUtils.isEmpty(phone)) {
                if (event.getIsLike() == 1) {
                    ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                    isLike = true;
                } else if (event.getIsLike() == 0) {
                    ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
                    isLike = false;
                }
            }

            // The play icon follows the player's state when the event is delivered, not anything
            // carried in the event.
            if (mPlayerManager.isPlaying()) {
                ivPlayStatus.setImageResource(R.drawable.icon_suspe);
            } else {
                ivPlayStatus.setImageResource(R.drawable.icon_susped);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView gives ButterKnife the inflated layout; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player manager is a shared instance that outlives this view. Without the listener
        // removal it would keep calling onPlayStart, which touches ivPlayStatus after unbind has
        // set it to null.
        EventBus.getDefault().unregister(this);
        mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        unbinder.unbind();
    }

    /**
     * One click handler for every view wired in MyFragment_ViewBinding, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_login:
                startActivity(new Intent(context, LoginActivity.class));
                break;

            case R.id.in_view://处于播放状态跳转人播放页面
                // mTrack and mAlbumId are the values from the last type-1 event that carried a
                // track, so they stay null if no such event has arrived yet.
                startActivity(new Intent(context, PlayActivity.class)
                        .putExtra("track", mTrack)
                        .putExtra("mAlbumId", mAlbumId)
                        .putParcelableArrayListExtra("trackList", (ArrayList<? extends Parcelable>) mPlayerManager.getPlayList()));
                break;

            case R.id.ll_play:
                // Toggles playback and sets the icon at once, then posts a type-1 event so every
                // subscriber, this fragment included, refreshes its play bar.
                if (mPlayerManager.isPlaying()) {
                    mPlayerManager.pause();
                    ivPlayStatus.setImageResource(R.drawable.icon_susped);
                } else {
                    mPlayerManager.play();
                    ivPlayStatus.setImageResource(R.drawable.icon_suspe);
                }
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(mTrack);
                EventBus.getDefault().post(messageEvent);
                break;

            case R.id.iv_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;

            case R.id.ll_favorate:
                // Without a stored phone it shows a login-required toast, opens login and sends no
                // request.
                String phone = SharepreferenceUtils.getString("phone", context);
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "登录后才可添加到喜欢", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                    break;
                }


                // Created lazily here and in the player listener, so both paths share one
                // presenter.
                if (mPresenter == null) {
                    mPresenter = new AddFondPresenter(getActivity(), this);
                }
                // Uses the player's current track rather than mTrack, so the request matches what
                // is actually playing.
                Track track = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex());

                // The bean gathers the track fields before they are copied into the string map;
                // setLike(true) means "isLike" is always sent as "1".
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
                tingHistoryBean.setLike(true);
                // The map is reused across clicks, and each click overwrites every key, so no
                // value from an earlier track remains.
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put("phone", phone);
                // "" + value turns numbers into text; a null object becomes the string "null".
                map.put("albumId", "" + tingHistoryBean.getAlbumId());
                map.put("trackId", "" + tingHistoryBean.getTrackId());
                map.put("albumImageUrl", tingHistoryBean.getAlbumImageUrl());
                map.put("trackImageUrl", tingHistoryBean.getTrackImageUrl());
                map.put("albumTitle", tingHistoryBean.getAlbumTitle());
                map.put("trackTitle", tingHistoryBean.getTrackTitle());
                map.put("authorImageUrl", tingHistoryBean.getAuthorImageUrl());
                map.put("authorName", tingHistoryBean.getAuthorName());
                map.put("tingtime", tingHistoryBean.getTingTime());
                map.put("kind", tingHistoryBean.getKind());
                map.put("playCount", "" + tingHistoryBean.getPlayCount());
                map.put("duration", "" + tingHistoryBean.getDuration());
                map.put("createdAt", "" + tingHistoryBean.getCreatedAt());
                map.put("downloadUrl", "" + tingHistoryBean.getDownloadUrl());
                if (tingHistoryBean.isLike()) {
                    map.put("isLike", "1");
                } else {
                    map.put("isLike", "0");
                }
                map.put("user_phone", phone);

                // isLike selects the action: a liked track is removed by phone and track id,
                // otherwise the full map is added. The outcome arrives in removeResult or result.
                if (isLike) {
                    mPresenter.removeFond(phone, "" + track.getDataId());
                } else {
                    mPresenter.setFond(map);
                }
                break;
        }
    }

    public AddFondPresenter mPresenter;
    public HashMap<String, String> map;

    @Override
    public void result(BaseStrbean result) {
        if (result != null) {
            if (result.getCode().equals("200")) {
                if (TextUtils.isEmpty(SharepreferenceUtils.getString("phone", context))) {
                    return;
                }
                ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                isLike = true;

                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                messageEvent.setIsLike(1);
                EventBus.getDefault().post(messageEvent);
                EventBus.getDefault().post(new MessageEvent(6));

                EventBus.getDefault().post(new MessageEvent(5));

                Toast.makeText(context, "添加喜欢成功", Toast.LENGTH_SHORT).show();
            } else {
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                messageEvent.setIsLike(0);
                EventBus.getDefault().post(messageEvent);
            }
        }

    }

    @Override
    public void getFondResultForId(BaseStrbean result) {
        if (result != null) {
            if (result.getData() == null) {
                ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
                isLike = false;
            } else {
                ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                isLike = true;
            }
        }

    }

    @Override
    public void removeResult(BaseStrbean result) {
        if (result.getCode().equals("200")) {
            if (TextUtils.isEmpty(SharepreferenceUtils.getString("phone", context))) {
                return;
            }
            ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
            isLike = false;

            MessageEvent messageEvent = new MessageEvent(1);
            messageEvent.setAlbumId(mAlbumId);
            messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
            messageEvent.setIsLike(0);
            EventBus.getDefault().post(messageEvent);

            EventBus.getDefault().post(new MessageEvent(5));
            EventBus.getDefault().post(new MessageEvent(6));

            Toast.makeText(context, "取消喜欢成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String msg) {
        MessageEvent messageEvent = new MessageEvent(1);
        messageEvent.setAlbumId(mAlbumId);
        messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
        EventBus.getDefault().post(messageEvent);

        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
    }


    /**
     * Produces the listen time sent as "tingtime", using 24-hour hours.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public TextView tvPlayTitle;
    public ImageView ivPlayStatus;

    public Track mTrack;
    public XmPlayerManager mPlayerManager;
    public String mAlbumId;
    public View inView;
    public ImageView ivPlayFavorite;

    /**
     * Callbacks from the shared player. Only onPlayStart, onPlayPause and onSoundSwitch do work;
     * the rest only log.
     */
    public IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            Log.i("MyFragment", "onPlayStart");

            // Reads isPlaying instead of assuming playback has begun, so the icon matches the
            // manager's state.
            if (mPlayerManager.isPlaying()) {
                ivPlayStatus.setImageResource(R.drawable.icon_suspe);
            } else {
                ivPlayStatus.setImageResource(R.drawable.icon_susped);
            }
            // When logged in, it asks whether the current track is liked, and the answer lands in
            // getFondResultForId.
            String userPhone = SharepreferenceUtils.getString("phone", context);
            if (!TextUtils.isEmpty(userPhone)) {
                if (mPresenter == null) {
                    mPresenter = new AddFondPresenter(getActivity(), MyFragment.this);
                }
                mPresenter.selectFond("" + mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getDataId(), userPhone);
            }

            // Start and pause both refresh the notification from the current player state.
            NotificationUtil.showOpenHistoryNotice(context, mPlayerManager);
        }

        @Override
        public void onPlayPause() {
            NotificationUtil.showOpenHistoryNotice(context, mPlayerManager);
            Log.i("MyFragment", "onPlayPause");
        }

        @Override
        public void onPlayStop() {
            Log.i("MyFragment", "onPlayStop");
        }

        @Override
        public void onSoundPlayComplete() {
            Log.i("MyFragment", "onSoundPlayComplete");
        }

        @Override
        public void onSoundPrepared() {
            Log.i("MyFragment", "onSoundPrepared");
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {

            // Only Track models update the bar; other PlayableModel kinds only log.
            if (curModel instanceof Track) {
                Track track = (Track) curModel;
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(track);

                String userPhone = SharepreferenceUtils.getString("phone", context);
                // The bar is refreshed at once. When logged in, the like lookup also updates the
                // heart.
                if (TextUtils.isEmpty(userPhone)) {
                    EventBus.getDefault().post(messageEvent);
                } else {
                    if (mPresenter == null) {
                        mPresenter = new AddFondPresenter(getActivity(), MyFragment.this);
                    }
                    mPresenter.selectFond("" + track.getDataId(), userPhone);
                    EventBus.getDefault().post(messageEvent);
                }
            }
            Log.i("MyFragment", "onSoundSwitch");
        }

        @Override
        public void onBufferingStart() {
            Log.i("MyFragment", "onBufferingStart");
        }

        @Override
        public void onBufferingStop() {
            Log.i("MyFragment", "onBufferingStop");
        }

        @Override
        public void onBufferProgress(int percent) {
            Log.i("MyFragment", "onBufferProgress");
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            Log.i("MyFragment", "onPlayProgress");
        }

        @Override
        public boolean onError(XmPlayerException e) {
            Log.i("MyFragment", "onError");
            return false;
        }
    };


}
