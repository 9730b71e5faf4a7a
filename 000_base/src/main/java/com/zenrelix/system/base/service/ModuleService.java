package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.ModuleEntity;

import java.util.List;

/**
 * 菜单
 */
public interface ModuleService extends IService<ModuleEntity> {

    /**
     * 按条件查菜单，条件为空串时不限
     */
    List<ModuleEntity> getList(String category, String keyword, String type, String enabledMark, String parentId, String enCode);
}
