package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.AreagroupEntity;

import java.util.List;

/**
 * 区域分组
 */
public interface AreagroupService extends IService<AreagroupEntity> {

    /**
     * 区域分组，不存在时为 null
     */
    AreagroupEntity getInfo(String id);

    /**
     * 区域路径换成行政区划路径：每条路径去掉其中的区域分组主键
     */
    List<List<String>> areaGroupToArea(List<List<String>> pathList);
}
