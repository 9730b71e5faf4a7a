/*
 * Reads the organization tree, which is stored as rows linked by parent id. Most list queries
 * start from enabled(), which keeps enabled, undeleted rows sorted by sort code and then newest
 * first, and then add a category, parent or name filter. The tree is walked by repeated single-row
 * lookups through getInfo. Upward walks run toward a company or toward a root whose parent id is
 * "-1", and each is capped at 50 steps so a cycle in the parent links cannot loop forever. The
 * downward walk goes one level at a time by parent id.
 */
package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.mapper.OrganizeMapper;
import com.zenrelix.system.permission.service.OrganizeService;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 组织
 */
@Service
public class OrganizeServiceImpl extends ServiceImpl<OrganizeMapper, OrganizeEntity> implements OrganizeService {

    /**
     * Category value that marks an organization as a company; the company queries and the upward
     * search in getDirectlyUnderCompanyById match on it.
     */
    private static final String COMPANY = "company";

    @Override
    public OrganizeEntity getInfo(String id) {
        // An empty id returns null without a database call; the upward walks rely on this to stop
        // when a parent id is empty.
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        return this.getById(id);
    }

    private QueryWrapper<OrganizeEntity> enabled() {
        QueryWrapper<OrganizeEntity> queryWrapper = new QueryWrapper<>();
        // A null delete mark counts as not deleted, so rows whose flag was never set still match.
        queryWrapper.lambda().eq(OrganizeEntity::getEnabledMark, 1)
                .and(w -> w.isNull(OrganizeEntity::getDeleteMark).or().eq(OrganizeEntity::getDeleteMark, 0))
                .orderByAsc(OrganizeEntity::getSortCode).orderByDesc(OrganizeEntity::getCreatorTime);
        return queryWrapper;
    }

    @Override
    public List<OrganizeEntity> getList(String keyword) {
        QueryWrapper<OrganizeEntity> queryWrapper = enabled();
        if (StringUtils.isNotEmpty(keyword)) {
            queryWrapper.lambda().like(OrganizeEntity::getFullName, keyword);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<OrganizeEntity> getList() {
        return getList(null);
    }

    @Override
    public List<OrganizeEntity> getAllCompanyList(String keyword) {
        QueryWrapper<OrganizeEntity> queryWrapper = enabled();
        queryWrapper.lambda().eq(OrganizeEntity::getCategory, COMPANY);
        if (StringUtils.isNotEmpty(keyword)) {
            queryWrapper.lambda().like(OrganizeEntity::getFullName, keyword);
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<OrganizeEntity> getCompanyList(String parentId) {
        QueryWrapper<OrganizeEntity> queryWrapper = enabled();
        // An empty parent id is replaced by "-1", the parent value that getParentIdListAsc treats
        // as the root, so the call then returns top-level companies.
        queryWrapper.lambda().eq(OrganizeEntity::getCategory, COMPANY)
                .eq(OrganizeEntity::getParentId, StringUtils.isEmpty(parentId) ? "-1" : parentId);
        return this.list(queryWrapper);
    }

    @Override
    public List<OrganizeEntity> getListByParentId(String parentId) {
        QueryWrapper<OrganizeEntity> queryWrapper = enabled();
        queryWrapper.lambda().eq(OrganizeEntity::getParentId, parentId);
        return this.list(queryWrapper);
    }

    @Override
    public OrganizeEntity getDirectlyUnderCompanyById(String organizeId) {
        OrganizeEntity organize = getInfo(organizeId);
        int guard = 0;
        // guard++ < 50 allows at most 50 parent lookups; when the limit is reached, the last
        // organization found is returned even if it is not a company. Example: department D under
        // department C under company A takes two lookups and returns A.
        while (organize != null && !COMPANY.equals(organize.getCategory()) && guard++ < 50) {
            organize = getInfo(organize.getParentId());
        }
        return organize;
    }

    @Override
    public List<OrganizeEntity> getOrgRedisList() {
        // Reads straight from the database; it returns the same list as getList().
        return getList(null);
    }

    @Override
    public void getOrganizeIdTree(String organizeId, List<String> idTree) {
        List<OrganizeEntity> path = getParentIdListAsc(organizeId);
        // getParentIdListAsc returns the root first, so walking it backwards appends ids from the
        // given organization up to the root; idTree is appended to, not cleared.
        for (int i = path.size() - 1; i >= 0; i--) {
            idTree.add(path.get(i).getId());
        }
    }

    @Override
    public List<OrganizeEntity> getOrganizeNameSort(List<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        // When the database returns duplicate ids, the first entity is kept. The result follows
        // the order of ids, skips ids that were not found, and repeats an organization whose id
        // appears twice in ids.
        Map<String, OrganizeEntity> map = this.listByIds(ids).stream()
                .collect(Collectors.toMap(OrganizeEntity::getId, o -> o, (a, b) -> a));
        return ids.stream().filter(map::containsKey).map(map::get).collect(Collectors.toList());
    }

    @Override
    public List<OrganizeEntity> getParentIdListAsc(String organizeId) {
        LinkedList<OrganizeEntity> result = new LinkedList<>();
        OrganizeEntity organize = getInfo(organizeId);
        // addFirst puts each parent ahead of its child, so the list reads root first. The walk
        // stops at a parent id of "-1", at an empty or missing parent, or after 50 entries.
        while (organize != null && result.size() < 50) {
            result.addFirst(organize);
            organize = "-1".equals(organize.getParentId()) ? null : getInfo(organize.getParentId());
        }
        return result;
    }

    @Override
    public List<String> getUnderOrganizations(String organizeId) {
        if (StringUtils.isEmpty(organizeId)) {
            return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        result.add(organizeId);
        // Breadth-first walk in which each pass fetches the children of the previous level in one
        // IN query, selecting only ids. Ids already collected are dropped, so a cycle still ends
        // the loop. Example: A with children B and C, and B with child D, gives [A, B, C, D]. This
        // query has no enabled or delete filter, so disabled descendants are included.
        List<String> parents = Collections.singletonList(organizeId);
        while (!parents.isEmpty()) {
            QueryWrapper<OrganizeEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().select(OrganizeEntity::getId).in(OrganizeEntity::getParentId, parents);
            List<String> children = this.list(queryWrapper).stream().map(OrganizeEntity::getId)
                    .filter(id -> !result.contains(id)).collect(Collectors.toList());
            result.addAll(children);
            parents = children;
        }
        return result;
    }
}
