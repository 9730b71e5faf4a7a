/*
 * Serves REST endpoints for income-confirmation records, and for the projects and contracts that
 * income is confirmed against, passing every query and write on to SaleConfirmIncomeService. The
 * list endpoints take entities from the service and copy them into view objects by JSON
 * conversion. They then fill display fields row by row by looking up organizations, customers,
 * contracts, no-contract sales, projects, agents, user names and dictionary labels. Write
 * endpoints validate the body, make one service call and return a fixed message, mostly inside a
 * @DSTransactional boundary. The Excel export reuses the list enrichment, turns rows into
 * date-formatted maps, builds columns from the caller's chosen keys, then writes, uploads and
 * links a workbook.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.util.StrUtil;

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
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.SaleConfirmIncomeEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.model.rkcontract.RkContractListVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeCrForm;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeInfoVO;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeListQuery;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeListVO;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomePagination;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomePaginationExportModel;
import com.zenrelix.contract.model.saleconfirmincome.SaleConfirmIncomeUpForm;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAcceptService;
import com.zenrelix.contract.service.SaleConfirmIncomeService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.ecs.exception.VoucherPushException;
import com.zenrelix.system.permission.entity.OrganizeEntity;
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
 * All mappings below sit under /api/contract/SaleConfirmIncome; the fields are all injected beans,
 * so requests share them and any per-request data lives only in method locals.
 */
@RestController
@Api(tags = "确认收入", value = "contract")
@RequestMapping("/api/contract/SaleConfirmIncome")
public class SaleConfirmIncomeController {

    /**
     * Used only by the two export methods, to record failures that are swallowed rather than
     * returned to the caller.
     */
    private static final Logger log = LoggerFactory.getLogger(SaleConfirmIncomeController.class);
    /**
     * Turns user ids into display names and dictionary codes into labels for the list endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Supplies the temporary directory the export writes into and the storage type the upload
     * uses.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Gives the current user, whose id is embedded in the download tokens built by both export
     * methods.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Looked up once per row to show the company's short name.
     */
    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private SaleConfirmIncomeService saleConfirmIncomeService;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Autowired
    private RkContractService rkContractService;

    @Autowired
    private SaleNoContractService saleNoContractService;

    @Autowired
    private RkProjectAcceptService rkProjectAcceptService;

    /**
     * Used only by the contract-level lists, to show an agent's name when a contract is flagged as
     * an agent contract.
     */
    @Autowired
    private RkAgentService rkAgentService;
    @PostMapping("/getList")
    public ActionResult list(@RequestBody SaleConfirmIncomePagination saleConfirmIncomePagination) throws IOException {
        // The service applies filters and paging; appendListVo then makes several lookups per row,
        // so cost grows with the page size.
        List<SaleConfirmIncomeEntity> list = saleConfirmIncomeService.getList(saleConfirmIncomePagination);
        //处理id字段转名称，若需要id转其他名称
        List<SaleConfirmIncomeListVO> listVO = appendListVo(list);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Converting after the service call means the response carries whatever state the
        // pagination object holds once the query has run.
        PaginationVO page = JsonUtil.getJsonToBean(saleConfirmIncomePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
    /**
     * 组装列表vo
     * @param list
     * @return
     */
    private List<SaleConfirmIncomeListVO>  appendListVo(List<SaleConfirmIncomeEntity> list){
        //处理id字段转名称，若需要id转其他名称
        List<SaleConfirmIncomeListVO> listVO = JsonUtil.getJsonToList(list, SaleConfirmIncomeListVO.class);
        // These holders are reassigned inside the loop, but the setters run only inside the null
        // checks, so a failed lookup leaves the field as copied from the entity, never the
        // previous row's value.
        CrmCustomerEntity customer = null;
        RkContractEntity contract = null;
        SaleNoContractEntity noContract = null;
        ProjectStateEnum.getAllToMap();
        for(SaleConfirmIncomeListVO vo : listVO) {
            OrganizeEntity organizeEntity = organizeService.getById(vo.getCompanyId());
            vo.setCompanyName(organizeEntity.getShortName());
            vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));

            vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            // Recomputed on every read from sureIncome and allConfirmIncome through
            // MathUtils.substract, not taken from the stored entity.
            vo.setToBeConfirmedIncome(MathUtils.substract(vo.getSureIncome(), vo.getAllConfirmIncome()));
            // An empty customerId skips the lookup, and customerName keeps whatever the JSON copy
            // gave it.
            if(StringUtils.isNotEmpty(vo.getCustomerId())) {
                customer = crmCustomerService.getById(vo.getCustomerId());
                if(null != customer) {
                    vo.setCustomerName(customer.getName());
                }
            }

            // A contract id takes precedence: a row holding both ids takes its code and name from
            // the contract, and the no-contract record is consulted only when contractId is blank;
            // with both blank the fields stay as copied.
            if(!StrUtil.isBlank(vo.getContractId())) {
                //关联合同
                contract = rkContractService.getById(vo.getContractId());
                if(null != contract) {
                    vo.setContractCode(contract.getContractCode());
                    vo.setContractName(contract.getContractName());
                }
            }else if(!StrUtil.isBlank(vo.getNoContractId())) {
                //零包合同
                noContract = saleNoContractService.getById(vo.getNoContractId());
                if(null != noContract) {
                    vo.setContractCode(noContract.getContractCode());
                    vo.setContractName(noContract.getContractName());
                }
            }

            // The project lookup runs for every row whatever its contract type, unlike the
            // contract-level variant below, which skips it.
            RkContractProjectEntity project = rkContractProjectService.getById(vo.getProjectId());
            if(null != project) {
                vo.setProjectName(project.getProjectName());
                vo.setProjectCode(project.getProjectCode());
            }
        }
        return listVO;
    }

    /**
     * 初始化table
     * @return
     */
    @GetMapping("/initData/{projectId}")
    public ActionResult<SaleConfirmIncomeInfoVO> initData(@PathVariable("projectId") String projectId) {
        // The service builds a prefilled info object for the given project, and it is returned as
        // is.
        SaleConfirmIncomeInfoVO vo = saleConfirmIncomeService.initData(projectId);
        return ActionResult.success(vo);
    }

    /**
     * 新建
     *
     * @param saleConfirmIncomeCrForm 实体对象
     * @return
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid SaleConfirmIncomeCrForm saleConfirmIncomeCrForm) throws DataException {
        // Inside the transaction, so a DataException from insertInfo rolls back whatever the
        // service wrote before it.
        saleConfirmIncomeService.insertInfo(saleConfirmIncomeCrForm);
        return ActionResult.success("创建成功");
    }

    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // Read outside the try, so only the token building below is guarded by the catch.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            // The token passed with this route is the user id, file name and the word Temporary
            // joined with '#'.
            String url = "/api/Common/DownloadModel?encryption=";
            vo.setName("职员信息.xlsx");
            vo.setUrl(UploaderUtil.uploaderFile(url, userInfo.getId() + "#" + "职员信息.xlsx" + "#" + "Temporary"));
        }
        catch (Exception e) {
            // The failure is only logged; the caller still gets a success holding whatever fields
            // were set before the exception.
            log.error("信息导出Excel错误:{}", e.getMessage());
        }
        return ActionResult.success(vo);
    }

    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(SaleConfirmIncomePaginationExportModel saleConfirmIncomePaginationExportModel) throws IOException{
        // At least one column key is required; without it no export is attempted.
        if (StringUtils.isEmpty(saleConfirmIncomePaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        // The export model is copied field by field through JSON, so only properties with matching
        // names carry over; the data type goes to getTypeList separately.
        SaleConfirmIncomePagination saleConfirmIncomePagination = JsonUtil.getJsonToBean(saleConfirmIncomePaginationExportModel, SaleConfirmIncomePagination.class);
        List<SaleConfirmIncomeEntity> list = saleConfirmIncomeService.getTypeList(saleConfirmIncomePagination, saleConfirmIncomePaginationExportModel.getDataType());
        //处理id字段转名称，若需要id转其他名称
        List<SaleConfirmIncomeListVO> listVO = appendListVo(list);
        // Serialising with a date pattern and parsing back turns date fields into strings of the
        // form yyyy-MM-dd HH:mm:ss, and the map keys are the view object's property names, which
        // the column keys must match.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // For a selectKey of "customerName,foo,projectCode" this yields three keys; foo matches no
        // column below and is dropped, leaving two columns in that order.
        String[] keys = !StringUtils.isEmpty(saleConfirmIncomePaginationExportModel.getSelectKey()) ? saleConfirmIncomePaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel reports errors only by leaving name or url unset, so this check is what
        // turns a swallowed exception into a fail response.
        if (StringUtils.isEmpty(vo.getName()) || StringUtils.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
    /**
     * Columns are built only for recognised keys, in the order given, and each is bound to a map
     * key; unknown keys are ignored, and a key listed twice adds two columns.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        // Excel标题
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // With no keys the column list stays empty, which later selects the blank-sheet path.
        if (keys.length > 0) {
            // 动态标题
            ExcelExportEntity entity = null;
            for (String key : keys) {
                // Columns with no width set, sales person and creator, keep the library's default
                // width; the rest are 20 or 30.
                switch (key) {
                    case "customerName":
                        entity = new ExcelExportEntity("最终用户", "customerName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "contractCode":
                        entity = new ExcelExportEntity("合同编号", "contractCode");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "contractName":
                        entity = new ExcelExportEntity("合同名称", "contractName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "projectCode":
                        entity = new ExcelExportEntity("项目编号", "projectCode");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "projectName":
                        entity = new ExcelExportEntity("项目名称", "projectName");
                        entity.setWidth(30);
                        entitys.add(entity);
                        break;
                    case "salerName":
                        entity = new ExcelExportEntity("销售人员", "salerName");
                        entitys.add(entity);
                        break;
                    case "confirmDate":
                        entity = new ExcelExportEntity("确认收入日期", "confirmDate");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "confirmAmount":
                        entity = new ExcelExportEntity("本次确认收入金额(元)", "confirmAmount");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "description":
                        entity = new ExcelExportEntity("备注", "description");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    case "creatorUserName":
                        entity = new ExcelExportEntity("创建人员", "creatorUserName");
                        entitys.add(entity);
                        break;
                    case "creatorTime":
                        entity = new ExcelExportEntity("创建时间", "creatorTime");
                        entity.setWidth(20);
                        entitys.add(entity);
                        break;
                    default:
                        break;
                }
            }
        }

        // 创建Excel对象
        ExportParams exportParams = new ExportParams(null, "表单信息");
        // XSSF output matches the .xlsx extension given to the file name below.
        exportParams.setType(ExcelType.XSSF);

        try {
            // If no key matched a column, this workbook, given one blank sheet, is what gets written.
            Workbook workbook = new XSSFWorkbook();
            try {
                // Reassigning workbook here means the finally block closes the exported workbook.
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The current day in yyyyMMdd form plus a fresh uuid keeps exports made by
                // different users on the same day from colliding in the temporary directory.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                final String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The path is escaped before the stream is opened; the stream is closed by
                // try-with-resources before the outer finally closes the workbook.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    // Stored under the temporary category with the bare name, which is also the
                    // name embedded in the download token below.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                // Runs on success and on failure, so the workbook is closed even when writing or
                // uploading throws.
                if (workbook != null) {
                    workbook.close();
                }
            }
        }
        catch (Exception e) {
            // Logged and not rethrown; the returned object keeps only the fields set before the
            // failure, which the caller checks.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<SaleConfirmIncomeInfoVO> info(@PathVariable("id") String id){
        // Returns the service's queryInfo result unchanged, with no enrichment in the controller.
        SaleConfirmIncomeInfoVO vo=saleConfirmIncomeService.queryInfo(id);
        return ActionResult.success(vo);
    }


    /**
     * 信息
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<SaleConfirmIncomeInfoVO> detailInfo(@PathVariable("id") String id){
        // Uses the service's detailInfo rather than queryInfo, so this and the plain info endpoint
        // are filled by different service methods.
        SaleConfirmIncomeInfoVO vo=saleConfirmIncomeService.detailInfo(id);
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id                 主键
     * @param saleConfirmIncomeUpForm 实体对象
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid SaleConfirmIncomeUpForm saleConfirmIncomeUpForm) throws DataException {
        // The service receives the form alone; inside the transaction, a DataException from
        // editInfo rolls back its writes.
        saleConfirmIncomeService.editInfo(saleConfirmIncomeUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        // Runs in a transaction, so a failure inside removeInfo undoes any related rows it already
        // changed.
        saleConfirmIncomeService.removeInfo(id);
        return ActionResult.success("删除成功");
    }

    /**
     * 项目管理列表
     *
     * @param pagination 分页参数
     * @return
     */
    @PostMapping("/getProjectList")
    public ActionResult getProjectList(@RequestBody SaleConfirmIncomePagination pagination) throws IOException {
        // Lists projects rather than confirmation records; the rows are enriched in place below
        // with the same lookup pattern as appendListVo plus tax-rate and double-sign fields.
        List<RkContractProjectEntity> list = saleConfirmIncomeService.getProjectList(pagination);
        List<RkContractProjectListVO> listVO = JsonUtil.getJsonToList(list, RkContractProjectListVO.class);
        CrmCustomerEntity customer = null;
        RkContractEntity contract = null;
        SaleNoContractEntity noContract = null;
        for(RkContractProjectListVO vo : listVO) {
            OrganizeEntity organizeEntity = organizeService.getById(vo.getCompanyId());
            vo.setCompanyName(organizeEntity.getShortName());
            if(StringUtils.isNotEmpty(vo.getCustomerId())) {
                customer = crmCustomerService.getById(vo.getCustomerId());
                if(null != customer) {
                    vo.setCustomerName(customer.getName());
                }
            }
            // Set to 0 before the branch so that any row without an archived linked contract,
            // including no-contract rows, reports 0.
            vo.setIsDoubleSign(0);
            if(!StrUtil.isBlank(vo.getContractId())) {
                //关联合同
                contract = rkContractService.getById(vo.getContractId());
                if(null != contract) {
                    // Null-safe: only an isArchived of exactly 1 sets the flag, so null or 0 leave
                    // it at 0.
                    if(null != contract.getIsArchived() && 1 == contract.getIsArchived()) {
                        vo.setIsDoubleSign(1);
                    }
                    vo.setContractCode(contract.getContractCode());
                    vo.setContractName(contract.getContractName());
                }
            }else if(!StrUtil.isBlank(vo.getNoContractId())) {
                //零包合同
                noContract = saleNoContractService.getById(vo.getNoContractId());
                if(null != noContract) {
                    vo.setContractCode(noContract.getContractCode());
                    vo.setContractName(noContract.getContractName());
                }
            }

            vo.setSalerName(baseDataUtil.userSelectValueNoAccount((vo.getSalerId())));
            // The tax rate code is shown through its label in the projectTaxRate dictionary.
            vo.setTaxRateDesc(baseDataUtil.getDictName(vo.getTaxRate(), "projectTaxRate"));
            vo.setToBeConfirmedIncome(MathUtils.substract(vo.getSureIncome(), vo.getAllConfirmIncome()));

        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping("/countProjectByStatus")
    public ActionResult countProjectByStatus(@RequestBody SaleConfirmIncomePagination pagination) throws IOException  {
        // The service returns a status-to-count map under the same filters as the project list,
        // for tab badges or totals.
        Map<String, Integer> map = saleConfirmIncomeService.countProjectByStatus(pagination);
        return ActionResult.success(map);
    }


    /**
     * 合同项目更新
     *
     * @param id                 主键
     * @param saleConfirmIncomeUpForm 实体对象
     * @return
     */
    @PutMapping("/contract/{id}")
    @DSTransactional
    public ActionResult contractIncomeUpdate(@PathVariable("id") String id, @RequestBody @Valid SaleConfirmIncomeUpForm saleConfirmIncomeUpForm) throws DataException {
        // Like update, but calls the contract-level contractIncomeUpdate and takes only the form.
        saleConfirmIncomeService.contractIncomeUpdate(saleConfirmIncomeUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 合同项目列表
     *
     * @param
     * @return
     */
    @PostMapping("/contract/getList")
    public ActionResult contractIncomeList(@RequestBody SaleConfirmIncomePagination saleConfirmIncomePagination) throws IOException {
        // Same query as list, but enriched by appendContractListVo, which takes the customer from
        // the contract and adds agent and customer code while skipping the project lookup.
        List<SaleConfirmIncomeEntity> list = saleConfirmIncomeService.getList(saleConfirmIncomePagination);
        //处理id字段转名称，若需要id转其他名称
        List<SaleConfirmIncomeListVO> listVO = appendContractListVo(list);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(saleConfirmIncomePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 组装列表vo
     * @param list
     * @return
     */
    private List<SaleConfirmIncomeListVO>  appendContractListVo(List<SaleConfirmIncomeEntity> list){
        //处理id字段转名称，若需要id转其他名称
        List<SaleConfirmIncomeListVO> listVO = JsonUtil.getJsonToList(list, SaleConfirmIncomeListVO.class);
        // Unlike appendListVo, this never reads the row's own customerId; the customer name and
        // code come only through the linked contract.
        CrmCustomerEntity customer = null;
        RkContractEntity contract = null;
        SaleNoContractEntity noContract = null;
        ProjectStateEnum.getAllToMap();
        for(SaleConfirmIncomeListVO vo : listVO) {
            OrganizeEntity organizeEntity = organizeService.getById(vo.getCompanyId());
            vo.setCompanyName(organizeEntity.getShortName());
            vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));

            vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
            vo.setToBeConfirmedIncome(MathUtils.substract(vo.getSureIncome(), vo.getAllConfirmIncome()));

            if(!StrUtil.isBlank(vo.getContractId())) {
                //关联合同
                contract = rkContractService.getById(vo.getContractId());
                if(null != contract) {
                    vo.setContractCode(contract.getContractCode());
                    vo.setContractName(contract.getContractName());
                    //如果是代理
                    if (1 == contract.getIsAgent()) {
                        // The agent id is copied even when the agent record is missing, in which
                        // case the name is an empty string rather than null.
                        String agentId = contract.getAgentId();
                        RkAgentEntity byId = rkAgentService.getById(agentId);
                        vo.setAgentId(agentId);
                        vo.setAgentName(byId == null ? "" : byId.getName());
                    }
                    // Runs only for rows linked to a contract, so no-contract rows get no customer
                    // name or code from this method.
                    if(StringUtils.isNotEmpty(contract.getCustomerId())) {
                        customer = crmCustomerService.getById(contract.getCustomerId());
                        if(null != customer) {
                            vo.setCustomerName(customer.getName());
                            vo.setCustomerCode(customer.getCode());
                        }
                    }
                }
            }else if(!StrUtil.isBlank(vo.getNoContractId())) {
                //零包合同
                noContract = saleNoContractService.getById(vo.getNoContractId());
                if(null != noContract) {
                    vo.setContractCode(noContract.getContractCode());
                    vo.setContractName(noContract.getContractName());
                }
            }
        }
        return listVO;
    }

    /**
     * 创建合同维度的确认收入单
     *
     * @param
     * @return
     */
    @PostMapping("/contract/batchCreateConfirmRecords")
    @DSTransactional
    public ActionResult createContractIncome(@RequestBody SaleConfirmIncomePagination pagination) throws DataException {
        // Only the contract ids are read from the pagination body; the service creates the
        // contract-level confirmation records in this transaction.
        saleConfirmIncomeService.createContractIncome(pagination.getContractIds());

        return ActionResult.success("创建成功");
    }

    /**
     * 合同项目信息
     *
     * @param id
     * @return
     */
    @GetMapping("/contract/{id}")
    public ActionResult<SaleConfirmIncomeInfoVO> contractIncomeInfo(@PathVariable("id") String id){
        // Returns the contract-level info from contractIncomeInfo, distinct from the project-level
        // info endpoint.
        SaleConfirmIncomeInfoVO vo=saleConfirmIncomeService.contractIncomeInfo(id);
        return ActionResult.success(vo);
    }

    /**
     * 合同列表
     * @param pagination
     * @return
     * @throws IOException
     */
    @PostMapping("/getContractList")
    public ActionResult<?> getContractList(@RequestBody SaleConfirmIncomePagination pagination) throws IOException {

        // Contract rows are enriched with customer, agent and dictionary labels, then paged in the
        // same way as the other lists.
        List<RkContractEntity> list = saleConfirmIncomeService.getContractList(pagination);
        List<RkContractListVO> listVO = JsonUtil.getJsonToList(list, RkContractListVO.class);
        CrmCustomerEntity customer = null;
        for(RkContractListVO vo : listVO) {
            if(StringUtils.isNotEmpty(vo.getCustomerId())) {
                customer = crmCustomerService.getById(vo.getCustomerId());
                if(null != customer) {
                    vo.setCustomerName(customer.getName());
                    vo.setCustomerCode(customer.getCode());
                }
            }
            // The list VO carries isAgent as a string, so this tests "1" by equality, while
            // appendContractListVo compares the entity's integer value.
            if ("1".equals(vo.getIsAgent())) {
                String agentId = vo.getAgentId();
                RkAgentEntity byId = rkAgentService.getById(agentId);
                vo.setAgentName(byId == null ? "" : byId.getName());
            }
            // contractTaxRate is overwritten with its label from the contractRate dictionary, so
            // after this line the field holds a label, not a code.
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), "contractType"));
            vo.setContractTaxRate(baseDataUtil.getDictName(vo.getContractTaxRate(), "contractRate"));
        }
        PageListVO<RkContractListVO> vo = new PageListVO<>();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(pagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 合同维度批量确认收入
     * @param query
     * @return
     * @throws DataException
     */
    @PostMapping("contractBatchConfirm")
    @DSTransactional
    public ActionResult<?> contractBatchConfirm(@RequestBody SaleConfirmIncomeListQuery query) throws DataException {
        // Ids are checked before status, so a request missing both gets the selection message, not
        // the parameter error.
        if(query.getIds() == null || query.getIds().isEmpty()) {
            return ActionResult.fail("请选择需要批量操作的记录");
        }
        if(StringUtils.isBlank(query.getStatus())) {
            return ActionResult.fail("参数错误");
        }
        // Inside the transaction, so a DataException stops the whole batch and rolls back the
        // records already changed.
        saleConfirmIncomeService.contractBatchConfirm(query);
        return ActionResult.success("批量操作成功");
    }

    /**
     * 统计状态
     *
     * @param pagination 分页参数
     * @return
     */
    @PostMapping("/contract/countByStatus")
    public ActionResult<?> countVoucherByStatus(@RequestBody SaleConfirmIncomePagination pagination) throws IOException  {
        // Counts by voucher status under the same filters as the contract list and returns the
        // service's map as is.
        Map<String, Integer> map = saleConfirmIncomeService.countVoucherByStatus(pagination);
        return ActionResult.success(map);
    }

    /**
     * 推送凭证
     */
    @PostMapping("batchPushVoucher")
    public ActionResult<?> batchPushVoucher(@RequestBody SaleConfirmIncomeListQuery query) throws DataException, VoucherPushException {
        // At least one id is required. A VoucherPushException or DataException from the service
        // propagates to the caller; no transaction is rolled back, so vouchers pushed before it
        // stay marked as ended.
        if(query.getIds() == null || query.getIds().isEmpty()) {
            return ActionResult.fail("请选择需要批量操作的记录");
        }
        saleConfirmIncomeService.batchPushVoucher(query);
        return ActionResult.success("批量操作成功");
    }
}
