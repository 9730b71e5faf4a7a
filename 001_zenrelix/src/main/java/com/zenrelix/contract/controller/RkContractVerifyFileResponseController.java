/*
 * Exposes REST endpoints under /api/contract/RkContractVerifyFileResponse for listing, exporting,
 * reading, creating, updating and deleting contract recognition result records, passing record
 * reads and writes to RkContractVerifyFileResponseService. Entities are converted to view objects
 * with JsonUtil, and the list, export and detail paths first pass the creator user id through
 * BaseDataUtil.userSelectValues. Export filters records from the request, flattens them to maps
 * and hands them to creatModelExcel. That method builds an .xlsx file from the selected columns,
 * writes it to the temporary directory, uploads it and returns a download link. Both the template
 * link and the export link embed the current user's id, taken from UserProvider.
 */
package com.zenrelix.contract.controller;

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
import com.zenrelix.contract.entity.RkContractVerifyFileResponseEntity;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseCrForm;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseInfoVO;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseListVO;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponsePagination;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponsePaginationExportModel;
import com.zenrelix.contract.model.rkContractVerifyFileResponse.RkContractVerifyFileResponseUpForm;
import com.zenrelix.contract.service.RkContractVerifyFileResponseService;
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
 * 销售合同识别结果
 */
@RestController
@Api(tags = "销售合同识别结果", value = "contract")
@RequestMapping("/api/contract/RkContractVerifyFileResponse")
public class RkContractVerifyFileResponseController {

    /**
     * Used only by the two error paths, template download and workbook creation, which log the
     * exception message.
     */
    private static final Logger log = LoggerFactory.getLogger(RkContractVerifyFileResponseController.class);

    /**
     * Supplies userSelectValues, whose result replaces the stored creator user id before records
     * leave the list, export and detail endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Gives the temporary file directory used for exported workbooks and the file type passed to
     * the upload step.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Returns the current user, whose id is built into each download link.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Every record lookup, query and write in this controller is delegated here.
     */
    @Autowired
    private RkContractVerifyFileResponseService rkContractVerifyFileResponseService;


    /**
     * 列表
     *
     * @param rkContractVerifyFileResponsePagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractVerifyFileResponsePagination rkContractVerifyFileResponsePagination) throws IOException {
        // Filtering is left to the service; this method only reshapes what it returns.
        List<RkContractVerifyFileResponseEntity> list = rkContractVerifyFileResponseService.getList(rkContractVerifyFileResponsePagination);
        for (RkContractVerifyFileResponseEntity entity : list) {
            // The creator id is overwritten on the entity itself, before conversion, so the view
            // objects carry the converted value rather than the raw id.
            entity.setCreatorUserId( baseDataUtil.userSelectValues(entity.getCreatorUserId()));
        }
        List<RkContractVerifyFileResponseListVO> listVO = JsonUtil.getJsonToList(list, RkContractVerifyFileResponseListVO.class);
        for (RkContractVerifyFileResponseListVO vo : listVO) {
		}
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The paging fields are copied from the request object after getList has run, so the
        // response echoes whatever that object holds at that point.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractVerifyFileResponsePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 添加
     *
     * @param rkContractVerifyFileResponseCrForm
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid RkContractVerifyFileResponseCrForm rkContractVerifyFileResponseCrForm) throws DataException {

        // @Valid checks the form before this runs, and a DataException from the service propagates
        // to the caller instead of becoming a failure result.
        rkContractVerifyFileResponseService.create(rkContractVerifyFileResponseCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The user is read outside the try block, so an exception here does not produce the 模板下载失败
        // result below.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The template link uses a fixed file name and the current user's id joined with '#'.
            // If building it fails, the error is logged and a failure is returned.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=",userInfo.getId()+"#"+"职员信息.xlsx"+"#Temporary"));
        }catch (Exception e){
            log.error("信息导出Excel错误:{}",e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 列表导出
     *
     * @param rkContractVerifyFileResponsePaginationExportModel
     * @return
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkContractVerifyFileResponsePaginationExportModel rkContractVerifyFileResponsePaginationExportModel) throws IOException {
        // The selected column keys are required, so the request is rejected before any query runs
        // when none are given.
        if (StringUtils.isEmpty(rkContractVerifyFileResponsePaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied onto the pagination type through JSON so the service can
        // reuse the same filter fields; getTypeList also receives the data type, which the plain
        // list endpoint does not pass.
        RkContractVerifyFileResponsePagination rkContractVerifyFileResponsePagination = JsonUtil.getJsonToBean(rkContractVerifyFileResponsePaginationExportModel, RkContractVerifyFileResponsePagination.class);
        List<RkContractVerifyFileResponseEntity> list = rkContractVerifyFileResponseService.getTypeList(rkContractVerifyFileResponsePagination,rkContractVerifyFileResponsePaginationExportModel.getDataType());
        for (RkContractVerifyFileResponseEntity entity : list) {
            // Same creator id conversion as the list endpoint, so exported rows match what the
            // list shows.
            entity.setCreatorUserId( baseDataUtil.userSelectValues(entity.getCreatorUserId()));
        }
        List<RkContractVerifyFileResponseListVO> listVO = JsonUtil.getJsonToList(list, RkContractVerifyFileResponseListVO.class);
        for (RkContractVerifyFileResponseListVO vo : listVO) {
        }
        // 转为Map列表，日期按统一格式输出
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // 列表返回的字段
        String[] keys = !StringUtils.isEmpty(rkContractVerifyFileResponsePaginationExportModel.getSelectKey()) ? rkContractVerifyFileResponsePaginationExportModel.getSelectKey().split(",") : new String[0];
        // 创建文件并返回路径
        UserInfo userInfo = userProvider.get();
        // The returned url stays null whenever creatModelExcel caught an exception, which is how a
        // failed write or upload reaches the client.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 创建表格
     *
     * @param path  路径
     * @param list  数据
     * @param keys  选择导出的字段
     * @param userInfo userInfo
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Builds one column per recognised key, in the order the keys were given, then exports the
        // rows into a workbook under the temporary path and returns the name and link of the
        // uploaded file.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
            // Each case maps a field key to its column header; unknown keys hit default and are
            // dropped. For selectKey contractCode,foo,contractName the sheet gets two columns,
            // 合同编码 then 合同名称. Repeating a key adds that column again, and paymentDescription and
            // paymentList both get the header 付款方式.
            switch (key) {
                case "responseXml":entitys.add(new ExcelExportEntity("结果", "responseXml"));break;
                case "attId":entitys.add(new ExcelExportEntity("文本id", "attId"));break;
                case "contractName":entitys.add(new ExcelExportEntity("合同名称", "contractName"));break;
                case "contractCode":entitys.add(new ExcelExportEntity("合同编码", "contractCode"));break;
                case "contractJia":entitys.add(new ExcelExportEntity("甲方对象", "contractJia"));break;
                case "customerAddressName":entitys.add(new ExcelExportEntity("甲方地址", "customerAddressName"));break;
                case "contractYi":entitys.add(new ExcelExportEntity("乙方对象", "contractYi"));break;
                case "contractYiAddress":entitys.add(new ExcelExportEntity("乙方地址", "contractYiAddress"));break;
                case "contractAmount":entitys.add(new ExcelExportEntity("合同金额", "contractAmount"));break;
                case "paymentDescription":entitys.add(new ExcelExportEntity("付款方式", "paymentDescription"));break;
                case "addressDate":entitys.add(new ExcelExportEntity("交货地点", "addressDate"));break;
                case "subjectMatterList":entitys.add(new ExcelExportEntity("产品", "subjectMatterList"));break;
                case "paymentList":entitys.add(new ExcelExportEntity("付款方式", "paymentList"));break;
                case "statusmsg":entitys.add(new ExcelExportEntity("状态", "statusmsg"));break;
                case "errormsg":entitys.add(new ExcelExportEntity("错误", "errormsg"));break;
                case "creatorUserId":entitys.add(new ExcelExportEntity("创建用户", "creatorUserId"));break;
                case "creatorTime":entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));break;
                default:break;
            }
          }
        }
        // 创建Excel工作簿
        //生成Excel
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The workbook starts as an empty XSSFWorkbook, so when no selected key maps to a
            // known column, a workbook with one blank sheet is still written and a download link
            // is still returned.
            Workbook workbook = new XSSFWorkbook();
            try {
                // Columns are built only from keys the switch recognises. If every key is unknown,
                // entitys stays empty, the export call is skipped and the workbook above is
                // written with one blank sheet.
                if (entitys.size() > 0) {
                    // Each map in list becomes a row, and each column takes its value by key, so
                    // the map keys must match the field names in the switch above.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name joins a fixed prefix, the current date as yyyyMMdd, an underscore and a
                // random id, so two exports on the same day get different files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream fos = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    // The workbook is fully written before the upload call, so the file at
                    // fileName is complete when it is handed to UploadUtil.
                    workbook.write(fos);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The url is set last and uses the same userId#name#Temporary shape as the
                    // template link. If anything fails before this, Export sees a null url and
                    // reports 导出失败, even when the name was already set.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name+"#Temporary"));
                } finally {
                    if (Collections.singletonList(fos).get(0) != null) {
                        // The stream is closed after the upload, whether or not writing succeeded.
                        fos.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    // The workbook is closed after the stream, whichever of the empty or exported
                    // workbooks is held at that point.
                    workbook.close();
                }
            }
        }  catch (Exception e) {
            // Any failure while writing or uploading ends here. The DownloadVO then has no name or
            // url, and Export reports a failure.
            log.error("信息导出Excel错误:{}",e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractVerifyFileResponseInfoVO> info(@PathVariable("id") String id) {
        RkContractVerifyFileResponseEntity entity = rkContractVerifyFileResponseService.getInfo(id);
        // Returns the stored creator id unconverted; detailInfo returns the converted value.
        RkContractVerifyFileResponseInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractVerifyFileResponseInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractVerifyFileResponseInfoVO> detailInfo(@PathVariable("id") String id) {
        RkContractVerifyFileResponseEntity entity = rkContractVerifyFileResponseService.getInfo(id);
        RkContractVerifyFileResponseInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractVerifyFileResponseInfoVO.class);
        // Unlike info, the creator id is converted here, the same way as in the list.
        vo.setCreatorUserId(baseDataUtil.userSelectValues(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键
     * @param rkContractVerifyFileResponseUpForm
     * @return
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractVerifyFileResponseUpForm rkContractVerifyFileResponseUpForm) throws DataException {
        // @Valid checks the form first; how a missing id is handled is decided by the service.
        rkContractVerifyFileResponseService.update(id, rkContractVerifyFileResponseUpForm);
        return ActionResult.success("更新成功");
    }


    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // The record is looked up first and deleted only if found, so deleting an unknown id still
        // reports 删除成功.
        RkContractVerifyFileResponseEntity entity = rkContractVerifyFileResponseService.getInfo(id);
        if (entity != null) {
            rkContractVerifyFileResponseService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
