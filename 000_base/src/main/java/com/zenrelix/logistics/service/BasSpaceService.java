package com.zenrelix.logistics.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.logistics.entity.BasSpaceEntity;

import java.util.List;

/**
 * 空间
 */
public interface BasSpaceService extends IService<BasSpaceEntity> {

    /**
     * 所有下级空间主键（不含自身）
     */
    List<String> getChildIdByParentId(String parentId);

    /**
     * 空间主键 → 名称（找不到的略过）
     */
    List<String> getSpaceNameByIds(String[] ids);
}
