/*
 * Stores price filing records for a business opportunity report, each a header row plus item rows
 * linked to it by priceId, and builds the data a form needs to file one. initInfo prefills a form
 * from the report and from the single matching quotation template for each product. insertInfo
 * saves the header and items and then notifies supervisors; editInfo rewrites the header and
 * replaces every item. getList and getTypeList share appendWrapper, which applies data permission,
 * filters and sorting in that order. Item rows are always deleted or rewritten through
 * rkReportingProductPriceItemService by the header id, so header and items stay linked only by
 * that id.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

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
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmProductPriceService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.quotation.constant.TemplateEnableMarkEnum;
import com.zenrelix.quotation.entity.SaleQuotationTemplateEntity;
import com.zenrelix.quotation.service.SaleQuotationTemplateService;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.utils.StrUtils;
import com.zenrelix.visit.constant.OpportunityTypeEnum;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.RkReportingProductPriceEntity;
import com.zenrelix.visit.entity.RkReportingProductPriceItemEntity;
import com.zenrelix.visit.mapper.RkReportingProductPriceMapper;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceCrForm;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceInfoVO;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceItemModel;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPricePagination;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceUpForm;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.RkReportingProductPriceItemService;
import com.zenrelix.visit.service.RkReportingProductPriceService;
import com.zenrelix.visit.utils.SalesHeadEnum;
import com.zenrelix.visit.utils.UserRelationUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商机报备价格备案
 */
@Service
public class RkReportingProductPriceServiceImpl  extends ServiceImpl<RkReportingProductPriceMapper, RkReportingProductPriceEntity> implements RkReportingProductPriceService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkReportingProductPriceItemService rkReportingProductPriceItemService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductPriceService crmProductPriceService;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private UserRelationUtil userRelationUtil;
    @Autowired
    private SaleQuotationTemplateService saleQuotationTemplateService;

    /**
     * Builds the query through appendWrapper and, when isPage is 1, runs one page and passes its
     * records and total to the pagination object, returning its result; any other isPage value
     * returns every matching row unpaged.
     */
    @Override
    public List<RkReportingProductPriceEntity> getList(RkReportingProductPricePagination rkReportingProductPricePagination) {
        QueryWrapper<RkReportingProductPriceEntity> rkReportingProductPriceQueryWrapper = appendWrapper(rkReportingProductPricePagination);
        // isPage is an Integer compared with an int, so it is unboxed and must not be null.
        if (1 == rkReportingProductPricePagination.getIsPage()){
            Page page = new Page(rkReportingProductPricePagination.getCurrentPage(),rkReportingProductPricePagination.getPageSize());

            IPage<RkReportingProductPriceEntity> userIPage = this.page(page, rkReportingProductPriceQueryWrapper);

            return rkReportingProductPricePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(rkReportingProductPriceQueryWrapper);
    }

    /**
     * Permission is applied first because the authorization service may hand back a different
     * wrapper; the reporting, title and sort clauses are then added to whichever wrapper is in
     * use.
     */
    private QueryWrapper<RkReportingProductPriceEntity> appendWrapper(RkReportingProductPricePagination pagination){
        QueryWrapper<RkReportingProductPriceEntity> queryWrapper = new QueryWrapper<>();
        //数据权限
        boolean permission = true;
        // isAuth 0 turns data permission off; any other value keeps it on, and a null isAuth fails
        // on unboxing.
        Integer  isAuth = pagination.getIsAuth();
        if (0 == isAuth){
            permission = false;
        }
        // Administrators skip data permission entirely and see every row that matches the later
        // filters.
        if (permission && !userProvider.get().getIsAdministrator()){
            // Asks the authorization service for a condition for this menu and the
            // rk_reporting_product_price table, passing the current wrapper in.
            Object queryObj =  authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "rk_reporting_product_price"));
            if(ObjectUtil.isEmpty(queryObj)){
                //默认当前人数据权限
                queryWrapper.lambda().eq(RkReportingProductPriceEntity::getCreatorUserId, userProvider.get().getUserId());
            }else{
                // A non-empty result replaces the local wrapper, so the filters below are appended
                // to the wrapper the authorization service returned.
                queryWrapper = (QueryWrapper) queryObj;
            }
        }
        // The report id is an exact match, while the title below is a LIKE match; either filter is
        // skipped when its value is empty.
        if (StringUtils.isNotEmpty(pagination.getReportingId())){
            queryWrapper.lambda().eq(RkReportingProductPriceEntity::getReportingId, pagination.getReportingId());
        }



        if (StringUtils.isNotEmpty(pagination.getTitle())){
            queryWrapper.lambda().like(RkReportingProductPriceEntity::getTitle, pagination.getTitle());
        }

        // Sorting only happens when isSort is 1; with no sort field given the newest-id-first
        // order is used.
        if (1 == pagination.getIsSort()){
            if (StringUtils.isEmpty(pagination.getSidx())) {
                queryWrapper.lambda().orderByDesc(RkReportingProductPriceEntity::getId);
            } else {
                //否则默认使用前端传回来的排序字段
                try {
                    // The requested field name is checked by reflection against the entity's
                    // declared fields, so only a column named in a @TableField annotation ever
                    // reaches orderBy.
                    String sidx = pagination.getSidx();
                    RkReportingProductPriceEntity rkReportingProductPriceEntity=new RkReportingProductPriceEntity();
                    Field declaredField = rkReportingProductPriceEntity.getClass().getDeclaredField(sidx);
                    //暴力反射
                    declaredField.setAccessible(true);
                    // A field that exists but has no @TableField annotation is treated like an
                    // unknown field, so both cases land in the fallback below.
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    // The annotation value is the column name. The direction is ascending only
                    // when sort equals "asc" ignoring case; anything else sorts descending, and a
                    // null sort fails here.
                    String value = tableField.value();
                    //根据前端传回的升序或降序拼接排序
                    queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value)
                            : queryWrapper.orderByDesc(value);

                } catch (NoSuchFieldException e) {
                    // Fallback: for example, sidx "foo", which names no entity field, ends up
                    // ordered by id descending instead of failing the query.
                    e.printStackTrace();
                    queryWrapper.lambda().orderByDesc(RkReportingProductPriceEntity::getId);
                }

            }
        }
        return queryWrapper;
    }

    /**
     * Same query as getList, but paging is chosen by dataType: only "0" pages, and any other
     * value, including null, returns the full list.
     */
    @Override
    public List<RkReportingProductPriceEntity> getTypeList(RkReportingProductPricePagination rkReportingProductPricePagination, String dataType) {
        QueryWrapper<RkReportingProductPriceEntity> rkReportingProductPriceQueryWrapper = appendWrapper(rkReportingProductPricePagination);
        if ("0".equals(dataType)){
            Page<RkReportingProductPriceEntity> page = new Page(rkReportingProductPricePagination.getCurrentPage(),rkReportingProductPricePagination.getPageSize());

            IPage<RkReportingProductPriceEntity> userIPage = this.page(page, rkReportingProductPriceQueryWrapper);

            return rkReportingProductPricePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(rkReportingProductPriceQueryWrapper);
    }
    /**
     * Looks up one header row by its id; the result is null when no row matches.
     */
    @Override
    public RkReportingProductPriceEntity getInfo(String id) {
        QueryWrapper<RkReportingProductPriceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReportingProductPriceEntity::getId,id);
        return this.getOne(queryWrapper);
    }


    /**
     * Saves only the header: the form is copied into an entity through JSON and given a fresh
     * UUID, so any id in the form is overwritten. No items are stored and no message is sent,
     * unlike insertInfo.
     */
    @Override
    public void create(RkReportingProductPriceCrForm rkReportingProductPriceCrForm) {
        String mainId = RandomUtil.uuId();
        RkReportingProductPriceEntity entity = JsonUtil.getJsonToBean(rkReportingProductPriceCrForm, RkReportingProductPriceEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Copies the form onto the record with the given id and updates it by that id; an unknown id
     * does nothing. Item rows are left as they are.
     */
    @Override
    public void update(String id, RkReportingProductPriceUpForm rkReportingProductPriceUpForm) {
        userProvider.get();
        RkReportingProductPriceEntity entity=this.getInfo(id);
        if (entity != null) {
            RkReportingProductPriceEntity  subentity= JsonUtil.getJsonToBean(rkReportingProductPriceUpForm, RkReportingProductPriceEntity.class);
            subentity.setId(entity.getId());
            this.updateById(subentity);
        }
    }

    /**
     * Item rows are removed by the header id before the header itself; a null entity is ignored.
     */
    @Override
    public void delete(RkReportingProductPriceEntity entity) {
        if (entity != null) {
            // 删除项目报备单品价格商品明细
			rkReportingProductPriceItemService.removeByPriceId(entity.getId());

            this.removeById(entity.getId());
        }
    }

	/**
	 * Saves the header under a new UUID, then saves the form's item list. Each item gets its own
	 * UUID, the new header id as priceId, and the header's reportingId. The notification is sent
	 * last, after both saves.
	 */
	@Override
    public void insertInfo(RkReportingProductPriceCrForm rkReportingProductPriceCrForm) {
        String mainId = RandomUtil.uuId();
        RkReportingProductPriceEntity entity = JsonUtil.getJsonToBean(rkReportingProductPriceCrForm, RkReportingProductPriceEntity.class);
        entity.setId(mainId);
        this.save(entity);

        // Items come from the form, not the converted entity, so they are stored as submitted
        // apart from the three ids set below. An empty or null list saves no items.
        List<RkReportingProductPriceItemEntity> priceItemList = rkReportingProductPriceCrForm.getProductPriceItemList();
        if (CollectionUtil.isNotEmpty(priceItemList)) {
            for (RkReportingProductPriceItemEntity priceItem : priceItemList) {
                priceItem.setId(RandomUtil.uuId());
                priceItem.setPriceId(mainId);
                priceItem.setReportingId(entity.getReportingId());
            }
            rkReportingProductPriceItemService.saveBatch(priceItemList);
        }
        // 发送消息
        messageNotice(entity);
    }

	/**
	 * Throws DataException when the id is unknown. Otherwise it updates the header and then
	 * replaces all items: old items are deleted by priceId and the submitted ones are inserted
	 * with new UUIDs, so item ids change on every edit.
	 */
	@Override
    public void editInfo(String id, RkReportingProductPriceUpForm rkReportingProductPriceUpForm) throws DataException {
        RkReportingProductPriceEntity entity = this.getInfo(id);
        if(null == entity) {
            throw new DataException("价格备案不存在");
        }
        RkReportingProductPriceEntity subEntity = JsonUtil.getJsonToBean(rkReportingProductPriceUpForm, RkReportingProductPriceEntity.class);
        subEntity.setId(entity.getId());
        this.updateById(subEntity);

        // 删除
        this.rkReportingProductPriceItemService.removeByPriceId(subEntity.getId());

        // 明细列表
        List<RkReportingProductPriceItemEntity> priceItemList = rkReportingProductPriceUpForm.getProductPriceItemList();
        // An empty item list leaves the record with no items at all. The reportingId copied onto
        // each item comes from the submitted form, not from the stored header.
        if (CollectionUtil.isNotEmpty(priceItemList)) {
            for (RkReportingProductPriceItemEntity priceItem : priceItemList) {
                priceItem.setId(RandomUtil.uuId());
                priceItem.setPriceId(subEntity.getId());
                priceItem.setReportingId(subEntity.getReportingId());
            }
            rkReportingProductPriceItemService.saveBatch(priceItemList);
        }
    }

    /**
     * Builds an unsaved form prefilled from the report. It throws DataException when the report
     * does not exist, and prices each listed product from a quotation template.
     */
    @Override
    public RkReportingProductPriceInfoVO initInfo(String reportingId) throws DataException {
        RkProjectReportingEntity reportingEntity = rkProjectReportingService.getInfo(reportingId);
        if (null == reportingEntity) {
            throw new DataException("商机报备不存在");
        }

        RkReportingProductPriceInfoVO vo = new RkReportingProductPriceInfoVO();
        vo.setCompanyId(reportingEntity.getCompanyId());
        vo.setReportingId(reportingEntity.getId());
        vo.setReportingName(reportingEntity.getReportingProject());
        // The title is the report's project name, then the fixed suffix, then today's date
        // formatted as yyyy-MM-dd.
        vo.setTitle(vo.getReportingName() + "价格备案-" + DateUtil.getDateString(new Date(), "yyyy-MM-dd"));
        // 产品类别
        vo.setProductType(reportingEntity.getProductType());
        vo.setProductId(reportingEntity.getProductId());
        vo.setProductName(reportingEntity.getProductName());
        // 商机类型
        vo.setOpportunityType(reportingEntity.getOpportunityType());
        // 客户（渠道商）
        vo.setCustomerId(reportingEntity.getCustomerId());
        vo.setCustomerName(reportingEntity.getCustomerName());
        // 医院等级
        vo.setGarde(reportingEntity.getGarde());

        // 录入时间
        vo.setCreatorTime(DateUtil.getNowDate().getTime());
        // 标准总价
        vo.setTotalAmount(BigDecimal.ZERO);
        // 底价总价
        vo.setFloorTotalAmount(BigDecimal.ZERO);
        // 提交备案次数
        QueryWrapper<RkReportingProductPriceEntity> priceCountQuery = new QueryWrapper<>();
        priceCountQuery.lambda().eq(RkReportingProductPriceEntity::getReportingId, reportingId);
        // historyCount is the number of price records already filed for this report, counted
        // before anything new is saved.
        vo.setHistoryCount(this.count(priceCountQuery));

        // 产品价格信息
        List<RkReportingProductPriceItemModel> priceItemList = new ArrayList<>();
        if (StringUtils.isNotEmpty(reportingEntity.getProductId())) {
            // productId holds product ids separated by commas, split into a list for a single
            // product lookup.
            List<CrmProductEntity> productList = crmProductService.getListByProductIds(Arrays.asList(reportingEntity.getProductId().split(",")));
            // 价格列表
            List<SaleQuotationTemplateEntity> priceList = null;
            if (CollectionUtil.isNotEmpty(productList)) {
                RkReportingProductPriceItemModel item = null;
                QueryWrapper<SaleQuotationTemplateEntity> templateQuery = null;
                // 底价总价
                BigDecimal floorTotalAmount = BigDecimal.ZERO;
                // 标准总价
                BigDecimal totalAmount = BigDecimal.ZERO;
                // One item per product with quantity 1, so an item's floor total equals its floor
                // price. The header totals are the sums of the item floor prices and standard
                // prices.
                for (CrmProductEntity product : productList) {
                    item = new RkReportingProductPriceItemModel();
                    item.setProductId(product.getId());
                    item.setProductName(product.getProductName());
                    item.setCategoryId(product.getCategoryId());
                    // 获取报价单模板
                    templateQuery = new QueryWrapper<>();
                    // 模板：未删除
                    templateQuery.lambda().eq(SaleQuotationTemplateEntity::getDeleteFlag, "0");
                    // 模板：模板启用
                    templateQuery.lambda().eq(SaleQuotationTemplateEntity::getEnabledMark, TemplateEnableMarkEnum.ENABLE.getEnableMark());
                    // 模板：使用状态
                    templateQuery.lambda().and(x -> x.eq(SaleQuotationTemplateEntity::getIsUnLimitUse, "1").or(orQuery -> orQuery.le(SaleQuotationTemplateEntity::getActiveStartTime, new Date()).ge(SaleQuotationTemplateEntity::getActiveEndTime, new Date())));
                    // 报价单模板：适用产品
                    templateQuery.lambda().eq(SaleQuotationTemplateEntity::getProductId, product.getId());
                    // 报价单模板：适用医院等级
                    if (StringUtils.isNotEmpty(vo.getGarde())) {
                        // With a hospital grade set, a template matches when its comma-separated
                        // hospital_level contains the grade or when that level is null or empty.
                        // The grade is bound as a parameter.
                        templateQuery.and(x -> x.apply(" FIND_IN_SET({0},hospital_level)", vo.getGarde()).or().apply(" hospital_level is null or hospital_level = ''"));
                    }
                    // 报价单模板：公司ID
                    templateQuery.lambda().eq(SaleQuotationTemplateEntity::getCompanyId, vo.getCompanyId());
                    priceList = saleQuotationTemplateService.list(templateQuery);
                    // Prices are filled only when exactly one template matches. With zero or
                    // several matches the item keeps no template or prices and adds zero to both
                    // totals. For example, with standard 100 and 80 and floor 90 and 70 the totals
                    // are 180 and 160; if the second product matched two templates they are 100
                    // and 90.
                    if (CollectionUtil.isNotEmpty(priceList) && priceList.size() == 1) {
                        // 产品价格信息
                        item.setTemplateId(priceList.get(0).getId());
                        item.setTemplateName(priceList.get(0).getTemplateName());
                        // 标准价
                        item.setStandardPrice(ConvertUtil.toBigDecimal(priceList.get(0).getStandardTotalAmount(), BigDecimal.ZERO));

                        // Channel opportunities take the template's channel total as the floor
                        // price; every other opportunity type takes the template's total amount.
                        if (OpportunityTypeEnum.CHANNEL.getEnCode().equals(reportingEntity.getOpportunityType())) { // 渠道商销售
                            // 渠道底价
                            item.setFloorPrice(ConvertUtil.toBigDecimal(priceList.get(0).getChannelTotalAmount(), BigDecimal.ZERO));
                        }else { // 其他商机类型
                            item.setFloorPrice(ConvertUtil.toBigDecimal(priceList.get(0).getTotalAmount(), BigDecimal.ZERO));
                        }
                    }
                    // 数量
                    item.setNumber(1);
                    // 底价总价
                    item.setFloorTotalAmount(ConvertUtil.toBigDecimal(item.getFloorPrice(), BigDecimal.ZERO));
                    // A missing floor or standard price counts as zero through the BigDecimal
                    // conversion default.
                    floorTotalAmount = floorTotalAmount.add(item.getFloorTotalAmount());
                    totalAmount = totalAmount.add(ConvertUtil.toBigDecimal(item.getStandardPrice(), BigDecimal.ZERO));
                    priceItemList.add(item);
                }
                // 底价总价
                vo.setFloorTotalAmount(floorTotalAmount);
                // 标准总价
                vo.setTotalAmount(totalAmount);
            }
        }
        // The item list is always set, and it is empty when the report lists no products or none
        // are found.
        vo.setProductPriceItemList(priceItemList);
        return vo;
    }

    /**
     * Sends a record notice through the app and PC channels; a null entity sends nothing.
     */
    @Override
    public void messageNotice(RkReportingProductPriceEntity entity) {
        if (null == entity) {
            return;
        }
        UserInfo userInfo = userProvider.get();
        // The task code and template code both come from the REPORTING_PRICE_RECORD message type.
        String taskCode = MessageTypeEnum.REPORTING_PRICE_RECORD.getMessage();
        String sendCode = MessageTypeEnum.REPORTING_PRICE_RECORD.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", entity.getTitle());
        // When the report cannot be found, the reportingName and customerName keys are simply left
        // out of the template data.
        RkProjectReportingEntity reportingEntity = rkProjectReportingService.getInfo(entity.getReportingId());
        if (null != reportingEntity) {
            keys.put("reportingName", reportingEntity.getReportingProject());
            keys.put("customerName", reportingEntity.getCustomerName());
        }
        // The salesperson shown is the current user, not the record's creator.
        keys.put("salerName", userInfo.getRealName());
        keys.put("productName", entity.getProductName());
        keys.put("floorTotalAmount", StrUtils.formatAmount(entity.getFloorTotalAmount()));
        keys.put("totalAmount", StrUtils.formatAmount(entity.getTotalAmount()));
        keys.put("MessageTime", DateUtil.getNow());
        String appUrl = "/#/pages/crm/crmReporting/Details?id=" + entity.getReportingId();
        String pcUrl = "/#/reporting/list?id=" + entity.getReportingId();
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        List<String> userIds = new ArrayList<>();
        // 添加上级主管
        if (StringUtils.isNotEmpty(userInfo.getManagerId())) {
            // Recipients are the current user's direct manager, when set, plus the users holding
            // the sales-head role mapped to the user's organization. Duplicates are not removed.
            userIds.add(userInfo.getManagerId());
        }
        // 添加所属组织对应的销售负责人角色用户
        Map<String, SalesHeadEnum> allToMap = SalesHeadEnum.getAllToMap();
        // An organization with no SalesHeadEnum mapping adds no role users.
        SalesHeadEnum headEnum = allToMap.get(userInfo.getOrganizeId());
        if (null != headEnum) {
            List<UserRelationEntity> roleUsers = userRelationUtil.getListByRoleCode(headEnum.getRole());
            if (CollectionUtil.isNotEmpty(roleUsers)) {
                userIds.addAll(roleUsers.stream().map(UserRelationEntity::getUserId).collect(Collectors.toList()));
            }
        }
        // Recipient ids are sent as one comma-joined string, which is empty when neither the
        // manager nor any role user was found.
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, CollectionUtil.join(userIds, ","), termType, null);
    }

    /**
     * Returns the first price record listed for the report, with its items, or null when the
     * report has none.
     */
    @Override
    public RkReportingProductPriceInfoVO detailByReporting(String reportingId) {
        // 报备单对应的价格记录
        List<RkReportingProductPriceEntity> priceList = this.getListByReportingId(reportingId);
        if (CollectionUtil.isNotEmpty(priceList)) {
            // The list has no ordering clause, so which record counts as first follows the order
            // the database returns.
            RkReportingProductPriceInfoVO vo = JsonUtil.getJsonToBean(priceList.get(0), RkReportingProductPriceInfoVO.class);

            List<RkReportingProductPriceItemEntity> itemEntityList = rkReportingProductPriceItemService.queryByPriceId(vo.getId());
            List<RkReportingProductPriceItemModel> modelList = JsonUtil.getJsonToList(itemEntityList, RkReportingProductPriceItemModel.class);
            SaleQuotationTemplateEntity templateEntity = null;
            // Template names are looked up fresh for each item that has a template id, one query
            // per item; a template that no longer exists leaves the name as stored.
            for (RkReportingProductPriceItemModel model : modelList) {
                if (StringUtils.isNotEmpty(model.getTemplateId())) {
                    templateEntity = saleQuotationTemplateService.getInfo(model.getTemplateId());
                    if (null != templateEntity) {
                        model.setTemplateName(templateEntity.getTemplateName());
                    }
                }
            }
            vo.setProductPriceItemList(modelList);
            return vo;
        }
        return null;
    }

    /**
     * 根据报备单ID 获取价格记录
     * @param reportingId
     * @return
     */
    @Override
    public List<RkReportingProductPriceEntity> getListByReportingId(String reportingId) {
        // All price records for the report are matched exactly on reportingId, in no set order.
        QueryWrapper<RkReportingProductPriceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkReportingProductPriceEntity::getReportingId, reportingId);
        return this.list(queryWrapper);
    }

    /**
     * Loads one record with the report's current project name and its items. The id must exist,
     * because the loaded entity is used without a null check.
     */
    @Override
    public RkReportingProductPriceInfoVO queryInfo(String id) {
        RkReportingProductPriceEntity entity = this.getInfo(id);
        RkReportingProductPriceInfoVO vo = JsonUtil.getJsonToBean(entity, RkReportingProductPriceInfoVO.class);
        if (StringUtils.isNotEmpty(entity.getReportingId())) {
            RkProjectReportingEntity reportingEntity = rkProjectReportingService.getInfo(entity.getReportingId());
            if (null != reportingEntity) {
                vo.setReportingName(reportingEntity.getReportingProject());
            }
        }
        // The items are converted to models, and each template name is refreshed the same way as
        // in detailByReporting.
        List<RkReportingProductPriceItemEntity> itemEntityList = rkReportingProductPriceItemService.queryByPriceId(vo.getId());
        List<RkReportingProductPriceItemModel> modelList = JsonUtil.getJsonToList(itemEntityList, RkReportingProductPriceItemModel.class);
        SaleQuotationTemplateEntity templateEntity = null;
        for (RkReportingProductPriceItemModel model : modelList) {
            if (StringUtils.isNotEmpty(model.getTemplateId())) {
                templateEntity = saleQuotationTemplateService.getInfo(model.getTemplateId());
                if (null != templateEntity) {
                    model.setTemplateName(templateEntity.getTemplateName());
                }
            }
        }
        vo.setProductPriceItemList(modelList);
        return vo;
    }

}
