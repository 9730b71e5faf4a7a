/*
 * Builds one menu query from optional filters. Each non-empty string argument adds a condition,
 * and all conditions are joined with AND on top of a not-deleted rule and an ascending sort-code
 * order.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.ModuleEntity;
import com.zenrelix.system.base.mapper.ModuleMapper;
import com.zenrelix.system.base.service.ModuleService;
import org.springframework.stereotype.Service;

import java.util.List;

/**
 * 菜单
 */
@Service
public class ModuleServiceImpl extends ServiceImpl<ModuleMapper, ModuleEntity> implements ModuleService {

    @Override
    public List<ModuleEntity> getList(String category, String keyword, String type, String enabledMark, String parentId, String enCode) {
        QueryWrapper<ModuleEntity> queryWrapper = new QueryWrapper<>();
        // A deleteMark of null or 0 counts as not deleted; the bracket keeps the later AND
        // conditions applying to both cases.
        queryWrapper.lambda().and(w -> w.isNull(ModuleEntity::getDeleteMark).or().eq(ModuleEntity::getDeleteMark, 0));
        if (StringUtils.isNotEmpty(category)) {
            queryWrapper.lambda().eq(ModuleEntity::getCategory, category);
        }
        if (StringUtils.isNotEmpty(keyword)) {
            // The keyword matches the name or the code as a substring, e.g. keyword 'User' matches
            // code 'sysUser'; the OR is bracketed.
            queryWrapper.lambda().and(w -> w.like(ModuleEntity::getFullName, keyword).or().like(ModuleEntity::getEnCode, keyword));
        }
        if (StringUtils.isNotEmpty(type)) {
            // Both type and enabledMark must be numeric strings; Integer.valueOf throws
            // NumberFormatException otherwise, e.g. '1' works but 'a' fails.
            queryWrapper.lambda().eq(ModuleEntity::getType, Integer.valueOf(type));
        }
        if (StringUtils.isNotEmpty(enabledMark)) {
            queryWrapper.lambda().eq(ModuleEntity::getEnabledMark, Integer.valueOf(enabledMark));
        }
        if (StringUtils.isNotEmpty(parentId)) {
            queryWrapper.lambda().eq(ModuleEntity::getParentId, parentId);
        }
        if (StringUtils.isNotEmpty(enCode)) {
            queryWrapper.lambda().eq(ModuleEntity::getEnCode, enCode);
        }
        queryWrapper.lambda().orderByAsc(ModuleEntity::getSortCode);
        return this.list(queryWrapper);
    }
}
