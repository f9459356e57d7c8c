package com.cyberia.test.ui.fragment;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.cyberia.test.base.BaseFragment;
import com.onezeroad.fm.R;

/**
 * The album screen's intro page: shows the album's intro text.
 */
public class ProgramDescFragment extends BaseFragment {
    public String intro;

    public ProgramDescFragment() {
    }

    @SuppressLint("ValidFragment")
    public ProgramDescFragment(String intro) {
        this.intro = intro;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_desc;
    }

    @Override
    public void initData() {
        TextView tvIntro = getView().findViewById(R.id.tv_intro);
        tvIntro.setText(intro);
    }
}
