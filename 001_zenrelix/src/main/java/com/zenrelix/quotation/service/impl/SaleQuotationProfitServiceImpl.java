/*
 * Serves profit-accounting records for sales quotations together with their detail rows. List
 * queries go through appendWrapper, which starts from the caller's data-permission condition, adds
 * one filter per filled-in search field plus address matching, and finishes with an ordering.
 * After that, getList or getTypeList either pages the result or returns all of it. Creating and
 * updating write the main row and then its detail rows through the detail service inside one
 * dynamic-datasource transaction, with each detail linked to the main row by its profit id.
 * Updating replaces the detail set rather than merging it.
 */
package com.zenrelix.quotation.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.quotation.entity.SaleQuotationProfitDetailEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.mapper.SaleQuotationProfitMapper;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitCrForm;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitListVO;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitPagination;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitUpForm;
import com.zenrelix.quotation.service.SaleQuotationProfitDetailService;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.utils.CustomizeSortWrapper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销售单利润核算
 */
@Service
public class SaleQuotationProfitServiceImpl extends ServiceImpl<SaleQuotationProfitMapper, SaleQuotationProfitEntity> implements SaleQuotationProfitService {
    /**
     * Supplies the current user, used for the administrator check and the own-rows fallback
     * filter.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Gives the data-permission condition configured for a menu and table.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Writes and reads the detail rows linked to a profit record by profit id.
     */
    @Autowired
    private SaleQuotationProfitDetailService salequotationprofitdetailService;

    @Override
    public List<SaleQuotationProfitEntity> getList(SaleQuotationProfitPagination saleQuotationProfitPagination) {
        //列表
        QueryWrapper<SaleQuotationProfitEntity> saleQuotationProfitQueryWrapper = appendWrapper(saleQuotationProfitPagination);

        // Guard for a missing wrapper: an empty list is returned and no query runs.
        if (ObjectUtil.isNull(saleQuotationProfitQueryWrapper)) {
            return CollectionUtil.list(false);
        }

        // Pages with the caller's current page and page size. The page records and total are
        // handed to the pagination object, and its return value becomes the result.
        Page<SaleQuotationProfitEntity> page = new Page<>(saleQuotationProfitPagination.getCurrentPage(), saleQuotationProfitPagination.getPageSize());
        IPage<SaleQuotationProfitEntity> userIPage = this.page(page, saleQuotationProfitQueryWrapper);
        return saleQuotationProfitPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the shared query for both list methods. The pagination object may be changed here,
     * since its address list is replaced by a filtered copy.
     */
    private QueryWrapper<SaleQuotationProfitEntity> appendWrapper(SaleQuotationProfitPagination saleQuotationProfitPagination) {
        UserInfo userInfo = userProvider.get();
        //列表
        QueryWrapper<SaleQuotationProfitEntity> saleQuotationProfitQueryWrapper = new QueryWrapper<>();

        // Permission filtering is on unless the caller sends isAuth equal to 0; administrators
        // skip it in any case.
        boolean permission = true;

        //权限判断
        if (ObjectUtil.equals(saleQuotationProfitPagination.getIsAuth(),0)) {
            permission = false;
        }
        if (permission && !userProvider.get().getIsAdministrator()) {
            // Asks for the condition configured for this menu on the sale_quotation_profit table.
            // With none, a non-admin user sees only rows they created. Otherwise the returned
            // wrapper replaces the local one, so every filter below is added on top of it.
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(saleQuotationProfitQueryWrapper, saleQuotationProfitPagination.getMenuId(), "sale_quotation_profit"));
            if (ObjectUtil.isEmpty(rkContractObj)) {
                saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getCreatorUserId, userInfo.getUserId());
            } else {
                saleQuotationProfitQueryWrapper = (QueryWrapper<SaleQuotationProfitEntity>) rkContractObj;
            }
        }

        // Each filter below is added only when its search value is non-empty, and all of them are
        // ANDed onto the wrapper.
        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getDistributionMethod())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getDistributionMethod, saleQuotationProfitPagination.getDistributionMethod());
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getSaleId())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getSaleId, saleQuotationProfitPagination.getSaleId());
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getRegionId())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getRegionId, saleQuotationProfitPagination.getRegionId());
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getCustomerId())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getCustomerId, saleQuotationProfitPagination.getCustomerId());
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getProductType())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getProductType, saleQuotationProfitPagination.getProductType());
        }

        // A given quotation id filters by it directly. Only without one does the onlyThisQuotation
        // flag apply, and then the value "1" keeps just rows whose quotation id is an empty string
        // or null.
        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getQuotationId())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getQuotationId, saleQuotationProfitPagination.getQuotationId());
        } else {
            // 只看本利润核算  0:否 1:是
            if ("1".equals(saleQuotationProfitPagination.getOnlyThisQuotation())) {
                saleQuotationProfitQueryWrapper.lambda().and(s -> s.or().eq(SaleQuotationProfitEntity::getQuotationId, "").or().isNull(SaleQuotationProfitEntity::getQuotationId));
            }
        }

        // Address entries are filtered first: an entry with fewer than two levels whose first
        // level is "10" is dropped, so a lone top-level "10" selection adds no address condition.
        if (CollectionUtil.isNotEmpty(saleQuotationProfitPagination.getAddress())) {
            List<List<String>> collect = saleQuotationProfitPagination.getAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList());

            if (saleQuotationProfitPagination.getAddress().size() < 2 && saleQuotationProfitPagination.getAddress().get(0).get(0).equals("10")) {
                saleQuotationProfitPagination.setAddress(null);
            }
            saleQuotationProfitPagination.setAddress(collect);
        }

        if (CollectionUtil.isNotEmpty(saleQuotationProfitPagination.getAddress())) {
            // 多addr,一次性 保留了所有条件
            saleQuotationProfitQueryWrapper.lambda().and(x -> {
                for (List<String> ll : saleQuotationProfitPagination.getAddress()) {
                    //遍历获取数据
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);

                    if (addressList.size() > 1) {
                        // Builds a JSON-array prefix from the levels for a substring LIKE. For
                        // levels A and B the pattern is ["A","B" , which matches a stored array
                        // that begins with those two levels, whatever deeper levels follow.
                        String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));

                        collect = "[" + collect;

                        x.or().like(SaleQuotationProfitEntity::getAddress, collect);
                    } else {
                        // A single level becomes ["A" , matching any stored array whose first
                        // element is A.
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(SaleQuotationProfitEntity::getAddress, s);
                    }
                }
            });
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getProductId())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getProductId, saleQuotationProfitPagination.getProductId());
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getAmount())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getAmount, saleQuotationProfitPagination.getAmount());
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getAmountCapital())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getAmountCapital, saleQuotationProfitPagination.getAmountCapital());
        }

        if (StringUtils.isNotEmpty(saleQuotationProfitPagination.getCompanyId())) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getCompanyId, saleQuotationProfitPagination.getCompanyId());
        }

        // Flow status is checked against null rather than emptiness, so a value of 0 still
        // filters.
        if (null != saleQuotationProfitPagination.getFlowStatus()) {
            saleQuotationProfitQueryWrapper.lambda().eq(SaleQuotationProfitEntity::getFlowStatus, saleQuotationProfitPagination.getFlowStatus());
        }

        // The two id lists use IN, and an empty list adds no condition at all rather than one that
        // matches nothing.
        if (CollectionUtil.isNotEmpty(saleQuotationProfitPagination.getSalerCompanyIdList())) {
            saleQuotationProfitQueryWrapper.lambda().in(SaleQuotationProfitEntity::getSalerCompanyId, saleQuotationProfitPagination.getSalerCompanyIdList());
        }

        if(CollectionUtil.isNotEmpty(saleQuotationProfitPagination.getCompanyIdList())){
            saleQuotationProfitQueryWrapper.lambda().in(SaleQuotationProfitEntity::getCompanyId, saleQuotationProfitPagination.getCompanyIdList());
        }
        //排序
        if (StringUtils.isEmpty(saleQuotationProfitPagination.getSidx())) {
            saleQuotationProfitQueryWrapper.lambda().orderByDesc(SaleQuotationProfitEntity::getId);
        } else {
            try {
                // The shared sort helper is tried first against the list view's fields. When it
                // gives no wrapper, the sort field is resolved on the entity instead.
                QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(saleQuotationProfitPagination, new SaleQuotationProfitListVO(), saleQuotationProfitQueryWrapper);

                if (ObjectUtil.isNull(customSortWrapper)) {
                    String sidx = saleQuotationProfitPagination.getSidx();
                    SaleQuotationProfitEntity saleQuotationProfitEntity = new SaleQuotationProfitEntity();
                    // Looks up the entity field named by sidx and sorts by the column named in its
                    // TableField annotation. A field that does not exist or has no annotation
                    // raises NoSuchFieldException, which falls back to id descending.
                    Field declaredField = saleQuotationProfitEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();

                    // The direction is ascending only when sort is "asc" in any letter case; any
                    // other value sorts descending.
                    saleQuotationProfitQueryWrapper = "asc".equals(saleQuotationProfitPagination.getSort().toLowerCase()) ? saleQuotationProfitQueryWrapper.orderByAsc(value) : saleQuotationProfitQueryWrapper.orderByDesc(value);
                } else {
                    saleQuotationProfitQueryWrapper = customSortWrapper;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                saleQuotationProfitQueryWrapper.lambda().orderByDesc(SaleQuotationProfitEntity::getId);
            }
        }
        return saleQuotationProfitQueryWrapper;
    }

    @Override
    public List<SaleQuotationProfitEntity> getTypeList(SaleQuotationProfitPagination saleQuotationProfitPagination, String dataType) {
        // Uses the same filters, permissions and ordering as getList.
        QueryWrapper<SaleQuotationProfitEntity> saleQuotationProfitQueryWrapper = appendWrapper(saleQuotationProfitPagination);

        if (ObjectUtil.isNull(saleQuotationProfitQueryWrapper)) {
            return CollectionUtil.list(false);
        }

        // A dataType of "0" returns one page and fills the pagination totals; any other value
        // returns every matching row unpaged.
        if ("0".equals(dataType)) {
            Page<SaleQuotationProfitEntity> page = new Page<>(saleQuotationProfitPagination.getCurrentPage(), saleQuotationProfitPagination.getPageSize());
            IPage<SaleQuotationProfitEntity> userIPage = this.page(page, saleQuotationProfitQueryWrapper);
            return saleQuotationProfitPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            // 返回全部数据
            return this.list(saleQuotationProfitQueryWrapper);
        }
    }

    @Override
    public SaleQuotationProfitEntity getInfo(String id) {
        QueryWrapper<SaleQuotationProfitEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationProfitEntity::getId, id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void createProfit(SaleQuotationProfitCrForm saleQuotationProfitCrForm) {
        //主表数据注入
        String mainId = RandomUtil.uuId();
        // The form is copied into an entity by JSON conversion and given a new random id before
        // saving, so any id carried in the form is replaced.
        SaleQuotationProfitEntity entity = JsonUtil.getJsonToBean(saleQuotationProfitCrForm, SaleQuotationProfitEntity.class);
        entity.setId(mainId);
        this.save(entity);
        //子表数据注入
        List<SaleQuotationProfitDetailEntity> SalequotationprofitdetailList = JsonUtil.getJsonToList(saleQuotationProfitCrForm.getSalequotationprofitdetailList(), SaleQuotationProfitDetailEntity.class);
        // Each detail gets its own new id and the main row's id as profit id. Because the method
        // is transactional, a failed detail save rolls back the main row too.
        for (SaleQuotationProfitDetailEntity entitys : SalequotationprofitdetailList) {
            entitys.setId(RandomUtil.uuId());
            entitys.setProfitId(entity.getId());
            salequotationprofitdetailService.save(entitys);
        }
    }

    @Override
    @DSTransactional
    public void updateProfit(String id, SaleQuotationProfitUpForm saleQuotationProfitUpForm) {
        UserInfo userInfo = userProvider.get();
        SaleQuotationProfitEntity entity = getInfo(id);
        // An unknown id makes the update do nothing, without error.
        if (entity != null) {
            //主表数据更新
            SaleQuotationProfitEntity subentity = JsonUtil.getJsonToBean(saleQuotationProfitUpForm, SaleQuotationProfitEntity.class);
            subentity.setId(id);
            // The main row is updated from the form under the path id, so an id inside the form is
            // ignored.
            this.updateById(subentity);
            //子表数据更新
            QueryWrapper<SaleQuotationProfitDetailEntity> SalequotationprofitdetailqueryWrapper = new QueryWrapper<>();
            SalequotationprofitdetailqueryWrapper.lambda().eq(SaleQuotationProfitDetailEntity::getProfitId, entity.getId());
            // Existing details are deleted and the form's list is re-inserted with fresh ids.
            // Detail ids therefore change on every update, and an empty detail list leaves the
            // record with none.
            salequotationprofitdetailService.remove(SalequotationprofitdetailqueryWrapper);
            List<SaleQuotationProfitDetailEntity> SalequotationprofitdetailList = JsonUtil.getJsonToList(saleQuotationProfitUpForm.getSalequotationprofitdetailList(), SaleQuotationProfitDetailEntity.class);
            for (SaleQuotationProfitDetailEntity entitys : SalequotationprofitdetailList) {
                entitys.setId(RandomUtil.uuId());
                entitys.setProfitId(entity.getId());
                salequotationprofitdetailService.save(entitys);
            }
        }
    }

    @Override
    public void delete(SaleQuotationProfitEntity entity) {
        // Removes the main row by its id; a null entity is ignored.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List<SaleQuotationProfitDetailEntity> getSalequotationprofitdetailList(String id) {
        // Returns the details of one profit record, looked up by the profit id column.
        QueryWrapper<SaleQuotationProfitDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleQuotationProfitDetailEntity::getProfitId, id);
        return salequotationprofitdetailService.list(queryWrapper);
    }

    /**
     * Returns every profit record linked to a quotation, without permission filtering or ordering.
     */
    @Override
    public List<SaleQuotationProfitEntity> getListByQuotationId(String quotationId) {
        QueryWrapper<SaleQuotationProfitEntity> queryWrapper = new QueryWrapper<>();
        //使用sql条件构造器构造查询条件（quotationId等于 参数）
        queryWrapper.lambda().eq(SaleQuotationProfitEntity::getQuotationId, quotationId);
        return this.list(queryWrapper);
    }

}
