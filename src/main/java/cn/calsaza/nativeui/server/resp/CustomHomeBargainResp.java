/*
 * Bargain home-page module response that inherits the marketing response fields and exposes its
 * data-config element as a typed bargain configuration.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

/**
 * 首页-砍价
 */
public class CustomHomeBargainResp extends CustomHomeMarketingResp {

    /**
     * 获取砍价数据设置
     *
     * @return 砍价数据设置
     */
    public CustomHomeBargainDataConfigResp getDataConfig() {
        return JsonUtils.parseObject(getDataConfigJE(), CustomHomeBargainDataConfigResp.class);
    }
}
