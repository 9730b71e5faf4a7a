/*
 * Stores and queries project reporting records (sales opportunities filed against customers)
 * through MyBatis-Plus. It covers paged and unpaged lists, counts and amount sums, and the submit,
 * audit, reconsider and judgment workflow. It also handles stop and resume, owner transfer,
 * handover from a resigned user, and data prefill for contracts. Every permission-aware query
 * starts from appendWhere, which applies a row-level rule and then ANDs the optional filters from
 * the pagination object. Workflow methods load the stored row, write form values back by id, add a
 * trend entry and fill a notification form whose template is found by code, catching notification
 * errors so the database writes stand. Bill numbers are previewed by getNumber and committed to
 * the rule table only when saveProjectReporting is given the chosen code.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.CacheUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.PadUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductCrForm;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkReportingAgentContactService;
import com.zenrelix.contract.service.RkReportingCustomerContactService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerUpForm;
import com.zenrelix.crm.model.crmproduct.CrmProductPagination;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductVersionService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.system.base.entity.BillRuleEntity;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.mapper.BillRuleMapper;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.constant.MessageTypeConst;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.mapper.RkProjectReportingMapper;
import com.zenrelix.visit.model.attendanceCalendar.AttendanceCalendarModel;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingAuditForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingCrForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingInfoVO;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingListVO;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingPagination;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingReconsiderForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingStopForm;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingUpForm;
import com.zenrelix.visit.model.rkprojectreporting.RkReportingTransformPagination;
import com.zenrelix.visit.model.rkprojectreportingtrends.RkProjectReportingTrendsTransferForm;
import com.zenrelix.visit.service.AfterSalesAttachmentService;
import com.zenrelix.visit.service.AttendanceCalendarService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.RkProjectReportingStageTrendsService;
import com.zenrelix.visit.service.RkProjectReportingTrendsService;
import com.zenrelix.visit.utils.AfterSalesAttachmentTypeEnum;
import com.zenrelix.visit.utils.ProjectReportStageTrendsTypeEnum;
import com.zenrelix.visit.utils.ProjectReportingEnum;
import com.zenrelix.visit.utils.ProjectReportingTrendsEnum;
import com.zenrelix.visit.utils.SalesRoleUtils;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目报备
 */
@Service
public class RkProjectReportingServiceImpl extends ServiceImpl<RkProjectReportingMapper, RkProjectReportingEntity> implements RkProjectReportingService {

    /**
     * Used only by getMessageForm to log a missing template; other failures in this class are
     * printed with printStackTrace.
     */
    Logger logger = LoggerFactory.getLogger(RkProjectReportingServiceImpl.class);

    /**
     * Gives the signed-in user's id, name, organization, department, tenant and administrator
     * flag; appendWhere, the workflow methods and getBillNumber read it to stamp and filter rows.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the configured row-level data rule for a menu and table as a ready QueryWrapper, or
     * an empty result when none is configured; appendWhere and getReportingTransform fall back to
     * narrower defaults in that case.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkProjectReportingTrendsService rkProjectReportingTrendsService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private AfterSalesAttachmentService afterSalesAttachmentService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private SalesRoleUtils salesRoleUtils;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private UserRelationUtil userRelationUtil;
    @Autowired
    private RkProjectReportingStageTrendsService rkProjectReportingStageTrendsService;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Keeps previewed bill numbers in the "foreverCacheSpace" space, keyed by tenant, user and
     * rule code, so repeated previews by one user return the same number.
     */
    @Autowired
    private CacheUtil cacheUtil;
    /**
     * Reads and writes numbering rules (prefix, date format, digit count, start value, counter,
     * last output) for getNumber and saveProjectReporting.
     */
    @Autowired
    private BillRuleMapper billRuleMapper;
    @Autowired
    private RkProjectReportingMapper rkProjectReportingMapper;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private RkReportingAgentContactService rkReportingAgentContactService;
    @Autowired
    private RkReportingCustomerContactService rkReportingCustomerContactService;
    @Autowired
    private SaleQuotationService saleQuotationService;
    @Autowired
    private SaleQuotationProfitService saleQuotationProfitService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductVersionService crmProductVersionService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Supplies the working-day list that the overdue follow-up filter (followType 1) in
     * appendWhere measures against.
     */
    @Autowired
    private AttendanceCalendarService attendanceCalendarService;


    /**
     * Paged list for the report screen: appendWhere supplies permission and filters, sidx and sort
     * pick the ordering, and the page records plus total are handed to the pagination object,
     * whose setData result is returned.
     */
    @Override
    public List<RkProjectReportingEntity> getList(RkProjectReportingPagination rkProjectReportingPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        //定义变量判断是否有查询条件
        int total = 0;
        QueryWrapper<RkProjectReportingEntity> rkProjectReportingQueryWrapper = this.appendWhere(rkProjectReportingPagination);
        if(java.util.Objects.isNull(rkProjectReportingQueryWrapper)){
            return CollectionUtil.list(false);
        }
        if(AllIdList.size()>0){
            rkProjectReportingQueryWrapper.lambda().in(RkProjectReportingEntity::getId,AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(rkProjectReportingPagination.getSidx())){
            // With no sort column requested, the newest reports come first.
            rkProjectReportingQueryWrapper.lambda().orderByDesc(RkProjectReportingEntity::getCreatorTime);
        }else {
            try {
                String sidx = rkProjectReportingPagination.getSidx();
                // Grade sorting follows the order of the items in the given dictionary rather than
                // the stored text: MySQL FIELD(garde, id1,id2,...) gives each row the 1-based
                // position of its value in the joined id list, or 0 if it isn't there. Example:
                // ids d1,d2,d3 and a row whose garde is d2 sorts as 2. A requested "asc" is issued
                // as desc on that position and anything else as asc; last() puts the raw ORDER BY
                // at the very end of the statement.
                if (StrUtil.equals(sidx, "garde")){
                    List<DictionaryDataEntity> list = dictionaryDataService.getList("361888069978164485");
                    String collect = list.stream().map(DictionaryDataEntity::getId).collect(Collectors.joining(","));
                    if ("asc".equals(rkProjectReportingPagination.getSort().toLowerCase())) {
                        rkProjectReportingQueryWrapper.last("ORDER BY FIELD(garde, "+collect+") desc ");
                    } else {
                        rkProjectReportingQueryWrapper.last("ORDER BY FIELD(garde, "+collect+") asc ");
                    }
                }else if (StrUtil.equals(sidx, "productCompany")) {
                    // Quoting-company sorting uses each row's position in the full company list
                    // from the organization service. Example: ids c1,c2,c3 and a row with
                    // product_company c3 sorts as 3; a multi-value column such as "c1,c2" equals
                    // no single id, so FIELD returns 0 and it sorts with unmatched rows.
                    List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
                    String collect = allCompanyList.stream().map(OrganizeEntity::getId).collect(Collectors.joining(","));
                    // Only "desc" (any case) sorts descending here; every other value, including
                    // an empty one, sorts ascending.
                    String sortOrder = "desc".equals(rkProjectReportingPagination.getSort().toLowerCase()) ? "desc" : "asc";
                    rkProjectReportingQueryWrapper.last("ORDER BY FIELD(product_company, "+collect+") "+sortOrder+" ");
                } else if(StrUtil.equals(sidx, "customerName") || StrUtil.equals(sidx, "reportingProject") || StrUtil.equals(sidx, "creatorUserName")) {
                    // For customer name, project name and creator name the column comes from the
                    // entity field's @TableField annotation, and the value is converted to GBK and
                    // compared with gbk_chinese_ci so Chinese text orders by GBK code order
                    // instead of the table's own collation.
                    RkProjectReportingEntity rkProjectReportingEntity = new RkProjectReportingEntity();
                    // getDeclaredField throws NoSuchFieldException when sidx names no field of the
                    // entity, and a field without @TableField is turned into the same exception;
                    // the catch below then orders by creation time instead.
                    Field declaredField = rkProjectReportingEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    String sortOrder = "desc".equals(rkProjectReportingPagination.getSort().toLowerCase()) ? "desc" : "asc";
                    rkProjectReportingQueryWrapper.last(" ORDER BY CONVERT(" +value+" USING gbk) COLLATE gbk_chinese_ci  "+sortOrder+" ");
                }else {
                    // Any other sidx goes through the same field-to-column lookup and becomes a
                    // plain ORDER BY on that column; only "asc" (any case) sorts ascending,
                    // everything else descending.
                    RkProjectReportingEntity rkProjectReportingEntity = new RkProjectReportingEntity();
                    Field declaredField = rkProjectReportingEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    rkProjectReportingQueryWrapper = "asc".equals(rkProjectReportingPagination.getSort().toLowerCase())?rkProjectReportingQueryWrapper.orderByAsc(value):
                            rkProjectReportingQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                // An unknown sort field is printed and replaced by newest-first, so the list still
                // loads.
                e.printStackTrace();
                rkProjectReportingQueryWrapper.lambda().orderByDesc(RkProjectReportingEntity::getCreatorTime);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0){
            // The MyBatis-Plus Page carries current page and page size; this.page fills both the
            // page's records and the total count, and both go back through setData.
            Page<RkProjectReportingEntity> page=new Page<>(rkProjectReportingPagination.getCurrentPage(), rkProjectReportingPagination.getPageSize());
            IPage<RkProjectReportingEntity> userIPage=this.page(page,rkProjectReportingQueryWrapper);
            return rkProjectReportingPagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }else{
            List<RkProjectReportingEntity> list = new ArrayList<>();
            return rkProjectReportingPagination.setData(list,list.size());
        }
    }

    @Override
    public List<RkProjectReportingEntity> getListSelf(RkProjectReportingPagination rkProjectReportingPagination) {
        // Unpaged list of one creator's reports, with the creator id taken from the pagination
        // rather than the signed-in user; no permission rule from appendWhere is applied.
        QueryWrapper<RkProjectReportingEntity> rkProjectReportingQueryWrapper=new QueryWrapper<>();
        rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getCreatorUserId,rkProjectReportingPagination.getCreatorUserId());
        //商机阶段筛选
        if(ObjectUtil.isNotEmpty(rkProjectReportingPagination.getSaleStageList())){
            rkProjectReportingQueryWrapper.lambda().in(RkProjectReportingEntity::getSaleStage,rkProjectReportingPagination.getSaleStageList());
        }
        //客户ID筛选
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getCustomerId())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getCustomerId,rkProjectReportingPagination.getCustomerId());
        }

        //模糊查询用户输入信息
        if (!ObjectUtil.isEmpty(rkProjectReportingPagination.getKeyword())) {
            // The keyword matches project name or project scale with LIKE, grouped in parentheses
            // so the OR stays inside the creator filter. The creation-time ordering is added to
            // the outer wrapper from inside this lambda, so results are ordered only when a
            // keyword is given.
            rkProjectReportingQueryWrapper.lambda().and(q -> {
                q.like(RkProjectReportingEntity::getReportingProject, rkProjectReportingPagination.getKeyword())
                        .or()
                        .like(RkProjectReportingEntity::getProjectScale, rkProjectReportingPagination.getKeyword());
                rkProjectReportingQueryWrapper.lambda().orderByDesc(RkProjectReportingEntity::getCreatorTime);
            });
        }

        return this.list(rkProjectReportingQueryWrapper);
    }

    /**
     * 根据条件查询
     *
     * @param rkProjectReportingPagination 查询条件
     * @return
     */
    private QueryWrapper<RkProjectReportingEntity> appendWhere(RkProjectReportingPagination rkProjectReportingPagination){
        // Builds the shared condition for lists, counts and sums. Order matters: the permission
        // step can replace this wrapper with the one returned by the authorization service, so
        // every filter below is appended to whichever wrapper survives that step. Each filter is
        // optional and ANDed; a null or empty value adds nothing.
        QueryWrapper<RkProjectReportingEntity> rkProjectReportingQueryWrapper = new QueryWrapper<>();
        //如果是true 权限获取  false 为个人业务
        boolean permission = true;
        Integer isAuth = rkProjectReportingPagination.getIsAuth();
        // isAuth 0 switches off the authorization-service step (personal view); any other value
        // keeps it on.
        if(0==isAuth){
            permission = false;
        }
        // Three permission modes. resourceType "self" limits rows to the signed-in user's own,
        // whatever isAuth says. Otherwise non-administrators with permission on get the menu's
        // rule for table rk_project_reporting. Administrators, or callers with isAuth 0, get no
        // row restriction from this step.
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getResourceType()) && "self".equals(rkProjectReportingPagination.getResourceType())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getCreatorUserId,userProvider.get().getUserId());
        }else if(permission && !userProvider.get().getIsAdministrator()) {
            Object rkProjectReportingObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProjectReportingQueryWrapper, rkProjectReportingPagination.getMenuId(), "rk_project_reporting"));
            // An empty rule falls back to "created by me" via defaultWrapper, ANDed in
            // parentheses; a non-empty result already holds the rule and becomes the wrapper used
            // from here on.
            if (ObjectUtil.isEmpty(rkProjectReportingObj)) {
                rkProjectReportingQueryWrapper.and(this.defaultWrapper());
            } else {
                rkProjectReportingQueryWrapper = (QueryWrapper<RkProjectReportingEntity>) rkProjectReportingObj;
            }
        }

        //判断部门
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getDepartment())){
            // The department is wrapped in a one-element array, so this IN behaves like equality
            // on that single value.
            rkProjectReportingQueryWrapper.lambda().in(RkProjectReportingEntity::getDepartment, new Object[]{rkProjectReportingPagination.getDepartment()});
        }
        //判断报备分类
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getReportingType())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getReportingType,rkProjectReportingPagination.getReportingType());
        }
        //判断商机阶段
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getSaleStage())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getSaleStage,rkProjectReportingPagination.getSaleStage());
        }
        //判断商机阶段集合
        if(ObjectUtil.isNotEmpty(rkProjectReportingPagination.getSaleStageList())){
            rkProjectReportingQueryWrapper.lambda().in(RkProjectReportingEntity::getSaleStage,rkProjectReportingPagination.getSaleStageList());
        }
        //审核状态
        if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getEnabledMark())){
            rkProjectReportingQueryWrapper.lambda().in(RkProjectReportingEntity::getEnabledMark,rkProjectReportingPagination.getEnabledMark());
        }
        //判断报备项目
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getReportingProject())){
            rkProjectReportingQueryWrapper.lambda().like(RkProjectReportingEntity::getReportingProject,rkProjectReportingPagination.getReportingProject());
        }
        //判断客户ID
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getCustomerId())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getCustomerId,rkProjectReportingPagination.getCustomerId());
        }
        //判断客户名称
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getCustomerName())){
            rkProjectReportingQueryWrapper.lambda().like(RkProjectReportingEntity::getCustomerName,rkProjectReportingPagination.getCustomerName());
        }
        //判断级别
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getGarde())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getGarde,rkProjectReportingPagination.getGarde());
        }
        //报备人员
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getCreatorUserId())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getCreatorUserId,rkProjectReportingPagination.getCreatorUserId());
        }
        //签公司归属-提供报价、销售代表
        if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getCompanyIdList())){
            // A row passes the company filter if any listed id appears in its comma-separated
            // product_company column or its company_id is in the list. Example: [A,B] gives
            // ((find_in_set(A,product_company) OR find_in_set(B,product_company)) OR company_id IN
            // (A,B)), so a row with product_company "C,B" matches. The first id is applied before
            // the loop, which therefore starts at index 1.
            rkProjectReportingQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1->{
                    w1.apply("find_in_set({0},product_company)", rkProjectReportingPagination.getCompanyIdList().get(0));
                    for(int i=1;i<rkProjectReportingPagination.getCompanyIdList().size();i++){
                        w1.or().apply("find_in_set({0},product_company)", rkProjectReportingPagination.getCompanyIdList().get(i));
                    }
                }).or(w2->w2.in(RkProjectReportingEntity::getCompanyId,rkProjectReportingPagination.getCompanyIdList()));
            });
        }
        //登记公司-上级查看
        if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getSalerCompanyIdList())){
            rkProjectReportingQueryWrapper.lambda().in(RkProjectReportingEntity::getCompanyId,rkProjectReportingPagination.getSalerCompanyIdList());
        }
        //公司锁定-登记信息
        if(StringUtil.isNotEmpty(rkProjectReportingPagination.getCompanyId())){
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getCompanyId,rkProjectReportingPagination.getCompanyId());
        }
        //提供报价
        if (StrUtil.isNotBlank(rkProjectReportingPagination.getProductCompany())) {
            // find_in_set with the {0} placeholder binds the value as a parameter and matches one
            // whole element of a comma-separated column: "p1" matches "p2,p1" but not "p11". The
            // product and product-type filters below work the same way.
            rkProjectReportingQueryWrapper.apply("find_in_set({0},product_company)", rkProjectReportingPagination.getProductCompany());
        }
        //提供的主产品
        if (StrUtil.isNotBlank(rkProjectReportingPagination.getProductId())) {
            rkProjectReportingQueryWrapper.apply("find_in_set({0},product_id)", rkProjectReportingPagination.getProductId());
        }
        //提供的主产品分类
        if (StrUtil.isNotBlank(rkProjectReportingPagination.getProductType())) {
            rkProjectReportingQueryWrapper.apply("find_in_set({0},product_type)", rkProjectReportingPagination.getProductType());
        }
        //日期筛选-创建日期
        if (StringUtils.isNotEmpty(rkProjectReportingPagination.getCreatorTime())) {
            // Creation date range: the list holds two epoch-millisecond strings. The start is used
            // to the millisecond, while the end is formatted as a day and given 23:59:59, so an
            // end value at midnight still takes in that whole day. A list with fewer than two
            // elements fails on get(1).
            List<String> CreatorTimeList = rkProjectReportingPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            rkProjectReportingQueryWrapper.lambda().ge(RkProjectReportingEntity::getCreatorTime, new Date(fir));
            rkProjectReportingQueryWrapper.lambda().le(RkProjectReportingEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        //日期筛选-跟进日期
        if (StringUtils.isNotEmpty(rkProjectReportingPagination.getLastFollowTimeList())) {
            // Same two-value scheme for last follow-up time, again widening the end to the end of
            // its day.
            List<String> lastFollowTimeList = rkProjectReportingPagination.getLastFollowTimeList();
            Long fir = Long.valueOf(lastFollowTimeList.get(0));
            Long sec = Long.valueOf(lastFollowTimeList.get(1));
            rkProjectReportingQueryWrapper.lambda().ge(RkProjectReportingEntity::getLastFollowTime, new Date(fir));
            rkProjectReportingQueryWrapper.lambda().le(RkProjectReportingEntity::getLastFollowTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        //日期筛选-预计签约日
        if (StringUtils.isNotEmpty(rkProjectReportingPagination.getExpectedSigningDateList())) {
            // Same two-value scheme for the expected signing date.
            List<String> expectedSigningDateList = rkProjectReportingPagination.getExpectedSigningDateList();
            Long fir = Long.valueOf(expectedSigningDateList.get(0));
            Long sec = Long.valueOf(expectedSigningDateList.get(1));
            rkProjectReportingQueryWrapper.lambda().ge(RkProjectReportingEntity::getExpectedSigningDate, new Date(fir));
            rkProjectReportingQueryWrapper.lambda().le(RkProjectReportingEntity::getExpectedSigningDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+ " 23:59:59"));
        }
        //地址查询条件
        if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getAddress())){
            // Address entries with fewer than two levels whose first element is "10" are dropped,
            // and the filtered list is stored back on the pagination. Example:
            // [["10"],["10","21"]] becomes [["10","21"]], while [["10"]] becomes empty and the
            // next block adds no address condition.
            List<List<String>> collect = rkProjectReportingPagination.getAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList());
            if(rkProjectReportingPagination.getAddress().size() < 2 && rkProjectReportingPagination.getAddress().get(0).equals("10")){
                rkProjectReportingPagination.setAddress(null);
            }
            rkProjectReportingPagination.setAddress(collect);
        }
        //地址查询条件
        if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getAddress())){
            // Each remaining address becomes an OR'ed LIKE on the stored JSON-array text, matched
            // by a prefix of levels. Example: ["a","b"] builds ["a","b" and matches a stored
            // ["a","b","c"] as well as ["a","b"]; a single ["a"] builds ["a" and matches any
            // address under that top level. LIKE wraps the text in %, so matching is by
            // containment.
            rkProjectReportingQueryWrapper.lambda().and(x -> {
                for(List<String> ll : rkProjectReportingPagination.getAddress()){
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    if(addressList.size() > 1){
                        String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                        collect = "[" + collect;
                        x.or().like(RkProjectReportingEntity::getAddress, collect);
                    }else{
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(RkProjectReportingEntity::getAddress, s);
                    }
                }
            });
        }
        //权限地址条件
        if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getAuthAddress())){
            // The authorization address list itself is not replaced here: it is set to null only
            // when it holds a single entry whose first element is "10", and otherwise it is used
            // as given in the next block.
            rkProjectReportingPagination.getAuthAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList());
            if(rkProjectReportingPagination.getAuthAddress().size() < 2 && rkProjectReportingPagination.getAuthAddress().get(0).equals("10")){
                rkProjectReportingPagination.setAuthAddress(null);
            }
        }
        //查看所有部门 users or 有权限部门
        if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getCanSeeUserIdList())
                || CollectionUtil.isNotEmpty(rkProjectReportingPagination.getAuthAddress())){
            // Widens visibility inside one AND group: a row passes if its creator is in
            // canSeeUserIdList or its address falls under any authorized address prefix (same LIKE
            // scheme as above). When only one of the two lists is present, only that branch is
            // added.
            rkProjectReportingQueryWrapper.lambda().and(y -> {
                //查看所有部门 users
                if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getCanSeeUserIdList())){
                    y.or().in(RkProjectReportingEntity::getCreatorUserId,rkProjectReportingPagination.getCanSeeUserIdList());
                }
                //有权限部门
                if(CollectionUtil.isNotEmpty(rkProjectReportingPagination.getAuthAddress())){
                    y.or().or(x -> {
                        for(List<String> ll : rkProjectReportingPagination.getAuthAddress()){
                            List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                            if(addressList.size() > 1){
                                String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                                collect = "[" + collect;
                                x.or().like(RkProjectReportingEntity::getAddress, collect);
                            }else{
                                String s = addressList.get(addressList.size() - 1);
                                s = "[\"" + s + "\"";
                                x.or().like(RkProjectReportingEntity::getAddress, s);
                            }
                        }
                    });
                }
            });
        }
        //所在地区
        if (StringUtils.isNotEmpty(rkProjectReportingPagination.getRegion())) {
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getRegion,rkProjectReportingPagination.getRegion());
        }
        //所在省份
        if (StringUtils.isNotEmpty(rkProjectReportingPagination.getProv())) {
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getProv,rkProjectReportingPagination.getProv());
        }
        //赢单or输单-列表筛选
        if (null != rkProjectReportingPagination.getWinOrLose()) {
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getWinOrLose,rkProjectReportingPagination.getWinOrLose());
        }
        //查询超时未跟进
        if (ObjectUtil.equal(rkProjectReportingPagination.getFollowType(), 1)) {
            // Overdue follow-up (followType 1): the cutoff is the wdate of the last element of the
            // list the attendance calendar returns for today with arguments 8 and true; rows last
            // followed before it with winOrLose -1 match. If the calendar returns nothing, neither
            // condition is added and this filter has no effect.
            List<AttendanceCalendarModel> beforeWorkDate = attendanceCalendarService.getBeforeWorkDate(DateUtil.getNowDate(), 8, true);
            if (CollectionUtil.isNotEmpty(beforeWorkDate)) {
                rkProjectReportingQueryWrapper.lambda().lt(RkProjectReportingEntity::getLastFollowTime, beforeWorkDate.get(beforeWorkDate.size() - 1).getWdate());
                rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getWinOrLose, -1);
            }
        }
        //查询一天内有跟进
        if (ObjectUtil.equal(rkProjectReportingPagination.getFollowType(), 2)) {
            // followType 2 keeps rows followed up within the last 24 hours counted back from now,
            // not from midnight, and with winOrLose -1.
            rkProjectReportingQueryWrapper.lambda().ge(RkProjectReportingEntity::getLastFollowTime, DateUtil.dateAddDays(DateUtil.getNowDate(), -1));
            rkProjectReportingQueryWrapper.lambda().eq(RkProjectReportingEntity::getWinOrLose, -1);
        }
        return rkProjectReportingQueryWrapper;
    }

    private Consumer<QueryWrapper<RkProjectReportingEntity>> defaultWrapper() {
        // The user id is read once when the consumer is built; appendWhere hands the consumer to
        // and(), so the "creator = user" condition lands in parentheses and is ANDed.
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<RkProjectReportingEntity>>() {
            @Override
            public void accept(QueryWrapper<RkProjectReportingEntity> saleQuotationTemplateQueryWrapper) {
                //仅查看本人创建
                saleQuotationTemplateQueryWrapper.lambda().eq(RkProjectReportingEntity::getCreatorUserId, userId);
            }
        };
    }

    /**
     * 筛选所有状态项目报备
     * @param rkProjectReportingPagination
     * @param dataType
     * @return
     */
    @Override
    public List<RkProjectReportingEntity> getTypeList(RkProjectReportingPagination rkProjectReportingPagination,String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        //定义变量判断是否有查询条件
        int total = 0;
        // Same condition and paging rules as getList, but any sidx goes through the entity field's
        // @TableField column with no grade, company or Chinese-collation handling; an unknown
        // field falls back to newest-first.
        QueryWrapper<RkProjectReportingEntity> rkProjectReportingQueryWrapper = this.appendWhere(rkProjectReportingPagination);
        if(java.util.Objects.isNull(rkProjectReportingQueryWrapper)){
            return CollectionUtil.list(false);
        }
        if(AllIdList.size()>0){
            rkProjectReportingQueryWrapper.lambda().in(RkProjectReportingEntity::getId,AllIdList);
        }
        //排序
        if(StringUtil.isEmpty(rkProjectReportingPagination.getSidx())){
            rkProjectReportingQueryWrapper.lambda().orderByDesc(RkProjectReportingEntity::getCreatorTime);
        }else {
            try {
                String sidx = rkProjectReportingPagination.getSidx();
                RkProjectReportingEntity rkProjectReportingEntity = new RkProjectReportingEntity();
                Field declaredField = rkProjectReportingEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProjectReportingQueryWrapper = "asc".equals(rkProjectReportingPagination.getSort().toLowerCase())?rkProjectReportingQueryWrapper.orderByAsc(value):
                        rkProjectReportingQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProjectReportingQueryWrapper.lambda().orderByDesc(RkProjectReportingEntity::getCreatorTime);
            }
        }

        // dataType "0" returns one page with the total set on the pagination; any other value,
        // null included, returns every matching row unpaged.
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0 || total == 0){
                Page<RkProjectReportingEntity> page=new Page<>(rkProjectReportingPagination.getCurrentPage(), rkProjectReportingPagination.getPageSize());
                IPage<RkProjectReportingEntity> userIPage=this.page(page,rkProjectReportingQueryWrapper);
                return rkProjectReportingPagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }else{
                List<RkProjectReportingEntity> list = new ArrayList<>();
                return rkProjectReportingPagination.setData(list,list.size());
            }
        }else{
            return this.list(rkProjectReportingQueryWrapper);
        }
    }

    /**
     * 报备总数
     * @param rkProjectReportingPagination 查询条件
     * @return
     */
    @Override
    public long countReporting(RkProjectReportingPagination rkProjectReportingPagination){
        // Counts with the same permission and filter conditions that getList uses, without
        // ordering or paging.
        QueryWrapper<RkProjectReportingEntity> queryWrapper = this.appendWhere(rkProjectReportingPagination);
        if(ObjectUtil.isEmpty(queryWrapper)){
            return 0;
        }else{
            return this.count(queryWrapper);
        }
    }

    /**
     * 报备金额
     * @param rkProjectReportingPagination 查询条件
     * @return
     */
    @Override
    public BigDecimal countReportingAmount(RkProjectReportingPagination rkProjectReportingPagination){
        QueryWrapper<RkProjectReportingEntity> queryWrapper = this.appendWhere(rkProjectReportingPagination);
        if(ObjectUtil.isEmpty(queryWrapper)){
            return BigDecimal.ZERO;
        }else{
            // select() replaces the column list with one SUM aliased estimatedSigningAmount, and
            // getMap reads the first row as a map. SUM over no rows is NULL and is returned as
            // zero; rows of 100.5 and 200 give 300.5. The value is parsed from its string form
            // into BigDecimal.
            queryWrapper.select("sum(estimated_signing_amount) as estimatedSigningAmount");
            Map<String, Object> map = this.getMap(queryWrapper);
            if(ObjectUtil.isNull(map) || ObjectUtil.isNull(map.get("estimatedSigningAmount"))){
                return BigDecimal.ZERO;
            }else{
                return new BigDecimal(map.get("estimatedSigningAmount").toString());
            }
        }
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @Override
    public RkProjectReportingEntity getInfo(String id) {
        // Looks a report up by primary key and returns null when it is absent; the methods below
        // that load a row check for null before doing anything.
        QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectReportingEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * 创建
     *
     * @param entity 实体对象
     */
    @Override
    public void create(RkProjectReportingEntity entity){
        this.save(entity);
    }

    /**
     * 更新
     *
     * @param id   主键
     * @param entity 实体对象
     */
    @Override
    public boolean update(String id, RkProjectReportingEntity entity){
        // The id is forced onto the entity before updateById. Under MyBatis-Plus's default
        // not-null field strategy, null properties are left out of the UPDATE, so a partly filled
        // entity changes only the fields it carries; stopOrStart clears its date columns with a
        // separate UpdateWrapper for this reason.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    @Override
    public void delete(RkProjectReportingEntity entity){
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * 删除报备主表
     * @param id
     */
    @Override
    public void removeInfo(String id) {
        this.removeById(id);
    }

    /**
     * 新增报备主表
     * @param rkProjectReportingCrForm
     */
    @Override
    @DSTransactional
    public void saveProjectReporting(RkProjectReportingCrForm rkProjectReportingCrForm) {
        // Creates a report: chooses the id, stamps company and department from the signed-in user,
        // splits the address, then saves the row and its attachments. On submission it also writes
        // a create trend and fills a notification for regional managers. @DSTransactional wraps
        // the database writes in one dynamic-datasource transaction; the notification part catches
        // its own exceptions, so a messaging failure doesn't roll the report back.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        RkProjectReportingEntity entity = JsonUtil.getJsonToBean(rkProjectReportingCrForm, RkProjectReportingEntity.class);
        // When the form carries both a code and a code name, the code name becomes the row id and
        // the "mj_Business" rule is committed: its last output is set to the code and its counter
        // incremented. getBillNumber's preview doesn't write the rule, so this is the step that
        // advances it. Otherwise a random UUID is used and the rule is left alone.
        if(StringUtils.isNotEmpty(rkProjectReportingCrForm.getPrimaryCode()) && StringUtils.isNotEmpty(rkProjectReportingCrForm.getPrimaryCodeName())){
            entity.setId(rkProjectReportingCrForm.getPrimaryCodeName());
            BillRuleEntity billRuleEntity = this.getBillRule("mj_Business");
            billRuleEntity.setOutputNumber(rkProjectReportingCrForm.getPrimaryCode());
            billRuleEntity.setThisNumber(billRuleEntity.getThisNumber() + 1);
            billRuleMapper.updateById(billRuleEntity);
        }else{
            entity.setId(mainId);
        }
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setDepartment(userInfo.getDepartmentId());
        // A report submitted straight to audit gets the audit node as its next handling role; a
        // draft leaves that role unset.
        if(StringUtils.equals(rkProjectReportingCrForm.getEnabledMark(), ProjectReportingEnum.AUDIT_NODE.getType())){
            entity.setNextDealRole(ProjectReportingEnum.AUDIT_NODE.getType());
        }
        if(StringUtil.isNotEmpty(rkProjectReportingCrForm.getAddress())){
            //切割详细地址拿到区域
            String[] split = rkProjectReportingCrForm.getAddress().replace("\"", "").replace("[", "").replace("]", "").split(",");
            for(int i=0;i<split.length ; i++){
                if(i == 0){
                    //所在大区
                    entity.setRegion(split[0]);
                    entity.setRegionName(baseDataUtil.provinceData(entity.getRegion()));
                }
                if(i == 1){
                    //所在省
                    entity.setProv(split[1]);
                    entity.setProvName(baseDataUtil.provinceData(entity.getProv()));
                }
                if(i == 2){
                    //所在区
                    entity.setCity(split[2]);
                    entity.setCityName(baseDataUtil.provinceData(entity.getCity()));
                }
            }
        }

        // Attachments are linked to the report through objId, which is the code name or UUID
        // chosen above, and are tagged with the reporting file type.
        this.save(entity);
        //添加附件
        List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(rkProjectReportingCrForm.getAttachmentList(), AfterSalesAttachmentEntity.class);
        for (AfterSalesAttachmentEntity entitys : AfterSalesAttachmentList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setObjId(entity.getId());
            entitys.setFileType(AfterSalesAttachmentTypeEnum.REPORTING_TYPE.getType());
            afterSalesAttachmentService.save(entitys);
        }
        // Only a submission (state equal to the audit node) records a create trend and fills a
        // notification; a draft save does neither.
        if(StringUtils.equals(rkProjectReportingCrForm.getEnabledMark(), ProjectReportingEnum.AUDIT_NODE.getType())){
            //添加新增报备动态
            rkProjectReportingTrendsService.createTrends(ProjectReportingTrendsEnum.CREATE_NODE.getType(), entity.getId(),
                    entity.getCustomerId(), entity.getCustomerName(), entity.getCompanyId(), "新增报备", 1, null, null, 1);
            /**添加消息通知**/
            try{
                // A null form means no template exists for the code, and nothing is built.
                // Recipients are the regional managers; the content lists customer, report type
                // (reportingType 1 shows as long-term project, any other value as
                // prospective-customer project), project name, submitter and the current time, and
                // the form then goes to messagePush.
                SentMessageForm sentMessageForm = this.getMessageForm(MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getType(),
                        MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getTemplateCode());
                if(!ObjectUtil.isEmpty(sentMessageForm)){
                    //设置消息接收人
                    sentMessageForm.setToUserIds(salesRoleUtils.getRegionalManager());
                    //标题
                    sentMessageForm.setTitle("有需要您审批的报备项目，请知悉！");
                    // 提交内容
                    String type = entity.getReportingType() == 1 ? "长期项目" : "准客户项目";
                    StringBuffer contentWechat = new StringBuffer();
                    contentWechat.append("客户名称:"+entity.getCustomerName());
                    contentWechat.append("\n报备类型:"+type);
                    contentWechat.append("\n项目名称:"+entity.getReportingProject());
                    contentWechat.append("\n报备人:"+userInfo.getUserName());
                    String messageTime = DateUtil.dateFormat(new Date());
                    contentWechat.append("\n申请时间:"+messageTime);
                    sentMessageForm.setContent(contentWechat.toString());
                    //发送消息
                    this.messagePush(sentMessageForm);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化消息格式
     * @param type
     * @param templateCode
     * @return
     */
    private SentMessageForm getMessageForm(Integer type, String templateCode) {
        // Finds the message template by its code; if there is none it logs the code and returns
        // null, which callers take as "build nothing". Otherwise only the message type and
        // template id are filled, and callers add recipients, title and content.
        QueryWrapper<MessageTemplateEntity> templateEntityQueryWrapper = new QueryWrapper<>();
        templateEntityQueryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, templateCode);
        MessageTemplateEntity one = messageTemplateService.getOne(templateEntityQueryWrapper);
        if(Objects.isNull(one)){
            logger.info("未配置消息模板,code:{}", templateCode);
            return null;
        }

        SentMessageForm sentMessageForm = new SentMessageForm();
        //设置模板定义的消息方式
        sentMessageForm.setType(type);
        //模板id
        sentMessageForm.setTemplateId(one.getId());
        return sentMessageForm;
    }


    /**
     * 修改暂存编辑提交报备主表
     * @param rkProjectReportingUpForm
     */
    @Override
    public void updateProjectReporting(RkProjectReportingUpForm rkProjectReportingUpForm) {
        UserInfo userInfo = userProvider.get();
        // Saves an edit or a resubmission. The form is copied onto a new entity, creator id and
        // time are taken from the stored row so the form can't change them, and the row is updated
        // by id; an unknown id does nothing.
        RkProjectReportingEntity entity = this.getInfo(rkProjectReportingUpForm.getId());
        if(entity != null) {
            RkProjectReportingEntity subentity = JsonUtil.getJsonToBean(rkProjectReportingUpForm, RkProjectReportingEntity.class);
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            this.update(rkProjectReportingUpForm.getId(), subentity);

            //添加附件
            QueryWrapper<AfterSalesAttachmentEntity> AfterSalesAttachmentqueryWrapper = new QueryWrapper<>();
            // Attachments are replaced as a whole: every attachment whose objId is this report is
            // deleted and the form's list is re-inserted with fresh ids, so an empty list in the
            // form removes them all.
            AfterSalesAttachmentqueryWrapper.lambda().eq(AfterSalesAttachmentEntity::getObjId,entity.getId());
            afterSalesAttachmentService.remove(AfterSalesAttachmentqueryWrapper);
            List<AfterSalesAttachmentEntity> AfterSalesAttachmentList = JsonUtil.getJsonToList(rkProjectReportingUpForm.getAttachmentList(), AfterSalesAttachmentEntity.class);
            for (AfterSalesAttachmentEntity entitys : AfterSalesAttachmentList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setObjId(entity.getId());
                afterSalesAttachmentService.save(entitys);
            }
            // A create trend is added only on the draft-to-audit transition (form state audit,
            // stored state still draft), so resubmitting a report that left draft earlier doesn't
            // record a second creation.
            if(StringUtils.equals(rkProjectReportingUpForm.getEnabledMark(), ProjectReportingEnum.AUDIT_NODE.getType()) && StringUtils.equals(entity.getEnabledMark(), ProjectReportingEnum.DRAFT_NODE.getType())) {
                //添加新增报备动态
                rkProjectReportingTrendsService.createTrends(ProjectReportingTrendsEnum.CREATE_NODE.getType(), entity.getId(),
                        entity.getCustomerId(), entity.getCustomerName(), entity.getCompanyId(), "新增报备", 1, null, null, 1);
            }
            //联动修改客户信息
            CrmCustomerUpForm crmCustomerUpForm = new CrmCustomerUpForm();
            // The customer-side system fields edited on the report are copied to the customer with
            // the same id, so the report form and the customer record stay in step.
            crmCustomerUpForm.setId(entity.getCustomerId());
            crmCustomerUpForm.setHisManufacturer(subentity.getHisManufacturer());
            crmCustomerUpForm.setEmrManufacturer(subentity.getEmrManufacturer());
            crmCustomerUpForm.setHandNumbness(subentity.getHandNumbness());
            crmCustomerUpForm.setIcu(subentity.getIcu());
            crmCustomerUpForm.setEmss(subentity.getEmss());
            crmCustomerUpForm.setFiveCenter(subentity.getFiveCenter());
            crmCustomerUpForm.setOutpatientCall(subentity.getOutpatientCall());
            crmCustomerUpForm.setMedicalIntercom(subentity.getMedicalIntercom());
            crmCustomerUpForm.setHemodialysis(subentity.getHemodialysis());
            crmCustomerUpForm.setMris(subentity.getMris());
            crmCustomerUpForm.setPaperlessSystem(subentity.getPaperlessSystem());
            crmCustomerUpForm.setDip(subentity.getDip());
            crmCustomerUpForm.setHomeQuality(subentity.getHomeQuality());
            crmCustomerUpForm.setAdverseEvent(subentity.getAdverseEvent());
            crmCustomerUpForm.setNationalExaminationReport(subentity.getNationalExaminationReport());
            crmCustomerUpForm.setLogisticsSystem(subentity.getLogisticsSystem());
            crmCustomerUpForm.setEmergencyTreatment(subentity.getEmergencyTreatment());
            CrmCustomerEntity crmCustomerEntity = JsonUtil.getJsonToBean(crmCustomerUpForm, CrmCustomerEntity.class);
            crmCustomerService.updateById(crmCustomerEntity);
            /**添加消息通知**/
            try{
                // The notification form is filled and passed to messagePush only when the form
                // state is the audit node. It runs after the report and customer updates, and any
                // exception is caught, so those writes stand.
                SentMessageForm sentMessageForm = userRelationUtil.getMessageForm(MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getType(),
                        MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getTemplateCode());
                if(!ObjectUtil.isEmpty(sentMessageForm) && StringUtils.equals(rkProjectReportingUpForm.getEnabledMark(), ProjectReportingEnum.AUDIT_NODE.getType())){
                    //设置消息接收人
                    sentMessageForm.setToUserIds(salesRoleUtils.getRegionalManager());
                    //标题
                    sentMessageForm.setTitle("有需要您审批的报备项目，请知悉！");
                    // 提交内容
                    String type = entity.getReportingType() == 1 ? "长期项目" : "准客户项目";
                    StringBuffer contentWechat = new StringBuffer();
                    contentWechat.append("客户名称:"+entity.getCustomerName());
                    contentWechat.append("\n报备类型:"+type);
                    contentWechat.append("\n项目名称:"+entity.getReportingProject());
                    contentWechat.append("\n报备人:"+userInfo.getUserName());
                    contentWechat.append("\n申请时间:"+DateUtil.dateFormat(new Date()));
                    sentMessageForm.setContent(contentWechat.toString());
                    //发送消息
                    this.messagePush(sentMessageForm);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * 审批修改--审批通过并提交复核
     * @param rkProjectReportingAuditForm
     */
    @Override
    @DSTransactional
    public void auditProjectReporting(RkProjectReportingAuditForm rkProjectReportingAuditForm) {
        // Applies an audit decision. The form overlays the stored row with creator id and time
        // kept; dealResult is 1 only when the new state equals the pass node and 0 for any other
        // state, and a rejection sends the next handling role back to "create". A trend with the
        // audit remark and result is recorded after the update.
        RkProjectReportingEntity entity = this.getInfo(rkProjectReportingAuditForm.getId());
        if(entity != null) {
            RkProjectReportingEntity subentity = JsonUtil.getJsonToBean(rkProjectReportingAuditForm, RkProjectReportingEntity.class);
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            Integer dealResult = StrUtil.equals(rkProjectReportingAuditForm.getEnabledMark(), ProjectReportingEnum.PASS_NODE.getType()) ? 1 : 0;
            //下一规则驳回到创建人
            if (dealResult == 0){
                subentity.setNextDealRole("create");
            }
            this.update(rkProjectReportingAuditForm.getId(), subentity);
            //添加 审批 动态
            rkProjectReportingTrendsService.createTrends(ProjectReportingTrendsEnum.AUDIT_NODE.getType(), entity.getId(),
                    entity.getCustomerId(), entity.getCustomerName(), entity.getCompanyId(), rkProjectReportingAuditForm.getAuditRemark(),
                    dealResult, null, null, 0);
            /**发起方消息核实**/
            try{
                // A result message addressed to the creator is assembled here, stating approved
                // for dealResult 1 and rejected otherwise, together with the audit remark and
                // time.
                SentMessageForm sentMessageForm =userRelationUtil.getMessageForm(MessageTypeConst.PROJECT_REPORT_AUDIT_PUSH.getType(),
                        MessageTypeConst.PROJECT_REPORT_AUDIT_PUSH.getTemplateCode());
                if(!ObjectUtil.isEmpty(sentMessageForm)){
                    //设置消息接收人
                    sentMessageForm.setToUserIds(CollectionUtil.list(false,entity.getCreatorUserId()));
                    //标题
                    sentMessageForm.setTitle("有需要审批的报备项目，请知悉！");
                    // 提交内容
                    String type = entity.getReportingType() == 1 ? "长期项目" : "准客户项目";
                    String auditResult = dealResult == 1 ? "审批通过":"审批驳回";
                    StringBuffer contentWechat = new StringBuffer();
                    contentWechat.append("客户名称:"+entity.getCustomerName());
                    contentWechat.append("\n报备类型:"+type);
                    contentWechat.append("\n项目名称:"+entity.getReportingProject());
                    contentWechat.append("\n审批结果:"+auditResult);
                    contentWechat.append("\n审批意见:"+rkProjectReportingAuditForm.getAuditRemark());
                    contentWechat.append("\n审批时间:"+DateUtil.dateFormat(new Date()));
                    sentMessageForm.setContent(contentWechat.toString());
                    List<SentMessageForm> messageListAll= new ArrayList<>();
                    messageListAll.add(sentMessageForm);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改提交复议
     * @param rkProjectReportingUpForm
     */
    @Override
    @DSTransactional
    public void updateFyProjectReporting(RkProjectReportingUpForm rkProjectReportingUpForm) {
        // Saves an edit; when the form state is the reconsider node it also routes the next
        // handling role to "reconsider" and records a submitted-for-reconsideration trend. Any
        // other state only updates the row.
        RkProjectReportingEntity entity = this.getInfo(rkProjectReportingUpForm.getId());
        if(entity != null) {
            RkProjectReportingEntity subentity = JsonUtil.getJsonToBean(rkProjectReportingUpForm, RkProjectReportingEntity.class);
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            //下一规则驳回到复议
            if (StringUtils.equals(rkProjectReportingUpForm.getEnabledMark(), ProjectReportingEnum.RECONSIDER_NODE.getType())){
                subentity.setNextDealRole("reconsider");
            }
            //提交复议
            this.update(rkProjectReportingUpForm.getId(), subentity);
            if(StringUtils.equals(rkProjectReportingUpForm.getEnabledMark(), ProjectReportingEnum.RECONSIDER_NODE.getType())) {
                //复议提交添加提交复议动态
                rkProjectReportingTrendsService.createTrends(ProjectReportingTrendsEnum.TO_RECONSIDER_NODE.getType(), entity.getId(),
                        entity.getCustomerId(), entity.getCustomerName(), entity.getCompanyId(), "提交复议", 1, null, null, 1);
            }
        }
    }


    /**
     * 提交报备核准
     * @param rkProjectReportingUpForm
     */
    @Override
    public void saveToJudgment(RkProjectReportingUpForm rkProjectReportingUpForm) {
        // Moves a report to final judgment or back to its creator. A rejected form state sets
        // state rejected and next role "create" and builds no message. Any other state sets both
        // state and next role to the judgment node and notifies managers. In both branches the
        // update and a to-judgment trend carrying toJudgmentRemark are written afterwards.
        RkProjectReportingEntity entity = this.getInfo(rkProjectReportingUpForm.getId());
        if(entity != null){
            RkProjectReportingEntity jsonToBean = JsonUtil.getJsonToBean(rkProjectReportingUpForm, RkProjectReportingEntity.class);
            jsonToBean.setToJudgmentRemark(rkProjectReportingUpForm.getToJudgmentRemark());
            // 退回审批发起人
            if(StringUtils.equals(rkProjectReportingUpForm.getEnabledMark(), ProjectReportingEnum.REJECTED_NODE.getType())){
                jsonToBean.setEnabledMark(ProjectReportingEnum.REJECTED_NODE.getType());
                jsonToBean.setNextDealRole("create");
            } else{
                jsonToBean.setEnabledMark(ProjectReportingEnum.JUDGMENT_NODE.getType());
                jsonToBean.setNextDealRole(ProjectReportingEnum.JUDGMENT_NODE.getType());
                /**添加消息通知**/
                try{
                    SentMessageForm sentMessageForm =userRelationUtil.getMessageForm(MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getType(),
                            MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getTemplateCode());
                    if(!ObjectUtil.isEmpty(sentMessageForm)){
                        //设置消息接收人
                        sentMessageForm.setToUserIds(salesRoleUtils.getManager());
                        //标题
                        sentMessageForm.setTitle("有需要您裁决的报备项目，请知悉！");
                        // 提交内容
                        String type = entity.getReportingType() == 1 ? "长期项目" : "准客户项目";
                        StringBuffer contentWechat = new StringBuffer();
                        contentWechat.append("客户名称:"+entity.getCustomerName());
                        contentWechat.append("\n报备类型:"+type);
                        contentWechat.append("\n项目名称:"+entity.getReportingProject());
                        // The submitter's name is looked up from the row's creator id, not from
                        // the signed-in user who forwards the report.
                        contentWechat.append("\n报备人:"+userService.getById(entity.getCreatorUserId()).getRealName());
                        contentWechat.append("\n申请时间:"+DateUtil.dateFormat(new Date()));
                        sentMessageForm.setContent(contentWechat.toString());
                        //发送消息
                        this.messagePush(sentMessageForm);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            this.update(entity.getId(), jsonToBean);
            //待核准添加动态
            rkProjectReportingTrendsService.createTrends(ProjectReportingTrendsEnum.TO_JUDGMENT_NODE.getType(), entity.getId(),
                    entity.getCustomerId(), entity.getCustomerName(), entity.getCompanyId(), rkProjectReportingUpForm.getToJudgmentRemark(),
                    1, null, null, 0);
        }
    }

    /**
     * 核准修改
     * @param rkProjectReportingUpForm
     */
    @Override
    public void savejudgment(RkProjectReportingUpForm rkProjectReportingUpForm) {
        // Final judgment: the remark and state are written onto the loaded row, and the next role
        // becomes "end" whatever the outcome; dealResult is 1 only for the pass node. The creator
        // then gets a form with the result and the judgment remark.
        RkProjectReportingEntity entity = this.getInfo(rkProjectReportingUpForm.getId());
        if(entity != null){
            entity.setJudgmentRemark(rkProjectReportingUpForm.getJudgmentRemark());
            entity.setEnabledMark(rkProjectReportingUpForm.getEnabledMark());
            entity.setNextDealRole("end");
            this.updateById(entity);
            Integer dealResult = StrUtil.equals(rkProjectReportingUpForm.getEnabledMark(), ProjectReportingEnum.PASS_NODE.getType()) ? 1 : 0;
            //核准添加动态
            rkProjectReportingTrendsService.createTrends(ProjectReportingTrendsEnum.JUDGMENT_NODE.getType(), entity.getId(),
                    entity.getCustomerId(), entity.getCustomerName(), entity.getCompanyId(), rkProjectReportingUpForm.getJudgmentRemark(),
                    dealResult, null, null, 0);
            /**发起方消息核实**/
            try{
                SentMessageForm sentMessageForm =userRelationUtil.getMessageForm(MessageTypeConst.PROJECT_REPORT_AUDIT_PUSH.getType(),
                        MessageTypeConst.PROJECT_REPORT_AUDIT_PUSH.getTemplateCode());
                if(!ObjectUtil.isEmpty(sentMessageForm)){
                    //设置消息接收人
                    sentMessageForm.setToUserIds(CollectionUtil.list(false,entity.getCreatorUserId()));
                    //标题
                    sentMessageForm.setTitle("您申请的项目报备已审批结束，请知悉！");
                    // 提交内容
                    String type = entity.getReportingType() == 1 ? "长期项目" : "准客户项目";
                    String auditResult = dealResult == 1 ? "审批通过":"审批驳回";
                    StringBuffer contentWechat = new StringBuffer();
                    contentWechat.append("客户名称:"+entity.getCustomerName());
                    contentWechat.append("\n报备类型:"+type);
                    contentWechat.append("\n项目名称:"+entity.getReportingProject());
                    contentWechat.append("\n审批结果:"+auditResult);
                    contentWechat.append("\n审批意见:"+rkProjectReportingUpForm.getJudgmentRemark());
                    contentWechat.append("\n审批时间:"+DateUtil.dateFormat(new Date()));
                    sentMessageForm.setContent(contentWechat.toString());
                    //发送消息
                    this.messagePush(sentMessageForm);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 复议页保存和提交
     * @param reconsiderForm
     */
    @Override
    public void saveProjectReconsiderInfo(RkProjectReportingReconsiderForm reconsiderForm) {
        // Records the reconsideration answers (material complete, repeated filing, remark) on the
        // stored row and sends it back to the audit step, using the trends enum's audit node type
        // as next role. The trend entry carries both flags, so the history shows them.
        RkProjectReportingEntity entity = this.getInfo(reconsiderForm.getId());
        if(entity != null){
            entity.setIsMaterialComplete(reconsiderForm.getIsMaterialComplete());
            entity.setIsRepeatedFiling(reconsiderForm.getIsRepeatedFiling());
            entity.setReconsiderRemark(reconsiderForm.getReconsiderRemark());
            // 复议提交添加审批节点
            entity.setNextDealRole(ProjectReportingTrendsEnum.AUDIT_NODE.getType());
            this.updateById(entity);
            //提交复议添加动态
            rkProjectReportingTrendsService.createTrends(ProjectReportingTrendsEnum.RECONSIDER_NODE.getType(), entity.getId(),
                    entity.getCustomerId(), entity.getCustomerName(), entity.getCompanyId(), reconsiderForm.getReconsiderRemark(),
                    1, reconsiderForm.getIsRepeatedFiling(), reconsiderForm.getIsMaterialComplete(), 0);
            /**审批方消息核实**/
            try{
                SentMessageForm sentMessageForm =userRelationUtil.getMessageForm(MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getType(),
                        MessageTypeConst.PROJECT_REPORT_NEED_AUDIT.getTemplateCode());
                if(!ObjectUtil.isEmpty(sentMessageForm)){
                    //设置消息接收人
                    sentMessageForm.setToUserIds(salesRoleUtils.getRegionalManager());
                    //标题
                    sentMessageForm.setTitle("有需要审批的报备项目，请知悉！");
                    // 提交内容
                    String type = entity.getReportingType() == 1 ? "长期项目" : "准客户项目";
                    StringBuffer contentWechat = new StringBuffer();
                    contentWechat.append("客户名称:"+entity.getCustomerName());
                    contentWechat.append("\n报备类型:"+type);
                    contentWechat.append("\n项目名称:"+entity.getReportingProject());
                    // The content names both the original submitter, looked up from the creator
                    // id, and the signed-in user doing the reconsideration.
                    contentWechat.append("\n报备人:"+userService.getById(entity.getCreatorUserId()).getRealName());
                    contentWechat.append("\n复议人:"+userProvider.get().getUserName());
                    contentWechat.append("\n申请时间:"+DateUtil.dateFormat(new Date()));
                    sentMessageForm.setContent(contentWechat.toString());
                    //发送消息
                    this.messagePush(sentMessageForm);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据审批状态分组并统计数量
     * @param enabledMark
     * @return
     */
    @Override
    public List<Map<String, Object>> countByEnabledMark(String enabledMark) {
        // Counts over the whole table with no permission rule, one map per state with keys count
        // and enabledMark. Example: states A,A,B give [{count:2, enabledMark:A},{count:1,
        // enabledMark:B}]. A non-empty argument narrows the result to that single state.
        QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("count(*) as count,enabled_mark as enabledMark");
        if(StringUtil.isNotEmpty(enabledMark)){
            queryWrapper.lambda().eq(RkProjectReportingEntity::getEnabledMark,enabledMark);
        }
        queryWrapper.groupBy("enabled_mark");
        List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);
        return listMaps;
    }

    /**
     * 根据审批状态分组并统计数量
     * @param rkProjectReportingPagination
     * @return
     */
    @Override
    public List<Map<String, Object>> countByEnabledMark(RkProjectReportingPagination rkProjectReportingPagination) {
        // Same grouping, limited to the rows appendWhere lets through, so the per-state counts fit
        // the filtered list.
        QueryWrapper<RkProjectReportingEntity> queryWrapper = this.appendWhere(rkProjectReportingPagination);
        if(Objects.isNull(queryWrapper)){
            return CollectionUtil.list(false);
        }
        queryWrapper.select("count(*) as count,enabled_mark as enabledMark");
        queryWrapper.groupBy("enabled_mark");
        List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);
        return listMaps;
    }

    /**
     * 根据商机阶段分组并统计数量
     * @param rkProjectReportingPagination
     * @return
     */
    @Override
    public List<Map<String, Object>> countBySaleStage(RkProjectReportingPagination rkProjectReportingPagination) {
        // Counts per sale stage over the permitted, filtered rows, with keys count and saleStage;
        // a saleStage or saleStageList on the pagination limits which stages appear.
        QueryWrapper<RkProjectReportingEntity> queryWrapper = this.appendWhere(rkProjectReportingPagination);
        if(Objects.isNull(queryWrapper)){
            return CollectionUtil.list(false);
        }
        queryWrapper.select("count(*) as count,sale_stage as saleStage");
        queryWrapper.groupBy("sale_stage");
        List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);
        return listMaps;
    }

    /**
     * 商机转移
     * @param trendsTransferForm
     */
    @Override
    @DSTransactional
    public HashMap transfer(RkProjectReportingTrendsTransferForm trendsTransferForm) {
        // Hands a report to another user. A missing report or user returns a map with an "error"
        // message; otherwise department fields move to the target user's organization, the creator
        // is replaced, a stage trend is logged and the new owner is messaged. An empty map means
        // success.
        UserInfo userInfo = userProvider.get();
        HashMap<Object, Object> map = MapUtil.newHashMap();
        RkProjectReportingEntity info = this.getInfo(trendsTransferForm.getReportingId());
        if(ObjectUtil.isNull(info)){
            map.put("error", "报备商机不存在");
            return map;
        }
        UserEntity userEntity = userService.getInfo(trendsTransferForm.getUserId());
        if(ObjectUtil.isNull(userEntity)){
            map.put("error", "用户不存在");
            return map;
        }
        OrganizeEntity organizeEntity = organizeService.getInfo(userEntity.getOrganizeId());
        //设置转移后的负责人所属机构信息
        if(null != organizeEntity) {
            info.setDepartment(organizeEntity.getId());
            info.setDepartmentName(organizeEntity.getFullName());
            // The organization id tree is comma-separated from the root, and element 2 (the third
            // id) is taken as the first-level department, so the tree needs at least three ids.
            // Example: "r,g,d1,t" gives d1. Full path names come from comSelectValues.
            String organizeIdTree = organizeEntity.getOrganizeIdTree();
            String[] organizeIdTreeArray = organizeIdTree.split(",");
            info.setDepartmentOne(organizeIdTreeArray[2]);
            info.setDepartmentOneName(this.baseDataUtil.comSelectValues(info.getDepartmentOne()));
            info.setDepartmentTree(organizeIdTree);
            info.setDepartmentTreeName(this.baseDataUtil.comSelectValues(info.getDepartmentTree()));
        }
        // The previous owner's display name is read before creatorUserId is overwritten; the
        // message reports it as the former follower.
        String oldFollowUser = this.baseDataUtil.userSelectValueNoAccount(info.getCreatorUserId());
        info.setCreatorUserId(trendsTransferForm.getUserId());
        info.setCreatorUserName(userEntity.getRealName());
        this.updateById(info);
        //添加转移动态
        RkProjectReportingStageTrendsEntity trendsEntity = new RkProjectReportingStageTrendsEntity();
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setReportingId(trendsTransferForm.getReportingId());
        trendsEntity.setTrendsType(ProjectReportStageTrendsTypeEnum.TRANSFER.getType());
        trendsEntity.setOppId(info.getOppId());
        trendsEntity.setStageChangeDesc(userInfo.getUserName()+"转移商机");
        trendsEntity.setDescription(trendsTransferForm.getDescription());
        this.rkProjectReportingStageTrendsService.save(trendsEntity);
        // The stage shown in the message is the display name from the ReportingSaleStage
        // dictionary.
        String dicName = baseDataUtil.getDictName(info.getSaleStage(), "ReportingSaleStage");
        try{
            String type = info.getReportingType() == 1 ? "长期项目" : "准客户项目";
            String taskCode = MessageTypeEnum.PROJECT_REPORT_TRANSFER.getMessage();
            String sendCode = MessageTypeEnum.PROJECT_REPORT_TRANSFER.getTemplateCode();
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title", "有转移给您的商机报备信息，请知悉！");
            keys.put("content", userInfo.getUserName() + "把【" + info.getReportingProject() + "】转移给您！");
            keys.put("saleStage", dicName);
            keys.put("reportingProject", info.getReportingProject());
            keys.put("customerName", info.getCustomerName());
            keys.put("reportingType", type);
            keys.put("FollowUser", oldFollowUser);
            keys.put("transferUser", userInfo.getUserName());
            keys.put("MessageTime", DateUtil.getNow());
            // The app link opens the report's detail page and the PC link the list filtered by id;
            // TERM_APP_PC targets both terminals. A messaging failure is printed and ignored, so
            // the transfer itself stays written.
            String appUrl = "/#/pages/crm/crmReporting/Details?id=" + trendsTransferForm.getReportingId();
            String pcUrl = "/#/reporting/list?id=" + trendsTransferForm.getReportingId();
            String termType = TermTypeEnum.TERM_APP_PC.getCode();
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null , appUrl, pcUrl, trendsTransferForm.getUserId(), termType, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 通过客户ID获取该客户下的项目报备
     * @param customerId
     * @return
     */
    @Override
    public long countByCustomerId(String customerId){
        // Counts a customer's reports through appendWhere, so the signed-in user's permission
        // rules apply, here with no menu id on the pagination.
        RkProjectReportingPagination rkProjectReportingPagination = new RkProjectReportingPagination();
        rkProjectReportingPagination.setCustomerId(customerId);
        QueryWrapper<RkProjectReportingEntity> rkProjectReportingQueryWrapper = this.appendWhere(rkProjectReportingPagination);

        if(ObjectUtil.isNull(rkProjectReportingQueryWrapper)){
            return 0;
        }else{
            return this.count(rkProjectReportingQueryWrapper);
        }
    }

    /**
     * 通过客户ID获取该客户下的项目报备
     *
     * @param customerId
     * @return
     */
    @Override
    public long countByCustomerId(String customerId, String menuId) {
        // Same count, but with the menu id set so the authorization service can resolve that
        // menu's data rule.
        RkProjectReportingPagination pagination = new RkProjectReportingPagination();
        pagination.setCustomerId(customerId);
        pagination.setMenuId(menuId);
        QueryWrapper<RkProjectReportingEntity> rkProjectReportingQueryWrapper = this.appendWhere(pagination);
        if (ObjectUtil.isNull(rkProjectReportingQueryWrapper)) {
            return 0;
        }
        return this.count(rkProjectReportingQueryWrapper);
    }


    /**
     * 根据人员和日期查询项目报备
     * @param userList
     * @param dateList
     * @return
     */
    @Override
    public List<RkProjectReportingEntity> getListByUserAndDate(List<String> userList, List<Date> dateList) {
        // Won reports (winOrLose 1) created by any listed user with creation time between
        // dateList[0] and dateList[1] inclusive (SQL BETWEEN). An empty user or date list drops
        // that condition, and a non-empty date list needs two elements.
        QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
        if(ObjectUtil.isNotEmpty(userList)){
            queryWrapper.lambda().in(RkProjectReportingEntity::getCreatorUserId,userList);
        }
        if(ObjectUtil.isNotEmpty(dateList)){
            queryWrapper.lambda().between(RkProjectReportingEntity::getCreatorTime,dateList.get(0),dateList.get(1));
        }
        // 赢单
        queryWrapper.lambda().eq(RkProjectReportingEntity::getWinOrLose,1);
        return this.list(queryWrapper);
    }

    /**
     * 组装通知信息参数
     * @param sentMessageForm
     */
    public void messagePush(SentMessageForm sentMessageForm) {
        //不发送信息
        if(ObjectUtil.isNull(sentMessageForm)){
            // A null form means no template was configured, so there is nothing to assemble.
            return;
        }
        // Title, content, app URL and message time are copied into one map, which is set as both
        // the parameter map and the body text.
        Map<String,String> map =new HashMap<>();
        map.put("title",sentMessageForm.getTitle());
        map.put("content",sentMessageForm.getContent());
        map.put("AppUrl", sentMessageForm.getUrl());
        map.put("MessageTime", sentMessageForm.getMessageTime());
        sentMessageForm.setParameterMap(map);
        sentMessageForm.setBodyText(map);
        List<SentMessageForm> messageListAll= new ArrayList<>();
        messageListAll.add(sentMessageForm);
    }

    /**
     * 根据用户和未跟进时间查询报备信息
     *
     * @param userId
     * @param day
     * @return
     */
    @Override
    public List<RkProjectReportingEntity> notFollowByUserIdAndDay(String userId, Integer day) {
        // Open reports (winOrLose -1) of one user not followed up for day days. The cutoff is the
        // start of today minus day days. Example, day 3: a report last followed four days ago
        // matches. One never followed matches only if it was approved before the cutoff. The null
        // branch is needed because a lt comparison on a NULL last-follow time is never true in
        // SQL.
        LambdaQueryWrapper<RkProjectReportingEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProjectReportingEntity::getCreatorUserId, userId);
        queryWrapper.eq(RkProjectReportingEntity::getWinOrLose, -1);

        // 最后跟进时间是空的取审核通过时间判断
        queryWrapper.and(x -> {
            x.lt(RkProjectReportingEntity::getLastFollowTime, DateUtil.dateAddDays(DateUtil.getDayBegin(), -1 * day))
                    .or(y -> {
                        y.isNull(RkProjectReportingEntity::getLastFollowTime)
                                .lt(RkProjectReportingEntity::getApprovedTime, DateUtil.dateAddDays(DateUtil.getDayBegin(), -1 * day));
                    });
        });
        return this.list(queryWrapper);
    }

    /**
     * 预计签约
     * @param userId
     * @param day
     * @return
     */
    @Override
    public List<RkProjectReportingEntity> expectedSigning(String userId, Integer day) {
        // Open reports (winOrLose -1) of one user whose expected signing date is on or before the
        // start of today plus day days; past-due dates are included. Example, day 7: anything
        // expected by the start of the day a week ahead.
        LambdaQueryWrapper<RkProjectReportingEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProjectReportingEntity::getCreatorUserId, userId);
        queryWrapper.eq(RkProjectReportingEntity::getWinOrLose, -1);
        queryWrapper.le(RkProjectReportingEntity::getExpectedSigningDate, DateUtil.dateAddDays(DateUtil.getDayBegin(), day));
        return this.list(queryWrapper);
    }


    @Override
    public List<RkProjectReportingEntity> getListByCustomerIdAndWinOrLoseIn(String customerId, List<Integer> winOrLoseList) {
        // An empty or null winOrLose list adds no outcome filter, so every report of the customer
        // is returned.
        LambdaQueryWrapper<RkProjectReportingEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkProjectReportingEntity::getCustomerId, customerId);
        if (CollectionUtil.isNotEmpty(winOrLoseList)) {
            queryWrapper.in(RkProjectReportingEntity::getWinOrLose, winOrLoseList);
        }
        return this.list(queryWrapper);
    }


    @Override
    @SneakyThrows
    public String getBillNumber(String enCode, boolean isCache) {
        // The tenant id is treated as an empty string when missing, so the cache key is user id
        // plus rule code in that case.
        String tenantId = StringUtils.isEmpty(userProvider.get().getTenantId()) ?"":userProvider.get().getTenantId();
        String strNumber;
        // With isCache, the first preview per tenant, user and rule code is generated and stored,
        // and later previews return the stored number. Without it, a number is generated on every
        // call. @SneakyThrows lets getNumber's DataException escape without being declared.
        if (isCache) {
            String cacheKey = tenantId + userProvider.get().getUserId() + enCode;
            if (!this.cacheUtil.exists("foreverCacheSpace", cacheKey)) {
                strNumber = this.getNumber(enCode);
                this.cacheUtil.insert("foreverCacheSpace", cacheKey, strNumber);
            } else {
                strNumber = String.valueOf(this.cacheUtil.query("foreverCacheSpace", cacheKey));
            }
        } else {
            strNumber = this.getNumber(enCode);
        }

        return strNumber;
    }


    private BillRuleEntity getBillRule(String enCode) {
        // Looks a numbering rule up by its code; selectOne returns null when none exists.
        QueryWrapper<BillRuleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BillRuleEntity::getEnCode, enCode);
        BillRuleEntity entity = this.billRuleMapper.selectOne(queryWrapper);
        return entity;
    }

    public String getNumber(String enCode) throws DataException {
        // Builds the next number as prefix + today's date in the rule's format (skipped when the
        // format is "no") + startNumber + counter padded to the rule's digit count with '0' by
        // PadUtil.padRight. The counter and output changes here stay on the in-memory entity;
        // saveProjectReporting writes the rule back. A missing rule throws DataException.
        StringBuilder strNumber = new StringBuilder();
        BillRuleEntity entity = this.getBillRule(enCode);
        if (entity != null) {
            Integer startNumber = Integer.parseInt(entity.getStartNumber());
            String dateFor = entity.getDateFormat();
            // A previous output continues the sequence: the counter goes up by one but resets to 0
            // when the date part of the last output differs from today. With no previous output
            // the counter starts at 0.
            if (StringUtils.isNotEmpty(entity.getOutputNumber())) {
                entity.setThisNumber(entity.getThisNumber() + 1);
                if (!"no".equals(dateFor)) {
                    String thisDate = DateUtil.dateNow(entity.getDateFormat());
                    // The date part is cut from the end of the last output, just before the number
                    // digits. Example: a date format of length 8, digit 4 and output "BZ" + 8 date
                    // characters + "0007": the substring from length-12 to length-4 is exactly
                    // those 8 date characters.
                    String serialDate = entity.getOutputNumber().substring(entity.getOutputNumber().length() - dateFor.length() - entity.getDigit(), entity.getOutputNumber().length() - entity.getDigit());
                    if (!serialDate.equals(thisDate)) {
                        entity.setThisNumber(0);
                    }
                }
            } else {
                entity.setThisNumber(0);
            }

            strNumber.append(entity.getPrefix());
            if (!"no".equals(dateFor)) {
                strNumber.append(DateUtil.dateNow(entity.getDateFormat()));
            }

            // The number part is startNumber plus the counter. Example: start 0 with the counter
            // raised to 8 gives "8" padded to 4 characters.
            strNumber.append(PadUtil.padRight(String.valueOf(startNumber + entity.getThisNumber()), entity.getDigit(), '0'));
            entity.setOutputNumber(strNumber.toString());
            return strNumber.toString();
        } else {
            throw new DataException("单据规则不存在");
        }
    }

    /**
     * 商机暂停/取消
     *
     * @param stopForm
     */
    @Override
    public void stopOrStart(RkProjectReportingStopForm stopForm) {
        // Stops or resumes a report and logs the change in the stage-trend table with the current
        // time as follow time. type 1 stops it with an optional [start, end] stop period; any
        // other value, null included, resumes it by returning the state to the pass node. An
        // unknown id does nothing.
        RkProjectReportingEntity entity = this.getInfo(stopForm.getReportingId());
        if (entity != null) {
            entity.setStopDesc(stopForm.getStopDesc());
            entity.setStopTime(DateUtil.getNowDate());
            RkProjectReportingStageTrendsEntity trendsEntity = new RkProjectReportingStageTrendsEntity();
            trendsEntity.setId(RandomUtil.uuId());
            trendsEntity.setReportingId(stopForm.getReportingId());
            // 1--暂停 0--取消
            if (ObjectUtil.equal(stopForm.getType(), 1)) {
                entity.setEnabledMark(ProjectReportingEnum.STOP_NODE.getType());
                if (CollectionUtil.isNotEmpty(stopForm.getStopDateList())) {
                    entity.setStopStartDate(stopForm.getStopDateList().get(0));
                    entity.setStopEndDate(stopForm.getStopDateList().get(1));
                }
                trendsEntity.setDescription(stopForm.getStopDesc());
                trendsEntity.setTrendsType(ProjectReportStageTrendsTypeEnum.STOP.getType());
                trendsEntity.setStageChangeDesc("商机暂停");

            } else {
                entity.setEnabledMark(ProjectReportingEnum.PASS_NODE.getType());
                trendsEntity.setTrendsType(ProjectReportStageTrendsTypeEnum.CANCEL_STOP.getType());
                trendsEntity.setStageChangeDesc("商机取消暂停");
                trendsEntity.setDescription(stopForm.getStopDesc());
                UpdateWrapper<RkProjectReportingEntity> updateWrapper = new UpdateWrapper<>();
                // Resuming must clear the stop dates, but updating by id leaves null fields out,
                // so an explicit UpdateWrapper sets both columns to NULL first; the entity copies
                // are nulled too so the update below doesn't carry the old dates.
                updateWrapper.lambda().set(RkProjectReportingEntity::getStopStartDate, null)
                        .set(RkProjectReportingEntity::getStopEndDate, null).eq(RkProjectReportingEntity::getId, stopForm.getReportingId());
                this.update(updateWrapper);
                entity.setStopStartDate(null);
                entity.setStopEndDate(null);
            }
            this.update(stopForm.getReportingId(), entity);
            trendsEntity.setOppId(entity.getOppId());
            trendsEntity.setFollowTime(DateUtil.getNowDate());
            rkProjectReportingStageTrendsService.save(trendsEntity);
        }
    }

    @Override
    public List<RkProjectReportingEntity> getNeedToWarnList(String isPool, String toTestUserAccount) {
        // The warning list and its grouped form are plain mapper queries; the pool flag and
        // account are passed through unchanged.
        return rkProjectReportingMapper.getNeedToWarnList(isPool, toTestUserAccount);
    }

    @Override
    public List<RkProjectReportingEntity> getNeedToWarnListGroupBy(String isPool, String toTestUserAccount) {
        return rkProjectReportingMapper.getNeedToWarnListGroupBy(isPool, toTestUserAccount);
    }

    /**
     * 查询中介信息
     *
     * @param rkProjectReportingVO
     */
    @Override
    public void appendBrokerInfo(RkProjectReportingListVO rkProjectReportingVO) {
        // 优先取中介名称 -> 渠道商 渠道负责人 -> 集成商 项目经理 ->
        String agentId = "";
        // Fills the broker columns by precedence: a broker id is used as is; otherwise a channel
        // id, with the channel contact and phone copied over; otherwise the integrator's name,
        // project manager and phone. Only the first two cases look up an agent, whose name becomes
        // the broker name, or "" when the agent no longer exists.
        if (StringUtils.isNotEmpty(rkProjectReportingVO.getBrokerId())) {
            agentId = rkProjectReportingVO.getBrokerId();
        } else if (StringUtils.isNotEmpty(rkProjectReportingVO.getChannelId())) {
            agentId = rkProjectReportingVO.getChannelId();
            rkProjectReportingVO.setBrokerContactName(rkProjectReportingVO.getChannelContact());
            rkProjectReportingVO.setBrokerPhone(rkProjectReportingVO.getChannelContactPhone());
        } else if (StringUtils.isNotEmpty(rkProjectReportingVO.getIntegratorName())) {
            rkProjectReportingVO.setBrokerName(rkProjectReportingVO.getIntegratorName());
            rkProjectReportingVO.setBrokerContactName(rkProjectReportingVO.getIntegratorProjectManager());
            rkProjectReportingVO.setBrokerPhone(rkProjectReportingVO.getIntegratorContactPhone());
        }
        if (StrUtil.isNotEmpty(agentId)) {
            RkAgentEntity agent = rkAgentService.getInfo(agentId);
            rkProjectReportingVO.setBrokerName(ObjectUtil.isNull(agent) ? "" : agent.getName());
        }
    }

    /**
     * 联系资源转移
     *
     * @param connectEntity
     * @return
     */
    @Override
    public List<RkProjectReportingEntity> connectContactResource(CrmDepartConnectEntity connectEntity) {
        // Hands the reports of a resigned user to the receiving user. objectId is a
        // comma-separated list of report ids, and a blank id list or receiving user returns an
        // empty list. Related quotations and their profit rows held by the resigned user are moved
        // too, and every changed row gets the handover appended to its JSON connectRecords
        // history.
        if (StrUtil.isBlank(connectEntity.getObjectId()) || StringUtils.isBlank(connectEntity.getConnectUser())) {
            return new ArrayList<>();
        }
        List<String> idsList = Arrays.asList(connectEntity.getObjectId().split(","));
        if (CollectionUtil.isNotEmpty(idsList)) {
            QueryWrapper<RkProjectReportingEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(RkProjectReportingEntity::getId, idsList);
            List<RkProjectReportingEntity> reportingList = list(queryWrapper);
            if (CollectionUtil.isNotEmpty(reportingList)) {
                baseDataUtil.userSelectValueNoAccount(connectEntity.getConnectUser());
                // Each report keeps the resigned user as original creator and takes the receiving
                // user as creator and the handover's connect type.
                reportingList.forEach(x -> {
                    // 记录原负责人
                    x.setOriginalCreatorUserId(connectEntity.getResignUser());
                    // 将离职用户负责的联系资源转移
                    x.setCreatorUserId(connectEntity.getConnectUser());
                    x.setConnectType(connectEntity.getConnectType());
                    // connectRecords is a JSON array of handover entries: blank starts a new
                    // one-element array; otherwise the stored array is parsed, this handover
                    // appended and the whole array re-serialized. The quotation and profit loops
                    // below keep their history the same way.
                    if (StrUtil.isBlank(x.getConnectRecords())) {
                        List<CrmDepartConnectEntity> connectEntityList = new ArrayList<>();
                        connectEntityList.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(connectEntityList));

                    } else {
                        List<CrmDepartConnectEntity> departConnectEntities = JsonUtil.getJsonToList(x.getConnectRecords(), CrmDepartConnectEntity.class);
                        departConnectEntities.add(connectEntity);
                        x.setConnectRecords(JSON.toJSONString(departConnectEntities));
                    }
                });
                // 关联报价单
                QueryWrapper<SaleQuotationEntity> quotationQueryWrapper = new QueryWrapper<>();
                // Only quotations of these reports whose quotation user is the resigned user are
                // reassigned, so quotations already held by others keep their owner.
                quotationQueryWrapper.lambda().in(SaleQuotationEntity::getOpportunityId, idsList);
                quotationQueryWrapper.lambda().eq(SaleQuotationEntity::getQuotationUser, connectEntity.getResignUser());
                List<SaleQuotationEntity> quotationList = saleQuotationService.list(quotationQueryWrapper);
                if (CollectionUtil.isNotEmpty(quotationList)) {
                    quotationList.forEach(x -> {
                        x.setQuotationUser(connectEntity.getConnectUser());
                        if (StrUtil.isBlank(x.getConnectRecords())) {
                            List<CrmDepartConnectEntity> connectEntityList = new ArrayList<>();
                            connectEntityList.add(connectEntity);
                            x.setConnectRecords(JSON.toJSONString(connectEntityList));
                        } else {
                            List<CrmDepartConnectEntity> departConnectEntities = JsonUtil.getJsonToList(x.getConnectRecords(), CrmDepartConnectEntity.class);
                            departConnectEntities.add(connectEntity);
                            x.setConnectRecords(JSON.toJSONString(departConnectEntities));
                        }
                    });
                    saleQuotationService.updateBatchById(quotationList);

                    List<String> quotationIds = quotationList.stream().map(SaleQuotationEntity::getId).collect(Collectors.toList());
                    // Profit rows are narrowed to the reassigned quotations and to the resigned
                    // user as sales id before being handed over.
                    QueryWrapper<SaleQuotationProfitEntity> profitWrapper = new QueryWrapper<>();
                    profitWrapper.lambda().in(SaleQuotationProfitEntity::getQuotationId, quotationIds);
                    profitWrapper.lambda().eq(SaleQuotationProfitEntity::getSaleId, connectEntity.getResignUser());
                    List<SaleQuotationProfitEntity> profitList = saleQuotationProfitService.list(profitWrapper);
                    if (CollectionUtil.isNotEmpty(profitList)) {
                        profitList.forEach(x -> {
                            x.setSaleId(connectEntity.getConnectUser());
                            if (StrUtil.isBlank(x.getConnectRecords())) {
                                List<CrmDepartConnectEntity> connectEntityList = new ArrayList<>();
                                connectEntityList.add(connectEntity);
                                x.setConnectRecords(JSON.toJSONString(connectEntityList));
                            } else {
                                List<CrmDepartConnectEntity> departConnectEntities = JsonUtil.getJsonToList(x.getConnectRecords(), CrmDepartConnectEntity.class);
                                departConnectEntities.add(connectEntity);
                                x.setConnectRecords(JSON.toJSONString(departConnectEntities));
                            }
                        });
                        saleQuotationProfitService.updateBatchById(profitList);
                    }
                }

            }
            // The reports are written in one batch after the quotations and profits, and the
            // updated list is returned.
            updateBatchById(reportingList);
            return reportingList;
        }
        return new ArrayList<>();
    }

    /**
     * 发起合同根据报备加载出相关数据
     *
     * @param reportingId
     * @return
     */
    @Override
    public RkProjectReportingInfoVO getReportingForContract(String reportingId) {
        //报备信息
        RkProjectReportingEntity reportingEntity = getInfo(reportingId);
        RkProjectReportingInfoVO vo = new RkProjectReportingInfoVO();
        // Prefills a contract from a report; an unknown report id gives an empty VO.
        if(null != reportingEntity){
            vo = JsonUtil.getJsonToBean(reportingEntity, RkProjectReportingInfoVO.class);
            //客户名称和地址
            if(StringUtils.isNotEmpty(vo.getCustomerId())){
                CrmCustomerEntity customer = crmCustomerService.getInfo(vo.getCustomerId());
                if(null != customer){
                    vo.setCustomerName(customer.getName());
                    vo.setCustomerAddress(customer.getAddress());
                }
            }
            //产品
            List<RkContractProductCrForm> productList = new ArrayList<>();
            // Each product listed on the report becomes a contract line with quantity "1", amount
            // zero, ratio "0", its current version and the product's full version list; the
            // product query is made with isAuth 0.
            if(StringUtils.isNotEmpty(vo.getProductId())){
                CrmProductPagination crmProductPagination = new CrmProductPagination();
                crmProductPagination.setIsAuth(0);
                crmProductPagination.setProductIds(vo.getProductId());
                List<CrmProductEntity> crmProductList = crmProductService.getList(crmProductPagination);
                List<CrmProductVersionEntity> versionEntityList = null;
                List<CrmProductVersionListVO> versionEntityListVO = null;
                RkContractProductCrForm product = null;
                for (CrmProductEntity crmProduct : crmProductList) {
                    product = new RkContractProductCrForm();
                    product.setProductId(crmProduct.getId());
                    product.setProductName(crmProduct.getProductName());
                    product.setProductCode(crmProduct.getProductCode());
                    product.setNum("1");
                    //版本信息
                    versionEntityList = crmProductVersionService.getListByProductId(crmProduct.getId());
                    versionEntityListVO = JsonUtil.getJsonToList(versionEntityList, CrmProductVersionListVO.class);
                    product.setVersionList(versionEntityListVO);
                    product.setProductVersion(crmProduct.getProductVersion());
                    product.setProductAmount(BigDecimal.ZERO);
                    product.setAllocationRatio("0");

                    productList.add(product);
                }
            }
            vo.setProductList(productList);
            //最新一条报价单返回
            QueryWrapper<SaleQuotationEntity> queryWrapper = new QueryWrapper<>();
            // The quotation chosen is the one with the highest id among this report's quotations
            // in state 2.
            queryWrapper.lambda().eq(SaleQuotationEntity::getOpportunityId, reportingId);
            queryWrapper.lambda().eq(SaleQuotationEntity::getState, 2);
            queryWrapper.lambda().orderByDesc(SaleQuotationEntity::getId);
            List<SaleQuotationEntity> quotationList = saleQuotationService.list(queryWrapper);
            if(CollectionUtil.isNotEmpty(quotationList)){
                vo.setLatestQuotationId(quotationList.get(0).getId());
            }
        }
        return vo;
    }

    /**
     * 根据用户查询报备转移信息
     *
     * @param pagination
     * @return
     */
    @Override
    public List getReportingTransform(RkReportingTransformPagination pagination) {
        //在部门下查询用户
        UserInfo userInfo = userProvider.get();
        // Collects users whose reports may be listed. Non-administrators get the users matched by
        // the base_user rule of the menu, or those of their own organization when no rule is set;
        // administrators start with an empty list. Users of each selected company (comma-separated
        // ids) are then added.
        List<UserEntity> userEntities = CollectionUtil.list(false);
        if(!userInfo.getIsAdministrator()){
            QueryWrapper<UserEntity> userEntityQueryWrapper = new QueryWrapper<>();
            Object reportingTransformObj = authorizeService.getCondition(new AuthorizeConditionModel(userEntityQueryWrapper,
                    pagination.getMenuId(),"base_user"));
            if(ObjectUtil.isEmpty(reportingTransformObj)){
                //无权限配置时查询本机构用户
                userEntities = userService.getListByOraganizetionId(userInfo.getOrganizeId());
            }else{
                userEntityQueryWrapper = (QueryWrapper<UserEntity>) reportingTransformObj;
                userEntities = userService.list(userEntityQueryWrapper);
            }
        }
        //查询所选公司下的用户
        if(StringUtils.isNotEmpty(pagination.getCompanyId())){
            List<String> companyArray = Arrays.asList(pagination.getCompanyId().split(","));
            for (String companyId : companyArray) {
                userEntities.addAll(userService.getListByOraganizetionId(companyId));
            }
        }
        //是否分页
        if(StringUtils.isEmpty(pagination.getDataType()) || !StringUtils.equals(pagination.getDataType(), "1")){
            // PageHelper paging applies to the next MyBatis query on this thread, which is the
            // mapper call at the end, so no other query may run between here and there. dataType
            // "1" skips paging.
            PageHelper.startPage((int) pagination.getCurrentPage(),(int) pagination.getPageSize());
        }
        String startDate = "";
        String endDate = "";
        // The date range is taken as whole days: from 00:00:00 of the first date to 23:59:59 of
        // the second.
        if(CollectionUtil.isNotEmpty(pagination.getCreatorTime())){
            startDate = DateUtil.formatDate(pagination.getCreatorTime().get(0)) + " 00:00:00";
            endDate = DateUtil.formatDate(pagination.getCreatorTime().get(1)) + " 23:59:59";
        }
        List<String> collect = userEntities.stream().map(UserEntity::getId).collect(Collectors.toList());
        //筛选人员
        if(StrUtil.isNotEmpty(pagination.getUserId())){
            // A non-administrator asking for a user outside the visible list gets an empty page;
            // clearPage drops the pending pagination so it doesn't apply to a later query on this
            // thread. Otherwise the list is narrowed to that one user.
            if(!CollectionUtil.contains(collect,pagination.getUserId()) && !userInfo.getIsAdministrator()){
                PageHelper.clearPage();
                PageInfo<RkCustomerAndAgentVO> pageInfo = new PageInfo<>(CollectionUtil.list(false));
                return pagination.setData(pageInfo.getList(),pageInfo.getTotal());
            }else{
                collect = CollectionUtil.list(false,pagination.getUserId());
            }

        }
        List reportingTransform = rkProjectReportingMapper.getReportingTransform(startDate, endDate, collect);
        PageInfo pageInfo = new PageInfo(reportingTransform);
        return pagination.setData(pageInfo.getList(),pageInfo.getTotal());
    }

    /**
     * 根据阶段统计金额
     *
     * @param rkProjectReportingPagination
     * @return
     */
    @Override
    public Map<String, Object> countBySaleStageAmount(RkProjectReportingPagination rkProjectReportingPagination) {
        // Totals estimated signing amounts for the negotiate-contract, win and lose stages over
        // the permitted, filtered rows. Each total defaults to the string "0" and becomes a
        // BigDecimal once any row matches the filter.
        Map<String, Object> map = MapUtil.newHashMap();
        // 洽谈合同 成交公司 丢单
        map.put("negotiateContractsAmount", "0");
        map.put("winAmount", "0");
        map.put("loseAmount", "0");
        // The stage filter is cleared on the caller's pagination object so all three stages are
        // loaded; the caller sees saleStage as null afterwards.
        rkProjectReportingPagination.setSaleStage(null);
        QueryWrapper<RkProjectReportingEntity> queryWrapper = this.appendWhere(rkProjectReportingPagination);
        if(Objects.isNull(queryWrapper)){
            return map;
        }
        List<RkProjectReportingEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)) {
            // Rows with no amount are skipped before summing. Example: negotiate-contract rows of
            // 100, null and 50 give 150.
            BigDecimal negotiateContractsAmount =  list.stream().filter(x-> StrUtil.equals(x.getSaleStage(), "negotiateContracts")).filter(x-> ObjectUtil.isNotEmpty(x.getEstimatedSigningAmount())).map(RkProjectReportingEntity::getEstimatedSigningAmount).reduce(BigDecimal.ZERO,BigDecimal::add);
            map.put("negotiateContractsAmount", negotiateContractsAmount);

            BigDecimal winAmount = list.stream().filter(x -> StrUtil.equals(x.getSaleStage(), "win")).filter(x-> ObjectUtil.isNotEmpty(x.getEstimatedSigningAmount())).map(RkProjectReportingEntity::getEstimatedSigningAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            map.put("winAmount", winAmount);
            BigDecimal loseAmount = list.stream().filter(x -> StrUtil.equals(x.getSaleStage(), "lose")).filter(x-> ObjectUtil.isNotEmpty(x.getEstimatedSigningAmount())).map(RkProjectReportingEntity::getEstimatedSigningAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            map.put("loseAmount", loseAmount);
        }
        return map;
    }
}
