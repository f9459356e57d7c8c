/*
 * Shows a single text: the intro passes through the arguments Bundle, and initData copies it into
 * tv_intro of the inflated layout that getLayoutId names.
 */
package com.cyberia.test.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.cyberia.test.base.BaseFragment;
import com.onezeroad.fm.R;

/**
 * The album screen's intro page: shows the album's intro text.
 */
public class ProgramDescFragment extends BaseFragment {
    public String intro;

    /**
     * The no-argument constructor is the one the system uses when it recreates the fragment; the
     * intro then comes only from the saved arguments.
     */
    public ProgramDescFragment() {
    }

    /** The intro is kept in the arguments too, for a fragment the system recreates. */
    @SuppressLint("ValidFragment")
    public ProgramDescFragment(String intro) {
        this.intro = intro;
        Bundle arguments = new Bundle();
        arguments.putString("intro", intro);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_desc;
    }

    @Override
    public void initData() {
        // Reading the arguments rather than the field gives the intro after a recreation as well;
        // getView must already be non-null here, so this runs only once the view exists.
        intro = getArguments().getString("intro");
        TextView tvIntro = getView().findViewById(R.id.tv_intro);
        tvIntro.setText(intro);
    }
}
