/*
 * Stores and queries visit contacts through MyBatis-Plus, building QueryWrapper conditions from a
 * VisitContactPagination and running them as a page or a full list. getList and getTypeList follow
 * the same shape: optional filters, an optional data-permission condition from AuthorizeService, a
 * sortCode range, then ordering by a caller-named entity field or by a default. saveContact and
 * saveContactList fill the id, company and delete mark on the server side before saving. They
 * report a rejected input as an "error" entry in the returned map rather than by throwing. The
 * find helpers restrict results to one creator and to rows not marked deleted, and feed the
 * duplicate-name and sort-order logic of the save methods.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.VisitContactEntity;
import com.zenrelix.visit.mapper.VisitContactMapper;
import com.zenrelix.visit.model.visitcontact.VisitContactCrForm;
import com.zenrelix.visit.model.visitcontact.VisitContactPagination;
import com.zenrelix.visit.model.visitcontact.VisitCustomerContactCrForm;
import com.zenrelix.visit.service.VisitContactService;
import com.zenrelix.visit.utils.DeleteMarkEnum;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 联系人
 *
 */
@Service
public class VisitContactServiceImpl extends ServiceImpl<VisitContactMapper, VisitContactEntity> implements VisitContactService {

    /**
     * Supplies the current user; its user id, organize id and administrator flag drive the
     * ownership, company and permission logic below.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Given the wrapper built so far, a menu id and the "visitContact" code, returns a wrapper
     * carrying the data-permission condition.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of non-deleted contacts matching every non-empty filter on the pagination
     * object, with records and total stored back on that object by setData. Name, phone, position
     * and remark are matched with LIKE, while creator, customer and enabled mark must match
     * exactly.
     */
    @Override
    public List<VisitContactEntity> getList(VisitContactPagination visitContactPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int visitContactNum = 0;
        QueryWrapper<VisitContactEntity> visitContactQueryWrapper = new QueryWrapper<>();

        //创建人id
        if (StringUtil.isNotEmpty(visitContactPagination.getCreatorUserId())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().eq(VisitContactEntity::getCreatorUserId, visitContactPagination.getCreatorUserId());
        }
        //删除标识
        visitContactQueryWrapper.lambda().eq(VisitContactEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark());

        // The data-permission blocks below run only when the flag for the request origin is true
        // and the user is not an administrator; the origin counts as pc when the jsbos-origin
        // header equals "pc", and any other or absent value counts as app.
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //自己的数据按钮
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // An empty result from the service means the user may see nothing, so an empty list is
            // returned at once, without running a query or calling setData.
            Object visitContactObj = authorizeService.getCondition(new AuthorizeConditionModel(visitContactQueryWrapper, visitContactPagination.getMenuId(), "visitContact"));
            if (ObjectUtil.isEmpty(visitContactObj)) {
                return new ArrayList<>();
            }
            // From here on, later filters are added to the wrapper returned by the service, not
            // the one built above.
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) visitContactObj;
            visitContactNum++;
        }
        //自己的数据按钮
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            // Same permission step for app requests, selected by appPermission instead of
            // pcPermission.
            Object visitContactObj = authorizeService.getCondition(new AuthorizeConditionModel(visitContactQueryWrapper, visitContactPagination.getMenuId(), "visitContact"));
            if (ObjectUtil.isEmpty(visitContactObj)) {
                return new ArrayList<>();
            }
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) visitContactObj;
            visitContactNum++;
        }
        //客户id
        if (StringUtil.isNotEmpty(visitContactPagination.getCustomerId())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().eq(VisitContactEntity::getCustomerId, visitContactPagination.getCustomerId());
        }
        //姓名
        if (StringUtil.isNotEmpty(visitContactPagination.getName())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getName, visitContactPagination.getName());
        }
        //电话
        if (StringUtil.isNotEmpty(visitContactPagination.getPhone())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getPhone, visitContactPagination.getPhone());
        }
        //职位
        if (StringUtil.isNotEmpty(visitContactPagination.getPosition())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getPosition, visitContactPagination.getPosition());
        }
        //备注
        if (StringUtil.isNotEmpty(visitContactPagination.getRemark())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getRemark, visitContactPagination.getRemark());
        }
        //使用标识
        if (StringUtil.isNotEmpty(visitContactPagination.getEnabledMark())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().eq(VisitContactEntity::getEnabledMark, visitContactPagination.getEnabledMark());
        }


        //关键字（name、phone、pinyin）
        if (StringUtil.isNotEmpty(visitContactPagination.getKeyword())) {
            visitContactNum++;
            // Wrapping the three LIKEs in and(...) puts them in parentheses, so a keyword "li"
            // yields (name LIKE %li% OR phone LIKE %li% OR pinyin LIKE %li%). This keeps the OR
            // from loosening the other AND conditions.
            visitContactQueryWrapper.lambda().and(x -> {
                x.like(VisitContactEntity::getName, visitContactPagination.getKeyword()).or()
                        .like(VisitContactEntity::getPhone, visitContactPagination.getKeyword()).or()
                        .like(VisitContactEntity::getPinyin, visitContactPagination.getKeyword());
            });
        }

        //区间（sortCode）
        if (StringUtils.isNotEmpty(visitContactPagination.getSortCode())) {
            visitContactNum++;
            // The list is read as a range: index 0 is a lower bound (>=) and every later non-empty
            // entry an upper bound (<=). For ["10","20"] the query gets sortCode >= 10 AND
            // sortCode <= 20; for ["","20"] only sortCode <= 20. Each non-empty entry must parse
            // as a BigDecimal, otherwise NumberFormatException escapes the method.
            List<String> SortCodeList = visitContactPagination.getSortCode();
            for (int i = 0; i < SortCodeList.size(); i++) {
                String id = SortCodeList.get(i);
                boolean idAll = StringUtil.isNotEmpty(id);
                if (idAll) {
                    BigDecimal b = new BigDecimal(id);
                    if (i == 0) {
                        visitContactQueryWrapper.lambda().ge(VisitContactEntity::getSortCode, b);
                    } else {
                        visitContactQueryWrapper.lambda().le(VisitContactEntity::getSortCode, b);
                    }
                }
            }
        }

        //主键id
        if (AllIdList.size() > 0) {
            visitContactQueryWrapper.lambda().in(VisitContactEntity::getId, AllIdList);
        }

        // Without sidx, results are ordered by sortCode ascending.
        if (StringUtil.isEmpty(visitContactPagination.getSidx())) {
                visitContactQueryWrapper.lambda().orderByAsc(VisitContactEntity::getSortCode);
        } else {
            try {
                String sidx = visitContactPagination.getSidx();
                VisitContactEntity visitContactEntity = new VisitContactEntity();
                // sidx must be a Java field name of VisitContactEntity. The column used in ORDER
                // BY is taken from that field's @TableField value rather than from the request
                // text, so only annotated fields can be sorted on.
                Field declaredField = visitContactEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", compared case-insensitively, gives descending
                // order.
                visitContactQueryWrapper = "asc".equals(visitContactPagination.getSort().toLowerCase()) ?
                        visitContactQueryWrapper.orderByAsc(value) : visitContactQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                visitContactQueryWrapper.lambda().orderByAsc(VisitContactEntity::getSortCode);
            }
        }
        // With total at its initial 0, this branch runs the paged query.
        if ((total>0 && AllIdList.size()>0) || total==0) {
            // Page takes the current page and page size from the pagination object, and this.page
            // fills in both the records and the total count.
            Page<VisitContactEntity> page = new Page<>(visitContactPagination.getCurrentPage(), visitContactPagination.getPageSize());
            IPage<VisitContactEntity> userIPage = this.page(page, visitContactQueryWrapper);
            return visitContactPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<VisitContactEntity> list = new ArrayList<>();
            return visitContactPagination.setData(list,list.size());
        }
    }

    /**
     * Filters like getList but with no delete-mark condition and no keyword. Customer id and
     * enabled mark are matched with LIKE instead of equality, and the default order is id
     * descending. A dataType of "0" pages the result; any other value, including null, returns
     * every matching row.
     */
    @Override
    public List<VisitContactEntity> getTypeList(VisitContactPagination visitContactPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int visitContactNum = 0;
        QueryWrapper<VisitContactEntity> visitContactQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //自己的数据按钮
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object visitContactObj = authorizeService.getCondition(new AuthorizeConditionModel(visitContactQueryWrapper, visitContactPagination.getMenuId(), "visitContact"));
            if (ObjectUtil.isEmpty(visitContactObj)) {
                return new ArrayList<>();
            }
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) visitContactObj;
            visitContactNum++;
        }
        //自己的数据按钮
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object visitContactObj = authorizeService.getCondition(new AuthorizeConditionModel(visitContactQueryWrapper, visitContactPagination.getMenuId(), "visitContact"));
            if (ObjectUtil.isEmpty(visitContactObj)) {
                return new ArrayList<>();
            }
            visitContactQueryWrapper = (QueryWrapper<VisitContactEntity>) visitContactObj;
            visitContactNum++;
        }
        //客户id
        if (StringUtil.isNotEmpty(visitContactPagination.getCustomerId())) {
            visitContactNum++;
            // With LIKE, a customer id that is only a substring of a stored one still matches.
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getCustomerId, visitContactPagination.getCustomerId());
        }
        //姓名
        if (StringUtil.isNotEmpty(visitContactPagination.getName())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getName, visitContactPagination.getName());
        }
        //电话
        if (StringUtil.isNotEmpty(visitContactPagination.getPhone())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getPhone, visitContactPagination.getPhone());
        }
        //职位
        if (StringUtil.isNotEmpty(visitContactPagination.getPosition())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getPosition, visitContactPagination.getPosition());
        }
        //备注
        if (StringUtil.isNotEmpty(visitContactPagination.getRemark())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getRemark, visitContactPagination.getRemark());
        }
        //使用标识
        if (StringUtil.isNotEmpty(visitContactPagination.getEnabledMark())) {
            visitContactNum++;
            visitContactQueryWrapper.lambda().like(VisitContactEntity::getEnabledMark, visitContactPagination.getEnabledMark());
        }

        //区间（sortCode）
        if (StringUtils.isNotEmpty(visitContactPagination.getSortCode())) {
            visitContactNum++;
            List<String> SortCodeList = visitContactPagination.getSortCode();
            for (int i = 0; i < SortCodeList.size(); i++) {
                String id = SortCodeList.get(i);
                boolean idAll = StringUtil.isNotEmpty(id);
                if (idAll) {
                    BigDecimal b = new BigDecimal(id);
                    if (i == 0) {
                        visitContactQueryWrapper.lambda().ge(VisitContactEntity::getSortCode, b);
                    } else {
                        visitContactQueryWrapper.lambda().le(VisitContactEntity::getSortCode, b);
                    }
                }
            }
        }

        //主键id
        if (AllIdList.size() > 0) {
            visitContactQueryWrapper.lambda().in(VisitContactEntity::getId, AllIdList);
        }

        if (StringUtil.isEmpty(visitContactPagination.getSidx())) {
            // Default and fallback ordering here is id descending, not sortCode as in getList.
            visitContactQueryWrapper.lambda().orderByDesc(VisitContactEntity::getId);
        } else {
            try {
                String sidx = visitContactPagination.getSidx();
                VisitContactEntity visitContactEntity = new VisitContactEntity();
                Field declaredField = visitContactEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                visitContactQueryWrapper = "asc".equals(visitContactPagination.getSort().toLowerCase()) ?
                        visitContactQueryWrapper.orderByAsc(value) : visitContactQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                visitContactQueryWrapper.lambda().orderByDesc(VisitContactEntity::getId);
            }
        }
        //dataType为"0"时分页查询，否则查询全部
        if ("0".equals(dataType)) {
            // Same paged path as getList, with records and total written back through setData.
            if ((total>0 && AllIdList.size()>0) || total==0) {
                Page<VisitContactEntity> page = new Page<>(visitContactPagination.getCurrentPage(), visitContactPagination.getPageSize());
                IPage<VisitContactEntity> userIPage = this.page(page, visitContactQueryWrapper);
                return visitContactPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<VisitContactEntity> list = new ArrayList<>();
                return visitContactPagination.setData(list,list.size());
            }
        } else {
            // Runs without a Page, so all matching rows are loaded and the pagination object is
            // left untouched.
            return this.list(visitContactQueryWrapper);
        }
    }

    /**
     * Looks up by primary key with getOne. Rows flagged as deleted are still returned, and null
     * comes back when none matches.
     */
    @Override
    public VisitContactEntity getInfo(String id) {
        QueryWrapper<VisitContactEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitContactEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VisitContactEntity entity) {
        this.save(entity);
    }

    /**
     * The given id overwrites whatever id the entity carries, so the updated row is the one named
     * by id. The boolean from updateById reflects whether a row was affected.
     */
    @Override
    public boolean update(String id, VisitContactEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by its id through removeById.
     */
    @Override
    public void delete(VisitContactEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }

    /**
     * Rejects the form when the current user already has a non-deleted contact with exactly the
     * same name, returning {"error": "名称不能重复"}; success returns an empty map. Passing "" as id
     * means no record is excluded from the duplicate check.
     */
    @Override
    public HashMap saveContact(VisitContactCrForm visitContactCrForm) {
        HashMap map = MapUtil.newHashMap();
        final UserInfo userInfo = userProvider.get();
        List<VisitContactEntity> contactEntityList = this.findByNameAndUserId(visitContactCrForm.getName(), userInfo.getUserId(), "");
        if (CollectionUtil.isNotEmpty(contactEntityList)) {
            map.put("error", "名称不能重复");
            return map;
        }
        String mainId = RandomUtil.uuId();
        // Copies the matching properties from the form through JSON. The server-side id, the
        // company (the user's organize id) and the not-deleted mark are then set, replacing any
        // values the form carried.
        VisitContactEntity entity = JsonUtil.getJsonToBean(visitContactCrForm, VisitContactEntity.class);
        entity.setId(mainId);
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        this.save(entity);
        return map;
    }

    /**
     * Saves several contacts for one customer inside one dynamic-datasource transaction, so a
     * failure in saveBatch rolls back the whole list. Empty input returns {"error": "联系人不能为空"}
     * without saving.
     */
    @Override
    @DSTransactional
    public HashMap saveContactList(VisitCustomerContactCrForm customerContactCrForm) {
        List<VisitContactCrForm> list = customerContactCrForm.getContactList();
        final UserInfo userInfo = userProvider.get();
        HashMap map = MapUtil.newHashMap();
        if (CollectionUtil.isEmpty(list)) {
            map.put("error", "联系人不能为空");
            return map;
        }
        // Checks for duplicates only within the submitted list. Entries with a null name are left
        // out, and if the set of names is smaller than the remaining list, some name repeats. For
        // names [A, B, A] the set has 2 entries against 3, so the duplicate error is returned.
        List<VisitContactCrForm> collect = list.stream().filter(x -> !Objects.isNull(x.getName())).collect(Collectors.toList());
        Set<String> collect1 = collect.stream().map(VisitContactCrForm::getName).collect(Collectors.toSet());
        if (collect1.size() < collect.size()) {
            map.put("error", "名称不能重复");
            return map;
        }
        List<String> nameList = CollectionUtil.list(false);
        nameList.addAll(collect1);
        // Existing contacts of this creator and customer come back ordered by sortCode ascending,
        // so the last element holds the highest sortCode.
        List<VisitContactEntity> contactEntityList = this.getByCreateIdAndCustomerId(userInfo.getUserId(), customerContactCrForm.getCustomerId());
        // A one-element array lets the forEach lambda advance the counter, because captured locals
        // must be effectively final.
        final long[] i = {0};
        // New sortCodes continue after the existing highest one. If the last existing record has
        // sortCode 5, three new contacts get 6, 7 and 8; with no existing rows, or a null sortCode
        // on the last one, numbering starts at 1.
        if (CollectionUtil.isNotEmpty(contactEntityList)) {
            Long sortCode = contactEntityList.get(contactEntityList.size() - 1).getSortCode();
            if(sortCode!=null) {
                i[0] = sortCode;
            }
        }
        // Converts the original list, so entries with a null name that were skipped by the
        // duplicate check are still saved.
        List<VisitContactEntity> jsonToList = JsonUtil.getJsonToList(list, VisitContactEntity.class);
        jsonToList.stream().forEach(entity -> {
            i[0] = i[0]+1;
            entity.setCustomerId(customerContactCrForm.getCustomerId());
            entity.setCustomerSource(customerContactCrForm.getCustomerSource());
            entity.setSortCode(i[0]);
            entity.setId(RandomUtil.uuId());
            // Pinyin holds the first letters of the name joined with no separator; the keyword
            // filter in getList matches against this column.
            entity.setPinyin(PinyinUtil.getFirstLetter(entity.getName(), ""));
            // Customer id, customer source and enabled mark come from the shared form and replace
            // any per-contact values.
            entity.setEnabledMark(customerContactCrForm.getEnabledMark());
            entity.setCompanyId(userInfo.getOrganizeId());
            entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getDeleteMark());
        });
        // All prepared entities are inserted together within the transaction opened for this
        // method.
        this.saveBatch(jsonToList);
        return map;
    }

    /**
     * Returns the creator's non-deleted contacts with exactly this name. A non-empty id excludes
     * that record, so an update can check for duplicates without matching itself.
     */
    @Override
    public List<VisitContactEntity> findByNameAndUserId(String name, String userId, String id) {
        QueryWrapper<VisitContactEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitContactEntity::getCreatorUserId, userId)
                .eq(VisitContactEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark())
                .eq(VisitContactEntity::getName, name);
        if (StrUtil.isNotEmpty(id)) {
            queryWrapper.lambda().ne(VisitContactEntity::getId, id);
        }
        return this.list(queryWrapper);
    }

    /**
     * Same creator and delete-mark match as findByNameAndUserId, but against several names at once
     * through IN.
     */
    @Override
    public List<VisitContactEntity> findByNameListAndUserId(List<String> nameList, String userId) {
        QueryWrapper<VisitContactEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VisitContactEntity::getCreatorUserId, userId)
                .eq(VisitContactEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark())
                .in(VisitContactEntity::getName, nameList);
        return this.list(queryWrapper);
    }

    /**
     * Used by saveContactList to find where sortCode numbering should continue for a customer's
     * contacts.
     */
    public List<VisitContactEntity> getByCreateIdAndCustomerId(String createId, String customerId) {
        QueryWrapper<VisitContactEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda()
                .eq(VisitContactEntity::getCreatorUserId, createId)
                .eq(VisitContactEntity::getCustomerId, customerId)
                .eq(VisitContactEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDeleteMark())
                .orderByAsc(VisitContactEntity::getSortCode);
        return this.list(queryWrapper);
    }
}
