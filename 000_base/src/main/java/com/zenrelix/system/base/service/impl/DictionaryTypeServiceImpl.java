/*
 * Looks up a dictionary type by its code through a MyBatis-Plus lambda query and returns the first
 * match or null.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.mapper.DictionaryTypeMapper;
import com.zenrelix.system.base.service.DictionaryTypeService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 数据字典分类
 */
@Service
public class DictionaryTypeServiceImpl extends ServiceImpl<DictionaryTypeMapper, DictionaryTypeEntity> implements DictionaryTypeService {

    @Override
    public DictionaryTypeEntity getInfoByEnCode(String enCode) {
        QueryWrapper<DictionaryTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(DictionaryTypeEntity::getEnCode, enCode);
        List<DictionaryTypeEntity> list = this.list(queryWrapper);
        // The whole result list is fetched and its first row taken, so duplicate codes do not
        // throw as getOne would; when nothing is found the method returns null.
        return list.isEmpty() ? null : list.get(0);
    }
}
