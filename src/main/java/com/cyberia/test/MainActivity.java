/*
 * Builds the three tab fragments, wires the RadioGroup so each checked button shows one of them,
 * selects the first tab, and then passes the device's Android ID and model to MainPresenter, whose
 * reply is only logged. showTab keeps mCurrent as the index of the visible fragment; the first
 * call adds every fragment and later calls only swap which one is visible.
 */
package com.cyberia.test;

import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.contract.MainContract;
import com.cyberia.test.presenter.MainPresenter;
import com.cyberia.test.ui.bean.BaseStrbean;
import com.cyberia.test.ui.fragment.ClassificationFragment;
import com.cyberia.test.ui.fragment.MyFragment;
import com.cyberia.test.ui.fragment.RecommentFragment;
import com.onezeroad.fm.R;

import java.util.HashMap;

/**
 * The launcher: three tabs (Recommend, Categories, Mine) over one container. All three fragments are
 * added at the start and then only shown and hidden, so their views and their EventBus
 * registrations live as long as this screen. Registers the device with the backend once at start.
 */
public class MainActivity extends BaseActivity implements MainContract.IView {

    public Fragment[] mFragments;
    /**
     * -1 means no fragment has been added yet; showTab treats that as the signal to add all three.
     */
    public int mCurrent = -1;
    public RadioGroup rgTab;
    public MainPresenter mPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        mFragments = new Fragment[]{
                new RecommentFragment(null, true, R.layout.fragment_recomment),
                new ClassificationFragment(),
                new MyFragment()};
        rgTab = findViewById(R.id.rg_tab);
        // The listener must be set before rgTab.check below, since that check is what triggers the
        // first showTab.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_recommend) {
                    showTab(0);
                } else if (checkedId == R.id.rb_classification) {
                    showTab(1);
                } else if (checkedId == R.id.rb_my) {
                    showTab(2);
                }
            }
        });
        rgTab.check(R.id.rb_recommend);

        HashMap<String, String> map = new HashMap<>();
        // ANDROID_ID is read from the system settings; with "model" it forms the map handed to the
        // presenter.
        map.put("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("model", Build.MODEL);
        mPresenter = new MainPresenter(this, this);
        mPresenter.request(map);
    }

    public final void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: after the first call showTab(0), mCurrent is 0, so showTab(2) only hides
        // fragment 0 and shows fragment 2.
        if (mCurrent != -1) {
            transaction.hide(mFragments[mCurrent]).show(mFragments[index]);
        } else {
            // First call: all fragments go into fl_content in one transaction and every one but
            // index is hidden, so later switches never add them again.
            for (int i = 0; i < mFragments.length; i++) {
                transaction.add(R.id.fl_content, mFragments[i]);
                if (i != index) {
                    transaction.hide(mFragments[i]);
                }
            }
        }
        // commitNow applies the change before mCurrent is updated, so a quick second tap sees the
        // fragments already added.
        transaction.commitNow();
        mCurrent = index;
    }

    @Override
    public void result(BaseStrbean baseStrbean) {
        Log.i("MainActivity", "addDevice: " + baseStrbean.getCode());
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
