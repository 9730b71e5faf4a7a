/*
 * Serves the REST endpoints for competitor records: paged listing, creation and update with a
 * check that the name is unique, lookup by id, a detail view, soft deletion, a template download
 * link and Excel export. Reads go through CrmCompetitorService. The advantageState value is then
 * passed through the "advantageState" dictionary in baseDataUtil, and the entities are copied into
 * view objects by a JSON round trip before being wrapped in ActionResult. For export, Export turns
 * the filtered rows into maps keyed by view-object field names. creatModelExcel then matches those
 * keys against the requested columns, writes the workbook under the temporary path, uploads it and
 * returns the download name and URL.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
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
import com.zenrelix.crm.entity.CrmCompetitorEntity;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorCrForm;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorInfoVO;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorListVO;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorPagination;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorPaginationExportModel;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorUpForm;
import com.zenrelix.crm.service.CrmCompetitorService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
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
 * 竞争对手库
 */
@Slf4j
@RestController
@Api(tags = "竞争对手库", value = "crm")
@RequestMapping("/api/crm/CrmCompetitor")
public class CrmCompetitorController {

    /**
     * Looks up the dictionary names that replace the stored advantageState values in list, export
     * and detail output.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary file directory and the file type that creatModelExcel uses when it
     * writes and uploads the export.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id goes into download URLs and whose user id is recorded on
     * soft delete.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private CrmCompetitorService crmCompetitorService;

    /**
     * 列表
     *
     * @param crmCompetitorPagination 分页模型
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmCompetitorPagination crmCompetitorPagination) throws IOException {
        // The same pagination object is later copied into the response's PaginationVO, so the page
        // data returned is whatever it holds after this call.
        List<CrmCompetitorEntity> list = crmCompetitorService.getList(crmCompetitorPagination);
        //处理id字段转名称
        for (CrmCompetitorEntity entity : list) {
            // Overwrites the stored value on the entity itself, so the view objects copied below
            // carry the dictionary name rather than the stored value.
            entity.setAdvantageState(baseDataUtil.getDictName(entity.getAdvantageState(), "advantageState"));
        }
        List<CrmCompetitorListVO> listVO = JsonUtil.getJsonToList(list, CrmCompetitorListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copying the request pagination by JSON keeps only the fields that PaginationVO shares
        // with CrmCompetitorPagination.
        PaginationVO page = JsonUtil.getJsonToBean(crmCompetitorPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param crmCompetitorCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmCompetitorCrForm crmCompetitorCrForm) throws DataException {
        // Only live records (deleteFlag 0) with the same competitorName block creation, so a
        // soft-deleted competitor's name can be reused.
        QueryWrapper<CrmCompetitorEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCompetitorEntity::getCompetitorName, crmCompetitorCrForm.getCompetitorName());
        queryWrapper.lambda().eq(CrmCompetitorEntity::getDeleteFlag, 0);
        if (crmCompetitorService.getOne(queryWrapper) != null) {
            // The duplicate check and the insert run inside the @DSTransactional method, and a
            // duplicate returns a failure without writing anything.
            return ActionResult.fail("竞争对手名称已存在");
        }
        crmCompetitorService.create(crmCompetitorCrForm);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO downloadVO = DownloadVO.builder().build();
        try {
            downloadVO.setName("职员信息.xlsx");
            // The string passed on joins the user id, the file name and "Temporary" with '#', and
            // the result is used as the download URL.
            downloadVO.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            // Errors are logged and a failure is returned.
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(downloadVO);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmCompetitorPaginationExportModel crmCompetitorPaginationExportModel) throws IOException {
        // An empty selectKey is rejected up front, so later steps always have at least one
        // requested key string.
        if (StringUtils.isEmpty(crmCompetitorPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        CrmCompetitorPagination crmCompetitorPagination = JsonUtil.getJsonToBean(crmCompetitorPaginationExportModel, CrmCompetitorPagination.class);
        // getDataType is passed to the service along with the filter and selects which rows to
        // export.
        List<CrmCompetitorEntity> list = crmCompetitorService.getTypeList(crmCompetitorPagination, crmCompetitorPaginationExportModel.getDataType());
        //处理id字段转名称
        for (CrmCompetitorEntity entity : list) {
            entity.setAdvantageState(baseDataUtil.getDictName(entity.getAdvantageState(), "advantageState"));
        }
        List<CrmCompetitorListVO> listVO = JsonUtil.getJsonToList(list, CrmCompetitorListVO.class);
        // The JSON round trip formats date fields as yyyy-MM-dd HH:mm:ss text and turns each row
        // into a map whose keys are the view-object field names that creatModelExcel matches.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is comma-separated; for example "competitorName,advantageState" gives two keys
        // and so two columns, in that order.
        String[] keys = !StringUtils.isEmpty(crmCompetitorPaginationExportModel.getSelectKey()) ? crmCompetitorPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO downloadVO = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel only sets the URL after the file is written and uploaded, so an empty
        // URL means an exception was logged inside it.
        if (StringUtils.isEmpty(downloadVO.getUrl())) {
            return ActionResult.fail("信息导出Excel错误");
        }
        return ActionResult.success(downloadVO);
    }

    /**
     * Builds one column per recognised key, in the order the keys were given, and ignores unknown
     * keys. For example, keys {"advantageState","x"} give a single 优劣势 column. Any exception is
     * logged and swallowed, and the returned DownloadVO then has no name or URL.
     */
    public DownloadVO creatModelExcel(String downloadPath, List<Map<String, Object>> dataList, String[] keys, UserInfo userInfo) {
        DownloadVO downloadVO = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>(16);
        if (keys.length > 0) {
            ExcelExportEntity excel = null;
            for (String key : keys) {
                switch (key) {
                    case "competitorName":
                        excel = new ExcelExportEntity("竞争对手名称", "competitorName");
                        // The name column is set wider than the default, which the advantageState
                        // column keeps.
                        excel.setWidth(30);
                        entitys.add(excel);
                        break;
                    case "advantageState":
                        excel = new ExcelExportEntity("优劣势", "advantageState");
                        entitys.add(excel);
                        break;
                }
            }
        }
        // A null title means no title row, and the sheet is named 表单信息.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // Gets one blank sheet when no key matched a column, so a file with no data is
            // still written and uploaded.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // This replaces the blank workbook with the one built from the column
                    // definitions and the row maps.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, dataList);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is 表单信息 followed by today's yyyyMMdd, an underscore and a fresh uuId,
                // so repeated exports on the same day do not collide.
                String fileName = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String filePath = configValueUtil.getTemporaryFilePath() + fileName;
                FileOutputStream fos = new FileOutputStream(XSSEscape.escapePath(filePath));
                try {
                    workbook.write(fos);
                    // The file is uploaded right after it is written and before the stream is
                    // closed, under the "temporary" folder with the same file name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), filePath, "temporary", fileName);
                    downloadVO.setName(fileName);
                    // Uses the same userId#fileName#Temporary pattern as the template download,
                    // here without a path prefix.
                    downloadVO.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + fileName + "#Temporary"));
                } finally {
                    if (Collections.singletonList(fos).get(0) != null) {
                        fos.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return downloadVO;
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmCompetitorInfoVO> info(@PathVariable("id") String id) {
        // No existence check is made here, unlike detailInfo, so a missing id is passed straight
        // to the JSON copy.
        CrmCompetitorEntity entity = crmCompetitorService.getInfo(id);
        CrmCompetitorInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCompetitorInfoVO.class);
        return ActionResult.success(vo);
    }
    /**
     * 详情信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmCompetitorInfoVO> detailInfo(@PathVariable("id") String id) {
        CrmCompetitorEntity entity = crmCompetitorService.getInfo(id);
        // A missing record returns a failure before any conversion happens.
        if (entity == null) {
            return ActionResult.fail("数据不存在");
        }
        CrmCompetitorInfoVO vo = JsonUtil.getJsonToBean(entity, CrmCompetitorInfoVO.class);
         // Only the detail view translates advantageState; info returns the stored value.
         vo.setAdvantageState(baseDataUtil.getDictName(vo.getAdvantageState(), "advantageState"));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id         主键
     * @param crmCompetitorUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmCompetitorUpForm crmCompetitorUpForm) throws DataException {
     // Unlike create, the duplicate query excludes the record's own id, so saving a record with
     // its unchanged name passes.
     QueryWrapper<CrmCompetitorEntity> queryWrapper = new QueryWrapper<>();
     queryWrapper.lambda().eq(CrmCompetitorEntity::getCompetitorName, crmCompetitorUpForm.getCompetitorName());
        queryWrapper.lambda().eq(CrmCompetitorEntity::getDeleteFlag, 0);
     queryWrapper.lambda().ne(CrmCompetitorEntity::getId, id);
       if(crmCompetitorService.getOne(queryWrapper)!=null){
        return ActionResult.fail("竞争对手名称已存在");
        }
            // Runs only after the name check passes, inside the same transaction.
            crmCompetitorService.update(id, crmCompetitorUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // Deletion is soft: the row stays, with deleteFlag set to 1 and the deleting user and time
        // recorded. This also takes it out of the live-name checks in create and update.
        CrmCompetitorEntity entity = crmCompetitorService.getInfo(id);
        if (entity != null) {
            entity.setDeleteFlag(1);
            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setDeleteTime(DateUtil.getNowDate());
            crmCompetitorService.updateById(entity);
        }
        // Success is returned even when no record matched the id, so repeating a delete does not
        // fail.
        return ActionResult.success("删除成功");
    }


}
