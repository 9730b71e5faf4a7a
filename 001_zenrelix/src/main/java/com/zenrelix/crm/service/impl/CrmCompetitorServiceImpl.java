/*
 * Provides paged and full listing, lookup, creation, update and removal of competitor records
 * through MyBatis-Plus. Both list methods rely on appendWrapper, which applies an optional
 * permission condition and falls back to a creator-only filter from defaultWrapper. It then keeps
 * rows whose delete flag is 0, adds name, advantage-state and company filters, and orders by the
 * requested column or by id descending. create and update convert incoming forms to entities
 * through JSON mapping before saving.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCompetitorEntity;
import com.zenrelix.crm.mapper.CrmCompetitorMapper;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorCrForm;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorPagination;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorUpForm;
import com.zenrelix.crm.service.CrmCompetitorService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * crm竞争对手表
 *
 */
@Service
public class CrmCompetitorServiceImpl extends ServiceImpl<CrmCompetitorMapper, CrmCompetitorEntity> implements CrmCompetitorService {
    /**
     * Gives the current user's id, organization id and administrator flag.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    @Override
    public List<CrmCompetitorEntity> getList(CrmCompetitorPagination crmCompetitorPagination) {
        // 获取条件 处理后续条件搜索
        QueryWrapper<CrmCompetitorEntity> crmCompetitorQueryWrapper = appendWrapper(crmCompetitorPagination);
        Page<CrmCompetitorEntity> page = new Page(crmCompetitorPagination.getCurrentPage(), crmCompetitorPagination.getPageSize());
        IPage<CrmCompetitorEntity> userIPage = this.page(page, crmCompetitorQueryWrapper);
        return crmCompetitorPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Unlike the trend service, an empty permission result does not end the search. The wrapper is
     * narrowed to records created by the current user, and the remaining filters still apply.
     */
    private QueryWrapper<CrmCompetitorEntity> appendWrapper(CrmCompetitorPagination crmCompetitorPagination) {
        QueryWrapper<CrmCompetitorEntity> crmCompetitorQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;

        // Header value "pc" routes to the pc check; any other value or no header routes to the app
        // check.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // 校验pc数据权限 && 当前非超管
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object competitorObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCompetitorQueryWrapper, crmCompetitorPagination.getMenuId(), "crm_competitor"));
            if (ObjectUtil.isEmpty(competitorObj)) {
                crmCompetitorQueryWrapper.and(defaultWrapper());
            } else {
                crmCompetitorQueryWrapper = (QueryWrapper<CrmCompetitorEntity>) competitorObj;
            }
        }

        // 校验app数据权限
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object competitorObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCompetitorQueryWrapper, crmCompetitorPagination.getMenuId(), "crm_competitor"));
            if (ObjectUtil.isEmpty(competitorObj)) {
                crmCompetitorQueryWrapper.and(defaultWrapper());
            } else {
                crmCompetitorQueryWrapper = (QueryWrapper<CrmCompetitorEntity>) competitorObj;
            }
        }
        // Rows with a delete flag other than 0 are excluded whichever permission path was taken.
        crmCompetitorQueryWrapper.lambda().eq(CrmCompetitorEntity::getDeleteFlag, 0);
        // The name matches as a substring, while advantage state and company id must match
        // exactly.
        if (StringUtils.isNotEmpty(crmCompetitorPagination.getCompetitorName())) {
            crmCompetitorQueryWrapper.lambda().like(CrmCompetitorEntity::getCompetitorName, crmCompetitorPagination.getCompetitorName());
        }
        if (StringUtils.isNotEmpty(crmCompetitorPagination.getAdvantageState())) {
            crmCompetitorQueryWrapper.lambda().eq(CrmCompetitorEntity::getAdvantageState, crmCompetitorPagination.getAdvantageState());
        }
        if (StringUtils.isNotEmpty(crmCompetitorPagination.getCompanyId())) {
            crmCompetitorQueryWrapper.lambda().eq(CrmCompetitorEntity::getCompanyId, crmCompetitorPagination.getCompanyId());
        }
        if (StringUtils.isEmpty(crmCompetitorPagination.getSidx())) {
            crmCompetitorQueryWrapper.lambda().orderByDesc(CrmCompetitorEntity::getId);

        } else {
            // sidx is resolved by reflection to the entity field's @TableField column. Sort "asc"
            // in any case orders ascending and other values order descending; sort must be
            // non-null here.
            try {
                String sidx = crmCompetitorPagination.getSidx();
                CrmCompetitorEntity crmCompetitorEntity = new CrmCompetitorEntity();
                Field declaredField = crmCompetitorEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);

                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();

                crmCompetitorQueryWrapper = crmCompetitorPagination.getSort().toLowerCase().equals("asc") ? crmCompetitorQueryWrapper.orderByAsc(value) : crmCompetitorQueryWrapper.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                // A missing or unannotated field falls back to id descending rather than failing
                // the request.
                e.printStackTrace();
                crmCompetitorQueryWrapper.lambda().orderByDesc(CrmCompetitorEntity::getId);
            }
        }
        return crmCompetitorQueryWrapper;
    }

    /**
     * Reads the user id once, when the consumer is built. Passed to and(), it adds a nested
     * creator-user-id equality, so the permission fallback shows only the caller's own records.
     */
    private Consumer<QueryWrapper<CrmCompetitorEntity>> defaultWrapper() {
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<CrmCompetitorEntity>>() {
            @Override
            public void accept(QueryWrapper<CrmCompetitorEntity> rkContractProjectEntityQueryWrapper) {
                rkContractProjectEntityQueryWrapper.lambda().and(x -> x.eq(CrmCompetitorEntity::getCreatorUserId, userId));

            }
        };
    }

    @Override
    public List<CrmCompetitorEntity> getTypeList(CrmCompetitorPagination crmCompetitorPagination, String dataType) {
        QueryWrapper<CrmCompetitorEntity> crmCompetitorQueryWrapper = appendWrapper(crmCompetitorPagination);
        if ("0".equals(dataType)) {
            Page<CrmCompetitorEntity> page = new Page(crmCompetitorPagination.getCurrentPage(), crmCompetitorPagination.getPageSize());
            IPage<CrmCompetitorEntity> userIPage = this.page(page, crmCompetitorQueryWrapper);
            return crmCompetitorPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            return this.list(crmCompetitorQueryWrapper);
        }
    }

    @Override
    public CrmCompetitorEntity getInfo(String id) {
        QueryWrapper<CrmCompetitorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCompetitorEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmCompetitorCrForm crmCompetitorCrForm) {
        String mainId = RandomUtil.uuId();
        CrmCompetitorEntity entity = JsonUtil.getJsonToBean(crmCompetitorCrForm, CrmCompetitorEntity.class);
        entity.setId(mainId);
        UserInfo userInfo = userProvider.get();
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setDeleteFlag(0);
        this.save(entity);
    }

    @Override
    public void update(String id, CrmCompetitorUpForm crmCompetitorUpForm) {
        CrmCompetitorEntity entity = this.getInfo(id);
        if (entity != null) {
            CrmCompetitorEntity subentity = JsonUtil.getJsonToBean(crmCompetitorUpForm, CrmCompetitorEntity.class);
            this.updateById(subentity);
        }
    }

    @Override
    public void delete(CrmCompetitorEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
