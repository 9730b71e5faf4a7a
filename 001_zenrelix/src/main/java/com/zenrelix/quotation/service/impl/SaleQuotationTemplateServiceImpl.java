/*
 * Backs sales quotation templates and their soft and hard module rows with MyBatis-Plus. List
 * queries build one QueryWrapper in appendWrapper, which layers data-permission rules, filters,
 * activity-window checks and ordering, and then either page it or list it whole. Writes keep
 * templates and modules in step by copying product, hospital level, company, delete flag and
 * enabled mark from the template onto each module row, so module queries can filter on them
 * directly. Updates replace a template's modules by deleting all rows for its id and
 * batch-inserting the submitted lists.
 */
package com.zenrelix.quotation.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.quotation.constant.TemplateEnableMarkEnum;
import com.zenrelix.quotation.entity.SaleQuotationTemplateEntity;
import com.zenrelix.quotation.entity.SaleQuotationTemplateModuleEntity;
import com.zenrelix.quotation.mapper.SaleQuotationTemplateMapper;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateCrForm;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateListVO;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplatePagination;
import com.zenrelix.quotation.model.salequotationtemplate.SaleQuotationTemplateUpForm;
import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModulePagination;
import com.zenrelix.quotation.service.SaleQuotationTemplateModuleService;
import com.zenrelix.quotation.service.SaleQuotationTemplateService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.utils.CustomizeSortWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销售报价单模板
 */

@Service
public class SaleQuotationTemplateServiceImpl extends ServiceImpl<SaleQuotationTemplateMapper, SaleQuotationTemplateEntity> implements SaleQuotationTemplateService {

    Logger logger= LoggerFactory.getLogger(SaleQuotationTemplateServiceImpl.class);
    /**
     * Source of the current user: its administrator flag bypasses data permission, its id feeds
     * the default creator filter, and create stamps organize id, user id and user name from it.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the menu-based data-permission condition for the sale_quotation_template table
     * inside appendWrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Owns the module rows; every template write and every module query goes through it.
     */
    @Autowired
    private SaleQuotationTemplateModuleService saleQuotationTemplateModuleService;

    /**
     * Pages the wrapper from appendWrapper with the pagination's current page and size, then hands
     * the page's records and total to setData and returns its result; this is the same path as
     * getTypeList with dataType "0".
     */
    @Override
    public List<SaleQuotationTemplateEntity> getList(SaleQuotationTemplatePagination saleQuotationTemplatePagination) {
        QueryWrapper<SaleQuotationTemplateEntity> saleQuotationTemplateQueryWrapper = appendWrapper(saleQuotationTemplatePagination);
        Page<SaleQuotationTemplateEntity> page=new Page<SaleQuotationTemplateEntity>(saleQuotationTemplatePagination.getCurrentPage(),saleQuotationTemplatePagination.getPageSize());
        IPage<SaleQuotationTemplateEntity> userIPage=this.page(page,saleQuotationTemplateQueryWrapper);
        return saleQuotationTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the shared template query in a fixed order. The permission condition comes first,
     * because a non-empty permission result replaces the wrapper object. Filters are then appended
     * to whichever wrapper survived, and ordering is added last.
     */
    private QueryWrapper<SaleQuotationTemplateEntity> appendWrapper(SaleQuotationTemplatePagination saleQuotationTemplatePagination) {
        QueryWrapper<SaleQuotationTemplateEntity> saleQuotationTemplateQueryWrapper = new QueryWrapper<>();
        //数据权限
        boolean permission = true;
        // An isAuth of 0 switches data permission off; any other value keeps it on.
        if (0 == saleQuotationTemplatePagination.getIsAuth()) {
            permission = false;
        }
        // Administrators skip permission entirely and see every non-deleted row matched by the
        // filters below.
        if (permission && !userProvider.get().getIsAdministrator()) {
            //数据权限
            Object afterSalesQuestionObj = authorizeService.getCondition(new AuthorizeConditionModel(saleQuotationTemplateQueryWrapper, saleQuotationTemplatePagination.getMenuId(), "sale_quotation_template"));
            if (ObjectUtil.isEmpty(afterSalesQuestionObj)) {// (数据)条件为空时 使用默认条件
                // The default limits rows to templates the current user created, added through
                // and() as one bracketed group.
                saleQuotationTemplateQueryWrapper.and(defaultWrapper());
            } else {
                // The returned condition becomes the wrapper itself, so every filter and sort
                // added below is appended to it.
                saleQuotationTemplateQueryWrapper = (QueryWrapper<SaleQuotationTemplateEntity>) afterSalesQuestionObj;
            }
        }

        // Soft-delete filter: only rows with deleteFlag 0 are listed, whichever permission path
        // was taken.
        saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getDeleteFlag,0);

        // Blank or whitespace-only names are ignored; otherwise the trimmed text is matched as a
        // substring with LIKE.
        if (StringUtils.isNotEmpty(StringUtils.trim(saleQuotationTemplatePagination.getTemplateName()))) {
            saleQuotationTemplateQueryWrapper.lambda().like(SaleQuotationTemplateEntity::getTemplateName, StringUtils.trim(saleQuotationTemplatePagination.getTemplateName()));
        }

        if (StringUtils.isNotEmpty(saleQuotationTemplatePagination.getProductId())) {
            saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getProductId, saleQuotationTemplatePagination.getProductId());
        }
        if (StringUtils.isNotEmpty(saleQuotationTemplatePagination.getProductCategoryId())) {
            saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getProductCategoryId, saleQuotationTemplatePagination.getProductCategoryId());
        }

        // creatorTime holds epoch-millisecond strings and needs at least two entries, or get(1)
        // throws; non-numeric text throws NumberFormatException. The lower bound is the exact
        // instant of the first value. The upper bound formats the second value and appends
        // 23:59:59, so any second value within a day includes that whole day.
        if (CollectionUtil.isNotEmpty(saleQuotationTemplatePagination.getCreatorTime())) {
            List<String> creatorTimeList = saleQuotationTemplatePagination.getCreatorTime();
            Long fir = Long.valueOf(creatorTimeList.get(0));
            Long sec = Long.valueOf(creatorTimeList.get(1));
            saleQuotationTemplateQueryWrapper.lambda().ge(SaleQuotationTemplateEntity::getCreatorTime, new Date(fir)).le(SaleQuotationTemplateEntity::getCreatorTime,
                    DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(saleQuotationTemplatePagination.getCreatorUserId())) {
            saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getCreatorUserId, saleQuotationTemplatePagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(saleQuotationTemplatePagination.getEnabledMark())) {
            saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getEnabledMark, saleQuotationTemplatePagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(saleQuotationTemplatePagination.getCompanyId())) { //公司id
            saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getCompanyId, saleQuotationTemplatePagination.getCompanyId());
        }
        // using_company_id is a comma-separated list. FIND_IN_SET matches only when the requested
        // id is one whole element, so "b" matches "a,b,c" but not "ab,c".
        if (StringUtils.isNotEmpty(saleQuotationTemplatePagination.getUsingCompanyId())) { //可用公司
            saleQuotationTemplateQueryWrapper.apply("FIND_IN_SET({0}, using_company_id)", saleQuotationTemplatePagination.getUsingCompanyId());
        }
        // A row matches when its hospital_level list contains the requested level, or when the
        // column is null or empty. The and() brackets the three OR terms so they cannot loosen the
        // other filters.
        if (StringUtils.isNotEmpty(saleQuotationTemplatePagination.getHospitalLevel())) { //适用医院等级
            saleQuotationTemplateQueryWrapper.and(x->x.apply(" FIND_IN_SET({0},hospital_level)", saleQuotationTemplatePagination.getHospitalLevel()).or().apply(" hospital_level is null or hospital_level = ''"));
        }
        //根据是否有效 判断生效时间和失效时间与当前系统时间的关系
        if ("1".equals(saleQuotationTemplatePagination.getIsActive())) { //是否生效
            // isActive "1" keeps unlimited-use templates, or templates whose window satisfies
            // start <= now <= end; the current time is read when the wrapper is built.
            saleQuotationTemplateQueryWrapper.lambda().and(x->x.eq(SaleQuotationTemplateEntity::getIsUnLimitUse,"1").or(y->{ //是否无限制
                y.le(SaleQuotationTemplateEntity::getActiveStartTime,new Date()).ge(SaleQuotationTemplateEntity::getActiveEndTime,new Date());
            }));
        }else if ("0".equals(saleQuotationTemplatePagination.getIsActive())) {
            // isActive "0" keeps only limited templates whose window has not started yet or has
            // already ended, so an unlimited template never counts as inactive. Any other isActive
            // value adds no time filter.
            saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getIsUnLimitUse,"0");
            saleQuotationTemplateQueryWrapper.lambda().and(x->{ //是否无限制
                x.gt(SaleQuotationTemplateEntity::getActiveStartTime,new Date()).or().lt(SaleQuotationTemplateEntity::getActiveEndTime,new Date());
            });
        }

        // The default order is enabledMark ascending, then newest creatorTime first, with id
        // descending to break ties between equal creation times.
        if (StringUtils.isEmpty(saleQuotationTemplatePagination.getSidx())) {
            saleQuotationTemplateQueryWrapper.lambda().orderByAsc(SaleQuotationTemplateEntity::getEnabledMark).orderByDesc(SaleQuotationTemplateEntity::getCreatorTime,SaleQuotationTemplateEntity::getId);
        } else {
            try{
                // CustomizeSortWrapper gets the first chance to apply sidx against the list VO. A
                // non-null result replaces the wrapper; a null result falls back to sorting by the
                // entity field's column.
                QueryWrapper queryWrapper = CustomizeSortWrapper.appendWrapper(saleQuotationTemplatePagination, new SaleQuotationTemplateListVO(),
                        saleQuotationTemplateQueryWrapper);
                if(ObjectUtil.isNull(queryWrapper)) {
                    String sidx = saleQuotationTemplatePagination.getSidx();
                    SaleQuotationTemplateEntity saleQuotationTemplateEntity = new SaleQuotationTemplateEntity();
                    // sidx must be a declared field name of the entity, and that field must carry
                    // @TableField. An unknown name is caught below and falls back to the default order.
                    Field declaredField = saleQuotationTemplateEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    // The column name comes from the field's @TableField value, not from sidx
                    // itself. The sort value is lowercased and compared to "asc"; any other value
                    // sorts descending, and a null sort throws on toLowerCase.
                    String value = tableField.value();
                    saleQuotationTemplateQueryWrapper = "asc".equals(saleQuotationTemplatePagination.getSort().toLowerCase()) ? saleQuotationTemplateQueryWrapper.orderByAsc(value) : saleQuotationTemplateQueryWrapper.orderByDesc(value);
                }else {
                    saleQuotationTemplateQueryWrapper = queryWrapper;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback uses the same order as an empty sidx.
                saleQuotationTemplateQueryWrapper.lambda().orderByAsc(SaleQuotationTemplateEntity::getEnabledMark).orderByDesc(SaleQuotationTemplateEntity::getCreatorTime,SaleQuotationTemplateEntity::getId);
            }
        }
        return saleQuotationTemplateQueryWrapper;
    }


    /**
     * The user id is read once, when the consumer is created. The consumer adds creatorUserId =
     * that id to the nested group it receives.
     */
    private Consumer<QueryWrapper<SaleQuotationTemplateEntity>> defaultWrapper(){
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<SaleQuotationTemplateEntity>>() {
            @Override
            public void accept(QueryWrapper<SaleQuotationTemplateEntity> saleQuotationTemplateQueryWrapper) {
                saleQuotationTemplateQueryWrapper.lambda().eq(SaleQuotationTemplateEntity::getCreatorUserId, userId);
            }
        };
    }

    @Override
    public List<SaleQuotationTemplateEntity> getTypeList(SaleQuotationTemplatePagination saleQuotationTemplatePagination, String dataType) {
        QueryWrapper<SaleQuotationTemplateEntity> saleQuotationTemplateQueryWrapper = appendWrapper(saleQuotationTemplatePagination);
        if ("0".equals(dataType)) {
            //列表
            Page<SaleQuotationTemplateEntity> page=new Page<>(saleQuotationTemplatePagination.getCurrentPage(), saleQuotationTemplatePagination.getPageSize());
            IPage<SaleQuotationTemplateEntity> userIPage=this.page(page,saleQuotationTemplateQueryWrapper);
            return saleQuotationTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            //导出
            return this.list(saleQuotationTemplateQueryWrapper);
        }
    }

    @Override
    public SaleQuotationTemplateEntity getInfo(String id) {
        QueryWrapper<SaleQuotationTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationTemplateEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(SaleQuotationTemplateCrForm saleQuotationTemplateCrForm) {
        String mainId=RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        SaleQuotationTemplateEntity entity= JsonUtil.getJsonToBean(saleQuotationTemplateCrForm,SaleQuotationTemplateEntity.class);
        entity.setId(mainId);
        // The company comes from the user's organize id, not from the form.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setDeleteFlag(0);
        // Only state "0" gives a draft; a null state or any other state enables the template at
        // once.
        if("0".equals(saleQuotationTemplateCrForm.getState())){ //保存草稿 启用状态为草稿 否则为启用
            entity.setEnabledMark(TemplateEnableMarkEnum.DRAFT.getEnableMark());
        }else {
            entity.setEnabledMark(TemplateEnableMarkEnum.ENABLE.getEnableMark());
        }
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorUserName(userInfo.getUserName());
        this.save(entity);

        // Soft and hard lists are handled identically except for moduleCategory, which
        // getModulelist filters on.
        List<SaleQuotationTemplateModuleEntity> softModuleList = JsonUtil.getJsonToList(saleQuotationTemplateCrForm.getSoftModuleList(), SaleQuotationTemplateModuleEntity.class);
        for (SaleQuotationTemplateModuleEntity module : softModuleList) {
            module.setId(RandomUtil.uuId());
            module.setTemplateId(entity.getId());
            module.setProductId(entity.getProductId());
            module.setProductName(entity.getProductName());
            module.setHospitalLevel(entity.getHospitalLevel());
            module.setProductCategoryId(entity.getProductCategoryId());
            module.setModuleCategory("soft");

            module.setCompanyId(entity.getCompanyId());
            module.setDeleteFlag(entity.getDeleteFlag());
            module.setEnabledMark(entity.getEnabledMark());
            // Modules are saved one row at a time.
            saleQuotationTemplateModuleService.save(module);
        }

        List<SaleQuotationTemplateModuleEntity> hardModuleList = JsonUtil.getJsonToList(saleQuotationTemplateCrForm.getHardModuleList(), SaleQuotationTemplateModuleEntity.class);
        for (SaleQuotationTemplateModuleEntity module : hardModuleList) {
            module.setId(RandomUtil.uuId());
            module.setTemplateId(entity.getId());
            module.setProductId(entity.getProductId());
            module.setProductName(entity.getProductName());
            module.setHospitalLevel(entity.getHospitalLevel());
            module.setProductCategoryId(entity.getProductCategoryId());
            module.setModuleCategory("hard");

            module.setCompanyId(entity.getCompanyId());
            module.setDeleteFlag(entity.getDeleteFlag());
            module.setEnabledMark(entity.getEnabledMark());
            saleQuotationTemplateModuleService.save(module);
        }
    }

    @Override
    public void update(String id, SaleQuotationTemplateUpForm saleQuotationTemplateUpForm) {
        userProvider.get();
        SaleQuotationTemplateEntity entity = getInfo(id);
        if (entity != null) {
            SaleQuotationTemplateEntity subentity = JsonUtil.getJsonToBean(saleQuotationTemplateUpForm, SaleQuotationTemplateEntity.class);
            subentity.setId(id);
            //1-启用草稿状态下0保存草稿为草稿，1为生效
            subentity.setEnabledMark(entity.getEnabledMark());
            // The only status change here is draft to enabled. A stored DRAFT with state "1"
            // becomes ENABLE, a stored DRAFT with state "0" stays DRAFT, and a stored ENABLE stays
            // ENABLE whatever state is sent.
            if ("1".equals(saleQuotationTemplateUpForm.getState()) && TemplateEnableMarkEnum.DRAFT.getEnableMark().equals(entity.getEnabledMark())) { //草稿转生效
                subentity.setEnabledMark(TemplateEnableMarkEnum.ENABLE.getEnableMark());
            }
            this.updateById(subentity);
            // All existing modules of the template are deleted before reinsertion. This lets
            // submitted modules that keep their old id be inserted again without clashing, and
            // modules left out of the lists disappear.
            saleQuotationTemplateModuleService.remove(new QueryWrapper<SaleQuotationTemplateModuleEntity>().lambda().eq(SaleQuotationTemplateModuleEntity::getTemplateId, id));
            List<SaleQuotationTemplateModuleEntity> softModuleList = JsonUtil.getJsonToList(saleQuotationTemplateUpForm.getSoftModuleList(), SaleQuotationTemplateModuleEntity.class);
            // Product fields come from the submitted form, company and delete flag from the stored
            // row, and enabledMark from the resolved status, so modules follow a draft-to-enabled
            // promotion.
            for (SaleQuotationTemplateModuleEntity module : softModuleList) {
                module.setTemplateId(entity.getId());
                module.setProductId(subentity.getProductId());
                module.setProductName(subentity.getProductName());
                module.setHospitalLevel(subentity.getHospitalLevel());
                module.setProductCategoryId(subentity.getProductCategoryId());
                module.setModuleCategory("soft");

                module.setCompanyId(entity.getCompanyId());
                module.setEnabledMark(subentity.getEnabledMark());
                // Existing ids are kept; only modules without an id get a fresh uuid.
                if(StringUtils.isEmpty(module.getId())){
                    module.setId(RandomUtil.uuId());
                }
                module.setDeleteFlag(entity.getDeleteFlag());
            }
            // Each list is inserted in one batch, unlike create, which saves each module
            // separately.
            saleQuotationTemplateModuleService.saveBatch(softModuleList);

            List<SaleQuotationTemplateModuleEntity> hardModuleList = JsonUtil.getJsonToList(saleQuotationTemplateUpForm.getHardModuleList(), SaleQuotationTemplateModuleEntity.class);
            for (SaleQuotationTemplateModuleEntity module : hardModuleList) {
                module.setTemplateId(entity.getId());
                module.setProductId(subentity.getProductId());
                module.setProductName(subentity.getProductName());
                module.setHospitalLevel(subentity.getHospitalLevel());
                module.setProductCategoryId(subentity.getProductCategoryId());
                module.setModuleCategory("hard");

                module.setCompanyId(entity.getCompanyId());
                module.setEnabledMark(subentity.getEnabledMark());
                if(StringUtils.isEmpty(module.getId())){
                    module.setId(RandomUtil.uuId());
                }
                module.setDeleteFlag(entity.getDeleteFlag());
            }
            saleQuotationTemplateModuleService.saveBatch(hardModuleList);
        }
    }

    @Override
    public void delete(SaleQuotationTemplateEntity entity) {
        // A null entity is ignored; module rows are matched by the entity's id as their
        // templateId.
        if (entity != null) {
            // The template row is removed here together with its module rows.
            this.removeById(entity.getId());
            saleQuotationTemplateModuleService.remove(new QueryWrapper<SaleQuotationTemplateModuleEntity>().lambda().eq(SaleQuotationTemplateModuleEntity::getTemplateId, entity.getId()));
        }
    }

    @Override
    public List<SaleQuotationTemplateModuleEntity> getSaleQuotationTemplateModuleList(String id) {
        QueryWrapper<SaleQuotationTemplateModuleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getTemplateId, id);
        return saleQuotationTemplateModuleService.list(queryWrapper);
    }

    @Override
    public List<SaleQuotationTemplateModuleEntity> getModulelist(SaleQuotationTemplateModulePagination pagination) {
        QueryWrapper<SaleQuotationTemplateModuleEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getDeleteFlag,0);
        if (CollectionUtil.isNotEmpty(pagination.getTemplateIds())) {
            queryWrapper.lambda().in(SaleQuotationTemplateModuleEntity::getTemplateId, pagination.getTemplateIds());
        } else {
            if (StringUtils.isNotEmpty(StringUtils.trim(pagination.getTemplateName()))) {
                // The template lookup also uses enabledMark and companyId, and both are applied
                // again to the module rows below.
                QueryWrapper<SaleQuotationTemplateEntity> templateWrapper = new QueryWrapper<>();
                templateWrapper.lambda().eq(SaleQuotationTemplateEntity::getDeleteFlag,0);
                if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
                    templateWrapper.lambda().eq(SaleQuotationTemplateEntity::getEnabledMark, pagination.getEnabledMark());
                }
                templateWrapper.lambda().like(SaleQuotationTemplateEntity::getTemplateName, StringUtils.trim(pagination.getTemplateName()));
                if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
                    templateWrapper.lambda().eq(SaleQuotationTemplateEntity::getCompanyId, pagination.getCompanyId());
                }
                List<SaleQuotationTemplateEntity> templateList = this.list(templateWrapper);
                // When no template matches, no module can match, so an empty list is returned at
                // once, without paging or setData.
                if (!CollectionUtil.isNotEmpty(templateList)) {
                    return new ArrayList<>();
                }
                List<String> templateIds = templateList.stream().map(SaleQuotationTemplateEntity::getId).collect(Collectors.toList());
                queryWrapper.lambda().in(SaleQuotationTemplateModuleEntity::getTemplateId, templateIds);
            }
        }
         if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getCompanyId, pagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            queryWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getEnabledMark, pagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(StringUtils.trim(pagination.getModuleName()))) {
            queryWrapper.lambda().like(SaleQuotationTemplateModuleEntity::getModuleName, StringUtils.trim(pagination.getModuleName()));
        }
        // productId and productCategoryId accept comma-separated lists; for example, "p1,p2"
        // becomes IN ('p1','p2').
        if (StringUtils.isNotEmpty(pagination.getProductId())) {
            queryWrapper.lambda().in(SaleQuotationTemplateModuleEntity::getProductId, Arrays.asList(pagination.getProductId().split(",")));
        }
        if (StringUtils.isNotEmpty(pagination.getProductCategoryId())) {
            queryWrapper.lambda().in(SaleQuotationTemplateModuleEntity::getProductCategoryId, Arrays.asList(pagination.getProductCategoryId().split(",")));
        }
        // Matches the "soft" or "hard" values written by create and update.
        if (StringUtils.isNotEmpty(pagination.getModuleCategory())) {
            queryWrapper.lambda().eq(SaleQuotationTemplateModuleEntity::getModuleCategory, pagination.getModuleCategory());
        }
        // Uses the same hospital level rule as the template list: the listed level, or no
        // restriction.
        if (StringUtils.isNotEmpty(pagination.getHospitalLevel())) { //适用医院等级
            queryWrapper.and(x->x.apply(" FIND_IN_SET({0},hospital_level)", pagination.getHospitalLevel()).or().apply(" hospital_level is null or hospital_level = ''"));
        }

        // Sorting here goes straight to the entity field's @TableField column, without
        // CustomizeSortWrapper; both the default order and the fallback are id descending.
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(SaleQuotationTemplateModuleEntity::getId);
        } else {
            try {
                String sidx = pagination.getSidx();
                SaleQuotationTemplateModuleEntity entity = new SaleQuotationTemplateModuleEntity();
                Field declaredField = entity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(SaleQuotationTemplateModuleEntity::getId);
            }
        }
        // Pages through the module service, so the total counts module rows.
        Page<SaleQuotationTemplateModuleEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<SaleQuotationTemplateModuleEntity> userIPage = saleQuotationTemplateModuleService.page(page, queryWrapper);
        return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }
}
