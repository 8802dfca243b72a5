/*
 * Groups one home-page module: its display settings in a HomePageModulesInfoBean, a name, a type
 * string and a list of HomePageModulesDataBean items. None of these fields has an initializer, so
 * all four read null until their setters run, unlike the defaults in the info bean.
 */
package com.dorvinix.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 模块列表Bean
 */

public class HomePageModulesListBean {

    /**
     * 模块基础信息：基础信息组
     */
    private HomePageModulesInfoBean module_info;
    /**
     * 模块名称
     */
    private String module_name;
    /**
     * 模块类型
     */
    private String module_type;
    /**
     * 模块数据：数据组
     */
    private List<HomePageModulesDataBean> module_data;

    /**
     * Returns the stored list reference itself, so changes a caller makes to the list show up in
     * this bean.
     */
    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
