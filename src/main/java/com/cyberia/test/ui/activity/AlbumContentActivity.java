/*
 * Shows one category's album list: the title and category id come from the intent extras, and the
 * list itself is a RecommentFragment added once into fl_content.
 */
package com.cyberia.test.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.ui.fragment.RecommentFragment;
import com.onezeroad.fm.R;

/**
 * One category's albums: its name, a back control and RecommentFragment in category mode, which
 * pages through the albums as the list scrolls.
 */
public class AlbumContentActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_album_content;
    }

    @Override
    public void initData() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("categoryName"));
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this screen; the screen that opened it stays below.
                finish();
            }
        });
        // categoryId comes as a String extra, as ClassificationFragment puts it.
        String categoryId = getIntent().getStringExtra("categoryId");
        // A screen the system recreates has its fragment back already.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) return;
        // The false flag and the categoryId put RecommentFragment in category mode; commit is
        // asynchronous, so the fragment appears after initData returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, new RecommentFragment(categoryId, false, R.layout.fragment_recomment))
                .commit();
    }
}
