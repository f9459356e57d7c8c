/*
 * Shows one album passed in the intent: its cover, title and announcer on top, a two-page
 * ViewPager with the track list and the intro, and a mini player bar for the track being played.
 * The bar and its favourite heart follow the shared XmPlayerManager through a status listener, and
 * through MessageEvent objects on EventBus that this activity both posts and receives in playView.
 * When a non-empty "phone" is stored, the favourite state of the player's current track is looked
 * up and changed through AddFondPresenter. The answers come back to result, getFondResultForId and
 * removeResult, which update isLike and the heart. initData registers with the bus and the player,
 * and onPause, onResume and onDestroy keep those registrations paired.
 */
package com.cyberia.test.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.contract.AddFondContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.notification.NotificationUtil;
import com.cyberia.test.presenter.AddFondPresenter;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.bean.TingHistoryBean;
import com.cyberia.test.ui.fragment.ProgramDescFragment;
import com.cyberia.test.ui.fragment.ProgramFragment;
import com.cyberia.test.utils.CornerTransform;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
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
import org.xutils.common.util.DensityUtil;

public class ProgramActivity extends BaseActivity implements AddFondContract.IView{


    public ImageView ivIamge;
    public ImageView ivHead;
    public TextView tvTitle;
    public TextView tvAuthor;
    public RadioButton rbProgram;
    public RadioButton rbDocument;
    public ViewPager viewPager;
    /**
     * Pages in pager order: index 0 is the track list and index 1 the intro. The radio buttons and
     * onPageSelected rely on this order.
     */
    public List<Fragment> mFragment=new ArrayList<>();
    public XmPlayerManager mPlayerManager;
    public TextView tvPlayTitle;
    public View inView;
    public ImageView ivPlayStatus;
    public TextView tvBtPlayStatus;
    public ImageView ivBtPlayStatus;
    public ImageView ivPlayFavorite;
    /**
     * Album id and track behind the mini player bar. They come from the intent, are replaced by
     * type 1 events that carry a track, and are handed to PlayActivity when the bar is tapped.
     */
    public String mAlbumId;
    public Track mTrack;
    /**
     * Created lazily, and only on paths where the user is logged in. The activity is passed both
     * as context and as the view that receives the results.
     */
    public AddFondPresenter mPresenter;
    /**
     * Set by the favourite lookup, the add and remove results and the type 1 events that carry a
     * like state. It decides whether the favourite button adds or removes.
     */
    public boolean isLike;
    /**
     * Request fields for adding a favourite. The map is created once and refilled on each click,
     * and every key is put again, so no value from an earlier track survives.
     */
    public HashMap<String, String> map;
    /**
     * Formats the listen time sent with a favourite, in local time, as yyyy-MM-dd HH:mm:ss, which
     * is 19 characters long.
     */
    public SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int initLayout() {
        return R.layout.activity_program;
    }

    /**
     * Registers with EventBus and the player first, then fills the mini player bar, the header and
     * the pager from the intent extras.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);

        mPlayerManager=XmPlayerManager.getInstance(context);
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);

        // The "album" extra is read below for the header and both pages, so the intent must carry
        // it.
        Album album = getIntent().getParcelableExtra("album");
        //播放页
        mAlbumId = getIntent().getStringExtra("mAlbumId");
        mTrack = getIntent().getParcelableExtra("mTrack");
        // The bar is shown only when both extras are present. Otherwise its visibility stays as
        // the layout sets it until a type 1 event arrives.
        if (!TextUtils.isEmpty(mAlbumId)&&mTrack!=null) {
            inView.setVisibility(View.VISIBLE);
            tvPlayTitle.setText(mTrack.getTrackTitle());
            // The icon follows the player's real state: icon_suspe while playing, and icon_susped
            // while paused or stopped.
            if (mPlayerManager.isPlaying()){
                ivPlayStatus.setImageResource(R.drawable.icon_suspe);
            }else{
                ivPlayStatus.setImageResource(R.drawable.icon_susped);
            }

            //判断是否登录
            String phone =SharepreferenceUtils.getString("phone",context);
            // Being logged in means a non-empty stored "phone". Only then is the favourite state
            // of the current track queried, if the player has one.
            if (!TextUtils.isEmpty(phone)) {
                if (mPresenter == null) {
                    mPresenter = new AddFondPresenter(ProgramActivity.this, this);
                }
                // The lookup uses the player's current track, which can differ from mTrack. When
                // the player has no track at that index, nothing is queried and the heart keeps
                // its layout image.
                if (mPlayerManager.getTrack(mPlayerManager.getCurrentIndex())!=null)
                    mPresenter.selectFond(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getDataId() + "", phone);
            }
        }


        // dip2px converts density-independent units into pixels for CornerTransform. For example,
        // 5dp gives 15px at density 3, and the 22dp used for the avatar gives 66px.
        CornerTransform coverTransform=new CornerTransform(context, DensityUtil.dip2px(5));
        coverTransform.setExceptCorner(false, false, false,false);
        Glide.with(context).load(album.getCoverUrlLarge()).bitmapTransform(coverTransform).into(ivIamge);
        tvTitle.setText(album.getAlbumTitle());
        tvAuthor.setText(album.getAnnouncer().getNickname());
        CornerTransform avatarTransform=new CornerTransform(context, DensityUtil.dip2px(22));
        avatarTransform.setExceptCorner(false, false, false,false);
        Glide.with(context).load(album.getAnnouncer().getAvatarUrl()).bitmapTransform(avatarTransform).into(ivHead);
        mFragment.add(new ProgramFragment(album.getId()+""));
        mFragment.add(new ProgramDescFragment(album.getAlbumIntro()));
        //设置Viewpager简介节目适配器
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        });
        // The tab is checked before the listeners below are attached, so no listener fires and the
        // tab text sizes start as the layout defines them.
        rbProgram.setChecked(true);//节目按钮被选中
        /**
         * RadioButton关联ViewPager
         */
        //节目按钮点击
        rbProgram.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rbProgram.setTextSize(16);
                    rbDocument.setTextSize(14);
                    viewPager.setCurrentItem(0);
                }
            }
        });
        //简介按钮点击
        rbDocument.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rbProgram.setTextSize(14);
                    rbDocument.setTextSize(16);
                    viewPager.setCurrentItem(1);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 checks the intro tab; with two pages, that is page 1.
                if (position == 0){
                    rbProgram.setChecked(true);
                }else rbDocument.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Receives events on the main thread, including the ones this activity posts itself. Type 1
     * shows and refreshes the bar, type 2 hides it, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playView(MessageEvent messageEvent){
        if (messageEvent.getType()==1){
            //展示正在播放应用
            inView.setVisibility(View.VISIBLE);
            // Events without a track keep the current title, mTrack and mAlbumId.
            if (messageEvent.getTrack()!=null) {
                tvPlayTitle.setText(messageEvent.getTrack().getTrackTitle());
                mTrack=messageEvent.getTrack();
                mAlbumId = messageEvent.getAlbumId();
               }
            String phone =SharepreferenceUtils.getString("phone",context);
            if (!TextUtils.isEmpty(phone)) {
                // 1 means liked and 0 means not liked. Any other value leaves the heart icon and
                // isLike unchanged, as does being logged out.
                if (messageEvent.getIsLike() == 1) {
                    ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                    isLike = true;
                } else if (messageEvent.getIsLike() == 0) {
                    ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
                    isLike = false;
                }
            }
            // The same icon rule as in initData, read again from the player.
            if (mPlayerManager.isPlaying()){
                ivPlayStatus.setImageResource(R.drawable.icon_suspe);
            }else{
                ivPlayStatus.setImageResource(R.drawable.icon_susped);
            }
        }else if (messageEvent.getType()==2){
            //取消显示正在播放应用
            inView.setVisibility(View.GONE);
        }
    }


    /**
     * Removed in onPause and added again in onResume, so player callbacks update this screen only
     * between those calls.
     */
    public IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            // The play icon is rebuilt from isPlaying rather than assumed, and then the
            // notification is refreshed.
            if (mPlayerManager.isPlaying()){
                ivPlayStatus.setImageResource(R.drawable.icon_suspe);
            }else{
                ivPlayStatus.setImageResource(R.drawable.icon_susped);
            }
            //视图的刷新配置
            NotificationUtil.showOpenHistoryNotice(ProgramActivity.this.context,mPlayerManager);
            Log.i("ProgramActivity", "onPlayStart");
            //如果登录就去刷新isLike
            String phone = SharepreferenceUtils.getString("phone", context);
            if (!TextUtils.isEmpty(phone)) {
                // When logged in, the liked state of the track that just started is requested, and
                // the answer arrives in getFondResultForId.
                if (mPresenter == null) {
                    mPresenter = new AddFondPresenter(ProgramActivity.this, ProgramActivity.this);
                }
                mPresenter.selectFond(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()).getDataId()+"",phone);
            }

        }

        @Override
        public void onPlayPause() {
            //视图的刷新配置
            NotificationUtil.showOpenHistoryNotice(ProgramActivity.this.context,mPlayerManager);
            Log.i("ProgramActivity", "onPlayPause");
        }

        @Override
        public void onPlayStop() {
            Log.i("ProgramActivity", "onPlayStop");
        }

        @Override
        public void onSoundPlayComplete() {
            Log.i("ProgramActivity", "onSoundPlayComplete");
        }

        @Override
        public void onSoundPrepared() {
            Log.i("ProgramActivity", "onSoundPrepared");
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // Only Track models are handled. The new track is broadcast right away as a type 1
            // event; when logged in, the favourite lookup for the new track runs too.
            if (curModel instanceof Track) {
                Track currentTrack = (Track) curModel;
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(currentTrack);
                //判断是否登录
                String phone =SharepreferenceUtils.getString("phone",context);
                // Both branches post the same event, which carries no like state, so playView
                // leaves the heart alone. The logged-in branch only adds the lookup that later
                // sets the heart.
                if (TextUtils.isEmpty(phone)){
                    EventBus.getDefault().post(messageEvent);
                }else{
                    if (mPresenter==null)mPresenter=new AddFondPresenter(ProgramActivity.this,ProgramActivity.this);
                    mPresenter.selectFond(currentTrack.getDataId()+"",phone);
                    EventBus.getDefault().post(messageEvent);
                }
            }
            Log.i("ProgramActivity","onSoundSwitch");
        }

        @Override
        public void onBufferingStart() {
            Log.i("ProgramActivity","onBufferingStart");
        }

        @Override
        public void onBufferingStop() {
            Log.i("ProgramActivity","onBufferingStop");
        }

        @Override
        public void onBufferProgress(int percent) {
            Log.i("ProgramActivity","onBufferProgress");
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            Log.i("ProgramActivity","onPlayProgress");
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.i("ProgramActivity","onError");
            return false;
        }
    };

    /**
     * Shows a full-width sheet at the bottom of the screen with one button per share target. Each
     * target button posts a type 8 event whose second value is 1 for tv_wx, 2 for tv_pyq, 3 for
     * tv_qq and 4 for tv_qqkj. The dialog stays open after those taps and closes only through
     * tv_cancel.
     */
    public void shareDialog() {
        //创建Dialog利用style样式
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        //加载转换布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        //将布局设置给Dialog
        dialog.setContentView(view);
        //获取Dialog的Window对象
        Window dialogWindow = dialog.getWindow();
        //设置Window居于底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置显示动画
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        // The window takes the full screen width and only the height its content needs.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //让Dialog显示在布局中
        dialog.show();
        view.findViewById(R.id.tv_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(8,1));
            }
        });
        view.findViewById(R.id.tv_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(8,2));
            }
        });
        view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(8,3));
            }
        });
        view.findViewById(R.id.tv_qqkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(8,4));
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_contract:
                shareDialog();
                break;
            case R.id.ll_favorate:
                // When logged out, a toast is shown and the login screen opens, and no request is
                // sent.
                String phone = SharepreferenceUtils.getString("phone", context);
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "登录后才可添加到喜欢", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    if (mPresenter == null) {
                        mPresenter = new AddFondPresenter(this, this);
                    }
                    // The favourite always targets the player's current track, not the mTrack
                    // shown in the bar.
                    Track currentTrack = mPlayerManager.getTrack(mPlayerManager.getCurrentIndex());
                    TingHistoryBean tingHistoryBean = new TingHistoryBean();
                    tingHistoryBean.setAlbumId(currentTrack.getAlbum().getAlbumId());
                    tingHistoryBean.setAlbumImageUrl(currentTrack.getAlbum().getCoverUrlLarge());
                    tingHistoryBean.setAlbumTitle(currentTrack.getAlbum().getAlbumTitle());
                    tingHistoryBean.setAuthorImageUrl(currentTrack.getAnnouncer().getAvatarUrl());
                    tingHistoryBean.setAuthorName(currentTrack.getAnnouncer().getNickname());
                    tingHistoryBean.setTrackId(currentTrack.getDataId());
                    tingHistoryBean.setTrackImageUrl(currentTrack.getCoverUrlLarge());
                    tingHistoryBean.setTrackTitle(currentTrack.getTrackTitle());
                    // DateFormat.format accepts the millisecond long as a Number and gives the
                    // current local time in the sdf pattern.
                    tingHistoryBean.setTingTime(sdf.format(new Date().getTime()));
                    tingHistoryBean.setKind(currentTrack.getKind());
                    tingHistoryBean.setPlayCount(currentTrack.getPlayCount());
                    tingHistoryBean.setDuration(currentTrack.getDuration());
                    tingHistoryBean.setCreatedAt(currentTrack.getCreatedAt());
                    tingHistoryBean.setDownloadUrl(currentTrack.getDownloadUrl());
                    tingHistoryBean.setLike(true);
                    if (map == null) map = new HashMap<>();
                    map.put("phone", phone);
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
                    // Numeric values become text by string concatenation before being put in the
                    // request map.
                    map.put("playCount", tingHistoryBean.getPlayCount() + "");
                    map.put("duration", tingHistoryBean.getDuration() + "");
                    map.put("createdAt", tingHistoryBean.getCreatedAt() + "");
                    map.put("downloadUrl", tingHistoryBean.getDownloadUrl() + "");
                    if (tingHistoryBean.isLike()) {
                        map.put("isLike", "1");
                    } else {
                        map.put("isLike", "0");
                    }
                    map.put("user_phone", phone);
                    // isLike picks the call: removeFond needs only the phone and the track id,
                    // while setFond sends the whole map. The heart and isLike change only when the
                    // answer arrives in removeResult or result.
                    if (isLike) {
                        mPresenter.removeFond(phone, currentTrack.getDataId() + "");
                    } else {
                        mPresenter.setFond(map);
                    }
                }
                break;

            case R.id.in_view:
                // Opens the full player with the bar's track and album id.
                startActivity(new Intent(context,PlayActivity.class).putExtra("track", mTrack).putExtra("mAlbumId",mAlbumId));
                break;
            case R.id.ll_play:

                // The icon is switched right away to match the new state. A type 1 event without
                // like state is then posted, so each subscriber, this one included, refreshes its
                // bar while the heart stays as it is.
                if (mPlayerManager.isPlaying()){
                    mPlayerManager.pause();
                    ivPlayStatus.setImageResource(R.drawable.icon_susped);
                }else{
                    mPlayerManager.play();
                    ivPlayStatus.setImageResource(R.drawable.icon_suspe);
                }
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(mTrack);
                EventBus.getDefault().post(messageEvent);

                break;
            case R.id.ll_play_pause:
                EventBus.getDefault().post(new MessageEvent(3));
                SharepreferenceUtils.putInt(context, "playType", 0);
                break;
        }
    }

    @Override
    public void onPause() {
        // Null check because mPlayerManager is only set in initData.
        if (mPlayerManager != null) {
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPlayerManager != null) {
            mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mPlayerManager != null){
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        // Matches the register call in initData. EventBus keeps registered subscribers, so without
        // this the finished activity would still receive events.
        EventBus.getDefault().unregister(this);super.onDestroy();
    }

    /**
     * Answer to setFond; a null answer is ignored. Code "200" while logged in fills the heart,
     * sets isLike, and posts a type 1 event with isLike 1 plus a type 6 event. Any other code
     * posts a type 1 event with isLike 0, which playView turns into an empty heart and isLike
     * false when logged in.
     */
    @Override
    public void result(BaseStrbean baseStrbean) {
        if (baseStrbean == null) return;
        if (baseStrbean.getCode().equals("200")) {
            String phone = SharepreferenceUtils.getString("phone", context);
            if (!TextUtils.isEmpty(phone)) {
                ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
                isLike = true;
                //修改历史播放喜欢标志
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                messageEvent.setIsLike(1);
                EventBus.getDefault().post(messageEvent);
                EventBus.getDefault().post(new MessageEvent(6));
                Toast.makeText(context, "添加喜欢成功", Toast.LENGTH_SHORT).show();
            }
        }else{
            MessageEvent messageEvent = new MessageEvent(1);
            messageEvent.setAlbumId(mAlbumId);
            messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
            messageEvent.setIsLike(0);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * Answer to selectFond: a null data field means the track is not liked, and any other data
     * means it is liked. A null answer leaves the heart and isLike as they were.
     */
    @Override
    public void getFondResultForId(BaseStrbean baseStrbean) {
        if (baseStrbean==null)return;
        if (baseStrbean.getData()==null){
            ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
            isLike=false;
        }else{
            ivPlayFavorite.setImageResource(R.drawable.icon_favorited);
            isLike=true;
        }
    }

    /**
     * Answer to removeFond. Only code "200" with a stored phone empties the heart, clears isLike,
     * and posts the same pair of events as result but with isLike 0. Any other code changes
     * nothing, so the heart stays filled.
     */
    @Override
    public void removeResult(BaseStrbean baseStrbean) {
        if (baseStrbean.getCode().equals("200") ){
            String phone = SharepreferenceUtils.getString("phone", context);
            if (!TextUtils.isEmpty(phone)) {
                ivPlayFavorite.setImageResource(R.drawable.icon_favorite);
                isLike = false;
                //修改历史播放喜欢标志
                MessageEvent messageEvent = new MessageEvent(1);
                messageEvent.setAlbumId(mAlbumId);
                messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
                messageEvent.setIsLike(0);
                EventBus.getDefault().post(messageEvent);
                EventBus.getDefault().post(new MessageEvent(6));
                Toast.makeText(context, "取消喜欢成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called when a request fails. msg is not shown; a fixed network-error toast appears instead.
     * The type 1 event without like state refreshes the bar without touching the heart.
     */
    @Override
    public void showToast(String msg) {
        MessageEvent messageEvent = new MessageEvent(1);
        messageEvent.setAlbumId(mAlbumId);
        messageEvent.setTrack(mPlayerManager.getTrack(mPlayerManager.getCurrentIndex()));
        EventBus.getDefault().post(messageEvent);
        Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
    }

}
