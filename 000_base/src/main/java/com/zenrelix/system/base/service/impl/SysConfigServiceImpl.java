/*
 * Reads key/value configuration rows in three ways: one entry by key name, all entries of a
 * category as an ordered map, and the PC or mobile system address built on the key lookup.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.mapper.SysConfigMapper;
import com.zenrelix.system.base.service.SysConfigService;
import org.springframework.stereotype.Service;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 实现
 */
@Service
public class SysConfigServiceImpl extends ServiceImpl<SysConfigMapper, SysConfigEntity> implements SysConfigService {

    @Override
    public SysConfigEntity getConfigByKeyName(String keyName) {
        QueryWrapper<SysConfigEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SysConfigEntity::getKeyName, keyName);
        List<SysConfigEntity> list = this.list(queryWrapper);
        // The first row wins when a key name is stored more than once; none found gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Map<String, String> getConfigsByCategory(String category) {
        QueryWrapper<SysConfigEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SysConfigEntity::getCategory, category);
        // A LinkedHashMap keeps the order in which rows came back from the database.
        Map<String, String> map = new LinkedHashMap<>();
        for (SysConfigEntity entity : this.list(queryWrapper)) {
            // A key name repeated within the category overwrites the earlier value, so the last
            // row wins.
            map.put(entity.getKeyName(), entity.getKeyValue());
        }
        return map;
    }

    /**
     * 系统地址取配置 sysPcUrl（pc）或 sysMobileUrl（app），未配置时为空串
     */
    @Override
    public String getSystemAddress(String type) {
        // Any type other than pc in any letter case, null included, selects the mobile key; e.g.
        // 'PC' gives sysPcUrl and 'app' gives sysMobileUrl.
        SysConfigEntity config = getConfigByKeyName("pc".equalsIgnoreCase(type) ? "sysPcUrl" : "sysMobileUrl");
        return config == null || config.getKeyValue() == null ? "" : config.getKeyValue();
    }
}
