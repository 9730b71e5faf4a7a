/*
 * Serves fixed-asset inventory plan records through MyBatis-Plus: filtered paged and unpaged
 * lists, a count, lookup by id, create, update, closing a plan and soft deletion, plus a check for
 * a clashing open plan. The list and count methods share one pattern. For non-administrators the
 * QueryWrapper may first be replaced by a row-permission condition from AuthorizeService, chosen
 * by the "jsbos-origin" request header. The wrapper is then limited to rows not marked deleted and
 * narrowed by each non-empty pagination field. A plan starts in CHECK_NO_START at create and
 * reaches CHECK_END through updateByEnd, and delete only sets the delete mark, time and user,
 * which the list, count and uniqueness queries filter on.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsOrderEntity;
import com.zenrelix.assets.entity.OfFixedAssetsOrderItemEntity;
import com.zenrelix.assets.mapper.OfFixedAssetsOrderMapper;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderCrForm;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderPagination;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderUpForm;
import com.zenrelix.assets.service.OfFixedAssetsOrderService;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.assets.util.DeleteMarkEnum;
import com.zenrelix.assets.util.FixedAssetsOrderStateEnum;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 固定资产体系-盘点计划信息
 *
 */
@Service
public class OfFixedAssetsOrderServiceImpl extends ServiceImpl<OfFixedAssetsOrderMapper, OfFixedAssetsOrderEntity> implements OfFixedAssetsOrderService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private OfFixedAssetsTypeService ofFixedAssetsTypeService;

    /**
     * Builds the filter from the pagination, runs a paged query and hands records and total to
     * pagination.setData, whose result is returned; a non-administrator with no permission
     * condition gets an empty list and the pagination is left untouched.
     */
    @Override
    public List<OfFixedAssetsOrderEntity> getList(OfFixedAssetsOrderPagination pagination) {
        int ofFixedAssetsOrderNum = 0;
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<OfFixedAssetsOrderEntity> queryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        // Only the exact header value "pc" counts as PC; a missing or different header takes the
        // app branch, so at most one of the two permission blocks runs for a given request.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition is given the current wrapper, the menu id and the table name; an empty
            // result means the user may see no rows, so the method returns at once.
            Object ofFixedAssetsOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order"));
            if(ObjectUtil.isEmpty(ofFixedAssetsOrderObj)){
                return new ArrayList<>();
            }else {
                // The returned object replaces the wrapper, so every filter added below is ANDed
                // onto the permission conditions rather than replacing them.
                queryWrapper = (QueryWrapper<OfFixedAssetsOrderEntity>)ofFixedAssetsOrderObj;
            }
            ofFixedAssetsOrderNum ++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object ofFixedAssetsOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order"));
            if(ObjectUtil.isEmpty(ofFixedAssetsOrderObj)){
                return new ArrayList<>();
            }else {
                queryWrapper = (QueryWrapper<OfFixedAssetsOrderEntity>)ofFixedAssetsOrderObj;
            }
            ofFixedAssetsOrderNum ++;
        }

        // Soft-deleted plans are excluded here, before any optional filter, so no combination of
        // request fields can bring them back.
        queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        // An empty company id or the value "1" skips this filter, so plans of all companies are
        // listed.
        if (StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getCompanyId, pagination.getCompanyId());
        }
        //盘点状态
        if (StringUtils.isNotEmpty(pagination.getOrderState())) {
            // State is a substring match here, whereas selectAssetsOrderCount compares the state
            // exactly.
            queryWrapper.lambda().like(OfFixedAssetsOrderEntity::getOrderState, pagination.getOrderState());
        }
        //计划编号
        if (StringUtils.isNotEmpty(pagination.getOrderCode())) {
            queryWrapper.lambda().like(OfFixedAssetsOrderEntity::getOrderCode, pagination.getOrderCode());
        }
        //计划日期
        if (StringUtils.isNotEmpty(pagination.getOrderDate())) {
            // The list must hold at least two entries, start then end; both bounds are inclusive,
            // and a single-entry list throws IndexOutOfBoundsException at the second get.
            List<String> OrderDateList = pagination.getOrderDate();
            String fir = OrderDateList.get(0);
            String sec = OrderDateList.get(1);
            queryWrapper.lambda().ge(OfFixedAssetsOrderEntity::getOrderDate, fir)
                    .le(OfFixedAssetsOrderEntity::getOrderDate, sec);
        }
        //盘点位置集合
        if (StringUtils.isNotEmpty(pagination.getBasSpaceId())) {
            // The column holds a set of space ids, and LIKE matches the given id anywhere in that
            // text, so "12" also matches a set containing "123".
            queryWrapper.lambda().like(OfFixedAssetsOrderEntity::getBasSpaceIds, pagination.getBasSpaceId());
        }
        //资产类型
        if (StringUtils.isNotEmpty(pagination.getFixedAssetsTypeId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getFixedAssetsTypeId, pagination.getFixedAssetsTypeId());
        }
        //关键字查询
        if (StringUtils.isNotEmpty(pagination.getKeyword())) {
            // The OR is wrapped in and(...) so SQL reads ... AND (name LIKE k OR code LIKE k);
            // without the grouping a code match would skip the delete-mark and other filters.
            queryWrapper.lambda().and(t -> t.like(OfFixedAssetsOrderEntity::getOrderName, pagination.getKeyword())
                    .or().like(OfFixedAssetsOrderEntity::getOrderCode, pagination.getKeyword()));
        }

        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(OfFixedAssetsOrderEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            // With no sort field, newest-created plans come first.
            queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderEntity::getCreatorTime);
        } else {
            // sidx must name a declared field of the entity that carries @TableField. The
            // annotation value is the column used in ORDER BY, so the client never supplies a raw
            // column name. An unknown name is caught and the default order applies. A sort value
            // is required whenever sidx is set.
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsOrderEntity ofFixedAssetsOrderEntity = new OfFixedAssetsOrderEntity();
                Field declaredField = ofFixedAssetsOrderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort word is lowercased, so "ASC" or "Asc" sorts ascending and any other
                // value sorts descending.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback keeps the same default order as when no sort field is sent.
                queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderEntity::getCreatorTime);
            }
        }
        if ((total > 0 &&  AllIdList.size() > 0) || total == 0) {
            // page() fills the records for the requested page and the total for all matching rows,
            // which setData stores on the pagination.
            Page<OfFixedAssetsOrderEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<OfFixedAssetsOrderEntity> userIPage = this.page(page, queryWrapper);
            List<OfFixedAssetsOrderEntity> records = userIPage.getRecords();
            return pagination.setData(records, userIPage.getTotal());
        }else {
            List<OfFixedAssetsOrderEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }

    @Override
    public List<OfFixedAssetsOrderEntity> getListAll() {
        QueryWrapper<OfFixedAssetsOrderEntity> queryWrapper = new QueryWrapper<>();
        boolean pdaPermission = true;
        //根据权限设置过滤
        if (pdaPermission && !userProvider.get().getIsAdministrator()) {

            String organizeId = userProvider.get().getOrganizeId();

            if (StringUtils.isNotEmpty(organizeId) && !"1".equals(organizeId)) {
                queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getCompanyId, organizeId);
            }
        }
        queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        // Ordered by state alone, so plans with the same state come back in whatever order the
        // database yields.
        queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderEntity::getOrderState);
        return this.list(queryWrapper);
    }

    @Override
    public List<OfFixedAssetsOrderEntity> getTypeList(OfFixedAssetsOrderPagination pagination, String dataType) {
        userProvider.get().getUserId();
        int ofFixedAssetsOrderNum = 0;
        int ofFixedAssetsOrderItemNum = 0;
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<OfFixedAssetsOrderEntity> queryWrapper = new QueryWrapper<>();
        QueryWrapper<OfFixedAssetsOrderItemEntity> itemQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object ofFixedAssetsOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order"));
            if(ObjectUtil.isEmpty(ofFixedAssetsOrderObj)){
                return new ArrayList<>();
            }else {
                queryWrapper = (QueryWrapper<OfFixedAssetsOrderEntity>)ofFixedAssetsOrderObj;
            }
            ofFixedAssetsOrderNum ++;

            // The item-table condition is fetched with the same menu id, and an empty one also
            // ends the call with an empty list.
            Object ofFixedAssetsOrderItemObj = authorizeService.getCondition(new AuthorizeConditionModel(itemQueryWrapper, pagination.getMenuId(), "of_fixed_assets_order_item"));
            if(ObjectUtil.isEmpty(ofFixedAssetsOrderItemObj)){
                return new ArrayList<>();
            }else {
                itemQueryWrapper = (QueryWrapper<OfFixedAssetsOrderItemEntity>)ofFixedAssetsOrderItemObj;
            }
            ofFixedAssetsOrderItemNum ++;

        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object ofFixedAssetsOrderObj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order"));
            if(ObjectUtil.isEmpty(ofFixedAssetsOrderObj)){
                return new ArrayList<>();
            }else {
                queryWrapper = (QueryWrapper<OfFixedAssetsOrderEntity>)ofFixedAssetsOrderObj;
            }
            ofFixedAssetsOrderNum ++;

            Object ofFixedAssetsOrderItemObj = authorizeService.getCondition(new AuthorizeConditionModel(itemQueryWrapper, pagination.getMenuId(), "of_fixed_assets_order_item"));
            if(ObjectUtil.isEmpty(ofFixedAssetsOrderItemObj)){
                return new ArrayList<>();
            }else {
                itemQueryWrapper = (QueryWrapper<OfFixedAssetsOrderItemEntity>)ofFixedAssetsOrderItemObj;
            }
            ofFixedAssetsOrderItemNum ++;
        }

        // The same delete-mark and company rules as getList apply; space, asset type and keyword
        // are not filtered here.
        queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        if (StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getCompanyId, pagination.getCompanyId());
        }
        //盘点状态
        if (StringUtils.isNotEmpty(pagination.getOrderState())) {
            ofFixedAssetsOrderNum ++;
            queryWrapper.lambda().like(OfFixedAssetsOrderEntity::getOrderState, pagination.getOrderState());
        }
        //计划编号
        if (StringUtils.isNotEmpty(pagination.getOrderCode())) {
            ofFixedAssetsOrderNum ++;
            queryWrapper.lambda().like(OfFixedAssetsOrderEntity::getOrderCode, pagination.getOrderCode());
        }
        //计划日期
        if (StringUtils.isNotEmpty(pagination.getOrderDate())) {
            // The date range needs two entries, start and end, both inclusive, as in getList.
            ofFixedAssetsOrderNum ++;
            List<String> OrderDateList = pagination.getOrderDate();
            String fir = OrderDateList.get(0);
            String sec = OrderDateList.get(1);
            queryWrapper.lambda().ge(OfFixedAssetsOrderEntity::getOrderDate, fir)
                    .le(OfFixedAssetsOrderEntity::getOrderDate, sec);
        }
        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(OfFixedAssetsOrderEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            // Default order is id descending, not creation time as in getList.
            queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderEntity::getId);
        } else {
            // The same entity-field lookup as getList turns sidx into a column; only
            // NoSuchFieldException is caught, covering unknown names and fields without
            // @TableField.
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsOrderEntity ofFixedAssetsOrderEntity = new OfFixedAssetsOrderEntity();
                Field declaredField = ofFixedAssetsOrderEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderEntity::getId);
            }
        }

        //是否分页
        if ("0".equals(dataType)) {
            //判断ID集合是否有数据
            if ((total > 0 &&  AllIdList.size() > 0) || total == 0) {
                // In the paged branch the pagination also receives records and total through
                // setData.
                Page<OfFixedAssetsOrderEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<OfFixedAssetsOrderEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<OfFixedAssetsOrderEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }else {
            // Any dataType other than "0", including null, returns every matching row, ignores
            // currentPage and pageSize and does not update the pagination.
            return this.list(queryWrapper);
        }
    }

    @Override
    public OfFixedAssetsOrderEntity getInfo(String id) {
        QueryWrapper<OfFixedAssetsOrderEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getId, id);
        OfFixedAssetsOrderEntity entity = this.getOne(queryWrapper);
        return entity;
    }

    @Override
    @DSTransactional
    public void create(OfFixedAssetsOrderEntity entity) {
        // A fresh id is generated and overwrites any id the caller set.
        String mainId = RandomUtil.uuId();
        entity.setId(mainId);
        // The state is forced to not-started whatever the caller sent, so a new plan always counts
        // as open for checkUnderwayUnique.
        entity.setOrderState(FixedAssetsOrderStateEnum.CHECK_NO_START.getState());

        save(entity);
    }

    @Override
    @DSTransactional
    public boolean update(String id, OfFixedAssetsOrderEntity entity) {
        // The id argument overwrites any id inside the entity, so the row updated is the one named
        // by the caller.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    @DSTransactional
    public boolean updateByEnd(OfFixedAssetsOrderEntity entity) {
        // Closing sets the end state and stamps the actual end date with the current time; the
        // entity must carry the plan id, since updateById matches on it.
        entity.setOrderState(FixedAssetsOrderStateEnum.CHECK_END.getState());
        entity.setOrderEdateAct(DateUtil.getNowDate());
        return this.updateById(entity);
    }

    @Override
    @DSTransactional
    public void delete(OfFixedAssetsOrderEntity entity) {
        // A null entity is ignored, so deleting something already looked up as missing does
        // nothing.
        if (entity!=null){
            UpdateWrapper<OfFixedAssetsOrderEntity> updateWrapper = new UpdateWrapper<>();
            // Rather than removing the row, this sets the delete mark, deletion time and current
            // user on the row with the entity's id; the list, count and uniqueness queries then
            // skip it.
            updateWrapper.lambda().set(OfFixedAssetsOrderEntity::getDeleteMark, DeleteMarkEnum.DELETED.getDelete());
            updateWrapper.lambda().set(OfFixedAssetsOrderEntity::getDeleteTime, new Date());
            updateWrapper.lambda().set(OfFixedAssetsOrderEntity::getDeleteUserId, userProvider.get().getUserId());
            updateWrapper.lambda().eq(OfFixedAssetsOrderEntity::getId,entity.getId());
            this.update(updateWrapper);
        }
    }


    @Override
    public boolean checkUnderwayUnique(OfFixedAssetsOrderCrForm ofFixedAssetsOrderCrForm) {
        // The create form is mapped through JSON into the update form, so creating and editing
        // share one check.
        OfFixedAssetsOrderUpForm ofFixedAssetsOrderUpForm =JsonUtil.getJsonToBean(ofFixedAssetsOrderCrForm,OfFixedAssetsOrderUpForm.class);
        return checkUnderwayUnique(ofFixedAssetsOrderUpForm);
    }
    @Override
    public boolean checkUnderwayUnique(OfFixedAssetsOrderUpForm ofFixedAssetsOrderUpForm) {
        String companyId = ofFixedAssetsOrderUpForm.getCompanyId();
        String fixedAssetsTypeId = ofFixedAssetsOrderUpForm.getFixedAssetsTypeId();
        String basSpaceIds = ofFixedAssetsOrderUpForm.getBasSpaceIds();
        LambdaQueryWrapper<OfFixedAssetsOrderEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(OfFixedAssetsOrderEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        // Any state other than CHECK_END, including not-started, counts as ongoing.
        queryWrapper.ne(OfFixedAssetsOrderEntity::getOrderState, FixedAssetsOrderStateEnum.CHECK_END.getState()); // 未结束的计划都视为进行中
        if (StringUtils.isNotEmpty(companyId)) {
            queryWrapper.eq(OfFixedAssetsOrderEntity::getCompanyId, companyId);
        }
        if (StringUtils.isNotEmpty(fixedAssetsTypeId)) {
            queryWrapper.eq(OfFixedAssetsOrderEntity::getFixedAssetsTypeId, fixedAssetsTypeId);
        }
        if (StringUtils.isNotEmpty(basSpaceIds)) {
            // The space set is compared as an exact string, so the same spaces listed in another
            // order do not match.
            queryWrapper.eq(OfFixedAssetsOrderEntity::getBasSpaceIds, basSpaceIds);
        }
        // 只取一条
        queryWrapper.last("limit 1");
        OfFixedAssetsOrderEntity info = this.getOne(queryWrapper);
        // Editing plan A when the match found is A itself passes; if the match is plan B the check
        // fails; with a null form id any match fails, since info.getId().equals(null) is false.
        if(StringUtils.isNotNull(info) && !info.getId().equals(ofFixedAssetsOrderUpForm.getId())){ // 除了自身数据
            return false;
        }
        return true;
    }

    @Override
    public long selectAssetsOrderCount(OfFixedAssetsOrderPagination pagination) {
        QueryWrapper<OfFixedAssetsOrderEntity> queryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order"));
            if (ObjectUtil.isEmpty(obj)) {
                return 0;
            } else {
                queryWrapper = (QueryWrapper<OfFixedAssetsOrderEntity>) obj;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order"));
            if (ObjectUtil.isEmpty(obj)) {
                return 0;
            } else {
                queryWrapper = (QueryWrapper<OfFixedAssetsOrderEntity>) obj;
            }
        }
        queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        if (StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getCompanyId, pagination.getCompanyId());
        }
        //关联资产分类ID
        if (StringUtils.isNotEmpty(pagination.getAssetsSorts())) {
            // Asset categories are a substring match on the stored category text.
            queryWrapper.lambda().like(OfFixedAssetsOrderEntity::getAssetsSorts, pagination.getAssetsSorts());
        }
        //关联盘点状态
        if (StringUtils.isNotEmpty(pagination.getOrderState())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderEntity::getOrderState, pagination.getOrderState());
        }
        // A null or empty array skips this filter; when orderState is also set, both conditions
        // are ANDed, so the state must equal orderState and also be in the array.
        if (pagination.getOrderStates() != null && pagination.getOrderStates().length != 0) {
            queryWrapper.lambda().in(OfFixedAssetsOrderEntity::getOrderState, pagination.getOrderStates());
        }
        return this.count(queryWrapper);
    }

}
