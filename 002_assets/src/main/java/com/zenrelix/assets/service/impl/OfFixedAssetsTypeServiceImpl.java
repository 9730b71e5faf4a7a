/*
 * Serves asset category records through MyBatis-Plus. It offers paged and unpaged filtered
 * searches, single lookups, create, update and delete, and tree building over the parentId link.
 * The tree methods start from getListByParentId and call it again for every returned node, so each
 * node costs one query. Read methods cache their results in the FixedAssetsTypeCache region, keyed
 * by the cacheKeyGenerator bean. Every write clears that whole region, so cached lists, trees and
 * maps never outlive a change. Company scope comes from the current user on writes and from the
 * query objects on reads.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsTypeEntity;
import com.zenrelix.assets.mapper.OfFixedAssetsTypeMapper;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeCrForm;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeInfoVO;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeListQuery;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypePagination;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

/**
 * 资产类别
 *
 */
@Service
public class OfFixedAssetsTypeServiceImpl extends ServiceImpl<OfFixedAssetsTypeMapper, OfFixedAssetsTypeEntity> implements OfFixedAssetsTypeService {

    /**
     * Supplies the current user. Its organizeId becomes the category's companyId on create and
     * update, and its userId is recorded as the last modifier on update.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Builds data-permission conditions for a menu and table. It is consulted only in the
     * permission branches of the menu-scoped lookups, when their flags allow it.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Empty results are not cached, so the next identical call queries again. The returned list is
     * whatever pagination.setData gives back for the page records and the total.
     */
    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<OfFixedAssetsTypeEntity> getList(OfFixedAssetsTypePagination pagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int ofFixedAssetsTypeNum = 0;
        QueryWrapper<OfFixedAssetsTypeEntity> queryWrapper = new QueryWrapper<>();


        // Example: companyId "42" adds company_id = 42, while "1" or an empty id leaves rows of
        // every company visible.
        if(StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())){
            // 公司隔离（公司id为 1 时不过滤）
            queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getCompanyId,pagination.getCompanyId());

        }

        if (StringUtils.isNotEmpty(pagination.getKeyword())) {
            // Nesting the two likes inside and() keeps them as one bracketed (name LIKE OR code
            // LIKE) group. Without it, the OR could widen the company condition and the other AND
            // conditions.
            queryWrapper.lambda().and(
                    t -> {
                        t.like(OfFixedAssetsTypeEntity::getName, pagination.getKeyword());
                        t.or().like(OfFixedAssetsTypeEntity::getCode, pagination.getKeyword());
                    }
            );
        }
        if(StringUtils.isNotEmpty(pagination.getGlobalMark())){
            ofFixedAssetsTypeNum++;
            queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getGlobalMark, pagination.getGlobalMark());
        }
        if (StringUtils.isNotEmpty(pagination.getCode())) {
            ofFixedAssetsTypeNum++;
            // Code and name use LIKE (substring match), while globalMark and parentId require
            // equality.
            queryWrapper.lambda().like(OfFixedAssetsTypeEntity::getCode, pagination.getCode());
        }
        if (StringUtils.isNotEmpty(pagination.getName())) {
            ofFixedAssetsTypeNum++;
            queryWrapper.lambda().like(OfFixedAssetsTypeEntity::getName, pagination.getName());
        }
        if (StringUtils.isNotEmpty(pagination.getParentId())) {
            ofFixedAssetsTypeNum++;
            queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getParentId, pagination.getParentId());
        }
        if (AllIdList.size() > 0) queryWrapper.lambda().in(OfFixedAssetsTypeEntity::getId, AllIdList);
        // With no sort field given, rows come back by sortCode ascending.
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByAsc(OfFixedAssetsTypeEntity::getSortCode);
        } else {
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsTypeEntity ofFixedAssetsTypeEntity = new OfFixedAssetsTypeEntity();
                // sidx must be the entity's Java field name, not a column name. Its @TableField
                // value supplies the column, so only annotated entity fields can drive the sort.
                Field declaredField = ofFixedAssetsTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    // A field without @TableField is handled like an unknown field and falls to
                    // the default sortCode ordering in the catch block.
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Direction compares the lowercased sort value with "asc". "ASC" therefore sorts
                // ascending, and any other value sorts descending.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByAsc(OfFixedAssetsTypeEntity::getSortCode);
            }

        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The Page is built from currentPage and pageSize. page() fetches that page's records
            // and the count of all matching rows, and setData stores both on the pagination object
            // before the records are returned.
            Page<OfFixedAssetsTypeEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<OfFixedAssetsTypeEntity> userIPage = this.page(page, queryWrapper);
            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OfFixedAssetsTypeEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }


    /**
     * Unpaged variant used for selection lists. Unlike getList, it always limits results to
     * not-deleted rows and uses a fixed order.
     */
    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<OfFixedAssetsTypeEntity> getListAll(OfFixedAssetsTypeListQuery query) {

        QueryWrapper<OfFixedAssetsTypeEntity> queryWrapper = new QueryWrapper<>();

        // For a specific company, rows of that company or any row with globalMark 1 are returned,
        // so shared categories appear for every company. Company "1" or an empty id applies no
        // company condition at all.
        if (StringUtils.isNotEmpty(query.getCompanyId()) && !"1".equals(query.getCompanyId())) {

            queryWrapper.lambda().and(
                    t -> {
                        t.eq(OfFixedAssetsTypeEntity::getCompanyId, query.getCompanyId());
                        t.or().eq(OfFixedAssetsTypeEntity::getGlobalMark, 1);
                    }
            );
        }

        if (StringUtils.isNotEmpty(query.getGlobalMark())) {
            // This eq is ANDed after the company group, so globalMark "0" with a company id leaves
            // only that company's non-global rows.
            queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getGlobalMark, query.getGlobalMark());
        }

        String keyword = query.getKeyword();
        if (StringUtils.isNotEmpty(keyword)) {
            queryWrapper.lambda().and(
                    t -> {
                        t.like(OfFixedAssetsTypeEntity::getName, keyword);
                        t.or().like(OfFixedAssetsTypeEntity::getCode, keyword);
                    }
            );
        }
        if (StringUtils.isNotEmpty(query.getCode())) {
            queryWrapper.lambda().like(OfFixedAssetsTypeEntity::getCode, query.getCode());
        }
        if (StringUtils.isNotEmpty(query.getName())) {
            queryWrapper.lambda().like(OfFixedAssetsTypeEntity::getName, query.getName());
        }
        if (StringUtils.isNotEmpty(query.getParentId())) {
            queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getParentId, query.getParentId());
        }
        queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getCode());
        // Ties on sortCode are broken by creation time, oldest first.
        queryWrapper.lambda().orderByAsc(OfFixedAssetsTypeEntity::getSortCode).orderByAsc(OfFixedAssetsTypeEntity::getCreatorTime);
        return this.list(queryWrapper);
    }


    /**
     * Uses the same sort handling as getList but filters only by code and name. dataType "0"
     * returns one page and records the total on pagination; any other value, null included,
     * returns all matching rows without touching pagination.
     */
    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<OfFixedAssetsTypeEntity> getTypeList(OfFixedAssetsTypePagination pagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int ofFixedAssetsTypeNum = 0;
        QueryWrapper<OfFixedAssetsTypeEntity> queryWrapper = new QueryWrapper<>();

        if (StringUtils.isNotEmpty(pagination.getCode())) {
            ofFixedAssetsTypeNum++;
            queryWrapper.lambda().like(OfFixedAssetsTypeEntity::getCode, pagination.getCode());
        }
        if (StringUtils.isNotEmpty(pagination.getName())) {
            ofFixedAssetsTypeNum++;
            queryWrapper.lambda().like(OfFixedAssetsTypeEntity::getName, pagination.getName());
        }
        if (AllIdList.size() > 0) queryWrapper.lambda().in(OfFixedAssetsTypeEntity::getId, AllIdList);
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByAsc(OfFixedAssetsTypeEntity::getSortCode);
        } else {
            try {
                String sidx = pagination.getSidx();
                OfFixedAssetsTypeEntity ofFixedAssetsTypeEntity = new OfFixedAssetsTypeEntity();
                Field declaredField = ofFixedAssetsTypeEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByAsc(OfFixedAssetsTypeEntity::getSortCode);
            }

        }

        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OfFixedAssetsTypeEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<OfFixedAssetsTypeEntity> userIPage = this.page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OfFixedAssetsTypeEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        } else {
            return this.list(queryWrapper);
        }
    }

    /**
     * Looks up by primary key. getOne returns null when no row matches, and a null result is not
     * cached.
     */
    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result==null")
    public OfFixedAssetsTypeEntity getInfo(String id) {
        QueryWrapper<OfFixedAssetsTypeEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @CacheEvict(value = "FixedAssetsTypeCache", allEntries = true)
    public void create(OfFixedAssetsTypeEntity entity) {
        // The id is always generated here, so any id on the incoming entity is overwritten.
        String mainId = RandomUtil.uuId();
        entity.setId(mainId);
        // companyId comes from the current user's organization, not from the submitted entity.
        entity.setCompanyId(userProvider.get().getOrganizeId());
        this.save(entity);
    }

    @Override
    @CacheEvict(value = "FixedAssetsTypeCache", allEntries = true)
    public boolean update(String id, OfFixedAssetsTypeEntity entity) {
        // The path id wins over any id in the body. updateById reports whether a row was updated.
        entity.setId(id);
        // Company is reset to the editor's organization on every update.
        entity.setCompanyId(userProvider.get().getOrganizeId());
        entity.setLastModifyUserId(userProvider.get().getUserId());

        return this.updateById(entity);
    }

    @Override
    @CacheEvict(value = "FixedAssetsTypeCache", allEntries = true)
    public void delete(OfFixedAssetsTypeEntity entity) {
        // A null entity is a no-op for the database, but the cache region is still cleared because
        // eviction runs after the method returns normally.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result==null || #result.size()==0")
    public List<String> getNameByIds(String[] ids) {
        // Null or zero-length ids return null rather than an empty list. The cache condition skips
        // both null and empty results.
        if (ObjectUtil.isNotEmpty(ids)) {
            QueryWrapper<OfFixedAssetsTypeEntity> queryWrapper = new QueryWrapper<>();
            // Only the name column is selected, so listObjs maps each row's name through toString.
            // The order follows the database, not the ids array.
            queryWrapper.lambda().select(OfFixedAssetsTypeEntity::getName);
            queryWrapper.lambda().in(OfFixedAssetsTypeEntity::getId, ids);
            return this.listObjs(queryWrapper, x -> x.toString());
        }
        return null;
    }


    /**
     * 树形列表
     *
     * @param parentId
     * @return
     */
    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<OfFixedAssetsTypeInfoVO> getListTree(String parentId) {
        //当前父下的子项
        List<OfFixedAssetsTypeEntity> parentEntity = getListByParentId(parentId);
        // Only the direct children of parentId form the top level; the parent itself is not
        // included. A parent without children yields a new empty list.
        if (!ObjectUtil.isEmpty(parentEntity)) {
            // Entities are converted to the VO list that recursionTree then fills in place.
            List<OfFixedAssetsTypeInfoVO> listVO = JsonUtil.getJsonToList(parentEntity, OfFixedAssetsTypeInfoVO.class);
            recursionTree(listVO);
            return listVO;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 树形列表
     *
     * @param parentId
     * @param menuId   根据菜单id查询
     * @return
     */
    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<OfFixedAssetsTypeInfoVO> getListTree(String parentId, String menuId) {
        //当前父下的子项
        List<OfFixedAssetsTypeEntity> parentEntity = getListByParentId(parentId, menuId);
        if (!ObjectUtil.isEmpty(parentEntity)) {
            List<OfFixedAssetsTypeInfoVO> listVO = JsonUtil.getJsonToList(parentEntity, OfFixedAssetsTypeInfoVO.class);
            // The menu-scoped lookup covers the top level and the first child level. Below that,
            // recursion continues through the one-argument recursionTree.
            recursionTree(listVO, menuId);
            return listVO;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<String> getListTreeId(String parentId) {
        // The result holds every descendant id of parentId, without the parent itself: the direct
        // children first, then the ids gathered by recursionTreeId.
        List<String> listByParentId = getListByParentId(parentId).stream().map(item -> item.getId()).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(listByParentId)) {
            List<String> strings = recursionTreeId(listByParentId);
            listByParentId.addAll(strings);
        }
        return listByParentId;
    }

    /**
     * For each id, appends its direct children and then their descendants; ids without children
     * add nothing. Example: input [A], where A has children [A1, A2] and A1 has [A1a], gives [A1,
     * A2, A1a].
     */
    public List<String> recursionTreeId(List<String> returnList) {
        List<String> returnIds = new ArrayList<>();
        // 遍历返回的list
        for (String itemId : returnList) {
            // 在遍历获取当前的子级资产类型
            List<String> listChild = getListByParentId(itemId).stream().map(item -> item.getId()).collect(Collectors.toList());
            // 判断当前的子级资产类型是否不为空
            if (CollectionUtil.isNotEmpty(listChild)) {
                returnIds.addAll(listChild);
                List<String> strings = recursionTreeId(listChild);
                returnIds.addAll(strings);
            }
        }
        return returnIds;
    }

    /**
     * Returns form objects, filtered by exact code and ordered newest first. An empty result
     * returns null, and both null and empty results are left out of the cache.
     */
    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result==null || #result.size()==0")
    public List<OfFixedAssetsTypeCrForm> getList(OfFixedAssetsTypeListQuery ofFixedAssetsTypeListQuery) {
        String menuId = ofFixedAssetsTypeListQuery.getMenuId();
        QueryWrapper<OfFixedAssetsTypeEntity> queryWrapper = new QueryWrapper<>();
        //功能权限（true：启用 false：关闭）
        boolean pcPermission = false;
        boolean appPermission = false;

        // The client type comes from the jsbos-origin request header. A missing header, or any
        // value other than "pc", counts as the app side.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // 得到数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // For a non-administrator with the matching flag on, the permission service receives
            // the wrapper, the menu id and the table name. An empty condition means no visible
            // rows, so an empty list returns at once. Otherwise the returned wrapper replaces the
            // local one, and the filters below are added to it. With both flags false as set here,
            // neither branch runs.
            AuthorizeConditionModel authorizeModel = new AuthorizeConditionModel(queryWrapper, menuId, "of_fixed_assets_type");
            Object ofFixedAssetsTypeObj = authorizeService.getCondition(authorizeModel);
            if (ObjectUtil.isEmpty(ofFixedAssetsTypeObj)) {
                return new ArrayList<>();
            } else {
                queryWrapper = (QueryWrapper<OfFixedAssetsTypeEntity>) ofFixedAssetsTypeObj;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            AuthorizeConditionModel authorizeModel = new AuthorizeConditionModel(queryWrapper, menuId, "of_fixed_assets_type");
            Object ofFixedAssetsTypeObj = authorizeService.getCondition(authorizeModel);
            if (ObjectUtil.isEmpty(ofFixedAssetsTypeObj)) {
                return new ArrayList<>();
            } else {
                queryWrapper = (QueryWrapper<OfFixedAssetsTypeEntity>) ofFixedAssetsTypeObj;
            }
        }

        if (StringUtils.isNotBlank(ofFixedAssetsTypeListQuery.getCode())) {
            // The code match here is exact equality, unlike the LIKE used in the other searches.
            queryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getCode, ofFixedAssetsTypeListQuery.getCode())
                    .orderByDesc(OfFixedAssetsTypeEntity::getCreatorTime);
        }
        // With no code and no permission condition, every row is listed.
        List<OfFixedAssetsTypeEntity> list = this.list(queryWrapper);
        if (!ObjectUtil.isEmpty(list)) {
            List<OfFixedAssetsTypeCrForm> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsTypeCrForm.class);
            return listVO;
        }

        return null;
    }

    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<OfFixedAssetsTypeEntity> getListByParentId(String parentId) {
        // Reads one level only: rows whose parentId equals the argument, by sortCode ascending,
        // with no deleteMark filter.
        QueryWrapper<OfFixedAssetsTypeEntity> basDeviceTypeQueryWrapper = new QueryWrapper<>();
        basDeviceTypeQueryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getParentId, parentId).orderByAsc(OfFixedAssetsTypeEntity::getSortCode);
        List<OfFixedAssetsTypeEntity> list = this.list(basDeviceTypeQueryWrapper);
        return list;
    }

    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public List<OfFixedAssetsTypeEntity> getListByParentId(String parentId, String menuId) {
        // Performs the same child lookup as the one-argument version, but first passes through the
        // permission checks used by getList, keyed to menuId.
        QueryWrapper<OfFixedAssetsTypeEntity> typeQueryWrapper = new QueryWrapper<>();
        //功能权限（true：启用 false：关闭）
        boolean pcPermission = false;
        boolean appPermission = false;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // 得到数据权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            AuthorizeConditionModel authorizeModel = new AuthorizeConditionModel(typeQueryWrapper, menuId, "of_fixed_assets_type");
            Object ofFixedAssetsTypeObj = authorizeService.getCondition(authorizeModel);
            if (ObjectUtil.isEmpty(ofFixedAssetsTypeObj)) {
                return new ArrayList<>();
            } else {
                typeQueryWrapper = (QueryWrapper<OfFixedAssetsTypeEntity>) ofFixedAssetsTypeObj;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            AuthorizeConditionModel authorizeModel = new AuthorizeConditionModel(typeQueryWrapper, menuId, "of_fixed_assets_type");
            Object ofFixedAssetsTypeObj = authorizeService.getCondition(authorizeModel);
            if (ObjectUtil.isEmpty(ofFixedAssetsTypeObj)) {
                return new ArrayList<>();
            } else {
                typeQueryWrapper = (QueryWrapper<OfFixedAssetsTypeEntity>) ofFixedAssetsTypeObj;
            }
        }

        // The parent and sort conditions are added after any wrapper swap, so they land on
        // whichever wrapper is finally queried.
        typeQueryWrapper.lambda().eq(OfFixedAssetsTypeEntity::getParentId, parentId);
        typeQueryWrapper.lambda().orderByAsc(OfFixedAssetsTypeEntity::getSortCode);
        List<OfFixedAssetsTypeEntity> list = this.list(typeQueryWrapper);
        return list;
    }

    public void recursionTree(List<OfFixedAssetsTypeInfoVO> returnList) {
        // Fills children in place, depth first. Each node triggers one getListByParentId query, so
        // a tree of n nodes costs n queries.
        returnList.stream().forEach(item -> {
            List<OfFixedAssetsTypeEntity> listChild = getListByParentId(item.getId());
            // 子级为空时不设置children，前端据此进行懒加载
            if (!ObjectUtil.isEmpty(listChild)) {
                List<OfFixedAssetsTypeInfoVO> listVO = JsonUtil.getJsonToList(listChild, OfFixedAssetsTypeInfoVO.class);
                item.setChildren(listVO);
                recursionTree(listVO);
            }
        });
    }

    public void recursionTree(List<OfFixedAssetsTypeInfoVO> returnList, String menuId) {
        returnList.stream().forEach(item -> {
            // Only this level uses the menu-scoped lookup. The nested call goes through the
            // one-argument recursionTree, so deeper levels skip the permission checks.
            List<OfFixedAssetsTypeEntity> listChild = getListByParentId(item.getId(), menuId);
            // 子级为空时不设置children，前端据此进行懒加载
            if (!ObjectUtil.isEmpty(listChild)) {
                List<OfFixedAssetsTypeInfoVO> listVO = JsonUtil.getJsonToList(listChild, OfFixedAssetsTypeInfoVO.class);
                item.setChildren(listVO);
                recursionTree(listVO);
            }
        });
    }


    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public Map<String, String> getAssetsTypeCache(String parentId) {
        Map<String, String> AssetTypeMap = new HashMap<>();
        //当前父下的子项
        List<OfFixedAssetsTypeEntity> listByParentId = getListByParentId(parentId);
        if (!ObjectUtil.isEmpty(listByParentId)) {
            // The empty starting key makes each top-level name the start of its path.
            recursionTree(listByParentId, AssetTypeMap, "");
        }
        return AssetTypeMap;
    }

    @Override
    @Cacheable(value = "FixedAssetsTypeCache", keyGenerator = "cacheKeyGenerator", unless = "#result.size()==0")
    public Map<String, String> getAssetsTypeCache(String parentId, String menuId) {
        Map<String, String> AssetTypeMap = new HashMap<>();
        //当前父下的子项
        List<OfFixedAssetsTypeEntity> listByParentId = getListByParentId(parentId, menuId);
        if (CollectionUtil.isNotEmpty(listByParentId)) {
            recursionTree(listByParentId, AssetTypeMap, "");
        }
        return AssetTypeMap;
    }


    /**
     * key holds the names of the ancestors so far, joined with no separator. Example: top "Office"
     * with leaf child "Chair" (id c1), plus top leaf "Car" (id v1), gives {"OfficeChair": c1,
     * "Car": v1}. Only leaves get entries, and a repeated path overwrites the earlier id.
     */
    public void recursionTree(List<OfFixedAssetsTypeEntity> list, Map<String, String> AssetTypeMap, String key) {
        list.stream().forEach(item -> {
            String childKey = key + item.getName();
            // 获取当前的子级
            List<OfFixedAssetsTypeEntity> listChild = getListByParentId(item.getId());
            // 判断是否为空
            if (CollectionUtil.isNotEmpty(listChild)) {
                // 不为空则递归
                recursionTree(listChild, AssetTypeMap, childKey);
            } else {
                // 叶子节点：以拼接的名称路径为键记录id
                AssetTypeMap.put(childKey, item.getId());
            }
        });
    }
}
