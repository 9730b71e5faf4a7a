/*
 * Reads and deletes item rows by their settingId column, which holds the id of the setting row
 * they belong to. The settings service calls deleteBySettingId before it re-saves a setting's
 * items in a batch upsert.
 */
package com.zenrelix.crm.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.crm.entity.CrmzhaobiaosettingsitemEntity;
import com.zenrelix.crm.mapper.CrmzhaobiaosettingsitemMapper;
import com.zenrelix.crm.service.CrmzhaobiaosettingsitemService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 招标设置子数据
 *
 */
@Service
public class CrmzhaobiaosettingsitemServiceImpl extends ServiceImpl<CrmzhaobiaosettingsitemMapper, CrmzhaobiaosettingsitemEntity> implements CrmzhaobiaosettingsitemService {


    /**
     * Returns an empty list when the setting has no items.
     */
    @Override
    public List<CrmzhaobiaosettingsitemEntity> getListBySettingId(String settingId) {
        QueryWrapper<CrmzhaobiaosettingsitemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmzhaobiaosettingsitemEntity::getSettingId,settingId);
        List<CrmzhaobiaosettingsitemEntity> list = this.list(queryWrapper);
        return list;
    }

    @Override
    public boolean deleteBySettingId(String settingId) {
        QueryWrapper<CrmzhaobiaosettingsitemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmzhaobiaosettingsitemEntity::getSettingId,settingId);
        // Removes every item of the setting at once. It returns true when at least one row was
        // deleted and false when there were none, so false here does not mean failure.
        boolean remove = this.remove(queryWrapper);
        return remove;
    }


}
