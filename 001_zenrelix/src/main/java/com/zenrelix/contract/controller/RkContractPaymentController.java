/*
 * Serves REST endpoints for contract payment-method records, plus an Excel import flow. The import
 * flow runs in order: TemplateDownload hands out a template link; ImportPreview reads an uploaded
 * file from the temporary folder into ContractPaymentImportVO rows and asks the service for a
 * preview map; ImportData sends the chosen rows to the service for storage; and
 * ExportExceptionData has RkContractService build a downloadable error report. Create, update and
 * delete map forms to entities with JsonUtil and run transactionally under the shared $lock. A
 * per-contract list adds a dictionary code to each row.
 */
package com.zenrelix.contract.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.model.rkcontractpayment.ContractPaymentImportReturnVO;
import com.zenrelix.contract.model.rkcontractpayment.ContractPaymentImportVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentCrForm;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentInfoVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentPagination;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentUpForm;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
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

/**
 * 合同付款方式
 *
 */
@Slf4j
@RestController
@Api(tags = "合同付款方式", value = "contract")
@RequestMapping("/api/contract/RkContractPayment")
public class RkContractPaymentController {

    /**
     * Builds the download descriptor for the import template. The file name is fixed, and the URL
     * comes from UploaderUtil.uploaderFile given the current user's id, that name and a Temporary
     * marker joined by '#'. Exceptions inside the try are only logged, so the caller still gets
     * success; if uploaderFile throws, the name is set and the URL stays unset.
     */
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload(){
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("付款方式" + ".xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "付款方式" + ".xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:"+e.getMessage());
        }

        return ActionResult.success(vo);
    }

    // 合同 - 定制导入

    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String,Object>> ImportPreview(String fileName){

        // fileName arrives straight from the query string, so it is checked against the configured
        // temporary folder before anything is downloaded or read. A rejected name returns a
        // failure before storage is touched.
        String filePath = configValueUtil.getTemporaryFilePath();
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("文件名无效");
        }
        // Copies the named file from the configured storage type into the local temporary folder.
        // The File object below is built from the same filePath + fileName concatenation that
        // isInsideFolder checked.
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        // The parsed rows are turned into plain objects by JSON mapping, because importPreview
        // takes a List<Object>. The rows go in together with an empty ContractPaymentImportVO
        // instance.
        List<ContractPaymentImportVO> contractList = ExcelUtil.importExcel(temporary, 0, 1, ContractPaymentImportVO.class);
        List<Object> list = JsonUtil.getJsonToList(contractList,Object.class);
        Map<String, Object> map = rkContractPaymentService.importPreview(list,new ContractPaymentImportVO());

        return ActionResult.success(map);
    }

    /**
     * Accepts fileName only if folder + fileName, once made absolute and normalized, lies strictly
     * inside the folder. With folder "/tmp/t/": "a.xlsx" gives /tmp/t/a.xlsx and returns true;
     * "../x.xlsx" normalizes to /tmp/x.xlsx and returns false; "." normalizes to /tmp/t itself and
     * returns false. Null or empty names, and strings the platform cannot parse as a path, return
     * false.
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        // A null folder counts as empty, so both paths then resolve against the working directory.
        String base = folder == null ? "" : folder;
        try {
            Path basePath = Paths.get(base).toAbsolutePath().normalize();
            // The name is appended with no separator, as in ImportPreview, so the folder string
            // must end in one. With "/tmp/t" and "a.xlsx" the target becomes /tmp/ta.xlsx.
            // Path.startsWith compares whole name elements, so "ta.xlsx" does not match "t" and
            // the check fails.
            Path target = Paths.get(base + fileName).toAbsolutePath().normalize();
            return target.startsWith(basePath) && !target.equals(basePath);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    /**
     * Maps the posted list back into typed import rows and lets the service import them. The
     * service's result VO is returned unchanged.
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<ContractPaymentImportReturnVO> ImportData(@RequestBody ContractPaymentImportVO data){
        List<ContractPaymentImportVO> dataList = JsonUtil.getJsonToList(data.getList(), ContractPaymentImportVO.class);
        ContractPaymentImportReturnVO result = rkContractPaymentService.importData(dataList);
        return ActionResult.success(result);
    }

    /**
     * Builds the error report from the posted rows through RkContractService, not the payment
     * service, passing an empty ContractPaymentImportVO instance. A result without a URL is
     * reported as an export failure.
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO>  exportExceptionData(@RequestBody ContractPaymentImportVO data){
        List<Object> dataList = JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = contractService.exportExceptionData(dataList, new ContractPaymentImportVO());
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);

    }

    /**
     * Paged list built the same way as the other controllers: the service query runs first, the
     * entities are JSON-mapped to list VOs, and the pagination object is copied afterwards.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractPaymentPagination rkContractPaymentPagination) throws IOException {
        List<RkContractPaymentEntity> list = rkContractPaymentService.getList(rkContractPaymentPagination);
        for (RkContractPaymentEntity entity:list) {
        }
        List<RkContractPaymentListVO> listVO = JsonUtil.getJsonToList(list, RkContractPaymentListVO.class);
        for (RkContractPaymentListVO vo :listVO) {
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Copied after getList, so any paging values the service sets during the query are
        // included in the response.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractPaymentPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);

    }



    /**
     * Lock shared by create, update and delete; with the default singleton controller, these
     * writes run one at a time within this instance.
     */
    private final Object $lock = new Object[0];

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;


    @Autowired
    private DictionaryDataService dictionaryDataService;

    // 合同 - 定制注入
    @Autowired
    private RkContractService contractService;


    /**
     * The generated UUID is set after the form is copied, so it replaces any id the mapping
     * filled. The save then runs inside the DSTransactional transaction.
     */
    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractPaymentCrForm rkContractPaymentCrForm) throws DataException {
        synchronized ($lock) {
            String mainId = RandomUtil.uuId();
            userProvider.get();
            RkContractPaymentEntity entity = JsonUtil.getJsonToBean(rkContractPaymentCrForm, RkContractPaymentEntity.class);
            entity.setId(mainId);
            rkContractPaymentService.save(entity);
            return ActionResult.success("创建成功");
        }
    }

    /**
     * Returns the payment rows that getListByContractIdNotPlan selects for one contract, mapped to
     * list VOs.
     */
    @GetMapping("/getListNotPlanByContractId/{contractId}")
    public ActionResult getListNotPlanByContractId(@PathVariable("contractId") String contractId){
        List<RkContractPaymentEntity> listByContractId = rkContractPaymentService.getListByContractIdNotPlan(contractId);
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        jsonToList.stream().forEach(vo -> {

            // Each row's paymentType is used as a dictionary data id, and that entry's enCode is
            // copied into paymentTypeEnCode, which costs one dictionary lookup per row.
            vo.setPaymentTypeEnCode(dictionaryDataService.getById(vo.getPaymentType()).getEnCode());
        });
        return ActionResult.success(jsonToList);
    }

    /**
     * info and detailInfo perform the same lookup and mapping and differ only in path.
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractPaymentInfoVO> info(@PathVariable("id") String id){
        RkContractPaymentEntity entity = rkContractPaymentService.getInfo(id);
        RkContractPaymentInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractPaymentInfoVO.class);
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<RkContractPaymentInfoVO> detailInfo(@PathVariable("id") String id){
        RkContractPaymentEntity entity = rkContractPaymentService.getInfo(id);
        RkContractPaymentInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractPaymentInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Writes only after getInfo confirms the record exists. The update form becomes a fresh entity
     * that is passed with the path id; a missing record returns the not-found failure.
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractPaymentUpForm rkContractPaymentUpForm) throws DataException {
        synchronized ($lock) {
            userProvider.get();
            RkContractPaymentEntity entity = rkContractPaymentService.getInfo(id);
            if (entity != null) {
                RkContractPaymentEntity subentity = JsonUtil.getJsonToBean(rkContractPaymentUpForm, RkContractPaymentEntity.class);
                rkContractPaymentService.update(id, subentity);
                return ActionResult.success("更新成功");
            }
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * A missing id skips the service delete but still returns success. When the record exists, the
     * loaded entity is what the service receives.
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized ($lock) {
            RkContractPaymentEntity entity = rkContractPaymentService.getInfo(id);
            if (entity != null) {
                rkContractPaymentService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }




}
