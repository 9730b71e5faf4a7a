/*
 * Serves the REST endpoints for contract payment-collection plans: paged listing, totals split by
 * overdue age, lookups by plan, project and contract, create, update and delete, and Excel export.
 * Read paths load plan entities from RkContractReturnPlanService, convert them to view objects by
 * JSON mapping, and then fill display fields one row at a time from contract, customer, agent,
 * project and dictionary lookups. List and export share that enrichment in dealReturnPlanList.
 * Before any query runs, overdue-age filters become pairs of date strings counted back from the
 * start of today by getOverdueDateList. Every write endpoint holds the shared lock field for its
 * whole body, so writes through one controller instance run one at a time, and service failures
 * come back as an "error" entry in a returned map.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.CompanyIdEnum;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanCrForm;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanInfoVO;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanListVO;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanPagination;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanPaginationExportModel;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanUpForm;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkReturnPlanFollowService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.ContractReturnPlanUilts;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ReturnPlanEnum;
import com.zenrelix.contract.utils.ReturnPlanOverdueDayEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.ParamAddress;
import com.zenrelix.visit.utils.AfterSalesRoleUtils;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
 * Every endpoint below sits under /api/contract/RkContractReturnPlan, and the Swagger tag groups
 * them in the API docs.
 */
@Api(tags = "合同回款计划", value = "contract")
@RestController
@RequestMapping("/api/contract/RkContractReturnPlan")
public class RkContractReturnPlanController {

    /**
     * Used only by creatModelExcel, to log export failures.
     */
    private static final Logger log = LoggerFactory.getLogger(RkContractReturnPlanController.class);

    /**
     * Returns one page of plans. Both overdue filters are derived first and stored on the same
     * pagination object, so the service query receives them together with the rest of the request.
     */
    @PostMapping("/getList")
    public ActionResult list(@ParamAddress(field = "customerAddress") @RequestBody RkContractReturnPlanPagination rkContractReturnPlanPagination) throws IOException {
        //逾期时间处理
        rkContractReturnPlanPagination.setSearchOverdueDateList(getOverdueDateList(rkContractReturnPlanPagination.getOverdueYears()));
        // overdueYearsList selects several age bands at once, and each entry becomes its own date
        // pair. For example ["1","3"] gives the under-one-year band and the two-to-three-year
        // band.
        rkContractReturnPlanPagination.setSearchOverdueDateListMulti(getOverdueDateListMulti(rkContractReturnPlanPagination.getOverdueYearsList()));
        //1、获取列表数据
        List<RkContractReturnPlanEntity> list = rkContractReturnPlanService.getList(rkContractReturnPlanPagination);
        // Passing false leaves out the follow-up history. Only the export path pays for those
        // extra per-row queries.
        List<RkContractReturnPlanListVO>  listVO = dealReturnPlanList(list, false);
        //3、设置分页返回前台
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Converted only after the service call, so any paging fields written back onto the
        // pagination object are what the client receives. Only properties whose names match
        // PaginationVO fields are carried over.
        PaginationVO page = JsonUtil.getJsonToBean(rkContractReturnPlanPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }
    /**
     * Builds one map of totals for the current filter: overall overdue, receivable and
     * due-receivable amounts, plus the overdue amount for six age bands. The pagination object is
     * reused and mutated between calls, so the order of the steps below matters.
     */
    @PostMapping("countAmountByPlan")
    public ActionResult countAmountByPlan(@RequestBody RkContractReturnPlanPagination rkContractReturnPlanPagination){
        // The same filter derivation as list, applied before any totals query runs.
        rkContractReturnPlanPagination.setSearchOverdueDateList(getOverdueDateList(rkContractReturnPlanPagination.getOverdueYears()));
        rkContractReturnPlanPagination.setSearchOverdueDateListMulti(getOverdueDateListMulti(rkContractReturnPlanPagination.getOverdueYearsList()));
        // Each band below is a pair [later bound, earlier bound] counted back from the start of
        // today. If today starts at T, band one is [T minus 1 year, T minus 2 years] and band four
        // is [T minus 4 years, T minus 5 years]. The first and last bands have an empty string at
        // one end. They match what getOverdueDateList returns for "1" through "6".
        Map<String,Object> stringObjectMap = new HashMap<>();
        //一年内：从当天零点倒推一年
        List<String> zero = CollectionUtil.list(false, "",DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-1)));
        //一至两年
        List<String> one = CollectionUtil.list(false, DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-1)),DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-2)));
        //两至三年
        List<String> two = CollectionUtil.list(false, DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-2)),DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-3)));
        //三至四年
        List<String> three = CollectionUtil.list(false,DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-3)),DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-4)));
        //四至五年
        List<String> four = CollectionUtil.list(false,DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-4)),DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-5)));
        //五年以上
        List<String> five = CollectionUtil.list(false,DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-5)),"");
        // 应回款金额 已回款金额 剩余应回款金额 (总)
        //  1.1Year
        Map<String, Object> overdueMap = rkContractReturnPlanService.countOverdueAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        // These queries, and the overall overdue total just before them, still see the request's
        // own overdueDateList and key, because the band values are only written afterwards.
        Map<String,Object> receivableAmount = rkContractReturnPlanService.countReceivableAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        Map<String,Object> amountOfDueReceivables = rkContractReturnPlanService.countAmountOfDueReceivablesByContractIdListOrPlan(rkContractReturnPlanPagination);
        // From here the pagination object is overwritten for each band: a new date pair and a
        // distinct key such as zeroOverdue. The request's original overdueDateList and key are not
        // restored.
        rkContractReturnPlanPagination.setOverdueDateList(zero);
        rkContractReturnPlanPagination.setKey("zeroOverdue");
        Map<String, Object> zeroOverdueMap = rkContractReturnPlanService.countOverdueAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        // 2.2Year
        rkContractReturnPlanPagination.setOverdueDateList(one);
        rkContractReturnPlanPagination.setKey("oneOverdue");
        Map<String, Object> oneOverdueMap = rkContractReturnPlanService.countOverdueAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        // 3.3Year
        rkContractReturnPlanPagination.setOverdueDateList(two);
        rkContractReturnPlanPagination.setKey("twoOverdue");
        Map<String, Object> twoOverdueMap = rkContractReturnPlanService.countOverdueAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        // 4.4Year
        rkContractReturnPlanPagination.setOverdueDateList(three);
        rkContractReturnPlanPagination.setKey("threeOverdue");
        Map<String, Object> threeOverdueMap = rkContractReturnPlanService.countOverdueAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        // 5.5Year
        rkContractReturnPlanPagination.setOverdueDateList(four);
        rkContractReturnPlanPagination.setKey("fourOverdue");
        Map<String, Object> fourOverdueMap = rkContractReturnPlanService.countOverdueAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        // 6.5Year+
        rkContractReturnPlanPagination.setOverdueDateList(five);
        rkContractReturnPlanPagination.setKey("fiveOverdue");
        Map<String, Object> fiveOverdueMap = rkContractReturnPlanService.countOverdueAmountByContractIdListOrPlan(rkContractReturnPlanPagination);
        // The maps are merged with putAll in this order, so a key present in several maps keeps
        // the value from the later map. The band maps come after the overall totals, and
        // zeroOverdueMap is merged after threeOverdueMap.
        stringObjectMap.putAll(overdueMap);
        stringObjectMap.putAll(receivableAmount);
        stringObjectMap.putAll(amountOfDueReceivables);
        stringObjectMap.putAll(oneOverdueMap);
        stringObjectMap.putAll(twoOverdueMap);
        stringObjectMap.putAll(threeOverdueMap);
        stringObjectMap.putAll(zeroOverdueMap);
        stringObjectMap.putAll(fourOverdueMap);
        stringObjectMap.putAll(fiveOverdueMap);
        return ActionResult.success(stringObjectMap);
    }
    /**
     * Maps a day count to a bucket label by upper bound: 0 to 2 gives "2天内", 3 to 5 gives "5天内", 6
     * and 7 give "7天内", 8 to 14 gives "14天内", 15 to 30 gives "30天内", and anything above 30 gives
     * "更久". Zero and negative counts fall into the first bucket. dealReturnPlanList feeds it the
     * days since the last follow-up.
     */
    public static String getDaysText(int days) {
        if (days <= 2) {
            return "2天内";
        } else if (days <= 5) {
            return "5天内";
        } else if (days <= 7) {
            return "7天内";
        } else if (days <= 14) {
            return "14天内";
        } else if (days <= 30) {
            return "30天内";
        } else {
            return "更久";
        }
    }
    /**
     * Turns an overdue-years code into a [later, earlier] pair of formatted dates counted back
     * from the start of today. "1" and "6" are open at one end and "0" gives two empty strings.
     * Null or empty input yields an empty list. A value that is not an integer makes
     * Integer.parseInt throw NumberFormatException, which reaches the caller.
     */
    public static List<String> getOverdueDateList(String overdueYears){
        List<String> overdueDate = CollectionUtil.list(false);
        if(StrUtil.isNotEmpty(overdueYears)){
            if(StrUtil.equals(overdueYears,"6")){
                overdueDate = CollectionUtil.list(false,DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-5)),"");
            }else if(StrUtil.equals(overdueYears,"1")){
                overdueDate = CollectionUtil.list(false,"",DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-1)));
            }else if(StrUtil.equals(overdueYears,"0")){
                overdueDate = CollectionUtil.list(false,"","");
            }else {
                // General band: n gives [today minus (n-1) years, today minus n years], so "3"
                // gives [today minus 2 years, today minus 3 years]. No range is enforced, so "10"
                // gives [today minus 9 years, today minus 10 years].
                Integer overdueYear = Integer.parseInt(overdueYears);
                overdueDate = CollectionUtil.list(false, DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),(-1*(overdueYear-1)))), DateUtil.dateFormat(DateUtil.dateAddYears(DateUtil.getDayBegin(),-1*overdueYear)));
            }
        }
        return overdueDate;
    }
    /**
     * Applies getOverdueDateList to each code in input order and keeps duplicates, giving one pair
     * per entry. A null or empty list gives an empty outer list.
     */
    public static List<List<String>> getOverdueDateListMulti(List<String> overdueYearsList){
        List<List<String>> overdueDate = CollectionUtil.list(false);
        if(CollectionUtil.isNotEmpty(overdueYearsList)){
            for(String overdueYear : overdueYearsList){
                overdueDate.add(getOverdueDateList(overdueYear));
            }
        }
        return overdueDate;
    }

    /**
     * 锁
     */
    private final Object lock = new Object[0];

    /**
     * Supplies bill numbers for new plans and the dictionary id-to-name lookups used by the read
     * endpoints.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Gives the current user: create takes the company id from it, and export takes the user id.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkContractCollectionRecordService contractCollectionRecordService;
    /**
     * Provides the temporary file directory and the storage type used when writing and uploading
     * the export file.
     */
    @Autowired
    private ConfigValueUtil configValueUtil ;
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;
    /**
     * Resolves the short name of the seller company for each listed row.
     */
    @Autowired
    private AfterSalesRoleUtils afterSalesRoleUtils;
    /**
     * Reads follow-up records; used only on the export path.
     */
    @Autowired
    private RkReturnPlanFollowService rkReturnPlanFollowService;

    /**
     * Creates a plan while holding the lock. The plan is stamped with the current user's organize
     * id as owning company and given a bill number from a sequence keyed by that id plus
     * "PlanCode". createPlan's returned map is then checked: a missing or empty "error" entry
     * means success, otherwise its text becomes the failure message.
     */
    @PostMapping
    @DSTransactional
    @RepeatSubmit
    public ActionResult create(@RequestBody @Valid RkContractReturnPlanCrForm rkContractReturnPlanCrForm) throws DataException {
        synchronized (lock){
            RandomUtil.uuId();
            UserInfo userInfo = userProvider.get();
            //回款计划归属公司
            rkContractReturnPlanCrForm.setCompanyId(userInfo.getOrganizeId());

            // The number is drawn inside the lock and before createPlan, so no other write through
            // this controller instance can run between numbering and saving.
            String billNumber = baseDataUtil.getBillNumber(userInfo.getOrganizeId()+"PlanCode", false);
            rkContractReturnPlanCrForm.setPlanCode(billNumber);

            HashMap map = rkContractReturnPlanService.createPlan(rkContractReturnPlanCrForm);
            if(ObjectUtil.isEmpty(map.get("error"))){
                return ActionResult.success("创建成功");
            }else{
                return ActionResult.fail(map.get("error").toString());
            }
        }
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkContractReturnPlanInfoVO> info(@PathVariable("id") String id) {
        // Returns the stored plan converted to the info VO. Unlike detailInfo, paymentType stays
        // as the stored dictionary id.
        RkContractReturnPlanEntity entity = rkContractReturnPlanService.getInfo(id);
        RkContractReturnPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractReturnPlanInfoVO.class);
        return ActionResult.success(vo);
    }

    /**
     * Fetches several plans from a comma-separated id list, keeping the list order, so "a,b"
     * returns a then b. Ids that resolve to nothing are dropped without error. Each row then gets
     * its project's name, code, amount and invoiced amount, and a missing invoice or
     * remaining-invoiced amount is shown as zero.
     */
    @PostMapping("/{ids}")
    public ActionResult getSelectPlanList(@PathVariable("ids") String ids){
        List<String> idList = Arrays.asList(ids.split(","));
        List<RkContractReturnPlanEntity> planList = CollectionUtil.list(false);
        idList.stream().forEach(id->{
            RkContractReturnPlanEntity byId = rkContractReturnPlanService.getById(id);
            if(ObjectUtil.isNotEmpty(byId)){
                planList.add(byId);
            }
        });
        // Each plan and each project is read with its own query, so the cost grows with the number
        // of ids.
        List<RkContractReturnPlanListVO> listVO = JsonUtil.getJsonToList(planList, RkContractReturnPlanListVO.class);
        for(RkContractReturnPlanListVO vo : listVO){
            RkContractProjectEntity projectInfo = rkContractProjectService.getById(vo.getProjectId());
            if(ObjectUtil.isNotNull(projectInfo)){
                vo.setProjectName(projectInfo.getProjectName());
                vo.setProjectCode(projectInfo.getProjectCode());
                vo.setProjectAmount(projectInfo.getProjectAmount());
                //项目本身的已开票金额
                vo.setProjectInvoiceAmount(projectInfo.getInvoiceAmount());
            }
            if(ObjectUtil.isEmpty(vo.getInvoiceAmount())){
                vo.setInvoiceAmount(BigDecimal.ZERO);
            }
            // A missing remaining amount becomes zero here, whereas getByProjectId substitutes the
            // receivable amount. The two endpoints therefore return different defaults for the
            // same field.
            if(ObjectUtil.isEmpty(vo.getRemainingInvoicedAmount())){
                vo.setRemainingInvoicedAmount(BigDecimal.ZERO);
            }
        }
        return ActionResult.success(listVO);
    }
    /**
     * 根据项目id获取回款计划
     *
     * @param projectId
     * @return
     */
    @GetMapping("/getByProjectId/{projectId}")
    public ActionResult getByProjectId(@PathVariable("projectId") String projectId) {
        // The project is read once and its fields are copied onto every plan row, since all rows
        // share that project id. If the project does not exist the rows keep their own values, but
        // the amount defaults below still apply.
        List<RkContractReturnPlanEntity> planByProjectId = rkContractReturnPlanService.getPlanByProjectId(projectId);
        RkContractProjectEntity projectInfo = rkContractProjectService.getById(projectId);
        List<RkContractReturnPlanListVO> listVO = JsonUtil.getJsonToList(planByProjectId, RkContractReturnPlanListVO.class);
        for(RkContractReturnPlanListVO vo : listVO){
            if(ObjectUtil.isNotNull(projectInfo)){
                vo.setProjectName(projectInfo.getProjectName());
                vo.setProjectCode(projectInfo.getProjectCode());
                vo.setProjectAmount(projectInfo.getProjectAmount());
                //项目本身的已开票金额
                vo.setProjectInvoiceAmount(projectInfo.getInvoiceAmount());
                vo.setProjectAcceptanceTime(projectInfo.getAcceptanceTime());
            }
            if(ObjectUtil.isEmpty(vo.getInvoiceAmount())){
                vo.setInvoiceAmount(BigDecimal.ZERO);
            }
            if(ObjectUtil.isEmpty(vo.getRemainingInvoicedAmount())){
                // When the remaining amount is missing, nothing is assumed invoiced yet, so the
                // whole receivable amount counts as still to invoice.
                vo.setRemainingInvoicedAmount(vo.getReceivableAmount());
            }
        }

        return ActionResult.success(listVO);
    }
    /**
     * 根据ID获取回款计划
     *
     * @param id
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<RkContractReturnPlanInfoVO> detailInfo(@PathVariable("id") String id) {
        // Like info, but paymentType is replaced with its display name from the payment-type
        // dictionary, so the returned value is no longer an id.
        RkContractReturnPlanEntity entity = rkContractReturnPlanService.getInfo(id);
        RkContractReturnPlanInfoVO vo = JsonUtil.getJsonToBean(entity, RkContractReturnPlanInfoVO.class);
        vo.setPaymentType(baseDataUtil.getDictName(vo.getPaymentType(),Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id
     * @return
     */
    @PutMapping("/{id}")
    @DSTransactional
    @RepeatSubmit
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid RkContractReturnPlanUpForm rkContractReturnPlanUpForm) throws DataException {
        synchronized (lock) {
            UserInfo userInfo = userProvider.get();
            RkContractReturnPlanEntity entity = rkContractReturnPlanService.getInfo(id);
            // A missing id is reported as a failure; it does not create a new plan.
            if (entity != null) {
                // Only the fields carried by the update form reach the service. The form is copied
                // into a fresh entity by JSON mapping and passed with the path id.
                RkContractReturnPlanEntity subentity = JsonUtil.getJsonToBean(rkContractReturnPlanUpForm, RkContractReturnPlanEntity.class);
                rkContractReturnPlanService.update(id, subentity);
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
            RkContractReturnPlanEntity entity = rkContractReturnPlanService.getInfo(id);
            // Deleting a missing id still returns success, so a repeated delete reports the same
            // result as the first one.
            if (entity != null) {
                rkContractReturnPlanService.delete(entity);
            }
            return ActionResult.success("删除成功");
        }
    }

    /**
     * 根据合同id获取回款计划
     * @param contractId
     * @param projectId
     * @return
     */
    @GetMapping("/getPlanByContractId/{contractId}")
    public ActionResult getPlanByContractId(@PathVariable("contractId") String contractId, String projectId) throws ParseException {
        // Builds the instalment list for one contract with display fields and overdue figures.
        // Each row gets payment type text and code, project name and code, the non-return reason
        // text, contract and customer names, an instalment label and overdue days.
        List<RkContractReturnPlanEntity> planByContractId = CollectionUtil.list(false);
        // projectId is an optional query parameter; an empty value selects every plan of the
        // contract.
        if(StrUtil.isNotEmpty(projectId)){
            planByContractId = rkContractReturnPlanService.getPlanByContractIdAndProjectId(contractId,projectId);
        }else{
            planByContractId = rkContractReturnPlanService.getPlanByContractId(contractId);
        }
        // If nothing matched, whether or not a project was given, the method falls back to the
        // contract's plans that have no project.
        if(CollectionUtil.isEmpty(planByContractId)){
            planByContractId = rkContractReturnPlanService.getPlanByContractIdAndProjectIdIsNull(contractId);
        }
        // Read once outside the loop. If the contract is missing, the contract, customer and agent
        // fields stay unset on every row.
        RkContractEntity byId = rkContractService.getById(contractId);
        List<RkContractReturnPlanCrForm> jsonToList = JsonUtil.getJsonToList(planByContractId,RkContractReturnPlanCrForm.class);
        for(int i=0;i<jsonToList.size();i++){
            RkContractReturnPlanCrForm planCrForm = jsonToList.get(i);
            // paymentType holds an id into the payment-type dictionary. Its label goes to
            // paymentTypeDesc and the entry's enCode goes to paymentTypeEnCode, while paymentType
            // itself is kept.
            planCrForm.setPaymentTypeDesc(baseDataUtil.getDictName(planCrForm.getPaymentType(),Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
            DictionaryDataEntity dataEntity = dictionaryDataService.getById(planCrForm.getPaymentType());
            if(ObjectUtil.isNotNull(dataEntity)){
                planCrForm.setPaymentTypeEnCode(dataEntity.getEnCode());
            }
            if(StrUtil.isNotEmpty(planCrForm.getProjectId())){
                RkContractProjectEntity projectEntity = rkContractProjectService.getById(planCrForm.getProjectId());
                if(ObjectUtil.isNotNull(projectEntity)){
                    planCrForm.setProjectName(projectEntity.getProjectName());
                    planCrForm.setProjectCode(projectEntity.getProjectCode());
                }
            }
            planCrForm.setNotReturnTypeDesc(baseDataUtil.getDictName(planCrForm.getNotReturnType(),Constants.NOTRETURNTYPE_DICT_ID));
            if(ObjectUtil.isNotNull(byId)){
                planCrForm.setContractName(byId.getContractName());
                planCrForm.setContractCode(byId.getContractCode());
                planCrForm.setContractAmount(byId.getContractAmount()+"");
                planCrForm.setCustomerName(ObjectUtil.isEmpty(byId.getCustomerId())?"":crmCustomerService.getById(byId.getCustomerId()).getName());
                //合同为委托签订时取委托对象名称，否则取客户名称
                if (ObjectUtil.isEmpty(byId.getIsAgent()) || byId.getIsAgent() != 1) {
                    // agentId is filled with a display name, not an id. It gets the customer name
                    // when the contract is not signed through an agent (isAgent missing or not 1),
                    // and the agent's name otherwise.
                    planCrForm.setAgentId(planCrForm.getCustomerName());
                } else{
                    planCrForm.setAgentId(ObjectUtil.isEmpty(byId.getAgentId())?"":agentService.getById(byId.getAgentId()).getName());
                }
            }
            // The instalment label comes from the row's position in the list, so the second of
            // three rows reads "第2期(共3期)". Numbering follows the order the service returned,
            // including for the fallback list.
            planCrForm.setPlanNum("第"+(i+1)+"期(共"+jsonToList.size()+"期)");
            // Overdue days default to zero. Plans whose returnState equals ReturnPlanEnum.END keep
            // that zero.
            planCrForm.setOverdueDays(0L);
            if(ObjectUtil.notEqual(planCrForm.getReturnState(),ReturnPlanEnum.END.getState())){
                // The date checked is actualDueDate only for plans owned by the company id in
                // CompanyIdEnum.MiJIAN. Every other company is checked against dueDate.
                Long checkDate = planCrForm.getActualDueDate();
                if(!StrUtil.equals(planCrForm.getCompanyId(), CompanyIdEnum.MiJIAN.getId())){
                    checkDate = planCrForm.getDueDate();
                }
                // Grace days come from ReturnPlanOverdueDayEnum, keyed by the plan's company id. A
                // company without an entry gets no grace.
                Map<String, ReturnPlanOverdueDayEnum> allToMap = ReturnPlanOverdueDayEnum.getAllToMap();
                ReturnPlanOverdueDayEnum dayEnum = allToMap.get(planCrForm.getCompanyId());
                long overdueDay = 0;
                if(ObjectUtil.isNotNull(dayEnum)){
                    overdueDay = dayEnum.getOverdueDay();
                }
                // Without the chosen date, the row keeps zero overdue days and its arrears field
                // is left untouched.
                if(!ObjectUtil.isEmpty(checkDate)){
                    Date date = DateUtil.longToDate(checkDate / 1000);
                    // l is the day difference shifted by the grace days. Trace with 5 grace days:
                    // a difference of -10 first sets overdue days to 10, then l is -5, so the next
                    // branch overrides it with 5 and fills arrears. A difference of -3 sets 3, l
                    // is 2, so 3 stays and arrears is not touched.
                    long l = DateUtil.getDiffDays(DateUtil.getDayBegin(), date) + overdueDay;
                    if(DateUtil.getDiffDays(DateUtil.getDayBegin(), date) < 0){
                        //已过应收日期：逾期天数不含公司宽限天数
                        planCrForm.setOverdueDays(-1 * (l - overdueDay));

                    }
                    if(l < 0){
                        planCrForm.setOverdueDays(-1*l);
                        // Arrears are the receivable amount minus the amount already returned.
                        // They are set only once l drops below zero; before that the field keeps
                        // whatever the stored plan had.
                        planCrForm.setArrearsAmount(MathUtils.toBigDecimal(MathUtils.substract(planCrForm.getReceivableAmount(),planCrForm.getReturnAmount().toString())));
                    }
                }

            }
        }
        return ActionResult.success(jsonToList);
    }

    /**
     * 批量更新回款计划
     * @param list
     * @return
     */
    @RepeatSubmit
    @PutMapping("/updatePlan")
    public ActionResult updatePlan(@RequestBody @Valid List<RkContractReturnPlanUpForm> list) {
        synchronized (lock) {
            // An empty or missing list returns success without calling the service.
            if(CollectionUtil.isEmpty(list)){
                return ActionResult.success("无回款计划");
            }else{
                // The whole list goes to the service in one call, and the response is a single
                // success or failure for the whole list.
                HashMap map = rkContractReturnPlanService.updatePlan(list);
                if(ObjectUtil.isEmpty(map.get("error"))){
                    return ActionResult.success("更新成功");
                }else{
                    return ActionResult.fail(map.get("error").toString());
                }
            }
        }
    }

    /**
     * Deletes several plans in one service call while holding the lock. As in create, failure is
     * read from the returned map's "error" entry.
     */
    @RepeatSubmit
    @DeleteMapping("/deleteBatch")
    public ActionResult deleteBatch(@RequestBody List<String> idList) {
        synchronized (lock) {
            HashMap map = rkContractReturnPlanService.deleteBatch(idList);
            if(ObjectUtil.isEmpty(map.get("error"))){
                return ActionResult.success("删除成功");
            }else{
                return ActionResult.fail(map.get("error").toString());
            }
        }
    }

    /**
     * Shared enrichment for list and export. Entities are converted to list VOs, then each row is
     * filled from its contract, customers, agent, project and follow-up time. The row also gets
     * its remaining receivable balance and is passed to
     * ContractReturnPlanUilts.checkReturnPlanOverdue with the overdue-age dictionary. Each row
     * runs its own lookups, so the query count grows with page size.
     */
    private List<RkContractReturnPlanListVO> dealReturnPlanList(List<RkContractReturnPlanEntity> list, boolean isExport) {
        List<DictionaryDataEntity> arrearsYear = dictionaryDataService.getList("arrearsYear");
        // Maps each arrearsYear dictionary enCode to its full name. Collectors.toMap throws
        // IllegalStateException if two entries share an enCode, and NullPointerException if a full
        // name is null.
        Map<String, String> collect = arrearsYear.stream().collect(Collectors.toMap(DictionaryDataEntity::getEnCode, DictionaryDataEntity::getFullName));
        List<RkContractReturnPlanListVO> listVO = JsonUtil.getJsonToList(list, RkContractReturnPlanListVO.class);
        for(RkContractReturnPlanListVO rkContractReturnPlanVO :listVO){
            rkContractReturnPlanVO.setSalerCompanyName(afterSalesRoleUtils.getCompanyShortName(rkContractReturnPlanVO.getSalerCompanyId()));

            // The raw payment-type id is saved to paymentTypeId before paymentType is overwritten
            // with its display name. Swapping these two lines would store the name in both fields.
            rkContractReturnPlanVO.setPaymentTypeId(rkContractReturnPlanVO.getPaymentType());
            rkContractReturnPlanVO.setPaymentType(baseDataUtil.getDictName(rkContractReturnPlanVO.getPaymentType(),Constants.RETURN_PLAN_PAYMENT_TYPE_DICT_ID));
            RkContractEntity contractEntity = rkContractService.getById(rkContractReturnPlanVO.getContractId());
            // The customer comes from the plan's own customerId, while customerNames below lists
            // the customers linked to the contract.
            CrmCustomerEntity customerEntity = StrUtil.isEmpty(rkContractReturnPlanVO.getCustomerId())?null:crmCustomerService.getById(rkContractReturnPlanVO.getCustomerId());
            rkContractReturnPlanVO.setCustomerName(ObjectUtil.isNull(customerEntity)?"":customerEntity.getName());
            // Empty when the contract is missing; otherwise taken from the contract's customer
            // links.
            rkContractReturnPlanVO.setCustomerNames(ObjectUtil.isNull(contractEntity)?"":saleContractCustomerService.getCustomerNamesByContractId(contractEntity.getId()));
            rkContractReturnPlanVO.setContractName(ObjectUtil.isEmpty(contractEntity)?"":contractEntity.getContractName());
            // Shown as text: "0.00" when either the contract or its return ratio is missing,
            // otherwise the ratio concatenated to a string as it is.
            rkContractReturnPlanVO.setContractReturnRate(ObjectUtil.isEmpty(contractEntity)?"0.00":ObjectUtil.isNull(contractEntity.getReturnRatio())?"0.00":contractEntity.getReturnRatio()+"");
            rkContractReturnPlanVO.setContractCode(ObjectUtil.isEmpty(contractEntity)?"":contractEntity.getContractCode());
            rkContractReturnPlanVO.setContractAmount(ObjectUtil.isEmpty(contractEntity)? BigDecimal.ZERO:contractEntity.getContractAmount());
            rkContractReturnPlanVO.setContractState(ObjectUtil.isEmpty(contractEntity)?"":contractEntity.getEnableMark());
            rkContractReturnPlanVO.setContractType(ObjectUtil.isEmpty(contractEntity)?"":baseDataUtil.getDictName(contractEntity.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
            rkContractReturnPlanVO.setContractStateDesc(ObjectUtil.isEmpty(contractEntity)?"":baseDataUtil.getDictName(contractEntity.getEnableMark(), Constants.ENABLE_MARK_DICT_ID));
            if(ObjectUtil.isNotNull(contractEntity)){
                rkContractReturnPlanVO.setSignDate(contractEntity.getSignDate());
                rkContractReturnPlanVO.setArchivedTime(contractEntity.getArchivedTime());
            }
            String agentName="";
            String agentNames="";
            // When the contract's agentId equals its customerId (including both null), the
            // customer name and names are reused. Otherwise the agent is looked up by the plan's
            // own agentId, and its single name fills both columns. Without a contract both columns
            // stay empty.
            if(ObjectUtil.isNotNull(contractEntity)){
                if(StrUtil.equals(contractEntity.getAgentId(),contractEntity.getCustomerId())){
                    agentName=rkContractReturnPlanVO.getCustomerName();
                    agentNames= rkContractReturnPlanVO.getCustomerNames();
                }
                else{
                    RkAgentEntity byId = agentService.getById(rkContractReturnPlanVO.getAgentId());
                    agentName=ObjectUtil.isNull(byId)?"":byId.getName();
                    agentNames= agentName;
                }
            }
            rkContractReturnPlanVO.setAgentName(agentName);
            rkContractReturnPlanVO.setAgentNames(agentNames);
            RkContractProjectEntity projectEntity = null;
            // Project fields, including the received ratio shown as "0.00" when empty, are filled
            // only when the plan has a project id and that project exists.
            if(StrUtil.isNotEmpty(rkContractReturnPlanVO.getProjectId())){
                projectEntity = rkContractProjectService.getById(rkContractReturnPlanVO.getProjectId());
            }
            if(ObjectUtil.isNotNull(projectEntity)){
                rkContractReturnPlanVO.setProjectName(projectEntity.getProjectName());
                rkContractReturnPlanVO.setProjectCode(projectEntity.getProjectCode());
                rkContractReturnPlanVO.setProjectAmount(projectEntity.getProjectAmount());
                //项目本身的已开票金额
                rkContractReturnPlanVO.setProjectInvoiceAmount(projectEntity.getInvoiceAmount());
                rkContractReturnPlanVO.setProjectAcceptanceTime(projectEntity.getAcceptanceTime());
                rkContractReturnPlanVO.setProjectReturnRate(ObjectUtil.isEmpty(projectEntity.getReceivedRatio())?"0.00":projectEntity.getReceivedRatio()+"");
            }
            if(ObjectUtil.isNotNull(rkContractReturnPlanVO.getFollowTime())){
                // Days from the last follow-up to the start of today, bucketed by getDaysText.
                // Rows with no follow-up time get neither value, and export later shows them as
                // "无".
                int followDays = DateUtil.getDiffDays(rkContractReturnPlanVO.getFollowTime(),DateUtil.getDayBegin());
                rkContractReturnPlanVO.setFollowDays(followDays);
                // 将距最近沟通的天数转换为区间描述
                rkContractReturnPlanVO.setFollowDaysDesc(getDaysText(followDays));
            }
            // The remaining balance is receivable minus returned, computed by MathUtils before the
            // overdue check runs.
            rkContractReturnPlanVO.setReceivableAmountBalance(MathUtils.substract(rkContractReturnPlanVO.getReceivableAmount(),rkContractReturnPlanVO.getReturnAmount()));
            // Receives the VO after every field above is set, together with the arrearsYear
            // code-to-name map.
            ContractReturnPlanUilts.checkReturnPlanOverdue(rkContractReturnPlanVO, collect);
            // 是否导出且是否需要获取回款计划沟通记录
            if(isExport){
                // 按照时间正序拼接回款计划沟通记录，且沟通记录不为空，沟通时间不为空
                getReturnPlanFollowRecord(rkContractReturnPlanVO);
            }
        }
        return listVO;
    }
    /**
     * 获取回款计划沟通记录
     * @param rkContractReturnPlanVO
     * @return
     */

    private RkContractReturnPlanListVO getReturnPlanFollowRecord(RkContractReturnPlanListVO rkContractReturnPlanVO) {
        // Builds the follow-up history text for one plan. Records lacking communication text or a
        // creation time are dropped, and the rest are sorted oldest first. Each record becomes a
        // line "[yyyy-MM-dd] text" ending in a newline, and every line goes into the combined
        // record. A line whose feedBackSource is one of the five checked values is also copied
        // into that source's column; other sources appear only in the combined record. A plan
        // without records gets empty strings.
        String planId = rkContractReturnPlanVO.getId();
        List<RkReturnPlanFollowEntity> listByPlanId = rkReturnPlanFollowService.getListByPlanId(planId);
        // The stream sort is stable, so records with equal creation times keep the order the
        // service returned.
        List<RkReturnPlanFollowEntity> filteredList = listByPlanId.stream()
                .filter(entity -> entity.getCommunication() != null && entity.getCreatorTime() != null)
                .sorted(Comparator.comparing(RkReturnPlanFollowEntity::getCreatorTime))
                .collect(Collectors.toList());

        // Each line keeps only the day, so several records on the same day show the same prefix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        StringBuilder sb = new StringBuilder();

        StringBuilder salesSb = new StringBuilder();
        StringBuilder salesDirectorSb = new StringBuilder();
        StringBuilder deliverySb = new StringBuilder();

        StringBuilder officeSb = new StringBuilder();
        StringBuilder legalSb = new StringBuilder();

        // The five source checks are separate ifs, but each record has one feedBackSource, so it
        // lands in at most one source column.
        for (RkReturnPlanFollowEntity entity : filteredList) {
            sb.append("[").append(sdf.format(entity.getCreatorTime())).append("] ")
                    .append(entity.getCommunication()).append("\n");
            if(StrUtil.equals(entity.getFeedBackSource(),"salesFeedback")){
                salesSb.append("[").append(sdf.format(entity.getCreatorTime())).append("] ")
                        .append(entity.getCommunication()).append("\n");
            }
            if(StrUtil.equals(entity.getFeedBackSource(),"salesDirectorFeedback")){
                salesDirectorSb.append("[").append(sdf.format(entity.getCreatorTime())).append("] ")
                        .append(entity.getCommunication()).append("\n");
            }
            if(StrUtil.equals(entity.getFeedBackSource(),"salesDelivery")){
                deliverySb.append("[").append(sdf.format(entity.getCreatorTime())).append("] ")
                        .append(entity.getCommunication()).append("\n");
            }
            if(StrUtil.equals(entity.getFeedBackSource(),"officeFeedback")){
                officeSb.append("[").append(sdf.format(entity.getCreatorTime())).append("] ")
                        .append(entity.getCommunication()).append("\n");
            }
            if(StrUtil.equals(entity.getFeedBackSource(),"legalFeedback")){
                legalSb.append("[").append(sdf.format(entity.getCreatorTime())).append("] ")
                        .append(entity.getCommunication()).append("\n");
            }
        }
        // The VO passed in is filled in place. The returned object is the same instance, and
        // dealReturnPlanList ignores it.
        rkContractReturnPlanVO.setReturnPlanFollowRecord(sb.toString());

        rkContractReturnPlanVO.setSalesFollowRecord(salesSb.toString());
        rkContractReturnPlanVO.setSalesDirectorFollowRecord(salesDirectorSb.toString());
        rkContractReturnPlanVO.setDeliveryFollowRecord(deliverySb.toString());

        rkContractReturnPlanVO.setOfficeFollowRecord(officeSb.toString());
        rkContractReturnPlanVO.setLegalFollowRecord(legalSb.toString());
        return rkContractReturnPlanVO;
    }

    /**
     * Exports the filtered plans to an Excel file and returns its download info. The export model
     * is copied into a pagination object and given the same overdue filters as list. Rows are
     * fetched through getTypeList with the export's dataType and then enriched with follow-up
     * history.
     */
    @ApiOperation("导出Excel")
    @PostMapping("/Actions/Export")
    public ActionResult Export(@RequestBody RkContractReturnPlanPaginationExportModel rkContractReturnPlanPaginationExportModel) throws IOException {
        // Checked before any query, so a request without chosen columns costs no database work.
        if (StringUtil.isEmpty(rkContractReturnPlanPaginationExportModel.getSelectKey())) {
            return ActionResult.fail("请选择导出字段");
        }
        RkContractReturnPlanPagination rkContractReturnPlanPagination = JsonUtil.getJsonToBean(rkContractReturnPlanPaginationExportModel, RkContractReturnPlanPagination.class);
        rkContractReturnPlanPagination.setSearchOverdueDateList(getOverdueDateList(rkContractReturnPlanPagination.getOverdueYears()));
        rkContractReturnPlanPagination.setSearchOverdueDateListMulti(getOverdueDateListMulti(rkContractReturnPlanPagination.getOverdueYearsList()));
        //1、获取列表数据
        List<RkContractReturnPlanEntity> list = rkContractReturnPlanService.getTypeList(rkContractReturnPlanPagination, rkContractReturnPlanPaginationExportModel.getDataType());
        List<RkContractReturnPlanListVO>  listVO = dealReturnPlanList(list, true);
        // The VOs are serialised with dates as yyyy-MM-dd and parsed back into maps. Date columns
        // therefore arrive as formatted text, and coded fields below can be replaced by labels in
        // place.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd"));
        // isReceive and isAgreement map 1, 0 and -1 to 能, 否 and 未确定. returnState maps 0, 1 and 2
        // to 未完成, 部分完成 and 已完成. Any other value is left as it is.
        for (Map<String, Object> map : mapList) {
            Object isReceive = map.get("isReceive");
            if(ObjectUtil.isNotEmpty(isReceive)) {
                if (ObjectUtil.equals(isReceive, 1)) {
                    map.put("isReceive", "能");
                }
                if (ObjectUtil.equals(isReceive, 0)) {
                    map.put("isReceive", "否");
                }
                if (ObjectUtil.equals(isReceive, -1)) {
                    map.put("isReceive", "未确定");
                }
            }
            Object isAgreement = map.get("isAgreement");
            if(ObjectUtil.isNotEmpty(isAgreement)) {
                if (ObjectUtil.equals(isAgreement, 1)) {
                    map.put("isAgreement", "能");
                }
                if (ObjectUtil.equals(isAgreement, 0)) {
                    map.put("isAgreement", "否");
                }
                if (ObjectUtil.equals(isAgreement, -1)) {
                    map.put("isAgreement", "未确定");
                }
            }
            Object returnState = map.get("returnState");
            if(ObjectUtil.isNotEmpty(returnState)) {
                if (ObjectUtil.equals(returnState, 1)) {
                    map.put("returnState", "部分完成");
                }
                if (ObjectUtil.equals(returnState, 0)) {
                    map.put("returnState", "未完成");
                }
                if (ObjectUtil.equals(returnState, 2)) {
                    map.put("returnState", "已完成");
                }
            }
            // A row never followed up has no bucket text, so the column shows 无 instead of a
            // blank.
            Object followDaysDesc = map.get("followDaysDesc");
            if(ObjectUtil.isNull(followDaysDesc)) {
                map.put("followDaysDesc", "无");
            }
            // isImplementHelp is compared with the string "1" and becomes 是 only in that case. It
            // becomes 否 otherwise, including when absent.
            Object isImplementHelp = map.get("isImplementHelp");
            if(ObjectUtil.isNull(isImplementHelp)) {
                map.put("isImplementHelp", "否");
            } else {
                if (ObjectUtil.equals(isImplementHelp, "1")) {
                    map.put("isImplementHelp", "是");
                } else {
                    map.put("isImplementHelp", "否");
                }
            }
        }
        // Column keys in the order the client listed them; creatModelExcel builds the sheet
        // columns in this same order.
        String[] keys = !StringUtil.isEmpty(rkContractReturnPlanPaginationExportModel.getSelectKey()) ? rkContractReturnPlanPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        // creatModelExcel catches its own errors and returns a VO without a URL, so an empty URL
        // here is the only sign of failure.
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo, "");
        if (StrUtil.isEmpty(vo.getUrl())) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }
    /**
     * Builds an xlsx from row maps with one column per recognised key, writes it under the
     * temporary file directory, uploads it, and returns its name and download URL. Keys outside
     * the switch are skipped, and a repeated key produces a repeated column.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo, String type) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each case pairs a Chinese header with the map key to read. The amount columns differ
        // only in calling setType on their column entity.
        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "planCode":
                        entitys.add(new ExcelExportEntity("PN编号", "planCode"));
                        break;
                    case "companyName":
                        entitys.add(new ExcelExportEntity("所属公司", "companyName"));
                        break;
                    case "followDaysDesc":
                        entitys.add(new ExcelExportEntity("最近沟通", "followDaysDesc"));
                        break;
                    case "followNum":
                        entitys.add(new ExcelExportEntity("沟通次数", "followNum"));
                        break;
                    case "overdueDaysYearDesc":
                        entitys.add(new ExcelExportEntity("逾期账龄", "overdueDaysYearDesc"));
                        break;
                    case "returnState":
                        entitys.add(new ExcelExportEntity("回款报告", "returnState"));
                        break;
                    case "contractReturnRate":    //合同回款比例
                        entitys.add(new ExcelExportEntity("合同回款比例", "contractReturnRate"));
                        break;
                    case "projectReturnRate":
                        entitys.add(new ExcelExportEntity("项目回款比例", "projectReturnRate"));
                        break;
                    case "contractName":
                        entitys.add(new ExcelExportEntity("合同名称", "contractName"));
                        break;
                    case "contractCode":
                        entitys.add(new ExcelExportEntity("合同编号", "contractCode"));
                        break;
                    case "projectCode":
                        entitys.add(new ExcelExportEntity("项目编号", "projectCode"));
                        break;
                    case "projectName":
                        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
                        break;
                    case "customerProvName":
                        entitys.add(new ExcelExportEntity("省份", "customerProvName"));
                        break;
                    case "signDate":
                        entitys.add(new ExcelExportEntity("合同签订日期", "signDate"));
                        break;
                    case "archivedTime":
                        entitys.add(new ExcelExportEntity("合同归档日期", "archivedTime"));
                        break;
                    case "contractType":
                        entitys.add(new ExcelExportEntity("合同类型", "contractType"));
                        break;
                    case "projectAmount":
                        ExcelExportEntity contractAmount = new ExcelExportEntity("项目金额(元)", "projectAmount");
                        contractAmount.setType(10);
                        entitys.add(contractAmount);
                        break;
                    case "projectInvoiceAmount":
                        ExcelExportEntity projectInvoiceAmount = new ExcelExportEntity("项目开票金额(元)", "projectInvoiceAmount");
                        projectInvoiceAmount.setType(10);
                        entitys.add(projectInvoiceAmount);
                        break;
                    case "contractAmount":
                        ExcelExportEntity contractAmountNew = new ExcelExportEntity("合同总金额(元)", "contractAmount");
                        contractAmountNew.setType(10);
                        entitys.add(contractAmountNew);
                        break;
                    case "receivableAmount":
                        ExcelExportEntity receivableAmount = new ExcelExportEntity("应回款金额(元)", "receivableAmount");
                        receivableAmount.setType(10);
                        entitys.add(receivableAmount);
                        break;
                    case "receivableAmountBalance":
                        ExcelExportEntity receivableAmountBalance = new ExcelExportEntity("剩余应回款金额(元)", "receivableAmountBalance");
                        receivableAmountBalance.setType(10);
                        entitys.add(receivableAmountBalance);
                        break;
                    case "dueAccountsReceivableBalance":
                        ExcelExportEntity dueAccountsReceivableBalance = new ExcelExportEntity("到期剩余应回款金额(元)", "dueAccountsReceivableBalance");
                        dueAccountsReceivableBalance.setType(10);
                        entitys.add(dueAccountsReceivableBalance);
                        break;
                    case "returnAmount":
                        ExcelExportEntity returnAmount = new ExcelExportEntity("已回款金额(元)", "returnAmount");
                        returnAmount.setType(10);
                        entitys.add(returnAmount);
                        break;
                    case "arrearsAmount":
                        ExcelExportEntity arrearsAmount = new ExcelExportEntity("逾期金额(元)", "arrearsAmount");
                        arrearsAmount.setType(10);
                        entitys.add(arrearsAmount);
                        break;
                    case "invoiceAmount":
                        ExcelExportEntity invoiceAmount = new ExcelExportEntity("已开票金额(元)", "invoiceAmount");
                        invoiceAmount.setType(10);
                        entitys.add(invoiceAmount);
                        break;
                    case "remainingInvoicedAmount":
                        ExcelExportEntity remainingInvoicedAmount = new ExcelExportEntity("未开票金额(元)", "remainingInvoicedAmount");
                        remainingInvoicedAmount.setType(10);
                        entitys.add(remainingInvoicedAmount);
                        break;
                    case "customerName":
                        entitys.add(new ExcelExportEntity("客户名称", "customerName"));
                        break;
                    case "agentName": //委托对象
                        entitys.add(new ExcelExportEntity("合同签订对象", "agentName"));
                        break;
                    case "paymentType":
                        entitys.add(new ExcelExportEntity("回款类型", "paymentType"));
                        break;
                    case "paymentCondition":
                        entitys.add(new ExcelExportEntity("回款条件", "paymentCondition"));
                        break;
                    case "returnRate":
                        entitys.add(new ExcelExportEntity("已回款比例(%)", "returnRate"));
                        break;
                    case "overdueDays":
                        entitys.add(new ExcelExportEntity("逾期天数", "overdueDays"));
                        break;
                    case "latestPaymentDate":
                        entitys.add(new ExcelExportEntity("最新回款日期", "latestPaymentDate"));
                        break;
                    case "projectAcceptanceTime":
                        entitys.add(new ExcelExportEntity("项目验收日期", "projectAcceptanceTime"));
                        break;
                    case "salerName":
                        entitys.add(new ExcelExportEntity("回款负责人", "salerName"));
                        break;
                    case "dueDate":
                        entitys.add(new ExcelExportEntity("预计回款日期", "dueDate"));
                        break;
                    case "actualDueDate":
                        entitys.add(new ExcelExportEntity("实际应收日期", "actualDueDate"));
                        break;
                    case "markName":
                        entitys.add(new ExcelExportEntity("特殊标记", "markName"));
                        break;
                    case "followUserName":
                        entitys.add(new ExcelExportEntity("最新沟通人", "followUserName"));
                        break;
                    case "followTime":
                        entitys.add(new ExcelExportEntity("最新沟通时间", "followTime"));
                        break;
                    case "communication":
                        entitys.add(new ExcelExportEntity("最新沟通内容", "communication"));
                        break;
                    case "againDate":
                        entitys.add(new ExcelExportEntity("下次沟通日期", "againDate"));
                        break;
                    case "estimatedMonth":
                        entitys.add(new ExcelExportEntity("预计回款月份", "estimatedMonth"));
                        break;
                    case "isReceive":
                        entitys.add(new ExcelExportEntity("是否回款", "isReceive"));
                        break;
                    case "isAgreement":
                        entitys.add(new ExcelExportEntity("还款协议", "isAgreement"));
                        break;
                    case "returnPlanFollowRecord":
                        entitys.add(new ExcelExportEntity("回款沟通记录", "returnPlanFollowRecord"));
                        break;
                    case "salesFollowRecord":
                        entitys.add(new ExcelExportEntity("销售反馈", "salesFollowRecord"));
                        break;
                    case "salesDirectorFollowRecord":
                        entitys.add(new ExcelExportEntity("销售总监反馈", "salesDirectorFollowRecord"));
                        break;
                    case "deliveryFollowRecord":
                        entitys.add(new ExcelExportEntity("交付反馈", "deliveryFollowRecord"));
                        break;
                    case "officeFollowRecord":
                        entitys.add(new ExcelExportEntity("总经办反馈", "officeFollowRecord"));
                        break;
                    case "legalFollowRecord":
                        entitys.add(new ExcelExportEntity("法务反馈", "legalFollowRecord"));
                        break;
                    case "isImplementHelp":
                        entitys.add(new ExcelExportEntity("是否实施协助", "isImplementHelp"));
                        break;
                }
            }
        }
        // Single sheet named 表单信息 in XSSF format, with a null title.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            // The blank workbook is kept only when no column was chosen, which gives a file with
            // one empty sheet; otherwise exportExcel's workbook replaces it. The finally block
            // closes whichever workbook is held at the end.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                //写入数据到文件 导出
                String name = "回款跟进" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is written to the temporary directory and handed to UploadUtil for
                // storage under "temporary". The download URL is built from the user id, the file
                // name and Temporary, joined by #. name and url are set only after both steps
                // return.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so the caller sees only a VO without a URL.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }
}
