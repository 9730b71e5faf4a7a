/*
 * Serves agent records stored through RkAgentMapper, turning request objects into MyBatis-Plus
 * query wrappers and returning entities. The two search methods, getList and getTypeList, stack
 * optional filters onto one QueryWrapper. They order by a reflected @TableField column, or by
 * newest id when none is given, then run a Page query. Rows and total go back through the
 * pagination object's setData. The other methods are single-purpose lookups, duplicate-name checks
 * and thin save, update and delete wrappers; getCustomerAndAgent instead pages a custom mapper
 * query through PageHelper. The class holds no mutable state beyond its injected beans.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.mapper.RkAgentMapper;
import com.zenrelix.contract.model.rkagent.RkAgentPagination;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentListQuery;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentVO;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 代理商管理
 */
@Service
public class RkAgentServiceImpl extends ServiceImpl<RkAgentMapper, RkAgentEntity> implements RkAgentService {

    /**
     * Supplies the current user's info; read by getTypeList and defaultWrapper.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Turns a menu's data-permission rules into a query wrapper for getTypeList.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the agent search for the list page. Each non-empty filter in the pagination object
     * adds one AND-ed condition, so an empty request returns every agent, newest id first, one
     * page at a time. The page's rows are returned through setData, which also records the total
     * count on the same object.
     */
    @Override
    public List<RkAgentEntity> getList(RkAgentPagination rkAgentPagination) {
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        QueryWrapper<RkAgentEntity> rkAgentQueryWrapper = new QueryWrapper<>();
        //关键字（名称）
        if (StringUtils.isNotEmpty(rkAgentPagination.getName())) {
            rkAgentQueryWrapper.lambda().like(RkAgentEntity::getName, rkAgentPagination.getName());
        }

        // The keyword is matched against name, contact and contact number inside one bracketed OR
        // group, so it combines with the other filters as a single AND term.
        if (StringUtils.isNotEmpty(rkAgentPagination.getKeyword())) {
            rkAgentQueryWrapper.lambda().and(query -> {
                query.like(RkAgentEntity::getName, rkAgentPagination.getKeyword());
                query.or().like(RkAgentEntity::getContact, rkAgentPagination.getKeyword());
                query.or().like(RkAgentEntity::getContactNo, rkAgentPagination.getKeyword());
            });
        }

        //适用地区
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getRegion())) {
            // Region holds several paths, each a list of names; any path may match, so they are
            // OR-ed inside one AND group.
            List<List<String>> region = rkAgentPagination.getRegion();
            rkAgentQueryWrapper.lambda().
                    and(query -> {
                        for (List<String> list : region) {
                            List<String> objects = new ArrayList<>();
                            for (String s : list) {
                                objects.add("\"" + s + "\"");
                            }
                            // Builds a JSON-array prefix from the path. For ["x","y"] the list
                            // prints as ["x", "y"]; spaces are removed and the closing bracket
                            // dropped, giving ["x","y" so the LIKE matches stored regions
                            // containing that prefix, including deeper paths below it. Spaces and
                            // ] inside a name are stripped too.
                            String reg = objects.toString().replaceAll(" ", "").replace("]", "");
                            query.or().like(RkAgentEntity::getRegion, reg);
                        }
                    });
        }

        //代理商类型
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getType())) {
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getType, rkAgentPagination.getType());
        }

        //所属公司id
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getCompanyId())) {
            // FIND_IN_SET(column, param) keeps rows whose company_id is one of the comma-separated
            // ids in the parameter; for example "a,b" matches a row with company "b". The {0}
            // placeholder sends the value as a bound parameter, and the next two filters work the
            // same way.
            rkAgentQueryWrapper.apply("FIND_IN_SET(company_id,{0} )", rkAgentPagination.getCompanyId());
        }

        //代理产品
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getAgentProduct())) {
            rkAgentQueryWrapper.apply("FIND_IN_SET(agent_product,{0} )", rkAgentPagination.getAgentProduct());
        }

        //销售负责人id
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getSaleId())) {
            rkAgentQueryWrapper.apply("FIND_IN_SET(sale_id,{0} )", rkAgentPagination.getSaleId());
        }

        //渠道类型
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getChannelType())) {
            rkAgentQueryWrapper.lambda().eq(RkAgentEntity::getChannelType, rkAgentPagination.getChannelType());
        }

        // The role map decides visibility. When it is absent or empty, only the optional creator
        // filter applies. Otherwise "isAll" must hold a Boolean, and when it is false the rows are
        // limited to creators in "idList"; an empty idList adds no limit.
        HashMap roleSearchMap = rkAgentPagination.getRoleSearchMap();
        //没有角色查询条件时按创建人过滤
        if (ObjectUtil.isEmpty(rkAgentPagination.getRoleSearchMap()) || rkAgentPagination.getRoleSearchMap().size() <= 0) {
            if (ObjectUtil.isNotEmpty(rkAgentPagination.getCreatorUserId())) {
                rkAgentQueryWrapper.lambda().eq(RkAgentEntity::getCreatorUserId, rkAgentPagination.getCreatorUserId());
            }
        } else {
            //不能查看全部时，只查可见的创建人
            if (!(Boolean) roleSearchMap.get("isAll")) {
                List<String> salerIdList = (List<String>) roleSearchMap.get("idList");
                if (CollectionUtil.isNotEmpty(salerIdList)) {
                    rkAgentQueryWrapper.lambda().in(RkAgentEntity::getCreatorUserId, salerIdList);
                }
            }
        }

        if (ObjectUtil.isNotEmpty(rkAgentPagination.getParentId())) {
            rkAgentQueryWrapper.lambda().eq(RkAgentEntity::getParentId, rkAgentPagination.getParentId());
        }

        //处理多公司权限
        if (CollectionUtil.isNotEmpty(rkAgentPagination.getCompanyIdList())) {
            // The argument order is reversed here: find_in_set(id, company_id) keeps rows whose
            // comma-separated company_id column contains any listed id. The OR-ed IN also catches
            // rows whose column equals one id exactly, all within one bracketed group.
            rkAgentQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1 -> {
                    w1.apply("find_in_set({0},company_id)", rkAgentPagination.getCompanyIdList().get(0));
                    for (int i = 1; i < rkAgentPagination.getCompanyIdList().size(); i++) {
                        w1.or().apply("find_in_set({0},company_id)", rkAgentPagination.getCompanyIdList().get(i));
                    }
                }).or(w2 -> {
                    w2.in(RkAgentEntity::getCompanyId, rkAgentPagination.getCompanyIdList());
                });
            });
        }

        //处理业务员多公司权限
        if (CollectionUtil.isNotEmpty(rkAgentPagination.getSalerCompanyIdList())) {
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getSalerCompanyId, rkAgentPagination.getSalerCompanyIdList());
        }

        //创建时间
        if (StringUtils.isNotEmpty(rkAgentPagination.getCreatorTime())) {
            // Expects at least two dates, start then end. The end date is reformatted to its day
            // with 23:59:59 appended, so records created at any time on the last day are included;
            // the start keeps its exact time.
            List<Date> CreatorTimeList = rkAgentPagination.getCreatorTime();
            Long fir = CreatorTimeList.get(0).getTime();
            Long sec = CreatorTimeList.get(1).getTime();
            rkAgentQueryWrapper.lambda().ge(RkAgentEntity::getCreatorTime, new Date(fir)).le(RkAgentEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getId, AllIdList);
        }
        // Without a sort field the newest ids come first.
        if (ObjectUtil.isEmpty(rkAgentPagination.getSidx())) {
            rkAgentQueryWrapper.lambda().orderByDesc(RkAgentEntity::getId);
        } else {
            try {
                String sidx = rkAgentPagination.getSidx();
                RkAgentEntity rkAgentEntity = new RkAgentEntity();
                // Sorting needs sidx to be a declared field of RkAgentEntity that carries
                // @TableField, and needs sort to be non-null. Only the annotation's column name
                // reaches ORDER BY, never sidx itself. An unknown field name is caught and the
                // default order is used.
                Field name = rkAgentEntity.getClass().getDeclaredField(sidx);
                name.setAccessible(true);
                TableField annotation = name.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // Any sort value other than "asc", in any letter case, sorts descending.
                rkAgentQueryWrapper = "asc".equals(rkAgentPagination.getSort().toLowerCase()) ? rkAgentQueryWrapper.orderByAsc(value)
                        : rkAgentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // A bad field name is printed to stderr and the query goes on with the default
                // order rather than failing.
                rkAgentQueryWrapper.lambda().orderByDesc(RkAgentEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // currentPage and pageSize go into a MyBatis-Plus Page; the total passed to setData is
            // the one the page object reports, not the size of the returned rows.
            Page<RkAgentEntity> page = new Page<>(rkAgentPagination.getCurrentPage(), rkAgentPagination.getPageSize());
            IPage<RkAgentEntity> userIPage = this.page(page, rkAgentQueryWrapper);
            return rkAgentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        List<RkAgentEntity> list = new ArrayList<>();
        return rkAgentPagination.setData(list, list.size());
    }

    /**
     * 过滤自己账套的数据
     *
     * @return
     */
    private Consumer<QueryWrapper<RkAgentEntity>> defaultWrapper() {
        // Reads the current user once, when defaultWrapper is called. The returned consumer then
        // restricts any wrapper it is given to rows whose company_id equals that user's organize
        // id.
        UserInfo userInfo = userProvider.get();
        return new Consumer<QueryWrapper<RkAgentEntity>>() {
            @Override
            public void accept(QueryWrapper<RkAgentEntity> saleQuotationTemplateQueryWrapper) {
                saleQuotationTemplateQueryWrapper.lambda().eq(RkAgentEntity::getCompanyId, userInfo.getOrganizeId());
            }
        };
    }

    /**
     * Runs the same kind of search as getList with a smaller filter set. A dataType of "0" returns
     * one page and records the total through setData. Any other value returns every matching row
     * in one unpaged list.
     */
    @Override
    public List<RkAgentEntity> getTypeList(RkAgentPagination rkAgentPagination, String dataType) {
        //本人ID
        String userId = userProvider.get().getUserId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkAgentNum = 0;

        QueryWrapper<RkAgentEntity> rkAgentQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        if ("pc".equals(ServletUtils.getHeader("jsbos-origin"))) {
            if (pcPermission && !userProvider.get().getIsAdministrator()) {
                Object rkAgentObj = authorizeService.getCondition(new AuthorizeConditionModel(rkAgentQueryWrapper, rkAgentPagination.getMenuId(), "rkAgent"));
                if (ObjectUtil.isEmpty(rkAgentObj)) {
                    return new ArrayList<>();
                }
                rkAgentQueryWrapper = (QueryWrapper<RkAgentEntity>) rkAgentObj;
                rkAgentNum++;
            }
        } else {
            if (appPermission && !userProvider.get().getIsAdministrator()) {
                Object rkAgentObj = authorizeService.getCondition(new AuthorizeConditionModel(rkAgentQueryWrapper, rkAgentPagination.getMenuId(), "rkAgent"));
                if (ObjectUtil.isEmpty(rkAgentObj)) {
                    return new ArrayList<>();
                }
                rkAgentQueryWrapper = (QueryWrapper<RkAgentEntity>) rkAgentObj;
                rkAgentNum++;
            }
        }

        //关键字（名称）
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getName())) {
            rkAgentNum++;
            rkAgentQueryWrapper.lambda().like(RkAgentEntity::getName, rkAgentPagination.getName());
        }

        //适用地区
        if (ObjectUtil.isNotEmpty(rkAgentPagination.getSearchRegion())) {
            // Unlike getList's region LIKE, searchRegion is matched exactly against whole stored
            // values with IN.
            rkAgentNum++;
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getRegion, rkAgentPagination.getSearchRegion());
        }

        //处理多公司权限
        if (CollectionUtil.isNotEmpty(rkAgentPagination.getCompanyIdList())) {
            // Same company-permission group as in getList: each id is looked up inside the row's
            // comma-separated company_id, or the column must equal one id exactly.
            rkAgentQueryWrapper.lambda().and(wrapper -> {
                wrapper.and(w1 -> {
                    w1.apply("find_in_set({0},company_id)", rkAgentPagination.getCompanyIdList().get(0));
                    for (int i = 1; i < rkAgentPagination.getCompanyIdList().size(); i++) {
                        w1.or().apply("find_in_set({0},company_id)", rkAgentPagination.getCompanyIdList().get(i));
                    }
                }).or(w2 -> {
                    w2.in(RkAgentEntity::getCompanyId, rkAgentPagination.getCompanyIdList());
                });
            });
        }

        //处理业务员多公司权限
        if (CollectionUtil.isNotEmpty(rkAgentPagination.getSalerCompanyIdList())) {
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getSalerCompanyId, rkAgentPagination.getSalerCompanyIdList());
        }

        //创建时间
        if (StringUtils.isNotEmpty(rkAgentPagination.getCreatorTime())) {
            // Needs two dates; the end is pushed to 23:59:59 of its day as in getList.
            List<Date> CreatorTimeList = rkAgentPagination.getCreatorTime();
            Long fir = CreatorTimeList.get(0).getTime();
            Long sec = CreatorTimeList.get(1).getTime();
            rkAgentQueryWrapper.lambda().ge(RkAgentEntity::getCreatorTime, new Date(fir)).le(RkAgentEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getId, AllIdList);
        }

        if (ObjectUtil.isEmpty(rkAgentPagination.getSidx())) {
            rkAgentQueryWrapper.lambda().orderByDesc(RkAgentEntity::getId);
        } else {
            try {
                String sidx = rkAgentPagination.getSidx();
                RkAgentEntity rkAgentEntity = new RkAgentEntity();
                // Same reflected-column sort as getList. Only a declared field carrying
                // @TableField is used, and its column name goes to ORDER BY. A missing annotation
                // is treated as an unknown field, so the default newest-id order applies.
                Field name = rkAgentEntity.getClass().getDeclaredField(sidx);
                name.setAccessible(true);
                TableField annotation = name.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkAgentQueryWrapper = "asc".equals(rkAgentPagination.getSort().toLowerCase()) ? rkAgentQueryWrapper.orderByAsc(value)
                        : rkAgentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkAgentQueryWrapper.lambda().orderByDesc(RkAgentEntity::getId);
            }
        }

        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkAgentEntity> page = new Page<>(rkAgentPagination.getCurrentPage(), rkAgentPagination.getPageSize());
                IPage<RkAgentEntity> userIPage = this.page(page, rkAgentQueryWrapper);
                return rkAgentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }
            List<RkAgentEntity> list = new ArrayList<>();
            return rkAgentPagination.setData(list, list.size());
        } else {
            // No Page is used here, so all matches load in one query.
            return this.list(rkAgentQueryWrapper);
        }
    }

    /**
     * 根据所属公司的id得到对应列表
     *
     * @param companyId
     * @return
     */
    @Override
    public List<RkAgentEntity> getListByCompanyId(String companyId) {
        // Exact match on the company_id column; rows whose column holds several comma-separated
        // ids are not matched by a single id.
        LambdaQueryWrapper<RkAgentEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkAgentEntity::getCompanyId, companyId);
        return this.list(queryWrapper);
    }

    /**
     * 代理商信息
     *
     * @param id id
     */
    @Override
    public RkAgentEntity getInfo(String id) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getId, id);
        // getOne with a wrapper throws when more than one row matches; an unknown id returns null.
        return this.getOne(queryWrapper);
    }

    /**
     * 代理商新建
     *
     * @param entity
     */
    @Override
    public void create(RkAgentEntity entity) {
        this.save(entity);
    }

    /**
     * 修改代理商
     *
     * @param id
     * @param entity
     */
    @Override
    public boolean update(String id, RkAgentEntity entity) {
        // Writes the given id into the caller's entity before updating, so any id already on the
        // entity is overwritten.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * 删除代理商
     *
     * @param entity
     */
    @Override
    public void delete(RkAgentEntity entity) {
        // A null entity is ignored and nothing is deleted.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<RkAgentEntity> getListByCreateDate(List<Date> list) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        if (!ObjectUtil.isEmpty(list)) {
            // between is inclusive at both ends and needs at least two entries, start then end.
            queryWrapper.lambda().between(RkAgentEntity::getCreatorTime, list.get(0), list.get(1));
            return this.list(queryWrapper);
        } else {
            // Null or empty input returns a new empty list without querying.
            return CollectionUtil.list(false);
        }
    }


    /**
     * 校验实体是否存在
     *
     * @param name
     * @param companyId
     * @return
     */
    @Override
    public boolean checkExistNameAndCompanyId(String name, String companyId) {
        // True when any agent in the company already uses the exact name; serves as a create-time
        // duplicate check.
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getName, name).
                eq(RkAgentEntity::getCompanyId, companyId);
        List<RkAgentEntity> agentEntityList = this.list(queryWrapper);
        return !CollectionUtil.isEmpty(agentEntityList);
    }

    /**
     * 重载方法（修改使用）
     *
     * @param name
     * @param companyId
     * @param id
     * @return
     */
    @Override
    public boolean checkExistNameAndCompanyId(String name, String companyId, String id) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getName, name).
                eq(RkAgentEntity::getCompanyId, companyId);
        // With a blank id this behaves exactly like the two-argument version.
        if (StrUtil.isNotEmpty(id)) {
            //因为修改的时候如果你这个名字没改，那就跟你自己重复
            queryWrapper.lambda().ne(RkAgentEntity::getId, id);
        }
        List<RkAgentEntity> agentEntityList = this.list(queryWrapper);
        return !CollectionUtil.isEmpty(agentEntityList);
    }

    /**
     * 校验名字是否存在
     *
     * @param name
     * @return
     */
    @Override
    public boolean checkExistName(String name) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        // Checks the name across all companies, not within one.
        queryWrapper.lambda().eq(RkAgentEntity::getName, name);
        List<RkAgentEntity> agentEntityList = this.list(queryWrapper);
        return !CollectionUtil.isEmpty(agentEntityList);
    }

    /**
     * 重载方法（修改使用）
     *
     * @param name
     * @param id
     * @return
     */
    @Override
    public boolean checkExistName(String name, String id) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getName, name);
        // Excludes the record being edited, so keeping its own name does not count as a duplicate.
        queryWrapper.lambda().ne(RkAgentEntity::getId, id);
        List<RkAgentEntity> agentEntityList = this.list(queryWrapper);
        return !CollectionUtil.isEmpty(agentEntityList);
    }

    /**
     * 通过名字和所属公司查找代理商（除去自己）
     *
     * @param name
     * @param companyId
     * @param agentId
     * @return
     */
    @Override
    public boolean checkExistNameAndCompanyIdAndAgentId(String name, String companyId, String agentId) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        // Matches the three-argument checkExistNameAndCompanyId, except that the id exclusion is
        // applied even when agentId is empty.
        queryWrapper.lambda().eq(RkAgentEntity::getName, name).
                eq(RkAgentEntity::getCompanyId, companyId).ne(RkAgentEntity::getId, agentId);
        List<RkAgentEntity> agentEntityList = this.list(queryWrapper);
        return !CollectionUtil.isEmpty(agentEntityList);
    }

    /**
     * 客户和代理商分页
     *
     * @param customerAndAgentListQuery
     * @return
     */
    @Override
    public List getCustomerAndAgent(RkCustomerAndAgentListQuery customerAndAgentListQuery) {
        // PageHelper binds paging to the next query run on this thread, so startPage must stay
        // directly before the mapper call. Page number and size are narrowed from long to int, and
        // PageInfo then reads the total from the paged result.
        PageHelper.startPage((int) customerAndAgentListQuery.getCurrentPage(), (int) customerAndAgentListQuery.getPageSize());
        List<RkCustomerAndAgentVO> customerAndAgentVOList = baseMapper.getCustomerAndAgent(customerAndAgentListQuery);
        PageInfo<RkCustomerAndAgentVO> pageInfo = new PageInfo<>(customerAndAgentVOList);
        return customerAndAgentListQuery.setData(pageInfo.getList(), pageInfo.getTotal());
    }

    @Override
    public List<RkAgentEntity> findByAgentNameAndCompanyId(String agentName, String companyId) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        // Exact match on name and company; it may return several rows, whereas
        // getInfoByFullNameAndCompanyId expects one.
        queryWrapper.lambda().eq(RkAgentEntity::getName, agentName).
                eq(RkAgentEntity::getCompanyId, companyId);
        return this.list(queryWrapper);
    }

    @Override
    public RkAgentEntity getInfoHandleRegionDate(String id) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getId, id);
        RkAgentEntity vo = this.getOne(queryWrapper);
        //解决产品字符串转格式
        if (vo != null && StringUtils.isNotEmpty(vo.getAgentProduct())) {
            // Turns the stored comma list into a JSON-style array string. For "p1,p2" each item
            // gets quotes, the list prints as ["p1", "p2"], and removing spaces gives ["p1","p2"].
            // Spaces inside product values are removed as well. A missing entity is returned as
            // null.
            String agentProduct = vo.getAgentProduct();
            //字符串转数组（初始）
            List<String> list = Arrays.asList(agentProduct.split(","));
            List<String> newList = new ArrayList<>();
            //拼加双引号
            for (String s : list) {
                String str = "\"" + s + "\"";
                newList.add(str);
            }
            //数组转字符串(解决格式问题)
            vo.setAgentProduct(newList.toString().replaceAll(" ", ""));
        }
        return vo;
    }

    @Override
    public long agentCountByParent(String parentId) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getParentId, parentId);
        // Counts only agents whose parent_id equals the given id, so grandchildren are not
        // included.
        return this.count(queryWrapper);
    }

    @Override
    public List<RkAgentEntity> getManagerListByParentId(String parentId) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getParentId, parentId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkAgentEntity> listSimpleIdAndName() {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        // Only id and name are selected, so every other field in the returned entities is null.
        queryWrapper.lambda().select(RkAgentEntity::getId, RkAgentEntity::getName);
        return this.list(queryWrapper);
    }

    @Override
    public RkAgentEntity getInfoByFullNameAndCompanyId(String fullName, String companyId) {
        QueryWrapper<RkAgentEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentEntity::getName, fullName).eq(RkAgentEntity::getCompanyId, companyId);
        // getOne throws when several agents share the name within the company; no match returns
        // null.
        return this.getOne(queryWrapper);
    }
}
