/*
 * Stores product suggestions and their history trail through MyBatis-Plus, and notifies users when
 * a suggestion is assigned or replied to. getList and getTypeList build one query wrapper in a
 * fixed order: data-permission conditions for non-administrators, then filters from the pagination
 * object, then ordering, then a page or a full list. create, update and assign each write the
 * suggestion row and then one history row tagged with a phase code, inside a @DSTransactional
 * method. update and assign call sendRelease after saving; it re-reads the suggestion by id and
 * sends one notice.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmproductsuggestionEntity;
import com.zenrelix.crm.entity.CrmproductsuggestionhistoryEntity;
import com.zenrelix.crm.mapper.CrmproductsuggestionMapper;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionCrForm;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionPagination;
import com.zenrelix.crm.model.crmproductsuggestion.CrmproductsuggestionUpForm;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmproductsuggestionService;
import com.zenrelix.crm.service.CrmproductsuggestionhistoryService;
import com.zenrelix.crm.util.CrmProductSuggesEnum;
import com.zenrelix.system.message.service.MessageService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 *
 * 产品建议
 */
@Service
public class CrmproductsuggestionServiceImpl extends ServiceImpl<CrmproductsuggestionMapper, CrmproductsuggestionEntity> implements CrmproductsuggestionService {

    /**
     * Supplies the current user; its administrator flag decides whether data-permission conditions
     * are added to list queries.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns a wrapper carrying data-permission conditions for a menu id and table name, built on
     * the wrapper passed in.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Every create, update and assign saves exactly one history row through this service, and
     * getCrmproductsuggestionhistoryList reads them back.
     */
    @Autowired
    private CrmproductsuggestionhistoryService crmproductsuggestionhistoryService;
    /**
     * Used only by sendRelease to deliver notices.
     */
    @Autowired
    private MessageService messageService;
    /**
     * Used by create to look up the chosen category, whose parentId becomes the suggestion's
     * company id.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * Builds the wrapper step by step and hands the page records and total count to
     * pagination.setData, whose return value is what the caller gets.
     */
    @Override
    public List<CrmproductsuggestionEntity> getList(CrmproductsuggestionPagination crmproductsuggestionPagination) {
        String userId = userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();

        int total = 0;

        int crmproductsuggestionNum = 0;
        //条件
        QueryWrapper<CrmproductsuggestionEntity> crmproductsuggestionQueryWrapper = new QueryWrapper<>();
        //拿本界面的控制数据权限

        boolean pcPermission = true;
        // pcPermission is true and appPermission false, so only the PC branch below can add
        // permission conditions; a request whose jsbos-origin header is not exactly "pc" gets
        // none.
        boolean appPermission = false;
        //判断是否为电脑端，不然默认为false
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //如果是电脑端,就判断电脑端权限，不是判断app权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The wrapper is replaced by the one returned here, so permission conditions must be
            // applied before the user filters below; filters added to the old wrapper first would
            // be lost. An empty result keeps the original wrapper.
            Object crmProductCategoryObj = authorizeService.getCondition(new AuthorizeConditionModel(crmproductsuggestionQueryWrapper, crmproductsuggestionPagination.getMenuId(), "crm_product_suggestion"));
            if (!ObjectUtil.isEmpty(crmProductCategoryObj)) {
                crmproductsuggestionQueryWrapper = (QueryWrapper<CrmproductsuggestionEntity>) crmProductCategoryObj;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            // Same replacement logic as the PC branch, but it is keyed on a different table name.
            Object crmProductCategoryObj = authorizeService.getCondition(new AuthorizeConditionModel(crmproductsuggestionQueryWrapper, crmproductsuggestionPagination.getMenuId(), "crm_product_category"));
            if (!ObjectUtil.isEmpty(crmProductCategoryObj)) {
                crmproductsuggestionQueryWrapper = (QueryWrapper<CrmproductsuggestionEntity>) crmProductCategoryObj;
            }
        }

                    //产品，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getProductId())) {
                        crmproductsuggestionNum++;
                        // Exact match on product id; an empty or null productId adds no condition.
                        crmproductsuggestionQueryWrapper.lambda().eq(CrmproductsuggestionEntity::getProductId, crmproductsuggestionPagination.getProductId());
                    }
                    //启用标识，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getEnabledMark())) {
                        crmproductsuggestionNum++;
                        // Exact match on the status code, so only suggestions in that one phase
                        // are listed.
                        crmproductsuggestionQueryWrapper.lambda().eq(CrmproductsuggestionEntity::getEnabledMark, crmproductsuggestionPagination.getEnabledMark());
                    }
                    //建议内容，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getSuggestContent())) {
                        crmproductsuggestionNum++;
                        // MyBatis-Plus like wraps the value in % on both sides, so a search for
                        // "abc" matches any content containing abc.
                        crmproductsuggestionQueryWrapper.lambda().like(CrmproductsuggestionEntity::getSuggestContent, crmproductsuggestionPagination.getSuggestContent());
                    }
                    //创建用户，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getCreatorUserId())) {
                        crmproductsuggestionNum++;
                        // Exact match on the creator, which limits the list to one user's
                        // suggestions.
                        crmproductsuggestionQueryWrapper.lambda().eq(CrmproductsuggestionEntity::getCreatorUserId, crmproductsuggestionPagination.getCreatorUserId());
                    }
        if (AllIdList.size()>0) {
            crmproductsuggestionQueryWrapper.lambda().in(CrmproductsuggestionEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(crmproductsuggestionPagination.getSidx())) {
            // With no sort key, rows come back in descending id order.
            crmproductsuggestionQueryWrapper.lambda().orderByDesc(CrmproductsuggestionEntity::getId);
        } else {
            try {
                String sidx = crmproductsuggestionPagination.getSidx();
                CrmproductsuggestionEntity crmproductsuggestionEntity = new CrmproductsuggestionEntity();
                // The sort key must be a declared field name of the entity. It is then swapped for
                // the column name in that field's @TableField value, so the client never sends a
                // raw column name into ORDER BY. An unknown name is caught and printed, and then
                // the query takes the default order by id.
                Field declaredField = crmproductsuggestionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                // A declared field that has no @TableField is handled like an unknown name, so
                // only annotated fields can become sort columns.
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                sidx = annotation.value();

                // Only the text "asc", in any case, sorts ascending; any other sort value sorts
                // descending. For example sidx "productId" with sort "ASC" orders ascending by the
                // column named in that field's @TableField.
                crmproductsuggestionQueryWrapper = "asc".equals(crmproductsuggestionPagination.getSort().toLowerCase()) ? crmproductsuggestionQueryWrapper.orderByAsc(sidx) : crmproductsuggestionQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmproductsuggestionQueryWrapper.lambda().orderByDesc(CrmproductsuggestionEntity::getId);
            }
        }
        //拿分页数据
        if ((total > 0 && AllIdList.size() > 0) || total ==0) {
            // The page is cut from currentPage and pageSize; for example page 2 with size 20
            // returns rows 21 to 40, and getTotal counts every matching row.
            Page<CrmproductsuggestionEntity> page = new Page<>(crmproductsuggestionPagination.getCurrentPage(), crmproductsuggestionPagination.getPageSize());
            IPage<CrmproductsuggestionEntity> userIPage = this.page(page, crmproductsuggestionQueryWrapper);
            return crmproductsuggestionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // The empty branch reports a total of 0 along with no records.
            List<CrmproductsuggestionEntity> list = new ArrayList<>();
            return crmproductsuggestionPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same filters and ordering as getList, but dataType picks the output: "0" returns
     * one page through setData, and any other value, null included, returns every matching row
     * unpaged for export.
     */
    @Override
    public List<CrmproductsuggestionEntity> getTypeList(CrmproductsuggestionPagination crmproductsuggestionPagination, String dataType) {
        String userId = userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();

        int total = 0;

        int crmproductsuggestionNum = 0;
        //条件
        QueryWrapper<CrmproductsuggestionEntity> crmproductsuggestionQueryWrapper = new QueryWrapper<>();
        // There are no pc/app flags here; the header check and the administrator check alone
        // decide whether permission conditions apply.
        if ("pc".equals(ServletUtils.getHeader("jsbos-origin")) && !userProvider.get().getIsAdministrator()) {
            Object crmProductCategoryObj = authorizeService.getCondition(new AuthorizeConditionModel(crmproductsuggestionQueryWrapper, crmproductsuggestionPagination.getMenuId(), "crm_product_suggestion"));
            if (!ObjectUtil.isEmpty(crmProductCategoryObj)) {
                crmproductsuggestionQueryWrapper = (QueryWrapper<CrmproductsuggestionEntity>) crmProductCategoryObj;
            }
        }

                    //产品，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getProductId())) {
                        crmproductsuggestionNum++;
                        crmproductsuggestionQueryWrapper.lambda().eq(CrmproductsuggestionEntity::getProductId, crmproductsuggestionPagination.getProductId());
                    }
                    //启用标识，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getEnabledMark())) {
                        crmproductsuggestionNum++;
                        crmproductsuggestionQueryWrapper.lambda().eq(CrmproductsuggestionEntity::getEnabledMark, crmproductsuggestionPagination.getEnabledMark());
                    }
                    //建议内容，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getSuggestContent())) {
                        crmproductsuggestionNum++;
                        crmproductsuggestionQueryWrapper.lambda().like(CrmproductsuggestionEntity::getSuggestContent, crmproductsuggestionPagination.getSuggestContent());
                    }
                    //创建用户，列表匹配
                    if (StringUtils.isNotEmpty(crmproductsuggestionPagination.getCreatorUserId())) {
                        crmproductsuggestionNum++;
                        crmproductsuggestionQueryWrapper.lambda().eq(CrmproductsuggestionEntity::getCreatorUserId, crmproductsuggestionPagination.getCreatorUserId());
                    }
        // Same id-list filter as in getList. Data-permission conditions apply to non-administrators
        // on PC, as in getList.
        if (AllIdList.size()>0) {
            crmproductsuggestionQueryWrapper.lambda().in(CrmproductsuggestionEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(crmproductsuggestionPagination.getSidx())) {
            crmproductsuggestionQueryWrapper.lambda().orderByDesc(CrmproductsuggestionEntity::getId);
        } else {
            try {
                String sidx = crmproductsuggestionPagination.getSidx();
                CrmproductsuggestionEntity crmproductsuggestionEntity = new CrmproductsuggestionEntity();
                Field declaredField = crmproductsuggestionEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                sidx = annotation.value();

                crmproductsuggestionQueryWrapper = "asc".equals(crmproductsuggestionPagination.getSort().toLowerCase()) ? crmproductsuggestionQueryWrapper.orderByAsc(sidx) : crmproductsuggestionQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmproductsuggestionQueryWrapper.lambda().orderByDesc(CrmproductsuggestionEntity::getId);
            }
        }
        //    非导出时需要列表数据
        if ("0".equals(dataType)) {
            //拿分页数据
            if ((total > 0 && AllIdList.size() > 0) || total ==0) {
                // Paging works as in getList, and the records are returned through setData so the
                // pagination object also carries the total.
                Page<CrmproductsuggestionEntity> page = new Page<>(crmproductsuggestionPagination.getCurrentPage(), crmproductsuggestionPagination.getPageSize());
                IPage<CrmproductsuggestionEntity> userIPage = this.page(page, crmproductsuggestionQueryWrapper);
                return crmproductsuggestionPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmproductsuggestionEntity> list = new ArrayList<>();
                return crmproductsuggestionPagination.setData(list, list.size());
            }
        } else {
            //拿导出数据
            return this.list(crmproductsuggestionQueryWrapper);
        }
    }

    @Override
    public CrmproductsuggestionEntity getInfo(String id) {
        // getOne returns null when no row has this id; update, assign and sendRelease depend on
        // that null to skip their work.
        QueryWrapper<CrmproductsuggestionEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmproductsuggestionEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(CrmproductsuggestionCrForm crmproductsuggestionCrForm) {
        //实体类接收
        String mainId = RandomUtil.uuId();
        // The status is forced to NO_REPLY on the form before conversion, so the saved entity
        // starts in that phase whatever the client sent.
        crmproductsuggestionCrForm.setEnabledMark(CrmProductSuggesEnum.NO_REPLY.getCode());
        // The form is copied into the entity by JSON conversion, so only properties whose names
        // match on both classes are carried over.
        CrmproductsuggestionEntity entity = JsonUtil.getJsonToBean(crmproductsuggestionCrForm, CrmproductsuggestionEntity.class);
        //设置主键id
        entity.setId(mainId);
        //设置公司,
        if(ObjectUtil.isNotEmpty(crmproductsuggestionCrForm.getProductCategoryId())){
            // The company id comes from the category's parentId; if the category id is empty or
            // finds no row, companyId keeps whatever the form conversion gave it.
            CrmProductCategoryEntity productCategory = crmProductCategoryService.getInfo(crmproductsuggestionCrForm.getProductCategoryId());
            if(ObjectUtil.isNotEmpty(productCategory)){
                entity.setCompanyId(productCategory.getParentId());
            }
        }
        //调用保存方法
        this.save(entity);
        // The history row is linked by mainId, generated before save, so both rows refer to the
        // same suggestion; its CREATE phase marks the starting entry.
        CrmproductsuggestionhistoryEntity entitys = new CrmproductsuggestionhistoryEntity();
        entitys.setId(RandomUtil.uuId());
        entitys.setProductSuggestionId(mainId);
        // The first history entry records the suggestion text itself as its description.
        entitys.setDescription(entity.getSuggestContent());
        //设置产品
        entitys.setProductId(entity.getProductId());
        entitys.setPhase(CrmProductSuggesEnum.CREATE.getCode());
        crmproductsuggestionhistoryService.save(entitys);
    }


    @Override
    @DSTransactional
    public void update(String id, CrmproductsuggestionUpForm crmproductsuggestionUpForm) {
        // The return value is discarded; the current user is only fetched here.
        userProvider.get();
        // This is the stored row read before the update, so the default history description and
        // the creator who gets notified come from the database rather than from the form.
        CrmproductsuggestionEntity entity = getInfo(id);
        if (entity != null) {
            //实体类接收
            CrmproductsuggestionEntity subentity = JsonUtil.getJsonToBean(crmproductsuggestionUpForm, CrmproductsuggestionEntity.class);
            // The id comes from the stored row, so updateById targets the existing suggestion even
            // if the form carries a different id.
            subentity.setId(entity.getId());
            this.updateById(subentity);
            CrmproductsuggestionhistoryEntity entitys = new CrmproductsuggestionhistoryEntity();
            entitys.setId(RandomUtil.uuId());
            entitys.setProductSuggestionId(entity.getId());
            entitys.setDescription(entity.getSuggestContent());
            //如果是回复
            if (CrmProductSuggesEnum.REPLY.getCode().equals(crmproductsuggestionUpForm.getEnabledMark())) {
                entitys.setDescription(crmproductsuggestionUpForm.getDescription());
                // sendRelease re-reads the suggestion by id inside the same transaction, after
                // updateById has run.
                sendRelease(id, "您的产品建议有新回复", "您的产品建议有新回复，请查看。", entity.getCreatorUserId());
            }
            entitys.setProductId(entity.getProductId());
            // The phase is the status the form set, so the history entry records which transition
            // this update made.
            entitys.setPhase(crmproductsuggestionUpForm.getEnabledMark());
            crmproductsuggestionhistoryService.save(entitys);
        }
    }

    @Override
    @DSTransactional
    public void assign(String id, CrmproductsuggestionUpForm crmproductsuggestionUpForm) {
        // As in update, only the current user is fetched and the result is not used.
        userProvider.get();
        CrmproductsuggestionEntity entity = getInfo(id);
        if (entity != null) {
            //实体类接收
            CrmproductsuggestionEntity subentity = JsonUtil.getJsonToBean(crmproductsuggestionUpForm, CrmproductsuggestionEntity.class);
            subentity.setId(entity.getId());
            this.updateById(subentity);
            CrmproductsuggestionhistoryEntity entitys = new CrmproductsuggestionhistoryEntity();
            // The form must carry at least one history entry; an empty list makes get(0) throw
            // before anything more is saved. Fields from that first entry are kept except id,
            // suggestion id, product and phase, which are set below.
            entitys = JsonUtil.getJsonToBean(crmproductsuggestionUpForm.getCrmproductsuggestionhistoryList().get(0), CrmproductsuggestionhistoryEntity.class);
            entitys.setId(RandomUtil.uuId());
            entitys.setProductSuggestionId(entity.getId());
            //设置产品
            entitys.setProductId(entity.getProductId());
            // Assignment is always recorded with the ASSIGN phase, whatever status the form
            // carries.
            entitys.setPhase(CrmProductSuggesEnum.ASSIGN.getCode());
            crmproductsuggestionhistoryService.save(entitys);
            // The notice goes to chargeUser from the form, the person the suggestion was just
            // assigned to.
            sendRelease(id, "有分给您的产品建议", "您有新的产品建议，请及时回复。", crmproductsuggestionUpForm.getChargeUser());
        }
    }

    /**
     * 发送消息
     */
    public void sendRelease(String id, String title, String content, String userId) {
        // The message is sent only when the suggestion still exists; an unknown id sends nothing.
        CrmproductsuggestionEntity entity = getInfo(id);

        userProvider.get();
        if (entity != null) {
            List<String> userIdList = new ArrayList<>();
            // The recipient list holds only the user passed in.
            userIdList.add(userId);
            // Both links carry the suggestion id twice, as id and msg_id, together with type=1, so
            // opening the notice leads to that suggestion.
            String appurl = "/#/pages/crm/crmProductSuggestion/index/index?id=" + entity.getId() + "&msg_id=" + entity.getId() + "&type=1";

            String pcurl = "/#/crm/crmproductsuggestion?id=" + entity.getId() + "&msg_id=" + entity.getId() + "&type=1";

            // The category, type and target-kind strings are fixed, so only the title, content,
            // links and recipient change between update and assign.
            messageService.newSendMessage("公告", "noticeMessage", title, content, appurl, pcurl, userIdList, "user");
        }
    }

    @Override
    @DSTransactional
    public void delete(CrmproductsuggestionEntity entity) {
        // A null entity does nothing; otherwise only the suggestion row is removed by id, and its
        // history rows are left in place.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


    @Override
    public List<CrmproductsuggestionhistoryEntity> getCrmproductsuggestionhistoryList(String id) {
        QueryWrapper<CrmproductsuggestionhistoryEntity> queryWrapper = new QueryWrapper<>();
        // Returns every history row of one suggestion, newest first by creator time; an id with no
        // history gives an empty list.
        queryWrapper.lambda().eq(CrmproductsuggestionhistoryEntity::getProductSuggestionId, id).orderByDesc(CrmproductsuggestionhistoryEntity::getCreatorTime);
        return crmproductsuggestionhistoryService.list(queryWrapper);
    }


}
