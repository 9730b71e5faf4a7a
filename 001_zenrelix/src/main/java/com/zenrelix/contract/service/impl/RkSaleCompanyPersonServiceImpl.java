/*
 * Serves the records that link a company, a sale company and a contract person, through
 * MyBatis-Plus on top of the mapper named in the class. The two list methods build the same
 * filtered, ordered query from a pagination object. They then either page it and hand the records
 * and total back to that object, or return every match. Single-row lookups go by id or by the
 * company pair, and create, update and delete write through the inherited service methods under
 * the dynamic-datasource transaction annotation. Create stamps the current user from UserProvider
 * on each new row.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkSaleCompanyPersonEntity;
import com.zenrelix.contract.mapper.RkSaleCompanyPersonMapper;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonCrForm;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonPagination;
import com.zenrelix.contract.model.rksalecompanyperson.RkSaleCompanyPersonUpForm;
import com.zenrelix.contract.service.RkSaleCompanyPersonService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkSaleCompanyPersonServiceImpl extends ServiceImpl<RkSaleCompanyPersonMapper, RkSaleCompanyPersonEntity> implements RkSaleCompanyPersonService {
    /**
     * Supplies the signed-in user; create reads its id for the creator field.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Filters on whichever of sale company id, company id and contract person id are non-empty,
     * orders by the requested column or by id descending, and reads one page. The pagination
     * object is given that page's records and the total match count, and the result of its setData
     * call is returned.
     */
    @Override
    public List<RkSaleCompanyPersonEntity> getList(RkSaleCompanyPersonPagination rkSaleCompanyPersonPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkSaleCompanyPersonNum = 0;
        QueryWrapper<RkSaleCompanyPersonEntity> rkSaleCompanyPersonQueryWrapper = new QueryWrapper<>();
        // Each non-empty filter adds an equality test ANDed with the others; null or empty values
        // add nothing, so with no filters every row is a candidate.
        if(StringUtils.isNotEmpty(rkSaleCompanyPersonPagination.getSaleCompanyId())){
            rkSaleCompanyPersonNum++;
            rkSaleCompanyPersonQueryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getSaleCompanyId,rkSaleCompanyPersonPagination.getSaleCompanyId());
        }
        if(StringUtils.isNotEmpty(rkSaleCompanyPersonPagination.getCompanyId())){
            rkSaleCompanyPersonNum++;
            rkSaleCompanyPersonQueryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getCompanyId,rkSaleCompanyPersonPagination.getCompanyId());
        }
        if(StringUtils.isNotEmpty(rkSaleCompanyPersonPagination.getContractPersonId())){
            rkSaleCompanyPersonNum++;
            rkSaleCompanyPersonQueryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getContractPersonId,rkSaleCompanyPersonPagination.getContractPersonId());
        }
        if (AllIdList.size() > 0) {
            rkSaleCompanyPersonQueryWrapper.lambda().in(RkSaleCompanyPersonEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkSaleCompanyPersonPagination.getSidx())) {
            rkSaleCompanyPersonQueryWrapper.lambda().orderByDesc(RkSaleCompanyPersonEntity::getId);
        } else {
            try {
                String sidx = rkSaleCompanyPersonPagination.getSidx();
                RkSaleCompanyPersonEntity rkSaleCompanyPersonEntity = new RkSaleCompanyPersonEntity();
                // sidx must be the Java field name on the entity, not the column name. An unknown
                // name is printed, and the query falls back to the default id order.
                Field declaredField = rkSaleCompanyPersonEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //按实体字段上 @TableField 的列名排序
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field that exists but has no @TableField annotation is turned into the same
                // exception, so it too falls back to id order instead of sorting by an unmapped
                // name.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The annotation value is the column name and goes to orderBy as a raw string,
                // unlike the lambda calls, which resolve columns from getters.
                String value = tableField.value();
                // Sort is compared with "asc" case-insensitively: "ASC" or "Asc" sort ascending,
                // while "desc" or any other text sorts descending. orderByAsc returns the same
                // wrapper, so the reassignment keeps every filter added above.
                rkSaleCompanyPersonQueryWrapper = "asc".equals(rkSaleCompanyPersonPagination.getSort().toLowerCase()) ? rkSaleCompanyPersonQueryWrapper.orderByAsc(value) : rkSaleCompanyPersonQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkSaleCompanyPersonQueryWrapper.lambda().orderByDesc(RkSaleCompanyPersonEntity::getId);
            }

        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page takes the current page and the page size, so currentPage 2 with pageSize 20
            // gives matches 21 to 40. page() runs a count as well as the limited select, so
            // getTotal covers all matches, not just this page.
            Page<RkSaleCompanyPersonEntity> page = new Page<>(rkSaleCompanyPersonPagination.getCurrentPage(), rkSaleCompanyPersonPagination.getPageSize());
            IPage<RkSaleCompanyPersonEntity> userIPage = this.page(page, rkSaleCompanyPersonQueryWrapper);
            return rkSaleCompanyPersonPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkSaleCompanyPersonEntity> list = new ArrayList<>();
            return rkSaleCompanyPersonPagination.setData(list, list.size());
        }
    }

    /**
     * Builds exactly the same filters and ordering as getList; dataType only decides what comes
     * back.
     */
    @Override
    public List<RkSaleCompanyPersonEntity> getTypeList(RkSaleCompanyPersonPagination rkSaleCompanyPersonPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkSaleCompanyPersonNum = 0;
        QueryWrapper<RkSaleCompanyPersonEntity> rkSaleCompanyPersonQueryWrapper = new QueryWrapper<>();
        if(StringUtils.isNotEmpty(rkSaleCompanyPersonPagination.getSaleCompanyId())){
            rkSaleCompanyPersonNum++;
            rkSaleCompanyPersonQueryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getSaleCompanyId,rkSaleCompanyPersonPagination.getSaleCompanyId());
        }
        if(StringUtils.isNotEmpty(rkSaleCompanyPersonPagination.getCompanyId())){
            rkSaleCompanyPersonNum++;
            rkSaleCompanyPersonQueryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getCompanyId,rkSaleCompanyPersonPagination.getCompanyId());
        }
        if(StringUtils.isNotEmpty(rkSaleCompanyPersonPagination.getContractPersonId())){
            rkSaleCompanyPersonNum++;
            rkSaleCompanyPersonQueryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getContractPersonId,rkSaleCompanyPersonPagination.getContractPersonId());
        }
        if (AllIdList.size() > 0) {
            rkSaleCompanyPersonQueryWrapper.lambda().in(RkSaleCompanyPersonEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkSaleCompanyPersonPagination.getSidx())) {
            rkSaleCompanyPersonQueryWrapper.lambda().orderByDesc(RkSaleCompanyPersonEntity::getId);
        } else {
            try {
                String sidx = rkSaleCompanyPersonPagination.getSidx();
                RkSaleCompanyPersonEntity rkSaleCompanyPersonEntity = new RkSaleCompanyPersonEntity();
                Field declaredField = rkSaleCompanyPersonEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //按实体字段上 @TableField 的列名排序
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkSaleCompanyPersonQueryWrapper = "asc".equals(rkSaleCompanyPersonPagination.getSort().toLowerCase()) ? rkSaleCompanyPersonQueryWrapper.orderByAsc(value) : rkSaleCompanyPersonQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkSaleCompanyPersonQueryWrapper.lambda().orderByDesc(RkSaleCompanyPersonEntity::getId);
            }

        }
        // Only the exact string "0" pages the result and fills the pagination object. Any other
        // value, null included, returns every matching row in one unpaged list and leaves the
        // pagination object untouched.
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkSaleCompanyPersonEntity> page = new Page<>(rkSaleCompanyPersonPagination.getCurrentPage(), rkSaleCompanyPersonPagination.getPageSize());
                IPage<RkSaleCompanyPersonEntity> userIPage = this.page(page, rkSaleCompanyPersonQueryWrapper);
                return rkSaleCompanyPersonPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkSaleCompanyPersonEntity> list = new ArrayList<>();
                return rkSaleCompanyPersonPagination.setData(list, list.size());
            }
        }else{
            // list() ignores currentPage and pageSize, so the size of this result is bounded only
            // by the filters.
            return this.list(rkSaleCompanyPersonQueryWrapper);
        }
    }

    /**
     * Looks up one row by id and yields null when no row has it; update relies on that null as its
     * not-found signal.
     */
    @Override
    public RkSaleCompanyPersonEntity getInfo(String id) {
        QueryWrapper<RkSaleCompanyPersonEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Stamps creator id and time on the form before converting, so they copy into the entity with
     * the rest of the form and the caller's form is changed too. The id is set after conversion,
     * so a fresh UUID replaces any id the form carried.
     */
    @Override
    @DSTransactional
    public void create(RkSaleCompanyPersonCrForm rkSaleCompanyPersonCrForm) {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        rkSaleCompanyPersonCrForm.setCreatorUserId(userInfo.getUserId());
        rkSaleCompanyPersonCrForm.setCreatorTime(DateUtil.getNow());
        RkSaleCompanyPersonEntity entity = JsonUtil.getJsonToBean(rkSaleCompanyPersonCrForm, RkSaleCompanyPersonEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * The loaded entity only proves that the row exists, and when it does not the call does
     * nothing and reports nothing. The row is then written from a new entity built from the form
     * alone and keyed by the id argument, so an id inside the form cannot redirect the update.
     */
    @Override
    @DSTransactional
    public void update(String id, RkSaleCompanyPersonUpForm rkSaleCompanyPersonUpForm) {
        RkSaleCompanyPersonEntity entity = getInfo(id);
        if (entity != null) {
            RkSaleCompanyPersonEntity subentity = JsonUtil.getJsonToBean(rkSaleCompanyPersonUpForm, RkSaleCompanyPersonEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Matches on both company id and sale company id. MyBatis-Plus getOne gives null when nothing
     * matches and expects at most one row, failing if the pair matches several.
     */
    @Override
    public RkSaleCompanyPersonEntity getSaleCompanyPerson(String companyId, String saleCompanyId) {
        QueryWrapper<RkSaleCompanyPersonEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkSaleCompanyPersonEntity::getCompanyId, companyId).eq(RkSaleCompanyPersonEntity::getSaleCompanyId, saleCompanyId);
        return this.getOne(queryWrapper);
    }

    /**
     * A null entity is ignored; otherwise only its id is used, so its other fields need not be
     * loaded or current.
     */
    @Override
    @DSTransactional
    public void delete(RkSaleCompanyPersonEntity entity) {
        if(entity != null) {
            this.removeById(entity.getId());
        }
    }
}
