package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;

import java.util.List;

/**
 * 数据字典项
 */
public interface DictionaryDataService extends IService<DictionaryDataEntity> {

    /**
     * 字典项，不存在时为 null
     */
    DictionaryDataEntity getInfo(String id);

    /**
     * 分类下的有效字典项（按排序）
     */
    List<DictionaryDataEntity> getDicList(String dictionaryTypeId);

    /**
     * 分类下的字典项
     */
    List<DictionaryDataEntity> getList(String dictionaryTypeId);

    /**
     * 分类下的字典项；enabled 为 true 时只取有效的
     */
    List<DictionaryDataEntity> getList(String dictionaryTypeId, boolean enabled);

    /**
     * 分类下的字典项；enabled 为 true 时只取有效的
     */
    List<DictionaryDataEntity> getList(String dictionaryTypeId, boolean enabled, String companyId);

    /**
     * 分类下编码或主键为 value 的字典项，没有时为 null
     */
    DictionaryDataEntity getSwapInfo(String value, String dictionaryTypeId);
}
