/*
 * Builds MyBatis-Plus conditions for fixed-asset depreciation records from filter requests and
 * runs them as a paged or a full query, with single-record lookup, create, update and delete
 * beside them. The list methods share one path: start from an empty QueryWrapper; in getList and
 * getListAll, for non-administrators, replace it with the permission-scoped wrapper from
 * authorizeService, or return an empty list when none comes back; add one AND condition per
 * non-empty filter; pick an ORDER BY; then execute. Write methods run under DSTransactional, and
 * create stamps a new id and a company id taken from the current user.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsDepreciationEntity;
import com.zenrelix.assets.mapper.OfFixedAssetsDepreciationMapper;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationListQuery;
import com.zenrelix.assets.model.offixedassetsdepreciation.OfFixedAssetsDepreciationPagination;
import com.zenrelix.assets.service.OfFixedAssetsDepreciationService;
import com.zenrelix.assets.util.DeleteMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 固定资产折旧
 *
 */
@Service
public class OfFixedAssetsDepreciationServiceImpl extends ServiceImpl<OfFixedAssetsDepreciationMapper, OfFixedAssetsDepreciationEntity> implements OfFixedAssetsDepreciationService {

    /**
     * Supplies the current user's UserInfo, used for the administrator check and for the company
     * id on create.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id and table name into a permission-restricted wrapper, or an empty result when
     * the user has no data access.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Paged search: the conditions built below go into this.page, and pagination.setData receives
     * the page records and the count of all matching rows.
     */
    @Override
    public List<OfFixedAssetsDepreciationEntity> getList(OfFixedAssetsDepreciationPagination pagination) {
        int total = 0;
        int ofFixedAssetsDepreciationNum = 0;
        QueryWrapper<OfFixedAssetsDepreciationEntity> queryWrapper = new QueryWrapper<>();
        // The current user decides whether the permission step below runs; administrators skip it
        // and see every row the filters match.
        UserInfo userInfo =  userProvider.get();

        //判断PC功能权限
        boolean pcPermission = true;
        boolean appPermission = true;
        // Only the exact header value "pc" selects the PC branch; a missing or different header
        // takes the app branch, so at most one of the two permission blocks runs per call.
        boolean isPc = ("pc".equals(ServletUtils.getHeader("jsbos-origin")))? true:false;
        if(isPc && pcPermission && !userInfo.getIsAdministrator()) {
            // The current wrapper goes in with the menu id and table name, and the result replaces
            // it, so every filter added later is ANDed onto the permission conditions.
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_depreciation"));
            // An empty result means no data permission; the method returns an empty list at once,
            // and pagination.setData is not called on this path.
            if ( ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            }else {
                queryWrapper = (QueryWrapper<OfFixedAssetsDepreciationEntity>) obj;
                ofFixedAssetsDepreciationNum++;
            }
        }
        //判断APP功能权限
        if(!isPc && appPermission && !userInfo.getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_depreciation"));
            if ( ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            }else {
                queryWrapper = (QueryWrapper<OfFixedAssetsDepreciationEntity>) obj;
                ofFixedAssetsDepreciationNum++;
            }
        }
                //数据过滤
        if (StringUtils.isNotEmpty(pagination.getCompanyId())&& (!"1".equals(pagination.getCompanyId()))) {
              ofFixedAssetsDepreciationNum++;
              queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getCompanyId, pagination.getCompanyId());
        }
                // The keyword goes into a nested and(...), producing AND (code LIKE %k% OR name
                // LIKE %k%); without the parentheses the OR would bind to the whole WHERE clause
                // and widen the permission conditions.
                if (StringUtils.isNotEmpty(pagination.getKeyword())) {
                    queryWrapper.lambda().and(
                            wq -> wq.like(OfFixedAssetsDepreciationEntity::getCode, pagination.getKeyword()).or().like(OfFixedAssetsDepreciationEntity::getName, pagination.getKeyword())
                    );
                }

        // like matches the value anywhere in the column (%value%), unlike the eq filters below,
        // which need an exact match.
        if (StringUtils.isNotEmpty(pagination.getCode())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getCode, pagination.getCode());
        }

        if (StringUtils.isNotEmpty(pagination.getName())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getName, pagination.getName());
        }

        // The depreciation life list holds a range: index 0 sets the lower bound (>=) and every
        // later index an upper bound (<=), and empty entries are skipped. For example ["3",""]
        // gives depreciation_life >= 3, and ["","10"] gives <= 10.
        if (StringUtils.isNotEmpty(pagination.getDepreciationLife())) {
            ofFixedAssetsDepreciationNum++;
            List<String> DepreciationLifeList = pagination.getDepreciationLife();
            for (int i = 0; i<DepreciationLifeList.size(); i++){
                String id = DepreciationLifeList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if(idAll){
                    // BigDecimal compares the values as numbers; a non-numeric entry throws
                    // NumberFormatException and ends the query build.
                    BigDecimal b = new BigDecimal(id);
                    if (i==0){
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getDepreciationLife, b);
                    }else {
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getDepreciationLife, b);
                    }
                }
            }
        }

        if (StringUtils.isNotEmpty(pagination.getDepreciationMethod())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getDepreciationMethod, pagination.getDepreciationMethod());
        }

        // The residual ratio is checked only for null, so a zero ratio is still applied as a
        // filter.
        if (pagination.getResidualRatio()!=null) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getResidualRatio, pagination.getResidualRatio());
        }

        if (StringUtils.isNotEmpty(pagination.getResidualValueSelect())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getResidualValueSelect, pagination.getResidualValueSelect());
        }

        if (StringUtils.isNotEmpty(pagination.getFirstDepreciationMethod())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getFirstDepreciationMethod, pagination.getFirstDepreciationMethod());
        }

        if (StringUtils.isNotEmpty(pagination.getDescription())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getDescription, pagination.getDescription());
        }

        // Creator and modifier user ids are matched exactly, not with like.
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getCreatorUserId, pagination.getCreatorUserId());
        }

            // The list must hold two epoch-millisecond strings, [from, to]; fewer entries throw
            // IndexOutOfBoundsException. The lower bound is the exact instant from, and the upper
            // bound is moved to 23:59:59 on the day of to, so the whole end date is included.
            if (StringUtils.isNotEmpty(pagination.getCreatorTime())) {
                        ofFixedAssetsDepreciationNum++;
                        List<String>CreatorTimeList = pagination.getCreatorTime();
                        Long fir = Long.valueOf(CreatorTimeList.get(0));
                        Long sec = Long.valueOf(CreatorTimeList.get(1));
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getCreatorTime,new Date(fir));
                        // The to-value is cut to its year-month-day text, the end-of-day time is
                        // appended, and the string is parsed back into a Date for the <=
                        // comparison.
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
            }

        if (StringUtils.isNotEmpty(pagination.getLastModifyUserId())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getLastModifyUserId, pagination.getLastModifyUserId());
        }

            // Same two-element range rule as the creator time above, applied to the last-modify
            // time.
            if (StringUtils.isNotEmpty(pagination.getLastModifyTime())) {
                        ofFixedAssetsDepreciationNum++;
                        List<String>LastModifyTimeList = pagination.getLastModifyTime();
                        Long fir = Long.valueOf(LastModifyTimeList.get(0));
                        Long sec = Long.valueOf(LastModifyTimeList.get(1));
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getLastModifyTime,new Date(fir));
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
            }

        // Adds the same company_id equality as the earlier block; a repeated identical AND
        // condition leaves the matching rows unchanged.
        if (StringUtils.isNotEmpty(pagination.getCompanyId())&& (!"1".equals(pagination.getCompanyId()))) {
              ofFixedAssetsDepreciationNum++;
              queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getCompanyId, pagination.getCompanyId());
        }

        List<String> AllIdList = new ArrayList<>();
        if(AllIdList.size()>0){
            queryWrapper.lambda().in(OfFixedAssetsDepreciationEntity::getId,AllIdList);
        }

        // With no sort field given, the newest records by creator time come first.
        if(StringUtils.isEmpty(pagination.getSidx())){
            queryWrapper.lambda().orderByDesc(OfFixedAssetsDepreciationEntity::getCreatorTime);
        }else{
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsDepreciationEntity ofFixedAssetsDepreciationEntity = new OfFixedAssetsDepreciationEntity();
                // sidx must be the exact Java field name declared on the entity class (inherited
                // fields are not searched); any other name throws NoSuchFieldException and falls
                // to the catch below.
                Field declaredField = ofFixedAssetsDepreciationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // A field without TableField is handled like an unknown name, so only annotated
                // fields can become sort columns, and the column name used comes from the
                // annotation rather than from sidx itself.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The sort direction is compared case-insensitively, and anything other than "asc"
                // sorts descending; getSort must be non-null whenever sidx is set.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // The fallback order is creator time descending, the same as when no sidx is
                // given.
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsDepreciationEntity::getCreatorTime);
            }
        }

        if ((total>0 && AllIdList.size()>0) || total == 0){
            //创建分页对象
            Page<OfFixedAssetsDepreciationEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            //根据条件进行查询
            IPage<OfFixedAssetsDepreciationEntity> userIPage = this.page(page, queryWrapper);
            // The Page built from currentPage and pageSize makes this.page run a count query plus
            // a limited select, and both the records and the full total are passed to setData.
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<OfFixedAssetsDepreciationEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }

    /**
     * Unpaged variant of getList: same permission step and filters, minus the keyword, plus
     * enabled-mark and delete-mark filters; the company id comes as a JSON list, and every
     * matching row is returned.
     */
    @Override
    public List<OfFixedAssetsDepreciationEntity> getListAll(OfFixedAssetsDepreciationListQuery query) {
        int total = 0;
        int ofFixedAssetsDepreciationNum = 0;
        QueryWrapper<OfFixedAssetsDepreciationEntity> queryWrapper = new QueryWrapper<>();
        UserInfo userInfo =  userProvider.get();

        //判断PC功能权限
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = ("pc".equals(ServletUtils.getHeader("jsbos-origin")))? true:false;
        // Same PC/app permission split as in getList; an empty permission condition returns an
        // empty list.
        if(isPc && pcPermission && !userInfo.getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, query.getMenuId(), "of_fixed_assets_depreciation"));
            if ( ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            }else {
                queryWrapper = (QueryWrapper<OfFixedAssetsDepreciationEntity>) obj;
                ofFixedAssetsDepreciationNum++;
            }
        }
        //判断APP功能权限
        if(!isPc && appPermission && !userInfo.getIsAdministrator()) {
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, query.getMenuId(), "of_fixed_assets_depreciation"));
            if ( ObjectUtil.isEmpty(obj)) {
                return new ArrayList<>();
            }else {
                queryWrapper = (QueryWrapper<OfFixedAssetsDepreciationEntity>) obj;
                ofFixedAssetsDepreciationNum++;
            }
        }
        if (StringUtils.isNotEmpty(query.getCode())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getCode, query.getCode());
        }

        if (StringUtils.isNotEmpty(query.getName())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getName, query.getName());
        }

        // Same range rule as in getList: index 0 is the inclusive lower bound, later indexes are
        // inclusive upper bounds, and empty entries are skipped.
        if (StringUtils.isNotEmpty(query.getDepreciationLife())) {
            ofFixedAssetsDepreciationNum++;
            List<String> DepreciationLifeList = query.getDepreciationLife();
            for (int i = 0; i<DepreciationLifeList.size(); i++){
                String id = DepreciationLifeList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if(idAll){
                    BigDecimal b = new BigDecimal(id);
                    if (i==0){
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getDepreciationLife, b);
                    }else {
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getDepreciationLife, b);
                    }
                }
            }
        }

        if (StringUtils.isNotEmpty(query.getDepreciationMethod())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getDepreciationMethod, query.getDepreciationMethod());
        }

        if (query.getResidualRatio()!=null) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getResidualRatio, query.getResidualRatio());
        }

        if (StringUtils.isNotEmpty(query.getResidualValueSelect())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getResidualValueSelect, query.getResidualValueSelect());
        }

        if (StringUtils.isNotEmpty(query.getFirstDepreciationMethod())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getFirstDepreciationMethod, query.getFirstDepreciationMethod());
        }

        if (StringUtils.isNotEmpty(query.getDescription())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getDescription, query.getDescription());
        }

        // The enabled mark is matched exactly when given; without it, enabled and disabled rows
        // are both returned.
        if (StringUtils.isNotEmpty(query.getEnabledMark())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getEnabledMark, query.getEnabledMark());
        }

        // When no delete mark is given, the query keeps only rows marked NOT_DELETE, so deleted
        // rows stay hidden unless the caller asks for a specific mark.
        if (query.getDeleteMark() == null) {
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        }else{
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getDeleteMark, query.getDeleteMark());
        }

        if (StringUtils.isNotEmpty(query.getCreatorUserId())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getCreatorUserId, query.getCreatorUserId());
        }

            // Two epoch-millisecond strings are needed; the end bound is widened to 23:59:59 of
            // its day.
            if (StringUtils.isNotEmpty(query.getCreatorTime())) {
                        ofFixedAssetsDepreciationNum++;
                        List<String>CreatorTimeList = query.getCreatorTime();
                        Long fir = Long.valueOf(CreatorTimeList.get(0));
                        Long sec = Long.valueOf(CreatorTimeList.get(1));
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getCreatorTime,new Date(fir));
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
            }

        if (StringUtils.isNotEmpty(query.getLastModifyUserId())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getLastModifyUserId, query.getLastModifyUserId());
        }

            if (StringUtils.isNotEmpty(query.getLastModifyTime())) {
                        ofFixedAssetsDepreciationNum++;
                        List<String>LastModifyTimeList = query.getLastModifyTime();
                        Long fir = Long.valueOf(LastModifyTimeList.get(0));
                        Long sec = Long.valueOf(LastModifyTimeList.get(1));
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getLastModifyTime,new Date(fir));
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
            }

        // The company id is parsed as a JSON list of strings, and only its last element is
        // matched; for example ["g","c1","c2"] gives company_id = 'c2'. An empty list makes
        // get(-1) throw.
        if (StringUtils.isNotEmpty(query.getCompanyId())) {
            ofFixedAssetsDepreciationNum++;
            List<String> companyIdList = JsonUtil.getJsonToList(query.getCompanyId(), String.class);
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getCompanyId, companyIdList.get(companyIdList.size()-1));
        }

        List<String> AllIdList = new ArrayList<>();
        if(AllIdList.size()>0){
            queryWrapper.lambda().in(OfFixedAssetsDepreciationEntity::getId,AllIdList);
        }

        // Sorting follows the same sidx reflection rule as getList, with creator time descending
        // as the default and the fallback.
        if(StringUtils.isEmpty(query.getSidx())){
            queryWrapper.lambda().orderByDesc(OfFixedAssetsDepreciationEntity::getCreatorTime);
        }else{
            try {
                String sidx = query.getSidx();
                OfFixedAssetsDepreciationEntity ofFixedAssetsDepreciationEntity = new OfFixedAssetsDepreciationEntity();
                Field declaredField = ofFixedAssetsDepreciationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Any sort value other than "asc", in any case, gives descending order; getSort
                // must be non-null when sidx is set.
                queryWrapper = "asc".equals(query.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsDepreciationEntity::getCreatorTime);
            }
        }

        if ((total>0 && AllIdList.size()>0) || total == 0){
            // this.list applies no limit, so the result holds every row that passes the permission
            // and filter conditions.
            List<OfFixedAssetsDepreciationEntity> list = this.list(queryWrapper);
            return list;
        }else{
            List<OfFixedAssetsDepreciationEntity> list = new ArrayList<>();
            return list;
        }
    }

    /**
     * Builds the filters without any permission step; dataType "0" runs the paged query, and any
     * other value, null included, returns every matching row.
     */
    @Override
    public List<OfFixedAssetsDepreciationEntity> getTypeList(OfFixedAssetsDepreciationPagination pagination, String dataType) {
        UserInfo userInfo =  userProvider.get();

        int total = 0;
        int ofFixedAssetsDepreciationNum = 0;
        QueryWrapper<OfFixedAssetsDepreciationEntity> queryWrapper = new QueryWrapper<>();
                if (StringUtils.isNotEmpty(pagination.getCode())) {
                    ofFixedAssetsDepreciationNum++;
                    queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getCode, pagination.getCode());
                }

                if (StringUtils.isNotEmpty(pagination.getName())) {
                    ofFixedAssetsDepreciationNum++;
                    queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getName, pagination.getName());
                }

                // Same depreciation life range handling as the other list methods: the first entry
                // is the lower bound, later entries are upper bounds.
                if (StringUtils.isNotEmpty(pagination.getDepreciationLife())) {
                    ofFixedAssetsDepreciationNum++;
                    List<String> DepreciationLifeList = pagination.getDepreciationLife();
                    for (int i = 0; i<DepreciationLifeList.size(); i++){
                        String id = DepreciationLifeList.get(i);
                        boolean idAll = StringUtils.isNotEmpty(id);
                        if(idAll){
                            BigDecimal b = new BigDecimal(id);
                            if (i==0){
                                queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getDepreciationLife, b);
                            }else {
                                queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getDepreciationLife, b);
                            }
                        }
                    }
                }

                if (StringUtils.isNotEmpty(pagination.getDepreciationMethod())) {
                    ofFixedAssetsDepreciationNum++;
                    queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getDepreciationMethod, pagination.getDepreciationMethod());
                }

                if (pagination.getResidualRatio()!=null) {
                    ofFixedAssetsDepreciationNum++;
                    queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getResidualRatio, pagination.getResidualRatio());
                }

                if (StringUtils.isNotEmpty(pagination.getResidualValueSelect())) {
                    ofFixedAssetsDepreciationNum++;
                    queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getResidualValueSelect, pagination.getResidualValueSelect());
                }

                if (StringUtils.isNotEmpty(pagination.getFirstDepreciationMethod())) {
                    ofFixedAssetsDepreciationNum++;
                    queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getFirstDepreciationMethod, pagination.getFirstDepreciationMethod());
                }

                if (StringUtils.isNotEmpty(pagination.getDescription())) {
                    ofFixedAssetsDepreciationNum++;
                    queryWrapper.lambda().like(OfFixedAssetsDepreciationEntity::getDescription, pagination.getDescription());
                }

        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getCreatorUserId, pagination.getCreatorUserId());
        }

                    // Expects [from, to] as epoch-millisecond strings; the end is extended to the
                    // last second of its day.
                    if (StringUtils.isNotEmpty(pagination.getCreatorTime())) {
                        ofFixedAssetsDepreciationNum++;
                        List<String>CreatorTimeList = pagination.getCreatorTime();
                        Long fir = Long.valueOf(CreatorTimeList.get(0));
                        Long sec = Long.valueOf(CreatorTimeList.get(1));
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getCreatorTime,new Date(fir));
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
                    }

        if (StringUtils.isNotEmpty(pagination.getLastModifyUserId())) {
            ofFixedAssetsDepreciationNum++;
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getLastModifyUserId, pagination.getLastModifyUserId());
        }

                    if (StringUtils.isNotEmpty(pagination.getLastModifyTime())) {
                        ofFixedAssetsDepreciationNum++;
                        List<String>LastModifyTimeList = pagination.getLastModifyTime();
                        Long fir = Long.valueOf(LastModifyTimeList.get(0));
                        Long sec = Long.valueOf(LastModifyTimeList.get(1));
                        queryWrapper.lambda().ge(OfFixedAssetsDepreciationEntity::getLastModifyTime,new Date(fir));
                        queryWrapper.lambda().le(OfFixedAssetsDepreciationEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
                    }

        // As in getListAll, the company id is a JSON list and only its last entry filters the
        // rows; an empty list throws.
        if (StringUtils.isNotEmpty(pagination.getCompanyId())) {
            ofFixedAssetsDepreciationNum++;
            List<String> companyIdList = JsonUtil.getJsonToList(pagination.getCompanyId(), String.class);
            queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getCompanyId, companyIdList.get(companyIdList.size()-1));
        }

        List<String> AllIdList = new ArrayList<>();
        if(AllIdList.size()>0){
            queryWrapper.lambda().in(OfFixedAssetsDepreciationEntity::getId,AllIdList);
        }

        // The default order and the reflective sidx lookup match getList; an unknown or
        // unannotated field falls back to creator time descending.
        if(StringUtils.isEmpty(pagination.getSidx())){
            queryWrapper.lambda().orderByDesc(OfFixedAssetsDepreciationEntity::getCreatorTime);
        }else{
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsDepreciationEntity ofFixedAssetsDepreciationEntity = new OfFixedAssetsDepreciationEntity();
                Field declaredField = ofFixedAssetsDepreciationEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsDepreciationEntity::getCreatorTime);
            }
        }

        // "0".equals(dataType) is null-safe, so a null dataType goes to the unpaged branch.
        if ("0".equals(dataType)) {
            if ((total>0 && AllIdList.size()>0) || total == 0){
                //创建分页对象
                Page<OfFixedAssetsDepreciationEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                //根据条件进行查询
                IPage<OfFixedAssetsDepreciationEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<OfFixedAssetsDepreciationEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }else{
            // The full list is returned directly; pagination.setData is not called, so the
            // pagination object's records and total are not updated.
            return this.list(queryWrapper);
        }
    }

    /**
     * Looks up one record by primary key; getOne returns null when no row has that id.
     */
    @Override
    public OfFixedAssetsDepreciationEntity getInfo(String id) {
        QueryWrapper<OfFixedAssetsDepreciationEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsDepreciationEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(OfFixedAssetsDepreciationEntity entity) {
        // A fresh UUID always replaces any id already set on the incoming entity.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        entity.setId(mainId);
        // The organization id is preferred, and the department id is used only when the
        // organization id is empty; for example, an empty organization with department "D7" stores
        // "D7".
        String companyId = StringUtils.isEmpty(userInfo.getOrganizeId())? userInfo.getDepartmentId() : userInfo.getOrganizeId();
        entity.setCompanyId(companyId);
        // The insert runs inside the DSTransactional transaction, so an exception from save rolls
        // it back.
        this.save(entity);
    }

    @Override
    @DSTransactional
    public boolean update(String id, OfFixedAssetsDepreciationEntity entity) {
        // The id argument overwrites any id in the body, so the update always targets the record
        // named by id; updateById returns whether a row was changed.
        entity.setId(id);
        return  this.updateById(entity);
    }

    @Override
    @DSTransactional
    public void delete(OfFixedAssetsDepreciationEntity entity) {
        // A null entity is ignored, with no exception and no delete.
        if (entity!=null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    @DSTransactional
    public void delete(String ids) {
        // ids is a comma-separated string such as "a,b,c", split into separate ids; it must be
        // non-null, since split is called on it directly.
        String[] idList = ids.split(",");
        // The array is checked for at least one element before the batch delete, which removes
        // every listed id in one call.
        if (ObjectUtil.isNotEmpty(idList)) {
            this.removeBatchByIds(Arrays.asList(idList));
        }
    }

}
