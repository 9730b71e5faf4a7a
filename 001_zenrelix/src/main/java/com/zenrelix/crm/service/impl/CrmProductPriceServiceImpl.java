/*
 * Serves product price rows through MyBatis-Plus. appendWrapper turns the pagination object's
 * filters and sort request into one QueryWrapper, which getList pages and getTypeList either pages
 * or lists in full. A search by product name first asks the product service for matching product
 * ids, so the price filter depends on that earlier product lookup. getListByProductPrice takes a
 * separate path: a custom mapper query paged by PageHelper, after which code fields in each row
 * are rewritten into display names taken from dictionaries and categories. The remaining methods
 * are single-row reads and writes keyed by id.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductPriceEntity;
import com.zenrelix.crm.mapper.CrmProductPriceMapper;
import com.zenrelix.crm.model.crmproductprice.CrmProductPriceInfoVO;
import com.zenrelix.crm.model.crmproductprice.CrmProductPricePagination;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductPriceService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.base.service.DblinkService;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrmProductPriceServiceImpl extends ServiceImpl<CrmProductPriceMapper, CrmProductPriceEntity> implements CrmProductPriceService {

    @Autowired
    private DblinkService dblinkService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private CrmProductPriceMapper crmProductPriceMapper;

    @Override
    public List<CrmProductPriceEntity> getList(CrmProductPricePagination crmProductPricePagination) {
        //排序
        QueryWrapper<CrmProductPriceEntity> crmProductPriceQueryWrapper = appendWrapper(crmProductPricePagination);
        // MyBatis-Plus page numbers start at 1, and the page query also counts all matching rows;
        // both records and total go to the pagination object's setData, whose return value is
        // handed back.
        Page<CrmProductPriceEntity> page = new Page<>(crmProductPricePagination.getCurrentPage(), crmProductPricePagination.getPageSize());
        IPage<CrmProductPriceEntity> userIPage = this.page(page, crmProductPriceQueryWrapper);
        return crmProductPricePagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds a fresh wrapper on each call; empty or null filter strings add no condition, so an
     * empty pagination selects every price row, newest created first.
     */
    private QueryWrapper<CrmProductPriceEntity> appendWrapper(CrmProductPricePagination crmProductPricePagination) {
        QueryWrapper<CrmProductPriceEntity> crmProductPriceQueryWrapper = new QueryWrapper<>();
        // A product id takes precedence: when it is set, the product name is ignored entirely.
        if (!StringUtils.isEmpty(crmProductPricePagination.getProductId())) {
            crmProductPriceQueryWrapper.lambda().eq(CrmProductPriceEntity::getProductId, crmProductPricePagination.getProductId());
        } else if (!StringUtils.isEmpty(crmProductPricePagination.getProductName())) {
            // Products are matched by a substring of their name and narrowed to the company when
            // one is given; their ids then become an IN list on the price rows.
            QueryWrapper<CrmProductEntity> productWrapper = new QueryWrapper<>();
            productWrapper.lambda().like(CrmProductEntity::getProductName, crmProductPricePagination.getProductName());
            if (!StringUtils.isEmpty(crmProductPricePagination.getCompanyId())) {
                productWrapper.lambda().eq(CrmProductEntity::getCompanyId, crmProductPricePagination.getCompanyId());
            }
            List<CrmProductEntity> productList = crmProductService.list(productWrapper);
            if (CollectionUtil.isNotEmpty(productList)) {
                List<String> productIdList = productList.stream().map(CrmProductEntity::getId).collect(Collectors.toList());
                crmProductPriceQueryWrapper.lambda().in(CrmProductPriceEntity::getProductId, productIdList);
            } else {
                // No product matched, so an always-false condition empties the result; without it
                // the name filter would drop out and every price would match. Example: a name
                // matching no product yields zero rows, not all rows.
                crmProductPriceQueryWrapper.lambda().apply("1 = 0");
            }
        }
        if (!StringUtils.isEmpty(crmProductPricePagination.getChannelType())) {
            crmProductPriceQueryWrapper.lambda().eq(CrmProductPriceEntity::getChannelType, crmProductPricePagination.getChannelType());
        }
        // Hospital level is matched as a substring, not exactly.
        if (!StringUtils.isEmpty(crmProductPricePagination.getHospitalLevel())) {
            crmProductPriceQueryWrapper.lambda().like(CrmProductPriceEntity::getHospitalLevel, crmProductPricePagination.getHospitalLevel());
        }
        if (!StringUtils.isEmpty(crmProductPricePagination.getEnabledMark())) {
            crmProductPriceQueryWrapper.lambda().eq(CrmProductPriceEntity::getEnabledMark, crmProductPricePagination.getEnabledMark());
        }
        if (!StringUtils.isEmpty(crmProductPricePagination.getCategoryId())) {
            crmProductPriceQueryWrapper.lambda().eq(CrmProductPriceEntity::getCategoryId, crmProductPricePagination.getCategoryId());
        }
        // The company filter also applies to the price row's own company id, on top of narrowing
        // the product lookup above.
        if (!StringUtils.isEmpty(crmProductPricePagination.getCompanyId())) {
            crmProductPriceQueryWrapper.lambda().eq(CrmProductPriceEntity::getCompanyId, crmProductPricePagination.getCompanyId());
        }

        // isActive "1" keeps prices that are unlimited in use or whose active window holds the
        // current time, bounds inclusive; "0" keeps limited prices whose window has not started or
        // has already ended; any other value adds no condition. Example: limit flag "0", start
        // yesterday, end tomorrow counts as active.
        if ("1".equals(crmProductPricePagination.getIsActive())) {
            crmProductPriceQueryWrapper.lambda().and(x -> x.eq(CrmProductPriceEntity::getIsUnLimitUse, "1").or(a -> a.le(CrmProductPriceEntity::getActiveStartTime, new Date()).ge(CrmProductPriceEntity::getActiveEndTime, new Date())));
        } else if ("0".equals(crmProductPricePagination.getIsActive())) {
            crmProductPriceQueryWrapper.lambda().eq(CrmProductPriceEntity::getIsUnLimitUse, "0");
            crmProductPriceQueryWrapper.lambda().and(x -> x.gt(CrmProductPriceEntity::getActiveStartTime, new Date()).or().lt(CrmProductPriceEntity::getActiveEndTime, new Date()));
        }

        // With no sort field, the newest created rows come first.
        if (StringUtils.isEmpty(crmProductPricePagination.getSidx())) {
            crmProductPriceQueryWrapper.lambda().orderByDesc(CrmProductPriceEntity::getCreatorTime);
        } else {
            try {
                String sidx = crmProductPricePagination.getSidx();
                CrmProductPriceEntity crmProductPriceEntity = new CrmProductPriceEntity();
                // sidx must be the name of a field declared on the entity class itself. An unknown
                // name is caught below and falls back to the default order.
                Field declaredField = crmProductPriceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // Only fields carrying @TableField can be sorted on, because the annotation's
                // value is used as the column name; a field without it is handled like an unknown
                // name.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The annotation value goes into ORDER BY as a column name; sort is lowercased
                // before the check, so "ASC" or "asc" sorts ascending and any other value sorts
                // descending.
                crmProductPriceQueryWrapper = "asc".equals(crmProductPricePagination.getSort().toLowerCase()) ? crmProductPriceQueryWrapper.orderByAsc(value) : crmProductPriceQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmProductPriceQueryWrapper.lambda().orderByDesc(CrmProductPriceEntity::getCreatorTime);
            }
        }
        return crmProductPriceQueryWrapper;
    }

    @Override
    public List<CrmProductPriceEntity> getTypeList(CrmProductPricePagination crmProductPricePagination, String dataType) {
        //排序
        QueryWrapper<CrmProductPriceEntity> crmProductPriceQueryWrapper = appendWrapper(crmProductPricePagination);
        // dataType "0" returns one page with its total recorded on the pagination; any other
        // value, null included, returns every matching row with no page limit.
        if ("0".equals(dataType)) {
            Page<CrmProductPriceEntity> page = new Page<>(crmProductPricePagination.getCurrentPage(), crmProductPricePagination.getPageSize());
            IPage<CrmProductPriceEntity> userIPage = this.page(page, crmProductPriceQueryWrapper);
            return crmProductPricePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            return this.list(crmProductPriceQueryWrapper);
        }
    }

    @Override
    public CrmProductPriceEntity getInfo(String id) {
        QueryWrapper<CrmProductPriceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmProductPriceEntity::getId, id);
        // Returns null when no price has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmProductPriceEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmProductPriceEntity entity) {
        // The given id overwrites any id the entity carried, so it alone decides which row is
        // updated; the result tells whether a row was updated.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List getListByProductPrice(CrmProductPricePagination crmProductPricePagination) {
        // PageHelper pages only the next query run on this thread, so startPage must stay directly
        // before the mapper call; the long page values are narrowed to int.
        PageHelper.startPage((int) crmProductPricePagination.getCurrentPage(), (int) crmProductPricePagination.getPageSize());
        List<CrmProductPriceInfoVO> listByProductPrice = crmProductPriceMapper.getListByProductPrice(crmProductPricePagination);
        for (CrmProductPriceInfoVO crmProductPriceVO : listByProductPrice) {
            // Hospital level and channel type are replaced in place by their dictionary names, so
            // the returned rows carry labels rather than codes.
            crmProductPriceVO.setHospitalLevel(baseDataUtil.getDictName(crmProductPriceVO.getHospitalLevel(), "CustomerGrade"));
            crmProductPriceVO.setChannelType(baseDataUtil.getDictName(crmProductPriceVO.getChannelType(), "channelType"));
            if (!StrUtil.isBlank(crmProductPriceVO.getCategoryId())) {
                // A blank category id is skipped without a lookup, and an id that names no
                // category is left as the raw id.
                CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(crmProductPriceVO.getCategoryId());
                if (categoryEntity != null) {
                    crmProductPriceVO.setCategoryId(categoryEntity.getName());
                }
            }
        }
        // The list from the paged mapper call carries the full match count that PageInfo reads as
        // total; the loop above edited those same objects, so the labels survive.
        PageInfo<CrmProductPriceInfoVO> pageInfo = new PageInfo<>(listByProductPrice);

        return crmProductPricePagination.setData(pageInfo.getList(), pageInfo.getTotal());
    }

    @Override
    public void delete(CrmProductPriceEntity entity) {
        // A null entity is ignored rather than raising an error.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
