/*
 * Works out who stands above the signed-in user and whose records a given user may see, by
 * combining organization, role, area and manager relations read through the permission services.
 * getWhoCanMe starts from the current user given by UserProvider and uses SalesHeadEnum to find
 * the sales-head role for that user's organization. canSeeUserId takes a UserInfo and returns
 * either an all-access flag or a list of visible user ids. The static request method stands apart
 * and fetches a holiday/workday answer over HTTP as raw text.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.UserRelationObjectTypeEnum;
import com.zenrelix.system.base.util.UserAuthAreaUtils;
import com.zenrelix.system.permission.entity.OrganizeAdministratorEntity;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.user.vo.UserBaseVO;
import com.zenrelix.system.permission.model.user.vo.UserIdListVo;
import com.zenrelix.system.permission.service.OrganizeAdministratorService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleVisitUtils {

	private static final Logger log = LoggerFactory.getLogger(RoleVisitUtils.class);

	@Autowired
	private UserRelationService userRelationService;

	@Autowired
	private RoleService roleService;

	@Autowired
	private UserService userService;

	@Autowired
	private UserProvider userProvider;

	@Autowired
	private OrganizeService organizeService;

	@Autowired
	private OrganizeAdministratorService organizeAdministratorService;

	@Autowired
	private UserRelationUtil userRelationUtil;


	/**
	 * Sends a GET with httpArg placed, without URL encoding, as the d query parameter, and returns
	 * the body with "\r\n" after every line read, so a non-empty result always ends in a line
	 * break. Any exception, including the IOException that HttpURLConnection raises from
	 * getInputStream for an error status, is printed and null is returned, so callers must handle
	 * null.
	 */
	public static String request(String httpArg) {
		String result = null;
		try {
			// 调用节假日/工作日接口
			String httpUrl = "http://www.easybots.cn/api/holiday.php";
			BufferedReader reader = null;
			StringBuffer sbf = new StringBuffer();
			httpUrl = httpUrl + "?d=" + httpArg + "&ak=YOUR_API_KEY";
			URL url = new URL(httpUrl);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
			//返回结果封装到输入流里
			InputStream is = connection.getInputStream();
			reader = new BufferedReader(
					new InputStreamReader(is, "UTF-8"));
			String strRead = null;
			//读出结果
			while ((strRead = reader.readLine()) != null) {
				sbf.append(strRead);
				sbf.append("\r\n");
			}
			reader.close();
			result = sbf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns ids of users above the current user: holders of the organization's sales-head role,
	 * sale-area managers who share an authorized area, the department manager and the direct
	 * manager, with the user's own id removed and each id kept once.
	 */
	public List getWhoCanMe() {

		List<String> list = CollectionUtil.list(false);

		UserInfo userInfo = userProvider.get();

		String organizeId = userInfo.getOrganizeId();

		Map<String, SalesHeadEnum> allToMap = SalesHeadEnum.getAllToMap();

		SalesHeadEnum headEnum = allToMap.get(organizeId);

		// An organization absent from SalesHeadEnum returns an empty list at once, so even the
		// department and direct managers are not collected. For example, organizeId "2" maps to
		// RK_HEAD and goes on with role "RManager", while "99" returns empty.
		if (ObjectUtil.isNull(headEnum)) {
			return CollectionUtil.list(false);
		}

		List<UserRelationEntity> listByRoleCode = userRelationUtil.getListByRoleCode(headEnum.getRole());

		if (CollectionUtil.isNotEmpty(listByRoleCode)) {
			list.addAll(listByRoleCode.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
		}

		// The area step runs only when the user has at least one relation of object type "Area".
		List<UserRelationEntity> arealist = userRelationService.list(Wrappers.lambdaQuery(UserRelationEntity.class)
				.eq(UserRelationEntity::getObjectType, "Area")
				.eq(UserRelationEntity::getUserId, userInfo.getUserId())
		);

		if (CollectionUtil.isNotEmpty(arealist)) {
			List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaAndRoleTypeWithMe(2,UserRelationObjectTypeEnum.SALE_AREA.getObjectType());

			QueryWrapper<UserRelationEntity> queryWrapper = new QueryWrapper<>();
			queryWrapper.lambda().in(UserRelationEntity::getUserId, haveSameAuthAreaWithMe);
			// With no same-area users the area step adds nobody; the heads and managers are still returned.
			List<UserRelationEntity> authList = CollectionUtil.isEmpty(haveSameAuthAreaWithMe) ? CollectionUtil.list(false) : userRelationService.list(queryWrapper);

			List<UserRelationEntity> salesManagerList = CollectionUtil.list(false);
			salesManagerList = userRelationUtil.getListByObjectType(UserRelationObjectTypeEnum.SALE_AREA_MANAGER.getObjectType());

			if (CollectionUtil.isNotEmpty(authList) && CollectionUtil.isNotEmpty(salesManagerList)) {
				// salesManagerList is reassigned above, so the lambda needs this effectively final
				// copy.
				List<UserRelationEntity> finalSalesManagerList = salesManagerList;
				// Keeps relation rows whose user is also a sale-area manager; one user may match
				// through several rows, and the distinct step below collapses them.
				List<UserRelationEntity> collect = authList.stream().filter(s -> finalSalesManagerList.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()).contains(s.getUserId())).collect(Collectors.toList());
				if (CollectionUtil.isNotEmpty(collect)) {
					list.addAll(collect.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));

				}
			}
		}

		String departmentId = userInfo.getDepartmentId();

		// The department's organization record supplies a manager id; a missing record or an empty
		// manager id adds nothing.
		OrganizeEntity byId = organizeService.getById(departmentId);

		if (ObjectUtil.isNotNull(byId)) {
			if (StrUtil.isNotEmpty(byId.getManagerId())) {
				list.add(byId.getManagerId());
			}
		}

		if (StrUtil.isNotEmpty(userInfo.getManagerId())) {
			list.add(userInfo.getManagerId());
		}

		// Removes the user's own id, which can come in through the sales-head role or the area
		// step, before duplicates are dropped.
		list = list.stream().filter(s -> !StrUtil.equals(s, userInfo.getUserId())).collect(Collectors.toList());

		list = list.stream().distinct().collect(Collectors.toList());

		return list;

	}

	/**
	 * Returns a map whose "isAll" is a Boolean and whose "idList" is a list of user ids. When
	 * isAll is true the list stays empty and the remaining checks are skipped.
	 */
	public HashMap canSeeUserId(UserInfo userInfo) {

		HashMap map = MapUtil.newHashMap();

		map.put("isAll", false);

		map.put("idList", CollectionUtil.list(false));

		// 1、判断是否是管理员
		if (userInfo.getIsAdministrator()) {
			map.put("isAll", true);

			return map;
		}

		// 2、查询用户角色
		List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");

		List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());

		// When the lookup by user finds no role rows, roles are read again through getListByUserId
		// and the result is logged.
		if (CollectionUtil.isEmpty(roleIds)) {
			List<UserRelationEntity> listByObjectId = userRelationService.getListByUserId(userInfo.getUserId(), "Role");
			roleIds = listByObjectId.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
			log.info("重新查询roleId：{}", JsonUtil.getObjectToString(roleIds));
		}

		// 3、角色权限判断
		List<RoleEntity> listByIds = roleService.getListByIds(roleIds);

		List<String> collect = listByIds.stream().map(RoleEntity::getEnCode).collect(Collectors.toList());

		// Role codes beforeSaleHead and AfterSalesManage grant full visibility in any
		// organization. The checks below grant it only for one organization id paired with one
		// role code.
		if (collect.contains("beforeSaleHead")) {

			map.put("isAll", true);

			return map;
		}

		// 4、售后主任权限查看所有
		if (collect.contains("AfterSalesManage")) {

			map.put("isAll", true);

			return map;
		}

		// These organization and role pairs are written here directly and are not read from
		// SalesHeadEnum.
		if (StrUtil.equals(userInfo.getOrganizeId(), "14") && (collect.contains("SManager") || collect.contains("SubsidiaryAdmin"))) {

			map.put("isAll", true);

			return map;
		}

		if (StrUtil.equals(userInfo.getOrganizeId(), "2") && (collect.contains("RManager"))) {
			map.put("isAll", true);

			return map;
		}

		if (StrUtil.equals(userInfo.getOrganizeId(), "3") && (collect.contains("CManager"))) {
			map.put("isAll", true);

			return map;
		}

		if (StrUtil.equals(userInfo.getOrganizeId(), "9") && (collect.contains("MManager"))) {
			map.put("isAll", true);

			return map;
		}


		if (StrUtil.equals(userInfo.getOrganizeId(), "12") && (collect.contains("ZWYManager"))) {
			map.put("isAll", true);

			return map;
		}

		if (StrUtil.equals(userInfo.getOrganizeId(), "766") && (collect.contains("ZYHeader"))) {
			map.put("isAll", true);

			return map;
		}

		List<String> returnUserIdList = CollectionUtil.list(false);

		// The user's own id is always the first entry of idList.
		returnUserIdList.add(userInfo.getUserId());

		// 4、判断是否是区域经理
		List<UserRelationEntity> listByObjectType = userRelationService.getListByObjectType(userInfo.getUserId(), UserRelationObjectTypeEnum.SALE_AREA_MANAGER.getObjectType());

		// Same-area users are added only for a sale-area manager who also has an "Area" relation;
		// this call omits the numeric first argument that getWhoCanMe passes.
		if (CollectionUtil.isNotEmpty(listByObjectType)) {

			List<UserRelationEntity> arealist = userRelationService.list(Wrappers.lambdaQuery(UserRelationEntity.class)
					.eq(UserRelationEntity::getObjectType, "Area")
					.eq(UserRelationEntity::getUserId, userInfo.getUserId())
			);

			if (CollectionUtil.isNotEmpty(arealist)) {
				List<String> haveSameAuthAreaWithMe = UserAuthAreaUtils.getHaveSameAuthAreaAndRoleTypeWithMe(UserRelationObjectTypeEnum.SALE_AREA.getObjectType());

				returnUserIdList.addAll(haveSameAuthAreaWithMe);

			}
		}

		// 5、判断是否是别的部门负责人
		List<UserIdListVo> listByManagerId = userService.getListByManagerId(userInfo.getUserId(), "");

		List<String> depIdList = listByManagerId.stream().map(UserBaseVO::getId).collect(Collectors.toList());

		// 6、判断是否是别的公司管理员
		List<OrganizeAdministratorEntity> organizeAdministratorEntity = organizeAdministratorService.getOrganizeAdministratorEntity(userInfo.getUserId());

		// A user who administers organizations sees every user related to those organizations.
		if (!organizeAdministratorEntity.isEmpty()) {
			List<String> orgList = organizeAdministratorEntity.stream().map(OrganizeAdministratorEntity::getOrganizeId).collect(Collectors.toList());
			List<UserRelationEntity> listByOrgId = userRelationService.getListByOrgId(orgList);
			List<String> userIds = listByOrgId.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
			returnUserIdList.addAll(userIds);
		}
		returnUserIdList.addAll(depIdList);

		// No duplicate removal is done here, so an id reached by several routes can appear more
		// than once in idList.
		map.put("idList", returnUserIdList);

		return map;
	}
}
