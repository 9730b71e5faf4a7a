/*
 * Serves the REST endpoints for after-sales maintenance follow-up records under
 * /api/visit/AfterSalesMaintenance. The two list endpoints force a maintenance type onto the
 * pagination, load entities through AfterSalesMaintenanceService and copy them into list VOs by
 * JSON conversion. getInfoList then fills in day counts from the expiration date and swaps stored
 * codes and ids for dictionary names, user names, product names and region text. detailInfo
 * repeats that enrichment inline for one record, while info returns the stored values untouched.
 * Create, update and delete hand off to the service, and countTab gathers communication-record,
 * contract and project counts for one record.
 */
package com.zenrelix.visit.controller;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.AllMaintenanceTypeEnum;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.ParamAddress;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceCrForm;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceInfoVO;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceListVO;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenancePagination;
import com.zenrelix.visit.model.aftersalesmaintenance.AfterSalesMaintenanceUpForm;
import com.zenrelix.visit.service.AfterSalesCommunicationRecordService;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;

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
 * Every handler that produces a response wraps it in ActionResult.success; failures from the
 * services are not caught here and propagate as exceptions.
 */
@RestController
@Api(tags = "维保跟进", value = "visit")
@RequestMapping("/api/visit/AfterSalesMaintenance")
public class AfterSalesMaintenanceController {
    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(AfterSalesMaintenanceController.class);
    /**
     * 基础数据工具
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private UserProvider userProvider;

    /**
     * Main data access for the controller: every endpoint loads or saves through it.
     */
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;

    /**
     * Used only by countTab, to count the communication records that belong to one follow-up
     * record.
     */
    @Autowired
    private AfterSalesCommunicationRecordService afterSalesCommunicationRecordService;

    /**
     * Turns the category ids stored in incomeType and replacementProduct into readable names.
     */
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    /**
     * Looked up once per row so the product id can be replaced by the product name.
     */
    @Autowired
    private CrmProductService crmProductService;

    /**
     * Contract and project services are used only by countTab, to count records for the follow-up
     * record's customer.
     */
    @Autowired
    private RkContractService contractService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * 列表
     *
     * @param afterSalesMaintenancePagination 分页参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@ParamAddress(field = "customerAddress") @RequestBody AfterSalesMaintenancePagination afterSalesMaintenancePagination) throws IOException {
        // Overwrites whatever maintenance type the client sent, so this endpoint returns only
        // follow-up records even though it shares getList with the product line endpoint.
        afterSalesMaintenancePagination.setMaintenanceType(AllMaintenanceTypeEnum.MAINTENANCEFOLLOW.getType());
        List<AfterSalesMaintenanceEntity> list = afterSalesMaintenanceService.getList(afterSalesMaintenancePagination);
        // The JSON round trip copies entity fields onto VO fields with matching names; VO fields
        // without a matching entity field stay unset until getInfoList fills them.
        List<AfterSalesMaintenanceListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesMaintenanceListVO.class);
        // getInfoList changes the VOs in place and hands back the same list.
        listVO = getInfoList(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Converted only after getList has run, so any paging values the service set on the
        // pagination object during the query are what the client gets back.
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesMaintenancePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * Enriches each row in place. Every row makes its own dictionary, user, category and product
     * lookups, so the cost grows with page size.
     */
    private List<AfterSalesMaintenanceListVO> getInfoList(List<AfterSalesMaintenanceListVO> listVO) {
        for (AfterSalesMaintenanceListVO vo : listVO){
            // For any state other than "derelivery", maturityDays is the number of days from today
            // until expiration: an expiration three days ahead gives 3, one two days past gives
            // -2.
            if(ObjectUtil.isNotEmpty(vo.getState()) && ObjectUtil.isNotEmpty(vo.getExpirationDate()) && !StrUtil.equals(vo.getState(),"derelivery")){
                LocalDate now = LocalDate.now();
                // expirationDate is taken as epoch milliseconds and turned into a date in the
                // server's default zone, the same zone in which today is taken.
                LocalDate endDate = Instant.ofEpochMilli(vo.getExpirationDate()).atZone(ZoneId.systemDefault()).toLocalDate();

                // 计算两个日期之间的天数差
                long between = ChronoUnit.DAYS.between(now, endDate);
                vo.setMaturityDays((int) between);
            }
            // For "derelivery" rows the subtraction runs the other way, so outDays counts days
            // since expiration: five days ago gives 5. The two branches exclude each other, so a
            // row gets at most one of the two counts.
            if(StrUtil.equals(vo.getState(),"derelivery") && ObjectUtil.isNotEmpty(vo.getExpirationDate())){
                LocalDate now = LocalDate.now();
                LocalDate endDate = Instant.ofEpochMilli(vo.getExpirationDate()).atZone(ZoneId.systemDefault()).toLocalDate();

                // 计算两个日期之间的天数差
                long between = ChronoUnit.DAYS.between(endDate, now);
                vo.setOutDays((int) between);
            }
            
            // Must come after both date checks, because state is overwritten here with its
            // dictionary display name and the "derelivery" comparisons above need the raw code.
            vo.setState(baseDataUtil.getDictName(vo.getState(), "afterSalesProjectWarrantyState"));
            vo.setFollowStatus(baseDataUtil.getDictName(vo.getFollowStatus(), "FollowStatus"));
            vo.setWarrantyState(baseDataUtil.getDictName(vo.getWarrantyState(), "MaintainStatus"));
            // User ids are replaced by display values in place; assistantsUser goes through the
            // multi-value form.
            vo.setAfterSalesRegional(baseDataUtil.userSelectValue(vo.getAfterSalesRegional()));
            vo.setAfterSalesPerson(baseDataUtil.userSelectValue(vo.getAfterSalesPerson()));
            vo.setAssistantsUser(baseDataUtil.userSelectValues(vo.getAssistantsUser()));
            // Skipped for an empty value, so a blank incomeType stays blank instead of being
            // looked up.
            if (StrUtil.isNotEmpty(vo.getIncomeType())){
                vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
            }
            // Unlike incomeType, the replacement product ids are kept and the resolved names go
            // into a separate field.
            if (StrUtil.isNotEmpty(vo.getReplacementProduct())){
                vo.setReplacementProductName(crmProductCategoryService.getNameByIds(vo.getReplacementProduct()));
            }
            // productId is overwritten with the product name only when a product is found;
            // otherwise the raw id stays in the field.
            CrmProductEntity productEntity = crmProductService.getInfo(vo.getProductId());
            if (ObjectUtil.isNotEmpty(productEntity)){
                vo.setProductId(productEntity.getProductName());
            }
            vo.setLatestCommunicator(baseDataUtil.userSelectValue(vo.getLatestCommunicator()));
            // processedBy keeps the id and the name goes into processedByName, so a client can
            // still use the id.
            vo.setProcessedByName(baseDataUtil.userSelectValue(vo.getProcessedBy()));
            vo.setDepartmentId(baseDataUtil.comSelectValues(vo.getDepartmentId()));
            // Only values containing "[" are treated as stored region data and converted; plain
            // address text is left as it is.
            if (StrUtil.isNotEmpty(vo.getCustomerAddress()) && vo.getCustomerAddress().contains("[")){
                vo.setCustomerAddress(baseDataUtil.provinceData(vo.getCustomerAddress()));
            }
            // stopReasonType keeps its code and the dictionary name is added alongside it.
            vo.setStopReasonTypeName(baseDataUtil.getDictName(vo.getStopReasonType(), "productStopReasonType"));
        }
        return listVO;
    }

    /**
     * 列表
     *
     * @param afterSalesMaintenancePagination 分页参数
     * @return
     */
    @PostMapping("/getProductLineList")
    public ActionResult productLineList(@RequestBody AfterSalesMaintenancePagination afterSalesMaintenancePagination) throws IOException {
        // Same flow as list, but forced to the product line type. This parameter lacks the
        // @ParamAddress annotation that list has.
        afterSalesMaintenancePagination.setMaintenanceType(AllMaintenanceTypeEnum.PRODUCTLINE.getType());
        List<AfterSalesMaintenanceEntity> list = afterSalesMaintenanceService.getList(afterSalesMaintenancePagination);
        List<AfterSalesMaintenanceListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesMaintenanceListVO.class);
        listVO = getInfoList(listVO);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(afterSalesMaintenancePagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 创建
     *
     * @param afterSalesMaintenanceCrForm 新建信息
     * @return
     */
    @PostMapping
    public ActionResult create(@RequestBody @Valid AfterSalesMaintenanceCrForm afterSalesMaintenanceCrForm) throws DataException {
        // The form has passed bean validation through @Valid before the service sees it.
        afterSalesMaintenanceService.create(afterSalesMaintenanceCrForm);
        return ActionResult.success("创建成功");
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return 返回结果
     */
    @GetMapping("/{id}")
    public ActionResult<AfterSalesMaintenanceInfoVO> info(@PathVariable("id") String id) {
        AfterSalesMaintenanceEntity entity= afterSalesMaintenanceService.getInfo(id);
        // No enrichment happens here, so the client receives stored codes, user ids and the raw
        // product id, unlike detailInfo.
        AfterSalesMaintenanceInfoVO vo=JsonUtil.getJsonToBean(entity,AfterSalesMaintenanceInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * 详情信息
     *
     * @param id 主键
     * @return 返回结果
     */
    @GetMapping("/detail/{id}")
    public ActionResult<AfterSalesMaintenanceInfoVO> detailInfo(@PathVariable("id") String id) {
        AfterSalesMaintenanceEntity entity= afterSalesMaintenanceService.getInfo(id);
        AfterSalesMaintenanceInfoVO vo=JsonUtil.getJsonToBean(entity,AfterSalesMaintenanceInfoVO.class);
        // A missing record still comes back as success, with empty data rather than an error.
        if (vo == null) {
            return ActionResult.success(vo);
        }
        // Same day-count rules as getInfoList; the two copies must be changed together or list and
        // detail views will disagree.
        if(ObjectUtil.isNotEmpty(vo.getState()) && ObjectUtil.isNotEmpty(vo.getExpirationDate()) && !StrUtil.equals(vo.getState(),"derelivery")){
            LocalDate now = LocalDate.now();
            LocalDate endDate = Instant.ofEpochMilli(vo.getExpirationDate()).atZone(ZoneId.systemDefault()).toLocalDate();

            // 计算两个日期之间的天数差
            long between = ChronoUnit.DAYS.between(now, endDate);
            vo.setMaturityDays((int) between);
        }
        if(StrUtil.equals(vo.getState(),"derelivery") && ObjectUtil.isNotEmpty(vo.getExpirationDate())){
            LocalDate now = LocalDate.now();
            LocalDate endDate = Instant.ofEpochMilli(vo.getExpirationDate()).atZone(ZoneId.systemDefault()).toLocalDate();

            // 计算两个日期之间的天数差
            long between = ChronoUnit.DAYS.between(endDate, now);
            vo.setOutDays((int) between);
        }
        // Runs after the date checks for the same reason as in getInfoList: the raw state code is
        // replaced here.
        vo.setState(baseDataUtil.getDictName(vo.getState(), "afterSalesProjectWarrantyState"));
        vo.setFollowStatus(baseDataUtil.getDictName(vo.getFollowStatus(), "FollowStatus"));
        vo.setWarrantyState(baseDataUtil.getDictName(vo.getWarrantyState(), "MaintainStatus"));
        vo.setAfterSalesRegional(baseDataUtil.userSelectValue(vo.getAfterSalesRegional()));
        vo.setAfterSalesPerson(baseDataUtil.userSelectValue(vo.getAfterSalesPerson()));
        vo.setAssistantsUser(baseDataUtil.userSelectValues(vo.getAssistantsUser()));
        if (StrUtil.isNotEmpty(vo.getIncomeType())){
            vo.setIncomeType(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        }
        CrmProductEntity productEntity = crmProductService.getInfo(vo.getProductId());
        if (ObjectUtil.isNotEmpty(productEntity)){
            vo.setProductId(productEntity.getProductName());
        }
        vo.setLatestCommunicator(baseDataUtil.userSelectValue(vo.getLatestCommunicator()));
        vo.setProcessedByName(baseDataUtil.userSelectValue(vo.getProcessedBy()));
        vo.setDepartmentId(baseDataUtil.comSelectValues(vo.getDepartmentId()));
        if (StrUtil.isNotEmpty(vo.getCustomerAddress()) && vo.getCustomerAddress().contains("[")){
            vo.setCustomerAddress(baseDataUtil.provinceData(vo.getCustomerAddress()));
        }
        // Resolved later than in getInfoList, but with the same result: the ids are kept and the
        // names go into their own field.
        if (StrUtil.isNotEmpty(vo.getReplacementProduct())){
            vo.setReplacementProductName(crmProductCategoryService.getNameByIds(vo.getReplacementProduct()));
        }
        vo.setStopReasonTypeName(baseDataUtil.getDictName(vo.getStopReasonType(), "productStopReasonType"));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id 主键
     * @param afterSalesMaintenanceUpForm 修改信息
     * @return 修改状态
     */
    @PutMapping("/{id}")
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid AfterSalesMaintenanceUpForm afterSalesMaintenanceUpForm) throws DataException {
        afterSalesMaintenanceService.update(id, afterSalesMaintenanceUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 修改
     *
     * @param id 主键
     * @param afterSalesMaintenanceUpForm 修改信息
     * @return 修改状态
     */
    @PutMapping("/state/{id}")
    public ActionResult updateStateBy(@PathVariable("id") String id, @RequestBody @Valid AfterSalesMaintenanceUpForm afterSalesMaintenanceUpForm) throws DataException {
        // Calls the same service update as update; only the path differs.
        afterSalesMaintenanceService.update(id, afterSalesMaintenanceUpForm);
        return ActionResult.success("更新成功");
    }

    /**
     * 表格统计
     *
     * @param id 维保跟进ID
     * @return
     */
    @GetMapping("/countTab/{id}")
    public ActionResult countTab(@PathVariable("id") String id, String menuId) {
        // Counts start at zero so that any count not computed below is reported as 0.
        HashMap<Object, Object> map = MapUtil.newHashMap();
        long contractCount = 0;
        long projectCount = 0;
        long communicationrecordCount = 0;
        // 1.通过维保跟进ID获取维保跟进信息
        AfterSalesMaintenanceEntity info = afterSalesMaintenanceService.getInfo(id);
        // An unknown id ends the request with a null body instead of an ActionResult.
        if (ObjectUtil.isNull(info)) {
            return null;
        }
        // 沟通记录
        communicationrecordCount = afterSalesCommunicationRecordService.getMainCount(id);
        // 2.获取合同和项目的数量
        if (StrUtil.isNotEmpty(menuId)) {
            // Both counts are taken for the record's customer and scoped by menuId. menuId is an
            // optional request parameter, and without it contractCount and projectCount stay 0.
            contractCount = contractService.countByCustomerId(info.getCustomerId(), menuId);
            projectCount = rkContractProjectService.countByCustomerId(info.getCustomerId(), menuId);
        }
        // The client reads these three fixed keys.
        map.put("contractCount", contractCount);
        map.put("projectCount", projectCount);
        map.put("communicationrecordCount", communicationrecordCount);
        return ActionResult.success(map);
    }

    /**
     * 删除
     *
     * @param id 主键
     * @return 删除状态
     */
    @DeleteMapping("/{id}")
    public ActionResult delete(@PathVariable("id") String id) {
        // Deleting an id that does not exist still reports success, so repeated deletes give the
        // same answer.
        AfterSalesMaintenanceEntity entity = afterSalesMaintenanceService.getInfo(id);
        if (entity != null) {
            afterSalesMaintenanceService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }
}
