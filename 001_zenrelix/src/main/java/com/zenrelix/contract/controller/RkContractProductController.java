/*
 * Serves the REST endpoints for products linked to a contract, and the Excel import of those
 * products. Reads return rows as view objects; the by-contract read also attaches each product's
 * version list. Create, update and delete take one shared lock inside a transactional method and
 * are marked with RepeatSubmit. Import runs in steps: the client downloads a template, then
 * previews an uploaded file read from the temporary folder. It then posts the rows back to
 * ImportData, and can post rows to ExportExceptionData for an error report.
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
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.model.rkcontractproduct.ContractProductImportReturnVO;
import com.zenrelix.contract.model.rkcontractproduct.ContractProductImportVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductCrForm;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductInfoVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductListVO;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductPagination;
import com.zenrelix.contract.model.rkcontractproduct.RkContractProductUpForm;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.crm.entity.CrmProductVersionEntity;
import com.zenrelix.crm.model.crmproductversion.CrmProductVersionListVO;
import com.zenrelix.crm.service.CrmProductVersionService;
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
 * 合同关联产品
 *
 */
@RestController
@Api(tags = "合同关联产品", value = "contract")
@RequestMapping("/api/contract/RkContractProduct")
public class RkContractProductController {
    private static final Logger log = LoggerFactory.getLogger(RkContractProductController.class);

    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkContractProductPagination rkContractProductPagination) throws IOException {
        // The same pagination object sent to the service is converted into the response's
        // PaginationVO after the call, so any paging values the service writes onto it reach the
        // client.
        List<RkContractProductEntity> list = rkContractProductService.getList(rkContractProductPagination);

        //处理id字段转名称，若无需转或者为空可删除
        for(RkContractProductEntity entity:list){

        }
        List<RkContractProductListVO> listVO = JsonUtil.getJsonToList(list, RkContractProductListVO.class);
        for (RkContractProductListVO vo:listVO) {

        }


        PageListVO<RkContractProductListVO> vo = new PageListVO<>();
        vo.setList(listVO);
        // Built from the request pagination after the query, not before, so values set during
        // getList are included.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractProductPagination, PaginationVO.class);
        vo.setPagination(page);

        return ActionResult.success(vo);
    }

    @GetMapping("/getListByContractId/{contractId}")
    public ActionResult getListByContractId(@PathVariable("contractId")String contractId){
        // Each product row is converted to a list view object, then enriched one row at a time in
        // the loop below.
        List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(contractId);
        List<RkContractProductListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractProductListVO.class);
        for (RkContractProductListVO vo:jsonToList) {

            // Runs one version query per product row, so a contract with N products issues N extra
            // queries; rows sharing a productId are looked up again each time.
            List<CrmProductVersionEntity> listByProductId = crmProductVersionService.getListByProductId(vo.getProductId());
            List<CrmProductVersionListVO> versionListVOS = JsonUtil.getJsonToList(listByProductId, CrmProductVersionListVO.class);
            vo.setVersionList(versionListVOS);

        }

        return ActionResult.success(jsonToList);
    }




    /**
     * A single monitor shared by create, update and delete, so only one of these bodies runs at a
     * time in this controller instance; the empty array serves only as the lock object.
     */
    private final Object lock = new Object[0];
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractProductService rkContractProductService;
    @Autowired
    private CrmProductVersionService crmProductVersionService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;
    @Autowired
    private RkContractService contractService;


    @RepeatSubmit
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid RkContractProductCrForm rkContractProductCrForm) throws DataException {
        synchronized (lock) {
            // The id is generated on the server and set after the form is copied into the entity,
            // so any id carried in the form is overwritten.
            String mainId = RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            //转换实体
            RkContractProductEntity entity = JsonUtil.getJsonToBean(rkContractProductCrForm, RkContractProductEntity.class);
            //调用保存方法
            entity.setId(mainId);

            rkContractProductService.save(entity);
            return ActionResult.success("创建成功");
        }
    }


    /**
     * 获取合同关联产品
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractProductInfoVO> info(@PathVariable("id") String id) {
        // Looks the row up by its primary key and maps it field by field into the info view
        // object.
        RkContractProductEntity entity = rkContractProductService.getInfo(id);
        RkContractProductInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProductInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Uses the same lookup and mapping as info, so both endpoints currently return identical data.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractProductInfoVO> detailInfo(@PathVariable("id") String id) {
        RkContractProductEntity entity = rkContractProductService.getInfo(id);
        RkContractProductInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractProductInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id
     * @param rkContractProductUpForm
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractProductUpForm rkContractProductUpForm) throws DataException {
        synchronized (lock) {
            UserInfo userInfo = userProvider.get();
            // The existence check and the write happen inside the same lock, so a concurrent
            // delete through this controller cannot slip between them.
            RkContractProductEntity entity = rkContractProductService.getInfo(id);
            if (entity != null) {
                //转换实体
                RkContractProductEntity subentity = JsonUtil.getJsonToBean(rkContractProductUpForm, RkContractProductEntity.class);
                //调用修改方法
                rkContractProductService.update(id, subentity);
                return ActionResult.success("更新成功");
            } else {
                return ActionResult.fail("更新失败，数据不存在");
            }
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @RepeatSubmit
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        synchronized (lock) {
            // A missing id is not an error: the method still reports success, so repeating a
            // delete gives the same answer.
            RkContractProductEntity entity = rkContractProductService.getInfo(id);
            if (entity != null) {
                //调用删除方法
                rkContractProductService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }


    //------------------------导入----------------------------------------//

    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        //模板下载
        DownloadVO vo = DownloadVO.builder().build();
        // Any exception while building the download link is turned into a failure result below
        // instead of propagating.
        try {
            vo.setName("合同产品信息" + ".xlsx");
            // The argument is the user id, the template file name and a Temporary marker joined by
            // '#', appended after the encryption query parameter by UploaderUtil.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#" + "合同产品信息" + ".xlsx" + "#Temporary"));
        } catch (Exception e) {
            // On failure the response is a failure, with no download url.
            log.error("信息导出Excel错误:" + e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        //获取文件路径
        String filePath = configValueUtil.getTemporaryFilePath();
        // The name is checked before anything is downloaded or opened, so a null, empty, '.' or
        // '../' style name is rejected up front.
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("文件名无效");
        }
        //下载附件
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        //获取临时附件
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        //读取excel数据
        List<ContractProductImportVO> contractList = ExcelUtil.importExcel(temporary, 0, 1, ContractProductImportVO.class);
        // The typed rows are turned into plain objects for the preview service, which gets an
        // empty ContractProductImportVO as the row template.
        List<Object> list = JsonUtil.getJsonToList(contractList, Object.class);
        //转化实体字段
        Map<String, Object> map = rkContractPaymentService.importPreview(list, new ContractProductImportVO());
        return ActionResult.success(map);
    }

    /**
     * Resolves fileName against the folder and requires the result to be a strict descendant. With
     * folder /tmp/up: "a.xlsx" gives /tmp/up/a.xlsx (true); "../x" gives /tmp/x (false); "/etc/x"
     * resolves to itself (false); "" or "." normalize to /tmp/up itself (false).
     */
    private static boolean isInsideFolder(String folder, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            // Both paths are made absolute and normalized so that startsWith compares whole path
            // elements after any '..' parts are collapsed.
            Path base = Paths.get(folder).toAbsolutePath().normalize();
            Path target = base.resolve(fileName).normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }
    /**
     * Receives the rows the client confirmed after preview, in the list field of the request body,
     * and hands them to the service in one call.
     */
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<ContractProductImportReturnVO> ImportData(@RequestBody ContractProductImportVO data) {
        //获取数据
        List<ContractProductImportVO> dataList =JsonUtil.getJsonToList(data.getList(), ContractProductImportVO.class);
        ContractProductImportReturnVO result = rkContractProductService.importData(dataList);
        return ActionResult.success(result);
    }
    /**
     * 导出错误报告
     *
     * @return
     */
    @ApiOperation("导出错误报告")
    @PostMapping("/ExportExceptionData")
    public ActionResult<DownloadVO> exportExceptionData(@RequestBody ContractProductImportVO data) {
        // The rows are passed as plain objects together with an empty template instance, mirroring
        // the preview call.
        List<Object> dataList =JsonUtil.getJsonToList(data.getList(), Object.class);
        DownloadVO vo = contractService.exportExceptionData(dataList, new ContractProductImportVO());
        // A missing URL is the only failure signal checked here; any returned DownloadVO that has
        // a URL counts as success.
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
}
