/*
 * Serves archive file records stored through OaFileMapper. It covers filtered, sorted and paged
 * listing, single-row reads and writes, attachment replacement on edit, and spreadsheet import.
 * getList and getTypeList build one query wrapper from the pagination filters, sort it by file
 * date or by a column resolved through reflection, and run it paged or unpaged. importPreview
 * turns imported rows and the fields of a template object into row and column maps for display.
 * importData loads the translation dictionaries, validates and translates each row, keeps failures
 * with their messages, and inserts the valid rows in one batch at the end.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.OaFileEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.mapper.OaFileMapper;
import com.zenrelix.contract.model.oafile.FileImportReturnVO;
import com.zenrelix.contract.model.oafile.FileImportVO;
import com.zenrelix.contract.model.oafile.OaFilePagination;
import com.zenrelix.contract.model.oafile.OaFileUpForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.service.OaFileService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.FileEncodeEnum;
import com.zenrelix.contract.utils.Records;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 档案管理
 *
 */
@Service
public class OaFileServiceImpl extends ServiceImpl<OaFileMapper, OaFileEntity> implements OaFileService {

    /**
     * Supplies the current user: the organization and user ids stamped on imported rows, and the
     * administrator flag checked by the listing methods.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Owns the attachment rows that updateFile deletes and re-inserts for a record.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * Together with dictionaryDataService, this loads the display-name-to-code dictionaries that
     * importData needs before it checks any row.
     */
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Turns the codes on imported entities back into display names, which importData copies into
     * the entity's name fields.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Override
    public List<OaFileEntity> getList(OaFilePagination oaFilePagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oaFileNum = 0;
        QueryWrapper<OaFileEntity> oaFileQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        // Only a header value of exactly "pc" counts as the PC client; a missing header or any
        // other value is treated as the app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object oaFileObj = authorizeService.getCondition(new AuthorizeConditionModel(oaFileQueryWrapper, oaFilePagination.getMenuId(), "oaFile"));
            if (ObjectUtil.isEmpty(oaFileObj)) {
                return new ArrayList<>();
            } else {
                oaFileQueryWrapper = (QueryWrapper<OaFileEntity>) oaFileObj;
                oaFileNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object oaFileObj = authorizeService.getCondition(new AuthorizeConditionModel(oaFileQueryWrapper, oaFilePagination.getMenuId(), "oaFile"));
            if (ObjectUtil.isEmpty(oaFileObj)) {
                return new ArrayList<>();
            } else {
                oaFileQueryWrapper = (QueryWrapper<OaFileEntity>) oaFileObj;
                oaFileNum++;
            }
        }

        // Filters that are null or empty are skipped, and the ones present are ANDed. fileCode,
        // fileName and recordStatus match as substrings through LIKE, while choseType must be
        // equal. For example, fileName "plan" with no other filter finds "2023 plan" and
        // "planning".
        if (ObjectUtil.isNotEmpty(oaFilePagination.getFileCode())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().like(OaFileEntity::getFileCode, oaFilePagination.getFileCode());
        }
        if (ObjectUtil.isNotEmpty(oaFilePagination.getChoseType())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().eq(OaFileEntity::getChoseType, oaFilePagination.getChoseType());
        }
        if (ObjectUtil.isNotEmpty(oaFilePagination.getFileName())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().like(OaFileEntity::getFileName, oaFilePagination.getFileName());
        }
        if (ObjectUtil.isNotEmpty(oaFilePagination.getRecordStatus())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().like(OaFileEntity::getRecordStatus, oaFilePagination.getRecordStatus());
        }
        if (AllIdList.size() > 0) {
            oaFileQueryWrapper.lambda().in(OaFileEntity::getId, AllIdList);
        }
        //排序
        if (ObjectUtil.isEmpty(oaFilePagination.getSidx())) {
            // With no sort field given, the newest fileDate comes first.
            oaFileQueryWrapper.lambda().orderByDesc(OaFileEntity::getFileDate);
        } else {
            // sidx must be the name of a field declared on OaFileEntity and carrying @TableField,
            // whose column is used for sorting; an unknown name is only logged and the default order
            // is used.
            try {
                String sidx = oaFilePagination.getSidx();
                OaFileEntity oaFileEntity = new OaFileEntity();
                Field declaredField = oaFileEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The comparison lowercases the requested direction, so "ASC" and "asc" both sort
                // ascending, and any other value sorts descending. The column name comes from the
                // @TableField value, not from the Java field name.
                oaFileQueryWrapper = "asc".equals(oaFilePagination.getSort().toLowerCase()) ? oaFileQueryWrapper.orderByAsc(value) : oaFileQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback adds the same default newest-first order as the branch where no
                // sort field is given.
                oaFileQueryWrapper.lambda().orderByDesc(OaFileEntity::getFileDate);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The pagination object supplies the page number and size; the page call fills the
            // page with one slice of matching rows and the total row count for all filters.
            Page<OaFileEntity> page = new Page<>(oaFilePagination.getCurrentPage(), oaFilePagination.getPageSize());
            IPage<OaFileEntity> userIPage = this.page(page, oaFileQueryWrapper);
            // The records and the overall total go back through the pagination object, so its
            // return value is the list handed to the caller.
            return oaFilePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OaFileEntity> list = new ArrayList<>();
            return oaFilePagination.setData(list, list.size());
        }
    }

    @Override
    public List<OaFileEntity> getTypeList(OaFilePagination oaFilePagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int oaFileNum = 0;
        QueryWrapper<OaFileEntity> oaFileQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object oaFileObj = authorizeService.getCondition(new AuthorizeConditionModel(oaFileQueryWrapper, oaFilePagination.getMenuId(), "oaFile"));
            if (ObjectUtil.isEmpty(oaFileObj)) {
                return new ArrayList<>();
            } else {
                oaFileQueryWrapper = (QueryWrapper<OaFileEntity>) oaFileObj;
                oaFileNum++;
            }
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object oaFileObj = authorizeService.getCondition(new AuthorizeConditionModel(oaFileQueryWrapper, oaFilePagination.getMenuId(), "oaFile"));
            if (ObjectUtil.isEmpty(oaFileObj)) {
                return new ArrayList<>();
            } else {
                oaFileQueryWrapper = (QueryWrapper<OaFileEntity>) oaFileObj;
                oaFileNum++;
            }
        }

        if (ObjectUtil.isNotEmpty(oaFilePagination.getFileCode())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().like(OaFileEntity::getFileCode, oaFilePagination.getFileCode());
        }
        if (ObjectUtil.isNotEmpty(oaFilePagination.getChoseType())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().eq(OaFileEntity::getChoseType, oaFilePagination.getChoseType());
        }
        if (ObjectUtil.isNotEmpty(oaFilePagination.getFileName())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().like(OaFileEntity::getFileName, oaFilePagination.getFileName());
        }
        if (ObjectUtil.isNotEmpty(oaFilePagination.getRecordStatus())) {
            oaFileNum++;
            oaFileQueryWrapper.lambda().like(OaFileEntity::getRecordStatus, oaFilePagination.getRecordStatus());
        }
        if (AllIdList.size() > 0) {
            oaFileQueryWrapper.lambda().in(OaFileEntity::getId, AllIdList);
        }
        //排序
        if (ObjectUtil.isEmpty(oaFilePagination.getSidx())) {
            oaFileQueryWrapper.lambda().orderByDesc(OaFileEntity::getFileDate);
        } else {
            // sidx is resolved here exactly as in getList: a declared OaFileEntity field with
            // @TableField supplies the column, and anything else falls back to newest fileDate
            // first.
            try {
                String sidx = oaFilePagination.getSidx();
                OaFileEntity oaFileEntity = new OaFileEntity();
                Field declaredField = oaFileEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                oaFileQueryWrapper = "asc".equals(oaFilePagination.getSort().toLowerCase()) ? oaFileQueryWrapper.orderByAsc(value) : oaFileQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                oaFileQueryWrapper.lambda().orderByDesc(OaFileEntity::getFileDate);
            }
        }

        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OaFileEntity> page = new Page<>(oaFilePagination.getCurrentPage(), oaFilePagination.getPageSize());
                IPage<OaFileEntity> userIPage = this.page(page, oaFileQueryWrapper);
                return oaFilePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OaFileEntity> list = new ArrayList<>();
                return oaFilePagination.setData(list, list.size());
            }
        } else {
            // With no page limit, all rows that match the filters come back in the chosen order.
            return this.list(oaFileQueryWrapper);
        }
    }

    @Override
    public OaFileEntity getInfo(String id) {
        QueryWrapper<OaFileEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaFileEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(OaFileEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, OaFileEntity entity) {
        // The id from the argument overwrites any id in the entity, so the row updated is always
        // the one named by the argument.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public boolean updateFile(String id, OaFileUpForm oaFileUpForm) {
        if (CollectionUtil.isNotEmpty(oaFileUpForm.getAttachmentList())) {
            // Existing contract-type attachments for this id are deleted first, so the saved set
            // afterwards is exactly the submitted list rather than old and new rows together.
            rkAttachmentService.deleteByContractId(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
            List<RkAttachmentUpForm> attachmentList = oaFileUpForm.getAttachmentList();
            // Every submitted attachment is tied to this record and tagged as contract type before
            // conversion, so the rows are found again by the same key that the delete used.
            attachmentList.stream().forEach(attach -> {
                attach.setContractId(id);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });

            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            rkAttachmentService.saveBatch(attachmentEntityList);
        }
        OaFileEntity entity = JsonUtil.getJsonToBean(oaFileUpForm, OaFileEntity.class);
        // The edit flag is set on every update through this path, whatever the form says.
        entity.setIsEdit(1);
        return this.updateById(entity);
    }

    @Override
    public void delete(OaFileEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * 将数据转成复杂json数据
     */
    @Override
    public Map<String, Object> importPreview(List<Object> fileImportList, Object o) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();

        for (int i = 0; i < fileImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            Object fileImportVO = fileImportList.get(i);
            // A JSON round trip turns each imported object into a plain property map, so the
            // preview does not depend on the row's class.
            dataRowMap = JsonUtil.getJsonToBean(fileImportVO, Map.class);
            dataRow.add(dataRowMap);
        }

        // Columns are numbered from 1, and the loop stops at the first number with no field name.
        // If o yields three field names, numbers 1 to 3 produce three columns and number 4 returns
        // null and ends the loop. getColumns rebuilds its field map on every call, so each column
        // costs several reflection passes.
        for (int i = 1; getColumns(o, i) != null; i++) {
            Map<String, Object> columnsMap = new HashMap<>();
            // The remaining entries are fixed descriptor values that are the same for every
            // column. Only Caption and ColumnName vary, and both are set to the field name.
            columnsMap.put("AllowDBNull", true);
            columnsMap.put("AutoIncrement", false);
            columnsMap.put("AutoIncrementSeed", 0);
            columnsMap.put("AutoIncrementStep", 1);
            columnsMap.put("Caption", getColumns(o, i));
            columnsMap.put("ColumnMapping", 1);
            columnsMap.put("ColumnName", getColumns(o, i));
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
            // Each column descriptor refers to the whole imported list, not to a copy.
            columnsMap.put("Table", fileImportList);
            columnsMap.put("Unique", false);

            columns.add(columnsMap);
        }

        Map<String, Object> map = new HashMap<>();

        map.put("dataRow", dataRow);
        map.put("columns", columns);

        return map;
    }

    /**
     * Returns the field name at 1-based position num, or null when num is beyond the last field.
     * If reading the fields fails with NoSuchFieldException, the map stays empty, so every
     * position returns null and the preview gets no columns.
     */
    private String getColumns(Object o, Integer num) {

        Map<String, String> declaredFieldsInfo = MapUtil.newHashMap();

        try {
            declaredFieldsInfo = ReflectionUtil.getDeclaredFieldsInfo2(o, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        Map<Integer, String> map = new HashMap<>();
        int i = 1;
        // Positions follow the iteration order of the map that ReflectionUtil returns, so column
        // order is whatever order that map gives.
        for (String s : declaredFieldsInfo.keySet()) {
            map.put(i, s);
            i++;
        }

        return map.get(num);
    }

    @Override
    public FileImportReturnVO importData(List<FileImportVO> dataList) {

        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();

        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();

        // 获取全部字典表值
        List<FileEncodeEnum> allToList = FileEncodeEnum.getAllToList();
        // Each dictionary is stored under its encode, mapping display name (fullName) to code
        // (enCode). Collectors.toMap throws IllegalStateException if two entries in one dictionary
        // share a display name.
        allToList.stream().forEach(fileEncodeEnum -> {
            String encode = fileEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();

            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));

            dictMap.put(encode, collect);
        });

        List<OaFileEntity> oaFileList = CollectionUtil.list(false);
        List<FileImportVO> errorList = CollectionUtil.list(false);
        int errorNum = 0;
        List<String> errorMsgList = CollectionUtil.list(false);

        for (FileImportVO fileImportVO : dataList) {
            // The three dictionary fields are optional: an empty value stays "" and passes. A
            // value whose display name is missing from its dictionary adds a message and leaves
            // the code as "".
            String choseType = "";
            if (StrUtil.isNotEmpty(fileImportVO.getChoseType())) {
                Map<String, String> stringStringMap = dictMap.get(FileEncodeEnum.CHOSE_TYPE_DICT.getEncode());
                String s = stringStringMap.get(fileImportVO.getChoseType());
                if (StrUtil.isEmpty(s)) {
                    errorNum += 1;
                    fileImportVO.setErrMsg("类型不存在");
                    errorMsgList.add(fileImportVO.getErrMsg());
                } else {
                    choseType = s;
                }
            }
            String recordPattern = "";
            // The form's subitemType is looked up in the record pattern dictionary, and its code
            // is later written to the entity's recordPattern.
            if (StrUtil.isNotEmpty(fileImportVO.getSubitemType())) {
                Map<String, String> stringStringMap = dictMap.get(FileEncodeEnum.RECORD_PATTERN_DICT.getEncode());
                String s = stringStringMap.get(fileImportVO.getSubitemType());
                if (StrUtil.isEmpty(s)) {
                    errorNum += 1;
                    fileImportVO.setErrMsg("形态不存在");
                    errorMsgList.add(fileImportVO.getErrMsg());
                } else {
                    recordPattern = s;
                }
            }

            String secrecyLevel = "";
            if (StrUtil.isNotEmpty(fileImportVO.getSecrecyLevel())) {
                Map<String, String> stringStringMap = dictMap.get(FileEncodeEnum.SECRECY_LEVEL_DICT.getEncode());
                String s = stringStringMap.get(fileImportVO.getSecrecyLevel());
                if (StrUtil.isEmpty(s)) {
                    errorNum += 1;
                    fileImportVO.setErrMsg("级别不存在");
                    errorMsgList.add(fileImportVO.getErrMsg());
                } else {
                    secrecyLevel = s;
                }
            }

            // A missing file code adds a message. A code that already exists in the database adds
            // a duplicate message, and this first check uses the code as it was entered,
            // untrimmed.
            if (ObjectUtil.isNotEmpty(fileImportVO.getFileCode())) {
                if (CollectionUtil.isNotEmpty(this.getListByFileCode(fileImportVO.getFileCode()))) {
                    errorNum += 1;
                    fileImportVO.setErrMsg("档案编码重复");
                    errorMsgList.add(fileImportVO.getErrMsg());
                }
            } else {
                errorNum += 1;
                fileImportVO.setErrMsg("请填写档案编码");
                errorMsgList.add(fileImportVO.getErrMsg());
            }

            if (ObjectUtil.isNotEmpty(fileImportVO.getFileCode())) {
                // The code is trimmed before this second lookup, and the trimmed value is the one
                // saved. For example, " A1" may pass the untrimmed check but, if "A1" is stored,
                // fail here. A code found both times gets both duplicate messages.
                fileImportVO.setFileCode(StrUtil.trim(fileImportVO.getFileCode()));
                if (CollectionUtil.isNotEmpty(this.getListByFileCode(fileImportVO.getFileCode()))) {
                    errorNum += 1;
                    fileImportVO.setErrMsg("归档编码重复");
                    errorMsgList.add(fileImportVO.getErrMsg());
                }
            } else {
                errorNum += 1;
                fileImportVO.setErrMsg("请填写归档编码");
                errorMsgList.add(fileImportVO.getErrMsg());
            }

            // The messages are joined with ";". For example, an empty file code gives the two
            // fill-in messages in one string. A fresh list is assigned instead of clearing the old
            // one, because the failed row keeps the old list as its errMsgList.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                fileImportVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                fileImportVO.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(fileImportVO);
            } else {
                // A valid row has its display names replaced by the translated codes before the
                // copy into an entity.
                fileImportVO.setChoseType(choseType);
                fileImportVO.setSecrecyLevel(secrecyLevel);

                OaFileEntity jsonToBean = JsonUtil.getJsonToBean(fileImportVO, OaFileEntity.class);
                // recordPattern is set after the copy, because the import row holds that value
                // under subitemType.
                jsonToBean.setRecordPattern(recordPattern);
                oaFileList.add(jsonToBean);

                // Names are derived from the codes, and status, organization, user and the current
                // time are stamped on every entity collected so far, not only on the one just
                // added.
                oaFileList.stream().forEach(file -> {
                    file.setChoseTypeName(baseDataUtil.getDictName(file.getChoseType(), Records.CHOSE_TYPE_DICT));
                    file.setRecordPatternName(baseDataUtil.getDictName(file.getRecordPattern(), Records.RECORD_PATTERN_DICT));
                    file.setSecrecyLevelName(baseDataUtil.getDictName(file.getSecrecyLevel(), Records.SECRECY_LEVEL_DICT));
                    file.setRecordStatus("not Archived");
                    file.setRecordStatusName(baseDataUtil.getDictName(file.getRecordStatus(), Records.RECORD_STATUS_DICT));
                    file.setCompanyId(userInfo.getOrganizeId());
                    file.setFileId(userInfo.getUserId());
                    file.setFileDate(new Date());
                });
            }
        }

        // Only rows that passed every check reach this batch insert; failed rows are never
        // written.
        this.saveBatch(oaFileList);

        FileImportReturnVO vo = new FileImportReturnVO();
        // snum counts the inserted entities and fnum counts the rejected rows, so together they
        // equal the number of input rows.
        vo.setSnum(oaFileList.size());
        vo.setFnum(errorList.size());

        if (vo.getFnum() > 0) {
            vo.setResultType(1); // 0-成功，1-失败
            // The failed rows are returned with their joined messages, so the caller can show why
            // each one was rejected.
            vo.setFailResult(JsonUtil.getJsonToList(errorList, FileImportVO.class));
            return vo;
        } else {
            vo.setResultType(0); // 0-成功，1-失败
            return vo;
        }
    }

    /**
     * Matches recordCode exactly.
     */
    @Override
    public List<OaFileEntity> getListByCode(String code) {
        QueryWrapper<OaFileEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OaFileEntity::getRecordCode, code);
        return this.list(queryWrapper);
    }

    /**
     * Matches fileCode exactly; imports use it to test whether a code is already stored.
     */
    private List<OaFileEntity> getListByFileCode(String code) {
        QueryWrapper<OaFileEntity> queryWrapper = new QueryWrapper<>();
        // The match is exact, so a code with surrounding spaces and its trimmed form are different
        // keys: " A1" does not find "A1".
        queryWrapper.lambda().eq(OaFileEntity::getFileCode, code);
        return this.list(queryWrapper);
    }
}
