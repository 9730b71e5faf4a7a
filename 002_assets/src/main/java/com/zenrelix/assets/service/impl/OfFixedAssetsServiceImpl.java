/*
 * Maintains the fixed-asset ledger through MyBatis-Plus. List reads start from
 * getPermissionWrapper, which returns null when the user has no data rights; callers then return
 * an empty list or 0. buildWrapper adds filters and sort, and page writes the records and total
 * back into the pagination object. Write methods run under @DSTransactional, and each one ends in
 * addLog, which stores the new and old value with the current user and time; deletion only sets a
 * delete mark. Dashboard statistics share panelWrapper, which applies no data permission. Imported
 * rows are created with dataState NO until updateByBatchAffirm sets YES.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.entity.OfFixedAssetsTypeEntity;
import com.zenrelix.assets.exception.ExcelValidationException;
import com.zenrelix.assets.mapper.OfFixedAssetsMapper;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsBatchForm;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsImportModel;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsImportVO;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsListQuery;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsPagination;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsUpForm;
import com.zenrelix.assets.service.OfFixedAssetsLogsService;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.assets.util.Constants;
import com.zenrelix.assets.util.DeleteMarkEnum;
import com.zenrelix.assets.util.EnabledMarkEnum;
import com.zenrelix.common.base.UserInfo;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 固定资产台账
 */
@Service
public class OfFixedAssetsServiceImpl extends ServiceImpl<OfFixedAssetsMapper, OfFixedAssetsEntity> implements OfFixedAssetsService {

    /**
     * Current user: id for delete and log rows, organize or department id as default company, and
     * the administrator flag that skips data permission.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Generates an asset code from the bill-number rule when create receives an empty code.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Receives every log row written by addLog.
     */
    @Autowired
    private OfFixedAssetsLogsService ofFixedAssetsLogsService;
    /**
     * Expands a type filter to the ids returned by getListTreeId, and resolves category names
     * during import.
     */
    @Autowired
    private OfFixedAssetsTypeService ofFixedAssetsTypeService;

    /**
     * A null wrapper means no data rights for this menu, so no query is run. Otherwise page fills
     * pagination's data and total as a side effect.
     */
    @Override
    public List<OfFixedAssetsEntity> getList(OfFixedAssetsPagination pagination) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = getPermissionWrapper(pagination.getMenuId());
        if (queryWrapper == null) {
            return new ArrayList<>();
        }
        return page(pagination, queryWrapper);
    }

    /**
     * Starts from an empty wrapper, so buildWrapper's default delete-mark condition, filters and
     * sort still apply. There is no permission condition and no administrator check.
     */
    @Override
    public List<OfFixedAssetsEntity> getPreviewList(OfFixedAssetsPagination pagination) {
        // 预览不做数据权限过滤
        return page(pagination, new QueryWrapper<>());
    }

    /**
     * The paged branch updates pagination's total. The other branch, taken for any value but "0"
     * including null, returns all matching rows with no limit and leaves the total untouched.
     */
    @Override
    public List<OfFixedAssetsEntity> getTypeList(OfFixedAssetsPagination pagination, String dataType) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = getPermissionWrapper(pagination.getMenuId());
        if (queryWrapper == null) {
            return new ArrayList<>();
        }
        // 0：当前页，其余：全部数据
        if ("0".equals(dataType)) {
            return page(pagination, queryWrapper);
        }
        return this.list(buildWrapper(pagination, queryWrapper));
    }

    /**
     * Matches on id alone with no delete-mark condition, so soft-deleted rows are returned too.
     * The result is null when no row matches.
     */
    @Override
    public OfFixedAssetsEntity getInfo(String id) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Only non-deleted rows count. "limit 1" keeps getOne to a single row even if a code appears
     * twice.
     */
    @Override
    public OfFixedAssetsEntity getInfoByCode(String code) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getCode, code)
                .eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete())
                .last("limit 1");
        return this.getOne(queryWrapper);
    }

    /**
     * Exact type match; descendant types are not included, unlike the list filter in buildWrapper.
     */
    @Override
    public List<OfFixedAssetsEntity> getByAssetsTypeId(String assetsTypeId) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getFixedAssetsTypeId, assetsTypeId)
                .eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        return this.list(queryWrapper);
    }

    /**
     * Returns early on a null or empty list so no query runs with an empty IN clause.
     */
    @Override
    public List<OfFixedAssetsEntity> getByAssetsTypeIdIn(List<String> assetsTypeId) {
        if (ObjectUtil.isEmpty(assetsTypeId)) {
            return new ArrayList<>();
        }
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OfFixedAssetsEntity::getFixedAssetsTypeId, assetsTypeId)
                .eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        return this.list(queryWrapper);
    }

    /**
     * Passes a raw column name; the returned entities carry only that one property.
     */
    @Override
    public List<OfFixedAssetsEntity> getSelectOptionsProjectName(OfFixedAssetsListQuery query) {
        return selectOptions(query, "PROJECT_NAME");
    }

    @Override
    public List<OfFixedAssetsEntity> getSelectOptionsRfid(OfFixedAssetsListQuery query) {
        return selectOptions(query, "RFID_DECODE");
    }

    @Override
    public List<OfFixedAssetsEntity> getSelectOptionsName(OfFixedAssetsListQuery query) {
        return selectOptions(query, "NAME");
    }

    /**
     * 某一列去重后的下拉选项
     */
    private List<OfFixedAssetsEntity> selectOptions(OfFixedAssetsListQuery query, String column) {
        // With column "NAME" and keyword "desk" this builds SELECT DISTINCT NAME ... WHERE NAME IS
        // NOT NULL AND NAME <> '' AND DELETE_MARK = not-deleted AND NAME LIKE '%desk%'. The
        // keyword filters the same column that is listed.
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("DISTINCT " + column);
        queryWrapper.isNotNull(column).ne(column, "");
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        // An empty companyId or "1" means no company filter. buildWrapper and panelWrapper use the
        // same convention.
        if (StringUtils.isNotEmpty(query.getCompanyId()) && !"1".equals(query.getCompanyId())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getCompanyId, query.getCompanyId());
        }
        if (StringUtils.isNotEmpty(query.getIsFixedAssets())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getIsFixedAssets, query.getIsFixedAssets());
        }
        if (StringUtils.isNotEmpty(query.getKeyword())) {
            queryWrapper.like(column, query.getKeyword());
        }
        return this.list(queryWrapper);
    }

    /**
     * A null entity does nothing and writes no log.
     */
    @Override
    @DSTransactional
    public void delete(OfFixedAssetsEntity entity) {
        // 逻辑删除
        if (entity != null) {
            // Soft delete: the row stays, and the mark, time and deleting user are set in one
            // UPDATE keyed by id.
            UpdateWrapper<OfFixedAssetsEntity> updateWrapper = new UpdateWrapper<>();
            updateWrapper.lambda().set(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.DELETED.getDelete())
                    .set(OfFixedAssetsEntity::getDeleteTime, new Date())
                    .set(OfFixedAssetsEntity::getDeleteUserId, userProvider.get().getUserId())
                    .eq(OfFixedAssetsEntity::getId, entity.getId());
            this.update(updateWrapper);
            // The code goes in as the old value and the new value is null, which records that the
            // asset went away.
            addLog(entity.getId(), null, entity.getCode(), "删除");
        }
    }

    /**
     * Any id already on the entity is overwritten with a new UUID, so callers cannot choose ids.
     */
    @Override
    @DSTransactional
    public void create(OfFixedAssetsEntity entity) {
        UserInfo userInfo = userProvider.get();
        entity.setId(RandomUtil.uuId());
        if (StringUtils.isEmpty(entity.getCode())) {
            // The code is only generated when the caller left it empty. An explicit code is not
            // checked for uniqueness here.
            entity.setCode(baseDataUtil.getBillNumber(Constants.FIXED_ASSETS_CODE, false));
        }
        if (StringUtils.isEmpty(entity.getCompanyId())) {
            // The company falls back to the user's organize id, or to the department id when the
            // organize id is empty.
            entity.setCompanyId(StringUtils.isEmpty(userInfo.getOrganizeId()) ? userInfo.getDepartmentId() : userInfo.getOrganizeId());
        }
        // Forced to not-deleted, so the default list filter shows the new row.
        entity.setDeleteMark(DeleteMarkEnum.NOT_DELETE.getDelete());
        this.save(entity);
        // 入库日志（每个资产一条，删除时据此判断是否存在其他日志）
        addLog(entity.getId(), entity.getCode(), null, "入库");
    }

    @Override
    @DSTransactional
    public String updateBatchOut(String[] encodes, OfFixedAssetsBatchForm ofFixedAssetsBatchForm) {
        // 表单中有值的字段覆盖到每个资产上
        OfFixedAssetsEntity source = JsonUtil.getJsonToBean(ofFixedAssetsBatchForm, OfFixedAssetsEntity.class);
        // setIgnoreNullValue means only fields filled in the form overwrite the asset. For
        // example, a form with only baseUserName set changes just that field. id and code are
        // always kept from the stored asset.
        CopyOptions copyOptions = CopyOptions.create().setIgnoreNullValue(true).setIgnoreProperties("id", "code");
        int num = 0;
        // Each id is loaded separately. Unknown ids are skipped and not counted, so the returned
        // count can be lower than the number of ids sent.
        for (String id : encodes) {
            OfFixedAssetsEntity entity = getInfo(id);
            if (entity == null) {
                continue;
            }
            // Read before the copy so the log can record the holder before and after.
            String oldValue = entity.getBaseUserName();
            BeanUtil.copyProperties(source, entity, copyOptions);
            this.updateById(entity);
            addLog(id, entity.getBaseUserName(), oldValue, "领用/转移");
            num++;
        }
        return "领用/转移成功" + num + "条";
    }

    @Override
    @DSTransactional
    public void update(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm) {
        // A new entity built from the form, so only form fields carry values. The id comes from
        // the path argument, not from the form.
        OfFixedAssetsEntity subentity = JsonUtil.getJsonToBean(ofFixedAssetsUpForm, OfFixedAssetsEntity.class);
        subentity.setId(id);
        if (StringUtils.isEmpty(subentity.getCompanyId())) {
            // Keeps the stored company when the form leaves it empty.
            subentity.setCompanyId(entity.getCompanyId());
        }
        this.updateById(subentity);
        // Logs the name change, comparing the form's name with the stored entity's name.
        addLog(id, subentity.getName(), entity.getName(), "修改");
    }

    @Override
    @DSTransactional
    public void updateUser(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm) {
        // Captured before the setters run; the log needs the previous holder.
        String oldValue = entity.getBaseUserName();
        entity.setBaseUserId(ofFixedAssetsUpForm.getBaseUserId());
        entity.setBaseUserName(ofFixedAssetsUpForm.getBaseUserName());
        entity.setBaseOrganizeId(ofFixedAssetsUpForm.getBaseOrganizeId());
        entity.setBaseOrganizeName(ofFixedAssetsUpForm.getBaseOrganizeName());
        entity.setIsCustomUser(ofFixedAssetsUpForm.getIsCustomUser());
        // enabledMark only changes when the form supplies one. The holder fields are always
        // replaced, even with nulls.
        if (StringUtils.isNotEmpty(ofFixedAssetsUpForm.getEnabledMark())) {
            entity.setEnabledMark(ofFixedAssetsUpForm.getEnabledMark());
        }
        this.updateById(entity);
        addLog(id, entity.getBaseUserName(), oldValue, "变更领/借用人");
    }

    @Override
    @DSTransactional
    public void updateBorrow(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm) {
        // Same holder update as updateUser, plus the borrow reason and dates.
        String oldValue = entity.getBaseUserName();
        entity.setBaseUserId(ofFixedAssetsUpForm.getBaseUserId());
        entity.setBaseUserName(ofFixedAssetsUpForm.getBaseUserName());
        entity.setBaseOrganizeId(ofFixedAssetsUpForm.getBaseOrganizeId());
        entity.setBaseOrganizeName(ofFixedAssetsUpForm.getBaseOrganizeName());
        entity.setIsCustomUser(ofFixedAssetsUpForm.getIsCustomUser());
        entity.setBorrowCase(ofFixedAssetsUpForm.getBorrowCase());
        // The form sends epoch milliseconds; toDate keeps null as null.
        entity.setBorrowDate(toDate(ofFixedAssetsUpForm.getBorrowDate()));
        entity.setReturnDate(toDate(ofFixedAssetsUpForm.getReturnDate()));
        // Falls back to EnabledMarkEnum.JYZ when the form has no state.
        entity.setEnabledMark(StringUtils.isNotEmpty(ofFixedAssetsUpForm.getEnabledMark()) ? ofFixedAssetsUpForm.getEnabledMark() : EnabledMarkEnum.JYZ.getMark());
        this.updateById(entity);
        addLog(id, entity.getBaseUserName(), oldValue, "借用");
    }

    @Override
    @DSTransactional
    public void updateByBinding(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm) {
        // Previous RFID value, kept for the log.
        String oldValue = entity.getRfidDecode();
        // rfidDecode is always replaced, even with null. rfidCode is only replaced when the form
        // has a value.
        entity.setRfidDecode(ofFixedAssetsUpForm.getRfidDecode());
        if (StringUtils.isNotEmpty(ofFixedAssetsUpForm.getRfidCode())) {
            entity.setRfidCode(ofFixedAssetsUpForm.getRfidCode());
        }
        // The check runs on the already-updated entity and excludes the asset's own id. It throws
        // before updateById, so a conflict writes nothing.
        if (!checkRfidCodeUnique(entity)) {
            throw new ExcelValidationException("rfid编码已被其他资产绑定");
        }
        this.updateById(entity);
        addLog(id, entity.getRfidDecode(), oldValue, "绑定RFID");
    }

    @Override
    @DSTransactional
    public void updateByResetRfid(String id, OfFixedAssetsEntity entity) {
        // An UpdateWrapper set writes NULL explicitly, independent of any field update strategy on
        // the entity.
        UpdateWrapper<OfFixedAssetsEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(OfFixedAssetsEntity::getRfidCode, null)
                .set(OfFixedAssetsEntity::getRfidDecode, null)
                .eq(OfFixedAssetsEntity::getId, id);
        this.update(updateWrapper);
        // The old value comes from the entity passed in, so callers must pass the asset as it was
        // before the reset.
        addLog(id, null, entity.getRfidDecode(), "解绑RFID");
    }

    @Override
    @DSTransactional
    public void updateByGiveBack(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm) {
        // Holder before return, logged as the old value; the new value is null.
        String oldValue = entity.getBaseUserName();
        // 保管人、部门、借用及归还日期置空（这几列的更新策略会写入 NULL）
        entity.setBaseUserId(null);
        entity.setBaseUserName("");
        entity.setBaseOrganizeId(null);
        entity.setBaseOrganizeName("");
        entity.setBorrowDate(null);
        entity.setReturnDate(null);
        // Falls back to EnabledMarkEnum.DY when the form has no state.
        entity.setEnabledMark(StringUtils.isNotEmpty(ofFixedAssetsUpForm.getEnabledMark()) ? ofFixedAssetsUpForm.getEnabledMark() : EnabledMarkEnum.DY.getMark());
        // The storage space only changes when the form names one. Otherwise the asset keeps its
        // current space.
        if (StringUtils.isNotEmpty(ofFixedAssetsUpForm.getBasSpaceId())) {
            entity.setBasSpaceId(ofFixedAssetsUpForm.getBasSpaceId());
        }
        this.updateById(entity);
        addLog(id, null, oldValue, "归还");
    }

    @Override
    @DSTransactional
    public void updateByUploadPhotos(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm) {
        // Replaces the whole files value. The same string is logged as the new value with no old
        // value.
        entity.setFiles(ofFixedAssetsUpForm.getFiles());
        this.updateById(entity);
        addLog(id, ofFixedAssetsUpForm.getFiles(), null, "上传图片");
    }

    @Override
    @DSTransactional
    public void updateByBatchAffirm(List<OfFixedAssetsEntity> assetsList) {
        // 导入的数据经确认后生效
        for (OfFixedAssetsEntity entity : assetsList) {
            // Each entity is marked YES and logged in memory first. One batch update then writes
            // them all inside the same @DSTransactional call. An empty list writes nothing.
            entity.setDataState(Constants.YES);
            addLog(entity.getId(), Constants.YES, Constants.NO, "信息确认");
        }
        this.updateBatchById(assetsList);
    }

    @Override
    public Map<String, Object> importPreview(List<OfFixedAssetsImportModel> list) {
        // No validation here; a null list becomes an empty list under "dataRow".
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", list == null ? new ArrayList<>() : list);
        return map;
    }

    @Override
    @DSTransactional
    public OfFixedAssetsImportVO importData(List<OfFixedAssetsImportModel> list, String menuId) throws Exception {
        // Rows that fail keep their data plus an errorMessage and are returned to the caller.
        List<OfFixedAssetsImportModel> failResult = new ArrayList<>();
        int snum = 0;
        for (OfFixedAssetsImportModel model : list) {
            // Checks run in order: name, code conflict, then type. The first failure sets the
            // message and moves to the next row.
            if (StringUtils.isEmpty(model.getName())) {
                model.setErrorMessage("资产名称不能为空");
                failResult.add(model);
                continue;
            }
            // The query runs against the database inside this transaction. Earlier rows of the
            // same file are already created, so a code repeated later in the file also conflicts.
            if (StringUtils.isNotEmpty(model.getCode()) && !checkCodeUnique(model.getCode(), null)) {
                model.setErrorMessage("资产编码冲突");
                failResult.add(model);
                continue;
            }
            // Converted before the type is checked; a row that fails the type check simply drops
            // this entity.
            OfFixedAssetsEntity entity = JsonUtil.getJsonToBean(model, OfFixedAssetsEntity.class);
            // 资产类型可填写分类名称
            String typeId = model.getFixedAssetsTypeId();
            if (StringUtils.isEmpty(typeId)) {
                model.setErrorMessage("资产类型不能为空");
                failResult.add(model);
                continue;
            }
            // The type column may hold an id or a category name. When no category has that id, the
            // first category with that exact name is used and its id is stored instead.
            if (ofFixedAssetsTypeService.getById(typeId) == null) {
                QueryWrapper<OfFixedAssetsTypeEntity> typeWrapper = new QueryWrapper<>();
                typeWrapper.lambda().eq(OfFixedAssetsTypeEntity::getName, typeId).last("limit 1");
                OfFixedAssetsTypeEntity type = ofFixedAssetsTypeService.getOne(typeWrapper);
                if (type == null) {
                    model.setErrorMessage("资产类型不存在");
                    failResult.add(model);
                    continue;
                }
                entity.setFixedAssetsTypeId(type.getId());
            }
            // 导入数据待确认
            entity.setDataState(Constants.NO);
            // create assigns a new id, generates a code if empty, sets company and delete mark,
            // and writes the log row for each imported asset.
            create(entity);
            snum++;
        }
        OfFixedAssetsImportVO vo = new OfFixedAssetsImportVO();
        vo.setSnum(snum);
        vo.setFnum(failResult.size());
        // resultType is 0 when every row succeeded and 1 otherwise. For example, 5 rows with 2
        // failures give snum 3, fnum 2, resultType 1.
        vo.setResultType(failResult.isEmpty() ? 0 : 1);
        vo.setFailResult(failResult);
        return vo;
    }

    @Override
    public boolean checkCodeUnique(String code, String id) {
        // An empty code counts as unique.
        if (StringUtils.isEmpty(code)) {
            return true;
        }
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getCode, code)
                .eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        // When editing, the asset's own id is excluded so it does not conflict with itself.
        // Deleted rows are ignored, so their codes can be reused.
        if (StringUtils.isNotEmpty(id)) {
            queryWrapper.lambda().ne(OfFixedAssetsEntity::getId, id);
        }
        return this.count(queryWrapper) == 0;
    }

    @Override
    public boolean checkRfidCodeUnique(OfFixedAssetsEntity ofFixedAssetsEntity) {
        // Same pattern as checkCodeUnique: an empty RFID always passes, and both the own id and
        // deleted rows are excluded.
        if (StringUtils.isEmpty(ofFixedAssetsEntity.getRfidDecode())) {
            return true;
        }
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getRfidDecode, ofFixedAssetsEntity.getRfidDecode())
                .eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        if (StringUtils.isNotEmpty(ofFixedAssetsEntity.getId())) {
            queryWrapper.lambda().ne(OfFixedAssetsEntity::getId, ofFixedAssetsEntity.getId());
        }
        return this.count(queryWrapper) == 0;
    }

    @Override
    public long selectAssetsBySpaceIdCount(String spaceId) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getBasSpaceId, spaceId)
                .eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        return this.count(queryWrapper);
    }

    @Override
    public long selectAssetsCount(OfFixedAssetsPagination pagination) {
        // Same conditions as getList but without paging; returns 0 when the user has no data
        // rights.
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = getPermissionWrapper(pagination.getMenuId());
        if (queryWrapper == null) {
            return 0;
        }
        return this.count(buildWrapper(pagination, queryWrapper));
    }

    @Override
    public double selectAssetsPriceSum(String menuId, String companyId, String isFixedAssets) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(companyId, isFixedAssets);
        // A null QUANTITY counts as 1, and the outer IFNULL returns 0 when no rows match. For
        // example, rows (UNIT_PRICE 100, QUANTITY 2) and (50, null) give 100*2 + 50*1 = 250.
        queryWrapper.select("IFNULL(SUM(UNIT_PRICE * IFNULL(QUANTITY, 1)), 0) AS price_sum");
        Map<String, Object> map = this.getMap(queryWrapper);
        // The result is read as a Number, because the database driver decides the numeric type of
        // the sum.
        return map == null || map.get("price_sum") == null ? 0 : ((Number) map.get("price_sum")).doubleValue();
    }

    @Override
    public int selectAssetsQuantitySum(String menuId, String companyId, String isFixedAssets) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(companyId, isFixedAssets);
        // SUM skips rows with a null QUANTITY, unlike the price sum, which counts them as 1.
        queryWrapper.select("IFNULL(SUM(QUANTITY), 0) AS quantity_sum");
        Map<String, Object> map = this.getMap(queryWrapper);
        return map == null || map.get("quantity_sum") == null ? 0 : ((Number) map.get("quantity_sum")).intValue();
    }

    @Override
    public long selectAssetsBindingRfidCount(String menuId, String companyId, String isFixedAssets) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(companyId, isFixedAssets);
        // Both NULL and empty strings count as unbound.
        queryWrapper.lambda().isNotNull(OfFixedAssetsEntity::getRfidDecode).ne(OfFixedAssetsEntity::getRfidDecode, "");
        return this.count(queryWrapper);
    }

    @Override
    public List<OfFixedAssetsEntity> selectAssetsBorrowExpire(String menuId, String companyId, String isFixedAssets, boolean state) {
        // 预计归还日期已到（截至今天）的借用资产；state 为 true 时只取有保管人的（用于发送通知）
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(companyId, isFixedAssets);
        // The cutoff is 23:59:59 today, built from today's date string, so a return date anywhere
        // in today counts as due. Only the presence of a return date marks an asset as borrowed
        // here.
        queryWrapper.lambda().isNotNull(OfFixedAssetsEntity::getReturnDate)
                .le(OfFixedAssetsEntity::getReturnDate, DateUtil.stringToDate(DateUtil.daFormatYmd(System.currentTimeMillis()) + " 23:59:59"));
        if (state) {
            queryWrapper.lambda().isNotNull(OfFixedAssetsEntity::getBaseUserId).ne(OfFixedAssetsEntity::getBaseUserId, "");
        }
        return this.list(queryWrapper);
    }

    @Override
    public List<Map<String, Object>> selectPriceSumGroupBySpace(String menuId, String companyId, String isFixedAssets) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(companyId, isFixedAssets);
        // The wrapper carries only conditions and the GROUP BY; what each group selects is up to
        // the mapper method.
        queryWrapper.groupBy("BAS_SPACE_ID");
        return this.baseMapper.selectPriceSumGroupBySpace(queryWrapper);
    }

    @Override
    public List<Map<String, Object>> selectEmployeeAssets(String userId, String menuId) {
        // Both filters are null, so only the delete mark applies: there is no company or category
        // limit, only the holder id.
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(null, null);
        queryWrapper.lambda().eq(OfFixedAssetsEntity::getBaseUserId, userId);
        queryWrapper.groupBy("FIXED_ASSETS_TYPE_ID");
        return this.baseMapper.selectEmployeeAssets(queryWrapper);
    }

    @Override
    public List<Map<String, Object>> selectNumGroupBySpace(String menuId, String companyId, String isFixedAssets) {
        // Grouped by space like selectPriceSumGroupBySpace, but through a different mapper method.
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(companyId, isFixedAssets);
        queryWrapper.groupBy("BAS_SPACE_ID");
        return this.baseMapper.selectNumGroupBySpace(queryWrapper);
    }

    @Override
    public List<Map<String, Object>> selectGroupByEnabledMark(String menuId, String companyId, String isFixedAssets) {
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = panelWrapper(companyId, isFixedAssets);
        // One group per state value; the mapper method decides what is selected for each group.
        queryWrapper.groupBy("ENABLED_MARK");
        return this.baseMapper.selectGroupByEnabledMark(queryWrapper);
    }

    /**
     * 门户统计的公共条件：未删除、公司（为空或 1 时不过滤）、台账分类
     */
    private QueryWrapper<OfFixedAssetsEntity> panelWrapper(String companyId, String isFixedAssets) {
        // A new wrapper on each call, so callers can add select, group or extra conditions without
        // affecting one another. Raw column names are used throughout.
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("DELETE_MARK", DeleteMarkEnum.NOT_DELETE.getDelete());
        if (StringUtils.isNotEmpty(companyId) && !"1".equals(companyId)) {
            queryWrapper.eq("COMPANY_ID", companyId);
        }
        if (StringUtils.isNotEmpty(isFixedAssets)) {
            queryWrapper.eq("IS_FIXED_ASSETS", isFixedAssets);
        }
        return queryWrapper;
    }

    /**
     * 数据权限；无权限时返回 null
     */
    private QueryWrapper<OfFixedAssetsEntity> getPermissionWrapper(String menuId) {
        // An administrator gets this empty wrapper, which puts no data limit on the list.
        QueryWrapper<OfFixedAssetsEntity> queryWrapper = new QueryWrapper<>();
        //功能权限（true：启用 false：关闭）
        boolean pcPermission = true;
        // Both flags are fixed to true, so the condition below reduces to checking whether the
        // user is an administrator.
        boolean appPermission = true;
        // The request header picks which flag applies: "pc" selects the PC flag, and any other
        // value or a missing header selects the app flag.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (((isPc && pcPermission) || (!isPc && appPermission)) && !userProvider.get().getIsAdministrator()) {
            // The authorize service receives the wrapper, menu and table name and returns the
            // conditions to apply. An empty result means no rights, and null tells callers to
            // return nothing.
            Object obj = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, menuId, "of_fixed_assets"));
            if (ObjectUtil.isEmpty(obj)) {
                return null;
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsEntity>) obj;
        }
        return queryWrapper;
    }

    private List<OfFixedAssetsEntity> page(OfFixedAssetsPagination pagination, QueryWrapper<OfFixedAssetsEntity> queryWrapper) {
        // MyBatis-Plus page with the requested page number and size; the count query behind
        // getTotal comes from the same wrapper.
        Page<OfFixedAssetsEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
        IPage<OfFixedAssetsEntity> userIPage = this.page(page, buildWrapper(pagination, queryWrapper));
        // setData stores the records and total on the pagination object and returns the records.
        return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * 列表查询条件
     */
    private QueryWrapper<OfFixedAssetsEntity> buildWrapper(OfFixedAssetsPagination pagination, QueryWrapper<OfFixedAssetsEntity> queryWrapper) {
        // Defaults to non-deleted rows. Passing the deleted value in deleteMark lists deleted rows
        // instead.
        if (StringUtils.isNotEmpty(pagination.getDeleteMark())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getDeleteMark, pagination.getDeleteMark());
        } else {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
        }
        if (StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getCompanyId, pagination.getCompanyId());
        }
        // keyWord wins when both spellings are set.
        String keyWord = StringUtils.isNotEmpty(pagination.getKeyWord()) ? pagination.getKeyWord() : pagination.getKeyword();
        if (StringUtils.isNotEmpty(keyWord)) {
            // Inside and(...) the OR group is wrapped in parentheses, giving AND (CODE LIKE ... OR
            // NAME LIKE ... OR RFID_DECODE LIKE ...). Without it, the ORs would escape the other
            // conditions.
            queryWrapper.lambda().and(t -> t.like(OfFixedAssetsEntity::getCode, keyWord)
                    .or().like(OfFixedAssetsEntity::getName, keyWord)
                    .or().like(OfFixedAssetsEntity::getRfidDecode, keyWord));
        }
        // Exact matches against either code or RFID, taken from the same list.
        if (ObjectUtil.isNotEmpty(pagination.getKeyWordArr())) {
            List<String> keyWordArr = Arrays.asList(pagination.getKeyWordArr());
            queryWrapper.lambda().and(t -> t.in(OfFixedAssetsEntity::getCode, keyWordArr)
                    .or().in(OfFixedAssetsEntity::getRfidDecode, keyWordArr));
        }
        if (ObjectUtil.isNotEmpty(pagination.getIds())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getId, Arrays.asList(pagination.getIds()));
        }
        if (StringUtils.isNotEmpty(pagination.getCode())) {
            queryWrapper.lambda().like(OfFixedAssetsEntity::getCode, pagination.getCode());
        }
        if (ObjectUtil.isNotEmpty(pagination.getAssetsCodes())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getCode, Arrays.asList(pagination.getAssetsCodes()));
        }
        if (ObjectUtil.isNotEmpty(pagination.getRfidDecodes())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getRfidDecode, Arrays.asList(pagination.getRfidDecodes()));
        }
        if (StringUtils.isNotEmpty(pagination.getName())) {
            queryWrapper.lambda().like(OfFixedAssetsEntity::getName, pagination.getName());
        }
        if (ObjectUtil.isNotEmpty(pagination.getAssetsNames())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getName, Arrays.asList(pagination.getAssetsNames()));
        }
        // 资产类型含全部下级
        if (StringUtils.isNotEmpty(pagination.getFixedAssetsTypeId())) {
            // The selected id is added first, so the type itself matches along with the ids from
            // getListTreeId.
            List<String> typeIds = new ArrayList<>();
            typeIds.add(pagination.getFixedAssetsTypeId());
            typeIds.addAll(ofFixedAssetsTypeService.getListTreeId(pagination.getFixedAssetsTypeId()));
            queryWrapper.lambda().in(OfFixedAssetsEntity::getFixedAssetsTypeId, typeIds);
        }
        // If both type filters are set, the two IN conditions are combined with AND, so only their
        // overlap matches.
        if (ObjectUtil.isNotEmpty(pagination.getFixedAssetsTypeIds())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getFixedAssetsTypeId, Arrays.asList(pagination.getFixedAssetsTypeIds()));
        }
        if (StringUtils.isNotEmpty(pagination.getBasSpaceId())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getBasSpaceId, pagination.getBasSpaceId());
        }
        if (ObjectUtil.isNotEmpty(pagination.getBasSpaceIds())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getBasSpaceId, Arrays.asList(pagination.getBasSpaceIds()));
        }
        if (StringUtils.isNotEmpty(pagination.getBaseUserId())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getBaseUserId, pagination.getBaseUserId());
        }
        if (ObjectUtil.isNotEmpty(pagination.getBaseUserIds())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getBaseUserId, Arrays.asList(pagination.getBaseUserIds()));
        }
        if (StringUtils.isNotEmpty(pagination.getBaseUserName())) {
            queryWrapper.lambda().like(OfFixedAssetsEntity::getBaseUserName, pagination.getBaseUserName());
        }
        if (StringUtils.isNotEmpty(pagination.getBaseOrganizeId())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getBaseOrganizeId, pagination.getBaseOrganizeId());
        }
        if (StringUtils.isNotEmpty(pagination.getBaseOrganizeName())) {
            queryWrapper.lambda().like(OfFixedAssetsEntity::getBaseOrganizeName, pagination.getBaseOrganizeName());
        }
        if (StringUtils.isNotEmpty(pagination.getIsCustomUser())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getIsCustomUser, pagination.getIsCustomUser());
        }
        if (StringUtils.isNotEmpty(pagination.getAccess())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getAccess, pagination.getAccess());
        }
        if (StringUtils.isNotEmpty(pagination.getLabelCase())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getLabelCase, pagination.getLabelCase());
        }
        if (StringUtils.isNotEmpty(pagination.getBorrowCase())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getBorrowCase, pagination.getBorrowCase());
        }
        if (StringUtils.isNotEmpty(pagination.getEnabledMark())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getEnabledMark, pagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(pagination.getIsFixedAssets())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getIsFixedAssets, pagination.getIsFixedAssets());
        }
        // assetsSorts filters the same IS_FIXED_ASSETS column as isFixedAssets, as a list.
        if (ObjectUtil.isNotEmpty(pagination.getAssetsSorts())) {
            queryWrapper.lambda().in(OfFixedAssetsEntity::getIsFixedAssets, Arrays.asList(pagination.getAssetsSorts()));
        }
        if (StringUtils.isNotEmpty(pagination.getDataState())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getDataState, pagination.getDataState());
        }
        if (StringUtils.isNotEmpty(pagination.getInventoryWay())) {
            queryWrapper.lambda().eq(OfFixedAssetsEntity::getInventoryWay, pagination.getInventoryWay());
        }
        if (StringUtils.isNotEmpty(pagination.getProjectName())) {
            queryWrapper.lambda().like(OfFixedAssetsEntity::getProjectName, pagination.getProjectName());
        }
        if (StringUtils.isNotEmpty(pagination.getRemark())) {
            queryWrapper.lambda().like(OfFixedAssetsEntity::getRemark, pagination.getRemark());
        }
        // 启用日期区间（毫秒）
        if (ObjectUtil.isNotEmpty(pagination.getEnableDate()) && pagination.getEnableDate().size() > 1) {
            // Applied only with at least two values; any extra values are ignored. The start is
            // the exact instant, and the end is stretched to 23:59:59 of its day. For example,
            // [day 1 08:00, day 5 10:00] matches day 1 08:00 through day 5 23:59:59.
            Long fir = Long.valueOf(pagination.getEnableDate().get(0));
            Long sec = Long.valueOf(pagination.getEnableDate().get(1));
            queryWrapper.lambda().ge(OfFixedAssetsEntity::getEnableDate, new Date(fir))
                    .le(OfFixedAssetsEntity::getEnableDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (pagination.getBorrowDate() != null) {
            // The borrow date is an exact lower bound, while the return date below is stretched to
            // the end of its day.
            queryWrapper.lambda().ge(OfFixedAssetsEntity::getBorrowDate, new Date(pagination.getBorrowDate()));
        }
        if (pagination.getReturnDate() != null) {
            queryWrapper.lambda().le(OfFixedAssetsEntity::getReturnDate, DateUtil.stringToDate(DateUtil.daFormatYmd(pagination.getReturnDate()) + " 23:59:59"));
        }
        if (StringUtils.isEmpty(pagination.getSidx())) {
            // With no sort field, the newest created rows come first.
            queryWrapper.lambda().orderByDesc(OfFixedAssetsEntity::getCreatorTime);
        } else {
            try {
                // sidx must be the Java field name of the entity. Only the column declared in its
                // @TableField reaches ORDER BY.
                Field declaredField = OfFixedAssetsEntity.class.getDeclaredField(pagination.getSidx());
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    // A field without @TableField goes to the same fallback as an unknown name.
                    throw new NoSuchFieldException(pagination.getSidx());
                }
                String value = tableField.value();
                // The comparison ignores case; any value other than "asc" sorts descending.
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown sort field falls back to newest first instead of failing the query.
                queryWrapper.lambda().orderByDesc(OfFixedAssetsEntity::getCreatorTime);
            }
        }
        return queryWrapper;
    }

    private Date toDate(Long time) {
        return time == null ? null : new Date(time);
    }

    /**
     * 记录资产操作日志
     */
    private void addLog(String fixedAssetsId, String newValue, String oldValue, String description) {
        // Argument order is new value then old value; the user id and current time are added here
        // for every log row.
        ofFixedAssetsLogsService.create(fixedAssetsId, newValue, oldValue, description, userProvider.get().getUserId(), new Date());
    }
}
