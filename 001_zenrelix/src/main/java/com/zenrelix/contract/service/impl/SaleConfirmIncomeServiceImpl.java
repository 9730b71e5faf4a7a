/*
 * Manages income-confirmation records for accepted projects and for contracts, and keeps the
 * running confirmed totals on the linked project or contract in step with each record. Paged
 * listing and the status-count methods share query builders. Each builder first applies the
 * current user's data-permission rule and then adds filters and an optional reflective sort.
 * Project-based records flow through initData, insertInfo, editInfo and removeInfo, and each of
 * these recomputes the project's confirmed total and its confirmation status. Contract-based
 * records move through string statuses: createContractIncome creates them as "businessConfirming",
 * contractIncomeUpdate sets "toBePushVoucher", contractBatchConfirm writes any given status, and
 * batchPushVoucher sends vouchers and marks each record "end".
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectCostEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectAcceptEntity;
import com.zenrelix.contract.entity.SaleConfirmIncomeEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.mapper.RkContractProjectCostMapper;
import com.zenrelix.contract.mapper.SaleConfirmIncomeMapper;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeCrForm;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeInfoVO;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeListQuery;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomePagination;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeUpForm;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAcceptService;
import com.zenrelix.contract.service.SaleConfirmIncomeService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProjectConfirmIncomeStatus;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.crm.entity.CrmCustomerCompanyRelationEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerCompanyRelationService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.ecs.docking.entity.vo.ConfirmIncomeRequest;
import com.zenrelix.ecs.docking.service.VoucherPushService;
import com.zenrelix.ecs.exception.VoucherPushException;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkMarketLogProjectDataEntity;
import com.zenrelix.visit.service.RkMarketLogProjectDataService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 确认收入业务信息
 *
 */
@Service
public class SaleConfirmIncomeServiceImpl extends ServiceImpl<SaleConfirmIncomeMapper, SaleConfirmIncomeEntity> implements SaleConfirmIncomeService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private SaleNoContractService saleNoContractService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    /**
     * Project cost rows are read through this mapper directly in initData, while the other tables
     * here are reached through their services.
     */
    @Autowired
    private RkContractProjectCostMapper rkContractProjectCostMapper;
    @Autowired
    private RkMarketLogProjectDataService rkMarketLogProjectDataService;
    @Autowired
    private RkProjectAcceptService rkProjectAcceptService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private CrmCustomerCompanyRelationService crmCustomerCompanyRelationService;
    /**
     * Used only by batchPushVoucher, which sends one revenue voucher request per confirmation
     * record.
     */
    @Autowired
    private VoucherPushService voucherPushService;

    @Override
    public List<SaleConfirmIncomeEntity> getList(SaleConfirmIncomePagination saleConfirmIncomePagination){
        // The wrapper already carries the permission condition, the enabledMark = 1 filter and the
        // sort, so records soft-deleted by removeInfo never appear in this page.
        QueryWrapper<SaleConfirmIncomeEntity> saleConfirmIncomeQueryWrapper = this.appendWrapper(saleConfirmIncomePagination);
        // 列表显示
        Page<SaleConfirmIncomeEntity> page = new Page<>(saleConfirmIncomePagination.getCurrentPage(), saleConfirmIncomePagination.getPageSize());
        IPage<SaleConfirmIncomeEntity> userIPage = this.page(page, saleConfirmIncomeQueryWrapper);
        // setData records the total row count on the pagination object for the caller and returns
        // the records of the requested page.
        return saleConfirmIncomePagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the shared query for confirmation records. Permission applies unless isAuth is 0 or
     * the user is an administrator. In that case the authorization service either returns a ready
     * wrapper, which replaces the local one, or returns nothing, and then only the user's own
     * records are visible. Every filter below is appended to whichever wrapper is in use at that
     * point.
     */
    private QueryWrapper<SaleConfirmIncomeEntity> appendWrapper(SaleConfirmIncomePagination pagination) {
        QueryWrapper<SaleConfirmIncomeEntity> queryWrapper = new QueryWrapper<>();
        String userId = userProvider.get().getUserId();
        boolean permission = true;
        // 权限字段转换
        if (ObjectUtil.equals(pagination.getIsAuth(), 0)) {
            permission = false;
        }
        if (permission && !userProvider.get().getIsAdministrator()) {
            // The permission rule is resolved against the "sale_confirm_income" table. The project
            // and contract builders pass their own table names in the same way.
            Object object = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "sale_confirm_income"));
            if (ObjectUtil.isEmpty(object)) {
                queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getCreatorUserId, userId);
            } else {
                // Replacing the wrapper here means every later filter and sort is added on top of
                // the conditions the authorization service returned.
                queryWrapper = (QueryWrapper<SaleConfirmIncomeEntity>) object;
            }
        }
        // Rows soft-deleted by removeInfo have enabledMark 0, so every list and count built on
        // this wrapper excludes them.
        queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getEnabledMark, 1);
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getCompanyId, pagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(pagination.getProjectName())) {
            queryWrapper.lambda().like(SaleConfirmIncomeEntity::getProjectName, pagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getCustomerId, pagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(pagination.getSaleId())) {
            queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getSalerId, pagination.getSaleId());
        }
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        
        if (StringUtils.isNotEmpty(pagination.getCreatorTime())) {
            // The range holds two epoch-millisecond strings. The first is used as given. The
            // second is turned into its calendar day and widened to 23:59:59, so records created
            // late on the end day still match. A list with fewer than two entries throws
            // IndexOutOfBoundsException at get(1).
            List<String> creatorTimeList = pagination.getCreatorTime();
            Long fir = Long.valueOf(creatorTimeList.get(0));
            Long sec = Long.valueOf(creatorTimeList.get(1));
            queryWrapper.lambda().ge(SaleConfirmIncomeEntity::getCreatorTime, new Date(fir)).le(SaleConfirmIncomeEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(pagination.getConfirmIncomeStatus())) {
            queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getConfirmIncomeStatus, pagination.getConfirmIncomeStatus());
        }
        // Sorting by sidx works by reflection. sidx must name a declared field of the entity that
        // carries a @TableField annotation, and the annotation's value is the column put into
        // ORDER BY. A field that does not exist and a field without the annotation both end in the
        // catch, which falls back to id descending.
        if (pagination.getIsSort()) {
            if (StringUtils.isEmpty(pagination.getSidx())) {
                queryWrapper.lambda().orderByDesc(SaleConfirmIncomeEntity::getId);
            } else {
                try {
                    String sidx = pagination.getSidx();
                    SaleConfirmIncomeEntity saleConfirmIncomeEntity = new SaleConfirmIncomeEntity();
                    Field declaredField = saleConfirmIncomeEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // Any sort value other than "asc", compared case-insensitively, gives
                    // descending order.
                    queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    queryWrapper.lambda().orderByDesc(SaleConfirmIncomeEntity::getId);
                }
            }
        }

        return queryWrapper;
    }

    /**
     * When dataType is "0", returns one page and stores the total on the pagination object. Any
     * other value, including null, returns every matching row with the same filters and sort and
     * leaves the pagination total untouched.
     */
    @Override
    public List<SaleConfirmIncomeEntity> getTypeList(SaleConfirmIncomePagination saleConfirmIncomePagination, String dataType) {
        QueryWrapper<SaleConfirmIncomeEntity> saleConfirmIncomeQueryWrapper = this.appendWrapper(saleConfirmIncomePagination);
        //判断是否查询所有数据
        if("0".equals(dataType)){
            // 列表显示
            Page<SaleConfirmIncomeEntity> page = new Page<>(saleConfirmIncomePagination.getCurrentPage(), saleConfirmIncomePagination.getPageSize());
            IPage<SaleConfirmIncomeEntity> userIPage = this.page(page, saleConfirmIncomeQueryWrapper);
            return saleConfirmIncomePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            //查询所有
            return this.list(saleConfirmIncomeQueryWrapper);
        }
    }

    /**
     * Prepares the form data for a new confirmation of one project without saving anything.
     * Project fields, workload, cost, confirmed amounts and acceptance attachments are filled only
     * when the project exists. Contract details are then taken from the formal contract when
     * contractId is set, otherwise from the non-contract record.
     */
    @Override
    public SaleConfirmIncomeInfoVO initData(String projectId) {
        SaleConfirmIncomeInfoVO vo = new SaleConfirmIncomeInfoVO();
        vo.setProjectId(projectId);
        RkContractProjectEntity project = rkContractProjectService.getById(projectId);
        if (null != project) {
            vo.setProjectName(project.getProjectName());
            vo.setContractId(project.getContractId());
            vo.setNoContractId(project.getNoContractId());

            Map<String, ProjectStateEnum> allToMap = ProjectStateEnum.getAllToMap();
            vo.setProjectCode(project.getProjectCode());
            vo.setProjectStatus(project.getState());
            // An empty state yields an empty name. Otherwise the state must be a key of
            // ProjectStateEnum's map, because get returns null for an unknown key and getDesc is
            // called on the result.
            vo.setProjectStatusName(StringUtils.isEmpty(project.getState())?"":allToMap.get(project.getState()).getDesc());
            vo.setReceivedAmount(project.getReceivedAmount());
            vo.setInvoiceAmount(project.getInvoiceAmount());
            // 项目验收时间
            vo.setAcceptanceTime(DateUtil.getTime(project.getAcceptanceTime())*1000L);
            vo.setAcceptedUser(project.getAcceptedBy());
            // The accepting user's name, department id and department full name are filled only
            // when each lookup finds its row. A missing user or department leaves those fields
            // unset.
            if (StringUtils.isNotEmpty(project.getAcceptedBy())) {
                UserEntity user = userService.getById(project.getAcceptedBy());
                if (null != user) {
                    vo.setAcceptedUserName(user.getRealName());
                    vo.setAcceptedDept(user.getOrganizeId());
                    OrganizeEntity organize = organizeService.getById(user.getOrganizeId());
                    if (null != organize) {
                        vo.setAcceptedDeptName(organize.getFullName());
                    }
                }
            }
            // A null archive flag is reported as 0, so the client always receives a number.
            vo.setAcceptIsArchived(null == project.getAcceptIsArchived()?0:project.getAcceptIsArchived());
            // 项目增值税税率
            vo.setTaxRate(project.getTaxRate());
            // The rate code stored on the project is shown through the "projectTaxRate"
            // dictionary. batchPushVoucher instead reads the contract's rate from the
            // "contractRate" dictionary.
            vo.setTaxRateName(baseDataUtil.getDictName(vo.getTaxRate(), "projectTaxRate"));

            // 项目工作量统计
            QueryWrapper<RkMarketLogProjectDataEntity> wrapper = new QueryWrapper<>();
            wrapper.lambda().eq(RkMarketLogProjectDataEntity::getProjectId, project.getId());
            // Workload sums only log rows with state "1", and a null workDay or manHour counts as
            // zero. Example: rows (1.5 days, 12 h) and (null, 4 h) give 1.5 days and 16 hours.
            wrapper.lambda().eq(RkMarketLogProjectDataEntity::getState, "1");
            BigDecimal workDay = BigDecimal.ZERO;
            BigDecimal workHour = BigDecimal.ZERO;
            List<RkMarketLogProjectDataEntity> list = rkMarketLogProjectDataService.list(wrapper);
            if (CollectionUtil.isNotEmpty(list)) {
                for (RkMarketLogProjectDataEntity data : list) {
                    workDay = workDay.add(ConvertUtil.toBigDecimal(data.getWorkDay(), BigDecimal.ZERO));
                    workHour = workHour.add(ConvertUtil.toBigDecimal(data.getManHour(), BigDecimal.ZERO));
                }
            }
            vo.setProjectWorkDay(workDay);
            // projectCost holds the man-hour total only until the cost query below finds active
            // rows. In that case it is overwritten with the sum of their prices, starting from
            // zero.
            vo.setProjectCost(workHour);

            // 项目总额
            vo.setProjectAmount(project.getProjectAmount());
            // 确认收入金额
            vo.setSureIncome(project.getSureIncome());
            // 已确认金额
            vo.setAllConfirmIncome(project.getAllConfirmIncome());
            // 待确认金额
            vo.setToBeConfirmedIncome(MathUtils.substract(vo.getSureIncome(), vo.getAllConfirmIncome()));

            // 项目费用
            QueryWrapper<RkContractProjectCostEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(RkContractProjectCostEntity::getProjectId, project.getId());
            queryWrapper.lambda().eq(RkContractProjectCostEntity::getState, "1");
            List<RkContractProjectCostEntity> rkContractProjectCostEntities = rkContractProjectCostMapper.selectList(queryWrapper);
            if (CollectionUtil.isNotEmpty(rkContractProjectCostEntities)) {
                // 计算总和
                BigDecimal sum = rkContractProjectCostEntities.stream()
                        .map(RkContractProjectCostEntity::getPrice)
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                vo.setProjectCost(sum);
            }
            // 项目验收附件
            RkProjectAcceptEntity accept = rkProjectAcceptService.getByProjectId(project.getId());
            if (null != accept) {
                // Acceptance attachments are looked up by the id of the project's accept record,
                // not by the project id.
                List<RkAttachmentEntity> acceptAttachmentList = rkAttachmentService.getListByObjId(accept.getId());
                vo.setAcceptAttachmentList(acceptAttachmentList);
            }
        }
        // The formal contract wins when both ids are set. The non-contract branch runs only when
        // contractId is blank.
        if (!StrUtil.isBlank(vo.getContractId())) {
            RkContractEntity contract = rkContractService.getById(vo.getContractId());
            // The customer is taken from the contract rather than the project, and the status name
            // is resolved through the enable-mark dictionary.
            if (null != contract) {
                vo.setCustomerId(contract.getCustomerId());
                CrmCustomerEntity customer = crmCustomerService.getById(contract.getCustomerId());
                if (null != customer) {
                    vo.setCustomerName(customer.getName());
                }
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setContractType(contract.getContractType());
                vo.setContractTypeName(baseDataUtil.getDictName(contract.getContractType(), "contractType"));
                vo.setContractStatus(contract.getEnableMark());
                vo.setContractStatusName(baseDataUtil.getDictName(contract.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
                // 获取合同附件列表
                List<RkAttachmentEntity> contractAttachmentList = rkAttachmentService.getListByContractId(vo.getContractId());
                vo.setContractAttachmentList(contractAttachmentList);
            }
        } else if (!StrUtil.isBlank(vo.getNoContractId())) {
            // Non-contract records fill the same contract fields of the view. Their status is
            // resolved against the "noContractStatus" dictionary, and their attachments come from
            // the same contract-id lookup, called with the non-contract id.
            SaleNoContractEntity contract = saleNoContractService.getById(vo.getNoContractId());
            if (null != contract) {
                vo.setCustomerId(contract.getCustomerId());
                CrmCustomerEntity customer = crmCustomerService.getById(contract.getCustomerId());
                if (null != customer) {
                    vo.setCustomerName(customer.getName());
                }
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setContractType(contract.getContractType());
                vo.setContractTypeName(baseDataUtil.getDictName(contract.getContractType(), "contractType"));
                vo.setContractStatus(contract.getStatus());
                vo.setContractStatusName(baseDataUtil.getDictName(contract.getStatus(), "noContractStatus"));
                // 获取非合同附件列表
                List<RkAttachmentEntity> contractAttachmentList = rkAttachmentService.getListByContractId(vo.getNoContractId());
                vo.setContractAttachmentList(contractAttachmentList);
            }
        }
        // The confirmation date defaults to the acceptance time. When the project was not found,
        // acceptanceTime was never set, so the date stays unset as well.
        vo.setConfirmDate(vo.getAcceptanceTime());
        return vo;
    }

    /**
     * Saves a new project-based confirmation and adds its amount to the project. The id is a fresh
     * UUID, and company and department come from the current user. Project name, customer and
     * salesperson are copied from the project and override any form values, so the project id must
     * refer to an existing project.
     */
    @Override
    public void insertInfo(SaleConfirmIncomeCrForm saleConfirmIncomeCrForm) {
        String mainId = RandomUtil.uuId();
        SaleConfirmIncomeEntity entity = JsonUtil.getJsonToBean(saleConfirmIncomeCrForm, SaleConfirmIncomeEntity.class);
        entity.setId(mainId);
        // 填充组织id、部门id
        UserInfo userInfo = userProvider.get();
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setCreatorDeptId(userInfo.getDepartmentId());
        RkContractProjectEntity project = rkContractProjectService.getById(entity.getProjectId());
        entity.setProjectName(project.getProjectName());
        entity.setCustomerId(project.getCustomerId());
        entity.setSalerId(project.getSalerId());
        // After the record is saved, the project total grows by this record's amount, with nulls
        // counted as zero. Example: total 400, sureIncome 1000 and amount 600 give 1000, so the
        // status becomes CONFIRMED. A total of exactly zero gives TO_BE_CONFIRMED, and anything
        // else gives CONFIRMING.
        this.save(entity);

        // 修改项目确认收入、确认收入状态
        project.setAllConfirmIncome(ConvertUtil.toBigDecimal(project.getAllConfirmIncome(), BigDecimal.ZERO).add(ConvertUtil.toBigDecimal(entity.getConfirmAmount(), BigDecimal.ZERO)));
        // Equality with sureIncome is checked first, so a project whose sureIncome and total are
        // both zero ends CONFIRMED rather than TO_BE_CONFIRMED. compareTo ignores scale, so
        // 1000.00 equals 1000.
        if (project.getAllConfirmIncome().compareTo(ConvertUtil.toBigDecimal(project.getSureIncome(), BigDecimal.ZERO)) == 0) {
            project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.CONFIRMED.getStatus());
        } else if (project.getAllConfirmIncome().compareTo(BigDecimal.ZERO) == 0) {
            project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.TO_BE_CONFIRMED.getStatus());
        } else {
            project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.CONFIRMING.getStatus());
        }
        // The confirmation date is refreshed on every insert and edit. removeInfo leaves it as it
        // was.
        project.setConfirmIncomeDate(DateUtil.getNowDate());
        rkContractProjectService.updateById(project);
    }

    /**
     * Updates a project-based confirmation and shifts the project's total by the difference
     * between the new and the stored amount. Project name, customer and salesperson are again
     * copied from the project, overriding the form.
     */
    @Override
    public void editInfo(SaleConfirmIncomeUpForm saleConfirmIncomeUpForm) {
        SaleConfirmIncomeEntity entity = JsonUtil.getJsonToBean(saleConfirmIncomeUpForm, SaleConfirmIncomeEntity.class);
        // The stored row must be read before updateById. Read afterwards, it would already hold
        // the new amount, and the difference applied to the project would be zero.
        SaleConfirmIncomeEntity before = this.getById(entity.getId());
        RkContractProjectEntity project = rkContractProjectService.getById(entity.getProjectId());
        entity.setProjectName(project.getProjectName());
        entity.setCustomerId(project.getCustomerId());
        entity.setSalerId(project.getSalerId());
        // Example of the adjustment: project total 1000, stored amount 300 and new amount 500 give
        // 1000 + 500 - 300 = 1200.
        this.updateById(entity);

        // 修改项目确认收入（减去修改前的确认金额）、确认收入状态
        project.setAllConfirmIncome(ConvertUtil.toBigDecimal(project.getAllConfirmIncome(), BigDecimal.ZERO).add(ConvertUtil.toBigDecimal(entity.getConfirmAmount(), BigDecimal.ZERO))
                .subtract(ConvertUtil.toBigDecimal(before.getConfirmAmount(), BigDecimal.ZERO)));
        // The same three-way rule as insertInfo applies: equal to sureIncome means CONFIRMED, zero
        // means TO_BE_CONFIRMED, and anything else means CONFIRMING.
        if (project.getAllConfirmIncome().compareTo(ConvertUtil.toBigDecimal(project.getSureIncome(), BigDecimal.ZERO)) == 0) {
            project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.CONFIRMED.getStatus());
        } else if (project.getAllConfirmIncome().compareTo(BigDecimal.ZERO) == 0) {
            project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.TO_BE_CONFIRMED.getStatus());
        } else {
            project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.CONFIRMING.getStatus());
        }
        project.setConfirmIncomeDate(DateUtil.getNowDate());
        rkContractProjectService.updateById(project);
    }

    /**
     * Soft-deletes a record by setting enabledMark to 0 and recording the deleting user and time,
     * then subtracts the record's amount from its project. An unknown id does nothing. Because an
     * already-disabled record is skipped, calling this twice cannot subtract the same amount
     * twice.
     */
    @Override
    public void removeInfo(String id) {
        SaleConfirmIncomeEntity entity = this.getById(id);
        // 已删除的不再扣减项目确认收入
        if (null != entity && !ObjectUtil.equals(entity.getEnabledMark(), 0)) {
            entity.setEnabledMark(0);

            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setDeleteTime(DateUtil.getNowDate());
            this.updateById(entity);

            // 修改项目确认收入（减去删除的确认金额）、确认收入状态
            RkContractProjectEntity project = StringUtils.isEmpty(entity.getProjectId()) ? null : rkContractProjectService.getById(entity.getProjectId());
            if (null != project) {
                // Example: total 1000, sureIncome 1000 and a removed amount of 400 leave 600, so
                // the status is CONFIRMING. Removing the last remaining amount returns the project
                // to TO_BE_CONFIRMED, provided its sureIncome is not zero.
                project.setAllConfirmIncome(ConvertUtil.toBigDecimal(project.getAllConfirmIncome(), BigDecimal.ZERO).subtract(ConvertUtil.toBigDecimal(entity.getConfirmAmount(), BigDecimal.ZERO)));
                if (project.getAllConfirmIncome().compareTo(ConvertUtil.toBigDecimal(project.getSureIncome(), BigDecimal.ZERO)) == 0) {
                    project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.CONFIRMED.getStatus());
                } else if (project.getAllConfirmIncome().compareTo(BigDecimal.ZERO) == 0) {
                    project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.TO_BE_CONFIRMED.getStatus());
                } else {
                    project.setConfirmIncomeStatus(ProjectConfirmIncomeStatus.CONFIRMING.getStatus());
                }
                rkContractProjectService.updateById(project);
            }
        }
    }

    /**
     * Both detailInfo and queryInfo load the row by id and build the same view through appendVo.
     */
    @Override
    public SaleConfirmIncomeInfoVO detailInfo(String id) {
        SaleConfirmIncomeEntity entity = this.getInfo(id);
        SaleConfirmIncomeInfoVO saleConfirmIncomeInfoVO = this.appendVo(entity);
        return saleConfirmIncomeInfoVO;
    }

    @Override
    public SaleConfirmIncomeInfoVO queryInfo(String id) {
        SaleConfirmIncomeEntity entity = this.getInfo(id);
        SaleConfirmIncomeInfoVO saleConfirmIncomeInfoVO = this.appendVo(entity);
        return saleConfirmIncomeInfoVO;
    }

    /**
     * Builds the view for a stored record. The entity is copied into the VO, then the customer
     * name, pending amount, contract or non-contract details and project details are layered on
     * top. Unlike initData it adds no workload or cost figures. Project values such as name and
     * acceptance time overwrite those copied from the record.
     */
    private SaleConfirmIncomeInfoVO appendVo(SaleConfirmIncomeEntity entity) {
        SaleConfirmIncomeInfoVO vo = JsonUtil.getJsonToBean(entity, SaleConfirmIncomeInfoVO.class);
        if (StringUtils.isNotEmpty(vo.getCustomerId())) {
            CrmCustomerEntity customer = crmCustomerService.getById(vo.getCustomerId());
            if (null != customer) {
                vo.setCustomerName(customer.getName());
            }
        }
        // 待确认金额
        vo.setToBeConfirmedIncome(MathUtils.substract(vo.getSureIncome(), vo.getAllConfirmIncome()));

        if (!StrUtil.isBlank(vo.getContractId())) {
            RkContractEntity contract = rkContractService.getById(vo.getContractId());
            if (null != contract) {
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setContractType(contract.getContractType());
                vo.setContractTypeName(baseDataUtil.getDictName(contract.getContractType(), "contractType"));
                vo.setContractStatus(contract.getEnableMark());
                vo.setContractStatusName(baseDataUtil.getDictName(contract.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
                // 获取合同附件列表
                List<RkAttachmentEntity> contractAttachmentList = rkAttachmentService.getListByContractId(vo.getContractId());
                vo.setContractAttachmentList(contractAttachmentList);
            }
        } else if (!StrUtil.isBlank(vo.getNoContractId())) {
            SaleNoContractEntity contract = saleNoContractService.getById(vo.getNoContractId());
            if (null != contract) {
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setContractType(contract.getContractType());
                vo.setContractTypeName(baseDataUtil.getDictName(contract.getContractType(), "contractType"));
                vo.setContractStatus(contract.getStatus());
                vo.setContractStatusName(baseDataUtil.getDictName(contract.getStatus(), "noContractStatus"));
                // 获取非合同附件列表
                List<RkAttachmentEntity> contractAttachmentList = rkAttachmentService.getListByContractId(vo.getNoContractId());
                vo.setContractAttachmentList(contractAttachmentList);
            }
        }

        // Project data is read fresh on each call, so the view shows the project's current state,
        // acceptance data and attachments rather than values saved with the record.
        RkContractProjectEntity project = rkContractProjectService.getById(entity.getProjectId());
        if (null != project) {
            vo.setProjectName(project.getProjectName());
            Map<String, ProjectStateEnum> allToMap = ProjectStateEnum.getAllToMap();
            vo.setProjectCode(project.getProjectCode());
            vo.setProjectStatus(project.getState());
            vo.setProjectStatusName(StringUtils.isEmpty(project.getState())?"":allToMap.get(project.getState()).getDesc());
            // 项目验收时间
            vo.setAcceptanceTime(DateUtil.getTime(project.getAcceptanceTime())*1000L);
            vo.setAcceptedUser(project.getAcceptedBy());
            if (StringUtils.isNotEmpty(project.getAcceptedBy())) {
                UserEntity user = userService.getById(project.getAcceptedBy());
                if (null != user) {
                    vo.setAcceptedUserName(user.getRealName());
                    vo.setAcceptedDept(user.getOrganizeId());
                    OrganizeEntity organize = organizeService.getById(user.getOrganizeId());
                    if (null != organize) {
                        vo.setAcceptedDeptName(organize.getFullName());
                    }
                }
            }
            vo.setAcceptIsArchived(null == project.getAcceptIsArchived()?0:project.getAcceptIsArchived());
            // 项目增值税税率
            vo.setTaxRate(project.getTaxRate());
            vo.setTaxRateName(baseDataUtil.getDictName(vo.getTaxRate(), "projectTaxRate"));

            // 项目验收附件
            RkProjectAcceptEntity accept = rkProjectAcceptService.getByProjectId(project.getId());
            if (null != accept) {
                List<RkAttachmentEntity> acceptAttachmentList = rkAttachmentService.getListByObjId(accept.getId());
                vo.setAcceptAttachmentList(acceptAttachmentList);
            }
        }
        return vo;
    }

    /**
     * Lists accepted projects that can receive a confirmation, one page at a time, with filters
     * and permission from appendProjectWrapper.
     */
    @Override
    public List<RkContractProjectEntity> getProjectList(SaleConfirmIncomePagination pagination) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = this.appendProjectWrapper(pagination);
        // 列表显示
        Page<RkContractProjectEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<RkContractProjectEntity> userIPage = rkContractProjectService.page(page, queryWrapper);
        return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * getOne matches on the primary key only and ignores enabledMark, so soft-deleted records are
     * still returned here.
     */
    @Override
    public SaleConfirmIncomeEntity getInfo(String id) {
        QueryWrapper<SaleConfirmIncomeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleConfirmIncomeEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Physically removes the row by id. It does not touch any project or contract total, unlike
     * removeInfo. A null entity is ignored.
     */
    @Override
    public void delete(SaleConfirmIncomeEntity entity) {
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Uses the same permission logic as appendWrapper, resolved against the "rk_contract_project"
     * table, but limits results to projects whose isAcceptance flag is 1. There is no enabledMark
     * filter on projects.
     */
    private QueryWrapper<RkContractProjectEntity> appendProjectWrapper(SaleConfirmIncomePagination pagination) {
        QueryWrapper<RkContractProjectEntity> queryWrapper = new QueryWrapper<>();
        String userId = userProvider.get().getUserId();
        boolean permission = true;
        // 权限字段转换
        if (ObjectUtil.equals(pagination.getIsAuth(), 0)) {
            permission = false;
        }
        if (permission && !userProvider.get().getIsAdministrator()) {
            Object object = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "rk_contract_project"));
            if (ObjectUtil.isEmpty(object)) {
                queryWrapper.lambda().eq(RkContractProjectEntity::getCreatorUserId, userId);
            } else {
                queryWrapper = (QueryWrapper<RkContractProjectEntity>) object;
            }
        }

        queryWrapper.lambda().eq(RkContractProjectEntity::getIsAcceptance, 1);
        if (StringUtils.isNotEmpty(pagination.getProjectName())) {
            queryWrapper.lambda().like(RkContractProjectEntity::getProjectName, pagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(pagination.getCustomerId())) {
            queryWrapper.lambda().eq(RkContractProjectEntity::getCustomerId, pagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(pagination.getSaleId())) {
            queryWrapper.lambda().eq(RkContractProjectEntity::getSalerId, pagination.getSaleId());
        }
        if (StringUtils.isNotEmpty(pagination.getAcceptanceTimeList())) {
            List<String> acceptanceTimeList = pagination.getAcceptanceTimeList();
            Long fir = Long.valueOf(acceptanceTimeList.get(0));
            Long sec = Long.valueOf(acceptanceTimeList.get(1));
            // The acceptance-time range follows the same two-value rule as the creation-time
            // range: the end value is widened to 23:59:59 of its day.
            queryWrapper.lambda().ge(RkContractProjectEntity::getAcceptanceTime, new Date(fir)).le(RkContractProjectEntity::getAcceptanceTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // A status of "all" means no status filter, matching the "all" key that
        // countProjectByStatus returns.
        if (StringUtils.isNotEmpty(pagination.getConfirmIncomeStatus()) && !"all".equals(pagination.getConfirmIncomeStatus())) {
            queryWrapper.lambda().eq(RkContractProjectEntity::getConfirmIncomeStatus, pagination.getConfirmIncomeStatus());
        }
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(RkContractProjectEntity::getCompanyId, pagination.getCompanyId());
        }

        // Sorts by the @TableField column of a RkContractProjectEntity field named by sidx, with
        // the same fallback to id descending.
        if (pagination.getIsSort()) {
            if (StringUtils.isEmpty(pagination.getSidx())) {
                queryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
            } else {
                try {
                    String sidx = pagination.getSidx();
                    RkContractProjectEntity rkContractProjectEntity = new RkContractProjectEntity();
                    Field declaredField = rkContractProjectEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    queryWrapper.lambda().orderByDesc(RkContractProjectEntity::getId);
                }
            }
        }

        return queryWrapper;
    }

    /**
     * Counts accepted projects per confirmation status under the current filters. Sorting is
     * switched off on the caller's pagination object before the wrapper is built, so the grouped
     * query carries no ORDER BY. The flag stays false after the call returns.
     */
    @Override
    public Map<String, Integer> countProjectByStatus(SaleConfirmIncomePagination pagination) {
        pagination.setIsSort(false);
        QueryWrapper<RkContractProjectEntity> queryWrapper = this.appendProjectWrapper(pagination);
        // The select list is replaced by the count and the status column, and their names are the
        // keys read from each result map below.
        queryWrapper.select("count(1) as count, confirm_income_status");
        queryWrapper.groupBy("confirm_income_status");
        List<Map<String, Object>> maps = rkContractProjectService.listMaps(queryWrapper);
        Map<String, Integer> returnMap = new HashMap<>();
        int allCount = 0;
        for (Map<String, Object> map : maps) {
            // Each group becomes one entry keyed by its status, with a null status stored under
            // "", and "all" receives the sum. Example: groups of 3 and 2 give two entries plus all
            // = 5. The count is parsed from its text form, whatever numeric type the row map
            // holds.
            allCount = allCount + Integer.parseInt(map.get("count").toString());
            returnMap.put(ConvertUtil.toStr(map.get("confirm_income_status"), ""), Integer.parseInt(map.get("count").toString()));
        }
        returnMap.put("all", allCount);
        return returnMap;
    }

    /**
     * Creates one contract-based confirmation for each contract found among the given ids and
     * writes them all in a single batch. Ids that match no contract are simply absent from
     * listByIds and produce nothing. An empty or null list is rejected before any lookup.
     */
    @Override
    public void createContractIncome(List<String> contractIds) throws DataException {
        if (CollectionUtil.isEmpty(contractIds)) {
            throw new DataException("请选择要创建确认收入的合同");
        }
        UserInfo userInfo = userProvider.get();
        List<RkContractEntity> contractList = rkContractService.listByIds(contractIds);
        List<SaleConfirmIncomeEntity> needSaveList = new ArrayList<>();
        for (RkContractEntity rkContractEntity : contractList) {
            String mainId = RandomUtil.uuId();
            SaleConfirmIncomeEntity entity = new SaleConfirmIncomeEntity();

            entity.setId(mainId);

            // A new bill number is requested for every contract, so each record carries its own
            // income number.
            String incomeNumber = baseDataUtil.getBillNumber("confirmIncomeNumber", false);
            entity.setIncomeNumber(incomeNumber);
            entity.setContractId(rkContractEntity.getId());
            entity.setCustomerId(rkContractEntity.getCustomerId());
            entity.setSalerId(rkContractEntity.getSalerId());
            // A null confirmed total counts as zero. Example: a contract of 5000 with 2000
            // confirmed gives projectAmount 5000, sureIncome 3000 and allConfirmIncome 2000.
            BigDecimal allConfirmIncomeAmount = rkContractEntity.getAllConfirmIncome() == null ? BigDecimal.ZERO : rkContractEntity.getAllConfirmIncome();
            entity.setProjectAmount(rkContractEntity.getContractAmount());
            entity.setSureIncome(rkContractEntity.getContractAmount().subtract(allConfirmIncomeAmount));
            entity.setAllConfirmIncome(allConfirmIncomeAmount);
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setCreatorDeptId(userInfo.getDepartmentId());
            // Every new record starts in "businessConfirming", and contractIncomeUpdate later
            // moves it on.
            entity.setConfirmIncomeStatus("businessConfirming");
            needSaveList.add(entity);
        }
        if (CollectionUtil.isNotEmpty(needSaveList)) {
            // When none of the ids matched a contract, the list is empty and no batch insert is
            // issued.
            this.saveBatch(needSaveList);
        }
    }

    /**
     * Saves a confirmed amount on a contract-based record and moves it to "toBePushVoucher",
     * whatever status the form carried. The stored row is read before the update, so the
     * contract's total shifts by new minus old amount. Example: contract total 2000, old amount 0
     * and new 800 give 2800. The contract id comes from the form, so the form must carry it.
     */
    @Override
    public void contractIncomeUpdate(SaleConfirmIncomeUpForm saleConfirmIncomeUpForm) {
        SaleConfirmIncomeEntity entity = JsonUtil.getJsonToBean(saleConfirmIncomeUpForm, SaleConfirmIncomeEntity.class);
        SaleConfirmIncomeEntity before = this.getById(entity.getId());
        // 设置状态为财务待发起凭证
        entity.setConfirmIncomeStatus("toBePushVoucher");
        this.updateById(entity);

        // 更新合同已确认收入金额
        String contractId = entity.getContractId();
        RkContractEntity byId = rkContractService.getById(contractId);
        // A fresh entity holding only the id and the new total is written, rather than the
        // contract loaded above.
        RkContractEntity updateEntity = new RkContractEntity();
        updateEntity.setId(contractId);
        updateEntity.setAllConfirmIncome(ConvertUtil.toBigDecimal(byId.getAllConfirmIncome(), BigDecimal.ZERO).add(ConvertUtil.toBigDecimal(entity.getConfirmAmount(), BigDecimal.ZERO))
                .subtract(ConvertUtil.toBigDecimal(before.getConfirmAmount(), BigDecimal.ZERO)));
        rkContractService.updateById(updateEntity);
    }

    /**
     * Returns the record as a view with contract fields and contract attachments. It returns null
     * when the record has no contract id or the contract is missing. Unlike appendVo, it adds no
     * customer or project data.
     */
    @Override
    public SaleConfirmIncomeInfoVO contractIncomeInfo(String id) {
        SaleConfirmIncomeEntity entity = getInfo(id);
        String contractId = entity.getContractId();
        if (StringUtils.isNotEmpty(contractId)) {
            RkContractEntity contract = rkContractService.getById(contractId);
            if (null != contract) {
                SaleConfirmIncomeInfoVO vo = JsonUtil.getJsonToBean(entity, SaleConfirmIncomeInfoVO.class);
                vo.setContractCode(contract.getContractCode());
                vo.setContractName(contract.getContractName());
                vo.setContractType(contract.getContractType());
                vo.setContractTypeName(baseDataUtil.getDictName(contract.getContractType(), "contractType"));
                vo.setContractStatus(contract.getEnableMark());
                vo.setContractStatusName(baseDataUtil.getDictName(contract.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
                // 获取合同附件列表
                List<RkAttachmentEntity> contractAttachmentList = rkAttachmentService.getListByContractId(vo.getContractId());
                vo.setContractAttachmentList(contractAttachmentList);
                return vo;
            }
        }
        return null;
    }

    /**
     * Groups like countProjectByStatus, but over confirmation records built by appendWrapper, so
     * only enabled records the user may see are counted. Rows with a null status are left out by
     * the isNotNull condition and do not add to "all".
     */
    @Override
    public Map<String, Integer> countVoucherByStatus(SaleConfirmIncomePagination pagination) {
        pagination.setIsSort(false);
        QueryWrapper<SaleConfirmIncomeEntity> queryWrapper = this.appendWrapper(pagination);
        queryWrapper.select("count(1) as count, confirm_income_status");
        queryWrapper.groupBy("confirm_income_status");
        queryWrapper.lambda().isNotNull(SaleConfirmIncomeEntity::getConfirmIncomeStatus);
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        Map<String, Integer> returnMap = new HashMap<>();
        int allCount = 0;
        for (Map<String, Object> map : maps) {
            allCount = allCount + Integer.parseInt(map.get("count").toString());
            returnMap.put(ConvertUtil.toStr(map.get("confirm_income_status"), ""), Integer.parseInt(map.get("count").toString()));
        }
        returnMap.put("all", allCount);
        return returnMap;
    }

    /**
     * Lists contracts available for contract-based confirmation, one page at a time.
     * appendContractWrapper adds no sort, so row order is left to the database.
     */
    @Override
    public List<RkContractEntity> getContractList(SaleConfirmIncomePagination pagination) {
        QueryWrapper<RkContractEntity> queryWrapper = this.appendContractWrapper(pagination);
        Page<RkContractEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<RkContractEntity> userIPage = rkContractService.page(page, queryWrapper);
        return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Permission is resolved against the "rk_contract" table, with the same fallback to the user's
     * own records. Contract code and name are matched with LIKE. No enabled-flag filter is
     * applied.
     */
    private QueryWrapper<RkContractEntity> appendContractWrapper(SaleConfirmIncomePagination pagination) {
        QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
        String userId = userProvider.get().getUserId();
        boolean permission = true;
        // 权限字段转换
        if (ObjectUtil.equals(pagination.getIsAuth(), 0)) {
            permission = false;
        }
        if (permission && !userProvider.get().getIsAdministrator()) {
            Object object = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "rk_contract"));
            if (ObjectUtil.isEmpty(object)) {
                queryWrapper.lambda().eq(RkContractEntity::getCreatorUserId, userId);
            } else {
                queryWrapper = (QueryWrapper<RkContractEntity>) object;
            }
        }
        if (StringUtils.isNotEmpty(pagination.getContractCode())) {
            queryWrapper.lambda().like(RkContractEntity::getContractCode, pagination.getContractCode());
        }
        if (StringUtils.isNotEmpty(pagination.getContractName())) {
            queryWrapper.lambda().like(RkContractEntity::getContractName, pagination.getContractName());
        }
        // Only contracts whose contractType equals this fixed id are listed.
        queryWrapper.lambda().eq(RkContractEntity::getContractType, "620585813704463173");

        return queryWrapper;
    }

    /**
     * Writes query.status onto every record named in query.ids and saves them in one batch. The
     * status is not compared against any known value. Any exception thrown while loading or
     * updating is replaced by a single DataException with a generic message.
     */
    @Override
    public void contractBatchConfirm(SaleConfirmIncomeListQuery query) throws DataException {
        try {
            List<String> ids = query.getIds();
            List<SaleConfirmIncomeEntity> saleConfirmIncomeEntities = this.listByIds(ids);
            saleConfirmIncomeEntities.forEach(saleConfirmIncomeEntity -> {
                saleConfirmIncomeEntity.setConfirmIncomeStatus(query.getStatus());
            });
            this.updateBatchById(saleConfirmIncomeEntities);
        } catch (Exception e) {
            throw new DataException("批量确认收入失败");
        }

    }

    /**
     * Builds one voucher request per selected record from its contract and pushes the requests in
     * order. Each record's status is set to "end" and its push time stamped in memory first. A
     * record is saved only right after its own push returns. If a push throws, that record and all
     * later ones keep their stored status.
     */
    @Override
    public void batchPushVoucher(SaleConfirmIncomeListQuery query) throws VoucherPushException {
        // 准备税率缓存

        Map<String, String> rateMapCache = new HashMap<>();
        List<ConfirmIncomeRequest> requests = new ArrayList<>();
        List<String> ids = query.getIds();
        List<SaleConfirmIncomeEntity> saleConfirmIncomeEntities = this.listByIds(ids);
        // Blank contract ids are dropped and duplicates merged before one batch load. Every record
        // must have a contract that loads, because the loop reads its fields without a null check.
        List<String> contractIds = saleConfirmIncomeEntities.stream().map(SaleConfirmIncomeEntity::getContractId).filter(StringUtils::isNotEmpty).distinct().collect(Collectors.toList());
        List<RkContractEntity> rkContractEntities = rkContractService.listByIds(contractIds);
        Map<String, RkContractEntity> contractEntityMap = rkContractEntities.stream().collect(Collectors.toMap(RkContractEntity::getId, v -> v));
        for (SaleConfirmIncomeEntity saleConfirmIncomeEntity : saleConfirmIncomeEntities) {
            BigDecimal confirmAmount = saleConfirmIncomeEntity.getConfirmAmount();
            String contractId = saleConfirmIncomeEntity.getContractId();
            RkContractEntity rkContractEntity = contractEntityMap.get(contractId);
            ConfirmIncomeRequest request = new ConfirmIncomeRequest();
            // 设置唯一id
            request.setId(saleConfirmIncomeEntity.getId());
            // 收入确认单编号
            request.setIncomeCode(saleConfirmIncomeEntity.getIncomeNumber());
            // 销售合同编号
            request.setContractNumber(rkContractEntity.getContractCode());
            // 公司ID
            request.setCompanyId(rkContractEntity.getCompanyId());
            // 税率
            String taxRateName = "";
            if (rateMapCache.get(rkContractEntity.getContractTaxRate()) == null) {
                taxRateName = baseDataUtil.getDictName(rkContractEntity.getContractTaxRate(), "contractRate");
                rateMapCache.put(rkContractEntity.getContractTaxRate(), taxRateName);
            } else {
                taxRateName = rateMapCache.get(rkContractEntity.getContractTaxRate());
            }

            String customerCode = "";
            String customerName = "";
            // Agent contracts take the agent's code and name. Otherwise the name comes from the
            // customer, and the code comes from the customer-company relation for the contract's
            // company, or is empty when no relation exists.
            if (ObjectUtil.equals(rkContractEntity.getIsAgent(), 1)) {
                // 代理商编号
                String agentId = rkContractEntity.getAgentId();
                RkAgentEntity rkAgent = rkAgentService.getById(agentId);
                customerCode = rkAgent.getNcCode();
                // 代理商名称
                customerName = rkAgent.getName();
            } else {
                // 非代理商编号
                QueryWrapper<CrmCustomerCompanyRelationEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(CrmCustomerCompanyRelationEntity::getCustomerId, rkContractEntity.getCustomerId()).eq(CrmCustomerCompanyRelationEntity::getCompanyId, rkContractEntity.getCompanyId());
                CrmCustomerCompanyRelationEntity one = crmCustomerCompanyRelationService.getOne(queryWrapper);
                // 非代理商名称
                CrmCustomerEntity byId = crmCustomerService.getById(rkContractEntity.getCustomerId());
                customerCode = null == one ? "" : one.getNcCode();
                customerName = byId.getName();
            }
            request.setCustomerName(customerName);
            request.setCustomerCode(customerCode);
            // 合同名称
            request.setContractName(rkContractEntity.getContractName());
            // 合同NC编码
            request.setContractCode(rkContractEntity.getNcCode());
            // 合同部门
            request.setDeptId(rkContractEntity.getDepartment());
            // 税率
            request.setTaxRate(taxRateName);
            // 不含税金额
            request.setNoTaxAmount(confirmAmount);
            // 含税金额
            BigDecimal tax = confirmAmount.multiply(calculateTaxRate(taxRateName));

            // The confirmed amount is treated as the net figure, and tax at the dictionary rate is
            // added to it. Example: 1000 at "13%" gives tax 130.00 and a total of 1130.00. A rate
            // name not ending in "%" adds no tax.
            request.setConfirmAmount(tax.add(confirmAmount));
            requests.add(request);
            saleConfirmIncomeEntity.setConfirmIncomeStatus("end");
            saleConfirmIncomeEntity.setVoucherPushTime(new Date());
        }
        // An empty id list, or ids that match no records, produce no requests, so nothing is
        // pushed or saved.
        if (CollectionUtil.isEmpty(requests)) {
            return;
        }
        // Requests were appended in the same order as the records, so index i pairs each request
        // with its record.
        for (int i = 0; i < requests.size(); i++) {
            voucherPushService.pushRevenueVoucher(requests.get(i));
            this.updateById(saleConfirmIncomeEntities.get(i));
        }
    }

    /**
     * 计算百分数
     *
     * @param percentStr 百分数（例：15%）
     * @return BigDecimal 转换成小数（例：0.15）
     */
    private BigDecimal calculateTaxRate(String percentStr) {
        // 判断输入的百分制
        if (percentStr != null && percentStr.endsWith("%")) {
            // 去掉百分号
            String numberStr = percentStr.replaceAll("%", "").replaceAll(" ", "").trim();
            // 将字符串转换为BigDecimal
            BigDecimal number = new BigDecimal(numberStr);
            // BigDecimal转换为小数
            return number.divide(BigDecimal.valueOf(100L));
        } else {
            // A null rate, or text without a trailing "%", counts as a zero rate. In the other
            // branch, spaces are removed before parsing, so "13 %" becomes 0.13. Dividing by 100
            // always has an exact decimal result, so the divide without a scale completes.
            return BigDecimal.ZERO;
        }
    }

}
