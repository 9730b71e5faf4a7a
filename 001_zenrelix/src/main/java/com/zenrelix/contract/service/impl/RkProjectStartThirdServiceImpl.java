/*
 * Reads and deletes third-party rows belonging to one project start record, selecting them by
 * their projectStartId column through MyBatis-Plus.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkProjectStartThirdEntity;
import com.zenrelix.contract.mapper.RkProjectStartThirdMapper;
import com.zenrelix.contract.service.RkProjectStartThirdService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class RkProjectStartThirdServiceImpl extends ServiceImpl<RkProjectStartThirdMapper, RkProjectStartThirdEntity> implements RkProjectStartThirdService {

    /**
     * Returns every row for the given start id, or an empty list when none exist.
     */
    @Override
    public List<RkProjectStartThirdEntity> queryListByProjectStartId(String projectStartId) {
        QueryWrapper<RkProjectStartThirdEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStartThirdEntity::getProjectStartId, projectStartId);
        return this.list(queryWrapper);
    }

    /**
     * Removes all rows for the given start id in one delete; finding no rows is not an error.
     */
    @Override
    public void deleteByProjectStartId(String projectStartId) {
        QueryWrapper<RkProjectStartThirdEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStartThirdEntity::getProjectStartId, projectStartId);
        this.remove(queryWrapper);
    }
}
