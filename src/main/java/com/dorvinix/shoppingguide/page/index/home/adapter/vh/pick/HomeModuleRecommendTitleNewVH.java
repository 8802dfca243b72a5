/*
 * Fills a home-page module title row: a base layout whose visibility, height and margins come from
 * the module info, a title text, and a total amount shown as formatted text and animated. bindData
 * stores the list bean, takes its module info and the amount string, then runs setTitleInfo before
 * the amount animation. The @Bind views are filled by ButterKnife in the constructor, so bindData
 * is only valid on a constructed holder.
 */
package com.dorvinix.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorvinix.shoppingguide.util.NumberAnimator;
import com.dorvinix.shoppingguide.util.common.DensityUtil;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.format.MoneyFormatter;

public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context appContext;
    private Activity activity;
    private HomePageModulesListBean moduleListBean;
    private HomePageModulesInfoBean moduleInfo;
    private String totalText = "2048";

    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;//模块基布局
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;//模块名称
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;//动画占位
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;//已领金额

    public HomeModuleRecommendTitleNewVH(View itemView, Activity activity) {
        super(itemView);

        // Fills the @Bind fields through the generated ViewBinder; they stay null until this call.
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }


    /**
     * 动画刷新总金额
     */
    private void animateTotalMoney() {
        //先获取动画初始值，然后刷新
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        // The raw string is shown first, so text that does not parse still appears in the hold
        // view.
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        // Float.parseFloat throws on null or non-numeric text such as "abc"; the catch then skips
        // both the formatting and the animation.
        try {
            //原始
            float startVal = Float.parseFloat(totalText);
            // For "12.5" the hold view is overwritten with MoneyFormatter's rendering of 12.5f.
            tv_modules_home_recommend_title_total_hold.setText(MoneyFormatter.format(startVal));

            // Animates the visible total view with the parsed value over 350 ms.
            NumberAnimator.animate(tv_modules_home_recommend_title_total, startVal, 350L);

        } catch (Throwable e) {
            //金额无法解析时保留原始文本
        }
    }

    private void setTitleInfo() {
        // A null module info leaves the row's visibility, text and layout as the last bind set
        // them.
        if (moduleInfo != null) {
            // Only title_visible == 1 shows the row; every other value hides it with GONE.
            if (moduleInfo.getTitle_visible() == 1) {
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String titleStr = moduleInfo.getTitle();
                // An empty title keeps whatever text the view already had.
                if (!TextUtils.isEmpty(titleStr)) {
                    tv_home_modules_recommend_title.setText(titleStr);
                }
                // The cast requires the base layout's parent to be a LinearLayout; any other
                // parent type throws ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                layoutParams.height = DensityUtil.dp2px(50.0);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // Margins come in dp from the module info and are converted to pixels; left and
                // right stay 0.
                int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
                int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
                layoutParams.setMargins(0, marginTop, 0, marginBottom);
                linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
            } else {
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新总金额
     */
    private void updateTotal() {
        animateTotalMoney();
    }


    /**
     * 绑定数据
     *
     * @param moduleListBean 数据bean
     */
    public void bindData(HomePageModulesListBean moduleListBean, String totalStr) {
        this.moduleListBean = moduleListBean;
        // moduleListBean must not be null; its module info may be, which setTitleInfo tolerates.
        this.moduleInfo = this.moduleListBean.getModule_info();
        this.totalText = totalStr;

        setTitleInfo();
        updateTotal();
    }


    @Override
    public void onClick(View view) {
    }
}
