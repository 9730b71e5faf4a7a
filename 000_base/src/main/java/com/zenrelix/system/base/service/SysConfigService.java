package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.SysConfigEntity;

import java.util.Map;

/**
 * 系统配置
 */
public interface SysConfigService extends IService<SysConfigEntity> {

    /**
     * 按配置键取配置，没有时为 null
     */
    SysConfigEntity getConfigByKeyName(String keyName);

    /**
     * 某分类下的全部配置：键 → 值
     */
    Map<String, String> getConfigsByCategory(String category);

    /**
     * 系统地址：pc 为电脑端，app 为手机端
     */
    String getSystemAddress(String type);
}
