/*
 * Exposes REST endpoints for purchase payment requests: a paged list with linked procurements and
 * workflow state, a detail view, create and update that hand the request to the workflow engine,
 * delete, Excel import and Excel export. Create updates several stored records before starting the
 * workflow: each linked invoice's remaining checked amount, the procurement's in-approval amount,
 * and the paid amount of each payment plan. Create and update run one at a time through a shared
 * monitor field, and each runs in its own transaction. Import is a three-step sequence. The file
 * is uploaded under a random name, previewed by that name, and then sent back as rows to be
 * stored. Export enriches each payment with procurement, project, sales contract and counterparty
 * data, then writes only the columns the client selected.
 */
package com.zenrelix.contract.controller;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.filter.RepeatSubmit;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.ExcelUtil;
import com.zenrelix.common.util.FileUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UpUtil;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;
import com.zenrelix.contract.entity.RkProcurePaymentRelationEntity;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import com.zenrelix.contract.model.rkcontractprocure.OaContractInternalTransactionInfo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkprocurepayment.RkInvoiceVo;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentCrForm;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentExportVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentImportReturnVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentImportVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentInfoVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentListVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentPagination;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentPaginationExportModel;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentUpForm;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanCrForm;
import com.zenrelix.contract.service.OaContractInternalCrmService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcurePaymentPlanService;
import com.zenrelix.contract.service.RkProcurePaymentRelationService;
import com.zenrelix.contract.service.RkProcurePaymentService;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.util.CrmReminderEnum;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.util.FlowUtil;
import com.github.pagehelper.util.StringUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
import org.springframework.web.multipart.MultipartFile;

/**
 *
 * 付款申请
 *
 */
@RestController
@Api(tags = "付款申请", value = "contract")
@RequestMapping("/api/contract/RkProcurePayment")
public class RkProcurePaymentController {
    /**
     * Used by the upload, template, and export paths to record failures that are caught and not
     * passed on to the caller.
     */
    private static final Logger log = LoggerFactory.getLogger(RkProcurePaymentController.class);
    /**
     * Monitor for the synchronized blocks in create and update. A zero-length array is enough here
     * because only its identity is used. With Spring's default singleton scope for controllers,
     * all requests share one monitor, so those two methods run one at a time. This holds only
     * within this process.
     */
    private final Object $lock = new Object[0];

    /**
     * Used throughout to resolve user, department and dictionary ids to display names and to issue
     * bill numbers.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkProcurePaymentService rkProcurePaymentService;
    @Autowired
    private RkProcurePaymentRelationService rkProcurePaymentRelationService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private RkContractPaymentService rkContractPaymentService;
    @Autowired
    private RkContractProcureRelationService contractProcureRelationService;
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private RkProcurePaymentPlanService rkProcurePaymentPlanService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Used by export to load the sales contract linked to a project.
     */
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * Supplies internal-contract records as maps. Create, update and info copy two fields from
     * them into the workflow form or the view.
     */
    @Autowired
    private OaContractInternalCrmService oaContractInternalCrmService;

    @Autowired
    private SupplierService supplierService;
    /**
     * 列表
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody RkProcurePaymentPagination rkProcurePaymentPagination) throws IOException {
        // The same pagination object is later turned into the response's pagination, so any totals
        // the service writes into it reach the client.
        List<RkProcurePaymentEntity> list = rkProcurePaymentService.getList(rkProcurePaymentPagination);
        for (RkProcurePaymentEntity entity : list) {
            // Replaces the raw payer id with its resolved display value before the copy to view
            // objects, so the list's payId carries that value.
            entity.setPayId(baseDataUtil.userSelectValueNoAccount(entity.getPayId()));
        }
        // Copies entities to view objects through a JSON round trip, so fields match by property
        // name.
        List<RkProcurePaymentListVO> listVO = JsonUtil.getJsonToList(list, RkProcurePaymentListVO.class);

        //处理关联多个采购
        for (RkProcurePaymentListVO rkProcurePaymentVO : listVO) {
            // 关联采购
            List<RkProcurePaymentRelationEntity> listByProcureId = rkProcurePaymentRelationService.listByProcureId(rkProcurePaymentVO.getId());
            List<String> collect = listByProcureId.stream().map(RkProcurePaymentRelationEntity::getProcureId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)){
                // Loads every linked procurement in one call. Each one that has a project gets its
                // project info attached before it is placed on the view object.
                List<RkProcureManageEntity> procureInfo = rkProcureManageService.listByIds(collect);
                procureInfo.stream().forEach(procure->{
                    if(ObjectUtil.isNotEmpty(procure.getProjectId())){
                        RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(procure.getProjectId());
                        procure.setProjectList(projectInfo);
                    }
                });
                rkProcurePaymentVO.setProcureInfoList(procureInfo);
            }else{
                // An empty list instead of null, so every row has a procurement list.
                rkProcurePaymentVO.setProcureInfoList(new ArrayList<>());
            }

        }


        //审核状态
        for (RkProcurePaymentListVO vo : listVO) {
            //待提交、审核中、审核驳回、审核通过
            FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(vo.getId(), FlowTaskEntity::getStatus);
            if (flowTaskEntity != null) {
                vo.setFlowState(flowTaskEntity.getStatus());
            } else {
                vo.setFlowState(null);
            }
        }

        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // Returns the request's paging fields as the page descriptor next to the list.
        PaginationVO page = JsonUtil.getJsonToBean(rkProcurePaymentPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * The repeat-submit filter blocks duplicate posts. All writes below share one transaction, so
     * an exception thrown later, for example by the workflow call, rolls back the invoice,
     * relation, procurement, plan and payment writes together.
     */
    @PostMapping
    @RepeatSubmit
    @DSTransactional
    public ActionResult create(@RequestBody RkProcurePaymentCrForm rkProcurePaymentCrForm)
            throws DataException, WorkFlowException {

        // Everything runs under the shared monitor. Bill numbering and the read-modify-write of
        // invoice balances, procurement totals and plan amounts therefore never interleave with
        // another create or update in this process.
        synchronized($lock){

            // Workflow engine id for payment requests. The same literal is used in update, so both
            // must change together.
            String flowEngineId="492250667344205317";

            // The id is generated before anything is saved because relation rows, the entity and
            // the workflow task are all keyed by it.
            String mainId = RandomUtil.uuId();
            //设置付款单据号
            UserInfo userInfo = userProvider.get();
            String organizeId = userInfo.getOrganizeId();
            // The company id always comes from the current user's organization and replaces any
            // value the client sent.
            rkProcurePaymentCrForm.setCompanyId(organizeId);
            //生成采购付款编码
            rkProcurePaymentCrForm.setPaymentCode(baseDataUtil.getBillNumber("paymentCode", false));

            RkProcurePaymentEntity entity = JsonUtil.getJsonToBean(rkProcurePaymentCrForm, RkProcurePaymentEntity.class);
            entity.setId(mainId);
            // Stores the payer's resolved name next to the posted payer id.
            entity.setPayName(baseDataUtil.userSelectValue(rkProcurePaymentCrForm.getPayId()));
            // When no department tree is posted, the department fields keep whatever the form
            // held.
            if (ObjectUtil.isEmpty(entity.getPayDepartmentTree())) {
                //判断部门是不是为空。为空则这是系统内部用户提交的付款申请。
            }else{
                // The tree arrives as a JSON-style array string. Quotes and brackets are stripped,
                // so ["d1","d2","d3"] becomes d1,d2,d3: the first element is the top department
                // and the last is the deepest.
                String payDepartmentTreeInfo=entity.getPayDepartmentTree().replace("\"","").replace("[","").replace("]","");

                String[]split=payDepartmentTreeInfo.split(",");
                // split returns an empty array only when the text is all commas, for example ",".
                // This guard keeps split[0] and split[length-1] from being read then.
                if (split.length > 0) {
                    // The tree name is resolved from the original bracketed string, not from the
                    // stripped one.
                    entity.setPayDepartmentTreeName(baseDataUtil.comSelectValues(entity.getPayDepartmentTree()));

                    entity.setPayDepartmentOne(split[0]);
                    entity.setPayDepartmentOneName(baseDataUtil.comSelectValues(entity.getPayDepartmentOne()));

                    entity.setPayDepartment(split[split.length - 1]);
                    entity.setPayDepartmentName(baseDataUtil.comSelectValues(entity.getPayDepartment()));
                }
            }
            entity.setSalesPerson(entity.getSalesPerson()); //销售员，合同表
            //本次申请金额就是发票审核金额
            entity.setCheckAmount(entity.getPaymentAmount());

            // 存入关联发票信息
            List<RkInvoiceVo> invoiceList = rkProcurePaymentCrForm.getInvoiceList();
            // One procurement id per request. It is used for every relation row and for the
            // procurement lookup below.
            String procureId = rkProcurePaymentCrForm.getProcureId();
            // With invoices attached, each invoice's checkInvoice is rewritten to its remaining
            // checkInvoice (its invoice amount when none is stored) minus the amount checked in
            // this request. Example: invoice 1000 with 300 checked now stores 700.
            if (CollectionUtil.isNotEmpty(invoiceList)) {
                //如果有关联发票。就需要平衡剩余可用发票价格
                List<RkProcureInvoiceEntity> jsonToList1 = JsonUtil.getJsonToList(invoiceList, RkProcureInvoiceEntity.class);
                jsonToList1.stream().forEach(invoice->{

                    // The stored invoice supplies the balance. The object converted from the
                    // request supplies the id and, in checkInvoice, the amount checked now.
                    RkProcureInvoiceEntity invoiceInfo = rkProcureInvoiceService.getInfo(invoice.getId());
                    //原有可用发票减去本次发票审核
                    BigDecimal available = invoiceInfo.getCheckInvoice() == null ? invoiceInfo.getInvoiceAmount() : invoiceInfo.getCheckInvoice();
                    invoice.setCheckInvoice(MathUtils.substract(available,invoice.getCheckInvoice()));
                });
                // Writes the new balances back by invoice id before the relation rows are built.
                rkProcureInvoiceService.updateBatchById(jsonToList1);
                //如果有关联发票
                List<RkProcurePaymentRelationEntity> jsonToList = JsonUtil.getJsonToList(invoiceList, RkProcurePaymentRelationEntity.class);
                //设置发票id。 回款id
                jsonToList.stream().forEach(relation -> {
                    // The invoice id must be copied into invoiceId before the id is replaced with
                    // a fresh uuid a few lines down. Otherwise the link to the invoice is lost.
                    relation.setInvoiceId(relation.getId());
                    relation.setCheckInvoice(relation.getCheckInvoice());
                    relation.setPayId(entity.getId());
                    relation.setProcureId(procureId);

                    relation.setId(RandomUtil.uuId());
                    relation.setCreatorTime(new Date());
                    relation.setCreatorUserId(userInfo.getUserId());
                });
                rkProcurePaymentRelationService.saveBatch(jsonToList);
            }else {
                //如果没有关联发票,就需要创建采购回款与采购合同关联关系
                RkProcurePaymentRelationEntity relationEntity=new RkProcurePaymentRelationEntity();
                relationEntity.setProcureId(procureId);
                relationEntity.setPayId(entity.getId());
                relationEntity.setId(RandomUtil.uuId());
                relationEntity.setCreatorTime(new Date());
                relationEntity.setCreatorUserId(userInfo.getUserId());
                rkProcurePaymentRelationService.save(relationEntity);
            }

            //TODO  发起审批成功后，再重新更新采购合同的累计付款金额、金额比例、收款金额和收款比例
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(procureId);

             // Manager and paying company come from the procurement. They are set on both the
             // entity that is saved and the form that the workflow receives.
             entity.setManagerApplyUser(procureInfo.getManagerApplyUser()); //中台经理
             rkProcurePaymentCrForm.setManagerApplyUser(procureInfo.getManagerApplyUser());
             rkProcurePaymentCrForm.setPaymentCompanyId(procureInfo.getPaymentCompanyId());
             entity.setPaymentCompanyId(procureInfo.getPaymentCompanyId());

             //生成采购付款申请方法下半部分开始
             if (rkProcurePaymentCrForm.getEnableMark().equals("submit")){ //只有在提交时候才需要重新计算
                 entity.setInvoiceAmount(entity.getInvoiceAmount()); //本次发票金额
                 // Ratio is amount ÷ procurement amount at scale 4, times 100. For example,
                 // invoice 200 on a procurement of 1000 gives 0.2000 × 100 = 20.0000.
                 entity.setInvoiceAmountPro(MathUtils.divide(entity.getInvoiceAmount(),procureInfo.getProcureAmount(),4).multiply(BigDecimal.valueOf(100))); //本次发票比例
                 // Cumulative invoice figures are copied from the procurement as they are now. For
                 // example, 500 received on a procurement of 1000 gives 50 percent, so 500 and 50
                 // percent are still outstanding.
                 entity.setAccumulateInvoiceAmount(procureInfo.getAccumulateInvoiceAmount()); //累计回发票金额
                 entity.setAccumulateInvoicePro(MathUtils.divide(procureInfo.getAccumulateInvoiceAmount(),procureInfo.getProcureAmount(),4).multiply(BigDecimal.valueOf(100))); //累计回发票比例
                 entity.setNotInvoiceAmount(MathUtils.substract(procureInfo.getProcureAmount(),entity.getAccumulateInvoiceAmount())); //未回收发票金额
                 entity.setNotInvoicePro(MathUtils.substract(BigDecimal.valueOf(100),entity.getAccumulateInvoicePro())); //未回收发票比例

                 // A missing cumulative payment amount becomes 0 before the procurement row is
                 // written back.
                 procureInfo.setAccumulatePaymentAmount ( ObjectUtil.isEmpty(procureInfo.getAccumulatePaymentAmount())?BigDecimal.valueOf(0):procureInfo.getAccumulatePaymentAmount()  );//null数据保护
                 // Adds this request to the procurement's in-approval amount. For example, 400
                 // already pending plus 300 requested now stores 700.
                 procureInfo.setNotPaymentAmount(MathUtils.add(entity.getPaymentAmount() ,procureInfo.getNotPaymentAmount())); //设置审批中付款金额

                 // The procurement row is written before the payment itself. Both belong to the
                 // same transaction.
                 rkProcureManageService.updateById(procureInfo);
                 rkProcurePaymentService.save(entity);
             }else {
                 rkProcurePaymentService.save(entity);
             }

            //在提交的时候。需要更新采购累计付款比例。采购累计付款金额
            if (rkProcurePaymentCrForm.getEnableMark().equals("submit")&&procureInfo.getProcureAmount().compareTo(BigDecimal.ZERO)>0) {
                //需要找到采购付款计划表，还回款计划更新累计付款比例。累计付款金额。
                List<RkProcurePaymentPlanCrForm> paymentPlanList = rkProcurePaymentCrForm.getPaymentPlanList();

                // Counts the plans that have been capped by the overflow branch. That branch is
                // the only way to reach a plan with sum still above zero, so count matches the
                // loop index there and detects the last plan.
                int count = 0;
                // sum is the part of this request still to be spread over the plans. It starts at
                // the full payment amount, shrinks in the overflow branch below and drops to zero
                // once it fits into a plan.
                BigDecimal sum = rkProcurePaymentCrForm.getPaymentAmount();
                for (RkProcurePaymentPlanCrForm paymentPlanCrForm : paymentPlanList) {
                    // The paid amount and ratio from before this request are kept on each plan
                    // before being overwritten, and are stored with it.
                    paymentPlanCrForm.setOldPaidAmount(paymentPlanCrForm.getPaidAmount());
                    paymentPlanCrForm.setOldPaidRatio(paymentPlanCrForm.getPaidRatio()); //保留原有的计划表数据
                    // With a single plan, the whole payment goes to it even past its amount. For
                    // example, a plan of 1000 with 800 paid, plus 300 now, gives 1100 paid and a
                    // ratio of 1.10 × 100 = 110.00.
                    if (paymentPlanList.size() <= 1) {
                        // 只有一条数据
                        paymentPlanCrForm.setPaidAmount(rkProcurePaymentCrForm.getPaymentAmount().add(paymentPlanCrForm.getPaidAmount())); //本次付款金额累加到计划已付金额
                        paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(), paymentPlanCrForm.getPaymentAmount(), 2).multiply(BigDecimal.valueOf(100)));
                    } else {
                        // 超出计划数进行金额比较
                        if ( sum.compareTo(paymentPlanCrForm.getPaymentAmount())<=0) {
                            // The plan absorbs all that is left, and sum becomes zero, so any
                            // later plans add nothing and only have their ratios recomputed.
                            paymentPlanCrForm.setPaidAmount(paymentPlanCrForm.getPaidAmount().add(sum)); //将阶段付款金额累加到阶段实收里面去
                            paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(), paymentPlanCrForm.getPaymentAmount(), 2).multiply(BigDecimal.valueOf(100)));
                            sum = BigDecimal.ZERO;

                        } else {
                            //如果是最后一条计划
                            if ((paymentPlanList.size() - 1) == count) {
                                paymentPlanCrForm.setPaidAmount(paymentPlanCrForm.getPaidAmount().add(sum));
                                paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(), paymentPlanCrForm.getPaymentAmount(), 2).multiply(BigDecimal.valueOf(100)));
                                break;
                            }
                            // 付款金额大于计划金额时，已付金额取计划金额，本次分摊计划金额减去原已付金额
                            BigDecimal delta = MathUtils.substract(paymentPlanCrForm.getPaymentAmount(), paymentPlanCrForm.getPaidAmount());
                            paymentPlanCrForm.setPaidAmount(paymentPlanCrForm.getPaymentAmount());
                            paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(), paymentPlanCrForm.getPaymentAmount(), 2).multiply(BigDecimal.valueOf(100)));
                            sum = sum.subtract(delta);
                            count++;
                        }
                    }
                }
                // Converts the adjusted plans and writes them back by id in one batch.
                List<RkProcurePaymentPlanEntity> paymentPlanEntityList =  JsonUtil.getJsonToList(paymentPlanList, RkProcurePaymentPlanEntity.class);
                rkProcurePaymentPlanService.updateBatchById(paymentPlanEntityList);
            }


            // The workflow receives the form, not the entity, so values held on the entity are
            // copied back onto the form.
            rkProcurePaymentCrForm.setSalesPerson(entity.getSalesPerson());
            rkProcurePaymentCrForm.setContractLevel(entity.getContractLevel());
            rkProcurePaymentCrForm.setProjectManager(entity.getProjectManager());
            rkProcurePaymentCrForm.setProjectManagerName(entity.getProjectManagerName());

            //中台审批参数配置
            rkProcurePaymentCrForm.setIsInternalContract(procureInfo.getIsInternalContract()); //是否关联委外服务合同
            rkProcurePaymentCrForm.setIsTrustSettlement(procureInfo.getIsTrustSettlement()); //是否信托结算
            rkProcurePaymentCrForm.setInternalContractId(procureInfo.getInternalContractId());
            rkProcurePaymentCrForm.setInternalContractRemarks(procureInfo.getInternalContractRemarks());
            rkProcurePaymentCrForm.setPartyA(procureInfo.getPartyA());
            // A procurement without a manager type is treated as "delivery".
            rkProcurePaymentCrForm.setManagerType(procureInfo.getManagerType()==null?"delivery":procureInfo.getManagerType());

            //关联内部合同就需要发起关联OA流程
            if (ObjectUtil.isNotEmpty(procureInfo.getInternalContractId())){
                // The internal contract arrives as a map and is converted to a bean. Its service
                // manager and applicant are added only when that conversion yields a non-empty
                // object.
                Map<String, Object> temp = oaContractInternalCrmService.getInfoById(procureInfo.getInternalContractId());
                OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp,OaContractInternalTransactionInfo.class);
                if (ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)){
                    rkProcurePaymentCrForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());//服务部经理
                    rkProcurePaymentCrForm.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());//内部合同申请人
                }
            }

            // Saves or submits the workflow task under the payment id. The title is "procurement
            // code-procurement name", and the form is the task's data. An exception here rolls
            // back all earlier writes.
            FlowUtil.saveOrSubmit(rkProcurePaymentCrForm.getTaskId(), flowEngineId, rkProcurePaymentCrForm.getTemplateId(), mainId, rkProcurePaymentCrForm, rkProcurePaymentCrForm.getStatus(), procureInfo.getProcureCode()+"-"+procureInfo.getProcureName());

            // Status 0 returns the TS reminder type. Any other status returns SUCCEED.
            if (rkProcurePaymentCrForm.getStatus() == 0) return ActionResult.success(CrmReminderEnum.TS.getType());
            return ActionResult.success(CrmReminderEnum.SUCCEED.getType());


        }

    }

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<RkProcurePaymentInfoVO> info(@PathVariable("id") String id) {
        // Loads the payment, then builds the view from it, its invoices, its procurement and any
        // internal contract.
        RkProcurePaymentEntity entity = rkProcurePaymentService.getInfo(id);
        RkProcurePaymentInfoVO vo = JsonUtil.getJsonToBean(entity, RkProcurePaymentInfoVO.class);
        //申请人部门
        if (ObjectUtil.isEmpty(entity.getPayDepartmentTree())) {
            vo.setPayDepartmentTree(new ArrayList<>());
        } else {
            // Turns the stored bracketed tree string back into a list, in the same way create
            // parses it. For example, ["d1","d2"] becomes [d1, d2].
            String payDepartmentTree = entity.getPayDepartmentTree().replace("\"", "").replace("[", "").replace("]", "");
            String[] split = payDepartmentTree.split(",");
            vo.setPayDepartmentTree(Arrays.asList(split));
        }
        vo.setPayName(baseDataUtil.userSelectValueNoAccount(entity.getPayId()));

        // 存入关联发票信息
        List<RkProcurePaymentRelationEntity> listByProcureId = rkProcurePaymentRelationService.listByProcureId(id);
        List<String> collect2 = listByProcureId.stream().map(RkProcurePaymentRelationEntity::getInvoiceId).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(collect2)){
            List<RkProcureInvoiceEntity> invoiceInfo = rkProcureInvoiceService.listByIds(collect2);
            // Only invoices whose enableMark is "complete" or "-1" are returned. Other linked
            // invoices are dropped from the view.
            List<RkProcureInvoiceEntity> complete = invoiceInfo.stream().filter(invoice -> (invoice.getEnableMark().equals("complete") || "-1".equals(invoice.getEnableMark()))).collect(Collectors.toList());
            complete.stream().forEach(invoice -> {
                invoice.setInvoiceTypeName(baseDataUtil.getDictName(invoice.getInvoiceType(),"invoiceRegister"));
            });
            vo.setInvoiceList(complete);
        }else{
            vo.setInvoiceList(new ArrayList<>());
        }


        // The procurement comes from the payment's own procureId field, not from the relation
        // rows.
        RkProcureManageEntity procureInfo = rkProcureManageService.getById(entity.getProcureId());

        procureInfo.setAccumulatePaymentAmount(procureInfo.getAccumulatePaymentAmount());
        procureInfo.setApplyName(baseDataUtil.userSelectValueNoAccount(procureInfo.getApplyId()));

        procureInfo.setNotPaymentAmount(procureInfo.getNotPaymentAmount()); //申请付款金额

        // Dictionary codes for payment method, invoice type and tax rate are translated into
        // display names on the procurement object.
        procureInfo.setPaymentMethodTypeName(baseDataUtil.getDictName(procureInfo.getPaymentMethodType(), Constants.PROCURE_PAYMENT_CODE));

        procureInfo.setInvoiceTypeName(baseDataUtil.getDictName(procureInfo.getInvoiceType(),Constants.PROCURE_INVOICE_CODE));//开票类型
        procureInfo.setInvoiceTaxName(baseDataUtil.getDictName(procureInfo.getInvoiceTax(),Constants.CONTRACT_TAX_RATE_DICT_ID));//增值税税率

        // The procurement id is used as the contract id to load the payment method rows shown with
        // the procurement.
        List<RkContractPaymentEntity> listByContractId = rkContractPaymentService.getListByContractId(procureInfo.getId());
        List<RkContractPaymentListVO> jsonToList = JsonUtil.getJsonToList(listByContractId, RkContractPaymentListVO.class);
        procureInfo.setPaymentMethodList(jsonToList);


        if(ObjectUtil.isNotEmpty(procureInfo.getProjectId())){
            RkContractProjectListVO projectInfo = rkContractProcureService.getProjectInfo(procureInfo.getProjectId());
            procureInfo.setProjectList(projectInfo);
        }

        if(ObjectUtil.isNotEmpty(procureInfo.getSupplierId())){
            SupplierEntity supplier=supplierService.getInfo(procureInfo.getSupplierId());
            // Only the supplier's bank code is copied. All other supplier data stays on the
            // procurement as stored.
            procureInfo.setBankFirmCode(supplier.getBankFirmCode());
        }
        vo.setProcureInfo(procureInfo);

        // Mirrors the workflow parameters that create puts on the form, so the detail view shows
        // what was sent to the workflow.
        vo.setIsInternalContract(procureInfo.getIsInternalContract()); //是否关联委外服务合同
        vo.setIsTrustSettlement(procureInfo.getIsTrustSettlement()); //是否信托结算
        vo.setInternalContractId(procureInfo.getInternalContractId());
        vo.setInternalContractRemarks(procureInfo.getInternalContractRemarks());
        vo.setPartyA(procureInfo.getPartyA());

        if (ObjectUtil.isNotEmpty(procureInfo.getInternalContractId())){
            Map<String, Object> temp = oaContractInternalCrmService.getInfoById(procureInfo.getInternalContractId());
            OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp,OaContractInternalTransactionInfo.class);
            if (ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)){
                vo.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());//服务部经理
                vo.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());//内部合同申请人
            }
        }

        // Party A is a dictionary code. Its name comes from the
        // "ContractInternalTransactionSignSubject" dictionary.
        vo.setPartyAName(baseDataUtil.getDictName(procureInfo.getPartyA(),"ContractInternalTransactionSignSubject")); //甲方名称
        return ActionResult.success(vo);
    }

    /**
     * 更新
     *
     * @param id      主键值
     * @return
     */
    @RepeatSubmit
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody RkProcurePaymentUpForm rkProcurePaymentUpForm)
            throws DataException,WorkFlowException {

        // Uses the same monitor as create, so an update never overlaps a create in this process.
        synchronized($lock){
            String flowEngineId="492250667344205317";
            RkProcurePaymentEntity entity = rkProcurePaymentService.getInfo(id);
            if (entity != null) {
                RkProcurePaymentEntity subentity = JsonUtil.getJsonToBean(rkProcurePaymentUpForm, RkProcurePaymentEntity.class);
                // The procurement is looked up by the id in the request body, not by the stored
                // payment's procureId.
                RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(rkProcurePaymentUpForm.getProcureId());

                subentity.setSalesPerson(subentity.getSalesPerson()); //销售员，合同表
                // Manager type and manager are set before updatePayment so that the service call
                // sees them.
                rkProcurePaymentUpForm.setManagerType(procureInfo.getManagerType()==null?"delivery":procureInfo.getManagerType());
                rkProcurePaymentUpForm.setManagerApplyUser(procureInfo.getManagerApplyUser());
                // Persistence is delegated to the service. This method itself adjusts no invoice
                // balances, plans or procurement totals.
                rkProcurePaymentService.updatePayment(id, rkProcurePaymentUpForm);

                // These values are set after the service call, so they affect the workflow data
                // but not what updatePayment received.
                rkProcurePaymentUpForm.setContractLevel(entity.getContractLevel()); //固定数据来自于之前表单
                rkProcurePaymentUpForm.setProjectManager(entity.getProjectManager());
                rkProcurePaymentUpForm.setProjectManagerName(entity.getProjectManagerName());
                rkProcurePaymentUpForm.setSalesPerson(subentity.getSalesPerson());

                rkProcurePaymentUpForm.setIsInternalContract(procureInfo.getIsInternalContract()); //是否关联委外服务合同
                rkProcurePaymentUpForm.setIsTrustSettlement(procureInfo.getIsTrustSettlement()); //是否信托结算
                rkProcurePaymentUpForm.setInternalContractId(procureInfo.getInternalContractId());
                rkProcurePaymentUpForm.setInternalContractRemarks(procureInfo.getInternalContractRemarks());
                rkProcurePaymentUpForm.setPartyA(procureInfo.getPartyA());
                rkProcurePaymentUpForm.setPaymentCompanyId(procureInfo.getPaymentCompanyId());
                subentity.setPaymentCompanyId(procureInfo.getPaymentCompanyId());

                //关联内部合同就需要发起关联OA流程
                if (ObjectUtil.isNotEmpty(procureInfo.getInternalContractId())){
                    Map<String, Object> temp = oaContractInternalCrmService.getInfoById(procureInfo.getInternalContractId());
                    OaContractInternalTransactionInfo oaContractInternalTransactionInfo = JsonUtil.getJsonToBean(temp,OaContractInternalTransactionInfo.class);
                    if (ObjectUtil.isNotEmpty(oaContractInternalTransactionInfo)){
                        rkProcurePaymentUpForm.setServiceDepartmentManager(oaContractInternalTransactionInfo.getServiceUser());//服务部经理
                        rkProcurePaymentUpForm.setInteralContractApplyUser(oaContractInternalTransactionInfo.getApplyUserId());//内部合同申请人
                    }
                }

                // The existing payment id is reused as the workflow process id, so the task
                // created by create is saved or submitted again.
                FlowUtil.saveOrSubmit(rkProcurePaymentUpForm.getTaskId(), flowEngineId, rkProcurePaymentUpForm.getTemplateId(), id, rkProcurePaymentUpForm, rkProcurePaymentUpForm.getStatus(), procureInfo.getProcureCode()+"-"+procureInfo.getProcureName());
                if (rkProcurePaymentUpForm.getStatus() == 0) return ActionResult.success(CrmReminderEnum.TS.getType());
                return ActionResult.success(CrmReminderEnum.SUCCEED.getType());
            } else {
                // An unknown id returns a failure result and starts no workflow.
                return ActionResult.fail("更新失败，数据不存在");
            }
        }
    }

    /**
     * 删除
     *
     * @param id 主键值
     * @return
     */
    @DeleteMapping("/{id}")
    @RepeatSubmit
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        RkProcurePaymentEntity entity = rkProcurePaymentService.getInfo(id);
        if (entity != null) {
            //删除数据时，已提交的审批流程一起删除
            FlowTaskEntity taskEntity = FlowUtil.getFlowTaskSubmited(id,
                    FlowTaskEntity::getId,FlowTaskEntity::getStatus);
            if (taskEntity!=null){
                try {
                    // The process is deleted first. If that fails, the method returns the error
                    // and the payment row is kept.
                    FlowUtil.deleteByProcessId(id);
                } catch (WorkFlowException e) {
                    e.printStackTrace();
                    return ActionResult.fail(e.getMessage());
                }
            }
            rkProcurePaymentService.delete(entity);
        }
        // Reports success even when no payment has that id.
        return ActionResult.success("删除成功");
    }


    /**
     * 导入
     */
    // 上传文件
    @ApiOperation("上传文件")
    @PostMapping("/Uploader")
    public ActionResult<Object> Uploader() {
        // Only the first uploaded file is handled.
        List<MultipartFile> list = UpUtil.getFileAll();
        MultipartFile file = list.get(0);
        // The extension check is case-sensitive, so a file ending in ".XLSX" is rejected.
        if (!file.getOriginalFilename().endsWith(".xlsx") && !file.getOriginalFilename().endsWith(".xls")) {
            return ActionResult.fail("选择文件不符合导入");
        }
        // The file is stored in the temporary folder under a random uuid name with its original
        // type, so client file names never reach the file system.
        String filePath = XSSEscape.escape(configValueUtil.getTemporaryFilePath());
        String fileName = XSSEscape.escape(RandomUtil.uuId() + "." + UpUtil.getFileType(file));
        FileUtil.upFile(file, filePath, fileName);
        try {
            // A failed copy to file storage is only logged. The name is still returned, and a
            // later preview of it may find no file.
            UploadUtil.uploadFile(configValueUtil.getFileType(), filePath + fileName, "temporary", fileName);
        } catch (IOException e) {
            log.error("上传文件失败：" + e.getMessage());
        }
        DownloadVO vo = DownloadVO.builder().build();
        // The client must pass this name to ImportPreview.
        vo.setName(fileName);
        return ActionResult.success(vo);
    }

    //下载模板
    @ApiOperation("模板下载")
    @GetMapping("/TemplateDownload")
    public ActionResult<DownloadVO> TemplateDownload() {
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = DownloadVO.builder().build();
        try {
            vo.setName("采购付款导入模板.xlsx");
            // The link is built from the current user id, the template name and the "Temporary"
            // marker, joined by "#". On any error the result has no URL but still reports success.
            vo.setUrl(UploaderUtil.uploaderFile("/api/file/DownloadModel?encryption=", userInfo.getId() + "#采购付款导入模板.xlsx#Temporary"));
        } catch (Exception e) {
            log.error("信息导出Excel错误:" + e.getMessage());
        }
        return ActionResult.success(vo);
    }

    //获得预览数据
    @ApiOperation("导入预览")
    @GetMapping("/ImportPreview")
    public ActionResult<Map<String, Object>> ImportPreview(String fileName) {
        String filePath = configValueUtil.getTemporaryFilePath();
        // Rejects names that would resolve outside the temporary folder before anything is read.
        if (!isInsideFolder(filePath, fileName)) {
            return ActionResult.fail("选择文件不符合导入");
        }
        // Fetches the uploaded file from file storage into the local temporary folder so it can be
        // parsed.
        UploadUtil.downToLocal(configValueUtil.getFileType(), fileName, "temporary", filePath);
        File temporary = new File(XSSEscape.escapePath(filePath + fileName));
        // The two numeric arguments are passed to the project's Excel reader as they stand. They
        // control where data rows begin.
        List<RkProcurePaymentImportVO> fileImportList = ExcelUtil.importExcel(temporary, 0, 1, RkProcurePaymentImportVO.class);
        if (CollectionUtil.isEmpty(fileImportList)) {
            return ActionResult.fail("导入数据不能为空");
        }
        // Rows are limited to 100. Exactly 100 are accepted and 101 are rejected.
        if (fileImportList.size() > 100) {
            return ActionResult.fail("最多导入数据100条");
        }
        Map<String, Object> map = rkProcurePaymentService.importPreview(fileImportList);
        return ActionResult.success(map);
    }
    /**
     * Returns true only when the name resolves strictly inside the base folder. For example,
     * "a.xlsx" passes, while "../a.xlsx", an absolute path elsewhere, "." and an empty name fail.
     * A null base resolves against the working directory, and a malformed path fails.
     */
    private static boolean isInsideFolder(String basePath, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            Path base = Paths.get(basePath == null ? "" : basePath).toAbsolutePath().normalize();
            Path target = base.resolve(fileName).normalize();
            return target.startsWith(base) && !target.equals(base);
        } catch (InvalidPathException e) {
            return false;
        }
    }

    //导入数据
    @ApiOperation("导入数据")
    @PostMapping("/ImportData")
    public ActionResult<RkProcurePaymentImportReturnVO> ImportData(@RequestBody RkProcurePaymentImportVO data) throws DataException {
        // The rows sent back from the preview are copied into import objects and stored by the
        // service, which returns the result summary.
        List<RkProcurePaymentImportVO> dataList = JsonUtil.getJsonToList(data.getList(), RkProcurePaymentImportVO.class);
        RkProcurePaymentImportReturnVO result = rkProcurePaymentService.importData(dataList);
        return ActionResult.success(result);
    }



    /**
     * 导出
     *
     */
    @ApiOperation("导出Excel")
    @GetMapping("/Actions/Export")
    public ActionResult Export(RkProcurePaymentPaginationExportModel rkProcurePaymentPaginationExportModel) throws IOException {
        // At least one column key is required. Otherwise nothing is exported.
        if(StringUtil.isEmpty(rkProcurePaymentPaginationExportModel.getSelectKey())) {return ActionResult.fail("请选择导出字段");}
        RkProcurePaymentPagination paymentPagination = JsonUtil.getJsonToBean(rkProcurePaymentPaginationExportModel, RkProcurePaymentPagination.class);
        UserInfo userInfo = userProvider.get();

        // The export uses the type-specific query with the request's dataType, not the paged list
        // query.
        List<RkProcurePaymentEntity> list = rkProcurePaymentService.getTypeList(paymentPagination, rkProcurePaymentPaginationExportModel.getDataType());
        List<RkProcurePaymentExportVO> listVO = JsonUtil.getJsonToList(list, RkProcurePaymentExportVO.class);


        for (RkProcurePaymentExportVO rkProcurePaymentExportVO : listVO) {
            // Each row is enriched along a chain: procurement, then its project, then the
            // project's sales contract, then its agent or customer. Any missing link stops the
            // chain at that point.
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(rkProcurePaymentExportVO.getProcureId());
            if (ObjectUtil.isNotEmpty(procureInfo)){
                rkProcurePaymentExportVO.setProcureCode(procureInfo.getProcureCode());
                rkProcurePaymentExportVO.setProcureName(procureInfo.getProcureName());
                rkProcurePaymentExportVO.setProcureAmount(procureInfo.getProcureAmount());
                rkProcurePaymentExportVO.setSupplierAccount(procureInfo.getSupplierAccount());
                rkProcurePaymentExportVO.setSupplierName(procureInfo.getSupplierName());
                rkProcurePaymentExportVO.setSupplierBank(procureInfo.getSupplierBank());//供应商银行
                rkProcurePaymentExportVO.setProjectManagerName(procureInfo.getProjectManagerName());//项目经理
                rkProcurePaymentExportVO.setProcureDate(procureInfo.getApplyDate()); //合同日期
                rkProcurePaymentExportVO.setPaymentMethodType(baseDataUtil.getDictName(procureInfo.getPaymentMethodType(),"paymentMethod"));
                RkContractProjectEntity projectInfo = rkContractProjectService.getById(procureInfo.getProjectId());
                if (ObjectUtil.isNotEmpty(projectInfo)){
                    rkProcurePaymentExportVO.setProjectCode(projectInfo.getProjectCode());
                    rkProcurePaymentExportVO.setProjectName(projectInfo.getProjectName());
                    rkProcurePaymentExportVO.setProjectStatus(baseDataUtil.getDictName(projectInfo.getState(),"projectState"));
                    RkContractEntity contractInfo = rkContractService.getById(projectInfo.getContractId());
                    if (ObjectUtil.isNotEmpty(contractInfo)){
                        rkProcurePaymentExportVO.setContractCode(contractInfo.getContractCode());
                        rkProcurePaymentExportVO.setContractName(contractInfo.getContractName());
                        rkProcurePaymentExportVO.setContractAmount(contractInfo.getContractAmount().toString());
                        rkProcurePaymentExportVO.setSalesPerson(baseDataUtil.userSelectValue(contractInfo.getSalerId()));
                        rkProcurePaymentExportVO.setSalesDepartmentName(contractInfo.getDepartmentName());
                        // An isAgent value of 1 takes the agent's name. Any other or missing value
                        // takes the customer's name.
                        if (!ObjectUtil.isEmpty(contractInfo.getIsAgent())&&contractInfo.getIsAgent()==1) {
                            rkProcurePaymentExportVO.setAgentName(rkAgentService.getById(contractInfo.getAgentId()).getName()); //代理商
                        } else {
                            //客户引用的
                            rkProcurePaymentExportVO.setAgentName(crmCustomerService.getById(contractInfo.getCustomerId()).getName());
                        }
                    }

                }
            }

            //申请状态
            rkProcurePaymentExportVO.setEnableMark(StringUtils.isEmpty(rkProcurePaymentExportVO.getEnableMark())?"未提交":(
                    rkProcurePaymentExportVO.getEnableMark().equals("1")?"审核中":rkProcurePaymentExportVO.getEnableMark().equals("3")?"撤回中":(rkProcurePaymentExportVO.getEnableMark().equals("save")?"未提交":rkProcurePaymentExportVO.getEnableMark().equals("complete")?"审核结束":(rkProcurePaymentExportVO.getEnableMark().equals("2")?"历史数据":"")))
            );

        }



        // A serialize-and-parse round trip turns the rows into maps keyed by property name, with
        // dates rendered as "yyyy-MM-dd HH:mm:ss".
        List<Map<String,Object>> mapList= JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        String[] keys =!StringUtil.isEmpty(rkProcurePaymentPaginationExportModel.getSelectKey())?rkProcurePaymentPaginationExportModel.getSelectKey().split(","):new String[0];
        // Writes the chosen columns to a workbook in the temporary folder and uploads it. A
        // missing URL means that step failed.
        DownloadVO vo =creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        if (vo.getUrl() == null) {
            return ActionResult.fail("导出失败");
        }
        return ActionResult.success(vo);
    }

    /**
     * Columns follow the order of keys. Unknown keys are skipped, and a repeated key adds its
     * column again. Each key must match a property name in the row maps for its cells to fill.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        if(keys.length > 0 ){
            for (String key : keys) {
                switch(key){
                    case "paymentCode":entitys.add(new ExcelExportEntity("付款单据号 ", "paymentCode"));break;
                    case "payName":entitys.add(new ExcelExportEntity("申请人", "payName"));break;
                    case "payDepartmentName":entitys.add(new ExcelExportEntity("申请部门", "payDepartmentName"));break;
                    case "supplierName":entitys.add(new ExcelExportEntity("供应商名称", "supplierName"));break;
                    case "paymentAmount":entitys.add(new ExcelExportEntity("本次申请金额", "paymentAmount"));break;
                    case "procureCode":entitys.add(new ExcelExportEntity("采购合同号", "procureCode"));break;
                    case "procureName":entitys.add(new ExcelExportEntity("采购合同名称", "procureName"));break;
                    case "supplierBank":entitys.add(new ExcelExportEntity("供应商银行", "supplierBank"));break;

                    case "supplierAccount":entitys.add(new ExcelExportEntity("供应商账号", "supplierAccount"));break;
                    case "procureAmount":entitys.add(new ExcelExportEntity("采购合同金额", "procureAmount"));break;
                    case "payDate":entitys.add(new ExcelExportEntity("申请日期", "payDate"));break;
                    case "contractCode":entitys.add(new ExcelExportEntity("销售合同编号", "contractCode"));break;
                    case "contractName":entitys.add(new ExcelExportEntity("销售合同名称", "contractName"));break;

                    case "accumulatePaymentAmount":entitys.add(new ExcelExportEntity("已付款金额", "accumulatePaymentAmount"));break;
                    case "accumulatePaymentPro":entitys.add(new ExcelExportEntity("采购合同付款比例", "accumulatePaymentPro"));break;
                    case "accumulateInvoiceAmount":entitys.add(new ExcelExportEntity("累计回发票金额", "accumulateInvoiceAmount"));break;
                    case "accumulateInvoicePro":entitys.add(new ExcelExportEntity("回发票比例", "accumulateInvoicePro"));break;

                    case "procureDate":entitys.add(new ExcelExportEntity("合同申请日期", "procureDate"));break;
                    case "paymentMethodType":entitys.add(new ExcelExportEntity("支付方式", "paymentMethodType"));break;

                    case "notPaymentAmount":entitys.add(new ExcelExportEntity("审批中付款金额", "notPaymentAmount"));break;
                    case "residuePaymentAmount":entitys.add(new ExcelExportEntity("剩余付款金额", "residuePaymentAmount"));break;

                    case "invoiceAmount":entitys.add(new ExcelExportEntity("本次发票金额","invoiceAmount"));break;

                    case "agentName":entitys.add(new ExcelExportEntity("合同对象 ", "agentName"));break;
                    case "contractAmount":entitys.add(new ExcelExportEntity("销售合同金额 ", "contractAmount"));break;
                    case "enableMark":entitys.add(new ExcelExportEntity("审批状态 ", "enableMark"));break;
                    case "paymentIllustrate":entitys.add(new ExcelExportEntity("采购付款说明 ", "paymentIllustrate"));break;
                    case "projectCode":entitys.add(new ExcelExportEntity("项目编号 ", "projectCode"));break;
                    case "projectName":entitys.add(new ExcelExportEntity("项目名称 ", "projectName"));break;
                    case "salesDepartmentName":entitys.add(new ExcelExportEntity("销售部门 ", "salesDepartmentName"));break;
                    case "salesPerson":entitys.add(new ExcelExportEntity("销售员 ", "salesPerson"));break;
                    case "projectManagerName":entitys.add(new ExcelExportEntity("项目经理 ", "projectManagerName"));break;
                    case "projectStatus":entitys.add(new ExcelExportEntity("项目状态 ", "projectStatus"));break;
                    default:break;
                }

            }
        }
        // Fixes the sheet name and selects the .xlsx format for the export.
        ExportParams exportParams = new ExportParams(null, "采购付款信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook =new XSSFWorkbook();
            try {
                // When no key matches a column, the workbook created above is written out with one blank sheet.
                if(entitys.size()>0){
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The file name includes today's date and a uuid, so exports never overwrite each
                // other.
                String name = "采购付款信息" + DateUtil.dateNow("yyyyMMdd")+"_"+RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The local file is copied to file storage under "temporary". The returned
                    // link encodes the user id, file name and "Temporary" marker joined by "#".
                    UploadUtil.uploadFile(configValueUtil.getFileType(),fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#"+ "Temporary"));
                } finally {
                    // The stream and the workbook are closed in nested finally blocks, so each is
                    // closed even if writing or uploading fails.
                    if(Collections.singletonList(output).get(0)!=null)output.close();
                }
            } finally {
                if(Collections.singletonList(workbook).get(0)!=null) workbook.close();
            }
        } catch (Exception e) {
            // Errors are logged and the result is returned without a URL. Export reads that as a
            // failure.
            log.error("信息导出Excel错误:{}", e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }


    @GetMapping("/getPaymentListByProcureId/{id}")
    public ActionResult getPaymentListByProcureId(@PathVariable("id") String id){
        // The path id is passed to the relation lookup named by payId. The payment ids are then
        // collected from the rows it returns.
        List<RkProcurePaymentRelationEntity> list = rkProcurePaymentRelationService.listByPayId(id);

        if (CollectionUtil.isNotEmpty(list)){
            List<String> payIds = list.stream().map(RkProcurePaymentRelationEntity::getPayId).collect(Collectors.toList());
            // All linked payments are loaded in one call, then each gets its submitted workflow
            // status, or null when none exists.
            List<RkProcurePaymentEntity> paymentList = rkProcurePaymentService.listByIds(payIds);
            List<RkProcurePaymentListVO> listVO = JsonUtil.getJsonToList(paymentList, RkProcurePaymentListVO.class);
            for (RkProcurePaymentListVO rkContractPaymentVO : listVO) {
                //待提交、审核中、审核驳回、审核通过
                FlowTaskEntity flowTaskEntity = FlowUtil.getFlowTaskSubmited(rkContractPaymentVO.getId(), FlowTaskEntity::getStatus);
                if (flowTaskEntity != null) {
                    rkContractPaymentVO.setFlowState(flowTaskEntity.getStatus());
                } else {
                    rkContractPaymentVO.setFlowState(null);
                }
            }
            return ActionResult.success(listVO);
        }else {
            // Returns an empty list instead of null when no relation rows match.
            List<RkProcurePaymentListVO> listVO = CollectionUtil.list(false);
            return ActionResult.success(listVO);
        }
    }
}
