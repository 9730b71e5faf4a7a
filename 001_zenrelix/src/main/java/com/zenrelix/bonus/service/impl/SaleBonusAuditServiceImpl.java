/*
 * Manages sales bonus audit records: filtered and permission-scoped paged queries, single-record
 * reads and writes, status totals, and a manual accounting run that turns eligible contracts into
 * audit records, per-person item rows and contract-level bonus summaries. appendWrapper builds the
 * shared query used by getList, getTypeList and countData. accountBonus loads contracts through
 * the mapper, adds valid amounts, return records and projects, and hands them to
 * countBySubsidiaryMethod for amount calculation. It then drops contracts without a bonus, builds
 * the entities and saves them in batches. The current user's organize id acts as the accounting
 * company and selects every company-specific branch.
 */
package com.zenrelix.bonus.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusAuditItemEntity;
import com.zenrelix.bonus.entity.SaleBonusSummaryEntity;
import com.zenrelix.bonus.mapper.SaleBonusAuditMapper;
import com.zenrelix.bonus.model.salebonusaudit.ProjectDTO;
import com.zenrelix.bonus.model.salebonusaudit.ReturnAmountDTO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditCrForm;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditInfoVO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditListVO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditPagination;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditUpForm;
import com.zenrelix.bonus.model.salebonusaudit.SaleCountBonusDTO;
import com.zenrelix.bonus.model.salebonusaudit.UserDepartmentDTO;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemModel;
import com.zenrelix.bonus.model.salebonusaudititem.SaleBonusAuditItemPagination;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.service.SaleBonusAuditService;
import com.zenrelix.bonus.service.SaleBonusSummaryService;
import com.zenrelix.bonus.util.BonusAccountUtil;
import com.zenrelix.bonus.util.BonusAuditStatusEnum;
import com.zenrelix.bonus.util.BonusBatchStatusEnum;
import com.zenrelix.bonus.util.CommissionCalculator;
import com.zenrelix.bonus.util.SaleBonusTypeEnum;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.PositionService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.CustomizeSortWrapper;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.net.ssl.SSLContext;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.ssl.SSLContextBuilder;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 销售提成审批服务实现类
 */
@Service
public class SaleBonusAuditServiceImpl extends ServiceImpl<SaleBonusAuditMapper, SaleBonusAuditEntity> implements SaleBonusAuditService {

    /**
     * Supplies the current user: the administrator flag and user id used for data scoping, and the
     * organize id that accountBonus uses as the accounting company.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Custom queries for accountable contracts, their projects and summaryData, alongside the
     * generic CRUD inherited from ServiceImpl.
     */
    @Autowired
    private SaleBonusAuditMapper saleBonusAuditMapper;
    /**
     * Only its isTest flag is read, in sendHttpAccountBonus.
     */
    @Autowired
    private OpportunityPushConfig opportunityPushConfig;

    /**
     * Holds one bonus summary row per contract (or per project), which accountBonus reads to
     * compute increments and then creates or updates.
     */
    @Autowired
    private SaleBonusSummaryService saleBonusSummaryService;
    /**
     * Turns user, position and organize ids into display names, and dictionary codes into names.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private PositionService positionService;
    /**
     * Stores the per-person bonus rows; accountBonus also reads their per-user, per-type totals
     * when only the current increment is generated.
     */
    @Autowired
    private SaleBonusAuditItemService saleBonusAuditItemService;
    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;
    @Autowired
    private RkContractCollectionRecordService rkContractCollectionRecordService;
    @Autowired
    private RkContractService rkContractService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Override
    public List<SaleBonusAuditEntity> getList(SaleBonusAuditPagination saleBonusAuditPagination) {
        // The wrapper already carries the permission scope, filters and sort order, so paging
        // applies to exactly the rows the list screen shows.
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = appendWrapper(saleBonusAuditPagination);

        // 查询分页
        Page<SaleBonusAuditEntity> page = new Page<>(saleBonusAuditPagination.getCurrentPage(), saleBonusAuditPagination.getPageSize());
        IPage<SaleBonusAuditEntity> userIPage = this.page(page, queryWrapper);
        // Records and total count go back through the pagination object, and its return value is
        // the result.
        return saleBonusAuditPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the query in a fixed order: permission scope first, then filters, then sort. Order
     * matters because the permission step may replace the wrapper object outright, which would
     * discard any condition added before it.
     */
    private QueryWrapper<SaleBonusAuditEntity> appendWrapper(SaleBonusAuditPagination saleBonusAuditPagination) {
        // 查询条件
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = new QueryWrapper<>();

        // Scoping is skipped only when the caller passes isAuth 0; administrators skip it as well.
        boolean permission = true;
        // 判断前端是否传入IsAuth
        if(0 == saleBonusAuditPagination.getIsAuth().intValue()) permission = false;
        if(permission && !userProvider.get().getIsAdministrator()){
            //--------------公共权限----------------
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, saleBonusAuditPagination.getMenuId(), "sale_bonus_audit"));
            // 如果没有公共权限查询,则查看是否有个人权限
            if (ObjectUtil.isEmpty(obj)){
                // No shared data-permission rule for this menu, so the user sees only records they
                // created.
                queryWrapper.lambda().eq(SaleBonusAuditEntity::getCreatorUserId, userProvider.get().getUserId());
            }else{
                // The permission service returns a wrapper that already holds its conditions, so
                // it becomes the base for every filter below.
                queryWrapper = (QueryWrapper<SaleBonusAuditEntity>) obj;
            }
            //--------------公共权限----------------
        }

        //时间筛选
        if (CollectionUtil.isNotEmpty(saleBonusAuditPagination.getLatestReturnDate())) {
            // Each date range is a list of two epoch-millisecond strings and must hold at least
            // two entries. The lower bound is used as the exact instant. The upper bound is moved
            // to 23:59:59 of its calendar day, so a range that ends on any moment of a day still
            // includes records from the rest of that day.
            List<String> latestReturnDate=saleBonusAuditPagination.getLatestReturnDate();
            Long fir = Long.valueOf(latestReturnDate.get(0));
            Long sec = Long.valueOf(latestReturnDate.get(1));
            queryWrapper.lambda().ge(SaleBonusAuditEntity::getLatestReturnDate,new Date(fir));
            queryWrapper.lambda().le(SaleBonusAuditEntity::getLatestReturnDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (CollectionUtil.isNotEmpty(saleBonusAuditPagination.getSignDate())) {
            List<String> date=saleBonusAuditPagination.getSignDate();
            Long fir = Long.valueOf(date.get(0));
            Long sec = Long.valueOf(date.get(1));
            queryWrapper.lambda().ge(SaleBonusAuditEntity::getSignDate,new Date(fir));
            queryWrapper.lambda().le(SaleBonusAuditEntity::getSignDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (CollectionUtil.isNotEmpty(saleBonusAuditPagination.getProjectAcceptanceTime())) {
            List<String> date=saleBonusAuditPagination.getProjectAcceptanceTime();
            Long fir = Long.valueOf(date.get(0));
            Long sec = Long.valueOf(date.get(1));
            queryWrapper.lambda().ge(SaleBonusAuditEntity::getProjectAcceptanceTime,new Date(fir));
            queryWrapper.lambda().le(SaleBonusAuditEntity::getProjectAcceptanceTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (CollectionUtil.isNotEmpty(saleBonusAuditPagination.getAccountDate())) {
            List<String> date=saleBonusAuditPagination.getAccountDate();
            Long fir = Long.valueOf(date.get(0));
            Long sec = Long.valueOf(date.get(1));
            queryWrapper.lambda().ge(SaleBonusAuditEntity::getAccountDate,new Date(fir));
            queryWrapper.lambda().le(SaleBonusAuditEntity::getAccountDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }


        if(StringUtils.isNotEmpty(saleBonusAuditPagination.getDepartment())){
            // department_tree holds comma-separated organize ids, so FIND_IN_SET matches any
            // record whose tree contains the chosen department, including records of its
            // sub-departments. accountBonus converts JSON-array trees to this comma form so the
            // match keeps working.
            queryWrapper.lambda().apply("FIND_IN_SET({0},department_tree)", saleBonusAuditPagination.getDepartment());
        }
        if(StringUtils.isNotEmpty(saleBonusAuditPagination.getCustomerId())){
            queryWrapper.lambda().eq(SaleBonusAuditEntity::getCustomerId, saleBonusAuditPagination.getCustomerId());
        }
        if(StringUtils.isNotEmpty(saleBonusAuditPagination.getContractType())){
            queryWrapper.lambda().eq(SaleBonusAuditEntity::getContractType, saleBonusAuditPagination.getContractType());
        }
        // Text filters are trimmed first, and a value that is only blanks applies no filter; like
        // gives a contains match.
        if(StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditPagination.getContractName()))){
            queryWrapper.lambda().like(SaleBonusAuditEntity::getContractName, StringUtils.trim(saleBonusAuditPagination.getContractName()));
        }
        if(StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditPagination.getContractNo()))){
            queryWrapper.lambda().like(SaleBonusAuditEntity::getContractNo, StringUtils.trim(saleBonusAuditPagination.getContractNo()));
        }
        if(StringUtils.isNotEmpty(StringUtils.trim(saleBonusAuditPagination.getProjectName()))){
            queryWrapper.lambda().like(SaleBonusAuditEntity::getProjectName, StringUtils.trim(saleBonusAuditPagination.getProjectName()));
        }
        if(StringUtils.isNotEmpty(saleBonusAuditPagination.getSalerId())){
            queryWrapper.lambda().eq(SaleBonusAuditEntity::getSalerId, saleBonusAuditPagination.getSalerId());
        }
        if(StringUtils.isNotEmpty(saleBonusAuditPagination.getCompanyId())){
            queryWrapper.lambda().eq(SaleBonusAuditEntity::getCompanyId, saleBonusAuditPagination.getCompanyId());
        }
        // 签约公司
        if(CollectionUtil.isNotEmpty(saleBonusAuditPagination.getSalerCompanyIdList())){
            queryWrapper.lambda().in(SaleBonusAuditEntity::getSalerCompanyId, saleBonusAuditPagination.getSalerCompanyIdList());
        }
        // 核算公司
        if(CollectionUtil.isNotEmpty(saleBonusAuditPagination.getCompanyIdList())){
            queryWrapper.lambda().in(SaleBonusAuditEntity::getCompanyId, saleBonusAuditPagination.getCompanyIdList());
        }
        // "all" is the list screen's way of asking for every status, so no status condition is
        // added.
        if(StringUtils.isNotEmpty(saleBonusAuditPagination.getStatus()) && !"all".equals(saleBonusAuditPagination.getStatus())){
            queryWrapper.lambda().eq(SaleBonusAuditEntity::getStatus, saleBonusAuditPagination.getStatus());
        }
        // Selects passed records not yet placed in a payout batch; a batch id stored as an empty
        // string and one stored as null both count as "no batch".
        if ("1".equals(saleBonusAuditPagination.getEmptyBatch())) {
            queryWrapper.lambda().and(s -> {
                s.eq(SaleBonusAuditEntity::getBonusBatchId, "")
                        .or()
                        .isNull(SaleBonusAuditEntity::getBonusBatchId);
            });
            // 状态为通过
            queryWrapper.lambda().eq(SaleBonusAuditEntity::getStatus, BonusAuditStatusEnum.PASS.getEnCode());
        }

        // countData turns sorting off, because its aggregate selects do not need an order.
        if (saleBonusAuditPagination.getIsSort()) {
            // 排序
            if (StringUtils.isEmpty(saleBonusAuditPagination.getSidx())) {
                // Without a sort column, records come in descending id order.
                queryWrapper.lambda().orderByDesc(SaleBonusAuditEntity::getId);
            } else {
                try {
                    // The custom sort helper is tried first, using the list VO's fields; a null
                    // result means it could not handle sidx, so the entity's own column mapping is
                    // tried next.
                    QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(saleBonusAuditPagination, new SaleBonusAuditListVO(), queryWrapper);
                    if (ObjectUtil.isNull(customSortWrapper)) {
                        String sidx = saleBonusAuditPagination.getSidx();
                        SaleBonusAuditEntity saleBonusAuditEntity = new SaleBonusAuditEntity();
                        // Falls back to the entity field named by sidx and sorts by its
                        // @TableField column. Any sort value other than "asc", ignoring case,
                        // sorts descending. An unknown field name is printed, and the default id order
                        // is used.
                        Field declaredField = saleBonusAuditEntity.getClass().getDeclaredField(sidx);
                        declaredField.setAccessible(true);
                        TableField tableField = declaredField.getAnnotation(TableField.class);
                        if (tableField == null) {
                            throw new NoSuchFieldException(sidx);
                        }
                        String value = tableField.value();
                        // The column name comes from the @TableField value, not from the Java
                        // field name, so a field must carry that annotation to be sortable here.
                        queryWrapper = "asc".equals(saleBonusAuditPagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
                    } else {
                        queryWrapper = customSortWrapper;
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    queryWrapper.lambda().orderByDesc(SaleBonusAuditEntity::getId);
                }
            }
        }
        return queryWrapper;
    }

    @Override
    public List<SaleBonusAuditEntity> getTypeList(SaleBonusAuditPagination saleBonusAuditPagination, String dataType) {
        // Shares the filters and sort with getList; dataType only decides between one page and the
        // full result.
        QueryWrapper<SaleBonusAuditEntity> saleBonusAuditQueryWrapper = appendWrapper(saleBonusAuditPagination);
        // "0" returns one page with the total set on the pagination object; any other value
        // returns every matching row without paging.
        if ("0".equals(dataType)) {
            // 查询分页
            Page<SaleBonusAuditEntity> page = new Page<>(saleBonusAuditPagination.getCurrentPage(), saleBonusAuditPagination.getPageSize());
            IPage<SaleBonusAuditEntity> userIPage = this.page(page, saleBonusAuditQueryWrapper);
            return saleBonusAuditPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            return this.list(saleBonusAuditQueryWrapper);
        }
    }

    @Override
    public SaleBonusAuditEntity getInfo(String id) {
        // Returns null when no record has this id.
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleBonusAuditEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(SaleBonusAuditEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, SaleBonusAuditEntity entity) {
        // The id argument overrides any id the entity carries, so the update always targets that
        // record.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(SaleBonusAuditEntity entity) {
        // A null entity is ignored rather than treated as an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * 手动核算
     * @param bonusAuditCrForm
     */
    @Override
    public void accountBonus(SaleBonusAuditCrForm bonusAuditCrForm) {
        // 核算公司
        bonusAuditCrForm.setCompanyId(userProvider.get().getOrganizeId());

        // 查询核算有效合同列表
        List<SaleCountBonusDTO> contractList = saleBonusAuditMapper.getAccountContract(bonusAuditCrForm);

        // 按核算公司决定是否只生成当期提成、是否按项目核算、是否带出项目信息
        boolean onlyCurrent = false;
        boolean isProject = false;
        boolean isProjectInfo = false;
        // The accounting company sets three flags. For SHIHAN, only the increment since the last
        // run is generated and the first project's details are copied onto the record. For
        // JINCHUANG, isProject is set, which stops that copying. For every other company all three
        // flags stay false.
        if (CompanyIdEnum.SHIHAN.getId().equals(bonusAuditCrForm.getCompanyId())) {
            onlyCurrent = true;
            isProjectInfo = true;
        } else if (!CompanyIdEnum.MiJIAN.getId().equals(bonusAuditCrForm.getCompanyId())
                && CompanyIdEnum.JINCHUANG.getId().equals(bonusAuditCrForm.getCompanyId())) {
            isProject = true;
        }

        // 有则操作
        if (CollectionUtil.isNotEmpty(contractList)) {
            // Only SHIHAN loads project rows, so for other companies contractProjectMap stays null
            // and no contract gets a project list.
            List<ProjectDTO> projectList = null;
            Map<String, List<ProjectDTO>> contractProjectMap = null;
            // 指定公司查询项目信息
            if (CompanyIdEnum.SHIHAN.getId().equals(bonusAuditCrForm.getCompanyId())) {
                // 查询核算有效合同项目信息
                projectList = saleBonusAuditMapper.getAccountProject(bonusAuditCrForm);
            }
            // 项目数据按合同分组
            if (CollectionUtil.isNotEmpty(projectList)) {
                // Groups projects by contract id in query order; the first project of each group
                // later acts as the main project.
                contractProjectMap = projectList.stream().collect(Collectors.groupingBy(ProjectDTO::getContractId));
            }

            // Reused across iterations; each is reassigned for every contract its branch applies
            // to.
            List<ProjectDTO> projectDTOS = null;
            List<ReturnAmountDTO> returnAmountDTOS = null;
            // Valid contract amount is contract amount minus the third-party amount; for example
            // 100000 - 20000 = 80000 becomes the base that the calculators work from.
            for (SaleCountBonusDTO contract : contractList) {
                // 有效合同金额 = 合同金额 - 接入第三方金额
                contract.setValidContractAmount(MathUtils.substract(contract.getContractAmount(), contract.getThirdAmount()));
                // 签约公司与核算公司不同时做标记
                if (StringUtils.isNotEmpty(contract.getSalerCompanyId()) && !ObjectUtil.equals(contract.getCompanyId(), contract.getSalerCompanyId())) {
                    // The flag is only ever set to "1" here, for contracts whose signing company
                    // differs from the accounting company.
                    contract.setIsZy("1");
                }
                // 回款金额
                if (CompanyIdEnum.SHIHAN.getId().equals(bonusAuditCrForm.getCompanyId())) {
                    // 回款金额列表
                    returnAmountDTOS = rkContractCollectionRecordService.getListForBonus(contract.getContractId());
                    // One return-record query per contract, made only for SHIHAN; these records
                    // are later stored as JSON on the audit record.
                    contract.setReturnAmountList(returnAmountDTOS);
                }
                // 项目信息列表
                if (null != contractProjectMap) {
                    projectDTOS = contractProjectMap.get(contract.getContractId());
                    // A contract with no projects gets null from the map, which later skips the
                    // main-project copy.
                    contract.setProjectList(projectDTOS);
                }
            }

            // 按各子公司提成计算逻辑计算提成金额
            countBySubsidiaryMethod(bonusAuditCrForm, contractList);

            // 过滤掉无提成合同
            List<SaleCountBonusDTO> resultList = null;
            // With onlyCurrent, a contract is kept only when currentAmount is set and differs from
            // accountAmount; for example 50000 against 50000 is dropped as having nothing new.
            // Otherwise a contract is kept when payableAmount, with null read as zero, is not
            // zero.
            if(onlyCurrent){
                resultList = contractList.stream().filter(s -> (s.getCurrentAmount() != null && (s.getCurrentAmount().compareTo(s.getAccountAmount()) != 0)))
                        .collect(Collectors.toList());
            }else {
                resultList = contractList.stream().filter(s -> ConvertUtil.toBigDecimal(s.getPayableAmount(), BigDecimal.ZERO).compareTo(BigDecimal.ZERO) != 0)
                        .collect(Collectors.toList());
            }

            // 有则操作
            if (CollectionUtil.isNotEmpty(resultList)) {
                // 提取合同ID
                List<String> contractIdList = resultList.stream().map(SaleCountBonusDTO::getContractId).collect(Collectors.toList());
                // 查询合同现有的奖金汇总
                List<SaleBonusSummaryEntity> summaryList = saleBonusSummaryService.queryListByContractIds(contractIdList);
                // 将奖金汇总列表转换成<合同ID, 奖金汇总>的MAP
                Map<String, SaleBonusSummaryEntity> summaryContractMap = summaryList.stream().filter(v -> StringUtils.isEmpty(v.getProjectId())).collect(Collectors.toMap(SaleBonusSummaryEntity::getContractId, v -> v));
                // summaryContractMap holds only summaries without a project id, keyed by contract
                // id, so toMap expects at most one such summary per contract and fails on
                // duplicates.
                SaleBonusSummaryEntity summary = null;

                // 保存奖金审批的容器
                List<SaleBonusAuditEntity> finalAuditList = new ArrayList<>();
                SaleBonusAuditEntity bonusAuditEntity = null;
                // 保存奖金人员明细的容器
                List<SaleBonusAuditItemEntity> finalAuditItemList = new ArrayList<>();
                List<SaleBonusAuditItemEntity> auditItemList = null;

                // One pagination object is reused for every contract; only its contractId is
                // changed before each item-summary query.
                SaleBonusAuditItemPagination pagination = new SaleBonusAuditItemPagination();
                List<SaleBonusAuditItemModel> auditItemSummaryList = null;
                SaleBonusAuditItemModel auditItemSummary = null;

                // 保存奖金汇总的容器,CR开头是新增list,UPD开头是更新list
                List<SaleBonusSummaryEntity> finalSummaryCrList = new ArrayList<>();
                List<SaleBonusSummaryEntity> finalSummaryUpdList = new ArrayList<>();
                // 当前时间
                Date nowDate = DateUtil.getNowDate();
                // Marks, per contract, whether the summary is new (to insert) or existing (to
                // update); it is reset on every iteration.
                boolean addSummary = false;
                UpdateWrapper<RkContractProjectEntity> projectWrapper = null;
                UpdateWrapper<RkContractEntity> contractWrapper = null;

                StringBuilder formulaBuilder = null;
                // 封装对象
                for (SaleCountBonusDTO result : resultList) {
                    // Each contract gets a fresh audit record; fields whose names match are copied
                    // from the calculated DTO, then a new UUID replaces any copied id.
                    bonusAuditEntity = new SaleBonusAuditEntity();
                    // 拷贝核算计算得到的数据
                    BeanUtil.copyProperties(result, bonusAuditEntity);
                    // 审批id
                    bonusAuditEntity.setId(RandomUtil.uuId());

                    // Display names are looked up now and stored on the record, for the original
                    // saler, saler, higher-up and department manager.
                    bonusAuditEntity.setOriginalSalerName(baseDataUtil.userSelectValue(result.getOriginalSalerId()));
                    bonusAuditEntity.setSalerName(baseDataUtil.userSelectValue(result.getSalerId()));
                    bonusAuditEntity.setSalerHigherUpName(baseDataUtil.userSelectValue(result.getSalerHigherUp()));
                    bonusAuditEntity.setDepartmentManagerName(baseDataUtil.userSelectValue(result.getDepartmentManager()));

                    // 手动核算的时间，即核算时间
                    bonusAuditEntity.setAccountDate(nowDate);
                    // 部门树为JSON数组时转为逗号分隔
                    if (StringUtils.isNotEmpty(bonusAuditEntity.getDepartmentTree()) && bonusAuditEntity.getDepartmentTree().contains("[")) {
                        // A tree stored as a JSON array such as ["a","b","c"] becomes "a,b,c", the
                        // comma form that appendWrapper's FIND_IN_SET department filter expects.
                        bonusAuditEntity.setDepartmentTree(String.join(",", JsonUtil.getJsonToList(bonusAuditEntity.getDepartmentTree(), String.class)));
                    }
                    // 1、查询该合同提成汇总有无记录
                    bonusAuditEntity.setIsChangeAmount("0");
                    // Reset here because the flag lives outside the loop and would otherwise carry
                    // over from the previous contract.
                    addSummary = false;
                    summary = summaryContractMap.get(result.getContractId());
                    if (null == summary) {
                        // No summary yet for this contract, so one is built in memory and inserted
                        // at the end.
                        summary = new SaleBonusSummaryEntity();
                        addSummary = true;
                    } else {
                        // 判断合同金额是否有变
                        if ((null != bonusAuditEntity.getTotalAmount()) && (ConvertUtil.toBigDecimal(summary.getTotalAmount(), BigDecimal.ZERO).compareTo(bonusAuditEntity.getTotalAmount()) != 0)) {
                            // Flags the record when the stored total (null read as zero) differs
                            // from the new total; for example a summary total of 80000 against a
                            // new 90000 gives "1". A null new total leaves "0".
                            bonusAuditEntity.setIsChangeAmount("1");
                        }
                    }
                    // 本次提成生成的是最新的提成，把之前的提成Id赋到字段preBonusId
                    bonusAuditEntity.setPreBonusId(summary.getLatestBonusId());
                    // 只生成当期的提成记录
                    if(onlyCurrent){
                        // The summary holds the cumulative payable amounts from the previous run,
                        // so each subtraction gives only this period's increment; for example a
                        // cumulative 30000 against a stored 10000 gives 20000. The same is done
                        // for each sub-type.
                        bonusAuditEntity.setPayableAmount(MathUtils.substract(bonusAuditEntity.getCurrentAmount(), summary.getPayableAmount()));
                        bonusAuditEntity.setPayableRegionAmount(MathUtils.substract(bonusAuditEntity.getCurrentRegionAmount(), summary.getPayableRegionAmount()));
                        bonusAuditEntity.setPayableImplAmount(MathUtils.substract(bonusAuditEntity.getCurrentImplAmount(), summary.getPayableImplAmount()));
                        bonusAuditEntity.setPayableBusinessAmount(MathUtils.substract(bonusAuditEntity.getCurrentBusinessAmount(), summary.getPayableBusinessAmount()));
                        bonusAuditEntity.setPayablePreSalesAmount(MathUtils.substract(bonusAuditEntity.getCurrentPreSalesAmount(), summary.getPayablePreSalesAmount()));
                        bonusAuditEntity.setPayableDevAmount(MathUtils.substract(bonusAuditEntity.getCurrentDevAmount(), summary.getPayableDevAmount()));
                        bonusAuditEntity.setPayableAfterSalesAmount(MathUtils.substract(bonusAuditEntity.getCurrentAfterSalesAmount(), summary.getPayableAfterSalesAmount()));

                        // 计算过程扩展
                        if(StringUtils.isNotEmpty(bonusAuditEntity.getCalcProcess())){
                            // The increment formula text is appended only when the calculator
                            // already produced calculation text.
                            formulaBuilder = new StringBuilder(bonusAuditEntity.getCalcProcess());
                            // 计算本期应发提成  = 累计应发提成 - 往期应发提成 = 50000.00 - 12000.00 = 38000.00元
                            formulaBuilder.append(String.format("本期应发提成 = 累计应发提成 - 往期应发提成 = %.2f - %.2f = %.2f元",
                                    ConvertUtil.toBigDecimal(bonusAuditEntity.getCurrentAmount(), BigDecimal.ZERO),
                                    ConvertUtil.toBigDecimal(summary.getPayableAmount(), BigDecimal.ZERO),
                                    bonusAuditEntity.getPayableAmount()));
                            bonusAuditEntity.setCalcProcess(formulaBuilder.toString());
                        }

                    }
                    // At creation nothing has been adjusted, so each actual amount equals its
                    // payable amount.
                    bonusAuditEntity.setActualAmount(bonusAuditEntity.getPayableAmount());
                    bonusAuditEntity.setActualRegionAmount(bonusAuditEntity.getPayableRegionAmount());
                    bonusAuditEntity.setActualImplAmount(bonusAuditEntity.getPayableImplAmount());
                    bonusAuditEntity.setActualBusinessAmount(bonusAuditEntity.getPayableBusinessAmount());
                    bonusAuditEntity.setActualPreSalesAmount(bonusAuditEntity.getPayablePreSalesAmount());
                    bonusAuditEntity.setActualDevAmount(bonusAuditEntity.getPayableDevAmount());
                    bonusAuditEntity.setActualAfterSalesAmount(bonusAuditEntity.getPayableAfterSalesAmount());

                    // 2、待发提成 = 实发提成
                    bonusAuditEntity.setPendingAmount(bonusAuditEntity.getActualAmount());
                    // Nothing has been paid on a new record, so each pending amount equals its
                    // actual amount.
                    bonusAuditEntity.setPendingRegionAmount(bonusAuditEntity.getActualRegionAmount());
                    bonusAuditEntity.setPendingImplAmount(bonusAuditEntity.getActualImplAmount());
                    bonusAuditEntity.setPendingBusinessAmount(bonusAuditEntity.getActualBusinessAmount());
                    bonusAuditEntity.setPendingPreSalesAmount(bonusAuditEntity.getActualPreSalesAmount());
                    bonusAuditEntity.setPendingDevAmount(bonusAuditEntity.getActualDevAmount());
                    bonusAuditEntity.setPendingAfterSalesAmount(bonusAuditEntity.getActualAfterSalesAmount());
                    // 状态：未提交
                    bonusAuditEntity.setStatus(BonusAuditStatusEnum.UNCOMMIT.getEnCode());
                    // 更新到合同的汇总提成信息
                    String summaryId = summary.getId();
                    // Non-null audit values overwrite the summary. The summary's own id is saved
                    // first and restored afterwards, because the copy would otherwise replace it
                    // with the new audit record's UUID; a new summary keeps a null id until it
                    // gets one below.
                    BeanUtil.copyProperties(bonusAuditEntity, summary, CopyOptions.create().setIgnoreNullValue(true));
                    summary.setId(summaryId);
                    // 项目不为空时,取项目的第一条为主项目
                    if (!isProject && isProjectInfo && CollectionUtil.isNotEmpty(result.getProjectList())) {
                        // Runs only when isProjectInfo is set and isProject is not, which is the
                        // SHIHAN case. The project fields are set after the summary copy, so the
                        // summary does not receive them.
                        bonusAuditEntity.setProjectId(result.getProjectList().get(0).getProjectId());
                        bonusAuditEntity.setProjectNo(result.getProjectList().get(0).getProjectNo());
                        bonusAuditEntity.setProjectName(result.getProjectList().get(0).getProjectName());
                        bonusAuditEntity.setProjectIncomeType(result.getProjectList().get(0).getProjectIncomeType());
                        bonusAuditEntity.setProjectTaxRate(result.getProjectList().get(0).getProjectTaxRate());

                        bonusAuditEntity.setProjectAmount(result.getProjectList().get(0).getProjectAmount());
                        bonusAuditEntity.setProjectStartDate(result.getProjectList().get(0).getProjectStartDate());
                        bonusAuditEntity.setProjectAcceptanceTime(result.getProjectList().get(0).getProjectAcceptanceTime());
                        bonusAuditEntity.setProjectReturnAmount(result.getProjectList().get(0).getProjectReturnAmount());

                        bonusAuditEntity.setProjectReturnRatio(result.getProjectList().get(0).getProjectReturnRatio());
                        bonusAuditEntity.setProjectState(result.getProjectList().get(0).getProjectState());
                        bonusAuditEntity.setProductId(result.getProjectList().get(0).getProductId());
                    }

                    // The calculator supplied these per-person rows with user id, bonus type and
                    // payable amount; a contract without them produces an audit record with no
                    // items.
                    auditItemList = result.getUserList();
                    if (CollectionUtil.isNotEmpty(auditItemList)) {
                        // 查询该合同已有明细按人员和提成类型的汇总
                        if(onlyCurrent){
                            // Item totals for this contract, grouped by user and bonus type, are
                            // read before this run's items are saved, so they reflect earlier runs
                            // only.
                            pagination.setContractId(bonusAuditEntity.getContractId());
                            auditItemSummaryList = saleBonusAuditItemService.summaryGroupByUserAndType(pagination);
                        }
                        BigDecimal payableAmount = BigDecimal.ZERO;
                        for (SaleBonusAuditItemEntity auditItem : auditItemList) {
                            // The item's own payable amount is kept aside because the bean copy
                            // below overwrites it with the contract-level payable amount.
                            payableAmount = auditItem.getPayableAmount();
                            BeanUtils.copyProperties(bonusAuditEntity, auditItem);
                            // The copy also brought the audit record's id, so each item gets its
                            // own UUID and points to the audit record through bonusId.
                            auditItem.setId(RandomUtil.uuId());
                            //关联主表,审批id
                            auditItem.setBonusId(bonusAuditEntity.getId());
                            auditItem.setPayableAmount(payableAmount);

                            // 提成人信息
                            UserDepartmentDTO userDepartmentDTO = getUserDepartment(auditItem.getUserId());
                            // Department and position fields from the item's own user replace the
                            // contract-level ones copied from the audit record.
                            BeanUtil.copyProperties(userDepartmentDTO, auditItem);

                            if(onlyCurrent){
                                // 取出该人员该类型已有的累计应发提成
                                auditItemSummary = auditItemSummaryList.stream().filter(s -> s.getUserId().equals(auditItem.getUserId()) && s.getBonusType().equals(auditItem.getBonusType())).findFirst().orElse(null);
                                // Items of a user and type with earlier totals keep only the
                                // increment, for example a cumulative 8000 minus an earlier 5000
                                // gives 3000; a new user or type keeps the full amount.
                                if(null != auditItemSummary) {
                                    auditItem.setPayableAmount(MathUtils.substract(auditItem.getPayableAmount(),auditItemSummary.getPayableAmount()));
                                }
                            }

                            // 实发提成 = 应发提成
                            auditItem.setActualAmount(auditItem.getPayableAmount());
                            // 待发提成 = 实发提成
                            auditItem.setPendingAmount(auditItem.getActualAmount());

                            // 公司来源
                            auditItem.setCompanyId(bonusAuditEntity.getCompanyId());

                            // 审批状态,批次状态
                            auditItem.setAuditStatus(bonusAuditEntity.getStatus());
                            // Items start outside any payout batch, while their audit status
                            // mirrors the new record's status.
                            auditItem.setBatchStatus(BonusBatchStatusEnum.UNCOMMIT.getEnCode());
                        }
                        // Items are collected across all contracts and saved in one batch after
                        // the loop.
                        finalAuditItemList.addAll(auditItemList);
                    }

                    // 累计应发提成汇总
                    summary.setPayableAmount(bonusAuditEntity.getCurrentAmount());
                    // The summary stores the cumulative current amounts, which the next
                    // onlyCurrent run subtracts to find its increment.
                    summary.setPayableRegionAmount(bonusAuditEntity.getCurrentRegionAmount());
                    summary.setPayableImplAmount(bonusAuditEntity.getCurrentImplAmount());
                    summary.setPayableBusinessAmount(bonusAuditEntity.getCurrentBusinessAmount());
                    summary.setPayablePreSalesAmount(bonusAuditEntity.getCurrentPreSalesAmount());
                    summary.setPayableDevAmount(bonusAuditEntity.getCurrentDevAmount());
                    summary.setPayableAfterSalesAmount(bonusAuditEntity.getCurrentAfterSalesAmount());
                    // 实发提成 = 累计应发提成 + 提成调整
                    summary.setActualAmount(MathUtils.add(summary.getPayableAmount(), summary.getAdjustAmount()));
                    // Adjustments already on the summary carry over; for example a payable of
                    // 50000 with an adjustment of -2000 gives an actual of 48000.
                    summary.setActualRegionAmount(MathUtils.add(summary.getPayableRegionAmount(), summary.getAdjustRegionAmount()));
                    summary.setActualImplAmount(MathUtils.add(summary.getPayableImplAmount(), summary.getAdjustImplAmount()));
                    summary.setActualBusinessAmount(MathUtils.add(summary.getPayableBusinessAmount(), summary.getAdjustBusinessAmount()));
                    summary.setActualPreSalesAmount(MathUtils.add(summary.getPayablePreSalesAmount(), summary.getAdjustPreSalesAmount()));
                    summary.setActualDevAmount(MathUtils.add(summary.getPayableDevAmount(), summary.getAdjustDevAmount()));
                    summary.setActualAfterSalesAmount(MathUtils.add(summary.getPayableAfterSalesAmount(), summary.getAdjustAfterSalesAmount()));
                    // 待发提成 = 实发提成 - 已发提成
                    summary.setPendingAmount(MathUtils.substract(summary.getActualAmount(), summary.getPaidAmount()));
                    // Amounts already paid are kept; for example an actual of 48000 with 30000
                    // paid leaves 18000 pending.
                    summary.setPendingRegionAmount(MathUtils.substract(summary.getActualRegionAmount(), summary.getPaidRegionAmount()));
                    summary.setPendingImplAmount(MathUtils.substract(summary.getActualImplAmount(), summary.getPaidImplAmount()));
                    summary.setPendingBusinessAmount(MathUtils.substract(summary.getActualBusinessAmount(), summary.getPaidBusinessAmount()));
                    summary.setPendingPreSalesAmount(MathUtils.substract(summary.getActualPreSalesAmount(), summary.getPaidPreSalesAmount()));
                    summary.setPendingDevAmount(MathUtils.substract(summary.getActualDevAmount(), summary.getPaidDevAmount()));
                    summary.setPendingAfterSalesAmount(MathUtils.substract(summary.getActualAfterSalesAmount(), summary.getPaidAfterSalesAmount()));
                    // 手动核算,状态设为否
                    summary.setAccountAgain("0");
                    // 最新提成审批ID
                    summary.setLatestBonusId(bonusAuditEntity.getId());
                    // The summary id must exist before the next line links the audit record to it,
                    // so a new summary is given its UUID here rather than at insert time.
                    if (addSummary) {
                        summary.setId(RandomUtil.uuId());
                        finalSummaryCrList.add(summary);
                    } else {
                        finalSummaryUpdList.add(summary);
                    }
                    // 审批记录关联提成汇总
                    bonusAuditEntity.setSummaryId(summary.getId());

                    // A summary tied to a project is linked from the project row, otherwise from
                    // the contract row. These updates run per contract immediately, before the
                    // batch saves below.
                    if(StringUtils.isNotEmpty(summary.getProjectId())){
                        projectWrapper = new UpdateWrapper<RkContractProjectEntity>();
                        projectWrapper.lambda().set(RkContractProjectEntity::getBonusSummaryId, summary.getId());
                        projectWrapper.lambda().eq(RkContractProjectEntity::getId, summary.getProjectId());
                        rkContractProjectService.update(projectWrapper);
                    } else {
                        contractWrapper = new UpdateWrapper<RkContractEntity>();
                        contractWrapper.lambda().set(RkContractEntity::getBonusSummaryId, summary.getId());
                        contractWrapper.lambda().eq(RkContractEntity::getId, summary.getContractId());
                        rkContractService.update(contractWrapper);
                    }

                    // 回款金额json数据
                    if (CollectionUtil.isNotEmpty(result.getReturnAmountList())) {
                        // Set only when return records were loaded, which happens only for SHIHAN.
                        bonusAuditEntity.setReturnAmountJson(JSONArray.toJSONString(result.getReturnAmountList()));
                    }
                    // 结果记录
                    finalAuditList.add(bonusAuditEntity);
                }
                // Audit records are saved before their items, and items are saved only when audit
                // records exist.
                if (finalAuditList.size() > 0) {
                    this.saveBatch(finalAuditList);
                    // 人员明细结果记录
                    if (finalAuditItemList.size() > 0) {
                        saleBonusAuditItemService.saveBatch(finalAuditItemList);
                    }
                }
                if (finalSummaryCrList.size() > 0) {
                    // New summaries are inserted and existing ones updated by id, matching the
                    // addSummary choice made for each contract.
                    saleBonusSummaryService.saveBatch(finalSummaryCrList);
                }
                if (finalSummaryUpdList.size() > 0) {
                    saleBonusSummaryService.updateBatchById(finalSummaryUpdList);
                }
            }
        }
    }

    /**
     * 按各子公司提成计算逻辑计算提成金额
     *
     * @param bonusAuditCrForm
     * @param contractList
     */
    private void countBySubsidiaryMethod(SaleBonusAuditCrForm bonusAuditCrForm, List<SaleCountBonusDTO> contractList) {
        // The company id must be non-null, since switch on a null string throws; accountBonus
        // always sets it from the current user's organize id.
        String companyId = bonusAuditCrForm.getCompanyId();
        switch(companyId) {
            case "9" :
                // "9" delegates the whole list to BonusAccountUtil and "14" computes each contract
                // with CommissionCalculator. "3" and "2" leave the amounts as the query loaded
                // them. Every other id goes to buildVirtualData.
                BonusAccountUtil.saleBonusAccount(contractList);
                break;
            case "14" :
                for (SaleCountBonusDTO dto : contractList) {
                    CommissionCalculator.calculateCommissionAmount(dto);
                }
                break;
            case "3" :
                break;
            case "2" :
                break;
            default :
                buildVirtualData(contractList);
                break;
        }
    }

    private void buildVirtualData(List<SaleCountBonusDTO> contractList) {
        // Fills each contract with a fixed formula: payable equals valid amount times return ratio
        // (a percentage) divided by 100, times 0.3. Dividing by 100 always gives an exact
        // BigDecimal result, so no rounding mode is needed. For example 80000 at a ratio of 50
        // gives 40000, times 0.3 gives 12000.
        List<SaleBonusAuditItemEntity> userList = null;
        SaleBonusAuditItemEntity user = null;
        for (SaleCountBonusDTO result : contractList) {
            // 应发提成
            result.setPayableAmount(MathUtils.multiply(result.getValidContractAmount(), result.getContractReturnRatio()
            ).divide(BigDecimal.valueOf(100))
                    .multiply(BigDecimal.valueOf(0.3)));
            // 产品提成
            result.setPayableBusinessAmount(result.getPayableAmount());
            // 提成人员明细
            userList = new ArrayList<>();
            // The saler receives 80% and the higher-up 20%, both as business bonus; for a payable
            // of 12000 that is 9600 and 2400.
            user = new SaleBonusAuditItemEntity();
            user.setUserId(result.getSalerId());
            user.setBonusType(SaleBonusTypeEnum.BUSINESS.getEnCode());
            user.setPayableAmount(result.getPayableAmount().multiply(BigDecimal.valueOf(0.8)));
            userList.add(user);

            user = new SaleBonusAuditItemEntity();
            user.setUserId(result.getSalerHigherUp());
            user.setBonusType(SaleBonusTypeEnum.BUSINESS.getEnCode());
            user.setPayableAmount(result.getPayableAmount().multiply(BigDecimal.valueOf(0.2)));
            userList.add(user);

            result.setUserList(userList);
        }
    }

    /**
     * 不同子公司调不同提成核算接口
     *
     * @param bonusAuditCrForm
     * @param contractList
     * @return
     */
    public List<SaleCountBonusDTO> sendHttpAccountBonus(SaleBonusAuditCrForm bonusAuditCrForm, List<SaleCountBonusDTO> contractList) {
        // Any failure makes the method return null after logging; otherwise it returns the
        // contracts parsed from the response, or null when the response has no contractList.
        List<SaleCountBonusDTO> result = null;
        CloseableHttpClient httpClient = null;
        try {
            // An SSL context built with the builder's defaults is given to the HTTP client behind
            // the RestTemplate.
            SSLContext sslContext = SSLContextBuilder.create().build();
            httpClient = HttpClients.custom().setSSLContext(sslContext).build();

            HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
            requestFactory.setHttpClient(httpClient);
            requestFactory.setConnectTimeout(10000); // 连接超时，单位毫秒
            requestFactory.setReadTimeout(10000); // 读取数据超时，单位毫秒
            RestTemplate restTemplate = new RestTemplate(requestFactory);

            HttpHeaders headers = new HttpHeaders();
            // 设置请求头为 JSON 类型
            headers.setContentType(MediaType.APPLICATION_JSON);
            String url = "";
            if ("9".equals(bonusAuditCrForm.getCompanyId())) {
                if (opportunityPushConfig.getIsTest() == 1) {
                    // 测试地址
                    url = "";
                } else {
                    // 正式地址
                    url = "";
                }
            }

            // 请求参数
            JSONArray param = JSONArray.parseArray(JSONObject.toJSONString(contractList));
            // The contract list is serialised to JSON and sent as a JSON array body.
            HttpEntity<JSONArray> requestEntity = new HttpEntity<>(param, headers);

            // 调用接口
            ResponseEntity<String> response = restTemplate.postForEntity(url, requestEntity, String.class);

            if (StringUtils.isNotEmpty(response.getBody())) {
                // 解析返回参数
                JSONObject returnData = JSONObject.parseObject(response.getBody());
                // Only the contractList field of the response is read, and it is parsed back into
                // contract DTOs.
                if (StringUtils.isNotEmpty(returnData.getString("contractList"))) {
                    result = JSONObject.parseArray(returnData.getString("contractList"), SaleCountBonusDTO.class);
                }
            }
        } catch (Exception e) {
            result = null;
            log.error("奖金核算失败", e);
        } finally {
            // The HTTP client is closed whether the call succeeded or failed.
            IoUtil.close(httpClient);
        }
        return result;
    }

    /**
     * 获取提成人的部门信息
     *
     * @param userId
     * @return UserDepartmentDTO
     */
    @Override
    public UserDepartmentDTO getUserDepartment(String userId) {
        // An empty user id gives null rather than a partly filled DTO.
        if (StringUtils.isEmpty(userId)) return null;
        UserDepartmentDTO userDepartmentDTO = new UserDepartmentDTO();
        userDepartmentDTO.setUserId(userId);
        // 查询人员信息
        UserEntity userEntity = userService.getInfo(userId);
        // An unknown user leaves a DTO with only the user id set.
        if (null != userEntity) {
            userDepartmentDTO.setUserName(userEntity.getRealName());
            userDepartmentDTO.setPositionId(userEntity.getPositionId());
            userDepartmentDTO.setPositionName(baseDataUtil.posSelectValues(userEntity.getPositionId()));
            userDepartmentDTO.setHigherUp(userEntity.getManagerId());
            userDepartmentDTO.setHigherUpName(baseDataUtil.userSelectValue(userEntity.getManagerId()));

            // 查询所在部门信息
            OrganizeEntity organizeEntity = organizeService.getInfo(userEntity.getOrganizeId());
            if (null != organizeEntity) {
                userDepartmentDTO.setDepartment(organizeEntity.getId());
                userDepartmentDTO.setDepartmentName(organizeEntity.getFullName());
                String organizeIdTree = organizeEntity.getOrganizeIdTree();
                // organizeIdTree lists organize ids from the root down, separated by commas, and
                // must hold at least three entries. Index 2 is taken as the first-level
                // department. For example "a,b,c,d" gives departmentOne "c" and departmentTree
                // "c,d".
                String[] organizeIdTreeArray = organizeIdTree.split(",");

                userDepartmentDTO.setDepartmentOne(organizeIdTreeArray[2]);
                userDepartmentDTO.setDepartmentOneName(baseDataUtil.comSelectValues(userDepartmentDTO.getDepartmentOne()));
                // 去掉前两个元素：index 0和index 1
                organizeIdTreeArray = Arrays.copyOfRange(organizeIdTreeArray, 2, organizeIdTreeArray.length);
                // The stored tree begins at the same level as departmentOne, which is the form
                // that the FIND_IN_SET department filter matches against.
                userDepartmentDTO.setDepartmentTree(String.join(",", organizeIdTreeArray));
                userDepartmentDTO.setDepartmentTreeName(baseDataUtil.comSelectValues(userDepartmentDTO.getDepartmentTree()));
                userDepartmentDTO.setDepartmentManager(organizeEntity.getManagerId());
                userDepartmentDTO.setDepartmentManagerName(baseDataUtil.userSelectValue(userDepartmentDTO.getDepartmentManager()));
            }
        }

        return userDepartmentDTO;
    }

    @Override
    public SaleBonusAuditInfoVO queryInfo(String id) {
        SaleBonusAuditEntity entity = getInfo(id);
        // The entity is converted to the VO through JSON, and the contract type code is then
        // turned into its dictionary name under "contractType".
        SaleBonusAuditInfoVO vo = JsonUtil.getJsonToBean(entity, SaleBonusAuditInfoVO.class);
        vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), "contractType"));
        return vo;
    }

    @Override
    public void editInfo(SaleBonusAuditUpForm saleBonusAuditUpForm) {
        // The form is mapped to an entity through JSON and updated by its id.
        SaleBonusAuditEntity entity = JsonUtil.getJsonToBean(saleBonusAuditUpForm, SaleBonusAuditEntity.class);
        updateById(entity);

        // 附件更新
        rkAttachmentService.deleteByObjId(saleBonusAuditUpForm.getId());
        // Attachments are replaced wholesale: all existing ones for this record were deleted
        // first. The incoming ones are then inserted with new ids, so an empty list leaves the
        // record with none.
        List<RkAttachmentEntity> attachmentList = saleBonusAuditUpForm.getAttachmentList();
        if (CollectionUtil.isNotEmpty(attachmentList)) {
            attachmentList.stream().forEach(attach -> {
                attach.setId(RandomUtil.uuId());
                attach.setObjId(entity.getId());
                attach.setFileType(AttachmentTypeEnum.BONUS_AUDIT_TYPE.getType());
            });
            rkAttachmentService.saveBatch(attachmentList);
        }
    }

    @Override
    public SaleBonusAuditSummaryDTO countData(SaleBonusAuditPagination saleBonusAuditPagination) {
        // Sorting is turned off for the aggregate queries; the filters and permission scope stay
        // the same as on the list screen.
        saleBonusAuditPagination.setIsSort(false);
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = appendWrapper(saleBonusAuditPagination);
        // Only the three sums are selected, so getMap returns one row of totals under these
        // aliases.
        queryWrapper.select("sum(actual_amount) actualAmount,sum(paid_amount) paidAmount,sum(pending_amount) pendingAmount");
        Map<String, Object> summaryMap = this.getMap(queryWrapper);
        SaleBonusAuditSummaryDTO summary = JsonUtil.getJsonToBean(summaryMap, SaleBonusAuditSummaryDTO.class);
        // Zero totals are used when the sum row cannot be turned into a DTO.
        if (null == summary) {
            summary = new SaleBonusAuditSummaryDTO();
            summary.setActualAmount(BigDecimal.ZERO);
            summary.setPaidAmount(BigDecimal.ZERO);
            summary.setPendingAmount(BigDecimal.ZERO);
        }

        // 每个状态的数量
        saleBonusAuditPagination.setStatus(null);
        // The status filter is cleared so the grouped count covers every status under the other
        // filters, letting each status tab show its count.
        queryWrapper = appendWrapper(saleBonusAuditPagination);
        queryWrapper.select("count(1) as count, status");
        queryWrapper.groupBy("status");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        Map<String,Object> statusCount=new HashMap<>();
        int allCount = 0;
        for (Map<String, Object> map : maps) {
            // 获取每一行的值
            allCount = allCount + Integer.parseInt(map.get("count").toString());
            statusCount.put(map.get("status").toString(), Integer.parseInt(map.get("count").toString()));
        }
        statusCount.put("all", allCount);

        summary.setStatusCount(statusCount);
        return summary;
    }

    @Override
    public List<SaleBonusAuditEntity> queryListByIds(List<String> bonusId) {
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = new QueryWrapper<>();
        // Returns the records whose ids appear in the given list.
        queryWrapper.lambda().in(SaleBonusAuditEntity::getId, bonusId);
        return this.list(queryWrapper);
    }

    @Override
    public List<SaleBonusAuditEntity> queryListByFlowId(String id) {
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleBonusAuditEntity::getFlowId, id);
        return this.list(queryWrapper);
    }

    @Override
    public List<SaleBonusAuditEntity> queryListByBatchId(String id) {
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleBonusAuditEntity::getBonusBatchId, id);
        return this.list(queryWrapper);
    }

    @Override
    public void removeByFlowId(String id) {
        // Deletes every audit record tied to this flow id, not just one.
        QueryWrapper<SaleBonusAuditEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleBonusAuditEntity::getFlowId, id);
        this.remove(queryWrapper);
    }

    @Override
    public SaleBonusSummaryEntity summaryData(SaleBonusAuditEntity bonusAuditEntity) {
        // The totals come straight from the mapper's custom query for this audit entity.
        return saleBonusAuditMapper.summaryData(bonusAuditEntity);
    }
}
