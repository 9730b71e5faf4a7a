/*
 * Turns a range value listing users, organizations and other related objects into the enabled,
 * undeleted users it covers. Each id is tried first as a user. If that fails, it is tried as an
 * organization, which is expanded to all descendant organizations and their users. Otherwise it is
 * treated as an object id in the user-relation table. Ids are kept in first-seen order without
 * duplicates, then loaded in one batch and filtered by their flags.
 */
package com.zenrelix.system.permission.service.impl;

import com.alibaba.fastjson.JSON;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RangeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 范围选择
 */
@Service
public class RangeServiceImpl implements RangeService {

    @Autowired
    private UserService userService;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private UserRelationService userRelationService;

    @Override
    public List<UserEntity> getRangeUserList(String range) {
        if (StringUtils.isBlank(range)) {
            return new ArrayList<>();
        }
        // The value is either a JSON array of strings or a comma-separated list.
        List<String> items = range.trim().startsWith("[") ? JSON.parseArray(range, String.class) : List.of(range.split(","));
        Set<String> userIds = new LinkedHashSet<>();
        for (String item : items) {
            if (StringUtils.isBlank(item)) {
                continue;
            }
            // Only the part before the first "--" is used as the id, e.g. "u1--x" gives "u1".
            String id = item.trim().split("--")[0];
            if (userService.getInfo(id) != null) {
                userIds.add(id);
            } else if (organizeService.getInfo(id) != null) {
                userService.getList(organizeService.getUnderOrganizations(id), null).forEach(u -> userIds.add(u.getId()));
            } else {
                userRelationService.getListByObjectId(id).stream().map(UserRelationEntity::getUserId).forEach(userIds::add);
            }
        }
        List<UserEntity> result = new ArrayList<>();
        for (UserEntity user : userService.getUserByIds(new ArrayList<>(userIds))) {
            // Unlike the query-side filters, this check lets a null delete mark pass and rejects a
            // null enabled mark.
            if (Integer.valueOf(1).equals(user.getEnabledMark()) && !Integer.valueOf(1).equals(user.getDeleteMark())) {
                result.add(user);
            }
        }
        return result;
    }
}
