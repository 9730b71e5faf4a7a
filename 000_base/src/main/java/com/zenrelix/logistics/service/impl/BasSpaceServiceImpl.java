/*
 * Adds three things to the generic space service: a breadth-first walk for descendant ids, a
 * lookup from ids to names that keeps input order, and a delete guarded by plugins. removeById
 * asks each BasSpacePlugin in list order and refuses the delete at the first non-empty reason. The
 * plugin list is injected lazily as an optional dependency and defaults to an empty list.
 */
package com.zenrelix.logistics.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.mapper.BasSpaceMapper;
import com.zenrelix.logistics.plugin.BasSpacePlugin;
import com.zenrelix.logistics.service.BasSpaceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 空间
 */
@Service
public class BasSpaceServiceImpl extends ServiceImpl<BasSpaceMapper, BasSpaceEntity> implements BasSpaceService {

    /**
     * 各模块的空间插件，删除空间前逐个询问
     */
    @Lazy
    @Autowired(required = false)
    private List<BasSpacePlugin> basSpacePlugins = Collections.emptyList();

    @Override
    public List<String> getChildIdByParentId(String parentId) {
        // Each round fetches, in one IN query, the children of the previous round's ids; e.g. A
        // with child B and grandchild C gives [B], then [C], so the result is [B, C].
        List<String> result = new ArrayList<>();
        List<String> parentIds = Collections.singletonList(parentId);
        while (!parentIds.isEmpty()) {
            QueryWrapper<BasSpaceEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().select(BasSpaceEntity::getId).in(BasSpaceEntity::getParentId, parentIds);
            // Ids already collected, or equal to the start id, are filtered out, so the loop ends
            // even when parent links form a cycle.
            List<String> childIds = this.list(queryWrapper).stream().map(BasSpaceEntity::getId)
                    .filter(id -> !result.contains(id) && !id.equals(parentId)).collect(Collectors.toList());
            result.addAll(childIds);
            parentIds = childIds;
        }
        return result;
    }

    @Override
    public List<String> getSpaceNameByIds(String[] ids) {
        if (ids == null || ids.length == 0) {
            return new ArrayList<>();
        }
        Map<String, String> names = this.listByIds(Arrays.asList(ids)).stream()
                .collect(Collectors.toMap(BasSpaceEntity::getId, BasSpaceEntity::getSpaceName, (a, b) -> a));
        // The output follows the order of the input ids, not of the query, and ids with no row are
        // dropped; an id given twice yields its name twice.
        return Arrays.stream(ids).filter(names::containsKey).map(names::get).collect(Collectors.toList());
    }

    /**
     * 删除空间：任一插件告知空间仍被使用时不删除，抛出其原因
     */
    @Override
    public boolean removeById(Serializable id) {
        // Plugins are asked before anything is deleted, so a refusal leaves the row untouched;
        // each gets the id in its String form.
        for (BasSpacePlugin plugin : basSpacePlugins) {
            String reason = plugin.checkSpaceExistData(String.valueOf(id));
            if (StringUtils.isNotEmpty(reason)) {
                throw new IllegalStateException(reason);
            }
        }
        return super.removeById(id);
    }
}
