/*
 * Renders a home-page super brand day module: outer margins, a background from an image or colour,
 * a rounded logo, a title and subtitle that can take gradient text and backgrounds, and a
 * horizontal list of goods. bindModule stores the module info and data list and calls
 * setSuperBrandInfo, which sets layout and background, loads the logo, then feeds only the first
 * data entry to bindTitle, bindSubtitle and bindGoods. Gradient text needs the laid-out width, so
 * it is applied from a one-shot layout listener, while backgrounds are set at once. The goods
 * adapter is built on the first non-empty list and refilled through setData afterwards.
 */
package com.dorvinix.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.IntentGoodsDetailBean;
import com.dorvinix.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorvinix.shoppingguide.util.common.DensityUtil;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.intent.GoodsDetailNavigator;
import com.dorvinix.shoppingguide.util.picload.ImageLoader;
import com.dorvinix.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.dorvinix.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精选--超级品牌日
 */
public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Application context, used for resources, Glide and the item decoration; the activity is kept
     * for the layout manager, the adapter and navigation.
     */
    private Context context;
    private Activity activity;

    private HomePageModulesListBean moduleListBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Only element 0 of this list is rendered.
     */
    private List<HomePageModulesDataBean> moduleDataList;
    //基础相关
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;//模块基布局
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;//品牌日背景布局
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;//品牌日背景图片
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;//品牌商标
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;//品牌主标题
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;//品牌副标题
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;//品牌商品布局
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;//品牌商品
    /**
     * Replaced by a new horizontal manager on every bind that has goods.
     */
    private LinearLayoutManager goodsLayoutManager;
    /**
     * Created on the first non-empty goods list and reused by every later bind, so its single
     * click listener reads items from whatever list setData last gave it.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;
    private SpaceItemDecoration itemDecoration;


    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
        // Made once per holder so bindGoods can remove and re-add the same instance; a new one on
        // each bind would stack extra spacing.
        itemDecoration = new SpaceItemDecoration(context, 10021, 5);
    }


    /**
     * 绑定标题
     */
    private void bindTitle(HomePageModulesDataBean moduleDataBean, final TextView tvTitle) {
        // A null title bean leaves the text, paint and background from the previous bind.
        final HomePageModulesDataBean.TitleBean titleBean = moduleDataBean.getTitle();
        if (titleBean != null) {
            final String titleStr = titleBean.getText();
            tvTitle.setText(titleStr);
            ViewTreeObserver observer = tvTitle.getViewTreeObserver();
            // The width is 0 before layout, so the text gradient is built in a layout callback.
            // For a width of 300 px the shader runs from the start colour at x = 0 to the end
            // colour at x = 300, repeating past that.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed on its first call so the gradient is computed once per bind; each
                    // bind adds a fresh listener.
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = tvTitle.getWidth();
                    LogUtil.debug("HomeModuleCabinet4VH---tvTitle-width-->" + width);
                    String startStr = titleBean.getColor_start();
                    if (!TextUtils.isEmpty(startStr)) {
                        try {
                            int startColor = Color.parseColor(startStr);
                            String endStr = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(endStr)) {
                                int endColor = Color.parseColor(endStr);
                                LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.REPEAT);
                                tvTitle.getPaint().setShader(linearGradient);
                                // Setting the text again makes the view redraw with the new
                                // shader.
                                tvTitle.setText(titleStr);
                            } else {
                                // With only a start colour, a plain text colour is used instead of
                                // a gradient, and an earlier bind's gradient is dropped.
                                tvTitle.getPaint().setShader(null);
                                tvTitle.setTextColor(startColor);
                            }
                        } catch (Throwable e) {
                            // Color.parseColor throws IllegalArgumentException on unparseable
                            // strings; the error is logged and the paint keeps its current state.
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    }
                }
            });

            String bgStartStr = titleBean.getBg_start();
            // The background does not depend on width, so it is set immediately; a bg_end without
            // a bg_start is ignored.
            if (!TextUtils.isEmpty(bgStartStr)) {
                try {
                    int backStart = Color.parseColor(bgStartStr);
                    String bgEndStr = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(bgEndStr)) {
                        int backEnd = Color.parseColor(bgEndStr);
                        // Both colours spread left to right across the view.
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{backStart, backEnd});
                        tvTitle.setBackgroundDrawable(gradientDrawable);
                    } else {
                        // With only bg_start, a solid background colour is used.
                        tvTitle.setBackgroundColor(backStart);
                    }
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                }
            } else {
                // No background start colour resets the title to transparent, so a recycled row
                // drops the old background.
                tvTitle.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

    /**
     * 绑定商品
     */
    private void bindGoods(List<HomePageModulesDataBean.NormGoodsBean> goodsBeanList) {
        // A null or empty list empties the row a previous bind filled.
        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            //初始化适配器和列表展示样式
            goodsLayoutManager = new LinearLayoutManager(activity);
            goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(goodsLayoutManager);
            // Removing before adding keeps one copy of the decoration however many times the row
            // is rebound.
            recycler_super_bran_goods.removeItemDecoration(itemDecoration);
            recycler_super_bran_goods.addItemDecoration(itemDecoration);
            if (goodsAdapter != null) {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                goodsAdapter.setData(goodsBeanList);
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                // The click listener is attached once here and looks up the tapped item through
                // the adapter at click time.
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsBeanList);
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //跳转到商详页面
                        HomePageModulesDataBean.NormGoodsBean normGoodsBean = goodsAdapter.getItem(position);
                        // Only goods whose overdue is not 0 open the detail page; tapping an item
                        // with overdue 0 does nothing.
                        if (normGoodsBean.getOverdue() != 0) {
                            IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                            intentBean.setId(normGoodsBean.getId());
                            // The navigation carries the goods id and the fixed source type 20011.
                            intentBean.setFromType(20011);
                            GoodsDetailNavigator.toGoodsDetail(activity, intentBean);
                        }
                    }
                });
                // The adapter is attached only when created; later binds swap data on the already
                // attached instance.
                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        } else if (goodsAdapter != null) {
            // When no adapter exists yet, an empty list leaves the recycler untouched.
            goodsAdapter.setData(new ArrayList<HomePageModulesDataBean.NormGoodsBean>());
        }
    }

    /**
     * 绑定副标题
     */
    private void bindSubtitle(HomePageModulesDataBean moduleDataBean, final TextView tvSubtitle) {
        final HomePageModulesDataBean.SubtitleBean subtitleBean = moduleDataBean.getSubtitle();
        // show_count_down == 1 hides the subtitle whatever its content; otherwise it needs a
        // non-null bean with non-empty text to show.
        int isShowTime = moduleDataBean.getShow_count_down();
        if (isShowTime == 1) {
            tvSubtitle.setVisibility(View.GONE);
        } else {
            if (subtitleBean != null) {
                final String subTitleStr = subtitleBean.getText();
                if (TextUtils.isEmpty(subTitleStr)) {
                    tvSubtitle.setVisibility(View.GONE);
                } else {
                    tvSubtitle.setVisibility(View.VISIBLE);
                    tvSubtitle.setText(subTitleStr);
                    ViewTreeObserver observer = tvSubtitle.getViewTreeObserver();
                    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Same one-shot, width-based gradient as the title, applied to the
                            // subtitle paint.
                            tvSubtitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int width = tvSubtitle.getWidth();
                            LogUtil.debug("HomeModuleCabinet4VH---tvSubTitle-width-->" + width);
                            String startStr = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(startStr)) {
                                try {
                                    int startColor = Color.parseColor(startStr);
                                    String endStr = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(endStr)) {
                                        int endColor = Color.parseColor(endStr);
                                        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.REPEAT);
                                        tvSubtitle.getPaint().setShader(linearGradient);
                                        tvSubtitle.setText(subTitleStr);
                                    } else {
                                        // Clears any gradient left by an earlier bind before the
                                        // plain colour is used.
                                        tvSubtitle.getPaint().setShader(null);
                                        tvSubtitle.setTextColor(startColor);
                                    }
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                                }
                            }
                        }
                    });
                    // The subtitle background follows the title's rules: a gradient for both
                    // colours, a solid colour for the start only.
                    String bgStartStr = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(bgStartStr)) {
                        try {
                            int backStart = Color.parseColor(bgStartStr);
                            String bgEndStr = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(bgEndStr)) {
                                int backEnd = Color.parseColor(bgEndStr);
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{backStart, backEnd});
                                tvSubtitle.setBackgroundDrawable(gradientDrawable);
                            } else {
                                tvSubtitle.setBackgroundColor(backStart);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    } else {
                        // Like the title, the subtitle resets its background to transparent when
                        // there is no background colour, so a recycled row does not keep the old
                        // one.
                        tvSubtitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                // A null subtitle bean hides the view.
                tvSubtitle.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A null module info skips everything, including the title, subtitle and goods, leaving the
     * previous bind's views in place.
     */
    private void setSuperBrandInfo() {
        if (moduleInfo != null) {
            // The cast requires the base layout's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            // Top and bottom margins come in dp and are converted to pixels; the sides stay 0.
            int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            layoutParams.setMargins(0, marginTop, 0, marginBottom);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + marginTop);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + marginBottom);

            linear_home_modules_super_brand_base.setLayoutParams(layoutParams);
            //背景
            String bgImg = moduleInfo.getBg_image();
            String bgColor = moduleInfo.getBg_color();
            // A background image takes priority; the colour is used only when the image string is
            // empty, and an empty or unparseable colour falls back to white.
            if (TextUtils.isEmpty(bgImg)) {
                if (TextUtils.isEmpty(bgColor)) {
                    linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                } else {
                    try {
                        int color = Color.parseColor(bgColor);
                        linear_super_brand_bac.setBackgroundColor(color);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            } else {
                // The loaded image becomes the layout's background drawable rather than an
                // ImageView source; its current frame is used.
                Glide.with(context)
                        .load(bgImg)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }
            String logoUrl = moduleInfo.getLogo();

            // The logo is drawn with 4 dp rounding on all corners.
            ImageLoader.loadRoundImage(context, DensityUtil.dp2px(4.0), 0, GlideRoundTransform.ImageShape.ALL, logoUrl, img_super_brand_store_icon);
            // An empty list or a null first entry leaves the title, subtitle and goods as the
            // previous bind set them.
            if (moduleDataList != null && moduleDataList.size() > 0) {
                HomePageModulesDataBean moduleDataBean = moduleDataList.get(0);
                if (moduleDataBean != null) {
                    bindTitle(moduleDataBean, tv_super_brand_title);
                    bindSubtitle(moduleDataBean, tv_super_brand_subtitle);
                    bindGoods(moduleDataBean.getGoods_list());
                }

            }
        }
    }


    /**
     * 绑定数据
     *
     * @param moduleListBean 数据bean
     */
    public void bindModule(HomePageModulesListBean moduleListBean) {
        this.moduleListBean = moduleListBean;
        // moduleListBean must be non-null; its module info and data list may each be null.
        moduleInfo = this.moduleListBean.getModule_info();
        moduleDataList = this.moduleListBean.getModule_data();
        // Both fields are stored before setSuperBrandInfo reads them, so this order is required.
        setSuperBrandInfo();
    }


    @Override
    public void onClick(View view) {

    }
}
