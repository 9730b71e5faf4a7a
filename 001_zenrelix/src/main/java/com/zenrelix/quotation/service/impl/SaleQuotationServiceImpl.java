/*
 * Handles sales quotations: filtered and paged listing limited by data permissions, a detail view
 * with display names filled in, and create, update and delete of a quotation header together with
 * its product rows and module rows. The private appendWrapper builds the query that getList and
 * getTypeList run. create saves the header first and then saves each child row under a new id,
 * copying company fields from the header. update overwrites the header, then deletes all child
 * rows and inserts them again from the form. delete reads the child rows first, then removes the
 * header, then removes those rows.
 */
package com.zenrelix.quotation.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationModuleEntity;
import com.zenrelix.quotation.entity.SaleQuotationProductEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.entity.SaleQuotationTemplateEntity;
import com.zenrelix.quotation.mapper.SaleQuotationMapper;
import com.zenrelix.quotation.model.saleqQuotationModule.SaleQuotationModule;
import com.zenrelix.quotation.model.saleqQuotationModule.SaleQuotationTemplateModel;
import com.zenrelix.quotation.model.salequotation.SaleQuotationCrForm;
import com.zenrelix.quotation.model.salequotation.SaleQuotationInfoVO;
import com.zenrelix.quotation.model.salequotation.SaleQuotationListVO;
import com.zenrelix.quotation.model.salequotation.SaleQuotationPagination;
import com.zenrelix.quotation.model.salequotation.SaleQuotationUpForm;
import com.zenrelix.quotation.service.SaleQuotationModuleService;
import com.zenrelix.quotation.service.SaleQuotationProductService;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.quotation.service.SaleQuotationTemplateService;
import com.zenrelix.quotation.utils.QuotationConstants;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.CustomizeSortWrapper;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销售报价单
 *
 */
@Service
public class SaleQuotationServiceImpl extends ServiceImpl<SaleQuotationMapper, SaleQuotationEntity> implements SaleQuotationService {
    /**
     * Current logged-in user. Used for the administrator check, the default creator filter and the
     * creator company set in create.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private SaleQuotationModuleService saleQuotationModuleService;
    @Autowired
    private SaleQuotationProductService saleQuotationProductService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * Profit records that a quotation's quotationProfitId points to. Only getDetailInfo reads
     * them, to build the profit display name.
     */
    @Autowired
    private SaleQuotationProfitService profitApplyService;

    @Autowired
    private SaleQuotationTemplateService saleQuotationTemplateService;

    /**
     * The query comes from appendWrapper, so permission scope, filters and sort all apply. setData
     * stores the records and total on the pagination object and returns the record list.
     */
    @Override
    public List<SaleQuotationEntity> getList(SaleQuotationPagination saleQuotationPagination) {
        // 带查询条件
        QueryWrapper<SaleQuotationEntity> saleQuotationQueryWrapper = appendWrapper(saleQuotationPagination);

        Page<SaleQuotationEntity> page = new Page<>(saleQuotationPagination.getCurrentPage(), saleQuotationPagination.getPageSize());
        IPage<SaleQuotationEntity> userIPage = this.page(page, saleQuotationQueryWrapper);
        return saleQuotationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Order matters here: the permission step can replace the wrapper object itself, so every
     * filter and sort after it is added to whatever wrapper that step left behind.
     */
    private QueryWrapper<SaleQuotationEntity> appendWrapper(SaleQuotationPagination saleQuotationPagination) {
        QueryWrapper<SaleQuotationEntity> saleQuotationQueryWrapper = new QueryWrapper<>();
        // Scoping is on by default. Only isAuth equal to 0 turns it off; null or any other value
        // keeps it on.
        boolean permission = true;
        if (ObjectUtil.equals(saleQuotationPagination.getIsAuth(), 0)) {
            permission = false;
        }
        // 非管理员
        if (permission && !userProvider.get().getIsAdministrator()) {
            // The fresh wrapper and the table name are handed to the authorization service. An
            // empty result is treated as no data rule being set up for this menu.
            Object afterSalesQuestionObj = authorizeService.getCondition(new AuthorizeConditionModel(saleQuotationQueryWrapper, saleQuotationPagination.getMenuId(), "sale_quotation"));
            if (ObjectUtil.isEmpty(afterSalesQuestionObj)) {
                // Fallback for non-administrators: they see only quotations they created. The
                // condition is added through and(), so it is wrapped in parentheses.
                saleQuotationQueryWrapper.and(defaultWrapper());
            } else {
                // The returned object replaces the local wrapper. The filters below are then added
                // on top of the permission conditions.
                saleQuotationQueryWrapper = (QueryWrapper<SaleQuotationEntity>) afterSalesQuestionObj;
            }
        }
        //查询报价人id
        if (StringUtils.isNotEmpty(saleQuotationPagination.getQuotationUser())) {
            saleQuotationQueryWrapper.lambda().eq(SaleQuotationEntity::getQuotationUser, saleQuotationPagination.getQuotationUser());
        }

        // quotationDate must hold two epoch-millisecond strings, [start, end]. Fewer entries throw
        // IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        if (StringUtils.isNotEmpty(saleQuotationPagination.getQuotationDate())) {
            List<String> QuotationDateList = saleQuotationPagination.getQuotationDate();
            Long fir = Long.valueOf(QuotationDateList.get(0));
            Long sec = Long.valueOf(QuotationDateList.get(1));

            // The start bound is used exactly as given. The end bound is reformatted to its date
            // and suffixed with 23:59:59, so an end value of 10:30 on some day still includes
            // every quotation made on that day.
            saleQuotationQueryWrapper.lambda().ge(SaleQuotationEntity::getQuotationDate, new Date(fir));
            saleQuotationQueryWrapper.lambda().le(SaleQuotationEntity::getQuotationDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        // Restricts the result to an explicit set of quotation ids.
        if (ObjectUtil.isNotEmpty(saleQuotationPagination.getQuotationIds())) {
            saleQuotationQueryWrapper.lambda().in(SaleQuotationEntity::getId, saleQuotationPagination.getQuotationIds());
        }

        //机会名称
        if (StringUtils.isNotEmpty(saleQuotationPagination.getOpportunityName())) {
            // Partial match on opportunity name (SQL LIKE with the value wrapped in %).
            saleQuotationQueryWrapper.lambda().like(SaleQuotationEntity::getOpportunityName, saleQuotationPagination.getOpportunityName());
        }

        //机会ID
        if (StringUtils.isNotEmpty(saleQuotationPagination.getOpportunityId())) {
            // opportunityId may be comma-separated: "a,b" becomes IN ('a','b'), and a single id
            // becomes a one-element IN.
            saleQuotationQueryWrapper.lambda().in(SaleQuotationEntity::getOpportunityId, Arrays.asList(saleQuotationPagination.getOpportunityId().split(",")));
        }

        //流程状态
        if (StringUtils.isNotEmpty(saleQuotationPagination.getFlowState())) {
            // flowState is matched against the state column.
            saleQuotationQueryWrapper.lambda().eq(SaleQuotationEntity::getState, saleQuotationPagination.getFlowState());
        }

        if (StringUtils.isNotEmpty(saleQuotationPagination.getCompanyId())) {
            saleQuotationQueryWrapper.lambda().eq(SaleQuotationEntity::getCompanyId, saleQuotationPagination.getCompanyId());

        }

        //获取报价单位的数据列表
        if (CollectionUtil.isNotEmpty(saleQuotationPagination.getSalerCompanyIdList())) {
            // Filters on the quotation company column. The list checked next filters the separate
            // companyId column.
            saleQuotationQueryWrapper.lambda().in(SaleQuotationEntity::getQuotationCompanyId, saleQuotationPagination.getSalerCompanyIdList());
        }

        if (CollectionUtil.isNotEmpty(saleQuotationPagination.getCompanyIdList())) {
            saleQuotationQueryWrapper.lambda().in(SaleQuotationEntity::getCompanyId, saleQuotationPagination.getCompanyIdList());
        }

        //排序
        if (StringUtils.isEmpty(saleQuotationPagination.getSidx())) {
            // Default sort puts the newest id first.
            saleQuotationQueryWrapper.lambda().orderByDesc(SaleQuotationEntity::getId);
        } else {
            try {
                // The custom sort helper is tried first. A non-null result replaces the wrapper;
                // null means the helper did not handle this sidx and the reflection fallback runs.
                QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(saleQuotationPagination, new SaleQuotationListVO(), saleQuotationQueryWrapper);
                if (ObjectUtil.isNull(customSortWrapper)) {
                    String sidx = saleQuotationPagination.getSidx();
                    SaleQuotationEntity saleQuotationEntity = new SaleQuotationEntity();
                    // sidx must name a field declared on SaleQuotationEntity itself. An unknown
                    // name throws NoSuchFieldException, which the catch below turns into the
                    // default sort.
                    Field declaredField = saleQuotationEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    // A field without @TableField is treated the same as an unknown field, because
                    // no column name can be taken from it.
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // The @TableField value is the column name. sort is compared to "asc" ignoring
                    // case, and any other value sorts descending; sort must be non-null here.
                    saleQuotationQueryWrapper = "asc".equals(saleQuotationPagination.getSort().toLowerCase()) ? saleQuotationQueryWrapper.orderByAsc(value) : saleQuotationQueryWrapper.orderByDesc(value);
                } else {
                    saleQuotationQueryWrapper = customSortWrapper;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // Fallback when sidx does not resolve to a mapped column: sort by id descending.
                saleQuotationQueryWrapper.lambda().orderByDesc(SaleQuotationEntity::getId);
            }


        }


        return saleQuotationQueryWrapper;
    }

    /**
     * The user id is read once, when the consumer is built, and captured; the consumer only adds
     * an equality on the creator column.
     */
    private Consumer<QueryWrapper<SaleQuotationEntity>> defaultWrapper() {
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<SaleQuotationEntity>>() {
            @Override
            public void accept(QueryWrapper<SaleQuotationEntity> saleQuotationQueryWrapper) {
                saleQuotationQueryWrapper.lambda().eq(SaleQuotationEntity::getCreatorUserId, userId);
            }
        };
    }

    /**
     * dataType "0" pages exactly as getList does. Any other value, including null, returns every
     * matching row without paging, using the same filters and sort.
     */
    @Override
    public List<SaleQuotationEntity> getTypeList(SaleQuotationPagination saleQuotationPagination, String dataType) {
        QueryWrapper<SaleQuotationEntity> saleQuotationQueryWrapper = appendWrapper(saleQuotationPagination);
        if ("0".equals(dataType)) {
            Page<SaleQuotationEntity> page = new Page<>(saleQuotationPagination.getCurrentPage(), saleQuotationPagination.getPageSize());
            IPage<SaleQuotationEntity> userIPage = this.page(page, saleQuotationQueryWrapper);
            return saleQuotationPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            return this.list(saleQuotationQueryWrapper);
        }
    }

    @Override
    public SaleQuotationEntity getInfo(String id) {
        QueryWrapper<SaleQuotationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public SaleQuotationInfoVO getDetailInfo(String id) {
        SaleQuotationEntity entity = getInfo(id);
        SaleQuotationInfoVO vo = JsonUtil.getJsonToBean(entity, SaleQuotationInfoVO.class);

        // Dictionary lookup by the code "moneyUnit"; the same pattern resolves grade with
        // "CustomerGrade" and module units with "quotationModuleUnit".
        vo.setMoneyUnitName(baseDataUtil.getDictName(vo.getMoneyUnit(), "moneyUnit"));

        if (!StrUtil.isBlank(vo.getQuotationProfitId())) {
            SaleQuotationProfitEntity applyServiceInfo = profitApplyService.getInfo(vo.getQuotationProfitId());
            if (!StrUtil.isBlank(applyServiceInfo.getCustomerId())) {
                CrmCustomerEntity crmCustomerEntity = crmCustomerService.getInfo(applyServiceInfo.getCustomerId());
                String customerName = ObjectUtil.isNotEmpty(crmCustomerEntity) ? crmCustomerEntity.getName() : "";
                // The profit name is the serial number if present, otherwise the profit record's
                // customer name (empty if the customer is missing), followed by " - " and the
                // quotation user's display value. Example: serial "Q001" gives "Q001 - " plus that
                // user value. This is set only when the profit record has a customer id.
                vo.setQuotationProfitName(StrUtil.isBlank(vo.getSerialNumber()) ? customerName + " - " + baseDataUtil.userSelectValue(vo.getQuotationUser()) : vo.getSerialNumber() + " - " + baseDataUtil.userSelectValue(vo.getQuotationUser()));
            }
        }

        // productId and productType are passed whole to getNameByIds, which turns them into
        // display names.
        vo.setProductName(crmProductService.getNameByIds(vo.getProductId()));
        vo.setProductTypeName(crmProductCategoryService.getNameByIds(vo.getProductType()));
        if (StrUtil.isNotEmpty(vo.getCustomerId())) {
            CrmCustomerEntity customer = crmCustomerService.getInfo(vo.getCustomerId());
            if (null != customer) {
                vo.setCustomerName(customer.getName());
            }
        }
        vo.setGardeName(baseDataUtil.getDictName(vo.getGarde(), "CustomerGrade"));

        // The current quotation is counted in this list, so the history flag is set only when at
        // least one other quotation shares the opportunity.
        List<SaleQuotationEntity> listByOpportunity = getListByOpportunity(vo.getOpportunityId());
        if (ObjectUtil.isNotEmpty(listByOpportunity) && listByOpportunity.size() > 1) {
            vo.setHistoryQuotationFlag(true);
        }
        List<SaleQuotationModuleEntity> moduleEntityList = getSaleQuotationModuleList(id);
        // The module entities are copied into SaleQuotationModule models. These copies get the
        // template, unit and category names and are sorted into the six lists.
        List<SaleQuotationModule> modelList = JsonUtil.getJsonToList(moduleEntityList, SaleQuotationModule.class);
        List<SaleQuotationProductEntity> productQuotationList = getSaleProductListById(id);
        List<SaleQuotationTemplateModel> quotationTemplateModels1 = JsonUtil.getJsonToList(productQuotationList, SaleQuotationTemplateModel.class);
        List<SaleQuotationModule> softList = new ArrayList<>();
        List<SaleQuotationModule> hardList = new ArrayList<>();
        List<SaleQuotationModule> guaranteeList = new ArrayList<>();
        List<SaleQuotationModule> customizationList = new ArrayList<>();
        List<SaleQuotationModule> thirdList = new ArrayList<>();
        List<SaleQuotationModule> otherList = new ArrayList<>();
            // The type lists are filled only when modules exist. Otherwise all six are set empty
            // below.
            if (ObjectUtil.isNotEmpty(moduleEntityList)){
                // These lookups are reused across iterations and reassigned only when the module
                // carries the matching id.
                SaleQuotationTemplateEntity quotationTemplateEntity = null;
                CrmProductCategoryEntity productCategory= null;
                for (SaleQuotationModule moduleEntity : modelList) {

                    //模板名称
                    if (StringUtil.isNotEmpty(moduleEntity.getQuotationTemplateId())) {
                        quotationTemplateEntity = saleQuotationTemplateService.getInfo(moduleEntity.getQuotationTemplateId());
                        if (null != quotationTemplateEntity) {
                            moduleEntity.setTemplateName(quotationTemplateEntity.getTemplateName());
                        }
                    }
                    moduleEntity.setUnitName(baseDataUtil.getDictName(moduleEntity.getProductUnit(), "quotationModuleUnit"));

                    if (StrUtil.isNotEmpty(moduleEntity.getProductCategoryId())) {
                        productCategory = crmProductCategoryService.getInfo(moduleEntity.getProductCategoryId());
                        if (null != productCategory) {
                            moduleEntity.setProductCategoryName(productCategory.getName());
                        }
                    }

                    // productType is compared to six constants. A module matching none goes into
                    // no list. productType must be non-null, since equals is called on it.
                    if (moduleEntity.getProductType().equals(QuotationConstants.MODULE_SOFT)) {
                        softList.add(moduleEntity);
                    }
                    if (moduleEntity.getProductType().equals(QuotationConstants.MODULE_HARD)) {
                        hardList.add(moduleEntity);
                    }
                    if (moduleEntity.getProductType().equals(QuotationConstants.MODULE_GUARANTEE)) {
                        guaranteeList.add(moduleEntity);
                    }
                    if (moduleEntity.getProductType().equals(QuotationConstants.MODULE_CUSTOMIZATION)) {
                        customizationList.add(moduleEntity);
                    }
                    if (moduleEntity.getProductType().equals(QuotationConstants.MODULE_THIRD)) {
                        thirdList.add(moduleEntity);

                    }
                    if (moduleEntity.getProductType().equals(QuotationConstants.MODULE_OTHER)) {
                        otherList.add(moduleEntity);
                    }
                }

                List<SaleQuotationProductEntity> listByQuotationId = saleQuotationProductService.getListByQuotationId(entity.getId());
                List<SaleQuotationTemplateModel> quotationTemplateModels = JsonUtil.getJsonToList(listByQuotationId, SaleQuotationTemplateModel.class);

                vo.setSaleQuotationTemplateModelList(quotationTemplateModels);
        }
        // The six lists are always set, possibly empty, so callers never see null for them.
        vo.setQuotationListSoft(softList);
        vo.setQuotationListHard(hardList);
        vo.setQuotationListCustomization(customizationList);
        vo.setQuotationListGuarantee(guaranteeList);
        vo.setThirdList(thirdList);
        vo.setOtherList(otherList);
        vo.setSaleQuotationTemplateModelList(quotationTemplateModels1);

        return vo;
    }

    /**
     * Exact match on opportunity id. Used by getDetailInfo for the history flag.
     */
    @Override
    public List<SaleQuotationEntity> getListByOpportunity(String opportunity) {
        QueryWrapper<SaleQuotationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationEntity::getOpportunityId, opportunity);
        return this.list(queryWrapper);
    }

    @Override
    public void create(SaleQuotationCrForm saleQuotationCrForm, String mainId) {
        UserInfo userInfo = userProvider.get();
        SaleQuotationEntity entity = JsonUtil.getJsonToBean(saleQuotationCrForm, SaleQuotationEntity.class);
        entity.setId(mainId);
        // The creator company is the current user's organize id.
        entity.setCreatorCompanyId(userInfo.getOrganizeId());
        // The quotation company comes from the quotation user's organize record. If the user
        // exists but the organize record does not, it becomes an empty string. If the user is not
        // found, the submitted value stays.
        if (StrUtil.isNotEmpty(entity.getQuotationUser())) {
            UserEntity userEntity = userService.getInfo(entity.getQuotationUser());
            if (null != userEntity) {
                OrganizeEntity organizeEntity = organizeService.getInfo(userEntity.getOrganizeId());
                entity.setQuotationCompanyId(null != organizeEntity ? organizeEntity.getOrganizeId() : "");
            }
            entity.setQuotationUserName(baseDataUtil.userSelectValueNoAccount(entity.getQuotationUser()));
        }
        // Keeps the quotation user as it was at creation.
        entity.setOriginalQuotationUser(entity.getQuotationUser());
        if (StringUtils.isNotEmpty(entity.getOpportunityId())) {
            // The opportunity name is copied from the matching reporting record's
            // reportingProject; if no record matches, the submitted name stays.
            RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(entity.getOpportunityId());
            if (null != reporting) {
                entity.setOpportunityName(reporting.getReportingProject());
            }
        }
        // The header is saved before its child rows.
        this.save(entity);

        // Product rows: ids sent in the form are replaced by fresh UUIDs, and the company, creator
        // company and quotation company are copied from the header so the rows share its scope.
        List<SaleQuotationProductEntity> saleQuotationTemplateModelList = JsonUtil.getJsonToList(saleQuotationCrForm.getSaleQuotationTemplateModelList(), SaleQuotationProductEntity.class);
        if (ObjectUtil.isNotEmpty(saleQuotationTemplateModelList)) {
            for (SaleQuotationProductEntity entitys : saleQuotationTemplateModelList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuotationId(entity.getId());
                entitys.setCompanyId(entity.getCompanyId());
                entitys.setCreatorCompanyId(entity.getCreatorCompanyId());
                entitys.setQuotationCompanyId(entity.getQuotationCompanyId());
                saleQuotationProductService.save(entitys);
            }
        }

        // Module rows follow the same pattern as product rows: new id, parent quotation id and
        // company fields from the header.
        List<SaleQuotationModuleEntity> OaSaleQuotationModuleList = JsonUtil.getJsonToList(saleQuotationCrForm.getOasalequotationList(), SaleQuotationModuleEntity.class);
        if (ObjectUtil.isNotEmpty(OaSaleQuotationModuleList)) {
            for (SaleQuotationModuleEntity entitys : OaSaleQuotationModuleList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuotationId(entity.getId());
                entitys.setCompanyId(entity.getCompanyId());
                entitys.setCreatorCompanyId(entity.getCreatorCompanyId());
                entitys.setQuotationCompanyId(entity.getQuotationCompanyId());
                saleQuotationModuleService.save(entitys);
            }
        }
    }

    @Override
    public void update(String id, SaleQuotationUpForm saleQuotationUpForm) {
        SaleQuotationEntity entity = getInfo(id);
        if (entity != null) {
            // The form is mapped to a new entity carrying the given id, so updateById writes the
            // form's values onto the stored row.
            SaleQuotationEntity subentity = JsonUtil.getJsonToBean(saleQuotationUpForm, SaleQuotationEntity.class);
            subentity.setId(id);

            // The quotation company is derived again from the quotation user, the same way create
            // does it.
            if (StrUtil.isNotEmpty(subentity.getQuotationUser())) {
                UserEntity userEntity = userService.getInfo(subentity.getQuotationUser());
                if (null != userEntity) {
                    OrganizeEntity organizeEntity = organizeService.getInfo(userEntity.getOrganizeId());
                    subentity.setQuotationCompanyId(null != organizeEntity ? organizeEntity.getOrganizeId() : "");

                }
                subentity.setQuotationUserName(baseDataUtil.userSelectValueNoAccount(subentity.getQuotationUser()));
            }

            // If the form's opportunity id is blank, the stored one is used. The opportunity name
            // is therefore refreshed even when the form omits the id.
            String opportunityId = StrUtil.blankToDefault(subentity.getOpportunityId(), entity.getOpportunityId());
            if (StringUtils.isNotEmpty(opportunityId)) {
                RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(opportunityId);
                if (null != reporting) {
                    subentity.setOpportunityName(reporting.getReportingProject());
                }
            }
            // Header first, then child rows. Child rows are replaced, not merged, so every update
            // gives them new ids.
            this.updateById(subentity);

            //删除当前报价单下所有子表信息(一对多),再新增
            QueryWrapper<SaleQuotationProductEntity> saleQuotationProductEntityQueryWrapper = new QueryWrapper<>();
            saleQuotationProductEntityQueryWrapper.lambda().eq(SaleQuotationProductEntity::getQuotationId, entity.getId());
            // All product rows of this quotation are deleted before the form's rows are inserted;
            // an empty form list leaves the quotation with none.
            saleQuotationProductService.remove(saleQuotationProductEntityQueryWrapper);
            List<SaleQuotationProductEntity> saleQuotationTemplateModelList = JsonUtil.getJsonToList(saleQuotationUpForm.getSaleQuotationTemplateModelList(), SaleQuotationProductEntity.class);
            if (ObjectUtil.isNotEmpty(saleQuotationTemplateModelList)) {
                for (SaleQuotationProductEntity entitys : saleQuotationTemplateModelList) {
                    entitys.setId(RandomUtil.uuId());
                    entitys.setQuotationId(entity.getId());
                    entitys.setCompanyId(entity.getCompanyId());
                    entitys.setCreatorCompanyId(entity.getCreatorCompanyId());
                    // Company and creator company come from the stored header, while quotation
                    // company comes from the newly derived value on subentity.
                    entitys.setQuotationCompanyId(subentity.getQuotationCompanyId());
                    saleQuotationProductService.save(entitys);
                }
            }

            //删除当前报价单下所有子表信息(一对多),再新增
            QueryWrapper<SaleQuotationModuleEntity> OaSaleQuotationModulequeryWrapper = new QueryWrapper<>();
            OaSaleQuotationModulequeryWrapper.lambda().eq(SaleQuotationModuleEntity::getQuotationId, entity.getId());
            // Module rows are replaced with the same delete-then-insert steps as product rows.
            saleQuotationModuleService.remove(OaSaleQuotationModulequeryWrapper);

            List<SaleQuotationModuleEntity> OaSaleQuotationModuleList = JsonUtil.getJsonToList(saleQuotationUpForm.getOasalequotationList(), SaleQuotationModuleEntity.class);
            for (SaleQuotationModuleEntity entitys : OaSaleQuotationModuleList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setQuotationId(entity.getId());
                entitys.setCompanyId(entity.getCompanyId());
                entitys.setCreatorCompanyId(entity.getCreatorCompanyId());
                entitys.setQuotationCompanyId(subentity.getQuotationCompanyId());
                saleQuotationModuleService.save(entitys);
            }
        }
    }

    @Override
    public void delete(SaleQuotationEntity entity) {
        if (entity != null) {
            List<SaleQuotationProductEntity> saleProductListById = getSaleProductListById(entity.getId());

            List<SaleQuotationModuleEntity> saleQuotationModuleList = getSaleQuotationModuleList(entity.getId());

            this.removeById(entity.getId());

            saleQuotationProductService.removeBatchByIds(saleProductListById);

            saleQuotationModuleService.removeBatchByIds(saleQuotationModuleList);
        }
    }

    @Override
    public List<SaleQuotationModuleEntity> getSaleQuotationModuleList(String id) {
        QueryWrapper<SaleQuotationModuleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationModuleEntity::getQuotationId, id);
        return saleQuotationModuleService.list(queryWrapper);
    }


    @Override
    public List<SaleQuotationProductEntity> getSaleProductListById(String quotationId) {
        QueryWrapper<SaleQuotationProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationProductEntity::getQuotationId, quotationId);
        return saleQuotationProductService.list(queryWrapper);
    }

    @Override
    public List<SaleQuotationEntity> getListByProductId(String productId) {
        List<SaleQuotationProductEntity> listByProductId = saleQuotationProductService.getListByProductId(productId);
        if (listByProductId.isEmpty()) {
            return null;
        }
        List<String> quotationIds = listByProductId.stream().map(SaleQuotationProductEntity::getQuotationId).collect(Collectors.toList());
        QueryWrapper<SaleQuotationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(SaleQuotationEntity::getId, quotationIds);
        return this.list(queryWrapper);
    }

    @Override
    public List<SaleQuotationEntity> getListByProfitIdId(String profitId) {
        QueryWrapper<SaleQuotationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationEntity::getQuotationProfitId, profitId);
        return this.list(queryWrapper);
    }

    @Override
    public Map<String, BigDecimal> getQuotationProductAmount(String quotationId) {
        Map<String, BigDecimal> amountMap = new HashMap<>();
        //将报价单中的产品按照单个构建
        List<SaleQuotationModuleEntity> saleQuotationModuleList = getSaleQuotationModuleList(quotationId);
        for (SaleQuotationModuleEntity module : saleQuotationModuleList) {
            if (StringUtils.isNotEmpty(module.getProductId())) {
                amountMap.put(module.getProductId(), ConvertUtil.toBigDecimal(amountMap.get(module.getProductId()), BigDecimal.ZERO).add(ConvertUtil.toBigDecimal(module.getPreferential(), BigDecimal.ZERO)));
            }
        }
        return amountMap;
    }

}
