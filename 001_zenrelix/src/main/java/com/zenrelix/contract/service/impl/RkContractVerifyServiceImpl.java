/*
 * Stores and queries sales-contract verification records and carries them through approval.
 * appendWrapper turns the search form into a query; getList and countAmountByPlan both use it and
 * read a null wrapper as "nothing can match". Each update method follows the same order: reconcile
 * payment rows by id, delete and reinsert the product and contract-type attachment rows, fill in
 * display names, then write the record. updateEnableMarkById is the workflow callback for each
 * status change. On approval (2) it copies the record into the formal contract table under the
 * same id, archives it, and re-links opportunities, purchase plans and any linked no-contract
 * record.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkContractVerifyEntity;
import com.zenrelix.contract.entity.RkProjectStartEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.mapper.RkAgentMapper;
import com.zenrelix.contract.mapper.RkContractVerifyMapper;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyPagination;
import com.zenrelix.contract.model.rkContractVerify.RkContractVerifyUpForm;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractFileResponsePaymentModel;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractFileResponseSubjectModel;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseUpForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSubitemCrCrmForm;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductUpForm;
import com.zenrelix.contract.service.OaContractCustomerService;
import com.zenrelix.contract.service.OaFileCrmServic;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractChangeService;
import com.zenrelix.contract.service.RkContractDelService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkContractVerifyFileResponseService;
import com.zenrelix.contract.service.RkContractVerifyService;
import com.zenrelix.contract.service.RkProjectStartService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.ContractHttpClientUtil;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.SaleNoContractStatusEnum;
import com.zenrelix.contract.utils.SpecialTypeEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.mapper.CrmCustomerMapper;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyCrForm;
import com.zenrelix.crm.service.CrmCustomerMyService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.service.OaContractPurchasePlanService;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.base.service.ProvinceService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.utils.ProjectReportStageTrendsEnum;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 销售合同
 */
@Service
public class RkContractVerifyServiceImpl extends ServiceImpl<RkContractVerifyMapper, RkContractVerifyEntity> implements RkContractVerifyService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private RkContractProductService contractProductService;

    @Autowired
    private RkContractService rkContractService;

    @Autowired
    private RkAttachmentService attachmentService;

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private RkContractChangeService contractChangeService;

    @Autowired
    private RkAgentService agentService;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private RkContractPaymentService contractPaymentService;

    @Autowired
    private RkContractReturnPlanService contractReturnPlanService;

    @Autowired
    private RkContractDelService contractDelService;

    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Autowired
    private DictionaryTypeService dictionaryTypeService;

    @Autowired
    private UserService userService;

    @Autowired
    private UserRelationService userRelationService;

    @Autowired
    private ProvinceService provinceService;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private RkContractTaxService contractTaxService;

    /**
     * Same bean type as rkContractService; the approval path in updateEnableMarkById saves and
     * reads formal contracts through this field.
     */
    @Autowired
    private RkContractService contractService;

    /**
     * Self-reference obtained from Spring; updateEnableMarkById calls updateForm through it
     * instead of through this, so any proxy behaviour on the bean also applies to that call.
     */
    @Autowired
    private RkContractVerifyService rkContractVerifyService;

    @Autowired
    private OaFileCrmServic oaFileCrmServic;

    @Autowired
    private RkAgentMapper rkAgentMapper;

    @Autowired
    private CrmCustomerMapper crmCustomerMapper;

    @Autowired
    private CrmCustomerMyService crmCustomerMyService;

    @Autowired
    private SaleNoContractService saleNoContractService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Autowired
    private RkProjectStartService rkProjectStartService;

    /**
     * Used directly for updateProjectStartByNoContractId, which returns a row count that decides
     * whether project-start rows are re-pointed.
     */
    @Autowired
    private RkContractVerifyMapper rkContractVerifyMapper;

    @Autowired
    private SaleContractCustomerService saleContractCustomerService;
    @Autowired
    private OaContractCustomerService oaContractCustomerService;
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;

    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    @Autowired
    private OaContractPurchasePlanService oaContractPurchasePlanService;

    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;

    /**
     * Sends a contract file's URL to an external parser; getContractFileContent reads responseCode
     * and responseXml from the map it returns.
     */
    @Autowired
    private ContractHttpClientUtil contractHttpClientUtil;

    /**
     * Persists the payment and subject-matter lists parsed out of a contract file, keyed by the
     * parsed form's id.
     */
    @Autowired
    private RkContractVerifyFileResponseService rkContractVerifyFileResponseService;

    /**
     * Paged list of verification records. Filters come from appendWrapper; a data-permission
     * condition is added for non-admin PC callers; then extra filters and the sort order are
     * added, and the page is run. Results and total go back through pagination.setData, which also
     * supplies the returned list.
     */
    @Override
    public List<RkContractVerifyEntity> getList(RkContractVerifyPagination rkContractVerifyPagination) {
        // 创建那个mybatis的条件查询器
        QueryWrapper<RkContractVerifyEntity> rkContractVerifyQueryWrapper =appendWrapper(rkContractVerifyPagination);
        // appendWrapper returns null when the filters cannot match any row, for example when the
        // chosen salesperson is outside the caller's role scope. An empty page with total 0 is
        // returned at once, without touching the database.
        if (ObjectUtil.isEmpty(rkContractVerifyQueryWrapper)) {
            List<RkContractVerifyEntity> list = new ArrayList<>();
            return rkContractVerifyPagination.setData(list, list.size());
        }
        // 看看能不能拿到用户信息
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        // 获取权限内数据
        int total = 0;
        // 拓展字段的搜索
        int rkContractVerifyNum = 0;
        // With pcPermission true and appPermission false, the permission block runs only for PC
        // requests (header jsbos-origin equal to "pc") from non-administrators. Requests from any
        // other origin get no data-permission condition.
        boolean pcPermission = true;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition receives the current wrapper and returns it with the menu's permission
            // rules for table rk_contract_verify added. An empty result means the caller may see
            // nothing, and a plain empty list is returned without calling setData.
            Object rkContractVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractVerifyQueryWrapper, rkContractVerifyPagination.getMenuId(), "rk_contract_verify"));
            if (ObjectUtil.isEmpty(rkContractVerifyObj)) {
                return new ArrayList<>();
            }
            rkContractVerifyQueryWrapper = (QueryWrapper<RkContractVerifyEntity>) rkContractVerifyObj;
            rkContractVerifyNum ++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractVerifyQueryWrapper, rkContractVerifyPagination.getMenuId(), "rk_contract_verify"));
            if (ObjectUtil.isEmpty(rkContractVerifyObj)) {
                return new ArrayList<>();
            }
            rkContractVerifyQueryWrapper = (QueryWrapper<RkContractVerifyEntity>) rkContractVerifyObj;
            rkContractVerifyNum ++;
        }

        // These conditions are ANDed onto the ones appendWrapper and the permission step already
        // added. Where a field was already filtered there, the second condition has the same value
        // and leaves the result unchanged.
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getContractName())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().like(RkContractVerifyEntity::getContractName, rkContractVerifyPagination.getContractName());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getContractType())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getContractType, rkContractVerifyPagination.getContractType());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getCompanyId())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getCompanyId, rkContractVerifyPagination.getCompanyId());
        }
        // 根据签约主体查找
        if (CollectionUtil.isNotEmpty(rkContractVerifyPagination.getSalerCompanyIdList())) {
            rkContractVerifyNum++;
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getSalerCompanyId, rkContractVerifyPagination.getSalerCompanyIdList());
        }
        // 根据我方公司查找
        if (CollectionUtil.isNotEmpty(rkContractVerifyPagination.getCompanyIdList())) {
            rkContractVerifyNum++;
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getCompanyId, rkContractVerifyPagination.getCompanyIdList());
        }
        // 合同类型
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getSpecialType())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getSpecialType, rkContractVerifyPagination.getSpecialType());
        }
        // 判断是否为业务经理，是的话只能查找到自己创建的合同
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getUserId())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getCreatorUserId, rkContractVerifyPagination.getUserId());
        }
        // AllIdList is created empty above and nothing in this method adds to it, so no id
        // restriction is added here.
        if (AllIdList.size() > 0) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getId, AllIdList);
        }

        // 排序 (兼容升序降序)
        if (ObjectUtil.isEmpty(rkContractVerifyPagination.getSidx())) {
            // 默认按主键降序
            rkContractVerifyQueryWrapper.lambda().orderByDesc(RkContractVerifyEntity::getId);
        } else {
            // 转换字段
            try {
                // sidx must be a field declared on the entity and carry @TableField; the sort
                // column is that annotation's value. An unknown field name is caught and the
                // default id order is used. Any sort value other than "asc", in any case, sorts
                // descending, and sort must not be null when sidx is set.
                String sidx = rkContractVerifyPagination.getSidx();
                RkContractVerifyEntity rkContractVerifyEntity = new RkContractVerifyEntity();
                //获取指定的字段
                Field declaredField = rkContractVerifyEntity.getClass().getDeclaredField(sidx);
                // 暴力访问
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The column name comes from the @TableField annotation, not from the request, so
                // only mapped columns can reach the ORDER BY clause.
                rkContractVerifyQueryWrapper = "asc".equals(rkContractVerifyPagination.getSort().toLowerCase()) ?
                        rkContractVerifyQueryWrapper.orderByAsc(value) :
                        rkContractVerifyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractVerifyQueryWrapper.lambda().orderByDesc(RkContractVerifyEntity::getId);
            }

        }
        // total is still 0 at this point, so this branch runs and the query is paged by
        // currentPage and pageSize.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            //mybatisPlus创建分页器
            Page<RkContractVerifyEntity> page = new Page<>(rkContractVerifyPagination.getCurrentPage(), rkContractVerifyPagination.getPageSize());
            // 调用page方法，得到page对象
            IPage<RkContractVerifyEntity> userIPage = this.page(page, rkContractVerifyQueryWrapper );
            // 分页后的集合
            return rkContractVerifyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractVerifyEntity> list = new ArrayList<>();
            return rkContractVerifyPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the shared search wrapper. It returns null when the search provably matches nothing:
     * an explicit salerId outside the role's idList; a product, customer-grade/date or agent-date
     * lookup that finds nothing; a customerId or agentId outside its lookup; or a request for
     * overdue contracts when none are overdue. getList and countAmountByPlan treat null as an
     * empty result.
     */
    private QueryWrapper<RkContractVerifyEntity> appendWrapper(RkContractVerifyPagination rkContractVerifyPagination) {
        QueryWrapper<RkContractVerifyEntity> rkContractVerifyQueryWrapper = new QueryWrapper<>();
        // 根据签约主体查找
        if (CollectionUtil.isNotEmpty(rkContractVerifyPagination.getSalerCompanyIdList())) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getSalerCompanyId, rkContractVerifyPagination.getSalerCompanyIdList());
        }
        // 根据我方公司查找
        if (CollectionUtil.isNotEmpty(rkContractVerifyPagination.getCompanyIdList())) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getCompanyId, rkContractVerifyPagination.getCompanyIdList());
        }
        //销售合同性质
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getContractType())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getContractType, rkContractVerifyPagination.getContractType());
        }
        //审批状态
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getEnableMark())) {
            // getEnableMark is passed to in(), so a search can select several approval states at
            // once.
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getEnableMark, rkContractVerifyPagination.getEnableMark());
        }
        //销售合同名称
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getContractName())) {
            rkContractVerifyQueryWrapper.lambda().like(RkContractVerifyEntity::getContractName, rkContractVerifyPagination.getContractName());
        }
        //销售合同编号
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getContractCode())) {
            rkContractVerifyQueryWrapper.lambda().like(RkContractVerifyEntity::getContractCode, rkContractVerifyPagination.getContractCode());
        }
        // 签订时间
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getSignDate())) {
            // signDate must hold at least two elements: element 0 is the lower bound and element 1
            // the upper bound of an inclusive BETWEEN.
            rkContractVerifyQueryWrapper.lambda().between(RkContractVerifyEntity::getSignDate, rkContractVerifyPagination.getSignDate().get(0), rkContractVerifyPagination.getSignDate().get(1));
        }
        // 签订月份
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getSignMonth())) {
            // The {0} placeholder makes signMonth a bound parameter, compared against sign_date
            // formatted as year-month, so the value must be in the yyyy-MM form.
            rkContractVerifyQueryWrapper.lambda().apply("DATE_FORMAT(sign_date,'%Y-%m') = {0}", rkContractVerifyPagination.getSignMonth());
        }

        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsArchived())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsArchived, rkContractVerifyPagination.getIsArchived());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getSpecialType())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getSpecialType, rkContractVerifyPagination.getSpecialType());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIndustryType())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIndustryType, rkContractVerifyPagination.getIndustryType());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsNeedPayAdvance())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsNeedPayAdvance, rkContractVerifyPagination.getIsNeedPayAdvance());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsStamp())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsStamp, rkContractVerifyPagination.getIsStamp());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsStampType())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsStampType, rkContractVerifyPagination.getIsStampType());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsHaveAttachment())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsHaveAttachment, rkContractVerifyPagination.getIsHaveAttachment());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsCrossRegion())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsCrossRegion, rkContractVerifyPagination.getIsCrossRegion());
        }
        // roleSearchMap describes the caller's salesperson scope: "isAll" (Boolean) and "idList"
        // (List of user ids). A non-empty map must contain "isAll", because the Boolean cast is
        // unboxed.
        HashMap<String,Object> roleSearchMap = rkContractVerifyPagination.getRoleSearchMap();
        // 按业务员筛选，受角色可见范围限制
        if (ObjectUtil.isEmpty(rkContractVerifyPagination.getSalerId())) {
            //未指定业务员时，限定为有权限的所有人
            if (!ObjectUtil.isEmpty(roleSearchMap) && roleSearchMap.size()>0 && !(Boolean) roleSearchMap.get("isAll")) {
                List<String> salerIdList = (List<String>) roleSearchMap.get("idList");
                if (!ObjectUtil.isEmpty(salerIdList)) {
                    rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getSalerId, salerIdList);
                }
            }
        } else {
            //搜索权限范围内员工
            String searchUserId = rkContractVerifyPagination.getSalerId();
            // An explicit salerId is honoured only if it appears in the role's idList. Otherwise
            // nothing can match and null is returned.
            if (!ObjectUtil.isEmpty(roleSearchMap) && roleSearchMap.size()>0 && !(Boolean) roleSearchMap.get("isAll")) {
                List<String> salerIdList = (List<String>) roleSearchMap.get("idList");
                if (!salerIdList.contains(searchUserId)){
                    return null;
                }
            }
            if (!ObjectUtil.isEmpty(searchUserId)) {
                rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getSalerId, rkContractVerifyPagination.getSalerId());
            }
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsSupplement())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsSupplement, rkContractVerifyPagination.getIsSupplement());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsNeedPayAdvance())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsNeedPayAdvance, rkContractVerifyPagination.getIsNeedPayAdvance());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsStamp())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getIsStamp, rkContractVerifyPagination.getIsStamp());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getCompanyId())) {
            rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getCompanyId, rkContractVerifyPagination.getCompanyId());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getSearchCustomerRegion())) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getCustomerRegion, rkContractVerifyPagination.getSearchCustomerRegion());
        }

        // flag collects the "no match possible" cases from the three lookups below, so one null
        // return can cover all of them. contractIdList starts empty, and stays empty when no
        // product is searched.
        boolean flag = false;
        List<String> contractIdList = CollectionUtil.list(false);
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getProductId())) {
            // Ids of contracts that contain the product. If none contain it, the search cannot
            // match.
            List<RkContractProductEntity> listByProductId = contractProductService.getListByProductId(rkContractVerifyPagination.getProductId());
            contractIdList = listByProductId.stream().map(RkContractProductEntity::getContractId).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(contractIdList)) {
                flag = true;
            }
        }
        List<String> customerIdList = CollectionUtil.list(false);
        // Customer grade and customer creation date are looked up together. A customerId that is
        // also given must be among the ids found, otherwise nothing can match.
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getGrade()) || !ObjectUtil.isEmpty(rkContractVerifyPagination.getCustomerCreateDate())) {
            List<CrmCustomerEntity> listByGrade = crmCustomerService.getListByGradeAndCreateDate(rkContractVerifyPagination.getGrade(),rkContractVerifyPagination.getCustomerCreateDate());
            customerIdList = listByGrade.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(customerIdList)) {
                flag = true;
            }
            if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getCustomerId()) && !customerIdList.contains(rkContractVerifyPagination.getCustomerId())) {
                flag = true;
            }
        }

        List<String> agentIdList = CollectionUtil.list(false);
        // Same rule for agents: agents created in the given range, and an explicit agentId must be
        // among them.
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getAgentCreateDate())) {
            List<RkAgentEntity> listByCreateDate = agentService.getListByCreateDate(rkContractVerifyPagination.getAgentCreateDate());
            agentIdList = listByCreateDate.stream().map(RkAgentEntity::getId).collect(Collectors.toList());
            if (CollectionUtil.isEmpty(agentIdList)) {
                flag = true;
            }
            if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getAgentId()) && !agentIdList.contains(rkContractVerifyPagination.getAgentId())) {
                flag = true;
            }
        }
        if (flag) {
            return null;
        }

        // An explicit agentId is matched with like against the agentIds text, so a record matches
        // when that text contains the id. Only without one does the lookup list filter the single
        // agentId column.
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getAgentId())) {
            rkContractVerifyQueryWrapper.lambda().like(RkContractVerifyEntity::getAgentIds, rkContractVerifyPagination.getAgentId());
        } else if (!ObjectUtil.isEmpty(agentIdList)) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getAgentId, agentIdList);
        }

        // Customers follow the same rule: an explicit customerId is a contains match on
        // customerIds; otherwise the grade/date list filters customerId.
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getCustomerId())) {
            rkContractVerifyQueryWrapper.lambda().like(RkContractVerifyEntity::getCustomerIds, rkContractVerifyPagination.getCustomerId());
        } else if (!ObjectUtil.isEmpty(customerIdList)) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getCustomerId, customerIdList);
        }

        // isOverdue 1 asks for overdue contracts; any other non-empty value asks for contracts
        // that are not overdue. Both use the contract ids of the return plans listed by
        // getListOverdueType.
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getIsOverdue())) {
            List<RkContractReturnPlanEntity> listOverdueType = contractReturnPlanService.getListOverdueType();
            if (rkContractVerifyPagination.getIsOverdue() == 1) {  // 查询逾期合同
                if (CollectionUtil.isEmpty(listOverdueType)) {
                    return null;
                }
                // When a product filter already gave ids, only ids in both lists are kept. For
                // example, product ids [A, B] and overdue ids [B, C] leave [B]; otherwise the
                // overdue ids are used directly.
                List<String> collect = listOverdueType.stream().map(RkContractReturnPlanEntity::getContractId).collect(Collectors.toList());
                if (!ObjectUtil.isEmpty(contractIdList)) {
                    List<String> intersection = contractIdList.stream().filter(item -> collect.contains(item)).collect(Collectors.toList());
                    contractIdList = intersection;
                } else {
                    contractIdList = collect;
                }
            } else {    // 查询未逾期合同
                // For "not overdue", overdue ids are removed from the product-derived list when
                // there is one, e.g. [A, B] minus [B, C] gives [A]. With no product list they are
                // excluded with NOT IN. With no overdue plans at all, nothing is added.
                if (!ObjectUtil.isEmpty(listOverdueType)) {
                    List<String> collect = listOverdueType.stream().map(RkContractReturnPlanEntity::getContractId).collect(Collectors.toList());
                    if (!ObjectUtil.isEmpty(contractIdList)) {
                        contractIdList = contractIdList.stream().filter(x -> !collect.contains(x)).collect(Collectors.toList());
                    } else {
                        rkContractVerifyQueryWrapper.lambda().notIn(RkContractVerifyEntity::getId, collect);
                    }
                }
            }
        }
        // The id restriction is added only when the list has entries.
        if (!ObjectUtil.isEmpty(contractIdList)) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getId, contractIdList);
        }

        return rkContractVerifyQueryWrapper;
    }

    /**
     * Unpaged list of records for the collection-record screen. Only the search fields that are
     * filled in are added; incomeType, agentId and contractCode are contains (like) matches and
     * the rest are equality.
     */
    @Override
    public List<RkContractVerifyEntity> getListBy(RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {
        LambdaQueryWrapper<RkContractVerifyEntity> queryWrapper = new LambdaQueryWrapper<>();
        if (!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getCompanyId())) {
            queryWrapper.eq(RkContractVerifyEntity::getCompanyId,rkContractCollectionRecordPagination.getCompanyId());
        }
        if (!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getCustomerId())) {
            queryWrapper.eq(RkContractVerifyEntity::getCustomerId,rkContractCollectionRecordPagination.getCustomerId());
        }
        if (!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getIncomeType())) {
            queryWrapper.like(RkContractVerifyEntity::getIncomeType,rkContractCollectionRecordPagination.getIncomeType());
        }
        if (!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getContractType())) {
            queryWrapper.eq(RkContractVerifyEntity::getContractType,rkContractCollectionRecordPagination.getContractType());
        }
        if (!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getAgentId())) {
            queryWrapper.like(RkContractVerifyEntity::getAgentIds,rkContractCollectionRecordPagination.getAgentId());
        }
        if (!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getContractCode())) {
            queryWrapper.like(RkContractVerifyEntity::getContractCode,rkContractCollectionRecordPagination.getContractCode());
        }
        return this.list(queryWrapper);
    }

    /**
     * Variant of getList that does not use appendWrapper and only filters on name, type and
     * specialType. dataType "0" returns a page through setData; any other value returns every
     * matching row with the same sort order.
     */
    @Override
    public List<RkContractVerifyEntity> getTypeList(RkContractVerifyPagination rkContractVerifyPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        // 获取权限内数据
        int total = 0;
        // 拓展字段的搜索
        int rkContractVerifyNum = 0;
        QueryWrapper<RkContractVerifyEntity> rkContractVerifyQueryWrapper = new QueryWrapper<>();
        // Both permission flags are false, so neither block below runs and no data-permission
        // condition is added for any caller.
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractVerifyQueryWrapper, rkContractVerifyPagination.getMenuId(), "rk_contract_verify"));
            if (ObjectUtil.isEmpty(rkContractVerifyObj)) {
                return new ArrayList<>();
            }
            rkContractVerifyQueryWrapper = (QueryWrapper<RkContractVerifyEntity>) rkContractVerifyObj;
            rkContractVerifyNum ++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractVerifyObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractVerifyQueryWrapper, rkContractVerifyPagination.getMenuId(), "rk_contract_verify"));
            if (ObjectUtil.isEmpty(rkContractVerifyObj)) {
                return new ArrayList<>();
            }
            rkContractVerifyQueryWrapper = (QueryWrapper<RkContractVerifyEntity>) rkContractVerifyObj;
            rkContractVerifyNum ++;
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getContractName())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().like(RkContractVerifyEntity::getContractName, rkContractVerifyPagination.getContractName());
        }
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getContractType())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getContractType, rkContractVerifyPagination.getContractType());
        }
        // 合同类型
        if (!ObjectUtil.isEmpty(rkContractVerifyPagination.getSpecialType())) {
            rkContractVerifyNum++;
                rkContractVerifyQueryWrapper.lambda().eq(RkContractVerifyEntity::getSpecialType, rkContractVerifyPagination.getSpecialType());
        }
        if (AllIdList.size() > 0) {
            rkContractVerifyQueryWrapper.lambda().in(RkContractVerifyEntity::getId, AllIdList);
        }
        // 排序
        if (ObjectUtil.isEmpty(rkContractVerifyPagination.getSidx())) {
            rkContractVerifyQueryWrapper.lambda().orderByDesc(RkContractVerifyEntity::getId);
        } else {
            // Same sort-field lookup as in getList, falling back to id descending when sidx names
            // no mapped field.
            try {
                String sidx = rkContractVerifyPagination.getSidx();
                RkContractVerifyEntity rkContractVerifyEntity = new RkContractVerifyEntity();
                //获取指定的字段
                Field declaredField = rkContractVerifyEntity.getClass().getDeclaredField(sidx);
                // 暴力访问
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractVerifyQueryWrapper = "asc".equals(rkContractVerifyPagination.getSort().toLowerCase()) ?
                        rkContractVerifyQueryWrapper.orderByAsc(value) :
                        rkContractVerifyQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractVerifyQueryWrapper.lambda().orderByDesc(RkContractVerifyEntity::getId);
            }

        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                //mybatisPlus创建分页器
                Page<RkContractVerifyEntity> page = new Page<>(rkContractVerifyPagination.getCurrentPage(), rkContractVerifyPagination.getPageSize());
                // 调用page方法，得到page对象
                IPage<RkContractVerifyEntity> userIPage = this.page(page, rkContractVerifyQueryWrapper );
                // 分页后的集合
                return rkContractVerifyPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractVerifyEntity> list = new ArrayList<>();
                return rkContractVerifyPagination.setData(list, list.size());
            }
        } else {
            return this.list(rkContractVerifyQueryWrapper);
        }
    }

    /**
     * Loads one record by primary key; returns null when the id does not exist.
     */
    @Override
    public RkContractVerifyEntity getInfo(String id) {
        QueryWrapper<RkContractVerifyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractVerifyEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractVerifyEntity entity) {

            this.save(entity);

    }

    /**
     * Saves an edited record together with its child rows. The payment, product and attachment
     * lists travel inside the entity and are read back by converting it to RkContractVerifyUpForm
     * through JSON. Payments are reconciled by id, products and contract-type attachments are
     * replaced, display names are filled in, and the entity is written with updateById.
     */
    @Override
    public boolean update(String id, RkContractVerifyEntity entity) {
            entity.setId(id);
            RkContractVerifyUpForm rkContractVerifyUpForm = JsonUtil.getJsonToBean(entity, RkContractVerifyUpForm.class);
            if (!ObjectUtil.isEmpty(rkContractVerifyUpForm.getPaymentList())) {
                List<RkContractPaymentVO>paymentList=rkContractVerifyUpForm.getPaymentList();
                // A payment with a name but no type gets the pinyin first letters of its name in
                // upper case; a two-character name, for example, gets a two-letter code. The
                // entries are changed in place, so the JSON and the rows below carry the new
                // codes.
                paymentList.stream().forEach( payment -> {
                    if (!ObjectUtil.isEmpty(payment.getPaymentName()) && ObjectUtil.isEmpty(payment.getPaymentType())) {
                        payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(),"").toUpperCase());
                    }
                });
                // The full payment list, generated codes included, is also kept as JSON text on
                // the record.
                String objectToString = JsonUtil.getObjectToString(paymentList);
                entity.setPaymentJson(objectToString);
                // Stored payment rows whose id is not among the submitted ids are deleted. For
                // example, stored [p1, p2, p3] and submitted [p1, new] remove p2 and p3; p1 is
                // then updated and the new entry gets a fresh uuid and is inserted by
                // saveOrUpdateBatch.
                List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
                List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
                List<String> newIdList = paymentList.stream().filter(x->!ObjectUtil.isEmpty(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
                List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
                contractPaymentService.removeBatchByIds(needRemoveIdList);
                List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentList, RkContractPaymentEntity.class);
                jsonToList.stream().forEach( x->{
                    x.setContractId(id);
                    if (ObjectUtil.isEmpty(x.getId())) {
                        x.setId(RandomUtil.uuId());
                    }
                });
                contractPaymentService.saveOrUpdateBatch(jsonToList);
            }
            // delete节点
            contractProductService.deleteByContractId(id);
            List<RkContractProductUpForm> productList = rkContractVerifyUpForm.getProductList();
            productList.stream().forEach( product -> {
                product.setContractId(id);
            });
            List<RkContractProductEntity> productEntityList = JsonUtil.getJsonToList(productList, RkContractProductEntity.class);
            contractProductService.saveBatch(productEntityList);

            // delete节点
            attachmentService.deleteByContractId(id,AttachmentTypeEnum.CONTRACT_TYPE.getType());
            List<RkAttachmentUpForm> attachmentList = rkContractVerifyUpForm.getAttachmentList();
            attachmentList.stream().forEach( attach -> {
                attach.setContractId(id);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            attachmentService.saveBatch(attachmentEntityList);
        // The customer row must exist when customerId is set, because its address is read without
        // a null check.
        if (!ObjectUtil.isEmpty(entity.getCustomerId())) {
            CrmCustomerEntity byId = crmCustomerService.getById(entity.getCustomerId());
            // 获取客户地址
            entity.setCustomerAddress(byId.getAddress());
            entity.setCustomerAddressName(baseDataUtil.provinceData(entity.getCustomerAddress()));
            // The customer address is JSON array text. Quotes and brackets are stripped, and parts
            // 0, 1 and 2 become region, province and city, so ["a","b","c"] gives region a,
            // province b and city c. Extra parts are ignored, and missing parts leave those fields
            // as they were; a customer without an address gives an empty region. The customer row
            // must exist.
            String[] split = StrUtil.nullToEmpty(byId.getAddress()).replace("\"", "").replace("[", "").replace("]", "").split(",");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    entity.setCustomerRegion(split[0]);
                    entity.setCustomerRegionName(baseDataUtil.provinceData(entity.getCustomerRegion()));
                }
                if (i == 1) {
                    entity.setCustomerProv(split[1]);
                    entity.setCustomerProvName(baseDataUtil.provinceData(entity.getCustomerProv()));
                }
                if (i == 2) {
                    entity.setCustomerCity(split[2]);
                    entity.setCustomerCityName(baseDataUtil.provinceData(entity.getCustomerCity()));
                }
            }
        }
        // 业务员
        if (!ObjectUtil.isEmpty(entity.getSalerId())) {
            entity.setSalerName(baseDataUtil.userSelectValueNoAccount(entity.getSalerId()));
        }
        // 区域
        if (!ObjectUtil.isEmpty(entity.getRegion())) {
            entity.setRegionName(baseDataUtil.provinceData(entity.getRegion()));
        }

        // 业务员部门
        if (!ObjectUtil.isEmpty(entity.getDepartmentTree())) {
            // departmentTree is JSON array text of department ids, from the top level down. After
            // brackets and quotes are stripped, the first id becomes departmentOne and the last
            // becomes department; for example ["d1","d2","d3"] gives departmentOne d1 and
            // department d3. A single id fills both.
            String[] split = entity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
            if (split.length > 0) {
                entity.setDepartmentTreeName(baseDataUtil.comSelectValues(entity.getDepartmentTree()));
                entity.setDepartmentOne(split[0]);
                entity.setDepartmentOneName(baseDataUtil.comSelectValues(entity.getDepartmentOne()));
                entity.setDepartment(split[split.length - 1]);
                entity.setDepartmentName(baseDataUtil.comSelectValues(entity.getDepartment()));
            }
        }
        // updateById writes the entity's fields, including the payment JSON and the names filled
        // in above.
        return this.updateById(entity);
    }

    /**
     * Same steps as update(id, entity), except that the attachments come from the attachmentList
     * argument instead of the entity. That argument must not be null, and an empty list removes
     * every contract-type attachment.
     */
    @Override
    public boolean update(String id, RkContractVerifyEntity entity, List<RkAttachmentUpForm> attachmentList) throws DataException {
        entity.setId(id);
        RkContractVerifyUpForm rkContractVerifyUpForm = JsonUtil.getJsonToBean(entity, RkContractVerifyUpForm.class);
        if (!ObjectUtil.isEmpty(rkContractVerifyUpForm.getPaymentList())) {
            List<RkContractPaymentVO>paymentList=rkContractVerifyUpForm.getPaymentList();
            paymentList.stream().forEach( payment -> {
                if (!ObjectUtil.isEmpty(payment.getPaymentName()) && ObjectUtil.isEmpty(payment.getPaymentType())) {
                    payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(),"").toUpperCase());
                }
            });
            String objectToString = JsonUtil.getObjectToString(paymentList);
            entity.setPaymentJson(objectToString);
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
            List<String> newIdList = paymentList.stream().filter(x->!ObjectUtil.isEmpty(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
            List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
            contractPaymentService.removeBatchByIds(needRemoveIdList);
            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentList, RkContractPaymentEntity.class);
            jsonToList.stream().forEach( x->{
                x.setContractId(id);
                if (ObjectUtil.isEmpty(x.getId())) {
                    x.setId(RandomUtil.uuId());
                }
            });
            contractPaymentService.saveOrUpdateBatch(jsonToList);
        }
        // delete节点
        contractProductService.deleteByContractId(id);
        List<RkContractProductUpForm> productList = rkContractVerifyUpForm.getProductList();
        productList.stream().forEach( product -> {
            product.setContractId(id);
        });
        List<RkContractProductEntity> productEntityList = JsonUtil.getJsonToList(productList, RkContractProductEntity.class);
        contractProductService.saveBatch(productEntityList);
        // delete节点
        attachmentService.deleteByContractId(id,AttachmentTypeEnum.CONTRACT_TYPE.getType());
        attachmentList.stream().forEach( attach -> {
            attach.setContractId(id);
            attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        attachmentService.saveBatch(attachmentEntityList);
        if (!ObjectUtil.isEmpty(entity.getCustomerId())) {
            CrmCustomerEntity byId = crmCustomerService.getById(entity.getCustomerId());
            // 获取客户地址
            entity.setCustomerAddress(byId.getAddress());
            entity.setCustomerAddressName(baseDataUtil.provinceData(entity.getCustomerAddress()));
            String[] split = StrUtil.nullToEmpty(byId.getAddress()).replace("\"", "").replace("[", "").replace("]", "").split(",");
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    entity.setCustomerRegion(split[0]);
                    entity.setCustomerRegionName(baseDataUtil.provinceData(entity.getCustomerRegion()));
                }
                if (i == 1) {
                    entity.setCustomerProv(split[1]);
                    entity.setCustomerProvName(baseDataUtil.provinceData(entity.getCustomerProv()));
                }
                if (i == 2) {
                    entity.setCustomerCity(split[2]);
                    entity.setCustomerCityName(baseDataUtil.provinceData(entity.getCustomerCity()));
                }
            }
        }
        // 业务员
        if (!ObjectUtil.isEmpty(entity.getSalerId())) {
            entity.setSalerName(baseDataUtil.userSelectValueNoAccount(entity.getSalerId()));
        }
        // 区域
        if (!ObjectUtil.isEmpty(entity.getRegion())) {
            entity.setRegionName(baseDataUtil.provinceData(entity.getRegion()));
        }

        // 业务员部门
        if (!ObjectUtil.isEmpty(entity.getDepartmentTree())) {
            String[] split = entity.getDepartmentTree().replace("\"", "").replace("[", "").replace("]", "").split(",");
            if (split.length > 0) {
                entity.setDepartmentTreeName(baseDataUtil.comSelectValues(entity.getDepartmentTree()));
                entity.setDepartmentOne(split[0]);
                entity.setDepartmentOneName(baseDataUtil.comSelectValues(entity.getDepartmentOne()));
                entity.setDepartment(split[split.length - 1]);
                entity.setDepartmentName(baseDataUtil.comSelectValues(entity.getDepartment()));
            }
        }
        return this.updateById(entity);
    }

    /**
     * Form-based update. It reconciles payments, replaces products and contract-type attachments,
     * then converts the form to an entity and writes it. Unlike the update methods it fills in no
     * customer, salesperson or department names. Only null counts as missing here, so an
     * empty-string payment type is kept as is and an empty-string id is passed on unchanged.
     */
    @Override
    public boolean updateForm(String id, RkContractVerifyUpForm rkContractVerifyUpForm) {
        if (CollectionUtil.isNotEmpty(rkContractVerifyUpForm.getPaymentList())) {
            List<RkContractPaymentVO>paymentList=rkContractVerifyUpForm.getPaymentList();
            paymentList.stream().forEach( payment -> {
                if (!ObjectUtil.isNull(payment.getPaymentName()) && ObjectUtil.isNull(payment.getPaymentType())) {
                    payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(),"").toUpperCase());
                }
            });
            String objectToString = JsonUtil.getObjectToString(paymentList);
            rkContractVerifyUpForm.setPaymentJson(objectToString);
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
            List<String> newIdList = paymentList.stream().filter(x->!ObjectUtil.isNull(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
            List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
            contractPaymentService.removeBatchByIds(needRemoveIdList);
            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentList, RkContractPaymentEntity.class);
            jsonToList.stream().forEach( x->{
                x.setContractId(id);
                if (ObjectUtil.isNull(x.getId())) {
                    x.setId(RandomUtil.uuId());
                }
            });
            contractPaymentService.saveOrUpdateBatch(jsonToList);
        }

        // delete节点
        contractProductService.deleteByContractId(id);
        List<RkContractProductUpForm> productList = rkContractVerifyUpForm.getProductList();
        productList.stream().forEach( product -> {
            product.setContractId(id);
        });
        List<RkContractProductEntity> productEntityList = JsonUtil.getJsonToList(productList, RkContractProductEntity.class);
        contractProductService.saveBatch(productEntityList);

        // delete节点
        attachmentService.deleteByContractId(id,AttachmentTypeEnum.CONTRACT_TYPE.getType());
        List<RkAttachmentUpForm> attachmentList = rkContractVerifyUpForm.getAttachmentList();
        attachmentList.stream().forEach( attach -> {
            attach.setContractId(id);
            attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        attachmentService.saveBatch(attachmentEntityList);

        // The entity is built after the child rows are saved, so the paymentJson set on the form
        // above is included in the write.
        RkContractVerifyEntity rkContractVerifyEntity = JsonUtil.getJsonToBean(rkContractVerifyUpForm, RkContractVerifyEntity.class);

        if (ObjectUtil.isNotNull(rkContractVerifyEntity.getDepartmentTree())) {
            // Repairs a department tree that arrives as an escaped array inside an array:
            // backslashes are removed, then the outer brackets are collapsed. For example
            // ["[\"a\",\"b\"]"] becomes ["a","b"].
            String replace = rkContractVerifyEntity.getDepartmentTree().replace("\\", "").replace("[\"[", "[").replace("]\"]", "]");
            rkContractVerifyEntity.setDepartmentTree(replace);
        }
        if (ObjectUtil.isNotNull(rkContractVerifyEntity.getIsStampType())) {
            // The stamp type is stored as plain comma-separated text; ["1","2"] becomes 1,2.
            String replace = rkContractVerifyEntity.getIsStampType().replace("[", "").replace("]", "").replace("\"", "");
            rkContractVerifyEntity.setIsStampType(replace);
        }
        return this.updateById(rkContractVerifyEntity);
    }

    /**
     * Tax taken as a share of the amount: the tax-rate dictionary name with "%" removed is read as
     * a percentage. With amount 1000 and a dictionary name of 13%, 1000 × 13 / 100 gives 130.00,
     * rounded HALF_UP to two places. The name must parse as a number and contractAmount must not
     * be null.
     */
    private BigDecimal countContractTaxAmount(RkContractVerifyEntity entity) {
        String dicName = baseDataUtil.getDictName(entity.getContractTaxRate(), "");
        dicName = dicName.replace("%", "");
        BigDecimal taxAmout = entity.getContractAmount().multiply(new BigDecimal(dicName)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        return taxAmout;
    }

    @Override
    public List<RkContractVerifyEntity> getListByCode(String code) {
        QueryWrapper<RkContractVerifyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractVerifyEntity::getContractCode, code);
        return this.list(queryWrapper);
    }

    /**
     * Contains match on the agentIds text, so the given id matches any record whose agent list
     * includes it.
     */
    @Override
    public List<RkContractVerifyEntity> getListByAgentId(String agentId) {
        QueryWrapper<RkContractVerifyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractVerifyEntity::getAgentIds, agentId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractVerifyEntity> getListByCode(String code, String companyId) {
        QueryWrapper<RkContractVerifyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractVerifyEntity::getContractCode, code).eq(RkContractVerifyEntity::getCompanyId, companyId);
        return this.list(queryWrapper);
    }

    /**
     * Treats contractAmount as tax-inclusive: the excluding-tax amount is amount / (1 + rate/100)
     * and the tax is the remainder. With amount 1130 and a rate of 13%, 1130 / 1.13 gives 1000.00
     * and the tax is 130.00.
     */
    private void countContractTaxAmountNew(RkContractVerifyEntity entity) {
        String dicName = baseDataUtil.getDictName(entity.getContractTaxRate(), "");
        dicName = dicName.replace("%", "");
        String add = MathUtils.add("1", MathUtils.divide(dicName, "100", 2));
        //不含税金额
        String amountExcludingTax = MathUtils.divide(entity.getContractAmount().toString(), add, 2);
        //税额
        String contractTaxAmount = MathUtils.substract(entity.getContractAmount().toString(), amountExcludingTax);

        entity.setAmountExcludingTax(MathUtils.toBigDecimal(amountExcludingTax));
        entity.setContractTaxAmount(MathUtils.toBigDecimal(contractTaxAmount));

        // Retention money is amount × ratio/100; with amount 1130 and ratio 5 it is 1130 × 0.05 =
        // 56.50. It is left unchanged when no ratio is set.
        if (!ObjectUtil.isEmpty(entity.getRetentionMoneyRatio())) {
            String divide1 = MathUtils.divide(entity.getRetentionMoneyRatio().toString(), "100", 2);
            String multiply = MathUtils.multiply(entity.getContractAmount().toString(), divide1);

            entity.setRetentionMoneyAmount(MathUtils.toBigDecimal(multiply));
        }
    }

    /**
     * Workflow callback for each status change of a verification record. It reloads the record,
     * sets enableMark, and refreshes the customer, salesperson, region and income-type fields.
     * Status 4 copies the flow's form data back and returns early. Status 2 archives the record
     * and creates the formal contract and its linked data. A linked no-contract record is then
     * updated for every status except 4, and the verification record is saved last.
     */
    @Override
    @FlowCallBackMethod(fullName = "销售合同申请")
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) throws JsonProcessingException {
        // Treated as a PC call only when the jsbos-origin header is present and exactly "pc"; only
        // then does status 4 write the form data back.
        boolean isPc = true;
        String header = ServletUtils.getHeader("jsbos-origin");
        if (StringUtils.isNull(header) || !StringUtils.equals(header, "pc")) {
            isPc = false;
        }
        RkContractVerifyEntity rkContractVerifyEntity = this.getInfo(id);
        rkContractVerifyEntity.setEnableMark(String.valueOf(enableMark));

            UserInfo userInfo = userProvider.get();
            // When customerId is set, the customer must exist; getName is called on the lookup
            // without a null check.
            rkContractVerifyEntity.setCustomerName(ObjectUtil.isEmpty(rkContractVerifyEntity.getCustomerId()) ? "" : crmCustomerService.getById(rkContractVerifyEntity.getCustomerId()).getName());
            // 业务员
            if (!ObjectUtil.isEmpty(rkContractVerifyEntity.getSalerId())) {
                rkContractVerifyEntity.setSalerName(baseDataUtil.userSelectValueNoAccount(rkContractVerifyEntity.getSalerId()));
            }
            // 区域
            if (!ObjectUtil.isEmpty(rkContractVerifyEntity.getRegion())) {
                rkContractVerifyEntity.setRegionName(baseDataUtil.provinceData(rkContractVerifyEntity.getRegion()));
            }
            if (!ObjectUtil.isEmpty(rkContractVerifyEntity.getCustomerId())) {
                CrmCustomerEntity byId = crmCustomerService.getById(rkContractVerifyEntity.getCustomerId());
                // 获取客户地址
                rkContractVerifyEntity.setCustomerAddress(byId.getAddress());
                rkContractVerifyEntity.setCustomerAddressName(baseDataUtil.provinceData(rkContractVerifyEntity.getCustomerAddress()));
                String[] split = StrUtil.nullToEmpty(byId.getAddress()).replace("\"", "").replace("[", "").replace("]", "").split(",");
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        rkContractVerifyEntity.setCustomerRegion(split[0]);
                        rkContractVerifyEntity.setCustomerRegionName(baseDataUtil.provinceData(rkContractVerifyEntity.getCustomerRegion()));
                    }
                    if (i == 1) {
                        rkContractVerifyEntity.setCustomerProv(split[1]);
                        rkContractVerifyEntity.setCustomerProvName(baseDataUtil.provinceData(rkContractVerifyEntity.getCustomerProv()));
                    }
                    if (i == 2) {
                        rkContractVerifyEntity.setCustomerCity(split[2]);
                        rkContractVerifyEntity.setCustomerCityName(baseDataUtil.provinceData(rkContractVerifyEntity.getCustomerCity()));
                    }
                }
            }
            // An income type sent as a JSON array is flattened to comma-separated text; ["a","b"]
            // becomes a,b.
            if (StringUtils.isNotEmpty(rkContractVerifyEntity.getIncomeType()) && rkContractVerifyEntity.getIncomeType().startsWith("[")) {
                rkContractVerifyEntity.setIncomeType(rkContractVerifyEntity.getIncomeType().replace("[\"", "").replace("\"]", "").replaceAll("\"", ""));
            }

            // 拒绝驳回打回草稿，保存数据
            if (enableMark == 4) {
                RkContractVerifyUpForm jsonToBean = JsonUtil.getJsonToBean(model.getFormData(), RkContractVerifyUpForm.class);
                if (StringUtils.isNotEmpty(jsonToBean.getIncomeType()) && jsonToBean.getIncomeType().startsWith("[")) {
                    jsonToBean.setIncomeType(jsonToBean.getIncomeType().replace("[\"", "").replace("\"]", "").replaceAll("\"", ""));
                }
                if (isPc) {
                    rkContractVerifyService.updateForm(id, jsonToBean);
                }
                return false;
            }
            // 通过生成正式台账
            if (enableMark == 2) {
                rkContractVerifyEntity.setPassTime(new Date());
                // 自动归档
                if (rkContractVerifyEntity.getCompanyId().equals("2") || rkContractVerifyEntity.getCompanyId().equals("3")) {

                } else {
                    rkContractVerifyEntity.setIsArchived(1);
                    rkContractVerifyEntity.setArchivedTime(new Date());
                    rkContractVerifyEntity.setArchivedBy(userInfo.getUserId());
                }


                // The archive item describes the contract in its remark: code, name, the related
                // party's name and the contract type. It is filed as a one-volume, one-page paper
                // item for the record's company.
                OaRecordSubitemCrCrmForm oaRecordSubitemCrForm = new OaRecordSubitemCrCrmForm();
                String procureFileRemark = "关联类型：销售合同  ";
                String agentName = "";
                // For agent contracts (isAgent 1) the related party is the agent's name; otherwise
                // it is the customer names joined by oaContractCustomerService. A missing agent
                // leaves the name empty.
                if (ObjectUtil.equals(rkContractVerifyEntity.getIsAgent(), 1)) {
                    if (StringUtils.isNotEmpty(rkContractVerifyEntity.getAgentId())) {
                        RkAgentEntity agent = agentService.getInfo(rkContractVerifyEntity.getAgentId());
                        if (null != agent) {
                            agentName = agent.getName();
                        }
                    }
                } else {
                    agentName = oaContractCustomerService.getCustomerNamesByContractId(rkContractVerifyEntity.getId());
                }

                rkContractVerifyEntity.setContractTypeDesc(baseDataUtil.getDictName(rkContractVerifyEntity.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
                procureFileRemark += "销售合同号：" + rkContractVerifyEntity.getContractCode() + "，关联名称：" + rkContractVerifyEntity.getContractName() + "，关联对象：" + agentName + "，合同类型：" + rkContractVerifyEntity.getContractTypeDesc();
                oaRecordSubitemCrForm.setRemark(procureFileRemark);
                oaRecordSubitemCrForm.setBusinessId(rkContractVerifyEntity.getId());
                oaRecordSubitemCrForm.setBusinessType("market");

                oaRecordSubitemCrForm.setRecordSubitemName(rkContractVerifyEntity.getContractName());
                oaRecordSubitemCrForm.setSubitemCode(rkContractVerifyEntity.getContractCode());
                oaRecordSubitemCrForm.setSubitemType("paper");
                //案卷（件）
                oaRecordSubitemCrForm.setNumber(1);
                //页数（页）
                oaRecordSubitemCrForm.setPages(1);
                oaRecordSubitemCrForm.setCreatorUserId(rkContractVerifyEntity.getCreatorUserId());

                oaRecordSubitemCrForm.setBusinessCompanyId(rkContractVerifyEntity.getCompanyId());


                // The formal contract is copied field by field from the verification record
                // through JSON and keeps the same id. The lookup by that id further down therefore
                // finds the row saved here.
                RkContractEntity entity = JsonUtil.getJsonToBean(rkContractVerifyEntity, RkContractEntity.class);
                List<RkAttachmentEntity> attachmentList = attachmentService.getListByContractId(entity.getId());
                if (CollectionUtil.isNotEmpty(attachmentList)) {
                    // The attachment list is serialised with Jackson, which is where the
                    // JsonProcessingException declared by this method can come from.
                    ObjectMapper mapper = new ObjectMapper();
                    String jsonString = mapper.writeValueAsString(attachmentList);
                    oaRecordSubitemCrForm.setAccessory(jsonString);

                }
                oaRecordSubitemCrForm.setBusinessCompanyId(rkContractVerifyEntity.getCompanyId());
                oaFileCrmServic.businessRecordSonAddCrm(oaRecordSubitemCrForm);
                // The formal contract starts as "draft" with source 3. Business and shall-mention
                // amounts both start at the contract amount, and the attachment flag follows
                // whether any attachment rows exist.
                entity.setEnableMark("draft");
                entity.setContractLevel(rkContractVerifyEntity.getContractLevel());
                entity.setContractSource(3);

                if (CollectionUtil.isNotEmpty(attachmentList)) {
                    entity.setIsHaveAttachment(1);
                } else {
                    entity.setIsHaveAttachment(0);
                }
                // 是否双签留痕默认0 否
                entity.setDoubleSignedAttachment(0);
                entity.setBusinessAmount(entity.getContractAmount());
                entity.setShallMentionAmount(entity.getContractAmount());
                // 选择指定客户
                if (StringUtils.isNotEmpty(entity.getCustomerIds())) {
                    saleContractCustomerService.insertListByCustomerIds(entity.getId(), entity.getCustomerIds());
                }
                entity.setOriginalSalerId(entity.getSalerId());
                contractService.save(entity);
                // 第一次创建合同直接通过的时候，在业务员客户关系表中添加数据
                CrmCustomerMyCrForm crForm = new CrmCustomerMyCrForm(entity.getCustomerId(), entity.getSalerId(), "1", 1, 1, "1");

                crmCustomerMyService.saveCrmCustomer(crForm);

                //将销售机会推进至赢单
                if (StringUtils.isNotEmpty(rkContractVerifyEntity.getOpportunityId())) {
                    RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(rkContractVerifyEntity.getOpportunityId());
                    if (null != reporting) {
                        reporting.setSaleStage(ProjectReportStageTrendsEnum.WIN_STAGE.getStage());
                        reporting.setWinOrLose(1);
                        rkProjectReportingService.updateById(reporting);
                    }
                }
                //销售合同通过时，对应深化采购的条目，关联销售合同
                List<OaContractPurchasePlanEntity> planList = oaContractPurchasePlanService.getPlanListByContractId(id);
                oaContractPurchasePlanService.insertPlan(planList);
                if(StrUtil.isNotEmpty(entity.getNoContractId())){
                    List<OaPurchasePlanEntity> detailList = oaPurchasePlanService.getByNoContractId(entity.getNoContractId());
                    detailList.stream().forEach(a -> a.setContractId(id));
                    oaPurchasePlanService.updateBatchById(detailList);
                }

            }

            // 审核中修改无合同的状态
            if (StringUtils.isNotEmpty(rkContractVerifyEntity.getNoContractId())) {
                SaleNoContractEntity noContract = saleNoContractService.getInfo(rkContractVerifyEntity.getNoContractId());
                if (null != noContract) {
                    noContract.setStatus(SaleNoContractStatusEnum.VERIFICATION_IN_PROGRESS_STATUS.getStatus());
                    noContract.setContractId(rkContractVerifyEntity.getId());
                    if (enableMark == 2) {
                        noContract.setStatus(SaleNoContractStatusEnum.VERIFIED_OFF_STATUS.getStatus());
                        // The formal contract saved above exists only when this call is status 2.
                        // Its special type is replaced by the no-contract record's type only while
                        // it still carries the no-contract type.
                        RkContractEntity contract = contractService.getInfo(rkContractVerifyEntity.getId());
                        // 立项为无合同类型
                        if (null != contract && SpecialTypeEnum.NO_CONTRACT.getSpecialType().equals(contract.getSpecialType())) {
                            contract.setSpecialType(noContract.getSpecialType());
                            contractService.updateById(contract);
                        }
                        // 无合同下的项目改挂到本合同，并同步售后服务单
                        List<RkContractProjectEntity> list = rkContractProjectService.getListByNoContractIdHaveDel(noContract.getId());
                        if (CollectionUtil.isNotEmpty(list)) {
                            list.stream().forEach(item -> {
                                item.setContractId(rkContractVerifyEntity.getId());
                                item.setSalerId(rkContractVerifyEntity.getSalerId());
                                item.setSalerName(rkContractVerifyEntity.getSalerName());
                                afterSalesMaintenanceService.updateStatusByContractId(item);
                            });
                            rkContractProjectService.updateBatchById(list);
                        }

                        // Project-start rows are re-pointed only when the mapper reports changed
                        // rows. The follow-up lookup is by the no-contract id, and the rows it
                        // finds are set to this contract id.
                        Integer num = rkContractVerifyMapper.updateProjectStartByNoContractId(noContract.getId(), rkContractVerifyEntity.getId());
                        if (num > 0) {
                            List<RkProjectStartEntity> projectStartList = rkProjectStartService.getListByContractId(noContract.getId());
                            if (CollectionUtil.isNotEmpty(projectStartList)) {
                                projectStartList.stream().forEach(item -> item.setContractId(rkContractVerifyEntity.getId()));
                                rkProjectStartService.updateBatchById(projectStartList);
                            }
                        }
                    }

                    if (enableMark == 3 || enableMark == 5 || enableMark == 6) {
                        noContract.setStatus(SaleNoContractStatusEnum.UNRECOGNIZED_STATUS.getStatus());
                        noContract.setContractId("");
                    }
                    saleNoContractService.updateById(noContract);
                }
            }
            // Saves the status and the refreshed names on the verification record; for status 2
            // this also stores the archive fields and pass time set above.
            return this.updateById(rkContractVerifyEntity);
    }

    /**
     * Totals for the same search as the list: contract amount, effective amount and number of
     * contracts. The "0" defaults are returned when appendWrapper reports no possible match;
     * otherwise the map from getMap replaces them entirely, keyed by the SQL aliases. Unlike
     * getList, no data-permission condition is added here.
     */
    @Override
    public Map<String, Object> countAmountByPlan(RkContractVerifyPagination rkContractVerifyPagination) {
        Map<String,Object>map= MapUtil.newHashMap();
        map.put("totalContractAmount","0");
        map.put("contractNum","0");
        map.put("totalEffectiveAmount","0");
        QueryWrapper<RkContractVerifyEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper=appendWrapper(rkContractVerifyPagination);
        if (ObjectUtil.isEmpty(queryWrapper)) {
            return map;
        }
        // select() replaces the column list, so the query returns one aggregate row, which getMap
        // turns into the returned map.
        queryWrapper.select("sum(contract_amount) as totalContractAmount,sum(valid_contract_amount) as totalEffectiveAmount,count(id) as contractNum");
        map= getMap( queryWrapper );
        return map;
    }

    @Override
    public void delete(RkContractVerifyEntity entity) {
        // A null entity is ignored; otherwise only the verification row is removed, by id, and its
        // child rows are not touched.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Parses an uploaded contract file into a pre-filled form. Only the first file is sent to the
     * external parser. A "200" reply is mapped onto RkContractVerifyFileResponseUpForm, matched to
     * agent, customer and party-B dictionary entries, and its payment and subject-matter lists are
     * stored. It returns null for an empty file list or any other response code.
     */
    @Override
    public RkContractVerifyFileResponseUpForm getContractFileContent(List<RkAttachmentCrForm> fileList,String companyId) {
        if (CollectionUtil.isNotEmpty(fileList)) {
            RkAttachmentCrForm file = fileList.get(0);
            String url = file.getUrl();
            // The file URL is passed as both arguments.
            Map<String, Object> responseXml = contractHttpClientUtil.sendRequest(url,file.getUrl());
            // The response map must contain responseCode, since toString is called on it without a
            // null check; the code is compared as text.
            if (StringUtils.equals("200",responseXml.get("responseCode").toString())) {
                Object entity = responseXml.get("responseXml");
                RkContractVerifyFileResponseUpForm upForm = JsonUtil.getJsonToBean(JSONUtil.parseObj(entity), RkContractVerifyFileResponseUpForm.class);
                // Party A's name is matched against agents of the given company, and a match sets
                // agentId.
                RkAgentEntity agentEntity = agentService.getInfoByFullNameAndCompanyId(upForm.getContractJia(),companyId);
                if (ObjectUtil.isNotEmpty(agentEntity)) {
                    upForm.setAgentId(agentEntity.getId());
                    upForm.setIsAgent("1");
                }
                // The customer block always sets isAgent, so the final value comes from here and
                // overrides the "1" set by an agent match. It is "0" only when a customer with
                // that full name exists and the name equals party A; otherwise it is "1". A found
                // customer also supplies customerId and address.
                if (StringUtils.isNotEmpty(upForm.getCustomerName())) {
                    CrmCustomerEntity crmCustomer = crmCustomerService.getInfoByFullName(upForm.getCustomerName());
                    if (ObjectUtil.isNotEmpty(crmCustomer)) {
                        upForm.setCustomerId(crmCustomer.getId());
                        upForm.setCustomerAddress(crmCustomer.getAddress());
                        if (StrUtil.equals(upForm.getCustomerName(),upForm.getContractJia())){
                            upForm.setIsAgent("0");
                        }else {
                            upForm.setIsAgent("1");
                        }
                    }else {
                        upForm.setIsAgent("1");
                    }
                }else {
                    upForm.setIsAgent("1");
                }
                // Party B's name is matched exactly against the full names in the
                // ContractInternalTransactionSignSubject dictionary, and the first match's enCode
                // becomes partyB. With no match, partyB stays as parsed.
                String partyB = upForm.getContractYi();
                if (StrUtil.isNotEmpty(partyB)) {
                    List<DictionaryDataEntity> partyBList = dictionaryDataService.getDicList("ContractInternalTransactionSignSubject");
                    List<DictionaryDataEntity> matchB = partyBList.stream().filter(a -> a.getFullName().equals(partyB)).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(matchB)) {
                        upForm.setPartyB(matchB.get(0).getEnCode());
                    }
                }
                // The raw payment list is parsed as a JSON array, saved under the parsed form's
                // id, and returned on the form as typed models; subject-matter items are handled
                // the same way.
                if (ObjectUtil.isNotNull(upForm.getPaymentList())) {
                    JSONArray paymentJson = JSONUtil.parseArray(upForm.getPaymentList());
                    List<RkContractFileResponsePaymentModel> paymentModels = JsonUtil.getJsonToList(paymentJson, RkContractFileResponsePaymentModel.class);
                    rkContractVerifyFileResponseService.savePaymentList(paymentModels,upForm.getId());
                    upForm.setPaymentListModel(paymentModels);
                }
                if (ObjectUtil.isNotNull(upForm.getSubjectMatterList())) {
                    JSONArray subjectMatterJson = JSONUtil.parseArray(upForm.getSubjectMatterList());
                    List<RkContractFileResponseSubjectModel> paymentModels = JsonUtil.getJsonToList(subjectMatterJson, RkContractFileResponseSubjectModel.class);
                    rkContractVerifyFileResponseService.saveSubjectMatterList(paymentModels,upForm.getId());
                    upForm.setSubjectMatterListModel(paymentModels);
                }
                return upForm;
            }else {
                return null;
            }
         }else {
            return null;
        }
    }

}
