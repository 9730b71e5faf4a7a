/*
 * Serves REST endpoints under /api/contract/SaleFrameworkAgreement for framework agreements: a
 * paged list, a count per status, create, read, update and delete, a template download link and an
 * Excel export. Create, update and delete run under @DSTransactional, so work that spans the
 * dynamic data sources is rolled back together. The list and the export both pass entities through
 * appendListVo. It adds display names for the income type, the status and the company, plus a
 * workflow state. Export needs selected column keys. It queries by data type, flattens the rows to
 * maps with formatted dates, and builds a workbook from the chosen columns. The workbook is
 * written to the temporary path, then uploaded, and the endpoint returns a download URL; a missing
 * URL is treated as failure.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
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
import com.zenrelix.contract.entity.SaleFrameworkAgreementEntity;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementCrForm;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementInfoVO;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementListVO;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementPagination;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementPaginationExportModel;
import com.zenrelix.contract.model.saleframeworkagreement.SaleFrameworkAgreementUpForm;
import com.zenrelix.contract.service.SaleFrameworkAgreementService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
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

@Api(tags = "框架协议", value = "contract")
@RestController
@RequestMapping("/api/contract/SaleFrameworkAgreement")
public class SaleFrameworkAgreementController {

    private static final Logger log = LoggerFactory.getLogger(SaleFrameworkAgreementController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private SaleFrameworkAgreementService saleFrameworkAgreementService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;



    /**
     * 列表
     *
     * @param saleFrameworkAgreementPagination 分页model
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleFrameworkAgreementPagination saleFrameworkAgreementPagination) throws IOException {
        // The pagination object is passed in before being copied into the response, so paging
        // values the service sets on it during the query are returned to the client.
        List<SaleFrameworkAgreementEntity> list = saleFrameworkAgreementService.getList(saleFrameworkAgreementPagination);
        List<SaleFrameworkAgreementListVO> listVO = appendListVo(list);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(saleFrameworkAgreementPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Converts entities to list view objects by JSON copy. It then fills display-only fields row
     * by row. Each row triggers its own lookups for income type names, the status dictionary, the
     * organization and the submitted workflow task. The cost therefore grows with page size. Both
     * list and Export rely on this method for the same enriched columns.
     */
    private List<SaleFrameworkAgreementListVO> appendListVo(List<SaleFrameworkAgreementEntity> list){
        // 处理id 字段转名称，若无需转化字段 可删除该行
        List<SaleFrameworkAgreementListVO> listVO = JsonUtil.getJsonToList(list, SaleFrameworkAgreementListVO.class);
        for (SaleFrameworkAgreementListVO vo : listVO) {
            // The income type value is resolved to names by getNameByIds, which takes the stored
            // id value as a whole.
            vo.setIncomeTypeName(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            // The status is translated through the dictionary group "frameworkStatus"; a status
            // missing from that group gets whatever getDictName returns for unknown values.
            vo.setStatusName(baseDataUtil.getDictName(vo.getStatus(),"frameworkStatus"));
            // The company short name is filled only when a company id is present and the
            // organization exists. Otherwise companyName keeps whatever the JSON copy gave it.
            if(StringUtils.isNotEmpty(vo.getCompanyId())){
                OrganizeEntity organize = organizeService.getById(vo.getCompanyId());
                if (organize != null) {
                    vo.setCompanyName(organize.getShortName());
                }
            }
            // Looks up the submitted workflow task for this agreement's id, passing the status
            // getter along with the id.
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if(flowTaskEntity != null){
                vo.setFlowState(flowTaskEntity.getStatus());
            }else {
                // -9 is the flow state used when no submitted task exists. It lets clients tell a
                // row without a workflow apart from one that has a task status.
                vo.setFlowState(-9);
            }
        }
        return listVO;
    }

    /**
     * 创建
     *
     * @param saleFrameworkAgreementCrForm 实体
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid SaleFrameworkAgreementCrForm saleFrameworkAgreementCrForm) throws DataException {
        // Because of @DSTransactional, an exception thrown by the service during create rolls back
        // its writes across data sources before the error reaches the client.
        saleFrameworkAgreementService.create(saleFrameworkAgreementCrForm);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download link for a fixed template name. The current user id, the file name and
        // "Temporary" are joined with '#' and encoded by UploaderUtil onto the DownloadModel path.
        // If building the link throws, the error is only logged and a success result with an empty
        // view object is returned.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() +"#"+ "职员信息.xlsx" +"#"+"Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(SaleFrameworkAgreementPaginationExportModel saleFrameworkAgreementPaginationExportModel) throws IOException {
        // Rejects the export before any query runs when no column keys were chosen, since a sheet
        // without columns has nothing to show.
        if(StringUtils.isEmpty(saleFrameworkAgreementPaginationExportModel.getSelectKey())){
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into a list pagination by JSON. A status of "all" is replaced
        // with null, so the literal "all" is never sent to the query as a status value.
        SaleFrameworkAgreementPagination saleFrameworkAgreementPagination = JsonUtil.getJsonToBean(saleFrameworkAgreementPaginationExportModel, SaleFrameworkAgreementPagination.class);
        if("all".equals(saleFrameworkAgreementPagination.getStatus())){
            saleFrameworkAgreementPagination.setStatus(null);
        }
        // Unlike list, the export fetches through getTypeList with the client's data type, so the
        // scope of exported rows is decided by the service for that type.
        List<SaleFrameworkAgreementEntity> list = saleFrameworkAgreementService.getTypeList(saleFrameworkAgreementPagination,saleFrameworkAgreementPaginationExportModel.getDataType());
        List<SaleFrameworkAgreementListVO> listVO = appendListVo(list);

        // Serializing the view objects with the given date pattern and parsing them back into maps
        // means date fields reach the sheet as formatted text, not Date objects.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys are split on commas, so "contractCode,statusName" gives two keys. The emptiness
        // check above already returned early, so the empty-array branch is not reached from here.
        String[] keys = !StringUtils.isEmpty(saleFrameworkAgreementPaginationExportModel.getSelectKey()) ? saleFrameworkAgreementPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel only sets the URL after the file is written and uploaded, so an empty
        // URL here means an exception was caught inside it.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("信息导出Excel错误");
        }
        return ActionResult.success(vo);

    }

    /**
     * Each recognized key adds one column with a fixed header, in the order the keys were given.
     * Unknown keys are skipped, and a repeated key adds the column twice. For example, keys
     * ["statusName", "contractCode", "x"] give two columns, status first and contract code second.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "incomeTypeName":
                        entitys.add(new ExcelExportEntity("合同产品大类", "incomeTypeName"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同对象", "agentName"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "salesName":
                        entitys.add(new ExcelExportEntity("销售人员", "salesName"));
                        break;
                    case "salesDepartmentName":
                        entitys.add(new ExcelExportEntity("销售部门", "salesDepartmentName"));
                        break;
                    case "statusName":
                        entitys.add(new ExcelExportEntity("状态", "statusName"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                }
            }
        }
        // Passing null as the title leaves no title row. The XSSF type makes ExcelExportUtil
        // produce an .xlsx workbook, which matches the extension used below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // A workbook exists before the inner try, so the finally block always has one to
            // close, whether or not exportExcel replaces it.
            Workbook workbook = new XSSFWorkbook();
            try {
                // When no key matched a column, the workbook created above is written instead,
                // with one blank sheet.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name combines a fixed prefix, today's date as yyyyMMdd and a random uuid.
                // Two exports on the same day therefore do not overwrite each other's temporary
                // files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The full path is passed through XSSEscape.escapePath before the file is opened
                // for writing.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The file is written locally first. It is then handed to UploadUtil with the
                    // configured file type under the "temporary" folder. The returned URL is built
                    // from the user id, the file name and "Temporary", joined with '#'.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name +"#"+"Temporary"));
                } finally {
                    // The stream is closed in finally, so it is released even when writing or
                    // uploading throws.
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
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
        return vo;
    }

    /**
     * 获取信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SaleFrameworkAgreementInfoVO> info(@PathVariable("id") String id) {
        // The entity is copied by field name into SaleFrameworkAgreementInfoVO; none of the
        // display names that appendListVo adds are filled here.
        SaleFrameworkAgreementEntity entity = saleFrameworkAgreementService.getInfo(id);

        SaleFrameworkAgreementInfoVO vo = JsonUtil.getJsonToBean(entity, SaleFrameworkAgreementInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 获取实体详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SaleFrameworkAgreementInfoVO> detailInfo(@PathVariable("id") String id) {
        // Uses the same lookup and copy as info, so both routes return identical content for an
        // id.
        SaleFrameworkAgreementEntity entity = saleFrameworkAgreementService.getInfo(id);

        SaleFrameworkAgreementInfoVO vo = JsonUtil.getJsonToBean(entity, SaleFrameworkAgreementInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id 主键值
     * @param saleFrameworkAgreementUpForm 实体
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleFrameworkAgreementUpForm saleFrameworkAgreementUpForm) throws DataException {
        // Runs under @DSTransactional, so a service exception partway through the update rolls
        // back the writes already made.
        saleFrameworkAgreementService.update(id, saleFrameworkAgreementUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        // No existence check is made here; the id goes straight to the service inside the
        // transaction.
        saleFrameworkAgreementService.delete(id);
        return ActionResult.success("删除成功");
    }

    /**
     * 按状态统计数量
     *
     * @param pagination
     * @return
     */
    @PostMapping("/countByStatus")
    public ActionResult countByStatus(@RequestBody SaleFrameworkAgreementPagination pagination) throws IOException {
        // Applies the same pagination filters as the list and returns the service's
        // status-to-count map unchanged.
        Map<String, Integer> map = saleFrameworkAgreementService.countByStatus(pagination);
        return ActionResult.success(map);
    }

}
