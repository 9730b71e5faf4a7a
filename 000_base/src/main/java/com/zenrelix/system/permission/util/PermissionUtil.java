/*
 * Builds, for each organization id, its chain of ids from the top level down, using the
 * comma-separated id tree stored on the organization. With type 1 the organization itself is
 * included; otherwise the chain stops at its parent.
 */
package com.zenrelix.system.permission.util;

import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 组织权限工具
 */
public class PermissionUtil {

    /**
     * 每个组织从顶级到本级的主键路径
     *
     * @param organizeIds 组织主键
     * @param type        1 含本级，其余只到上级
     */
    public static List<LinkedList<String>> getOrgIdsTree(List<String> organizeIds, int type, OrganizeService organizeService) {
        List<LinkedList<String>> result = new ArrayList<>();
        if (organizeIds == null) {
            return result;
        }
        for (String organizeId : organizeIds) {
            OrganizeEntity organize = organizeService.getInfo(organizeId);
            // Unknown ids are skipped. The result can therefore be shorter than the input, and its
            // positions need not line up with it.
            if (organize == null) {
                continue;
            }
            LinkedList<String> path = new LinkedList<>();
            if (StringUtils.isNotEmpty(organize.getOrganizeIdTree())) {
                path.addAll(Arrays.asList(organize.getOrganizeIdTree().split(",")));
            }
            // The stored tree may or may not already end with this organization, so it is added
            // only when missing. Tree "a,b" for c gives [a,b,c]; tree "a,b,c" stays as it is.
            if (path.isEmpty() || !organizeId.equals(path.getLast())) {
                path.add(organizeId);
            }
            // Dropping the last element removes the organization itself. A top-level organization
            // with no stored tree is then left with an empty path.
            if (type != 1) {
                path.removeLast();
            }
            result.add(path);
        }
        return result;
    }
}
