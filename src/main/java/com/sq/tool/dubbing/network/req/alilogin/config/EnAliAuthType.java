/*
 * Auth modes LoginManager tags callbacks with; only OneKeyLogin triggers auth-page customization.
 */
package com.sq.tool.dubbing.network.req.alilogin.config;

public enum EnAliAuthType {

    OneKeyBind,//一键绑定

    OneKeyLogin//一键登录
}
