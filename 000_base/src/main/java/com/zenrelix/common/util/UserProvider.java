/*
 * Resolves the current user into a UserInfo in one of three ways: from a per-request attribute
 * cache, from the Authorization header on the first call in a request, or from a thread-local user
 * id when no request is bound. The thread-local must be set with setLocalLoginUser and cleared
 * with clearLocalUser on the same thread, because a pooled thread otherwise keeps the value.
 * toUserInfo also loads the user's company and direct subordinates, so the per-request cache saves
 * repeated queries.
 */
package com.zenrelix.common.util;

/*
 * 登录的简易替代：平台的登录（令牌签发、会话）不在本项目中。
 * 请求头 Authorization 直接写用户主键（base_user.ID，可带 "Bearer " 前缀），
 * get() 按该主键读取用户，得到当前用户信息；登录拦截见 LoginInterceptor。
 */

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import javax.servlet.http.HttpServletRequest;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 当前登录用户
 */
@Component
public class UserProvider {

    private static final String HEADER = "Authorization";
    /**
     * The class name serves as the attribute key under which get() caches the UserInfo for the
     * rest of the request.
     */
    private static final String REQUEST_KEY = UserProvider.class.getName();

    /**
     * 请求之外代其办事的用户主键（见 setLocalLoginUser）
     */
    private static final ThreadLocal<String> LOCAL_USER_ID = new ThreadLocal<>();

    @Autowired
    private UserService userService;

    @Autowired
    private OrganizeService organizeService;

    /**
     * 当前用户；请求未登录（无 Authorization 头或用户不存在、已禁用、已删除）时为 null；
     * 请求之外（定时任务）为代其办事的用户，无人时同平台一样得到空的用户信息（各字段为 null）
     */
    public UserInfo get() {
        HttpServletRequest request = ServletUtils.getRequest();
        if (request == null) {
            // With no request bound, the thread-local id, if any, is looked up again on each call,
            // with no caching.
            UserEntity local = LOCAL_USER_ID.get() == null ? null : userService.getInfo(LOCAL_USER_ID.get());
            return local == null ? new UserInfo() : toUserInfo(local);
        }
        Object cached = request.getAttribute(REQUEST_KEY);
        // Later calls in the same request reuse the UserInfo built the first time, skipping the
        // database reads.
        if (cached instanceof UserInfo) {
            return (UserInfo) cached;
        }
        String token = request.getHeader(HEADER);
        if (StringUtils.isBlank(token)) {
            return null;
        }
        // The prefix is removed case-insensitively, so both "Bearer 123" and "123" yield user id
        // 123.
        String userId = StringUtils.removeStartIgnoreCase(token.trim(), "Bearer ").trim();
        UserEntity user = userService.getInfo(userId);
        // EnabledMark 0 or DeleteMark 1 rejects the user, while a null in either mark lets it
        // through; rejected lookups are not cached, so each call repeats them.
        if (user == null || Integer.valueOf(0).equals(user.getEnabledMark()) || Integer.valueOf(1).equals(user.getDeleteMark())) {
            return null;
        }
        UserInfo userInfo = toUserInfo(user);
        request.setAttribute(REQUEST_KEY, userInfo);
        return userInfo;
    }

    /**
     * 请求之外（定时任务）代某用户办事：此后本线程的 get() 得到该用户，直到 clearLocalUser()
     */
    public void setLocalLoginUser(String userId) {
        LOCAL_USER_ID.set(userId);
    }

    public void clearLocalUser() {
        LOCAL_USER_ID.remove();
    }

    private UserInfo toUserInfo(UserEntity user) {
        UserInfo userInfo = new UserInfo();
        userInfo.setId(user.getId());
        userInfo.setUserId(user.getId());
        userInfo.setUserAccount(user.getAccount());
        userInfo.setUserName(user.getRealName());
        userInfo.setRealName(user.getRealName());
        // 所属组织为用户所在组织向上最近的公司，所属部门为用户所在组织
        OrganizeEntity company = organizeService.getDirectlyUnderCompanyById(user.getOrganizeId());
        userInfo.setOrganizeId(company != null ? company.getId() : user.getOrganizeId());
        userInfo.setDepartmentId(user.getOrganizeId());
        userInfo.setManagerId(user.getManagerId());
        userInfo.setIsAdministrator(Integer.valueOf(1).equals(user.getIsAdministrator()));
        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
        // Subordinates are the users whose manager id equals this user's id; only the id column is
        // selected.
        queryWrapper.lambda().select(UserEntity::getId).eq(UserEntity::getManagerId, user.getId());
        List<String> subordinateIds = userService.list(queryWrapper).stream().map(UserEntity::getId).collect(Collectors.toList());
        userInfo.setSubordinateIds(subordinateIds);
        return userInfo;
    }
}
