/*
 * Serves REST endpoints for product quote records: a paged list with display names filled in, a
 * quote calculation, create, read, update, single and batch delete, a template link and an Excel
 * export. The data endpoints hand storage and calculation to CrmProductQuoteService and convert
 * between entities, forms and view objects through JsonUtil JSON round trips. Export works in two
 * stages. Export loads the rows and turns them into string-keyed maps with dates formatted, then
 * creatModelExcel builds columns from the selected keys, writes and uploads the workbook and
 * returns a download link. batchRemove calls delete once per id.
 */
package com.zenrelix.crm.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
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
import com.zenrelix.crm.entity.CrmProductQuoteEntity;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuoteCrForm;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuoteInfoVO;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuoteListVO;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuotePagination;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuotePaginationExportModel;
import com.zenrelix.crm.model.crmproductquote.CrmProductQuoteUpForm;
import com.zenrelix.crm.service.CrmProductQuoteService;
import com.zenrelix.crm.util.SelectValues;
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
 * 产品报价
 */
@RestController
@Api(tags = "产品报价", value = "crm")
@RequestMapping("/api/crm/CrmProductQuote")
public class CrmProductQuoteController {

    /**
     * Logs Excel template and export failures; template failures return a result without a URL
     * instead of an error, and export failures return an error.
     */
    private static final Logger log = LoggerFactory.getLogger(CrmProductQuoteController.class);

    /**
     * Resolves stored dictionary values into their display names for list rows.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private CrmProductQuoteService crmProductQuoteService;
    /**
     * Turns a stored product name value into the text shown in the list's productNameShow field.
     */
    @Autowired
    private SelectValues selectValues;

    /**
     * 列表
     *
     * @param crmProductQuotePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody CrmProductQuotePagination crmProductQuotePagination) throws IOException {
        // The pagination object goes to the service as the filter and paging input for this query.
        List<CrmProductQuoteEntity> list = crmProductQuoteService.getList(crmProductQuotePagination);
        List<CrmProductQuoteListVO> listVO = JsonUtil.getJsonToList(list, CrmProductQuoteListVO.class);
        for (CrmProductQuoteListVO crmProductQuoteListVO : listVO) {
            // Both lookups run only when productSpecs is non-empty. A row with no specs keeps its
            // raw productSpecs and gets no productNameShow, even if it has a product name.
            if (!ObjectUtil.isEmpty(crmProductQuoteListVO.getProductSpecs())) {
                crmProductQuoteListVO.setProductSpecs(baseDataUtil.getDictName(crmProductQuoteListVO.getProductSpecs(),"380735551013168837"));
                crmProductQuoteListVO.setProductNameShow(selectValues.proSelectValues(crmProductQuoteListVO.getProductName()));
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The request's pagination fields are copied into the response by matching field names, so
        // the client gets back the paging values this object holds after the query.
        PaginationVO page = JsonUtil.getJsonToBean(crmProductQuotePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 报价单的计算
     *
     * @param crmProductQuotePagination
     * @return
     */
    @PostMapping("/calculateQuote")
    public ActionResult calculateQuote(@RequestBody CrmProductQuotePagination crmProductQuotePagination) throws IOException {
        // The service computes a quote from the submitted parameters. The entity it returns is
        // reshaped into the list VO so the caller gets the same field layout as a list row.
        CrmProductQuoteEntity crmProductQuoteEntity = crmProductQuoteService.calculateQuote(crmProductQuotePagination);
        CrmProductQuoteListVO jsonToBean = JsonUtil.getJsonToBean(crmProductQuoteEntity, CrmProductQuoteListVO.class);
        return ActionResult.success(jsonToBean);
    }

    /**
     * 新建
     *
     * @param crmProductQuoteCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid CrmProductQuoteCrForm crmProductQuoteCrForm) throws DataException {
        // The primary key is generated here rather than taken from the form. Any id in the request
        // body is overwritten at the setId call below.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        CrmProductQuoteEntity entity = JsonUtil.getJsonToBean(crmProductQuoteCrForm, CrmProductQuoteEntity.class);
        entity.setId(mainId);
        // Creator id and time come from the logged-in user and the server clock, not from the
        // client.
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        crmProductQuoteService.save(entity);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The link token joins the user id, the file name and the literal "Temporary" with
            // '#', and is passed after the download endpoint prefix.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(CrmProductQuotePaginationExportModel crmProductQuotePaginationExportModel) throws IOException {
        // An empty selectKey is rejected before any data is loaded, because no column could be
        // produced without it.
        if(StringUtils.isEmpty(crmProductQuotePaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a pagination object by matching field names. Its filter
        // and paging fields drive the query, and dataType picks the kind of listing in
        // getTypeList.
        CrmProductQuotePagination crmProductQuotePagination = JsonUtil.getJsonToBean(crmProductQuotePaginationExportModel, CrmProductQuotePagination.class);
        List<CrmProductQuoteEntity> list = crmProductQuoteService.getTypeList(crmProductQuotePagination,crmProductQuotePaginationExportModel.getDataType());
        List<CrmProductQuoteListVO> listVO = JsonUtil.getJsonToList(list, CrmProductQuoteListVO.class);
        for (CrmProductQuoteListVO vo : listVO) {
        }
        // Each VO is serialized with dates formatted as "yyyy-MM-dd HH:mm:ss" and read back as a
        // map. The Excel rows therefore hold the formatted text under each field's JSON name.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is a comma-separated list of field names. For example, "saleId,remark" becomes
        // ["saleId","remark"].
        String[] keys = !StringUtils.isEmpty(crmProductQuotePaginationExportModel.getSelectKey()) ? crmProductQuotePaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(),mapList,keys,userInfo);
        // creatModelExcel catches its own errors and leaves the URL unset when writing or
        // uploading fails. An empty URL is therefore the only failure signal here.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Builds the export workbook from the row maps, saves it under the configured temporary file
     * path, uploads it and returns its name and download link. On any exception it logs the error
     * and returns a DownloadVO without name or URL.
     */
    public  DownloadVO creatModelExcel(String path, List<Map<String, Object>> list ,String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                // Only "saleId" maps to a column, headed "商机id". Any other key is ignored, so
                // ["saleId","remark"] yields a single column, and ["remark"] yields none.
                switch (key) {
                    case "saleId":
                        entitys.add(new ExcelExportEntity("商机id", "saleId"));
                        break;
                    default:
                        break;
                }
            }
        }
        // The title is null and the sheet is named "表单信息". XSSF selects the .xlsx format, which
        // matches the XSSFWorkbook fallback and the file extension.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The blank workbook gives wb a value before the inner try, so the finally block
            // always has a workbook to close.
            Workbook wb = new XSSFWorkbook();
            try {
                // If no selected key maps to a column, the workbook created above is written with
                // one blank sheet.
                if (entitys.size() > 0) {
                    wb = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    wb.createSheet("表单信息");
                }
                // The file name is "表单信息", the current date as yyyyMMdd, an underscore, a random
                // UUID and ".xlsx". The UUID keeps two exports on the same day from overwriting
                // each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId()+".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The workbook is written and the stream closed by try-with-resources. The local
                // file is complete before the upload on the next lines reads it.
                try (FileOutputStream out = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    wb.write(out);
                    // The file is uploaded to the "temporary" area under the configured storage
                    // type, using the same generated name.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // Name and URL are set only after the write and the upload succeed. An
                    // exception in either step leaves them empty, and Export then reports "导出失败".
                    vo.setUrl(UploaderUtil.uploaderFile( userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Runs whether or not the write succeeded, so the workbook is closed on both
                // paths.
                if(Collections.singletonList(wb).get(0) != null) {
                    wb.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 批量删除
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/batchRemove/{ids}")
    @DSTransactional
    public ActionResult batchRemove(@PathVariable("ids") String ids) {
        // ids is a comma-separated list taken from the path. For example, "a1,b2" calls
        // delete("a1") and then delete("b2") under this method's transaction.
        String[] idList = ids.split(",");
        int i = 0;
        for (String allId : idList) {
            // delete skips ids that have no record, so unknown ids do not stop the batch or change
            // the result.
            delete(allId);
            i++;
        }
        if (i == 0) {
            return ActionResult.fail("删除失败");
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<CrmProductQuoteInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored fields as they are, with no dictionary or name lookups.
        CrmProductQuoteEntity entity = crmProductQuoteService.getInfo(id);
        CrmProductQuoteInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductQuoteInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<CrmProductQuoteInfoVO> detailInfo(@PathVariable("id") String id) {
        // Same lookup and conversion as info. No display names are resolved here either.
        CrmProductQuoteEntity entity = crmProductQuoteService.getInfo(id);
        CrmProductQuoteInfoVO vo = JsonUtil.getJsonToBean(entity, CrmProductQuoteInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                   主键值
     * @param crmProductQuoteUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid CrmProductQuoteUpForm crmProductQuoteUpForm) throws DataException {
        userProvider.get();
        // The record must exist before the form is applied. A missing id returns the failure
        // message, and nothing is written.
        CrmProductQuoteEntity entity = crmProductQuoteService.getInfo(id);
        if (entity != null){
            // The update form is converted to an entity by matching field names, and the service
            // applies it to the record with the path id.
            CrmProductQuoteEntity subentity = JsonUtil.getJsonToBean(crmProductQuoteUpForm, CrmProductQuoteEntity.class);
            crmProductQuoteService.update(id,subentity);
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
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
        // A missing id still returns success, so repeating a delete or deleting an unknown id
        // gives the same response.
        CrmProductQuoteEntity entity = crmProductQuoteService.getInfo(id);
        if (entity != null) {
            crmProductQuoteService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
