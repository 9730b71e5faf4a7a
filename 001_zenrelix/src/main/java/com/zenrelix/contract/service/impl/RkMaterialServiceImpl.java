/*
 * Serves material records for the current user's organisation: filtered, sorted and paged listing,
 * single lookups, create, update and delete, next-code generation and spreadsheet import. getList
 * and getTypeList build one MyBatis-Plus QueryWrapper in a fixed order: an optional permission
 * condition, then keyword filters, then a company filter from the logged-in user, then sorting;
 * the wrapper is then either paged or listed. importData first calls getMaxCode for the next free
 * code. It then validates each spreadsheet row against four dictionary lists, converts display
 * names to dictionary codes, numbers the valid rows consecutively and saves them in one batch.
 * importPreview and getColumns shape parsed rows into a row-and-column structure for display
 * without touching the database.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkMaterialEntity;
import com.zenrelix.contract.mapper.RkMaterialMapper;
import com.zenrelix.contract.model.rkmaterial.RkMaterialExcelModel;
import com.zenrelix.contract.model.rkmaterial.RkMaterialImportVO;
import com.zenrelix.contract.model.rkmaterial.RkMaterialPagination;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkMaterialService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 物料管理
 */
@Service
public class RkMaterialServiceImpl extends ServiceImpl<RkMaterialMapper, RkMaterialEntity> implements RkMaterialService {

    /**
     * Supplies the logged-in user; its id, administrator flag and organize id scope the list
     * queries and stamp imported rows.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Asked for a permission-scoped query condition when one of the permission blocks in the list
     * methods runs.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Source of the property, type, unit and brand dictionaries that importData validates against
     * and translates into codes.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Autowired
    private RkContractService rkContractService;


    /**
     * Returns one page of materials belonging to the caller's organisation. Code, name and model
     * filters match substrings, while properties, type and brand must match exactly; empty filter
     * values are skipped. Page number and size come from the pagination object, and the records go
     * through its setData together with the total row count.
     */
    @Override
    public List<RkMaterialEntity> getList(RkMaterialPagination rkmaterialPagination) {
        // 数据权限
        List<String> AllIdList = new ArrayList<String>();

        String userId = userProvider.get().getUserId();
        int total = 0, rkmaterialNum = 0;

        // 初始化查询条件
        QueryWrapper<RkMaterialEntity> rkmaterialQueryWrapper = new QueryWrapper<>();
        // 普通权限
        boolean pcPermission = false;
        boolean appPermission = false;

        // The jsbos-origin request header decides which permission block applies: "pc" selects the
        // PC block, and any other value or a missing header selects the app block.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // 权限判断
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The service receives the wrapper built so far, the menu id and the "rkmaterial" key.
            // An empty answer means the user may see nothing, so an empty list returns at once,
            // before any filter or paging data is set.
            Object rkmaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(rkmaterialQueryWrapper, rkmaterialPagination.getMenuId(), "rkmaterial"));
            if (ObjectUtil.isEmpty(rkmaterialObj)) {
                return new ArrayList<RkMaterialEntity>();
            } else {
                // A non-empty answer replaces the wrapper, so every later filter is added on top
                // of the permission condition.
                rkmaterialQueryWrapper = (QueryWrapper<RkMaterialEntity>) rkmaterialObj;
                rkmaterialNum++;
            }
        }
        // Same permission step for callers whose origin header is not "pc".
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkmaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(rkmaterialQueryWrapper, rkmaterialPagination.getMenuId(), "rkmaterial"));
            if (ObjectUtil.isEmpty(rkmaterialObj)) {
                return new ArrayList<RkMaterialEntity>();
            } else {
                rkmaterialQueryWrapper = (QueryWrapper<RkMaterialEntity>) rkmaterialObj;
                rkmaterialNum++;
            }
        }
        // 关键词查询
        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialCode())) {
            rkmaterialNum++;
            // like produces a contains match, so a filter of "01" finds any code with 01 anywhere
            // in it.
            rkmaterialQueryWrapper.lambda().like(RkMaterialEntity::getMaterialCode, rkmaterialPagination.getMaterialCode());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialProperties())) {
            rkmaterialNum++;
            // Exact match; rows written by importData hold the dictionary code here, not the
            // display name.
            rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getMaterialProperties, rkmaterialPagination.getMaterialProperties());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialName())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().like(RkMaterialEntity::getMaterialName, rkmaterialPagination.getMaterialName());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialModel())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().like(RkMaterialEntity::getMaterialModel, rkmaterialPagination.getMaterialModel());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialType())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getMaterialType, rkmaterialPagination.getMaterialType());
        }
        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialBrand())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getMaterialBrand, rkmaterialPagination.getMaterialBrand());
        }
        // Always added, restricting results to rows whose companyId equals the caller's organize
        // id, whatever other filters were given.
        rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getCompanyId, userProvider.get().getOrganizeId());
        // Ids are constrained only when the list has entries, so an empty list adds no IN clause.
        if (AllIdList.size() > 0) {
            rkmaterialQueryWrapper.lambda().in(RkMaterialEntity::getId, AllIdList);
        }

        // 排序
        if (ObjectUtil.isEmpty(rkmaterialPagination.getSidx())) {
            // Default order is newest first by creation time.
            rkmaterialQueryWrapper.lambda().orderByDesc(RkMaterialEntity::getCreatorTime);
        } else {
            try {
                String sidx = rkmaterialPagination.getSidx();
                RkMaterialEntity rkmaterialEntity = new RkMaterialEntity();
                // The sort key must be a declared field of RkMaterialEntity that has @TableField,
                // whose value is used as the column name. An unknown name logs the exception and
                // the default order is used.
                Field declaredField = rkmaterialEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The direction is compared case-insensitively with "asc", and any other value
                // sorts descending. For example, a sidx naming an annotated field with sort "ASC"
                // orders ascending by that field's @TableField column. A null sort throws
                // NullPointerException, which the catch below does not handle.
                rkmaterialQueryWrapper = "asc".equals(rkmaterialPagination.getSort().toLowerCase()) ? rkmaterialQueryWrapper.orderByAsc(value) : rkmaterialQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // After a rejected key, the result is still ordered by creation time, newest
                // first.
                rkmaterialQueryWrapper.lambda().orderByDesc(RkMaterialEntity::getCreatorTime);
            }
        }
        // The paged query runs when total is 0, or when total is positive and ids were collected;
        // otherwise an empty list with total 0 goes through setData.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<RkMaterialEntity> page = new Page<>(rkmaterialPagination.getCurrentPage(), rkmaterialPagination.getPageSize());
            // this.page fills the Page object with the requested page's records and the overall
            // count of matching rows.
            IPage<RkMaterialEntity> userIPage = this.page(page, rkmaterialQueryWrapper);
            // setData receives the records and the total, and its return value becomes the
            // method's result.
            return rkmaterialPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkMaterialEntity> list = new ArrayList<>();
            return rkmaterialPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filtered, organisation-scoped and sorted query as getList. A dataType of "0"
     * returns one page through the pagination object; any other value returns every matching row
     * in one list.
     */
    @Override
    public List<RkMaterialEntity> getTypeList(RkMaterialPagination rkmaterialPagination, String dataType) {
        // 数据权限
        List<String> AllIdList = new ArrayList<String>();

        String userId = userProvider.get().getUserId();
        int total = 0, rkmaterialNum = 0;

        // 初始化查询条件
        QueryWrapper<RkMaterialEntity> rkmaterialQueryWrapper = new QueryWrapper<>();
        // 普通权限
        boolean pcPermission = false;
        boolean appPermission = false;

        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // 权限判断
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // Same permission step as getList: an empty condition returns an empty list
            // immediately, and a non-empty one replaces the wrapper.
            Object rkmaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(rkmaterialQueryWrapper, rkmaterialPagination.getMenuId(), "rkmaterial"));
            if (ObjectUtil.isEmpty(rkmaterialObj)) {
                return new ArrayList<RkMaterialEntity>();
            } else {
                rkmaterialQueryWrapper = (QueryWrapper<RkMaterialEntity>) rkmaterialObj;
                rkmaterialNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkmaterialObj = authorizeService.getCondition(new AuthorizeConditionModel(rkmaterialQueryWrapper, rkmaterialPagination.getMenuId(), "rkmaterial"));
            if (ObjectUtil.isEmpty(rkmaterialObj)) {
                return new ArrayList<RkMaterialEntity>();
            } else {
                rkmaterialQueryWrapper = (QueryWrapper<RkMaterialEntity>) rkmaterialObj;
                rkmaterialNum++;
            }
        }
        // 关键词查询
        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialCode())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().like(RkMaterialEntity::getMaterialCode, rkmaterialPagination.getMaterialCode());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialProperties())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getMaterialProperties, rkmaterialPagination.getMaterialProperties());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialName())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().like(RkMaterialEntity::getMaterialName, rkmaterialPagination.getMaterialName());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialModel())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().like(RkMaterialEntity::getMaterialModel, rkmaterialPagination.getMaterialModel());
        }

        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialType())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getMaterialType, rkmaterialPagination.getMaterialType());
        }
        if (ObjectUtil.isNotEmpty(rkmaterialPagination.getMaterialBrand())) {
            rkmaterialNum++;
            rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getMaterialBrand, rkmaterialPagination.getMaterialBrand());
        }
        // The company filter is added here as well, so the unpaged branch below is limited to the
        // caller's organisation.
        rkmaterialQueryWrapper.lambda().eq(RkMaterialEntity::getCompanyId, userProvider.get().getOrganizeId());

        if (AllIdList.size() > 0) {
            rkmaterialQueryWrapper.lambda().in(RkMaterialEntity::getId, AllIdList);
        }

        // 排序
        if (ObjectUtil.isEmpty(rkmaterialPagination.getSidx())) {
            rkmaterialQueryWrapper.lambda().orderByDesc(RkMaterialEntity::getCreatorTime);
        } else {
            try {
                String sidx = rkmaterialPagination.getSidx();
                RkMaterialEntity rkmaterialEntity = new RkMaterialEntity();
                // Same reflective lookup as getList; an unknown name or a field without
                // @TableField falls back to creation-time order.
                Field declaredField = rkmaterialEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkmaterialQueryWrapper = "asc".equals(rkmaterialPagination.getSort().toLowerCase()) ? rkmaterialQueryWrapper.orderByAsc(value) : rkmaterialQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkmaterialQueryWrapper.lambda().orderByDesc(RkMaterialEntity::getCreatorTime);
            }
        }
        // "0".equals is null-safe, so a null dataType takes the unpaged branch rather than
        // throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkMaterialEntity> page = new Page<>(rkmaterialPagination.getCurrentPage(), rkmaterialPagination.getPageSize());
                IPage<RkMaterialEntity> userIPage = this.page(page, rkmaterialQueryWrapper);
                return rkmaterialPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkMaterialEntity> list = new ArrayList<>();
                return rkmaterialPagination.setData(list, list.size());
            }
        } else {
            // The unpaged list keeps the filters and order but ignores currentPage and pageSize,
            // and setData is not called, so the pagination object's total is not updated.
            return this.list(rkmaterialQueryWrapper);
        }
    }

    /**
     * Returns the row whose id equals the argument, or null when none matches.
     */
    @Override
    public RkMaterialEntity getInfo(String id) {
        QueryWrapper<RkMaterialEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMaterialEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Saves the entity as given; this method itself sets no code, id, company or time, unlike
     * importData.
     */
    @Override
    public void create(RkMaterialEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkMaterialEntity entity) {
        // The id argument overrides any id in the body, so the row updated is always the one the
        // argument names.
        entity.setId(id);
        // updateById returns false when no row with that id was updated.
        boolean ok = this.updateById(entity);
        return ok;
    }

    @Override
    public void delete(RkMaterialEntity entity) {
        // A null entity is ignored, so deleting a record that was looked up and not found does
        // nothing.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Works out the next material code: the current four-digit year, the digit 3, then a
     * five-digit zero-padded sequence. It loads the codes containing the year text, sorted
     * descending as strings, and takes the first. It then strips the year-plus-3 prefix and adds
     * one; with no match, the sequence starts at 00001. importData calls it with null.
     */
    @Override
    public String getMaxCode(RkMaterialPagination rkmaterialPagination) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String year = sdf.format(new Date());
        String maxCode = "";
        // 初始化查询条件
        int rkmaterialNum = 0;
        QueryWrapper<RkMaterialEntity> rkmaterialQueryWrapper = new QueryWrapper<>();
        rkmaterialNum++;
        // A contains match on the year text picks up every code carrying this year's prefix.
        rkmaterialQueryWrapper.lambda().like(RkMaterialEntity::getMaterialCode, year);
        // 排序
        rkmaterialQueryWrapper.lambda().orderByDesc(RkMaterialEntity::getMaterialCode);

        // 获取数据列表
        List<RkMaterialEntity> list = this.list(rkmaterialQueryWrapper);
        if (list.size() > 0) {
            RkMaterialEntity e = list.get(0);
            String maxCodeYear = e.getMaterialCode();
            // Example for year YYYY with top code YYYY300042: removing "YYYY3" leaves "00042",
            // which parses to 42, and adding one gives 43. A remainder that is not all digits
            // throws NumberFormatException.
            Integer max_code = Integer.parseInt(maxCodeYear.replace(year + "3", "")) + 1;
            // %05d pads to five digits, so 43 becomes "00043"; values above 99999 print with six
            // digits.
            maxCode = year + "3" + String.format("%05d", max_code);
        } else {
            // The first code of a year ends in 00001.
            maxCode = year + "300001";
        }

        return maxCode;
    }

    /**
     * Turns parsed spreadsheet rows into a map with two entries. "dataRow" holds one map per row,
     * keyed by the six field names. "columns" holds six column descriptors captioned by
     * getColumns(1) to getColumns(6). A null list yields both entries as empty lists, and nothing
     * is validated or saved.
     */
    @Override
    public Map<String, Object> importPreview(List<RkMaterialExcelModel> pList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();
        if (pList != null) {
            for (int i = 0; i < pList.size(); i++) {
                Map<String, Object> dataRowMap = new HashMap<>();
                RkMaterialExcelModel model = pList.get(i);
                dataRowMap.put("materialUnit", model.getMaterialUnit());
                dataRowMap.put("materialModel", model.getMaterialModel());
                dataRowMap.put("materialBrand", model.getMaterialBrand());
                dataRowMap.put("materialName", model.getMaterialName());
                dataRowMap.put("materialType", model.getMaterialType());
                dataRowMap.put("materialProperties", model.getMaterialProperties());
                dataRow.add(dataRowMap);
            }

            for (int i = 1; i <= 6 ; i++) {
                Map<String, Object> columnsMap = new HashMap<>();
                // Each descriptor carries the same fixed property set, with names matching a .NET
                // DataColumn description; only Caption and ColumnName vary by position.
                columnsMap.put("AllowDBNull", true);
                columnsMap.put("AutoIncrement", false);
                columnsMap.put("AutoIncrementSeed", 0);
                columnsMap.put("AutoIncrementStep", 1);
                columnsMap.put("Caption", getColumns(i));
                columnsMap.put("ColumnMapping", 1);
                columnsMap.put("ColumnName", getColumns(i));
                columnsMap.put("Container", null);
                columnsMap.put("DataType", "System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
                columnsMap.put("DateTimeMode", 3);
                columnsMap.put("DefaultValue", null);
                columnsMap.put("DesignMode", false);
                columnsMap.put("Expression", "");
                columnsMap.put("ExtendedProperties", "");
                columnsMap.put("MaxLength", -1);
                columnsMap.put("Namespace", "");
                columnsMap.put("Ordinal", 0);
                columnsMap.put("Prefix", "");
                columnsMap.put("ReadOnly", false);
                columnsMap.put("Site", null);
                // Table holds the whole input list, so all six descriptors reference the same list
                // object.
                columnsMap.put("Table", pList);
                columnsMap.put("Unique", false);
                columns.add(columnsMap);
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }

    /**
     * Validates and stores spreadsheet rows, returning counts and the failed rows. Each row must
     * have a property, type, unit and brand whose text equals a dictionary entry's full name.
     * Valid rows become entities with the matching dictionary codes, consecutive material codes
     * and the caller's ids, and they are all saved together after the loop.
     */
    @Override
    public RkMaterialImportVO importData(List<RkMaterialExcelModel> dt) {

        // The first valid row takes this code and each later valid row takes the next one; invalid
        // rows consume no number.
        String maxCode = getMaxCode(null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // Used below to strip and rebuild the same year-plus-3 prefix that getMaxCode produces.
        String year = sdf.format(new Date());
        //物料属性
        List<DictionaryDataEntity> propertiesList = dictionaryDataService.getList("523060482374910725",true);
        //物料分类
        List<DictionaryDataEntity> typeList = dictionaryDataService.getList("495138245651205189",true);
        //计量单位
        List<DictionaryDataEntity> unitList = dictionaryDataService.getList("495138486265842757",true);
        //物料品牌
        List<DictionaryDataEntity> brandList = dictionaryDataService.getList("495138354195598405",true);

        // Collects every message for the current row; the row's errorMsg is overwritten by each
        // failing check and then replaced by the joined list.
        List<String> errorMsgList = CollectionUtil.list(false);
        List<RkMaterialExcelModel> errorList = CollectionUtil.list(false);
        List<RkMaterialEntity> successList = CollectionUtil.list(false);

        for (RkMaterialExcelModel model : dt) {


            //物料属性
            if (ObjectUtil.isEmpty(model.getMaterialProperties())) {
                model.setErrorMsg("物料属性不能为空");
                errorMsgList.add(model.getErrorMsg());
            } else if (propertiesList.stream().noneMatch(dictionaryDataEntity -> dictionaryDataEntity.getFullName().equals(model.getMaterialProperties()))) {
                model.setErrorMsg("物料属性不存在");
                errorMsgList.add(model.getErrorMsg());
            }

            //物料分类
            if (ObjectUtil.isEmpty(model.getMaterialType())) {
                model.setErrorMsg("物料分类不能为空");
                errorMsgList.add(model.getErrorMsg());
            } else if (typeList.stream().noneMatch(dictionaryDataEntity -> dictionaryDataEntity.getFullName().equals(model.getMaterialType()))) {
                model.setErrorMsg("物料分类不存在");
                errorMsgList.add(model.getErrorMsg());
            }

            //计量单位
            if (ObjectUtil.isEmpty(model.getMaterialUnit())) {
                model.setErrorMsg("计量单位不能为空");
                errorMsgList.add(model.getErrorMsg());
            } else if (unitList.stream().noneMatch(dictionaryDataEntity -> dictionaryDataEntity.getFullName().equals(model.getMaterialUnit()))) {
                model.setErrorMsg("计量单位不存在");
                errorMsgList.add(model.getErrorMsg());
            }

            //物料品牌
            if (ObjectUtil.isEmpty(model.getMaterialBrand())) {
                model.setErrorMsg("物料品牌不能为空");
                errorMsgList.add(model.getErrorMsg());
            } else if (brandList.stream().noneMatch(dictionaryDataEntity -> dictionaryDataEntity.getFullName().equals(model.getMaterialBrand()))) {
                model.setErrorMsg("品牌不存在");
                errorMsgList.add(model.getErrorMsg());
            }
            //异常写入后续变成正常的需要重置
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                // Example: a missing type and an unknown brand give errorMsg "物料分类不能为空;品牌不存在".
                model.setErrorMsg(CollectionUtil.join(errorMsgList, ";"));
                model.setErrMsgList(errorMsgList);
                // A new list is created instead of clearing the old one, because errMsgList still
                // references the old list and clearing it would wipe this row's stored messages.
                errorMsgList = CollectionUtil.list(false);
                errorList.add(model);
            } else {
                // The JSON conversion copies the row's matching fields into an entity, which is
                // read here only for its display names.
                RkMaterialEntity entity = JsonUtil.getJsonToBean(model, RkMaterialEntity.class);
                // The fresh entity receives only the converted codes and the fields set below, so
                // other values from the row are not carried over.
                RkMaterialEntity entity_new = new RkMaterialEntity();

                //物料属性
                propertiesList.stream().forEach(p ->{
                    if(p.getFullName().equals(entity.getMaterialProperties())){
                        // forEach visits every entry, so if two entries share a full name, the
                        // code of the last one is kept.
                        entity_new.setMaterialProperties(p.getEnCode());
                    }
                });

                //物料分类
                typeList.stream().forEach(p ->{
                    if(p.getFullName().equals(entity.getMaterialType())){
                        entity_new.setMaterialType(p.getEnCode());
                    }
                });

                //计量单位
                unitList.stream().forEach(p ->{
                    if(p.getFullName().equals(entity.getMaterialUnit())){
                        entity_new.setMaterialUnit(p.getEnCode());
                    }
                });

                //物料品牌
                brandList.stream().forEach(p ->{
                    if(p.getFullName().equals(entity.getMaterialBrand())){
                        entity_new.setMaterialBrand(p.getEnCode());
                    }
                });

                // Example: code YYYY300043 is assigned here, its suffix 00043 parses to 43, and
                // the next valid row gets YYYY300044.
                entity_new.setMaterialCode(maxCode);
                Integer max_code = Integer.parseInt(maxCode.replace(year + "3", "")) + 1;
                maxCode = year + "3" + String.format("%05d", max_code);

                // Each entity gets a fresh id from RandomUtil.uuId, the current user as creator,
                // that user's organisation as company and the current time as creation time.
                entity_new.setId(RandomUtil.uuId());
                entity_new.setCreatorUserId(userProvider.get().getUserId());
                entity_new.setCompanyId(userProvider.get().getOrganizeId());
                entity_new.setCreatorTime(new Date());
                entity_new.setMaterialName(entity.getMaterialName());
                entity_new.setMaterialModel(entity.getMaterialModel());
                successList.add(entity_new);
            }
        }

        // One batch save runs after every row has been checked, so invalid rows never reach the
        // database.
        this.saveBatch(successList);

        RkMaterialImportVO vo = new RkMaterialImportVO();
        vo.setSnum(successList.size());
        vo.setFnum(errorList.size());
        // resultType 1 with failResult means at least one row failed; 0 means every row was saved.
        // An empty input gives both counts 0 and resultType 0.
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            // failResult is a new list of models produced by converting errorList through JSON,
            // each carrying its joined errorMsg and errMsgList.
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkMaterialExcelModel.class));
            return vo;
        } else {
            vo.setResultType(0);
        }

        return vo;
    }

    /**
     * Maps column positions 1 to 6 to captions, and any other key returns null; the map is rebuilt
     * on every call.
     */
    private String getColumns(Integer key) {
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "物料属性");
        map.put(2, "物料分类");
        map.put(3, "物料品牌");
        map.put(4, "物料名称");
        map.put(5, "计量单位");
        map.put(6, "物料型号");
        return map.get(key);
    }

    /**
     * Finds the material whose property, type, brand, name, model and unit all equal the given
     * entity's values.
     */
    @Override
    public RkMaterialEntity getOneMatch(RkMaterialEntity rkMaterialEntity){
        QueryWrapper<RkMaterialEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMaterialEntity::getMaterialProperties,rkMaterialEntity.getMaterialProperties())
                .eq(RkMaterialEntity::getMaterialType,rkMaterialEntity.getMaterialType())
                .eq(RkMaterialEntity::getMaterialBrand,rkMaterialEntity.getMaterialBrand())
                .eq(RkMaterialEntity::getMaterialName,rkMaterialEntity.getMaterialName())
                .eq(RkMaterialEntity::getMaterialModel,rkMaterialEntity.getMaterialModel())
                .eq(RkMaterialEntity::getMaterialUnit,rkMaterialEntity.getMaterialUnit());
        // getOne with a single argument throws when more than one row matches, and returns null
        // when none does.
        return  this.getOne(queryWrapper);
    }
}
