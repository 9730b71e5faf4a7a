/*
 * Manages archive records and their attachments, and supports importing records from Excel.
 * Listing stamps the current user and organization onto the pagination before the query, then
 * turns dictionary codes into display names. Create saves the record and then its attachments,
 * tagged with the new record id, inside one @DSTransactional method. Import takes three calls in
 * order: Uploader stores the spreadsheet under a generated name and returns that name,
 * ImportPreview reads the file back by that name and returns the service's preview map, and
 * ImportData saves the rows the client sends back.
 */
package com.zenrelix.contract.controller;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.OaFileEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.model.oafile.FileImportReturnVO;
import com.zenrelix.contract.model.oafile.FileImportVO;
import com.zenrelix.contract.model.oafile.OaFileCrForm;
import com.zenrelix.contract.model.oafile.OaFileInfoVO;
import com.zenrelix.contract.model.oafile.OaFileListVO;
import com.zenrelix.contract.model.oafile.OaFilePagination;
import com.zenrelix.contract.model.oafile.OaFileUpForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.contract.model.rkattachment.RkAttachmentListVO;
import com.zenrelix.contract.service.OaFileService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Records;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 档案管理
 *
 */
@Slf4j
@RestController
@Api(tags = "档案管理", value = "oa")
@RequestMapping("/api/oa/OaFile")
public class OaFileController {

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private OaFileService oaFileService;
    /**
     * Stores and reads the attachment rows that belong to an archive record, linked through the
     * record id held in contractId.
     */
    @Autowired
    private RkAttachmentService rkAttachmentService;
    /**
     * Supplies the temporary file directory and the storage type used by the upload and import
     * handlers.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    /**
     * 列表
     *
     * @param oaFilePagination 分页模型
     * @return ignore
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody OaFilePagination oaFilePagination) throws IOException {
        // The user and organization are taken from the logged-in session and written onto the
        // pagination, replacing whatever the client sent in those fields.
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        oaFilePagination.setUserId(userInfo.getUserId());
        oaFilePagination.setCompanyId(organizeId);


        List<OaFileEntity> list = oaFileService.getList(oaFilePagination);
        //处理id字段转名称，若无需转或者为空可删除
        for (OaFileEntity entity : list) {
            // In the list, fileId is overwritten with the display value from userSelectValue. The
            // raw user id does not reach the list response.
            entity.setFileId(baseDataUtil.userSelectValue(entity.getFileId()));
            // Each code is resolved against its own dictionary constant from Records. The resolved
            // text goes into the matching Name field, and the code stays as it was.
            entity.setChoseTypeName(baseDataUtil.getDictName(entity.getChoseType(), Records.CHOSE_TYPE_DICT));
            entity.setRecordPatternName(baseDataUtil.getDictName(entity.getRecordPattern(), Records.RECORD_PATTERN_DICT));
            entity.setRecordStatusName(baseDataUtil.getDictName(entity.getRecordStatus(), Records.RECORD_STATUS_DICT));
            entity.setSecrecyLevelName(baseDataUtil.getDictName(entity.getSecrecyLevel(), Records.SECRECY_LEVEL_DICT));
            entity.setRelationTypeName(baseDataUtil.getDictName(entity.getRelationType(), Records.RELATION_TYPE_DICT));

            // 编辑权限 0.不可编辑 1.可以编辑
            entity.setIsEdit(entity.getIsEdit());
        }
        List<OaFileListVO> listVO = JsonUtil.getJsonToList(list, OaFileListVO.class);
        for (OaFileListVO vo : listVO) {

        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(oaFilePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param oaFileCrForm 实体对象
     * @return ignore
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid OaFileCrForm oaFileCrForm) throws DataException {
        // The id is generated before saving so the same value can be stamped onto every attachment
        // below.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        // 公司id
        oaFileCrForm.setCompanyId(organizeId);
        // 创建人id
        oaFileCrForm.setFileId(userInfo.getUserId());
        // The form is converted only after company and creator have been set on it, so both values
        // carry into the entity.
        OaFileEntity entity = JsonUtil.getJsonToBean(oaFileCrForm, OaFileEntity.class);
        entity.setId(mainId);
        // New records start out editable.
        entity.setIsEdit(1);

        // The dictionary names are resolved at create time and stored with the record, using the
        // same dictionaries as list.
        entity.setChoseTypeName(baseDataUtil.getDictName(entity.getChoseType(), Records.CHOSE_TYPE_DICT));
        entity.setRecordPatternName(baseDataUtil.getDictName(entity.getRecordPattern(), Records.RECORD_PATTERN_DICT));
        entity.setRecordStatusName(baseDataUtil.getDictName(entity.getRecordStatus(), Records.RECORD_STATUS_DICT));
        entity.setSecrecyLevelName(baseDataUtil.getDictName(entity.getSecrecyLevel(), Records.SECRECY_LEVEL_DICT));
        entity.setRelationTypeName(baseDataUtil.getDictName(entity.getRelationType(), Records.RELATION_TYPE_DICT));
        // The main record is saved before its attachments. Because the method is @DSTransactional,
        // a failure in the attachment batch also rolls back this save.
        oaFileService.save(entity);

        // 附件
        List<RkAttachmentCrForm> attachmentList = oaFileCrForm.getAttachmentList();
        // Each attachment gets the new record id as contractId and the contract attachment type.
        // info later finds them through getListByContractId with that same id.
        attachmentList.stream().forEach(attach -> {
            attach.setContractId(mainId);
            attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        rkAttachmentService.saveBatch(attachmentEntityList);

        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return ignore
     */
    @GetMapping("/{id}")
    public ActionResult<OaFileInfoVO> info(@PathVariable("id") String id) {
        OaFileEntity entity = oaFileService.getInfo(id);
        OaFileInfoVO vo = JsonUtil.getJsonToBean(entity, OaFileInfoVO.class);
        //处理id字段转名称，若无需转或者为空可删除
        if (vo.getFileDate() != null) {
            vo.setFileDate(vo.getFileDate());
        }
        vo.setFileId(vo.getFileId());
        // Here fileId keeps the raw user id and the display value goes into fileIdName. Detail and
        // list behave differently: they overwrite fileId itself.
        vo.setFileIdName(baseDataUtil.userSelectValue(vo.getFileId()));
        vo.setChoseTypeName(baseDataUtil.getDictName(vo.getChoseType(), ""));
        vo.setRecordPatternName(baseDataUtil.getDictName(vo.getRecordPattern(), ""));
        vo.setRecordStatusName(baseDataUtil.getDictName(vo.getRecordStatus(), ""));
        vo.setSecrecyLevelName(baseDataUtil.getDictName(vo.getSecrecyLevel(), ""));
        vo.setRelationTypeName(baseDataUtil.getDictName(vo.getRelationType(), ""));


        // Attachments are loaded by passing the record id as the contract id, which matches how
        // create tags them.
        List<RkAttachmentEntity> listByContractId = rkAttachmentService.getListByContractId(id);
        List<RkAttachmentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkAttachmentListVO.class);
        vo.setAttachmentList(jsonToList);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id 主键值
     * @return ignore
     */
    @GetMapping("/detail/{id}")
    public ActionResult<OaFileInfoVO> detailInfo(@PathVariable("id") String id) {
        OaFileEntity entity = oaFileService.getInfo(id);
        OaFileInfoVO vo = JsonUtil.getJsonToBean(entity, OaFileInfoVO.class);
        //处理id字段转名称，若无需转或者为空可删除
        vo.setFileId(baseDataUtil.userSelectValue(vo.getFileId()));
        return ActionResult.success(vo);
    }


    /**
     * 修改
     *
     * @param id           主键值
     * @param oaFileUpForm 实体对象
     * @return ignore
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid OaFileUpForm oaFileUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        // Update runs only if the record exists; otherwise the client gets a failure instead of a
        // success message. The write itself is done by updateFile with the form.
        OaFileEntity entity = oaFileService.getInfo(id);
        if (entity != null) {
            OaFileEntity subentity = JsonUtil.getJsonToBean(oaFileUpForm, OaFileEntity.class);
            subentity.setFileDate(entity.getFileDate());
            subentity.setFileId(entity.getFileId());
            oaFileService.updateFile(id, oaFileUpForm);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return ignore
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // An unknown id still returns success, so repeating a delete gives the same response.
        OaFileEntity entity = oaFileService.getInfo(id);
        if (entity != null) {
            oaFileService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult<Object> Uploader() {
        // Reads every file in the multipart request, but only the first one is checked and stored.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        // The check looks only at the original file name's suffix and is case-sensitive. For
        // example, "a.xlsx" passes, while "a.XLSX" and "a.csv" are rejected.
        if (!(file.getOriginalFilename().endsWith(".xlsx") || file.getOriginalFilename().endsWith(".xls"))) {
            return ActionResult.fail("选择文件不符合导入");
        }
        String filePath = XSSEscape.escape(configValueUtil.getTemporaryFilePath());
        // The stored name is a new UUID plus the upload's file type, so the client's own file name
        // never becomes a path. Both path and name go through XSSEscape.
        String fileName = XSSEscape.escape(RandomUtil.uuId() + "." + UpUtil.getFileType(file));
        // The file is first written to the local temporary directory, then copied to the
        // configured storage under "temporary". That is where ImportPreview later downloads it
        // from.
        FileUtil.upFile(file, filePath, fileName);
        try {
            UploadUtil.uploadFile(configValueUtil.getFileType(), filePath + fileName, "temporary", fileName);
        } catch (IOException e) {
            // An upload failure is only logged, and the generated name is still returned as
            // success.
            log.error("上传文件失败：" + e.getMessage());
        }
        DownloadVO vo = DownloadVO.builder().build();
        // The client must pass this generated name back to ImportPreview as fileName.
        vo.setName(fileName);
        return ActionResult.success(vo);
    }

    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("档案信息.xlsx");
            // The download link is built from the user id, the template file name and "Temporary"
            // joined by '#', then passed through UploaderUtil as the encryption parameter.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#档案信息.xlsx#" + "Temporary"));
        } catch (Exception e) {
            // If building the link fails, the error is logged and the response still succeeds,
            // with the name set but possibly no url.
            log.error("信息导出Excel错误:" + e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // Names that do not resolve to a file directly inside the temporary directory are rejected
        // before any download or read.
        if (!isDirectChild(filePath, fileName)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        // The file is pulled from storage into the local temporary directory, since the Excel
        // reader below needs a local File.
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        List<FileImportVO> fileImportList = ExcelUtil.importExcel(temporary, 0, 1, FileImportVO.class);
        // An empty sheet is rejected here, before the size check.
        if (CollectionUtil.isEmpty(fileImportList)) {
            return ActionResult.fail("导入数据不能为空");
        }
        // At most 200 rows are accepted: 200 rows pass and 201 are rejected.
        if (fileImportList.size() > 200) {
            return ActionResult.fail("最多导入数据200条");
        }
        // 数据转换并验证
        List<Object> list = JsonUtil.getJsonToList(fileImportList, Object.class);

        Map<String, Object> map = oaFileService.importPreview(list, new FileImportVO());
        return ActionResult.success(map);
    }

    /**
     * Both paths are made canonical so that "..", "." and symbolic links are resolved before
     * comparing. With base /tmp/t, the name "a.xlsx" becomes /tmp/t/a.xlsx, whose parent is base,
     * so the result is true. "../a.xlsx" becomes /tmp/a.xlsx and "x/a.xlsx" has parent /tmp/t/x,
     * so both give false. A null folder counts as the current directory, and an I/O error gives
     * false.
     */
    private static boolean isDirectChild(String folder, String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        try {
            File base = new File(folder == null ? "" : folder).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<FileImportReturnVO> ImportData(@RequestBody FileImportVO data) {
        // The rows come from the request body, usually the previewed rows the client sends back.
        // They are converted to FileImportVO, and the service saves them and builds the returned
        // result.
        List<FileImportVO> dataList = JsonUtil.getJsonToList(data.getList(), FileImportVO.class);
        // 数据导入与返回
        FileImportReturnVO result = oaFileService.importData(dataList);
        return ActionResult.success(result);
    }

}
