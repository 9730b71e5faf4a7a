/*
 * Stores and reads the activity trail of a follow-up inspection task. Reads return one task's
 * entries with the newest first by creation time. Each write builds one entry from a task entity
 * plus the current user taken from UserProvider, then inserts it through the MyBatis-Plus base
 * service.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.visit.entity.AfterInspectTaskEntity;
import com.zenrelix.visit.entity.AfterInspectTaskTrendsEntity;
import com.zenrelix.visit.mapper.AfterInspectTaskTrendsMapper;
import com.zenrelix.visit.service.AfterInspectTaskTrendsService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 回访任务动态记录
 *
 */
@Service
public class AfterInspectTaskTrendsServiceImpl extends ServiceImpl<AfterInspectTaskTrendsMapper, AfterInspectTaskTrendsEntity> implements AfterInspectTaskTrendsService {

    @Autowired
    private UserProvider userProvider;

    @Override
    public List<AfterInspectTaskTrendsEntity> getInspectTrendsListByInspectId(String inspectId) {
        QueryWrapper<AfterInspectTaskTrendsEntity> afterInspectTaskTrendsQueryWrapper = new QueryWrapper<>();
        // Entries are matched on the task id exactly, and the descending creator-time order puts
        // the latest entry first in the returned list.
        afterInspectTaskTrendsQueryWrapper.lambda().eq(AfterInspectTaskTrendsEntity::getInspectId,inspectId);
        afterInspectTaskTrendsQueryWrapper.lambda().orderByDesc(AfterInspectTaskTrendsEntity::getCreatorTime);
        List<AfterInspectTaskTrendsEntity> list = this.list(afterInspectTaskTrendsQueryWrapper);
        return list;
    }

    /**
     * 新增回访动态
     * @param entity
     */
    @Override
    public void createInspectTaskTrends(AfterInspectTaskEntity entity) {
        AfterInspectTaskTrendsEntity trendsEntity =new AfterInspectTaskTrendsEntity();
        // A current user must be available, because its organize id, user id and user name are
        // read below without a null check.
        UserInfo userInfo = userProvider.get();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setCreatorTime(new Date());
        // The entry points back to the task through the task's id, and its node type is copied
        // from the task's enabled mark, so the caller must set both on the entity before calling.
        trendsEntity.setInspectId(entity.getId());
        trendsEntity.setNodeType(entity.getEnabledMark());
        trendsEntity.setCompanyId(userInfo.getOrganizeId());
        trendsEntity.setCreatorUserId(userInfo.getUserId());
        trendsEntity.setUserName(userInfo.getUserName());
        trendsEntity.setUserId(userInfo.getUserId());
        // Creation time and execution date come from two separate readings of the clock, so they
        // can differ by a few milliseconds.
        trendsEntity.setExecDate(new Date());
        trendsEntity.setDescription(entity.getDescription());
        this.save(trendsEntity);
    }
}
