/*
 * Serves bonus audit records over REST: listing, viewing, updating, deleting, calculating and
 * counting them, and exporting them to Excel. The list and export paths share appendListVo, which
 * copies entities into view objects and fills display names from dictionary, product category and
 * organization lookups; only the list path adds workflow state and the latest audit id. Export
 * turns those view objects into maps and passes them to creatModelExcel, which builds columns from
 * the caller's selected keys, writes and uploads a temporary .xlsx file and returns a download
 * link. Delete removes audit items, then the audit, then recomputes the summary.
 */
package com.zenrelix.bonus.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.bonus.entity.SaleBonusAuditEntity;
import com.zenrelix.bonus.entity.SaleBonusSummaryEntity;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditCrForm;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditInfoVO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditListVO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditPagination;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditPaginationExportModel;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditSummaryDTO;
import com.zenrelix.bonus.model.salebonusaudit.SaleBonusAuditUpForm;
import com.zenrelix.bonus.service.SaleBonusAuditItemService;
import com.zenrelix.bonus.service.SaleBonusAuditService;
import com.zenrelix.bonus.service.SaleBonusSummaryService;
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
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.util.FlowUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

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
 * 奖金审核业务表
 *
 */
@RestController
@Api(tags = "奖金审核业务表", value = "bonus")
@RequestMapping("/api/bonus/SaleBonusAudit")
public class SaleBonusAuditController {
    private static final Logger log = LoggerFactory.getLogger(SaleBonusAuditController.class);
    /**
     * Turns dictionary codes into display names; appendListVo uses it with the "contractType"
     * dictionary.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Gives the temporary directory that export files are written to and the storage type passed
     * to the upload.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is put into every download link this controller builds.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private SaleBonusAuditService saleBonusAuditService;
    /**
     * Used only by delete, to remove an audit's item rows before the audit row itself.
     */
    @Autowired
    private SaleBonusAuditItemService saleBonusAuditItemService;
    /**
     * Queried once for each row and each non-empty company id, so a page of N rows can cost up to
     * 2N organization lookups.
     */
    @Autowired
    private OrganizeService organizeService;

    /**
     * Read for the latest audit id shown in list rows, and called after a delete to recompute the
     * summary from the removed audit.
     */
    @Autowired
    private SaleBonusSummaryService saleBonusSummaryService;
    /**
     * Turns the product type value of each row into category names.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;


    /**
     * Returns one page of audit rows as view objects, with workflow state and latest audit id
     * filled in, and wraps them with paging data.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleBonusAuditPagination saleBonusAuditPagination) throws IOException {
        List<SaleBonusAuditEntity> list= saleBonusAuditService.getList(saleBonusAuditPagination);
        List<SaleBonusAuditListVO> listVO = appendListVo(list,false);

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination is copied from the request object after getList has run, so it carries
        // whatever that object holds once the query is done.
        PaginationVO page = JsonUtil.getJsonToBean(saleBonusAuditPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 拼装list，成安全的vo类
     * @param list
     * @return
     */
    private List<SaleBonusAuditListVO> appendListVo(List<SaleBonusAuditEntity> list,boolean isExport) {
        // A JSON round trip copies the entity fields whose names match into the view class;
        // view-only fields such as the names set below start empty.
        List<SaleBonusAuditListVO> listVO = JsonUtil.getJsonToList(list, SaleBonusAuditListVO.class);
        for (SaleBonusAuditListVO vo : listVO) {
            // The code in contractType is resolved against the "contractType" dictionary into the
            // name shown in lists and in the export column contractTypeName.
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(),"contractType"));
            vo.setProductTypeName(crmProductCategoryService.getNameByIds(vo.getProductType()));
            // Company names are looked up only for non-empty ids; when the organization is not
            // found, the name is left null rather than failing the row.
            if(StringUtils.isNotEmpty(vo.getCompanyId())){
                vo.setCompanyName(Optional.ofNullable(organizeService.getInfo(vo.getCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            if(StringUtils.isNotEmpty(vo.getSalerCompanyId())){
                vo.setSalerCompanyName(Optional.ofNullable(organizeService.getInfo(vo.getSalerCompanyId())).map(o -> o.getShortName()).orElse(null));
            }
            // Export skips the workflow and summary lookups, so exported rows never carry flow
            // state or latest audit id.
            if(!isExport){
                //流程状态
                if(StringUtils.isNotEmpty(vo.getFlowId())){
                    // Only the status field of the submitted task is requested, since status is
                    // the only field read from it.
                    FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getFlowId(),FlowTaskEntity::getStatus);
                    if(flowTaskEntity != null) {
                        vo.setFlowState(flowTaskEntity.getStatus());
                        vo.setFlowStateName(FlowTaskStatusEnum.getMessageByCode(flowTaskEntity.getStatus()));
                    }else{
                        // A flow id with no submitted task found gets -9 and no state name, unlike
                        // the no-flow case below, which also gets a name.
                        vo.setFlowState(-9);
                    }
                }else{
                    // Rows with no flow id get state 0, and its name is taken from the same enum
                    // used for real task states.
                    vo.setFlowState(0);
                    vo.setFlowStateName(FlowTaskStatusEnum.getMessageByCode(vo.getFlowState()));
                }

                //最新奖金审核表id
                SaleBonusSummaryEntity summary = saleBonusSummaryService.getById(vo.getSummaryId());
                // A missing summary leaves latestBonusId unset rather than failing the row.
                if(null!=summary){
                    vo.setLatestBonusId(summary.getLatestBonusId());
                }
            }
        }
        return listVO;
    }


    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Builds a download link for a fixed template file; nothing is generated here, so the link
        // depends on that file already existing on the download side.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息.xlsx");
            // The encrypted payload has the form userId#fileName#Temporary, joined with '#', the
            // same layout creatModelExcel uses for export links.
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        } catch (Exception e) {
            // Errors are only logged, so the caller still gets success with a DownloadVO whose
            // name or url may be unset.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }


    /**
     * 导出
     * @param saleBonusAuditPaginationExportModel
     * @return
     *
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(SaleBonusAuditPaginationExportModel saleBonusAuditPaginationExportModel) throws IOException {

        // At least one column key is required; without it no column could be built and the export
        // would be empty.
        if(StringUtils.isEmpty(saleBonusAuditPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied into the normal pagination type so the service can reuse the
        // list filters; getTypeList also takes dataType, which the list endpoint does not pass.
        SaleBonusAuditPagination saleBonusAuditPagination = JsonUtil.getJsonToBean(saleBonusAuditPaginationExportModel, SaleBonusAuditPagination.class);
        List<SaleBonusAuditEntity> list = saleBonusAuditService.getTypeList(saleBonusAuditPagination,saleBonusAuditPaginationExportModel.getDataType());

        // Export mode skips the per-row workflow and summary lookups.
        List<SaleBonusAuditListVO> listVO = appendListVo(list,true);

        // Serializing with this pattern turns date fields into text such as 2024-03-05 14:30:00
        // before the rows become maps, so the sheet shows formatted dates and not raw values.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // Keys come from a comma list; for example "salerName,contractNo" gives two keys, and so
        // two columns in that order.
        String[] keys = !StringUtils.isEmpty(saleBonusAuditPaginationExportModel.getSelectKey()) ?
                saleBonusAuditPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // The sheet is built from the maps, so each key must match a view object property for its
        // column to hold data.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel swallows its errors and leaves url unset, so an empty url is the only
        // sign here that writing or uploading failed.
        if (StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }



    /**
     * 导出Excel
     * @param path
     * @param list
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Returned as is on failure, which is why callers test its url.
        DownloadVO vo = DownloadVO.builder().build();
        // Columns are added in the order the keys arrive, so the sheet's column order follows the
        // caller's selection.
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // 创建表单列

        if(keys.length>0) {
            // The switch has no default branch, so unknown keys are skipped silently, and a key
            // given twice adds its column twice.
            for (String key : keys) {
                switch (key) {
                    case "salerName":
                        entitys.add(new ExcelExportEntity("销售", "salerName"));
                        break;
                    case "departmentTreeName":
                        entitys.add(new ExcelExportEntity("销售部门", "departmentTreeName"));
                        break;
                    case "contractNo":
                        entitys.add(new ExcelExportEntity("合同编号", "contractNo"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));//签订客户
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("最终用户", "customerName"));
                        break;
                    case "contractAmount":
                        entitys.add(new ExcelExportEntity("合同金额（元）", "contractAmount"));
                        break;
                    case "signDate":
                        entitys.add(new ExcelExportEntity("合同签订日期", "signDate"));
                        break;
                    case "contractTypeName":
                        entitys.add(new ExcelExportEntity("合同类型", "contractTypeName"));
                        break;
                    case "projectNo":
                        entitys.add(new ExcelExportEntity("项目编号", "projectNo"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "projectAmount":
                        entitys.add(new ExcelExportEntity("项目金额（元）", "projectAmount"));
                        break;
                    case "projectStartDate":
                        entitys.add(new ExcelExportEntity("项目实施日期", "projectStartDate"));
                        break;
                    case "projectAcceptanceTime":
                        entitys.add(new ExcelExportEntity("项目验收日期", "projectAcceptanceTime"));
                        break;
                    case "contractReturnAmount":
                        entitys.add(new ExcelExportEntity("累计合同回款金额（元）", "contractReturnAmount"));
                        break;
                    case "contractReturnRatio":
                        entitys.add(new ExcelExportEntity("累计合同回款比例（%）", "contractReturnRatio"));
                        break;
                    case "contractReturnAmountAdd":
                        entitys.add(new ExcelExportEntity("本期合同回款金额（元）", "contractReturnAmountAdd"));
                        break;
                    case "contractReturnRatioAdd":
                        entitys.add(new ExcelExportEntity("本期合同回款比例（%）", "contractReturnRatioAdd"));
                        break;
                    case "projectReturnAmount":
                        entitys.add(new ExcelExportEntity("项目回款金额（元）", "projectReturnAmount"));
                        break;
                    case "projectReturnRatio":
                        entitys.add(new ExcelExportEntity("项目回款比例（%）", "projectReturnRatio"));
                        break;
                    case "latestReturnDate":
                        entitys.add(new ExcelExportEntity("最新回款日期", "latestReturnDate"));
                        break;
                    case "accountDate":
                        entitys.add(new ExcelExportEntity("核算日期", "accountDate"));
                        break;
                    case "payableAmount":
                        entitys.add(new ExcelExportEntity("本期应发绩效总计（元）", "payableAmount"));
                        break;
                    case "payableBusinessAmount":
                        entitys.add(new ExcelExportEntity("本期应发业务绩效（元）", "payableBusinessAmount"));
                        break;
                    case "payableImplAmount":
                        entitys.add(new ExcelExportEntity("本期应发实施绩效（元）", "payableImplAmount"));
                        break;
                    case "payableDevAmount":
                        entitys.add(new ExcelExportEntity("本期应发研发绩效（元）", "payableDevAmount"));
                        break;
                    case "payableAfterSalesAmount":
                        entitys.add(new ExcelExportEntity("本期应发售后绩效（元）", "payableAfterSalesAmount"));
                        break;
                    case "payablePreSalesAmount":
                        entitys.add(new ExcelExportEntity("本期应发售前绩效（元）", "payablePreSalesAmount"));
                        break;
                    case "adjustAmount":
                        entitys.add(new ExcelExportEntity("本期调控金额总计（元）", "adjustAmount"));
                        break;
                    case "adjustBusinessAmount":
                        entitys.add(new ExcelExportEntity("本期业务调控金额（元）", "adjustBusinessAmount"));
                        break;
                    case "adjustImplAmount":
                        entitys.add(new ExcelExportEntity("本期实施调控金额（元）", "adjustImplAmount"));
                        break;
                    case "adjustDevAmount":
                        entitys.add(new ExcelExportEntity("本期研发调控金额（元）", "adjustDevAmount"));
                        break;
                    case "adjustAfterSalesAmount":
                        entitys.add(new ExcelExportEntity("本期售后调控金额（元）", "adjustAfterSalesAmount"));
                        break;
                    case "adjustPreSalesAmount":
                        entitys.add(new ExcelExportEntity("本期售前调控金额（元）", "adjustPreSalesAmount"));
                        break;
                    case "actualAmount":
                        entitys.add(new ExcelExportEntity("本期实发绩效总计（元）", "actualAmount"));
                        break;
                    case "actualRegionAmount":
                        entitys.add(new ExcelExportEntity("本期实发区域绩效（元）", "actualRegionAmount"));
                        break;
                    case "actualBusinessAmount":
                        entitys.add(new ExcelExportEntity("本期实发业务绩效（元）", "actualBusinessAmount"));
                        break;
                    case "actualImplAmount":
                        entitys.add(new ExcelExportEntity("本期实发实施绩效（元）", "actualImplAmount"));
                        break;
                    case "actualDevAmount":
                        entitys.add(new ExcelExportEntity("本期实发研发绩效（元）", "actualDevAmount"));
                        break;
                    case "actualAfterSalesAmount":
                        entitys.add(new ExcelExportEntity("本期实发售后绩效（元）", "actualAfterSalesAmount"));
                        break;
                    case "actualPreSalesAmount":
                        entitys.add(new ExcelExportEntity("本期实发售前绩效（元）", "actualPreSalesAmount"));
                        break;
                    case "paidAmount":
                        entitys.add(new ExcelExportEntity("本期已发绩效总计（元）", "paidAmount"));
                        break;
                    case "paidBusinessAmount":
                        entitys.add(new ExcelExportEntity("本期已发业务绩效（元）", "paidBusinessAmount"));
                        break;
                    case "paidImplAmount":
                        entitys.add(new ExcelExportEntity("本期已发实施绩效（元）", "paidImplAmount"));
                        break;
                    case "paidDevAmount":
                        entitys.add(new ExcelExportEntity("本期已发研发绩效（元）", "paidDevAmount"));
                        break;
                    case "paidAfterSalesAmount":
                        entitys.add(new ExcelExportEntity("本期已发售后绩效（元）", "paidAfterSalesAmount"));
                        break;
                    case "paidPreSalesAmount":
                        entitys.add(new ExcelExportEntity("本期已发售前绩效（元）", "paidPreSalesAmount"));
                        break;
                    case "pendingAmount":
                        entitys.add(new ExcelExportEntity("本期待发绩效总计（元）", "pendingAmount"));
                        break;
                    case "pendingBusinessAmount":
                        entitys.add(new ExcelExportEntity("本期待发业务绩效（元）", "pendingBusinessAmount"));
                        break;
                    case "pendingImplAmount":
                        entitys.add(new ExcelExportEntity("本期待发实施绩效（元）", "pendingImplAmount"));
                        break;
                    case "pendingDevAmount":
                        entitys.add(new ExcelExportEntity("本期待发研发绩效（元）", "pendingDevAmount"));
                        break;
                    case "pendingAfterSalesAmount":
                        entitys.add(new ExcelExportEntity("本期待发售后绩效（元）", "pendingAfterSalesAmount"));
                        break;
                    case "pendingPreSalesAmount":
                        entitys.add(new ExcelExportEntity("本期待发售前绩效（元）", "pendingPreSalesAmount"));
                        break;
                    case "statusName":
                        entitys.add(new ExcelExportEntity("状态", "statusName"));
                        break;
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "salerCompanyName":
                        entitys.add(new ExcelExportEntity("营销平台", "salerCompanyName"));
                        break;
                    case "validContractAmount":
                        entitys.add(new ExcelExportEntity("有效合同金额（元）", "validContractAmount"));
                        break;
                    case "contractProfit":
                        entitys.add(new ExcelExportEntity("合同毛利（元）", "contractProfit"));
                        break;
                    case "contractProfitRate":
                        entitys.add(new ExcelExportEntity("合同毛利率（%）", "contractProfitRate"));
                        break;
                    case "thirdAmount":
                        entitys.add(new ExcelExportEntity("第三方金额（元）", "thirdAmount"));
                        break;
                    case "totalRegionAmount":
                        entitys.add(new ExcelExportEntity("区域绩效（元）", "totalRegionAmount"));
                        break;
                    case "totalBusinessAmount":
                        entitys.add(new ExcelExportEntity("业务绩效（元）", "totalBusinessAmount"));
                        break;
                    case "productTypeName":
                        entitys.add(new ExcelExportEntity("产品大类", "productTypeName"));
                        break;
                }
            }

        }
        // No title row is set, and the sheet is named "表单信息".
        ExportParams exportParams = new ExportParams(null, "表单信息");
        // XSSF gives the .xlsx format, matching the extension used in the file name below.
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    // The workbook is replaced only when at least one selected key matched a known
                    // column. Otherwise the workbook created above is written with one blank sheet, so
                    // the download still succeeds but has no columns.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    // With no matched column the new workbook is still given a sheet, so the
                    // written file has at least one sheet.
                    workbook.createSheet("表单信息");
                }
                // The name joins a fixed prefix, today's date as yyyyMMdd and a random id, for
                // example 表单信息20240305_<id>.xlsx, so exports made on the same day by different
                // users do not overwrite each other.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is passed through escapePath before the file is opened; the upload and
                // link below use the unescaped fileName and name.
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    //上传文件
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The link payload is userId#name#Temporary, the same form the template
                    // download uses.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream is closed even when write or upload throws, before the workbook
                    // is closed by the outer finally.
                    if (Collections.singletonList(output).get(0) != null) output.close();
                }
            } finally {
                // Closes whichever workbook is held at this point, which is the one returned by
                // ExcelExportUtil when columns matched.
                if (Collections.singletonList(workbook).get(0) != null) workbook.close();
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed. The caller still gets a DownloadVO, with name
            // and url unset.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }



    /**
     * Loads one audit with its details through the service and returns it as the info view.
     */
    @GetMapping("/{id}")
    public ActionResult<SaleBonusAuditInfoVO> info(@PathVariable("id") String id){
        SaleBonusAuditInfoVO vo=saleBonusAuditService.queryInfo(id);
        return ActionResult.success(vo);
    }


    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleBonusAuditUpForm saleBonusAuditUpForm) throws DataException {
        // The form is copied into an entity by matching field names; the id comes from the path,
        // not the body.
        SaleBonusAuditEntity entity = JsonUtil.getJsonToBean(saleBonusAuditUpForm, SaleBonusAuditEntity.class);
        saleBonusAuditService.update(id, entity);
        return ActionResult.success("暂存成功");
    }

    /**
     * Removes one audit and its items and recomputes its summary, all in one transaction so a
     * failure at any step rolls back the others.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) throws DataException {
        // The entity is loaded first because summaryAfterDel needs its data after the row is gone;
        // an unknown id does nothing and still returns success.
        SaleBonusAuditEntity entity=saleBonusAuditService.getInfo(id);
        if (entity != null){
            //删除审核明细及审核记录
            saleBonusAuditItemService.removeByBonusId(id);
            // Items are removed before the audit itself, and the summary is recomputed last so it
            // no longer counts the deleted audit.
            saleBonusAuditService.delete(entity);
            saleBonusSummaryService.summaryAfterDel(entity);
        }
        // The same success message is returned whether or not a row existed.
        return ActionResult.success("取消成功");
    }

    /**
     * Calculates bonus audit data from the submitted form; all the work is in the service, and no
     * transaction is declared at this level.
     */
    @PostMapping("/accountBonus")
    public ActionResult accountBonus(@RequestBody SaleBonusAuditCrForm bonusAuditCrForm){
        saleBonusAuditService.accountBonus(bonusAuditCrForm);
        return ActionResult.success("核算成功");
    }

    /**
     * Returns totals for the same filters the list endpoint takes, so the figures can be shown
     * beside the paged list.
     */
    @PostMapping("/countData")
    public ActionResult countData(@RequestBody SaleBonusAuditPagination saleBonusAuditPagination) throws IOException {
        SaleBonusAuditSummaryDTO summary= saleBonusAuditService.countData(saleBonusAuditPagination);

        return ActionResult.success(summary);
    }



}
