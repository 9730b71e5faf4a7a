package com.zenrelix.logistics.plugin;

/**
 * 空间插件：其他模块实现它，告知某空间是否还被本模块的数据使用
 */
public interface BasSpacePlugin {

    /**
     * 空间仍被使用时返回原因，否则返回空串
     */
    String checkSpaceExistData(String id);
}
