/*
 * Serves the REST endpoints for projects handed over to after-sales: paged lists, selector trees,
 * tab counters, creation from a contract project, editing, work-hour toggling, deletion, and Word
 * and Excel exports. The list endpoints load entities through AfterSalesProjectsService and turn
 * them into view objects by a JSON round trip. They then fill display fields row by row from
 * contract, agent, product, company and project lookups. Create and both update endpoints are
 * transactional and write the after-sales record and its contract project together, so their
 * after-sales roles stay in step. Exports write a file under the temporary path and return a
 * DownloadVO link.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.WordUtil;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.AfterSalesProjectWarrantyStateEnum;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectAuthorizationBussEntity;
import com.zenrelix.contract.entity.RkProjectTrendsEntity;
import com.zenrelix.contract.mapper.RkContractMapper;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsCrForm;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsInfoVO;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsListVO;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsPagination;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsPaginationExportModel;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsUpForm;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractProjectMemberService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProjectAuthorizationBussService;
import com.zenrelix.contract.service.RkProjectTrendsService;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.contract.utils.ProjectTrendsEnum;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.model.crmcustomercontacts.LinkManSelectListVO;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.ParamAddress;
import com.zenrelix.visit.service.AfterInspectTaskService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.service.AfterSalesRepairService;
import com.zenrelix.visit.service.RkMarketLogService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 已转售后项目
 *
 */
@RestController
@Api(tags = "已转售后项目", value = "contract")
@RequestMapping("/api/contract/AfterSalesProjects")
public class AfterSalesProjectsController {

    /**
     * Used where template and Excel export failures are caught: the error is logged and turned
     * into a failed or empty result instead of being thrown.
     */
    private static final Logger log = LoggerFactory.getLogger(AfterSalesProjectsController.class);

    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private RkContractService rkContractService;
    /**
     * The mapper is used directly for one contract selectOne per listed row in list,
     * getProjectByCompanyId, getListVo and Export. The detail and edit endpoints go through
     * rkContractService instead.
     */
    @Autowired
    private RkContractMapper rkContractMapper;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkContractProjectMemberService rkContractProjectMemberService;
    @Autowired
    private AfterInspectTaskService afterInspectTaskService;
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private AfterSalesRepairService afterSalesRepairService;
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserService userService;
    @Autowired
    private RkProjectAuthorizationBussService rkProjectAuthorizationBussService;
    @Autowired
    private RkProjectTrendsService rkProjectTrendsService;
    @Autowired
    private RkMarketLogService rkMarketLogService;


    /**
     * 列表
     *
     * @param afterSalesProjectsPagination
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@ParamAddress(field = "customerAddress") @RequestBody AfterSalesProjectsPagination afterSalesProjectsPagination) throws IOException {
        // The service gets the same pagination object that is converted into the returned
        // PaginationVO at the end. The pagination sent back is therefore whatever this object
        // holds after the service call.
        List<AfterSalesProjectsEntity> list = afterSalesProjectsService.getList(afterSalesProjectsPagination);
        for (AfterSalesProjectsEntity entity : list) {
            // User fields are rewritten on the entity before conversion, so the view object
            // receives the output of userSelectValues instead of the stored value. The assistants
            // field is handled later on the view object, so its raw value can be kept as well.
            entity.setAfterSalesPerson(baseDataUtil.userSelectValues(entity.getAfterSalesPerson()));
            entity.setAfterSalesManager(baseDataUtil.userSelectValues(entity.getAfterSalesManager()));
        }
        // The conversion is a JSON round trip, so view fields with matching names are filled from
        // the entity, including the rewritten user values above.
        List<AfterSalesProjectsListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesProjectsListVO.class);
        for (AfterSalesProjectsListVO afterSalesProjectsVO : listVO) {
            // Days left until the warranty ends are computed only when both start and end are
            // present and the state is not "derelivery". The end is epoch milliseconds read as a
            // date in the server's zone. DAYS.between(today, end) is positive before the end, 0 on
            // the end day and negative after it; for example, an end three days ahead gives
            // offDate 3.
            if (ObjectUtil.isNotEmpty(afterSalesProjectsVO.getWarrantyStartDate()) &&
                    ObjectUtil.isNotEmpty(afterSalesProjectsVO.getWarrantyEndDate()) && !StrUtil.equals(afterSalesProjectsVO.getWarrantyState(), "derelivery")) {
                LocalDate now = LocalDate.now();
                LocalDate endDate = Instant.ofEpochMilli(afterSalesProjectsVO.getWarrantyEndDate()).atZone(ZoneId.systemDefault()).toLocalDate();
                long between = ChronoUnit.DAYS.between(now, endDate);
                afterSalesProjectsVO.setOffDate((int) between);
            }
            // For "derelivery" rows the arguments are reversed to count the days since expiry: an
            // end nine days ago gives expireDays 9. The two branches split on the state, so a row
            // gets at most one of offDate and expireDays.
            if (StrUtil.equals(afterSalesProjectsVO.getWarrantyState(), "derelivery") && ObjectUtil.isNotEmpty(afterSalesProjectsVO.getWarrantyEndDate())) {
                LocalDate now = LocalDate.now();
                LocalDate endDate = Instant.ofEpochMilli(afterSalesProjectsVO.getWarrantyEndDate()).atZone(ZoneId.systemDefault()).toLocalDate();
                long between = ChronoUnit.DAYS.between(endDate, now);
                afterSalesProjectsVO.setExpireDays((int) between);
            }
            // The raw assistants value is copied into assistantsUserId before the field is
            // overwritten with its display form, so clients get both. Swapping these two lines
            // would put the display form in both fields.
            afterSalesProjectsVO.setAssistantsUserId(afterSalesProjectsVO.getAssistantsUser());
            afterSalesProjectsVO.setAssistantsUser(baseDataUtil.userSelectValues(afterSalesProjectsVO.getAssistantsUser()));
            afterSalesProjectsVO.setCompanyName(baseDataUtil.comSelectValues(afterSalesProjectsVO.getCompanyId()));
            // 替换数据字典中state值
            afterSalesProjectsVO.setWarrantyStateDesc(baseDataUtil.getDictName(afterSalesProjectsVO.getWarrantyState(), "afterSalesProjectWarrantyState"));
            // 产品名称
            if (StrUtil.isNotEmpty(afterSalesProjectsVO.getProduct())) {
                // The product field holds comma-separated ids. They are split, looked up in one
                // call, and the names of the returned products are joined with commas in the order
                // the service returns them; for example, "p1,p2" becomes two names separated by a
                // comma. Only products the service returns appear in the result.
                List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(CollectionUtil.list(false, afterSalesProjectsVO.getProduct().split(",")));
                String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                afterSalesProjectsVO.setProduct(collect);

            }
            // incomeType is replaced in place by its dictionary name, so after this line the field
            // no longer carries the code.
            afterSalesProjectsVO.setIncomeType(baseDataUtil.getDictName(afterSalesProjectsVO.getIncomeType(), "incomeType"));

            if (StringUtils.isNotEmpty(afterSalesProjectsVO.getDepartment())) {
                afterSalesProjectsVO.setDepartmentName(baseDataUtil.comSelectValues(afterSalesProjectsVO.getDepartment()));
            }
            // The provinceData result is preferred. When it is empty the raw address is kept, and
            // only if that is still blank does the contract's customer address fill it further
            // down.
            afterSalesProjectsVO.setCustomerAddressName(baseDataUtil.provinceData(afterSalesProjectsVO.getAddress()));
            if (StrUtil.isEmpty(afterSalesProjectsVO.getCustomerAddressName())) {
                afterSalesProjectsVO.setCustomerAddressName(afterSalesProjectsVO.getAddress());
            }
            // Contract data is fetched per row by id. Rows without a contract id get no contract
            // name, number, saler, sign time, agent or warranty.
            if (StrUtil.isNotBlank(afterSalesProjectsVO.getContractId())) {
                QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(RkContractEntity::getId, afterSalesProjectsVO.getContractId());
                RkContractEntity rkContractEntity = rkContractMapper.selectOne(queryWrapper);
                if(ObjectUtil.isNotEmpty(rkContractEntity)){
                    if(StrUtil.isBlank(afterSalesProjectsVO.getCustomerAddressName())){
                        afterSalesProjectsVO.setCustomerAddressName(rkContractEntity.getCustomerAddressName());
                    }
                    afterSalesProjectsVO.setContractName(rkContractEntity.getContractName());
                    afterSalesProjectsVO.setContractNo(rkContractEntity.getContractCode());
                    afterSalesProjectsVO.setSalerName(rkContractEntity.getSalerName());
                    afterSalesProjectsVO.setContractSignTime(rkContractEntity.getSignDate());
                    // An isAgent value of 1 takes the name from the agent record. A null or any
                    // other value falls back to the contract's customer name, so agentName holds
                    // whichever party was on the other side of the contract.
                    if (!ObjectUtil.isNull(rkContractEntity.getIsAgent()) && rkContractEntity.getIsAgent() == 1) {
                        afterSalesProjectsVO.setAgentName(agentService.getById(rkContractEntity.getAgentId()).getName());
                    } else {
                        afterSalesProjectsVO.setAgentName(rkContractEntity.getCustomerName());
                    }
                    // Warranty is copied from the contract only here, so the maintenance dates
                    // below need a found contract that carries a warranty value.
                    afterSalesProjectsVO.setWarranty(rkContractEntity.getWarranty());
                }
            }

            // A missing contract project marks the row with manHourProjectState 1. Otherwise, when
            // a warranty was copied and the project has an acceptance time, maintenance starts one
            // day after acceptance and ends warranty months after that start. For example, a
            // warranty of 12 gives an end twelve months after the day following acceptance. The
            // end is computed from the start just set, so those two steps must stay in order.
            RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(afterSalesProjectsVO.getProjectId());
            //判断项目是否被工时关闭
            if (ObjectUtil.isNull(projectEntity)) {
                afterSalesProjectsVO.setManHourProjectState(1);
            }else {
                //服务维护期开始时间
                if(ObjectUtil.isNotNull(afterSalesProjectsVO.getWarranty())  && ObjectUtil.isNotNull(projectEntity.getAcceptanceTime()) ) {
                    // 运维服务计算服务开始时间
                    afterSalesProjectsVO.setMaintenanceStartDate(DateUtil.dateAddDays(projectEntity.getAcceptanceTime(), 1));
                    // 维护到期时间
                    afterSalesProjectsVO.setMaintenanceEndDate(DateUtil.dateAddMonths(afterSalesProjectsVO.getMaintenanceStartDate(), afterSalesProjectsVO.getWarranty()));
                }
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesProjectsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 列表1
     *
     * @param afterSalesProjectsPagination
     * @return
     */
    @PostMapping("/getProjectByCompanyId")
    public ActionResult getProjectByCompanyId(@RequestBody AfterSalesProjectsPagination afterSalesProjectsPagination) throws IOException {
        // This is a lighter variant of list: it has no warranty day counts, product names or
        // dictionary names. The contract's customer address always overwrites the address field
        // instead of only filling a blank one.
        List<AfterSalesProjectsEntity> list = afterSalesProjectsService.getProjectByCompanyId(afterSalesProjectsPagination);
        for (AfterSalesProjectsEntity entity : list) {
            entity.setAfterSalesPerson(baseDataUtil.userSelectValues(entity.getAfterSalesPerson()));
            entity.setAfterSalesManager(baseDataUtil.userSelectValues(entity.getAfterSalesManager()));
        }
        List<AfterSalesProjectsListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesProjectsListVO.class);
        for (AfterSalesProjectsListVO afterSalesProjectsVO : listVO) {
            afterSalesProjectsVO.setCompanyName(baseDataUtil.comSelectValues(afterSalesProjectsVO.getCompanyId()));
            if (StringUtils.isNotEmpty(afterSalesProjectsVO.getDepartment())) {
                afterSalesProjectsVO.setDepartmentName(baseDataUtil.comSelectValues(afterSalesProjectsVO.getDepartment()));
            }
            if (StrUtil.isNotBlank(afterSalesProjectsVO.getContractId())) {
                QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(RkContractEntity::getId, afterSalesProjectsVO.getContractId());
                RkContractEntity rkContractEntity = rkContractMapper.selectOne(queryWrapper);
                if (ObjectUtil.isNotEmpty(rkContractEntity)) {
                    afterSalesProjectsVO.setCustomerAddressName(rkContractEntity.getCustomerAddressName());
                    afterSalesProjectsVO.setContractName(rkContractEntity.getContractName());
                    afterSalesProjectsVO.setContractNo(rkContractEntity.getContractCode());
                    afterSalesProjectsVO.setSalerName(rkContractEntity.getSalerName());
                    afterSalesProjectsVO.setContractSignTime(rkContractEntity.getSignDate());
                    if (!ObjectUtil.isNull(rkContractEntity.getIsAgent()) && rkContractEntity.getIsAgent() == 1) {
                        afterSalesProjectsVO.setAgentName(agentService.getById(rkContractEntity.getAgentId()).getName());
                    } else {
                        afterSalesProjectsVO.setAgentName(rkContractEntity.getCustomerName());
                    }
                }
            }
            // Only the existence of the contract project is checked here; maintenance dates are
            // not computed on this path.
            RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(afterSalesProjectsVO.getProjectId());
            //判断项目是否被工时关闭
            if (ObjectUtil.isNull(projectEntity)) {
                afterSalesProjectsVO.setManHourProjectState(1);
            }
        }
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesProjectsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 根据公司id获取售后项目
     *
     * @param afterSalesProjectsPagination
     * @return
     */
    @PostMapping("/getProjectCustomerList")
    public ActionResult getProjectCustomerList(@RequestBody AfterSalesProjectsPagination afterSalesProjectsPagination) throws IOException {
        // Person, assistants and manager are rewritten on the entities, and all other display
        // fields come from getListVo.
        List<AfterSalesProjectsEntity> list = afterSalesProjectsService.getProjectCustomerList(afterSalesProjectsPagination);

        if (CollectionUtil.isNotEmpty(list)) {
            for (AfterSalesProjectsEntity entity : list) {
                entity.setAfterSalesPerson(baseDataUtil.userSelectValues(entity.getAfterSalesPerson()));
                entity.setAssistantsUser(baseDataUtil.userSelectValues(entity.getAssistantsUser()));
                entity.setAfterSalesManager(baseDataUtil.userSelectValues(entity.getAfterSalesManager()));
                // The quantity is counted per customer within the companyId given in the request,
                // so two rows for the same customer get the same count.
                entity.setQuantity(afterSalesProjectsService.getByCustomerIdQuantity(entity.getCustomerId(), afterSalesProjectsPagination.getCompanyId()));
            }
        }

        // getListVo returns an empty list for empty input, so the null check above only guards the
        // per-entity loop.
        List<AfterSalesProjectsListVO> listVo = getListVo(list);
        PageListVO vo = new PageListVO();
        vo.setList(listVo);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesProjectsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 根据客户id获取售后项目
     *
     * @param afterSalesProjectsPagination
     * @return
     */
    @PostMapping("/getListByCustomerId")
    public ActionResult getListByCustomerId(@RequestBody AfterSalesProjectsPagination afterSalesProjectsPagination) throws IOException {
        // Unlike list, the assistants field is rewritten on the entity before conversion, so no
        // raw assistants id reaches the view objects on this path.
        List<AfterSalesProjectsEntity> list = afterSalesProjectsService.getByCustomerId(afterSalesProjectsPagination);
        for (AfterSalesProjectsEntity entity : list) {
            entity.setAfterSalesPerson(baseDataUtil.userSelectValues(entity.getAfterSalesPerson()));
            entity.setAssistantsUser(baseDataUtil.userSelectValues(entity.getAssistantsUser()));
            entity.setAfterSalesManager(baseDataUtil.userSelectValues(entity.getAfterSalesManager()));
        }

        List<AfterSalesProjectsListVO> listVo = getListVo(list);
        PageListVO vo = new PageListVO();
        vo.setList(listVo);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesProjectsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Shared enrichment for the customer-oriented lists. A null or empty input returns a new empty
     * list before any lookup. The company name comes from the organize record's propertyJson,
     * parsed into OrganizeCrModel, and its shortName. The other lists use comSelectValues instead.
     */
    private List<AfterSalesProjectsListVO> getListVo(List<AfterSalesProjectsEntity> list) {
        if (CollectionUtil.isEmpty(list)) return CollectionUtil.list(false);
        List<AfterSalesProjectsListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesProjectsListVO.class);
        for (AfterSalesProjectsListVO afterSalesProjectsVO : listVO) {
            OrganizeEntity byId = organizeService.getById(afterSalesProjectsVO.getCompanyId());
            OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
            afterSalesProjectsVO.setCompanyName(jsonToBean.getShortName());
            // 替换数据字典中state值
            afterSalesProjectsVO.setWarrantyStateDesc(baseDataUtil.getDictName(afterSalesProjectsVO.getWarrantyState(), "afterSalesProjectWarrantyState"));
            // 产品名称
            if (StrUtil.isNotEmpty(afterSalesProjectsVO.getProduct())) {
                List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(CollectionUtil.list(false, afterSalesProjectsVO.getProduct().split(",")));
                String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                afterSalesProjectsVO.setProduct(collect);
            }
            afterSalesProjectsVO.setIncomeType(baseDataUtil.getDictName(afterSalesProjectsVO.getIncomeType(), "incomeType"));
            if (StringUtils.isNotEmpty(afterSalesProjectsVO.getDepartment())) {
                afterSalesProjectsVO.setDepartmentName(baseDataUtil.comSelectValues(afterSalesProjectsVO.getDepartment()));
            }
            if (StrUtil.isNotBlank(afterSalesProjectsVO.getContractId())) {
                QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(RkContractEntity::getId, afterSalesProjectsVO.getContractId());
                RkContractEntity rkContractEntity = rkContractMapper.selectOne(queryWrapper);
                if (ObjectUtil.isNotEmpty(rkContractEntity)) {
                    // The current CRM customer name replaces the name on this contract copy. When
                    // the contract has no agent, agentName shows that CRM name. The contract
                    // record is not saved back here.
                    CrmCustomerEntity info = crmCustomerService.getInfo(rkContractEntity.getCustomerId());
                    if (ObjectUtil.isNotEmpty(info)) {
                        rkContractEntity.setCustomerName(info.getName());
                    }
                    afterSalesProjectsVO.setCustomerAddressName(rkContractEntity.getCustomerAddressName());
                    afterSalesProjectsVO.setContractName(rkContractEntity.getContractName());
                    afterSalesProjectsVO.setContractNo(rkContractEntity.getContractCode());
                    afterSalesProjectsVO.setSalerName(rkContractEntity.getSalerName());
                    afterSalesProjectsVO.setContractSignTime(rkContractEntity.getSignDate());
                    if (!ObjectUtil.isNull(rkContractEntity.getIsAgent()) && rkContractEntity.getIsAgent() == 1) {
                        afterSalesProjectsVO.setAgentName(agentService.getById(rkContractEntity.getAgentId()).getName());
                    } else {
                        afterSalesProjectsVO.setAgentName(rkContractEntity.getCustomerName());
                    }
                }
            }
        }
        return listVO;
    }

    /**
     * A two-level selector. The id "-1" asks for the customer's after-sales projects as nodes. Any
     * other id is taken as a project id and returns that project's contacts. Every node is marked
     * isLeaf false.
     */
    @GetMapping("/getListByCustomerId/{id}/Selector/{customerId}")
    public ActionResult getListByCustomerId(@PathVariable("id") String id, @PathVariable("customerId") String customerId) throws IOException {
        List<LinkManSelectListVO> treeList = new ArrayList<>();

        if ("-1".equals(id)) {
            List<AfterSalesProjectsEntity> list = afterSalesProjectsService.getListProductInAndCustomerId(null, customerId);
            for (AfterSalesProjectsEntity vo : list) {
                LinkManSelectListVO linkMan = new LinkManSelectListVO();
                linkMan.setId(vo.getId());
                linkMan.setFullName(vo.getProjectName());
                linkMan.setIsLeaf(false);
                treeList.add(linkMan);
            }
        } else {
            QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(CrmCustomerContactsEntity::getProjectId, id);
            List<CrmCustomerContactsEntity> listMan = crmCustomerContactsService.list(queryWrapper);

            for (CrmCustomerContactsEntity vo : listMan) {
                LinkManSelectListVO linkMan = new LinkManSelectListVO();
                linkMan.setId(vo.getId());
                // Labels join name and phone with a hyphen, so a contact with name N and phone P
                // shows as N-P. Java string concatenation writes a null part as the text "null".
                linkMan.setFullName(vo.getName()+"-"+vo.getPhone());
                linkMan.setIsLeaf(false);
                treeList.add(linkMan);
            }
        }
        return ActionResult.success(treeList);
    }


    /**
     * Tab counts are computed entirely by the service and returned unchanged.
     */
    @PostMapping("countTabs")
    public ActionResult countTabs(@RequestBody AfterSalesProjectsPagination afterSalesProjectsPagination) {
        List<Map<String, Object>> maps = afterSalesProjectsService.countTabs(afterSalesProjectsPagination);
        return ActionResult.success(maps);
    }

    /**
     * 个版面tab式显示
     *
     * @param id
     * @return
     */
    @GetMapping("countTab/{id}")
    public ActionResult countPanorama(@PathVariable("id") String id) {
        // Five counters for one project id are returned under fixed keys, and clients read them by
        // these keys. Each count comes from a separate service call.
        HashMap<Object, Object> map = MapUtil.newHashMap();
        long linkManCount = crmCustomerContactsService.getCustomerContactsCountByProjectId(id);
        long afterInspectCount = afterInspectTaskService.getAfterInspectCountByProjectId(id);
        long afterQuestionCount = afterSalesQuestionService.countByAfterProjectId(id);
        long repairCount = afterSalesRepairService.getRepairCountProjectId(id);
        long logCount = rkMarketLogService.countByProjectId(id);
        map.put("linkManCount", linkManCount);
        map.put("afterInspectCount", afterInspectCount);
        map.put("afterQuestionCount", afterQuestionCount);
        map.put("repairCount", repairCount);
        map.put("logCount", logCount);
        return ActionResult.success(map);
    }

    /**
     * 创建售后项目
     *
     * @param afterSalesProjectsCrForm 实体对象
     * @return
     * @throws DataException
     */
    @PostMapping
    @Transactional
    public ActionResult create(@RequestBody @Valid AfterSalesProjectsCrForm afterSalesProjectsCrForm) throws DataException {
        // Creation turns an existing contract project, read by id, into an after-sales project.
        // saveProject, the project update and the trend record run in one transaction, so a
        // runtime failure in any of them rolls back all three.
        UserInfo userInfo = userProvider.get();
        RkContractProjectEntity projectEntity = rkContractProjectService.getById(afterSalesProjectsCrForm.getProjectId());
        AfterSalesProjectsEntity jsonToBean = JsonUtil.getJsonToBean(afterSalesProjectsCrForm, AfterSalesProjectsEntity.class);
        // The attachment list starts empty, so saveProject receives a list even when the form has
        // no attachments.
        List<RkAttachmentEntity> jsonToList = CollectionUtil.list(false);
        if (CollectionUtil.isNotEmpty(afterSalesProjectsCrForm.getAttachmentList())) {
            jsonToList = JsonUtil.getJsonToList(afterSalesProjectsCrForm.getAttachmentList(), RkAttachmentEntity.class);
            // Each attachment gets a new id and is tied to the contract project through both objId
            // and projectId. Its fileType is "project_" followed by the after-sales apply state of
            // ProjectStateEnum.
            jsonToList.stream().forEach(attachmentCrForm -> {
                attachmentCrForm.setId(RandomUtil.uuId());
                attachmentCrForm.setObjId(afterSalesProjectsCrForm.getProjectId());
                attachmentCrForm.setProjectId(afterSalesProjectsCrForm.getProjectId());
                attachmentCrForm.setFileType("project_" + ProjectStateEnum.toAfterSales_state_apply.getState());
            });
        }
        // The assistant is set before saveProject, so the project passed in already carries it.
        // State, manager, leader and assistants are set only afterwards, so saveProject sees the
        // old values of those fields.
        projectEntity.setAfterSalesAssistant(afterSalesProjectsCrForm.getAfterSalesAssistant());
        // Most values come from the mapped entity, not the form. The warranty state always starts
        // as MAINTENANCE_STATE, whatever the form holds.
        afterSalesProjectsService.saveProject(projectEntity, jsonToBean.getAfterSalesManager(), jsonToBean.getAssistantsUser(), jsonToBean.getAfterSalesPerson(), jsonToBean.getProduct(), userInfo.getUserId(), jsonToBean.getDepartment(), jsonToBean.getDepartmentTree(), AfterSalesProjectWarrantyStateEnum.MAINTENANCE_STATE.getState(), jsonToList);
        projectEntity.setState(ProjectStateEnum.toAfterSales_state.getState());
        projectEntity.setAfterSalesManager(afterSalesProjectsCrForm.getAfterSalesManager());
        projectEntity.setAfterSaleHeader(afterSalesProjectsCrForm.getAfterSalesPerson());
        projectEntity.setAfterSaleExecuteAssistantsUser(afterSalesProjectsCrForm.getAssistantsUser());
        rkContractProjectService.updateById(projectEntity);
        // 添加项目动态
        // 添加流转动态
        RkProjectTrendsEntity trendsEntity = new RkProjectTrendsEntity();
        // The trend record links the project's customer, project and contract, uses the TRANSFER
        // node type, and names the acting user in its description.
        trendsEntity.setCustomerId(projectEntity.getCustomerId());
        trendsEntity.setProjectId(projectEntity.getId());
        trendsEntity.setContractId(projectEntity.getContractId());
        trendsEntity.setId(RandomUtil.uuId());
        projectEntity.setState(ProjectStateEnum.toAfterSales_state.getState());
        trendsEntity.setNodeType(ProjectTrendsEnum.TRANSFER.getNode());
        trendsEntity.setNodeDesc(userInfo.getUserName() + "把项目转到售后");
        rkProjectTrendsService.save(trendsEntity);
        return ActionResult.success("转售后成功");
    }

    /**
     * 模板下载
     *
     * @return
     */
    @ApiOperation("模板下载")
    @GetMapping("/templateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        // The link is built from the user id, a fixed workbook name and the Temporary marker
        // joined by '#', passed with the DownloadModel endpoint prefix. Any exception is logged
        // and becomes a failed result.
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("职员信息"+".xlsx");
            vo.setUrl(UploaderUtil.uploaderFile("/api/Common/DownloadModel?encryption=", userInfo.getId() + "#" + "职员信息"+".xlsx" + "#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e.getMessage());
            return ActionResult.fail("模板下载失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 售后项目 - 导出word
     *
     * @param id 售后项目ID
     * @return
     */
    @ApiOperation("导出Word")
    @GetMapping("/Actions/ExportDetail/{id}")
    public ActionResult ExportDetail(@PathVariable("id") String id, HttpServletResponse response) throws Exception {
        // The Word export fills a .docx template with scalar values from testMap and three table
        // bodies from the service. It writes the result to a uniquely named temporary file and
        // returns a link only if that file exists afterwards.
        UserInfo userInfo = userProvider.get();
        AfterSalesProjectsEntity entity = afterSalesProjectsService.getInfo(id);
        AfterSalesProjectsInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesProjectsInfoVO.class);
        vo.setAfterSalesPersonName(baseDataUtil.userSelectValues(vo.getAfterSalesPerson()));
        vo.setAssistantsUser(baseDataUtil.userSelectValues(vo.getAssistantsUser()));
        vo.setAfterSalesManager(baseDataUtil.userSelectValues(vo.getAfterSalesManager()));
        vo.setIncomeType(baseDataUtil.getDictName(vo.getIncomeType(), "incomeType"));
        vo.setWarrantyStateDesc(baseDataUtil.getDictName(vo.getWarrantyState(), "afterSalesProjectWarrantyState"));

        // 模板路径与输出路径
        String inputUrl = configValueUtil.getTemplateFilePath() + "afterSaleProjectWord.docx";
        // Slashes and backslashes in the project name become underscores, so "A/B\C" becomes
        // "A_B_C" and the name adds no extra path segments. A date and a UUID follow so repeated
        // exports do not collide. A null project name becomes the text "null" through
        // String.valueOf.
        String name = String.valueOf(entity.getProjectName()).replaceAll("[\\\\/]", "_")+DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".docx";
        String outputUrl = configValueUtil.getTemporaryFilePath() + name;

        // The keys are passed to changWord exactly as written, including afterSalesPersoName and
        // projectAmoun, so renaming one changes what changWord is asked to replace.
        Map<String, String> testMap = new HashMap<>();
        testMap.put("projectName", vo.getProjectName());
        testMap.put("projectCode", vo.getProjectCode());
        // 空值以占位符替代
        testMap.put("afterSalesPersoName", StringUtils.isNotEmpty(vo.getAfterSalesPersonName()) ? vo.getAfterSalesPersonName() : "---");
        // A blank person name becomes "---" and a missing transfer date becomes "----". The
        // project amount is passed as it is, even when null.
        testMap.put("projectAmoun", vo.getProjectAmount());
        if (ObjectUtil.isNotEmpty(vo.getTransferDate())) {
            testMap.put("transferDate", DateUtil.daFormat(vo.getTransferDate()));
        } else {
            testMap.put("transferDate", "----");
        }
        //表体改变 - 售后问题信息
        List<String[]> testList = afterSalesProjectsService.afterSalesQuestionExportDetail(id);
        // 表体改变 - 现场巡检信息
        List<String[]> testList2 = afterSalesProjectsService.afterInspectTaskExportDetail(id);
        // 表体改变 - 合同信息
        List<String[]> testList3 = afterSalesProjectsService.rkContractExportDetail(entity.getContractId());

        //合并
        List<List<String[]>> testListAll = new ArrayList<>();
        // changWord receives the table bodies in this list's order: a null first entry, then
        // question, inspection and contract rows. Inserting or reordering entries changes which
        // body is handed over in which position.
        testListAll.add(null);
        testListAll.add(testList);
        testListAll.add(testList2);
        testListAll.add(testList3);

        WordUtil.changWord(inputUrl, outputUrl, testMap, null, testListAll);
        // Success is judged by whether the output file exists afterwards, not by anything
        // changWord returns.
        if (FileUtil.fileIsFile(outputUrl)) {
            DownloadVO downloadVO = DownloadVO.builder().name(name).url(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary")).build();
            return ActionResult.success(downloadVO);
        } else {
            return ActionResult.fail("文件导出失败");

        }
    }

    /**
     * 导出Excel
     *
     * @param afterSalesProjectsPaginationExportModel 分页模型
     * @return
     * @throws IOException
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(AfterSalesProjectsPaginationExportModel afterSalesProjectsPaginationExportModel) throws IOException {
        // An empty selectKey stops the export before any query runs, because without keys no
        // column would be produced.
        if (StrUtil.isEmpty(afterSalesProjectsPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        AfterSalesProjectsPagination afterSalesProjectsPagination = JsonUtil.getJsonToBean(afterSalesProjectsPaginationExportModel, AfterSalesProjectsPagination.class);
        // Rows come from getTypeList, which also receives the request's dataType, instead of
        // getList.
        List<AfterSalesProjectsEntity> list = afterSalesProjectsService.getTypeList(afterSalesProjectsPagination, afterSalesProjectsPaginationExportModel.getDataType());
        List<AfterSalesProjectsListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesProjectsListVO.class);
        for (AfterSalesProjectsListVO afterSalesProjectsVO : listVO) {

            // The enrichment matches list, but user fields are rewritten on the view objects.
            // manHourState is turned into text: "0" shows 开启, any other non-null value shows 关闭,
            // and null stays null.
            afterSalesProjectsVO.setAfterSalesPerson(baseDataUtil.userSelectValues(afterSalesProjectsVO.getAfterSalesPerson()));
            afterSalesProjectsVO.setAfterSalesManager(baseDataUtil.userSelectValues(afterSalesProjectsVO.getAfterSalesManager()));
            if (ObjectUtil.isNotNull(afterSalesProjectsVO.getManHourState())) {
                afterSalesProjectsVO.setManHourState(afterSalesProjectsVO.getManHourState().equals("0") ? "开启" : "关闭");
            }
            if (ObjectUtil.isNotEmpty(afterSalesProjectsVO.getWarrantyStartDate()) &&
                    ObjectUtil.isNotEmpty(afterSalesProjectsVO.getWarrantyEndDate()) && !StrUtil.equals(afterSalesProjectsVO.getWarrantyState(), "derelivery")) {
                LocalDate now = LocalDate.now();
                LocalDate endDate = Instant.ofEpochMilli(afterSalesProjectsVO.getWarrantyEndDate()).atZone(ZoneId.systemDefault()).toLocalDate();
                long between = ChronoUnit.DAYS.between(now, endDate);
                afterSalesProjectsVO.setOffDate((int) between);
            }
            if (StrUtil.equals(afterSalesProjectsVO.getWarrantyState(), "derelivery") && ObjectUtil.isNotEmpty(afterSalesProjectsVO.getWarrantyEndDate())) {
                LocalDate now = LocalDate.now();
                LocalDate endDate = Instant.ofEpochMilli(afterSalesProjectsVO.getWarrantyEndDate()).atZone(ZoneId.systemDefault()).toLocalDate();
                long between = ChronoUnit.DAYS.between(endDate, now);
                afterSalesProjectsVO.setExpireDays((int) between);
            }
            afterSalesProjectsVO.setAssistantsUserId(afterSalesProjectsVO.getAssistantsUser());
            afterSalesProjectsVO.setAssistantsUser(baseDataUtil.userSelectValues(afterSalesProjectsVO.getAssistantsUser()));
            afterSalesProjectsVO.setCompanyName(baseDataUtil.comSelectValues(afterSalesProjectsVO.getCompanyId()));
            // 替换数据字典中state值
            afterSalesProjectsVO.setWarrantyStateDesc(baseDataUtil.getDictName(afterSalesProjectsVO.getWarrantyState(), "afterSalesProjectWarrantyState"));
            // 产品名称
            if (StrUtil.isNotEmpty(afterSalesProjectsVO.getProduct())) {
                List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(CollectionUtil.list(false, afterSalesProjectsVO.getProduct().split(",")));
                String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                afterSalesProjectsVO.setProduct(collect);

            }
            afterSalesProjectsVO.setIncomeType(baseDataUtil.getDictName(afterSalesProjectsVO.getIncomeType(), "incomeType"));
            // Unlike list, departmentName is set even when the department is empty.
            afterSalesProjectsVO.setDepartmentName(baseDataUtil.comSelectValues(afterSalesProjectsVO.getDepartment()));
            afterSalesProjectsVO.setCustomerAddressName(baseDataUtil.provinceData(afterSalesProjectsVO.getAddress()));
            if (StrUtil.isEmpty(afterSalesProjectsVO.getCustomerAddressName())) {
                afterSalesProjectsVO.setCustomerAddressName(afterSalesProjectsVO.getAddress());
            }
            if (StrUtil.isNotBlank(afterSalesProjectsVO.getContractId())) {
                QueryWrapper<RkContractEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(RkContractEntity::getId, afterSalesProjectsVO.getContractId());
                RkContractEntity rkContractEntity = rkContractMapper.selectOne(queryWrapper);
                if(ObjectUtil.isNotEmpty(rkContractEntity)){
                    if(StrUtil.isBlank(afterSalesProjectsVO.getCustomerAddressName())){
                        afterSalesProjectsVO.setCustomerAddressName(rkContractEntity.getCustomerAddressName());
                    }
                    afterSalesProjectsVO.setContractName(rkContractEntity.getContractName());
                    afterSalesProjectsVO.setContractNo(rkContractEntity.getContractCode());
                    afterSalesProjectsVO.setSalerName(rkContractEntity.getSalerName());
                    afterSalesProjectsVO.setContractSignTime(rkContractEntity.getSignDate());
                    if (!ObjectUtil.isNull(rkContractEntity.getIsAgent()) && rkContractEntity.getIsAgent() == 1) {
                        afterSalesProjectsVO.setAgentName(agentService.getById(rkContractEntity.getAgentId()).getName());
                    } else {
                        afterSalesProjectsVO.setAgentName(rkContractEntity.getCustomerName());
                    }
                    afterSalesProjectsVO.setWarranty(rkContractEntity.getWarranty());
                }
            }

            RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(afterSalesProjectsVO.getProjectId());
            //判断项目是否被工时关闭
            if (ObjectUtil.isNull(projectEntity)) {
                afterSalesProjectsVO.setManHourProjectState(1);
            }else {
                //服务维护期开始时间
                if(ObjectUtil.isNotNull(afterSalesProjectsVO.getWarranty())  && ObjectUtil.isNotNull(projectEntity.getAcceptanceTime()) ) {
                    // 运维服务计算服务开始时间
                    afterSalesProjectsVO.setMaintenanceStartDate(DateUtil.dateAddDays(projectEntity.getAcceptanceTime(), 1));
                    // 维护到期时间
                    afterSalesProjectsVO.setMaintenanceEndDate(DateUtil.dateAddMonths(afterSalesProjectsVO.getMaintenanceStartDate(), afterSalesProjectsVO.getWarranty()));
                }
            }
        }

        // The views are serialised with yyyy-MM-dd as the date format and read back as maps. Each
        // row becomes a map keyed by field name, which is what creatModelExcel looks up.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        // The keys keep the order the client sent, and that order becomes the column order.
        String[] keys = !StrUtil.isEmpty(afterSalesProjectsPaginationExportModel.getSelectKey()) ? afterSalesProjectsPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        // creatModelExcel catches its own errors and leaves the url unset, so an empty url is the
        // only failure signal that reaches here.
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * 导出
     *
     * @param objectsList    数据
     * @param excelheadField 导出字段
     * @param userInfo       用户
     * @return
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> objectsList, String[] excelheadField, UserInfo userInfo) {
        // Columns are added in the order of excelheadField, and unknown keys add nothing. For
        // example, "projectName,foo,projectCode" gives two columns. A repeated key adds its column
        // again.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if (excelheadField.length > 0) {
            for (String excelhead : excelheadField) {
                switch (excelhead) {
                    case "companyName":
                        entitys.add(new ExcelExportEntity("公司", "companyName"));
                        break;
                    case "projectId":
                        entitys.add(new ExcelExportEntity("项目id", "projectId"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编码", "projectCode"));
                        break;
                    case "transferDate":
                        entitys.add(new ExcelExportEntity("转售后时间", "transferDate"));
                        break;
                    case "customerId":
                        entitys.add(new ExcelExportEntity("客户id", "customerId"));
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("客户名称", "customerName"));
                        break;
                    case "agentName":
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));
                        break;
                    case "manHourState":
                        entitys.add(new ExcelExportEntity("工时状态", "manHourState"));
                        break;
                    case "projectAmount":
                        ExcelExportEntity excelExportEntity = new ExcelExportEntity("项目金额(元)", "projectAmount");
                        excelExportEntity.setType(10);
                        entitys.add(excelExportEntity);
                        break;
                    case "warrantyStateDesc":
                        entitys.add(new ExcelExportEntity("状态", "warrantyStateDesc"));
                        break;
                    case "offDate":
                        entitys.add(new ExcelExportEntity("离到期天数", "offDate"));
                        break;
                    case "expireDays":
                        entitys.add(new ExcelExportEntity("脱保天数", "expireDays"));
                        break;
                    case "warrantyDate":
                        entitys.add(new ExcelExportEntity("质保日期", "warrantyDate"));
                        break;
                    case "contractSignTime":
                        entitys.add(new ExcelExportEntity("合同签订日期", "contractSignTime"));
                        break;
                    case "afterSalesPerson":
                        entitys.add(new ExcelExportEntity("售后负责人", "afterSalesPerson"));
                        break;
                    case "assistantsUser":
                        entitys.add(new ExcelExportEntity("协助人", "assistantsUser"));
                        break;
                    case "afterSalesManager":
                        entitys.add(new ExcelExportEntity("售后区域负责人", "afterSalesManager"));
                        break;
                    case "departmentName":
                        entitys.add(new ExcelExportEntity("所属部门", "departmentName"));
                        break;
                    case "incomeType":
                        entitys.add(new ExcelExportEntity("产品大类", "incomeType"));
                        break;
                    case "product":
                        entitys.add(new ExcelExportEntity("产品", "product"));
                        break;
                    case "customerAddressName":
                        entitys.add(new ExcelExportEntity("客户地址", "customerAddressName"));
                    default:
                        break;

                }
            }
        }

        // The sheet has no title and a fixed name. XSSF produces an .xlsx workbook, which matches
        // the file extension used below.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The workbook starts as an empty XSSFWorkbook so that the no-column case still writes
            // a file. When columns exist, the workbook built by exportExcel replaces it.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, objectsList);
                    Sheet sheetAt = workbook.getSheetAt(0);
                    int lastRowNum = sheetAt.getLastRowNum();
                    DataFormat dataFormat = workbook.createDataFormat();
                    CellStyle cellStyle = workbook.createCellStyle();
                    // 数值单元格设置千分位两位小数格式
                    for (int i = 1; i <= lastRowNum; i++) {
                        // Row 0 holds the headers, so the scan starts at 1. Every numeric cell
                        // gets the "#,##0.00" format, so 1234567.5 displays as 1,234,567.50. Text
                        // cells are left unchanged, and one CellStyle object is shared by all
                        // formatted cells.
                        Row row = sheetAt.getRow(i);
                        short lastCellNum = row.getLastCellNum();
                        for (int j = 0; j < lastCellNum; j++) {
                            Cell cell = row.getCell(j);
                            CellType cellType = cell.getCellType();
                            if (ObjectUtil.equals(cellType, CellType.NUMERIC)) {
                                cellStyle.setDataFormat(dataFormat.getFormat("#,##0.00"));
                                cell.setCellStyle(cellStyle);
                            }
                        }
                    }
                } else {
                    // With no known columns, an empty sheet with the same name is written, so the
                    // client still receives a file.
                    workbook.createSheet("表单信息");
                }
                // The file goes under configValueUtil's temporary path. Its name combines today's
                // date and a UUID so that concurrent exports do not collide.
                String name = "售后项目" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // escapePath is applied to the path used for writing, while uploadFile and the url
                // use the unescaped name. The url is set only when both write and upload finish
                // without an exception, and try-with-resources then closes the stream.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                // The workbook is closed in finally whether or not writing succeeded.
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any exception leaves vo without a url, which Export reports as 导出失败.
            log.error("信息导出Excel错误:{}", e.getMessage());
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
    public ActionResult<AfterSalesProjectsInfoVO> info(@PathVariable("id") String id) {
        // warrantyDate is a two-element list [start, end] in epoch milliseconds. It is set only
        // when both bounds exist and has the same shape the edit endpoint reads back.
        AfterSalesProjectsEntity entity = afterSalesProjectsService.getInfo(id);
        AfterSalesProjectsInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesProjectsInfoVO.class);
        vo.setWarrantyStateDesc(baseDataUtil.getDictName(vo.getWarrantyState(), "afterSalesProjectWarrantyState"));
        if (ObjectUtil.isNotNull(vo.getWarrantyEndDate()) && ObjectUtil.isNotNull(vo.getWarrantyStartDate())) {
            List<Long> list = CollectionUtil.list(false, vo.getWarrantyStartDate(), vo.getWarrantyEndDate());
            vo.setWarrantyDate(list);
        }
        return ActionResult.success(vo);
    }

    /**
     * 售后详情
     *
     * @param id 主键
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesProjectsInfoVO> detailInfo(@PathVariable("id") String id) {
        // The raw assistants value is kept in assistantsUserId before the field is replaced by its
        // display form, as in list.
        AfterSalesProjectsEntity entity = afterSalesProjectsService.getInfo(id);
        AfterSalesProjectsInfoVO vo = JsonUtil.getJsonToBean(entity, AfterSalesProjectsInfoVO.class);
        vo.setAssistantsUserId(vo.getAssistantsUser());
        vo.setAfterSalesPersonName(baseDataUtil.userSelectValues(vo.getAfterSalesPerson()));
        vo.setAfterSalesManagerName(baseDataUtil.userSelectValues(vo.getAfterSalesManager()));
        // The after-sales assistant goes through userSelectValue, while the other user fields go
        // through userSelectValues.
        vo.setAfterSalesAssistantName(baseDataUtil.userSelectValue(vo.getAfterSalesAssistant()));
        vo.setAssistantsUser(baseDataUtil.userSelectValues(vo.getAssistantsUser()));
        vo.setIncomeType(baseDataUtil.getDictName(vo.getIncomeType(), "incomeType"));
        vo.setWarrantyStateDesc(baseDataUtil.getDictName(vo.getWarrantyState(), "afterSalesProjectWarrantyState"));
        vo.setDepartmentName(baseDataUtil.comSelectValues(vo.getDepartment()));
        // The saler name from the after-sales entity is the default, and a found contract replaces
        // it below.
        vo.setSalerName(entity.getSalerName());
        //所属部门
        if(CollectionUtil.isNotEmpty(vo.getDepartmentTree())){
            vo.setDepartmentTreeName(baseDataUtil.comSelectValues(String.join(",", vo.getDepartmentTree().toString())));
        }
        if (ObjectUtil.isNotNull(vo.getWarrantyEndDate()) && ObjectUtil.isNotNull(vo.getWarrantyStartDate())) {
            List<Long> list = CollectionUtil.list(false, vo.getWarrantyStartDate(), vo.getWarrantyEndDate());
            vo.setWarrantyDate(list);
        }
        // 产品名称
        if (StrUtil.isNotBlank(vo.getProduct())) {
            List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(CollectionUtil.list(false, vo.getProduct().split(",")));
            String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
            vo.setProduct(collect);
        }
        // 售后合同id查
        if (StrUtil.isNotBlank(entity.getContractId())) {
            RkContractEntity contract = rkContractService.getInfo(entity.getContractId());
            if (ObjectUtil.isNotEmpty(contract)) {
                vo.setSalerName(contract.getSalerName());
                // agentName is touched only when the contract has an agent id. A found agent gives
                // its name, a missing agent falls back to the customer name, and without an agent
                // id the value mapped from the entity stays.
                if (StrUtil.isNotBlank(contract.getAgentId())) {
                    RkAgentEntity byId = agentService.getById(contract.getAgentId());
                    if(ObjectUtil.isNotEmpty(byId)){
                        vo.setAgentName(byId.getName());
                    }else{
                        vo.setAgentName(vo.getCustomerName());
                    }

                }
            }
        }
        // The company short name comes from the organize record's propertyJson, as in getListVo.
        OrganizeEntity byId = organizeService.getById(vo.getCompanyId());
        OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
        vo.setCompanyName(jsonToBean.getShortName());
        // 查询客户地址
        vo.setAddressName(baseDataUtil.provinceData(vo.getAddress()));
        // When provinceData yields an empty name, the raw address is shown instead.
        if (StrUtil.isEmpty(vo.getAddressName())) {
            vo.setAddressName(vo.getAddress());
        }
        // 获取项目授权时间
        RkProjectAuthorizationBussEntity info = rkProjectAuthorizationBussService.getByProjectId(entity.getProjectId());
        // When an authorization record exists for the project, its actual start and end are sent
        // as a two-element list of epoch milliseconds.
        if (ObjectUtil.isNotEmpty(info)) {
            List<Long> list = CollectionUtil.list(false, info.getActualStartDate().getTime(), info.getActualEndDate().getTime());
            vo.setAccreditDate(list);
        }
        return ActionResult.success(vo);
    }

    /**
     * 更新工时状态
     *
     * @param id 主键
     * @return
     */
    @PutMapping("/manHourState/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id) throws DataException {
        // Toggle: "0" becomes "1", and any other value, including null, becomes "0". Nothing
        // changes unless both the after-sales record and its contract project are found. Both
        // receive the new value in one transaction, and the message reflects the new state.
        AfterSalesProjectsEntity info = afterSalesProjectsService.getInfo(id);
        RkContractProjectEntity projectEntity = ObjectUtil.isNotEmpty(info) ? rkContractProjectService.getInfo(info.getProjectId()) : null;
        if (ObjectUtil.isNotEmpty(info) && ObjectUtil.isNotEmpty(projectEntity)) {
            if (StrUtil.equals(info.getManHourState(), "0")) {
                info.setManHourState("1");
            } else {
                info.setManHourState("0");
            }
            // 先更新售后项目
            afterSalesProjectsService.update(id, info);
            // 同步更新项目合同项目
            projectEntity.setManHourState(info.getManHourState());
            rkContractProjectService.update(projectEntity.getId(), projectEntity);
            return StrUtil.equals(info.getManHourState(), "0") ? ActionResult.success("开启成功") : ActionResult.success("关闭成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 编辑售后项目
     *
     * @param afterSalesProjectsUpForm 实体对象
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @Transactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesProjectsUpForm afterSalesProjectsUpForm) throws DataException {
        // Editing derives the warranty state from the end date and then copies the after-sales
        // roles onto the contract project, all in one transaction.
        UserInfo userInfo = userProvider.get();
        AfterSalesProjectsEntity entity = afterSalesProjectsService.getInfo(id);
        if (entity != null) {
            // When warrantyDate is present it is read as [start, end], as produced by info. Its
            // first two entries overwrite any separate start and end sent in the form.
            if (CollectionUtil.isNotEmpty(afterSalesProjectsUpForm.getWarrantyDate())) {
                afterSalesProjectsUpForm.setWarrantyStartDate(afterSalesProjectsUpForm.getWarrantyDate().get(0));
                afterSalesProjectsUpForm.setWarrantyEndDate(afterSalesProjectsUpForm.getWarrantyDate().get(1));
            }
            AfterSalesProjectsEntity subentity = JsonUtil.getJsonToBean(afterSalesProjectsUpForm, AfterSalesProjectsEntity.class);
            //判断质保是否脱保
            if (ObjectUtil.isNotNull(subentity.getWarrantyEndDate())) {
                // A warranty end before the start of today overrides the form's state with
                // derelivery. For example, an end date of yesterday is derelivery, while an end
                // date of today still counts as covered. Without an end date the state mapped from
                // the form stays.
                if (subentity.getWarrantyEndDate().before(DateUtil.getDayBegin())) {
                    subentity.setWarrantyState(AfterSalesProjectWarrantyStateEnum.DERELIVERY_STATE.getState());
                }else {
                    // 当前已脱保且到期时间不早于今天时，恢复为在保或维护
                    if(StrUtil.equals(entity.getWarrantyState(), AfterSalesProjectWarrantyStateEnum.DERELIVERY_STATE.getState()) && StrUtil.isNotEmpty(entity.getContractId())){
                        // The restore applies only when the stored state is derelivery and a
                        // contract id exists. In every other case the state from the form is kept.
                        RkContractEntity byId = rkContractService.getById(entity.getContractId());
                        if (ObjectUtil.isNotEmpty(byId)){
                            // 根据类型 判断当前是维保还是质保
                            String contractType = byId.getContractType();
                            if (StrUtil.isNotEmpty(contractType)) {
                                // contractType holds a dictionary id. When that entry exists, its
                                // enCode is compared; otherwise the raw value is compared. A
                                // missing entry therefore ends in the warranty branch unless the
                                // raw value itself is "afterSalesContract".
                                DictionaryDataEntity byId1 = dictionaryDataService.getById(contractType);
                                if(ObjectUtil.isNotNull(byId1)){
                                    contractType =  byId1.getEnCode();
                                }
                            }
                            if (StrUtil.equals(contractType, "afterSalesContract")) {
                                //运维售后合同类型属于维护
                                subentity.setWarrantyState(AfterSalesProjectWarrantyStateEnum.MAINTENANCE_STATE.getState());
                            } else {
                                subentity.setWarrantyState(AfterSalesProjectWarrantyStateEnum.WARRANTY_STATE.getState());
                            }
                        }
                    }
                }
            }

            // projectId is taken from the stored record, so the form cannot move the record to
            // another project. The departmentTree list is joined with commas, so ["a","b"] becomes
            // "a,b".
            subentity.setProjectId(entity.getProjectId());
            subentity.setDepartmentTree(CollectionUtil.join(afterSalesProjectsUpForm.getDepartmentTree(), ","));
            afterSalesProjectsService.update(id, subentity);
            // The contract project's after-sales roles are copied from the saved values, and
            // project members are then rebuilt through dealProjectMember with "afterSale". A
            // missing project leaves only the after-sales record updated.
            RkContractProjectEntity info = rkContractProjectService.getInfo(entity.getProjectId());
            if (ObjectUtil.isNotEmpty(info)) {
                info.setAfterSaleExecuteUser(subentity.getAfterSaleExecuteUser());
                info.setAfterSaleExecuteAssistantsUser(subentity.getAssistantsUser());
                info.setAfterSaleHeader(subentity.getAfterSalesPerson());
                info.setAfterSalesManager(subentity.getAfterSalesManager());
                info.setAfterSalesAssistant(subentity.getAfterSalesAssistant());
                rkContractProjectService.update(info.getId(), info);
                // 更新项目售后成员
                rkContractProjectMemberService.dealProjectMember("afterSale", info);
            }
            return ActionResult.success("更新成功");
        }
        return ActionResult.fail("更新失败，数据不存在");
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @Transactional
    public ActionResult delete(@PathVariable("id") String id) {
        // The endpoint returns success whether or not the record exists, so a repeated delete gets
        // the same answer. Deletion goes through the service with the loaded entity.
        AfterSalesProjectsEntity entity = afterSalesProjectsService.getInfo(id);
        if (entity != null) {
            afterSalesProjectsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
