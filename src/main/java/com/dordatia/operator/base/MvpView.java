package com.dordatia.operator.base;

import com.dordatia.operator.httpservice.resultbean.ServerConfig;

/**
 * Base interface that any class that wants to act as a View in the MVP (Model View Presenter)
 * pattern must implement. Generally this interface will be extended by a more specific interface
 * that then usually will be implemented by an Activity or Fragment.
 */
public interface MvpView {
    /**
     * 设置服务器配置
     *
     * @param serverConfig 参数 bean
     */
    void setServerConfig(ServerConfig serverConfig);

    /**
     * 显示 toast
     *
     * @param info 提示信息
     */
    void showToast(String info);

    /**
     * 显示正在加载中
     */
    void showLoading();

    /**
     * 隐藏正在加载中
     */
    void hideLoading();

    /**
     * 显示等待信息框
     *
     * @param isThred 是否是子线程执行的命令
     */
    void showWaitInfo(Boolean isThred);
}
