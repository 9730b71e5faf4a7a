/*
 * Manages project authorization business records with MyBatis-Plus: filtered and sorted paging,
 * counts per authorization result, create, read, update and delete by id, and lookups by project.
 * Every list and count path starts from appendWrapper, which merges the user's menu
 * data-permission condition with the pagination filters and returns null when that condition is
 * empty; callers turn null into an empty result. Display objects are copied from entities and
 * filled with project and contract data by setProjectInfo. setAuthorizationOtherInfo or
 * setAllNameById then resolve ids to names. generateAuthorizeCode validates a record, then posts a
 * JSON licence request for company id "3" and returns the code or a fallback text.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;
import com.zenrelix.contract.mapper.RkProjectAuthorizationBussMapper;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussCrForm;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussListVO;
import com.zenrelix.contract.model.rkProjectAuthorization.RkProjectAuthorizationBussPagination;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.CustomizeSortWrapper;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 项目授权商务
 *
 */
@Service
public class RkProjectAuthorizationBussServiceImpl extends ServiceImpl<RkProjectAuthorizationBussMapper, RkProjectAuthorizationBussEntity> implements RkProjectAuthorizationBussService {

    /**
     * Its isTest flag picks the test or the production licence URL in generateAuthorizeCode; a
     * value of 1 selects test.
     */
    @Autowired
    private OpportunityPushConfig opportunityPushConfig;
    /**
     * Source of the current user: admin status for permission checks, and the company, department
     * and creator defaults for new records.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds the per-menu data-permission condition that appendWrapper applies to the
     * "rk_project_authorization_buss" table.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private RkContractService rkContractService;
    /**
     * Turns user ids and dictionary codes into display names wherever a view object is filled.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Resolves authorizedState, which holds a dictionary data id, into that entry's full name.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Used directly only for the two bulk update statements run by setAuthorizationRemainingDays.
     */
    @Autowired
    private RkProjectAuthorizationBussMapper rkProjectAuthorizationBussMapper;
    @Autowired
    private RkAttachmentService rkAttachmentService;


    /**
     * Returns one page of records. The wrapper from appendWrapper gets a sort order, then
     * this.page runs the count and the limited select. pagination.setData receives the page's
     * records and the total row count. A null wrapper, meaning no data permission, gives empty
     * data with a total of 0 and runs no query.
     */
    @Override
    public List<RkProjectAuthorizationBussEntity> getList(RkProjectAuthorizationBussPagination pagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> objects = new ArrayList();
        int downSum = 0;
        // Null here means the permission condition came back empty, so the user may see nothing.
        QueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = this.appendWrapper(pagination);
        if (ObjectUtil.isNull(queryWrapper)){
            List<RkProjectAuthorizationBussEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
        if (objects.size() > 0) {
            queryWrapper.lambda().in(RkProjectAuthorizationBussEntity::getId, objects);
        }
        // With no sort field given, records with the most authorized days come first.
        if (StringUtil.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(RkProjectAuthorizationBussEntity::getAuthorizedDays);
        } else {
            QueryWrapper wrappers = null;
            try {
                // The shared sort helper gets the first try, using the list view object's fields.
                // When it returns null, the column is looked up by reflection on the entity
                // instead.
                wrappers = CustomizeSortWrapper.appendWrapper(pagination, new RkProjectAuthorizationBussListVO(), queryWrapper);
                if (ObjectUtil.isNull(wrappers)) {
                    String sidx = pagination.getSidx();
                    RkProjectAuthorizationBussEntity entity = new RkProjectAuthorizationBussEntity();
                    // sidx must be a field declared on the entity itself, and it must carry a
                    // TableField whose value is used as the raw column name. Sort must be non-null
                    // here; any value other than "asc" (case-insensitive) sorts descending. An
                    // unknown field only prints the stack trace, and the default order is used.
                    Field field = entity.getClass().getDeclaredField(sidx);
                    field.setAccessible(true);
                    TableField annotation = field.getAnnotation(TableField.class);
                    if (annotation == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String str = annotation.value();
                    // For example, sort "ASC" lowercases to "asc" and orders ascending by the
                    // annotation's column name; "desc" or any other text orders descending.
                    queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(str) : queryWrapper.orderByDesc(str);
                } else {
                    queryWrapper = wrappers;
                }
            } catch (NoSuchFieldException e) {
                // Both an unknown field name and a field without TableField end up here, and the
                // query falls back to authorized days descending.
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(RkProjectAuthorizationBussEntity::getAuthorizedDays);
            }
        }
        if (downSum > 0 && objects.size() > 0 || downSum == 0) {
            // currentPage and pageSize go straight into the MyBatis-Plus Page, which adds the
            // limit and fills the total used below.
            Page<RkProjectAuthorizationBussEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<RkProjectAuthorizationBussEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProjectAuthorizationBussEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }

    /**
     * Same filters and default sort as getList, but the sort field is resolved only by reflection
     * on the entity, without the shared sort helper. dataType "0" returns a page through
     * pagination.setData. Any other value, null included, returns every matching row unpaged, and
     * currentPage and pageSize are ignored.
     */
    @Override
    public List<RkProjectAuthorizationBussEntity> getTypeList(RkProjectAuthorizationBussPagination pagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> objects = new ArrayList();
        int downSum = 0;
        QueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = this.appendWrapper(pagination);
        if (ObjectUtil.isNull(queryWrapper)){
            List<RkProjectAuthorizationBussEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
        if (objects.size() > 0) {
            queryWrapper.lambda().in(RkProjectAuthorizationBussEntity::getId, objects);
        }
        if (StringUtil.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(RkProjectAuthorizationBussEntity::getAuthorizedDays);
        } else {
            try {
                String sidx = pagination.getSidx();
                RkProjectAuthorizationBussEntity entity = new RkProjectAuthorizationBussEntity();
                Field field = entity.getClass().getDeclaredField(sidx);
                field.setAccessible(true);
                TableField annotation = field.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String str = annotation.value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(str) : queryWrapper.orderByDesc(str);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(RkProjectAuthorizationBussEntity::getAuthorizedDays);
            }
        }
        // Calling equals on the literal keeps a null dataType on the unpaged branch.
        if ("0".equals(dataType)) {
            if (downSum > 0 && objects.size() > 0 || downSum == 0) {
                Page<RkProjectAuthorizationBussEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<RkProjectAuthorizationBussEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProjectAuthorizationBussEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        } else {
            // This result does not pass through pagination.setData, so no total is recorded on the
            // pagination object.
            return this.list(queryWrapper);
        }
    }

    /**
     * Looks up one record by primary key and returns null when none matches.
     */
    @Override
    public RkProjectAuthorizationBussEntity getInfo(String id) {
        QueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts the entity as given; defaults such as creator and enabled mark are filled beforehand
     * by getRkProjectAuthorizationBussEntityInfo.
     */
    @Override
    public void create(RkProjectAuthorizationBussEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overrides any id in the body, so updateById always targets the row named by the
     * caller. It returns whether the update succeeded.
     */
    @Override
    public boolean update(String id, RkProjectAuthorizationBussEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Counts the permitted, filtered records per authorization result. Each map carries a count
     * and a state label. Rows with authorized_result 1 are labelled authorizedResult, and every
     * other value is labelled noAuthorizedResult. Because grouping is on the raw column, 0 and
     * null form separate groups that share that label. An empty condition gives an empty list.
     */
    @Override
    public List<Map<String, Object>> countByAuthorizationResult(RkProjectAuthorizationBussPagination pagination) {
        QueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = this.appendWrapper(pagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            return CollectionUtil.list(false);
        }
        // select replaces the column list, so only the count and the state label come back.
        queryWrapper.select("count(*) as count, case when authorized_result =1 then 'authorizedResult' else 'noAuthorizedResult' end  as state");
        queryWrapper.groupBy("authorized_result");
        List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);
        return listMaps;
    }

    /**
     * Builds a view for a project that has no stored authorization yet: only the project id,
     * project and contract data and the resolved names are set. An empty projectId returns an
     * empty view object.
     */
    @Override
    public RkProjectAuthorizationBussListVO getRkProjectAuthorizationBussListVOInfoByProjectId(String projectId) {

        RkProjectAuthorizationBussListVO authorization = new RkProjectAuthorizationBussListVO();
        if (StringUtils.isNotEmpty(projectId)) {
            authorization.setProjectId(projectId);

            //项目
            RkContractProjectEntity project = rkContractProjectService.getInfo(projectId);
            // setProjectInfo leaves the view unchanged when the project is not found.
            authorization = setProjectInfo(project, authorization);

            authorization = setAuthorizationOtherInfo(authorization);

            return authorization;
        }

        return authorization;
    }

    /**
     * Builds the full detail view for one record, or returns null when the id matches nothing.
     * Entity fields are copied by a JSON round trip. Project data is added next, then names are
     * resolved, then the record's attachments are attached.
     */
    @Override
    public RkProjectAuthorizationBussListVO getRkProjectAuthorizationBussListVOInfoById(String id) {
        RkProjectAuthorizationBussEntity entity = this.getInfo(id);
        if (ObjectUtil.isEmpty(entity)) {
            return null;
        }
        RkProjectAuthorizationBussListVO authorization = JsonUtil.getJsonToBean(entity, RkProjectAuthorizationBussListVO.class);
        //项目
        if (StringUtils.isNotEmpty(authorization.getProjectId())) {
            RkContractProjectEntity project = rkContractProjectService.getInfo(authorization.getProjectId());
            authorization = setProjectInfo(project, authorization);
        }

        // This must run after setProjectInfo, which writes the project's projectHeader user id
        // that is converted to a name here.
        authorization = setAuthorizationOtherInfo(authorization);

        // Attachments are keyed by this authorization record's id, not by the project id.
        List<RkAttachmentEntity> listByProjectTypeId = rkAttachmentService.getListByObjId(id);
        List<RkAttachmentEntity> infoVOArrayList = new ArrayList<>();
        listByProjectTypeId.stream().forEach(attachmentEntity -> {
            infoVOArrayList.add(attachmentEntity);
        });
        authorization.setAttachmentList(infoVOArrayList);
        // projectCompanyId is only set when setProjectInfo found the project, so without one the
        // extra formatting below is skipped.
        if (StrUtil.equals(authorization.getProjectCompanyId(), "14")) {
            authorization = setShProjectInfo(authorization);
        }

        return authorization;
    }

    /**
     * Replaces code fields in place with display text for records whose project company id is
     * "14". For example, isRemittance "0" becomes 已回全款, and any other non-empty value becomes
     * 未回全款. newOldProjects "0" becomes 新项目, otherwise 老项目. Afterwards these fields hold labels
     * rather than codes.
     */
    private RkProjectAuthorizationBussListVO setShProjectInfo(RkProjectAuthorizationBussListVO authorization) {
        authorization.setIndustryType(baseDataUtil.getDictName(authorization.getIndustryType(), "industryTypes"));
        authorization.setArea(baseDataUtil.getDictName(authorization.getArea(), "area"));
        if (StringUtils.isNotEmpty(authorization.getIsRemittance())) {
            authorization.setIsRemittance(authorization.getIsRemittance().equals("0") ? "已回全款" : "未回全款");
        }
        authorization.setBusinessUserId(baseDataUtil.userSelectValue(authorization.getBusinessUserId()));
        if (StringUtils.isNotEmpty(authorization.getNewOldProjects())) {
            authorization.setNewOldProjects(authorization.getNewOldProjects().equals("0") ? "新项目" : "老项目");
        }
        authorization.setCarryOutUserId(baseDataUtil.userSelectValue(authorization.getCarryOutUserId()));
        authorization.setEncrypt(baseDataUtil.getDictName(authorization.getEncrypt(), "encryptionScheme"));
        return authorization;
    }

    /**
     * Fills defaults on an incoming record before it is saved and returns the same instance.
     * Company, department and creator come from the current user, enabledMark becomes 1 and
     * authorizedResult becomes 0, replacing whatever the caller sent.
     */
    @Override
    public RkProjectAuthorizationBussEntity getRkProjectAuthorizationBussEntityInfo(RkProjectAuthorizationBussEntity authorization) {
        UserInfo userInfo = userProvider.get();

        authorization.setCompanyId(userInfo.getOrganizeId());
        authorization.setDeptId(userInfo.getDepartmentId());

        //默认创建人为当前登录人
        authorization.setCreatorUserId(userInfo.getUserId());
        authorization.setEnabledMark(1);
        //默认未授权
        authorization.setAuthorizedResult(0);

        // Project fields are copied only when the project exists. Agent and contract id are copied
        // only when that project's contract exists too; otherwise they keep the caller's values.
        if (StringUtils.isNotEmpty(authorization.getProjectId())) {
            //项目
            RkContractProjectEntity project = rkContractProjectService.getInfo(authorization.getProjectId());

            if (ObjectUtil.isNotEmpty(project)) {
                authorization.setProjectName(project.getProjectName());
                authorization.setCustomerId(project.getCustomerId());
                authorization.setRegionalHead(project.getRegionalHead());
                //代理商
                RkContractEntity contract = rkContractService.getInfo(project.getContractId());
                if (ObjectUtil.isNotEmpty(contract)) {
                    authorization.setAgentId(contract.getAgentId());
                    authorization.setContractId(project.getContractId());
                }
            }
        }

        return authorization;
    }

    /**
     * Counts only enabled records, those with enabledMark 1, for the project.
     */
    @Override
    public long countByProjectId(String projectId) {
        LambdaQueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProjectAuthorizationBussEntity::getProjectId, projectId).eq(RkProjectAuthorizationBussEntity::getEnabledMark, 1);
        return this.count(queryWrapper);
    }


    /**
     * Resolves stored ids on the view object into display names, in place, and returns the same
     * object. Each lookup runs only for a non-empty id, and a missing target leaves its name
     * unset. projectHeader is overwritten with the user's name, so afterwards it no longer holds
     * an id.
     */
    public RkProjectAuthorizationBussListVO setAuthorizationOtherInfo(RkProjectAuthorizationBussListVO authorization) {
        if (StringUtils.isNotEmpty(authorization.getCreatorUserId())) {
            authorization.setCreatorUserName(baseDataUtil.userSelectValue(authorization.getCreatorUserId()));
        }
        if (StringUtils.isNotEmpty(authorization.getAuthorizedUser())) {
            authorization.setAuthorizedUserName(baseDataUtil.userSelectValue(authorization.getAuthorizedUser()));
        }
        if (StringUtils.isNotEmpty(authorization.getProjectHeader())) {
            authorization.setProjectHeader(baseDataUtil.userSelectValue(authorization.getProjectHeader()));
        }

        //授权状态
        if (StringUtils.isNotEmpty(authorization.getAuthorizedState())) {
            // authorizedState holds a dictionary data id, so the name comes from that entry's full
            // name.
            DictionaryDataEntity dict = dictionaryDataService.getInfo(authorization.getAuthorizedState());
            if (ObjectUtil.isNotEmpty(dict)) {
                authorization.setAuthorizedStateName(dict.getFullName());
            }
        }


        //产品
        if (StringUtils.isNotEmpty(authorization.getProductCategory())) {
            CrmProductCategoryEntity productCategory = crmProductCategoryService.getInfo(authorization.getProductCategory());
            if (ObjectUtil.isNotEmpty(productCategory)) {
                authorization.setProductCategoryName(productCategory.getName());
            }
        }
        if (StringUtils.isNotEmpty(authorization.getProductId())) {
            CrmProductEntity product = crmProductService.getInfo(authorization.getProductId());
            if (ObjectUtil.isNotEmpty(product)) {
                authorization.setProductName(product.getProductName());
                authorization.setProductVersion(product.getProductVersion());
                authorization.setProductCustomizationCode(product.getCustomizationCode());
            }
        }

        if (StringUtils.isNotEmpty(authorization.getDeptId())) {
            OrganizeEntity organize = organizeService.getInfo(authorization.getDeptId());
            if (ObjectUtil.isNotEmpty(organize)) {
                authorization.setDeptName(organize.getFullName());
            }
        }
        // When agentId is set and found, this name replaces the one setProjectInfo took from the
        // contract.
        if (StringUtils.isNotEmpty(authorization.getAgentId())) {
            RkAgentEntity agent = rkAgentService.getInfo(authorization.getAgentId());
            if (ObjectUtil.isNotEmpty(agent)) {
                authorization.setAgentName(agent.getName());
            }
        }
        if (StringUtils.isNotEmpty(authorization.getCustomerId())) {
            CrmCustomerEntity customer = crmCustomerService.getInfo(authorization.getCustomerId());
            if (ObjectUtil.isNotEmpty(customer)) {
                authorization.setCustomerName(customer.getName());
            }
        }
        // The customer lookup above must run first. For example, a record with no agent but with
        // customer "X" shows "X" as its agent name.
        if (StringUtil.isEmpty(authorization.getAgentName())) {
            authorization.setAgentName(authorization.getCustomerName());
        }
        // These two dictionary lookups run even when the code is empty, so the names always come
        // from baseDataUtil.
        authorization.setAuthorizedTypeName(baseDataUtil.getDictName(authorization.getAuthorizedType(), "projectAuthorization"));
        authorization.setSpecialLabelName(baseDataUtil.getDictName(authorization.getSpecialLabel(), "specialLabel"));
        return authorization;
    }

    /**
     * Copies project, contract, agent and customer data onto the view object and returns the same
     * instance. A null project leaves the view untouched. lastEnddate and lastAuthorizedDays come
     * from the project's actual end date and actual days.
     */
    public RkProjectAuthorizationBussListVO setProjectInfo(RkContractProjectEntity project, RkProjectAuthorizationBussListVO authorization) {
        if (ObjectUtil.isNotEmpty(project)) {
            authorization.setProjectName(project.getProjectName());
            authorization.setProjectCode(project.getProjectCode());
            authorization.setProjectHeader(project.getProjectHeader());
            authorization.setProjectAmount(project.getProjectAmount());
            authorization.setProjectRatio(project.getProjectRatio());
            authorization.setReceivedAmount(project.getReceivedAmount());
            authorization.setReceivedRatio(project.getReceivedRatio());
            authorization.setSalerName(project.getSalerName());
            authorization.setProjectCompanyId(project.getCompanyId());
            authorization.setReceivedState(project.getReceivedState());
            authorization.setPublicKeyA(project.getPublicKeyA());
            authorization.setPublicKeyB(project.getPublicKeyB());
            authorization.setLastEnddate(project.getActualEndDate());
            authorization.setLastAuthorizedDays(project.getActualDays());

            RkContractEntity rkContract = rkContractService.getInfo(project.getContractId());
            if (ObjectUtil.isNotEmpty(rkContract)) {
                authorization.setContractDepartment(rkContract.getDepartmentName());
                authorization.setContractRegion(baseDataUtil.getDictName(rkContract.getRegionName()));
                // The contract's stored agent name is a first value. It is replaced by the agent
                // record's name when that agent exists.
                authorization.setAgentName(rkContract.getAgentName());
                RkAgentEntity rkAgentEntity = rkAgentService.getInfo(rkContract.getAgentId());
                if (ObjectUtil.isNotEmpty(rkAgentEntity)) {
                    authorization.setAgentName(rkAgentEntity.getName());
                }
            }

            CrmCustomerEntity crmCustomer = crmCustomerService.getInfo(project.getCustomerId());
            if (ObjectUtil.isNotEmpty(crmCustomer)) {
                // The customer's address is passed through provinceData and its classification is
                // resolved against the classification dictionary.
                authorization.setCustomerAddress(baseDataUtil.provinceData(crmCustomer.getAddress()));
                authorization.setCustomerType(baseDataUtil.getDictName(crmCustomer.getClassification(), "classification"));

            }
            // isBlank also treats whitespace-only names as missing. The fallback uses whatever
            // customerName the view already carries, which may still be unset at this point.
            if (StrUtil.isBlank(authorization.getAgentName())) {
                authorization.setAgentName(authorization.getCustomerName());

            }


        }

        return authorization;
    }

    /**
     * Resolves names for each list row in place and returns the same list; a null or empty list
     * comes back unchanged. Lookups run per row, so a page of n rows makes several service calls
     * for each of the n rows. After this, creatorUserId, projectHeader, authorizedUser and deptId
     * hold display names rather than ids.
     */
    @Override
    public List<RkProjectAuthorizationBussListVO> setAllNameById(List<RkProjectAuthorizationBussListVO> listVO) {
        if (ObjectUtil.isEmpty(listVO)) {
            return listVO;
        }

        RkContractProjectEntity project = null;
        CrmProductEntity product = null;
        CrmProductCategoryEntity productCategory = null;
        RkAgentEntity agent = null;
        CrmCustomerEntity customer = null;
        OrganizeEntity dept = null;
        for (RkProjectAuthorizationBussListVO entity : listVO) {
            //授权结果
            if (StringUtils.isNotEmpty(entity.getAuthorizedResult())) {
                // "1" shows as 已授权, and any other non-empty value shows as 未授权.
                entity.setAuthorizedResultName(entity.getAuthorizedResult().equals("1") ? "已授权" : "未授权");

            }

            //公司
            if (StringUtils.isNotEmpty(entity.getCompanyId())) {
                OrganizeEntity company = organizeService.getInfo(entity.getCompanyId());
                if (null != company) {
                    // Unlike the department, the company shows its short name rather than its full
                    // name.
                    entity.setCompanyName(company.getShortName());
                }
            }

            //授权类型
            if (StringUtils.isNotEmpty(entity.getAuthorizedType())) {
                entity.setAuthorizedTypeName(baseDataUtil.getDictName(entity.getAuthorizedType(), "projectAuthorization"));
            }
            //项目
            if (StringUtils.isNotEmpty(entity.getProjectId())) {
                project = rkContractProjectService.getInfo(entity.getProjectId());
                if (null != project) {
                    // setProjectInfo returns the same object, so the list element itself is
                    // updated.
                    entity = setProjectInfo(project, entity);
                }
            }
            //产品
            if (StringUtils.isNotEmpty(entity.getProductId())) {
                product = crmProductService.getInfo(entity.getProductId());
                if (null != product) {
                    entity.setProductName(product.getProductName());
                    entity.setProductVersion(product.getProductVersion());
                    if (StrUtil.isNotEmpty(entity.getProductCategory())) {
                        // The category is resolved only when the product exists.
                        productCategory = crmProductCategoryService.getInfo(entity.getProductCategory());
                        if (null != productCategory) {
                            entity.setProductCategoryName(productCategory.getName());
                        }
                    }

                }
            }
            //代理商
            if (StrUtil.isNotEmpty(entity.getAgentId())) {
                // An agent found here replaces the agent name that setProjectInfo set from the
                // contract.
                agent = rkAgentService.getInfo(entity.getAgentId());
                if (null != agent) {
                    entity.setAgentName(agent.getName());
                }
            }
            //业务客户
            if (StrUtil.isNotEmpty(entity.getCustomerId())) {
                customer = crmCustomerService.getInfo(entity.getCustomerId());
                if (null != customer) {
                    entity.setCustomerName(customer.getName());
                }
            }
            if (StringUtil.isEmpty(entity.getAgentName())) {
                entity.setAgentName(entity.getCustomerName());
            }

            //创建人
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            //项目经理
            entity.setProjectHeader(baseDataUtil.userSelectValue(entity.getProjectHeader()));
            //授权申请人
            entity.setAuthorizedUser(baseDataUtil.userSelectValue(entity.getAuthorizedUser()));
            //部门
            if (StrUtil.isNotEmpty(entity.getDeptId())) {
                dept = organizeService.getInfo(entity.getDeptId());
                if (null != dept) {
                    // The department's full name is stored back into deptId itself.
                    entity.setDeptId(dept.getFullName());
                }
            }
        }

        return listVO;
    }

    /**
     * 剩余授权天数
     */
    @Override
    public boolean setAuthorizationRemainingDays() {
        rkProjectAuthorizationBussMapper.setAuthorizationBussRemainingDays();
        rkProjectAuthorizationBussMapper.setAuthorizationBussAuthorizedState();
        return true;
    }

    /**
     * Loads the enabled records of one project and converts them into view objects with names
     * resolved.
     */
    @Override
    public List<RkProjectAuthorizationBussListVO> getListByProjectId(String projectId) {
        LambdaQueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProjectAuthorizationBussEntity::getProjectId, projectId);
        queryWrapper.eq(RkProjectAuthorizationBussEntity::getEnabledMark, 1);

        List<RkProjectAuthorizationBussEntity> list = this.list(queryWrapper);

        List<RkProjectAuthorizationBussListVO> authorizationList = JsonUtil.getJsonToList(list, RkProjectAuthorizationBussListVO.class);

        for (RkProjectAuthorizationBussListVO auth : authorizationList) {
            // setAuthorizationOtherInfo mutates the element itself, so the returned list holds the
            // filled values even though the assignment is only local.
            auth = this.setAuthorizationOtherInfo(auth);
        }

        return authorizationList;
    }

    /**
     * MyBatis-Plus getOne throws when more than one enabled record matches. countByProjectId shows
     * how many exist.
     */
    @Override
    public RkProjectAuthorizationBussEntity getByProjectId(String projectId) {
        LambdaQueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProjectAuthorizationBussEntity::getProjectId, projectId);
        queryWrapper.eq(RkProjectAuthorizationBussEntity::getEnabledMark, 1);

        RkProjectAuthorizationBussEntity entity = this.getOne(queryWrapper);

        return entity;
    }

    /**
     * Loads every authorized record, those with authorizedResult 1, into memory and keeps those
     * with exactly 7 remaining days. A record with 8 or 6 days is not returned; it is picked up
     * only while its count equals 7.
     */
    @Override
    public List<RkProjectAuthorizationBussEntity> getReturnTask() {
        LambdaQueryWrapper<RkProjectAuthorizationBussEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProjectAuthorizationBussEntity::getAuthorizedResult, 1);
        List<RkProjectAuthorizationBussEntity> list = this.list(queryWrapper);
        List<RkProjectAuthorizationBussEntity> borrowList = new ArrayList<>();
        for (RkProjectAuthorizationBussEntity entity : list) {

            if (entity.getRemainingDays() == 7) {
                borrowList.add(entity);
            }

        }
        return borrowList;
    }

    /**
     * Removes by id; a null entity is ignored.
     */
    @Override
    public void delete(RkProjectAuthorizationBussEntity entity) {
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Builds the shared query for listing and counting. It applies the data-permission condition,
     * then the enabled mark, then each filter that is present. Administrators and requests with
     * isAuth 0 skip the permission step. Otherwise the "jsbos-origin" header picks the pc branch
     * when it equals "pc", and the app branch for any other value, null included. Both branches
     * request the same condition.
     */
    private QueryWrapper<RkProjectAuthorizationBussEntity> appendWrapper(RkProjectAuthorizationBussPagination rkProjectAuthorizationBussPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        int filterCount = 0;
        QueryWrapper<RkProjectAuthorizationBussEntity> rkProjectAuthorizationBussQueryWrapper = new QueryWrapper<>();
        boolean pcPermission=true;
        boolean appPermission=true;
        // Only an isAuth equal to 0 clears both flags; null keeps permission checks on.
        if(ObjectUtil.equals(rkProjectAuthorizationBussPagination.getIsAuth(),0)){
            pcPermission=false;
            appPermission=false;
        }
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object condition = this.authorizeService.getCondition(new AuthorizeConditionModel(rkProjectAuthorizationBussQueryWrapper, rkProjectAuthorizationBussPagination.getMenuId(), "rk_project_authorization_buss"));
            // The returned condition replaces the wrapper, so the filters below are added to the
            // permission-restricted query. An empty condition makes the whole method return null.
            if(ObjectUtil.isEmpty(condition)){return null;}else { rkProjectAuthorizationBussQueryWrapper = (QueryWrapper<RkProjectAuthorizationBussEntity>) condition; }
            filterCount++;

        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object condition = this.authorizeService.getCondition(new AuthorizeConditionModel(rkProjectAuthorizationBussQueryWrapper, rkProjectAuthorizationBussPagination.getMenuId(), "rk_project_authorization_buss"));
            if(ObjectUtil.isEmpty(condition)){return null;}else { rkProjectAuthorizationBussQueryWrapper = (QueryWrapper<RkProjectAuthorizationBussEntity>) condition; }
            filterCount++;
        }
        // Only enabled rows are ever listed or counted.
        rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getEnabledMark, 1);
        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getAgentId())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getAgentId, rkProjectAuthorizationBussPagination.getAgentId());
        }
        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getCustomerId())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getCustomerId, rkProjectAuthorizationBussPagination.getCustomerId());
        }
        // companyId is a list and matches any of its values, e.g. ["3","14"] becomes company_id IN
        // ('3','14').
        if (CollectionUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getCompanyId())) {
            rkProjectAuthorizationBussQueryWrapper.lambda().in(RkProjectAuthorizationBussEntity::getCompanyId, rkProjectAuthorizationBussPagination.getCompanyId());
        }

        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getProjectId())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getProjectId, rkProjectAuthorizationBussPagination.getProjectId());
        }

        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getProductId())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getProductId, rkProjectAuthorizationBussPagination.getProductId());
        }

        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getDeptId())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getDeptId, rkProjectAuthorizationBussPagination.getDeptId());
        }

        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getAuthorizedState())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getAuthorizedState, rkProjectAuthorizationBussPagination.getAuthorizedState());
        }

        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getCreatorUserId())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getCreatorUserId, rkProjectAuthorizationBussPagination.getCreatorUserId());
        }

        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getAuthorizedType())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getAuthorizedType, rkProjectAuthorizationBussPagination.getAuthorizedType());
        }

        // ObjectUtil.isNotEmpty keeps a result of 0 as a filter, so 0 selects unauthorized rows,
        // while null adds no filter.
        if (ObjectUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getAuthorizedResult())) {
            filterCount++;
            rkProjectAuthorizationBussQueryWrapper.lambda().eq(RkProjectAuthorizationBussEntity::getAuthorizedResult, rkProjectAuthorizationBussPagination.getAuthorizedResult());
        }

        if (StringUtil.isNotEmpty(rkProjectAuthorizationBussPagination.getProjectName())) {
            filterCount++;
            // MyBatis-Plus like wraps the value in % on both sides, so "abc" matches any project
            // name containing abc.
            rkProjectAuthorizationBussQueryWrapper.lambda()
                    .like(RkProjectAuthorizationBussEntity::getProjectName, rkProjectAuthorizationBussPagination.getProjectName());
        }
        return rkProjectAuthorizationBussQueryWrapper;
    }

    /**
     * 生成授权码
     */
    @Override
    public String generateAuthorizeCode(RkProjectAuthorizationBussCrForm rkProjectAuthorizationBussCrForm) throws DataException {
        String authorizeCode = "";
        String url = "";
        //获取授权商务
        RkProjectAuthorizationBussEntity entity = this.getInfo(rkProjectAuthorizationBussCrForm.getId());
        //授权申请人邮箱
        UserEntity userEntity = userService.getInfo(entity.getCreatorUserId());
        if (StringUtils.isEmpty(userEntity.getEmail())){
            throw new DataException("授权申请人邮箱为空，请先维护邮箱");
        }
        //产品
        if (StringUtils.isEmpty(entity.getProductId())){
            throw new DataException("产品不存在");
        }
        CrmProductEntity product = crmProductService.getInfo(entity.getProductId());
        if (null == product){
            throw new DataException("产品不存在");
        }
        if (StringUtils.isEmpty(product.getCustomizationCode())){
            throw new DataException("产品定制化编码为空，请先维护产品定制化编码");
        }
        //业务客户
        if (StringUtils.isEmpty(entity.getCustomerId())){
            throw new DataException("客户不存在");
        }
        CrmCustomerEntity customer = crmCustomerService.getInfo(entity.getCustomerId());
        if (null == customer){
            throw new DataException("客户不存在");
        }
        // Without a project, or when it is not found, both dongle keys are sent as empty strings.
        String publicKeyA = "";
        String publicKeyB = "";
        if (StringUtils.isNotEmpty(entity.getProjectId())){
            RkContractProjectEntity project = rkContractProjectService.getInfo(entity.getProjectId());
            if (null != project){
                publicKeyA = project.getPublicKeyA();
                publicKeyB = project.getPublicKeyB();
            }
        }

        // 配置 HttpClient
        try (CloseableHttpClient httpClient = HttpClients.custom()
                    .build()) {

            // 配置超时的 Request Factory
            HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
            requestFactory.setHttpClient(httpClient);
            // Connecting and reading each wait up to 5000 ms, so an unresponsive server ends
            // within about ten seconds and is handled by the catch below.
            requestFactory.setConnectTimeout(5000); // 连接超时
            requestFactory.setReadTimeout(5000); // 读取超时

            // 使用配置了超时的 HttpClient 创建 RestTemplate
            RestTemplate restTemplate = new RestTemplate(requestFactory);

            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            if ("3".equals(entity.getCompanyId())){
                // isTest must equal 1 for the test URL; any other value uses the production URL.
                if (opportunityPushConfig.getIsTest()==1){
                    url = Constants.JC_CODE_TEST_URL;
                }else{
                    url = Constants.JC_CODE_PRODUCTION_URL;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductCode",product.getCustomizationCode());
                jsonObject.put("ProductName",product.getProductName());
                jsonObject.put("ProductVersion",entity.getVersion());
                jsonObject.put("EmailAddress",userEntity.getEmail());
                jsonObject.put("MachineCode",entity.getMachineCode());
                // The expiry date comes from the form rather than the stored record and is
                // formatted by DateUtil.daFormat.
                jsonObject.put("ExpirationTime",DateUtil.daFormat(rkProjectAuthorizationBussCrForm.getActualEndDate()));
                jsonObject.put("CustomerOuCode",customer.getCode());
                jsonObject.put("CustomerName",customer.getName());
                jsonObject.put("LicCustomerName",entity.getAuthorizedCustomerName());
                // LicenseType and Tags are left out of the body when their values are empty.
                if(StringUtils.isNotEmpty(entity.getAuthorizedType())){
                    jsonObject.put("LicenseType",entity.getAuthorizedType());
                }
                if(StringUtils.isNotEmpty(entity.getSpecialLabel())){
                    // The comma-separated labels are sent as an array, so "a,b" becomes ["a","b"].
                    jsonObject.put("Tags",entity.getSpecialLabel().split(","));
                }
                jsonObject.put("ScanQuantity",entity.getHighScanNum());
                jsonObject.put("ShotQuantity",entity.getHighShotNum());
                jsonObject.put("DRJG",entity.getProcessNum());
                jsonObject.put("HospUsers",entity.getHospitalAccount());
                jsonObject.put("DongleA",publicKeyA);
                jsonObject.put("DongleB",publicKeyB);
                //发送请求
                HttpEntity<JSONObject> requestEntity = new HttpEntity<>(jsonObject, headers);
                ResponseEntity<String> response = restTemplate.postForEntity(url, requestEntity, String.class);
                if(StringUtils.isNotEmpty(response.getBody())){
                    JSONObject returnData = JSONObject.parseObject(response.getBody());
                    // The result field is read whether or not success is true; a false success is
                    // also logged.
                    if(returnData.getBoolean("success")){
                        //授权码
                        authorizeCode=  returnData.getString("result");
                    }else{
                        authorizeCode=  returnData.getString("result");
                        log.error("授权码返回false----------"+returnData);
                    }
                }
                // An empty body or an empty result both fall back to 该产品暂无授权码, so this branch
                // never returns an empty string.
                if(StringUtils.isEmpty(authorizeCode)){
                    authorizeCode="该产品暂无授权码";
                }
            }else{
                authorizeCode="暂无授权码";
            }
        } catch (Exception e) {
            authorizeCode= "";
            log.error("授权码生成失败",e);
        }
        return authorizeCode;
    }
}
