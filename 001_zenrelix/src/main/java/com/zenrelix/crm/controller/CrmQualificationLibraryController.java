/*
 * Serves REST endpoints for qualification library records: paged listing, create, update, delete,
 * single lookup, a template download link and an Excel export of chosen columns. The list and
 * export paths rewrite stored values for display before returning them: attachment JSON becomes
 * file names and user ids become values from BaseDataUtil. They then derive an attachmentsStatus
 * label from whether any attachment value remains. Export flattens the view objects to maps with
 * formatted dates and hands them to creatModelExcel, which builds a workbook from the selected
 * keys, writes it to the temporary file path and uploads it. Create and update fill audit and
 * ownership fields from the current user and the stored record before saving.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.crm.entity.CrmQualificationLibraryEntity;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryCrForm;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryInfoVO;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryListVO;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryPagination;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryPaginationExportModel;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryUpForm;
import com.zenrelix.crm.service.CrmQualificationLibraryService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 资质库
 *
 */
@RestController
@Api(tags = "资质库", value = "crm")
@RequestMapping("/api/crm/CrmQualificationLibrary")
public class CrmQualificationLibraryController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmQualificationLibraryService crmQualificationLibraryService;
    @Autowired
    private OrganizeService organizeService;

    /**
     * Entities are rewritten before conversion, so the view objects inherit translated attachment
     * names and user values. getList receives the pagination object, which is converted into the
     * response pagination only afterwards.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmQualificationLibraryPagination crmQualificationLibraryPagination) throws IOException {
        List<CrmQualificationLibraryEntity> list = crmQualificationLibraryService.getList(crmQualificationLibraryPagination);
        for (CrmQualificationLibraryEntity entity : list) {
            entity.setAttachments(baseDataUtil.getFileNameInJson(entity.getAttachments()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        //处理id字段转名称，若无需转或者为空可删除
        List<CrmQualificationLibraryListVO> listVO = JsonUtil.getJsonToList(list, CrmQualificationLibraryListVO.class);
        for (CrmQualificationLibraryListVO crmQualificationLibraryVO : listVO) {
            // Any companyName carried over from the entity is replaced by the companyName
            // dictionary lookup on companyId.
            crmQualificationLibraryVO.setCompanyName(baseDataUtil.getDictName(crmQualificationLibraryVO.getCompanyId(), "companyName"));
            // Status is read from attachments as already rewritten by getFileNameInJson above, and
            // any file name counts as uploaded.
            if (StringUtils.isNotEmpty(crmQualificationLibraryVO.getAttachments())){
                crmQualificationLibraryVO.setAttachmentsStatus("已上传");
            }else {
                crmQualificationLibraryVO.setAttachmentsStatus("未上传");
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(crmQualificationLibraryPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    public ActionResult create(@RequestBody @Valid Map<String, Object> crData) throws DataException {
        // The body arrives as a map and is converted to CrmQualificationLibraryCrForm before any
        // fields are filled in.
        CrmQualificationLibraryCrForm crmQualificationLibraryCrForm = JsonUtil.getJsonToBean(crData, CrmQualificationLibraryCrForm.class);
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Creator id and time come from the current user and the clock, replacing any values sent
        // in the body.
        crmQualificationLibraryCrForm.setCreatorUserId(userInfo.getUserId());
        crmQualificationLibraryCrForm.setCreatorTime(DateUtil.getNow());
        // ownerName is resolved from the owner code through the ownerNameType dictionary and
        // stored alongside the code.
        crmQualificationLibraryCrForm.setOwnerName(baseDataUtil.getDictName(crmQualificationLibraryCrForm.getOwner(),"ownerNameType"));
        //实体转化
        CrmQualificationLibraryEntity entity = JsonUtil.getJsonToBean(crmQualificationLibraryCrForm, CrmQualificationLibraryEntity.class);
        entity.setId(mainId);
        // companyId is taken from the creator's organization and enabledMark starts at 0. Both are
        // set after conversion, so the form cannot supply them.
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setEnabledMark(0);
        //创建
        crmQualificationLibraryService.save(entity);
        return ActionResult.success("保存成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The link is built from the user's id, the fixed template name and the Temporary
            // marker joined by '#', passed to UploaderUtil with the DownloadModel route as prefix.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",
                    userInfo.getId() + "#" + "职员信息.xlsx#Temporary"));
        } catch (Exception e) {
            // A failure is only logged. The method still returns success with whatever the view
            // object holds at that point.
            log.error("信息导出Excel错误:{}",e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmQualificationLibraryPaginationExportModel crmQualificationLibraryPaginationExportModel) throws IOException {
        // An empty selectKey is rejected before any query runs, since no columns could be chosen.
        if (StringUtils.isEmpty(crmQualificationLibraryPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmQualificationLibraryPagination crmQualificationLibraryPagination = JsonUtil.getJsonToBean(crmQualificationLibraryPaginationExportModel, CrmQualificationLibraryPagination.class);
        // getTypeList is given the dataType from the export model in addition to the filters
        // copied into the pagination.
        List<CrmQualificationLibraryEntity> list = crmQualificationLibraryService.getTypeList(crmQualificationLibraryPagination, crmQualificationLibraryPaginationExportModel.getDataType());
        for (CrmQualificationLibraryEntity entity : list) {
            // Unlike the list path, owner itself is replaced by its dictionary name here, so the
            // exported owner column shows the name.
            entity.setOwner(baseDataUtil.getDictName(entity.getOwner(),"ownerNameType"));
            entity.setAttachments(baseDataUtil.getFileNameInJson(entity.getAttachments()));
            entity.setCreatorUserId(baseDataUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        //处理id字段转名称，若无需转或者为空可删除
        List<CrmQualificationLibraryListVO> listVO = JsonUtil.getJsonToList(list, CrmQualificationLibraryListVO.class);
        for (CrmQualificationLibraryListVO crmQualificationLibraryVO : listVO) {
            if (StringUtils.isNotEmpty(crmQualificationLibraryVO.getAttachments())){
                crmQualificationLibraryVO.setAttachmentsStatus("已上传");
            }else {
                crmQualificationLibraryVO.setAttachmentsStatus("未上传");
            }
        }
        // Serializing with the yyyy-MM-dd HH:mm:ss pattern and parsing back to maps turns date
        // fields into formatted strings. It also gives the export the key-to-value rows it needs.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is comma-separated. For example, "qualificationName,owner" gives two keys and,
        // in creatModelExcel, two columns in that order.
        String[] keys = !StringUtils.isEmpty(crmQualificationLibraryPaginationExportModel.getSelectKey()) ? crmQualificationLibraryPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel sets the name only after the file is written and uploaded, so an empty
        // name signals that some step failed.
        if (StringUtils.isEmpty(vo.getName())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the workbook, writes it under the configured temporary path, uploads it and returns
     * its name and link. Errors are caught and logged, leaving the view object empty.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // 动态列   根据所选字段 动态设置表头字段
        if (keys.length > 0) {
            for (String key : keys) {
                // Each known key adds one column whose header is the Chinese label and whose value
                // key matches the map key. Unknown keys are skipped, and columns follow the order
                // of the keys, so a repeated key gives a repeated column. owner and ownerName
                // share the same header text.
                switch (key) {
                    case "qualificationName":
                        entitys.add(new ExcelExportEntity("资质名称", "qualificationName"));
                        break;
                    case "issueNumber":
                        entitys.add(new ExcelExportEntity("证书编号", "issueNumber"));
                        break;
                    case "issueDate":
                        entitys.add(new ExcelExportEntity("发证日期", "issueDate"));
                        break;
                    case "deadLineDate":
                        entitys.add(new ExcelExportEntity("到期日期", "deadLineDate"));
                        break;
                    case "owner":
                        entitys.add(new ExcelExportEntity("证照主体", "owner"));
                        break;
                    case "number":
                        entitys.add(new ExcelExportEntity("证照数量", "number"));
                        break;
                    case "attachments":
                        entitys.add(new ExcelExportEntity("附件", "attachments"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("备注", "description"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("登记人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("登记日期", "creatorTime"));
                        break;
                    case "lastModifyUserId":
                        entitys.add(new ExcelExportEntity("修改用户", "lastModifyUserId"));
                        break;
                    case "deleteTime":
                        entitys.add(new ExcelExportEntity("删除时间", "deleteTime"));
                        break;
                    case "ownerName":
                        entitys.add(new ExcelExportEntity("证照主体", "ownerName"));
                        break;
                    case "attachmentsStatus":
                        entitys.add(new ExcelExportEntity("状态", "attachmentsStatus"));
                        break;
                    default:
                        break;
                }
            }
        }
        // 动态列  设置导出的表单名字
        ExportParams exportParams = new ExportParams(null, "表单信息");
        //导出文件的格式
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no selected key matches a known column, entitys stays empty and the workbook
                // created above, with one blank sheet, is what gets written and uploaded.
                if (entitys.size() > 0) {
                    // ExcelExportUtil builds a new workbook from the column definitions and row
                    // maps, taking the place of the one created above.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                //设置导出的文件名字
                String name = "表单信息"+ DateUtil.dateNow("yyyyMMdd")+"_"+RandomUtil.uuId()+".xlsx";
                // The file name joins the fixed prefix, today's date as yyyyMMdd, an underscore
                // and a UUID, so names from the same day differ by the UUID part.
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path passes through XSSEscape.escapePath before the stream opens.
                // Try-with-resources closes the stream even if the upload below throws.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    //按配置的存储类型上传临时文件
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    //导出文件的名字
                    vo.setName(name);
                    // The returned link carries the user id, the file name and the Temporary
                    // marker joined by '#', the same shape the template link uses.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name+"#Temporary"));
                }
            } finally {
                // The finally block closes whichever workbook the variable holds at that point:
                // the export result or the blank one.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    /**
     * Both the creator and last-modify user ids are translated for display before returning.
     */
    @GetMapping("/{id}")
    public ActionResult<CrmQualificationLibraryInfoVO> info(@PathVariable("id") String id) {
        CrmQualificationLibraryEntity entity = crmQualificationLibraryService.getInfo(id);
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmQualificationLibraryInfoVO vo = JsonUtil.getJsonToBean(entity, CrmQualificationLibraryInfoVO.class);
        vo.setCreatorUserId(baseDataUtil.userSelectValue(vo.getCreatorUserId()));
        if (vo.getCreatorTime() != null) vo.setCreatorTime(vo.getCreatorTime());
        vo.setLastModifyUserId(baseDataUtil.userSelectValue(vo.getLastModifyUserId()));
        if (vo.getDeleteTime() != null) vo.setDeleteTime(vo.getDeleteTime());
        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid Map<String, Object> upData) throws DataException {
        CrmQualificationLibraryUpForm crmQualificationLibraryUpForm = JsonUtil.getJsonToBean(upData, CrmQualificationLibraryUpForm.class);
        UserInfo userInfo = userProvider.get();
        // The stored record is loaded first. If it is missing, nothing is written and a fail
        // result is returned.
        CrmQualificationLibraryEntity entity = crmQualificationLibraryService.getInfo(id);
        if (entity != null) {
            crmQualificationLibraryUpForm.setLastModifyUserId(userInfo.getUserId());
            // deleteTime is stamped with the current time on every successful update, alongside
            // lastModifyUserId from the current user.
            crmQualificationLibraryUpForm.setDeleteTime(DateUtil.getNow());
            crmQualificationLibraryUpForm.setOwnerName(baseDataUtil.getDictName(crmQualificationLibraryUpForm.getOwner(),"ownerNameType"));
            //实体转换
            CrmQualificationLibraryEntity subentity = JsonUtil.getJsonToBean(crmQualificationLibraryUpForm, CrmQualificationLibraryEntity.class);
            // Creator, creation time and company are copied from the stored record so the update
            // form cannot change them, and enabledMark is reset to 0.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            subentity.setCompanyId(entity.getCompanyId());
            subentity.setEnabledMark(0);
            crmQualificationLibraryService.update(id, subentity);
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        CrmQualificationLibraryEntity entity = crmQualificationLibraryService.getInfo(id);
        // Success is returned whether or not the record existed.
        if (entity != null) {
            crmQualificationLibraryService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    private static final Logger log = LoggerFactory.getLogger(CrmQualificationLibraryController.class);
}
