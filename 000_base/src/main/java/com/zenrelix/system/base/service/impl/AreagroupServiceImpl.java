/*
 * Reads area-group rows and strips area-group ids out of id paths so that only the other ids
 * remain. It relies on the inherited MyBatis-Plus getById and listByIds.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.base.entity.AreagroupEntity;
import com.zenrelix.system.base.mapper.AreagroupMapper;
import com.zenrelix.system.base.service.AreagroupService;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 区域分组
 */
@Service
public class AreagroupServiceImpl extends ServiceImpl<AreagroupMapper, AreagroupEntity> implements AreagroupService {

    @Override
    public AreagroupEntity getInfo(String id) {
        // A null or empty id returns null without a query.
        return StringUtils.isEmpty(id) ? null : this.getById(id);
    }

    @Override
    public List<List<String>> areaGroupToArea(List<List<String>> pathList) {
        List<List<String>> result = new ArrayList<>();
        if (pathList == null) {
            return result;
        }
        for (List<String> path : pathList) {
            // Null or empty paths are copied through unchanged, so the result keeps the same
            // length and order as the input.
            if (path == null || path.isEmpty()) {
                result.add(path);
                continue;
            }
            // Every id in the path is looked up as an area group and the ids found are removed;
            // e.g. path [g1, p1, p2] with g1 a group gives [p1, p2].
            List<AreagroupEntity> groups = this.listByIds(path);
            List<String> groupIds = groups.stream().map(AreagroupEntity::getId).collect(Collectors.toList());
            result.add(path.stream().filter(id -> !groupIds.contains(id)).collect(Collectors.toList()));
        }
        return result;
    }
}
