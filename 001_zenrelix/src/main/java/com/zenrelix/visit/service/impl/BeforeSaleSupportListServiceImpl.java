/*
 * Serves pre-sale support requests: filtered, permission-scoped list and export queries,
 * conversion into view objects carrying display names and per-user action flags, and a status flow
 * of assign, execute and evaluate. assign puts a request in execution, hands the chosen staff to
 * the per-assignee user service, writes an "assign" trend entry and messages each assignee.
 * execute either records the applicant's evaluation or marks the caller's assignee row executed,
 * and once no row of the request is still in execution it moves the request to awaiting evaluation
 * and notifies the applicant. Validation failures come back as an "error" entry in the returned
 * map, and an empty map means success.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.BeforeSaleSupportListEntity;
import com.zenrelix.visit.entity.BeforeSaleSupportListTrendsEntity;
import com.zenrelix.visit.entity.BeforeSaleSupportListUserEntity;
import com.zenrelix.visit.mapper.BeforeSaleSupportListMapper;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListCrForm;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListListVO;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListPagination;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListTrendsModel;
import com.zenrelix.visit.service.BeforeSaleSupportListService;
import com.zenrelix.visit.service.BeforeSaleSupportListTrendsService;
import com.zenrelix.visit.service.BeforeSaleSupportListUserService;
import com.zenrelix.visit.utils.BeforeSupportEnableEnableEnum;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售前支持单：列表、指派售前人员、执行与评价、消息推送
 */
@Service
public class BeforeSaleSupportListServiceImpl extends ServiceImpl<BeforeSaleSupportListMapper, BeforeSaleSupportListEntity> implements BeforeSaleSupportListService {

    /**
     * Supplies the current user; appendVo, assign and execute all read the caller's id from it, so
     * the action flags and permission checks depend on who is calling.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private BeforeSaleSupportListTrendsService beforeSaleSupportListTrendsService;
    /**
     * Holds one row per assignee of a request; the status on those rows, not on the request,
     * decides who may still execute and when the request as a whole counts as executed.
     */
    @Autowired
    private BeforeSaleSupportListUserService beforeSaleSupportListUserService;

    @Override
    public List<BeforeSaleSupportListEntity> getList(BeforeSaleSupportListPagination pagination) {
        // Non-administrators with a menu id get the data-permission conditions; an empty result
        // from the permission service means nothing is visible, so an empty page with total 0 is
        // set on the pagination and no query runs.
        QueryWrapper<BeforeSaleSupportListEntity> queryWrapper = new QueryWrapper<>();
        //数据权限
        if (StringUtils.isNotEmpty(pagination.getMenuId()) && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "before_sale_support_list"));
            if (ObjectUtil.isEmpty(obj)) {
                return pagination.setData(new ArrayList<>(), 0);
            }
            // The permission service hands back a wrapper that already carries its conditions, so
            // it replaces the local one and appendWhere adds the filters on top with AND.
            queryWrapper = (QueryWrapper<BeforeSaleSupportListEntity>) obj;
        }
        this.appendWhere(queryWrapper, pagination);
        // The page number and size come from the pagination; MyBatis-Plus page runs a count and a
        // limited select, and both records and total are stored back on the pagination.
        Page<BeforeSaleSupportListEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<BeforeSaleSupportListEntity> iPage = this.page(page, queryWrapper);
        return pagination.setData(iPage.getRecords(), iPage.getTotal());
    }

    /**
     * dataType "0" 当前页，其它为全部数据
     */
    @Override
    public List<BeforeSaleSupportListEntity> getTypeList(BeforeSaleSupportListPagination pagination, String dataType) {
        // Same permission and filter logic as getList; only dataType "0" pages, any other value,
        // for example "1", returns every matching row through list and leaves the pagination's
        // data untouched.
        QueryWrapper<BeforeSaleSupportListEntity> queryWrapper = new QueryWrapper<>();
        //数据权限
        if (StringUtils.isNotEmpty(pagination.getMenuId()) && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "before_sale_support_list"));
            if (ObjectUtil.isEmpty(obj)) {
                return pagination.setData(new ArrayList<>(), 0);
            }
            queryWrapper = (QueryWrapper<BeforeSaleSupportListEntity>) obj;
        }
        this.appendWhere(queryWrapper, pagination);
        if ("0".equals(dataType)) {
            Page<BeforeSaleSupportListEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<BeforeSaleSupportListEntity> iPage = this.page(page, queryWrapper);
            return pagination.setData(iPage.getRecords(), iPage.getTotal());
        }
        return this.list(queryWrapper);
    }

    /**
     * Each non-empty pagination field adds one AND condition; most are exact matches, but
     * supportProductId and supportUserId use LIKE with wildcards on both sides, so a value of "12"
     * also matches a stored "112,5".
     */
    private void appendWhere(QueryWrapper<BeforeSaleSupportListEntity> queryWrapper, BeforeSaleSupportListPagination pagination) {
        if (StringUtils.isNotEmpty(pagination.getId())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getId, pagination.getId());
        }
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getCompanyId, pagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getCustomerId, pagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerCatagory())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getCustomerCatagory, pagination.getCustomerCatagory());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerType())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getCustomerType, pagination.getCustomerType());
        }
        if (StringUtils.isNotEmpty(pagination.getSupportProductId())) {
            queryWrapper.lambda().like(BeforeSaleSupportListEntity::getSupportProductId, pagination.getSupportProductId());
        }
        if (StringUtils.isNotEmpty(pagination.getAssociationSaleChance())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getAssociationSaleChance, pagination.getAssociationSaleChance());
        }
        if (StringUtils.isNotEmpty(pagination.getSupportProjectStage())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getSupportProjectStage, pagination.getSupportProjectStage());
        }
        if (StringUtils.isNotEmpty(pagination.getSupportType())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getSupportType, pagination.getSupportType());
        }
        if (StringUtils.isNotEmpty(pagination.getSupportContent())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getSupportContent, pagination.getSupportContent());
        }
        if (StringUtils.isNotEmpty(pagination.getApplyPerson())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getApplyPerson, pagination.getApplyPerson());
        }
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getEnabledMark, pagination.getEnabledMark());
        }
        // 支持人员：售前负责人中含该用户
        if (StringUtils.isNotEmpty(pagination.getSupportUserId())) {
            queryWrapper.lambda().like(BeforeSaleSupportListEntity::getBeforeSaleManager, pagination.getSupportUserId());
        }
        // companyIdList limits the supporting company, while salerCompanyIdList limits the
        // applicant's company through applyCompanyId.
        if (CollectionUtil.isNotEmpty(pagination.getCompanyIdList())) {
            queryWrapper.lambda().in(BeforeSaleSupportListEntity::getCompanyId, pagination.getCompanyIdList());
        }
        if (CollectionUtil.isNotEmpty(pagination.getSalerCompanyIdList())) {
            queryWrapper.lambda().in(BeforeSaleSupportListEntity::getApplyCompanyId, pagination.getSalerCompanyIdList());
        }
        //时间段 起始 结束（毫秒时间戳）
        if (CollectionUtil.isNotEmpty(pagination.getStartTime()) && pagination.getStartTime().size() > 1) {
            queryWrapper.lambda().ge(BeforeSaleSupportListEntity::getStartTime, new Date(Long.valueOf(pagination.getStartTime().get(0))));
            queryWrapper.lambda().le(BeforeSaleSupportListEntity::getStartTime, DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(pagination.getStartTime().get(1))) + " 23:59:59"));
        }
        if (CollectionUtil.isNotEmpty(pagination.getEndTime()) && pagination.getEndTime().size() > 1) {
            queryWrapper.lambda().ge(BeforeSaleSupportListEntity::getEndTime, new Date(Long.valueOf(pagination.getEndTime().get(0))));
            queryWrapper.lambda().le(BeforeSaleSupportListEntity::getEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(pagination.getEndTime().get(1))) + " 23:59:59"));
        }
        // 排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(BeforeSaleSupportListEntity::getCreatorTime);
        } else {
            try {
                Field declaredField = BeforeSaleSupportListEntity.class.getDeclaredField(pagination.getSidx());
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation != null) {
                    if ("asc".equalsIgnoreCase(pagination.getSort())) {
                        queryWrapper.orderByAsc(annotation.value());
                    } else {
                        queryWrapper.orderByDesc(annotation.value());
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(BeforeSaleSupportListEntity::getCreatorTime);
            }
        }
    }

    @Override
    public BeforeSaleSupportListEntity getInfo(String id) {
        // Looks up by primary key; getOne returns null when no row matches.
        QueryWrapper<BeforeSaleSupportListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void delete(BeforeSaleSupportListEntity entity) {
        // A null entity is ignored; otherwise the request row and then its assignee rows, found by
        // parent id, are deleted.
        if (entity != null) {
            this.removeById(entity.getId());
            beforeSaleSupportListUserService.removeByParentId(entity.getId());
        }
    }

    @Override
    public void create(BeforeSaleSupportListEntity entity) {
        // A caller-supplied id is kept; a new UUID is generated only when the id is null or empty.
        if (StrUtil.isEmpty(entity.getId())) {
            entity.setId(RandomUtil.uuId());
        }
        this.save(entity);
    }

    @Override
    public boolean update(String id, BeforeSaleSupportListEntity entity) {
        // The id argument always overrides whatever id the entity carries before updating by
        // primary key.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<BeforeSaleSupportListTrendsEntity> getBeforesalesupportlisttrendsList(String id) {
        QueryWrapper<BeforeSaleSupportListTrendsEntity> queryWrapper = new QueryWrapper<>();
        // Trend entries of one request, oldest first, giving the history in the order actions
        // happened.
        queryWrapper.lambda().eq(BeforeSaleSupportListTrendsEntity::getBeforeSaleId, id);
        queryWrapper.lambda().orderByAsc(BeforeSaleSupportListTrendsEntity::getCreatorTime);
        return beforeSaleSupportListTrendsService.list(queryWrapper);
    }

    @Override
    public List<BeforeSaleSupportListListVO> getBeforeSaleSupportList(BeforeSaleSupportListPagination pagination) {
        // getList also fills the pagination with total and records, so the caller can read paging
        // data from it after this returns.
        List<BeforeSaleSupportListEntity> list = this.getList(pagination);
        return this.appendVo(list);
    }

    @Override
    public List<BeforeSaleSupportListListVO> getBeforeSaleSupportListExport(BeforeSaleSupportListPagination pagination, String dataType) {
        // Export rows swap ids for readable names: the customer id becomes the customer name only
        // when the customer exists, otherwise the raw id stays; product, user and company ids go
        // through the name lookups. Each row with a customer id costs one customer query.
        List<BeforeSaleSupportListListVO> listVO = this.appendVo(this.getTypeList(pagination, dataType));
        // 导出时以名称代替主键
        for (BeforeSaleSupportListListVO vo : listVO) {
            if (StrUtil.isNotEmpty(vo.getCustomerId())) {
                CrmCustomerEntity customer = crmCustomerService.getById(vo.getCustomerId());
                if (ObjectUtil.isNotNull(customer)) {
                    vo.setCustomerId(customer.getName());
                }
            }
            vo.setSupportProductId(this.productNames(vo.getSupportProductId()));
            vo.setSupportUserid(baseDataUtil.userSelectValues(vo.getSupportUserid()));
            vo.setApplyPerson(baseDataUtil.userSelectValues(vo.getApplyPerson()));
            vo.setApplyPersonDepartment(baseDataUtil.comSelectValues(vo.getApplyPersonDepartment()));
        }
        return listVO;
    }

    @Override
    public BeforeSaleSupportListListVO getBeforeSaleSupportListInfoVO(String id) {
        // Returns null for an unknown id; the single entity is wrapped in a list so appendVo can
        // fill names and flags, then the trend history is converted to models and attached.
        BeforeSaleSupportListEntity entity = this.getInfo(id);
        if (entity == null) {
            return null;
        }
        BeforeSaleSupportListListVO vo = this.appendVo(CollectionUtil.list(false, entity)).get(0);
        vo.setBeforeSaleSupportListTrendsList(JsonUtil.getJsonToList(this.getBeforesalesupportlisttrendsList(id), BeforeSaleSupportListTrendsModel.class));
        return vo;
    }

    private List<BeforeSaleSupportListListVO> appendVo(List<BeforeSaleSupportListEntity> list) {
        // Entities become view objects through a JSON round trip, and every field filled below is
        // resolved per row, so one page costs several lookups per record including one assignee
        // query.
        String userId = userProvider.get().getUserId();
        List<BeforeSaleSupportListListVO> listVO = JsonUtil.getJsonToList(list, BeforeSaleSupportListListVO.class);
        for (BeforeSaleSupportListListVO vo : listVO) {
            // The raw status code is saved in enabledMarkCode before enabledMark is replaced by
            // its description, because ifEvaluate below compares the code; a code missing from the
            // enum map stays as is.
            vo.setEnabledMarkCode(vo.getEnabledMark());
            BeforeSupportEnableEnableEnum mark = BeforeSupportEnableEnableEnum.getAllToMap().get(vo.getEnabledMark());
            if (mark != null) {
                vo.setEnabledMark(mark.getDesc());
            }
            vo.setCompanyName(baseDataUtil.comSelectValues(vo.getCompanyId()));
            vo.setSalerCompanyName(baseDataUtil.comSelectValues(vo.getApplyCompanyId()));
            vo.setBeforeSaleManagerName(baseDataUtil.userSelectValues(vo.getBeforeSaleManager()));
            vo.setActualProductName(this.productNames(vo.getActualProductId()));
            //当前用户是否可执行、可评价
            BeforeSaleSupportListUserEntity supportUser = beforeSaleSupportListUserService.getSupportUserOne(vo.getId(), userId);
            // ifExecute is 1 only when the caller has an assignee row still in execution;
            // ifEvaluate is 1 only when the caller is the applicant and the request awaits
            // evaluation.
            vo.setIfExecute(supportUser != null && BeforeSupportEnableEnableEnum.IN_EXECUTION.getType().equals(supportUser.getEnabledMark()) ? 1 : 0);
            vo.setIfEvaluate(StrUtil.equals(vo.getApplyPerson(), userId) && BeforeSupportEnableEnableEnum.EXECUTED_TO_EVALUATED.getType().equals(vo.getEnabledMarkCode()) ? 1 : 0);
        }
        return listVO;
    }

    private String productNames(String productIds) {
        // Null or empty input is returned unchanged; otherwise the comma-separated ids are split,
        // the matching products fetched, and their names joined again with commas.
        if (StrUtil.isEmpty(productIds)) {
            return productIds;
        }
        List<CrmProductEntity> products = crmProductService.getListByProductIds(Arrays.asList(productIds.split(",")));
        return products.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
    }

    /**
     * 指派售前人员：支持单进入执行中，逐个售前人员记录并推送消息
     */
    @Override
    public HashMap assign(BeforeSaleSupportListCrForm support) {
        // Checks run in order: the request must exist, staff must be chosen, and the status must
        // be to-be-assigned or already in execution, so reassignment is allowed while work is
        // under way.
        HashMap map = MapUtil.newHashMap();
        UserInfo userInfo = userProvider.get();
        BeforeSaleSupportListEntity entity = StrUtil.isEmpty(support.getId()) ? null : this.getInfo(support.getId());
        if (entity == null) {
            map.put("error", "售前支持单不存在");
            return map;
        }
        if (StrUtil.isEmpty(support.getBeforeSaleManager())) {
            map.put("error", "请选择售前人员");
            return map;
        }
        if (!StrUtil.equals(entity.getEnabledMark(), BeforeSupportEnableEnableEnum.TO_ASSIGEND.getType())
                && !StrUtil.equals(entity.getEnabledMark(), BeforeSupportEnableEnableEnum.IN_EXECUTION.getType())) {
            map.put("error", "当前状态不能指派");
            return map;
        }
        // The manager list replaces the previous one; supportUserid is replaced only when the form
        // supplies a value.
        entity.setBeforeSaleManager(support.getBeforeSaleManager());
        if (StrUtil.isNotEmpty(support.getSupportUserid())) {
            entity.setSupportUserid(support.getSupportUserid());
        }
        entity.setEnabledMark(BeforeSupportEnableEnableEnum.IN_EXECUTION.getType());
        this.update(entity.getId(), entity);
        // The user service receives the full comma-separated list together with the request's
        // planned start and end times to build the assignee rows.
        beforeSaleSupportListUserService.insertByUpdate(support.getBeforeSaleManager(), entity.getId(), entity.getStartTime(), entity.getEndTime());

        // The "assign" trend entry records who assigned, the assigned list and the description,
        // and appears in the detail history.
        BeforeSaleSupportListTrendsEntity trendsEntity = new BeforeSaleSupportListTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setBeforeSaleId(entity.getId());
        trendsEntity.setUserId(userInfo.getUserId());
        trendsEntity.setNodeType("assign");
        trendsEntity.setAssignUserId(support.getBeforeSaleManager());
        trendsEntity.setDescription(support.getDescription());
        beforeSaleSupportListTrendsService.save(trendsEntity);

        String title = userInfo.getUserName() + "给您分派了售前支持，请及时处理！";
        // One message per comma-separated id, each titled with the assigner's name.
        for (String userId : support.getBeforeSaleManager().split(",")) {
            this.pushToAssgin(entity.getId(), title, userId);
        }
        return map;
    }

    /**
     * 提交：售前人员执行；全部执行后由申请人评价
     */
    @Override
    public HashMap execute(BeforeSaleSupportListCrForm btForm) {
        // The request's status picks the branch: awaiting evaluation means the applicant is
        // evaluating; any other status is treated as an assignee submitting execution.
        HashMap map = MapUtil.newHashMap();
        UserInfo userInfo = userProvider.get();
        BeforeSaleSupportListEntity entity = StrUtil.isEmpty(btForm.getId()) ? null : this.getInfo(btForm.getId());
        if (entity == null) {
            map.put("error", "售前支持单不存在");
            return map;
        }
        BeforeSaleSupportListTrendsEntity trendsEntity = new BeforeSaleSupportListTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setBeforeSaleId(entity.getId());
        trendsEntity.setUserId(userInfo.getUserId());
        trendsEntity.setDescription(btForm.getDescription());
        //评价
        if (StrUtil.equals(entity.getEnabledMark(), BeforeSupportEnableEnableEnum.EXECUTED_TO_EVALUATED.getType())) {
            if (!StrUtil.equals(entity.getApplyPerson(), userInfo.getUserId())) {
                map.put("error", "只有申请人可以评价");
                return map;
            }
            if (btForm.getEvaluateResult() == null) {
                map.put("error", "请填写评价结果");
                return map;
            }
            entity.setEvaluateResult(btForm.getEvaluateResult());
            entity.setEnabledMark(BeforeSupportEnableEnableEnum.EVALUATE.getType());
            this.update(entity.getId(), entity);
            trendsEntity.setNodeType("evaluate");
            trendsEntity.setEvaluateResult(btForm.getEvaluateResult());
            beforeSaleSupportListTrendsService.save(trendsEntity);
            return map;
        }
        //执行
        BeforeSaleSupportListUserEntity supportUser = beforeSaleSupportListUserService.getSupportUserOne(entity.getId(), userInfo.getUserId());
        if (supportUser == null || !StrUtil.equals(supportUser.getEnabledMark(), BeforeSupportEnableEnableEnum.IN_EXECUTION.getType())) {
            map.put("error", "您没有待执行的售前支持");
            return map;
        }
        // Form times are millisecond timestamps; a missing value stays null.
        Date startTime = btForm.getStartTime() == null ? null : new Date(btForm.getStartTime());
        Date endTime = btForm.getEndTime() == null ? null : new Date(btForm.getEndTime());
        // The caller's row is marked executed and saved before the remaining rows are counted
        // below, so that count already excludes the caller.
        supportUser.setEnabledMark(BeforeSupportEnableEnableEnum.EXECUTED_TO_EVALUATED.getType());
        supportUser.setActualProductId(btForm.getSupportProductId());
        supportUser.setActualStartTime(startTime);
        supportUser.setActualEndTime(endTime);
        beforeSaleSupportListUserService.updateById(supportUser);

        trendsEntity.setNodeType("execute");
        trendsEntity.setExecDate(new Date());
        trendsEntity.setSupportProductId(btForm.getSupportProductId());
        trendsEntity.setStartTime(startTime);
        trendsEntity.setEndTime(endTime);
        beforeSaleSupportListTrendsService.save(trendsEntity);

        // The request's actual product and times are overwritten by each submitter, so with
        // several assignees the last one to submit wins.
        entity.setActualProductId(btForm.getSupportProductId());
        entity.setActualStartTime(startTime);
        entity.setActualEndTime(endTime);
        //全部售前人员执行后进入待评价
        List<BeforeSaleSupportListUserEntity> inExecution = beforeSaleSupportListUserService.getListBySupportUserId(null, entity.getId(), BeforeSupportEnableEnableEnum.IN_EXECUTION.getType(), null, null);
        if (CollectionUtil.isEmpty(inExecution)) {
            entity.setEnabledMark(BeforeSupportEnableEnableEnum.EXECUTED_TO_EVALUATED.getType());
            if (StrUtil.isNotEmpty(entity.getApplyPerson())) {
                this.pushToAssgin(entity.getId(), "您申请的售前支持已执行，请评价！", entity.getApplyPerson());
            }
        }
        // Saved in both cases so the actual fields persist even while other assignees are still
        // executing.
        this.update(entity.getId(), entity);
        return map;
    }

    @Override
    public void pushToAssgin(String beforesupport, String title, String userId) {
        // Task and template codes come from the pre-sale support template constant; the title
        // doubles as the message content and the send time is the current time.
        String taskCode = MessageTypeEnum.BEFORE_SALE_SUPPORT_LIST_TEMPLATE.getMessage();
        String sendCode = MessageTypeEnum.BEFORE_SALE_SUPPORT_LIST_TEMPLATE.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", title);
        keys.put("content", title);
        keys.put("MessageTime", DateUtil.getNow());
        // The app and PC paths both carry the request id so either client opens the matching
        // detail page; the message targets one user on both terminal types.
        String appUrl = "/#/pages/beforeSale/beforeSaleSupport/detail?id=" + beforesupport;
        String pcUrl = "/#/before-sale/before-sale-support?id=" + beforesupport;
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, termType, null);
    }

    @Override
    public long countByCustomerId(String customerId) {
        // Counts requests of one customer with no permission or status filter.
        QueryWrapper<BeforeSaleSupportListEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleSupportListEntity::getCustomerId, customerId);
        return this.count(queryWrapper);
    }
}
