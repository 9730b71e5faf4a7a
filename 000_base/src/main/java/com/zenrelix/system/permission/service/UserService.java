package com.zenrelix.system.permission.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.Pagination;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.user.page.PaginationUser;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.model.user.vo.UserInfoVO;

import java.util.List;

/**
 * 用户
 */
public interface UserService extends IService<UserEntity> {

    /**
     * 用户信息，不存在时为 null
     */
    UserEntity getInfo(String id);

    /**
     * 用户详情（含所属组织名称），不存在时为 null
     */
    UserInfoVO getInfoDetail(String id);

    /**
     * 按姓名取用户，没有时为 null
     */
    UserEntity getByRealName(String realName);

    /**
     * 按账号取用户，没有时为 null
     */
    UserEntity getUserByAccount(String account);

    /**
     * 全部有效用户
     */
    List<UserEntity> getList();

    /**
     * 组织下的有效用户；paged 为 true 时按 pagination 分页（关键字、当前页、每页条数）并回填总数
     */
    List<UserEntity> getList(Pagination pagination, String organizeId, boolean paged);

    /**
     * 多个组织下的有效用户，keyword 按姓名、账号模糊查询
     */
    List<UserEntity> getList(List<String> organizeIds, String keyword);

    /**
     * 区域授权用的用户列表：组织 pagination.organizeId 下（organizeFlag 为 1 时含下级组织）的有效用户，
     * 按关键字查询；isAll 为 false 时分页并回填总数
     */
    List<UserEntity> authorizeAddressGetList(PaginationUser pagination, String organizeFlag, boolean isAll);

    /**
     * 直属下级，keyword 按姓名、账号模糊查询
     */
    List<UserIdListVo> getListByManagerId(String managerId, String keyword);

    /**
     * 组织下的有效用户（所属组织为它或与它有组织关联）
     */
    List<UserEntity> getListByOraganizetionId(String organizeId);

    /**
     * 组织下的有效用户，keyword 按姓名、账号模糊查询
     */
    List<UserEntity> getListByOrganizeId(String organizeId, String keyword);

    /**
     * 有该角色的有效用户
     */
    List<UserEntity> getListByRoleId(String roleId);

    /**
     * 有该角色的有效用户
     */
    List<UserEntity> getUserListByRoleId(String roleId);

    /**
     * 全部有效用户的主键
     */
    List<String> getListId();

    /**
     * 按主键取用户
     */
    List<UserEntity> getUserByIds(List<String> ids);

    /**
     * 多个组织下的有效用户
     */
    List<UserEntity> getUserByOrgIds(List<String> organizeIds);

    /**
     * 按主键取用户（姓名等）
     */
    List<UserEntity> getUserName(List<String> ids);

    /**
     * 用户所属公司的主键，找不到时为空串
     */
    String getUserCompany(String userId);
}
