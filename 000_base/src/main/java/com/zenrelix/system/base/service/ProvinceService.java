package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.ProvinceEntity;

import java.util.List;

/**
 * 行政区划
 */
public interface ProvinceService extends IService<ProvinceEntity> {

    /**
     * 行政区划，不存在时为 null
     */
    ProvinceEntity getInfo(String id);

    /**
     * 下级行政区划（有效的，按排序）
     */
    List<ProvinceEntity> getListByParentId(String parentId);

    /**
     * 按主键取多个行政区划
     */
    List<ProvinceEntity> getProList(List<String> idList);
}
