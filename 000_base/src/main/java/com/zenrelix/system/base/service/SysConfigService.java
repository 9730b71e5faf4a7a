package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.SysConfigEntity;

/**
 * 系统配置
 */
public interface SysConfigService extends IService<SysConfigEntity> {
}
