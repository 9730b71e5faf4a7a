package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;

/**
 * 数据字典分类
 */
public interface DictionaryTypeService extends IService<DictionaryTypeEntity> {

    /**
     * 按编码取分类，没有时为 null
     */
    DictionaryTypeEntity getInfoByEnCode(String enCode);
}
