/*
 * Shows five groups of category names as tappable chips, each group in its own AutoFlowLayout
 * bound by ButterKnife. initData rebuilds all five groups. A tap asks CommonRequest for the full
 * category list, then opens AlbumContentActivity for the first category whose name contains the
 * tapped text, passing that category's name and id as extras. The five classfication methods
 * differ only in the name array and the layout they use, so a change to one usually has to be made
 * in all five.
 */
package com.cyberia.test.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.library.AutoFlowLayout;
import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.ui.activity.AlbumContentActivity;
import com.cyberia.test.utils.NetUtils;
import com.onezeroad.fm.R;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

import java.util.List;

public class ClassificationFragment extends BaseFragment {
    /**
     * The five arrays feed aflHotContent1 to aflHotContent5 in order. Each entry's text is also
     * the key for the category match, so editing an entry changes which category its chip opens.
     */
    public String[] stringNames1 = {"有声书", "儿童", "资讯", "脱口秀", "动漫游戏", "畅销书", "其他"};
    public String[] stringNames2 = {"历史", "人文", "英语", "小语种", "教育培训", "国学书院", "商业财经", "IT科技", "名校公开课"};
    public String[] stringNames3 = {"音乐", "娱乐", "相声评书", "情感生活", "广播剧", "电影"};
    public String[] stringNames4 = {"戏曲", "健康养生", "旅游", "时尚生活"};
    public String[] stringNames5 = {"3D体验馆", "电台", "汽车", "党员学习园地", "诗歌"};
    /**
     * Filled by ClassificationFragment_ViewBinding when onCreateView binds the view, and set back
     * to null by unbind.
     */
    public AutoFlowLayout aflHotContent1;
    public AutoFlowLayout aflHotContent2;
    public AutoFlowLayout aflHotContent3;
    public AutoFlowLayout aflHotContent4;
    public AutoFlowLayout aflHotContent5;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    public Unbinder unbinder;

    /**
     * All five builders read the AutoFlowLayout fields, so this must run after onCreateView has
     * bound them and before onDestroyView clears them; a null field would throw
     * NullPointerException at clearViews.
     */
    @Override
    public void initData() {

        classfication1();
        classfication2();
        classfication3();
        classfication4();
        classfication5();
    }

    /**
     * Builds the fifth group from stringNames5. The steps are described here once, since the other
     * four methods repeat them with another array and layout.
     */
    public final void classfication5() {
        // Clearing first stops a second initData call from adding every chip twice.
        aflHotContent5.clearViews();
        for (final String s : stringNames5) {
            // Each name gets its own item_classification view, inflated without a parent; addView
            // below attaches it.
            View  inflate = View.inflate(context, R.layout.item_classification, null);
            TextView aflHotItem = inflate.findViewById(R.id.tv_classification);
            // Longer names get smaller text, in sp. Six or more characters give 10 and exactly
            // five give 12; shorter names keep the size from the layout. For example, 党员学习园地 has
            // six characters and gets 10.
            if (s.length() >= 6) {
                aflHotItem.setTextSize(10);
            } else if (s.length() == 5) {
                aflHotItem.setTextSize(12);
            }
            aflHotItem.setText(s);
            aflHotContent5.addView(inflate);
            // The listener captures s, so each chip searches for its own name; this capture is why
            // the loop variable is final.
            aflHotItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap sends a new request for all categories; no result is kept between
                    // taps.
                    CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
                        @Override
                        public void onSuccess(@Nullable CategoryList categoryList) {
                            // A screen left before the answer came opens nothing.
                            if (!isAdded()) return;
                            List<Category> categories = categoryList.getCategories();
                            // Categories are scanned in the order the response lists them, and
                            // break stops at the first hit. A name contained in several category
                            // names therefore opens only the first of them.
                            for (Category c:
                                    categories) {
                                // An exact match also passes contains, so the test is containment:
                                // 电影 matches any category name that includes it.
                                if (s.equals(c.getCategoryName())||c.getCategoryName().contains(s)){
                                    // The id is sent as a String built from getId, so the
                                    // receiving activity has to read categoryId as a String extra.
                                    startActivity(new Intent(context, AlbumContentActivity.class).putExtra("categoryName",c.getCategoryName()).putExtra("categoryId",""+  c.getId()));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {

                            // A network state of 0 shows the no_net text with the long duration;
                            // any other state shows the request's message briefly. The error code
                            // is not used.
                            if (NetUtils.getNetworkState(context) == 0) {
                                Toast.makeText(context, context.getString(R.string.no_net), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the fourth group from stringNames4 into aflHotContent4, following the same steps as
     * classfication5.
     */
    public final void classfication4() {
        aflHotContent4.clearViews();
        for (final String s : stringNames4) {
            View  inflate = View.inflate(context, R.layout.item_classification, null);
            TextView aflHotItem = inflate.findViewById(R.id.tv_classification);
            if (s.length() >= 6) {
                aflHotItem.setTextSize(10);
            } else if (s.length() == 5) {
                aflHotItem.setTextSize(12);
            }
            aflHotItem.setText(s);
            aflHotContent4.addView(inflate);
            aflHotItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
                        @Override
                        public void onSuccess(@Nullable CategoryList categoryList) {
                            // Same detach guard as in the fifth group, because the reply can
                            // arrive after the fragment has left its activity.
                            if (!isAdded()) return;
                            List<Category> categories = categoryList.getCategories();
                            for (Category c:
                                    categories) {
                                if (s.equals(c.getCategoryName())||c.getCategoryName().contains(s)){
                                    startActivity(new Intent(context, AlbumContentActivity.class).putExtra("categoryName",c.getCategoryName()).putExtra("categoryId",""+  c.getId()));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (NetUtils.getNetworkState(context) == 0) {
                                Toast.makeText(context, context.getString(R.string.no_net), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the third group from stringNames3 into aflHotContent3; only the array and the layout
     * differ from classfication5.
     */
    public final void classfication3() {
        aflHotContent3.clearViews();
        for (final String s : stringNames3) {
            View  inflate = View.inflate(context, R.layout.item_classification, null);
            TextView aflHotItem = inflate.findViewById(R.id.tv_classification);
            if (s.length() >= 6) {
                aflHotItem.setTextSize(10);
            } else if (s.length() == 5) {
                aflHotItem.setTextSize(12);
            }
            aflHotItem.setText(s);
            aflHotContent3.addView(inflate);
            aflHotItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
                        @Override
                        public void onSuccess(@Nullable CategoryList categoryList) {
                            if (!isAdded()) return;
                            List<Category> categories = categoryList.getCategories();
                            for (Category c:
                                    categories) {
                                if (s.equals(c.getCategoryName())||c.getCategoryName().contains(s)){
                                    startActivity(new Intent(context, AlbumContentActivity.class).putExtra("categoryName",c.getCategoryName()).putExtra("categoryId",""+  c.getId()));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (NetUtils.getNetworkState(context) == 0) {
                                Toast.makeText(context, context.getString(R.string.no_net), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Builds the second group from stringNames2 into aflHotContent2, in the same way as the other
     * groups.
     */
    public final void classfication2() {
        aflHotContent2.clearViews();
        for (final String s : stringNames2) {
            View  inflate = View.inflate(context, R.layout.item_classification, null);
            TextView aflHotItem = inflate.findViewById(R.id.tv_classification);
            // With this threshold, 名校公开课 (five characters) gets size 12, while IT科技 (four
            // characters) keeps the layout size.
            if (s.length() >= 6) {
                aflHotItem.setTextSize(10);
            } else if (s.length() == 5) {
                aflHotItem.setTextSize(12);
            }
            aflHotItem.setText(s);
            aflHotContent2.addView(inflate);
            aflHotItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
                        @Override
                        public void onSuccess(@Nullable CategoryList categoryList) {
                            if (!isAdded()) return;
                            List<Category> categories = categoryList.getCategories();
                            for (Category c:
                                    categories) {
                                if (s.equals(c.getCategoryName())||c.getCategoryName().contains(s)){
                                    startActivity(new Intent(context, AlbumContentActivity.class).putExtra("categoryName",c.getCategoryName()).putExtra("categoryId",""+  c.getId()));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (NetUtils.getNetworkState(context) == 0) {
                                Toast.makeText( context,context.getString(R.string.no_net), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds the first group from stringNames1 into aflHotContent1; initData calls it before the
     * other four, so this group is filled first.
     */
    public final void classfication1() {
        aflHotContent1.clearViews();
        for (final String s : stringNames1) {
            View  inflate = View.inflate(context, R.layout.item_classification, null);
            TextView aflHotItem = inflate.findViewById(R.id.tv_classification);
            if (s.length() >= 6) {
                aflHotItem.setTextSize(10);
            } else if (s.length() == 5) {
                aflHotItem.setTextSize(12);
            }
            aflHotItem.setText(s);
            aflHotContent1.addView(inflate);
            aflHotItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonRequest.getCategories(null, new IDataCallBack<CategoryList>() {
                        @Override
                        public void onSuccess(@Nullable CategoryList categoryList) {
                            if (!isAdded()) return;
                            List<Category> categories = categoryList.getCategories();
                            for (Category c:
                                categories) {
                                // Short entries such as 其他 match any category name that includes
                                // them, so the first such category in the response is opened.
                                if (  s.equals(c.getCategoryName())||c.getCategoryName().contains(s)){
                                    startActivity(new Intent(context, AlbumContentActivity.class).putExtra("categoryName",c.getCategoryName()).putExtra("categoryId",""+  c.getId()));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (NetUtils.getNetworkState(context) == 0) {
                                Toast.makeText(context, context.getString(R.string.no_net), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view comes from BaseFragment; binding has to follow, because ButterKnife looks
        // up the five layouts inside this root.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind creates ClassificationFragment_ViewBinding, which fills the five layout
        // fields and is returned as the Unbinder.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the five layouts so the destroyed view tree is not held; a second unbind on
        // the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        // The root of this layout must contain afl_hot_content1 through afl_hot_content5 as
        // AutoFlowLayout views, or binding fails.
        return R.layout.fragment_classification;
    }
}
