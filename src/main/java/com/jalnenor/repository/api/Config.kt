/*
 * Holds compile-time URL constants: the base URL that apiService is built on, and a recharge page
 * URL that ends in an open iccid parameter.
 */
package com.jalnenor.repository.api

class Config {
    companion object {
        /**
         * 全局的Api地址
         */
        const val BASE_URL = "http://app-server.example:8801"
        const val YI_CA_RECHARGE_URL = "https://wechat.e-car.cn/platformsSafety/wx/renewH5/index.html?iccid="
    }
}
